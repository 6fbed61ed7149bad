/*
 * Single hex cell of the board, holding its row, column and content, six neighbour links and one
 * listener. Map calls the three public connect methods on the upper tile, and each one sets the
 * private reverse link on the lower tile, so every call leaves a mutual pair. Movement code walks
 * the board through getNeighbourAtDirection, and content queries read the item type of the current
 * TileContent.
 */
package com.nordelix.demo.logic.map;

import com.nordelix.demo.logic.action.Direction;
import com.nordelix.demo.logic.map.tile.TileContent;
import com.nordelix.demo.logic.map.tile.TileListener;
import com.nordelix.demo.logic.map.tile.TileSubject;
import com.nordelix.demo.logic.util.GameParameters;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class Tile implements TileSubject {
    int row;
    int column;
    /**
     * Ignored by Jackson because the mutual links form cycles that serialization would follow
     * endlessly.
     */
    @JsonIgnore
    Tile neighbourUp;
    @JsonIgnore
    Tile neighbourDown;
    @JsonIgnore
    Tile neighbourUpperLeft;
    @JsonIgnore
    Tile neighbourUpperRight;
    @JsonIgnore
    Tile neighbourDownLeft;
    @JsonIgnore
    Tile neighbourDownRight;
    /**
     * Only one listener is held; subscribing again replaces it.
     */
    @JsonIgnore
    TileListener tileListener;
    TileContent content;

    public Tile(TileContent tileContent, int row, int column) {
        this.content = tileContent;
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * The four flower types return their configured nectar amount from GameParameters; every other
     * type yields 0.
     */
    @JsonIgnore
    public int getNectar() {
        switch (this.content.getItemType()) {
            case CHERRY_BLOSSOM:
                return GameParameters.CHERRY_BLOSSOM_NECTAR;
            case LILAC:
                return GameParameters.LILAC_NECTAR;
            case ROSE:
                return GameParameters.ROSE_NECTAR;
            case SUNFLOWER:
                return GameParameters.SUNFLOWER_NECTAR;
        }
        return 0;
    }

    /**
     * Links both ways: this tile gets the lower tile, and the lower tile gets this one as its
     * upper neighbour. Passing null throws NullPointerException.
     */
    public void connectNeighbourDown(Tile neighbourDown) {
        this.neighbourDown = neighbourDown;
        neighbourDown.connectNeighbourUp(this);
    }

    public void connectNeighbourDownLeft(Tile neighbourDownLeft) {
        this.neighbourDownLeft = neighbourDownLeft;
        neighbourDownLeft.connectNeighbourUpperRight(this);
    }

    public void connectNeighbourDownRight(Tile neighbourDownRight) {
        this.neighbourDownRight = neighbourDownRight;
        neighbourDownRight.connectNeighbourUpperLeft(this);
    }

    /**
     * Private, so reverse links are set only as a side effect of the downward connect methods.
     */
    private void connectNeighbourUp(Tile neighbourUp) {
        this.neighbourUp = neighbourUp;
    }

    private void connectNeighbourUpperLeft(Tile neighbourUpperLeft) {
        this.neighbourUpperLeft = neighbourUpperLeft;
    }

    private void connectNeighbourUpperRight(Tile neighbourUpperRight) {
        this.neighbourUpperRight = neighbourUpperRight;
    }

    public Tile getNeighbourUp() {
        return this.neighbourUp;
    }

    public Tile getNeighbourDown() {
        return this.neighbourDown;
    }

    public Tile getNeighbourUpperLeft() {
        return this.neighbourUpperLeft;
    }

    public Tile getNeighbourUpperRight() {
        return this.neighbourUpperRight;
    }

    public Tile getNeighbourDownLeft() {
        return this.neighbourDownLeft;
    }

    public Tile getNeighbourDownRight() {
        return this.neighbourDownRight;
    }

    /**
     * Returns null when the link was never made, e.g. UP on a tile in row 0 or 1, or for a
     * direction not listed.
     */
    public Tile getNeighbourAtDirection(Direction direction) {
        switch (direction) {
            case UP:
                return getNeighbourUp();
            case DOWN:
                return getNeighbourDown();
            case UPPER_LEFT:
                return getNeighbourUpperLeft();
            case UPPER_RIGHT:
                return getNeighbourUpperRight();
            case BOTTOM_LEFT:
                return getNeighbourDownLeft();
            case BOTTOM_RIGHT:
                return getNeighbourDownRight();
        }
        return null;
    }

    /**
     * The copy has fresh content of the same type and the same position, but no neighbours and no
     * listener.
     */
    @Override
    public Object clone() {
        return new Tile(new TileContent(this.content.getItemType()), this.row, this.column);
    }

    /**
     * Replaces the content object instead of altering the existing one.
     */
    public void setTileContentToEmpty() {
        this.content = new TileContent(ItemType.EMPTY);
    }

    public TileContent getTileContent() {
        return this.content;
    }

    @Override
    public void subscribeTileListener(TileListener tileListener) {
        this.tileListener = tileListener;
    }

    @JsonIgnore
    public boolean isHole() {
        return content.getItemType().equals(ItemType.HOLE);
    }

    @JsonIgnore
    public boolean isPond() {
        return content.getItemType().equals(ItemType.POND);
    }

    /**
     * Compares with equals, so a null argument yields false.
     */
    public boolean isTileOfType(ItemType itemType) {

        return this.getTileContent().getItemType().equals(itemType);

    }

    @Override
    public String toString() {
        return "Tile (" + row + ", " + column + "), T: " + content.getItemType();
    }
}
