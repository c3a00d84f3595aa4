package org.dalmerex.jtrioo.rdf.sparql;

/**
 * SELECT graph pattern
 * 
 */
public class SelectGraphPattern extends GraphPattern {
	// Marker class
}
