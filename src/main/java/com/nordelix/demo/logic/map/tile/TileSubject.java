/*
 * Lets a tile accept listener registrations through one subscribe method.
 */
package com.nordelix.demo.logic.map.tile;

public interface TileSubject {
    void subscribeTileListener(TileListener tileListener);
}
