/*
 * SPARQL FILTER clause that keeps its expression string unparsed and renders it as FILTER (expr).
 */
package org.dalmerex.jtrioo.rdf.sparql;

/**
 * SPARQL filter
 * 
 */
public class Filter implements Pattern {

	private String expr;

	public Filter() {
		this.expr = "";
	}

	public Filter(String expr) {
		this.expr = expr;
	}

	@Override
	public String toString() {
		return "FILTER (" + this.expr + ")";
	}
}
