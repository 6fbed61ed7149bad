package com.nordelix.demo.server.entity.skipTracker;

import com.nordelix.demo.server.entity.playerChanger.IPlayerChangerListener;

/**
 * Counts the turns each player of a game lets go by.
 */
public interface ISkipTrackerSubject extends IPlayerChangerListener {
    void subscribe(ISkipTracker skipTracker);
    void restartCount(Integer playerId);
    /**
     * Raises the count of the other player, not of playerId itself.
     */
    void increaseOppositePlayersCount(Integer playerId);
}
