package com.cisco.dcbu.lib.util;

import java.util.Iterator;

/**
 * A circular array is a data structure that presents a screen
 * footprint.  It allows making older objects implicitly go away
 * when new object are added.  It also ensures old objects get
 * garbage collected.
 */
public final class CircularArray extends Array
{
	/**
	 * _head is the slot of the oldest element and _next is the slot the next add writes to. When
	 * the array is full they are equal.
	 */
	int _head, _next;
	int _maxCapacity;

	/**
	 * Constructor (initial capacity 10 if the given one is less than 1)
	 * @param initialCapacity The initial capacity
	 * @param maxCapacity The maximum capacity before older elements get
	 * thrown away
	 */
	public CircularArray( int initialCapacity, int maxCapacity )
	{
		super( initialCapacity < 1? 10 : initialCapacity );
		// The limit is never below the given initial capacity.
		_maxCapacity = maxCapacity > initialCapacity? maxCapacity : initialCapacity;
	}

	@Override
	public final void setSize( int size )
	{
		// Storage never grows here, so size is limited to the current storage length.
		if( size > _elementData.length ) 
			throw new ArrayIndexOutOfBoundsException( size );
		
		// Shrinking drops the newest elements from the tail. Example: length 8, _next 2, delta -3
		// gives pos 7, and slots 7, 0 and 1 are cleared.
		int delta = size - _elementCount;
		
		if( delta < 0 )
		{
			// decreasing size so remove old elements
			int pos = (_next + delta + _elementData.length)
								 % _elementData.length; 
			
			for( int i = 0; i < -delta; i++ )
			{
				// trigger eventual garbage collection
				_elementData[pos++ % _elementData.length] = null;
			}
		}

		_next = (_next + delta + _elementData.length)
				% _elementData.length;
		_elementCount = size;
	}

	@Override
	public final void clear()
	{
		super.clear();
		_head = _next = 0;
	}

	@Override
	public final Object elementAt( int index )
	{
		if( index < 0 || index >= _elementCount )
			return null;
		return _elementData[( _head + index ) % _elementData.length];
	}

	@Override
	public final void addElement( Object obj )
	{
		// Grows first while below _maxCapacity, so old elements are only overwritten once storage
		// is at its maximum.
		ensureCapacity();

		_elementData[_next] = obj;
		// When full, the new element overwrites the oldest one at _head, and head and next advance
		// together.
		if( _elementCount < _elementData.length )
		{
			_elementCount++;
			_next = ( _next + 1 ) % _elementData.length;
		}
		else
		{
			_head = ( _head + 1 ) % _elementData.length;
			_next = _head;

			// trigger gc if object(s) thrown out
			// ... in case falling off the screen
			if( _head == 0 )
			{
				System.gc();
			}
		}
	}

	@Override
	public final void append( Array array )
	{
		throw new UnsupportedOperationException( "CircularList::append() not supported" );
	}

	@Override
	public final void setElementAt( Object obj, int index )
	{
		if( index < 0 || index >= _elementCount )
			throw new ArrayIndexOutOfBoundsException( index );
		_elementData[( _head + index ) % _elementData.length] = obj;
	}

	@Override
	public final void insertElementAt( Object obj, int index )
	{
		// Appending at index == size is only allowed on an empty array; otherwise use addElement.
		if( index < 0 || index > _elementCount || ( index == _elementCount && _elementCount != 0 ) )
		{
			throw new ArrayIndexOutOfBoundsException( index );
		}

		// if nothing in array, use normal method
		if( _elementCount == 0 )
		{
			addElement( obj );
			return;
		}

		ensureCapacity();

		int pos = ( _head + index ) % _elementData.length;

		if( _elementCount < _elementData.length )
		{
			// The elements do not wrap, so a single shift toward _next opens the slot.
			if( _head + _elementCount < _elementData.length )
			{
				// shift the elements from pos up to _next (exclusive) up by one
				System.arraycopy( _elementData, pos, _elementData, pos + 1, _next - pos );

				_elementData[pos] = obj;
			}
			else if( _head + _elementCount == _elementData.length )
			{
				// bubble one way
				_elementData[0] = _elementData[_elementData.length - 1];
				// The block ends exactly at the array end, so the last element moves to slot 0 and
				// the rest shift up one.
				System.arraycopy( _elementData, pos, _elementData, pos + 1, _elementData.length - pos - 1 );

				_elementData[pos] = obj;
			}
			else
			{
				// the elements wrap past the array end: shift those after pos up one, slot by slot
				for( int i = _elementCount; i > index; i-- )
					_elementData[( _head + i ) % _elementData.length] = _elementData[( _head + i - 1 ) % _elementData.length];

				_elementData[pos] = obj;
			}

			_elementCount++;
			_next = ( _next + 1 ) % _elementData.length;
		}
	}

	/**
	 * Remove the first element in the list (old)
	 * @return The removed element
	 */
	public final Object removeFirstElement()
	{
		Object elem = _elementData[_head];
		_elementData[_head] = null; // gc

		// On an empty array the count and head stay unchanged.
		if( _elementCount > 0 )
		{
			_elementCount--;
			_head = ( _head + 1 ) % _elementData.length;
		}

		return elem;
	}

	/**
	 * Remove the last element in the list (new)
	 * @return The removed element
	 */
	public final Object removeLastElement()
	{
		int tail = ( _next - 1 + _elementData.length ) % _elementData.length;
		Object elem = _elementData[tail];
		_elementData[tail] = null; // gc

		if( _elementCount > 0 )
		{
			_elementCount--;
			_next = tail;
		}

		return elem;
	}

	@Override
	public final void removeElementAt( int index )
	{
		if( index >= _elementCount )
			throw new ArrayIndexOutOfBoundsException( index );
		if( index < 0 ) 
			throw new ArrayIndexOutOfBoundsException( index );

		if( index == 0 )
		{
			removeFirstElement();
			return;
		}

		if( index == size() - 1 )
		{
			removeLastElement();
			return;
		}
		
		// do the general case (inefficient for many elements)
		removeElements( index, 1 );
	}

	@Override
	public final void removeElements( int index, int num )
	{
		int i, pos;
		// Shifts later elements down by num in logical order, then nulls the vacated tail slots so
		// they can be collected.
		for( i = index; i < _elementCount - num; i++ )
		{
			pos = ( _head + i ) % _elementData.length;
			_elementData[pos] = _elementData[( pos + num ) % _elementData.length];
		}
		
		// null the rest for garbage collection
		for(; i < _elementCount; i++ )
		{
			pos = ( _head + i ) % _elementData.length;
			_elementData[pos] = null;
		}
		
		_elementCount -= num;
		// _next is recomputed from _head because the tail moved back by num.
		_next = ( _head + _elementCount ) % _elementData.length;
	}

	@Override
	public boolean removeElement( Object obj )
	{
		for( int i = 0; i < _elementCount; i++ )
		{
			int pos = ( _head + i ) % _elementData.length;
			// Matches by identity, not equals(), and removes only the first match.
			if( _elementData[pos] == obj )
			{
				// plug the hole and null the end for
				// garbage collection (if it had not been moved)
				for( int j = i; j < _elementCount - 1; j++ )
				{
					pos = ( _head + j ) % _elementData.length;
					_elementData[pos] = _elementData[( pos + 1 ) % _elementData.length];
				}
				_elementData[( _head + _elementCount - 1 ) % _elementData.length] = null;

				_elementCount--;
				_next = ( _next - 1 + _elementData.length ) % _elementData.length;

				return true;
			}
		}

		return false;
	}

	void ensureCapacity()
	{
		// grow (up to the max capacity) when full
		if( _elementCount >= _elementData.length && _elementData.length < _maxCapacity )
		{
			int newCapacity = _elementData.length * 2;
			newCapacity = newCapacity > _maxCapacity ? _maxCapacity : newCapacity;
			increaseSize( newCapacity );
		}
	}

	/**
	 * Expands the underlying storage. This assumes the new size is > the
	 * old size.  The elements are moved to the start of the new storage.
	 * @param newSize
	 */
	@Override
	void increaseSize( int newSize )
	{
		Object[] oldData = _elementData;
		_elementData = new Object[newSize];

		// data does not wrap around the end
		if( _head + _elementCount <= oldData.length )
		{

			System.arraycopy( oldData, _head, _elementData, 0, _elementCount );
		}
		else
		{

			// Wrapped data: copy _head to the end, then slot 0 up to _next. Example: length 4,
			// head 3, count 3: slot 3 then slots 0 and 1, leaving head 0 and next 3.
			System.arraycopy( oldData, _head, _elementData, 0, oldData.length - _head );

			System.arraycopy( oldData, 0, _elementData,
					          oldData.length - _head, _next );
		}

		_head = 0;
		_next = _elementCount;
	}

	@Override
	public final int find( Object obj )
	{
		for( int i = 0; i < _elementCount; i++ )
		{
			if( _elementData[( _head + i ) % _elementData.length] == obj )
				return i;
		}
		return -1;
	}

	@Override
	public final int findEquals( Object obj )
	{
		for( int i = 0; i < _elementCount; i++ )
		{
			if( _elementData[( _head + i ) % _elementData.length].equals( obj ) )
				return i;
		}
		return -1;
	}

	@Override
	public Object clone()
	{
		// New storage sized to the element count (10 if empty) with the same maximum. Contents are
		// unwrapped to start at slot 0.
		CircularArray v = new CircularArray( _elementCount, _maxCapacity );

		if( _elementCount != 0 )
		{
			if( _head + _elementCount <= _elementData.length )
			{
				System.arraycopy( _elementData, _head, v._elementData, 0, _elementCount );
			}
			else
			{
				System.arraycopy( _elementData, _head, v._elementData, 0,
						_elementData.length - _head );
				System.arraycopy( _elementData, 0, v._elementData,
						_elementData.length - _head, _next );
			}
		}

		// the copied elements start at index 0
		v._elementCount = _elementCount;
		v._head = 0;
		// The modulo wraps _next to 0 when the copy fills the new storage exactly.
		v._next = _elementCount % v._elementData.length;

		return v;
	}
	
	@SuppressWarnings("unchecked")
	public Iterator iterator()
	{
		return new Iterator()
		{
			int _counter = 0;
			// Size and start are captured when the iterator is created, so later adds or removes
			// do not change how many elements it returns.
			int _size = _elementCount;
			int _cursor = _head;

			public boolean hasNext()
			{
				return _counter < _size;
			}
			

			public Object next()
			{
				_counter++;
				return _elementData[_cursor++ % _elementData.length];
			}

			public void remove()
			{
				throw new UnsupportedOperationException();
			}
		};
	}
}
