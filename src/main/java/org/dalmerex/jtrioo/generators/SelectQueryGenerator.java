/*
 * Builds a SPARQL SELECT query from an RDFMetaResource description. Each rdf type becomes a type
 * triple on the one subject variable x, and each literal-valued arc becomes a triple whose object
 * is a variable named after the arc's target. A fixed URI becomes a string filter on x. Every
 * visit method writes into the same query object that getQuery returns, so constraints from all
 * calls build up in one query.
 */
package org.dalmerex.jtrioo.generators;

import org.dalmerex.jtrioo.exceptions.NotYetSupportedException;
import org.dalmerex.jtrioo.rdf.AbbrevRdfType;
import org.dalmerex.jtrioo.rdf.CURIE;
import org.dalmerex.jtrioo.rdf.meta.Arc;
import org.dalmerex.jtrioo.rdf.meta.DynArc;
import org.dalmerex.jtrioo.rdf.meta.RDFMetaResource;
import org.dalmerex.jtrioo.rdf.sparql.SelectQuery;
import org.dalmerex.jtrioo.rdf.sparql.TriplePattern;
import org.dalmerex.jtrioo.rdf.sparql.Variable;

public class SelectQueryGenerator extends QueryGenerator {
	
	/**
	 * Every triple pattern and filter uses this variable as its subject, so all constraints apply
	 * to the same resource.
	 */
	private Variable x = new Variable("x");
	
	private SelectQuery query = new SelectQuery();
	
	@Override
	public void addGraph(String graph) {
		// Null or empty graph names are ignored, so the query never gets an empty graph entry.
		if (graph != null && graph.length() > 0)
			query.addGraph(graph);
	}
	
	@Override
	public SelectQuery getQuery() {
		return query;
	}
	
	public void visit(RDFMetaResource metaResource) {
		// Constraint type constraints
		visit(metaResource.getRdfTypes());
		
		// Visit the properties
		visit(metaResource.getProperties());
		
		// Constraint uri
		if (getUri() != null) {
			// Escape the uri so it cannot break out of the SPARQL string literal
			String uri = getUri().replace("\\", "\\\\").replace("\"", "\\\"");
			// Compares the string form of x with the escaped URI text rather than matching x as a
			// resource term.
			query.addFilter("str(" + x.toString() + ") = \""+ uri +"\"");
		}
	}
	
	public void visit(CURIE rdftype) {
		// Adds the triple x, AbbrevRdfType predicate, rdftype, so results must carry that type.
		query.addTriplePattern(new TriplePattern(x, new AbbrevRdfType(), rdftype));
	}
	
	public void visit(Arc arc) {
		
		// Only arcs that point at a literal add anything; any other arc is skipped by this
		// visitor.
		if(arc.pointsLiteral()) {
	    	Variable var = new Variable(arc.getTarget());
			TriplePattern pattern = new TriplePattern(x,arc.getProperty(),var);
			pattern.setOptional(arc.isOptional());
	    	query.addTriplePattern(pattern);
	    	if(arc.getLang()!=null) {
				// A language tag narrows the literal, e.g. lang en adds the filter lang(var) =
				// "en" on the arc's variable.
				query.addFilter("lang("+var+") = \""+arc.getLang()+"\"");
	    	}
		}
	}
	
    public void visit(DynArc arc) {
    	// Dynamic arcs are never turned into patterns: the error is logged and then thrown to the
    	// caller.
    	logger.error("Dynamic properties are not yet supported on select queries");
    	throw new NotYetSupportedException("dynamic properties on select queries");
    }

}
