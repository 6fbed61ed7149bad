/*
 * A request to feed the bee. It carries boxed game and player ids, and an amount that is 0 when
 * unset, which FeedBeeWithNectar records as MOVE_IMPOSSIBLE.
 */
package com.nordelix.demo.server.dto.request;

public class FeedBeeWithNectarRequest {

    private Integer playerId;
    private Integer gameId;
    private int amountOfNectarToFeedWith;

    public Integer getPlayerId() {
        return playerId;
    }

    public Integer getGameId() {
        return gameId;
    }

    public int getAmountOfNectarToFeedWith() {
        return amountOfNectarToFeedWith;
    }
}
