/*
 * An error body that cannot change. The message, HTTP status and time are fixed at construction
 * and read only through the getters.
 */
package com.nordelix.demo.server.exceptions.exceptionObjs;

import java.time.ZonedDateTime;

import org.springframework.http.HttpStatus;

/**
 * Response body for a refused game request, carrying the reason, HTTP status and time.
 */
public class GameExceptionObj {
    private final String message;
    private final HttpStatus status;
    /**
     * The time is the ZonedDateTime the caller passes in, not the moment this object is built.
     */
    private final ZonedDateTime timestamp;

    public GameExceptionObj(String message, HttpStatus status, ZonedDateTime timestamp) {
        this.message = message;
        this.status = status;
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public HttpStatus getStatus() {
        return status;
    }

    public ZonedDateTime getTimestamp() {
        return timestamp;
    }
}
