/*
 * Turns five game exceptions thrown from controller handlers into HTTP responses. Four of them
 * produce a GameExceptionObj carrying a message, the status and the current time, and are sent
 * with that same status: 404, 401, 400 or 403. A finished game is the exception to this pattern:
 * it is reported with 200, carries the winner's team name and points, and has no timestamp, so
 * clients get the result through a normal success status.
 */
package com.nordelix.demo.server.controller;

import com.nordelix.demo.server.exceptions.exceptionObjs.GameExceptionObj;
import com.nordelix.demo.server.exceptions.exceptionObjs.GameFinishedExceptionObject;
import com.nordelix.demo.server.exceptions.gameFinished.GameFinishedException;
import com.nordelix.demo.server.exceptions.gameNotFound.GameNotFoundException;
import com.nordelix.demo.server.exceptions.noGameIdException.NoGameIdException;
import com.nordelix.demo.server.exceptions.wrongGame.WrongGameException;
import com.nordelix.demo.server.exceptions.wrongTurnException.WrongTurnException;

import java.time.ZonedDateTime;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class GameExceptionHandler {

    @ExceptionHandler(value = {GameNotFoundException.class})
    public ResponseEntity<Object> handleGameNotFoundException (GameNotFoundException e){
        // The id stored on the exception is placed in the message so the client can see which
        // lookup failed.
        int gameId = e.getGameId();
        GameExceptionObj noGame = new GameExceptionObj(
                "No game exists with the given ID: " + gameId,
                HttpStatus.NOT_FOUND,
                ZonedDateTime.now()
        );
        return new ResponseEntity<>(noGame, HttpStatus.NOT_FOUND);
    }

    @ExceptionHandler(value = {WrongGameException.class})
    public ResponseEntity<Object> handleWrongGameException (WrongGameException e){
        // The message is fixed and uses nothing from the exception.
        GameExceptionObj wrongGame = new GameExceptionObj(
                "You are not a part of the requested game",
                HttpStatus.UNAUTHORIZED,
                ZonedDateTime.now()
        );
        return new ResponseEntity<>(wrongGame, HttpStatus.UNAUTHORIZED);
    }

    @ExceptionHandler(value = {GameFinishedException.class})
    public ResponseEntity<Object> handleGameFinishedException (GameFinishedException e) {
        // Status 200 is sent deliberately, so a move that ends the game reads as a success that
        // carries the winner details.
        GameFinishedExceptionObject gameFinished = new GameFinishedExceptionObject(
                "Game is finished",
                e.getWinnerTeamName(),
                e.getWinnerPoints(),
                HttpStatus.OK
        );
        return new ResponseEntity<>(gameFinished, HttpStatus.OK);
    }

    @ExceptionHandler(value = {NoGameIdException.class})
    public ResponseEntity<Object> handleNoGameIdException (NoGameIdException e) {
        GameExceptionObj noGameId = new GameExceptionObj(
                "You have to pass in the gameId parameter",
                HttpStatus.BAD_REQUEST,
                ZonedDateTime.now()
        );
        return new ResponseEntity<>(noGameId, HttpStatus.BAD_REQUEST);
    }

    @ExceptionHandler(value = {WrongTurnException.class})
    public ResponseEntity<Object> handleWrongTurnException (WrongTurnException e) {
        // The team name carried by the exception names the player who acted out of turn.
        GameExceptionObj wrongTurn = new GameExceptionObj(
                "Player " + e.getTeamName() + " must wait for his turn.",
                HttpStatus.FORBIDDEN,
                ZonedDateTime.now()
        );
        return new ResponseEntity<>(wrongTurn, HttpStatus.FORBIDDEN);
    }
}
