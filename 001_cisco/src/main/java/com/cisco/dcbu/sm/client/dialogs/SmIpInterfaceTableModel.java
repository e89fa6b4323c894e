/*
 * Table model for IP interfaces that decides which switches take part and which ifIndex ranges are
 * walked, based on the interface category and the IPS flag. Each get*TableVars method sets _index
 * and _stopIndex, calls the superclass fetch, and appends the results when more than one range is
 * read; the last combined result is kept in _responseData. Prefix-length cells are shown as
 * "interface name, address/prefix". For IPS logical interfaces, deletion writes to the virtual
 * network interface row-status table.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 *
 * Mib table model for IP interface related tables.
 * 
 */
public class SmIpInterfaceTableModel extends SmTableModel {

    /**
     * One of the category constants below, fixed at construction. It selects the walk ranges and
     * the support rules.
     */
    protected int _ifType;
    /**
     * When true, the IPS ranges are walked instead of the Ethernet and FCoE ones.
     */
    protected boolean _getIPS;
    public static final int ALL_IF = 0;
    public static final int PHYSICAL_IF = 1;
    public static final int LOGICAL_IF = 2;
    public static final int ETH_VSIF_IF = 3;
    public static final int MGMT_IPFC_IF = 4;

    /**
     * Its length marks where the ifIndex sits inside a returned prefix-length OID.
     */
    static final int[] _ipAddressOid = MibNode.get("ciiIPIfAddressPrefixLength").getOid();

    /**
     * Row-status column used, with index {processorId, 1, vsanId}, to delete IPS logical
     * interfaces.
     */
    static final int[] _rowStatusLogical = MibNode.get("virtualNwIfRowStatus").getOid();

    /**
     * Constructor
     * @param ifType one of {ALL_IF | PHYSICAL_IF | LOGICAL_IF | ETH_VSIF_IF | MGMT_IPFC_IF}
     * @param getIPS selects the IPS interface ranges
     */
    public SmIpInterfaceTableModel(int ifType, boolean getIPS) {
        _ifType = ifType;
        _getIPS = getIPS;
    }

    protected boolean isModelTypeSupported(SnmpPeer peer) {
        boolean supported = super.isModelTypeSupported(peer);

        if (supported) {
            // The ETH_VSIF model applies only to switches where isN5K() is true.
            if (_ifType == ETH_VSIF_IF) {
                Switch sw =  ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                supported = sw.isN5K();
            }
            else
            if (_ifType == PHYSICAL_IF) {
                Switch sw =  ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                if (sw.isN5K()) {
                    // Switches where isN5K() is true qualify in non-IPS mode from version
                    // "4.0(1a)". Other switches qualify in IPS mode or when FCoE is enabled.
                    supported = !_getIPS && sw.isVersionGreaterThanEqual("4.0(1a)");
                } else {
                    supported = _getIPS || sw.isFcoeEnabled();
                }
            }
        }
        return supported;
    }

    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
       switch (_ifType) {
       case PHYSICAL_IF:
          return getPhysicalTableVars(nodes);
       case LOGICAL_IF:
          return getLogicalTableVars(nodes);
       case ETH_VSIF_IF:
          // This case sets its range and then falls through to the superclass fetch. ALL_IF uses
          // whatever range is already set.
          _index = 469762047;
          _stopIndex = IfIndexUtil.getLastValidIfIndexFor(28) + 1;
          break;
       case MGMT_IPFC_IF:
          return getMgmtTableVars(nodes);
       default:
          break;
       }

        return super.getTableVars(nodes);
    }

    /**
     * @param nodes
     * @return array
     * @throws SnmpException
     */
    public Array getMgmtTableVars(SnmpPeer[] nodes) throws SnmpException {
        Array returnData = new Array();

        // Each range has to be set before the superclass call that reads it. Two ranges are walked
        // in turn and joined in that order.
        _index = 83886079;
        _stopIndex = 100663296;

        Array getData = super.getTableVars(nodes);
        returnData.append(getData);

        _index = 134217728;
        // The second range ends one past the last valid ifIndex that IfIndexUtil gives for 8.
        _stopIndex = IfIndexUtil.getLastValidIfIndexFor(8) + 1;

        getData = super.getTableVars(nodes);
        returnData.append(getData);

        _responseData = returnData;

        return _responseData;
    }

    /**
     * @param nodes
     * @return getData
     * @throws com.cisco.dcbu.lib.snmp.SnmpException
     */
    public Array getPhysicalTableVars(SnmpPeer[] nodes) throws SnmpException {
        Array returnData = new Array();
        // IPS mode walks one range. Otherwise two ranges are walked, and the first (ethData) is
        // appended before the second (fexData).
        if (_getIPS) {
            _index = 33554431;
            _stopIndex = 67108864;

            Array getData = super.getTableVars(nodes);
            returnData.append(getData);
        } else {
            _index = 436207615;
            _stopIndex = 469762048;
            Array ethData =  super.getTableVars(nodes);
            _index = 520093695;
            _stopIndex = 620756992;
            Array fexData =  super.getTableVars(nodes); 
            returnData.append(ethData);
            returnData.append(fexData);
        }

        _responseData = returnData;
        return _responseData;
    }

    public Array getLogicalTableVars(SnmpPeer[] nodes) throws SnmpException {
        Array returnData = new Array();
        // Both branches walk a single range and differ only in its bounds.
        if(_getIPS) {
            _index = 67108863;
            _stopIndex = 83886080;

            Array getData = super.getTableVars(nodes);
            returnData.append(getData);
            _responseData = returnData;
            return _responseData;
        } else {
            _index = 369098751;
            _stopIndex = 436207616;

            Array getData = super.getTableVars(nodes);
            returnData.append(getData);
            _responseData = returnData;
            return _responseData;
        }
    }

    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var,
            int row, int col, SnmpOID index, int indexOfVbl) {
        if (var.equals("ciiIPIfAddressPrefixLength")) {
            vb.getVar();
            int[] oid = vb.getOid().getValue();

            Switch sw =  ClientController.findFabricSwitchByIpAddress(node.getAddress());

            StringBuffer sb = new StringBuffer(sw.ifIndexToName(oid[_ipAddressOid.length]) + ", ");

            if (oid[_ipAddressOid.length + 1] == 1) { // ipv4.length == 4
                // The bytes start two past the family sub-id, after the length sub-id.
                sb.append(SnmpOID.toString(oid, _ipAddressOid.length + 3, oid.length));
                sb.append('/');
                sb.append(vb.getVar().toString());

                return sb.toString();
            }
            else
            if (oid[_ipAddressOid.length + 1] == 2) { // ipv6.length == 16
                int[] addr = new int[16];
                System.arraycopy(oid, _ipAddressOid.length + 3, addr, 0, addr.length);
                sb.append(SnmpIpAddress.toHexString(oid, _ipAddressOid.length + 3, oid.length));
                sb.append('/');
                sb.append(vb.getVar().toString());

                return sb.toString();
            }
            else {
                // A family other than 1 or 2 shows as the name followed by "(unknown type)".
                sb.append("(unknown type)");
                return sb.toString();
            }
        }

        return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
    }

    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN) {
        // Only the IPS logical model uses its own delete; every other model uses the superclass.
        if(_getIPS && _ifType == LOGICAL_IF) {
            int ifIndex = getIndex(rowN)[0];

            int[] index = new int[3];

            if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.MGMT_TYPE) {
                return super.processDeleteRow(node, pdu, rowN);
            }
            // Bits 19–23 of the ifIndex, plus one, give the card number. A VSAN interface on card
            // 31 (value 32) uses the active supervisor slot's processor.
            if(IfIndexUtil.getType(ifIndex) == IfIndexUtil.VSAN_TYPE && ((ifIndex >> 19 & 0x1f) + 1 == 32)) {
                Switch sw =  ClientController.findFabricSwitchByIpAddress(node.getAddress()); 
                int module = sw.getActiveSupSlot();
                int vsanId = ifIndex - 150470656;
                int processorId = sw.getModuleProcessorId(module -1); //procId start from 0;  Slot starts from 1
                index = new int[] { processorId, 1, vsanId };
            } else {
                int module = (ifIndex >> 19 & 0x1f) + 1;
                // Module processor IDs are zero-based, so slot 3 maps to processor ID entry 2. The
                // VSAN id is the low 12 bits of the ifIndex.
                int vsanId = ifIndex & 0xfff;
                Switch sw =  ClientController.findFabricSwitchByIpAddress(node.getAddress());
                int processorId = sw.getModuleProcessorId(module -1);
                index = new int[] { processorId, 1, vsanId };
            }
            pdu.addVar(new SnmpOID(_rowStatusLogical, index), new SnmpInt(_deleteValue));
            return pdu;
        }
        return super.processDeleteRow(node, pdu, rowN);
    }
}
