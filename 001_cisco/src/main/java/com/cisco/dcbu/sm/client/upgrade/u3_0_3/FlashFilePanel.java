/*
 * Checks, for each selected switch and supervisor, the bootflash size and free space against the
 * space the chosen image needs, and keeps the wizard from moving on until every row reads Ok. Each
 * time the panel is shown it rebuilds its rows and sends one asynchronous SNMP get per switch. The
 * callback matches each reply back to that switch's rows and fills in size, free and status. Each
 * row's first cell holds a flash file dialog that opens when the edit column is clicked. Closing
 * that dialog queries the switch again, so the row reflects files that were deleted.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.flash.FlashFileDialog;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Panel to fetch and show partition sizes on all selected switches
 */
public class FlashFilePanel extends UpgradePanel implements SnmpCallbackIf {
    SnmpKTable _table;
    JScrollPane _sp;
    int[] _deviceOid = MibNode.get("ciscoFlashDeviceName").getOid();
    int[] _partOid = MibNode.get("ciscoFlashPartitionName").getOid();
    // Partition size on switches without large flash support
    int[] _sizeOldOid = MibNode.get("ciscoFlashPartitionSize").getOid();
    // Partition size on switches with large flash support
    int[] _size4GOid = MibNode.get("ciscoFlashPartitionSizeExtended").getOid();
    // Partition free space on switches without large flash support
    int[] _freeOldOid = MibNode.get("ciscoFlashPartitionFreeSpace").getOid();
    // Partition free space on switches with large flash support
    int[] _free4GOid = MibNode.get("ciscoFlashPartitionFreeSpaceExtended").getOid();

    int[] _fnameOid = MibNode.get("ciscoFlashFileName").getOid();
    int[] _fsizeOid = MibNode.get("ciscoFlashFileSize").getOid();
    /**
     * doNext tests the status with startsWith("Ok"), so the text that checkSpace writes for the
     * passing case must keep that prefix.
     */
    static final String ACTIVE = "active", STANDBY = "standby", CHECK_MSG = "Checking size", 
	OK_MSG = "Ok", ERR_MSG = "No space";
    
    public FlashFilePanel(JFrame parent, UpgradeWizard wiz, Upgrade upgrade) {
	super("Step 3 of 4 - Check Flash Free Space", "The table below shows the active (and standby, if applicable) bootflash "
	      + "space on each switch, and shows the status (whether there is enough space for the new images). "
	      + "If any switch has insufficient space, you cannot proceed. Free space by clicking the edit button (...), or deselect "
	      + "the switch by going back to the first screen and unchecking the checkbox.", parent, wiz, upgrade);
        // The column order matches row array slots 0 to 6, which setVisible, doNext, callback and
        // checkSpace index directly.
        String[] cols = {"Edit", "Switch", "Supervisor", "Size (MB)", "Free (MB)", "Required (MB)", "Status"};
	boolean[] attrs = {false, false, false, false, false, false, false};
	_table =  buildTable(cols, attrs, new Array());
        setAllowedAddRemoveColumn(_table,false);
	_table.addMouseListener(new TableMouseListener());
	_table.setRowSelectionAllowed(true);
	TableColumnModel cm = _table.getColumnModel(); 
	cm.setColumnSelectionAllowed(true);
	// Column 0 holds a FileManager per row, and this renderer draws it as a narrow "..." button
	// instead of the object's text.
	TableButtonRenderer brndr = new TableButtonRenderer();
	brndr.setHorizontalAlignment(JButton.CENTER);
	brndr.setToolTipText("Click to edit/view flash files");
	cm.getColumn(0).setCellRenderer(brndr);
	cm.getColumn(0).setMaxWidth(30);
	_sp  = new JScrollPane(_table);
	_sp.setPreferredSize(_table.calcPreferredSize());
	JPanel panel = new JPanel(new BorderLayout());
	panel.add("Center", _sp);
	add(panel);
    }
    
    /**
     * Closes the flash dialog held in slot 0 of every current row.
     */
    public void dispose() {
	Array data = getData(_table);
	for (int i=0; i<data.size(); ++i) {
	    Object [] row = (Object[]) data.elementAt(i);
	    ((FileManager) row[0]).dispose();
	}
    }
    
    public void setVisible(boolean isShow) {
	try {
	    if (isShow) {
		// for each switch on each supervisor, check that there is enough space for the required amount
		Switch [] sws = getSwitches();
		Array data = getData(_table);
		// Clearing the shared row array discards rows from an earlier showing, so each showing
		// queries all switches from scratch.
		data.clear();
		for (int i=0; i<sws.length; ++i) {
		    Switch sw = sws[i];
		    FileManager fMgr = new FileManager(_parent, sw, ACTIVE, _upgrade._upgradeLogger);
		    int required = getRequired(sw);
		    // Row layout is dialog, switch, supervisor, size MB, free MB, required MB, status and
		    // one unused slot; size and free stay null until a reply arrives.
		    Object[] row = {fMgr, sw, ACTIVE, null, null, new Integer(required), CHECK_MSG, null};
		    data. addElement(row);
		    // A standby row is added only when the switch is hot standby and isOlderThan12 is
		    // false, but fetchPartitionInfo asks for standby values whenever the switch is hot
		    // standby.
		    if (sw.isHotStandby() && !isOlderThan12(sw)) {
			fMgr = new FileManager(_parent, sw, STANDBY, _upgrade._upgradeLogger);
			row = new Object[] {fMgr, sw, STANDBY, null, null, new Integer(required), CHECK_MSG, null};
			data.addElement(row);
		    }
		    // The request is asynchronous, so the status stays "Checking size" until callback
		    // handles the reply.
		    fetchPartitionInfo(sw);
		}
		getModel(_table).fireTableDataChanged();
		_sp.setPreferredSize(_table.calcPreferredSize());
	    }
	} catch (SnmpException se) {
	    _upgrade._upgradeLogger.error("FlashFilePanel: " + se);
	    if (SnmpSession.isTrace()) 
		DefaultLogger._ExLogger.warn("FlashFilePanel " + se.getMessage(), se);
	}
        super.setVisible(isShow);
    }
    
    public void doPrevious() {
	showImagePanel();
    }
    
    boolean okRow(JTable table, int rowIndex) {
	return rowIndex >= 0 && rowIndex < table.getModel().getRowCount();
    }

    public void doNext() {
	Array data = getData(_table);
	boolean allOk = true;
	for (int i=0; i<data.size(); ++i) {
	    Object [] row = (Object[]) data.elementAt(i);
	    // Any status other than Ok blocks the next step, including timeouts, SNMP errors and rows
	    // still waiting on a reply.
	    allOk = allOk && ((String) row[6]).startsWith("Ok");
	}
	if (!allOk) {
	    error("Please make sure all switches have space");
	    return;
	}
	showAttrPanel();
    }
    
    /**
     * Uses the first image spec whose model matches the switch's bare model; with no match it
     * returns 0, so any nonzero free space passes.
     */
    int getRequired(Switch sw) {
	ImageSpec [] specs = getImages();
	String model = getBareModel(sw);
	for (int i=0; i<specs.length; ++i) {
	    if (sameImage(model, specs[i].getModel())) {
		return specs[i].getRequiredSpace();
	    }
	}	
	return 0;
    }
    
    void fetchPartitionInfo(Switch sw) {
	try {
	    VarBindList vbl = new VarBindList();
	    int[] index = {1, 1};
	    // Switches at version 4.1(3) or later are read through the extended size and free columns;
	    // older ones use the plain columns.
	    boolean _is4GFlashSupport = sw.isVersionGreaterThanEqual("4.1(3)");
	    int[] sizeOid = (_is4GFlashSupport) ? _size4GOid : _sizeOldOid;
	    int[] freeOid = (_is4GFlashSupport) ? _free4GOid : _freeOldOid;
	    vbl.add(new SnmpVarBind(new SnmpOID(sizeOid, index)));
	    vbl.add(new SnmpVarBind(new SnmpOID(freeOid, index)));
	    // The varbind order is active size, active free, then standby size and standby free;
	    // callback reads the values by these positions 0 to 3.
	    if (sw.isHotStandby()) {
		index[1] = 2;
		vbl.add(new SnmpVarBind(new SnmpOID(sizeOid, index)));
		vbl.add(new SnmpVarBind(new SnmpOID(freeOid, index)));
	    }
	    // SNMP GetRequest
	    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
	    pdu.setLogger(this._upgrade._upgradeLogger);
	    // The reply comes back through callback on this panel.
	    sw.getPeer().send(pdu, this);
	} catch (SnmpException ex) {
	    _upgrade._upgradeLogger.error("FlashFilePanel: " + ex);
	    Array data = getData(_table);
	    // If sending fails, every row of this switch shows the error, because no reply will arrive
	    // to update it.
	    for (int i=0; i<data.size(); ++i) {
		Object [] row = (Object[]) data.elementAt(i);
		if (row[1] == sw)
		    row[6] = "SNMP Error: " + ex.getMessage();
	    }
	    getModel(_table).fireTableDataChanged();
	}
    }
    
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
	// The reply is matched to its switch by source address, and then to that switch's rows by
	// identity of the switch object in column 1.
	Switch sw = ClientController.findFabricSwitchByIpAddress(pdu.getAddress());
	Array data = getData(_table);
	Object[] row1 = null, row2 = null;
	for (int i=0; i<data.size(); ++i) {
	    if (sw == (Switch) getModel(_table).getValueAt(i, _table.convertColumnIndexToView(1))) {
		if (row1 == null)
		    row1 = (Object[]) data.elementAt(i);
		else
		    row2 = (Object[]) data.elementAt(i);
	    }
	}
	// A reply for a switch with no rows, such as one cleared by a new showing, is dropped.
	if (row1 == null) {
	    return;
	}
	// Ensures row1 is the active row: if the first match was the standby row, the two are swapped.
	if (!ACTIVE.equals((String) row1[2])) {
	    Object [] tmp = row1;
	    row1 = row2;
	    row2 = tmp;
	}
	// Both rows come from the same switch, so the active row's required value also serves the
	// standby row.
	int required = ((Integer) row1[5]).intValue();
	if (timedOut) {
	    row1[6] = "SNMP Timeout";
	    if (row2 != null)
		row2[6] = "SNMP Timeout";
	} else if (pdu.getError() != 0) {
	    row1[6] = SnmpException.toError(pdu.getError());
	    if (row2 != null)
		row2[6] = SnmpException.toError(pdu.getError());
	} else {
	    VarBindList vbl = pdu.getVariables();
	    checkSpace(row1, vbl.longValue(0), vbl.longValue(1), required);
	    // The standby row is filled only when it exists and the reply carried all four values.
	    if (row2 != null && vbl.size() == 4)
		checkSpace(row2, vbl.longValue(2), vbl.longValue(3), required);
	}
	getModel(_table).fireTableDataChanged();
	_sp.setPreferredSize(_table.calcPreferredSize());
    }
    
    /**
     * A size of zero is reported as unreadable. Otherwise bytes become MB by integer division, for
     * example 2147483648 becomes 2048. Free space must be strictly greater than required, so 150
     * free against 150 required gives "No space".
     */
    void checkSpace(Object[] row, long size, long free, int required) {
	if (size == 0) {
	    row[6] = "Cant read device";
	    return;
	}
	size = size / 1048576L;
	free = free / 1048576L;
	row[3] = new Long(size);
	row[4] = new Long(free);
	if (free > required)
	    row[6] = "Ok";
	else
	    row[6] = "No space";
    }
    
    /**
     * One flash file dialog per supervisor row. The last two constructor flags are true when the
     * version string compares at or after "6.2(1)" as a plain string.
     */
    class FileManager extends FlashFileDialog {
	Switch _sw;
	FileManager(JFrame parent, Switch sw, String isActive, Logger log) throws SnmpException {
	    super(sw.getPeer(), parent, isActive, FlashFilePanel.this._upgrade._upgradeLogger, 
		  (sw.getVersion().compareTo("6.2(1)")>=0), 
		  (sw.getVersion().compareTo("6.2(1)") >= 0));
	    _sw = sw;
	    setShowOKButton(false);
	    setTitle("Flash Files - "+sw+" (Upgrade Wizard)");
	    setLogger(log);
	}
	
	public void setVisible(boolean isShow) {
	    _upgrade._upgradeLogger.debug("FlashFilePanel:FilaManager isShow = "+isShow);
	    // Hiding the dialog queries the switch again, so both of its rows refresh after files are
	    // deleted.
	    if (!isShow)
		fetchPartitionInfo(_sw);
	    super.setVisible(isShow);
	}	
    }
    
    /**
     * A click in column 0 opens that row's flash file dialog; clicks in other columns are ignored.
     */
    class TableMouseListener extends MouseInputAdapter {
	public void mouseClicked(MouseEvent e) {
	    Point p = e.getPoint();
	    SnmpKTable t = (SnmpKTable) e.getSource();
	    int row = t.rowAtPoint(p);
	    int col = t.columnAtPoint(p);
	    if (col == 0) {
		Object obj = getModel(_table).getValueAt(row, _table.convertColumnIndexToView(0));
		((FileManager)obj).setVisible(true);
	    }	
	}
    }
    
    /**
     * The fonts are read once from the look-and-feel table font when the class loads; the bold one
     * is used for the "..." button text.
     */
    static Font _NormalFont = ((Font)(UIManager.getDefaults().get("Table.font")));
    static Font _BoldFont = new Font(_NormalFont.getName(), Font.BOLD, _NormalFont.getSize());
    class TableButtonRenderer extends BorderCellRenderer {
	/**
	 * A null cell stays blank; any other value is drawn as a raised button labelled "...".
	 */
	protected void setValue(Object value) {
	    if (value != null) {
		setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		setFont(_BoldFont);
		super.setValue("...");
	    } else
		setText("");
	}
    }
}
