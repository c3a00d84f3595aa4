/*
 * Supplies annotated classes and ready-made objects for the tests. On class load, the foaf prefix
 * is registered in the shared namespaces manager, so the foaf CURIEs in the annotations can be
 * expanded. Person covers fields and a getter, literals with a language or a datatype, optional
 * attributes and a link to a Place. Document takes its predicate from another attribute and has a
 * relative URI definition.
 */
package org.dalmerex.jtrioo;

import java.util.GregorianCalendar;
import java.util.Date;

import org.dalmerex.jtrioo.annotations.DynamicRdfProperty;
import org.dalmerex.jtrioo.annotations.Literal;
import org.dalmerex.jtrioo.annotations.RdfProperty;
import org.dalmerex.jtrioo.annotations.RdfResource;
import org.dalmerex.jtrioo.rdf.NamespacesManager;

/**
 * Annotated classes and objects shared by the tests.
 */
public final class Fixtures {

	public static final String FOAF = "http://xmlns.com/foaf/0.1/";

	static {
		NamespacesManager.getInstance().addMapping("foaf", FOAF);
	}

	@RdfResource(rdftype = { "foaf:Person", "foaf:Agent" }, uri = "http://example.org/people/{nick}")
	public static class Person {
		@Literal(type = "foaf:nick")
		private String nick;
		@Literal(type = "foaf:name", lang = "en")
		private String name;
		@Literal(type = "foaf:age", datatype = "xsd:integer", optional = true)
		private Integer age;
		@Literal(type = "foaf:birthday", optional = true)
		private Date birthday;
		@RdfProperty(type = "foaf:based_near", optional = true)
		private Place place;
		private String mail;

		Person(String nick, String name) {
			this.nick = nick;
			this.name = name;
		}

		@Literal(type = "foaf:mbox", optional = true)
		public String getMail() {
			return mail;
		}
	}

	/** Its URI definition names an undeclared attribute, so its objects are blank nodes. */
	@RdfResource(rdftype = "foaf:SpatialThing", uri = "http://example.org/places/{missing}")
	public static class Place {
		@Literal(type = "foaf:name", lang = "en")
		private String name = "Paris";
	}

	@RdfResource(rdftype = "foaf:Document", uri = "docs/{id}")
	public static class Document {
		private String id = "d1";
		/**
		 * Its value is the CURIE of the predicate that links the document to its author, so the
		 * triple uses foaf:maker.
		 */
		private String relation = "foaf:maker";
		@DynamicRdfProperty(typeAt = "relation")
		private Person author = alice();
	}

	/** Alice has every attribute; her name needs escaping. */
	public static Person alice() {
		Person alice = new Person("alice", "Alice \"Al\" \\ Smith\nJr");
		alice.age = 42;
		// Months count from zero, so 4 is May and the date reads 1990-05-17.
		alice.birthday = new GregorianCalendar(1990, 4, 17).getTime();
		alice.place = new Place();
		alice.mail = "mailto:alice@example.org";
		return alice;
	}

	/** Bob has none of the optional attributes. */
	public static Person bob() {
		return new Person("bob", "Bob");
	}
}
