/*
 * Interface for a pool from which objects are checked out and later checked in.
 */
package com.cisco.nm.esper.lib;

public interface ObjectPool {
    Object checkOut();

    void checkIn(Object o);
}
