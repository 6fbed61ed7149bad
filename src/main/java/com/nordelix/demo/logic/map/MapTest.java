/*
 * Console check of the map wiring: builds a map through MapGenerator and, for every non-null tile,
 * prints its coordinates, its toString and all six neighbours. An unlinked neighbour prints as
 * null.
 */
package com.nordelix.demo.logic.map;

import com.nordelix.demo.logic.map.mapGenerator.MapGenerator;

public class MapTest {
    public static void main(String[] args) {
        Map map = MapGenerator.makeMap();
        Tile[][] tiles = map.getTiles();
        for (int i = 0; i < map.getHeight(); i++) {
            for (int j = 0; j < map.getWidth (); j++) {
                if (tiles[i][j] != null) {
                    Tile tile = tiles[i][j];
                    System.out.println(i + " , " + j);
                    System.out.println(tile);
                    // Fields are read directly, which works because this class shares the Tile
                    // package.
                    System.out.print(tile.neighbourUp + "up ");
                    System.out.print(tile.neighbourDown + "down ");
                    System.out.print(tile.neighbourUpperLeft + "upperLeft ");
                    System.out.print(tile.neighbourUpperRight + "UpperRight ");
                    System.out.print(tile.neighbourDownLeft + "downLeft ");
                    System.out.print(tile.neighbourDownRight + "downRight ");
                    System.out.println("  ");
                }
            }
        }
    }
}
