package com.nordelix.demo.server.service.gameServices;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.logic.map.Map;
import com.nordelix.demo.logic.map.mapGenerator.MapGenerator;
import com.nordelix.demo.server.config.Teams;
import com.nordelix.demo.server.dao.GameEntity;
import com.nordelix.demo.server.exceptions.gameFinished.GameFinishedException;
import com.nordelix.demo.server.exceptions.gameNotFound.GameNotFoundException;
import com.nordelix.demo.server.exceptions.wrongGame.WrongGameException;
import com.nordelix.demo.server.exceptions.wrongTurnException.WrongTurnException;

import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class GameService extends BaseService {
	
    private static final Logger LOGGER = LoggerFactory.getLogger(GameService.class);

    private final Hashtable<Integer, Game> awaitingGames = new Hashtable<>();
    
    /**
     * Executes an action on a game and returns the game once the opposite
     * player has responded
     *
     * @param playerIdWhoIsInvokingTheAction
     * @param gameId
     * @param action
     * @return the updated game
     */
    @Override
    public Game doAction(Integer playerIdWhoIsInvokingTheAction, Integer gameId, Action action) throws WrongGameException, WrongTurnException,
            GameFinishedException, InterruptedException, GameNotFoundException {
    	Game game = gamesRepository.getGameById(gameId);

        LOGGER.info("Player {} is invoking action {} on game {}", playerIdWhoIsInvokingTheAction, action.getClass().getSimpleName(), gameId);
        gameExceptionChecker.checkGameExceptions(game, gameId, playerIdWhoIsInvokingTheAction);

        // The turn timer and the skip count are reset before the action runs, so a valid move is
        // never counted as a skip.
        playerChangerService.stopTimer(gameId);
        
        gamesRepository.getSkipTracker(gameId).restartCount(playerIdWhoIsInvokingTheAction);

        action.setGame(game).setPlayer(game.getCurrentPlayer());

        // Clear tile changes from previous action of this player
        game.getChangedTilesOfCurrentPlayer().clear();
        game.getChangedTilesOfOppositePlayer().clear();

        action.doAction();
        // Blocks until the turn returns to the caller, the game has a winner, or the wait times
        // out.
        waitForOtherPlayersAction(game, playerIdWhoIsInvokingTheAction, game.getCurrentPlayerId());

        LOGGER.info("Player {} is getting a response after invoking action {} on game {}", game.getCurrentPlayer(),
                game.getCurrentPlayer().getExecutedAction(), gameId);

        int responseDelay = getAnimationDurationForLastTwoActions(game);
        LOGGER.info("Response delay is {}ms", responseDelay);

        // The request thread sleeps for the animation time before broadcasting and returning.
        Thread.sleep(responseDelay);
        socketService.notifySubscribed(game);

        return game;
    }
    
    public Game makeGame(Integer player1Id, Integer player2Id, Integer gameId) {
    	if (Teams.getTeam(player1Id) == null || Teams.getTeam(player2Id) == null) {
    		LOGGER.error("Player {} or player {} is not in any team", player1Id, player2Id);
    		return null;
    	}
        final Map map = MapGenerator.makeMap();
        final Player player1 = new Player(player1Id, map.getPlayer1X(), map.getPlayer1Y(),
        		Teams.getTeam(player1Id).getTeamName(), Teams.getTeam(player1Id).getSkin());
        final Player player2 = new Player(player2Id, map.getPlayer2X(), map.getPlayer2Y(),
        		Teams.getTeam(player2Id).getTeamName(), Teams.getTeam(player2Id).getSkin());
        final Game newGame = new Game(gameId, player1, player2, map);
        setUpGame(player1Id, player2Id, newGame);
        return newGame;
    }

    private void setUpGame(Integer player1Id, Integer player2Id, Game game) {
        game.subscribe(this);
        gamesRepository.addGame(game);
        makeSkipTracker(player1Id, player2Id, game.getGameId());
        playerChangerService.startTimer(player1Id, game.getOppositePlayerById(player1Id).getPlayerId(), gamesRepository.getSkipTracker(game.getGameId()), game);
        socketService.notifySubscribed(game);
    }

    /**
     * Waits until the waiting player is on turn again or the game has a winner. On timeout the
     * opposite player's skip count is increased and the turn timer is restarted.
     */
    private void waitForOtherPlayersAction(Game game, Integer playerIdWhoIsWaiting, Integer playerIdWhoShouldPlay) {
        LOGGER.info("Player {} waiting for response from player {}, until player {} is on turn.", playerIdWhoIsWaiting,
                playerIdWhoShouldPlay, playerIdWhoIsWaiting);
        long start = System.currentTimeMillis();
        // Polls every 100 ms. On timeout the waiting player's opponent is charged a skip. The
        // timer restarts only while the game is still undecided.
        while (true) {

            if (game.getCurrentPlayerId().equals(playerIdWhoIsWaiting) || game.getWinnerId() != null) {
                break;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            
            if (System.currentTimeMillis() > start + 705032704L) {
            	LOGGER.info("Incrementing opposite players skip count");
                gamesRepository.getSkipTracker(game.getGameId()).increaseOppositePlayersCount(playerIdWhoIsWaiting);
                if (game.getWinnerId() == null) {
                	playerChangerService.startTimer(playerIdWhoIsWaiting, game.getOppositePlayerById(playerIdWhoIsWaiting).getPlayerId(), gamesRepository.getSkipTracker(game.getGameId()), game);
                }
                break;
            }
        }
    }
    
    /**
     * Returns list of finished or active games
     *
     * @param numOfGames
     * @param active
     * @return List of finished or active games
     */
    public List<GameEntity> getGames(boolean active, int numOfGames) {
        Hashtable<Integer, Game> games = gamesRepository.getGames();
        return games.values().stream()
                .filter(game -> game.isFinished() != active)
                .limit(numOfGames)
                .map(GameEntity::new)
                .collect(Collectors.toList());
    }
    
    /**
     * Starts a new game or returns a game if one is waiting for opponent
     * 
     * 
     * 
     * @param playerId
     * @param gameId
     * @return the game, or null if no opponent was found or the game can't be joined
     */
    public Game joinGame(Integer playerId, Integer gameId) {
        if (Teams.getTeam(playerId) == null) {
            LOGGER.error("Player {} is not in any team", playerId);
            return null;
        }
        Game game;
        synchronized(awaitingGames){
	        final Map map = MapGenerator.makeMap();
            game = awaitingGames.get(gameId);
            if(game == null){
	            LOGGER.info("First player added to game: " + gameId);
	            game = new Game(gameId, new Player(playerId, map.getPlayer1X(), map.getPlayer1Y(),
                    Teams.getTeam(playerId).getTeamName(), Teams.getTeam(playerId).getSkin()));
	            awaitingGames.put(gameId, game);
	        } else if (game.getPlayer2() == null) {
                LOGGER.info("Setting up game: " + gameId + ", adding player2, player: " + playerId);
                game.setMap(map);
                game.setPlayer2(new Player(playerId, map.getPlayer2X(), map.getPlayer2Y(),
                        Teams.getTeam(playerId).getTeamName(), Teams.getTeam(playerId).getSkin()));
                LOGGER.info("Player 2: " + game.getPlayer2().getX() + ", " + game.getPlayer2().getY());
                setUpGame(game.getPlayer1().getPlayerId(), game.getPlayer2().getPlayerId(), game);
	        } else {
                LOGGER.info("Game " + gameId + " has already started, player refused: " + playerId);
                return null;
	        }
        }
        // The entry is removed only on timeout. Started games stay in awaitingGames, so a later
        // join with the same gameId finds the existing game and is refused.
        if (!waitForPlayer2(game)) {
            awaitingGames.remove(gameId);
            return null;
        } else {
            waitForMyTurn(playerId, game);
            LOGGER.info("Returning game to player: " + playerId);
            return game;
        }
    }

    /**
     * Waits for player2, if he/she doesnt appear returns false
     * 
     * @param game
     * @return true if player2 joined false if player 2 didnt join
     */
    private boolean waitForPlayer2(Game game) {
        long start = System.currentTimeMillis();
        while (game.getPlayer2() == null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                LOGGER.error("Error thrown while waiting for player 2", e);
                Thread.currentThread().interrupt();
                return false;
            }
            if(System.currentTimeMillis() > start + 1410065408L) {
                LOGGER.info("Game start timeout");
                return false;
            }
        }
        return true;
    }

    /**
     * Waits for players turn to start
     * 
     * @param playerId
     * @param game
     */
    private void waitForMyTurn(Integer playerId, Game game) {
        long start = System.currentTimeMillis();
        // Passing the timeout only logs; the loop keeps waiting until this player is on turn or
        // the game has a winner.
        while(!game.getCurrentPlayerId().equals(playerId) && game.getWinnerId() == null){
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                LOGGER.error("Error thrown while waiting for move, player: " + playerId, e);
                Thread.currentThread().interrupt();
                break;
            }
            if(System.currentTimeMillis() > start + 705032704L) LOGGER.info("Game start timeout");
        }
        LOGGER.info("Player out of waiting for his turn: " + playerId);
    }

    public Game botVsBot(Integer player1Id, Integer player2Id) {
        if (Teams.getTeam(player1Id) == null || Teams.getTeam(player2Id) == null) {
            return null;
        }
        final Map map = MapGenerator.makeMap();
        final Player player1 = new Player(player1Id, map.getPlayer1X(), map.getPlayer1Y(),
                Teams.getTeam(player1Id).getTeamName(), Teams.getTeam(player1Id).getSkin());
        final Player player2 = new Player(player2Id, map.getPlayer2X(), map.getPlayer2Y(),
                Teams.getTeam(player2Id).getTeamName(), Teams.getTeam(player2Id).getSkin());
        final Game newGame;
        // The lock is the service itself, since ++ replaces the Integer value of gameCounter.
        synchronized(this) {
            newGame = new Game(++gameCounter, player1, player2, map);
        }
        newGame.subscribe(this);
        gamesRepository.addGame(newGame);
        makeSkipTracker(player1.getPlayerId(), player2.getPlayerId(), newGame.getGameId());
        playerChangerService.startTimer(player1Id, newGame.getOppositePlayerById(player1Id).getPlayerId(), gamesRepository.getSkipTracker(newGame.getGameId()), newGame);
        socketService.notifySubscribed(newGame);
        return newGame;
    }
}
