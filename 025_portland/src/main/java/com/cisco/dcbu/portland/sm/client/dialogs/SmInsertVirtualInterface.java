/*
 * Builds an insert form for virtual interface rows: the user picks a switch, enters an ID and
 * binds the new row either to an Ethernet port or to a MAC address. After the base build, the
 * switch choice and the bind-type radio panel are wired so that a new switch resets the port
 * field, and a new bind type enables either the port field or the MAC field. On insert, the chosen
 * port name becomes an ifIndex and must pass the table model's speed check, and the row index is
 * derived from the entered ID. After a successful insert the ID steps up by one and the binding
 * fields are cleared.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetCellCallbackIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmFcInterfaceTableModel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class SmInsertVirtualInterface extends InsertForm implements
		PortSetCellCallbackIf, ItemListener
{

	static final int VSIF_INDEX = 0;
	static final int BIND_TYPE_INDEX = 1;
	static final int BIND_IF_INDEX = 2;
	static final int BIND_MAC_INDEX = 3;
	int vsifType = 56;
	
	SmPortSetFieldPanel _portFieldPanel;
	RadioButtonPanel _bindTypePanel;
	JFormattedTextField _bindMacTF;

	public SmInsertVirtualInterface(SnmpPeer[] peers, InsertDialog parent,
			SmTableModel table) {
		super(peers, parent, table, false);
		if (table instanceof SmFcInterfaceTableModel) {
			vsifType = 56;
		}

		// The mask accepts six colon-separated pairs of hex digits.
		try {
			_bindMacTF = new JFormattedTextField();
			_bindMacTF
					.setFormatterFactory(new DefaultFormatterFactory(
							new MaskFormatter("HH:HH:HH:HH:HH:HH")));
		} catch (ParseException e) {
		}
	}

	protected int[] getTableFirstOid() {
		return _table.getFirstOid();
	}

	@Override
	protected void build() throws Exception {
		super.build();
		// The base build creates the components through buildComponent, so the port panel and the
		// radio panel already exist when these run. The action command "L" is what actionPerformed
		// routes back to switchSelectionChanged.
		switchSelectionChanged();
		bindTypeChanged();
		_choice.setActionCommand("L");
		_choice.addActionListener(this);
	}

	/**
	 * Points the port panel at the newly selected peer and clears its text, so a port picked on
	 * the previous switch is not kept.
	 */
	private void switchSelectionChanged() {
		SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
		_portFieldPanel.setNode(peer);
		_portFieldPanel.setText("");
	}

	/**
	 * Selection 0 means port binding: the port panel is enabled and the MAC field is disabled and
	 * reset to all zeros. Any other selection enables the MAC field and clears the port text.
	 */
	private void bindTypeChanged() {
		if (_bindTypePanel.getSelected() == 0) {
			_portFieldPanel.setEnabled(true);
			_bindMacTF.setEnabled(false);
			_bindMacTF.setValue(new SnmpString("00:00:00:00:00:00"));
		} else {
			_portFieldPanel.setEnabled(false);
			_bindMacTF.setEnabled(true);
			_portFieldPanel.setText("");
		}
	}

	@Override
	protected JComponent buildComponent(String mibVar, MibNode mn, int index) {
		JComponent comp = super.buildComponent(mibVar, mn, index);
		if (index == VSIF_INDEX) {
			int width = getWidth(mibVar, mn, mn.getTCLabel());

			return (new FieldPanel(width, mn.getLo(), VigVSifObj
					.getMaxVSifId(56), (String) (SnmpTableModel._Units.get(mibVar))));
		} else if (index == BIND_TYPE_INDEX) {
			_bindTypePanel = (RadioButtonPanel) (Object) comp;
			_bindTypePanel.addChangeListener(this);
		} else if (index == BIND_IF_INDEX) {

			// only Ethernet ports can be bound
			PortEditorFilter psFilter = new PortEditorFilter(new int[] { 26 });
			_portFieldPanel = new SmPortSetFieldPanel(true, true, 15, psFilter);
			_portFieldPanel.setCellCallBack(this);

			return (_portFieldPanel);
		} else if (index == BIND_MAC_INDEX) {
			return (_bindMacTF);
		}
		return (comp);
	}

	/**
	 * Called for each port chosen in the port panel. It maps card and port to an ifIndex on the
	 * first selected peer's switch and returns the model's speed check. If any exception occurs,
	 * it returns true and the port is accepted.
	 */
	public boolean PortSetCellCB(int card, int port) {
		try {
			getSelectedPeers();
			Switch pSwitch = ClientController.findFabricSwitchByIpAddress(((SnmpPeer) _selPeerList[0]).getAddress());
			int iflIndex = pSwitch.nameToIfIndex(card, port, pSwitch
					.getActualType(26));
			return ((SmFCVSifGeneralTableModel) _table).validateSpeed(
					(SnmpPeer) _selPeerList[0], iflIndex);
		} catch (Exception ex) {
		}
		return (true);
	}

	@Override
	protected SnmpVar getComponentValue(int pIndex) throws Exception {
		// An empty port name gives null, so this column gets no value. Otherwise the name is
		// mapped to an ifIndex on the first selected peer's switch, and the insert fails with a
		// message when validateSpeed returns false.
		if (pIndex == BIND_IF_INDEX) {
			String ethName = _portFieldPanel.getText().trim();
			if (ethName.equals("")) {
				return null;
			}
			Switch pSwitch = ClientController.findFabricSwitchByIpAddress(((SnmpPeer) _selPeerList[0]).getAddress());
			int iflIndex = pSwitch.nameToIfIndex(ethName);
			boolean is10GPlus = ((SmFCVSifGeneralTableModel) _table)
					.validateSpeed((SnmpPeer) _selPeerList[0], iflIndex);
			if (!is10GPlus) {
				throw new Exception(
						"The Bound Ethernet Interface : <"
								+ ethName
								+ "> is not running at 10G+.\n"
								+ "Please select a 10G+ Ethernet Interface.");
			}
			return (new SnmpInt(iflIndex));
		}

		return (super.getComponentValue(pIndex));
	}

	@Override
	protected MibEnum[] getApplicableEnums(MibNode node) {
		// Only the VSIF type node gets its enum list from VigVSifObj; every other node uses the
		// base list.
		if (MibNode.equals(VigVSifObj.VSIF_TYPE_MIB_NODE.getOid(), node.getOid()) == 0)
			return VigVSifObj.getApplicableVsifTypeEnums();

		return super.getApplicableEnums(node);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// Only the first character is tested; 'L' is the command set on the switch choice in
		// build.
		switch (cmd.charAt(0)) {
		case 'L':
			switchSelectionChanged();
			break;
		default:
			super.actionPerformed(e);
			break;
		}
	}

	public void itemStateChanged(ItemEvent e) {
		bindTypeChanged();
	}

	/**
	 * Returns the position of the enum whose value equals pVSifType in the applicable list, or -1
	 * when none matches.
	 */
	public int getMatchedMibEnumIndex(MibNode pMibNode, int pVSifType) {
		MibEnum[] node = getApplicableEnums(pMibNode);
		for (int i = 0; i < node.length; i++) {
			if (node[i].getValue() == pVSifType)
				return i;
		}
		return -1;
	}

	/**
	 * The entered ID is read from the ID column as an unsigned int, and getVFCIndex turns it into
	 * the row index.
	 */
	protected int[] getInsertIndex(SnmpVar[] pValues) {
		int vsifId = 0;
		vsifId = (int) ((SnmpUnsignedInt) (Object) pValues[VSIF_INDEX]).getValue();

		return VigVSifObj.getVFCIndex(vsifId);
	}

	protected int[] getTableIndex(int[] index) {
		// returns the vfcIfIndex of the newly created VSIF

		Switch pSwitch = ClientController.findFabricSwitchByIpAddress(((SnmpPeer) _selPeerList[0]).getAddress());
		// The switch of the first selected peer is used to turn the insert index into the
		// one-element ifIndex.
		int vsifIfIndex = VigVSifObj.getVSIFIfIndex(index, pSwitch);

		return new int[] { vsifIfIndex };
	}

	@Override
	protected void insertAction() throws Exception {
		super.insertAction();
		// An empty error list means the insert succeeded. For example, with ID 5 and a MIB high of
		// 10 the field becomes 6, while ID 10 leaves it empty.
		if (_insertErrMsg.size() == 0) {
			int index = Integer.parseInt(getComponentText(VSIF_INDEX));
			setComponentText(VSIF_INDEX,
					(index < _mibNodes[VSIF_INDEX].getHi()) ? Integer
							.toString(index + 1) : "");
			setComponentText(BIND_IF_INDEX, "");
			setComponentText(BIND_MAC_INDEX, "");
		}
	}
}
