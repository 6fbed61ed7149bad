/*
 * Admin HTTP GET endpoints for choosing the current map, listing maps, saving and restoring teams,
 * and reading or changing a team's name and skin. Each handler makes one call to the injected
 * AdminService and turns the result into a response. Where a handler checks the result, a null
 * value becomes an error status (404, 417, 204 or 400) and any other value is returned with 200.
 * The controller keeps no state of its own beyond the service reference.
 */
package com.nordelix.demo.server.controller;

import com.nordelix.demo.logic.map.Map;
import com.nordelix.demo.server.dto.response.MapsResponse;
import com.nordelix.demo.server.entity.Team;
import com.nordelix.demo.server.service.gameServices.AdminService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
public class AdminController {

    @Autowired
    private AdminService adminService;

    @GetMapping("currentMap")
    public ResponseEntity<Map> getMap() {
        // A null map means no map is currently selected, which the next branch reports as 404 with
        // an empty body.
        Map map = adminService.getCurrentMap();
        if (map == null) {
            return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
        }
        return new ResponseEntity<>(map, HttpStatus.OK);
    }

    @GetMapping("/changeMap")
    public ResponseEntity<String> changeMap(@RequestParam(name = "mapId") Integer mapId) {
        // The service result is not inspected, so any call that returns without throwing gets 200
        // and a fixed confirmation text.
        adminService.changeMap(mapId);
        return new ResponseEntity<>("Svaka cast, promenio si mapu", HttpStatus.OK);
    }

    @GetMapping("/maps")
    public ResponseEntity<MapsResponse> maps() {
        List<Map> maps = adminService.getMaps();
        // The list is wrapped in MapsResponse and always returned with 200, with no null or empty
        // check.
        return ResponseEntity.ok(new MapsResponse(maps));
    }

    @GetMapping("/saveTeams")
    public ResponseEntity<HashMap<Integer, Team>> saveTeams() {
        HashMap<Integer, Team> savedTeams = adminService.saveTeams();
        // A null result from saving is reported as 417 EXPECTATION_FAILED with no body.
        if (savedTeams == null) {
            return new ResponseEntity<>(null, HttpStatus.EXPECTATION_FAILED);
        }
        return new ResponseEntity<>(savedTeams, HttpStatus.OK);
    }

    @GetMapping("/restoreTeams")
    public ResponseEntity<HashMap<Integer, Team>> restoreTeams() {
        HashMap<Integer, Team> restoredTeams = adminService.restoreTeams();
        // A null result from restoring is reported as 204 NO_CONTENT, so an empty restore is not
        // treated as a client error.
        if (restoredTeams == null) {
            return new ResponseEntity<>(null, HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(restoredTeams, HttpStatus.OK);
    }

    @GetMapping("/getTeamInfo")
    public ResponseEntity<String> getTeamInfo(@RequestParam(name = "teamId") Integer teamId) {
        String message = adminService.getTeamInfo(teamId);
        // A null message is taken to mean the team id was not recognised, giving 400 with a fixed
        // text.
        if (message == null) {
            return new ResponseEntity<>("Poslat los Team Id", HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity<>(message, HttpStatus.OK);
    }

    @GetMapping("/changeTeamName")
    public ResponseEntity<String> changeTeamName(@RequestParam(name = "teamId") Integer teamId,
                                                                    @RequestParam(name = "teamName") String teamName) {
        // The returned name is used only as a null check; the success text is built from the
        // teamName request parameter, not from newName.
        String newName = adminService.changeTeamName(teamId, teamName);
        if (newName == null) {
            return new ResponseEntity<>("Poslat los ID", HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity<>("Novo ime tima je " + teamName, HttpStatus.OK);
    }

    @GetMapping("/getTeams")
    public ResponseEntity<List<Team>> getTeams() {
        List<Team> teams = adminService.getTeams();
        return new ResponseEntity<>(teams, HttpStatus.OK);
    }

    @GetMapping("/getTeamName")
    public ResponseEntity<String> getTeamName(@RequestParam(name = "teamId") Integer teamId) {
        String teamName = adminService.getTeamName(teamId);
        if (teamName == null) {
            return new ResponseEntity<>("Poslat los Team Id", HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity<>(teamName, HttpStatus.OK);
    }

    @GetMapping("/getTeamSkin")
    public ResponseEntity<String> getTeamSkin(@RequestParam(name = "teamId") Integer teamId) {
        Integer teamSkin = adminService.getTeamSkin(teamId);
        if (teamSkin == null) {
            return new ResponseEntity<>("Poslat los Team Id", HttpStatus.BAD_REQUEST);
        }
        // Concatenating with an empty string renders the Integer as decimal text, so a skin of 3
        // is sent as "3".
        return new ResponseEntity<>(teamSkin + "", HttpStatus.OK);
    }

    @GetMapping("/changeTeamSkin")
    public ResponseEntity<String> changeTeamSkin(@RequestParam(name = "teamId") Integer teamId,
                                                                    @RequestParam(name = "skin") Integer skin) {
        // Like changeTeamName, the result serves only as a null check, and the reply echoes the
        // requested skin value.
        Integer newSkin = adminService.changeTeamSkin(teamId, skin);
        if (newSkin == null) {
            return new ResponseEntity<>("Poslat los zahtev", HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity<>(skin + "", HttpStatus.OK);
    }

}
