package org.dalmerex.jtrioo.rdf.sparql;

/**
 * Marker interface
 * 
 */
public interface Pattern {
}
