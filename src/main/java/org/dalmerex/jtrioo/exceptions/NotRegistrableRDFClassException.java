/*
 * Unchecked exception carrying only a message; the tests expect it when a class without
 * RdfResource is introspected.
 */
package org.dalmerex.jtrioo.exceptions;

public class NotRegistrableRDFClassException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NotRegistrableRDFClassException(String message) {
		super(message);
	}
}
