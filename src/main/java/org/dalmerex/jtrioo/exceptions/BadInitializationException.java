/*
 * Unchecked exception carrying only a message; the tests expect it from an executor that has no
 * session.
 */
package org.dalmerex.jtrioo.exceptions;

public class BadInitializationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BadInitializationException(String message) {
		super(message);
	}
}
