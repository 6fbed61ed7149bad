/*
 * Runs the map demo's main method with standard output captured and checks the printed neighbour
 * listing for a corner tile and for a tile in the middle of the map.
 */
package com.nordelix.demo.logic.map;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class MapTestMainTest {

    @Test
    void printsEveryTileWithItsNeighbours() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            MapTest.main(new String[0]);
        } finally {
            // Restoring the stream in finally keeps later tests printing to the console even when
            // main throws.
            System.setOut(out);
        }
        String[] lines = printed.toString().split(System.lineSeparator());

        assertTrue(lines[2].startsWith("nullup Tile (2, 0)"), "the corner has no tile above it");
        // 3 * (14 * 9 + 4) + 2 = 3 * 130 + 2 = 392, the line where the listing for Tile (12, 4) is
        // expected.
        String middle = lines[3 * (14 * 9 + 4) + 2];
        assertTrue(middle.startsWith("Tile (12, 4), T: LILACup Tile (16, 4)"), middle);
        assertFalse(middle.contains("null"), "a tile in the middle has all six neighbours");
    }
}
