/*
 * Backs an IVR topology table whose edited column is one of four topology MIB objects, chosen by
 * the mode passed to the constructor. Before edits are sent, buildSendPdus collects VSANs reported
 * missing for each changed cell and lets the user cancel. Each row added passes its 2k and 4k VSAN
 * strings to the PortInterfaceUtil instance for this model's key. Each changed cell under the
 * chosen OID gets its 4k part added to the same PDU and turns on byte fragmentation. Column 1 is
 * locked for switches below 1.3(0).
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

public class SmTopologyTableModel extends SmIvrEnabledTableModel {
    public final static int TOPOLOGY_MODE = 1;
    public final static int ACTIVE_TOPOLOGY_MODE = 2;
    public final static int SERVICE_GROUP_MODE = 3;
    public final static int FABRIC_ID_MODE = 4;

    static final int[] _civrTopologyConfigSwitchVsan2kConfTopoOid =
        MibNode.get("civrTopologyConfigSwitchVsan2k").getOid();
    static final int[] _civrATopologyConfigSwitchVsan2kActiveTopoOid =
        MibNode.get("civrTopologyActiveSwitchVsan2k").getOid();
    static final int[] _civrTopologyConfigSwitchVsan2kSrvGrpOid =
        MibNode.get("civrTopologyIvrSrvGrpVsan2k").getOid();
    static final int[] _civrTopologyConfigSwitchVsan2kFabricIDOid =
        MibNode.get("civrTopologyAfidConfSwitchVsan2k").getOid();

    /**
     * Key passed to PortInterfaceUtil.getInstance, not one of the mode constants above: 7 for both
     * topology modes, 9 for service groups, 10 for fabric IDs.
     */
    private int _mode;
    /**
     * OID prefix picked by the constructor; processChangedCell uses it to recognise cells that
     * need the 4k VSAN part added.
     */
    private int[] _civrTopologyConfigSwitchVsan2kOid;

    public SmTopologyTableModel(int mode)
    {
        // The default branch also handles TOPOLOGY_MODE and any unknown value, so those fall back
        // to the configured-topology OID.
        switch (mode)
        {
            case ACTIVE_TOPOLOGY_MODE:
                _civrTopologyConfigSwitchVsan2kOid = _civrATopologyConfigSwitchVsan2kActiveTopoOid;
                _mode = 7;
                break;
            default:
                _civrTopologyConfigSwitchVsan2kOid = _civrTopologyConfigSwitchVsan2kConfTopoOid;
                _mode = 7;
                break;
            case SERVICE_GROUP_MODE:
                _civrTopologyConfigSwitchVsan2kOid = _civrTopologyConfigSwitchVsan2kSrvGrpOid;
                _mode = 9;
                break;
            case FABRIC_ID_MODE:
                _civrTopologyConfigSwitchVsan2kOid = _civrTopologyConfigSwitchVsan2kFabricIDOid;
                _mode = 10;
                break;
        }
    }

    /**
     * Returns null without building anything when the user declines the warning; otherwise the
     * superclass builds the PDUs.
     */
    protected HashMap buildSendPdus() throws Exception {
        Array cells = getChangeCells();
        HashMap map = new HashMap();
        if (cells != null) {
            for (int i=0; i<cells.size(); i++) {
                Cell cell=(Cell)cells.elementAt(i);

                Object o = getValueAt(cell._row, cell._col);
                // The cell's text is parsed as a VSAN bitmap; only a non-null result is recorded
                // as missing VSANs.
                byte [] vsanList = SmInsertTopologyVsan.getMissingTopologyVsans(SnmpBitmap.parse(o.toString()));
                if(vsanList != null)
                {
                    // Keyed by the row's column 0 value, so a later changed cell with the same key
                    // replaces the earlier entry in the warning.
                    map.put(getValueAt(cell._row,0), vsanList);
                }

            }

        }
        if(map.size() > 0)
        {
            StringBuffer buf = new StringBuffer();
            buf.append("Following VSANs  are not present in Fabric.\n");
            Iterator itr = map.entrySet().iterator();
            while(itr.hasNext())
            {
                Map.Entry obEntry = (Map.Entry) itr.next();
                byte[] vsanList = (byte[]) obEntry.getValue();
                buf.append(obEntry.getKey() +":  ");
                buf.append(SnmpBitmap.toString(vsanList) + "\n");
            }
            buf.append(" Do you wish to continue?");
            int retVal = JOptionPane.showOptionDialog(null, buf.toString(),"VSANs Not in Fabric", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
            // Choosing No or closing the dialog both cancel the send.
            if(retVal != JOptionPane.YES_OPTION)
            {
                return null;
            }
        }
        return super.buildSendPdus();
    }

    synchronized public Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        // add vsans
        SnmpString allowed2k = (SnmpString) vbl.getVb(0).getVar();
        // Varbind 0 holds the 2k allowed list and varbind 1 the 4k list; both are passed on before
        // the superclass builds the row.
        SnmpString allowed4k = (SnmpString) vbl.getVb(1).getVar();
        PortInterfaceUtil.getInstance(_mode).getVsan(allowed2k, allowed4k, true);

        return super.addElement(vbl, node, index);
    }

    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index) throws Exception {
        SnmpVar changedCellVar = super.processChangedCell(cell, pdu, changedCellOid, index);
        // Only cells under the mode's OID need the 4k companion varbind; the flag makes the
        // inherited send logic fragment this PDU by byte.
        if (changedCellOid.startsWith(_civrTopologyConfigSwitchVsan2kOid)) {
            PortInterfaceUtil.getInstance(_mode).addVsan4k2Pdu(pdu, changedCellOid, changedCellVar, index);
            _fragPduOnByte = true;
        }

        return changedCellVar;
    }

    /**
     * @return false to indicate that cells are not active for certain column regardless of super.isCellActive (based on version)
     */
    public boolean isCellActive(int row, int col) {
        // Column 1 is editable only when the row's peer address maps to a known fabric switch at
        // version 1.3(0) or later; an unknown switch locks it too.
        if (col == 1) {
            SnmpPeer peer = getRowPeer(row);
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if (sw == null || !sw.isVersionGreaterThanEqual("1.3(0)")) {
                return false;
            }
        }
        return super.isCellActive(row, col);
    }

}
