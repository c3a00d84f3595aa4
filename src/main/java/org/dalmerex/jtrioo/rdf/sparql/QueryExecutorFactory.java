package org.dalmerex.jtrioo.rdf.sparql;

import org.dalmerex.jtrioo.common.Configuration;

/**
 * Factory to create QueryExecutors
 * 
 */
@Deprecated
public final class QueryExecutorFactory {

	private QueryExecutorFactory() {
		// Static class
	}

	/**
	 * The returned executor has no session yet; setSession is needed before querying.
	 */
	public static QueryExecutor createQueryExecutor() {
		switch (Configuration.getInstance().getPersistenceType()) {
		case 0:
			// In-memory persistence
			return new QueryExecutorJena();
		case 1:
			// Remote endpoint persistence
			return new QueryExecutorEndpoint();
		// Any type other than 0 or 1 falls back to in-memory persistence.
		default:
			return new QueryExecutorJena();
		}
	}
}
