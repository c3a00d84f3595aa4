/*
 * Checks the helper's URIs and models against the fixtures. A URI comes from the class's
 * definition: Document gets a base put in front, and Place gets none because its definition is
 * invalid. The descriptions are read back from Jena models. The tests compare expanded properties,
 * typed or tagged literals and triple counts.
 */
package org.dalmerex.jtrioo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.hpl.jena.datatypes.xsd.XSDDatatype;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.RDF;

import java.util.Arrays;

import org.dalmerex.jtrioo.Fixtures.Document;
import org.dalmerex.jtrioo.Fixtures.Person;
import org.dalmerex.jtrioo.Fixtures.Place;
import org.dalmerex.jtrioo.helpers.JTriooHelper;
import org.dalmerex.jtrioo.helpers.JenaHelper;
import org.junit.Test;

public class JTriooHelperTest {

	private static final String ALICE = "http://example.org/people/alice";

	@Test
	public void givesURIs() {
		assertEquals(ALICE, JTriooHelper.getURI(Fixtures.alice()));
		assertEquals("http://example.org/docs/d1", JTriooHelper.getURI(new Document(), "http://example.org/"));
		// Place's definition names an undeclared attribute, so there is no URI.
		assertNull(JTriooHelper.getURI(new Place()));
	}

	@Test
	public void describesObjectWithLinkedResource() {
		Model model = JTriooHelper.describe(Fixtures.alice());
		Resource alice = model.getResource(ALICE);
		assertTrue(model.contains(alice, RDF.type, model.getResource(Fixtures.FOAF + "Person")));
		assertTrue(model.contains(alice, RDF.type, model.getResource(Fixtures.FOAF + "Agent")));
		assertTrue(model.contains(alice, model.getProperty(Fixtures.FOAF, "name"),
				model.createLiteral("Alice \"Al\" \\ Smith\nJr", "en")));
		assertTrue(model.contains(alice, model.getProperty(Fixtures.FOAF, "age"),
				model.createTypedLiteral("42", XSDDatatype.XSDinteger)));
		assertTrue(model.contains(alice, model.getProperty(Fixtures.FOAF, "birthday"),
				model.createTypedLiteral("1990-05-17", XSDDatatype.XSDdate)));
		assertTrue(model.contains(alice, model.getProperty(Fixtures.FOAF, "mbox"),
				model.createTypedLiteral("mailto:alice@example.org", XSDDatatype.XSDstring)));

		Resource place = alice.getPropertyResourceValue(model.getProperty(Fixtures.FOAF, "based_near"));
		// Place has no URI, so describe gives it a blank node.
		assertTrue(place.isAnon());
		assertTrue(model.contains(place, RDF.type, model.getResource(Fixtures.FOAF + "SpatialThing")));
		assertTrue(model.contains(place, model.getProperty(Fixtures.FOAF, "name"), model.createLiteral("Paris", "en")));
		// Ten triples: two types, nick, name, age, birthday, mbox and based_near for alice, plus
		// the place's type and name.
		assertEquals(10, model.size());
	}

	@Test
	public void describesWithGivenURIAndDynamicProperty() {
		Model model = JTriooHelper.describe(new Document(), "http://example.org/docs/d1");
		Resource document = model.getResource("http://example.org/docs/d1");
		// The predicate comes from the relation attribute, and the linked author is described in
		// the same model.
		assertTrue(model.contains(document, model.getProperty(Fixtures.FOAF, "maker"), model.getResource(ALICE)));
		assertTrue(model.contains(model.getResource(ALICE), RDF.type, model.getResource(Fixtures.FOAF + "Person")));
	}

	@Test
	public void describesIntoModelAndCollections() {
		Model model = JenaHelper.createModel();
		assertSame(model, JTriooHelper.describe(Fixtures.bob(), model));
		// Bob's null optional attributes are skipped, leaving two types, nick and name.
		assertEquals(4, model.size());
		assertFalse(model.contains(null, model.getProperty(Fixtures.FOAF, "age")));

		Model both = JTriooHelper.describe(Arrays.asList(Fixtures.alice(), Fixtures.bob()));
		// Alice's ten triples plus Bob's four.
		assertEquals(14, both.size());
		assertEquals(Fixtures.FOAF, both.getNsPrefixURI("foaf"));
	}
}
