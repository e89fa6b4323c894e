/*
 * Common contract that every key type here implements: serializable, comparable to other keys, and
 * usable as a Comparator, with equals, hashCode and toString declared again as part of that
 * contract.
 */
package com.cisco.dcbu.sm.common.type;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Base Primary key interface
 */
public interface PKIf extends Serializable, Comparable, Comparator {

    @Override
    public boolean equals(Object obj);

    @Override
    public int hashCode();

    @Override
    public String toString();
    
    @Override
    public int compare(Object o1, Object o2);
    
    @Override
    public int compareTo(Object o);
    
    
}
