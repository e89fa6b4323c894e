/*
 * Edits the session check box of a tree-table row and pushes the change through the row hierarchy.
 * getTableCellEditorComponent loads a shared check box from the row's session flag. When editing
 * stops, getCellEditorValue reads the box back and stores it on the row being edited in the
 * TreeTable given to the constructor. It then either checks every child or has the parent
 * recompute its own flag.
 */
package com.cisco.dcbu.sm.client.se;

import com.jidesoft.grid.TreeTable;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

public class SessionCellEditor
    extends AbstractCellEditor
    implements TableCellEditor
{
    /**
     * A single check box is reused for every edit, so its state is only meaningful between the two
     * editor calls for the same row.
     */
    JCheckBox          component = new JCheckBox();
    TreeTable          _table = null;
    

    public SessionCellEditor(TreeTable table) {
        super();
        _table = table;
    }


    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int rowIndex,
                                                 int vColIndex)
    {

        // Values that are not session rows get an empty label, so nothing editable appears for
        // them.
        if( value instanceof SessionTableRow) {
            boolean session = ((SessionTableRow)value).isSession();
            component.setSelected(session);
            component.setHorizontalAlignment(SwingConstants.CENTER);
            return component;
        } else {
            return new JLabel();
        }
    }


    public Object getCellEditorValue() {
        
        // The row is found from the table's editing row, not from the value given to the editor,
        // so the table must still be editing when this runs.
        int rowIndex = _table.getEditingRow();
        
        SessionTableRow row = (SessionTableRow)_table.getRowAt(rowIndex);
        
        boolean newValue = component.isSelected();
        
        System.out.print(" ROW CHANGED = " + rowIndex + " new value = " + newValue);

        row.setSession(newValue);
        
        System.out.println(" new  = " + newValue);
        SessionTableRow row2 = (SessionTableRow)_table.getRowAt(rowIndex);
        
        
        //propagate to the children if you are a parent else just cause a parent recalculate
        if( row.hasChildren() ){
            // setSession has already run, so this is true only when the box was checked;
            // unchecking a parent leaves its children unchanged.
            if( row.isSession() ) {
                List v = row.getChildren();
                Iterator i = v.iterator();
                while(i.hasNext()) {
                     Object o =   i.next();
                     ((SessionTableRow)o).setSession(newValue);
                }     
            } 
        } else {
            // A leaf's change makes its parent re-derive its flag, which becomes checked only if
            // every child is checked.
            Object parent = row.getParent();
            if( null != parent ) {
                ((SessionTableRow)parent).calculateSession();
            }
        }
        

        return ((newValue) ? new Boolean(true): new Boolean(false));
    }
}
