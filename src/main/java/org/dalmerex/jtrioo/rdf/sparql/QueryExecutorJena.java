package org.dalmerex.jtrioo.rdf.sparql;

import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.QueryParseException;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.ResultSetFactory;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.update.GraphStore;
import com.hp.hpl.jena.update.GraphStoreFactory;
import com.hp.hpl.jena.update.UpdateAction;
import com.hp.hpl.jena.update.UpdateFactory;
import com.hp.hpl.jena.update.UpdateRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dalmerex.jtrioo.Session;
import org.dalmerex.jtrioo.SessionInMemory;
import org.dalmerex.jtrioo.exceptions.BadInitializationException;

public class QueryExecutorJena implements QueryExecutor {

	private static final Logger logger = Logger
			.getLogger(QueryExecutorJena.class);

	private SessionInMemory session;

	// ////////////////////////////////////////////////////////////
	// QueryExecutor implementation
	// ////////////////////////////////////////////////////////////

	/**
	 * Sets the session that this QueryExecutor will use
	 * 
	 * @param session
	 */
	public void setSession(Session session) {

		try {
			// A null session casts without error and is stored, so later exec calls throw
			// BadInitializationException. A failed cast leaves the previous session in place.
			this.session = (SessionInMemory) session;
		} catch (ClassCastException cce) {
			// TODO Conforming exception
			logger.error("No valid session for this query executor");
		}
	}

	/**
	 * Execute the given query over a local model
	 * 
	 * @param query
	 *            Query to be executed
	 * @return ResultSet Results of the query
	 */
	public ResultSet execSelect(String query) {

		if (this.session == null) {
			// TODO Conforming exception
			throw new BadInitializationException("session");
		}

		// Only '\n' is removed; '\r' and other whitespace stay in the query.
		query = StringUtils.remove(query, '\n');

		logger.trace("Query: " + query);

		com.hp.hpl.jena.query.Query q;

		// The type-check IllegalArgumentException is not a QueryParseException. It leaves this
		// block as thrown and is not rewrapped.
		try {
			q = QueryFactory.create(query);

			if (!q.isSelectType()) {
				logger.error("No valid SELECT query");
				// TODO Conforming exception
				throw new IllegalArgumentException("No valid SELECT query");
			}
		} catch (QueryParseException qpe) {
			// TODO Conforming exception
			logger.error("Invalid query syntax");
			logger.debug("Query: " + query);
			throw new IllegalArgumentException(qpe);
		}

		logger.debug("Performing SPARQL query over Jena's engine");
		logger.debug("Query: \n" + query + "\n");

		// The results are copied into memory below before close, so the caller can still iterate
		// them after the execution is closed.
		QueryExecution qe = QueryExecutionFactory
				.create(q, this.session.getModel());

		// TODO Here I should catch errors indicating that Jena encountered
		// problems

		ResultSet results = ResultSetFactory.copyResults(qe.execSelect());

		// closes connections
		qe.close();

		return results;
	}

	/**
	 * Execute the given CONSTRUCT query over a local model
	 * 
	 * @param query
	 *            Query to be executed
	 * @return Model model from the CONSTRUCT query
	 */
	public Model execConstruct(String query) {

		// Same checks as execSelect, but the query must be CONSTRUCT.
		if (session == null) {
			// TODO Conforming exception
			throw new BadInitializationException("session");
		}

		query = StringUtils.remove(query, '\n');

		logger.trace("Query: " + query);

		com.hp.hpl.jena.query.Query q;

		try {
			q = QueryFactory.create(query);

			if (!q.isConstructType()) {
				logger.error("Invalid CONSTRUCT query");
				// TODO Conforming exception
				throw new IllegalArgumentException("Invalid CONSTRUCT query");
			}
		} catch (QueryParseException qpe) {
			// TODO Conforming exception
			logger.error("Invalid query syntax");
			logger.debug("Query: " + query);
			throw new IllegalArgumentException(qpe);
		}

		logger.debug("Performing SPARQL query over Jena's engine");
		logger.debug("Query: \n" + query + "\n");

		QueryExecution qe = QueryExecutionFactory
				.create(q, this.session.getModel());

		Model result = qe.execConstruct();

		// closes connections
		qe.close();

		return result;
	}

	/**
	 * Execute the given INSERT query over Jena local model.
	 * 
	 * @param query
	 *            Query to be executed.
	 * @return boolean Returns always true as the model does not report any
	 *         error.
	 */
	public boolean execInsert(String query) {

		// The query is not parsed beforehand. A malformed update fails with the library's own
		// exception, not IllegalArgumentException.
		if (session == null) {
			// TODO Conforming exception
			throw new BadInitializationException("session");
		}

		query = StringUtils.remove(query, '\n');

		logger.trace("Query: " + query);

		UpdateRequest req = UpdateFactory.create(query);
		// Updates go straight into the session's model.
		GraphStore store = GraphStoreFactory.create(this.session.getModel());

		UpdateAction.execute(req, store);

		// True whenever the update ran; a failed update ends in an exception instead of false.
		return true;
	}

	/**
	 * Execute the given INSERT query.
	 * 
	 * @param query
	 *            Query to be executed.
	 * @param model
	 *            Model where the query will be executed.
	 * @return Model Model with the query modifications.
	 */
	@Override
	public Model execInsert(String query, Model model) {

		// No session check; this works before setSession. The model is changed in place, and the
		// same instance is returned.
		query = StringUtils.remove(query, '\n');

		logger.trace("Query: " + query);

		UpdateRequest req = UpdateFactory.create(query);
		GraphStore store = GraphStoreFactory.create(model);

		UpdateAction.execute(req, store);

		return model;
	}

	/**
	 * Execute the given DESCRIBE query over a local model
	 * 
	 * @param query
	 *            Query to be executed
	 * @return Model Model with RDF resources
	 */
	@Override
	public Model execDescribe(String query) {

		// Same checks as execSelect, but the query must be DESCRIBE.
		if (this.session == null) {
			// TODO Conforming exception
			throw new BadInitializationException("session");
		}

		query = StringUtils.remove(query, '\n');

		logger.trace("Query: " + query);

		com.hp.hpl.jena.query.Query q;

		try {
			q = QueryFactory.create(query);

			if (!q.isDescribeType()) {
				logger.error("Invalid DESCRIBE query");
				// TODO Conforming exception
				throw new IllegalArgumentException("Invalid DESCRIBE query");
			}
		} catch (QueryParseException qpe) {
			// TODO Conforming exception
			logger.error("Invalid query syntax");
			logger.debug("Query: " + query);
			throw new IllegalArgumentException(qpe);
		}

		logger.debug("Performing SPARQL query over Jena's engine");
		logger.debug("Query: \n" + query + "\n");

		QueryExecution qe = QueryExecutionFactory.create(q,
				this.session.getModel());

		Model result = qe.execDescribe();

		// closes connections
		qe.close();

		return result;
	}
}
