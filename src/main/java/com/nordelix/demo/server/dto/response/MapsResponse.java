/*
 * Wraps a list of maps in one response object, storing and returning the list as given.
 */
package com.nordelix.demo.server.dto.response;

import com.nordelix.demo.logic.map.Map;

import java.util.List;

public class MapsResponse {

    private final List<Map> maps;

    public MapsResponse(List<Map> maps) {
        this.maps = maps;
    }

    public List<Map> getMaps() {
        return maps;
    }
}
