/*
 * Difficulty levels that BotFactory switches on to pick a bot class.
 */
package com.nordelix.demo.logic.bot;

public enum BotDifficulty {
    EASY, MEDIUM, HARD
}
