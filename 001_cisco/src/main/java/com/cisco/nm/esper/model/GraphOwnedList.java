package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedList;

/**
 * List of graph members owned by a graph.
 */
public interface GraphOwnedList extends OwnedList
{
    void setName( String name );
    String getName();
    /**
     * The graph that owns the list's members.
     */
    Graph getOwner();
    void setOwner( Graph owner );
    boolean add( Object o );
    void add( int index, Object b );
    boolean remove( Object o );
    Object remove( int index );
}
