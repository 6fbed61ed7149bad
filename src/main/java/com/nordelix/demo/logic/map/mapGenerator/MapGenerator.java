/*
 * Builds a fresh map by taking the currently selected configured map, creating its tiles, then
 * connecting them in that order.
 */
package com.nordelix.demo.logic.map.mapGenerator;

import com.nordelix.demo.logic.map.Map;
import com.nordelix.demo.server.config.Maps;

public class MapGenerator {

    public static Map makeMap() {
        Map map = Maps.getCurrentMap();

        map.makeUnconnectedTiles();
        map.connectTiles();

        return map;
    }
}
