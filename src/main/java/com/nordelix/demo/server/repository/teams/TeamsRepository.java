/*
 * Writes the shared team table from Teams to a single JSON file, Teams.teams, in a configured
 * directory, and restores it as a map from id to team. Errors are printed to standard output
 * instead of thrown. saveTeams reports failure as false and restoreTeams as null, which also
 * covers a file that does not exist yet.
 */
package com.nordelix.demo.server.repository.teams;

import com.nordelix.demo.server.config.Teams;
import com.nordelix.demo.server.entity.Team;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class TeamsRepository implements ITeamsRepository {

    private ObjectMapper mapper = new ObjectMapper();
    private final File rootFile;

    /**
     * Reads the directory from the teams.location property and creates it, with any parents, if it
     * is missing.
     */
    public TeamsRepository(@Value("${teams.location}") String fileLocation) {
        rootFile = new File(fileLocation);
        if(!rootFile.exists()){
            rootFile.mkdirs();
        }
    }

    @Override
    public boolean saveTeams(){
        File file = new File(rootFile, "Teams.teams");
        try {
            System.out.println(file.getAbsolutePath());
            try (OutputStream out = Files.newOutputStream(file.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                    StandardOpenOption.TRUNCATE_EXISTING )) {
                // Each save writes the whole map and truncates the previous file, so no older
                // entries survive.
                out.write(mapper.writeValueAsBytes(Teams.getTeams()));
            }
            return true;
        } catch (IOException e) {
            System.out.println("Unable to save skins ");
            System.out.println(Arrays.toString(e.getStackTrace()));
            return false;
        }
    }

    @Override
    public HashMap<Integer, Team> restoreTeams() {
        File entityFile = new File(rootFile ,"Teams.teams");
        // The TypeReference keeps the generic key and value types, so Jackson builds Team objects
        // under Integer keys instead of plain maps under string keys.
        TypeReference<HashMap<Integer,Team>> typeRef
                = new TypeReference<HashMap<Integer,Team>>() {};
        try {
            return mapper.readValue(entityFile, typeRef);
        } catch (IOException e) {
            System.out.println("Unable to get teams");
            System.out.println(e.getMessage());
            return null;
        }
    }
}
