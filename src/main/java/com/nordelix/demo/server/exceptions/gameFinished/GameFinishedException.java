/*
 * Checked exception that carries the winning team name and points of a finished game. The second
 * constructor replaces the built message with one supplied by the caller.
 */
package com.nordelix.demo.server.exceptions.gameFinished;

import com.nordelix.demo.server.exceptions.AbstractGameException;

public class GameFinishedException  extends AbstractGameException {

    private int gameId;
    private final String winnerTeamName;
    private final int winnerPoints;
    private String message;


    public GameFinishedException(int gameId, String winnerTeamName, int winnerPoints){
        super();
        this.gameId = gameId;
        this.winnerTeamName = winnerTeamName;
        this.winnerPoints = winnerPoints;
        // For example, game 7 won by team Red with 12 points gives "Game 7 is finished. Winner is
        // Red with 12 points."
        this.message = "Game " + gameId + " is finished. Winner is " + winnerTeamName + " with " + winnerPoints + " points.";
    }

    public GameFinishedException(int gameId, String winnerTeamName, int winnerPoints,
                                 String message){
        this(gameId, winnerTeamName, winnerPoints);
        this.message = message;
    }

    public int getWinnerPoints() {
        return winnerPoints;
    }

    public String getWinnerTeamName() {
        return winnerTeamName;
    }
}
