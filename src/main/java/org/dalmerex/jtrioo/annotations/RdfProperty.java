package org.dalmerex.jtrioo.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an attribute whose value is linked to the resource through a fixed property.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface RdfProperty {

	/**
	 * The predicate, as a CURIE.
	 */
	String type();

	boolean optional() default false;
}
