package org.dalmerex.jtrioo.rdf.sparql;

/**
 * FROM clause naming a graph. Equal by graph, since it lives in sets.
 * 
 */
public class From {

	private String graph;

	public From(String graph) {
		this.graph = graph;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof From && toString().equals(obj.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return "FROM <" + this.graph + ">";
	}
}
