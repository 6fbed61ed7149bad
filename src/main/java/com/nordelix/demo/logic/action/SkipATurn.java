/*
 * Skipping a turn adds REGENERATED_ENERGY_SKIP_A_TURN energy and counts the skip on the player. It
 * never records MOVE_IMPOSSIBLE.
 */
package com.nordelix.demo.logic.action;

import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.util.GameParameters;

public class SkipATurn extends Action {

    @Override
    protected void execute(Player opponent) {
        player.addEnergy(GameParameters.REGENERATED_ENERGY_SKIP_A_TURN);
        player.incrementNumOfSkipATurn();
        player.setExecutedAction(ExecutedAction.SKIP_A_TURN);
    }
}
