package com.cisco.dcbu.lib.util;

public class Sort {
    private Sort() {
    }

    /**
     * Sorts indices lo0 through hi0 inclusive, using the middle element as the pivot. A range
     * where hi0 <= lo0 is left as is.
     */
    public static void quickSort(SortIf model, int lo0, int hi0) {
	int lo = lo0;
	int hi = hi0;
	if (hi0 > lo0) {
	    // The pivot is held as an object, so swaps that move its slot do not change the
	    // comparisons.
	    Object mid = model.elementAt((lo0 + hi0) / 2);
	    while (lo <= hi) {
		// Find the first value from the left that should be to
		// the right of mid.
		while (lo < hi0 && model.lt(model.elementAt(lo), mid)) {
		    ++lo;
		}

		//Find the first value from the right that should be to
		// the left of mid.
		while (hi > lo0 && model.lt(mid, model.elementAt(hi))) {		    --hi;
		}

		// Swap these two values
		if (lo <= hi) {
		    model.swap(lo, hi);
		    ++lo;
		    --hi;
		}
	    }

	    // we now know that everything from lo0 to hi is less than
	    // mid, and everything from lo to hi0 is greater than mid.
	    if (lo0 < hi) {
		quickSort(model, lo0, hi);
	    }
	    if (lo < hi0) {
		quickSort(model, lo, hi0);
	    }
	}
    }

    /**
     * Same scheme for an int array in ascending order, over indices lo0 through hi0 inclusive.
     */
    public static void quickSort(int data[], int lo0, int hi0) {
	int lo = lo0;
	int hi = hi0;
	if (hi0 > lo0) {
	    int mid = data[(lo0 + hi0) / 2];
	    while (lo <= hi) {
		// Find the first value from the left that should be to
		// the right of mid.
		while (lo < hi0 && data[lo] < mid) {
		    ++lo;
		}

		//Find the first value from the right that should be to
		// the left of mid.
		while (hi > lo0 && mid < data[hi]) {
		    --hi;
		}

		// Swap these two values
		if (lo <= hi) {
		    int tmp = data[lo];
		    data[lo] = data[hi];
		    data[hi] = tmp;
		    ++lo;
		    --hi;
		}
	    }

	    // we now know that everything from lo0 to hi is less than
	    // mid, and everything from lo to hi0 is greater than mid.
	    if (lo0 < hi) {
		quickSort(data, lo0, hi);
	    }
	    if (lo < hi0) {
		quickSort(data, lo, hi0);
	    }
	}
    }
}
