/*
 * A team with an id, a name and an optional skin. The name and skin can be set after creation, but
 * the class offers no setter for the id.
 */
package com.nordelix.demo.server.entity;

/**
 * A team that may play; its id is the player id that its client sends.
 */
public class Team {

    private int teamId;
    private String teamName;
    /**
     * Boxed so that a team without a skin holds null, as the two-argument constructor leaves it.
     */
    private Integer skin;

    /**
     * Leaves the id at 0, and the name and skin null.
     */
    public Team() {
    }

    public Team(int teamId, String teamName) {
        this.teamId = teamId;
        this.teamName = teamName;
    }

    public Team(int teamId, String teamName, Integer skin) {
        this(teamId, teamName);
        this.skin = skin;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Integer getSkin() {
        return skin;
    }

    public void setSkin(Integer skin) {
        this.skin = skin;
    }
}
