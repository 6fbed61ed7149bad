/*
 * Runs one repeating timer per game on a shared pool of eight threads. The timer first runs a
 * PlayerChanger after MOVE_TIMEOUT_DELAY seconds and then every MOVE_TIMEOUT seconds. startTimer
 * and stopTimer are synchronized and share the map from game id to pending task, so each game has
 * at most one timer. That timer must be stopped before a new one with other player ids can start.
 */
package com.nordelix.demo.server.service.currentPlayerChanger;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.util.GameParameters;
import com.nordelix.demo.server.entity.playerChanger.IPlayerChangerListener;
import com.nordelix.demo.server.entity.playerChanger.PlayerChanger;

import java.util.Hashtable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Service;

@Service
public class CurrentPlayerChangerService implements ICurrentPlayerChangerService {

    private final Hashtable<Integer, ScheduledFuture<?>> scheduledFutureForGame;
    private final ScheduledExecutorService scheduler;

    public CurrentPlayerChangerService() {
        scheduledFutureForGame = new Hashtable<>();
        scheduler = Executors.newScheduledThreadPool(8);
    }

    @Override
    public synchronized void startTimer(Integer currentPlayerId, Integer oppositePlayerId,
                           IPlayerChangerListener playerChangerListener, Game game) {
        // A second start for the same game is ignored, which keeps the first timer and its player
        // ids.
        if (scheduledFutureForGame.get(game.getGameId()) != null) {
            return;
        }
        ScheduledFuture<?> scheduledFuture = scheduler.scheduleAtFixedRate(
                new PlayerChanger(currentPlayerId, oppositePlayerId, playerChangerListener),
                GameParameters.MOVE_TIMEOUT_DELAY, GameParameters.MOVE_TIMEOUT, TimeUnit.SECONDS
        );
        scheduledFutureForGame.put(game.getGameId(), scheduledFuture);
    }

    @Override
    public synchronized void stopTimer(Integer gameId) {
        if (scheduledFutureForGame.get(gameId) == null) {
            return;
        }
        // cancel(true) also interrupts a run that is in progress. Removing the entry afterwards
        // lets startTimer schedule this game again.
        scheduledFutureForGame.get(gameId).cancel(true);
        scheduledFutureForGame.remove(gameId);
    }
}
