/*
 * Base for the port and fabric binding database tables. It turns raw login point and device bytes
 * into readable text, and it encodes an edited login point back into SET variables. build() hides
 * the trailing point-type column and loads a switch map used to show switch IPs for switch WWN
 * devices. SnmpPsmDBTableModel converts each cell while reading sibling values from the row's PDU,
 * and keeps the latest device type in _devType for the device column. Inserts and deletes mark CFS
 * changes pending once they have been sent.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base class for the port security database tables.
 */
public class EditPsmDBTable extends EditTable {

    /**
     * Row positions: DEV is used directly as a PDU variable index, while POINT + 1 is compared
     * with a model column; IS_LEARNT and DIFF_REASON share the value 3.
     */
    static final int POINT = 0;
    static final int DEV_TYPE = 1;
    static final int DEV = 2;
    static final int IS_LEARNT = 3;
    static final int DIFF_REASON = 3;

    /**
     * Login point type values decoded by getLoginPoint.
     */
    public static final int POINT_TYPE_FWWN   = 1;
    public static final int POINT_TYPE_IFINDEX = 2;
    public static final int POINT_TYPE_WILD = 3;

    /**
     * Device type values decoded by getLoginDevice.
     */
    static final int DEV_TYPE_MAC = 1;
    static final int DEV_TYPE_NWWN = 2;
    static final int DEV_TYPE_PWWN = 3;
    static final int DEV_TYPE_SWWN = 4;
    static final int DEV_TYPE_WILD = 5;
    static final int DEV_TYPE_DEVICEALIAS = 6;

    /**
     * Point type sent together with an encoded login point; it equals POINT_TYPE_IFINDEX.
     */
    static final int PSM_SW_PORTTYPE_IFINDEX = 2;

    ArrayList _switchList = null;
    /**
     * Switch map built in build(), searched by WWN for switch WWN devices.
     */
    HashMap _switchHash = null;
    
    static final int[] _cpsmPortBindLoginPointOid =
        MibNode.get("cpsmPortBindLoginPoint").getOid();
    static final int[] _cpsmPortBindLoginPointTypeOid =
        MibNode.get("cpsmPortBindLoginPointType").getOid();

    /**
     * Model column of the hidden point type. It is set only when build() finds more than IS_LEARNT
     * + 1 columns and otherwise stays 0.
     */
    int _pointType;
    /**
     * Device type of the row being converted, left by the device type column for the device
     * column.
     */
    int _devType;

    public EditPsmDBTable(String[] vars) 
    {
        super(vars);
    }
    
    protected void build() 
    {
        super.build();

        if (_table.getColumnModel().getColumnCount() > IS_LEARNT + 1) {
            // The last column holds the login point type, which is only needed to
            // decode the login point in "getLoginPoint", so hide it from the view.
            _pointType = _table.getColumnModel().getColumnCount() - 1;
            _table.removeColumn(_table.getColumnModel().getColumn(_pointType));
        }
        _switchHash = SwitchMapUtil.getSwitchMapHash(getPeer(), 0, new ArrayList());
    }
    
    Object getLoginPoint(byte[] point, int type)
    {
        switch (type) {
            case POINT_TYPE_FWWN:
            {
                // Shows the interface configured for the fabric WWN, followed by the WWN's
                // dictionary name in parentheses.
                return Discover.getRoot().ifIndexToName(Discover.getRoot().ifWwn2IfIndex(point,IfIndexIf.FwwnInfo.Config)) + 
                       " " + "(" + (WwnDictionary.get(point)) +")";
            }
            case POINT_TYPE_IFINDEX:
            {
                // Reads the first four bytes as a big-endian interface index: 01 00 20 00 gives
                // 0x01002000, which is 16785408.
                int ifIndex = (point[0] & 0xff ) << 24 | (point[1] & 0xff) << 16 |
                (point[2] & 0xff) << 8 | (point[3] & 0xff);

                Discover.getInstance();
                byte[] swWwn = Discover.getSwitchWWN();
                // Without a switch WWN no port WWN can be derived, so only the interface name is
                // shown.
                if(swWwn == null)
                {
                    return Discover.getRoot().ifIndexToName(ifIndex);
                }
                byte[] prtWWN = null;

                // The port WWN is derived from the interface index, the switch WWN and the root's
                // isN5K flag.
                prtWWN = IfIndexUtil.ifIndex2wwn(ifIndex ,swWwn ,Discover.getRoot().isN5K());

                return Discover.getRoot().ifIndexToName(ifIndex) +
                " " + "(" + (WwnDictionary.get(prtWWN))+")";
            }
            case POINT_TYPE_WILD:
            {
                return "any";
            }
            default:
                return "";
        }
    }

    Object getLoginDevice(byte[] dev, int type)
    {
        switch (type) {
            case DEV_TYPE_MAC:
            {
                // A MAC device is shown as a hex string.
                return SnmpString.toHexString(dev); 
            }  

            case DEV_TYPE_NWWN:
            case DEV_TYPE_PWWN:
            {
                return WwnDictionary.get(dev);
            }  
            
            case DEV_TYPE_SWWN:
            {
                Wwn wwn = new Wwn(dev);
                // The switch WWN is looked up in the switch map, and the IP is appended only when
                // a match is found.
                InetAddress adr = SwitchMapUtil.SwitchIPBySwitchWWN(_switchHash, wwn);
                return adr == null ?
                        WwnDictionary.get(dev) :
                        WwnDictionary.get(dev) + "(" + adr.getHostAddress() + ")";
            }  
            
            case DEV_TYPE_WILD:
            {
                return "";
            }

            case DEV_TYPE_DEVICEALIAS:
            {
                // Alias bytes are decoded with the platform default charset.
                return new String(dev); 
            }  
            
            default:
                return "";
        }
    }

    protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException 
    {
        super.sendInsertPdu(pdu);
        // Only reached when the send does not throw, so a failed insert leaves the pending flag
        // untouched.
        setCFSPending(getPeer());
    }
    
    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException 
    {
        super.sendDeletePdu(pdu);
        setCFSPending(getPeer());
    }
    
    protected DmTableModel buildTableModel() 
    {
        return new SnmpPsmDBTableModel();
    }

    class SnmpPsmDBTableModel extends DmTableModel 
    {
        public SnmpPsmDBTableModel() 
        {
            super();
        }

        public SnmpPDU setChangedCells() throws Exception 
        {
            Array cells = getChanged();
            // No changed cells means there is nothing to send, and null is returned.
            if (cells == null) {
                return null;
            }

            // The list is sized for one variable per changed cell.
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(cells.size()));      
            SnmpOID oid;
            Cell cell;
            for (int i = 0; i < cells.size(); i++) {
                cell = (Cell) cells.elementAt(i);
                int[] index = getIndex(cell._row);
                oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
                //
                // Encode the login point given as an interface name:
                // look up its interface index and send it as 4 bytes.
                //
                if (cell._col == POINT + 1) {
                    String cellVal = (String)getValueAt(cell._row, cell._col);
                    // Converts the interface name in the cell back to its interface index.
                    int ifIndex = Discover.getRoot().nameToIfIndex(cellVal);
                    byte b[] = new byte[4]; 
                    // Big-endian split that reverses getLoginPoint's decoding: 0x01002000 becomes
                    // 01 00 20 00.
                    b[3] = (byte) (ifIndex & 0xff);
                    b[2] = (byte) ((ifIndex >> 8) & 0xff);
                    b[1] = (byte) ((ifIndex >> 16) & 0xff);
                    b[0] = (byte) ((ifIndex >> 24) & 0xff);
                    // This one cell adds two variables, the point type set to ifIndex and the four
                    // bytes, so the PDU can hold more variables than there are changed cells.
                    pdu.addVar(new SnmpOID(_cpsmPortBindLoginPointTypeOid, index),
                        new SnmpInt(PSM_SW_PORTTYPE_IFINDEX));
                    pdu.addVar(new SnmpOID(_cpsmPortBindLoginPointOid, index),
                        new SnmpString(b));
                } else {
                    // Every other column sends its changed value under its own column OID plus the
                    // row index.
                    pdu.addVar(oid, getChangedCell(cell._row, cell._col));
                }
            }
            return pdu;
        }

        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, String var, SnmpOID index, int row, int col) 
        {
            VarBindList vbl = pdu.getVariables();
            if (var.equals("cpsmPortBindLoginPoint") ||
                    var.equals("cpsmPortBindEnfLoginPoint") ||
                    var.equals("cpsmPortBindDiffLoginPoint")) {
                // The point type comes from variable _pointType - 1 and the point bytes from
                // variable 0, so each PDU variable sits one position below its model column.
                int type = pdu.getVariables().intValue(_pointType - 1);
                byte[] point = vbl.byteValue(0);
                return getLoginPoint(point, type);
            } else if (var.equals("cpsmPortBindLoginDevType") ||
                    var.equals("cpsmPortBindEnfLoginDevType") ||
                    var.equals("cpsmPortBindDiffLoginDevType")) {
                // Stores the type for the device column of the same row, which must therefore be
                // converted after this one; the type cell itself gets the normal conversion.
                _devType = vbl.intValue(col - 1);
                return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
            } else if (var.equals("cpsmPortBindLoginDev") ||
                    var.equals("cpsmPortBindEnfLoginDev") ||
                    var.equals("cpsmPortBindDiffLoginDev")) {
                // The device bytes are read at index DEV and decoded with the type stored above.
                byte[] dev = vbl.byteValue(DEV);
                return getLoginDevice(dev, _devType);
            } else {
                return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
            }
        }
    }
}
