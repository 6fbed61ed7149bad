/*
 * Carries only the id of the game to stop.
 */
package com.nordelix.demo.server.dto.request;

public class StopGameRequest {

    private Integer gameId;

    public Integer getGameId() {
        return gameId;
    }
}
