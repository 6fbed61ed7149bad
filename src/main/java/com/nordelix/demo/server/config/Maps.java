/*
 * Keeps a static registry of template maps keyed by id and the id of the selected one. Both grids
 * are wrapped into Map objects in the static initializer, and getCurrentMap hands back cloneMap()
 * of the selected entry instead of the stored reference.
 */
package com.nordelix.demo.server.config;

import com.nordelix.demo.logic.map.Map;
import com.nordelix.demo.logic.util.GameParameters;

import java.util.HashMap;

public class Maps {

    public static HashMap<Integer, Map> maps = new HashMap<>();
    /**
     * Starts at the default id; setCurrentMap only changes it to an id present in maps.
     */
    public static int currentMap = GameParameters.DEFAULT_MAP_ID;


    /**
     * Grid of integer tile codes, 27 rows of 9 columns, registered as map id 1.
     */
    static int[][] devLargeMap = {
        {  5,  6,  4,  2,  3,  2,  6,  3,  6},
        {  0, 10,  2,  0,  1,  2,  0,  4,  7},
        {  2,  2,  3,  3,  9,  3, 13,  6,  6},
        {  1,  6,  1,  2,  3,  2,  2,  6,  7},
        {  0,  3,  6,  2,  1,  6,  2,  1,  0},
        {  0,  0,  0,  3,  2,  0,  4,  3,  7},
        {  4,  1,  0,  3,  1,  2,  1,  0,  0},
        {  2,  2,  6,  3,  0,  2,  2,  3,  7},
        { 11,  0,  3,  1,  0,  3,  0,  0,  1},
        {  1,  2,  3,  0,  1,  8,  1, 11,  7},
        {  2,  2, 12,  0,  3,  2,  3,  1,  2},
        {  1,  0,  0,  6,  0,  0,  0,  3,  7},
        {  3,  2,  2,  0,  2,  4,  3,  1,  1},
        {  0,  1,  6,  3,  3,  6,  1,  0,  7},
        {  1,  1,  3,  4,  2,  0,  2,  2,  3},
        {  3,  0,  0,  0,  6,  0,  0,  1,  7},
        {  2,  1,  3,  2,  3,  0, 12,  2,  2},
        { 11,  1,  8,  1,  0,  3,  2,  1,  7},
        {  1,  0,  0,  3,  0,  1,  3,  0, 11},
        {  3,  2,  2,  0,  3,  6,  2,  2,  7},
        {  0,  0,  1,  2,  1,  3,  0,  1,  4},
        {  3,  4,  0,  2,  3,  0,  0,  0,  7},
        {  0,  1,  2,  6,  1,  2,  6,  3,  0},
        {  6,  2,  2,  3,  2,  1,  6,  1,  7},
        {  6,  6, 13,  3,  9,  3,  3,  2,  2},
        {  4,  0,  2,  1,  0,  2, 10,  0,  7},
        {  6,  3,  6,  2,  3,  2,  4,  6,  5}
    };

    /**
     * Grid of integer tile codes, 9 rows of 3 columns, registered as map id 2.
     */
    static int[][] devSmallMap = {
        {  5, 2, 8},
        {  1, 6, 7},
        {  0, 13, 4},
        {  3, 12, 7},
        {  11, 9, 11},
        {  12, 3, 7},
        {  4, 13, 0},
        {  6, 1,7},
        {  8,2, 5}
    };

    static {
        // Static initializers run in textual order, so both grid fields are already assigned when
        // these entries are built.
        maps.put(1, new Map(devLargeMap));
        maps.put(2, new Map(devSmallMap));
    }

    public Maps(){}


    public static Map getCurrentMap(){
        // Throws NullPointerException if currentMap has no entry, which can only arise when the
        // public fields are changed directly.
        return maps.get(currentMap).cloneMap();
    }

    public static void setCurrentMap(int currMap){
        // Unknown ids are ignored silently, keeping the previous selection; setCurrentMap(3)
        // leaves id 1 selected.
        if(maps.get(currMap) == null) return;
        currentMap = currMap;
    }


}
