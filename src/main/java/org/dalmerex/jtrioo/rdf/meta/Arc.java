package org.dalmerex.jtrioo.rdf.meta;

import org.apache.commons.lang.StringUtils;
import org.dalmerex.jtrioo.helpers.TypeHelper;
import org.dalmerex.jtrioo.rdf.CURIE;
import org.dalmerex.jtrioo.rdf.Property;

/**
 * Arc of a meta resource: the property that links the resource to the value of one of its
 * attributes.
 * 
 */
public class Arc {

	private Property property;
	private String target;
	private Class<?> type;
	private boolean optional = false;
	private String lang;
	private CURIE datatype;

	/**
	 * @param property
	 *            The predicate
	 * @param target
	 *            Name of the attribute that holds the value
	 * @param type
	 *            Java type of the attribute
	 */
	public Arc(Property property, String target, Class<?> type) {
		this.property = property;
		this.target = target;
		this.type = type;
	}

	public Property getProperty() {
		return this.property;
	}

	public String getTarget() {
		return this.target;
	}

	public boolean isOptional() {
		return this.optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	/**
	 * Null when the arc has no language.
	 */
	public String getLang() {
		return this.lang;
	}

	/**
	 * An empty language means none.
	 */
	public void setLang(String lang) {
		this.lang = StringUtils.defaultIfEmpty(lang, null);
	}

	/**
	 * Null when the annotation gives no datatype.
	 */
	public CURIE getDatatype() {
		return this.datatype;
	}

	/**
	 * An empty datatype means none.
	 */
	public void setDatatype(String datatype) {
		this.datatype = StringUtils.isEmpty(datatype) ? null : new CURIE(datatype);
	}

	/**
	 * True when the attribute's type is a primitive or maps to an XSD datatype.
	 */
	public boolean pointsLiteral() {
		return TypeHelper.isPrimitive(this.type) || TypeHelper.getDataType(this.type) != null;
	}
}
