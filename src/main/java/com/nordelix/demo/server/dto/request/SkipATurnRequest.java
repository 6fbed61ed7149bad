/*
 * Identifies only the game and the player, because skipping takes no other input.
 */
package com.nordelix.demo.server.dto.request;

public class SkipATurnRequest {

    private Integer playerId;
    private Integer gameId;

    public Integer getPlayerId() {
        return playerId;
    }

    public Integer getGameId() {
        return gameId;
    }
}
