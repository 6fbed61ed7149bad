/*
 * Keys naming each animation timing; GameParameters.getAnimationDuration turns each into an
 * integer scaled by the current factor.
 */
package com.nordelix.demo.logic.util;

public enum AnimationDurations {
    DURATION_PER_TILE_FLYOVER,
    FADE_UP_TWEEN_DURATION,
    SCALE_UP_OR_DOWN_TWEEN_DURATION,
    SKIP_A_TURN_TWEEN_DURATION,
    WAIT_TIME_AFTER_MOVE,
    DELAY_AFTER_PLAYER_ANIMATION,
    IMPOSSIBLE_ACTION_ANIMATION_DURATION
}
