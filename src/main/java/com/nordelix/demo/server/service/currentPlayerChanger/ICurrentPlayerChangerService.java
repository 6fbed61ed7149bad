/*
 * Contract to start a recurring per-game timer for two player ids and a listener, and to stop that
 * timer by game id.
 */
package com.nordelix.demo.server.service.currentPlayerChanger;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.server.entity.playerChanger.IPlayerChangerListener;

public interface ICurrentPlayerChangerService {

    public void startTimer(Integer currentPlayerId, Integer oppositePlayerId, IPlayerChangerListener playerChangerListener, Game game);

    public void stopTimer(Integer gameId);
}
