package org.dalmerex.jtrioo;

import com.hp.hpl.jena.rdf.model.Model;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;
import org.dalmerex.jtrioo.helpers.JenaHelper;
import org.dalmerex.jtrioo.helpers.LiteralHelper;
import org.dalmerex.jtrioo.helpers.TypeHelper;
import org.dalmerex.jtrioo.introspection.IntrospectionHelper;
import org.dalmerex.jtrioo.introspection.ResourceInstrospector;
import org.dalmerex.jtrioo.rdf.AbbrevRdfType;
import org.dalmerex.jtrioo.rdf.CURIE;
import org.dalmerex.jtrioo.rdf.Literal;
import org.dalmerex.jtrioo.rdf.Property;
import org.dalmerex.jtrioo.rdf.RDFTerm;
import org.dalmerex.jtrioo.rdf.URIRef;
import org.dalmerex.jtrioo.rdf.meta.Arc;
import org.dalmerex.jtrioo.rdf.meta.DynArc;
import org.dalmerex.jtrioo.rdf.meta.MetaURI;
import org.dalmerex.jtrioo.rdf.meta.RDFMetaResource;
import org.dalmerex.jtrioo.rdf.sparql.BNode;
import org.dalmerex.jtrioo.rdf.sparql.InsertQuery;
import org.dalmerex.jtrioo.rdf.sparql.QueryExecutorJena;
import org.dalmerex.jtrioo.rdf.sparql.TriplePattern;

/**
 * Gives the URIs and RDF descriptions of annotated objects. Each class is introspected once, and
 * its meta resource kept.
 * 
 */
public class ResourceManager {

	private static final Logger logger = Logger.getLogger(ResourceManager.class);

	private Map<Class<?>, RDFMetaResource> metaResources = new ConcurrentHashMap<Class<?>, RDFMetaResource>();

	private AtomicLong blankNodes = new AtomicLong();

	/**
	 * @throws org.dalmerex.jtrioo.exceptions.NotRegistrableRDFClassException
	 *             When the class has no RdfResource annotation
	 */
	public RDFMetaResource getMetaResource(Class<?> resourceClass) {
		return this.metaResources.computeIfAbsent(resourceClass, ResourceInstrospector::getRDFMetaResource);
	}

	public String getURI(Object resource) {
		return getURI(resource, null);
	}

	/**
	 * Null when the resource's class has no valid URI definition.
	 */
	public String getURI(Object resource, String base) {
		MetaURI metaURI = getMetaResource(resource.getClass()).getMetaURI();
		return metaURI == null ? null : metaURI.getURI(resource, base);
	}

	public Model describe(Object resource) {
		return describe(resource, getURI(resource));
	}

	/**
	 * Describes the resource, with the resources it links, as a new model.
	 * 
	 * @param uri
	 *            URI of the resource; a blank node when null
	 */
	public Model describe(Object resource, String uri) {
		InsertQuery query = new InsertQuery();
		describe(resource, uri, query);
		logger.debug("Description: " + query);
		return new QueryExecutorJena().execInsert(query.toString(), JenaHelper.createModel());
	}

	/**
	 * Adds the triples of the resource, and of the resources it links, to the query, so several
	 * resources can be stored through one query.
	 * 
	 * @return The term that names the resource
	 */
	public RDFTerm describe(Object resource, String uri, InsertQuery query) {
		RDFMetaResource metaResource = getMetaResource(resource.getClass());
		RDFTerm subject = uri == null ? new BNode("b" + this.blankNodes.incrementAndGet()) : new URIRef(uri);
		for (CURIE rdftype : metaResource.getRdfTypes())
			query.addTriplePattern(new TriplePattern(subject, new AbbrevRdfType(), rdftype));
		for (Arc arc : metaResource.getProperties()) {
			Object value = getValue(resource, arc.getTarget());
			if (value == null)
				continue;
			Property property = arc.getProperty();
			if (arc instanceof DynArc)
				property = new Property(String.valueOf(getValue(resource, ((DynArc) arc).getTypeAt())));
			RDFTerm object;
			if (arc.pointsLiteral())
				object = createLiteral(arc, value);
			else
				object = describe(value, getURI(value), query);
			query.addTriplePattern(new TriplePattern(subject, property, object));
		}
		return subject;
	}

	/**
	 * The datatype comes from the annotation, else from the value's type; a language excludes it.
	 */
	private Literal createLiteral(Arc arc, Object value) {
		if (arc.getLang() != null)
			return new Literal(String.valueOf(value), arc.getLang());
		CURIE datatype = arc.getDatatype() != null ? arc.getDatatype() : TypeHelper.getDataType(value.getClass());
		if (value instanceof Date)
			return new Literal(LiteralHelper.getStringLiteral((Date) value), datatype);
		return new Literal(String.valueOf(value), datatype);
	}

	private Object getValue(Object resource, String attribute) {
		try {
			return IntrospectionHelper.getAttributeValue(resource, attribute);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read attribute '" + attribute + "' of "
					+ resource.getClass().getName(), e);
		}
	}
}
