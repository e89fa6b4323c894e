/*
 * Contract for lists owned by an edge, declaring the owner accessors and both forms of add and
 * remove.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedList;

public interface EdgeOwnedList extends OwnedList {
    Edge getOwner();
    void setOwner(Edge owner);
    boolean add(Object obj);
    void add(int i, Object obj);
    boolean remove(Object obj);
    Object remove(int i);
}
