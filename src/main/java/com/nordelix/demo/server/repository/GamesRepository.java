/*
 * Holds live games and their skip trackers in two in-memory tables keyed by game id, shared by
 * every caller of this component. Looking up a missing game logs an error and returns null. Skip
 * trackers are added and removed independently of games. getGames returns the live table itself,
 * so changes made through it affect all callers.
 */
package com.nordelix.demo.server.repository;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.server.entity.skipTracker.ISkipTrackerSubject;

import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class GamesRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger(GamesRepository.class);

    /**
     * Hashtable synchronises each single call, so concurrent requests can read and add entries. It
     * throws on a null key or value.
     */
    private final Hashtable<Integer, Game> games;
    private final Hashtable<Integer, ISkipTrackerSubject> skipTrackers;

    public GamesRepository() {
        games = new Hashtable<>();
        skipTrackers = new Hashtable<>();
    }

    public Game getGameById(Integer gameId) {
        Game game = games.get(gameId);
        if (game == null) {
            LOGGER.error("Game with id {} not found", gameId);
        }
        return game;
    }

    public Hashtable<Integer, Game> getGames() {
        return games;
    }

    public void addGame(Game game) {
        LOGGER.info("Added game: " + game.getGameId());
        // Adding a game whose id already exists replaces the earlier game.
        games.put(game.getGameId(), game);
    }

    public void addSkipTracker(ISkipTrackerSubject trackerSubject, Integer gameId){
        LOGGER.info("Adding skip tracker for game: " + gameId);
        skipTrackers.put(gameId, trackerSubject);
    }

    public void removeSkipTracker(Integer gameId){
        LOGGER.info("Removing skip tracker for game: " + gameId);
        skipTrackers.remove(gameId);
    }

    public ISkipTrackerSubject getSkipTracker(Integer gameId){
        return skipTrackers.get(gameId);
    }
}
