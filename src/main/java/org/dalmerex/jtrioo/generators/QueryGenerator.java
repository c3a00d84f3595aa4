package org.dalmerex.jtrioo.generators;

import org.apache.log4j.Logger;
import org.dalmerex.jtrioo.introspection.IntrospectiveVisitor;
import org.dalmerex.jtrioo.rdf.sparql.Query;

/**
 * Base of the generators that visit a meta resource and build a query from it.
 * 
 */
public abstract class QueryGenerator extends IntrospectiveVisitor {

	protected final Logger logger = Logger.getLogger(getClass());

	/**
	 * When set, the query is constrained to the resource with this URI.
	 */
	private String uri;

	public String getUri() {
		return this.uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public abstract void addGraph(String graph);

	public abstract Query getQuery();
}
