/*
 * Models VLAN rows for IP interfaces on top of SmIpInterfaceTableModel, with _ifType (STATIC,
 * DYNAMIC or MULTIVLAN) and _getIPS choosing the behaviour. isModelTypeSupported keeps only peers
 * whose switch fits that choice. getTableVars, getIndex and isEnd narrow the ifIndex range that is
 * walked, and for non-IPS STATIC tables that range depends on the switch type. addElement rewrites
 * the vlans varbind of each fetched row before the superclass stores it. On apply, getChangedCell
 * turns edited VLAN text into a bitmap, and processChangedCell adds extended VLAN varbinds to the
 * same set PDU.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmVlanTableModel extends SmIpInterfaceTableModel {

    // positions of the varbinds in a row
    static final int VLAN_TYPE = 0;
    
    static final int VLAN = 1;

    /**
     * Row position of the vlans octet string, which addElement reads as getVb(2) and rewrites in
     * place.
     */
    static final int VLANS = 2;
    /**
     * Positions 3 to 5 hold the further VLAN strings and are read only for MULTIVLAN rows.
     */
    static final int VLAN2k = 3;
    
    static final int VLAN3k = 4;
    static final int VLAN4k = 5;
    
    // types of vlans, or perhaps more accurately, types of interfaces to
    // provide vlan info on.
    public static final int STATIC = 1;
    public static final int DYNAMIC = 2;
    
    // to support N5K, determining vlans is a multi-varbind list
    public static final int MULTIVLAN = 3;

    // used to recognize changed vmVlans cells when building the set pdu
    static final int[] _vmVlansOid = MibNode.get("vmVlans").getOid();

    public SmVlanTableModel(int ifType, boolean getIPS) {
        super(ifType, getIPS);
    }

    /**
     * Type 0 matches none of the constants and getIPS is true, so the support checks, range
     * settings and non-IPS display and edit paths all stay with the superclass.
     */
    public SmVlanTableModel() {
        this(0, true);
    }

    /**
     * Starts from the superclass answer and can only narrow it. MULTIVLAN needs an isN5K switch.
     * For STATIC, isN5K or isN7K switches accept only the non-IPS variant, and other switches
     * accept the IPS variant, or the non-IPS one only when FCoE is enabled. Example: STATIC with
     * _getIPS false on a switch that is neither, with FCoE off, gives false. DYNAMIC and other
     * types keep the superclass result.
     */
    protected boolean isModelTypeSupported(SnmpPeer peer) {
        boolean supported = super.isModelTypeSupported(peer);
        if (supported) {
    		if(_ifType == MULTIVLAN) { // for N5K 
    			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
    			supported = sw.isN5K();
    		} else if (_ifType == STATIC) {
    			Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
    			if( sw.isN5K() || sw.isN7K() ) { 
    				// if N5K or N7K then either we want IPSwitch or not, not both
    				supported = !_getIPS;
    			} else {
    				// for non N7K the "Not _getIPS" must be on an fcoe enabled
    				// switch, or its a standard IPS vlan.
    				supported = _getIPS || sw.isFcoeEnabled();            		
    			}
            }
        }
        return supported;
    }

    /**
     * Sets the walk range for the type and then fetches through the superclass; for non-IPS STATIC
     * the result is also kept in _responseData before it is returned.
     */
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        switch (_ifType) {
        case STATIC:
            if (_getIPS) {
                return super.getTableVars(nodes);
            } else {
            	_responseData = super.getTableVars(nodes);
            	return _responseData;
            }
    	// MULTIVLAN walks from a fixed start index up to one past the last valid ifIndex for code
    	// 28, then reaches the shared superclass call below.
    	case MULTIVLAN: {
            // only for N5K.
    		_index = 469762047;
    		_stopIndex = IfIndexUtil.getLastValidIfIndexFor(28) + 1;
            break;
        }
        case DYNAMIC:
        default:
        }

        return super.getTableVars(nodes);
    }
    
    /**
     * For non-IPS STATIC tables the start index depends on the switch: _index is set to one below
     * the first valid ifIndex for the switch's actual type before the superclass builds the index.
     * Because _index is an instance field, it keeps the value of the last peer handled.
     */
    protected int[] getIndex(SnmpPeer node) {
        if (_getIPS || _ifType != STATIC)
            return super.getIndex(node);
           
       	// N5K each switch will have different index
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
		_index = IfIndexUtil.getFirstValidIfIndexFor(sw.getActualType(26)) - 1;		
       
		return super.getIndex(node);            	
    }

    /**
     * A non-IPS STATIC walk ends when the returned OID leaves the requested column or the row
     * index passes the last valid ifIndex for the switch type. With a last valid ifIndex L, index
     * L continues and L+1 ends. These bounds match the start that getIndex sets.
     */
    protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind vb, int[] index, int reqId){
    	if (_getIPS || _ifType != STATIC)
    		return super.isEnd(peer, req, vb, index, reqId);
    	
		// N5K each switch will have different index
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		return !SnmpOID.startsWith(req, vb.getOid().getValue())
				|| index[0] > IfIndexUtil.getLastValidIfIndexFor(sw.getActualType(26));        	
    }

    /**
     * The row's own type varbind, not _ifType, picks the branch, and the superclass always gets
     * the row. MULTIVLAN rows pass their four VLAN strings to PortInterfaceUtil.getVlans, and a
     * varbind that is not an SnmpString is logged while the row is still added. Other rows get a
     * fresh 512-byte zero value with one bit set for their single VLAN.
     */
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node,
            SnmpOID index) {

        int vlanType = vbl.intValue(0);

        SnmpVar vlansVar = vbl.getVb(2).getVar();
        // skip rows whose vlans varbind is of type 5
        if (vlansVar.getType() != SnmpVar.NULL) {

            if (vlanType == MULTIVLAN) {
                try {
                    SnmpString vlans = (SnmpString) vlansVar;
                    SnmpString vlan2k = (SnmpString) vbl.getVb(VLAN2k).getVar();
                    SnmpString vlan3k = (SnmpString) vbl.getVb(VLAN3k).getVar();
                    SnmpString vlan4k = (SnmpString) vbl.getVb(VLAN4k).getVar();

                    PortInterfaceUtil.getInstance(3)
                            .getVlans(vlans, vlan2k, vlan3k, vlan4k);
                } catch (ClassCastException ex) {
                    DefaultLogger._DefLogger
                            .error("Agent does not return the proper number of VarBinds: vlans="
                                    + vbl.getVb(0).getVar()
                                    + "vlan2k="
                                    + vbl.getVb(1).getVar());
                    DefaultLogger._DefLogger
                            .error("Agent does not return the proper number of VarBinds: vlan3k="
                                    + vbl.getVb(2).getVar()
                                    + "vlan4k="
                                    + vbl.getVb(3).getVar());
                }
            } else {
                // set the proper bitfield to show the vlan we are working with.
                byte bytes[] = new byte[512];
                ((SnmpString)vlansVar).setValue(bytes);

                int vlan = vbl.intValue(1);
                // Bits count from zero, so VLAN 10 sets bit 9 and VLAN 1 sets bit 0, and every
                // other bit stays clear.
                SnmpString.setBitBase0(((SnmpString)vlansVar).getValue(), vlan-1);

            }
        }
        return super.addElement(vbl, node, index);
    }

    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode,
            VarBindList vbl, SnmpVarBind vb, String var, int row, int col,
            SnmpOID index, int indexOfVbl) {

        if (!_getIPS && var.equals("vmVlans")) {
            // the non IPS vlans use their own display format
            return getMibVariableFormat("vmVlansNonIPS", vb.getVar(),
                    _MibVariableFormatMethods, _MibVariableFormatClass);

        }

        return super.getCellDisplayString(node, mibNode, vbl, vb, var, row,
                col, index, indexOfVbl);
    }

    /**
     * After the superclass builds the varbind for a changed cell, a cell under vmVlans also gets
     * the extended VLAN varbinds added to the same PDU, keyed by the row's first index component.
     * _fragPduOnByte is then set, and nothing in this class clears it.
     */
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu,
            SnmpOID changedCellOid, int[] index) throws Exception {

        SnmpVar changedCellVar = super.processChangedCell(cell, pdu, changedCellOid,
                index);

        if (changedCellOid.startsWith(_vmVlansOid)) {
            // add the extended vlan varbinds to the same pdu
            PortInterfaceUtil.getInstance(3).addVlan4k2Pdu(pdu,
                    changedCellOid, changedCellVar, index[0]);
            _fragPduOnByte = true;
        }
        return changedCellVar;
    }

    /**
     * In a non-IPS table, column 4 holds VLANs as text that is parsed into an SnmpBitmap, so the
     * cell value there must be a String or the cast fails.
     */
    protected SnmpVar getChangedCell(int row, int col, MibNode mibNodes[]) throws Exception {
        if(col == 4 && !_getIPS) {
            Object cellValue = getValueAt(row, col);
            SnmpBitmap value = new SnmpBitmap((String) cellValue, true);
            return value;
        }

        return super.getChangedCell(row, col, mibNodes);
    }

    /**
     * Column 0 holds the row's peer. Rows whose switch is isN5K are read-only, and rows without a
     * peer follow the superclass rule.
     */
    public boolean isCellEditable(int row, int col) {
    	
        SnmpPeer peer=(SnmpPeer)getValueAt(row, 0);
        if(peer!=null) {
        	Switch sw=ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        	if(sw.isN5K())
        		return false;        	
        }
        return super.isCellEditable(row, col);
 	}
}
