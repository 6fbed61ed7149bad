package com.nordelix.demo.server.entity.skipTracker;

import com.nordelix.demo.logic.util.GameParameters;

import java.util.Hashtable;

/**
 * Keeps each player's count of turns let go by; every raise tells the subscribed tracker, which
 * hands the turn over, unless the count passes NUMBER_OF_SKIPPED_TURNS_ALLOWED: then the game
 * stops and the other player wins.
 */
public class SkipTracker implements ISkipTrackerSubject {

    /**
     * Hashtable's methods are synchronized, so each put and merge is atomic.
     */
    private final Hashtable<Integer, Integer> skippedTurns = new Hashtable<>();
    private final Integer player1Id;
    private final Integer player2Id;
    private final Integer gameId;
    private ISkipTracker skipTracker;

    public SkipTracker(Integer player1Id, Integer player2Id, Integer gameId) {
        this.player1Id = player1Id;
        this.player2Id = player2Id;
        this.gameId = gameId;
        // Both counts start at 0, so the first merge for either gives 1.
        skippedTurns.put(player1Id, 0);
        skippedTurns.put(player2Id, 0);
    }

    @Override
    public void subscribe(ISkipTracker skipTracker) {
        // Only one tracker is held; a later subscribe replaces it.
        this.skipTracker = skipTracker;
    }

    @Override
    public void restartCount(Integer playerId) {
        skippedTurns.put(playerId, 0);
    }

    @Override
    public void increaseOppositePlayersCount(Integer playerId) {
        increaseCount(otherPlayerId(playerId));
    }

    @Override
    public void turnTimedOut(Integer playerId) {
        increaseCount(playerId);
    }

    private void increaseCount(Integer playerId) {
        // merge returns the new count; with an allowance of 3, raises one to three hand the turn
        // over and the fourth stops the game.
        if (skippedTurns.merge(playerId, 1, Integer::sum) > GameParameters.NUMBER_OF_SKIPPED_TURNS_ALLOWED) {
            skipTracker.stopCurrentGame(gameId, otherPlayerId(playerId));
        } else {
            skipTracker.validateSkipperTurn(playerId, gameId);
        }
    }

    private Integer otherPlayerId(Integer playerId) {
        // Any id that is not player1Id is treated as player two's.
        return playerId.equals(player1Id) ? player2Id : player1Id;
    }
}
