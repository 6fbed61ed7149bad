/*
 * HTTP endpoints for two-player games: create, act, stop, look up, list, join, run bot against
 * bot, and set the animation scale. The three action endpoints each build an Action from their
 * request body (Move, ConvertNectarToHoney or SkipATurn) and pass it, with the player and game
 * ids, to GameService.doAction, returning the updated Game. Checked game exceptions from the
 * service are not caught here; they propagate, and GameExceptionHandler turns the game exceptions
 * it covers into error bodies. Lookups that find nothing answer 204 or 400 rather than throwing.
 */
package com.nordelix.demo.server.controller;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.logic.action.ConvertNectarToHoney;
import com.nordelix.demo.logic.action.Direction;
import com.nordelix.demo.logic.action.Move;
import com.nordelix.demo.logic.action.SkipATurn;
import com.nordelix.demo.logic.util.GameParameters;
import com.nordelix.demo.server.dao.GameEntity;
import com.nordelix.demo.server.dto.request.AnimationDurationScaleFactorRequest;
import com.nordelix.demo.server.dto.request.ConvertNectarToHoneyRequest;
import com.nordelix.demo.server.dto.request.MakeGameRequest;
import com.nordelix.demo.server.dto.request.MoveRequest;
import com.nordelix.demo.server.dto.request.SkipATurnRequest;
import com.nordelix.demo.server.dto.request.StopGameRequest;
import com.nordelix.demo.server.exceptions.gameFinished.GameFinishedException;
import com.nordelix.demo.server.exceptions.gameNotFound.GameNotFoundException;
import com.nordelix.demo.server.exceptions.wrongGame.WrongGameException;
import com.nordelix.demo.server.exceptions.wrongTurnException.WrongTurnException;
import com.nordelix.demo.server.service.gameServices.GameService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
public class GameController implements IGameController {

    /**
     * Only makeGame writes to this logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(GameController.class);

    @Autowired
    private GameService gameService;

    @ResponseBody
    @PostMapping("/makeGame")
    public ResponseEntity<Game> makeGame(@RequestBody MakeGameRequest request) {
        // Only player 1's id is logged, even though both player ids and the game id are passed on.
        LOGGER.info("Player1: " + request.getPlayer1Id() + " wants to play a game");
        // All three request ids are passed to the service unchanged; the result is returned with
        // 200 without a null check.
        Game game = gameService.makeGame(request.getPlayer1Id(), request.getPlayer2Id(), request.getGameId());
        // String.valueOf prints "null" for a null game instead of throwing.
        LOGGER.info(String.valueOf(game));
        return new ResponseEntity<>(game, HttpStatus.OK);
    }

    @Override
    @PostMapping("/move")
    public ResponseEntity<Game> move(@RequestBody MoveRequest request) throws WrongTurnException, GameFinishedException, InterruptedException, WrongGameException, GameNotFoundException {
        // The request's direction character is mapped to a Direction and paired with the distance
        // before the service runs any turn or game check.
        Action action = new Move(request.getDistance(), Direction.getByCharacterValue(request.getDirection()));
        Game newGame = gameService.doAction(request.getPlayerId(), request.getGameId(), action);
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @Override
    @PostMapping("/convertNectarToHoney")
    public ResponseEntity<Game> ConvertNectarToHoney(@RequestBody ConvertNectarToHoneyRequest request) throws WrongTurnException, WrongGameException, GameFinishedException, InterruptedException, GameNotFoundException {
        // The requested honey amount is passed to the action as given.
        Action action = new ConvertNectarToHoney(request.getAmountOfHoneyToMake());
        Game newGame = gameService.doAction(request.getPlayerId(), request.getGameId(), action);
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @Override
    @PostMapping("/skipATurn")
    public ResponseEntity<Game> skipATurn(@RequestBody SkipATurnRequest request) throws WrongTurnException, WrongGameException, GameFinishedException, InterruptedException, GameNotFoundException {
        // Skipping needs no data beyond the player and game ids.
        Action action = new SkipATurn();
        Game newGame = gameService.doAction(request.getPlayerId(), request.getGameId(), action);
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @Override
    @PostMapping("/stopGame")
    public ResponseEntity<Game> stopGame(@RequestBody StopGameRequest request) {
        // The reply is 200 with an empty body, whatever stopGame did with the id.
        gameService.stopGame(request.getGameId());
        return new ResponseEntity<>(null, HttpStatus.OK);
    }

    @GetMapping("/getGameById")
    public ResponseEntity<Game> getGameById(@RequestParam(name = "gameId") Integer gameId) {
        // A missing active game yields 204 here, unlike GameNotFoundException, which
        // GameExceptionHandler maps to 404.
        Game game = gameService.getGameById(gameId);
        if (game == null) {
            return new ResponseEntity<>(null, HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(game, HttpStatus.OK);
    }

    @GetMapping("/getFinishedGameById")
    public ResponseEntity<GameEntity> getFinishedGameById(@RequestParam(name = "gameId") Integer gameId) {
        // Finished games come back as the persisted GameEntity rather than the live Game object.
        GameEntity game = gameService.getFinishedGameById(gameId);
        if (game == null) {
            return new ResponseEntity<>(null, HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(game, HttpStatus.OK);
    }

    @GetMapping("/getGames")
    public ResponseEntity<List<GameEntity>> getGames(@RequestParam(name = "active") boolean active,
                                                     @RequestParam(name = "numOfGames") int numOfGames) {
        // Both query parameters go straight to the service, and the list is returned with 200.
        List<GameEntity> list = gameService.getGames(active, numOfGames);
        return new ResponseEntity<> (list, HttpStatus.OK);
    }

    @GetMapping("/joinGame")
    public ResponseEntity<Game> joinGame(@RequestParam(name = "playerId") Integer playerId,
                                         @RequestParam(name = "gameId") Integer gameId) {
        // A null game from joinGame is reported as 400 with no body.
        Game newGame = gameService.joinGame(playerId, gameId);
        if (newGame == null) {
            return new ResponseEntity<>(null, HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @GetMapping("/botVSbot")
    public ResponseEntity<Game> botVSbot(@RequestParam(name = "player1Id") Integer player1Id,
                                         @RequestParam(name = "player2Id") Integer player2Id) throws WrongTurnException, WrongGameException, GameFinishedException {
        // The result is returned with 200 without a null check.
        Game newGame = gameService.botVsBot(player1Id, player2Id);

        return new ResponseEntity<>(newGame, HttpStatus.OK);
    }

    @PostMapping("/setAnimationDurationScaleFactor")
    public ResponseEntity<Game> setAnimationDurationScaleFactor(@RequestBody AnimationDurationScaleFactorRequest request) {
        // The setting is applied through a static GameParameters call with no game id, so it is
        // not tied to any one game; TrainController makes the same call.
        GameParameters.setAnimationDurationScaleFactor(request.animationDurationScaleFactor);
        return new ResponseEntity<>(null, HttpStatus.OK);
    }
}
