/*
 * Extends the IP interface model so that one column, ADDR_COL, shows an interface's address and
 * prefix length, read from rows indexed by ifIndex, address family, length and address bytes,
 * while the other columns stay indexed by ifIndex alone. buildGetTablePdu and buildGetVbl build
 * GETNEXT requests whose indices are shifted so each reply lands on the wanted row.
 * getCellDisplayString then checks that the ifIndex in each returned OID matches the row before
 * showing it. Edits to the address go through SharedUtil, and deletion is limited to VSAN-type
 * rows.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 *
 * TableModel for IP interface related tables.
 * 
 */
public class SmIpIfTableModel extends SmIpInterfaceTableModel {
    // Locations in the table
    static final int MTU_COL = 3;
    /**
     * Position in the row and in _mibNodes; getCellDisplayString and isCellActive treat this
     * column specially.
     */
    static final int CDP_COL = 9;
    /**
     * Position of the address column, both in the row and in _mibNodes, which is why buildGetVbl
     * and isSkip compare loop counters and varbind positions against it.
     */
    static final int ADDR_COL = 10;

    /**
     * Its length is where the index starts inside a returned address OID: ifIndex at that
     * position, then family, then length, then the address bytes.
     */
    static final int[] _ipPrefixOid = MibNode.get("ciiIPIfAddressPrefixLength").getOid();

    /**
     * Constructor
     * @param ifType one of {ALL_IF | PHYSICAL_IF | LOGICAL_IF | ETH_VSIF_IF | MGMT_IPFC_IF}
     */
    public SmIpIfTableModel(int ifType, boolean getIPS) {
        super(ifType, getIPS);
    }

    public void build(String[] mibVars, String[] prefixes, int offset) {
        super.build(mibVars, prefixes, offset);
        boolean[] isEditable = getEditable();
        // Only the address column is made editable; every other flag set by the superclass build
        // is kept as is.
        isEditable[ADDR_COL] = true;
        setEditable(isEditable);
    }

    protected SnmpPDU buildGetTablePdu(SnmpPeer node, int[] index) {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList( _mibNodes.length));

        for (int j = _offset; j < _mibNodes.length; j++) {
            if (j == ADDR_COL) {
                // The address column is asked for with only ifIndex+1 as suffix instead of the
                // full row index, because its rows carry a longer index that this table's index
                // does not contain.
                pdu.addNull(new SnmpOID( _mibNodes[j].getOid(), index[0] + 1));
            }
            else {
                pdu.addNull(new SnmpOID( _mibNodes[j].getOid(), index));
            }
        }

        return pdu;
    }

    public VarBindList buildGetVbl(VarBindList vbl, SnmpPeer node, int[] index) {
        int ifIndex = index[0];

        for (int i = _offset; i < _mibNodes.length; i++) {
            if (i != ADDR_COL) {
                // GETNEXT from ifIndex-1 returns the entry at ifIndex, if one exists. For ifIndex
                // 100 the request is column.99 and the reply is column.100.
                vbl.add(new SnmpVarBind(new SnmpOID( _mibNodes[i].getOid(), ifIndex - 1)));
            }
            else {
                // The address column asks for column.ifIndex itself. Its entries extend that
                // prefix, for example column.100.1.4.a.b.c.d, so GETNEXT returns the first address
                // of interface 100. If that interface has none, it returns a later interface's
                // address, which getCellDisplayString detects.
                vbl.add(new SnmpVarBind(new SnmpOID( _mibNodes[i].getOid(), ifIndex)));
            }
        }

        return vbl;
    }

    protected void fetchTableCols(SnmpFetch f, SnmpPeer peer, VarBindList vbl) throws SnmpException {
        // Fetches with GETNEXT and passes this model as the third argument, so replies come back
        // to it rather than through a plain GET.
        f.getNext(peer, vbl, this);
    }

    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var,
            int row, int col, SnmpOID index, int indexOfVbl) {
        int[] oid = vb.getOid().getValue();
        int rowIfindex = index.getValue()[0];

        if (col == CDP_COL) {
            // A GETNEXT that walked past this column, or past this interface, shows FALSE instead
            // of a neighbour's value.
            if ((SnmpOID.startsWith(oid, mibNode.getOid())) && (oid[oid.length - 1] == rowIfindex)) {
                return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
            }
            else {
                return Boolean.FALSE;
            }
        }
        else
        if (col == ADDR_COL) {
            // A NULL var, or an ifIndex in the reply that differs from the row's, means GETNEXT
            // went past this interface's addresses.
            if ((vb.getVar().getType() != SnmpVar.NULL) && (oid[_ipPrefixOid.length] == rowIfindex)) {
                if (oid[_ipPrefixOid.length + 1] == 1) { // ipv4.length == 4
                    SnmpOID ip = new SnmpOID(oid, oid.length - 4, 4);
                    return new SnmpString(ip.toString() + "/" + vb.getVar().toString());
                }
                else
                if (oid[_ipPrefixOid.length + 1] == 2) { // ipv6.length == 16
                    // The sub-id after the family is the address length, so the hex address starts
                    // two positions after the family.
                    return new SnmpString(SnmpIpAddress.toHexString(oid, _ipPrefixOid.length + 3, oid.length) + "/"
                            + vb.getVar().toString());
                }
                else {
                    // unknown address family!
                    return new SnmpString(""); 
                }
            }
            else {
                // no IP address for this interface
                return new SnmpString("n/a");
            }
        }

        return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
    }

    public boolean isCellEditable(int row, int col) {
        SnmpPeer peer = (SnmpPeer) getValueAt(row, 0);
        if (peer !=null) {
            ClientController controller = ClientController.getInstance();
            Switch sw =  controller.findFabricSwitchByIpAddress(peer.getAddress());
            // Switches where isN5K() is true have no editable cells at all in the
            // physical-interface model.
            if (sw.isN5K() && _ifType == PHYSICAL_IF) {
                return false;
            }
        }
        return super.isCellEditable(row, col);
    }

    public boolean isCellActive(int row, int col) {
        SnmpPeer peer = (SnmpPeer) getValueAt(row, 0);
        if (peer != null) {
            ClientController controller = ClientController.getInstance();
            Switch sw =  controller.findFabricSwitchByIpAddress(peer.getAddress());
            // Column 1 holds the row's index OID, and its first sub-id is the ifIndex passed to
            // the switch's getType.
            int[] index = ((SnmpOID) getValueAt(row, 1)).getValue();
            int indexType = sw.getType(index[0]);
            if (col == MTU_COL) {
               // MTU is active only in the physical-interface model, whatever the interface type.
               return _ifType == PHYSICAL_IF;
            }
            if (col == CDP_COL) {
               // CDP is active only for interface types 2, 26 and 5, as returned by the switch's
               // getType.
               return indexType == 2 || indexType == 26 ||
                                 indexType == 5;
            }
        }
        return super.isCellActive(row, col);
    }

    /**
     * If user changed one of IP address these are the oid value's of the cell
     * The index consists of the ifIndex + addressFamily + addressLength +  ip address bytes
     * The var is the StringValue
     */
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index)
            throws Exception {

        // Only cells under the prefix-length OID are handled here; all others go to the
        // superclass.
        if (!changedCellOid.startsWith(_ipPrefixOid)) {
            // not the IP address OIDS
            return super.processChangedCell(cell, pdu, changedCellOid, index);
        }

        int[] indexOid = ((SnmpOID) getValueAt(cell._row, 1 /* col index IF */)).getValue();
        // The ifIndex is read from the last sub-id of the row's column-1 index.
        int ifIndex = indexOid[indexOid.length - 1];

        SnmpVar changedCellVar = getChangedCell(cell._row, cell._col);
        String newIpAddress = ((SnmpString) changedCellVar).toString();

        if (newIpAddress.equals("")) {
            // Cleared input becomes "n/a", the same text shown for an interface with no address.
            newIpAddress = "n/a";
        }

        //get old ip address
        Object[] changed = (Object[]) getValueAt(cell._row, getHeaders().length);
        // The array at column position getHeaders().length holds the row's earlier values, and its
        // ADDR_COL entry gives the address being replaced.
        String oldIpAddress = ((SnmpString) changed[ADDR_COL])._value;

        // SharedUtil receives the same PDU twice and adds to it the varbinds that set the new
        // address in place of the old one.
        SharedUtil.getSetIpAddressPDU(pdu, pdu, ifIndex, newIpAddress, oldIpAddress);

        return changedCellVar;
    }

    protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb, int[] index, VarBindList vbl, int reqId) {

        int ifIndex = index[0];

        // oid of "ciiIPIfAddressPrefixLength"
        int[] addrId = vbl.getVb(ADDR_COL - _offset).getOid().getValue();

        // Ethernet-type interfaces are never skipped in the physical-interface model.
        if ((_ifType == PHYSICAL_IF)
            && ((IfIndexUtil.getType(ifIndex) == IfIndexUtil.ETH_TYPE) ||
                (IfIndexUtil.getType(ifIndex) == IfIndexUtil.NON_IPS_ETH_TYPE)))
            return false;

        if (_ifType == LOGICAL_IF) {

            if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE) {
               int ifType = vbl.intValue(vbl.size() - 1); // get IF type

               if (ifType == 56) {
                  // For an IPv4-shaped address OID (ifIndex, family, length, four address bytes),
                  // seven sub-ids from the end is the ifIndex position. It is overwritten with
                  // this row's ifIndex before the row is skipped.
                  addrId[addrId.length - 7] = ifIndex;

                  return true;
               }
            }
        }

        return super.isSkip(peer, req, firstVb, index, vbl, reqId);
    }

    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN) {
        Object[] row = (Object[]) getData().elementAt(rowN);
        SnmpPeer peer = (SnmpPeer) row[0];
        int ifIndex = getIndex(rowN)[0];
        // Management interfaces add no varbind, so the PDU comes back unchanged.
        if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.MGMT_TYPE) {
           return pdu;
        }
        int[] index = null;
        Switch sw =  ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        int processorId;
        int vsanId;
        // A VSAN interface on card 31 (card number + 1 == 32) uses the supervisor's processor, and
        // its VSAN id is taken as an offset from a fixed base. Other interfaces use their module's
        // processor, and the VSAN id is the low 12 bits (0–4095) of the ifIndex.
        if(IfIndexUtil.getType(ifIndex) == IfIndexUtil.VSAN_TYPE && (sw.ifIndex2Card(ifIndex) + 1 == 32)) {
            processorId = sw.getSupProcessorId();
            vsanId = getIndex(rowN)[0] - 150470656;
        } else {
            int module = sw.ifIndex2Card(ifIndex);
            processorId = sw.getModuleProcessorId(module);
            vsanId = ifIndex & 0xfff;
        }
        index = new int[] { processorId, 1, vsanId };
        // Sets the row-status entry indexed {processorId, 1, vsanId} to the delete value.
        pdu.addVar(new SnmpOID(getRowStatus(), index), new SnmpInt(getDeleteValue()));
        return pdu;
    }

    @Override
    public SnmpPDU buildGetPdu(SnmpPeer node, int[] index) {
       VarBindList vbl = buildGetVbl(node, index);
       // Sends the varbind list as GETNEXT, so indices shifted as in buildGetVbl land on the
       // wanted row.
       SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, vbl);
       return pdu;
    }

    @Override
    protected boolean enableDeleteButton(SnmpKTable table) {
       boolean en = super.enableDeleteButton(table);
       int[] sels = table.getSelectedRows();
       boolean vsanType = false;
       // Scans the selection until it finds one VSAN-type row. An empty selection disables the
       // button.
       for(int i=0; i<sels.length; i++) {
          int ifIndex = (getIndex(sels[i]))[0];

          if(IfIndexUtil.getType(ifIndex) == IfIndexUtil.VSAN_TYPE) {
             vsanType = true;
             break;
          }
       }
       return en && vsanType;
    }

    @Override
    protected boolean removeRow(int row) {
       int ifIndex = (getIndex(row))[0];
       // Only VSAN-type rows are removed from the model after a delete.
       return IfIndexUtil.getType(ifIndex) == IfIndexUtil.VSAN_TYPE;
    }
}
