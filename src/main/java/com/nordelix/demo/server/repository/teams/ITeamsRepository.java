/*
 * Contract to persist the team table and load it back, keyed by id.
 */
package com.nordelix.demo.server.repository.teams;

import com.nordelix.demo.server.entity.Team;

import java.util.HashMap;

public interface ITeamsRepository {
    boolean saveTeams();

    HashMap<Integer, Team> restoreTeams();
}
