/*
 * Adapts an Array for in-place sorting: sort hands this object to Sort.quickSort over indices 0 to
 * size-1, subclasses define the order through lt, and swap exchanges two slots through a
 * temporary.
 */
package com.cisco.dcbu.lib.util;

public abstract class SortModel implements SortIf {
	Array _data;

	public SortModel(Array data) {
		this._data= data;
	}
	
	public void sort() {
		Sort.quickSort(this, 0, _data.size()-1);
	}

	public final Object elementAt(int index) {
		return _data.elementAt(index);
	}
	public final void set(int index, Object o) {
		_data.setElementAt(o, index);
	}

	public abstract boolean lt(Object a, Object b);
	
	public void swap(int i, int j) {
		Object T= _data.elementAt(i);
		_data.setElementAt(_data.elementAt(j),i);
		_data.setElementAt(T,j);
	}
}
