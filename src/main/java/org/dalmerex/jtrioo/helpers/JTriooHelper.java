/*
 * Static shortcuts that fetch the ResourceManager from ResourceManagerFactory on every call and
 * hand URI lookup and RDF description to it. The describe overloads that take a Model add the
 * produced statements into that model and return it. The collection form merges the descriptions
 * of all given resources into one fresh model.
 */
package org.dalmerex.jtrioo.helpers;

import com.hp.hpl.jena.rdf.model.Model;

import java.util.Collection;

import org.dalmerex.jtrioo.ResourceManager;
import org.dalmerex.jtrioo.ResourceManagerFactory;

public class JTriooHelper {

        public static String getURI(Object resource) {
                ResourceManager rm = ResourceManagerFactory.getResourceManager();
                return rm.getURI(resource);
        }

        public static String getURI(Object resource, String base) {
                ResourceManager rm = ResourceManagerFactory.getResourceManager();
                return rm.getURI(resource, base);
        }

        public static Model describe(Object resource) {
                ResourceManager rm = ResourceManagerFactory.getResourceManager();
                return rm.describe(resource);
        }

        public static Model describe(Object resource, String uri) {
                ResourceManager rm = ResourceManagerFactory.getResourceManager();
                return rm.describe(resource, uri);
        }
        
    public static Model describe(Object resource,Model model) {
        // Statements go into the caller's own model, which is changed in place and returned.
        model.add(describe(resource));
    	return model;
    }

        public static Model describe(Collection resources) {
            // Starting from JenaHelper.createModel gives the merged model the registered namespace
            // prefixes.
            Model model = JenaHelper.createModel();
                ResourceManager rm = ResourceManagerFactory.getResourceManager();
        // Each resource is described on its own and its statements added; an empty collection
        // yields a model holding only the prefixes.
        for (Object resource: resources) model.add(rm.describe(resource));
        return model;
        }
        
    public static Model describe(Collection resources,Model model) {
    	// Builds the merged model first and then copies its statements into the given one.
    	model.add(describe(resources));
    	return model;
    }

}
