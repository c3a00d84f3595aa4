/*
 * Adds FILTER clauses to a graph pattern and keeps them in the order added. appendPatterns writes
 * the parent's patterns first, then each filter followed by a space, so the filters always follow
 * the triples.
 */
package org.dalmerex.jtrioo.rdf.sparql;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE graph pattern: its filters print after its triples.
 * 
 */
public class WhereGraphPattern extends GraphPattern {

	private List<Filter> filters = new ArrayList<Filter>();

	public void addFilter(Filter filter) {
		this.filters.add(filter);
	}

	public void addFilter(String filter) {
		this.filters.add(new Filter(filter));
	}

	@Override
	protected void appendPatterns(StringBuilder text) {
		super.appendPatterns(text);
		for (Filter filter : this.filters)
			text.append(filter).append(' ');
	}
}
