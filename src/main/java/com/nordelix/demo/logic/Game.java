package com.nordelix.demo.logic;

import com.nordelix.demo.logic.action.ExecutedAction;
import com.nordelix.demo.logic.map.Map;
import com.nordelix.demo.logic.map.Tile;
import com.nordelix.demo.logic.util.GameParameters;
import com.nordelix.demo.server.entity.gameStopper.IGameStopper;
import com.nordelix.demo.server.entity.gameStopper.IGameStopperSubject;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Game implements IGameStopperSubject {

    private static final Logger LOGGER = LoggerFactory.getLogger(Game.class);

    private Integer gameId;
    private Player player1;
    private Player player2;

    @JsonIgnore
    private Player currentPlayer;

    private Integer currentPlayerId;
    private Map map;
    private ArrayList<Tile> player1ChangedTiles;
    private ArrayList<Tile> player2ChangedTiles;
    private int numOfMove;

    @JsonIgnore
    private Integer winnerId;

    private boolean finished;

    @JsonIgnore
    private IGameStopper gameStopper;

    private String winnerTeamName;
    private String reasonForEndingGame;

    @JsonIgnore
    private boolean enableAnimationDelay = false;

    /**
     * Constructs a Game initialized with the specified gameID.
     * <p>
     * - Initializes the players tile arrays.
     * - Sets the winner's team name to {@code null}.
     * @param gameId the ID of the game
     */
    public Game(Integer gameId) {
        this.gameId = gameId;
        player1ChangedTiles = new ArrayList<>();
        player2ChangedTiles = new ArrayList<>();
        winnerTeamName = null;
    }

    /**
     * Constructs a Game initialized with a specific gameID and player1.
     * <p>
     * - Calls {@link #Game(Integer)} initializing the basic {@code Game} fields.
     * - Sets the current player to player1.
     * @param gameId the ID of the game
     * @param player1
     */
    public Game(Integer gameId, Player player1) {
        this(gameId);
        this.player1 = player1;
        currentPlayerId = player1.getPlayerId();
    }

    /**
     * Constructs a Game initialized with a specific gameID, player1, player2 and map.
     * <p>
     * - Calls {@link #Game(Integer)} initializing the basic {@code Game} fields.
     * - Sets the current player to player1.
     * @param gameId the ID of the game
     * @param player1
     * @param player2
     */
    public Game(Integer gameId, Player player1, Player player2, Map map) {
        this(gameId);
        this.gameId = gameId;
        this.player1 = player1;
        this.player2 = player2;
        this.currentPlayerId = player1.getPlayerId();
        this.currentPlayer = player1;
        this.map = map;
    }

    public Game() {
    }

    public Player getPlayer1() {
        return player1;
    }

    public Player getPlayer2() {
        return player2;
    }

    public void setPlayer1(Player player1) {
        this.player1 = player1;
    }

    public void setPlayer2(Player player2) {
        this.player2 = player2;
    }

    public Integer getCurrentPlayerId() {
        return currentPlayerId;
    }

    /**
     * Retrieves the current player.
     *
     * @return {@link Player} The current player.
     */
    public Player getCurrentPlayer() {
        // Compares Integer ids with ==; this works because player1's id is an int, which forces
        // the Integer to unbox before comparing. If currentPlayerId is null, unboxing throws a
        // NullPointerException.
        return getPlayer1().getPlayerId() == this.currentPlayerId ? getPlayer1() : getPlayer2();
    }

    /**
     * Sets the current player.
     * <p>
     * Updates the current player ID based on the provided player object.
     *
     * @param currentPlayer The player to set as the current player.
     */
    public void setCurrentPlayer(Player currentPlayer) {
        this.currentPlayer = currentPlayer;
        this.currentPlayerId = currentPlayer.getPlayerId();
    }

    /**
     * Retrieves the opposite player to the current player.
     *
     * @return {@link Player} The opposite player.
     */
    @JsonIgnore
    public Player getOppositePlayer() {
        // Uses equals, not identity. Player does not override equals, so this matches only when
        // getCurrentPlayer returns the same player1 instance.
        return getCurrentPlayer().equals(player1) ? getPlayer2() : getPlayer1();
    }

    /**
     * Retrieves the opponent of the player with the provided player ID.
     * <p> If the provided player ID matches the player ID of player 1, player 2 is returned; otherwise, player 1 is returned.
     * @param playerId The ID of the player whose opponent is retrieved.
     * @return {@link Player} The opponent of the player with the given ID.
     */
    public Player getOppositePlayerById(Integer playerId){
        // The int id forces the Integer argument to unbox, so a null id throws. Any id that is not
        // player1's yields player1, including ids that match neither player.
        return player1.getPlayerId() == playerId ? player2 : player1;
    }

    /**
     * Retrieves the opposite player compared to the given player.
     *
     * @param player The player to compare with.
     * @return {@link Player} The player that is not the given player, either player1 or player2
     */
    @JsonIgnore
    public Player getOppositePlayerToPlayer(Player player) {
        // Identity comparison: a copy of player1 that is not the same instance is treated as
        // player2, and player1 is returned.
        return player == player1 ? player2 : player1;
    }

    public Player getPlayerById(Integer playerId) {
        // Any id other than player1's resolves to player2, even if it matches neither player.
        return player1.getPlayerId() == playerId ? player1 : player2;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public Integer getGameId() {
        return gameId;
    }

    /**
     * Sets the current player by ID, logs the transition, updates the state of the players,
     * and checks if the game has been lost or won by either player.
     *
     * @param currentPlayerId The new current player identified by his ID.
     */
    public void setCurrentPlayerIdAndCheckIfSomebodyLostOrWon(Integer currentPlayerId) {
        // Storing the current player ID.
        Integer oldPlayerId = getCurrentPlayerId();
        // Loging which player was the previous current player.
        LOGGER.info("Player {} was current player", oldPlayerId);
        // Setting the new current player ID.
        this.currentPlayerId = currentPlayerId;
        // Changing the current player object.
        this.currentPlayer = getPlayerById(this.currentPlayerId);
        // Checking if any player has lost or won the game.
        setIsFinishedIfSomebodyLostOrWon();
        // Logging the new current player ID.
        LOGGER.info("Player {} is now current player", getCurrentPlayerId());
    }

    /**
     * Checks if a player has lost or won the game based on specific conditions related to a player's actions, energy, the flowers left on the map and the number of moves played in the game.
     * <p>
     * If any of the conditions for ending the game are met, appropriate logging and state updates are performed.
     */
    public void setIsFinishedIfSomebodyLostOrWon() {
        // Check if the game has reached the maximum number of moves.
        endGameIfMaxMovesReached();
        // Check if the game has ended due to no flowers being left on the map.
        endGameIfNoFlowersLeft();
        // Check if the game has ended because the opponent player triggered a specific action.
        endGameIfPlayerActionTriggeredIt(getOppositePlayer());
        // Check if the current player triggered a specific action that ends the game.
        endGameIfPlayerActionTriggeredIt(getCurrentPlayer());
    }

    /**
     * Ends the game if the specified player has triggered an action that ends the game.
     * <p> This method checks several conditions related to the player's actions and energy levels,
     * to determine if the game should end and which player, if any, should be declared the winner.
     * <p> The conditions include:
     * - Number of SkipATurn actions exceeds the maximum allowed.
     * - Player's energy has been depleted.
     * - Player moved on a pond.
     * @param player The player to check for ending game actions.
     */
    public void endGameIfPlayerActionTriggeredIt(Player player) {
        // The limit of 150 is checked with a strict greater-than, so the 151st skip ends the game.
        // Only the first matching condition applies for each player, because each branch returns.
        if (player.getNumOfSkipATurnUsed() > GameParameters.NUMBER_OF_SKIP_A_TURN_ACTION_ALLOWED) {
            LOGGER.info("Ending game. Winner is {}. Cause: Number of SkipATurn actions ({}) exceeded the maximum number of SkipATurn actions ({})",
                    getOppositePlayerToPlayer(player).getPlayerId(), player.getNumOfSkipATurnUsed(), GameParameters.NUMBER_OF_SKIP_A_TURN_ACTION_ALLOWED);
            this.setReasonForEndingGame(String.format("Player %s used %d SkipATurn actions, which exceeds the maximum number of SkipATurn actions allowed (%d).", player.getTeamName(), player.getNumOfSkipATurnUsed(), GameParameters.NUMBER_OF_SKIP_A_TURN_ACTION_ALLOWED));
            setFinishedAndSetWinner(getOppositePlayerToPlayer(player));
            return;
        }
        // Energy of exactly 0 counts as a loss. Player clamps energy at 0, so a negative value is
        // never seen through the add or set paths.
        if (player.getEnergy() <= 0) {
            LOGGER.info("Ending game. Cause: {} has {} energy left", player.getPlayerId(), player.getEnergy());
            this.setReasonForEndingGame(String.format("Player %s has %d energy left.", player.getTeamName(), player.getEnergy()));
            setFinishedAndSetWinner(getOppositePlayerToPlayer(player));
            return;
        }
        // This depends on the executed action remaining set from the player's last action; stale
        // values also trigger it.
        if (player.getExecutedAction() == ExecutedAction.MOVE_ON_POND) {
            LOGGER.info("Ending game. Cause: Player {} moved on pond.", player.getPlayerId());
            this.setReasonForEndingGame(String.format("Player %s moved on pond.", player.getTeamName()));
            setFinishedAndSetWinner(getOppositePlayerToPlayer(player));
        }
    }

    /**
     * Ends the game if the number of moves has reached or exceeded the maximum allowed.
     * <p> when the number of moves reaches the maximum allowed, the game is marked as finished. The player with the highest score is declared the winner.
     */
    public void endGameIfMaxMovesReached() {
        // The game ends when numOfMove reaches 500, not when it exceeds 500. finished is set
        // before scoring, and the reason is replaced before the score text is appended to it.
        if (this.numOfMove >= GameParameters.NUMBER_OF_MAX_MOVES) {
            LOGGER.info("Ending game. Cause: Number of moves {} exceeded the maximum number of moves ({}).", this.numOfMove, GameParameters.NUMBER_OF_MAX_MOVES);
            setFinished(true);
            this.setReasonForEndingGame(String.format("Number of moves exceeded the maximum number of moves (%d).", GameParameters.NUMBER_OF_MAX_MOVES));
            setWinnerWithTheHighestScore();
        }
    }

    /**
     * Ends the game if there are no flowers left on the map.
     * <p> when there are no flowers left on the map, the game is marked as finished. The player with the highest score is declared the winner.
     */
    public void endGameIfNoFlowersLeft() {
        // Counts every tile whose content item adds nectar; this assumes every tile has non-null
        // content and a non-null item type. The game ends only when the count is exactly 0.
        Tile[][] tiles = getMap().getTiles();
        int numberOfTilesThatAddNectar = 0;
        for (int i = 0; i < tiles.length; i++) {
            for (int j = 0; j < tiles[i].length; j++) {
                if (tiles[i][j].getTileContent().getItemType().addsNectar()) {
                    numberOfTilesThatAddNectar++;
                }
            }
        }
        if (numberOfTilesThatAddNectar == 0) {
            LOGGER.info("Ending game. Cause: No flowers left.");
            setFinished(true);
            this.setReasonForEndingGame("No flowers left.");
            setWinnerWithTheHighestScore();
        }
    }

    public ArrayList<Tile> getPlayer1ChangedTiles() {
        return player1ChangedTiles;
    }

    public ArrayList<Tile> getPlayer2ChangedTiles() {
        return player2ChangedTiles;
    }

    /**
     * Identity comparison with player1: if currentPlayer is null, as after the no-argument or
     * two-argument constructors, this returns player2's list.
     */
    @JsonIgnore
    public ArrayList<Tile> getChangedTilesOfCurrentPlayer() {
        return this.currentPlayer == player1 ? player1ChangedTiles : player2ChangedTiles;
    }

    @JsonIgnore
    public ArrayList<Tile> getChangedTilesOfOppositePlayer() {
        return this.getOppositePlayer() == player1 ? player1ChangedTiles : player2ChangedTiles;
    }

    public int getNumOfMove() {
        return numOfMove;
    }

    public void incrementNumOfMove() {
        numOfMove++;
    }

    @JsonIgnore
    public Integer getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(Integer winnerId) {
        this.winnerId = winnerId;
        // Setting the winner id through this setter also notifies the subscribed stopper.
        // setWinner and setFinishedAndSetWinner assign the field directly and do not notify it.
        this.stopGameNotification();
    }

    /**
     * Determines and sets the winner with the highest score.
     * <p>
     * This method compares the scores of the two players in the current game.
     * If a winner has already been set, an error message is logged.
     * It then calculates which player has the higher score and sets that player
     * as the winner. The reason for ending the game is updated to reflect
     * that the winner outscored the other player.
     *
     */
    private void setWinnerWithTheHighestScore(){
        // Only logs when a winner already exists, then overwrites it anyway.
        if (this.winnerId != null) {
            LOGGER.error("Winner is already set. Winner: " + this.winnerId);
        }
        LOGGER.info(player1.getTeamName() + " score: " + player1.getScore());
        LOGGER.info(player2.getTeamName() + " score: " + player2.getScore());
        // Ties go to player2, since the comparison is a strict greater-than. For example, scores
        // of 40 and 40 make player2 the winner.
        Player playerWithTheHighestScore = player1.getScore() > player2.getScore() ? player1 : player2;
        setWinner(playerWithTheHighestScore);
        // Callers must set the reason first; if the reason is null, string concatenation produces
        // the text "null" followed by the appended reason.
        appendToReasonForEndingGame(String.format("Player %s has a higher score (%d) than player %s (%d).", playerWithTheHighestScore.getTeamName(), playerWithTheHighestScore.getScore(), getOppositePlayerToPlayer(playerWithTheHighestScore).getTeamName(), getOppositePlayerToPlayer(playerWithTheHighestScore).getScore()));
        LOGGER.info("Setting winner for game: " + gameId + " to " + winnerId);
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setWinner(Player player) {
        this.winnerId = player.getPlayerId();
        this.winnerTeamName = player.getTeamName();
        LOGGER.info("Setting winner team name for game: " + this.gameId + " to " + this.winnerTeamName);
    }

    public String getWinnerTeamName() {
        return winnerTeamName;
    }

    @JsonIgnore
    public Player getWinner() {
        if (winnerId == null) {
            return null;
        }
        return getPlayerById(winnerId);
    }

    public String getReasonForEndingGame() {
        return reasonForEndingGame;
    }

    public void setReasonForEndingGame(String reasonForEndingGame) {
        this.reasonForEndingGame = reasonForEndingGame;
    }

    public void appendToReasonForEndingGame(String additionalReason) {
        // If no reason has been set yet, the result begins with "null ".
        this.reasonForEndingGame += " " + additionalReason;
    }

    @JsonIgnore
    public boolean isAnyPlayerFrozen() {
        return this.player1.isFrozen() || this.player2.isFrozen();
    }

    /**
     * Ends the current game and sets the winner.
     *
     * <p>This method sets the game's finished status to true and records
     * the winner by retrieving the player identified by
     * the provided winner ID.
     *
     * @param winnerId the ID of the player who won the game
     */
    public void setFinishedAndSetWinner(Integer winnerId) {
        this.finished = true;
        // Resolves through getPlayerById, so an unknown id selects player2.
        setWinner(getPlayerById(winnerId));
    }

    /**
     * Ends the current game and sets the winner.
     *
     * <p>This method takes a Player object directly to set the winner.
     * It sets the game's finished status to true and records the winner by retrieving the
     * player identified by the player's ID.
     *
     * @param winner the Player who won the game
     */
    public void setFinishedAndSetWinner(Player winner) {
        this.finished = true;
        // The winner is looked up again by id, so the stored winner is always one of this game's
        // two players. An unknown id still maps to player2.
        setWinner(getPlayerById(winner.getPlayerId()));
    }

    @JsonIgnore
    public boolean isEnableAnimationDelay() {
        return enableAnimationDelay;
    }

    public void setEnableAnimationDelay(boolean enableAnimationDelay) {
        this.enableAnimationDelay = enableAnimationDelay;
    }

    @Override
    public void subscribe(IGameStopper gameStopper) {
        this.gameStopper = gameStopper;
    }

    @Override
    public void stopGameNotification() {
        // The notification is skipped silently if no stopper has subscribed.
        if (this.gameStopper != null)
            this.gameStopper.stopCurrentGame(this.gameId, this.winnerId);
    }
}
