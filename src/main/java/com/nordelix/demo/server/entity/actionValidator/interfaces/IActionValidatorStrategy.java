package com.nordelix.demo.server.entity.actionValidator.interfaces;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.action.Action;

/**
 * Readies an action for one game and player.
 */
public interface IActionValidatorStrategy {
    /**
     * The returned action may differ from the one given; the factory's returns the same one.
     */
    Action validateAction(Action action, Game game, Player player);
}
