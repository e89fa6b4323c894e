/*
 * Graphs polled SNMP values for the switch's SME interfaces, one row per interface. Before each
 * base get(), preGet walks cSmeInterfaceState again through fetchInterfaces to learn the current
 * ifIndex values. It then rebuilds the rows and replaces the per-row state arrays that the base
 * class fills while polling. An Update button, placed first, is enabled only while the poll
 * interval is zero. Pressing it resets the table, refetches, starts or stops the status timer, and
 * sets _isRepack so the next callback resizes the table to the new rows.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.sme;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JTable;

public class GraphSMEIfTable extends GraphTable {
	

	/**
	 * Passed together with EditSMEIfTable._IfIndex as the index arguments of the interface walk.
	 */
	public static int[] _IfIndex_STOP = { 318763008 };

	/**
	 * Starts empty, so getNumObjects is 0 before the first fetch; it becomes null when the walk
	 * returns nothing.
	 */
	int[] _interfaces = new int[0];

	boolean _isRepack = false; // repack the table after the next poll response
	
	public GraphSMEIfTable(String[] vars) {
		super(vars);
	}
	
	protected Array getButtons() {
        Array btns = super.getButtons();
        btns.insertElementAt("Update", 0); // All others are derived from GraphTable
        return btns;
    }
	
	/**
	 * After the base update, Update stays enabled only while the selected entry in MS_INTERVALS is
	 * 0.
	 */
	protected void updateAll(long upTime)
     {
         super.updateAll(upTime);
         // Enable/disable update depending on whether we are polling
         enableButton('U', (MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0));
     }
	
	protected int getNumObjects() {
        if (_interfaces == null) {
            return 0;
        } else {
            return _interfaces.length;
        }
    }
		
		/**
		 * With a single interface every row maps to it; otherwise row n uses the nth ifIndex.
		 */
		protected int[] getMultipleIndex(int row) {
         	int[] index = new int[1];
        	index[0] = _interfaces[_interfaces.length > 1 ? row : 0];
        	return index;
        	}
    
	    protected void get() {
        preGet();
        super.get();
	    }
    
    /**
     * A failed fetch keeps the previous interface list, but the rows and state are still rebuilt,
     * so accumulated values start again from zero.
     */
    protected void preGet() {
    		//Get list of SME interfaces for this switch
        try {
            _interfaces = fetchInterfaces();
        } catch (SnmpException ex) {
        	// keep the previous interface list
        }
                
        // One row per interface, named after its ifIndex
        Array data = new Array();
        for (int i = 0; i < getNumObjects(); i++) {
            // Column 0 holds the interface name, and the remaining _vars.length columns are left
            // for polled values.
            Object[] row = new Object[_vars.length + 1];
            row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0]);
            data.addElement(row);
        }
        _data = data;
        _model.setData(_data);
               
        // Create arrays to keep track of state
        _absolutes = new SnmpVar[_data.size()][_vars.length];
        _cumulatives = new long[_data.size()][_vars.length];
        _minimums = new long[_data.size()][_vars.length];
        _maximums = new long[_data.size()][_vars.length];
        _lastValues = new long[_data.size()][_vars.length];
                
        // Set the preferred size of the table		
        _scrollPane.setPreferredSize(_table.calcPreferredSize());
        // With interfaces present, the preferred size set above is kept, and the extra resize
        // below runs only for an empty table.
        if ((_interfaces != null) && (_interfaces.length != 0)) {
        	return;
        }
        // No interfaces found: resize the table.
        Dimension d = _table.calcPreferredSize();
        _scrollPane.setPreferredSize(d);
        // At a preferred width beyond 1008 pixels, auto-resize is turned off so columns keep their
        // preferred widths.
        if (d.width > 1008)
            _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _table.getTableHeader().resizeAndRepaint();
        ((KTableModel)_table.getModel()).fireTableDataChanged();
	 }		

    // Get list of interface indexes for this switch, look only for SME interfaces
    private int[] fetchInterfaces() throws SnmpException {
            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(
                    "cSmeInterfaceState").getOid())));            

            // Walks the cSmeInterfaceState column, passing EditSMEIfTable._IfIndex and
            // _IfIndex_STOP as index arguments; an SnmpException goes up to preGet.
            SnmpPDU resp = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(),
                    vbl, 0, EditSMEIfTable._IfIndex, _IfIndex_STOP);
            
            vbl = resp.getVariables();
             // An empty response returns null rather than an empty array, and getNumObjects treats
             // both as zero rows.
             if (vbl.size() == 0) {
                return null;
            }
                        
            Array interfaceList = new Array();
            
            //Get the interface indexes
            for (int i = 0; i < vbl.size(); i++) {
                    SnmpVarBind vb = vbl.get(i);
                    @SuppressWarnings("unused")
					int ifType = ((SnmpInt)vb.getVar()).getValue();
                    int[] oid = vb.getOid().getValue();
                    // The ifIndex is the last OID component of each returned row.
                    int ifIndex = oid[oid.length - 1];
                    
                    //Add this to the list of interfaces
                    interfaceList.addElement(new Integer(ifIndex));
            }
            int[] smeInterfaces = new int[interfaceList.size()];
            for (int i = 0; i < interfaceList.size(); i++) {
                    smeInterfaces[i] = ((Integer)interfaceList.elementAt(i)).intValue();
            }
            return smeInterfaces;
    }
    
    /**
     * The base class handles the response first; the repack then runs only once because the flag
     * is cleared before resizing.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu,boolean timeout) {
        super.callback(session, reqid, pdu, timeout);
        
        if (_isRepack) {
        	_isRepack = false;
        	Dimension d = _table.calcPreferredSize();
            _scrollPane.setPreferredSize(d);
            if (d.width > 1008)
                _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            _table.getTableHeader().resizeAndRepaint();
            ((KTableModel)_table.getModel()).fireTableDataChanged();
        }
    }
	    
	    /**
	     * Update sets _isRepack, resets the table and clears _pollVbl, then get() refetches the
	     * interfaces and rebuilds the rows.
	     */
	    protected void doIt(char ch, ActionEvent e) throws Exception {                    
	            if (ch == 'U') {
	            	_isRepack = true;
	            	resetTable();
	            	_pollVbl = null;
	            	//Repopulate the table;
	            	get();
	                // Reset status timer, disallow manual updates.
	                boolean polling = false;
	                // A positive interval means polling, so the status timer is set to fire after
	                // mSecs and every mSecs after that, then started or restarted. An interval of
	                // 0 stops the timer, and nothing is done when no timer exists.
	                int mSecs = MS_INTERVALS[_pollInterval.getSelectedIndex()];
	                polling = (mSecs > 0);
	                _isPolling = polling;
	                if (_statusTimer != null) {
	                	if (polling) {
	                		_statusTimer.setInitialDelay(mSecs);
	                		_statusTimer.setDelay(mSecs);
	                		if (_statusTimer.isRunning()) {
	                			_statusTimer.restart();
	                		} else {
	                			_statusTimer.start();
	                		}
	                	} else {
	                		_statusTimer.stop();
	                	}
	                }
	                
	            } else {
	            	// Update is only enabled while not polling
	            	if(ch == 'i') {
	            		// For 'i', the enabled state of Update is recomputed from the current
	            		// interval before the base class handles the action.
	            		getButton('U').setEnabled((MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0));
	            	}
	            	
	                super.doIt(ch, e);
	            }
	    }
}
