/*
 * Holds only the item type of a tile, and the final field fixes it at construction.
 */
package com.nordelix.demo.logic.map.tile;

import com.nordelix.demo.logic.map.ItemType;

/**
 * What lies on a tile.
 */
public class TileContent {

    private final ItemType itemType;

    public TileContent(ItemType itemType) {
        this.itemType = itemType;
    }

    public ItemType getItemType() {
        return itemType;
    }
}
