package org.dalmerex.jtrioo.rdf;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared prefix to namespace mappings, used to expand the CURIEs of queries and models.
 * 
 */
public final class NamespacesManager {

	private static final NamespacesManager instance = new NamespacesManager();

	private Map<String, String> mappings = new ConcurrentHashMap<String, String>();

	private NamespacesManager() {
		addMapping("rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
		addMapping("rdfs", "http://www.w3.org/2000/01/rdf-schema#");
		addMapping("xsd", "http://www.w3.org/2001/XMLSchema#");
	}

	public static NamespacesManager getInstance() {
		return instance;
	}

	/**
	 * Registers a prefix, or replaces its namespace.
	 */
	public void addMapping(String prefix, String namespace) {
		this.mappings.put(prefix, namespace);
	}

	/**
	 * Null for an unregistered prefix.
	 */
	public String getMapping(String prefix) {
		return this.mappings.get(prefix);
	}

	public Map<String, String> getMappings() {
		return Collections.unmodifiableMap(this.mappings);
	}
}
