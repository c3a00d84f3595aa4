/*
 * Wraps a full URI and prints it inside angle brackets as SPARQL text, without escaping.
 */
package org.dalmerex.jtrioo.rdf;

/**
 * Full URI reference
 * 
 */
public class URIRef implements RDFTerm {

	private String uri;

	public URIRef(String uri) {
		this.uri = uri;
	}

	@Override
	public String toString() {
		return "<" + this.uri + ">";
	}
}
