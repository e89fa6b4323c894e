/*
 * Shows flash partitions for the selected flash device, limited to devices whose names start with
 * slot0 or usb and to partitions on the matching supervisor. get decides from the parent Card_1's
 * _activeSup, set by EditChassisForm.preGet, whether the selection sits on the active or standby
 * supervisor. It then rebuilds a map from flash device index to name and fetches the table only
 * when the map is not empty. isSkip drops rows for unmapped devices or the other supervisor, and
 * buildRow replaces the device index with its name.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_1;
import com.cisco.dcbu.dmdb.andiamo.elements.Pcmcia;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Cursor;
import java.util.HashMap;

//------------------------------------------------------------------------
// EditPcmciaTable
//------------------------------------------------------------------------
public class EditPcmciaTable extends EditTable {

    /**
     * Flash device index to name, filled by getFlashDevices and read by isSkip and buildRow.
     */
    HashMap _flashDeviceHash;
    /**
     * -1 until a selection is seen, then ON_ACTIVE or ON_STANDBY; it filters partitions by the
     * "sup-local" prefix.
     */
    int _activeSupFlag;
    final static int ON_ACTIVE = 1;
    final static int ON_STANDBY = 2;

//------------------------------------------------------------------------
// EditPcmciaTable
//------------------------------------------------------------------------
    public EditPcmciaTable ( String[] vars ) {
        super (vars);
        _flashDeviceHash = new HashMap();
        _activeSupFlag = -1;
    }


    protected int[] getIndex () {
        return new int[]{0};
    }
 
    protected int[] getMultipleIndex (int row) {
        return new int[]{0};
    }

    private void getFlashDevices() throws SnmpException {
        SnmpPDU resp;
        VarBindList vbl;
        vbl = new VarBindList(2);
        vbl.add (new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid())));

        // One getBulk over ciscoFlashDeviceName; each name's device index is the last element of
        // its OID.
        resp = SnmpFetch.getBulk(getPeer(), vbl, 0);
        vbl = resp.getVariables();

        if (vbl.size() == 0) return;

        for (int i = 0; i < vbl.size(); i++) {
                int[] oid = vbl.get(i).getOid().getValue();
                String name = vbl.stringValue(i);
                if (name.startsWith("slot0") ||
                    name.startsWith("usb")) {
                    _flashDeviceHash.put(new Integer(oid[oid.length - 1]), name);
                }
        }
    }

    protected void preGetMultiple(int row) {
        PhysicalElement[] selected = DeviceManager.getInstance().getView().getSelected();
	if (row < selected.length) {
	    if ((selected[row] instanceof Pcmcia)) {
		 _activeSupFlag = ((Card_1)selected[row].getParent())._activeSup == -1 ? ON_STANDBY : ON_ACTIVE;
	    }
	}
    }


    protected void get() {
        PhysicalElement[] selected = DeviceManager.getInstance().getView().getSelected();
	if (selected.length != 0 && ((selected[0] instanceof Pcmcia))) {
	    int activeSupFlag = ((Card_1)selected[0].getParent())._activeSup == -1 ? ON_STANDBY : ON_ACTIVE;
	    // A new supervisor choice is taken only when the 'R' button is enabled or none was set
	    // yet; otherwise a differing selection gets a wait message and the call returns without
	    // fetching.
	    if (getButton('R').isEnabled() || _activeSupFlag == -1) {
		_activeSupFlag = activeSupFlag;
	    } else {
		if (activeSupFlag != _activeSupFlag)
		    Util.errorMessage(getParent(), "Please wait until current table is complete.");
		return;
	    }
	    _flashDeviceHash = new HashMap();
	    try {
		getFlashDevices();
	    } catch (SnmpException  ex) {
		// A failure reports "timeout at 0 rows" or "error at 0 rows" depending on the message text
		// and stops without fetching the table.
		boolean timedOut = (ex.getMessage().indexOf("timeout") != -1) ;
		String errMsg = (timedOut ? "timeout at " : "error at ");
		setErrorStatus(((errMsg + 0 + " rows")));
		_parent.setCursor(Cursor.getDefaultCursor());
		updateTableLater();
		return;
	    }
 
	    if (_flashDeviceHash.size() == 0) {
		return;
	    }
	    super.get ();
	}
    }

    protected boolean isSkip(SnmpPDU pdu) {
        VarBindList vbl = pdu.getVariables();
        int[] oid = vbl.get(0).getOid().getValue();
        int idx = oid[oid.length - 2];             // ciscoFlashPartition oid has two indexes
        String partitionName = vbl.stringValue(0);
	boolean isOnRightSupervisor = true;
	if (_activeSupFlag != -1) {
	    // Partitions starting with "sup-local" belong to the active supervisor and all others to
	    // the standby; with no flag yet, every partition passes.
	    isOnRightSupervisor = (partitionName.startsWith("sup-local") &&
		_activeSupFlag == ON_ACTIVE) || (!partitionName.startsWith("sup-local") &&
		_activeSupFlag == ON_STANDBY);
	}
        return _flashDeviceHash.get(new Integer(idx)) == null || !isOnRightSupervisor;
    }

    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        VarBindList vbl = pdu.getVariables();
        String partitionName = vbl.stringValue(0);
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        // replace the flash device index in the first column by its name
        row[0] = (row[0] instanceof SnmpOID) ? _flashDeviceHash.get(((SnmpOID)row[0]).getValue()[0]) : row[0] ;
        // The standby's partitions are labelled "sup-standby" in column 1 instead.
        if (partitionName != null && partitionName.equals("sup-remote")) {
            row[1] = "sup-standby";
        }
        return row;
    }

}
