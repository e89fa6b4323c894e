package com.cisco.dcbu.lib.ui.tree;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A table whose rows are the visible nodes of a tree. The column of class TreeTableModel draws the
 * tree (lines, handles and node names); the other columns show the values that the
 * TreeTableModel gives for the node of each row. Expanding or collapsing a node adds or removes
 * rows, and table and tree share one selection. A subclass that is a TreeExpansionListener is
 * told of every expansion and collapse.
 */
public class JTreeTable extends JTable
{
    protected TreeTableCellRenderer tree;
    protected TreeTableModelAdapter adapter;

    public JTreeTable(TreeTableModel treeTableModel)
    {
        super();
        tree = new TreeTableCellRenderer(treeTableModel);
        adapter = new TreeTableModelAdapter(treeTableModel);
        super.setModel(adapter);

        TreeListSelectionModel selection = new TreeListSelectionModel();
        tree.setSelectionModel(selection);
        setSelectionModel(selection.getListSelectionModel());

        setDefaultRenderer(TreeTableModel.class, tree);
        setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        tree.setRootVisible(true);
        tree.setShowsRootHandles(true);
        tree.setRowHeight(getRowHeight());

        if (this instanceof TreeExpansionListener)
            tree.addTreeExpansionListener((TreeExpansionListener) this);
    }

    /**
     * Returns the tree drawn in the tree column; its model is the model of the rows.
     */
    public JTree getTree()
    {
        return tree;
    }

    /**
     * Returns the table model of the rows.
     */
    public AbstractTableModel getAdapter()
    {
        return adapter;
    }

    /**
     * Returns the tree node shown in a row, or null if there is no such row.
     */
    public Object getFileNodeForRow(int row)
    {
        TreePath path = tree.getPathForRow(row);
        return (path == null) ? null : path.getLastPathComponent();
    }

    public void setRowHeight(int rowHeight)
    {
        super.setRowHeight(rowHeight);
        if (tree != null && tree.getRowHeight() != rowHeight)
            tree.setRowHeight(rowHeight);
    }

    public void updateUI()
    {
        super.updateUI();
        if (tree != null)
            tree.updateUI();
    }

    /**
     * The tree column is never edited, so it does not count as the editing row.
     */
    public int getEditingRow()
    {
        if (editingColumn < 0)
            return editingRow;
        return (getColumnClass(editingColumn) == TreeTableModel.class) ? -1 : editingRow;
    }

    /**
     * The tree that draws the tree column: for each cell it is placed over the whole column and
     * shifted so that the row of the cell shows.
     */
    protected class TreeTableCellRenderer extends JTree implements TableCellRenderer
    {
        protected int visibleRow;

        public TreeTableCellRenderer(TreeModel model)
        {
            super(model);
        }

        public void setBounds(int x, int y, int w, int h)
        {
            super.setBounds(x, 0, w, JTreeTable.this.getHeight());
        }

        public void paint(Graphics g)
        {
            g.translate(0, -visibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column)
        {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            visibleRow = row;
            return this;
        }
    }

    /**
     * Hands mouse presses in the tree column to the tree, which expands or collapses the node;
     * the cell itself is never edited.
     */
    protected class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor
    {
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                     int row, int column)
        {
            return tree;
        }

        public Object getCellEditorValue()
        {
            return null;
        }

        public boolean isCellEditable(EventObject e)
        {
            if (e instanceof MouseEvent)
            {
                MouseEvent me = (MouseEvent) e;
                for (int col = getColumnCount() - 1; col >= 0; col--)
                {
                    if (getColumnClass(col) == TreeTableModel.class)
                    {
                        MouseEvent treeEvent = new MouseEvent(tree, me.getID(), me.getWhen(),
                                me.getModifiersEx(), me.getX() - getCellRect(0, col, true).x,
                                me.getY(), me.getClickCount(), me.isPopupTrigger());
                        tree.dispatchEvent(treeEvent);
                        break;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Table model of the rows: row i is the node in row i of the tree. The columns are those of
     * the TreeTableModel given at construction; the values come from the current model of the
     * tree, which may be replaced.
     */
    protected class TreeTableModelAdapter extends AbstractTableModel
    {
        private TreeTableModel _columns;
        private TreeModel _listened;

        private TreeModelListener _modelListener = new TreeModelListener()
        {
            public void treeNodesChanged(TreeModelEvent e)
            {
                delayedFireTableDataChanged();
            }

            public void treeNodesInserted(TreeModelEvent e)
            {
                delayedFireTableDataChanged();
            }

            public void treeNodesRemoved(TreeModelEvent e)
            {
                delayedFireTableDataChanged();
            }

            public void treeStructureChanged(TreeModelEvent e)
            {
                delayedFireTableDataChanged();
            }
        };

        public TreeTableModelAdapter(TreeTableModel columns)
        {
            _columns = columns;
            listenTo(tree.getModel());
            tree.addTreeExpansionListener(new TreeExpansionListener()
            {
                public void treeExpanded(TreeExpansionEvent event)
                {
                    fireTableDataChanged();
                }

                public void treeCollapsed(TreeExpansionEvent event)
                {
                    fireTableDataChanged();
                }
            });
            tree.addPropertyChangeListener(JTree.TREE_MODEL_PROPERTY, new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent evt)
                {
                    listenTo(tree.getModel());
                }
            });
        }

        private void listenTo(TreeModel model)
        {
            if (_listened != null)
                _listened.removeTreeModelListener(_modelListener);
            _listened = model;
            if (model != null)
                model.addTreeModelListener(_modelListener);
        }

        private TreeTableModel model()
        {
            TreeModel m = tree.getModel();
            return (m instanceof TreeTableModel) ? (TreeTableModel) m : _columns;
        }

        /** Model events may come while the tree is still updating its rows. */
        private void delayedFireTableDataChanged()
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    fireTableDataChanged();
                }
            });
        }

        private Object nodeForRow(int row)
        {
            TreePath path = tree.getPathForRow(row);
            return (path == null) ? null : path.getLastPathComponent();
        }

        public int getColumnCount()
        {
            return _columns.getColumnCount();
        }

        public String getColumnName(int column)
        {
            return _columns.getColumnName(column);
        }

        public Class getColumnClass(int column)
        {
            return _columns.getColumnClass(column);
        }

        public int getRowCount()
        {
            return (tree.getModel() == null) ? 0 : tree.getRowCount();
        }

        public Object getValueAt(int row, int column)
        {
            Object node = nodeForRow(row);
            return (node == null) ? null : model().getValueAt(node, column);
        }

        public boolean isCellEditable(int row, int column)
        {
            Object node = nodeForRow(row);
            return node != null && model().isCellEditable(node, column);
        }

        public void setValueAt(Object value, int row, int column)
        {
            Object node = nodeForRow(row);
            if (node != null)
                model().setValueAt(value, node, column);
        }
    }

    /**
     * Selection model of the tree that also serves as the selection model of the table: a row
     * selected in the table selects its node in the tree and the other way round.
     */
    protected class TreeListSelectionModel extends DefaultTreeSelectionModel
    {
        private boolean _updating;

        public TreeListSelectionModel()
        {
            getListSelectionModel().addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    updateSelectedPathsFromSelectedRows();
                }
            });
        }

        ListSelectionModel getListSelectionModel()
        {
            return listSelectionModel;
        }

        public void resetRowSelection()
        {
            if (!_updating)
            {
                _updating = true;
                try
                {
                    super.resetRowSelection();
                }
                finally
                {
                    _updating = false;
                }
            }
        }

        private void updateSelectedPathsFromSelectedRows()
        {
            if (_updating)
                return;
            _updating = true;
            try
            {
                clearSelection();
                int min = listSelectionModel.getMinSelectionIndex();
                int max = listSelectionModel.getMaxSelectionIndex();
                if (min < 0 || max < 0)
                    return;
                for (int i = min; i <= max; i++)
                {
                    if (listSelectionModel.isSelectedIndex(i))
                    {
                        TreePath path = tree.getPathForRow(i);
                        if (path != null)
                            addSelectionPath(path);
                    }
                }
            }
            finally
            {
                _updating = false;
            }
        }
    }
}
