package org.dalmerex.jtrioo.introspection;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.dalmerex.jtrioo.annotations.DynamicRdfProperty;
import org.dalmerex.jtrioo.annotations.Literal;
import org.dalmerex.jtrioo.annotations.RdfProperty;
import org.dalmerex.jtrioo.annotations.RdfResource;
import org.dalmerex.jtrioo.exceptions.NotRegistrableRDFClassException;
import org.dalmerex.jtrioo.helpers.TypeHelper;
import org.dalmerex.jtrioo.rdf.Property;
import org.dalmerex.jtrioo.rdf.meta.Arc;
import org.dalmerex.jtrioo.rdf.meta.DynArc;
import org.dalmerex.jtrioo.rdf.meta.MetaURI;
import org.dalmerex.jtrioo.rdf.meta.RDFMetaResource;

/**
 * ResourceIntrospector. It supplies static methods that transforms a java bean java into a RDFMetaResource.
 * The RDFMetaResource object is a global definition of the RDF description that a java object must generate.
 *
 * <p>
 * During the transformation process this class uses the annotations provided through
 * RdfResource, RdfProperty, DynamicRdfProperty or Literal.
 * </p>
 *
 * <p>
 * ResourceIntrospector uses reflection to extract its information, RdfResource must be placed at
 * class level and the property and literal annotations at field or method level.
 * </p>
 *
 * @see RdfResource
 * @see RdfProperty
 * @see DynamicRdfProperty
 * @see Literal
 * @see RDFMetaResource
 */
public final class ResourceInstrospector {

    private final static Logger logger = Logger.getLogger(ResourceInstrospector.class);

    private ResourceInstrospector() {
        // Blank constructor.
    }

    /**
     * <p>
     * Returns a RDFMetaResource Object that defines an RDFPOJO. If the class has no
     * RdfResource annotation, a NotRegistrableRDFClassException is thrown.
     * </p>
     *
     * <p>
     * The algorithm uses the introspection to locate the presence of the
     * RdfResource annotations on the Class object, and then it registers
     * all the fields and methods in order to find all the annotations.
     * </p>
     *
     * @return A RDFMetaResource object with all the annotated information
     * @throws NotRegistrableRDFClassException
     */
    public static RDFMetaResource getRDFMetaResource(Class resourceClass)
            throws NotRegistrableRDFClassException {
        // The RdfResource annotation is required; without it the class cannot be registered.
        AnnotatedElement annotatedClass = resourceClass;
        RdfResource classResource = annotatedClass.getAnnotation(RdfResource.class);
        if (classResource == null) {
            throw new NotRegistrableRDFClassException(resourceClass.getCanonicalName());
        }
        RDFMetaResource resource = new RDFMetaResource(resourceClass);
        // An invalid URI definition does not abort the process. The metaresource is still built
        // without a MetaURI, and its resources become blank nodes.
        try {
            MetaURI metauri = new MetaURI(resourceClass);
            resource.setMetaURI(metauri);
        } catch (IllegalArgumentException e) {
                logger.error("Invalid URI definition for " + resourceClass.getCanonicalName()
                        + ", so resources of this class will be blank nodes: " + e);
        }
        resource.setRdfType(classResource.rdftype());
            // Fields annotations
        for (Field field : resourceClass.getDeclaredFields()) {
            RdfProperty propertyResource = field.getAnnotation(RdfProperty.class);
            // On one element only one annotation is used, in this precedence: RdfProperty, then
            // DynamicRdfProperty, then Literal. Elements without any of these are ignored.
            if (propertyResource != null) {
                extractProperty(resource, field.getName(), TypeHelper.getType(field), propertyResource);
            } else {
                DynamicRdfProperty dynPropertyResource = field.getAnnotation(DynamicRdfProperty.class);
                if (dynPropertyResource != null) {
                    extractProperty(resource, field.getName(), TypeHelper.getType(field), dynPropertyResource);
                } else {
                    Literal literal = field.getAnnotation(Literal.class);
                    if (literal != null) {
                        extractLiteral(resource, field.getName(), TypeHelper.getType(field), literal);
                    }
                }
            }
        }
            // Method annotations
        for (Method method : resourceClass.getMethods()) {
            RdfProperty propertyResource = method.getAnnotation(RdfProperty.class);
            if (propertyResource != null) {
                // The attribute name comes from the get, set or is prefix. A method without one of
                // these prefixes is registered with a null name.
                extractProperty(resource, IntrospectionHelper.getAffectedAttribute(method),
                    TypeHelper.getType(method), propertyResource);
            } else {
                DynamicRdfProperty dynPropertyResource = method.getAnnotation(DynamicRdfProperty.class);
                if (dynPropertyResource != null) {
                    extractProperty(resource, IntrospectionHelper.getAffectedAttribute(method),
                        TypeHelper.getType(method), dynPropertyResource);
                } else {
                    Literal literal = method.getAnnotation(Literal.class);
                    if (literal != null) {
                        extractLiteral(resource, IntrospectionHelper.getAffectedAttribute(method),
                            TypeHelper.getType(method), literal);
                    }
                }
            }
        }
        return resource;
    }

    private static void extractProperty(RDFMetaResource resource, String name,
            Class<?> type, RdfProperty propertyResource) {
        logger.debug("Extracted property '" + propertyResource.type() + "' for the attribute '" + type + " " + name + "'");
        // The annotated type becomes the predicate, and the field or accessor type is kept for
        // later conversion.
        Arc arc = new Arc(new Property(propertyResource.type()), name, type);
        arc.setOptional(propertyResource.optional());
        resource.addProperty(arc);
    }

    private static void extractProperty(RDFMetaResource resource, String name,
            Class<?> type, DynamicRdfProperty dynPropertyResource) {
        // A dynamic arc stores typeAt() instead of a fixed property.
        DynArc arc = new DynArc(dynPropertyResource.typeAt(), name, type);
        arc.setOptional(dynPropertyResource.optional());
        resource.addProperty(arc);
    }

    /**
     * Literal arcs also carry a language and a datatype taken directly from the annotation.
     */
    private static void extractLiteral(RDFMetaResource resource, String name,
            Class<?> type, Literal literal) {
        logger.debug("Extracted literal '" + literal.type() + "' for the attribute '" + type + " " + name + "'");
        Arc arc = new Arc(new Property(literal.type()), name, type);
        arc.setOptional(literal.optional());
        arc.setLang(literal.lang());
        arc.setDatatype(literal.datatype());
        resource.addProperty(arc);
    }
}
