package org.dalmerex.jtrioo.rdf;

/**
 * The rdf:type property, printed in its abbreviated form "a".
 * 
 */
public class AbbrevRdfType extends Property {

	public AbbrevRdfType() {
		super("rdf:type");
	}

	@Override
	public String toString() {
		return "a";
	}
}
