/*
 * Runs before each WebSocket handshake. It copies the gameId query parameter into the session
 * attributes as an Integer, and it never refuses a handshake.
 */
package com.nordelix.demo.server.websocket;

import java.util.Map;

import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.server.HandshakeInterceptor;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Puts the handshake's gameId query parameter into the session, where SocketService reads it; a
 * connection without one is still accepted.
 */
@Component
public class WebSocketInterceptor implements HandshakeInterceptor {

    @Override
    public boolean beforeHandshake(ServerHttpRequest request, ServerHttpResponse response,
                                   WebSocketHandler wsHandler, Map<String, Object> attributes) {
        // Only the first value is used when gameId repeats: ?gameId=7&gameId=9 stores 7.
        String gameId = UriComponentsBuilder.fromUri(request.getURI()).build().getQueryParams().getFirst("gameId");
        if (gameId != null) {
            // Integer.valueOf throws a NumberFormatException for a value that is not a whole
            // number, such as gameId=abc. In that case the method throws instead of returning
            // true.
            attributes.put("gameId", Integer.valueOf(gameId));
        }
        return true;
    }

    /**
     * Nothing is done after the handshake.
     */
    @Override
    public void afterHandshake(ServerHttpRequest request, ServerHttpResponse response,
                               WebSocketHandler wsHandler, Exception exception) {
    }
}
