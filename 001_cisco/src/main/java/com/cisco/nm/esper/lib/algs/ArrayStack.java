/*
 * Holds a stack in a circular array one slot larger than its capacity. _bottom is the oldest
 * entry, or -1 when the stack is empty, _top is the newest entry, and _sp is a cursor that push,
 * pop, down and up move. Pushing past capacity drops the oldest entry. Because push writes at the
 * cursor, a push after stepping down with down() makes the new entry the top and drops everything
 * above it. setCapacity repacks the newest entries from slot 0 and keeps the cursor's distance
 * from the top.
 */
package com.cisco.nm.esper.lib.algs;

import java.util.NoSuchElementException;

public class ArrayStack implements Stack
{
    public final static int DEFAULT_CAPACITY = 16;

    private Object[] _storage;
    private int _sp;
    private int _bottom;
    private int _top;

    public ArrayStack()
    {
        this(DEFAULT_CAPACITY);
    }

    public ArrayStack(int cap)
    {
        if(cap < 1)
            throw new IllegalArgumentException(
                    new StringBuffer()
                        .append("Unable to create a stack with capacity ")
                        .append(String.valueOf(cap))
                        .toString());

        // one more slot is needed to make the stack work
        _storage = new Object[cap + 1];

        _bottom = -1; // bottom of -1 means stack is empty
        _top    = 0;
        _sp     = 0;
    }

    /**
     * Example with capacity 2, so three slots: pushing a, b and c wraps _sp back to 0, which
     * equals _bottom. Slot 0 (a) is then cleared and _bottom moves to 1, leaving b and c. The
     * spare slot keeps _sp from sitting on a live entry.
     */
    public void push(Object obj)
    {
        _storage[_sp] = obj;
        _top          = _sp++;

        if(_bottom == -1)
            _bottom = _top;

        if(_sp >= _storage.length)
            _sp = 0;

        if(_sp == _bottom) {
            _storage[_bottom] = null;

            if(++_bottom >= _storage.length)
                _bottom = 0;
        }
    }

    /**
     * Takes the entry just below the cursor rather than the one at _top, then points _top one slot
     * below it. When one entry remains, it resets the stack to empty.
     */
    public Object pop()
    {
        if(isEmpty())
            throw new NoSuchElementException("stack empty");

        int size = size();

        --_sp;

        if(_sp < 0)
            _sp = _storage.length - 1;

        Object obj = _storage[_sp];

        if(size == 1) {
            _bottom = -1;
            _top    = 0;
        } else {
            _top = _sp - 1;

            if(_top < 0)
                _top = _storage.length - 1;
        }

        return obj;
    }

    public Object peek()
    {
        return peek(0);
    }

    /**
     * Index 0 is the top, and larger indexes go toward the bottom with wrap-around: with three
     * slots and _top 0, index 1 reads slot 2.
     */
    public Object peek(int index)
    {
        if(index >= size() || index < 0) { // size() > 0 is implicitly checked
            throw new IndexOutOfBoundsException(
                    new StringBuffer()
                        .append("Unable to access ")
                        .append(-index)
                        .append(" element")
                        .toString());
        }

        int i = _top - index;
        if(i < 0)
            i = _storage.length + i;

        return _storage[i];
    }

    /**
     * When the entries wrap, they span the end and the start of the array: three slots with
     * _bottom 2 and _top 0 give 3 - 2 + 0 + 1 = 2.
     */
    public int size()
    {
        if(_bottom == -1)
            return 0;

        if(_bottom > _top) {
            return _storage.length - _bottom + _top + 1;
        }

        return _top - _bottom + 1;
    }

    public int getCapacity()
    {
        return _storage.length - 1;
    }

    /**
     * Keeps the newest m = min(capacity, size()) entries, packed from slot 0 with the oldest
     * first. In the first branch, j entries come from the array's end, followed by the start up to
     * _top. Example: five slots holding live slots 3, 4, 0 and 1, cut to capacity 3, give j = 1,
     * so slot 4 is copied, then slots 0 and 1.
     */
    public void setCapacity(int capacity)
    {
        if(capacity <= 0) {
            throw new IllegalArgumentException(
                    new StringBuffer()
                        .append("Unable to set capacity to ")
                        .append(String.valueOf(capacity))
                        .toString());
        }

        if(capacity == getCapacity())
            return;

        if(size() <= 0) {
            _storage = new Object[capacity + 1];
        } else {
            Object[] newStorage = new Object[capacity + 1];
            int m = Math.min(capacity, size());

            if(_bottom >= _top) {
                int i = 0, j = m - _top - 1;

                if(j > 0) {
                    System.arraycopy(_storage, _storage.length - j, newStorage, i, j);
                    i += j;
                }

                if(m > _top) {
                    System.arraycopy(_storage, 0, newStorage, i, _top + 1);
                } else {
                    System.arraycopy(_storage, _top + 1 - m, newStorage, i, m);
                }
            } else {
                int start = _bottom + (size() - m);

                System.arraycopy(_storage, start, newStorage, 0, m);
            }

            // dist counts the slots from the cursor up to just above _top, so the cursor keeps its
            // depth: with five slots, _top 1 and _sp 1 give dist 1, and _sp becomes m - 1.
            int dist = (_top + 1 - _sp + _storage.length) % _storage.length;
            _storage = newStorage;
            _bottom  = 0;
            _sp      = m - dist;
            _top     = m - 1;
        }
    }

    /**
     * down returns the entry the cursor steps onto, and up returns the entry it steps off, so down
     * followed by up yields the same object.
     */
    public Object down()
    {
        if(!hasPrevious())
            throw new NoSuchElementException();

        --_sp;
        if(_sp < 0)
            _sp = _storage.length - 1;

        return _storage[_sp];
    }

    public Object up()
    {
        if(!hasNext())
            throw new NoSuchElementException();

        Object obj = _storage[_sp];
        ++_sp;

        if(_sp >= _storage.length)
            _sp = 0;

        return obj;
    }

    /**
     * True while the slot just below the cursor is not _top, that is, after down() has moved the
     * cursor below the newest entry. With _sp 0, that slot wraps to the array's end.
     */
    public boolean hasNext()
    {
        if(size() <= 0)
            return false;

        if(_sp == 0)
            return _top != _storage.length - 1;

        return _sp - 1 != _top;
    }

    /**
     * True until the cursor reaches _bottom.
     */
    public boolean hasPrevious()
    {
        if(size() <= 0)
            return false;

        return _sp != _bottom;
    }

    public void clear()
    {
        _bottom  = -1;
        _top     = 0;
        _sp      = 0;
        // A fresh array of the same length drops all entry references and keeps the capacity.
        _storage = new Object[_storage.length];
    }

    public boolean isEmpty()
    {
        return size() <= 0;
    }

    public boolean isFull()
    {
        return size() >= getCapacity();
    }

    protected int getBottom()
    {
        return _bottom;
    }

    protected int getTop()
    {
        return _top;
    }

    protected void setBottom(int value)
    {
        _bottom = value;
    }

    protected void setTop(int value)
    {
        _top = value;
    }

    protected int getStackPointer()
    {
        return _sp;
    }

    protected void setStackPointer(int value)
    {
        _sp = value;
    }

    /**
     * Lists the entries from newest to oldest after the count, and stars the one just below the
     * cursor, which down() would return next. Example: after pushing a and then b, the result is
     * 2:[b*, a].
     */
    public String toString()
    {
        if(size() <= 0)
            return "0:[]";

        StringBuffer buf = new StringBuffer(128);

        buf.append(size()).append(":[");

        int i = _top;

        // traverse backwards to the bottom
        while(i != _bottom) {
            buf.append(_storage[i]);

            if(_sp > 0 && _sp - 1 == i || _sp == 0 && i == _storage.length - 1)
                buf.append('*');

            buf.append(", ");

            if(--i < 0)
                i = _storage.length - 1;
        }

        // handle the last element, which doesn't have a following comma
        buf.append(_storage[i]);

        if(_sp > 0 && _sp - 1 == i || _sp == 0 && i == _storage.length - 1)
            buf.append('*');

        buf.append(']');
        return buf.toString();
    }
}
