/*
 * Prints its name after a question mark, so new Variable("x") gives ?x.
 */
package org.dalmerex.jtrioo.rdf.sparql;

import org.dalmerex.jtrioo.rdf.RDFTerm;

/**
 * Query variable
 * 
 */
public class Variable implements RDFTerm {

	private String name;

	public Variable(String name) {
		this.name = name;
	}

	public String toString() {
		return "?" + this.name;
	}
}
