package com.nordelix.demo.logic.bot;

import com.nordelix.demo.logic.Game;

public class BotMedium extends Bot {

    /**
     * This constructor calls no Player constructor with position, so the bot keeps Player's
     * default state.
     */
    public BotMedium(int botId, int x, int y) {
    }

    @Override
    public void act(Game game) {
    }
}
