/*
 * Names both players and the id of the game to create. Each id is boxed, so one left out is null.
 */
package com.nordelix.demo.server.dto.request;

public class MakeGameRequest {

    private Integer player1Id;
    private Integer player2Id;
    private Integer gameId;

    public Integer getPlayer1Id() {
        return player1Id;
    }

    public Integer getPlayer2Id() {
        return player2Id;
    }

    public Integer getGameId() {
        return gameId;
    }
}
