package com.nordelix.demo.logic.action;

/**
 * What a player's last action turned out to be; the services time their response animations by it.
 */
public enum ExecutedAction {
    /**
     * MOVE_IMPOSSIBLE means nothing changed, though the turn still passes.
     */
    MOVE, MOVE_IMPOSSIBLE, MOVE_ON_POND, SKIP_A_TURN, CONVERT_NECTAR_TO_HONEY, FEED_BEE_WITH_NECTAR
}
