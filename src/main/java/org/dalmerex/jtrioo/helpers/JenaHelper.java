/*
 * Creates an empty default Jena model and sets every prefix mapping registered in the
 * NamespacesManager singleton on it, keyed by prefix, with the namespace as the value.
 */
package org.dalmerex.jtrioo.helpers;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.util.Map;

import org.dalmerex.jtrioo.rdf.NamespacesManager;

public class JenaHelper {

  public static Model createModel() {
    Model model    = ModelFactory.createDefaultModel();
    Map<String, String> mappings = NamespacesManager.getInstance().getMappings();
    for (Map.Entry<String,String> entry : mappings.entrySet())
      model.setNsPrefix(entry.getKey(), entry.getValue());
    return model;
  }
}
