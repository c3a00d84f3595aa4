/*
 * Holds one subject–predicate–object triple for a graph pattern and renders it as SPARQL text
 * ending in " .". The text is wrapped in OPTIONAL braces when the pattern is flagged as optional.
 * Graph patterns read its three terms to collect prefixes. The terms are stored as given, and no
 * method changes them after construction.
 */
package org.dalmerex.jtrioo.rdf.sparql;

import org.dalmerex.jtrioo.rdf.CURIE;
import org.dalmerex.jtrioo.rdf.Literal;
import org.dalmerex.jtrioo.rdf.Property;
import org.dalmerex.jtrioo.rdf.RDFTerm;
import org.dalmerex.jtrioo.rdf.URIRef;

/**
 * Encapsulates a triple pattern
 * 
 */
public class TriplePattern {

	private RDFTerm subject;
	private RDFTerm predicate;
	private RDFTerm object;

	/**
	 * False by default. Only setOptional changes it, and only toString reads it.
	 */
	private boolean optional = false;

	private TriplePattern() {
		// Empty constructor cannot be public
	}

	/**
	 * @param subject
	 *            Can be IRI, Variable or BNode
	 * @param predicate
	 *            Can be IRI or Variable
	 * @param object
	 *            Can be IRI, Variable or Literal
	 */
	public TriplePattern(RDFTerm subject, RDFTerm predicate, RDFTerm object) {
		this();
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	/**
	 * The typed overloads store the same fields as the general constructor. They only narrow what
	 * the compiler accepts for the predicate and object.
	 */
	public TriplePattern(RDFTerm subject, Property predicate, Variable object) {
		this();
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	public TriplePattern(RDFTerm subject, Property predicate, CURIE object) {
		this();
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	public TriplePattern(RDFTerm subject, Property predicate, URIRef object) {
		this();
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	public TriplePattern(RDFTerm subject, Property predicate, Literal object) {
		this();
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	public RDFTerm getSubject() {
		return subject;
	}

	public RDFTerm getPredicate() {
		return predicate;
	}

	public RDFTerm getObject() {
		return object;
	}

	public boolean isOptional() {
		return this.optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	@Override
	public String toString() {
		String triple = this.subject + " " + this.predicate + " " + this.object + " .";
		// For example, terms that render as _:v, ex:p and ?o give "_:v ex:p ?o .", or "OPTIONAL {
		// _:v ex:p ?o . }" when the pattern is optional.
		return this.optional ? "OPTIONAL { " + triple + " }" : triple;
	}
}
