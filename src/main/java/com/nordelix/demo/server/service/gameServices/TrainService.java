/*
 * Runs training games in which a human player faces a bot on a freshly generated map, and a
 * bot-versus-bot game for testing. makeGame places the human and the bot on opposite start
 * positions, registers the game and its skip tracker, and lets the bot open when the human takes
 * the second spot. It then starts the turn timer and notifies socket subscribers. doAction
 * validates and applies the human's move, then botAct answers it; botAct ends by restarting the
 * turn timer for whoever is now current. The game counter, repository, timer service and socket
 * service are inherited from BaseService.
 */
package com.nordelix.demo.server.service.gameServices;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.logic.bot.Bot;
import com.nordelix.demo.logic.bot.BotFactory;
import com.nordelix.demo.logic.map.Map;
import com.nordelix.demo.logic.map.mapGenerator.MapGenerator;
import com.nordelix.demo.logic.util.GameParameters;
import com.nordelix.demo.server.config.Teams;
import com.nordelix.demo.server.exceptions.gameFinished.GameFinishedException;
import com.nordelix.demo.server.exceptions.gameNotFound.GameNotFoundException;
import com.nordelix.demo.server.exceptions.wrongGame.WrongGameException;
import com.nordelix.demo.server.exceptions.wrongTurnException.WrongTurnException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("TrainService")
public class TrainService extends BaseService {
  private static final Logger LOGGER = LoggerFactory.getLogger(TrainService.class);

  /**
   * A playerSpot of 1 puts the human on the map's player-1 position and the bot on player-2; any
   * other non-null value swaps them.
   */
  public Game makeGame(Integer playerId, Integer playerSpot) {
    // Unregistered players are rejected before any map or game is built, and the team name is
    // needed for the Player below.
    if (Teams.getTeam(playerId) == null) {
      LOGGER.error("Player with id: " + playerId + " is not in any team");
      throw new IllegalArgumentException("Player with id: " + playerId + " is not in any team");
    }

    Map map = MapGenerator.makeMap();

    // The human always gets PLAYER_ONE_SKIN, whichever spot it takes.
    Player trainingPlayer = new Player(playerId,
            playerSpot == 1 ? map.getPlayer1X() : map.getPlayer2X(),
            playerSpot == 1 ? map.getPlayer1Y() : map.getPlayer2Y(),
            Teams.getTeam(playerId).getTeamName(),
            GameParameters.PLAYER_ONE_SKIN);

    final Bot botPlayer = makeBot(
      playerSpot == 1 ? map.getPlayer2X() : map.getPlayer1X(),
      playerSpot == 1 ? map.getPlayer2Y() : map.getPlayer1Y());

    // Example: playerSpot 2 gives player1 = bot and player2 = human, so the bot is the one to move
    // first.
    Player player1 = playerSpot == 1 ? trainingPlayer : botPlayer;
    Player player2 = playerSpot == 1 ? botPlayer : trainingPlayer;

    Game game;

    // Game ids come from a shared counter, so incrementing it under the service's lock keeps two
    // games from getting the same id.
    synchronized (this) {
      game = new Game(++gameCounter, player1, player2, map);
    }

    game.subscribe(this);

    gamesRepository.addGame(game);

    // The skip tracker must be stored before the timer calls below read it through getSkipTracker.
    makeSkipTracker(player1.getPlayerId(), player2.getPlayerId(), game.getGameId());

    // The bot moves first when the human takes the second spot
    if (playerSpot != 1) {
      // The bot's opening move happens before the timer below is started, so that timer begins on
      // the human's turn.
      botAct(botPlayer, game, false);
    }

    playerChangerService.startTimer(
            playerId,
            game.getOppositePlayerById(playerId).getPlayerId(),
            gamesRepository.getSkipTracker(game.getGameId()),
            game);

    socketService.notifySubscribed(game);

    return game;
  }

  /**
   * Builds and announces the game exactly as the two-argument version, then sets the flag that
   * doAction checks before applying moves.
   */
  public Game makeGame(Integer playerId, Integer playerSpot, boolean enableAnimationDelay) {
    var game = this.makeGame(playerId, playerSpot);
    game.setEnableAnimationDelay(enableAnimationDelay);

    return game;
  }

  @Override
  public Game doAction(Integer playerId, Integer gameId, Action action)
      throws WrongGameException, WrongTurnException, GameFinishedException, GameNotFoundException {

    LOGGER.info("Player {} is trying to execute action {}", playerId, action);

    Game game = gamesRepository.getGameById(gameId);
    // Validation runs before the timer is stopped, so a rejected action leaves the running timer
    // and skip count unchanged.
    gameExceptionChecker.checkGameExceptions(game, gameId, playerId);

    playerChangerService.stopTimer(gameId);
    // Acting resets this player's skip count, so only consecutive skipped turns accumulate.
    gamesRepository.getSkipTracker(gameId).restartCount(playerId);

    if (game.isEnableAnimationDelay()) {
      try {
        LOGGER.info("Delaying for animation...");
        // Waits for the animation time of the last two actions so clients finish animating before
        // the state changes again.
        Thread.sleep(getAnimationDurationForLastTwoActions(game));
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    LOGGER.info("{} is executing action: {}", game.getCurrentPlayer(), action);
    // The action is applied to the current player, whose turn the checker has just confirmed.
    action.setGame(game)
        .setPlayer(game.getCurrentPlayer());

    action.doAction();

    LOGGER.info("Opposite player is: " + game.getOppositePlayerById(playerId));
    // Games made by makeGame pair the human with a Bot, so the opponent can be cast; any other
    // opponent type would throw ClassCastException.
    Bot bot = (Bot) game.getOppositePlayerById(playerId);

    // If the game ended or the bot is frozen, the bot does not move and no timer is restarted
    // here.
    if (!game.isFinished() && !bot.isFrozen()) {
      botAct(bot, game, false);
      if (gamesRepository.getSkipTracker(game.getGameId()) != null)
      {
        playerChangerService.startTimer(
                playerId,
                game.getOppositePlayerById(playerId).getPlayerId(),
                gamesRepository.getSkipTracker(game.getGameId()),
                game);
      }
    }

    if (game.isAnyPlayerFrozen()) {
      LOGGER.info("Current is frozen for " + game.getCurrentPlayer().getTurnsFrozen() + " turn(s) while opposite is for " + game.getOppositePlayer().getTurnsFrozen());
    }

    socketService.notifySubscribed(game);
    return game;
  }

  private Bot makeBot(int x, int y) {
    BotFactory botFactory = new BotFactory();

    return botFactory.getBot(GameParameters.DEFAULT_TRAIN_BOT_DIFFICULTY, x, y);
  }

  private int getOppositePlayerSpot(int playerSpot) {
    return playerSpot == 1 ? 2 : 1;
  }

  /**
   * The do-while guarantees at least one bot move per call; i only counts the extra moves for
   * logging.
   */
  private void botAct(Bot bot, Game game, Boolean hasPlayerSkipped) {
    LOGGER.info("Calling bot act inside botAct method");
    int i = 0;

    Player humanPlayer = game.getOppositePlayerById(bot.getPlayerId());
    // The bot keeps acting while the human player is frozen
    do {
      bot.act(game);

      if (i > 0) {
        LOGGER.info("Bot {} played again because the other player {} was frozen for {} turns", bot.getPlayerId(), humanPlayer.getPlayerId(), i);
      }

      i++;
    } while (humanPlayer.isFrozen());

    LOGGER.info("After bots action, current player is: " + game.getCurrentPlayerId());
    // After the bot's moves, the timer is restarted for whoever is current, unless a winner
    // exists.
    restartPlayerChangerService(game);

    // The skipped-turn path has no other notification, while doAction and makeGame notify clients
    // themselves afterwards.
    if (hasPlayerSkipped) {
      LOGGER.info("Notifying subscribed clients about turn being skipped for game: " + game.getGameId());
      socketService.notifySubscribed(game);
    }
  }

  @Override
  public void validateSkipperTurn(Integer playerId, Integer gameId) {
    super.validateSkipperTurn(playerId, gameId);

    if (gamesRepository.getGameById(gameId).getWinnerId() == null) {
      callBotAct(gamesRepository.getGameById(gameId));
    }
  }

  private void callBotAct(Game game) {
    // Player1 is checked first; in a human-versus-bot game exactly one of the two is a Bot.
    var bot = (game.getPlayer1() instanceof Bot ? game.getPlayer1() : game.getPlayer2());
    botAct((Bot) bot, game, true);
  }

  private void restartPlayerChangerService(Game game) {
    // Once a winner is set, no timer is started, so no further turns are skipped.
    if (game.getWinnerId() != null) {
      return;
    }

    LOGGER.info("Restarting player changer service for game: " + game.getGameId());
    playerChangerService.stopTimer(game.getGameId());
    playerChangerService.startTimer(
            game.getCurrentPlayerId(),
            game.getOppositePlayerById(game.getCurrentPlayerId()).getPlayerId(),
            gamesRepository.getSkipTracker(game.getGameId()),
            game);
  }

  // Runs a bot-versus-bot game, for testing without a client
  public Game test123()
  {
    // Fixed ids are assigned to both bots so the skip tracker and timer can tell them apart.
    int player1Id = 179391;
    int player2Id = 203821;
    int playerSpot = GameParameters.DEFAULT_PLAYER_SPOT;

    Map map = MapGenerator.makeMap();

    BotFactory botFactory = new BotFactory();

    final Bot botPlayer1 = botFactory.getBot(GameParameters.DEFAULT_TRAIN_BOT_DIFFICULTY,
    map.getPlayer1X(), map.getPlayer1Y());
    botPlayer1.setPlayerId(player1Id);
    botPlayer1.setSkin(GameParameters.PLAYER_ONE_SKIN);
    botPlayer1.setTeamName("Bot 1");

    final Bot botPlayer2 = botFactory.getBot(GameParameters.DEFAULT_TRAIN_BOT_DIFFICULTY,
    map.getPlayer2X(), map.getPlayer2Y());
    botPlayer2.setPlayerId(player2Id);
    botPlayer2.setSkin(GameParameters.PLAYER_TWO_SKIN);
    botPlayer2.setTeamName("Bot 2");

    Game game;

    synchronized (this) {
      game = new Game(++gameCounter, botPlayer1, botPlayer2, map);
    }

    game.subscribe(this);

    gamesRepository.addGame(game);

    makeSkipTracker(botPlayer1.getPlayerId(), botPlayer2.getPlayerId(), game.getGameId());

    // The timer starts with player1Id as the current player.
    playerChangerService.startTimer(
            player1Id,
            game.getOppositePlayerById(player1Id).getPlayerId(),
            gamesRepository.getSkipTracker(game.getGameId()),
            game);

    socketService.notifySubscribed(game);

    LOGGER.info("Game created: {}", game.getGameId());

    LOGGER.info("You have 10s to connect...");
    try {
      // Gives a client ten seconds to subscribe before the first move is broadcast.
      Thread.sleep(10000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    LOGGER.info("Starting game...");
    while (game.getWinnerId() ==  null) {

      int responseDelay = getAnimationDurationForLastTwoActions(game);
      LOGGER.info("Last action animation duration: {}ms", responseDelay);
      try {
        // An interrupted or failed wait marks the game finished and leaves the loop.
        Thread.sleep(responseDelay);
      } catch (Exception e) {
        e.printStackTrace();
        game.setFinished(true);
        break;
      }

      Bot currentBot = (Bot) game.getCurrentPlayer();
      // A frozen current bot makes no move this iteration; the loop waits again and rechecks.
      if (currentBot.isFrozen()) {
        LOGGER.info("Bot {} is frozen for {} turns", currentBot.getPlayerId(), currentBot.getTurnsFrozen());
        continue;
      }

      // Both changed-tile lists are emptied before the move, so the notification below carries
      // only what this move changed.
      game.getChangedTilesOfCurrentPlayer().clear();
      game.getChangedTilesOfOppositePlayer().clear();

      botAct(currentBot, game, false);
      // The finished flag is set here so the check below can stop the loop as soon as a bot wins
      // or loses.
      game.setIsFinishedIfSomebodyLostOrWon();
      socketService.notifySubscribed(game);
      if(game.isFinished())
      {
        LOGGER.info("Game finished! Stopping bot loop...");
        break;
      }
    }

    LOGGER.info("Game finished. Winner is: {}", game.getWinnerId());

    return game;
  }
}
