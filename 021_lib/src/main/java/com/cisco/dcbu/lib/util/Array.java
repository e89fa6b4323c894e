/*
 * A growable list that is serializable and backed by a raw array in which only the first
 * _elementCount slots are live. Adding to a full array doubles its capacity, and removing shifts
 * the tail down and nulls the freed slots. find and removeElement match by identity, while
 * findEquals and addUniqueElement match by equals(), comparing Object[] elements slot by slot. The
 * backing array is public and is returned by getData, so callers also see the spare capacity
 * beyond size().
 */
package com.cisco.dcbu.lib.util;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class Array<E> implements Serializable 
{
	static final long serialVersionUID = 1L;

	// The actual elements
	public E _elementData[];
	int _elementCount;

	public Array(int size)
	{
		// A size of zero becomes 10 so that doubling in addElement never starts from an empty
		// array, since 0*2 would stay 0.
		if (size == 0) size = 10;
		_elementData = (E[])new Object[size];
	}
	
	public Array()
	{
		this(10);
	}
	
	public final int size()
	{
		return _elementCount;
	}
	
	/**
	 * Only the count changes, and the capacity and stored slots are left as they are, so the new
	 * size has to stay within capacity().
	 */
	public void setSize(int size)
	{
		_elementCount = size;
	}
	
	public final int capacity()
	{
		return _elementData.length;
	}

	public final boolean isEmpty()
	{
		return _elementCount == 0;
	}

	public void clear()
	{
		// free references to the objects for GC
		for (int i=0; i<_elementCount; i++)
			_elementData[i] = null;
		_elementCount = 0;
	}

	public E elementAt(int index)
	{
		return _elementData[index];
	}

	public void addElement(E obj)
	{
		if (_elementCount >= _elementData.length)
		{
			increaseSize(_elementData.length*2);
		}
		_elementData[_elementCount++] = obj;
	}

	public void addUniqueElement(E obj)
	{
		if (findEquals(obj) == -1)
			// only add the element if it is not in the array already
			addElement(obj);
	}

	public void append(Array<E> array)
	{
		// This grows to the current capacity plus the other array's size once the count has no
		// room for it. For example, with capacity 10, count 7 and 3 to append, 7 >= 7 grows it to
		// 13, and with count 6 the 3 fit exactly.
		if (_elementCount >= _elementData.length-array.size())
			increaseSize(_elementData.length+array.size());

		for (int i=0;i<array.size(); i++)
			_elementData[_elementCount++] = array.elementAt(i);
	}
	
	@SuppressWarnings("unchecked")
	public void setElementAt(E obj, int index)
	{
		_elementData[index] = obj;
	}

	public void insertElementAt(E obj, int index)
	{
		if (_elementCount >= _elementData.length)
			increaseSize(_elementData.length*2);

		// This moves slots index..count-1 up by one. An index equal to the count copies nothing
		// and simply appends.
		System.arraycopy(_elementData, index, _elementData, index+1, _elementCount-index);
		_elementData[index] = obj;
		_elementCount++;
	}

	public void removeElementAt(int index)
	{
		removeElements(index, 1);
	}

	public void removeElements(int index, int num)
	{
		// j is the number of elements after the removed range that must slide down. With count 5,
		// index 1 and num 2, j is 2, so slots 3 and 4 move to 1 and 2, and the loop below then
		// nulls slots 4 and 3.
		int j = _elementCount - index - num;

		if (j > 0)
			System.arraycopy(_elementData, index+num, _elementData, index, j);

		for (int i=_elementCount-1,s=i-num; i>s; i--)
			_elementData[i] = null;

		_elementCount -= num;
	}

	// only removes the first matching element
	public boolean removeElement(E obj)
	{
		for (int i=0; i<_elementCount; i++)
		{
			if (_elementData[i] == obj)
			{
				removeElements(i, 1);
				return true;
			}
		}
		return false;
	}

	void increaseSize(int newSize)
	{
		E oldData[] = _elementData;
		_elementData = (E[])new Object[newSize];
		System.arraycopy(oldData, 0, _elementData, 0, _elementCount);
	}

	public final Array<E> getSegment(int startIdx, int length)
	{
		// The range is checked against the capacity, not the count, so a segment may pick up
		// unused null slots.
		if (startIdx >= 0 && (startIdx+length) <= _elementData.length)
		{
			Array<E> segment = new Array<E>(length);
			for (int i=startIdx; i<startIdx+length; i++)
				segment.addElement(elementAt(i));
				
			return segment;
		}

		throw new ArrayIndexOutOfBoundsException();
	}

	// Searching methods
	public int find(E obj)
	{
		for (int i=0; i<_elementCount; i++)
			if (_elementData[i] == obj)
				return i;

		return -1;
	}
	
	public int findEquals(E obj)
	{
		if (obj == null)
			return -1;
		
		int j=0;
		for (int i = 0; i < _elementCount; i++)
		{
			E o = _elementData[i];
			if (obj == o)
				return i;
			if (obj instanceof Object[])
			{
				if (o instanceof Object[] && ((Object[])obj).length == ((Object[])o).length)
				{
					// The empty loop counts the leading slots that are equal, and the arrays match
					// only when that count reaches the full length.
					for (j=0; j<((Object[])obj).length && ((Object[])obj)[j].equals(((Object[])o)[j]); j++);
						if (j == ((Object[])obj).length)
							return i;
				}
			}
			else if (o != null && o.equals(obj))
				return i;
		}
		
		return -1;
	}

	public Object clone()
	{
		// The copy's capacity equals the count, except that a count of zero gives 10. Only
		// references are copied.
		Array v = new Array(_elementCount);
		System.arraycopy(_elementData, 0, v._elementData, 0, _elementCount);
		v._elementCount = _elementCount;
		return v;
	}

	// Returns the internal array in case performance is an issue you don't have to allocate an array
	public final E[] getData()
	{
		return _elementData;
	}
	
	public E[] toArray(E[] a)
	{
		// A new array of the same component type is made only if the given one is too small. A
		// larger array gets null just after the last element.
		if (a.length < _elementCount)
			a = (E[])java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), _elementCount);

		System.arraycopy(_elementData, 0, a, 0, _elementCount);
		
		if (a.length > _elementCount)
			a[_elementCount] = null;
	
		return a;
	}

	@SuppressWarnings("unchecked")
	public boolean equals(Object o)
	{
		if (o == this)
            return true;

		if (o == null || !(o instanceof Array)) return false;

		Array ar = (Array)o;
		if (_elementCount != ar._elementCount)
			return false;

		// compare only the used elements, not the spare capacity
		for (int i = 0; i < _elementCount; i++)
			if (!Objects.equals(_elementData[i], ar._elementData[i]))
				return false;
		return true;
	}
	
	/**
	 * Sorts the elements into ascending natural order.
	 */
	public void sort()
	{
		// Only the live range is sorted, so spare null slots are never compared.
		Arrays.sort(_elementData, 0, _elementCount);
	}	
}
