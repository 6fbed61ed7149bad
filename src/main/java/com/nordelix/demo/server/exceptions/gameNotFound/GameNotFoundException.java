/*
 * Checked exception for an unknown game id. getMessage returns the stored text, which is "Game not
 * found" unless the two-argument constructor replaces it.
 */
package com.nordelix.demo.server.exceptions.gameNotFound;

import com.nordelix.demo.server.exceptions.AbstractGameException;

public class GameNotFoundException extends AbstractGameException{

    private final int gameId;
    private String message;

    public GameNotFoundException(int gameId) {
        super();
        this.gameId = gameId;
        this.message = "Game not found";
    }

    public GameNotFoundException(int gameId, String message) {
        this(gameId);
        this.message = message;
    }

    public int getGameId() {
        return gameId;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
