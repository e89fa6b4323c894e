package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SmInsertSmeInterface extends InsertForm
{

	/**
	 * In milliseconds. Used as the insert PDU timeout from 5.2(6) on and to size the wait in
	 * wait().
	 */
	protected int _smeTimeout = 60000; // Default timeout to 60 seconds

	final static int CARD = 0, NODE = 1;
	final static String VER_STR_4_2_0 = "4.2(0)";
	final static String VER_STR_5_2_6 = "5.2(6)";
	/**
	 * The node chooser offers 1 to 4.
	 */
	final static int INT_NODE_MAX_NUM = 4;

	JComboBox _moduleList = new JComboBox();
	JComboBox _nodeList = new JComboBox();
	JLabel _nodeLabel = new JLabel("Node:", JLabel.RIGHT);

	// Hold card type list which corresponds to the entries of _moduleList
	ArrayList<Integer> _cardTypes = new ArrayList<Integer>();

	boolean _isSSN16Support = false;

	public SmInsertSmeInterface(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
	{
		super(peers, parent, table, false);

	}

	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
	{
		if (index == CARD) {
			_moduleList.setEditable(false);
			_moduleList.addActionListener(this);
			_moduleList.setActionCommand("MODULE");

			return _moduleList;
		} else
			return super.buildComponent(mibVar, mibNode, index);
	}

	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
	{
		// CARD is built from the chosen module and node, not from any typed text.
		if (index == CARD)
			return getVarFromString(null, index);
		else
			return super.getComponentValue(index);
	}

	protected JLabel createFormLabel(String mibVar, int index)
	{
		if (index == CARD) {
			return new JLabel("Module:");
		}
		return super.createFormLabel(mibVar, index);
	}

	protected void layoutForm()
	{
		// From 4.2(0), a Node row is inserted as the second form row and the remaining rows move
		// down by one. For example, {Module, A, B} becomes {Module, Node, A, B}.
		if (isVersionGreaterThanEqual(VER_STR_4_2_0)) {

			JLabel[] labels = new JLabel[_labels.length + 1];
			labels[0] = _labels[0];
			System.arraycopy(_labels, 1, labels, 2, _labels.length - 1);
			labels[1] = _nodeLabel;

			JComponent[] values = new JComponent[_values.length + 1];

			values[0] = _values[0];
			System.arraycopy(_values, 1, values, 2, _values.length - 1);

			// Create a list of possible node numbers
			for (int i = 1; i <= INT_NODE_MAX_NUM; i++)
				_nodeList.addItem(i);

			values[1] = _nodeList;

			DialogUtil.buildPanel(_container, labels, values);
		} else {
			super.layoutForm();
		}
	}

	protected void updateParamsUponSwitchListChange()
	{
		loadModuleList(_moduleList);
	}

	protected void updateParamsUponModuleListChange(ActionEvent e)
	{
		JComboBox cBox = (JComboBox) e.getSource();
		int index = cBox.getSelectedIndex();
		// The node chooser is shown only for modules that take a node number. Its visibility also
		// decides which node goes into the CARD value.
		if (isSSN16Supported(_cardTypes.get(index).intValue())) {
			displayNodeComponent(true);
			_isSSN16Support = true;
		} else {
			displayNodeComponent(false);
			_isSSN16Support = false;
		}
	}

	public SnmpPeer[] getValidPeers()
	{
		// Keep only the peers whose switch has at least one valid card
		ArrayList<SnmpPeer> peersValid = new ArrayList<SnmpPeer>();
		for (int i = 0; i < _peers.length; i++) {
			Switch sw = ClientController.findFabricSwitchByIpAddress(_peers[i].getAddress());
			if (sw != null) {
				Card[] cards = sw.getCards();
				for (Card card : cards) {
					if (card == null)
						continue;
					if (isValidCard(card, sw)) {
						// found valid SSN module in the switch
						peersValid.add(_peers[i]);
						break;
					}
				}
			}
		}

		// _peers is replaced before the parent check, so later code sees only switches with at
		// least one valid card. The array may become empty.
		_peers = peersValid.toArray(new SnmpPeer[0]);

		return super.getValidPeers();
	}

	protected SnmpVar getVarFromString(String text, int index) throws Exception
	{
		if (index == CARD) {
			/* The selected node is appended when the module supports it, otherwise node 1 */
			StringBuffer sb = new StringBuffer();
			// For example, slot 3 with node 2 gives "sme3/2"; without node support it gives
			// "sme3/1".
			sb.append("sme");
			sb.append(_moduleList.getSelectedItem());
			if (_isSSN16Support)
				sb.append("/").append(_nodeList.getSelectedItem());
			else
				sb.append("/1");

			return super.getVarFromString(sb.toString(), index);
		} else
			return super.getVarFromString(text, index);
	}

	protected void build() throws Exception
	{
		super.build();
		// Switch changes arrive as "L". The module chooser's "MODULE" command is matched by its
		// first letter 'M'.
		_choice.setActionCommand("L");
		_choice.addActionListener(this);

		// Fill the module list for the initially selected switch.
		updateParamsUponSwitchListChange();
	}

	public void actionPerformed(ActionEvent e)
	{
		// Get command
		String cmd = e.getActionCommand();
		switch (cmd.charAt(0)) {
		case 'L':
			updateParamsUponSwitchListChange();
			break;
		case 'M':
			updateParamsUponModuleListChange(e);
			break;
		default:
			super.actionPerformed(e);
		}
	}

	protected boolean isValidCard(Card card)
	{
		// Card types 39 and 41 always count. Type 44 counts only from version 4.2(0).
		boolean result = card.getType() == 39 || card.getType() == 41
				|| (card.getType() == 44 && isVersionGreaterThanEqual(VER_STR_4_2_0));
		return result;
	}

	private boolean isValidCard(Card card, Switch sw)
	{
		// Same rule as isValidCard(Card), judged with the version of the card's own switch.
		return card.getType() == 39 || card.getType() == 41
				|| (card.getType() == 44 && sw.isVersionGreaterThanEqual(VER_STR_4_2_0));
	}


	protected boolean isSSN16Supported(int cardType)
	{
		boolean result = cardType == 44 && isVersionGreaterThanEqual(VER_STR_4_2_0);
		return result;
	}

	/**
	 * Load the module List based on choice selection of switch.
	 * 
	 * @param moduleList
	 */
	protected void loadModuleList(JComboBox moduleList)
	{
		SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		ArrayList<Integer> cardlist = new ArrayList<Integer>();
		// Cleared here and refilled in step with the module entries, so both lists share
		// positions.
		_cardTypes.clear();

		if (sw != null) {
			Card[] cards = sw.getCards();
			for (Card card : cards) {
				if (card == null)
					continue;
				if (isValidCard(card)) {
					// found valid SSN module in the switch
					cardlist.add(new Integer(card.getSlotId()));
					_cardTypes.add(new Integer(card.getType()));
				}
			}
			if (cardlist.size() != 0) {
				Integer[] ssmCardIds = cardlist.toArray(new Integer[cardlist.size()]);
				DefaultComboBoxModel model = new DefaultComboBoxModel(ssmCardIds);
				moduleList.setModel(model);
				moduleList.setSelectedIndex(0);
			}
		}
	}

	/**
	 * Display/Hide Node components.
	 * 
	 * @param flag
	 */
	private void displayNodeComponent(boolean flag)
	{
		_nodeLabel.setVisible(flag);
		_nodeList.setVisible(flag);
	}

	/**
	 * method to check whether sw version is "greater than equal to" <ver> arg <.p>
	 * 
	 * @param ver string of switch version.
	 * @return boolean value true: if sw version is "greater than equal to"
	 *         parameter ver. <.p> false: otherwise.
	 */
	protected boolean isVersionGreaterThanEqual(String ver)
	{
		SnmpPeer peer;
		if (_choice != null)
			peer = (SnmpPeer) _choice.getSelectedItem();
		else {
			peer = _peers[0];
		}
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		return sw.isVersionGreaterThanEqual(ver);
	}
	
	/**
	 * Override to set timeout to 60 seconds for SME card.
	 */
	protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception
    {
        SnmpPDU pdu = super.getInsertPDU(peer, vbl);
        
        // The longer timeout applies only from 5.2(6); earlier versions keep the parent's timeout.
        if (isVersionGreaterThanEqual(VER_STR_5_2_6))
        	pdu.setTimeout(_smeTimeout); // timeout is 60 seconds for SME card
        return pdu;
    }
	
	public void wait(Object o) {
		try {
			synchronized (o) {
				// Waits for every SNMP attempt plus 5 s. For example, with 2 retries the wait is
				// 60000 × 3 + 5000 = 185000 ms. An interrupt ends the wait silently.
				o.wait(_smeTimeout * (SnmpPeer._Retries+1) + 5000);
			}
		} catch (InterruptedException ex) {
			;
		}
	}
}
