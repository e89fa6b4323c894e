package com.cisco.dcbu.lib.util;

/**
 * Class which makes it easier to sort a data item.
 *
 */
public abstract class SortModel implements SortIf {
    Array _data;

    public SortModel(Array d) {
	_data = d;
    }

    public void sort() {
	// Sorts the whole Array in place. An empty Array gives hi -1, and nothing happens.
	Sort.quickSort(this, 0, _data.size() - 1);
    }

    public final Object elementAt(int i) {
	return(_data.elementAt(i));
    }

    public final void set(int i, Object o) {
	_data.setElementAt(o, i);
    }

    public void swap(int i, int j) {
	// Swaps through setElementAt, so subclasses only need to supply lt.
	Object T = _data.elementAt(i);
	_data.setElementAt(_data.elementAt(j), i);
	_data.setElementAt(T, j);
    }


    // Subclasses must implement this.
    public abstract boolean lt(Object elem1, Object elem2);
}
