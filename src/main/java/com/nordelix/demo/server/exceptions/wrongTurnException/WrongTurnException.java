/*
 * Checked exception for a move by a player whose turn it is not, exposing the game id and team
 * name. The message defaults to a fixed text, and the three-argument constructor replaces it.
 */
package com.nordelix.demo.server.exceptions.wrongTurnException;

import com.nordelix.demo.server.exceptions.AbstractGameException;

public class WrongTurnException extends AbstractGameException {

    private final Integer gameId;
    private final String teamName;
    private String message;



    public WrongTurnException(Integer gameId, String teamName){
        super();
        this.gameId = gameId;
        this.teamName = teamName;
        this.message = "It is not your turn!";
    }

    public WrongTurnException(Integer gameId, String teamName, String message){
        this(gameId, teamName);
        this.message = message;
    }

    public Integer getGameId() {
        return gameId;
    }

    public String getTeamName() {
        return teamName;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
