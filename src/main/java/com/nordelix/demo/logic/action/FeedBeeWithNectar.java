/*
 * Lets a bee turn nectar into energy anywhere on the map. It takes the nectar asked for, but no
 * more than the bee holds, and adds energy at NECTAR_TO_ENERGY_RATIO. A request of zero or less,
 * or a bee with no nectar, records MOVE_IMPOSSIBLE.
 */
package com.nordelix.demo.logic.action;

import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.util.GameParameters;

/**
 * Turns nectar into energy anywhere on the map, at most the nectar the bee holds.
 */
public class FeedBeeWithNectar extends Action {

    private final int amountOfNectarToFeedWith;

    public FeedBeeWithNectar(int amountOfNectarToFeedWith) {
        this.amountOfNectarToFeedWith = amountOfNectarToFeedWith;
    }

    @Override
    protected void execute(Player opponent) {
        int nectar = Math.min(amountOfNectarToFeedWith, player.getNectar());
        if (nectar <= 0) {
            player.setExecutedAction(ExecutedAction.MOVE_IMPOSSIBLE);
            return;
        }
        player.addNectar(-nectar);
        // Integer division drops any remainder below one ratio, and that nectar is still spent. In
        // ActionTest, 30 nectar give 15 energy.
        player.addEnergy(nectar / GameParameters.NECTAR_TO_ENERGY_RATIO);
        player.setExecutedAction(ExecutedAction.FEED_BEE_WITH_NECTAR);
    }
}
