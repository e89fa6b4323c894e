/*
 * Builds the power-supply table for a set of switches, adding a per-switch "available power"
 * figure that the supply rows alone do not carry. Before the rows are fetched, getTotalPower sends
 * one blocking SNMP GET per peer and stores each reply in _maxByPeer. While the _requests counter
 * is above zero, callback treats replies as answers to those GETs; once it is zero, replies go to
 * the superclass as normal table data. updateRow then converts the current readings to watts and
 * amps, using a voltage parsed from the units text, and sets a hidden low-power flag that
 * AvailablePowerSupplyRenderer reads to paint the cell yellow.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JTable;

public class SmPowerSupplyTableModel extends SmTableModel
{
    static final int REDUNDANCY_COL = 5;
    static final int CAPACITY_COL = 6;
    static final int DRAWN_COL = 7;
    static final int AVAILABLE_COL = 8;
    static final int UNITS_COL = 9;

    
    /**
     * Model-only columns: 10 holds the redundancy operational state, and 12 holds the low-power
     * flag used by the renderer.
     */
    static final int REDUNDANT_OPER = 10;
    static final int WARN_ON_LOW_POWER_COL = 12;
    /**
     * Highest cell index in a row, so each row is allocated with 13 cells.
     */
    static final int last_row = 12;
    
    static final int VAL_REDUNDANCY_COMBINED = 3;
    
    /**
     * Counts outstanding power GETs and also works as a mode switch: a nonzero value routes
     * callbacks into the power handling, and zero hands them to the superclass.
     */
    protected final SyncedInt _requests = new SyncedInt(0);
    /**
     * Maps each SnmpPeer to the SnmpVar from its power GET; rebuilt on every getTotalPower call
     * and read by updateRow.
     */
    HashMap _maxByPeer;
   
    @Override
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
    {
        // Fetches power first, so _maxByPeer is filled before any table row is built.
        getTotalPower(nodes);
        
        // create filters (TODO: proper link aggregation)
        SmFilter[] filters = new SmFilter[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            
            // Each switch gets a filter built from its power-supply physical indices, and a switch
            // with none gets a null filter; the filters array stays aligned with nodes.
            Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[i].getAddress());
            int[] modelindices = sw.getPSPhysicalIndices();
            
            if (modelindices != null) {                     
                int indices[][] = SmPhysicalSummaryTableModel.getIndices2Array(modelindices);
                filters[i] = new SmFilter(nodes[i], indices); 
            }
            else
                filters[i] =null;
        }
        return super.getTableVars(filters, false); 
    }

    @Override
    public Array getTableVars(SmFilter[] mapInvoker) throws SnmpException
    {
        // Refreshes power for the currently working peers before every filtered fetch, so the
        // available column reflects current values.
        getTotalPower(this.getWrkingPeers());
        
        return super.getTableVars(mapInvoker);
    }
    
    // issue a GET request for cefcMaxDefaultInLinePower or cefcMaxDefaultHighInLinePower node depending on the NxOS version
    private void getTotalPower(SnmpPeer[] nodes) throws SnmpException
    {
    	// With no peers there is nothing to ask and nothing to wait on.
    	if (nodes==null || nodes.length == 0) {
            return;
        }
    	    	
      //set a new default render for available power supply
        SnmpKTable table = BrowserFrame.getTable();

        // Installs the highlighting renderer on view column 7 of the shared browser table.
        table.getColumnModel().getColumn(7).setCellRenderer(new AvailablePowerSupplyRenderer());	
          
        // TODO: Do the "are there zero power supplies" check here?
        // lookup cefcMaxDefaultInLinePower for the node's IP, for versions pre 6.2(7)
        VarBindList vblOld = new VarBindList();
        // Scalar instance 0 of the older object, which is returned as an INTEGER.
        vblOld.add(new SnmpVarBind(new SnmpOID(MibNode.get("cefcMaxDefaultInLinePower").getOid(), 0)));
        // lookup cefcMaxDefaultHighInLinePower for the node's IP, for versions starting from 6.2(7), using SnmpGauge
        VarBindList vblNew = new VarBindList();
        // Scalar instance 0 of the newer object, which updateRow reads as a Gauge32.
        vblNew.add(new SnmpVarBind(new SnmpOID(MibNode.get("cefcMaxDefaultHighInLinePower").getOid(), 0)));

        
        // The map is replaced rather than cleared, so results from an earlier call never linger.
        _maxByPeer = new HashMap();
        // do blocking get on lowpower
        _requests.set(0);
        // Every GET is sent and counted inside the counter's lock before the method waits, so the
        // count is complete before callbacks start to decrement it.
        synchronized( _requests.getLock() ) {
            for (int i = 0; i < nodes.length; i++) {
                SnmpPeer peer = nodes[i];
                Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                // 0xA0 = SNMP GetRequest PDU type
                peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, sw.isVersionGreaterThanEqual("6.2(7)") ? vblNew : vblOld), this);
                _requests.increment();
            }
        }
        // Blocks until callback brings the counter back to zero; it is skipped if nothing was
        // sent.
        if(_requests.get() > 0) {
            wait(_requests);
        }
    }
    
    /**
     * Handles replies in two modes: while power GETs are outstanding, each reply stores var bind 0
     * for its peer and lowers the count, and the last one wakes getTotalPower. Otherwise the reply
     * is ordinary table traffic. A reply whose address matches no known peer still lowers the
     * count.
     */
    public void callback( SnmpSession session,
                          int reqid,
                          SnmpPDU pdu,
                          boolean timedOut )
    {
        if(_requests.get() == 0) {
            super.callback(session, reqid, pdu, timedOut);
            return;
        }
        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
        if (peer != null) {
            _maxByPeer.put(peer, pdu.getVariables().getVb(0).getVar());
        }
        _requests.decrement();
        if(_requests.get() <= 0 ) {
            try {
                synchronized ( _requests ) { 
                    _requests.notifyAll(); 
                }
            } catch ( IllegalMonitorStateException ex ) {
            }
        }
        
    }
  
    @Override
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        // The row is appended before it is filled, so updateRow receives its final index as size
        // minus one.
        Object[] row = new Object[last_row + 1];
        _responseData.addElement(row);
        updateRow(row, node, vbl, 0, _mibNodes.length - _offset, _responseData.size()- 1, index);
        updateGetProgress();
         return row;
    }
    
    @Override
    protected void updateRow(Object row[], SnmpPeer node, VarBindList vbl, int indexOfVbl, int mibLen, int rowIndex, SnmpOID index)
    {
        // Cells 0 and 1 hold the peer and the OID index; later code, including getCurrent, reads
        // the peer back from row[0].
        row[0] = node;
        row[1] = index;
        // TODO: if state==_SETTING_STATE...
        for(int i = 2; i < 6; i++ ) {
            // Cells 2 to 5 come straight from the MIB columns, with the var bind offset shifted by
            // _offset.
            row[i] = getCellDisplayString(node, _mibNodes[i], vbl, vbl.getVb(indexOfVbl + (i - _offset)), _vars[i - _offset], rowIndex, i, index, 0);
        }
      
        // Voltage times 100, defaulting to 4200 (42 V). If the units text is, for example, "x@
        // 110V", the digits between '@'+2 and the next 'V' give 110, so units becomes 11000; text
        // that will not parse keeps the default.
        int units = 4200;
        String unit = vbl.stringValue(indexOfVbl+7);
        row[UNITS_COL] = unit;
        int pos = unit.indexOf('@');
        if(pos != -1 && unit.indexOf('V', pos + 2) != -1) {
            try { units = Integer.parseInt(unit.substring(pos + 2, unit.indexOf('V', pos + 2))) * 100; }
            catch(NumberFormatException ex) {}
        }

        // warn on low power
        row[WARN_ON_LOW_POWER_COL] = new Boolean(false);  //to see if we need highlight row later
        
        // TODO: i18n
        row[CAPACITY_COL] = getCurrent(vbl.intValue(indexOfVbl+4), units, row, false); //cefcModuleCurrentCapacity
        // Both capacity and draw use getCurrent with warnings off, so only the available-power
        // column can set the low-power flag.
        row[DRAWN_COL] = getCurrent(vbl.intValue(indexOfVbl+5), units, row, false); //cefcModuleCurrentDraw
        
        //cefcMaxDefaultInLinePower or cefcMaxDefaultHighInLinePower
        row[AVAILABLE_COL] = "";
        // The column stays empty when the switch never answered the power GET; the value's SNMP
        // type then picks the conversion.
        SnmpVar maxVar = (SnmpVar)_maxByPeer.get(node);
        if (maxVar != null)
        {
        	// 2 = INTEGER, 66 = Gauge32
        	if (maxVar.getType() == SnmpVar.INTEGER)
        		row[AVAILABLE_COL] = getCurrent(((SnmpInt)maxVar).getValue(), units, row, true);
        	else if (maxVar.getType() == 66)
        		row[AVAILABLE_COL] = getCurrentNew(((SnmpGauge)maxVar).getValue(), units, row, true);
        }
        // The redundancy operational state is formatted the same way as cells 2 to 5, at its own
        // var bind offset.
        row[REDUNDANT_OPER] = getCellDisplayString(node, _mibNodes[REDUNDANT_OPER], vbl, vbl.getVb(indexOfVbl + (REDUNDANT_OPER - _offset)), _vars[REDUNDANT_OPER - _offset], rowIndex, REDUNDANT_OPER, index, 0);
    }
    
    @Override
    protected void setSpecialAttr()
    {
        // Asks for confirmation when an edit sets the redundancy mode to the combined value (3).
        SmTableModelCellChecker[] checkers = new SmTableModelCellChecker[1];
        checkers[0] = new SmTableModelCellChecker("cefcPowerRedundancyMode", new int[] {VAL_REDUNDANCY_COMBINED},
                                                    "You've changed RedundancyMode to 'combined' for some of the power supplies.\nAre you sure you want to set them?");
        setCellChecker(checkers);
    }
    /**
     * Threshold in watts below which available power is flagged, except on switches that report
     * exactly 2 slots.
     */
    static final double AVAILABLE_POWER_WARNING_LEVEL = 400.0;
    
    
    /**
     * Treats the gauge as milliwatts and derives amps from the row voltage. For example, 420000
     * with units 4200 gives 420.0 W and 420.0 / 42.0 = 10.0 A. It returns "n/a" for zero.
     */
    private String getCurrentNew(long current, int units, Object[] row, boolean warnLowPower) {
        if(current == 0)
            return "n/a";
        
        double wattsV =  current / 1000.0;
        double unitsV = units / 100.0;
        
        if(wattsV == 0)
            return "n/a";
        
        double ampsV = wattsV /  unitsV;
        if (warnLowPower) {
        	SnmpPeer peer = (SnmpPeer)row[0];
	        Switch sw  =  ClientController.findFabricSwitchByIpAddress(peer.getAddress());
	        if (sw!=null) {
	            int nSlots = sw.getNumSlots();
	            if ((nSlots != 2) && (wattsV < AVAILABLE_POWER_WARNING_LEVEL)) {
	                row[WARN_ON_LOW_POWER_COL]=new Boolean(true);
	            }
	        }
        }
        return wattsV + "W / " + ampsV + 'A';
	}

	/**
	 * Treats the value as hundredths of an amp and computes watts as amps times volts. For
	 * example, 1000 with units 4200 gives 10.0 A and 10.0 * 4200 / 100 = 420.0 W. When
	 * warnLowPower is set, 420 W would not be flagged, while 380 W on a switch with any slot count
	 * other than 2 would be.
	 */
	private String getCurrent(int current, int units, Object[] row, boolean warnLowPower)
    {
        if(current == 0)
            return "n/a";
        
        double amp =  current / 100.0;
       // getting power in watts
        double watts = amp * units / 100.0;
        
        if (warnLowPower) {
	        SnmpPeer peer = (SnmpPeer)row[0];
	        Switch sw  =  ClientController.findFabricSwitchByIpAddress(peer.getAddress());
	        if (sw!=null) {
		        int nSlots = sw.getNumSlots();
		        if ((nSlots != 2) && (watts < AVAILABLE_POWER_WARNING_LEVEL)) {
		            row[WARN_ON_LOW_POWER_COL]=new Boolean(true);
		        }
	        }
        }
        
        return watts + "W / " + amp + 'A'; 
    }

    public boolean isCellActive(int row, int col)
    {
        // The redundancy column is inactive on N5K switches; every other case uses the superclass
        // rule.
        if (col == REDUNDANCY_COL) {
            SnmpPeer peer = (SnmpPeer) getValueAt(row, 0);
            Switch sw  =  ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if(sw.isN5K())
            return false;
        }
        return super.isCellActive(row, col);
    }
    
    /**
     * Paints the cell yellow when its row's hidden low-power flag is set and uses the table
     * background otherwise. The view row is used directly as the index into _responseData.
     */
    class AvailablePowerSupplyRenderer extends BorderCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
	        JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	        if(value != null){
		        Object[] rowData =  (Object[]) _responseData.elementAt(row);
		        boolean warnOnLowAvailablePower = ((Boolean)rowData[WARN_ON_LOW_POWER_COL]).booleanValue();
		        if (warnOnLowAvailablePower)
		            setBackground(Color.yellow);
		        else
		        	setBackground(table.getBackground());
	        }
	         // Renders a second time so the background chosen above takes effect on the returned
	         // component.
	         return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}
