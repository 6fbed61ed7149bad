package com.nordelix.demo.server.entity.playerChanger;

/**
 * The task of a game's turn timer: when it runs, the current player has let the turn run out, and
 * the next run is the other player's.
 */
public class PlayerChanger implements Runnable {

    private Integer currentPlayerId;
    private Integer oppositePlayerId;
    private final IPlayerChangerListener playerChangerListener;

    public PlayerChanger(Integer currentPlayerId, Integer oppositePlayerId, IPlayerChangerListener playerChangerListener) {
        this.currentPlayerId = currentPlayerId;
        this.oppositePlayerId = oppositePlayerId;
        this.playerChangerListener = playerChangerListener;
    }

    @Override
    public void run() {
        // The listener hears of the timed-out player before the swap; built with 1 and 2,
        // successive runs report 1, 2, 1.
        playerChangerListener.turnTimedOut(currentPlayerId);
        Integer previousPlayerId = currentPlayerId;
        currentPlayerId = oppositePlayerId;
        oppositePlayerId = previousPlayerId;
    }
}
