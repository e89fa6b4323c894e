package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedLinkedList;

/**
 * Linked list of edges owned by a graph; it has a fixed name.
 */
class LinkedEdgeList extends OwnedLinkedList implements GraphOwnedList
{
    public LinkedEdgeList()
    {}
    
    
    public Graph getOwner()
    {
        return this.owner;
    }
    
    
    public void setOwner( Graph owner )
    {
        // The owner is stored as given, null included.
        this.owner = owner;
    }
    
    
    /**
     * Names cannot be changed; getName always returns the fixed text below.
     */
    public void setName( String name ) {}
    
    
    public String getName()
    {
        return "edges (external)";
    }
    
    
    
    private Graph owner;
}
