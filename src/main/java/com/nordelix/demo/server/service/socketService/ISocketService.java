/*
 * Contract for registering WebSocket sessions per game and pushing game updates to them.
 */
package com.nordelix.demo.server.service.socketService;

import com.nordelix.demo.logic.Game;

import org.springframework.web.socket.WebSocketSession;

public interface ISocketService {
    void subscribe(WebSocketSession session);
    void unsubscribe(WebSocketSession session);
    void notifySubscribed(Game game);
}
