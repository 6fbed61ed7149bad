/*
 * The contract that GameController and TrainController share for the move, convert, skip and stop
 * endpoints, so both modes expose the same action operations. An implementation may declare fewer
 * checked exceptions than listed here; TrainController drops InterruptedException.
 */
package com.nordelix.demo.server.controller;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.server.dto.request.ConvertNectarToHoneyRequest;
import com.nordelix.demo.server.dto.request.MoveRequest;
import com.nordelix.demo.server.dto.request.SkipATurnRequest;
import com.nordelix.demo.server.dto.request.StopGameRequest;
import com.nordelix.demo.server.exceptions.gameFinished.GameFinishedException;
import com.nordelix.demo.server.exceptions.gameNotFound.GameNotFoundException;
import com.nordelix.demo.server.exceptions.wrongGame.WrongGameException;
import com.nordelix.demo.server.exceptions.wrongTurnException.WrongTurnException;

import org.springframework.http.ResponseEntity;

public interface IGameController {

    ResponseEntity<Game> move(MoveRequest request) throws WrongTurnException, WrongGameException, GameFinishedException, InterruptedException, GameNotFoundException;
    ResponseEntity<Game> ConvertNectarToHoney(ConvertNectarToHoneyRequest request) throws WrongTurnException, WrongGameException, GameFinishedException, InterruptedException, GameNotFoundException;
    ResponseEntity<Game> skipATurn(SkipATurnRequest request) throws WrongTurnException, WrongGameException, GameFinishedException, InterruptedException, GameNotFoundException;
    /**
     * stopGame declares no checked exceptions, so its implementations cannot throw the checked
     * game exceptions.
     */
    ResponseEntity<Game> stopGame(StopGameRequest request);

}
