/*
 * Spring configuration that registers two WebSocket endpoints: the main game handler at /aibg,
 * passed through the interceptor, and the skin handler at aibgSkins, with any origin allowed on
 * both.
 */
package com.nordelix.demo.server.config;

import com.nordelix.demo.server.websocket.MyWebSocketHandler;
import com.nordelix.demo.server.websocket.WebSocketInterceptor;
import com.nordelix.demo.server.websocket.iconWebSocket.SkinWebSocketHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;

@Configuration
@EnableWebSocket
public class WebSocketConfig implements WebSocketConfigurer{

    @Autowired
    private WebSocketInterceptor interceptor;

    @Autowired
    private MyWebSocketHandler myWebSocketHandler;

    @Autowired
    private SkinWebSocketHandler skinWebSocketHandler;

    @Override
    public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
        // The interceptor is attached only to this endpoint, so handshakes on the skin endpoint do
        // not pass through it.
        registry.addHandler(myWebSocketHandler,"/aibg")
                .setAllowedOrigins("*")
                .addInterceptors(interceptor);

        registry.addHandler(skinWebSocketHandler,"aibgSkins")
                .setAllowedOrigins("*");
    }
}
