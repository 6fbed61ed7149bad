/*
 * Holds one player's state for a game: current position, hive position, score, energy, nectar,
 * honey, freeze counter, skip count, last executed action and distance moved. Nectar and energy
 * always pass through clamping setters or adders that keep them between 0 and their GameParameters
 * maximum and log a warning when a value is cut. Honey and score have no bounds. Game reads the
 * energy, the skip count and the executed action after each turn to decide whether the game ends
 * and who wins.
 */
package com.nordelix.demo.logic;

import com.nordelix.demo.logic.action.ExecutedAction;
import com.nordelix.demo.logic.map.Tile;
import com.nordelix.demo.logic.util.GameParameters;
import com.fasterxml.jackson.annotation.JsonIgnore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Player {

    /**
     * Game tells the players apart by this id, and getPlayerById returns player2 for any id that
     * does not match player1, so the two players need distinct ids.
     */
    @JsonIgnore
    private int playerId;
    /**
     * isOnTile compares x with a tile's row and y with its column, so x is the row index and y is
     * the column index.
     */
    private int x;
    private int y;
    /**
     * When the game ends on max moves or no flowers, Game compares scores with a strict
     * greater-than, so a tie goes to player2.
     */
    private int score = 0;
    private int energy;
    /**
     * The field initializer runs for both constructors, so even the no-argument constructor starts
     * with INITIAL_NECTAR.
     */
    private int nectar = GameParameters.INITIAL_NECTAR;
    private int honey = 0;
    /**
     * A positive value means the player is frozen; decreaseTurnsFrozen counts it down and stops at
     * 0.
     */
    private int turnsFrozen = 0;
    /**
     * Game ends the match in the opponent's favour only when this count is strictly greater than
     * NUMBER_OF_SKIP_A_TURN_ACTION_ALLOWED, so using exactly the allowed number does not lose.
     */
    private int numOfSkipATurnUsed;

    /**
     * Game checks this for MOVE_ON_POND and, if found, makes the opponent the winner.
     */
    private ExecutedAction executedAction;
    private int distanceMoved;
    private String teamName;
    private Integer skin;
    /**
     * hiveX and hiveY are set only in the constructor and have no setters, so they keep the
     * starting cell while x and y change.
     */
    private int hiveX;
    private int hiveY;

    private static final Logger LOGGER = LoggerFactory.getLogger(Player.class);

    public Player() {
    }

    /**
     * Constructs a new Player with the specified attributes.
     *
     * @param playerId the unique ID of the player
     * @param x        the initial x-coordinate of the player
     * @param y        the initial y-coordinate of the player
     * @param teamName the name of the player's team
     * @param skin     the player's skin
     */
    public Player(int playerId, int x, int y, String teamName, Integer skin) {
        this.playerId = playerId;
        this.teamName = teamName;
        this.skin = skin;
        // Assigned directly, without the clamping in setEnergy.
        this.energy = GameParameters.INITIAL_ENERGY;
        this.numOfSkipATurnUsed = 0;
        this.x = x ;
        this.y = y ;
        // The hive is the player's starting cell.
        this.hiveX = x;
        this.hiveY = y;
    }


    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getNectar() {
        return nectar;
    }

    public void setNectar(int nectarAmount) {
        // Out-of-range values are clamped instead of rejected: anything above MAX_NECTAR becomes
        // MAX_NECTAR, and anything negative becomes 0.
        if (nectarAmount > GameParameters.MAX_NECTAR) {
            LOGGER.warn(
                    "{} tried to set nectar to {}, but it would exceed max nectar of {}",
                    this,
                    nectarAmount,
                    GameParameters.MAX_NECTAR);
            this.nectar = GameParameters.MAX_NECTAR;
        } else if (nectarAmount < 0) {
            LOGGER.warn(
                    "{} tried to set nectar to {}, but it would be below minimum nectar of 0.",
                    this,
                    nectarAmount);
            this.nectar = 0;
        } else {
            this.nectar = nectarAmount;
        }
    }

    public void addNectar(int nectarAmount) {
        // The sum is computed before the bounds check. For example, with nectar 3 and an argument
        // of -5, the sum is -2, so nectar becomes 0 and the info log is skipped.
        int potentialNectarAmount = nectar + nectarAmount;
        if (potentialNectarAmount > GameParameters.MAX_NECTAR) {
            LOGGER.warn(
                    "{} tried to increase nectar by {}, but it would exceed max nectar of {}",
                    this,
                    nectarAmount,
                    GameParameters.MAX_NECTAR);
            this.nectar = GameParameters.MAX_NECTAR;
            return;
        }
        if (potentialNectarAmount < 0) {
            LOGGER.warn("{} tried to decrease nectar by {}, but it would be below minimum nectar of 0.",
                    this,
                    nectarAmount);
            this.nectar = 0;
            return;
        }
        // This info line is logged only when the change stays inside the bounds.
        LOGGER.info("{} {} {} nectar.", this, nectarAmount >= 0 ? "gained" : "lost", Math.abs(nectarAmount));
        this.nectar = potentialNectarAmount;
    }

    /**
     * Returns the amount of honey this player has.
     *
     * @return The honey of this player.
     */
    public int getHoney() {
        return this.honey;
    }

    /**
     * Adds the given amount of honey to the amount of honey this player has.
     * This method can be used to decrease the player's honey. E.g. adding -5 honey reduces the honey by 5.
     *
     * @param honey The amount of honey this method adds to the already existing honey.
     */
    public void addHoney(int honey) {
        // Honey has no bounds, so a large negative argument can push it below zero.
        this.honey += honey;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Integer getSkin() {
        return skin;
    }

    public void setSkin(Integer skin) {
        this.skin = skin;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void addScore(int score) {
        this.score += score;
    }

    public void subtractScore(int score) {
        this.score -= score;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energyAmount) {
        if (energyAmount > GameParameters.MAX_ENERGY) {
            LOGGER.warn(
                    "{} tried to set energy to {}, but it would exceed max energy of {}",
                    this,
                    energyAmount,
                    GameParameters.MAX_ENERGY);
            this.energy = GameParameters.MAX_ENERGY;
        } else if (energyAmount < 0) {
            LOGGER.warn(
                    "{} tried to set energy to {}, but it would be below minimum energy of 0.",
                    this,
                    energyAmount);
            this.energy = 0;
        } else {
            this.energy = energyAmount;
        }
    }

    public void addEnergy(int energyAmount) {
        int potentialEnergyAmount = energy + energyAmount;
        // Uses the same clamping as addNectar. For example, energy 4 with an argument of -10 ends
        // at 0, and Game then ends the game because energy is at or below 0.
        if (potentialEnergyAmount > GameParameters.MAX_ENERGY) {
            LOGGER.warn(
                    "{} tried to increase energy by {}, but it would exceed max energy of {}",
                    this,
                    energyAmount,
                    GameParameters.MAX_ENERGY);
            this.energy = GameParameters.MAX_ENERGY;
            return;
        }
        if (potentialEnergyAmount < 0) {
            LOGGER.warn("{} tried to decrease energy by {}, but it would be below minimum energy of 0.",
                    this,
                    energyAmount);
            this.energy = 0;
            return;
        }
        LOGGER.info("{} {} {} energy.", this, energyAmount >= 0 ? "gained" : "lost", Math.abs(energyAmount));
        this.energy = potentialEnergyAmount;
    }

    public void halfEnergy() {
        // Integer division truncates: 7 becomes 3, and 1 becomes 0, which triggers Game's
        // end-of-game check on energy.
        this.energy /= 2;
    }

    public void subtractEnergy(int numberOfEnergy) {
        // Negates the amount and goes through addEnergy, so the same clamping applies; a negative
        // argument adds energy.
        this.addEnergy(-numberOfEnergy);
    }

    public int getTurnsFrozen() {
        return turnsFrozen;
    }

    public void setTurnsFrozen(int turnsFrozen) {
        this.turnsFrozen = turnsFrozen;
    }

    public void decreaseTurnsFrozen() {
        // The guard keeps the counter from going below 0.
        if (this.turnsFrozen > 0) {
            this.turnsFrozen--;
        }
    }

    public boolean isFrozen() {
        return turnsFrozen > 0;
    }


    private boolean isTileAccessible(Tile tile) {
        return tile != null && !tile.isHole();
    }

    public boolean isOnTile(Tile tile) {
        // Compares x with the tile's row and y with its column.
        return (this.getX() == tile.getRow() && this.getY() == tile.getColumn());
    }

    public void setExecutedAction(ExecutedAction executedAction) {
        this.executedAction = executedAction;
    }

    public ExecutedAction getExecutedAction() {
        return executedAction;
    }

    public int getNumOfSkipATurnUsed() {
        return numOfSkipATurnUsed;
    }

    public void incrementNumOfSkipATurn() {
        this.numOfSkipATurnUsed++;
    }

    /**
     * Returns the distance moved by the player.
     *
     * <p>This value represents how far the player has moved.
     *
     * @return the distance moved
     */
    public int getDistanceMoved() {
        return distanceMoved;
    }

    /**
     * Sets the distance moved by the player.
     *
     * <p>This value can be updated as the player moves within the game.
     *
     * @param distanceMoved the new distance moved
     */
    public void setDistanceMoved(int distanceMoved) {
        this.distanceMoved = distanceMoved;
    }

    public int getHiveX() {
        return hiveX;
    }

    public int getHiveY() {
        return hiveY;
    }

    @Override
    public String toString() {
        // This is the text that the warning and info logs in this class print for the player.
        return String.format("Player{ %d" + ",(%d, %d), nectar: %d, energy: %d, score: %d }",
                this.playerId,
                this.x,
                this.y,
                this.nectar,
                this.energy,
                this.score);


    }
}
