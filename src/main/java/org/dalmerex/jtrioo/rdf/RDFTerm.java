package org.dalmerex.jtrioo.rdf;

/**
 * Marker interface for the terms of a triple. Each term prints itself as SPARQL text.
 * 
 */
public interface RDFTerm {
}
