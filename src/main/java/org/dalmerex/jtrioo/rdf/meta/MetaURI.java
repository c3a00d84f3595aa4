package org.dalmerex.jtrioo.rdf.meta;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dalmerex.jtrioo.annotations.RdfResource;
import org.dalmerex.jtrioo.introspection.IntrospectionHelper;

/**
 * URI definition of a class, such as "http://example.org/people/{name}", whose {attribute} parts
 * are filled with the values of the resource's attributes.
 * 
 */
public class MetaURI {

	private static final Pattern PART = Pattern.compile("\\{([^}]*)\\}");

	private String definition;

	/**
	 * @throws IllegalArgumentException
	 *             When the definition is empty or names an attribute the class does not declare
	 */
	public MetaURI(Class<?> resourceClass) {
		this.definition = resourceClass.getAnnotation(RdfResource.class).uri();
		if (this.definition.length() == 0) {
			throw new IllegalArgumentException("Empty URI definition");
		}
		Matcher matcher = PART.matcher(this.definition);
		while (matcher.find()) {
			try {
				resourceClass.getDeclaredField(matcher.group(1));
			} catch (NoSuchFieldException e) {
				throw new IllegalArgumentException("Unknown attribute '" + matcher.group(1)
						+ "' in URI definition " + this.definition);
			}
		}
	}

	/**
	 * @param base
	 *            Put in front of the URI when not null
	 */
	public String getURI(Object resource, String base) {
		StringBuffer uri = new StringBuffer(base == null ? "" : base);
		Matcher matcher = PART.matcher(this.definition);
		while (matcher.find()) {
			Object value;
			try {
				value = IntrospectionHelper.getAttributeValue(resource, matcher.group(1));
			} catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
			matcher.appendReplacement(uri, Matcher.quoteReplacement(String.valueOf(value)));
		}
		matcher.appendTail(uri);
		return uri.toString();
	}
}
