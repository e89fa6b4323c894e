/*
 * Shows iSCSI initiator rows and fills one extra column from a second table. addElement records
 * each row whose address-list index is nonzero, keyed by peer and that index. getTableVars then
 * bulk-fetches the fcAddress column through the inherited getExtraTableData. The callback sends
 * fcAddress replies to processExtraTableData, which appends them to the matching row, and hands
 * every other reply to the base class. The fetch waits on the shared outstanding counter, and the
 * callback counts it down and wakes the waiter at zero.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.UIControls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

public class SmIscsiInitiatorTableModel
   extends SmIscsiTableModel
   implements ActionListener
   {

    static final int[] _fcAddressOid = MibNode.get("fcAddress").getOid();
    final String[] _fcAddress = { "fcAddress" };
    /**
     * Varbind positions within a row, which become column positions once _offset is added;
     * position 6 is skipped, so ADDRLISTINDEX_MIB is 7.
     */
    static final int VSAN2K_MIB = 1;
    static final int DYNAMIC_MIB = VSAN2K_MIB + 1;
    static final int NODE_PERSISTENT_MIB = DYNAMIC_MIB + 1;
    static final int NODE_SYSTEMASSIGNED_FCADR_MIB = NODE_PERSISTENT_MIB + 1;
    static final int NODE_FC_ADDR_MIB = NODE_SYSTEMASSIGNED_FCADR_MIB + 1;
    static final int ADDRLISTINDEX_MIB = NODE_FC_ADDR_MIB + 2;
    /**
     * Maps each peer to a map from Integer address-list index to row array; it is cleared on each
     * refresh and filled by addElement.
     */
    HashMap _peer2FCAddrListIndex = new HashMap();

    private static final String[] Wizard_BUTTON = new String[] {
        "icons/iSCSI_Toolbar.gif", "Wizard...", 
        "iscsiwizard",
        };
    static final int[] _iscsi2FcNodeVsanList2kOid = 
		MibNode.get("iscsi2FcNodeVsanList2k").getOid();

    /**
     * Adds a Wizard toolbar button at position 3 of the shared data view, with this model as its
     * listener.
     */
    public SmIscsiInitiatorTableModel() {
       DataView dv = BrowserFrame.getDataView();

       dv.insertButton(3, new String[][] { Wizard_BUTTON },
               new ActionListener[] { this });
	}
    /**
     * After the base build, the system-assigned FC address and FC address columns are made
     * read-only, both shifted by _offset like every other column access here.
     */
    public void build(String[] Mibs, String[] titles, int numKeys) {
        super.build(Mibs, titles, numKeys);
	 boolean[] editable = getEditable();
        editable[NODE_SYSTEMASSIGNED_FCADR_MIB + _offset] = false;
	 editable[NODE_FC_ADDR_MIB + _offset] = false;
        setEditable(editable);
     }

    // reinitialize
    public Array getTableVars(SnmpPeer peers[])
       throws SnmpException {
        // Clearing first keeps rows from an earlier refresh from receiving addresses; the extra
        // fetch runs only when some row has a nonzero index.
        _peer2FCAddrListIndex.clear();
        super.getTableVars(peers);

        if (_peer2FCAddrListIndex.size() != 0) {
            getExtraTableData(_peer2FCAddrListIndex, _fcAddress);
        }
        return _responseData;
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
			 boolean timedOut) {

	SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());

	if (!checkSnmpCallbackErr(peer, pdu, timedOut)) {
            if (pdu.getVariables().size() > 0) {
                SnmpOID target = pdu.getVariables().getVb(0).getOid();
                if (!target.startsWith(_fcAddressOid)) {
                    super.callback( session,reqid,pdu,timedOut);
		            return;
		        }
                // With a single column, processExtraTableData treats each varbind as its own group
                // and writes into column ADDRLISTINDEX_MIB.
                int[] mibColIndex = {ADDRLISTINDEX_MIB}; 
                processExtraTableData(peer,pdu.getVariables(), _fcAddressOid,
                                      _peer2FCAddrListIndex,mibColIndex);
            }
        }                      

        // Every reply counts down, including errors and timeouts, so the thread waiting in
        // getExtraTableData is always released at zero.
        _numOutstanding.decrement();

        // if we've got everything, update display
        if (_numOutstanding.get() <= 0) {
		  try {
			synchronized(_numOutstanding) {
           		_numOutstanding.notifyAll();
			}
		  } catch (IllegalMonitorStateException e) {
		  }
        }
            
        updateTableDisplay();
    }


    public synchronized Object[] addElement(VarBindList vbl, 
						   SnmpPeer peer, SnmpOID oid) {
        // The 2k VSAN list is read from varbind 1 and the 4k list from the last varbind, so the
        // row request must end with that column.
        SnmpString vsans2k = (SnmpString) vbl.getVb(VSAN2K_MIB).getVar();
	SnmpString vsans4k = 
		(SnmpString) vbl.getVb(vbl.size()-1).getVar();
	PortInterfaceUtil.getInstance(2).
		getVsan(vsans2k, vsans4k, true);

	Object[] data = super.addElement(vbl,peer,oid);
	if (data == null) {
	     return data;
	}

        // The cell starts as an empty buffer that fcAddress replies append to; a row with index 5
        // is stored under key 5 and collects each address whose OID index is 5. An index of 0 is
        // never requested, and the cell shows "autoAllocated" instead.
        data[ADDRLISTINDEX_MIB+_offset] = new StringBuffer();
        int addrListIndex = vbl.intValue(ADDRLISTINDEX_MIB);        
        if (addrListIndex != 0) {
            HashMap peer2Pdu = (HashMap)_peer2FCAddrListIndex.get(peer); 
            if (peer2Pdu == null) { 
                peer2Pdu = new HashMap(); 
                _peer2FCAddrListIndex.put(peer, peer2Pdu); 
            } 
            peer2Pdu.put(new Integer(addrListIndex), data);
        } else {
	   data[ADDRLISTINDEX_MIB+_offset] = "autoAllocated";
	}

        return data;
    }


    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu,
            SnmpOID changedCellOid, int[] chgCellIndices) throws Exception {
        SnmpVar chgCellVar =
        super.processChangedCell(cell, pdu,changedCellOid, chgCellIndices);

        // An edit to the 2k VSAN list also adds the matching 4k VSAN varbinds to the same PDU, and
        // the inherited _fragPduOnByte flag is set for it.
        if(changedCellOid.startsWith(_iscsi2FcNodeVsanList2kOid)) {
             // process 4k vsan changes
             PortInterfaceUtil pUtil = PortInterfaceUtil.getInstance(2);
             pUtil.addVsan4k2Pdu(pdu, changedCellOid, chgCellVar,
                     chgCellIndices);
            _fragPduOnByte = true;
        }
        return chgCellVar;
    }	

    protected String getVarString(int colId, SnmpVar var) {
	SnmpString sVar = (SnmpString) var;
	return SnmpString.toHexString( sVar.getValue() );
    }

    public boolean isCellActive(int row, int col) {

        // The system-assigned FC address column is never active, whatever the base class says.
        if (col == NODE_SYSTEMASSIGNED_FCADR_MIB + _offset) return false;


	return super.isCellActive(row,col);
    }


    /**
     * Wizard clicks are passed on to the shared UIControls handler.
     */
    public void actionPerformed(ActionEvent e) {
        UIControls uiControl = UIControls.getInstance();
        uiControl.actionPerformed(e);
    }
   }
