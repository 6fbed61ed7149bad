package com.nordelix.demo.logic.action;

import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.util.GameParameters;

/**
 * Makes honey on the bee's own hive, as much as asked and as the nectar allows.
 */
public class ConvertNectarToHoney extends Action {

    private final int amountOfHoneyToMake;

    public ConvertNectarToHoney(int amountOfHoneyToMake) {
        this.amountOfHoneyToMake = amountOfHoneyToMake;
    }

    @Override
    protected void execute(Player opponent) {
        // For example, 40 nectar and 4 honey asked make 2 honey.
        int honey = Math.min(amountOfHoneyToMake, player.getNectar() / GameParameters.NECTAR_TO_HONEY_RATIO);
        // Only on the bee's own hive; a request of zero or less, or nectar below one honey's
        // worth, also gives MOVE_IMPOSSIBLE.
        if (player.getX() != player.getHiveX() || player.getY() != player.getHiveY() || honey <= 0) {
            player.setExecutedAction(ExecutedAction.MOVE_IMPOSSIBLE);
            return;
        }
        // Only whole honey's worth of nectar is taken; any remainder stays with the bee.
        player.addNectar(-honey * GameParameters.NECTAR_TO_HONEY_RATIO);
        player.addHoney(honey);
        player.addScore(honey * GameParameters.SCORE_POINTS_PER_HONEY_GAINED);
        player.setExecutedAction(ExecutedAction.CONVERT_NECTAR_TO_HONEY);
    }
}
