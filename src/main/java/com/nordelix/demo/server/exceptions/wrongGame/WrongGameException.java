/*
 * Checked exception for a player id that is not in a game. getMessage returns the stored text,
 * which names both ids unless a caller overrides it.
 */
package com.nordelix.demo.server.exceptions.wrongGame;

import com.nordelix.demo.server.exceptions.AbstractGameException;

public class WrongGameException extends AbstractGameException {

    private int gameId;
    private int playerId;
    private String message;

    public WrongGameException(int gameId, int playerId){
        super();
        this.gameId = gameId;
        this.playerId = playerId;
        // For example, player 3 and game 5 give "Player with ID 3 is not in game with ID 5".
        this.message = "Player with ID " + playerId + " is not in game with ID " + gameId;
    }

    public WrongGameException(int gameId, int playerId, String message){
        this(gameId, playerId);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
