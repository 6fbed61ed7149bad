/*
 * Persists finished games with Jackson as JSON files named after their id, in a configured
 * directory, and reads them back. Errors are logged instead of thrown: saveGame gives the caller
 * no sign of failure, and getGameById returns null for a missing or unreadable file.
 */
package com.nordelix.demo.server.repository.gameFinished;

import com.nordelix.demo.server.dao.GameEntity;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class GameFinishedRepository implements IGameFinishedRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(GameFinishedRepository.class);
    ObjectMapper mapper = new ObjectMapper();
    private final File rootFile;

    /**
     * The directory comes from the file.location property and is created, with any parents, when
     * it is absent at startup.
     */
    public GameFinishedRepository(@Value("${file.location}") String fileLocation) {
        rootFile = new File(fileLocation);
        if(!rootFile.exists()){
            rootFile.mkdirs();
        }
    }

    @Override
    public void saveGame(GameEntity game){
        File file = new File(rootFile, game.getGameId() + ".game");
        try {
            LOGGER.info(file.getAbsolutePath());
            // CREATE with TRUNCATE_EXISTING overwrites an older file for the same id. For example,
            // saving game 4 twice leaves only the latest 4.game.
            try (OutputStream out = Files.newOutputStream(file.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                    StandardOpenOption.TRUNCATE_EXISTING )) {
                out.write(mapper.writeValueAsBytes(game));
            }
        } catch (IOException e) {
            LOGGER.error("Unable to save game: " + game.getGameId(), e);
        }
    }

    @Override
    public GameEntity getGameById(int gameId) {
        File entityFile = new File(rootFile ,gameId + ".game");
        try {
            return mapper.readValue(entityFile, GameEntity.class);
        } catch (IOException e) {
            LOGGER.error("Unable to save game: " + gameId, e);
            return null;
        }

    }
}
