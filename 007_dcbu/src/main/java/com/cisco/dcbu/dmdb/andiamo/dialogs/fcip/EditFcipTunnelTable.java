/*
 * Edits the FCIP tunnel table, adding three behaviours to the generic editable table. On releases
 * before 1.3, postProcessing fetches each entity's IP address and fills the Ethernet port column
 * with the interface name that getEthIpAddressHash maps that address to. delete keeps the shared
 * FICON port cache in step by unbinding deleted tunnels that had a FICON port. The inner model
 * returned by buildTableModel greys out dependent cells and wraps link ifIndex cells with FICON
 * information.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.InterfaceIndexWithFicon;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;

public class EditFcipTunnelTable extends EditTable {
    /**
     * Column positions in each row. BPORTKA depends on LOCALMODE, and SPECIALFRAMES_WWN and
     * SPECIALFRAMES_ID depend on SPECIALFRAMES_ENABLE.
     */
    final static int INTERFACE = 1;
    final static int ETHPORT = 2;
    final static int LOCALMODE = 3;
    final static int BPORTKA = 4;
    final static int SPECIALFRAMES_ENABLE = 7;
    final static int SPECIALFRAMES_WWN = 8;
    final static int SPECIALFRAMES_ID = 9;

    public EditFcipTunnelTable(String[] vars) {
	super(vars);
    }

    protected void postProcessing() throws SnmpException {
	// IP addresses are only resolved to Ethernet ports for releases before 1.3
	if(Discover.getSysVersionInterim().compareTo("1.3") >= 0) return;

	// Null when the device returns no interface addresses; every row then gets an empty port name.
	HashMap EthIpAddrHash = getEthIpAddressHash(getPeer());
	VarBindList vbl = new VarBindList();

	for (int i=0; i<_data.size(); i++) {
	    // Only the first index component selects the entity, so one GET carries one varbind per
	    // row, in row order.
	    int[] entity = new int[] { _tableModel.getIndex(i)[0] };
	    vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipEntityAddress").getOid(), entity), null));
	    _tableModel.setNoSuchInstance(i, ETHPORT, false);
	}
	SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
	// Response varbind i is written to row i, so this relies on the reply keeping the request
	// order.
	for (int i=0; i<resp.getVariables().size(); i++) {
	    // Map the entity's IP address to the name of its Ethernet interface.
            Object[] row = (Object[]) _data.elementAt(i);
            SnmpVarBind vb = resp.getVariables().get(i);
            // An SnmpNull value, a null hash or an address missing from the hash each give an
            // empty string; otherwise the mapped ifIndex becomes an interface name.
            row[2] = vb.getVar() instanceof SnmpNull ? "" : 
                     EthIpAddrHash == null || EthIpAddrHash.get(SnmpIpAddress.toString(((SnmpString) vb.getVar()).getValue())) == null ? "" : 
                     Discover.getRoot().ifIndexToName(((Integer) EthIpAddrHash.get(SnmpIpAddress.toString(((SnmpString) vb.getVar()).getValue()))).intValue());
	}
    }

    /**
     * Returns a map from address string to Integer ifIndex, built from one bulk request on
     * ciiIPIfAddressPrefixLength, or null if the reply holds no varbinds.
     */
    HashMap getEthIpAddressHash(SnmpPeer peer) throws SnmpException {
	VarBindList vbl = new VarBindList();
	int[] ciiIPIfAddressPrefixLength = MibNode.get("ciiIPIfAddressPrefixLength").getOid();
	int oidLen = ciiIPIfAddressPrefixLength.length;
	vbl.add(new SnmpVarBind(new SnmpOID(ciiIPIfAddressPrefixLength)));
	vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();
	if (vbl.size() == 0) return null;

	HashMap ethIpAddrHash = new HashMap();
	for (int i=0; i<vbl.size(); i++) {
	    // The component just after the column OID is the ifIndex; the address starts three
	    // components later and runs to the end of the OID.
	    int[] oid = vbl.get(i).getOid().getValue();
	    if (IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.ETH_TYPE ||
		IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.PCHANNEL_TYPE)
		ethIpAddrHash.put(SnmpOID.toString(oid, oidLen+3, oid.length), new Integer(oid[oidLen]));
	}
	return ethIpAddrHash;
    }
	    
    /**
     * Builds a varbind from the column OID plus the row's index and inserts it at position curr;
     * the cell must hold an SnmpGauge or the cast throws.
     */
    void addVb(SnmpPDU pdu, int curr, int row, int col, int[] oid) {
	int[] index = _tableModel.getIndex(row);
	SnmpVarBind vb = new SnmpVarBind(new SnmpOID(oid, index),
					 (SnmpGauge) _tableModel.getValueAt(row, col));
	pdu.getVariables().add(curr, vb);
    }

    protected void delete() throws SnmpException {
	int[] selected = _table.getSelectedRows();
	Array deleteList = new Array();

	// FICON-bound tunnels are collected before super.delete, while the selected rows are still in
	// _data.
	for (int i=selected.length-1; i >= 0; i--) {
	    Object[] row = (Object[]) _data.elementAt(selected[i]);
	    int fcip = ((SnmpInt) row[1]).getValue();
	    if (FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(fcip) != -1) {
		deleteList.addElement(new Integer(fcip));
	    }

	}
	// If this throws, the cache below is left unchanged.
	super.delete();

	for (int i=0; i < deleteList.size(); i++) {
	    // -1 is the same value getFiconPort returns for an ifIndex with no FICON port.
	    FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(((Integer) deleteList.elementAt(i)).intValue(), -1);
	}
    }

    protected DmTableModel buildTableModel() {
	return new SnmpFcipTableModel();
    }


    // ----- SnmpFcipTableModel -----

    class SnmpFcipTableModel extends DmTableModel {

	// Dependent cells are active only while their enabling checkbox is set.
	public boolean isCellActive(int row, int col) {
	    // Rows at or beyond _data.size() skip these checks and defer to the base model; a null
	    // controlling value counts as unchecked.
	    if (row < EditFcipTunnelTable.this._data.size()) {
		Object o;
		switch (col) {
		case BPORTKA:
		    o = getValueAt(row, LOCALMODE);
		    return (o != null && ((Boolean) o).booleanValue());
		case SPECIALFRAMES_WWN:
		case SPECIALFRAMES_ID:
		    o = getValueAt(row, SPECIALFRAMES_ENABLE);
		    return (o != null && ((Boolean) o).booleanValue());
		}
	    }
	    return super.isCellActive(row, col);
	}
	
	public Object toCell(MibNode mibNode, SnmpVar v, String var, int row) {
	    if (var.equals("cfmFcipLinkIfIndex")) {
		try {
		    return new InterfaceIndexWithFicon((SnmpInt) v, getIfIndexIf(0), EditFcipTunnelTable.this.getPeer());
		} catch (SnmpException ex) {
		    // A failed FICON lookup leaves this cell null instead of aborting the table load.
		    return null;
		}
	    } else {
		return super.toCell(mibNode, v, var, row);
	    }
	}
    }


 
}
