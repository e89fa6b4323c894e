/*
 * Management-interface form built on the Ethernet form. It hides the admin row on Inagua devices
 * and adds a read-only Default Gateway row, which postProcessing fills from the device's route
 * table. layoutForm has to run before postProcessing, because postProcessing writes into the label
 * that layoutForm creates.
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
	/**
	 * Index 9 is the slot that layoutForm adds only while the inherited arrays hold nine entries.
	 */
	private static final int DEFAULT_GATEWAY = 9;

	JLabel _defaultGateway;

	public EditMgmtForm(String[] vars, boolean showIpAddressCol) {
		super(vars, showIpAddressCol);
	}

	/**
	 * Constructs the components in the dialog.
	 */
	protected void build() {
		super.build();

		if (DmId.isInagua(Discover.getSysObjectID())) {
			_labels[ADMIN].setVisible(false);
			_values[ADMIN].setVisible(false);
		}
	}

	// Adds the default gateway label and value components to the form.
	protected void layoutForm() {
		JLabel labels[] = new JLabel[_labels.length + 1];
		System.arraycopy(_labels, 0, labels, 0, _labels.length);
		labels[DEFAULT_GATEWAY] = new JLabel("Default Gateway:", SwingConstants.RIGHT);

		JComponent values[] = new JComponent[_values.length + 1];
		System.arraycopy(_values, 0, values, 0, _values.length);
		_defaultGateway = new JLabel("");
		// Normal font, so the gateway text is not styled as a changed value.
		_defaultGateway.setFont(ChangedCellRenderer.getNormalFont());
		values[DEFAULT_GATEWAY] = _defaultGateway;

		DialogUtil.buildPanel(_container, labels, values);
	}

	protected void postProcessing() throws SnmpException {
		VarBindList vbl = new VarBindList(1);
		// A GETNEXT from ipCidrRouteIfIndex.0.0.0.0 returns the first route whose index follows
		// destination 0.0.0.0.
		vbl.add(MibNode.get("ipCidrRouteIfIndex").getOid(), new int[] { 0, 0, 0, 0 });
		SnmpPDU resp = SnmpFetch.next(getPeer(), vbl);
		vbl = resp.getVariables();
		int[] oid = vbl.get(0).getOid().getValue();
		int[] dest = new int[4];
		// The column OID has eleven sub-identifiers, so the route index starts at offset 11 with
		// the four destination octets.
		System.arraycopy(oid, 11, dest, 0, dest.length);
		if (SnmpOID.equals(dest, new int[] { 0, 0, 0, 0 })) {
			_defaultGateway.setText(SnmpOID.toString(oid, 20, oid.length));
		}
	}
}
