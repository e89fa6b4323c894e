package com.cisco.dcbu.dcm.model.util;

import com.cisco.dcbu.dcm.model.TopObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers on model objects.
 */
public final class TopObjectHelper {
    private TopObjectHelper() {
    }

    /**
     * Drops the references an element holds to other model objects: fields holding a TopObject
     * are set to null, and collections of TopObjects are replaced by new ones without them. With recursive set, the
     * referenced objects are cleared the same way first. visited holds the objects already
     * cleared and may be null.
     */
    public static void clearAssociations(TopObject element, Map<TopObject, Boolean> visited, boolean recursive)
        throws IllegalAccessException {
        if (element == null) {
            return;
        }
        if (visited == null) {
            visited = new IdentityHashMap<TopObject, Boolean>();
        }
        if (visited.put(element, Boolean.TRUE) != null) {
            return;
        }
        for (Class<?> c = element.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(element);
                if (value instanceof TopObject) {
                    if (recursive) {
                        clearAssociations((TopObject) value, visited, true);
                    }
                    field.set(element, null);
                } else if (value instanceof Collection) {
                    Collection<?> col = (Collection<?>) value;
                    List<TopObject> members = new ArrayList<TopObject>();
                    Collection<Object> rest = (col instanceof Set) ? new HashSet<Object>() : new ArrayList<Object>();
                    for (Object o : col) {
                        if (o instanceof TopObject) {
                            members.add((TopObject) o);
                        } else {
                            rest.add(o);
                        }
                    }
                    if (!members.isEmpty()) {
                        // a new collection takes its place, so that a caller still iterating the old one
                        // (the details of a task that it clears one by one) goes on
                        field.set(element, rest);
                        if (recursive) {
                            for (TopObject member : members) {
                                clearAssociations(member, visited, true);
                            }
                        }
                    }
                }
            }
        }
    }
}
