/*
 * Declares a stack with a settable capacity, peek by depth, and a cursor moved by down and up and
 * tested by hasPrevious and hasNext.
 */
package com.cisco.nm.esper.lib.algs;

public interface Stack
{
    public void push(Object obj);

    public Object pop();

    public Object peek();

    public Object peek(int index);

    public int size();

    public int getCapacity();

    public void setCapacity(int capacity);

    public Object down();

    public Object up();

    public boolean hasNext();

    public boolean hasPrevious();

    public void clear();

    public boolean isEmpty();
}
