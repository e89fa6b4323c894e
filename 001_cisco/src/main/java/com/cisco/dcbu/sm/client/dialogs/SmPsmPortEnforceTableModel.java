/*
 * Turns each SNMP row of a port-binding table into a display row. The row holds the peer, the
 * index, a point column, a device type and value, an optional learnt or diff-reason column, and
 * the matching end port in the last slot. The point is shown as an interface name and/or WWN
 * depending on its type, and the device is shown by its type with an alias or switch name added
 * when one is known. SmPsmPortBindTableModel and SmPsmDiffTableModel build on this decoding, and
 * addElementDefault bypasses it for rows that need the generic form.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmPsmPortEnforceTableModel extends SmPsmTableModel {
	/**
	 * Positions in the incoming varbind list. IS_LEARNT and DIFF_REASON are both 4 because the
	 * fifth varbind carries one or the other.
	 */
	static final int POINT_TYPE = 0; // Ordinals of attribs in table.
	static final int POINT = 1;
	static final int DEV_TYPE = 2;
	static final int DEV = 3;
	static final int IS_LEARNT = 4;
	static final int DIFF_REASON = 4;
  
	static final int POINT_TYPE_FWWN = 1;
	static final int POINT_TYPE_IFINDEX = 2;
  static final int POINT_TYPE_WILD = 3;
  
	static final int DEV_TYPE_MAC = 1;
	static final int DEV_TYPE_NWWN = 2;
	static final int DEV_TYPE_PWWN = 3;	
  static final int DEV_TYPE_SWWN = 4; 
  static final int DEV_TYPE_WILD = 5; 
  static final int DEV_TYPE_DEV_ALIAS = 6;	

	/**
	 * Positions in the display row, where slots 0 and 1 hold the peer and index. AUTOLEARN_COL and
	 * DIFFREASON_COL share slot 6 for the same reason as IS_LEARNT and DIFF_REASON.
	 */
	static final int IF_COL = 3;
	static final int TYPE_COL = 4;
	static final int WWN_COL = 5;
	static final int AUTOLEARN_COL = 6;
    static final int DIFFREASON_COL = 6;

	//For the port bind enforced db, 
	//the field names and values have diff assoc in Vsan/SM.
	static final int PSM_VIRTUAL_NWTYPE_VSAN = 1;
	static final int PSM_VIRTUAL_NWTYPE_VLAN = 2;

	static final int PSM_SW_PORTTYPE_FWWN = 1;
	static final int PSM_SW_PORTTYPE_IFINDEX = 2;
  	static final int PSM_SW_PORTTYPE_ANY = 3;

	static final int PSM_DEVTYPE_NWWN = 2;
	static final int PSM_DEVTYPE_PWWN = 3;
  
  static final int[] _cpsmPortBindEnfIsLearntOid = MibNode.get("cpsmPortBindEnfIsLearnt").getOid();	
  static final int[] _cpsmPortBindDiffReasonOid = MibNode.get("cpsmPortBindDiffReason").getOid();

    public SmPsmPortEnforceTableModel(int vsanId) {
        super(vsanId);
    }

    public SmPsmPortEnforceTableModel(Vsan vsan) {
        super(vsan);
    }


	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {

                // setup 2 columns: myIP & myIndex for use when writing to table.
		Object[] row = new Object[vbl.size()+4];
		// The row is added before it is filled, so _responseData.size() - 1 below is this row's
		// position. For 5 varbinds the row has 9 slots: 0, 1, 3 to 6 are filled here and slot 8
		// holds the end port.
		_responseData.addElement(row);
		row[0] = node;
		row[1] = index;

		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());

		int pointType = vbl.intValue(POINT_TYPE);
		byte[] point = vbl.byteValue(POINT);
                int devType = vbl.intValue(DEV_TYPE);
                byte[] dev = vbl.byteValue(DEV);

		EndPort ep = null;
		// An end-port lookup by WWN is made for every device type except alias and wildcard, which
		// carry no WWN.
		if (devType != DEV_TYPE_DEV_ALIAS && devType != DEV_TYPE_WILD) ep = ClientController.findFabricEndPortByWwn(new Wwn(dev), _vsanId);

    		if ( pointType == POINT_TYPE_FWWN ) {
			// An fWWN point is mapped through the configured fWWN table. A positive ifIndex shows
			// "name (WWN)", and otherwise only the WWN is shown.
			int ifindex = sw.ifWwn2IfIndex(point, IfIndexIf.FwwnInfo.Config);
			if (ifindex > 0) {
				row[IF_COL] = sw.ifIndexToName(ifindex) + " (" + WwnDictionary.get(point) + ")";
			} else {
				row[IF_COL] = WwnDictionary.get(point);
			}
		} else if ( pointType == POINT_TYPE_IFINDEX ) {
			// Decodes the 4 point bytes as a big-endian ifIndex; for example, 01 02 03 04 gives
			// 0x01020304.
			int ifIndex = ((point[0] & 0xff) << 24) +
						  ((point[1] & 0xff) << 16) +
						  ((point[2] & 0xff) << 8) +
						  (point[3] & 0xff);

			byte[] swWwn = sw.getWwn().getValue();
			// The port WWN shown next to the interface name is derived from the ifIndex and the
			// switch's own WWN.
			byte[] prtWWN = sw.ifIndex2wwn( ifIndex, swWwn);
			row[IF_COL] = sw.ifIndexToName(ifIndex) + " (" + WwnDictionary.get(prtWWN) + ")";
		} else if ( pointType == POINT_TYPE_WILD) {
		  row[IF_COL] = "any";	
		}

		// An unrecognised device type leaves the type and device columns unset.
		switch(devType) {
			case DEV_TYPE_MAC:
				row[TYPE_COL]= "MAC";
				row[WWN_COL] = SnmpString.toHexString(dev);
				break;

			case DEV_TYPE_NWWN:
				row[WWN_COL] = WwnDictionary.get(dev);
			  	row[TYPE_COL]= "nWWN";
				break;

			case DEV_TYPE_PWWN:
				row[WWN_COL] = WwnDictionary.get(dev);
			  	row[TYPE_COL]= "pWWN";
                                // The end port's alias is appended only when it is non-empty.
                                if (ep != null){
                                  String alias = ep.getAlias();
                                  if (alias != null && !alias.equals(""))
				    row[WWN_COL] = WwnDictionary.get(dev)+" ("+alias+")";
           			}
				break;

      case DEV_TYPE_SWWN:
        row[TYPE_COL] = "sWWN";        
        // The switch name is appended only when the sWWN matches a switch known in the fabric.
        Switch sw1 = ClientController.findFabricSwitchByWwn(new Wwn(dev));
        if(sw1 != null) {
              row[WWN_COL] = WwnDictionary.get(dev)+" ("+sw1.getName()+')';
        } else {
              row[WWN_COL] = WwnDictionary.get(dev);
        }

        break;

      case DEV_TYPE_WILD: 
        row[TYPE_COL] = "any";
        break;

      case DEV_TYPE_DEV_ALIAS:  
        row[TYPE_COL] = "deviceAlias";
        // Shows the raw variable of the device varbind as the alias.
        row[WWN_COL] = vbl.getVb(3).getVar();
        break;
        
		default:
			break;
		}

		// Only a 5-varbind row has the extra column. The last varbind's OID decides whether it is
		// the learnt flag, shown as "true" for 1 and "false" otherwise, or a diff reason formatted
		// through the superclass's cell display logic.
		if (vbl.size() == 5) {
			int[] oid = vbl.getVb(vbl.size()-1).getOid().getValue();

			if (SnmpOID.startsWith(oid,_cpsmPortBindEnfIsLearntOid)) {
				row[AUTOLEARN_COL] = (vbl.intValue(IS_LEARNT) == 1 ? "true" : "false");
			}else //must be _cpsmPortBindDiffReasonOid
				row[AUTOLEARN_COL] = super.getCellDisplayString(node,_mibNodes[IS_LEARNT + _offset], vbl, vbl.getVb(IS_LEARNT), _vars[IS_LEARNT], (_responseData.size() - 1), IS_LEARNT + _offset, index,0);
		}

   		//save ep as last element.
    	row[row.length-1] = ep;
		// Progress advances once per decoded row.
		updateGetProgress();
		return(row);
	}

    /**
     * Lets subclasses such as SmPsmDiffTableModel skip this class's formatting and use the
     * superclass's row decoding.
     */
    public synchronized Object[] addElementDefault(VarBindList vbl, SnmpPeer node, SnmpOID index) {
        return super.addElement(vbl, node, index);
    }

	//ep obj stored as last element of the row
	protected Object getDevicebject(Object[] rowData) {
      // Returns the EndPort, or null, that addElement stored in the row's last slot.
      return rowData[rowData.length-1];
	}
}
