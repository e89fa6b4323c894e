/*
 * Shows the flash partitions of a selected PCMCIA or flash-device element, filtered to one
 * supervisor. get() first bulk-fetches ciscoFlashDeviceName and keeps names starting with "slot0"
 * or "usb" in _flashDeviceHash, keyed by the last OID sub-id. Only then does it run the base table
 * fetch. isSkip drops each response row whose device index is not in that map, or whose partition
 * name does not match the supervisor chosen in _activeSupFlag. buildRow replaces an OID in the
 * first column with the device name and relabels "sup-remote" partitions as "sup-standby".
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

public class EditPcmciaTable extends EditTable
{
    /**
     * Maps a device index (Integer) to its device name. get() replaces it on each call, and isSkip
     * and buildRow read it.
     */
    HashMap _flashDeviceHash = new HashMap();
    
    public EditPcmciaTable(String[] vars)
    {
        super(vars);
    }

    protected int[] getIndex()
    {
        int[] index = {0};
        return index;
    }
    
    protected int[] getMultipleIndex(int row)
    {
        int[] index = {0};
        return index;
    }
    
    /**
     * For example, a binding whose OID ends in .3 and whose value starts with "slot0" is stored
     * under key 3. Names not starting with "slot0" or "usb" are ignored.
     */
    private void getFlashDevices() throws SnmpException
    {
        VarBindList vbl = new VarBindList(2);
        
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ciscoFlashDeviceName").getOid())));
        SnmpPDU resp = SnmpFetch.getBulk(
                   getPeer(), vbl, 0);
        
        vbl = resp.getVariables();
        // An empty response leaves the map empty, so get() stops before the base fetch.
        if (vbl.size() == 0)
            return;
        for (int i = 0; i < vbl.size(); i++)
        {
            int[] oid = vbl.get(i).getOid().getValue();
            String name = vbl.stringValue(i);
            if (name.startsWith("slot0") || name.startsWith("usb"))
                _flashDeviceHash.put(new Integer(oid[oid.length - 1]), name);
        }
    }

    protected void preGetMultiple(int row)
    {
        PhysicalElement[] selected = DeviceManager.getInstance().getView().getSelected();
        // A row index beyond the selection leaves the flag unchanged.
        if (row >= selected.length)
            return;
        
        if (selected[row] instanceof Pcmcia || selected[row] instanceof FlashDev) 
        {
            // Resets to -1, which means no filtering, unless the parent is a Card_1. An _activeSup
            // of -1 gives ON_STANDBY; any other value gives ON_ACTIVE.
            _activeSupFlag = -1;
            if (selected[row].getParent() instanceof Card_1)
                _activeSupFlag = ((Card_1)selected[row].getParent())._activeSup == -1 ? ON_STANDBY : ON_ACTIVE;
        }
    }
    
    protected void get()
    {
        PhysicalElement[] selected = 
            DeviceManager.getInstance().getView().getSelected();
        if (selected.length == 0)
            return;
        
        if (selected[0] instanceof Pcmcia || selected[0] instanceof FlashDev) 
        {
            int activeSupFlag = -1;
            if (selected[0].getParent() instanceof Card_1)
                activeSupFlag = ((Card_1)selected[0].getParent())._activeSup == -1 ? ON_STANDBY : ON_ACTIVE;
            // When the 'R' button is disabled and a flag is already set, the call returns without
            // fetching. The wait message appears only if the new selection would switch
            // supervisor.
            if (!getButton('R').isEnabled() && _activeSupFlag != -1)
            {
                if (activeSupFlag != _activeSupFlag)
                    Util.errorMessage(getParent(), "Please wait until current table is complete.");
                return;
            }
            else
                _activeSupFlag = activeSupFlag;
            // A fresh map keeps devices from an earlier selection out of isSkip and buildRow.
            _flashDeviceHash = new HashMap();
            try
            {
                getFlashDevices();
            }
            catch(SnmpException ex)
            {
                // A message containing "timeout" yields "timeout at 0 rows"; any other gives
                // "error at 0 rows". The cursor, _refreshing and the table are then reset.
                boolean timedOut = ex.getMessage().indexOf("timeout") != -1;
                String errMsg = timedOut ? "timeout at " 
                                         : "error at ";
                setErrorStatus(errMsg + "0 rows");
                _parent.setCursor(Cursor.getDefaultCursor());
                _refreshing = false;
                updateTableLater();
                return;
            }
            if (_flashDeviceHash.size() == 0)
                return;
            super.get();
        }
    }

    protected boolean isSkip(SnmpPDU pdu)
    {
        // The second-to-last sub-id is the device index matched against the keys built in
        // getFlashDevices; for an OID ending .3.1 it is 3.
        int[] oid = pdu.getVariables().get(0).getOid().getValue();
        int index = oid[oid.length-2];
        String partitionName = pdu.getVariables().stringValue(0);
        // A flag of -1 accepts every partition. ON_ACTIVE keeps names starting with "sup-local",
        // and ON_STANDBY keeps all others.
        boolean match = _activeSupFlag == -1 ||
           (partitionName.startsWith("sup-local") && _activeSupFlag == ON_ACTIVE) || 
           (!partitionName.startsWith("sup-local") && _activeSupFlag == ON_STANDBY);
        return _flashDeviceHash.get(new Integer(index)) == null || !match;
    }

    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo)
    {
        String partitionName = pdu.getVariables().stringValue(0);
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        if (row[0] instanceof SnmpOID)
        {
            // The first sub-id is boxed to an Integer, so it matches the map keys.
            row[0] = _flashDeviceHash.get(((SnmpOID)row[0]).getValue()[0]);
        }
        if (partitionName != null && partitionName.equals("sup-remote"))
               row[1] = "sup-standby";
        return row;
    }

    /**
     * -1 means no supervisor filter; otherwise it holds ON_ACTIVE or ON_STANDBY.
     */
    int _activeSupFlag = -1;
    static final int ON_ACTIVE = 1;
    static final int ON_STANDBY = 2;
}
