/*
 * Reflection helpers for bean-style access. They recognise getters and setters by name prefix and
 * parameter count, convert between method names and attribute names, and find or call the accessor
 * for a named attribute. getGetter and getSetter look up the field declared in the exact class
 * given, so an inherited field is not found. Lookups driven by argument values use each value's
 * runtime class, so parameter types must match exactly and arguments cannot be null.
 */
package org.dalmerex.jtrioo.introspection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class IntrospectionHelper {

    /**
     * Name prefixes that mark accessors; IS is used only for primitive boolean getters.
     */
    private static final String GET = "get";
    private static final String SET = "set";
    private static final String IS = "is";

    public static Class getClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static Object createObject(Class cls) 
            throws InstantiationException, IllegalAccessException {
        // Works only with an accessible no-argument constructor.
        return cls.newInstance();
    }

    /**
     * A method returning primitive boolean is a getter only with the is prefix, so a boolean
     * getActive is rejected. Any other return type, Boolean included, needs the get prefix, and
     * both kinds must take no parameters.
     */
    public static boolean isGetter(Method method) {
        // Return type boolean evaluation
        if (boolean.class.equals(method.getReturnType())) {
            if (!method.getName().startsWith(IS)) {
                return false;
            }
        } else if (!method.getName().startsWith(GET)) {
            return false;
        }
        if (method.getParameterTypes().length != 0) {
            return false;
        }
        // Only get-prefixed methods reach this check, since the is branch already required
        // boolean; it rejects e.g. void getReady().
        if (void.class.equals(method.getReturnType())) {
            return false;
        }
        return true;
    }

    /**
     * Checks only the set prefix and exactly one parameter; the return type is not checked.
     */
    public static boolean isSetter(Method method) {
        if (!method.getName().startsWith(SET)) {
            return false;
        }
        if (method.getParameterTypes().length != 1) {
            return false;
        }
        return true;
    }

    public static String getAffectedAttribute(Method method) {
        return getAffectedAttribute(method.getName());
    }

    /**
     * Prefixes are tried as get, then set, then is, and a name with none of them gives null. A
     * name such as issue is read as is plus sue and gives sue. A name that is only a prefix, such
     * as get, makes substring throw.
     */
    public static String getAffectedAttribute(String methodname) {
        if (methodname.startsWith(GET)) {
            return getAffectedAttribute(methodname, GET);
        }
        if (methodname.startsWith(SET)) {
            return getAffectedAttribute(methodname, SET);
        }
        if (methodname.startsWith(IS)) {
            return getAffectedAttribute(methodname, IS);
        }
        return null;
    }

    private static String getAffectedAttribute(String methodname, String modifier) {
        // Drops the prefix and lower-cases the next letter, e.g. getFirstName with get gives
        // firstName, and isValid with is gives valid.
        return methodname.substring(modifier.length(), modifier.length() + 1).
            toLowerCase(Locale.ENGLISH) + methodname.substring(modifier.length() + 1);
    }

    private static String getInvolvedMethod(String attribute, String modifier) {
        // Inverse of the above, e.g. firstName with set gives setFirstName; an empty attribute
        // makes substring throw.
        return modifier + attribute.substring(0, 1).toUpperCase(Locale.ENGLISH)
                + attribute.substring(1);
    }

    private static Method getMethod(Class cls, String methodName, Object[] params) 
            throws NoSuchMethodException {
        // Parameter types come from each argument's runtime class, so an Integer argument will not
        // find a method declared with int. A null argument throws NullPointerException.
        Class[] classes = new Class[params.length];
        for (int i = 0; i < params.length; i++) {
            classes[i] = params[i].getClass();
        }
        return cls.getMethod(methodName, classes);
    }

    public static Method getGetter(Class cls, String attribute)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, NoSuchFieldException {
        Field field = cls.getDeclaredField(attribute);
        field.setAccessible(true);
        String modifier;
        // Only a primitive boolean field picks is; a Boolean field still looks for a get method.
        if (boolean.class.equals(field.getType())) {
            modifier = IS;
        } else {
            modifier = GET;
        }
        String methodName = getInvolvedMethod(attribute, modifier);
        return getMethod(cls, methodName, new Object[]{});
    }

    public static Method getSetter(Class cls, String attribute)
            throws NoSuchMethodException, NoSuchFieldException {
        String methodName = getInvolvedMethod(attribute, SET);
        // The setter must take exactly the field's declared type, e.g. setAge(int) for an int
        // field named age.
        return cls.getMethod(methodName, cls.getDeclaredField(attribute).getType());
    }

    public static Object invokeMethod(Object target, Class cls, String methodName,
            Object[] params) throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        Method method = getMethod(cls, methodName, params);
        return invokeMethod(target, method, params);
    }

    public static Object invokeMethod(Object target, Method method, Object[] params)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, params);
    }

    public static Object invokeGetter(Object target, String attribute)
            throws IllegalAccessException, InvocationTargetException, 
            NoSuchMethodException, InstantiationException, NoSuchFieldException {
        Method getter = getGetter(target.getClass(), attribute);
        return invokeMethod(target, getter, new Object[]{});
    }

    public static void invokeSetter(Object target, String attribute, Object value)
            throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException, NoSuchFieldException {
        // Method.invoke unboxes the wrapped value for a primitive parameter; a null value for such
        // a parameter throws IllegalArgumentException.
        Object[] params = {value};
        Method setter = getSetter(target.getClass(), attribute);
        invokeMethod(target, setter, params);
    }

    public static Object getAttributeValue(Object target, String attribute)
            throws SecurityException, NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        // Reads the field directly, bypassing any getter; only fields declared in the target's own
        // class are found.
        Field field = target.getClass().getDeclaredField(attribute);
        field.setAccessible(true);
        return field.get(target);
    }
}
