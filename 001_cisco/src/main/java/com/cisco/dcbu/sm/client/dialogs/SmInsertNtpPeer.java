package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** A dialog that is used to enter information for inserting 
 *  a new entry in cNtpPeersTable for MDS.
 */
public class  SmInsertNtpPeer extends SmInsertIpAddressIn {
    private static final int INDEX = 0;
    private static final int ADDR = 1;
    private static final int MODE = 3;
    private static final int PREFERRED = 4;
    private static final int NAME = 5;
    /**
     * Resolved once when the class loads. getInsertPDU moves the address value onto this column
     * for newer switches.
     */
    private static final int[] _cntpPeersPeerNameOid = MibNode.get("cntpPeersPeerName").getOid();

    /** Constructor.
     *  @param peers Selected switches for this action
     *  @param parent The main insert dialog
     *  @param table The host table model
     */
    public SmInsertNtpPeer(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
	// _addrTypeIndex is looked up from _addrTypeVar, so it must be set after _addrTypeVar.
	_supportedAddrType = 0;
        _addrIndex = getVarIndex("cntpPeersPeerAddress");
        _addrTypeVar = "cntpPeersPeerType";
        _addrTypeIndex = getVarIndex(_addrTypeVar);
    }

    protected void build() throws Exception {
	super.build();
	_labels[NAME].setVisible(false);
	_values[NAME].setVisible(false);
	// The name field is hidden and disabled, but it still sits last in the varbind list.
	// getInsertPDU drops it for old switches.
	_values[NAME].setEnabled(false);
    }

    protected void insertAction() throws Exception {
	super.insertAction();
	// The Id advances only after super.insertAction returns without throwing. Non-numeric Id text
	// throws NumberFormatException.
	int nextIndex = Integer.parseInt(getComponentText(INDEX)) + 1;
	setComponentText(INDEX, Integer.toString(nextIndex));
    }

    protected JLabel createFormLabel(String mibVar, int index) {
 	if (index == INDEX) {
	    return new JLabel("Id:", SwingConstants.RIGHT);
	} else if (index == ADDR) {
	    return new JLabel("Name or IP Address:", SwingConstants.RIGHT);
	} else {
	    return super.createFormLabel(mibVar, index);
	}
    }

    protected SnmpVar getDnsAddress(String addr)
	throws NumberFormatException, Exception {
	SnmpVar var;
	// switches at or below 2.0(0) do not allow peers with DNS address type 
	SnmpPeer[] peers = getSwVersionSupportedLessThanEqual("2.0(0)");
	if(peers.length != 0)
	{
	    StringBuffer buf = new StringBuffer();
	    buf.append("The following Switches does not support DNS address type.\n Please unselected them from the Switches list:\n");
	    for (int i=0; i<peers.length; i++) {
		buf.append(peers[i]);
		buf.append("\n");
	    }
	    throw new Exception(buf.toString());
	} 
        else {
	    var = super.getDnsAddress(addr);
	}
	return var;
    }



    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) 
	throws Exception {
	Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
	
	boolean isVer20Below = sw.isVersionLessThan("2.0(0)");

	VarBindList newVbl = new VarBindList();
	// Work on a copy of the varbind list.
	newVbl.copy(vbl, 0, vbl.size());
	SnmpVarBind vbAdr = newVbl.get(ADDR);
	// The raw address bytes come from the original list, not from the copy.
	byte[] b = vbl.byteValue(ADDR);

	if(isVer20Below) {
	    // Older switches take an IP address only
	    newVbl.set(ADDR, new SnmpVarBind(vbAdr.getOid(), new SnmpIpAddress(b)));
	    // and no name varbind, so drop the last one
	    newVbl.remove(newVbl.size()-1);
	}  
	else {
	    // Newer switches get the value under cntpPeersPeerName with the same row index, so the
	    // address varbind is replaced rather than kept.
	    newVbl.set(ADDR, new SnmpVarBind(new SnmpOID(_cntpPeersPeerNameOid, vbAdr.getIndex()), vbAdr.getVar()));
	}

        // -93 (0xA3) is the SNMP set request PDU type
        return new SnmpPDU(SnmpPDU.SET_REQ_MSG, newVbl);
    }          
}
