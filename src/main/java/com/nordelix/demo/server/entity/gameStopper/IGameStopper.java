package com.nordelix.demo.server.entity.gameStopper;

/**
 * Told when a game is stopped, with the game's winner.
 */
public interface IGameStopper {
    /**
     * winnerId is the player who wins; SkipTracker passes the opponent of the skipper.
     */
    void stopCurrentGame(Integer gameId, Integer winnerId);
}
