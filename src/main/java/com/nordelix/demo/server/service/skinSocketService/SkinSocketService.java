/*
 * Keeps open WebSocket sessions keyed by session id and broadcasts the list of unused skin ids to
 * them as JSON. subscribe stores a session and immediately sends it the current
 * Skins.listOfUnusedSkins, so a new client has the list without waiting for a broadcast.
 * notifySubscribed sends a given list to every stored session. All three methods lock the service
 * instance, so the HashMap is never changed while it is being iterated.
 */
package com.nordelix.demo.server.service.skinSocketService;

import com.nordelix.demo.server.config.Skins;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

@Service
public class SkinSocketService implements ISkinSocketService {

  /**
   * Keyed by session id, so subscribing the same session twice keeps one entry.
   */
  private final HashMap<String, WebSocketSession> sessions = new HashMap<>();

  private final ObjectMapper mapper = new ObjectMapper();

  @Override
  public synchronized void subscribe(WebSocketSession session) {
    sessions.put(session.getId(), session);

    try {
      session.sendMessage(new TextMessage(mapper.writeValueAsString(Skins.listOfUnusedSkins)));
    } catch (IOException e) {
      // A failed send is only printed; the session stays registered.
      e.printStackTrace();
    }
  }

  @Override
  public synchronized void unsubscribe(WebSocketSession session) {
    sessions.remove(session.getId());
  }

  @Override
  public void notifySubscribed(List<Integer> listOfUnusedSkins) {
    synchronized (this) {
      for (var client : sessions.entrySet()) {
        try {
          // The list is serialized once per session, and a failing session does not stop delivery
          // to the rest.
          client.getValue().sendMessage(new TextMessage(mapper.writeValueAsString(listOfUnusedSkins)));
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
