package org.dalmerex.jtrioo.rdf.sparql;

/**
 * PREFIX declaration. Equal by label and namespace, since it lives in sets.
 * 
 */
public class Prefix {

	private String label;
	private String namespace;

	public Prefix(String label, String namespace) {
		this.label = label;
		this.namespace = namespace;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Prefix && toString().equals(obj.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return "PREFIX " + this.label + ": <" + this.namespace + ">";
	}
}
