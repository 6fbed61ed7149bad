/*
 * Picks a uniformly random legal straight-line move for the bot each turn. act stores the game,
 * the opponent and the current tile in fields. It rebuilds the candidate list by walking outward
 * in every direction, then draws a random index into that list. With no candidates it skips the
 * turn instead. The list must be filled before the index is drawn, and the chosen action is bound
 * to the game and this bot before it runs.
 */
package com.nordelix.demo.logic.bot;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.logic.action.Direction;
import com.nordelix.demo.logic.action.Move;
import com.nordelix.demo.logic.action.SkipATurn;
import com.nordelix.demo.logic.map.ItemType;
import com.nordelix.demo.logic.map.Tile;
import com.nordelix.demo.logic.util.GameParameters;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BotNoob extends Bot {
    private List<Action> possibleActions;
    private Tile currentTile;
    private int randomNum;
    private Action action;
    private Game game;
    private Player oppositePlayer;

    public BotNoob(int playerId, int x, int y) {
        super(playerId, x, y);
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(BotNoob.class);

    @Override
    public void act(Game game) {
        this.game = game;
        oppositePlayer = game.getOppositePlayer();
        currentTile = getCurrentTile(game);
        possibleActions = getAllPossibleMoves();
        setRandomNum();
        // randomNum lies in [0, size), so get stays in range whenever the list is non-empty.
        action = possibleActions.size() > 0 ? possibleActions.get(randomNum) : new SkipATurn();
        action.setGame(game).setPlayer(this);
        action.doAction();
    }

    private List<Action> getAllPossibleMoves() {
        // Reset each turn, because getPossibleMovesInDirection appends to this field instead of
        // returning a list.
        possibleActions = new ArrayList<>();

        for (Direction direction : Direction.values()) {
            getPossibleMovesInDirection(direction);
        }
        return possibleActions;
    }

    private void getPossibleMovesInDirection(Direction direction) {
        int distance = 1;
        int energy = getEnergy();
        Tile neighbour = currentTile.getNeighbourAtDirection(direction);
        boolean isHole = neighbour != null && neighbour.isHole();
        // The walk ends at the map edge, a hole, either player's tile, a pond, or when energy
        // drops below MOVE_COST. With energy 25 and a cost of 10, only distances 1 and 2 are added
        // (25 to 15 to 5).
        while (neighbour != null && !isHole && !isOnTile(neighbour) && !oppositePlayer.isOnTile(neighbour) && energy >= GameParameters.MOVE_COST
                && neighbour.getTileContent().getItemType() !=  ItemType.POND) {
            possibleActions.add(new Move(distance, direction));
            distance++;
            energy -= GameParameters.MOVE_COST;
            neighbour = neighbour.getNeighbourAtDirection(direction);
            isHole = neighbour != null && neighbour.isHole();
        }
    }

    private void setRandomNum() {
        randomNum = (int) (Math.random() * possibleActions.size());
    }

    private Tile getCurrentTile(Game game) {
        Tile currentTile = game.getMap().getTiles()[getX()][getY()];
        if (currentTile == null) {
            throw new IllegalStateException("Current tile is null");
        }
        return currentTile;
    }

    private void setNextPlayer(Game game) {
        // While the opponent is frozen the turn stays with this bot; otherwise it passes to
        // whichever player id is not this bot's.
        if (game.getOppositePlayer().getTurnsFrozen() > 0) return;
        if (getPlayerId() == game.getPlayer1().getPlayerId()) {
            game.setCurrentPlayerIdAndCheckIfSomebodyLostOrWon(game.getPlayer2().getPlayerId());
        } else {
            game.setCurrentPlayerIdAndCheckIfSomebodyLostOrWon(game.getPlayer1().getPlayerId());
        }
    }
}
