/*
 * Carries a move: a direction letter and a tile count. A letter outside the six gives a null
 * Direction, and a distance below 1 also makes Move record MOVE_IMPOSSIBLE.
 */
package com.nordelix.demo.server.dto.request;

public class MoveRequest {

    private Integer playerId;
    private Integer gameId;
    /**
     * One of the letters of Direction.getByCharacterValue.
     */
    private String direction;
    private int distance;

    public Integer getPlayerId() {
        return playerId;
    }

    public Integer getGameId() {
        return gameId;
    }

    public String getDirection() {
        return direction;
    }

    public int getDistance() {
        return distance;
    }
}
