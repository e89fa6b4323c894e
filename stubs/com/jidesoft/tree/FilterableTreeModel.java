// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows the nodes of another tree model that match a filter text (case-insensitive part of the
 * node's text), with their ancestors; without a filter text it shows every node.
 */
public class FilterableTreeModel implements TreeModel {

    private final TreeModel model;
    private final EventListenerList listeners = new EventListenerList();
    private String filterText = "";
    private boolean hideEmptyParentNode;
    private boolean matchesLeafNodeOnly;

    public FilterableTreeModel(TreeModel model) {
        this.model = model;
        model.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) {
                forward(e, 0);
            }

            public void treeNodesInserted(TreeModelEvent e) {
                forward(e, 1);
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                forward(e, 2);
            }

            public void treeStructureChanged(TreeModelEvent e) {
                forward(e, 3);
            }
        });
    }

    public TreeModel getActualModel() {
        return model;
    }

    void setFilterText(String text) {
        filterText = text == null ? "" : text.trim().toLowerCase();
        structureChanged();
    }

    void setHideEmptyParentNode(boolean hide) {
        hideEmptyParentNode = hide;
        structureChanged();
    }

    boolean isMatchesLeafNodeOnly() {
        return matchesLeafNodeOnly;
    }

    private boolean filtering() {
        return filterText.length() > 0;
    }

    private boolean matches(Object node) {
        if (matchesLeafNodeOnly && !model.isLeaf(node)) {
            return false;
        }
        return String.valueOf(node).toLowerCase().indexOf(filterText) >= 0;
    }

    /** Whether the node shows: it matches, an ancestor-to-be matches below it, or it is a kept parent. */
    private boolean visible(Object node, boolean ancestorMatched) {
        if (!filtering() || ancestorMatched || matches(node)) {
            return true;
        }
        if (model.isLeaf(node)) {
            return false;
        }
        for (int i = 0; i < model.getChildCount(node); i++) {
            if (visible(model.getChild(node, i), false)) {
                return true;
            }
        }
        return !hideEmptyParentNode;
    }

    private boolean matchedOnPath(Object parent) {
        if (!filtering() || parent == null) {
            return false;
        }
        return matches(parent);
    }

    private List<Object> visibleChildren(Object parent) {
        List<Object> result = new ArrayList<Object>();
        boolean matched = matchedOnPath(parent);
        for (int i = 0; i < model.getChildCount(parent); i++) {
            Object child = model.getChild(parent, i);
            if (visible(child, matched)) {
                result.add(child);
            }
        }
        return result;
    }

    public Object getRoot() {
        return model.getRoot();
    }

    public Object getChild(Object parent, int index) {
        return filtering() ? visibleChildren(parent).get(index) : model.getChild(parent, index);
    }

    public int getChildCount(Object parent) {
        return filtering() ? visibleChildren(parent).size() : model.getChildCount(parent);
    }

    public boolean isLeaf(Object node) {
        return model.isLeaf(node);
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
        model.valueForPathChanged(path, newValue);
    }

    public int getIndexOfChild(Object parent, Object child) {
        return filtering() ? visibleChildren(parent).indexOf(child) : model.getIndexOfChild(parent, child);
    }

    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(TreeModelListener.class, l);
    }

    private void structureChanged() {
        Object root = model.getRoot();
        if (root != null) {
            fire(new TreeModelEvent(this, new Object[] { root }), 3);
        }
    }

    /** Passes on a change of the actual model; while filtering, as a change of the whole tree. */
    private void forward(TreeModelEvent e, int kind) {
        if (filtering()) {
            structureChanged();
        } else {
            fire(new TreeModelEvent(this, e.getTreePath(), e.getChildIndices(), e.getChildren()), kind);
        }
    }

    private void fire(TreeModelEvent e, int kind) {
        for (TreeModelListener l : listeners.getListeners(TreeModelListener.class)) {
            switch (kind) {
            case 0:
                l.treeNodesChanged(e);
                break;
            case 1:
                l.treeNodesInserted(e);
                break;
            case 2:
                l.treeNodesRemoved(e);
                break;
            default:
                l.treeStructureChanged(e);
                break;
            }
        }
    }
}
