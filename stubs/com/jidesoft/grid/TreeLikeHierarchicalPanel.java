// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** Holds the child component of an expanded row, indented like a tree level. */
public class TreeLikeHierarchicalPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public TreeLikeHierarchicalPanel(Component child) {
        super(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(2, ExpandMarkRenderer.MARK_WIDTH + 4, 2, 2));
        add(child, BorderLayout.CENTER);
    }
}
