/*
 * Declares the read and traversal operations of a list, plus clear and clone, which
 * OwnedLinkedList implements, and offers a shared EMPTY instance. It declares no methods for
 * adding or removing elements.
 */
package com.cisco.nm.esper.lib;

import java.util.Iterator;
import java.util.ListIterator;

public interface OwnedList extends Cloneable
{
    public final static OwnedList EMPTY = new EmptyList();

    public void clear();

    public boolean isEmpty();

    public int size();

    public boolean contains(Object obj);

    public Object get(int index);

    public int indexOf(Object obj);

    public int lastIndexOf(Object obj);

    public Iterator iterator();

    public ListIterator listIterator();

    public ListIterator listIterator(int index);

    public Object[] toArray();

    public Object[] toArray(Object[] array);

    public Object clone();
}
