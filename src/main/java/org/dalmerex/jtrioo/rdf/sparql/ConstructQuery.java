package org.dalmerex.jtrioo.rdf.sparql;

import org.dalmerex.jtrioo.rdf.RDFTerm;

/**
 * Wrapper for SPARQL queries
 * 
 */
public class ConstructQuery extends SelectQuery {

	private ConstructGraphPattern construct = new ConstructGraphPattern();

	/**
	 * The CONSTRUCT pattern starts empty and is filled by addTriplePattern.
	 */
	public ConstructQuery() {
		super();
	}

	// Construct graph pattern

	public void setConstructPattern(ConstructGraphPattern construct) {
		this.construct = construct;
	}

	public ConstructGraphPattern getConstructPattern() {
		return this.construct;
	}

	// Query interface

	/**
	 * Overrides SelectQuery.addTriplePattern
	 * 
	 * Also adds the new pattern to the construct graph pattern
	 */
	@Override
	public void addTriplePattern(TriplePattern pattern) {
		super.addTriplePattern(pattern);

		// Every CONSTRUCT triple gets the same subject "_:v", whatever subject the WHERE pattern
		// used.
		BNode s = new BNode("v");
		RDFTerm p = pattern.getPredicate();
		RDFTerm o = pattern.getObject();

		// Only predicate and object are kept. This appends to the pattern held now, so an earlier
		// setConstructPattern call decides where triples go.
		construct.addPattern(s, p, o);
	}

	@Override
	public String toString() {
		return toString("CONSTRUCT " + this.construct);
	}
}
