package org.dalmerex.jtrioo.rdf.sparql;

import java.util.Set;

/**
 * Wrapper for SPARQL INSERT queries
 * 
 */
public class InsertQuery implements Query {

	private InsertGraphPattern pattern;
	private String graph;

	/**
	 * Goes through the setter so that prefixes and triples always come from the pattern currently
	 * set.
	 */
	public InsertQuery() {
		setInsertPattern(new InsertGraphPattern());
	}

	// Query implementation

	public Set<Prefix> getPrefixes() {
		// Reflects only the current insert pattern. Replacing it drops both the prefixes and the
		// triples added before.
		return getInsertPattern().getPrefixes();
	}

	public void addTriplePattern(TriplePattern pattern) {
		getInsertPattern().addPattern(pattern);
	}

	// Graph name

	public void setGraph(String graph) {
		// Stays null until set.
		this.graph = graph;
	}

	public String getGraph() {
		return this.graph;
	}

	// Insert graph pattern

	public void setInsertPattern(InsertGraphPattern pattern) {
		this.pattern = pattern;
	}

	public InsertGraphPattern getInsertPattern() {
		return this.pattern;
	}

	/**
	 * The prefixes and INSERT DATA, with the triples inside GRAPH when a graph is set.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (Prefix prefix : getPrefixes())
			text.append(prefix).append(" \n");
		text.append("INSERT DATA ");
		if (this.graph == null) {
			return text.append(getInsertPattern()).toString();
		}
		return text.append("{ GRAPH <" + this.graph + "> " + getInsertPattern() + " }").toString();
	}
}
