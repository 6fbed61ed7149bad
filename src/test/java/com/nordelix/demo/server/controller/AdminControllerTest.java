/*
 * Drives the admin endpoints over HTTP through the inherited server helpers, checking map
 * switching, reading, renaming, saving and restoring teams, and refusal of a skin another team
 * already holds.
 */
package com.nordelix.demo.server.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordelix.demo.ServerTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class AdminControllerTest extends ServerTest {

    @Test
    void changeMapChangesTheCurrentMap() {
        // The default map is expected to be the one of height 27, and two maps are listed.
        assertTrue(get("/currentMap").getBody().contains("\"height\":27"));
        assertEquals(2, rest.getForObject("/maps", JsonNode.class).get("maps").size());

        get("/changeMap?mapId=2");
        // The finally step switches back to map 1, so later tests on the same running server still
        // see the default map.
        try {
            assertTrue(get("/currentMap").getBody().contains("\"height\":9"));
        } finally {
            get("/changeMap?mapId=1");
        }
    }

    @Test
    void teamsAreReadChangedSavedAndRestored() {
        assertTrue(get("/getTeams").getBody().contains("{\"teamId\":818662,\"teamName\":\"Byte me\",\"skin\":null}"));
        // The team info is a hand-built string, spaced unlike the JSON of /getTeams, so it is
        // compared whole; an unknown team id answers 400.
        assertEquals("{\"teamName\": \"Byte me\", \"skinId\": null}", get("/getTeamInfo?teamId=818662").getBody());
        assertEquals(400, get("/getTeamName?teamId=1").getStatusCode().value());

        // Saving first lets /restoreTeams bring back the name that the rename replaced.
        assertEquals(200, get("/saveTeams").getStatusCode().value());
        get("/changeTeamName?teamId=818662&teamName=Renamed");
        assertEquals("Renamed", get("/getTeamName?teamId=818662").getBody());
        assertTrue(get("/restoreTeams").getBody().contains("Byte me"));
        assertEquals("Byte me", get("/getTeamName?teamId=818662").getBody());
    }

    @Test
    void aTakenSkinIsRefused() {
        assertEquals("11", get("/changeTeamSkin?teamId=515342&skin=11").getBody());
        assertEquals("11", get("/getTeamSkin?teamId=515342").getBody());
        // Skin 11 stays with team 515342, so a second team asking for it gets 400.
        assertEquals(400, get("/changeTeamSkin?teamId=515343&skin=11").getStatusCode().value());
    }
}
