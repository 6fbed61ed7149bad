package com.nordelix.demo.logic.bot;

import com.nordelix.demo.logic.action.Action;

/**
 * One choice of BotHard: an action and its weight, the int the choices are sorted on.
 */
class MoveAction {

    private final Action action;
    private final int distance;

    MoveAction(Action action) {
        this(action, 0);
    }

    MoveAction(Action action, int distance) {
        this.action = action;
        this.distance = distance;
    }

    public Action getAction() {
        return action;
    }

    public int getDistance() {
        return distance;
    }
}
