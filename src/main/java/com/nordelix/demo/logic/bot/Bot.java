/*
 * Common base for computer players: each bot is a Player created with the shared bot name and
 * second-player skin, and each subclass chooses and performs its turn in act.
 */
package com.nordelix.demo.logic.bot;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.util.GameParameters;

public abstract class Bot extends Player {
    public Bot() {
    }

    public Bot(int playerId, int x, int y) {
        super(playerId, x, y, GameParameters.BOT_NAME, GameParameters.PLAYER_TWO_SKIN);
    }

    public abstract void act(Game game);
}
