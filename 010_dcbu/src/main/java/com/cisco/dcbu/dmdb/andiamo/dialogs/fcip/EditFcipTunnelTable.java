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

/**
 * Prompt form to set or get table
 */
public class EditFcipTunnelTable extends EditTable
{
    static final int INTERFACE = 1;

    static final int ETHPORT = 2;

    boolean _isTunnelBase = false;

    /**
     * Constructor
     * @param vars String[] Mib Node Names
     */
    public EditFcipTunnelTable(String[] vars, boolean isTunnelBase)
    {
        super(vars);
        _isTunnelBase = isTunnelBase;
    }

    /**
     *  Override isAtEnd method to handle cfbFcipTunnelBase table.
     *  For it the walk ends on error 21 or when the oid leaves the first oid's subtree.
     */
    protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb, boolean isMultiple, SnmpPDU pdu)
    {
        if (_isTunnelBase)
        {
            if (vb.getError() == 21)
                return true;

            // Once the returned OID no longer starts with the first OID, the walk has left that
            // column's subtree, so it stops here.
            if (!SnmpOID.startsWith(firstOid, vb.getOid().getValue()))
                return true;

            return false;
        }
        else
            return super.isAtEnd(firstOid, vb, isMultiple, pdu);
    }
    
    /**
     *  Override isSkip to handle cfbFcipTunnelBase table.
     *  For it a row is skipped when the last oid component is not the wanted index.
     */
    protected boolean isSkip(SnmpPDU pdu, boolean isMultiple, int multipleIndexNo)
    {
        if (_isTunnelBase)
        {
            // Only the first varbind is checked, and only the last OID component is compared with
            // the first component of the wanted index.
            SnmpVarBind vb = pdu.getVariables().get(0);
            int[] oid = vb.getOid().getValue();
            if (isMultiple)
                return oid[oid.length-1] != getMultipleIndex(multipleIndexNo)[0];

            if (getIndex() != null)
                return oid[oid.length-1] != getIndex()[0];
        }
        return super.isSkip(pdu, isMultiple, multipleIndexNo);
    }

    /**
     * Fills column 2 of each row with the name of the Ethernet interface
     * that owns the entity address, at the end of the get().
     */
    protected void postProcessing() throws SnmpException
    {

        // cfmFcipEntityAddress table is missing in sdk1.3 image, we will not get this table if image is greater than 1.3
        if (Discover.getSysVersionInterim().compareTo("1.3") >= 0)
            return;
        
        // This is null when the device returns no address entries; column 2 is then "" for every
        // row.
        HashMap EthIpAddrHash = getEthIpAddressHash(getPeer());
        
        //Get Ethernet IpAddress
        VarBindList vbl = new VarBindList();
        for (int i = 0; i < _data.size(); i++)
        {
            // Only the first component of each row's index is used as the entity index.
            int[] entity = { _tableModel.getIndex(i)[0] };
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipEntityAddress").getOid(), entity), null));
            // Column 2 is filled below, so it is no longer marked as no-such-instance.
            _tableModel.setNoSuchInstance(i, 2, false);
        }
        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
        // This assumes the response varbinds come in the same order as the rows, one per row. Rows
        // past the end of the response are not updated.
        for (int i = 0; i < resp.getVariables().size(); i++)
        {
            Object[] row = (Object[]) _data.elementAt(i); // also row[0] is rowNumber
            SnmpVarBind vb = resp.getVariables().get(i);
            // The cell is "" when the agent returned SnmpNull, when there is no map, or when the
            // address belongs to no Ethernet interface.
            row[2] = vb.getVar() instanceof SnmpNull || EthIpAddrHash == null ? "" : (EthIpAddrHash.get(SnmpIpAddress
                    .toString(((SnmpString) vb.getVar()).getValue())) == null ? "" : Discover.getRoot().ifIndexToName(((Integer)EthIpAddrHash.get(SnmpIpAddress.toString(((SnmpString) vb.getVar()).getValue()))).intValue()));
        }
    }

    /**
     * Returns a hash map of the IP addresses configured on the Ethernet
     * interfaces of this device, and their IfIndex, or null if none are found.
     * The map is keyed by the IP Address;
     * the values in the map are integer values of the IfIndex corresponding
     * to that IP address
     */
    HashMap getEthIpAddressHash(SnmpPeer peer) throws SnmpException
    {
        VarBindList vbl = new VarBindList();
        int[] ciiIPIfAddressPrefixLength = MibNode.get("ciiIPIfAddressPrefixLength").getOid();
        int oidLen = ciiIPIfAddressPrefixLength.length;
        vbl.add(new SnmpVarBind(new SnmpOID(ciiIPIfAddressPrefixLength)));
        vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();

        // No address entries returned
        if (vbl.size() == 0)
            return null;
        
        HashMap ethIpAddrHash = new HashMap();
        for (int i = 0; i < vbl.size(); i++)
        {
            // oid[oidLen] is the ifIndex that follows the column OID. The key is built from
            // component oidLen+3 to the end. For example, with a 12-component column OID, the
            // ifIndex is component 12 and the key starts at component 15.
            int[] oid = vbl.get(i).getOid().getValue();
            //two kind of ethPort (2 ether and 4 ethPortChannel)
            if (IfIndexUtil.getType(oid[oidLen]) == 2 
                    || IfIndexUtil.getType(oid[oidLen]) == 4)
                ethIpAddrHash.put(SnmpOID.toString(oid, oidLen + 3, oid.length), new Integer(oid[oidLen]));
        }
        // This can be an empty map rather than null when entries exist but none are on an
        // interface of type 2 or 4.
        return ethIpAddrHash;
    }
    
    /** Adds a varbind to pdu by grabbing necessary stuff from tableModel */
    void addVb(SnmpPDU pdu, int curr, int row, int col, int[] oid)
    {
        int[] index = _tableModel.getIndex(row);
        // The cell value must be an SnmpGauge, or the cast throws ClassCastException. The varbind
        // is inserted at position curr, not appended.
        SnmpVarBind vb = new SnmpVarBind(new SnmpOID(oid, index),
                (SnmpGauge) (_tableModel.getValueAt(row, col)));
        pdu.getVariables().add(curr, vb);
    }

    protected void delete() throws SnmpException
    {
        // FICON-mapped interfaces are collected before super.delete() runs. Their cache entries
        // are reset only after it returns, so if it throws, the cache is left unchanged.
        int[] selected = _table.getSelectedRows();
        Array deleteList = new Array();
        for (int i = selected.length - 1; i >= 0; i--) {
            Object[] row = (Object[]) _data.elementAt(selected[i]); // also row[0] is rowNumber
            int fcip = ((SnmpInt) row[1]).getValue();
            if (FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(fcip) != -1) {
                deleteList.addElement(new Integer(fcip));
            }
        }
        super.delete();

        for (int i = 0; i < deleteList.size(); i++)
            FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort((Integer) deleteList.elementAt(i), -1);
    }

    protected DmTableModel buildTableModel()
    {
        return new SnmpFcipTableModel();
    }
    
    class SnmpFcipTableModel extends DmTableModel
    {
        public Object toCell(MibNode mibNode, SnmpVar v, String var, int row)
        {
            if (var.equals("cfmFcipLinkIfIndex")) {
                try {
                    // If the lookup fails, the cell is left null instead of propagating the
                    // exception.
                    return new InterfaceIndexWithFicon((SnmpInt) v, getIfIndexIf(0), EditFcipTunnelTable.this.getPeer());
                } catch (SnmpException ex) {
                    return null;
                }
            } else {
                return super.toCell(mibNode, v, var, row);
            }
        }
    }
}
