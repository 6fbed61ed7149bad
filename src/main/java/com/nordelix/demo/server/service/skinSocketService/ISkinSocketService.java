/*
 * Contract for sending the list of unused skin ids to subscribed WebSocket sessions.
 */
package com.nordelix.demo.server.service.skinSocketService;

import java.util.List;

import org.springframework.web.socket.WebSocketSession;

public interface ISkinSocketService {
  void subscribe(WebSocketSession session);
  void unsubscribe(WebSocketSession session);
  void notifySubscribed(List<Integer> listOfUnusedSkins);
}
