/*
 * Admin operations over the shared map, team and skin registries held as static state in Maps,
 * Teams and Skins. Team data is saved and restored through ITeamsRepository. Restoring marks each
 * restored skin as taken in Skins. A skin change first reserves the skin in Skins, then updates
 * the team, sends the unused-skin list to SkinSocketService subscribers and saves the teams.
 */
package com.nordelix.demo.server.service.gameServices;

import com.nordelix.demo.logic.map.Map;
import com.nordelix.demo.logic.map.mapGenerator.MapGenerator;
import com.nordelix.demo.server.config.Maps;
import com.nordelix.demo.server.config.Skins;
import com.nordelix.demo.server.config.Teams;
import com.nordelix.demo.server.entity.Team;
import com.nordelix.demo.server.repository.teams.ITeamsRepository;
import com.nordelix.demo.server.service.skinSocketService.SkinSocketService;
import com.fasterxml.jackson.core.io.JsonStringEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminService {

    @Autowired
    private ITeamsRepository teamsRepository;

    @Autowired
    private SkinSocketService skinSocketService;

    /**
     * Builds a new map with MapGenerator on each call instead of reading an entry of Maps.
     */
    public Map getCurrentMap() {
        return MapGenerator.makeMap();
    }

    public void changeMap(int mapId) {
        Maps.setCurrentMap(mapId);
    }

    public List<Map> getMaps() {
        // Copying into a new list means callers can add or remove entries without touching
        // Maps.maps; the Map objects themselves are not copied.
        return new ArrayList<>(Maps.maps.values());
    }

    /**
     * Returns null when the repository reports a failed save, otherwise the result of
     * Teams.getTeams.
     */
    public HashMap<Integer, Team> saveTeams() {
        if (teamsRepository.saveTeams())
            return Teams.getTeams();
        return null;
    }

    public HashMap<Integer, Team> restoreTeams() {
        // Null here means nothing was restored, and it is passed straight back to the caller.
        HashMap<Integer, Team> teams = teamsRepository.restoreTeams();
        if (teams != null) {
            Teams.restoreTeams(teams);
            // Restored skins must be marked occupied so they are not offered as free; teams with a
            // null skin are skipped.
            teams.forEach((k, v) -> {
                if (v.getSkin() != null)
                    Skins.occupySkin(v.getSkin());
            });
        }
        return teams;
    }

    /**
     * Returns null for an unknown team id before any name or skin lookup.
     */
    public String getTeamInfo(Integer teamId){
        if(Teams.getTeam(teamId) == null)
            return null;
        String teamName = Teams.getTeamNameById(teamId);
        Integer teamSkin = Teams.getTeamSkinById(teamId);
        // Hand-built JSON, with the team name escaped. A team with no skin yields "skinId": null.
        return "{\"teamName\": \"" + new String(JsonStringEncoder.getInstance().quoteAsString(teamName)) + "\", \"skinId\": " + teamSkin +"}";
    }

    public String changeTeamName(Integer teamId, String teamName){
        return Teams.changeTeamName(teamId, teamName);
    }

    public List<Team> getTeams() {
        return new ArrayList<>(Teams.getTeams().values());
    }

    public String getTeamName(Integer teamId) {
        if (Teams.getTeam(teamId) == null)
            return null;
        return Teams.getTeamNameById(teamId);
    }

    public Integer getTeamSkin(Integer teamId) {
        return Teams.getTeamSkinById(teamId);
    }

    /**
     * Returns null for an unknown team or when Skins refuses the skin. A team with no skin
     * occupies the new one; a team with a skin swaps through changeSkin. Teams is updated only
     * after the skin is accepted, and before saveTeams, so the saved data includes the new skin.
     * The boolean from saveTeams is ignored.
     */
    public Integer changeTeamSkin(Integer teamId, Integer newSkin) {
        if (Teams.getTeam(teamId) == null) {
            return null;
        }
        Integer oldSkin = Teams.getTeamSkinById(teamId);

        if (oldSkin == null) {
            if(!Skins.occupySkin(newSkin))
                return null;
        } else {
            if (!Skins.changeSkin(oldSkin, newSkin))
                return null;
        }
        Teams.changeTeamSkin(teamId, newSkin);
        skinSocketService.notifySubscribed(Skins.listOfUnusedSkins);
        saveTeams();
        return newSkin;
    }
}
