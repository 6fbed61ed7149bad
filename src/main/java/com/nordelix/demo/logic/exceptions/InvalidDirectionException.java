/*
 * Checked logic exception with no message; only the implicit no-argument constructor exists.
 */
package com.nordelix.demo.logic.exceptions;

public class InvalidDirectionException extends AbstractLogicException {

}
