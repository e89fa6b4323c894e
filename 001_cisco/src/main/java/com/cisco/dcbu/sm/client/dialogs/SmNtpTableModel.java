package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * SmNtpTableModel is an extended class of SmIpAddressInTableModel. Its
 * primary function is to place data in its proper place within the
 * table. Please review SmIpAddressInTableModel to review this functionality.
 *
 */
public class SmNtpTableModel extends SmIpAddressInTableModel
{
    private static final int ADDR_COL = 2; // Index of the address column

    private static final int MODE_COL = 4; // Index of the mode column

    // Index of the preferred column
    private static final int PREFERRED_COL = 5;

    // Index of the name column
    private static final int NAME_COL = 6;

    public SmNtpTableModel()
    {
        super();

        _addrVar = "cntpPeersPeerName";
        _addrTypeVar = "cntpPeersPeerType";
    }

    @Override
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object[] cols = super.addElement(vbl, node, index);

        // A null result from the base class means no row, and it is passed back unchanged.
        if (cols == null)
            return cols;

        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        // On 2.0(0) or later the address column shows the peer name column's value.
        if (sw.isVersionGreaterThanEqual("2.0(0)"))
            cols[ADDR_COL] = cols[NAME_COL];

        return cols;
    }

    @Override
    String getAddrValue(int addrType, SnmpVar addrVar, VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        // Switches older than 2.0(0) get an empty address value.
        if (sw.isVersionGreaterThanEqual("2.0(0)"))
            return super.getAddrValue(addrType, addrVar, vbl, node, index);
        else
            return "";
    }

    @Override
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index) throws Exception
    {
        // On 2.0(0) or later, an address edit is written to _addrVar (cntpPeersPeerName) at the
        // row index instead of the changed cell's own OID. Older switches and other columns use
        // the cell's OID.
        if (cell._col == ADDR_COL)
        {
            SnmpPeer node = getRowPeer(cell._row);
            Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
            if (sw.isVersionGreaterThanEqual("2.0(0)"))
                return super.processChangedCell(cell, pdu, new SnmpOID(MibNode.get(_addrVar).getOid(), index), index);
        }

        return super.processChangedCell(cell, pdu, changedCellOid, index);
    }
}
