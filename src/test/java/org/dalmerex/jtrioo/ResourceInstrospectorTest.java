/*
 * Checks the meta resource that introspection builds for each fixture class. Arcs are indexed by
 * their target attribute. Person's count of six covers five annotated fields and the annotated
 * getter, keyed as mail. The dynamic arc, the rejection of an unannotated class, and a URI
 * definition that cannot be kept are each checked in their own test.
 */
package org.dalmerex.jtrioo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.dalmerex.jtrioo.Fixtures.Document;
import org.dalmerex.jtrioo.Fixtures.Person;
import org.dalmerex.jtrioo.Fixtures.Place;
import org.dalmerex.jtrioo.exceptions.NotRegistrableRDFClassException;
import org.dalmerex.jtrioo.introspection.ResourceInstrospector;
import org.dalmerex.jtrioo.rdf.meta.Arc;
import org.dalmerex.jtrioo.rdf.meta.DynArc;
import org.dalmerex.jtrioo.rdf.meta.RDFMetaResource;
import org.junit.Test;

public class ResourceInstrospectorTest {

	private static Map<String, Arc> arcs(RDFMetaResource meta) {
		Map<String, Arc> arcs = new HashMap<String, Arc>();
		for (Arc arc : meta.getProperties())
			arcs.put(arc.getTarget(), arc);
		return arcs;
	}

	@Test
	public void readsTypesAndArcsOfFieldsAndGetters() {
		RDFMetaResource meta = ResourceInstrospector.getRDFMetaResource(Person.class);
		assertEquals("[foaf:Person, foaf:Agent]", meta.getRdfTypes().toString());
		assertNotNull(meta.getMetaURI());
		Map<String, Arc> arcs = arcs(meta);
		assertEquals(6, arcs.size());

		Arc name = arcs.get("name");
		assertEquals("foaf:name", name.getProperty().toString());
		assertEquals("en", name.getLang());
		assertNull(name.getDatatype());
		assertFalse(name.isOptional());
		// name is a String, so its arc points to a literal.
		assertTrue(name.pointsLiteral());

		Arc age = arcs.get("age");
		assertTrue(age.isOptional());
		assertNull(age.getLang());
		assertEquals("xsd:integer", age.getDatatype().toString());
		assertTrue(arcs.get("birthday").pointsLiteral());

		Arc place = arcs.get("place");
		assertEquals("foaf:based_near", place.getProperty().toString());
		// Place maps to no datatype, so the arc leads to a linked resource.
		assertFalse(place.pointsLiteral());

		Arc mail = arcs.get("mail");
		assertEquals("foaf:mbox", mail.getProperty().toString());
		assertTrue(mail.isOptional());
	}

	@Test
	public void readsDynamicProperty() {
		Arc author = arcs(ResourceInstrospector.getRDFMetaResource(Document.class)).get("author");
		assertEquals("relation", ((DynArc) author).getTypeAt());
		assertFalse(author.pointsLiteral());
	}

	@Test(expected = NotRegistrableRDFClassException.class)
	public void unannotatedClassIsRejected() {
		ResourceInstrospector.getRDFMetaResource(String.class);
	}

	@Test
	public void invalidUriDefinitionLeavesNoMetaURI() {
		RDFMetaResource meta = ResourceInstrospector.getRDFMetaResource(Place.class);
		// The definition names a missing attribute, so MetaURI's constructor throws and no URI is
		// kept. The types and the one arc are still read.
		assertNull(meta.getMetaURI());
		assertEquals("[foaf:SpatialThing]", meta.getRdfTypes().toString());
		assertEquals(1, meta.getProperties().size());
	}
}
