// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.util;

import java.util.ArrayList;

import org.restlet.data.Parameter;

/** A list of named values, such as the cookies of a request. */
public abstract class Series<E extends Parameter> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    /** Makes an entry of this series. */
    public abstract E createEntry(String name, String value);

    public boolean add(String name, String value) {
        return add(createEntry(name, value));
    }

    /** The first entry with the given name, or null. */
    public E getFirst(String name) {
        for (E entry : this) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }
}
