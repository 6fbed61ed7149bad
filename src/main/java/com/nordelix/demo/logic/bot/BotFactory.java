/*
 * Builds a bot for a given difficulty, placing it at the given coordinates with
 * GameParameters.BOT_ID as its player id; MEDIUM yields a BotMedium.
 */
package com.nordelix.demo.logic.bot;

import com.nordelix.demo.logic.util.GameParameters;

public class BotFactory {

    public Bot getBot(BotDifficulty botDifficulty, int x, int y) {
        return switch (botDifficulty) {
            case EASY -> new BotHard(GameParameters.BOT_ID, x, y);
            case MEDIUM -> new BotMedium(GameParameters.BOT_ID, x, y);
            case HARD -> new BotHard(GameParameters.BOT_ID, x, y);
            default -> throw new IllegalArgumentException("Bot difficulty not found");
        };
    }
}
