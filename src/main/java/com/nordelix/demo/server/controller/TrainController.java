/*
 * The training-mode counterpart of GameController, mapped under the /train prefix and backed by
 * TrainService. It builds Actions from request bodies the same way and passes them with the player
 * and game ids to doAction. It adds a feed-with-nectar action, a makeGame that takes the player's
 * spot and an animation-delay flag, and a parameterless test123 endpoint. Its action methods do
 * not declare InterruptedException, so the service calls used here throw only the game exceptions
 * that GameExceptionHandler maps.
 */
package com.nordelix.demo.server.controller;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.logic.action.ConvertNectarToHoney;
import com.nordelix.demo.logic.action.Direction;
import com.nordelix.demo.logic.action.FeedBeeWithNectar;
import com.nordelix.demo.logic.action.Move;
import com.nordelix.demo.logic.action.SkipATurn;
import com.nordelix.demo.logic.util.GameParameters;
import com.nordelix.demo.server.dto.request.AnimationDurationScaleFactorRequest;
import com.nordelix.demo.server.dto.request.ConvertNectarToHoneyRequest;
import com.nordelix.demo.server.dto.request.FeedBeeWithNectarRequest;
import com.nordelix.demo.server.dto.request.MakeGameTrainRequest;
import com.nordelix.demo.server.dto.request.MoveRequest;
import com.nordelix.demo.server.dto.request.SkipATurnRequest;
import com.nordelix.demo.server.dto.request.StopGameRequest;
import com.nordelix.demo.server.exceptions.gameFinished.GameFinishedException;
import com.nordelix.demo.server.exceptions.gameNotFound.GameNotFoundException;
import com.nordelix.demo.server.exceptions.wrongGame.WrongGameException;
import com.nordelix.demo.server.exceptions.wrongTurnException.WrongTurnException;
import com.nordelix.demo.server.service.gameServices.TrainService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/train")
public class TrainController implements IGameController {

    /**
     * The qualifier picks the bean registered under the name TrainService.
     */
    @Autowired
    @Qualifier("TrainService")
    private TrainService trainService;

    @PostMapping("/makeGame")
    public ResponseEntity<Game> makeGame(@RequestBody MakeGameTrainRequest request) {

        // A training game takes one player id, that player's spot and whether to delay for
        // animations; it is returned with 200 and no null check.
        Game newGame = trainService.makeGame(request.getPlayerId(), request.getPlayerSpot(), request.isEnableAnimationDelay());
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @Override
    @PostMapping("/move")
    public ResponseEntity<Game> move(@RequestBody MoveRequest request) throws WrongTurnException, WrongGameException, GameFinishedException, GameNotFoundException {
        // The direction character is mapped the same way as in GameController.move.
        Action action = new Move(request.getDistance(), Direction.getByCharacterValue(request.getDirection()));
        Game newGame = trainService.doAction(request.getPlayerId(), request.getGameId(), action);
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @Override
    @PostMapping("/convertNectarToHoney")
    public ResponseEntity<Game> ConvertNectarToHoney(@RequestBody ConvertNectarToHoneyRequest request) throws WrongTurnException, WrongGameException, GameFinishedException, GameNotFoundException {
        Action action = new ConvertNectarToHoney(request.getAmountOfHoneyToMake());
        Game newGame = trainService.doAction(request.getPlayerId(), request.getGameId(), action);
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @PostMapping("/feedBeeWithNectar")
    public ResponseEntity<Game> feedBeeWithNectar(@RequestBody FeedBeeWithNectarRequest request) throws WrongTurnException, WrongGameException, GameFinishedException, GameNotFoundException {
        // The feed action is offered only in training mode and is not part of IGameController.
        Action action = new FeedBeeWithNectar(request.getAmountOfNectarToFeedWith());
        Game newGame = trainService.doAction(request.getPlayerId(), request.getGameId(), action);
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @Override
    @PostMapping("/skipATurn")
    public ResponseEntity<Game> skipATurn(@RequestBody SkipATurnRequest request) throws WrongTurnException, WrongGameException, GameFinishedException, GameNotFoundException {
        Action action = new SkipATurn();
        Game newGame = trainService.doAction(request.getPlayerId(), request.getGameId(), action);
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @Override
    @PostMapping("/stopGame")
    public ResponseEntity<Game> stopGame(@RequestBody StopGameRequest request) {
        // The reply is 200 with an empty body, whatever stopGame did with the id.
        trainService.stopGame(request.getGameId());
        return new ResponseEntity<>(null, HttpStatus.OK);
    }

    @GetMapping("/test123")
    public ResponseEntity<Game> test123() throws WrongTurnException, WrongGameException, GameFinishedException {

        // This takes no request data and returns whatever the service builds, with no null check.
        Game newGame = trainService.test123();
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @PostMapping("/setAnimationDurationScaleFactor")
    public ResponseEntity<Game> setAnimationDurationScaleFactor(@RequestBody AnimationDurationScaleFactorRequest request) {
        // This is the same static GameParameters call as the one in GameController, so either path
        // changes the same setting.
        GameParameters.setAnimationDurationScaleFactor(request.animationDurationScaleFactor);
        return new ResponseEntity<>(null, HttpStatus.OK);
    }
}
