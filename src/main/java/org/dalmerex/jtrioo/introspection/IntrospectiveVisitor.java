/*
 * Dispatches calls by reflection. It looks up a public method with the given name whose single
 * parameter is the argument's runtime class, then calls it on this object, so subclasses take part
 * by declaring matching overloads. Lists and sets are walked one element at a time. Failures are
 * logged and swallowed, and the call returns null instead of throwing.
 */
package org.dalmerex.jtrioo.introspection;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class IntrospectiveVisitor {

    private final static Logger logger = Logger.getLogger(IntrospectiveVisitor.class);

    public void visit(Object obj) {
        visit("visit", obj);
    }

    public void visit(List list) {
        visit("visit", list);
    }

    public void visit(Set set) {
        visit("visit", set);
    }

    public Object visit(String methodName, Object obj) {
        Method method;
        try {
            // getMethod needs the exact runtime class, so a handler declared for a supertype or
            // interface is not found; e.g. an ArrayList argument does not match visit(List).
            method = getClass().getMethod(methodName, obj.getClass());
            return method.invoke(this, obj);
        } catch (NoSuchMethodException e) {
                logger.error(getClass().getName() + ": visit() method not found for "
                        + obj.getClass() + ", " + e.getMessage());
        } catch (Exception e) {
                // Exceptions thrown inside a handler arrive wrapped in InvocationTargetException;
                // only their message is logged, and the caller just gets null.
                logger.error(getClass().getName()
                        + ": error invoking method visit(" + obj.getClass() + "), " + e.getMessage());
        }
        // Also the result for a handler declared void.
        return null;
    }

    public void visit(String methodName, List list) {
        // Each element is dispatched on its own runtime class, and handler results are thrown
        // away.
        for (Object o : list)
            visit(methodName, o);
    }

    public void visit(String methodName, Set set) {
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            visit(methodName, iter.next());
        }
    }
}
