/*
 * Extends the Ethernet form for a management interface. It adds a read-only Default Gateway row,
 * hides the admin row on Inagua devices, and after the data loads fills the gateway from the route
 * table. layoutForm must run before postProcessing, because it creates _defaultGateway.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditEthForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class EditMgmtForm extends EditEthForm {

    private static final int ADMIN = 4;
    private static final int DEFAULT_GATEWAY = 10;
    JLabel _defaultGateway;

    public EditMgmtForm(String[] vars, boolean showIpAddressCol) {
	super(vars, showIpAddressCol);
    }
    
    protected void build() {
	super.build();
	
	// ADMIN is row 4 of the inherited labels and values.
	if (DmId.isInagua(Discover.getSysObjectID())) {
	    
	    // hide the admin status row
	    _labels[ADMIN].setVisible(false);
	    _values[ADMIN].setVisible(false);
	}
	
    }
    
    protected void layoutForm() {
        JLabel[] labels = new JLabel[_labels.length + 1];
        System.arraycopy(_labels, 0, labels, 0, _labels.length);
        // DEFAULT_GATEWAY is 10, so the appended slot is the last one only when the inherited form
        // has exactly 10 rows.
        labels[DEFAULT_GATEWAY] = new JLabel("Default Gateway:", SwingConstants.RIGHT); 
        JComponent[] values = new JComponent[_values.length + 1];
        System.arraycopy(_values, 0, values, 0, _values.length);
        _defaultGateway = new JLabel("");
        _defaultGateway.setFont(ChangedCellRenderer.getNormalFont());
        values[DEFAULT_GATEWAY] = _defaultGateway;
        DialogUtil.buildPanel(_container, labels, values);
    }
    
    /** read the first ipCidrRouteIfIndex entry and show its gateway if it is the default route 0.0.0.0 */
    protected void postProcessing() throws SnmpException {
    	VarBindList vbl = new VarBindList(1);
    	vbl.add(MibNode.get("ipCidrRouteIfIndex").getOid(), new int[] { 0, 0, 0, 0 });
    	SnmpPDU resp = SnmpFetch.next(getPeer(), vbl);
    	vbl = resp.getVariables();
    	int[] oid = vbl.get(0).getOid().getValue();
    	// A reply beyond the ipCidrRouteIfIndex column leaves the gateway label empty.
    	if (!SnmpOID.startsWith(oid, MibNode.get("ipCidrRouteIfIndex").getOid()))
    		return;
    	// remove ipCidrRouteIfIndex from the index
    	int[] dest = new int [4];
    	// The column OID takes 11 elements, so the destination is at 11 to 14; after the mask (4)
    	// and TOS (1) the next hop begins at 20.
    	System.arraycopy(oid, 11, dest, 0, dest.length);
		if (SnmpOID.equals(dest, new int[] { 0, 0, 0, 0 })) {
			_defaultGateway.setText(SnmpOID.toString(oid, 20, oid.length));		// ipCidr gateway is at 20.N
		}
    }
}
