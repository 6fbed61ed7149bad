/*
 * Game service contract: apply a player's action to a game and return the result, or force-stop a
 * game.
 */
package com.nordelix.demo.server.service.gameServices;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.server.exceptions.gameFinished.GameFinishedException;
import com.nordelix.demo.server.exceptions.gameNotFound.GameNotFoundException;
import com.nordelix.demo.server.exceptions.wrongGame.WrongGameException;
import com.nordelix.demo.server.exceptions.wrongTurnException.WrongTurnException;

public interface IGameService {

    /**
     * The first argument is the id of the player invoking the action.
     */
    Game doAction(Integer id, Integer gameId, Action action)
            throws GameNotFoundException, WrongGameException, WrongTurnException,
            GameFinishedException, InterruptedException;

    void stopGame(Integer gameId) throws GameFinishedException;
}
