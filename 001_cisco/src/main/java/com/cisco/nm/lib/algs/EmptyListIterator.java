/*
 * List iterator over an empty list, shared through one instance, that adds backward movement and
 * index queries.
 */
package com.cisco.nm.lib.algs;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * List iterator over nothing; one shared instance.
 */
public class EmptyListIterator extends EmptyIterator implements ListIterator {
    public static final EmptyListIterator INSTANCE = new EmptyListIterator();

    protected EmptyListIterator() {
    }

    public boolean hasPrevious() {
        return false;
    }

    public Object previous() {
        throw new NoSuchElementException();
    }

    /**
     * Index 0 for next and -1 for previous describe a cursor at the start of an empty list, as
     * ListIterator requires.
     */
    public int nextIndex() {
        return 0;
    }

    public int previousIndex() {
        return -1;
    }

    public void set(Object o) {
        throw new IllegalStateException();
    }

    /**
     * Adding through this iterator is not supported, which keeps the shared instance empty.
     */
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
