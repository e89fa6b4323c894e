package com.cisco.dcbu.lib.util;

import java.util.LinkedList;

/**
 * First-in first-out queue that many threads may use at once.
 */
public class Queue<E>
{
    private LinkedList<E> _items = new LinkedList<E>();

    public Queue()
    {
    }

    /**
     * Adds an element at the end.
     */
    public synchronized void safeQueue(E element)
    {
        _items.addLast(element);
    }

    /**
     * Removes and returns the first element, or returns null if the queue is empty.
     */
    public synchronized E safeDequeue()
    {
        return _items.isEmpty() ? null : _items.removeFirst();
    }

    public synchronized boolean contains(Object element)
    {
        return _items.contains(element);
    }

    public synchronized void clear()
    {
        _items.clear();
    }

    public synchronized boolean isEmpty()
    {
        return _items.isEmpty();
    }

    public synchronized int size()
    {
        return _items.size();
    }
}
