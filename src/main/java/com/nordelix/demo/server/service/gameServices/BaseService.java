/*
 * Shared base for game services. It looks up running games in GamesRepository and finished games
 * in the finished-game repository. It stops games, creates the per-game skip trackers, validates
 * actions and computes how long clients need to animate the last actions. Each skip tracker it
 * creates is subscribed to this service, which handles the ISkipTracker callbacks stopCurrentGame
 * and validateSkipperTurn. stopCurrentGame saves the game snapshot as a GameEntity once the game
 * has a winner.
 */
package com.nordelix.demo.server.service.gameServices;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.logic.action.ExecutedAction;
import com.nordelix.demo.logic.util.AnimationDurations;
import com.nordelix.demo.logic.util.GameParameters;
import com.nordelix.demo.server.dao.GameEntity;
import com.nordelix.demo.server.entity.actionValidator.ActionValidator;
import com.nordelix.demo.server.entity.actionValidator.ActionValidatorStrategyFactory;
import com.nordelix.demo.server.entity.actionValidator.interfaces.IActionValidator;
import com.nordelix.demo.server.entity.skipTracker.ISkipTracker;
import com.nordelix.demo.server.entity.skipTracker.ISkipTrackerSubject;
import com.nordelix.demo.server.entity.skipTracker.SkipTracker;
import com.nordelix.demo.server.exceptions.GameExceptionChecker;
import com.nordelix.demo.server.repository.GamesRepository;
import com.nordelix.demo.server.repository.gameFinished.IGameFinishedRepository;
import com.nordelix.demo.server.service.currentPlayerChanger.CurrentPlayerChangerService;
import com.nordelix.demo.server.service.socketService.SocketService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class BaseService implements IGameService, ISkipTracker {

	/**
	 * Game id counter for subclasses; because it is an Integer, incrementing it replaces the
	 * object, so it cannot be its own lock.
	 */
	protected Integer gameCounter = 0;
	
    @Autowired
    protected GamesRepository gamesRepository;

    @Autowired
    protected GameExceptionChecker gameExceptionChecker;

    @Autowired
    protected CurrentPlayerChangerService playerChangerService;

    @Autowired
    protected SocketService socketService;

    @Autowired 
    protected IGameFinishedRepository gameFinishedRepository;

    private static final Logger LOGGER = LoggerFactory.getLogger(BaseService.class);
    /**
     * One validator is shared by every call, and its strategy is swapped per action, which is why
     * validateAction locks on it. The initial strategy is built for a null action.
     */
    private final IActionValidator actionValidator = new ActionValidator(ActionValidatorStrategyFactory.makeActionValidatorStrategy(null));

    @Override
    public void stopGame(Integer gameId) {
    	// Records BOT_ID as the winner directly and drops the skip tracker.
    	gamesRepository.getGameById(gameId).setWinnerId(GameParameters.BOT_ID);
        gamesRepository.removeSkipTracker(gameId);
    }

    public Game getGameById(Integer gameId) {
        return gamesRepository.getGameById(gameId);
    }

    public GameEntity getFinishedGameById(Integer gameId) {
        return gameFinishedRepository.getGameById(gameId);
    }

    @Override
    public void stopCurrentGame(Integer gameId, Integer winnerId) {
    	LOGGER.info("Stopping game: " + gameId + " , with winner: " + winnerId);
    	playerChangerService.stopTimer(gameId);
    	Game currentGame = gamesRepository.getGameById(gameId);
    	// A winner set earlier is kept, so winnerId only applies to a game that has none yet.
    	if (currentGame.getWinnerId() == null) {
    		LOGGER.info("Setting winner: " + winnerId);
    		currentGame.setFinishedAndSetWinner(winnerId);
    	}
        gamesRepository.removeSkipTracker(gameId);

        socketService.notifySubscribed(gamesRepository.getGameById(gameId));
        gameFinishedRepository.saveGame(new GameEntity(currentGame));
    }

    /**
     * Subscribing this service lets the tracker call back into validateSkipperTurn and
     * stopCurrentGame for this game.
     */
    protected void makeSkipTracker(Integer player1Id, Integer player2Id, Integer gameId) {
        ISkipTrackerSubject skipTrackerSubject = new SkipTracker(player1Id, player2Id, gameId);
        skipTrackerSubject.subscribe(this);
        gamesRepository.addSkipTracker(skipTrackerSubject, gameId);
    }

    protected Action validateAction(Action action, Game newGame, Integer playerId) {
        // Setting the strategy and validating must run as one step; without the lock, another
        // thread could swap the strategy in between.
        synchronized(actionValidator) {
            actionValidator.setValidatorStrategy(ActionValidatorStrategyFactory.makeActionValidatorStrategy(action));
            Player player = newGame.getPlayerById(playerId);
            return actionValidator.validateAction(action, newGame, player);
        }
    }

    @Override
    public void validateSkipperTurn(Integer playerId, Integer gameId) {
        // Player that is suspected of stalling
        Game currentGame = gamesRepository.getGameById(gameId);
        Player player = currentGame.getPlayerById(playerId);
        LOGGER.info("Player being validated in skipperTurn mechanism: " + player.getPlayerId());
        // The turn goes to the opponent of the stalling player, and Game checks for a loss or win
        // in the same call before the state is broadcast.
        currentGame.setCurrentPlayerIdAndCheckIfSomebodyLostOrWon(currentGame.getOppositePlayerById(player.getPlayerId()).getPlayerId());
        socketService.notifySubscribed(currentGame);
    }

    /**
     * Sums the last-action durations of the current and the opposite player, each including its
     * own trailing delay.
     */
    public int getAnimationDurationForLastTwoActions(Game game) {
        return getAnimationDurationForLastActionByPlayer(game.getCurrentPlayer()) + getAnimationDurationForLastActionByPlayer(game.getOppositePlayer());
    }

    /**
     * A null last action returns 0 without the trailing delay. Any other action gets its own
     * duration plus DELAY_AFTER_PLAYER_ANIMATION. For example, a MOVE_ON_POND over 2 tiles gives 2
     * × the per-tile duration, plus the fade-up duration, plus the trailing delay. Unlisted action
     * types fall back to RESPONSE_DELAY.
     */
    public int getAnimationDurationForLastActionByPlayer(Player player) {
        LOGGER.info("Getting last action animation duration");
        int duration;
        ExecutedAction lastActionType = player.getExecutedAction();
        if (lastActionType == null) {
            LOGGER.warn("Last action type is null");
            return 0;
        }
        LOGGER.info("Last action type: {}", lastActionType);
        switch (lastActionType) {
            case MOVE:
                duration = moveActionResponseDelay(player);
                break;
            case MOVE_IMPOSSIBLE:
                duration = GameParameters.getAnimationDuration(AnimationDurations.IMPOSSIBLE_ACTION_ANIMATION_DURATION);
                break;
            case MOVE_ON_POND:
                duration = moveActionResponseDelay(player) + GameParameters.getAnimationDuration(AnimationDurations.FADE_UP_TWEEN_DURATION);
                break;
            case SKIP_A_TURN:
                duration = GameParameters.getAnimationDuration(AnimationDurations.SKIP_A_TURN_TWEEN_DURATION);
                break;
            case CONVERT_NECTAR_TO_HONEY:
            case FEED_BEE_WITH_NECTAR:
                duration = GameParameters.getAnimationDuration(AnimationDurations.SCALE_UP_OR_DOWN_TWEEN_DURATION);
                break;
            default:
                LOGGER.error("Unknown action type: {}, so animation duration is default: {}", lastActionType, GameParameters.RESPONSE_DELAY);
                duration = GameParameters.RESPONSE_DELAY;
        }
        return duration + GameParameters.getAnimationDuration(AnimationDurations.DELAY_AFTER_PLAYER_ANIMATION);
    }

    private int moveActionResponseDelay(Player player) {
        // Scales linearly with tiles moved, so a move of 0 tiles takes 0.
        int duration = player.getDistanceMoved() * GameParameters.getAnimationDuration(AnimationDurations.DURATION_PER_TILE_FLYOVER);
        LOGGER.info("Player {} Move action duration for {} tiles moved is {}", player.getPlayerId(), player.getDistanceMoved(), duration);
        return duration;
    }
}
