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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.dalmerex.jtrioo.Session;
import org.dalmerex.jtrioo.SessionEndpoint;
import org.dalmerex.jtrioo.common.Configuration;
import org.dalmerex.jtrioo.exceptions.BadInitializationException;

public class QueryExecutorEndpoint implements QueryExecutor {

	private static final Logger logger = Logger
			.getLogger(QueryExecutorEndpoint.class);

	private SessionEndpoint session;
	private String endpoint;

	// ////////////////////////////////////////////////////////////
	// QueryExecutor implementation
	// ////////////////////////////////////////////////////////////

	/**
	 * Sets the session that this QueryExecutor will use
	 * 
	 * @param session
	 */
	public void setSession(Session session) {

		// If the cast fails, the field keeps its earlier value, so exec calls still throw
		// BadInitializationException when no session was ever set.
		try {
			this.session = (SessionEndpoint) session;
			preprocess();
		} catch (ClassCastException cce) {
			// TODO Conforming exception
			logger.error("No valid session for this query executor");
		}
	}

	/**
	 * Reads the endpoint address from the session configuration
	 * 
	 */
	private void preprocess() {
		// The endpoint is read once, here. Configuration changes made after setSession are not
		// seen.
		Configuration conf = this.session.getConfiguration();

		this.endpoint = conf.getConfiguration("persistence/endpoint");
	}

	/**
	 * Execute the given query mandatorily through the endpoint
	 * 
	 * @param query
	 *            Query to be executed
	 * @return ResultSet Results of the query
	 */
	public ResultSet execSelect(String query) {

		// A session is required before anything is sent.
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

		logger.debug("Performing SPARQL query over remote endpoint at "
				+ this.endpoint);
		logger.debug("Query: \n" + query + "\n");

		// The parsed query is sent to the endpoint URL read in preprocess.
		QueryExecution qe = QueryExecutionFactory.sparqlService(this.endpoint,
				q);

		ResultSet results = ResultSetFactory.copyResults(qe.execSelect());

		// closes connections
		qe.close();

		return results;
	}

	/**
	 * Execute the given CONSTRUCT query mandatorily through the endpoint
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

		logger.debug("Performing SPARQL query over remote endpoint at "
				+ this.endpoint);
		logger.debug("Query: \n" + query + "\n");

		QueryExecution qe = QueryExecutionFactory.sparqlService(this.endpoint,
				q);

		Model result = qe.execConstruct();

		// closes connections
		qe.close();

		return result;
	}

	/**
	 * Execute the given INSERT query mandatorily through the endpoint
	 * 
	 * @param query
	 *            Query to be executed
	 * @return boolean Boolean indicating if the insertion was successful
	 */
	@Override
	public boolean execInsert(String query) {

		if (session == null) {
			// TODO Conforming exception
			throw new BadInitializationException("session");
		}

		query = StringUtils.remove(query, '\n');

		logger.trace("Query: " + query);

		HttpClient client = new DefaultHttpClient();
		HttpPost method = null;

		boolean result = false;

		try {
			// The update travels URL-encoded as the "query" parameter of the URL. The POST carries
			// no body.
			String params = "?query="
					+ URLEncoder.encode(query, "UTF-8");
			URL url = new URL(this.endpoint + params);

			method = new HttpPost(url.toString());

			HttpResponse response = client.execute(method);

			int returnCode = response.getStatusLine().getStatusCode();

			// Only status 200 counts as success. Any other code, including other 2xx codes,
			// returns false.
			if (returnCode == HttpStatus.SC_OK) {
				// Insert success
				result = true;
			} else {
				// Insert failure
				// TODO Conforming exception
				logger.error("Request failed with code " + returnCode);

				// The response body is read only on failure, and only for the trace log.
				String res = EntityUtils.toString(response.getEntity());

				logger.trace("Response was: \n" + res);

				result = false;
			}

		} catch (MalformedURLException e) {
			// TODO Conforming exception
			logger.error(e.getMessage());
			// Encoding and I/O errors never propagate. Each is logged and returns false.
			result = false;
		} catch (UnsupportedEncodingException e) {
			// TODO Conforming exception
			logger.error(e.getMessage());
			result = false;
		} catch (IOException e) {
			logger.error(e.getMessage());
			result = false;
		} finally {
			// Runs on every path, so the connection is released whether or not the response was
			// read.
			if (method != null) {
				method.abort();
			}
		}

		return result;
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
	 * Execute the given DESCRIBE query mandatorily through the endpoint
	 * 
	 * @param query
	 *            Query to be executed
	 * @return Model Model with RDF resources
	 */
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

		logger.debug("Performing SPARQL query over remote endpoint at "
				+ this.endpoint);
		logger.debug("Query: \n" + query + "\n");

		QueryExecution qe = QueryExecutionFactory.sparqlService(this.endpoint,
				q);

		Model result = qe.execDescribe();

		// closes connections
		qe.close();

		return result;
	}
}
