/*
 * Builds the insert form for FCIP tunnel links and turns option fields on or off by the selected
 * switch's software version. Changing the switch choice re-runs the version checks. Toggling the
 * tape acceleration checkbox gates the tape max outstanding field. After each insert, the link
 * index field is advanced for the next row. On switches at 3.0(0) or later, the FICON TA VSAN list
 * varbind is passed to PortInterfaceUtil, which adds its 4k VSAN list varbinds before the PDU is
 * built.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SmInsertFCIPTunnels extends InsertForm implements ItemListener {

	/**
	 * Positions of the option fields in the form's _values and _labels arrays, used by the version
	 * checks and the overrides below.
	 */
	static final int					IP_COMP = 11;
	static final int					WRITE_ACC = 12;
	static final int					TAPE_ACC = 13;
	static final int					TAPE_MAX_OS = 14;
	static final int					FICON_VSAN_LIST = 15;
	static final int					ENABLE_XRC_EMULATOR = 16;
	/**
	 * Position of the cfmFcipLinkIndex field, looked up by name when the form is created;
	 * insertAction reads it and advances it.
	 */
	int									_idIndex =
												getVarIndex("cfmFcipLinkIndex");
	/**
	 * OID prefix of the FICON TA VSAN list column; getInsertPDU matches varbind OIDs against it
	 * and strips it off to get the row index.
	 */
	static final int[]	   				_cfmFcipLinkExtFiconTAVsanL2kOid =
		MibNode.get("cfmFcipLinkExtFiconTAVsanL2k").getOid();
	

    /**
     * Constructor for SmInsertFCIPTunnels
     */
    public SmInsertFCIPTunnels(SnmpPeer[] peers, InsertDialog parent,
			SmTableModel table) {
		super(peers, parent, table, false);
	}
	public void build()
			throws Exception {
		super.build();
		// The "L" command routes switch choice changes to actionPerformed, which re-runs
		// updateInputFields.
		_choice.setActionCommand("L");
		_choice.addActionListener(this);
		updateInputFields();
		// The max outstanding field and its label start disabled; only itemStateChanged enables
		// them, while the tape acceleration checkbox is selected.
		_values[TAPE_MAX_OS].setEnabled(false);
		_labels[TAPE_MAX_OS].setEnabled(false);
		((JCheckBox)_values[TAPE_ACC]).addItemListener(this);
	}
	protected int[] getInsertIndex(SnmpVar[] values) throws Exception
	{
		int[] index = super.getInsertIndex(values);
		// The second index part from the base class is lowered by one, e.g. a second part of 5
		// becomes 4.
		index[1] --;
		return index;
	}
	public void itemStateChanged(ItemEvent e)
	{
		boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
		JComponent comp = (JComponent)e.getSource();
		if (comp == _values[TAPE_ACC])
		{
			_values[TAPE_MAX_OS].setEnabled(isSelected);
			_labels[TAPE_MAX_OS].setEnabled(isSelected);
			// Selecting the checkbox resets max outstanding to 0, which the field shows as Auto.
			if (isSelected) ((FieldPanel)_values[TAPE_MAX_OS]).setText("0");
		}
	}
	protected void insertAction() throws Exception
	{
		super.insertAction();
		// Runs only if the base insert did not throw; it advances the link index so the next
		// insert proposes the following one, e.g. 7 becomes 8, and non-numeric text makes parseInt
		// throw NumberFormatException.
		int curIndex = Integer.parseInt(getComponentText(_idIndex));
		updateFields(curIndex);
	}
	protected void updateFields(int curIndex)
	{
		int nextIndex = curIndex + 1;
		setComponentText(_idIndex, Integer.toString(nextIndex));
	}
    public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		switch (cmd.charAt(0)) {
			case 'L' :
				updateInputFields();
				break;
			default :
				super.actionPerformed(e);
				break;
        }
    }
	void updateInputFields()
	{
		SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
		Switch sw =
				ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		boolean isSupported = sw.isVersionGreaterThanEqual("1.3(0)");
		setEnabled(IP_COMP, isSupported);
		setEnabled(WRITE_ACC, isSupported);

		isSupported = sw.isVersionGreaterThanEqual("2.0(0)");
		// Tape acceleration follows the switch version. Tape max outstanding is also enabled only
		// while the checkbox is selected.
		setEnabled(TAPE_ACC, isSupported);
		setEnabled(TAPE_MAX_OS, isSupported && ((JCheckBox)_values[TAPE_ACC]).isSelected());
		isSupported = sw.isVersionGreaterThanEqual("3.0(0)");
		setEnabled(FICON_VSAN_LIST, isSupported);
		
		isSupported = sw.isVersionGreaterThanEqual("4.2(0)");
		setEnabled(ENABLE_XRC_EMULATOR, isSupported);
	}
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == TAPE_MAX_OS) {
			 // Max outstanding gets a FieldPanel with the node's range and units and an "(0=Auto)"
			 // hint, in place of the default component.
			 return new FieldPanel(10, mibNode.getLo(), mibNode.getHi(),
                    (String)SnmpTableModel._Units.get(mibVar), true, "(0=Auto)" );
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

	protected SnmpVar getComponentValue(int index)
    throws NumberFormatException, Exception {
        if (index == TAPE_MAX_OS) {
			int n = FieldPanel.getNumber(((FieldPanel)_values[index]).getField().getText());
			// A value of 0 (Auto) is sent as a Gauge of 0; any other number goes through the base
			// conversion.
			if (n == 0) {
				return new SnmpGauge(0);
			}
        }
        return super.getComponentValue(index);
    }

	protected JLabel createFormLabel(String mibVar, int index)
	{
		if (index == FICON_VSAN_LIST)
			return new JLabel("FICON TA VSAN List:", JLabel.RIGHT);

		return super.createFormLabel(mibVar, index);
	}
	/**
	 * Adds the 4k VSAN list varbinds for the FICON TA VSAN list on
	 * switches running 3.0(0) or later.
	 */
    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl)
    throws Exception {
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		// Switches older than 3.0(0) get the PDU without the extra 4k VSAN list varbinds.
		boolean isVersion30Above = sw.isVersionGreaterThanEqual("3.0(0)");
		if (isVersion30Above)
		{
			// Scans from the end and handles only the last varbind whose OID starts with the FICON
			// TA VSAN list prefix.
			for(int i=vbl.size()-1; i >= 0; i--)
			{
				SnmpOID oidObj = vbl.get(i).getOid();
				if (oidObj.startsWith(_cfmFcipLinkExtFiconTAVsanL2kOid))
				{
					SnmpVar var = vbl.get(i).getVar();
					int[] oid = oidObj.getValue();
					// The row index is the OID with the prefix removed, e.g. a prefix of 12 parts
					// and an OID of 14 parts give a two-part index.
					int[] index =
							new int[oid.length - _cfmFcipLinkExtFiconTAVsanL2kOid.length];
					System.arraycopy(oid, _cfmFcipLinkExtFiconTAVsanL2kOid.length,
							index, 0, index.length);
					PortInterfaceUtil.getInstance(11).addVsan4k2Pdu(
							vbl, oidObj, var, index);
					break;
				}
			}
		}
        return super.getInsertPDU(peer, vbl);
    }
}
