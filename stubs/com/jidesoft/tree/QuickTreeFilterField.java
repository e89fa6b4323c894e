// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.tree;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/** A text field whose text filters the nodes of a tree model as it is typed. */
public class QuickTreeFilterField extends JTextField {

    private static final long serialVersionUID = 1L;

    private FilterableTreeModel displayModel;
    private String hintText;
    private JTree tree;

    public QuickTreeFilterField() {
        this(new DefaultTreeModel(null));
    }

    public QuickTreeFilterField(TreeModel model) {
        displayModel = new FilterableTreeModel(model);
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                applyFilter();
            }

            public void removeUpdate(DocumentEvent e) {
                applyFilter();
            }

            public void changedUpdate(DocumentEvent e) {
                applyFilter();
            }
        });
    }

    /** The filtered model to show in the tree. */
    public FilterableTreeModel getDisplayTreeModel() {
        return displayModel;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        repaint();
    }

    public void setHideEmptyParentNode(boolean hide) {
        displayModel.setHideEmptyParentNode(hide);
    }

    public boolean isMatchesLeafNodeOnly() {
        return displayModel.isMatchesLeafNodeOnly();
    }

    /** The tree showing the filtered model; it is expanded to show the matches after each change. */
    public void setTree(JTree tree) {
        this.tree = tree;
    }

    private void applyFilter() {
        displayModel.setFilterText(getText());
        if (tree != null && getText().trim().length() > 0) {
            for (int row = 0; row < tree.getRowCount(); row++) {
                tree.expandRow(row);
            }
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (hintText != null && getText().length() == 0 && !hasFocus()) {
            g.setColor(Color.gray);
            g.drawString(hintText, getInsets().left + 2, (getHeight() + g.getFontMetrics().getAscent()) / 2 - 2);
        }
    }
}
