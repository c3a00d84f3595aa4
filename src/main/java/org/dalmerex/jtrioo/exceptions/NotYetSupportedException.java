/*
 * Unchecked exception that carries only a message, with no cause.
 */
package org.dalmerex.jtrioo.exceptions;

public class NotYetSupportedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NotYetSupportedException(String message) {
		super(message);
	}
}
