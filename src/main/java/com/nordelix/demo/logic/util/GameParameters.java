/*
 * Holds game-wide constants for energy, nectar, boosters, scoring, turn limits and bot weights,
 * plus one mutable animation scale factor. Animation durations are not stored but computed on each
 * call from that factor and the tile size, so a new factor set through the setter affects every
 * later getAnimationDuration call.
 */
package com.nordelix.demo.logic.util;

import com.nordelix.demo.logic.bot.BotDifficulty;

public class GameParameters {

    /**
     * Used by Maps as the initial currentMap; Maps registers ids 1 and 2, so this selects the
     * larger grid.
     */
    public static final int DEFAULT_MAP_ID = 1;

    public static final int REGENERATED_ENERGY = 0;
    public static final int ENERGY_POINTS = 0;

    /**
     * Teams uses this same value as both the map key and the team id of its bot entry.
     */
    public static final int BOT_ID = 10;
    public static final String BOT_NAME = "AIBG NS BOT";

    public static final BotDifficulty DEFAULT_TRAIN_BOT_DIFFICULTY = BotDifficulty.EASY;

    public static final int INITIAL_ENERGY = 100;
    public static final int MAX_ENERGY = 100;
    public static final int INITIAL_NECTAR = 0;
    public static final int MAX_NECTAR = 100;
    public static final int MOVE_TIMEOUT = 5000000;
    public static final int MOVE_TIMEOUT_DELAY = 5000000;


    //spawning spots
    public static final int DEFAULT_PLAYER_SPOT = 1;

    /*
    BOOSTER SETTINGS
     */
    public static final int CHERRY_BLOSSOM_NECTAR = 15;
    public static final int ROSE_NECTAR = 30;
    public static final int LILAC_NECTAR = 45;
    public static final int SUNFLOWER_NECTAR = 60;
    public static final int SUPER_HONEY_AMOUNT_OF_HONEY = 5;
    public static final int BOOSTER_ENERGY_20 = 20;
    public static final int BOOSTER_NECTAR_30_PCT = 30;
    public static final int BOOSTER_NECTAR_50_PCT = 50;
    public static final int BOOSTER_NECTAR_100_PCT = 100;

    //player skins
    public static final Integer PLAYER_ONE_SKIN = 1;
    public static final Integer PLAYER_TWO_SKIN = 2;

    public static final int NUMBER_OF_MAX_MOVES = 500;

    public static final double SCORE_POINTS_PER_NECTAR_GAINED = 1;
    public static final double SCORE_POINTS_PER_ENERGY_GAINED = 1;
    public static final int SCORE_POINTS_PER_HONEY_GAINED = 30;
    public static final int SCORE_POINTS_PER_USED_FREEZE = 100;

    public static final int HALF_ENERGY_SCORE_POINTS = 50;
    public static final int HONEY_POINTS = 30;
    public static final int ALIVE_BEE_POINTS = 50;

    public static final int MOVE_COST = 2;
    public static final int REGENERATED_ENERGY_SKIP_A_TURN = 5;
    public static final int NUMBER_OF_SKIPPED_TURNS_ALLOWED = 3;
    public static final int NUMBER_OF_SKIP_A_TURN_ACTION_ALLOWED = 150;

    public static final int RESPONSE_DELAY = 8000;
    public static final int HONEY_CONVERSION_DELAY = 0;
    public static final int NECTAR_TO_HONEY_RATIO = 20;
    public static final int NECTAR_TO_ENERGY_RATIO = 2;
    public static final int FREEZE_NUMBER_OF_TURNS = 3;

    public static final int TILE_SIZE = 69;

    /**
     * The only non-final field here, shared by every caller of getAnimationDuration.
     */
    public static double ANIMATION_DURATION_SCALE_FACTOR = 1;

    /**
     * Stores the value with no range check; a factor of 0 makes every duration 0, and a negative
     * factor makes them negative.
     */
    public static void setAnimationDurationScaleFactor(double animationDurationScaleFactor) {
        ANIMATION_DURATION_SCALE_FACTOR = animationDurationScaleFactor;
    }

    /**
     * Multiplies a per-key constant by the scale factor and TILE_SIZE, then the int cast truncates
     * toward zero; at factor 1, FADE_UP_TWEEN_DURATION gives 3.6 * 69 = 248.4, returned as 248.
     */
    public static int getAnimationDuration(AnimationDurations animationDuration) {
        switch (animationDuration) {
            case FADE_UP_TWEEN_DURATION:
                return (int) (3.6 * ANIMATION_DURATION_SCALE_FACTOR * TILE_SIZE);
            case DURATION_PER_TILE_FLYOVER:
                // At factor 1 this is 1.73 * 69 = 119.37, returned as 119.
                return (int) (1.73 * ANIMATION_DURATION_SCALE_FACTOR * TILE_SIZE);
            case IMPOSSIBLE_ACTION_ANIMATION_DURATION:
                // At factor 1 this is 4.0 * 69 = 276.
                return (int) (4.0 * ANIMATION_DURATION_SCALE_FACTOR * TILE_SIZE);
            // These three keys share one multiplier: 7.2 * 69 = 496.8 at factor 1, returned as
            // 496.
            case SCALE_UP_OR_DOWN_TWEEN_DURATION:
            case SKIP_A_TURN_TWEEN_DURATION:
            case DELAY_AFTER_PLAYER_ANIMATION:
                return (int) (7.2 * ANIMATION_DURATION_SCALE_FACTOR * TILE_SIZE);
            case WAIT_TIME_AFTER_MOVE:
                // The only case that ignores TILE_SIZE: 200 at factor 1, 100 at factor 0.5.
                return (int) (200 * ANIMATION_DURATION_SCALE_FACTOR);
            default:
                // Returned for any constant not listed above; every current enum constant has a
                // case.
                return 0;
        }
    }

    /*
    WEIGHTS FOR WEIGHT FUNCTION
     */
    public static final int CHERRY_BLOSSOM_WEIGHT = 1500;
    public static final int ROSE_WEIGHT = 3000;
    public static final int LILAC_WEIGHT = 4500;
    public static final int SUNFLOWER_WEIGHT = 6000;
    public static final int ENERGY_WEIGHT = 200;
    public static final int MINUS_FIFTY_PCT_WEIGHT = 5000;
    public static final int SUPER_HONEY_WEIGHT = 7000;
    public static final int FREEZE_WEIGHT = 12000;
    public static final double HIVE_WEIGHT = 30000;
    public static final int THREATENED_WEIGHT = 1000;
    public static final int HARD_BOT_MAX_HONEY = 4;
}
