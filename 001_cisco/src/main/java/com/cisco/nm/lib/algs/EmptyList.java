/*
 * Unmodifiable list that always has size zero, shared through one instance.
 */
package com.cisco.nm.lib.algs;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Unmodifiable list that is always empty; one shared instance.
 */
public final class EmptyList extends AbstractList {
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }

    public int size() {
        return 0;
    }

    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    /**
     * Returns the shared empty iterators instead of creating new ones; add and set, inherited from
     * AbstractList, throw UnsupportedOperationException.
     */
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    public ListIterator listIterator() {
        return EmptyListIterator.INSTANCE;
    }
}
