package org.dalmerex.jtrioo.rdf.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dalmerex.jtrioo.rdf.CURIE;

/**
 * Global definition of the RDF description that the objects of a class generate.
 * 
 */
public class RDFMetaResource {

	private Class<?> resourceClass;
	private MetaURI metaURI;
	private List<CURIE> rdfTypes = new ArrayList<CURIE>();
	private List<Arc> properties = new ArrayList<Arc>();

	public RDFMetaResource(Class<?> resourceClass) {
		this.resourceClass = resourceClass;
	}

	public Class<?> getResourceClass() {
		return this.resourceClass;
	}

	/**
	 * Null when the class has no valid URI definition.
	 */
	public MetaURI getMetaURI() {
		return this.metaURI;
	}

	public void setMetaURI(MetaURI metaURI) {
		this.metaURI = metaURI;
	}

	public void setRdfType(String[] rdftypes) {
		this.rdfTypes.clear();
		for (String rdftype : rdftypes)
			this.rdfTypes.add(new CURIE(rdftype));
	}

	public List<CURIE> getRdfTypes() {
		return Collections.unmodifiableList(this.rdfTypes);
	}

	public void addProperty(Arc arc) {
		this.properties.add(arc);
	}

	/**
	 * In the order added.
	 */
	public List<Arc> getProperties() {
		return Collections.unmodifiableList(this.properties);
	}
}
