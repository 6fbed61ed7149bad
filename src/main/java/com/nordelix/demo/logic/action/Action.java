package com.nordelix.demo.logic.action;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;

/**
 * One player's turn. The base class handles the turn around what each action does: it uses up a
 * turn of a frozen opponent, counts the move, and passes the turn on unless the opponent is still
 * frozen.
 */
public abstract class Action {

    protected Game game;
    protected Player player;

    public Action setGame(Game game) {
        this.game = game;
        return this;
    }

    public Action setPlayer(Player player) {
        this.player = player;
        return this;
    }

    /**
     * Order matters: the opponent thaws by one before execute, so a freeze set during this turn
     * keeps its full count.
     */
    public void doAction() {
        Player opponent = game.getOppositePlayerToPlayer(player);
        if (opponent.isFrozen()) {
            opponent.decreaseTurnsFrozen();
        }
        execute(opponent);
        // Counted for every action, impossible ones included.
        game.incrementNumOfMove();
        // A frozen opponent gives the player another turn; after a freeze of three, the freezing
        // player plays three more turns.
        Player nextPlayer = opponent.isFrozen() ? player : opponent;
        game.setCurrentPlayerIdAndCheckIfSomebodyLostOrWon(nextPlayer.getPlayerId());
    }

    /**
     * Changes the player, the opponent and the map; an action that cannot be done records
     * MOVE_IMPOSSIBLE instead.
     */
    protected abstract void execute(Player opponent);
}
