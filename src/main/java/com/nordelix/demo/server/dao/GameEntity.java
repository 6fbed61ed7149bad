/*
 * A snapshot of a game's id, team names, scores, winner, end reason, move count and finished flag.
 * The Game constructor copies each value at that moment, so later changes to the game are not
 * reflected. The empty constructor leaves every field at its default.
 */
package com.nordelix.demo.server.dao;

import com.nordelix.demo.logic.Game;

/**
 * A flat record of a game, for the list of games and the finished-games files.
 */
public class GameEntity {

    /**
     * This is an Integer rather than an int, so a record built with the empty constructor has a
     * null id.
     */
    private Integer gameId;
    private String player1TeamName;
    private String player2TeamName;
    private int player1Score;
    private int player2Score;
    private String winnerTeamName;
    private String reasonForEndingGame;
    private int numOfMove;
    private boolean finished;

    /**
     * Leaves the id and strings null, the scores and move count zero, and finished false.
     */
    public GameEntity() {
    }

    /**
     * Reads both players from the game, so player1 and player2 must be set. The winner and reason
     * are copied as the game holds them, even before it ends.
     */
    public GameEntity(Game game) {
        this.gameId = game.getGameId();
        this.player1TeamName = game.getPlayer1().getTeamName();
        this.player2TeamName = game.getPlayer2().getTeamName();
        this.player1Score = game.getPlayer1().getScore();
        this.player2Score = game.getPlayer2().getScore();
        this.winnerTeamName = game.getWinnerTeamName();
        this.reasonForEndingGame = game.getReasonForEndingGame();
        this.numOfMove = game.getNumOfMove();
        this.finished = game.isFinished();
    }

    public Integer getGameId() {
        return gameId;
    }

    public String getPlayer1TeamName() {
        return player1TeamName;
    }

    public String getPlayer2TeamName() {
        return player2TeamName;
    }

    public int getPlayer1Score() {
        return player1Score;
    }

    public int getPlayer2Score() {
        return player2Score;
    }

    public String getWinnerTeamName() {
        return winnerTeamName;
    }

    public String getReasonForEndingGame() {
        return reasonForEndingGame;
    }

    public int getNumOfMove() {
        return numOfMove;
    }

    public boolean isFinished() {
        return finished;
    }
}
