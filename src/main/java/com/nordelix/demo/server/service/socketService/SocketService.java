/*
 * Keeps, for each game id, the WebSocket sessions watching that game, and pushes the game to them
 * as JSON text messages. A session names its game through its "gameId" attribute, which both
 * subscribe and unsubscribe read, so that attribute must be set before either call. Subscribing
 * sends the repository's current state of the game at once, and notifySubscribed later broadcasts
 * a given Game to every session in that game's list. Subscribe and unsubscribe lock the whole
 * service, while the broadcast locks only the per-game list.
 */
package com.nordelix.demo.server.service.socketService;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.server.repository.GamesRepository;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

@Service
public class SocketService implements ISocketService{

    private static final Logger LOGGER = LoggerFactory.getLogger(SocketService.class);

    /**
     * Maps a game id to its sessions. Each list is a synchronized list, so its own monitor can
     * guard the loop in notifySubscribed. Lists are only emptied, never removed from the map.
     */
    private final Hashtable<Integer, List<WebSocketSession>> subscriptions = new Hashtable<>();

    private final ObjectMapper objectMapper = new ObjectMapper();

    @Autowired
    private GamesRepository gamesRepository;

    @Override
    public synchronized void subscribe(WebSocketSession session) {
        // The attribute must hold an Integer or the cast throws ClassCastException. A session
        // without it is not subscribed at all.
        Integer gameId = (Integer) session.getAttributes().get("gameId");
        if (gameId == null) {
            return;
        }

        List<WebSocketSession> listOfExistingSubscriptions = subscriptions.computeIfAbsent(gameId,
                k -> Collections.synchronizedList(new ArrayList<>()));

        listOfExistingSubscriptions.add(session);

        LOGGER.info("Session: " + session.getId() + " , has subscribed for game: " + gameId);

        // The game is looked up again for the send. If it is absent, the session stays subscribed
        // and waits for the next broadcast.
        if (gamesRepository.getGameById(gameId) != null) {
            try {
                session.sendMessage(
                        new TextMessage(objectMapper.writeValueAsString(gamesRepository.getGameById(gameId))));

            } catch (IOException e) {
                LOGGER.error("Error during subscription of WebSocket", e);
            }
        }

    }

    @Override
    public synchronized void unsubscribe(WebSocketSession session) {
        Integer gameId = (Integer) session.getAttributes().get("gameId");
        if (gameId == null) {
            return;
        }

        List<WebSocketSession> listOfExistingSubscriptions = subscriptions.get(gameId);
        if (listOfExistingSubscriptions == null) {
            return;
        }

        listOfExistingSubscriptions.remove(session);

        LOGGER.info("Session: " + session.getId() + " , has unsubscribed for game: " + gameId);
    }

    @Override
    public void notifySubscribed(Game game) {
        Integer gameId = game.getGameId();
        if (gameId == null) {
            return;
        }

        List<WebSocketSession> listOfExistingSubscriptions = subscriptions.get(gameId);
        if (listOfExistingSubscriptions != null) {
            // Locks the list itself, as its add and remove do, because this method is not
            // synchronized on the service; without it, a subscribe or unsubscribe could change the
            // list mid-loop and throw ConcurrentModificationException.
            synchronized (listOfExistingSubscriptions) {
                for (WebSocketSession session : listOfExistingSubscriptions) {
                    try {
                        LOGGER.info("Session: " + session.getId() + " , is being sent the game: "+ gameId);
                        session.sendMessage(new TextMessage(objectMapper.writeValueAsString(game)));
                    } catch (IOException e) {
                        LOGGER.error("Error during notifying subscriptions", e);
                    }
                }
            }
        }
    }
}
