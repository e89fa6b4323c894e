/*
 * Linked list of subgraphs in which each graph stores its own position. The positions are kept in
 * step on insert and removal, so a graph can be found by index without searching. Clearing an
 * owned list removes each graph through the owning graph.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.lib.OwnedLinkedList;

public class GraphList extends OwnedLinkedList implements GraphOwnedList {
    private Graph owner;
    private String name;

    public GraphList() {
        this(null);
    }

    public GraphList(Graph owner) {
        name = EsperStrings.string(55) + "s";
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

    public boolean add(Object o) {
        add(size(), o);
        return true;
    }

    public void add(int pos, Object e) {
        super.add(pos, e);
        // Inserting shifts the later graphs, so every graph from pos to the end gets its index
        // rewritten.
        for(int i = pos; i < size(); i++) {
            ((Graph) get(i)).setIndex(i);
        }
    }

    public boolean remove(Object e) {
        // Uses the graph's stored index instead of searching the list.
        remove(((Graph) e).getIndex());
        return true;
    }

    public Object remove(int pos) {
        // Moves the last graph into the freed slot and updates its index instead of shifting, so
        // order is not preserved; returns the graph that was at pos.
        Graph e = (Graph) get(size() - 1);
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
        // The owner's remove must shrink this list, or the loop never ends.
        for(; size() > 0;) {
            getOwner().remove((Graph) get(size() - 1));
        }
    }

    public Object clone() {
        // The copy has no owner, so clearing it does not go through a graph.
        GraphList l = (GraphList) super.clone();
        l.owner = null;
        return l;
    }

    public String toString() {
        return getName();
    }
}
