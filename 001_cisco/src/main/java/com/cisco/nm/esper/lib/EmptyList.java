/*
 * Immutable OwnedList with no elements. Every query reports empty: size 0, contains false, indexOf
 * -1. Get always throws, and the iterators are shared empty singletons.
 */
package com.cisco.nm.esper.lib;

import com.cisco.nm.lib.algs.EmptyIterator;
import com.cisco.nm.lib.algs.EmptyListIterator;

import java.util.Iterator;
import java.util.ListIterator;

class EmptyList implements OwnedList {
    EmptyList() {
    }

    public void clear() {
    }

    public boolean isEmpty() {
        return true;
    }

    public int size() {
        return 0;
    }

    public boolean contains(Object o) {
        return false;
    }

    public Object get(int index) {
        throw new IndexOutOfBoundsException();
    }

    public int indexOf(Object o) {
        return -1;
    }

    public int lastIndexOf(Object o) {
        return -1;
    }

    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    public ListIterator listIterator() {
        return EmptyListIterator.INSTANCE;
    }

    public ListIterator listIterator(int i) {
        return EmptyListIterator.INSTANCE;
    }

    public Object[] toArray() {
        return new Object[0];
    }

    public Object[] toArray(Object[] a) {
        // Following the List toArray contract, the slot after the last element is set to null.
        // With no elements, that slot is index 0.
        if (a.length > 0) a[0] = null;

        return a;
    }

    /**
     * Returns the same instance, since the list has no state to copy.
     */
    public Object clone() {
        return this;
    }
}
