package com.nordelix.demo.server.entity.gameStopper;

/**
 * A game that tells its subscribed stopper when it is stopped.
 */
public interface IGameStopperSubject {
    void subscribe(IGameStopper gameStopper);
    /**
     * Passes the stop on to the stopper given to subscribe.
     */
    void stopGameNotification();
}
