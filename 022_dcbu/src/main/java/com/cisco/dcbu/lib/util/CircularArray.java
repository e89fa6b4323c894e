package com.cisco.dcbu.lib.util;

import java.util.Iterator;

/** Array used as a circular ring buffer, adds elements cyclicly with special resize operations.
 * This class subclass Array if possible, there is restriction on some operations though
 */
public final class CircularArray extends Array {

	/**
	 * _head is the slot of the first element and _next the slot after the last, modulo the storage
	 * length. When the array is full, _next equals _head.
	 */
	int _head, _next;    // Start and end markers
	int _maxCapacity;

	/** constructor - initial and maximum sizes */
	public CircularArray(int initialCapacity, int maxCapacity) {
        // A capacity below 1 becomes 10. The maximum is never below the requested initial
        // capacity.
        super(initialCapacity <1 ? 10 : initialCapacity);
		_maxCapacity = maxCapacity > initialCapacity ? maxCapacity:initialCapacity;
	}

	/** set member array size, will keep elements in place */
    public final void setSize(int size) {
		// Size is limited by the current storage length, not by _maxCapacity. Growing exposes the
		// slots after the tail without clearing them.
		if (size > _elementData.length)
            throw new ArrayIndexOutOfBoundsException(size);

        int delta = size - _elementCount;
        if (delta < 0){             // requires clearing of extra elements
            // Shrink example: length 8, _next 3, size 5 to 2. delta is -3, so slots 0, 1 and 2 are
            // nulled and _next becomes 0.
            int pos = (_next + delta + _elementData.length) % _elementData.length; // start at the first removed
                                                                // element and clear up to the tail
            for (int i = 0; i < -delta; i++)
                _elementData[pos++ % _elementData.length] = null;
        }
        _next = (_next + delta + _elementData.length) % _elementData.length;
        _elementCount = size;       // either we add new locations or remove
	}

    /**
	 * Remove all the elements from this array. After this call
	 * size() == 0.
	 */
    @Override
    public final void clear() {
		super.clear();
		_head = _next = 0;
	}

    /** Get an element out of this array */
	@Override
    public final Object elementAt(int index) {
        return (index >= 0 && index < _elementCount) ? _elementData[(_head + index)%_elementData.length] : null;
    }

	/**
	 * Add the given object to this array. It is
	 * added to the logical end of the array.
	 */
    @Override
    public final void addElement(Object obj) {
        ensureCapacity(); // increase size if possible
        // When full at maximum capacity, the new element overwrites the oldest one, because _next
        // equals _head. Head and tail then advance together.
        _elementData[_next] = obj;  // in any case tail will advance
        if (_elementCount < _elementData.length) {
            _elementCount++;    // new arrays increase _elementCount
            _next = (_next + 1) % _elementData.length;
        } else {
            _head = (_head + 1) % _elementData.length; // full: oldest element is overwritten, head moves up
            _next = _head;
            // Collection is requested each time the head wraps back to slot 0, once per full lap
            // of overwrites.
            if (_head == 0) {
                System.gc();
            }

        }
	}
    /** This method can leave array in inconsinstent state, it should not be used in CircularArray */
    public final void append(Array array) {
        throw new java.lang.UnsupportedOperationException("CircularList::append() not supported");
    }

    /** Set element at given location */
    @Override
    public final void setElementAt(Object obj, int index) {
        if(index < 0 || index >= _elementCount)
			throw new ArrayIndexOutOfBoundsException(index);
		_elementData[(_head + index) % _elementData.length] = obj;
	}

	/**
	 * Insert the given element into the given index.
	 * 
	 * This makes huge assumption on how the data is set inside element array to true
	 * circular array, so beware.
	 */
    @Override
    public final void insertElementAt(Object obj, int index) {
        // Inserting at index == size is allowed only on an empty array; otherwise use addElement.
        if(index < 0 || index > _elementCount ||
				(index == _elementCount && _elementCount !=0))
			throw new ArrayIndexOutOfBoundsException(index);
        if (_elementCount == 0)
            addElement(obj);
		else {
            ensureCapacity();
            // insert cyclicly by shifting..
            int pos = (_head + index) % _elementData.length;
            // When the storage is full at maximum capacity, nothing is inserted.
            if (_elementCount < _elementData.length) { // there should be at least one place in the array
                if (_head + _elementCount < _elementData.length) {
                    System.arraycopy(_elementData, pos, _elementData, pos+1, _next - pos); // shift elements upto next up to x+1
                    _elementData[pos] = obj;
                } else if (_head + _elementCount == _elementData.length) { // head adds the element
                    _elementData[0] = _elementData[_elementData.length-1];  // x.. head..n..Last..
                    System.arraycopy(_elementData, pos, _elementData, pos+1, _elementData.length - pos - 1); // shift elements upto Last-1 up to x+1
                    _elementData[pos] = obj;
                } else { // elements wrap past the end of the storage
                    for (int i = _elementCount; i > index; i--)
                        _elementData[(_head + i) % _elementData.length] = _elementData[(_head + i - 1) % _elementData.length];
                    _elementData[pos] = obj;
                }
                _elementCount++;
                _next = (_next + 1) % _elementData.length; // incr list end position.
            }
		}
    }

    /**
     * The first element of the array is removed from the array.
     *
     */
    public final Object removeFirstElement() {
        Object elem = _elementData[_head];
        _elementData[_head] = null;     // set old head to null,
        // On an empty array the count and head stay unchanged.
        if (_elementCount > 0) {
            _elementCount--;
            _head = (_head +1) % _elementData.length;    // update the head to the the next element
        }
        return elem;
    }

    /**
     * The last element of the array is removed from the array.
     *
     */
    public final Object removeLastElement() {
        // Adding the length keeps the index non-negative. Example: _next 0 with length 8 gives
        // tail 7.
        int tail = (_next - 1 + _elementData.length) % _elementData.length;
        Object elem = _elementData[tail];
        _elementData[tail] = null;   // set old tail to null,
        if (_elementCount > 0) {
            _elementCount--;
            _next = tail;     // update the tail
        }
        return elem;
    }

	/**
	 * Remove element at given index location. By removing this element, subsequent
         * elements are moved to left by one space.
	 */
	public final void removeElementAt(int index) {
		if(index >= _elementCount || index < 0)
            throw new ArrayIndexOutOfBoundsException(index);
		// The first and last positions use the constant-time removers; other positions shift the
		// later elements.
		if (index == 0)
            removeFirstElement();
		else if ( index == this.size()-1)
            removeLastElement();
		else
	   		this.removeElements(index, 1);
	}

	/** Remove range of element from this array
	 * @param index Starting index for the element
	 * @param num Number of elements to remove
	 *
	 */
	public final void removeElements(int index, int num)
	{
        // No bounds check: callers must keep index >= 0 and index + num <= size. Example: size 6,
        // index 1, num 2. Slots 1 to 3 take elements 3 to 5, the last two are nulled, and size
        // becomes 4.
        int i;

        // shift elements...
        for (i = index; i < _elementCount - num; i++) {
            int pos = (_head + i) % _elementData.length;
            _elementData[pos] = _elementData[(pos + num) % _elementData.length];
        }
        // remove trailing elements
        for (; i < _elementCount; i++) {
            int pos = (_head + i) % _elementData.length;
            _elementData[pos] = null;
        }
        _elementCount -= num;
        // _next is recomputed from the head and is not adjusted step by step.
        _next = (_head + _elementCount) % _elementData.length;
	}

    @Override
    public boolean removeElement(Object obj) {
		int i;

        for(i = 0; i < _elementCount; i++)
        {
            int pos = (_head + i) % _elementData.length;
            // Compares by identity and removes only the first match.
            if(_elementData[pos] == obj) {
                // shift following elements left by one
                for (int j = i; j < _elementCount-1; j++) {
                    pos = (_head + j) % _elementData.length;
                    _elementData[pos] = _elementData[(pos + 1) % _elementData.length];
                }
                _elementData[(_head + _elementCount -1) % _elementData.length] = null; // clear the last item
                _elementCount--;
                _next = (_next - 1 + _elementData.length) % _elementData.length; // move tail to left by one
				return true;
			}
		}
		return false;
	}

	/**
	 * Grows the storage when the array is full, doubling it
	 * up to the maximum capacity.
	 */
    void ensureCapacity() {
        // Grows only when full and below the maximum, doubling and capping. Example: length 10,
        // max 25 grows 10 to 20 to 25, then stays.
        if (_elementCount >= _elementData.length && _elementData.length < _maxCapacity) {
            int newCapacity = _elementData.length * 2;
            newCapacity = newCapacity > _maxCapacity ? _maxCapacity : newCapacity;
            increaseSize(newCapacity);
        }
	}

    void increaseSize(int newSize) {
		Object[] oldData = _elementData;
        _elementData = new Object[newSize];

        // Unrolls the contents so the first element lands at slot 0. Wrapped example: old length
        // 4, head 2, full. Slots 2 and 3 are copied first, then slots 0 and 1.
        if (_head + _elementCount <= oldData.length)
            System.arraycopy(oldData, _head, _elementData, 0, _elementCount);
        else {
            System.arraycopy(oldData, _head, _elementData, 0, oldData.length - _head);
            System.arraycopy(oldData, 0, _elementData, oldData.length-_head, _next);
        }
        _head = 0;
        _next = _elementCount;
	}

	@Override
    public final int find(Object obj) {
        // simple linear search
        for( int i=0; i<_elementCount; i++ ) {
            // Identity search; the result is a logical index, not a storage slot.
            if( _elementData[(_head + i)%_elementData.length] == obj )
                return i;
        }
        return -1;
    }

	/**
     * @return index in array, if the item is found, searches using .equals
	 * operator of the object
	 */
    public final int findEquals(Object obj) {
        for (int i=0; i<_elementCount; i++) {
            // Calls equals on each stored element, so stored elements must be non-null.
            if (_elementData[(_head + i)%_elementData.length].equals(obj))
                return i;
        }
        return -1;
	}


    /**
	 * clone method creates an identical copy of this array. Note
	 * that the objects contained in the original array
	 * are identical to the objects contained in the
	 * cloned array. So if the objects are mutable
	 *     changing one array would change the other also.
	 * This is a shallow copy.
	 */
    @Override
    public Object clone() {
        // The clone's storage equals the element count (10 when empty). A non-empty clone is
        // therefore full, and _next wraps to 0, which equals _head.
        CircularArray v = new CircularArray(_elementCount, _maxCapacity);
		if(_elementCount != 0)
        {
            if (_head + _elementCount <= _elementData.length) // one block that doesn't overflow
                System.arraycopy(_elementData, _head, v._elementData, 0, _elementCount);
            else {
                System.arraycopy(_elementData, _head, v._elementData, 0, _elementData.length-_head);
                System.arraycopy(_elementData, 0, v._elementData, _elementData.length-_head, _next);
            }
		}
		v._elementCount = _elementCount;
        // elements were copied starting at index 0
        v._head = 0;
        v._next = _elementCount % v._elementData.length;
        return v;
	}

    public Iterator iterator() {
        return new Iterator() {
            int _counter = 0;
            // Size and head are taken when the iterator is created; later changes to the array are
            // not tracked.
            int _size = _elementCount;
            int _cursor = _head;

            @Override
            public boolean hasNext() {
                return (_counter < _size);
            }

            @Override
            public Object next() {
                _counter++;
                return _elementData[_cursor++ % _elementData.length];
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
            
        };
    }
};	// End CircularArray;
