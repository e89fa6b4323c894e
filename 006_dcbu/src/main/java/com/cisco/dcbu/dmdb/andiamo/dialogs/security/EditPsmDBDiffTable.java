/*
 * Shows a port-binding or fabric-binding database difference table for one VSAN, with a form row
 * for the comparison base (Active or Config) and the VSAN. Before each retrieval, get writes that
 * choice to the switch with one SNMP SET and then runs the inherited retrieval. Picking a radio
 * button or choosing a VSAN from the menu both call get, so either refetches the table.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.ToolBarSeparator;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class EditPsmDBDiffTable extends EditPsmDBTable implements ItemListener {
	static final int COMPARE_WITH_ACTIVE_AS_BASE = 1;
	static final int COMPARE_WITH_CFG_AS_BASE = 2;

	static final int[] _cpsmPortBindDiffConfigDbOid = MibNode.get("cpsmPortBindDiffConfigDb").getOid();
	static final int[] _cpsmFabricBindDiffConfigDbOid = MibNode.get("cpsmFabricBindDiffConfigDb").getOid();

	static final int COMPARE_WITH = 0;
	static final int VSANID = 1;

	public static final int PSM_TYPE_PORT = 1;
	public static final int PSM_TYPE_FABRIC = 2;

	protected JComponent[] _formVars;

	/**
	 * PSM_TYPE_PORT selects the port-binding diff object; any other value selects the
	 * fabric-binding one.
	 */
	int _psmType;
	RadioButtonPanel _diffType;

	FieldPanel _vsanPanel;

	public EditPsmDBDiffTable(String[] vars, int type) {
		super(vars);
		_psmType = type;
		_formVars = new JComponent[2];
		_isFormEditable = false;
	}

	protected void build() { // hardcoded form
		_formVars[COMPARE_WITH] = buildFormComponent(COMPARE_WITH);
		_formPanel.add(_formVars[COMPARE_WITH]);
		_formPanel.add(new ToolBarSeparator());
		_formVars[VSANID] = buildFormComponent(VSANID);
		_formPanel.add(_formVars[VSANID]);
		_formPanel.add(new ToolBarSeparator());
		// The two hard-coded form parts are added to _formPanel before the inherited build runs.
		super.build();
	}

	protected JComponent buildFormComponent(int index) {
		JComponent component = null;
		FieldPanel panel;

		switch (index) {
		case COMPARE_WITH: {
			// radio button panel
			_diffType = new RadioButtonPanel(new String[] { "Active", "Config" });
			JLabel _diffLabel = new JLabel("Compare With: ");
			_diffType.addChangeListener(this);
			panel = new FieldPanel(_diffLabel, _diffType, null);
			_diffType.setFont(ChangedCellRenderer.getNormalFont());
			_diffLabel.setFont(ChangedCellRenderer.getNormalFont());
			component = panel;
		}
			break;
		case VSANID: {
			JLabel label = new JLabel("VsanId: ");
			MyVsanMenuButton button = new MyVsanMenuButton(null, getPeer());
			_vsanPanel = new FieldPanel(4, button); // VSANID
			// VSAN 1 is the starting value, and the field cannot be typed into.
			_vsanPanel.setText("1");
			// restrict initial range to vsan idx max
			_vsanPanel.setRange(1, 4093);
			_vsanPanel.getField().setEditable(false);
			_vsanPanel.getField().setFont(ChangedCellRenderer.getNormalFont());
			label.setFont(ChangedCellRenderer.getNormalFont());
			panel = new FieldPanel(label, _vsanPanel, null);
			component = panel;
		}
			break;
		}
		return component;
	}

	/** Sets the compare-with type for the selected vsan before retrieving the table. */
	protected void get() {
		try {
			// get compare with and vsan idx
			int selected = _diffType.getSelected();
			setDiffTypes((selected == 0 ? COMPARE_WITH_ACTIVE_AS_BASE : COMPARE_WITH_CFG_AS_BASE), Integer.parseInt(_vsanPanel.getField().getText()));
		} catch (Exception ex) {
			DefaultLogger._DefLogger.debug("setDiffTypes: " + ex);
		}
		super.get();
	} // get

	public void itemStateChanged(ItemEvent e) {
		// Only the newly selected item causes a refetch.
		if (e.getStateChange() != ItemEvent.SELECTED)
			return;
		get(); // get PSM table
	}

	void setDiffTypes(int diffType, int vsanId) throws SnmpException {
		// build varbind list
		VarBindList setVbl = new VarBindList();
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, setVbl);
		pdu.setIgnoreSetCount(true); // don't worry about subsequent sets
		int[] index = new int[2];
		index[0] = 1;
		index[1] = vsanId;
		int[] oid = (
				_psmType == PSM_TYPE_PORT
					? _cpsmPortBindDiffConfigDbOid
					: _cpsmFabricBindDiffConfigDbOid);
		setVbl.add(new SnmpVarBind(new SnmpOID(oid, index), new SnmpInt(diffType)));
		pdu.setIgnoreSetCount(true);
		// The SET goes out through the inherited sendPdu before get goes on to super.get.
		sendPdu(pdu);
	}

	class MyVsanMenuButton extends VsanIdMenuButton {
		public MyVsanMenuButton(JMenu menu, SnmpPeer peer) {
			super(menu, peer, Discover.getRoot());
		}

		public void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			// Only a pick from the VSAN menu refetches; other actions on the button run just the
			// inherited handling.
			if (e.getSource() instanceof JMenuItem) {
				EditPsmDBDiffTable.this.get();
			}

		}
	}
}
