/*
 * Static reflection helpers that sort Java types into groups. They tell whether a class is a
 * primitive, a listed wrapper or String, which primitive a wrapper maps to, and which XML Schema
 * datatype CURIE fits a value type. Each wrapper test asks whether cls accepts the wrapper class.
 * The tests run in a fixed order, and the first that passes decides the result.
 */
package org.dalmerex.jtrioo.helpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

import org.dalmerex.jtrioo.rdf.CURIE;

public final class TypeHelper {


    private TypeHelper() {

    }

    public static Class<?> getType(Field field) {
        return field.getType();
    }

    public static Class<?> getType(Method method) {
        return method.getReturnType();
    }

    /**
     * Counts every Java primitive, the seven wrappers Byte through Character, and String. Boolean
     * is not listed, so Boolean.class gives false while boolean.class gives true.
     */
    public static boolean isPrimitive(Class<?> cls) {
        if (cls.isPrimitive())
            return true;
        if (cls.isAssignableFrom(Byte.class))
            return true;
        if (cls.isAssignableFrom(Short.class))
            return true;
        if (cls.isAssignableFrom(Integer.class))
            return true;
        if (cls.isAssignableFrom(Long.class))
            return true;
        if (cls.isAssignableFrom(Float.class))
            return true;
        if (cls.isAssignableFrom(Double.class))
            return true;
        if (cls.isAssignableFrom(Character.class))
            return true;
        if (cls.isAssignableFrom(String.class))
            return true;
        return false;
    }


    /**
     * Maps a wrapper to its primitive, e.g. Integer.class gives int.class. Primitives, and classes
     * no test accepts such as String or Boolean, come back unchanged.
     */
    public static Class<?> getPrimitive(Class<?> cls) {
        if (cls.isPrimitive())
            return cls;
        if (cls.isAssignableFrom(Byte.class))
            return byte.class;
        if (cls.isAssignableFrom(Short.class))
            return short.class;
        if (cls.isAssignableFrom(Integer.class))
            return int.class;
        if (cls.isAssignableFrom(Long.class))
            return long.class;
        if (cls.isAssignableFrom(Float.class))
            return float.class;
        if (cls.isAssignableFrom(Double.class))
            return double.class;
        if (cls.isAssignableFrom(Character.class))
            return char.class;
        return cls;
    }


    /**
     * Examples: Integer gives xsd:int, both Character and String give xsd:string, and Date gives
     * xsd:date. Primitive classes such as int.class, and Boolean, match no test and return null,
     * which callers must handle.
     */
    public static CURIE getDataType(Class<?> cls) {
        if (cls.isAssignableFrom(Byte.class))
            return new CURIE("xsd:byte");
        if (cls.isAssignableFrom(Short.class))
            return new CURIE("xsd:short");
        if (cls.isAssignableFrom(Integer.class))
            return new CURIE("xsd:int");
        if (cls.isAssignableFrom(Long.class))
            return new CURIE("xsd:long");
        if (cls.isAssignableFrom(Float.class))
            return new CURIE("xsd:float");
        if (cls.isAssignableFrom(Double.class))
            return new CURIE("xsd:double");
        if (cls.isAssignableFrom(Character.class))
            return new CURIE("xsd:string");
        if (cls.isAssignableFrom(String.class))
            return new CURIE("xsd:string");
        if (cls.isAssignableFrom(Date.class))
            return new CURIE("xsd:date");
        return null;
    }

    /**
     * Returns a new array of the same length with each entry passed through getPrimitive, e.g.
     * {Integer, String} becomes {int, String}. The input array is left as it was.
     */
    public static Class<?>[] transformToPrimitiveTypes(Class<?>[] classes) {
        Class<?>[] primitive = new Class<?>[classes.length];
        for (int i = 0; i < classes.length; i++) {
            primitive[i] = getPrimitive(classes[i]);
        }
        return primitive;
    }

}
