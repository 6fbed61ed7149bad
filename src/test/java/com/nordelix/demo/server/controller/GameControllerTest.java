/*
 * Plays two-player games through the game endpoints, where the reply to an action is held until
 * the other player acts, so actions are sent on background threads and their replies read later.
 * The tests also cover joining, bot-versus-bot games, error statuses and the skip tracker that
 * ends a game after too many timed-out turns. Each test that makes a game gives it its own id,
 * since games live in the shared server and repository.
 */
package com.nordelix.demo.server.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordelix.demo.ServerTest;
import com.nordelix.demo.logic.Game;
import com.nordelix.demo.server.entity.skipTracker.ISkipTrackerSubject;
import com.nordelix.demo.server.repository.GamesRepository;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;

class GameControllerTest extends ServerTest {

    private static final int ONE = 179380;
    private static final int TWO = 203820;

    @Autowired
    private GamesRepository gamesRepository;

    /**
     * Only a move carries extra fields, one step south; the call runs asynchronously because the
     * server may not answer until the opponent replies.
     */
    private CompletableFuture<ResponseEntity<JsonNode>> act(String action, int playerId, int gameId) {
        String values = action.equals("move") ? ",\"direction\":\"s\",\"distance\":1" : "";
        return CompletableFuture.supplyAsync(() -> post("/" + action, "{\"playerId\":" + playerId + ",\"gameId\":" + gameId + values + "}"));
    }

    private void makeGame(int gameId) {
        post("/makeGame", "{\"player1Id\":" + ONE + ",\"player2Id\":" + TWO + ",\"gameId\":" + gameId + "}");
    }

    @Test
    void anActionIsAnsweredOnceTheOtherPlayerHasReplied() throws Exception {
        makeGame(9001);
        CompletableFuture<ResponseEntity<JsonNode>> move = act("move", ONE, 9001);
        // After 300 ms the move must still be pending, since player two has not acted yet.
        Thread.sleep(300);
        assertFalse(move.isDone());

        CompletableFuture<ResponseEntity<JsonNode>> skip = act("skipATurn", TWO, 9001);
        // Player two's skip releases player one's move, whose reply reports the skip.
        assertEquals("SKIP_A_TURN", move.get().getBody().at("/player2/executedAction").asText());
        CompletableFuture<ResponseEntity<JsonNode>> convert = act("convertNectarToHoney", ONE, 9001);
        // Player one's conversion in turn releases the skip, whose reply records that conversion
        // as MOVE_IMPOSSIBLE.
        assertEquals("MOVE_IMPOSSIBLE", skip.get().getBody().at("/player1/executedAction").asText());

        // Three actions so far: move, skip and conversion.
        assertEquals(3, rest.getForObject("/getGameById?gameId=9001", JsonNode.class).get("numOfMove").asInt());
        assertTrue(get("/getGames?active=true&numOfGames=100").getBody().contains("\"gameId\":9001"));

        // Stopping the game answers the still-pending conversion and stores the game as finished
        // with its count of three moves.
        post("/stopGame", "{\"gameId\":9001}");
        convert.get();
        JsonNode saved = rest.getForObject("/getFinishedGameById?gameId=9001", JsonNode.class);
        assertEquals(3, saved.get("numOfMove").asInt());
        assertEquals("INFTN", saved.get("player1TeamName").asText());
    }

    @Test
    void twoClientsJoinOneGame() throws Exception {
        CompletableFuture<String> first = CompletableFuture.supplyAsync(() -> get("/joinGame?playerId=" + ONE + "&gameId=9002").getBody());
        // The pause orders the joins; player one's join is answered once player two has joined,
        // and its reply already names player two's team.
        Thread.sleep(300);
        CompletableFuture<String> second = CompletableFuture.supplyAsync(() -> get("/joinGame?playerId=" + TWO + "&gameId=9002").getBody());
        assertTrue(first.get().contains("\"teamName\":\"INTelligence\""));

        CompletableFuture<ResponseEntity<JsonNode>> move = act("move", ONE, 9002);
        // Player two's join is answered only after player one's move, so it shows one move.
        assertTrue(second.get().contains("\"numOfMove\":1"));
        post("/stopGame", "{\"gameId\":9002}");
        // Stopping the game releases the pending move, which then answers 200.
        assertEquals(200, move.get().getStatusCode().value());
    }

    @Test
    void aStartedGameRefusesAThirdPlayerAndAnswersTheWaitingPlayerOnceItIsStopped() throws Exception {
        CompletableFuture<String> first = CompletableFuture.supplyAsync(() -> get("/joinGame?playerId=" + ONE + "&gameId=9006").getBody());
        Thread.sleep(300);
        CompletableFuture<ResponseEntity<String>> second = CompletableFuture.supplyAsync(() -> get("/joinGame?playerId=" + TWO + "&gameId=9006"));
        first.get();
        CompletableFuture<ResponseEntity<String>> third = CompletableFuture.supplyAsync(() -> get("/joinGame?playerId=382538&gameId=9006"));
        // The third join is refused with 400 within five seconds and leaves the second seat with
        // player two.
        assertEquals(400, third.get(5, TimeUnit.SECONDS).getStatusCode().value());
        assertEquals(TWO, gamesRepository.getGameById(9006).getPlayer2().getPlayerId());

        post("/stopGame", "{\"gameId\":9006}");
        // Player two's join was still waiting; stopping the game answers it with 200.
        assertEquals(200, second.get(5, TimeUnit.SECONDS).getStatusCode().value());
    }

    @Test
    void botVsBotMakesAGameForTwoTeams() {
        JsonNode game = rest.getForObject("/botVSbot?player1Id=" + ONE + "&player2Id=" + TWO, JsonNode.class);
        assertEquals("INTelligence", game.at("/player2/teamName").asText());
        // The game returned by /botVSbot is stored and read back unchanged by its id.
        assertEquals(game, rest.getForObject("/getGameById?gameId=" + game.get("gameId").asInt(), JsonNode.class));
    }

    @Test
    void errorsAnswerWithTheirStatus() throws Exception {
        makeGame(9003);
        // 404 for an unknown game, 401 for a player not in the game, 403 for player two acting on
        // player one's turn.
        assertEquals(404, act("skipATurn", ONE, 9999).get().getStatusCode().value());
        assertEquals(401, act("skipATurn", 5, 9003).get().getStatusCode().value());
        assertEquals(403, act("skipATurn", TWO, 9003).get().getStatusCode().value());

        post("/stopGame", "{\"gameId\":9003}");
        // After a stop an action is answered 200 with the final result instead of an error; here
        // the host bot team is named winner with 0 points.
        ResponseEntity<JsonNode> finished = act("skipATurn", ONE, 9003).get();
        assertEquals(200, finished.getStatusCode().value());
        assertEquals("Host Team BOT", finished.getBody().get("winnerTeamName").asText());
        assertEquals(0, finished.getBody().get("winnerPoints").asInt());
    }

    @Test
    void aPlayerWhoLetsMoreThanThreeTurnsRunOutLoses() {
        makeGame(9004);
        Game game = gamesRepository.getGameById(9004);
        ISkipTrackerSubject tracker = gamesRepository.getSkipTracker(9004);
        // Three timed-out turns are tolerated; the fourth finishes the game and names player two
        // the winner.
        for (int i = 0; i < 3; i++) {
            tracker.turnTimedOut(ONE);
        }
        assertNull(game.getWinnerId());
        tracker.turnTimedOut(ONE);
        assertTrue(game.isFinished());
        assertEquals(TWO, game.getWinnerId());
        assertEquals("INTelligence", rest.getForObject("/getFinishedGameById?gameId=9004", JsonNode.class).get("winnerTeamName").asText());

        makeGame(9005);
        ISkipTrackerSubject restarted = gamesRepository.getSkipTracker(9005);
        for (int i = 0; i < 3; i++) {
            restarted.turnTimedOut(ONE);
        }
        // Restarting the count after three timeouts makes the next timeout only the first, so game
        // 9005 has no winner.
        restarted.restartCount(ONE);
        restarted.turnTimedOut(ONE);
        assertNull(gamesRepository.getGameById(9005).getWinnerId());
    }
}
