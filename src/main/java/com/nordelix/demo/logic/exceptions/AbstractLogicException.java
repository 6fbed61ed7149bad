/*
 * Checked exception base for game-logic errors, with an empty constructor and a message-with-cause
 * constructor.
 */
package com.nordelix.demo.logic.exceptions;

public abstract class AbstractLogicException extends Exception {

    public AbstractLogicException() {
        super();
    }

    public AbstractLogicException(String message, Throwable cause) {
        super(message, cause);
    }
}
