/*
 * Renders an object as its simple class name plus "name = value" pairs read by reflection. format
 * sorts the public methods by name for a stable order, keeps only those that propertyName accepts,
 * invokes each one and skips any whose call throws.
 */
package com.aspose.email;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Formats an object as text for its toString: its type and the values of its public properties
 * (its public getters without parameters).
 */
class ObjectFormatter
{
    final String format(Object value)
    {
        if (value == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.getClass().getSimpleName()).append(" {");
        Method[] methods = value.getClass().getMethods();
        // getMethods returns methods in no fixed order, so sorting by name makes the text
        // repeatable, e.g. getAge comes before getName.
        Arrays.sort(methods, new Comparator<Method>()
        {
            @Override
            public int compare(Method a, Method b)
            {
                return a.getName().compareTo(b.getName());
            }
        });
        boolean first = true;
        for (Method method : methods)
        {
            String name = propertyName(method);
            if (name == null)
            {
                continue;
            }
            Object property;
            try
            {
                property = method.invoke(value);
            }
            catch (Exception e)
            {
                continue;
            }
            // Only the first pair is preceded by a bare space, giving for example "Item { Id = 3,
            // Name = x }".
            sb.append(first ? " " : ", ").append(name).append(" = ").append(property);
            first = false;
        }
        return sb.append(" }").toString();
    }

    // the property a getter reads; null for other methods
    private static String propertyName(Method method)
    {
        // The Object check drops getClass; static methods, void methods and methods with
        // parameters are not read as properties.
        if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
                || method.getReturnType() == void.class || method.getDeclaringClass() == Object.class)
        {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3)
        {
            return name.substring(3);
        }
        // An is-name counts only with a primitive boolean return; a method returning Boolean is
        // not a property.
        if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class)
        {
            return name.substring(2);
        }
        return null;
    }
}
