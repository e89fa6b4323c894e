package com.cisco.dcbu.lib.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * ArrayList whose contains and indexOf look the element up in a hash index instead of scanning
 * the list. The index is kept up to date when elements are appended and is rebuilt after any
 * other change. Elements must have a hashCode that agrees with equals.
 */
public class HashedArrayList<E> extends ArrayList<E>
{
    static final long serialVersionUID = 1L;

    /** Element to the position of its first occurrence. */
    private transient HashMap<Object, Integer> _index;
    /** modCount when _index was last made to match the list. */
    private transient int _indexModCount;

    public HashedArrayList()
    {
        super();
    }

    public HashedArrayList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public HashedArrayList(Collection<? extends E> c)
    {
        super(c);
    }

    private HashMap<Object, Integer> index()
    {
        if (_index == null || _indexModCount != modCount)
        {
            _index = new HashMap<Object, Integer>(size() * 2 + 16);
            for (int i = 0; i < size(); i++)
            {
                Object o = get(i);
                if (!_index.containsKey(o))
                    _index.put(o, i);
            }
            _indexModCount = modCount;
        }
        return _index;
    }

    public boolean add(E e)
    {
        boolean upToDate = (_index != null && _indexModCount == modCount);
        super.add(e);
        if (upToDate)
        {
            if (!_index.containsKey(e))
                _index.put(e, size() - 1);
            _indexModCount = modCount;
        }
        return true;
    }

    public E set(int i, E e)
    {
        E old = super.set(i, e);
        _index = null;
        return old;
    }

    public boolean contains(Object o)
    {
        return index().containsKey(o);
    }

    public int indexOf(Object o)
    {
        Integer i = index().get(o);
        return (i == null) ? -1 : i.intValue();
    }
}
