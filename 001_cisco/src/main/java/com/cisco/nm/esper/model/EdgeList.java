/*
 * Array list of a graph's edges in which each edge stores its own position. The positions are kept
 * in step on insert and removal, so an edge can be found by index without searching. Clearing an
 * owned list goes through the graph.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.lib.OwnedArrayList;

public class EdgeList extends OwnedArrayList implements GraphOwnedList {
    private Graph owner;
    private String name;

    public EdgeList() {
        this(null);
    }

    public EdgeList(Graph owner) {
        this.name = EsperStrings.string(53) + "s";
	this.owner = owner;
    }

    public Graph getOwner() {
        return owner;
    }

    public void setOwner(Graph owner) {
        this.owner = owner;
    }

    public void setName(String s) {
        name = s;
    }

    public String getName() {
        return name;
    }

    public boolean add(Object e) {
        add(size(), e);
        return true;
    }

    public void add(int pos, Object e) {
        super.add(pos, e);
        // Inserting shifts the later edges, so every edge from pos to the end gets its index
        // rewritten.
        for(int i = pos; i < size(); i++) {
            ((Edge) get(i)).setIndex(i);
        }
    }

    public boolean remove(Object e) {
        // Uses the edge's stored index instead of searching the list.
        remove(((Edge) e).getIndex());
        return true;
    }

    public Object remove(int pos) {
        // Removes in constant time by moving the last edge into the freed slot and updating its
        // index, so list order is not preserved; returns the edge that was at pos.
        Edge e = (Edge) get(size() - 1);
        Object ret = set(pos, e);
        e.setIndex(pos);
        super.remove(size() - 1);
        return ret;
    }

    public void clear() {
        if(getOwner() == null) {
            super.clear();
            return;
        }
        // Owned lists remove each edge through the graph, last first.
        for(; size() > 0;) {
            getOwner().remove((Edge) get(size() - 1));
        }
    }

    public Object clone() {
        EdgeList l = (EdgeList) super.clone();
        // The copy has no owner, so clearing it does not go through the graph.
        l.owner = null;
        return l;
    }

    public String toString() {
        return getName();
    }
}
