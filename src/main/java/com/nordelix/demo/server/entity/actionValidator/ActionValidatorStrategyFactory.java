package com.nordelix.demo.server.entity.actionValidator;

import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.server.entity.actionValidator.interfaces.IActionValidatorStrategy;

public class ActionValidatorStrategyFactory {

    /**
     * Every action, null included, gets the strategy that binds it to the game and the player.
     */
    public static IActionValidatorStrategy makeActionValidatorStrategy(Action action) {
        // setGame and setPlayer each return the action, so the lambda hands back that same action,
        // now bound.
        return (actionToValidate, game, player) -> actionToValidate.setGame(game).setPlayer(player);
    }
}
