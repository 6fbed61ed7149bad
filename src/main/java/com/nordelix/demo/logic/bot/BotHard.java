/*
 * Chooses and performs one action per turn by scoring candidates. act stores the game, both
 * players and the current tile in fields that every helper reads, so the helpers only make sense
 * inside act. On the first call it also builds an all-pairs step-distance table. The candidates
 * are a skip when energy is zero, a conversion or feeding when the bot stands on a hive with
 * nectar, and otherwise every straight-line move in each direction. Moves are scored from a Flower
 * grid rebuilt each turn, minus a penalty next to the opponent, and the highest weight is
 * executed.
 */
package com.nordelix.demo.logic.bot;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.action.Action;
import com.nordelix.demo.logic.action.ConvertNectarToHoney;
import com.nordelix.demo.logic.action.Direction;
import com.nordelix.demo.logic.action.FeedBeeWithNectar;
import com.nordelix.demo.logic.action.Move;
import com.nordelix.demo.logic.action.SkipATurn;
import com.nordelix.demo.logic.map.ItemType;
import com.nordelix.demo.logic.map.Map;
import com.nordelix.demo.logic.map.Tile;
import com.nordelix.demo.logic.util.GameParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BotHard extends Bot {

    private Game game;

    private Tile currentTile;

    /**
     * Step distances between tile indices (row * width + column); null until the first act call,
     * then reused on every later turn.
     */
    private double[][] distancesBetweenTiles = null;
    private int myEnergy;

    private Player myPlayer;

    private Player otherPlayer;

    public BotHard(int playerId, int x, int y) {
        super(playerId, x, y);
    }

    @Override
    public void act(Game game) {
        this.game = game;
        // The bot is the current player here, so its own energy is what gates skipping, while the
        // opposite player is its opponent.
        this.myEnergy = game.getCurrentPlayer().getEnergy();
        this.myPlayer = game.getCurrentPlayer();
        this.otherPlayer = game.getOppositePlayer();
        currentTile = getCurrentTile(game);
        // Built only once, so it reflects the holes and ponds present on the first turn.
        if (distancesBetweenTiles == null) {
            distancesBetweenTiles = getDistancesBetweenTiles();
        }
        List<MoveAction> flowers = getPossibleFlowers();
        Action bestAction = getMoveAction(flowers);
        // The action must have the game and this bot set before doAction runs it.
        bestAction.setGame(game).setPlayer(this);
        bestAction.doAction();
    }


    /**
     * Decodes both indices with the row * width + column layout of the distance table; with width
     * 5, index 7 is row 1, column 2. Holes and ponds are never adjacent to anything, so they stay
     * unreachable in the table.
     */
    private boolean isNext(int indexA, int indexB) {
        int width = this.game.getMap().getWidth();
        int xA = indexA / width;
        int xB = indexB / width;
        int yA = indexA % width;
        int yB = indexB % width;
        Tile[][] m = game.getMap().getTiles();

        Tile tileA = m[xA][yA];
        Tile tileB = m[xB][yB];


        if (tileA.isHole() || tileB.isHole() || tileA.isPond() || tileB.isPond()) {
            return false;
        }
        // B counts as adjacent only if it is one of A's six neighbour tiles, compared by
        // reference.
        Tile[] neighboursForTileA = new Tile[]{
                tileA.getNeighbourDown(), tileA.getNeighbourUp(), tileA.getNeighbourDownRight(), tileA.getNeighbourDownLeft(),
                tileA.getNeighbourUpperLeft(), tileA.getNeighbourUpperRight()
        };
        for (Tile neighbour : neighboursForTileA) {
            if (tileB == neighbour) {
                return true;
            }
        }
        return false;
    }

    private boolean isPlayerCurrentlyOnMove(Game game) {
        return getPlayerId() == game.getCurrentPlayerId();
    }

    private List<MoveAction> getPossibleFlowers() {
        // With no energy, skipping is the only candidate.
        if (myEnergy == 0) {
            MoveAction action = new MoveAction(new SkipATurn());
            return Collections.singletonList(action);
        }
        List<MoveAction> flowersWithFields = new ArrayList<>();
        // On a hive tile, a conversion at 40 or more nectar, or else feeding when energy is not at
        // MAX_ENERGY, is returned alone with weight 1000; with no nectar, or with full energy and
        // under 40 nectar, the bot considers moves instead.
        if (currentTile.isTileOfType(ItemType.HIVE)) {
            if (getNectar() >= 40) {
                ConvertNectarToHoney convert_action = new ConvertNectarToHoney(GameParameters.HARD_BOT_MAX_HONEY);
                flowersWithFields.add(new MoveAction(convert_action, 1000));
                return flowersWithFields;
            } else if (getNectar() >= 1 && getEnergy() != GameParameters.MAX_ENERGY) {
                // Feeds all of the player's current nectar.
                FeedBeeWithNectar feed_action = new FeedBeeWithNectar(myPlayer.getNectar());
                flowersWithFields.add(new MoveAction(feed_action, 1000));
                return flowersWithFields;
            }
        }
        List<MoveAction> floweredFields = getFields();
        flowersWithFields.addAll(floweredFields);
        return flowersWithFields;
    }

    private boolean isTileOccupiedByOppositePlayer(Tile tile) {
        // Player X is compared with the row and Y with the column, matching how tiles are indexed
        // by getX and getY.
        return (otherPlayer.getX() == tile.getRow() && otherPlayer.getY() == tile.getColumn());
    }

    private List<MoveAction> getFields() {
        Flower[][] weightedMap = constructFlowerArray(distancesBetweenTiles);
        List<MoveAction> flowerGatheringActions = new ArrayList<>();
        for (Direction direction : Direction.values()) {
            flowerGatheringActions.addAll(getFlowersAndMovesInDirection(direction, weightedMap));
        }
        return flowerGatheringActions;
    }

    private List<MoveAction> getFlowersAndMovesInDirection(Direction direction, Flower[][] weightedMap) {
        List<MoveAction> flowersAndMovesInDirection = new ArrayList<>();
        int distance = 1;
        int energy = getEnergy();
        Tile neighbour = currentTile.getNeighbourAtDirection(direction);
        int flowerPoints = 0;
        int nectarAfterMoving = myPlayer.getNectar();
        // If nectar starts at MAX_NECTAR it is never accumulated, so the nectar limit cannot end
        // the walk.
        boolean startedFull = nectarAfterMoving == GameParameters.MAX_NECTAR;
        // Walks outward while the tile exists, is neither a hole nor a pond, is unoccupied, and
        // more than one move's energy remains. The nectar check runs before this tile's nectar is
        // added, so the first tile that pushes nectar past the maximum is still offered and the
        // walk ends after it. Starting at 90 with MAX_NECTAR 100, a tile with 20 nectar brings the
        // total to 110, so distance 2 is never tried.
        while (neighbour != null && !neighbour.isHole() && !isOnTile(neighbour) && !otherPlayer.isOnTile(neighbour) && energy > GameParameters.MOVE_COST
               && !neighbour.isPond() && (distance == 1 || nectarAfterMoving <= GameParameters.MAX_NECTAR)) {
            if (!startedFull) {
                nectarAfterMoving += neighbour.getNectar();
            }
            flowerPoints += potentialFlower(neighbour, weightedMap);
            // The weight is the points summed along the path divided by its length, using integer
            // division. Tiles worth 30 and then 10 give weight 30 at distance 1 and 40 / 2 = 20 at
            // distance 2.
            MoveAction flowerActionChoice = new MoveAction(new Move(distance, direction), flowerPoints / distance);
            flowersAndMovesInDirection.add(flowerActionChoice);
            distance++;
            energy -= GameParameters.MOVE_COST;
            neighbour = neighbour.getNeighbourAtDirection(direction);
        }
        return flowersAndMovesInDirection;
    }


    private int potentialFlower(Tile tile, Flower[][] flowers) {
        // The weight uses the bot's nectar before moving, not the nectar gathered along the path.
        int potentialFlower = flowers[tile.getRow()][tile.getColumn()].getWeight(myPlayer.getNectar());
        if (isTileThreatenedByOppositePlayer(tile)) {
            potentialFlower -= GameParameters.THREATENED_WEIGHT;
        }
        return potentialFlower;
    }

    private boolean isTileThreatenedByOppositePlayer(Tile tile) {
        for (Direction direction : Direction.values()) {
            Tile neighbourTile = tile.getNeighbourAtDirection(direction);
            if (neighbourTile != null) {
                if (isTileOccupiedByOppositePlayer(neighbourTile)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Action getMoveAction(List<MoveAction> moveActions) {
        //sort by effectiveness and select first
        moveActions.sort((o1, o2) -> o2.getWeight() - o1.getWeight());
        // The list is empty when every direction is blocked at its first tile or energy does not
        // exceed MOVE_COST; the turn is then skipped.
        if (moveActions.isEmpty()) {
            return new SkipATurn();
        }
        return moveActions.get(0).getAction();
    }

    /**
     * Floyd-Warshall shortest paths with one node per tile: direct neighbours cost 1 and all other
     * pairs start at infinity. It takes (height * width)^3 steps and stores (height * width)^2
     * doubles, so a 10 by 10 map means 1,000,000 relaxations over a 100 by 100 table.
     */
    private double[][] getDistancesBetweenTiles() {
        int height = game.getMap().getHeight();
        int width = game.getMap().getWidth();
        int numberOfTiles = height * width;
        double[][] distances = new double[numberOfTiles][numberOfTiles];

        for (int i = 0; i < numberOfTiles; i++) {
            for (int j = 0; j < numberOfTiles; j++) {
                if (i == j) {
                    distances[i][j] = 0;
                    continue;
                }
                if (this.isNext(i, j))
                    distances[i][j] = 1;
                else {
                    distances[i][j] = Double.POSITIVE_INFINITY;
                }
            }
        }

        for (int k = 0; k < numberOfTiles; k++) {
            for (int i = 0; i < numberOfTiles; i++) {
                for (int j = 0; j < numberOfTiles; j++) {
                    if (distances[i][j] > distances[i][k] + distances[k][j]) {
                        distances[i][j] = distances[i][k] + distances[k][j];
                        // Mirrors each improvement so the table stays symmetric.
                        distances[j][i] = distances[i][j];
                    }
                }
            }
        }

        return distances;
    }

    private Tile getCurrentTile(Game game) {
        // Indexed [x][y], the same convention used by isTileOccupiedByOppositePlayer.
        Tile currentTile = game.getMap().getTiles()[getX()][getY()];
        if (currentTile == null) {
            throw new IllegalStateException("Current tile is null");
        }
        return currentTile;
    }


    /**
     * Runs two passes because every Flower must exist before any influence reads a target's tile.
     * The grid is rebuilt every turn, so it scores the current tile contents, at a cost of (height
     * * width)^2 influence calls.
     */
    private Flower[][] constructFlowerArray(double[][] distances) {
        Map map = this.game.getMap();
        int width = map.getWidth();
        int height = map.getHeight();
        Flower[][] flower = new Flower[height][width];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                flower[i][j] = new Flower(map.getTiles()[i][j]);
            }
        }
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                for (int k = 0; k < width * height; k++) {
                    // Cell (i, j) maps to index i * width + j, and index k maps back to k / width,
                    // k % width, matching isNext. Unreachable pairs hold POSITIVE_INFINITY, which
                    // the int cast turns into Integer.MAX_VALUE.
                    double distance = distances[i * width + j][k];
                    // Passes the bot's own hive coordinates so that only that hive sets the hive
                    // distance.
                    flower[i][j].addInfluence(flower[k / width][k % width], (int) distance, new int[]{
                            this.myPlayer.getHiveX(), this.myPlayer.getHiveY()
                    });
                }
            }
        }
        return flower;
    }
}
