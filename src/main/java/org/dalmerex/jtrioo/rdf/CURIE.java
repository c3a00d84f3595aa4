package org.dalmerex.jtrioo.rdf;

/**
 * Compact URI such as "foaf:Person"
 * 
 */
public class CURIE implements RDFTerm {

	private String curie;

	public CURIE(String curie) {
		this.curie = curie;
	}

	/**
	 * The part before the first colon.
	 */
	public String getPrefix() {
		return this.curie.substring(0, this.curie.indexOf(':'));
	}

	@Override
	public String toString() {
		return this.curie;
	}
}
