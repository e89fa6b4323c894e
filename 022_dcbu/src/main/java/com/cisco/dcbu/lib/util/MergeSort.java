package com.cisco.dcbu.lib.util;

/**
 * Stable merge sort of an array in place. A subclass gives the order in compareElementsAt, which
 * compares two elements of toSort by their positions.
 */
public abstract class MergeSort
{
    /** The array being sorted. */
    protected Object[] toSort;

    /**
     * Compares toSort[a] with toSort[b].
     *
     * @return a negative number, zero or a positive number as toSort[a] sorts before, with or after
     *         toSort[b]
     */
    public abstract int compareElementsAt(int a, int b);

    /**
     * Sorts the array in place; equal elements keep their order.
     */
    public synchronized void sort(Object[] array)
    {
        if (array == null || array.length < 2)
            return;
        toSort = array;
        Object[] buffer = new Object[array.length];
        try
        {
            for (int width = 1; width < array.length; width *= 2)
            {
                for (int lo = 0; lo < array.length - width; lo += 2 * width)
                {
                    int mid = lo + width;
                    int hi = Math.min(lo + 2 * width, array.length);
                    merge(lo, mid, hi, buffer);
                }
            }
        }
        finally
        {
            toSort = null;
        }
    }

    /** Merges the sorted runs [lo, mid) and [mid, hi) of toSort. */
    private void merge(int lo, int mid, int hi, Object[] buffer)
    {
        int i = lo;
        int j = mid;
        int k = 0;
        while (i < mid && j < hi)
        {
            if (compareElementsAt(i, j) <= 0)
                buffer[k++] = toSort[i++];
            else
                buffer[k++] = toSort[j++];
        }
        while (i < mid)
            buffer[k++] = toSort[i++];
        while (j < hi)
            buffer[k++] = toSort[j++];
        System.arraycopy(buffer, 0, toSort, lo, k);
    }
}
