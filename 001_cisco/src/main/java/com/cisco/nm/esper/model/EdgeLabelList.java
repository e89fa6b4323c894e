/*
 * Holds the labels of one edge in a linked list that records its owning edge.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedLinkedList;

public class EdgeLabelList extends OwnedLinkedList implements EdgeOwnedList {
    private Edge owner;

    public EdgeLabelList() {
        this(null);
    }

    public EdgeLabelList(Edge owner) {
        this.owner = owner;
    }

    public Edge getOwner() {
        return owner;
    }

    public void setOwner(Edge owner) {
        this.owner = owner;
    }

    public void clear() {
        if(getOwner() == null) {
            super.clear();
            return;
        }
        // With an owner, each label is removed through the edge, last first; the owner's remove
        // must shrink this list, or the loop never ends.
        for(; size() > 0;) {
            getOwner().remove((EdgeLabel) get(size() - 1));
        }
    }
}
