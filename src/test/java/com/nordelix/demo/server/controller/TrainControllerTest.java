/*
 * Plays training games against the server's bot, whose reply is made within the same request, so
 * every action is sent synchronously and its answer already includes the bot's move. It covers
 * both seats, a bot-versus-bot run and the shared animation speed setting.
 */
package com.nordelix.demo.server.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordelix.demo.ServerTest;
import com.nordelix.demo.logic.util.GameParameters;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class TrainControllerTest extends ServerTest {

    private static final int HUMAN = 203820;

    /**
     * Every action is sent for the human player; values holds the action's extra JSON fields and
     * must start with a comma.
     */
    private JsonNode act(String action, int gameId, String values) {
        return post("/train/" + action, "{\"playerId\":" + HUMAN + ",\"gameId\":" + gameId + values + "}").getBody();
    }

    @Test
    void everyActionIsAnsweredAfterTheBotsReply() {
        JsonNode game = post("/train/makeGame", "{\"playerId\":" + HUMAN + ",\"playerSpot\":1}").getBody();
        int gameId = game.get("gameId").asInt();
        assertEquals(0, game.get("numOfMove").asInt());

        String[][] actions = {
            {"move", ",\"direction\":\"s\",\"distance\":1", "MOVE"},
            {"convertNectarToHoney", ",\"amountOfHoneyToMake\":1", "MOVE_IMPOSSIBLE"},
            {"feedBeeWithNectar", ",\"amountOfNectarToFeedWith\":10", "FEED_BEE_WITH_NECTAR"},
            {"skipATurn", "", "SKIP_A_TURN"}
        };
        // Each round adds the human's action and the bot's reply, so numOfMove goes 2, 4, 6, 8 for
        // i = 0 to 3, and the turn is back with the human.
        for (int i = 0; i < actions.length; i++) {
            game = act(actions[i][0], gameId, actions[i][1]);
            assertEquals(actions[i][2], game.at("/player1/executedAction").asText());
            assertEquals(2 * (i + 1), game.get("numOfMove").asInt(), "the bot has replied");
            assertEquals(HUMAN, game.get("currentPlayerId").asInt());
        }

        post("/train/stopGame", "{\"gameId\":" + gameId + "}");
        // Once stopped, an action gets the final result, which names the host bot team winner.
        JsonNode finished = act("skipATurn", gameId, "");
        assertEquals("Host Team BOT", finished.get("winnerTeamName").asText());
    }

    @Test
    void inTheSecondSpotTheBotMovesFirstAndTheHumanMovesItsOwnBee() {
        JsonNode game = post("/train/makeGame", "{\"playerId\":" + HUMAN + ",\"playerSpot\":2}").getBody();
        // In seat two the bot has already moved once when the game is made.
        assertEquals(1, game.get("numOfMove").asInt());
        assertEquals(26, game.at("/player2/x").asInt());

        game = act("move", game.get("gameId").asInt(), ",\"direction\":\"w\",\"distance\":1");
        // One step west takes player two's x from 26 to 24.
        assertEquals(24, game.at("/player2/x").asInt());
        assertEquals("MOVE", game.at("/player2/executedAction").asText());
    }

    @Test
    void test123PlaysABotAgainstABotToTheEnd() {
        JsonNode game = rest.getForObject("/train/test123", JsonNode.class);
        assertTrue(game.get("finished").asBoolean());
        assertNotNull(game.get("winnerTeamName").textValue());
        assertNotNull(game.get("reasonForEndingGame").textValue());
    }

    @Test
    void bothControllersSetTheAnimationDurationScaleFactor() {
        post("/train/setAnimationDurationScaleFactor", "{\"animationDurationScaleFactor\":0.5}");
        // Both endpoints write the same static field, so each post replaces the value the other
        // set.
        assertEquals(0.5, GameParameters.ANIMATION_DURATION_SCALE_FACTOR);
        post("/setAnimationDurationScaleFactor", "{\"animationDurationScaleFactor\":0}");
        assertEquals(0, GameParameters.ANIMATION_DURATION_SCALE_FACTOR);
    }
}
