/*
 * Opens client WebSocket sessions to the server and checks what it pushes: a watched game on
 * connect and after each action, and the list of free skins on connect and after a skin change.
 * Received payloads go into a queue so the test thread can wait for them in order.
 */
package com.nordelix.demo.server.websocket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordelix.demo.ServerTest;

import jakarta.websocket.ContainerProvider;
import jakarta.websocket.WebSocketContainer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;

class WebSocketTest extends ServerTest {

    /**
     * Filled on the client's receiving thread and drained by the test thread, so a blocking queue
     * carries messages between them.
     */
    private final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

    private WebSocketSession connect(String path) throws Exception {
        // A game of the large map is longer than the client's default buffer of 8 KB.
        WebSocketContainer container = ContainerProvider.getWebSocketContainer();
        // 1 << 16 raises the limit to 65536.
        container.setDefaultMaxTextMessageBufferSize(1 << 16);
        return new StandardWebSocketClient(container).execute(new TextWebSocketHandler() {
            @Override
            protected void handleTextMessage(WebSocketSession session, TextMessage message) {
                messages.add(message.getPayload());
            }
        }, "ws://localhost:8080" + path).get(5, TimeUnit.SECONDS);
    }

    private String nextMessage() throws InterruptedException {
        // Returns null if nothing arrives within five seconds, which makes the caller's contains
        // or matches call throw and fail the test.
        return messages.poll(5, TimeUnit.SECONDS);
    }

    @Test
    void aWatcherGetsTheGameOnConnectAndAfterEveryChange() throws Exception {
        int gameId = post("/train/makeGame", "{\"playerId\":179381,\"playerSpot\":1}").getBody().get("gameId").asInt();
        try (WebSocketSession session = connect("/aibg?gameId=" + gameId)) {
            assertTrue(nextMessage().contains("\"gameId\":" + gameId + ",\"player1\""));

            post("/train/skipATurn", "{\"playerId\":179381,\"gameId\":" + gameId + "}");
            // The human's skip plus the bot's reply bring the count to 2, and the watcher is sent
            // the new state.
            assertTrue(nextMessage().contains("\"numOfMove\":2"));
        }
    }

    @Test
    void theFreeSkinsAreSentOnConnectAndAfterASkinChange() throws Exception {
        try (WebSocketSession session = connect("/aibgSkins")) {
            assertTrue(nextMessage().contains("9"));

            assertEquals(200, get("/changeTeamSkin?teamId=491355&skin=9").getStatusCode().value());
            // The word boundaries let numbers such as 19 or 90 through, while a standalone 9 fails
            // the check.
            assertFalse(nextMessage().matches(".*\\b9\\b.*"));
        }
    }
}
