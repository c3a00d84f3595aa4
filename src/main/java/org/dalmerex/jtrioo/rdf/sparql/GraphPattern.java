/*
 * Keeps an ordered list of triple patterns. As each pattern is added, it records the namespace
 * prefixes that the pattern's terms need, looked up in the shared NamespacesManager. Queries read
 * getPrefixes to write PREFIX lines and use toString for the braced body, so a pattern's prefixes
 * appear only if it was added through addPattern. appendPatterns is protected, so subclasses can
 * change what goes between the braces.
 */
package org.dalmerex.jtrioo.rdf.sparql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dalmerex.jtrioo.rdf.CURIE;
import org.dalmerex.jtrioo.rdf.Literal;
import org.dalmerex.jtrioo.rdf.NamespacesManager;
import org.dalmerex.jtrioo.rdf.Property;
import org.dalmerex.jtrioo.rdf.RDFTerm;

/**
 * Graph pattern (WHERE or CONSTRUCT)
 * 
 */
public abstract class GraphPattern implements Pattern {

	private NamespacesManager namespaces;
	private Set<Prefix> prefixes;

	/**
	 * Insertion order is kept, and it is the order in which the patterns are rendered.
	 */
	private List<TriplePattern> triplepatterns;

	protected GraphPattern() {
		this.namespaces = NamespacesManager.getInstance();
		this.prefixes = new HashSet<Prefix>();
		this.triplepatterns = new ArrayList<TriplePattern>();
	}

	public Set<Prefix> getPrefixes() {
		return Collections.unmodifiableSet(this.prefixes);
	}

	public List<TriplePattern> getTriplePatterns() {
		return Collections.unmodifiableList(this.triplepatterns);
	}

	public void addPattern(TriplePattern pattern) {
		preprocessTerm(pattern.getSubject());
		preprocessTerm(pattern.getPredicate());
		preprocessTerm(pattern.getObject());
		this.triplepatterns.add(pattern);
	}

	public void addPattern(RDFTerm s, RDFTerm p, RDFTerm o) {
		preprocessTerm(s);
		preprocessTerm(p);
		preprocessTerm(o);
		this.triplepatterns.add(new TriplePattern(s, p, o));
	}

	/**
	 * The triples between braces, each part followed by a space.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("{ ");
		appendPatterns(text);
		return text.append('}').toString();
	}

	protected void appendPatterns(StringBuilder text) {
		for (TriplePattern pattern : this.triplepatterns)
			text.append(pattern).append(' ');
	}

	/**
	 * Finds the CURIE whose prefix the term relies on: the term itself, a property's type or a
	 * literal's datatype. Terms of any other class add nothing.
	 */
	private void preprocessTerm(RDFTerm term) {
		CURIE curie = null;

		if (term instanceof CURIE) {
			curie = (CURIE) term;
		}

		if (term instanceof Property) {
			Property property = (Property) term;
			curie = property.getType();
		}

		// The checks run in sequence, so if a term matches more than one, the last match decides
		// the CURIE.
		if (term instanceof Literal) {
			Literal literal = (Literal) term;
			curie = literal.getDatatype();
		}

		// A null CURIE, such as a literal's absent datatype, records no prefix.
		if (curie != null) {
			String label = curie.getPrefix();
			String namespace = this.namespaces.getMapping(label);
			this.prefixes.add(new Prefix(label, namespace));
		}
	}
}
