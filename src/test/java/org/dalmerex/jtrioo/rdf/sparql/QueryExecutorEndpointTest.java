/*
 * Tests the endpoint query executor against a local SparqlEndpoint started on the configured port.
 * The first test inserts two people and then reads them back with SELECT, CONSTRUCT and DESCRIBE.
 * The second test checks the failure cases: calls before a session is set throw an exception, and
 * a refused update returns false.
 */
package org.dalmerex.jtrioo.rdf.sparql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.Model;

import endpoint.SparqlEndpoint;

import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.dalmerex.jtrioo.Fixtures;
import org.dalmerex.jtrioo.Fixtures.Person;
import org.dalmerex.jtrioo.ResourceManager;
import org.dalmerex.jtrioo.ResourceManagerFactory;
import org.dalmerex.jtrioo.SessionEndpoint;
import org.dalmerex.jtrioo.common.Configuration;
import org.dalmerex.jtrioo.exceptions.BadInitializationException;
import org.dalmerex.jtrioo.generators.SelectQueryGenerator;
import org.dalmerex.jtrioo.rdf.Property;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class QueryExecutorEndpointTest {

	private static final String ALICE = "http://example.org/people/alice";

	/**
	 * The server is shared by both tests and is started and stopped once per class.
	 */
	private static SparqlEndpoint endpoint;

	@BeforeClass
	public static void start() throws Exception {
		// The port comes from the persistence/endpoint URL in the configuration, so the server
		// listens where that setting points.
		endpoint = new SparqlEndpoint(new URL(Configuration.getInstance().getConfiguration("persistence/endpoint")).getPort());
	}

	@AfterClass
	public static void stop() {
		endpoint.stop();
	}

	@Test
	public void runsQueriesOnTheEndpoint() {
		QueryExecutor executor = QueryExecutorFactory.createQueryExecutor();
		assertTrue(executor instanceof QueryExecutorEndpoint);
		executor.setSession(new SessionEndpoint());

		ResourceManager manager = ResourceManagerFactory.getResourceManager();
		InsertQuery insert = new InsertQuery();
		// Alice is stored under the explicit ALICE URI and Bob under the URI the manager derives.
		// Both go into one InsertQuery, which is sent as a single update.
		manager.describe(Fixtures.alice(), ALICE, insert);
		manager.describe(Fixtures.bob(), manager.getURI(Fixtures.bob()), insert);
		assertTrue(executor.execInsert(insert.toString()));

		SelectQueryGenerator generator = new SelectQueryGenerator();
		generator.visit(manager.getMetaResource(Person.class));
		ResultSet results = executor.execSelect(generator.getQuery().toString());
		Set<String> nicks = new HashSet<String>();
		while (results.hasNext())
			nicks.add(results.next().getLiteral("nick").getString());
		// Comparing sets makes the check independent of row order while still requiring exactly
		// these two nicks.
		assertEquals(new HashSet<String>(Arrays.asList("alice", "bob")), nicks);

		ConstructQuery construct = new ConstructQuery();
		// The pattern ?x foaf:nick ?nick builds one triple per match, so two people with one nick
		// each give 2 statements.
		construct.addTriplePattern(new TriplePattern(new Variable("x"), new Property("foaf:nick"), new Variable("nick")));
		Model constructed = executor.execConstruct(construct.toString());
		assertEquals(2, constructed.size());

		DescribeQuery describe = new DescribeQuery();
		describe.setUri(ALICE);
		Model described = executor.execDescribe(describe.toString());
		assertTrue(described.contains(described.getResource(ALICE), described.getProperty(Fixtures.FOAF, "birthday")));
	}

	@Test
	public void failsWithoutSessionOrOnRefusedUpdate() {
		QueryExecutorEndpoint executor = new QueryExecutorEndpoint();
		// Without setSession, both calls throw BadInitializationException instead of sending a
		// request.
		assertThrows(BadInitializationException.class, () -> executor.execInsert("INSERT DATA { }"));
		assertThrows(BadInitializationException.class, () -> executor.execDescribe("DESCRIBE <" + ALICE + ">"));
		executor.setSession(new SessionEndpoint());
		// The unterminated INSERT DATA fails to parse, so the endpoint answers 400 and execInsert
		// reports false.
		assertFalse(executor.execInsert("INSERT DATA { <" + ALICE + "> "));
	}
}
