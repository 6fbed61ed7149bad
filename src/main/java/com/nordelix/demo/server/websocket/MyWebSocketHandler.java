/*
 * Ties each game WebSocket session to SocketService: the session is subscribed when the connection
 * opens and unsubscribed when it closes.
 */
package com.nordelix.demo.server.websocket;

import com.nordelix.demo.server.service.socketService.SocketService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * Subscribes a session to its game's updates while it is open.
 */
@Component
public class MyWebSocketHandler extends TextWebSocketHandler {

    /**
     * Spring injects this field after construction, so it is null until then.
     */
    @Autowired
    private SocketService socketService;

    @Override
    public void afterConnectionEstablished(WebSocketSession session) {
        socketService.subscribe(session);
    }

    /**
     * Runs for every close status, normal or not, so each closed session is unsubscribed.
     */
    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
        socketService.unsubscribe(session);
    }
}
