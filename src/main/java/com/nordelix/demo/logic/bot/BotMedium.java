/*
 * Medium-difficulty bot, built with the shared bot name and skin through Bot's constructor.
 */
package com.nordelix.demo.logic.bot;

import com.nordelix.demo.logic.Game;

public class BotMedium extends Bot {

    public BotMedium(int botId, int x, int y) {
        super(botId, x, y);
    }

    @Override
    public void act(Game game) {
    }
}
