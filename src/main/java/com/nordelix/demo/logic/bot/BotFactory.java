package com.nordelix.demo.logic.bot;

public class BotFactory {

    /**
     * Every bot gets player id 10; EASY and HARD both return a BotHard.
     */
    public Bot getBot(BotDifficulty botDifficulty, int x, int y) {
        return switch (botDifficulty) {
            case EASY -> new BotHard(10, x, y);
            case MEDIUM -> new BotMedium(10, x, y);
            case HARD -> new BotHard(10, x, y);
            default -> throw new IllegalArgumentException("Bot difficulty not found");
        };
    }
}
