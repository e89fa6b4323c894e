/*
 * Swing table over an AAATableModel in which only the select checkbox column can be edited, with a
 * checkbox header renderer and fixed column widths. isCellEditable decides per row from the CFS
 * state and the switch version. CheckBoxRenderer greys out the cells that cannot be edited, so the
 * look matches the editing rule. Both read the current protocol from the AAAManager singleton
 * rather than from the model.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.mds.renderers.CheckBoxHeaderRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Overrides the isCellEditable method
*/   
public class AAATable extends KTable {
    private AAATableModel tableModel;
    private CheckBoxHeaderRenderer headerR   = null;

    public AAATable(AAATableModel dataModel) {
        super(dataModel);
        tableModel = dataModel;
        tableModel.addTableModelListener(this);

        //set the renderers and editors
        CheckBoxRenderer booleanRenderer = new CheckBoxRenderer();
        // The header renderer gets this table; resetHeaderValues below forwards to it.
        headerR = new CheckBoxHeaderRenderer(this);
        TableColumn column = getColumnModel().getColumn(AAATableModel.Column.SELECT.ordinal());
        column.setCellRenderer(booleanRenderer);
        column.setHeaderRenderer(headerR);
        booleanRenderer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Marks the column editable in the model; whether a given row can really be toggled is
        // still decided by isCellEditable below.
        tableModel.setEditable(AAATableModel.Column.SELECT.ordinal(),true);

        //set the table properties
        setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        
        //add the header listener
        JTableHeader header = getTableHeader();
        header.addMouseListener(new HeaderListener());

        setCellSelectionEnabled(true);

        //set column widths
        setColumnsWidth();
    }
    
    /**
     * Set the column widths.
     */
    private void setColumnsWidth()
    {
        TableColumn column = getColumnModel().getColumn(AAATableModel.Column.SELECT.ordinal());
        // Min, max and preferred are equal, which pins each width: 30, 100, 200 and 200 pixels for
        // select, switch, CFS and config.
        column.setMaxWidth(30);
        column.setMinWidth(30);
        column.setPreferredWidth(30);
        
        column = getColumnModel().getColumn(AAATableModel.Column.SWITCH.ordinal());
        column.setMaxWidth(100);
        column.setMinWidth(100);
        column.setPreferredWidth(100);
        
        column = getColumnModel().getColumn(AAATableModel.Column.CFS.ordinal());
        column.setMaxWidth(200);
        column.setMinWidth(200);
        column.setPreferredWidth(200);
        
        column = getColumnModel().getColumn(AAATableModel.Column.CONFIG.ordinal());
        column.setMaxWidth(200);
        column.setMinWidth(200);
        column.setPreferredWidth(200);    
    }
    
    /**
     * Reset the checkboxes in the header.
     */
    public void resetHeaderValues()
    {
        headerR.resetHeaderValues();
    }

    /**
    * Only the select column is editable, and only when CFS is not enabled
    * for the protocol and the switch supports the protocol
    */
    public boolean isCellEditable(int row, int column)
    {
        // Converts the view index to a model index so the check still hits the select column if
        // the user drags columns into another order.
        column = convertColumnIndexToModel(column);
        
        if(column == AAATableModel.Column.SELECT.ordinal())
        {
            Switch sw = (Switch)tableModel.getValueAt(row, AAATableModel.Column.SWITCH.ordinal());
            // A row is editable when CFS is off for the protocol and, for LDAP only, the switch is
            // at 5.2(0) or later; for example, under LDAP a 5.1 switch cannot be checked, and
            // under TACACS a row whose CFS tacacs value is 2 cannot be checked.
            return (! isCFSEnabled(row) && 
                    (!AAAManager.getInstance().isLDAP() || 
                        (! sw.isVersionLessThan("5.2(0)")))
                    );
        }
        return false;
    }
 
    private boolean isCFSEnabled(int row) {
 
    	// A CFS value of 2 counts as enabled; for LDAP neither branch applies, so the result stays
    	// false.
    	boolean cfsEnabled = Boolean.FALSE;
    	AAAManager.CFSState cfs = (AAAManager.CFSState)tableModel.getValueAt(row, AAATableModel.Column.CFS.ordinal());
    	if(AAAManager.getInstance().isTACACS()) {
    		
    		cfsEnabled = cfs.tacacs == 2;
    	}
    	else {
    		//is RADIUS 
    		if(AAAManager.getInstance().getProtocol()== AAAManager.PROTOCOL.RADIUS)
    		cfsEnabled = cfs.radius == 2;
    	}
    	
    	return cfsEnabled;
    }
    
    public void tableChanged(TableModelEvent e) {
     
        super.tableChanged(e);
    }
     
    
    //the CheckBoxRenderer actually need to handle the logic of
    //enable vs disabling the cell
    class CheckBoxRenderer extends ChangedBooleanCellRenderer {
                public java.awt.Component getTableCellRendererComponent(JTable table,java.lang.Object value,
                        boolean isSelected,boolean hasFocus,int row,int column)
                {
                    // The base renderer draws the checkbox; this override only sets whether it
                    // looks enabled.
                    java.awt.Component comp = super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

                    boolean cfsEnabled = Boolean.FALSE;
                    AAAManager.CFSState cfs = (AAAManager.CFSState)tableModel.getValueAt(row, AAATableModel.Column.CFS.ordinal());
                    if(AAAManager.getInstance().isTACACS()) {
                        cfsEnabled = cfs.tacacs == 2;
                    }
                    else if (AAAManager.getInstance().isRADIUS()) {
                    		cfsEnabled = cfs.radius == 2;
                    	}
            

                    // The enabled look follows isCellEditable, so a row the user cannot toggle is
                    // drawn greyed out.
                    if(table.isCellEditable(row, column)){
                        if(column==0)
                        {
                            
                            comp.setEnabled(!cfsEnabled);
                        }
                        else
                             comp.setEnabled(true);
                    }
                    else
                        comp.setEnabled(false);
                    return comp;
                }
    }

    
}
