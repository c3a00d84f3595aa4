package org.dalmerex.jtrioo.rdf.meta;

/**
 * Arc without a fixed property: the predicate's CURIE is the value of the attribute named by
 * typeAt.
 * 
 */
public class DynArc extends Arc {

	private String typeAt;

	public DynArc(String typeAt, String target, Class<?> type) {
		super(null, target, type);
		this.typeAt = typeAt;
	}

	public String getTypeAt() {
		return this.typeAt;
	}
}
