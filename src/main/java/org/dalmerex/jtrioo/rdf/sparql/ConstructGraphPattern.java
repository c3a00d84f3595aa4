/*
 * Graph pattern type that ConstructQuery uses for its CONSTRUCT template triples.
 */
package org.dalmerex.jtrioo.rdf.sparql;

public class ConstructGraphPattern extends GraphPattern {
	// Marker class
}
