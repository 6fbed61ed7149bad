/*
 * Ties each skin WebSocket session to SkinSocketService: subscribed when the connection opens,
 * unsubscribed when it closes.
 */
package com.nordelix.demo.server.websocket.iconWebSocket;

import com.nordelix.demo.server.service.skinSocketService.SkinSocketService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * Subscribes a session to the list of free skins while it is open.
 */
@Component
public class SkinWebSocketHandler extends TextWebSocketHandler {

    /**
     * Spring injects this field after construction.
     */
    @Autowired
    private SkinSocketService skinSocketService;

    @Override
    public void afterConnectionEstablished(WebSocketSession session) {
        skinSocketService.subscribe(session);
    }

    /**
     * Called for every close status, normal or abnormal, so unsubscribe runs each time a session
     * closes.
     */
    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
        skinSocketService.unsubscribe(session);
    }
}
