/*
 * Storage contract for saving finished game entities and loading one back by id.
 */
package com.nordelix.demo.server.repository.gameFinished;

import com.nordelix.demo.server.dao.GameEntity;

public interface IGameFinishedRepository {

    void saveGame(GameEntity game);

    GameEntity getGameById(int gameId);
}
