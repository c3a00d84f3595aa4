/*
 * Contract for running SPARQL text against a session's data: set the session first, then run
 * select, construct, insert or describe, which return Jena results or models.
 */
package org.dalmerex.jtrioo.rdf.sparql;

import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.Model;

import org.dalmerex.jtrioo.Session;

/**
 * Query executor interface
 * 
 */
public interface QueryExecutor {

	void setSession(Session session);

	ResultSet execSelect(String query);

	Model execConstruct(String query);

	boolean execInsert(String query);

	Model execInsert(String query, Model model);

	Model execDescribe(String query);
}
