package com.cisco.dcbu.lib.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Light weight int array that supports dynamics addition and
 * removal of its elements.
 */
public class IntArray
implements Serializable {
	static final long serialVersionUID = 1L;
	private int _elementCount;
	private int[] _element;

	/** Default size is 10. */
	public IntArray() {
		this (10);
	}

	/** Initialize with given number of elements. */
	public IntArray(int initialSize) {
		// A requested size of 0 becomes 1 so that doubling in add can grow the array.
		_element = new int[initialSize == 0 ? 1 : initialSize];
		_elementCount = 0;
	}

	/** Initialize with given array. */
	public IntArray(int[] values) {
		if (values == null || values.length == 0) {
			_element = new int[1];
			_elementCount = 0;
		} else {
			// The given array is adopted, not copied, so later changes through either side are
			// shared.
			_element = values;
			_elementCount = values.length;
		}
	}

	public IntArray(IntArray ia) {
		// The new capacity equals the source's size, with a minimum of 1.
		this(ia.size());
		_elementCount = ia._elementCount;
		System.arraycopy(ia._element, 0, _element, 0, _elementCount);
	}

	/** Returns the number of int elements in this array. */
	public int size() {
		return _elementCount;
	}

	/** Remove all the elements in this array. */
	public void clear() {
		_elementCount = 0;
	}

	/** Append a single element to the end of this array. */
	public void add(int newInt) {
		if (_elementCount == _element.length) {
			// Capacity doubles when full, for example 10 to 20.
			int[] newElements = new int[_element.length * 2];
			System.arraycopy(_element, 0, newElements, 0, _element.length);
			_element = newElements;
		}
		_element[_elementCount++] = newInt;
	}

	/** Append values at the end of this array. */
	public void add(int[] values) {
		int i = _elementCount + values.length;
		// Grows to exactly the size needed, with no spare room.
		if (i > _element.length) {
			int[] newElements = new int[i];
			System.arraycopy(_element, 0, newElements, 0, _element.length);
			_element = newElements;
		}
		System.arraycopy(values, 0, _element, _elementCount, values.length);
		_elementCount = i;
	}

	/** Get the element at the given index. */
	public int get(int index) {
		if (index < 0 || index >= _elementCount) {
			throw new IndexOutOfBoundsException();
		}
		return _element[index];
	}

	/** Set the element at the given index with given new value. */
	public void set(int index, int value) {
		if (index < 0 || index >= _elementCount) {
			throw new IndexOutOfBoundsException();
		}
		_element[index] = value;
	}

	/** Remove element at given index. */
	public int remove(int index) {
		if (index < 0 || index >= _elementCount) {
			throw new IndexOutOfBoundsException();
		}
		int value = _element[index];
		// Shifts the whole backing array, not just the used part. The slot past the new count
		// keeps a stale value, which is ignored because reads stop at the count.
		System.arraycopy(_element, index + 1, _element, index,
						 _element.length - index - 1);
		_elementCount--;
		return value;
	}

	/** Remove element associated with given value. */
	public void removeInt(int value) {
		int index = indexOf(value);
		if (index != -1) remove(index);
	}

	public int[] toArray() {
		int values[] = new int[_elementCount];
		System.arraycopy(_element, 0, values, 0, _elementCount);
		return values;
	}

	public int[] toArray(int values[]) {
		int[] result = null;
		// The caller's array is reused when it is large enough. Its slots beyond the count are
		// left untouched.
		if (values.length >= _elementCount) {
			result = values;
		} else {
			result = new int[_elementCount];
		}
		System.arraycopy(_element, 0, result, 0, _elementCount);
		return result;
	}

	/** Sort the array. */
	public void sort() {
		Arrays.sort(_element, 0, _elementCount);
	}

	/** Return the index of the given value if found. */
	public int indexOf(int value) {
		// The search stops at the count so stale slots beyond it are never matched.
		return GenUtil.linearSearch(_element, value, _elementCount);
	}
	
	/** Return true is given value is one of the elements. */
	public boolean contains(int value) {
		// Sorts a copy, so element order is preserved.
		int[] sa = toArray();
		Arrays.sort(sa);
		return Arrays.binarySearch(sa, value) >= 0;
	}

	/** Return true if is the set of all the given values. */
	public boolean containsAll(int[] values) {
		int[] sa = toArray();
		Arrays.sort(sa);
		for (int i = 0; i < values.length; i++) {
			if (Arrays.binarySearch(sa, values[i]) < 0)
				return false;
		}
		return true;
	}

	/** Return true if the contents are equal. */
	@Override
	public boolean equals(Object x) {
		// Order-insensitive and duplicate-sensitive: {1,2} equals {2,1}, but {1,1,2} does not
		// equal {1,2}.
		if (x == this)
			return true;
		if (x == null || !(x instanceof IntArray))
			return false;

		/* make copy of our contents */
		int[] ia1 = this.toArray();
		int[] ia2 = ((IntArray)x).toArray();
		Arrays.sort(ia1);
		Arrays.sort(ia2);
		return Arrays.equals(ia1, ia2);
	}

	/** Hash code consistent with equals: computed over the sorted contents. */
	@Override
	public int hashCode() {
		int[] ia = this.toArray();
		Arrays.sort(ia);
		return Arrays.hashCode(ia);
	}
}
