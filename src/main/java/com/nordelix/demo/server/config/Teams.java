/*
 * Holds the static registry of teams keyed by team id, filled once in the static initializer, with
 * lookup and update helpers. Every helper works on that one shared HashMap, and restoreTeams
 * replaces its contents in place, so references obtained earlier from getTeams stay pointed at the
 * live registry.
 */
package com.nordelix.demo.server.config;

import com.nordelix.demo.logic.util.GameParameters;
import com.nordelix.demo.server.entity.Team;

import java.io.Serializable;
import java.util.HashMap;

public class Teams implements Serializable {

    /*
    Lista timova. Key jeste id tima.
     */
    public static HashMap<Integer, Team> teams = new HashMap<>();

    static {
        // Each key equals the id given to its Team, so map keys and Team ids agree; a repeated key
        // would overwrite the earlier entry.
        teams.put(179380, new Team(179380, "INFTN"));
        teams.put(203820, new Team(203820, "INTelligence"));
        teams.put(382538, new Team(382538, "GLaDOS"));
        teams.put(491355, new Team(491355, "The Middlemen"));
        teams.put(540495, new Team(540495, "Infinity"));
        teams.put(665337, new Team(665337, "\u017euri8"));
        teams.put(713016, new Team (713016, "xepoju"));
        teams.put(818662, new Team (818662, "Byte me"));
        teams.put(515342, new Team (515342, "ClosedAI"));
        teams.put(784403, new Team (784403, "Team Alpha"));
        teams.put(685325, new Team (685325, "Team Beta"));
        teams.put(132485, new Team (132485, "Bageri"));

        teams.put(179381, new Team(179381, "INFTN 2"));
        teams.put(203821, new Team(203821, "INTelligence 2"));
        teams.put(382539, new Team(382539, "GLaDOS 2"));
        teams.put(491356, new Team(491356, "The Middlemen 2"));
        teams.put(540496, new Team(540496, "Infinity 2"));
        teams.put(665338, new Team(665338, "\u017euri8 2"));
        teams.put(713017, new Team (713017, "xepoju 2"));
        teams.put(818663, new Team (818663, "Byte me 2"));
        teams.put(515343, new Team (515343, "ClosedAI 2"));
        teams.put(784404, new Team (784404, "Team Alpha 2"));
        teams.put(685326, new Team (685326, "Team Beta 2"));
        teams.put(132486, new Team (132486, "Bageri 2"));
        teams.put(990955, new Team(990955, "Host Team"));
        // The only entry built with the three-argument constructor.
        teams.put(GameParameters.BOT_ID, new Team(GameParameters.BOT_ID, "Host Team BOT", 1));

    }

    /**
     * Returns null for an unknown id and otherwise echoes newName after setting it, letting
     * callers tell a missing team from a success.
     */
    public static String changeTeamName(Integer teamId, String newName) {
        if(teams.get(teamId) == null) return null;
        teams.get(teamId).setTeamName(newName);
        return newName;
    }

    /**
     * Unknown ids are ignored with no result, unlike changeTeamName; the Skins lists are not
     * consulted or updated here.
     */
    public static void changeTeamSkin(Integer teamId, Integer newSkin) {
        if(teams.get(teamId) == null) return;
        teams.get(teamId).setSkin(newSkin);
    }

    /**
     * Returns null for an unknown id; otherwise the stored Team itself, so changes to it change
     * the registry.
     */
    public static Team getTeam(Integer teamId) {
        return teams.get(teamId);
    }

    public static String getTeamNameById(Integer teamId) {
        if(teams.get(teamId) == null) return null;
        return teams.get(teamId).getTeamName();
    }

    public static Integer getTeamSkinById(Integer teamId) {
        if(teams.get(teamId) == null) return null;
        return teams.get(teamId).getSkin();
    }

    /**
     * Returns the live registry, not a copy, so callers' edits change it directly.
     */
    public static HashMap<Integer, Team> getTeams() {
        return teams;
    }

    /**
     * The parameter shadows the static field, so getTeams() is used to reach the registry;
     * clearing first drops teams missing from the argument, and passing the registry itself leaves
     * it empty.
     */
    public static void restoreTeams(HashMap<Integer, Team> teams) {
        getTeams().clear();
        getTeams().putAll(teams);
    }


}
