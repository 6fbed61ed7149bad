/*
 * Scores one map tile for BotHard by summing distance-discounted influence from every other tile.
 * Flower types add to nectarInfluence, power-ups add to powerupInfluence, and the bot's own hive
 * sets the nearest hive distance. getWeight combines these into one integer that favours nectar
 * when the bot carries little and the hive as it carries more.
 */
package com.nordelix.demo.logic.bot;

import com.nordelix.demo.logic.map.ItemType;
import com.nordelix.demo.logic.map.Tile;
import com.nordelix.demo.logic.util.GameParameters;

class Flower {
    Tile tile;
    int nectarInfluence = 0;
    int powerupInfluence = 0;
    /**
     * Starting value, kept until a closer hive influence lowers it.
     */
    int hiveDistance = 60;

    Flower(Tile tile) {
        this.tile = tile;
    }

    public void setHiveDistance(int hiveDistance) {
        this.hiveDistance = hiveDistance;
    }

    public void setNectarInfluence(int nectarInfluence) {
        this.nectarInfluence = nectarInfluence;
    }

    public void setPowerupInfluence(int powerupInfluence) {
        this.powerupInfluence = powerupInfluence;
    }

    public Tile getTile() {
        return tile;
    }

    public void setTile(Tile tile) {
        this.tile = tile;
    }

    public int getHiveDistance() {
        return hiveDistance;
    }

    public int getWeight(int amountOfNectar) {
        // With full nectar only the hive and power-ups count, and the hive term falls as 1 /
        // (distance + 1).
        if (amountOfNectar >= GameParameters.MAX_NECTAR) {
            return (int) ((1D / (hiveDistance + 1D)) * GameParameters.HIVE_WEIGHT + powerupInfluence);
        }
        // nectarInv runs from 2 at 0 nectar down to 1 at 100 nectar. At 40 nectar it is 1.6, so
        // nectar influence is scaled by 1.6 and the hive term is HIVE_WEIGHT / ((d + 1)^2 * 1.6),
        // which is HIVE_WEIGHT / 14.4 at distance 2.
        double nectarInv = ((100 - amountOfNectar) / 100D) + 1;

        double newHiveDistance = GameParameters.HIVE_WEIGHT / (Math.pow(hiveDistance + 1D, 2D) * nectarInv);
        return (int) (nectarInfluence * nectarInv + powerupInfluence + newHiveDistance);
    }


    public void addInfluence(Flower currentTile, int distance) {
        // Shifted by one so a tile's own contents (distance 0) count at full weight without
        // dividing by zero; the hive case subtracts one back to keep the true step count.
        distance += 1;
        switch (currentTile.getTile().getTileContent().getItemType()) {
            case CHERRY_BLOSSOM -> nectarInfluence += GameParameters.CHERRY_BLOSSOM_WEIGHT / distance;
            case ROSE -> nectarInfluence += GameParameters.ROSE_WEIGHT / distance;
            case LILAC -> nectarInfluence += GameParameters.LILAC_WEIGHT / distance;
            case SUNFLOWER -> nectarInfluence += GameParameters.SUNFLOWER_WEIGHT / distance;
            case ENERGY -> powerupInfluence += GameParameters.ENERGY_WEIGHT / distance;
            case MINUS_FIFTY_PCT_ENERGY -> powerupInfluence += GameParameters.MINUS_FIFTY_PCT_WEIGHT / distance;
            case SUPER_HONEY -> powerupInfluence += GameParameters.SUPER_HONEY_WEIGHT / distance;
            case FREEZE -> powerupInfluence += GameParameters.FREEZE_WEIGHT / distance;
            case HIVE -> hiveDistance = Math.min(distance - 1, hiveDistance);
        }
    }

    /**
     * A hive tile counts only when it sits at the bot's hive coordinates [row, column]; every
     * other tile type passes straight through.
     */
    public void addInfluence(Flower currentTile, int distance, int[] botHiveCoords) {
        if (currentTile.getTile().getTileContent().getItemType().equals(ItemType.HIVE)) {
            if (botHiveCoords[0] == currentTile.getTile().getRow() && botHiveCoords[1] == currentTile.getTile().getColumn()) {
                addInfluence(currentTile, distance);
            }
        } else {
            addInfluence(currentTile, distance);
        }
    }

}
