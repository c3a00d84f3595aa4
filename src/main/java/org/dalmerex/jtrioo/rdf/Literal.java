package org.dalmerex.jtrioo.rdf;

/**
 * RDF literal with an optional datatype or language
 * 
 */
public class Literal implements RDFTerm {

	private String value;
	private CURIE datatype;
	private String lang;

	/**
	 * A null datatype gives a plain literal.
	 */
	public Literal(String value, CURIE datatype) {
		this.value = value;
		this.datatype = datatype;
	}

	public Literal(String value, String lang) {
		this.value = value;
		this.lang = lang;
	}

	public CURIE getDatatype() {
		return this.datatype;
	}

	/**
	 * Backslash, quote and line breaks are escaped, so the value stays on one line.
	 */
	@Override
	public String toString() {
		String text = "\"" + this.value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r") + "\"";
		if (this.lang != null) {
			return text + "@" + this.lang;
		}
		if (this.datatype != null) {
			return text + "^^" + this.datatype;
		}
		return text;
	}
}
