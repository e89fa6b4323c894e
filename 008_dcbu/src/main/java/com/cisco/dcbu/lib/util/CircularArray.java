/*
 * A ring buffer of Object references built on the Array base class's _elementData and
 * _elementCount. Logical index i lives at slot (_head + i) % length, and _next is the slot the
 * next append writes. The backing array doubles on demand up to _maxCapacity; once it is full at
 * that cap, addElement overwrites the oldest element. The mutators keep _next equal to (_head +
 * _elementCount) % length, which the inserts, removals and resize copies rely on.
 */
package com.cisco.dcbu.lib.util;

import java.util.Iterator;

public final class CircularArray extends Array
{
  /**
   * Slot holding logical element 0.
   */
  int _head;
  int _next;
  /**
   * Upper bound for growth; never below the initial capacity.
   */
  int _maxCapacity;
  
  public CircularArray(int initialCapacity, int maxCapacity)
  {
    // An initial capacity below 1 becomes 10; maxCapacity is raised to initialCapacity if smaller.
    super((initialCapacity < 1 ? 10 : initialCapacity));    // default the min capacity to 10
    _maxCapacity = (maxCapacity > initialCapacity ? maxCapacity : initialCapacity);
  }

  /**
   * Example: length 8, head 0, count 5, setSize(3) nulls slots 3 and 4 and moves _next to 3;
   * growing only advances _next without clearing slots.
   */
  public final void setSize(int size)
  {
    if (size > _elementData.length)
      throw new ArrayIndexOutOfBoundsException(size);
    
    int delta = size - this._elementCount;
  
    if (delta < 0)
    {
      int pos = (_next + delta + _elementData.length) % _elementData.length;
      
      for (int i = 0; i < -delta; i++)
        _elementData[pos++ % _elementData.length] = null;
    }

    _next = (_next + delta + _elementData.length) % _elementData.length;
    _elementCount = size;
  }
  
  public final void clear()
  {
    super.clear();
    
    _head = 0;
    _next = 0;
  }
  
  /**
   * Out-of-range reads return null, while setElementAt throws for the same indexes.
   */
  public final Object elementAt(int index)
  {
    if (index < 0 || index >= _elementCount)
      return null;

    return _elementData[(_head + index) % _elementData.length];
  }
  
  /**
   * Example at max capacity 4 holding A B C D: adding E writes slot 0 (the head), head moves to 1,
   * and the order becomes B C D E.
   */
  public final void addElement(Object obj)
  {
    ensureCapacity();

    _elementData[_next] = obj;

    if (_elementCount < _elementData.length)
    {
      _elementCount++;
      _next = (_next + 1) % _elementData.length;
    }
    else
    {
      _head = (_head + 1) % _elementData.length;
      _next = _head;

      if (_head == 0)
        System.gc();
    }
  }

  /**
   * append is not supported on Circular arrays.
   */
  public final void append(Array array)
  {
    throw new UnsupportedOperationException("CircularList::append() not supported");
  }
  
  public final void setElementAt(Object obj, int index)
  {
    if (index < 0 || index >= _elementCount)
      throw new ArrayIndexOutOfBoundsException(index);
    
    _elementData[(_head + index) % _elementData.length] = obj;
  }

  /**
   * Valid indexes are 0..count-1, or 0 when empty; inserting at the end is rejected, so appends go
   * through addElement.
   */
  public final void insertElementAt(Object obj, int index)
  {
    if (index < 0 || index > _elementCount || (index == _elementCount && _elementCount != 0))
      throw new ArrayIndexOutOfBoundsException(index);

    if (_elementCount == 0) // nothing to shift
    {
      addElement(obj);
      return;
    }
    
    ensureCapacity();
    
    // compute the starting index (take into account rap-around)
    int pos = (_head + index) % _elementData.length;

    // When the array is full at max capacity, the insert leaves the contents unchanged.
    if (_elementCount < _elementData.length)
    {
      // Contiguous block ending before the last slot: shift slots pos.._next-1 right by one.
      if (_head + _elementCount < _elementData.length) // no rapping around
      {
        System.arraycopy(_elementData, pos, _elementData, pos + 1, _next - pos);
        _elementData[pos] = obj;
      }
      else if (_head + _elementCount == _elementData.length) // this is the last array slot
      {
        // The last element sits in the final slot, so it moves to slot 0 before the rest shift
        // right.
        _elementData[0] = _elementData[_elementData.length - 1];
        System.arraycopy(_elementData, pos, _elementData, pos + 1, _elementData.length - pos - 1);
        _elementData[pos] = obj;
      }
      else // the elements wrap past the array end
      {
        // Wrapped block: shift one element at a time from the end, using modulo on both slots.
        for (int i = _elementCount; i > index; i--)
          _elementData[(_head + i) % _elementData.length] = _elementData[(_head + i - 1) % _elementData.length];
        _elementData[pos] = obj;
      }
      
      _elementCount++;
      _next = (_next + 1) % _elementData.length;
    }
  }

  /**
   * When empty, the head slot is nulled and the counters are left unchanged.
   */
  public final Object removeFirstElement()
  {
    Object elem = _elementData[_head];

    _elementData[_head] = null;

    if (_elementCount > 0)
    {
      _elementCount--;
      _head = (_head + 1) % _elementData.length;
    }

    return elem;
  }

  public final Object removeLastElement()
  {
    // The last element is the slot just before _next, wrapping from 0 to length-1.
    int tail = (_next - 1 + _elementData.length) % _elementData.length;
    Object elem = _elementData[tail];
    
    _elementData[tail] = null;
    
    if (_elementCount > 0)
    {
      _elementCount--;
      _next = tail;
    }
    
    return elem;
  }
  
  public final void removeElementAt(int index)
  {
    if (index >= _elementCount || index < 0)
      throw new ArrayIndexOutOfBoundsException(index);
      
    if (index == 0)
      removeFirstElement();
    else if (index == size() - 1)
      removeLastElement();
    else
      removeElements(index, 1);
  }

  /**
   * Removes num elements from the specified index, shifting all subsequent
   * elements.
   */
  public final void removeElements(int index, int num)
  {
    // Shifts later elements left by num and nulls the vacated tail slots; index and num are not
    // range-checked here.
    int i;
    
    for (i = index; i < _elementCount - num; i++)
    {
      int pos = (_head + i) % _elementData.length;
      
      _elementData[pos] = _elementData[(pos + num) % _elementData.length];
    }

    for (; i < _elementCount; i++)
    {
      int pos = (_head + i) % _elementData.length;

      _elementData[pos] = null;
    }

    _elementCount -= num;
    _next = (_head + _elementCount) % _elementData.length;
  }

  /**
   * Matches by reference (==), removing only the first occurrence.
   */
  public boolean removeElement(Object obj)
  {
    for (int i = 0; i < _elementCount; i++)
    {
      int pos = (_head + i) % _elementData.length;
      
      if (_elementData[pos] == obj)
      {
        for (int j = i; j < _elementCount - 1; j++)
        {
          pos = (_head + j) % _elementData.length;

          _elementData[pos] = _elementData[(pos + 1) % _elementData.length];
        }

        _elementData[(_head + _elementCount - 1) % _elementData.length] = null;
        _elementCount--;
        
        _next = (_next - 1 + _elementData.length) % _elementData.length;
        
        return true;
      }
    }

    return false;
  }
  
  void ensureCapacity()
  {
    // Grows only when full and below the cap, e.g. 10 slots with max 15 grows to 15, not 20.
    if (_elementCount >= _elementData.length && _elementData.length < _maxCapacity)
    {
      int newCapacity = _elementData.length * 2;
      
      // if the computed capacity is larger than the max, then reset to max.
      newCapacity = newCapacity > _maxCapacity ? _maxCapacity : newCapacity;
      
      increaseSize(newCapacity);
    }
  }

  /**
   * Copies the elements in logical order to slots 0..count-1, then resets head to 0 and next to
   * count.
   */
  void increaseSize(int newSize)
  {
    Object[] oldData = _elementData;
    
    _elementData = new Object[newSize];
    
    // move the old elements to the start of the array
    if ((_head + _elementCount) <= oldData.length)  // no rap around
    {
      System.arraycopy(oldData, _head, _elementData, 0, _elementCount);
    }
    else
    {
      // Wrapped case, e.g. old length 4, head 2, next 1: slots 2,3 go to 0,1, then slot 0 goes to
      // 2.
      System.arraycopy(oldData, _head, _elementData, 0, oldData.length - _head);
      System.arraycopy(oldData, 0, _elementData, oldData.length - _head, _next);
    }
    
    // reset the head and next pointers
    _head = 0;
    _next = _elementCount;
  }
  
  public final int find(Object obj)
  {
    for (int i = 0; i < _elementCount; i++)
    {
      if (_elementData[(_head + i) % _elementData.length] == obj)
        return i;
    }

    return -1;
  }

  /**
   * Calls equals on each stored element with obj as the argument.
   */
  public final int findEquals(Object obj)
  {
    for (int i = 0; i < _elementCount; i++)
    {
      if (_elementData[(_head + i) % _elementData.length].equals(obj))
        return i;
    }

    return -1;
  }
  
  /**
   * The clone's capacity equals the current count, or 10 when empty; element references are
   * shared, not copied.
   */
  public Object clone()
  {
    CircularArray v = new CircularArray(_elementCount, _maxCapacity);
    
    if (_elementCount != 0)
    {
      if ((_head + _elementCount) <= _elementData.length)
      {
        System.arraycopy(_elementData, _head, v._elementData, 0, _elementCount);
      }
      else
      {
        System.arraycopy(_elementData, _head, v._elementData, 0, _elementData.length - _head);
        System.arraycopy(_elementData, 0, v._elementData, _elementData.length - _head, _next);
      }
    }

    // now reset the head / next / count values for the clone
    v._elementCount = _elementCount;
    v._head         = 0;
    // Modulo makes a full clone's _next wrap to 0, matching its head.
    v._next         = _elementCount % v._elementData.length;

    return v;
  }

  /**
   * The iterator snapshots head and size when created but reads _elementData live; remove is
   * unsupported.
   */
  public Iterator iterator()
  {
    return new Iterator()
    {
      int _counter = 0;
      int _size    = _elementCount;
      int _cursor  = _head;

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
