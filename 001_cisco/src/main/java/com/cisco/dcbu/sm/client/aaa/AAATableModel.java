/*
 * Table model behind AAATable: one row per AAAModel from AAAManager, holding a select flag, the
 * switch, its CFS state and its configured protocols. The default value of the select flag depends
 * on the current protocol. refresh and setProtocol throw the rows away and rebuild them.
 * getSelectedSwitches reads the checked switches back for the wizard.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.ListSelectionModel;

/** The table model used by the AAATable
    */

public class AAATableModel extends KTableModel
{

    /**
     * Ordinals are the column indexes used in row arrays, in ColumnNames and by AAATable, so the
     * order here must match the header order.
     */
    public enum Column {
        SELECT, SWITCH, CFS, CONFIG
    }
      public final String[] ColumnNames = {"", "Switch", "CFS enabled protocols", "Configured protocols"};
      private Array<Object[]> allData;
      AAAManager.PROTOCOL protocol;


    public AAATableModel(AAAManager.PROTOCOL p)
    {
        super();
        allData = new Array<Object[]>();
        
        protocol = p;
        
        initializeData();      
       
        setData(allData);
        setHeaders(ColumnNames);
        
        // All columns start read-only; AAATable then makes the select column editable.
        setEditable(new boolean[] { false, false, false, false});
    }

    public void refresh()
    {
        // A new Array drops the old rows, including any checkbox changes the user made.
        allData = new Array<Object[]>();
        
        initializeData();

        setData(allData);
    }
    
    //sets the type of object for cell retquest
    public Class getColumnClass(int r, int c) {
    	if(c == Column.SWITCH.ordinal()) {
    		return Switch.class;
    	} else if ((c== Column.CFS.ordinal())){
    		return AAAManager.CFSState.class;
    	} else if ((c==Column.CONFIG.ordinal())) {
    		return AAAManager.ConfigState.class;
    	}
    	return super.getColumnClass(r, c);
    }

    public Switch getSwitchAt(int row)
    {
        
        return (Switch) getValueAt(row, Column.SWITCH.ordinal());
    }
    
    public void initializeData()
    {    	
        AAAManager AAAMgr = AAAManager.getInstance();
    	
        Collection <AAAModel> list = AAAMgr.getAAAModel();
        
        Iterator <AAAModel> iter = list.iterator();
        Object[] row;
        AAAModel aaa;
        while(iter.hasNext()) {
        	aaa = iter.next();
        	// Models without CFS state are left out of the table.
        	if(aaa == null || aaa.cfs == null)
        		continue;
        	
            row = new Object[5];
            // Each branch below replaces this value, so it is kept only for a protocol outside the
            // three handled.
            boolean selected = !aaa.config.ldap;
        	
            if(protocol.equals(AAAManager.PROTOCOL.TACACS)) {
        	    // For example, a switch with CFS tacacs value 2, or one that already has TACACS
        	    // configured, starts unchecked.
        	    selected = aaa.cfs.tacacs != 2 && !aaa.config.tacacs;
        	}
        	else if (protocol.equals(AAAManager.PROTOCOL.RADIUS)) {
        		selected = aaa.cfs.radius != 2 && !aaa.config.radius;
        	}
            else if (protocol.equals(AAAManager.PROTOCOL.LDAP)) {
                    // LDAP rows start checked only on switches at 5.2(0) or later, matching the
                    // editing rule in AAATable.
                    selected = aaa.getSwitch().isVersionGreaterThanEqual("5.2(0)");
            }
        	
        	            
            row[Column.SELECT.ordinal()] = selected;
            row[Column.SWITCH.ordinal()] = aaa.getSwitch();
            row[Column.CFS.ordinal()] = aaa.cfs;
            row[Column.CONFIG.ordinal()] = aaa.config;

            allData.addElement(row);
        }

        // Tells the table its rows were replaced so it repaints.
        fireTableDataChanged();
    }
    
        public void sort(int sortColumn, boolean ascending, javax.swing.ListSelectionModel selection)
        {
            // Sorting by the checkbox column is ignored; other columns use the default sort.
            if (sortColumn == Column.SELECT.ordinal())
                return;

            super.sort(sortColumn, ascending, selection);
        }



    public List <Switch> getSelectedSwitches() {
        List <Switch> swList = new ArrayList <Switch> ();
        // Reads the rows in their current sorted order, so the list comes back in table order.
        Array tdata = getData();
        for(int i = 0; i < tdata.size(); i++) {
            Object[] objs = (Object[]) tdata.elementAt(i);
           
            if((Boolean) objs[Column.SELECT.ordinal()]) {
               Switch sw = (Switch) objs[Column.SWITCH.ordinal()];
               swList.add(sw);
             }
           }
        return swList;
        }
    
    public boolean isSelected(int row) throws Exception {
    	// Rows outside 0 to size - 1 raise an Exception rather than an index error.
    	if (row< 0 || row >= getData().size())
    		throw new Exception("Invalid row: " + row);

        Object [] objs = (Object[]) getData().elementAt(row);
        return (Boolean) objs[Column.SELECT.ordinal()];		
	}
    
    void setProtocol (AAAManager.PROTOCOL p) {
   	 this.protocol = p;
   	 // Changing protocol rebuilds the rows, so default selections are worked out again for the new
   	 // protocol.
   	 refresh();   	 
    }
    
    AAAManager.PROTOCOL getProtocol() {
   	 return protocol;
    }
}
