/*
 * Load-tests the train game server over HTTP: main starts 1000 threads, and each one creates a
 * game, then posts random one-step moves until a reply signals the game is over. Each PlayGame run
 * owns its own HttpClient and game id, while all threads share one static Random and the server
 * address from the apiAddress property. A thread finishes when getWinnerId returns a nonzero
 * value, and failed move requests are printed and retried by the same loop. Threads are not
 * joined, so main returns while games are still running.
 */
package com.nordelix.demo.server.test;

import com.nordelix.demo.logic.Game;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Random;

public class TrainLimitTesting {

    // -DapiAddress=http://localhost points the test at a server on this machine.
    private static String apiAddress=System.getProperty("apiAddress", "http://192.168.43.194");

    /**
     * All threads share this one generator. java.util.Random is thread-safe, so concurrent nextInt
     * calls need no extra locking.
     */
    private static Random randomGenerator = new Random();

    public static void main(String[] args)
    {
        // Load test: starts 1000 concurrent threads, each playing one full game against the
        // bot.
        for(int i=0; i < 1000; i++){
            Thread thread = new Thread()
            {
                public void run() {
                    PlayGame playGame = new PlayGame();
                    try {
                        playGame.playGame();
                    }catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }
    }

    public static class PlayGame{

        public void playGame() throws IOException, InterruptedException {

            // Zero means no game result yet, and the move loop below runs until getWinnerId hands
            // back anything else.
            int winnerId = 0;
            //1.new http cleint
            HttpClient client = HttpClient.newHttpClient();

            //2.new request and build it
            HttpRequest gameIdRequest = HttpRequest
                    .newBuilder()
                    .POST(HttpRequest.BodyPublishers.ofString("{\"playerId\":179380,\"playerSpot\":1}")) // tells the builder that it should build a POST-based request
                    .header("Content-Type", "application/json")
                    .uri(URI.create( apiAddress + ":8080/train/makeGame")) // sets the URI we want to fetch
                    .build();

            //3.send request and response handling
            HttpResponse<String> response = client.send(gameIdRequest, HttpResponse.BodyHandlers.ofString());

            ObjectMapper mapper = new ObjectMapper();

            JsonNode node = mapper.readTree(response.body().toString());

            // If the reply has no gameId field, get returns null and this line throws
            // NullPointerException, which ends this thread's game before any move is sent.
            int gameId = node.get("gameId").asInt();

            // One move body per direction letter, all with distance 1; the index range 0 to 5
            // matches nextInt(6).
            String commands[] = new String[6];

            commands[0] = "{\"playerId\":179380,\"gameId\":" + gameId + ",\"direction\":\"d\",\"distance\":1}";

            commands[1] = "{\"playerId\":179380,\"gameId\":" + gameId + ",\"direction\":\"w\",\"distance\":1}";

            commands[2] = "{\"playerId\":179380,\"gameId\":" + gameId + ",\"direction\":\"q\",\"distance\":1}";

            commands[3] = "{\"playerId\":179380,\"gameId\":" + gameId + ",\"direction\":\"s\",\"distance\":1}";

            commands[4] = "{\"playerId\":179380,\"gameId\":" + gameId + ",\"direction\":\"a\",\"distance\":1}";

            commands[5] = "{\"playerId\":179380,\"gameId\":" + gameId + ",\"direction\":\"e\",\"distance\":1}";

            System.out.println("gameId is: " + gameId);

            // Each pass builds a fresh request from a randomly chosen body. For example, nextInt
            // returning 3 sends the "s" move.
            while(winnerId == 0) {

                int commandId = randomGenerator.nextInt(6);
                String command = commands[commandId];

                System.out.println("sending request: " + command);

                HttpRequest request = HttpRequest
                        .newBuilder()
                        .POST(HttpRequest.BodyPublishers.ofString(command)) // tells the builder that it should build a POST-based request
                        .header("Content-Type", "application/json")
                        .uri(URI.create(apiAddress + ":8080/train/move")) // sets the URI we want to fetch
                        .build();


                // A send failure leaves winnerId at 0, so the loop simply tries another random
                // move.
                try {
                    HttpResponse<String> moveResponse = client.send(request, HttpResponse.BodyHandlers.ofString());

                    winnerId = getWinnerId(moveResponse);
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         * Reads the move reply as a JSON tree and checks a non-null winnerId first, returning it
         * as an int. Otherwise a non-null status field yields 10, a nonzero value that only serves
         * to stop the caller's loop. A body that is not JSON, or has neither field, gives 0, and
         * so does a winnerId that converts to 0.
         */
        public int getWinnerId(HttpResponse<String> response){
            int winnerId = 0;
            ObjectMapper objectMapper = new ObjectMapper();

            try {

                JsonNode node = objectMapper.readTree(response.body().toString());

                System.out.println(node.toString());

                if(node.hasNonNull("winnerId")) {
                    System.out.println("setting winnerId to: " + node.get("winnerId").asInt());
                    winnerId = node.get("winnerId").asInt();
                }else if(node.hasNonNull("status")) {
                    System.out.println("boze pomozi, neko je pobedio" + node.get("message"));
                    winnerId = 10;
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }

            return winnerId;
        }
        /**
         * Binds the whole body to a Game and returns its id, or 0 when the body does not parse as
         * a Game.
         */
        public int getGameId(HttpResponse<String> response){
            int gameId = 0;
            ObjectMapper objectMapper = new ObjectMapper();

            try {
                Game game = objectMapper.readValue(response.body(), new TypeReference<Game>() {});

                gameId = game.getGameId();

            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            return  gameId;
        }
    }
}
