/*
 * Builds a DESCRIBE query for one URI, optionally with FROM graphs, and renders it as text. It has
 * no triple patterns or prefixes of its own.
 */
package org.dalmerex.jtrioo.rdf.sparql;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DescribeQuery implements Query {

	private String uri;
	private Set<From> graphs = new HashSet<From>();

	// URI

	public String getUri() {
		return this.uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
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

	// Query interface

	@Override
	public Set<Prefix> getPrefixes() {
		// A new empty set on each call, because a DESCRIBE renders no PREFIX lines.
		return new HashSet<Prefix>();
	}

	@Override
	public void addTriplePattern(TriplePattern pattern) {
		// Triple patterns have no place in this query, so a call through the Query interface
		// throws.
		throw new RuntimeException("Not applicable");
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("DESCRIBE <" + this.uri + ">");
		// Each FROM graph goes on its own line. A HashSet gives the lines no fixed order.
		for (From graph : this.graphs)
			text.append(" \n").append(graph);
		return text.toString();
	}
}
