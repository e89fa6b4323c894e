/*
 * Insert form for IPv4 or IPv6 routes. buildForm hides the instance and both address-type fields:
 * getComponentValue derives the instance from the interface name, and getInsertIndex writes both
 * type values from the lengths of the entered addresses. The interface name is converted to an
 * ifIndex, and a metric of 1 is sent as -1.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;

public class InsertIPRouteV6 extends InsertForm {
	static final int INSTANCE = 0;
	static final int DEST_TYPE = 1;
	static final int DEST = 2;
	static final int MASK = 3;
	static final int GATEWAY_TYPE = 4;
	static final int GATEWAY = 5;
	static final int METRIC = 6;
	static final int INTERFACE = 7;

	public InsertIPRouteV6(InsertDialog parent, EditTable table) {
		super(parent, table);
	}

	protected JComponent buildComponent(String mibVar, MibNode mibNode,
			int index) {
		if (index == INTERFACE) {
			// Oregon devices get menu type 3, others type 2.
			int type = DmId.isOregon(Discover.getSysObjectID()) ? 3
					: 2;
			FieldPanel f = new FieldPanel(mibNode.getMaxWidth(),
					new VsanIdMenuButton(null, getPeer(), type, Discover
							.getRoot()));
			return f;
		}
		return super.buildComponent(mibVar, mibNode, index);
	}

	protected void buildForm() {
		super.buildForm();

		getComponentAt(INSTANCE).setVisible(false);
		_labels[INSTANCE].setVisible(false);
		getComponentAt(DEST_TYPE).setVisible(false);
		_labels[DEST_TYPE].setVisible(false);
		getComponentAt(GATEWAY_TYPE).setVisible(false);
		_labels[GATEWAY_TYPE].setVisible(false);
		setComponentText(INSTANCE, "0");
		setComponentText(MASK, "24");
		setComponentText(METRIC, "1");
	}

	protected SnmpVar getComponentValue(int index)
			throws NumberFormatException, Exception {
		if (index == INTERFACE) {
			String ifName = ((FieldPanel) _values[index]).getText();
			return new SnmpInt(Discover.getRoot().nameToIfIndex(ifName));
		} else if (index == METRIC) {
			// Any other metric text falls through to the base conversion.
			if (((FieldPanel) _values[index]).getText().equals("1"))
				return new SnmpInt(-1);
		} else if (index == INSTANCE) {
			String ifName = ((FieldPanel) _values[INTERFACE]).getText();
			int moduleId = 0;
			// For a name such as "cpp5/1/1", the digits between "cpp" and the first '/' give
			// instance 5; other names give 0. A "cpp" name without a '/' makes substring throw.
			if (ifName.startsWith("cpp")) {
				int pos = ifName.indexOf('/');
				moduleId = Integer.parseInt(ifName.substring(3, pos));
				if (moduleId < 0)
					throw new Exception("bad interface: " + ifName);
			}
			return new SnmpInt(moduleId);
		}
		return super.getComponentValue(index);
	}

	// Octet strings qualify, except FcAddressId, FcNameId and InetAddress.
	protected boolean isAddStringLength(MibNode mibNode, JComponent value) {
		// Without a label, a string field shown as a CheckBoxPanel does not qualify either.
		if (mibNode.getTCLabel() == null)
			return (mibNode.getType() == SnmpVar.STRING)
					&& !(value instanceof CheckBoxPanel);

		return (mibNode.getType() == SnmpVar.STRING)
				&& !mibNode.getTCLabel().equals("FcAddressId")
				&& !mibNode.getTCLabel().equals("FcNameId")
				&& !mibNode.getTCLabel().equals("InetAddress");
	}

	protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
		int[] index = super.getInsertIndex(values);

		if (values[DEST] instanceof SnmpInetAddress) {
			int len = ((SnmpInetAddress) values[DEST]).getValue().length;
			// 16 octets mark IPv6 (type 2) and anything else IPv4 (1), the InetAddressType values.
			index[DEST_TYPE] = len == 16 ? 2 : 1;
		}

		if (values[GATEWAY] instanceof SnmpInetAddress) {
			int len = ((SnmpInetAddress) values[GATEWAY]).getValue().length;
			// The gateway type sits just before the gateway octets at the end of the index. For a
			// 16-octet gateway, index[length-17] is set to 2. An empty gateway sets the last
			// element to 0, and any other length sets 1.
			index[index.length - len - 1] = len == 16 ? 2 : len == 0 ? 0 : 1;
		}

		return index;
	}
}
