// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

/** A row that may hold child rows and be expanded to show them. */
public abstract class AbstractExpandableRow implements Row {

    private Row parent;
    private List<?> children;
    private boolean expanded;

    public Row getParent() {
        return parent;
    }

    public void setParent(Row parent) {
        this.parent = parent;
    }

    public Class<?> getCellClassAt(int columnIndex) {
        return null;
    }

    public List<?> getChildren() {
        return children == null ? new ArrayList<Object>() : children;
    }

    public void setChildren(List<?> children) {
        this.children = children;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
