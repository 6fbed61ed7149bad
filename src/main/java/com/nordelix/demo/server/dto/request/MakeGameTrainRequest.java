/*
 * Names one player and its playerSpot for a game. enableAnimationDelay is false unless it is sent,
 * and the ids are null when left out.
 */
package com.nordelix.demo.server.dto.request;

public class MakeGameTrainRequest {

    private Integer playerId;
    private Integer playerSpot;
    private boolean enableAnimationDelay;

    public Integer getPlayerId() {
        return playerId;
    }

    public Integer getPlayerSpot() {
        return playerSpot;
    }

    public boolean isEnableAnimationDelay() {
        return enableAnimationDelay;
    }
}
