/*
 * Holds the predicate as a CURIE and prints it unexpanded, so foaf:nick appears in the query text
 * as foaf:nick.
 */
package org.dalmerex.jtrioo.rdf;

/**
 * RDF property, named by a CURIE
 * 
 */
public class Property implements RDFTerm {

	private CURIE type;

	public Property(String curie) {
		this.type = new CURIE(curie);
	}

	public CURIE getType() {
		return this.type;
	}

	@Override
	public String toString() {
		return this.type.toString();
	}
}
