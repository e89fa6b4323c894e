/*
 * Exposes a graph subset as six owned lists, one per member kind.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedList;

public interface GraphSubset
{
    public OwnedList nodes();
    public OwnedList edges();
    public OwnedList graphs();
    public OwnedList edgeLabels();
    public OwnedList nodeLabels();
    public OwnedList bends();
}
