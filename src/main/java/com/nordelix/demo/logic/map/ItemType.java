/*
 * Kinds of tile content, each carrying a count and a flag for whether collecting it yields nectar.
 * Constants built without arguments keep the defaults 0 and false.
 */
package com.nordelix.demo.logic.map;

public enum ItemType {
    CHERRY_BLOSSOM(15, true),
    ROSE(30, true),
    LILAC(45, true),
    SUNFLOWER(60, true),
    ENERGY(20),
    BOOSTER_NECTAR_30_PCT(30),
    BOOSTER_NECTAR_50_PCT(50),
    BOOSTER_NECTAR_100_PCT(100),
    HIVE(1), POND, EMPTY, MINUS_FIFTY_PCT_ENERGY, SUPER_HONEY, FREEZE, HOLE;

    /**
     * Stays 0 for constants that pass no count, such as POND or EMPTY.
     */
    private int numOfItems;
    private boolean addsNectar;

    ItemType() {
    }

    ItemType(int numOfItems) {
        this.numOfItems = numOfItems;
    }

    ItemType(boolean addsNectar) {
        this.addsNectar = addsNectar;
    }

    ItemType(int numOfItems, boolean addsNectar) {
        this.numOfItems = numOfItems;
        this.addsNectar = addsNectar;
    }

    public int getNumOfItems() {
        return numOfItems;
    }

    public boolean addsNectar() {
        return addsNectar;
    }
}
