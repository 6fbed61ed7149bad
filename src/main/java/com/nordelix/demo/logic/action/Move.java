/*
 * Runs a straight flight in two phases. getPath first checks energy for the whole distance, then
 * walks the neighbours from the bee's tile, and returns null on the map edge, a hole or the
 * opponent's tile. Only after that does execute collect each tile in order, charge energy for the
 * tiles actually flown and place the bee on the last one. collect grants the tile's item, scores
 * the nectar and energy it added, empties the tile and records it among the current player's
 * changed tiles.
 */
package com.nordelix.demo.logic.action;

import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.map.Tile;
import com.nordelix.demo.logic.util.GameParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Flies the bee in a straight line, tile by tile, collecting every tile it flies over; a pond on
 * the way stops it there.
 */
public class Move extends Action {

    private final int distance;
    private final Direction direction;

    public Move(int distance, Direction direction) {
        this.distance = distance;
        this.direction = direction;
    }

    @Override
    protected void execute(Player opponent) {
        List<Tile> path = getPath(opponent);
        if (path == null) {
            player.setExecutedAction(ExecutedAction.MOVE_IMPOSSIBLE);
            return;
        }
        for (Tile tile : path) {
            collect(tile, opponent);
        }
        Tile lastTile = path.get(path.size() - 1);
        // Energy is charged per tile flown, not per tile asked. A flight cut short by a pond pays
        // only up to the pond, and an ENERGY booster collected on the way is added before this
        // charge.
        player.subtractEnergy(GameParameters.MOVE_COST * path.size());
        // Row goes into X and column into Y, which matches the tiles[x][y] lookup in getPath.
        player.setX(lastTile.getRow());
        player.setY(lastTile.getColumn());
        player.setDistanceMoved(path.size());
        player.setExecutedAction(lastTile.isPond() ? ExecutedAction.MOVE_ON_POND : ExecutedAction.MOVE);
    }

    /**
     * Returns the tiles flown over, a pond included, or null when the move cannot be made.
     */
    private List<Tile> getPath(Player opponent) {
        // Energy is checked for the full distance, even when a pond would end the flight sooner.
        // In ActionTest, 3 energy pays for a one-tile move but refuses a two-tile one.
        if (distance < 1 || direction == null || player.getEnergy() < GameParameters.MOVE_COST * distance) {
            return null;
        }
        List<Tile> path = new ArrayList<>();
        Tile tile = game.getMap().getTiles()[player.getX()][player.getY()];
        for (int i = 0; i < distance; i++) {
            tile = tile.getNeighbourAtDirection(direction);
            // One blocked tile voids the whole move, even after good tiles. Nothing has been
            // collected yet, because collecting starts only once the full path is known.
            if (tile == null || tile.isHole() || opponent.isOnTile(tile)) {
                return null;
            }
            path.add(tile);
            // The pond stays in the path, so execute lands the bee on it and reports MOVE_ON_POND.
            if (tile.isPond()) {
                break;
            }
        }
        return path;
    }

    /**
     * Gives the player what the tile holds and empties it; a hive, a pond or an empty tile stays
     * as it is.
     */
    private void collect(Tile tile, Player opponent) {
        // Nectar and energy are read before the item, so the score line below counts only what
        // this tile added. Boosters scale the nectar already held, so the order along the path
        // matters: a 30-nectar rose followed by a 100% booster gives 60.
        int nectar = player.getNectar();
        int energy = player.getEnergy();
        switch (tile.getTileContent().getItemType()) {
            case ENERGY -> player.addEnergy(GameParameters.BOOSTER_ENERGY_20);
            case BOOSTER_NECTAR_30_PCT -> player.addNectar(nectar * GameParameters.BOOSTER_NECTAR_30_PCT / 100);
            case BOOSTER_NECTAR_50_PCT -> player.addNectar(nectar * GameParameters.BOOSTER_NECTAR_50_PCT / 100);
            case BOOSTER_NECTAR_100_PCT -> player.addNectar(nectar * GameParameters.BOOSTER_NECTAR_100_PCT / 100);
            case SUPER_HONEY -> {
                player.addHoney(GameParameters.SUPER_HONEY_AMOUNT_OF_HONEY);
                player.addScore(GameParameters.SUPER_HONEY_AMOUNT_OF_HONEY * GameParameters.SCORE_POINTS_PER_HONEY_GAINED);
            }
            case FREEZE -> {
                // This overwrites any frozen turns the opponent has left; it does not add to them.
                opponent.setTurnsFrozen(GameParameters.FREEZE_NUMBER_OF_TURNS);
                player.addScore(GameParameters.SCORE_POINTS_PER_USED_FREEZE);
            }
            case MINUS_FIFTY_PCT_ENERGY -> {
                // The opponent's lost energy is not in the delta scored below, which measures only
                // this player's change.
                opponent.halfEnergy();
                player.addScore(GameParameters.HALF_ENERGY_SCORE_POINTS);
            }
            // For any other item, a tile with no nectar returns before scoring, emptying and
            // recording, so it is not listed as changed.
            default -> {
                if (tile.getNectar() == 0) {
                    return;
                }
                player.addNectar(tile.getNectar());
            }
        }
        // The gains are combined before the cast, so any fraction is truncated once per tile.
        // Items scored in their own case add no nectar or energy here, except the ENERGY booster.
        player.addScore((int) ((player.getNectar() - nectar) * GameParameters.SCORE_POINTS_PER_NECTAR_GAINED
                + (player.getEnergy() - energy) * GameParameters.SCORE_POINTS_PER_ENERGY_GAINED));
        tile.setTileContentToEmpty();
        // Only tiles that reach this point, the emptied ones, are recorded.
        game.getChangedTilesOfCurrentPlayer().add(tile);
    }
}
