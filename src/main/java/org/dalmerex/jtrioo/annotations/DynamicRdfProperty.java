package org.dalmerex.jtrioo.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an attribute whose predicate is given, as a CURIE, by the value of another attribute.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface DynamicRdfProperty {

	/**
	 * Name of the attribute whose value is the predicate's CURIE.
	 */
	String typeAt();

	boolean optional() default false;
}
