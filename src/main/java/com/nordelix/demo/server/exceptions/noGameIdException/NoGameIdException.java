/*
 * Game exception with no fields of its own, built through the implicit no-argument constructor.
 */
package com.nordelix.demo.server.exceptions.noGameIdException;

import com.nordelix.demo.server.exceptions.AbstractGameException;

public class NoGameIdException extends AbstractGameException {
}
