/*
 * Insert form for IPv4 routes. It prefills mask, gateway and metric, and turns the interface
 * field's name into an ifIndex. It also widens the row index that the base form builds by
 * inserting a zero before the gateway octets.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class InsertIPRoute extends InsertForm {
	static final int GATEWAY = 2;
	static final int METRIC = 3;
	static final int INTERFACE = 4;

	public InsertIPRoute(InsertDialog parent, EditTable table) {
		super(parent, table);
	}

	protected JComponent buildComponent(String mibVar, MibNode mibNode,
			int index) {
		if (index == INTERFACE) {
			// The interface field is a text field with a port menu button; getComponentValue reads
			// its text back as a name.
			return new FieldPanel(mibNode.getMaxWidth(),
					new VsanIdMenuButton(null, getPeer(), 2,
							Discover.getRoot()));
		}
		return super.buildComponent(mibVar, mibNode, index);
	}

	protected void buildForm() {
		super.buildForm();

		setComponentText(1, "255.255.255.0");
		setComponentText(GATEWAY, "0.0.0.0");
		setComponentText(METRIC, "-1");
	}

	protected SnmpVar getComponentValue(int index)
			throws NumberFormatException, Exception {
		if (index == INTERFACE) {
			String ifName = ((FieldPanel) _values[index]).getText();
			return new SnmpInt(Discover.getRoot().nameToIfIndex(ifName));
		}
		return super.getComponentValue(index);
	}

	protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
		int[] index = super.getInsertIndex(values);
		byte[] addrB = SnmpIpAddress.parse(((JTextField) _values[GATEWAY])
				.getText());
		// Example: a 12-element index of destination, mask and a 4-octet gateway becomes 13
		// elements, with destination and mask first, then 0, then the last four index elements.
		int[] newIndex = new int[index.length + 1];
		System.arraycopy(index, 0, newIndex, 0, index.length - addrB.length);
		newIndex[newIndex.length - addrB.length - 1] = 0;
		System.arraycopy(index, index.length - addrB.length, newIndex,
				newIndex.length - addrB.length, addrB.length);

		return newIndex;
	}
}
