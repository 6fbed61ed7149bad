/*
 * Plain holder of a finished game's message, winning team name, winner's points and HTTP status.
 * The constructor sets every field once and the getters only read them, which suits returning it
 * as a response body.
 */
package com.nordelix.demo.server.exceptions.exceptionObjs;

import org.springframework.http.HttpStatus;

public class GameFinishedExceptionObject {
    private String winnerTeamName;
    private int winnerPoints;
    private HttpStatus status;
    private String message;

    public GameFinishedExceptionObject(String message, String winnerTeamName, int winnerPoints, HttpStatus status){
        this.message = message;
        this.winnerTeamName = winnerTeamName;
        this.winnerPoints = winnerPoints;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getWinnerTeamName() {
        return winnerTeamName;
    }

    public int getWinnerPoints() {
        return winnerPoints;
    }

    public HttpStatus getStatus() {
        return status;
    }
}
