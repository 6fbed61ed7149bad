package com.nordelix.demo.logic.bot;

import com.nordelix.demo.logic.action.Action;

/**
 * One choice of BotHard: an action and its weight, the int the choices are sorted on.
 */
class MoveAction {

    private final Action action;
    private final int weight;

    /**
     * Gives the choice a weight of 0.
     */
    MoveAction(Action action) {
        this(action, 0);
    }

    MoveAction(Action action, int weight) {
        this.action = action;
        this.weight = weight;
    }

    public Action getAction() {
        return action;
    }

    public int getWeight() {
        return weight;
    }
}
