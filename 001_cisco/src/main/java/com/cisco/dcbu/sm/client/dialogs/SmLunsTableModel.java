/*
 * Builds a read-only LUN table from fabric data already held in memory rather than from SNMP
 * replies. build sets up nine visible columns, and populateLunData walks the sorted target end
 * ports, adding one row per LUN with that port's details repeated and the EndPort kept in a hidden
 * slot that selection uses. The default constructor registers with Fabric, so lunDiscovered
 * reloads the table while the view still shows the same tree path and the "LUNs" tab.
 * getStatusUpdate reports the last scan time once rows exist.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.event.LunDiscListenerIf;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmGenericTab;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.dto.Lun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.swing.JTabbedPane;
import javax.swing.tree.TreePath;

public class SmLunsTableModel extends SmTableModel implements LunDiscListenerIf {

    /**
     * Header order must match the column constants below, VSANID at 0 through LUNOS at 8.
     */
    static final String[] _headers = { 
                                      "VSAN Id",
                                      "Enclosure",
                                      "Port WWN",
                                      "FcId",
                                      "Switch Interface",
                                      "Number",
    									"Capacity (MB)",
    									"SerialNum",
    									"OS",
                                     };
    /**
     * Static and set by build, so build must run before populateLunData; with nine headers each
     * row is sized 9 + 2 = 11.
     */
    static int _nElementsInRow = 0;
    
    static final int VSANID   = 0;
    static final int NAME     = 1;
    static final int PORTWWN  = 2;
	static final int FCID     = 3;
	static final int ATTACH   = 4;
    static final int NUM      = 5;
    static final int CAPACITY = 6;
    static final int SERIAL   = 7;
    static final int LUNOS    = 8;
    /**
     * Hidden column past the nine headers; in an 11-slot row it is the last index, and
     * getDevicebject reads it back.
     */
    static final int ENDPORT  = 10;

    /**
     * 10*60*1000 = 600000 ms, that is ten minutes.
     */
    static final long LUN_DISCOVERY_DELTA = 10*60*1000; // in msec

    
    /**
     * Tree path captured at construction; lunDiscovered compares it with the current path before
     * reloading.
     */
    TreePath _myPath = null;
    /**
     * When non-null, rows come only from these ports instead of all fabric targets.
     */
    ArrayList _endPorts = null;
    
    
    public SmLunsTableModel() {
        ClientController.getInstance().getFabric();
    	// Registering makes lunDiscovered(Fabric) run after each discovery; the list constructor
    	// skips this, so its table is not reloaded automatically.
    	Fabric.addListener(this);
        _myPath = BrowserFrame.getTreePath();
    }
    /* constructor when load is used to show LUNs associated with selected end ports */
    public SmLunsTableModel(ArrayList endPorts) {
    	_endPorts = endPorts;
        _myPath = BrowserFrame.getTreePath();
    }
    
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) {
        _isScalar = isScalar;
        // Offset 1 for scalar tables and 2 otherwise; build runs before the index and vars are
        // stored.
        build(vars, prefixes, (_isScalar ? 1 : 2));
        _index = index;
        _vars = vars;
    }
    

    /**
     * mibVars is ignored: columns always come from _headers, none editable, with an empty data set
     * until populated.
     */
    public void build(String[] mibVars, String[] prefixes, int offset) {
        String [] header = null;
        boolean [] isEditable;
        _offset = offset;
        _prefixes = prefixes;
            _nElementsInRow = _headers.length;
            header = new String[_nElementsInRow];
            isEditable = new boolean[_nElementsInRow];
            for (int i=0; i< _nElementsInRow; i++) {
                header[i] = _headers[i];
                isEditable[i] = false;
            }

        this.setHeaders(header);
        this.setEditable(isEditable);
        this.setData(new Array());
    }
   
    /**
     * Sends no SNMP request; clearing _responseData makes getStatusUpdate return null until
     * populateLunData runs again.
     */
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        _responseData = null;
        ClientController.getInstance().getFabric();
        return null;
    }

    public Array populateLunData() throws SnmpException {
        _responseData = new Array(); 
        Fabric fabric = ClientController.getInstance().getFabric();
        
        ArrayList eps = ( _endPorts!= null ? _endPorts : fabric.getTargets());
        // Sorts in place, so a list handed to the constructor is reordered too.
        Collections.sort(eps);
        for (int i=0; i< eps.size(); i++) {
        	EndPort ep = (EndPort) eps.get(i);
        	Lun luns[] = Fabric.getLuns(ep);
        	// Ports with no LUNs add no rows.
        	if (luns == null || luns.length == 0) 
        		continue;
            // Port values are computed once and shared by every LUN row of that port.
            Integer  vsanId    =  new Integer(ep.getVsanId());
            Enclosure  en      =  ep.getEnclosure();
            Wwn pWwn           =  ep.getPortWwn();
            String fcId        =  ep.getFcIdAsString();
            String attatchedTo =  ep.getSwitch().toString()+ " " + ep.getIfIndexName();
            for (int j=0; j < luns.length; j++) {
            	Lun lun = luns[j];
        	    Object [] row = new Object[_nElementsInRow+2];
        	    row[VSANID]   = vsanId;
        	    row[NAME]     = en;
        	    row[PORTWWN]  = pWwn;
        	    row[FCID]     = fcId;
    	    	row[ATTACH]   = attatchedTo;
        	    // LUN index shown in hex, e.g. index 31 becomes "0x1f".
        	    row[NUM]      = "0x"+Integer.toString(lun.getIndex(),16);
        	    row[CAPACITY] = new Long(lun.getCapacity());
        	    row[SERIAL]   = lun.getSerialNum();
        	    row[(LUNOS)]    = lun.getOS();

                row[(ENDPORT)]    = ep;
        	    _responseData.addElement(row);
            }
        }
        return _responseData;

    }
    /**
     * override the default behavior
     */
    public void selectionAction(SnmpKTable table) { 
        mapSelectDevice(table);
    }
    
    protected Object getDevicebject(Object[] rowData) {
        return rowData[ENDPORT];
    }

    protected boolean RefreshBtnOn() { return false; }
	 
	/**
	 * Reloads only if both paths are known and differ is not the case, a tab panel exists and the
	 * selected tab is titled "LUNs"; a failed populate is swallowed and displayTable still
	 * redraws.
	 */
	public void lunDiscovered(Fabric fabric) {
		// reload the LUN table
        BrowserFrame.getInstance();
        TreePath curPath = BrowserFrame.getTreePath();
        DataView dataview = BrowserFrame.getDataView();
	    SmGenericTab tabPanel = dataview.getTabPanel();
	    if ((_myPath == null || curPath == null || curPath.equals(_myPath)) && tabPanel != null) {
	    	String tabTitle = ((JTabbedPane) tabPanel).getTitleAt(((JTabbedPane) tabPanel).getSelectedIndex());
	    	if (tabTitle.equals("LUNs")) {
		    	try {
		    		dataview.setTableData(populateLunData());
		    	}
		    	catch (Exception e) {}
        		dataview.displayTable();
	    	}
	    }
	}

    /**
     * Per-switch discovery events are ignored; only the fabric-wide callback reloads.
     */
    public void lunDiscovered(Switch sw,boolean successful,boolean local, int numTgts, int numLuns) {
    }
    
    public String getStatusUpdate() {
        Fabric fabric = ClientController.getInstance().getFabric();
        long lastscanTime = fabric.getLastLunScanTime();
        // Both conditions are needed: rows were built and a scan time is recorded (0 means no
        // scan).
        if (_responseData != null && lastscanTime !=0) {    // lun discovery is done successfully
            String msg = "LUNs discovered on " +new Date(lastscanTime)+ ".";
            return(msg);
        }
        else return null;
    }
}
