/*
 * Tests each action through doAction on a small hand-built map. It checks position, resources,
 * score, emptied tiles, whose turn follows and how the game ends. Each test gets a fresh game from
 * SEED with player one to move. Every act passes the turn on, so a test that acts for player one
 * again first makes one current again.
 */
package com.nordelix.demo.logic.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.logic.map.ItemType;
import com.nordelix.demo.logic.map.Map;

import java.util.List;

import org.junit.jupiter.api.Test;

class ActionTest {

    /**
     * Player one starts on the hive at (0, 0), player two on the hive at (8, 2). Straight down
     * from (0, 0) lie a rose, a 100% nectar booster and a pond; a hole lies at its bottom right
     * and a freeze at the bottom right of (0, 1).
     */
    private static final int[][] SEED = {
        {5, 4, 7},
        {7, 8, 0},
        {1, 10, 9},
        {0, 0, 0},
        {13, 0, 0},
        {0, 0, 0},
        {6, 0, 0},
        {0, 0, 0},
        {0, 0, 5}
    };

    private final Player one = new Player(1, 0, 0, "One", 1);
    private final Player two = new Player(2, 8, 2, "Two", 2);
    private final Game game = new Game(1, one, two, new Map(SEED));

    /**
     * Binds the action to whoever holds the turn, as ActionValidatorStrategyFactory's strategy
     * does, then runs it.
     */
    private void act(Action action) {
        action.setGame(game).setPlayer(game.getCurrentPlayer()).doAction();
    }

    private ItemType itemAt(int row, int column) {
        return game.getMap().getTiles()[row][column].getTileContent().getItemType();
    }

    @Test
    void moveCollectsAndEmptiesEveryTileFlownOver() {
        // DOWN steps two rows on this grid, so two tiles take player one through (2, 0) to (4, 0).
        act(new Move(2, Direction.DOWN));

        assertEquals(ExecutedAction.MOVE, one.getExecutedAction());
        assertEquals(4, one.getX());
        assertEquals(0, one.getY());
        assertEquals(2, one.getDistanceMoved());
        assertEquals(60, one.getNectar(), "30 from the rose, then 100% of it from the booster");
        // With no other gains, the score equals the 60 nectar gained.
        assertEquals(60, one.getScore());
        // Energy has been charged for the two tiles flown.
        assertEquals(96, one.getEnergy());
        assertEquals(ItemType.EMPTY, itemAt(2, 0));
        assertEquals(ItemType.EMPTY, itemAt(4, 0));
        // Both emptied tiles are recorded for player one.
        assertEquals(2, game.getPlayer1ChangedTiles().size());
        // The opponent is not frozen, so the turn passes to player two.
        assertEquals(2, game.getCurrentPlayerId());
        assertEquals(1, game.getNumOfMove());
    }

    @Test
    void moveStopsOnAPondAndLosesTheGame() {
        // Five tiles are asked, but the pond at (6, 0) ends the flight after three: (2, 0), (4, 0)
        // and (6, 0).
        act(new Move(5, Direction.DOWN));

        assertEquals(ExecutedAction.MOVE_ON_POND, one.getExecutedAction());
        assertEquals(6, one.getX());
        assertEquals(3, one.getDistanceMoved());
        // Landing on a pond ends the game, and the opponent wins.
        assertTrue(game.isFinished());
        assertEquals("Two", game.getWinnerTeamName());
        assertTrue(game.getReasonForEndingGame().contains("moved on pond"));
    }

    @Test
    void impossibleMovesChangeNothingButPassTheTurn() {
        // 3 energy pays for one tile, not for two.
        one.setEnergy(3);
        // The cases in order: UP falls off the map, BOTTOM_RIGHT hits the hole, distance 0, no
        // direction, two tiles on 3 energy, and the opponent standing on the first tile.
        List<Runnable> impossibleMoves = List.of(
                () -> act(new Move(1, Direction.UP)),
                () -> act(new Move(1, Direction.BOTTOM_RIGHT)),
                () -> act(new Move(0, Direction.DOWN)),
                () -> act(new Move(1, null)),
                () -> act(new Move(2, Direction.DOWN)),
                () -> {
                    two.setX(2);
                    two.setY(0);
                    act(new Move(1, Direction.DOWN));
                });
        for (Runnable impossibleMove : impossibleMoves) {
            // Each refused move still passes the turn, so player one is made current again before
            // every case.
            game.setCurrentPlayer(one);
            impossibleMove.run();

            assertEquals(ExecutedAction.MOVE_IMPOSSIBLE, one.getExecutedAction());
            assertEquals(0, one.getX());
            // Energy is unchanged because getPath fails before anything is charged.
            assertEquals(3, one.getEnergy());
            // The rose at (2, 0) is still there, so nothing was collected, even in the case where
            // (4, 0) was otherwise reachable.
            assertEquals(ItemType.ROSE, itemAt(2, 0));
            assertEquals(2, game.getCurrentPlayerId());
        }
    }

    @Test
    void freezeGivesTheFreezingPlayerThreeMoreTurns() {
        // From (0, 1), the bottom-right neighbour holds the freeze.
        one.setY(1);
        act(new Move(1, Direction.BOTTOM_RIGHT));

        assertEquals(3, two.getTurnsFrozen());
        // The freeze adds no nectar or energy, so all 100 points come from
        // SCORE_POINTS_PER_USED_FREEZE.
        assertEquals(100, one.getScore());
        // Player two is still frozen after the move, so player one keeps the turn.
        assertEquals(1, game.getCurrentPlayerId());
        // Each of player one's turns first spends one of two's frozen turns: 3 becomes 2, then 1,
        // then 0. Only after the third turn is two no longer frozen, so the turn passes.
        for (int turnsFrozenLeft = 2; turnsFrozenLeft >= 0; turnsFrozenLeft--) {
            act(new SkipATurn());
            assertEquals(turnsFrozenLeft, two.getTurnsFrozen());
        }
        assertEquals(2, game.getCurrentPlayerId());
    }

    @Test
    void convertNectarToHoneyOnlyOnTheOwnHive() {
        one.setNectar(40);
        act(new ConvertNectarToHoney(4));

        assertEquals(ExecutedAction.CONVERT_NECTAR_TO_HONEY, one.getExecutedAction());
        assertEquals(2, one.getHoney());
        assertEquals(0, one.getNectar());
        // Score 60 comes from 2 honey, so each honey is worth 30 points here.
        assertEquals(60, one.getScore());

        // 10 nectar is less than one honey's worth, so the honey computed is 0 and the action is
        // refused.
        one.setNectar(10);
        game.setCurrentPlayer(one);
        act(new ConvertNectarToHoney(1));
        assertEquals(ExecutedAction.MOVE_IMPOSSIBLE, one.getExecutedAction());

        one.setNectar(40);
        // Row 2 is off player one's hive, so the action is refused even with 40 nectar, and nectar
        // and honey stay as they were.
        one.setX(2);
        game.setCurrentPlayer(one);
        act(new ConvertNectarToHoney(1));
        assertEquals(ExecutedAction.MOVE_IMPOSSIBLE, one.getExecutedAction());
        assertEquals(40, one.getNectar());
        assertEquals(2, one.getHoney());
    }

    @Test
    void feedBeeWithNectarUsesAtMostTheNectarHeld() {
        one.setNectar(30);
        one.setEnergy(50);
        // 100 is asked, but only the 30 held are used, giving 15 energy.
        act(new FeedBeeWithNectar(100));

        assertEquals(ExecutedAction.FEED_BEE_WITH_NECTAR, one.getExecutedAction());
        assertEquals(0, one.getNectar());
        assertEquals(65, one.getEnergy());

        game.setCurrentPlayer(one);
        // With no nectar left, the action is refused and energy stays at 65.
        act(new FeedBeeWithNectar(10));
        assertEquals(ExecutedAction.MOVE_IMPOSSIBLE, one.getExecutedAction());
        assertEquals(65, one.getEnergy());
    }

    @Test
    void skipATurnRegeneratesEnergyAndIsCounted() {
        one.setEnergy(50);
        act(new SkipATurn());

        assertEquals(ExecutedAction.SKIP_A_TURN, one.getExecutedAction());
        // Skipping adds 5 energy here, with 50 becoming 55.
        assertEquals(55, one.getEnergy());
        assertEquals(1, one.getNumOfSkipATurnUsed());
        assertEquals(2, game.getCurrentPlayerId());
    }

    @Test
    void directionLetters() {
        assertEquals(Direction.UP, Direction.getByCharacterValue("w"));
        assertEquals(Direction.DOWN, Direction.getByCharacterValue("s"));
        assertEquals(Direction.UPPER_LEFT, Direction.getByCharacterValue("q"));
        assertEquals(Direction.UPPER_RIGHT, Direction.getByCharacterValue("e"));
        assertEquals(Direction.BOTTOM_LEFT, Direction.getByCharacterValue("a"));
        assertEquals(Direction.BOTTOM_RIGHT, Direction.getByCharacterValue("d"));
        // Any letter outside the six gives null.
        assertNull(Direction.getByCharacterValue("x"));
    }
}
