/*
 * IP address table that changes button availability, confirmation and display. getButtons() drops
 * Create and Delete for certain interface types on Oregon devices. doIt() asks for confirmation
 * before create or delete on the management interface and stops if the user declines. The inner
 * model shows the prefix-length column as address, slash, prefix length, taking the address type
 * and address from the varbind OID.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

/**
 * Handle IP address dialog. Special handle to enable/disable
 * the insert/delete
 */

public class EditIpAddressTable extends EditTable {
    /**
     * Prefix used as an offset into the varbind OID: type sits one place after it, the address
     * starts three places after it.
     */
    final static int[] _ipAddressOid = MibNode.get("ciiIPIfAddressPrefixLength").getOid();

    public EditIpAddressTable(String vars[]) {
        super(vars);
    }

    /**
     * Override to disable the insert/delete
     */
    protected Array getButtons() {
        Array buttons = super.getButtons();

        if (DmId.isOregon(Discover.getSysObjectID())) {
            // The interface type comes from the first component of the table index; for types 2,
            // 26 and 31 both buttons are removed.
            int type = Discover.getRoot().getType(getTableIndex()[0]);
            if (type == 2
                    || type == 26
				|| type == 31) {
                buttons.removeElement("Create...");
                buttons.removeElement("Delete");
            }
        }
        return buttons;
    }

    /**
     * Return the table type index
     */
    public int[] getTableIndex() {
        // With multiple selection the index is the first component of the first selected index
        // plus a 0, e.g. {7, 0}.
        if (isMultiple())
            return new int[]{getMultipleIndex(0)[0], 0};
        else
            return getIndex();
    }

    /**
     * Override to ask user for approve for modifying mgmt0.
     */
    protected void doIt(char action, ActionEvent event) throws Exception {
        boolean msgNeeded = false;
        switch (action) {
            case 'C':
	            // Only commands whose second character is 'r', such as "Create...", need the
	            // prompt; Delete always does.
	            char c = event.getActionCommand().charAt(1);
                if (c=='r') msgNeeded = true;
                break;

            case 'D':
	            msgNeeded = true;
	            break;
        }

        // Declining returns before super.doIt, so the action is not carried out.
        if (msgNeeded && isMgmtIp()) {
            if (!isIgnoreWarning("Are you sure you want to change mgmt0?\n" +
	            "You may lose remote management connectivity unless IPFC is configured.\n" +
	            "Continue?")) return;
        }

        super.doIt(action, event);
    }

    protected boolean isMgmtIp() {
        // Checks the interface type of the first table index component.
        return IfIndexUtil.getType(getTableIndex()[0]) == IfIndexUtil.MGMT_TYPE;
    }

	/**
	 * @return a SnmpTableModel
	 */
	protected DmTableModel buildTableModel( ) { 
		return new SnmpIPAddressTableModel( );
	}
	
	class SnmpIPAddressTableModel extends DmTableModel {
		public SnmpIPAddressTableModel( ) {
			super( );
		}
		
		public Object toCellEditTable(MibNode mibNode, SnmpPDU resp, SnmpVarBind vb, String var, SnmpOID idxOid, int row, int col) {
			if (var.equals("ciiIPIfAddressPrefixLength")) {
				int value[] = vb.getOid().getValue();

				// Type 1 gives dotted text from the address offset to the end, type 2 gives hex
				// text; the prefix length is appended after a slash.
				if ( value[_ipAddressOid.length + 1] == 1 ) {
					return SnmpOID.toString(value, _ipAddressOid.length + 3, value.length)
	                + '/'
	                + vb.getVar().toString();
				} else if ( value[_ipAddressOid.length + 1] == 2 ) {
				    int  tmpvalue[] = new int[16];
	
				    System.arraycopy( value, _ipAddressOid.length + 3, tmpvalue, 0,
				                      tmpvalue.length );
	
				    return SnmpIpAddress.toHexString(value, _ipAddressOid.length + 3, value.length)
	                + '/'
	                + vb.getVar().toString();
	
				} else {
					// Any other address type shows this fixed text instead of an address.
					return "(unknown type)";
				}
			} else {
				return super.toCellEditTable(mibNode, resp, vb, var, idxOid, row, col);
			}
		}
	}
	
}
