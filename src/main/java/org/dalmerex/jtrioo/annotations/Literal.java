package org.dalmerex.jtrioo.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an attribute whose value is described as a literal.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface Literal {

	/**
	 * The predicate, as a CURIE.
	 */
	String type();

	boolean optional() default false;

	/**
	 * Language tag; empty for none.
	 */
	String lang() default "";

	/**
	 * Datatype as a CURIE such as "xsd:int"; empty to take it from the attribute's type.
	 */
	String datatype() default "";
}
