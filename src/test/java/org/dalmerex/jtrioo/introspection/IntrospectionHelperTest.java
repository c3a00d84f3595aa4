/*
 * Checks that IntrospectionHelper sets and reads bean properties by name for String, Integer and
 * primitive boolean values.
 */
package org.dalmerex.jtrioo.introspection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntrospectionHelperTest {

	public static class Bean {
		private String name;
		private Integer age;
		private boolean active;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}
	}

	@Test
	public void setterTakesTheFieldType() throws Exception {
		Bean bean = new Bean();
		IntrospectionHelper.invokeSetter(bean, "name", "Alice");
		IntrospectionHelper.invokeSetter(bean, "age", 42);
		// The value arrives boxed as Boolean but setActive takes a primitive boolean, and "active"
		// is read back through isActive rather than a get method.
		IntrospectionHelper.invokeSetter(bean, "active", true);
		assertEquals("Alice", IntrospectionHelper.invokeGetter(bean, "name"));
		assertEquals(42, IntrospectionHelper.invokeGetter(bean, "age"));
		assertEquals(true, IntrospectionHelper.invokeGetter(bean, "active"));
	}
}
