package org.dalmerex.jtrioo.rdf.sparql;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Wrapper for SELECT queries
 * 
 */
public class SelectQuery implements Query {

	private Set<From> graphs = new HashSet<From>();

	private WhereGraphPattern where = new WhereGraphPattern();

	public SelectQuery() {
		super();
	}

	// From

	public boolean addGraph(From graph) {
		return this.graphs.add(graph);
	}

	public boolean addGraph(String graph) {
		return this.graphs.add(new From(graph));
	}

	public Set<From> getGraphs() {
		return Collections.unmodifiableSet(this.graphs);
	}

	// Where graph pattern

	public void setWherePattern(WhereGraphPattern where) {
		// Triples added before the replacement stay with the old pattern.
		this.where = where;
	}

	public WhereGraphPattern getWherePattern() {
		return this.where;
	}

	// Query implementation

	@Override
	public void addTriplePattern(TriplePattern pattern) {
		// Also used by ConstructQuery before it copies the pattern into its CONSTRUCT part.
		this.where.addPattern(pattern);
	}

	public void addFilter(Filter filter) {
		this.where.addFilter(filter);
	}

	public void addFilter(String filter) {
		this.where.addFilter(filter);
	}

	@Override
	public Set<Prefix> getPrefixes() {
		// Prefixes come only from the WHERE pattern, never from a CONSTRUCT pattern.
		return Collections.unmodifiableSet(where.getPrefixes());
	}

	@Override
	public String toString() {
		return toString("SELECT *");
	}

	/**
	 * The prefixes, the given head, the FROM graphs and the WHERE pattern. Parts are separated by
	 * spaces as well as line breaks, since the executors remove '\n'.
	 */
	protected String toString(String head) {
		StringBuilder text = new StringBuilder();
		for (Prefix prefix : getPrefixes())
			text.append(prefix).append(" \n");
		text.append(head).append(" \n");
		for (From graph : this.graphs)
			text.append(graph).append(" \n");
		return text.append("WHERE ").append(this.where).toString();
	}

}
