package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.util.Array;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Header for groupable table.
 */
public final class GroupableTableHeader extends JTableHeader 
{
    /**
     * This stays null until the first group is added. clearColumnGroups empties the list but keeps
     * it.
     */
    protected Array _columnGroups;

//*************************************************************************
    /**
     * Default constructor for GroupableTableHeader.
     *
     * @param model TableColumnModel to be used with the GroupableTableHeader.
     */
    public GroupableTableHeader(TableColumnModel model)
    {
        super(model);
        // This installs the header UI used for column groups in place of the look-and-feel
        // default.
        setUI(new GroupableTableHeaderUI());
    }
    
//*************************************************************************
    /**
     * Set TableColumnModel to be used with the GroupableTableHeader.
     *
     * @param model TableColumnModel to be used with the GroupableTableHeader.
     */
    @Override
    public void setColumnModel(TableColumnModel model)
    {
        // A KTableColumnModel is told about this header before the model is installed.
        if(model instanceof KTableColumnModel)
        {
            ((KTableColumnModel)model).setGroupableTableHeader(this);
        }
        super.setColumnModel(model);
    }
    
//*************************************************************************
    /**
     * Get column that is currently dragged.
     *
     * @return Get column that is currently dragged as a TableColumn. If column is not dragged, or belongs to a column group, returns null.
     */
    public TableColumn getDraggedColumn()
    {
        // A column that belongs to a group is reported as not dragged, so callers treat it as
        // fixed.
        if(draggedColumn == null)
            return(null);
        if(getColumnGroups(draggedColumn) != null)
            return(null);
        return(draggedColumn);
    }

//*************************************************************************
    /**
     * Clear all column groups for this headers.
     */
    public void clearColumnGroups()
    {
        if(_columnGroups != null)
            _columnGroups.clear();
    }

//*************************************************************************
    /**
     * Add a column group to header.
     *
     * @param g Column group to add.
     */
    public void addColumnGroup(ColumnGroup g) 
    {
        if(_columnGroups == null)
            _columnGroups = new Array();
        _columnGroups.addElement(g);
    }
    
//*************************************************************************
    /**
     * Get all column groups for this header.
     *
     * @param col Column to get groups from.
     * @return Array of column groups.
     */
    public Array getColumnGroups(TableColumn col)
    {
        if(_columnGroups == null)
            return(null);
        // The first top-level group whose chain contains col decides, so the order in which groups
        // were added matters. The result is null when there are no groups or no group holds col.
        for(int i=0; i < _columnGroups.size(); i++) 
        {
            ColumnGroup cGroup = (ColumnGroup)_columnGroups.elementAt(i);
            Array v_ret = cGroup.getColumnGroups(col, new Array());
            if(v_ret != null) 
            {
                return(v_ret);
            }
        }
        return(null);
    }
}
