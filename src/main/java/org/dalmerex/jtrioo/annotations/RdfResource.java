package org.dalmerex.jtrioo.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose objects are described as RDF resources.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RdfResource {

	/**
	 * The rdf types of the resources, as CURIEs such as "foaf:Person".
	 */
	String[] rdftype();

	/**
	 * URI definition such as "http://example.org/people/{name}", whose {attribute} parts name
	 * attributes of the class. Without one the resources are blank nodes.
	 */
	String uri() default "";
}
