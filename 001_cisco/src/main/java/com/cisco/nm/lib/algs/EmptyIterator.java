/*
 * Iterator that never yields an element, shared through one instance.
 */
package com.cisco.nm.lib.algs;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over nothing; one shared instance.
 */
public class EmptyIterator implements Iterator {
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    protected EmptyIterator() {
    }

    public boolean hasNext() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException();
    }

    /**
     * Throws because next never succeeds, so no element can be removed.
     */
    public void remove() {
        throw new IllegalStateException();
    }
}
