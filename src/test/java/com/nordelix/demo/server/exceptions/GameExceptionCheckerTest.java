/*
 * Pins the order in which the checker tests a game and a player: existence, then membership, then
 * whether the game is finished, then whose turn it is.
 */
package com.nordelix.demo.server.exceptions;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.server.exceptions.gameFinished.GameFinishedException;
import com.nordelix.demo.server.exceptions.gameNotFound.GameNotFoundException;
import com.nordelix.demo.server.exceptions.wrongGame.WrongGameException;
import com.nordelix.demo.server.exceptions.wrongTurnException.WrongTurnException;

import org.junit.jupiter.api.Test;

class GameExceptionCheckerTest {

    private final GameExceptionChecker checker = new GameExceptionChecker();

    @Test
    void checksGameThenMembershipThenFinishThenTurn() throws Exception {
        Game game = new Game(1, new Player(179380, 0, 0, "INFTN", 1), new Player(203820, 8, 2, "INTelligence", 2), null);

        assertThrows(GameNotFoundException.class, () -> checker.checkGameExceptions(null, 1, 179380));
        // In game 1 the turn is with 179380, so 203820 is refused and 179380 passes.
        assertThrows(WrongTurnException.class, () -> checker.checkGameExceptions(game, 1, 203820));
        checker.checkGameExceptions(game, 1, 179380);

        game.setFinishedAndSetWinner(179380);
        // With the game finished, an outsider still gets WrongGameException, so membership is
        // checked first, while a member gets GameFinishedException ahead of any turn check.
        assertThrows(WrongGameException.class, () -> checker.checkGameExceptions(game, 1, 5));
        assertThrows(GameFinishedException.class, () -> checker.checkGameExceptions(game, 1, 203820));
    }
}
