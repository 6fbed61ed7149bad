/*
 * Validates a move request against a game and throws the first checked exception that applies:
 * missing game, player not in the game, game already won, then not this player's turn.
 */
package com.nordelix.demo.server.exceptions;

import com.nordelix.demo.logic.Game;
import com.nordelix.demo.logic.Player;
import com.nordelix.demo.server.config.Teams;
import com.nordelix.demo.server.exceptions.gameFinished.GameFinishedException;
import com.nordelix.demo.server.exceptions.gameNotFound.GameNotFoundException;
import com.nordelix.demo.server.exceptions.wrongGame.WrongGameException;
import com.nordelix.demo.server.exceptions.wrongTurnException.WrongTurnException;

import org.springframework.stereotype.Component;

@Component
public class GameExceptionChecker {
    /**
     * Returns normally only when the game exists, the player belongs to it, no winner is set and
     * the player is current. The null check must stay first because the later checks dereference
     * the game and its players.
     */
    public void checkGameExceptions(Game newGame, Integer gameId, Integer playerId)
            throws WrongGameException, WrongTurnException, GameFinishedException, GameNotFoundException {
        if (newGame == null) {
            throw new GameNotFoundException(gameId);
        }
        if (newGame.getPlayer1().getPlayerId() != playerId && newGame.getPlayer2().getPlayerId() != playerId) {
            throw new WrongGameException(gameId, playerId);
        }
        // The winner check runs before the turn check, so a finished game reports its winner and
        // score instead of a turn error.
        if (newGame.getWinnerId() != null) {
            Player winner = newGame.getPlayerById(newGame.getWinnerId());
            String winnerTeamName = Teams.getTeam(newGame.getWinnerId()).getTeamName();
            throw new GameFinishedException(gameId, winnerTeamName, winner.getScore());
        }
        if (!newGame.getCurrentPlayerId().equals(playerId)) {
            throw new WrongTurnException(newGame.getGameId(), Teams.getTeamNameById(playerId));
        }
    }

}
