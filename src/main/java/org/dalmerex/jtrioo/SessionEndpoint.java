package org.dalmerex.jtrioo;

import org.dalmerex.jtrioo.common.Configuration;

/**
 * Session on the remote SPARQL endpoint that the configuration names.
 * 
 */
public class SessionEndpoint implements Session {

	private Configuration configuration = Configuration.getInstance();

	public Configuration getConfiguration() {
		return this.configuration;
	}
}
