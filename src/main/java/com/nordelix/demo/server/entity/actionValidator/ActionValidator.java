/*
 * Passes validateAction to a strategy that can be swapped. setValidatorStrategy replaces it for
 * every later call. The class adds no checks of its own and returns whatever the strategy returns.
 */
package com.nordelix.demo.server.entity.actionValidator;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.server.entity.actionValidator.interfaces.IActionValidator;
import com.nordelix.demo.server.entity.actionValidator.interfaces.IActionValidatorStrategy;

/**
 * Hands every validation to the strategy set last.
 */
public class ActionValidator implements IActionValidator {

    /**
     * Not final, so setValidatorStrategy can swap it. If it is null, validateAction throws a
     * NullPointerException.
     */
    private IActionValidatorStrategy validatorStrategy;

    public ActionValidator(IActionValidatorStrategy validatorStrategy) {
        this.validatorStrategy = validatorStrategy;
    }

    @Override
    public void setValidatorStrategy(IActionValidatorStrategy validatorStrategy) {
        this.validatorStrategy = validatorStrategy;
    }

    @Override
    public Action validateAction(Action action, Game game, Player player) {
        return validatorStrategy.validateAction(action, game, player);
    }
}
