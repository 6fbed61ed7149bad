/*
 * The validation entry point with a swappable strategy. validateAction returns the action to run
 * for the given game and player.
 */
package com.nordelix.demo.server.entity.actionValidator.interfaces;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.action.Action;

public interface IActionValidator {
    void setValidatorStrategy(IActionValidatorStrategy validatorStrategy);
    Action validateAction(Action action, Game game, Player player);
}
