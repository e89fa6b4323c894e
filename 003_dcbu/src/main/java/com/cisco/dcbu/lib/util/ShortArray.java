package com.cisco.dcbu.lib.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Growable list of shorts. Only the first _elementCount slots of _element hold values.
 */
public class ShortArray implements Serializable{

    static final long serialVersionUID = 1;

    /**
     * Number of elements and the storage of this ShortArray.
     * @serial
     */
    private int _elementCount;
    private short[] _element;

    /**
     * Constructs an empty ShortArray with initial capacity of 10.
     */
    public ShortArray() {
	this(10);
    }
    

    /** 
     * Constructs an empty ShortArray.
     * @param initialSize The initial capacity of this ShortArray in shorts.
     * @see #size
     */
    public ShortArray(int initialSize){
	// A capacity of 0 is raised to 1, because doubling 0 would never grow the array.
	_element = new short[initialSize==0 ? 1 : initialSize];
	_elementCount = 0;
    }

    /** 
     * Constructs a ShortArray with the contents of the short[] values.
     * @param values
     * @see #add(short[])
     * @see #size
     */
    public ShortArray(short[] values) {
	if (values == null || values.length == 0) {
	    _element = new short[1];
	    _elementCount = 0;
	} else {
	    // The array is taken over without copying, so later writes by the caller show through.
	    _element = values;
	    _elementCount = values.length;
	}
    }

    /**
     * Constructs a ShortArray with copies of the contents of ia.
     * @param ia a ShortArray to copy
     */
    public ShortArray(ShortArray ia) {
	// Capacity equals the source's size, or 1 if the source is empty.
	this(ia.size());
	_elementCount = ia._elementCount;
	System.arraycopy(ia._element, 0, _element, 0, _elementCount);
    }


    /**
     * Returns the number of shorts in this ShortArray.
     */
    public int size() {
	return _elementCount;
    }

    /**
     * Removes all of the elements in this ShortArray.
     * The ShortArray will be empty after this call returns.
     **/
    public void clear() { _elementCount = 0; }


    /**
     * Appends newShort to the end of this ShortArray.  The capacity of
     * this ShortArray is grown automaticly if needed.
     *
     * @param newShort the short to be added
     * @see #add(short[])
     */
    public void add(short newShort) {
	if (_elementCount == _element.length) {
	    // Doubling: capacity 10 becomes 20 when the 11th value is added.
	    short[] as = new short[_element.length * 2]; //grow the array
	    System.arraycopy(_element, 0, as, 0, _element.length);
	    _element = as;
	}
	_element[_elementCount++] = newShort;
    }


    /**
     * Adds the contents of the short[] values to the end of this ShortArray.
     * The capacity of this ShortArray is grown automatically if needed.
     *
     * @param values the short[] to be added
     * @see #add(short)
     */
    public void add(short[] values) {
	int i = _elementCount + values.length;
	if (i > _element.length) {
	    // Grows to exactly the needed size with no spare room. For example, 8 of 10 used plus 5
	    // more gives capacity 13.
	    short[] as = new short[i];  //grow the array
	    System.arraycopy(_element, 0, as, 0, _element.length);
	    _element = as;
	}
	System.arraycopy(values, 0, _element, _elementCount, values.length);
	_elementCount = i;
    }
	
    /**
     * Return the short found at position i within this ShortArray.
     * @param i the position in this ShortArray to be retrieved
     * @exception IndexOutOfBoundsException
     * @see #set(int, short)
     */
    public short get(int i){
	if (i < 0 || i >= _elementCount)
	    throw new IndexOutOfBoundsException();
	return _element[i];
    }


    /**
     * Set a short into the position given in this ShortArray.
     * @param i the position in this ShortArray to be set
     * @param value the short to be set at i
     * @exception IndexOutOfBoundsException
     * @see #get(int)
     */
    public void set(int i, short value) {
	if (i < 0 || i >= _elementCount)
	    throw new IndexOutOfBoundsException();
	_element[i] = value;
    }


    /**
     * Remove the short found at position i within this ShortArray.
     * @param i position in ShortArray from which to remove 
     * @exception IndexOutOfBoundsException
     * @see #removeShort(short)
     */
    public short remove(int i) {
	if (i < 0 || i >= _elementCount)
	    throw new IndexOutOfBoundsException();
	short value = _element[i];
	// Shifts everything after i left by one, including unused slots past _elementCount.
	System.arraycopy(_element, i + 1, _element, i,
			  _element.length - i - 1);
	_elementCount--;
	return value;
    }

    /**
     * Remove the short from this ShortArray.
     * @param value short to be removed
     * @see #remove(int)
     */
    public void removeShort(short value) {
	// Removes only the first match, and does nothing if the value is absent.
	for (int i = 0; i < _elementCount; i++) {
	    if (_element[i] == value) {
		remove(i);
		return;
	    }
	}
    }

    /**
     * Convert this ShortArray to a short[].
     *
     */
    public short[] toArray() {
	short[] values = new short[_elementCount];
	System.arraycopy(_element, 0, values, 0, _elementCount);
	return values;
    }

    /**
     * Convert this ShortArray to a short[].
     */
    public short[] toArray(short[] values){
	// If values is large enough, it is filled in place and returned, and slots past the count are
	// left untouched.
	short[] as = (values.length >= _elementCount) ? values
	    : new short[_elementCount];
	
	System.arraycopy(_element, 0, as, 0, _elementCount);
	return as;
    }

    /** 
     * Compares the specified Object with this ShortArray for equality.
     * Two ShortArray's are regarded as equal if they contain the same
     * elements, regardless of order.
     * 
     * @param x any Object
     */
    @Override
    public boolean equals(Object x){
	if (x == this) return true;
	if(x==null || !(x instanceof ShortArray)) return false;

	// Counts of repeated values matter, so {1,1,2} does not equal {1,2}.
	short[] ia1 = toArray();
	short[] ia2 = ((ShortArray)x).toArray();
	Arrays.sort(ia1);
	Arrays.sort(ia2);
	return Arrays.equals(ia1, ia2);
    }

    @Override
    public int hashCode() {
	short[] sa = toArray();
	Arrays.sort(sa);
	return Arrays.hashCode(sa);
    }

    public void sort() {
	Arrays.sort(_element, 0, _elementCount);
    }

    
    /**
     * Searches a sorted copy of the elements; the returned index refers
     * to that sorted copy.
     */
    public int binarySearch(short value) {
		// Sorts a fresh copy on every call, so this array's order never changes.
		short[] sa=toArray();
		Arrays.sort(sa);
		return Arrays.binarySearch(sa,value);
    }
    
public boolean containsAll(short[] values) {
	// A null argument counts as contained. A repeated value needs only one match, so {3} contains
	// {3,3}.
	if (values == null)
	    return true;
	
	for (int i = 0; i < values.length; i++) {
	    if (binarySearch(values[i]) < 0)
		return false;
	}

	return true;
    }
}
