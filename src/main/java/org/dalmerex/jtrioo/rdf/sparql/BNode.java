/*
 * Blank-node term that renders as "_:" followed by its name, e.g. "_:v".
 */
package org.dalmerex.jtrioo.rdf.sparql;

import org.dalmerex.jtrioo.rdf.RDFTerm;

/**
 * Blank node
 * 
 */
public class BNode implements RDFTerm {

	private String name;

	public BNode(String name) {
		this.name = name;
	}

	public String toString() {
		return "_:" + this.name;
	}
}
