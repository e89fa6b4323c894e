/*
 * Lists the flash partitions of PCMCIA, compact flash and USB devices for the selected element,
 * limited to the supervisor that holds it. get first walks ciscoFlashDeviceName into
 * _flashDeviceHash and keeps only devices whose names start with slot0 or usb. It then hands off
 * to the inherited table fetch. isSkip drops each row whose device index is missing from that map
 * or whose partition name does not match _activeSupFlag. buildRow swaps the row's index for the
 * device name.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_1;
import com.cisco.dcbu.dmdb.andiamo.elements.FlashDev;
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

/**
 * Pcmcia/Compact Flash/Usb.
 *
 */

public class EditPcmciaTable extends EditTable {

    /**
     * Keyed by the last OID component of each kept ciscoFlashDeviceName entry, which is the device
     * index. It is replaced with a new map on each get.
     */
    HashMap _flashDeviceHash = new HashMap();
    
    /**
     * flag for active supervisor
     */
    int _activeSupFlag = -1;
    /**
     * A value of -1 turns off the supervisor filter. ON_ACTIVE is chosen when the parent card's
     * _activeSup is not -1, and ON_STANDBY when it is.
     */
    static final int ON_ACTIVE = 1;
    static final int ON_STANDBY = 2;

    public EditPcmciaTable(String vars[]) {
        super(vars);
    }
       
    /**
     * Get index.
     * @return index
     */
    protected int[] getIndex() {
        return new int[]{0};
    }

    /**
     * Get index.
     * @return index
     */
    protected int[] getMultipleIndex(int row) {
       return new int[]{0};
    }

    private void getFlashDevices() throws SnmpException {
        VarBindList vbl = new VarBindList(2);
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid())));
        SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl, 0);
        vbl = resp.getVariables();
         
        if ( vbl.size() == 0 ) return;
        for ( int i=0; i<vbl.size(); i++ ) {
            int[] oid = vbl.get(i).getOid().getValue();
            String name = vbl.stringValue(i);
            if ( (name.startsWith("slot0")) || (name.startsWith("usb")) ) {
                _flashDeviceHash.put(new Integer(oid[oid.length-1]), name);   
            }
        }
    }
    
    protected void preGetMultiple(int row) {
    	PhysicalElement selected[] = DeviceManager.getInstance().getView().getSelected();
    	
    	if (row < selected.length) {
    		if (selected[row] instanceof Pcmcia || selected[row] instanceof FlashDev) {
    			_activeSupFlag = -1;
    			if (selected[row].getParent() instanceof Card_1) {
    				_activeSupFlag = ((Card_1)selected[row].getParent())._activeSup == -1 ? ON_STANDBY : ON_ACTIVE;
    			}
    		}
    	}
    } 

    /**
     * Customized get method.
     */
    protected void get() {
    	PhysicalElement selected[] = DeviceManager.getInstance().getView().getSelected();
    	if (selected.length == 0 || 
    			!(selected[0] instanceof Pcmcia
				|| selected[0] instanceof FlashDev)) {
    		return;
    	}
    	
		int activeSupFlag = -1;
		if (selected[0].getParent() instanceof Card_1) {
			activeSupFlag = ((Card_1)selected[0].getParent())._activeSup == -1 ? ON_STANDBY : ON_ACTIVE;
		}
		
        // While the refresh button is disabled and a flag is already set, the new fetch is
        // refused. The message appears only when the new selection lies on the other supervisor.
        if ( !getButton('R').isEnabled() && _activeSupFlag != -1) { 
        	if (activeSupFlag != _activeSupFlag) {
        		Util.errorMessage(getParent(), "Please wait until current table is complete.");
        	}
        	
            return;
        }
        
        _activeSupFlag = activeSupFlag;
        
        // Cleared before the walk so that devices from an earlier fetch cannot let rows through
        // isSkip.
        _flashDeviceHash = new HashMap();
        try {
            getFlashDevices();           
        } catch ( SnmpException ex) {
            // Reports zero rows, then restores the cursor, clears _refreshing and redraws, so the
            // form is left idle.
            boolean timedOut = ex.getMessage().indexOf("timeout") != -1;
            String errMsg = timedOut ? "timeout at " : "error at ";
            setErrorStatus(errMsg+"0 rows");
            _parent.setCursor(Cursor.getDefaultCursor());
            _refreshing = false;
            updateTableLater();
            return;
        }
        // With no slot0 or usb device, every row would be skipped, so the inherited fetch is not
        // started.
        if ( _flashDeviceHash.size() == 0) return;
        
        super.get();
    }
    
    /**
     * Skip rows.
     */
    protected boolean isSkip(SnmpPDU pdu) {
        int[] oid = pdu.getVariables().get(0).getOid().getValue();
        // The second-to-last OID component is used as the device index, matching the keys of
        // _flashDeviceHash.
        int index = oid[oid.length-2];

        String partitionName = pdu.getVariables().stringValue(0);
        // ON_ACTIVE passes only partitions named sup-local..., ON_STANDBY passes only the others,
        // and -1 passes all.
        boolean ok = _activeSupFlag == -1 ? true : 
			(
				(partitionName.startsWith("sup-local") && _activeSupFlag == ON_ACTIVE)
				||
				(!partitionName.startsWith("sup-local") && _activeSupFlag == ON_STANDBY)
			);
        
        return _flashDeviceHash.get(new Integer(index)) == null || !ok;
    }

    /**
     * Build a row.
     * @param pdu snmp pdu
     * @param responseOid response oid
     * @param rowNo row no
     * @return row
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        String partitionName = pdu.getVariables().stringValue(0);
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        // The first index component is looked up in the map. For example, index 2 stored as usb1
        // shows usb1, while an index not in the map shows null.
        if (row[0] instanceof SnmpOID)
        	row[0] = _flashDeviceHash.get(((SnmpOID)row[0]).getValue()[0]);
        if (partitionName != null && partitionName.equals("sup-remote"))
            row[1] = "sup-standby";
        return row;
    }
}
