package org.dalmerex.jtrioo.rdf.sparql;

import java.util.Set;

/**
 * Wrapper for SPARQL queries
 * 
 */
public interface Query {

	/**
	 * The prefixes the query's patterns need, gathered as triples are added.
	 */
	Set<Prefix> getPrefixes();

	/**
	 * Implementations may reject this; DescribeQuery always throws.
	 */
	void addTriplePattern(TriplePattern pattern);

}
