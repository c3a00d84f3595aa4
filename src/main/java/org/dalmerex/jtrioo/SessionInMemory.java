package org.dalmerex.jtrioo;

import com.hp.hpl.jena.rdf.model.Model;

import org.dalmerex.jtrioo.helpers.JenaHelper;

/**
 * Session on an in-memory Jena model.
 * 
 */
public class SessionInMemory implements Session {

	private Model model = JenaHelper.createModel();

	public Model getModel() {
		return this.model;
	}
}
