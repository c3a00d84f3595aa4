/*
 * Runs select, construct, describe and insert queries through a Jena executor on an in-memory
 * session. Before each test, alice, bob and a document are described into the session model, and
 * only then does the executor get the session. The document's author is another alice. Select
 * queries come from the generator over Person's meta resource, pinned to one URI when one is
 * given, and the results are read through the variable x. The last test checks that each exec
 * method refuses a query of another kind, and that an executor with no session throws.
 */
package org.dalmerex.jtrioo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.Model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.dalmerex.jtrioo.Fixtures.Document;
import org.dalmerex.jtrioo.Fixtures.Person;
import org.dalmerex.jtrioo.exceptions.BadInitializationException;
import org.dalmerex.jtrioo.generators.SelectQueryGenerator;
import org.dalmerex.jtrioo.helpers.JTriooHelper;
import org.dalmerex.jtrioo.rdf.CURIE;
import org.dalmerex.jtrioo.rdf.Literal;
import org.dalmerex.jtrioo.rdf.Property;
import org.dalmerex.jtrioo.rdf.URIRef;
import org.dalmerex.jtrioo.rdf.sparql.ConstructQuery;
import org.dalmerex.jtrioo.rdf.sparql.DescribeQuery;
import org.dalmerex.jtrioo.rdf.sparql.InsertQuery;
import org.dalmerex.jtrioo.rdf.sparql.QueryExecutorJena;
import org.dalmerex.jtrioo.rdf.sparql.TriplePattern;
import org.dalmerex.jtrioo.rdf.sparql.Variable;
import org.junit.Before;
import org.junit.Test;

public class QueryExecutorJenaTest {

	static final String ALICE = "http://example.org/people/alice";

	private SessionInMemory session = new SessionInMemory();
	private QueryExecutorJena executor = new QueryExecutorJena();

	@Before
	public void store() {
		// The document's author has alice's URI, so its URI-subject triples coincide with hers in
		// the model.
		JTriooHelper.describe(Arrays.asList(Fixtures.alice(), Fixtures.bob(), new Document()), session.getModel());
		executor.setSession(session);
	}

	static String selectPersons(String uri) {
		SelectQueryGenerator generator = new SelectQueryGenerator();
		// A null URI leaves the select unconstrained.
		generator.setUri(uri);
		generator.visit(ResourceManagerFactory.getResourceManager().getMetaResource(Person.class));
		return generator.getQuery().toString();
	}

	static Set<String> subjects(ResultSet results) {
		Set<String> subjects = new HashSet<String>();
		while (results.hasNext())
			subjects.add(results.next().getResource("x").getURI());
		return subjects;
	}

	@Test
	public void selectGivesObjectsOfTheClass() {
		assertEquals(new HashSet<String>(Arrays.asList(ALICE, "http://example.org/people/bob")),
				subjects(executor.execSelect(selectPersons(null))));
		// Pinned to alice's URI, the select keeps only her.
		assertEquals(new HashSet<String>(Arrays.asList(ALICE)), subjects(executor.execSelect(selectPersons(ALICE))));
	}

	@Test
	public void constructDescribeAndInsert() {
		ConstructQuery construct = new ConstructQuery();
		construct.addTriplePattern(new TriplePattern(new Variable("x"), new Property("foaf:nick"), new Variable("nick")));
		Model constructed = executor.execConstruct(construct.toString());
		// Only alice and bob have a foaf:nick, so the construct gives two triples.
		assertEquals(2, constructed.size());
		assertTrue(constructed.contains(null, constructed.getProperty(Fixtures.FOAF, "nick"), "bob"));

		DescribeQuery describe = new DescribeQuery();
		describe.setUri(ALICE);
		Model described = executor.execDescribe(describe.toString());
		assertTrue(described.contains(described.getResource(ALICE), described.getProperty(Fixtures.FOAF, "nick")));

		InsertQuery insert = new InsertQuery();
		insert.addTriplePattern(new TriplePattern(new URIRef("http://example.org/people/carol"),
				new Property("foaf:nick"), new Literal("carol", new CURIE("xsd:string"))));
		// With only the query string, the insert writes into the session model and reports
		// success.
		assertTrue(executor.execInsert(insert.toString()));
		assertTrue(session.getModel().containsResource(session.getModel().getResource("http://example.org/people/carol")));
	}

	@Test
	public void rejectsWrongKindOrNoSession() {
		final String select = selectPersons(null);
		assertThrows(IllegalArgumentException.class, () -> executor.execConstruct(select));
		assertThrows(IllegalArgumentException.class, () -> executor.execDescribe(select));
		assertThrows(IllegalArgumentException.class, () -> executor.execSelect("DESCRIBE <" + ALICE + ">"));
		// A new executor has no session, so even a valid select throws.
		assertThrows(BadInitializationException.class, () -> new QueryExecutorJena().execSelect(select));
	}
}
