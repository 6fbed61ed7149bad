/*
 * Common checked base type for game errors, so callers can catch every game-rule failure at once.
 */
package com.nordelix.demo.server.exceptions;

public abstract class AbstractGameException extends Exception {

    public AbstractGameException(){
        super();
    }

    public AbstractGameException(String message, Throwable cause){
        super(message, cause);
    }
}
