/*
 * Callback interface notified by a tile through increase and decrease calls.
 */
package com.nordelix.demo.logic.map.tile;

public interface TileListener {
    void increase();
    void decrease();
}
