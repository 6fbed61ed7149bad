package com.nordelix.demo.server.entity.skipTracker;

import com.nordelix.demo.server.entity.gameStopper.IGameStopper;

/**
 * Told by a SkipTracker that a player let a turn go by; it hands the turn over.
 */
public interface ISkipTracker extends IGameStopper {
    /**
     * playerId is the player who let the turn go by.
     */
    void validateSkipperTurn(Integer playerId, Integer gameId);
}
