package org.dalmerex.jtrioo;

/**
 * The store that a query executor works on.
 * 
 */
public interface Session {
}
