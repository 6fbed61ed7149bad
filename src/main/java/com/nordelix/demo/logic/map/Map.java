/*
 * Builds a hexagonal tile board from a grid of integer codes: the constructor turns each code into
 * a Tile, then links each tile to its lower neighbours while Tile sets the matching upward links.
 * Rows are staggered, so the straight-down neighbour sits two rows below and the diagonal
 * neighbours sit one row below. The map listens to every tile and keeps a free-spot count that the
 * tiles adjust through increase and decrease.
 */
package com.nordelix.demo.logic.map;

import com.nordelix.demo.logic.map.tile.TileContent;
import com.nordelix.demo.logic.map.tile.TileListener;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class Map implements TileListener {

    Tile[][] tiles;
    int width;
    int height;
    /**
     * Starts at 0; each callback moves it by one, with no bound.
     */
    int numberOfFreeSpots;

    /**
     * Kept so cloneMap can rebuild the board; the array is shared, not copied.
     */
    int[][] mapSeed;

    /**
     * Player one starts at the top-left cell; JsonIgnore keeps these derived positions out of
     * Jackson output.
     */
    @JsonIgnore
    public int getPlayer1X() {
        return 0;
    }

    @JsonIgnore
    public int getPlayer1Y() {
        return 0;
    }

    /**
     * X is a row index and Y a column index, so on a 10-row, 7-column seed player two starts at
     * (9, 6).
     */
    @JsonIgnore
    public int getPlayer2X() {
        return height - 1;
    }

    @JsonIgnore
    public int getPlayer2Y() {
        return width - 1;
    }

    /**
     * Width comes from the first row, so an empty seed throws; all tiles must exist before
     * connectTiles reads them.
     */
    public Map(int[][] mapSeed) {
        this.mapSeed = mapSeed;
        this.width = mapSeed[0].length;
        this.height = mapSeed.length;
        this.tiles = new Tile[height][width];
        makeUnconnectedTiles();
        connectTiles();
    }

    public void makeUnconnectedTiles() {
        for (int i = 0; i < this.height; i++) {
            for (int j = 0; j < this.width; j++) {

                ItemType itemType = getItemTypeFromMapSeedTileCode(mapSeed[i][j]);
                makeTile(itemType, i, j);
            }
        }
    }

    /**
     * Codes 0 to 13 map to item types; EMPTY has no code, and any other value, e.g. 14, throws
     * IllegalArgumentException.
     */
    private ItemType getItemTypeFromMapSeedTileCode(int mapSeedTileCode) {
        ItemType type;
        switch (mapSeedTileCode) {
            case 0:
                type = ItemType.CHERRY_BLOSSOM;
                break;
            case 1:
                type = ItemType.ROSE;
                break;
            case 2:
                type = ItemType.LILAC;
                break;
            case 3:
                type = ItemType.SUNFLOWER;
                break;
            case 4:
                type = ItemType.ENERGY;
                break;
            case 5:
                type = ItemType.HIVE;
                break;
            case 6:
                type = ItemType.POND;
                break;
            case 7:
                type = ItemType.HOLE;
                break;
            case 8:
                type = ItemType.FREEZE;
                break;
            case 9:
                type = ItemType.SUPER_HONEY;
                break;
            case 10:
                type = ItemType.MINUS_FIFTY_PCT_ENERGY;
                break;
            case 11:
                type = ItemType.BOOSTER_NECTAR_30_PCT;
                break;
            case 12:
                type = ItemType.BOOSTER_NECTAR_50_PCT;
                break;
            case 13:
                type = ItemType.BOOSTER_NECTAR_100_PCT;
                break;
            default: throw new IllegalArgumentException("Invalid map seed tile code");
        }
        return type;
    }

    private void makeTile(ItemType itemType, int i, int j) {
        this.tiles[i][j] = new Tile(new TileContent(itemType), i, j);
        this.tiles[i][j].subscribeTileListener(this);
    }

    /**
     * Only downward links are made here; each connect call also sets the upward link on the lower
     * tile, so one pass links every adjacent pair both ways.
     */
    public void connectTiles() {
        for (int i = 0; i < this.height; i++) {
            for (int j = 0; j < this.width; j++) {
                // Odd rows sit half a tile right of even rows, so row parity decides which columns
                // hold the diagonal neighbours.
                if (this.tiles[i][j] != null)
                    if (i % 2 == 0) {           // even row

                        connectTileEvenCase(this.tiles[i][j]);

                    } else {

                        connectTileOddCase(this.tiles[i][j]);
                    }
            }
        }
    }

    /**
     * Even row: (2,3) links down to (4,3), down-left to (3,2) and down-right to (3,3); column 0
     * has no down-left neighbour.
     */
    private void connectTileEvenCase(Tile tileEven) {
        int row = tileEven.getRow();
        int column = tileEven.getColumn();
        //connect down
        if (row + 2 < this.getHeight()) {
            if (this.tiles[row + 2][column] != null) {
                Tile neighbourDown = this.tiles[row + 2][column];
                connectTilesCaseDown(neighbourDown, tileEven);
            }
        }
        //connect down left
        if ((row + 1) < this.getHeight() && (column - 1) >= 0)
            if (this.tiles[row + 1][column - 1] != null) {
                Tile neighbourDownLeft = this.tiles[row + 1][column - 1];
                connectTilesCaseDownLeft(neighbourDownLeft, tileEven);
            }
        //connect down right
        if ((row + 1) < this.getHeight())
            if (this.tiles[row + 1][column] != null) {
                Tile neighbourDownRight = this.tiles[row + 1][column];
                connectTilesCaseDownRight(neighbourDownRight, tileEven);
            }
    }

    /**
     * Odd row: (1,3) links down to (3,3), down-left to (2,3) and down-right to (2,4); the last
     * column has no down-right neighbour.
     */
    private void connectTileOddCase(Tile tileOdd) {
        int row = tileOdd.getRow();
        int column = tileOdd.getColumn();
        // Connect down
        if (row + 2 < this.getHeight()) {
            if (this.tiles[row + 2][column] != null) {
                // Bind tile only if not null
                Tile neighbourDown = this.tiles[row + 2][column];
                connectTilesCaseDown(neighbourDown, tileOdd);
            }
        }
        // Connect down Left
        if ((row + 1) < this.getHeight()) {
            if (this.tiles[row + 1][column] != null) {
                // Bind tile only if not null
                Tile neighbourDownLeft = this.tiles[row + 1][column];
                connectTilesCaseDownLeft(neighbourDownLeft, tileOdd);
            }
        }
        // Connect down Right
        if (((row + 1) < this.getHeight()) && ((column + 1) < this.getWidth())) {

            if (this.tiles[row + 1][column + 1] != null) {
                // Bind tile only if not null
                Tile neighbourDownRight = this.tiles[row + 1][column + 1];
                connectTilesCaseDownRight(neighbourDownRight, tileOdd);
            }
        }
    }

    /**
     * The lower tile comes first; the upper tile makes the call so Tile can set the reverse link.
     */
    private void connectTilesCaseDown(Tile tileDown, Tile tileUp) {
        tileUp.connectNeighbourDown(tileDown);
    }

    private void connectTilesCaseDownLeft(Tile tileDownLeft, Tile tileUpperRight) {
        tileUpperRight.connectNeighbourDownLeft(tileDownLeft);
    }

    private void connectTilesCaseDownRight(Tile tileDownRight, Tile tileUpperLeft) {
        tileUpperLeft.connectNeighbourDownRight(tileDownRight);
    }

    public Tile[][] getTiles() {
        return tiles;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void increase() {
        numberOfFreeSpots++;
    }

    @Override
    public void decrease() {
        numberOfFreeSpots--;
    }

    /**
     * Rebuilds from the seed, so emptied tiles revert to their seeded types and the free-spot
     * count restarts at 0.
     */
    public Map cloneMap() {
        return new Map(mapSeed);
    }
}
