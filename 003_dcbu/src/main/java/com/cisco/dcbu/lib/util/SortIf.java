package com.cisco.dcbu.lib.util;

/**
 * Interface between Sort and the object being sorted.
 *
 */
public interface SortIf {
    public Object elementAt(int i);
    public void swap(int i, int j);

    /**
     * Must return true only when elem1 belongs strictly before elem2. Sort stops scanning at
     * values equal to the pivot.
     */
    public boolean lt(Object elem1, Object elem2);
    public void set(int i, Object o);
}
