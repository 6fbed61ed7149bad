/*
 * A request to make honey. The game and player ids are boxed and may be null. An amount left unset
 * is 0, which gives zero honey and so MOVE_IMPOSSIBLE.
 */
package com.nordelix.demo.server.dto.request;

public class ConvertNectarToHoneyRequest {

    private Integer playerId;
    private Integer gameId;
    private int amountOfHoneyToMake;

    public Integer getPlayerId() {
        return playerId;
    }

    public Integer getGameId() {
        return gameId;
    }

    public int getAmountOfHoneyToMake() {
        return amountOfHoneyToMake;
    }
}
