package com.cisco.dcbu.sm.common.cfgdiffEngine;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * To holds all the generic methods and properties of a Class. This is utility
 * class to perform all java class level operations.
 */
public abstract class ClassHelper {

    /**
     * Constant for the getClass method name.
     */
    public static final String GET_CLASS = "getClass";

    /**
     * This maps the keyword of each of the eight primitive types to its Class. void is not
     * included.
     */
    private static HashMap<String, Class> PRIMITIVE_NAMES =
            new HashMap<String, Class>(8);

    /**
     * Class block consisting of set of primitive data type.
     */
    static {
        PRIMITIVE_NAMES.put("int", int.class);
        PRIMITIVE_NAMES.put("short", short.class);
        PRIMITIVE_NAMES.put("boolean", boolean.class);
        PRIMITIVE_NAMES.put("byte", byte.class);
        PRIMITIVE_NAMES.put("long", long.class);
        PRIMITIVE_NAMES.put("double", double.class);
        PRIMITIVE_NAMES.put("float", float.class);
        PRIMITIVE_NAMES.put("char", char.class);
    }

    /**
     * To check weather two objects are equal or not.
     *
     * @param x
     *            first object parameter {@link Object}.
     * @param y
     *            second object parameter {@link Object}.
     * @return boolean (True/False) value is returned.
     */
    public static boolean equals(final Object x, final Object y) {
        // This handles nulls: two nulls are equal, and a single null equals nothing else.
        return (x == y) || ((x != null) && (y != null) && x.equals(y));
    }

    /**
     * To check whether the given class is abstract or not.
     *
     * @param aClass
     *            the class name parameter {@link Class}.
     * @return boolean (True/False) value is returned.
     */
    public static boolean isAbstract(final Class aClass) {
        // Interfaces also report abstract through their modifiers.
        return Modifier.isAbstract(aClass.getModifiers());
    }

    /**
     * To check whether the given class is abstract or not.
     *
     * @param aClassName
     *            The class name parameter {@link String}.
     * @return boolean (True/False) value is returned.
     */
    @SuppressWarnings("unchecked")
    public static boolean isAbstract(final String aClassName) {
        Class clazz = null;
        try {
            // Class.forName also initializes the class. An unknown name is reported as not
            // abstract.
            clazz = Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return isAbstract(clazz);
    }

    /**
     * To find all the super classes for the given class.
     *
     * @param aClass
     *            The class {@link Class}.
     * @return all super Classes, List of super classes which are left.
     */
    public static List findAllSuperClasses(final Class aClass) {
        // The nearest superclass comes first and the list ends with Object. It is empty for
        // Object, interfaces and primitives, and null only for a null argument.
        if (aClass == null) {
            return null;
        }
        List classes = new ArrayList();
        Class superClass = aClass.getSuperclass();
        while (superClass != null) {
            classes.add(superClass);
            superClass = superClass.getSuperclass();
        }
        return classes;
    }

    /**
     * To find all the top(super classes) and local fields for the given class
     *
     * @param aClass
     *            The Class {@link Class}.
     * @return fields, list of super classes and local classes.
     */
    public static List findAllFields(final Class aClass) {
        if (aClass == null) {
            return null;
        }
        // The class's own declared fields come first, then each superclass's, including private
        // and static ones. Fields declared in interfaces are not collected.
        List fields = new ArrayList();
        Field[] localFields = aClass.getDeclaredFields();
        if (localFields.length != 0) {
            fields.addAll(Arrays.asList(localFields));
        }
        List superClasses = findAllSuperClasses(aClass);
        Iterator iter = superClasses.iterator();
        Class clazz;

        while (iter.hasNext()) {
            clazz = (Class) iter.next();
            localFields = clazz.getDeclaredFields();
            if (localFields.length != 0) {
                fields.addAll(Arrays.asList(localFields));
            }
        }
        return fields;
    }

    /**
     * To get the simple/short name of the given class.
     *
     * @param clazz
     *            The class name of {@link Class}.
     * @return the short name of given class, {@link String}.
     */
    public static String getSimpleName(final Class clazz) {
        if (clazz == null) {
            return "";
        }
        // This keeps the text after the last dot, so a nested class keeps its outer name; for
        // example, pkg.Outer$Inner gives Outer$Inner.
        final String className = clazz.getName();
        final int size = className.lastIndexOf(".");
        return className.substring(size + 1);
    }

    /**
     * To get primitive class name for its corresponding String type.
     *
     * @param aJavaTypeString
     *            The java type string of {@link String}.
     * @return corresponding primitive class name.
     */
    public static Class getPrimitiveType(final String aJavaTypeString) {
        // This returns null for anything that is not a primitive keyword, including wrapper names
        // such as "Integer".
        return PRIMITIVE_NAMES.get(aJavaTypeString);
    }

    /**
     * To check the given string is primitive class or not.
     *
     * @param aJavaTypeString
     *            The java type string {@link String}.
     * @return boolean (True/False) value is returned.
     */
    public static boolean isPrimitive(final String aJavaTypeString) {
        return getPrimitiveType(aJavaTypeString) != null;
    }
}
