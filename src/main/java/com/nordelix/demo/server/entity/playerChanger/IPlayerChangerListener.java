package com.nordelix.demo.server.entity.playerChanger;

/**
 * Told by a PlayerChanger when a player's turn timer runs out.
 */
public interface IPlayerChangerListener {
    /**
     * playerId is the player whose turn ran out, not the next.
     */
    void turnTimedOut(Integer playerId);
}
