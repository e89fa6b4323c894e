/*
 * Swing insert form that adds a row to a port-binding table: it swaps two columns for
 * list-plus-field controls, one for the bind device and one for the switch interface, fills them
 * from the fabric model, and turns the user's picks into SNMP values for the new row. Radio-button
 * changes arrive in itemStateChanged, peer changes in actionPerformed, and list picks in
 * valueChanged; each refills the device list, the interface list or the text fields. The port-bind
 * index column is hidden and pre-filled from the table model, then advanced after each successful
 * insert. _cfsEnabled, set once in the constructor, widens the device list to ports on every
 * switch and changes how they are shown and bound.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetEditor;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Insert form.
 */
public class SmInsertPsmPortBind extends InsertForm implements
		ItemListener, ListSelectionListener {
	// zero based index of two values that control other controls: device port bind type and switch bind type radioButtons.
	static final int DEV_TYPE = 1;
	/**
	 * Indices into the inherited _labels/_values arrays; DEV_TYPE and SWITCH_TYPE hold
	 * GroupButtonPanels whose selection decides how DEV_ADDR and SWITCH_IFINDEX are filled and
	 * encoded.
	 */
	static final int DEV_ADDR = 2;
	static final int SWITCH_PORTBINDINDEX = 4;
	static final int SWITCH_TYPE = 5;
	static final int SWITCH_IFINDEX = 6;

	// device port bind Type enums.
	static final int DEV_TYPE_MAC = 1;
	/**
	 * Only DEV_TYPE_DEV_ALIAS is tested in this class: it makes DEV_ADDR be sent as the alias text
	 * instead of a WWN.
	 */
	static final int DEV_TYPE_WILDCARD = 5;
	static final int DEV_TYPE_DEV_ALIAS = 6;

	/**
	 * Text of the bind device; getComponentValue reads it for DEV_ADDR, and every list refresh
	 * clears it.
	 */
	private JTextField	_wwn;
	/**
	 * Device list; it holds EndPort, Switch or DeviceAlias objects depending on the device type,
	 * and valueChanged dispatches on the element class.
	 */
	private JList	_list;
	/**
	 * Holds Integer ifIndexes of links between the selected peer's switch and a picked switch;
	 * entries are rendered as names by IfListCellRenderer.
	 */
	private JList	_ifList;
	JLabel		_wwnLabel;
	JLabel		_ifLabel;
	/**
	 * Created only in buildComponent for SWITCH_IFINDEX, so build() and most handlers need that
	 * column to have been built already.
	 */
	SmPortSetFieldPanel _portFieldPanel;
	static final	String _PWwnListBoxLabel = "<html><div align=right>Available<br>(WWN, Interface)<br>Name:</html>";
	static final	String _SWwnListBoxLabel = "<html><div align=right>Available<br>(Switch, WWN)<br>Name:</html>";
	static final	String _deviceAliasListBoxLabel =
		"<html><div align=right>Available<br>(Name, Interface)<br>Name:</html>";

	/**
	 * True when the table has a CFS master; then devices on other switches are listed, labelled
	 * with their switch and bound by fWWN.
	 */
	boolean _cfsEnabled = false;



	/**
	 * Create parent for inserting rows.
	 * @param peers SnmpPeers for creating list of node lists.
	 * @param parent dialog that holds this panel.
	 */
	public SmInsertPsmPortBind(SnmpPeer[] peers,
			InsertDialog parent, SmTableModel table) {
		// The final false is passed through to InsertForm unchanged; its meaning lies in the
		// superclass.
		super(peers, parent, table, false);
		_cfsEnabled = table.getCfsMaster() != null;
	} // EOM



	/**
	 * just adding a listener to the radio buttons ...
	 */
	protected void build()
		throws Exception
	{
		// super.build() creates the components through the overrides below, so _values, _labels,
		// the list fields and _portFieldPanel exist only after this call.
		super.build();

		GroupButtonPanel devType = (GroupButtonPanel) _values[DEV_TYPE];
		// Registers this form as the item listener; selection changes in either group reach
		// itemStateChanged, which tells the groups apart by the button's parent.
		devType.addChangeListener(this);

		GroupButtonPanel swType = (GroupButtonPanel) _values[SWITCH_TYPE];
		swType.addChangeListener(this);

		// do not display port bind index variable directly!
		// never let user to change its value - just pre-populate.
		updateIndex(-1);
		// The index stays in the row data through setComponentText but is never shown, so the user
		// cannot edit it.
		_labels[SWITCH_PORTBINDINDEX].setVisible(false);
		_values[SWITCH_PORTBINDINDEX].setVisible(false);

		// The "L" command lets actionPerformed tell peer changes apart from other actions and
		// route them to the refresh code.
		_choice.setActionCommand("L");
		_choice.addActionListener(this);

		// The labels built in createFormLabel are constrained again after layout with fixed grid
		// settings; the null checks cover forms where those columns were not built.
		if (null != _wwnLabel) {
			DialogUtil.constrain(_container, _wwnLabel,
					new GridBagConstraints(), 0, 3, 0, 14);
			}
		if (null != _ifLabel) {
			DialogUtil.constrain(_container, _ifLabel,
					new GridBagConstraints(), 0, 7, 0, 14);
			}
		// The port-set panel must point at the selected peer before its editor button is used;
		// actionPerformed repeats this on each peer change.
		_portFieldPanel.setNode((SnmpPeer) _choice.getSelectedItem());
		} // EOM



	/**
	 * Pre-populates the next port bind index; -1 reads the last index of the selected peer.
	 */
	private void updateIndex(
			int curIndex)
	{
		// -1 means "ask the table": the last index in use on the selected peer is read, so the
		// field shows the next free value, for example a last index of 4 gives 5.
		if (-1 == curIndex) {
			SnmpPeer peer =
				(SnmpPeer)_choice.getSelectedItem();
			curIndex = ((SmPsmPortBindTableModel)_table).
				getLastPortBindIndex(peer);
			}

		// A real index passed in (from insertAction) is the one just used, so adding one moves to
		// the next free slot.
		curIndex++;

		setComponentText(SWITCH_PORTBINDINDEX, Integer.toString(curIndex));
		} // EOM



	/**
	 * Builds label row components.
	 * @param  mibVar Mib file variable name.
	 * @param  index	 column index representing variable.
	 * @return the proper label for a given column index.
	 */
	protected JLabel createFormLabel(String mibVar, int index) {
		switch (index) {
		// The label is kept in _wwnLabel so the update*List methods can change its heading to
		// match the kind of entries listed.
		case	DEV_ADDR:
			_wwnLabel = new JLabel(_PWwnListBoxLabel,
					SwingConstants.RIGHT);
			return _wwnLabel;
		case	DEV_TYPE:
			return new JLabel("Type:");
		case	SWITCH_TYPE:
			return new JLabel("Type:");
		// Kept in _ifLabel so build() can re-constrain it after layout.
		case	SWITCH_IFINDEX:
			_ifLabel = new JLabel(
					"<html><div align=right>" +
					"Available<br>Interface:</html>",
					SwingConstants.RIGHT);
			return _ifLabel;
		} // switch

		return super.createFormLabel(mibVar, index);
		} // EOM



	/**
	 * Show the generic component along with "extra" field if index OID name is instance of [index].
	 * @param   mibNode mib node instance.
	 * @param   index	 column index of Mib variable.
	 * @return component to use in form.
	 */
	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
	{
		// Replaces the plain field with a scrolling list of candidates above a free-text WWN field
		// that list picks fill in.
		if (DEV_ADDR == index) {
			JPanel panel = new JPanel(new BorderLayout(1,2));

			_list = new JList();
			_list.addListSelectionListener(this);
			_list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			_list.setCellRenderer(new WwnCellRenderer());

			JScrollPane sp = new JScrollPane(_list);
			sp.setPreferredSize(new Dimension(300,80));
			panel.add("Center", sp);

			_wwn = new KTextField();
			panel.add("South", _wwn);

			// Fills the list for the first peer at build time; _portFieldPanel may not exist yet,
			// which is why updatePWwnList checks it for null.
			updatePWwnList(_peers[0]);
			return panel;
		} else if (SWITCH_IFINDEX == index) {
			JPanel panel = new JPanel(new BorderLayout(1,2));

			_ifList = new JList();
			_ifList.addListSelectionListener(this);
			_ifList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			_ifList.setCellRenderer(new IfListCellRenderer());
			JScrollPane sp = new JScrollPane(_ifList);
			sp.setPreferredSize(new Dimension(300,80));
			panel.add("Center", sp);

			// Display flags are OR-ed into one bitmask that selects which port kinds the port-set
			// panel offers.
			short ss = SmPortSetFieldPanel.SHOW_ISL_PC_BMP;
			ss |= SmPortSetFieldPanel.SHOW_F_PC_BMP;
			ss |= SmPortSetFieldPanel.SHOW_VFC_BMP;
			PortEditorFilter
				psFilter = new PortEditorFilter(new int[]{1});
			_portFieldPanel = new SmPortSetFieldPanel(true, 20, psFilter, ss);
			panel.add
				("South",_portFieldPanel);

			// Refills the device list and clears the fields; this dereferences _list and _wwn, so
			// DEV_ADDR must have been built before this column.
			updatePWwnList(_peers[0]);
			return panel;
			}

		return super.buildComponent(mibVar, mibNode, index);
		} // EOM



	/**
	 * Returns the end ports that can be bound: those of every VSAN object carrying the table's
	 * VSAN id, minus iSCSI, virtualized and FICON ports.
	 */
	ArrayList getEndPortsBySwitch(Switch sw)
	{
		int vsanId = ((SmPsmTableModel)_table).getVsanId();
		MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
		Fabric f = mgmtDomain.getFabric();
		Vsan[] vsans = f.getVsansById(vsanId);

		// A HashedArrayList gathers ports across VSAN objects that share the id.
		ArrayList ports = new HashedArrayList();
		for (int i = 0; i < vsans.length; i++) {
			EndPort[]	vsanEPorts = vsans[i].getEndPorts();
			for (int j = 0; j < vsanEPorts.length; j++) {
				ports.add(vsanEPorts[j]);
			}
		}

		ArrayList swPorts = new HashedArrayList();
		if (ports != null) {
			for (int i = 0; i < ports.size(); i++) {
				EndPort ep = (EndPort)ports.get(i);
				// Without CFS only ports attached to the given switch are kept; with CFS the
				// switch test is dropped, so ports anywhere in those VSANs are listed.
				if (!_cfsEnabled) {
					if (ep.getSwitch() == sw &&
							!ep.isISCSI() && !ep.isVirtualized() &&
							!ep.isFicon()) {
						swPorts.add(ep);
						}
				} else {
					if (!ep.isISCSI() && !ep.isVirtualized() &&
							!ep.isFicon()) {
						swPorts.add(ep);
						}
					}
				}
			}

		return swPorts;
		} // EOM


	/**
	 * ItemListener implementation
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// A radio change also fires a DESELECTED event for the old button; only the newly selected
		// one is handled.
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
			}

		// Buttons are told apart by the first character of their text, so renaming a button
		// changes which branch it takes.
		char c = ((JToggleButton)e.getSource()).
			getText().charAt(0);

		if (((JToggleButton)e.getSource()).getParent() ==
				_values[DEV_TYPE]) {
			// A device-type button starting with 'a' disables manual WWN entry; the list is
			// enabled only for 'p', 'n', 's' and 'd'.
			_wwn.setEnabled(c != 'a');
			if (_list != null) {
				_list.setEnabled( c == 'p' || c == 'n' || c == 's' || c == 'd');
				if (c == 'p' || c == 'n') {
					updatePWwnList((SnmpPeer)_choice.getSelectedItem());
					// After the end-port list is reloaded, the interface list is emptied, since it
					// only holds links for a previously picked switch.
					_ifList.setListData(new Object[0]);
				} else if (c == 's') {
					updateSWwnList((SnmpPeer)_choice.getSelectedItem());
					} else if (c == 'd') {
					updateDeviceAliasList((SnmpPeer)_choice.getSelectedItem());
					}
				}
		} else {
			// Switch-type group: an 'a' button disables the interface list, and the port-set
			// editor button works only for an 'i' button.
			_ifList.setEnabled(c != 'a');
			_portFieldPanel.getButton().setEnabled(c == 'i');
			// Recomputes the interface text for the current list pick under the new switch type,
			// e.g. name versus fWWN.
			updateInterfaceField();
			}
		} // EOM



	/**
	 * Loads the end ports for the peer's switch, resets the heading to the (WWN, Interface) form
	 * and clears both text fields.
	 */
	void updatePWwnList(SnmpPeer peer)
	{
		Switch sw = ClientController.
			findFabricSwitchByIpAddress(peer.getAddress());
		ArrayList ports = getEndPortsBySwitch(sw);
		if (ports != null) {
			_list.setListData((EndPort[])ports.toArray
					(new EndPort[ports.size()]));
		} else {
			_list.setListData(new EndPort[0]);
			}
		if (_wwnLabel != null) {
			_wwnLabel.setText(_PWwnListBoxLabel);
			}
		_wwn.setText("");
		if (_portFieldPanel != null) {
			_portFieldPanel.setText("");
			}
		} // EOM



	/**
	 * Lists every switch in the VSAN objects with the table's id; peer is not used, because the
	 * list covers the VSAN rather than one switch.
	 */
	void updateSWwnList(SnmpPeer peer)
	{
		int vsanId = ((SmPsmTableModel)_table).getVsanId();
		MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
		Fabric f = mgmtDomain.getFabric();
		Vsan[] vsans = f.getVsansById(vsanId);

		ArrayList sws = new ArrayList();
		for (int i = 0; i < vsans.length; i++) {
			Switch[]	vsanSws = vsans[i].getSwitches();
			if (vsanSws != null) {
				for (int j = 0; j < vsanSws.length; j++) {
					sws.add(vsanSws[j]);
				}
			}
		}

		if (sws != null) {
			_list.setListData((Switch[])sws.toArray
					(new Switch[sws.size()]));
		} else {
			_list.setListData(new Switch[0]);
			}
		if (_wwnLabel != null) {
			_wwnLabel.setText(_SWwnListBoxLabel);
			}
		_wwn.setText("");
		if (_portFieldPanel != null) {
			_portFieldPanel.setText("");
			}
		} // EOM



	/**
	 * Lists the fabric's device aliases for the table's VSAN id; as in the other refreshes, both
	 * text fields are cleared.
	 */
	void updateDeviceAliasList(SnmpPeer peer)
	{

		int vsanId = ((SmPsmTableModel)_table).getVsanId();
		MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
		Fabric f = mgmtDomain.getFabric();
		ArrayList devAliasList = f.getDeviceAliases(vsanId);
		DeviceAlias[] devAlias = (DeviceAlias[])devAliasList.toArray(new DeviceAlias[devAliasList.size()]);
		if (devAlias != null) {
			_list.setListData(devAlias);
		} else {
			_list.setListData(new DeviceAlias[0]);
		}
		if (_wwnLabel != null) {
			_wwnLabel.setText(_deviceAliasListBoxLabel);
		}
		_wwn.setText("");
		if (_portFieldPanel != null) {
			_portFieldPanel.setText("");
			}
	} // updateDeviceAliasList



    public void valueChanged(ListSelectionEvent e) {
		// Selections in _list fill the WWN and switch fields; selections in _ifList only refresh
		// the interface field.
		if ((JList)e.getSource() == _list) {
	    		Object sel = _list.getSelectedValue();
	    		if (sel instanceof EndPort) {
				EndPort ep = (EndPort)sel;
				if (ep != null) {
					// Button 0 of the device-type group selects the node WWN; any other selection
					// uses the port WWN.
					boolean isNwwn =
					((GroupButtonPanel)
						_values[DEV_TYPE]).getSelected() == 0;
					_wwn.setText(SnmpString.toHexString(
					isNwwn ?
						ep.getNodeWwn().getValue() :
						ep.getPortWwn().getValue()));
					SnmpPeer selPeer =
						(SnmpPeer)_choice.getSelectedItem();
					Switch	selSw =
						ClientController.
						findFabricSwitchByIpAddress
						(selPeer.getAddress());
					Switch epConnectedSw = ep.getSwitch();

					GroupButtonPanel swType =
						(GroupButtonPanel)
						_values[SWITCH_TYPE];
					// With CFS on, a port on a different switch than the peer cannot be named by
					// an interface there, so switch type 0 is chosen and the field gets the fWWN
					// computed from that switch's WWN and the port's ifIndex.
					if (epConnectedSw != selSw &&
							_cfsEnabled) {
						swType.setSelected(0);
						byte[] swWwn = epConnectedSw.
							getWwn().getValue();
						byte[] prtWWN = epConnectedSw.
							ifIndex2wwn(
								ep.getIfIndex(),
								swWwn);
						_portFieldPanel.
							setText(SnmpString.
								toHexString(
								prtWWN));
					} else {
						// Otherwise the interface name is used; a "(x)" suffix naming the VFC
						// binding is removed, e.g. "vfc1(eth1/1)" with binding "eth1/1" becomes
						// "vfc1"; the binding text is placed inside a regular expression.
						swType.setSelected(1);
						String epIntName =
								ep.getIfIndexName();
						String vfcBindTo =
								ep.getVFCBindTo();
						if (vfcBindTo != null)
							epIntName =
							epIntName.replaceAll(
							"\\(" + vfcBindTo + "\\)", "");
						_portFieldPanel.
							setText(epIntName);
						}
					}
			} else if (sel instanceof Switch) {
				Switch sw = (Switch)sel;
				if (sw != null) {
					// A switch pick fills the WWN, chooses type 1, and lists the interfaces
					// linking the peer's switch to it; port channels are included when the switch
					// version is at least 4.1(1).
					Wwn w = sw.getWwn();
					if (w != null) {
						_wwn.setText(SnmpString.
							toHexString(w.getValue()));
						GroupButtonPanel swType =
							(GroupButtonPanel)
							_values[SWITCH_TYPE];
						swType.setSelected(1);
						_portFieldPanel.
							setText("");
						_ifList.setListData(
							getIslsIfIndexList(sw,
								sw.isVersionGreaterThanEqual("4.1(1)")));
						}
					}
			} else if (sel instanceof DeviceAlias) {
				DeviceAlias devAlias = (DeviceAlias)sel;
				if (devAlias != null) {
					// A device alias is sent as its name; if it resolves to an end port, type 1
					// and the brief interface name are filled in.
					_wwn.setText(devAlias.getAlias());
					EndPort ep = devAlias.getEndPort();
					if (ep != null) {
						GroupButtonPanel swType =
							(GroupButtonPanel)
							_values[SWITCH_TYPE];
						swType.setSelected(1);
						_portFieldPanel.
							setText(ep.getIfIndexNameBrief());
						}
					}
				}
		} else {
			updateInterfaceField();
			}
		} // EOM



	/**
	 * Convenience form that leaves port channels out.
	 */
	Integer[] getIslsIfIndexList(Switch bindDevSw)
	{
		return getIslsIfIndexList(bindDevSw, false);
		} // EOM



	/**
	 * Collects, for each ISL or NPV link joining the peer's switch and bindDevSw, the ifIndex on
	 * the peer's side; FCIP links are always skipped and port channels only when
	 * includeFcPortChannel is false.
	 */
	Integer[] getIslsIfIndexList(Switch bindDevSw, boolean includeFcPortChannel)
	{
		Fabric f = ClientController.getInstance().getFabric();
		Isl[] isls = f.getIsls();
		NpvLink[] npvLinks = f.getNpvLinks();
		SnmpPeer peer =
			(SnmpPeer)_choice.getSelectedItem();
		Switch targetSw =
			ClientController.
			findFabricSwitchByIpAddress
			(peer.getAddress());

		ArrayList islList = new ArrayList();
		for (int i = 0; i < isls.length; i++) {
			if (!isls[i].isFCIP() && !isls[i].isFcipPortChannel() &&
					(	!isls[i].isPortChannel() ||
						includeFcPortChannel))
			{
				Switch sw1 = isls[i].getSwitch1();
				Switch sw2 = isls[i].getSwitch2();
				int ifIndex1 = isls[i].getIfIndex1();
				int ifIndex2 = isls[i].getIfIndex2();
				// Either end may be the peer's switch: when it is switch1 the ifIndex1 end is
				// taken, when it is switch2 ifIndex2, so results are local to the peer.
				if (targetSw == sw1 && bindDevSw == sw2) {
					islList.add(new Integer(ifIndex1));
				} else if (targetSw == sw2 && bindDevSw == sw1) {
					islList.add(new Integer(ifIndex2));
					}
				}
			}
		if (npvLinks != null) {
			for (int i = 0; i < npvLinks.length; i++) {
				if (	!npvLinks[i].isPortChannel() ||
						includeFcPortChannel)
				{
					Switch sw1 =
						npvLinks[i].getCoreSwitch();
					Switch sw2 =
						npvLinks[i].getEdgeSwitch();
					int ifIndex1 =
						npvLinks[i].getFPortIfIndex();
					int ifIndex2 =
						npvLinks[i].getNpPortIfIndex();
					// For NPV links the core switch owns the F port and the edge switch the NP
					// port; the same side rule applies.
					if (targetSw == sw1 && bindDevSw == sw2) {
						islList.add
							(new Integer(ifIndex1));
					} else if (targetSw == sw2 &&
							bindDevSw == sw1) {
						islList.add
							(new Integer(ifIndex2));
						}
					}
				}
			}
		return (Integer[])islList.toArray
			(new Integer[islList.size()]);
		} // EOM



	void updateInterfaceField()
	{
		// An empty interface selection always clears the field.
		Integer sel = (Integer)_ifList.getSelectedValue();
		if (sel != null) {
			GroupButtonPanel grpPanel =
				(GroupButtonPanel)_values[SWITCH_TYPE];
			String strSel = grpPanel.getButton(grpPanel.
				getSelected()).getText();
			// "interface" shows the ifIndex as a name on the selected interface source; a failed
			// lookup blanks the field instead of throwing.
			if (strSel.equals("interface") == true) {
				try {
					_portFieldPanel.setText
					(getSelectedIfIndexIf().
					 ifIndexToName(sel));
				} catch (Exception ex) {
					_portFieldPanel.setText("");
					}
			} else if (strSel.equals("fWWN")) {
				SnmpPeer peer =
					(SnmpPeer)_choice.getSelectedItem();
				Switch sw =
					ClientController.
					findFabricSwitchByIpAddress
					(peer.getAddress());
				if (sw != null) {
					byte[] swWwn = sw.getWwn().getValue();
					byte[] prtWWN = sw.ifIndex2wwn
						(sel, swWwn);
					_portFieldPanel.setText
						(SnmpString.toHexString(prtWWN));
					}
				}
		} else {
			_portFieldPanel.setText("");
			}
		} // EOM



	/**
	 * True if value of component is used in insert operation.
	 */
	protected boolean toGetComponentValue(int index) {
		// Both list columns are left out of the insert when their group has the "any" button
		// selected.
		if (index == DEV_ADDR) {
			GroupButtonPanel grpPanel =
				(GroupButtonPanel)_values[DEV_TYPE];
			String strSel = grpPanel.getButton(grpPanel.getSelected()).getText();
			return !strSel.equals("any");
		} else if (index == SWITCH_IFINDEX) {
			GroupButtonPanel grpPanel =
				(GroupButtonPanel)_values[SWITCH_TYPE];
			String strSel = grpPanel.getButton(grpPanel.getSelected()).getText();
			return !strSel.equals("any");
			}

		return super.toGetComponentValue(index);
		} // EOM



	/**
	 * Get component value.
	 * @param   index Index of component
	 * @return Component value
	 * @exception NumberFormatException
	 * @exception Exception
	 */
	protected SnmpVar getComponentValue(int index)
		throws NumberFormatException, Exception
		{
		if (index == DEV_ADDR) {
			// An empty field is rejected before encoding, and the message matches
			// getErrMsgFieldName.
			if (_wwn.getText().length() == 0) {
				throw new Exception(
					"Bind Device WWN: invalid entry");
				}

			SnmpInt type = (SnmpInt)super.getComponentValue(DEV_TYPE);
			// The alias type sends the text as an octet string; every other type parses it as a
			// WWN.
			if (type.getValue() == DEV_TYPE_DEV_ALIAS) {
				return(new SnmpString(_wwn.getText()));
				} else {
				return(new SnmpWWN(_wwn.getText(), false));
				}
		} else if (index == SWITCH_IFINDEX) {
			GroupButtonPanel grpPanel =
				(GroupButtonPanel)_values[SWITCH_TYPE];
			String strSel = grpPanel.getButton(grpPanel.getSelected()).getText();
			String strSwitchIf = _portFieldPanel.getText();
			// Both "fWWN" and "interface" need a non-empty field; other selections go on without
			// that check.
			if ((strSel.equals("fWWN") ||
					strSel.equals("interface")) &&
					(strSwitchIf.length() == 0)) {
				throw new Exception(
					"Interface: invalid entry");
				}

			if (strSel.equals("fWWN")) {
				return(new SnmpWWN(strSwitchIf, false));
			} else if (strSel.equals("interface")) {
				int ifIndex =
					getSelectedIfIndexIf().
					nameToIfIndex(strSwitchIf);

				// The interface choice is sent as the ifIndex in four big-endian bytes, e.g.
				// 0x01080000 becomes 01 08 00 00.
				byte[] b = new byte[4];
				b[3] = (byte)(ifIndex & 0xff);
				b[2] = (byte)((ifIndex >> 8) & 0xff);
				b[1] = (byte)((ifIndex >> 16) & 0xff);
				b[0] = (byte)((ifIndex >> 24) & 0xff);
				return(new SnmpString(b));
				}
			}

		return super.getComponentValue(index);
		} // EOM



	/**
	 * Get field name for error message.
	 * @param   mibVar  variable SNMP name.
	 * @param   index	 Index of component
	 * @return Component name
	 */
	protected String getErrMsgFieldName(String mibVar, int index) {
		if (index == DEV_ADDR) {
			return "Bind Device WWN";
		} else if (index == SWITCH_IFINDEX) {
			return "Interface";
			}

		return super.getErrMsgFieldName(mibVar, index);
		} // EOM



	/**
	 * Return a block of indices representing indexed elements for row to be added.
	 * Pre-condition: row's column values have been set previously to confirm with array size.
	 * @param   rowValues array of Mib variables.  Array elements can be null.
	 * @return index integer for row.
	 * @exception Exception
	 */
	protected int[] getInsertIndex(SnmpVar[] rowValues)
		throws Exception
	{
		// The row instance index has three parts: a fixed 1, the table's VSAN id, and the hidden
		// port-bind index, e.g. VSAN 10 and index 5 give {1, 10, 5}.
		int[] index = new int[3];
		index[0] = 1;
		index[1] = ((SmPsmTableModel)_table).getVsanId();
		index[2] = (int)((SnmpUnsignedInt)rowValues[SWITCH_PORTBINDINDEX]).getValue();
		return(index);
		} // EOM



	/**
	 * @exception Exception
	 */
	protected void insertAction()
		throws Exception
	{
		// If the insert throws, the index is not advanced and the same value is offered again.
		super.insertAction();

		// Reads back the index just used, e.g. 5, so updateIndex offers 6 for the next row in this
		// dialog.
		int curIndex =
			Integer.parseInt(getComponentText(SWITCH_PORTBINDINDEX));
		updateIndex(curIndex);
		} // EOM



	public void actionPerformed(ActionEvent e)
	{
		String	cmd = e.getActionCommand();
		// Only the first character is tested; any other command goes to InsertForm.
		switch (cmd.charAt(0)) {
		case 'L':	// changing peer
			SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
			// A new peer has its own index range and switch, so the index, port panel, device list
			// and interface list are all rebuilt.
			updateIndex(-1);

			_portFieldPanel.setNode(peer);
			_portFieldPanel.setText("");
			GroupButtonPanel grpPanel =
				(GroupButtonPanel)_values[DEV_TYPE];
			char c = grpPanel.getButton(grpPanel.getSelected()).
				getText().charAt(0);
			if (c == 'p' || c == 'n') {
				updatePWwnList((SnmpPeer)_choice.getSelectedItem());
			} else if (c == 's') {
				updateSWwnList((SnmpPeer)_choice.getSelectedItem());
				} else if (c == 'd') {
				updateDeviceAliasList((SnmpPeer)_choice.getSelectedItem());
					}
			// Interface entries belong to the old peer's links, so the list is emptied until a
			// switch is picked again.
			_ifList.setListData(new Object[0]);
			return;
			}

		super.actionPerformed(e);
		} // EOM



	public void dispose() {
   		// Closes the shared port-set editor dialog that _portFieldPanel may have opened.
   		PortSetEditor.getInstance(BrowserFrame.getInstance()).hideDlg();
		} // EOM



	/**
	 * Renders device-list entries as "name,WWN" for switches, "port,interface" for end ports, and
	 * for aliases the port form or the bare alias.
	 */
	class WwnCellRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(
			JList list, Object value,
			int index, boolean isSelected,
			boolean cellHasFocus)
		{
			Component retValue =
			super.getListCellRendererComponent(list, value,
							index, isSelected,
							cellHasFocus);
			// The default renderer's text is replaced, while its colors and selection look are
			// kept.
			StringBuffer buf = new StringBuffer();
			if (value instanceof EndPort) {
				EndPort ep = (EndPort)value;
				endportNameAndIfName(buf, ep);
			} else if (value instanceof Switch) {
				Switch sw = (Switch)value;
				buf.append(sw.toString());
				buf.append(",");
				buf.append(sw.getWwn());
			} else if (value instanceof DeviceAlias) {
				EndPort ep =
				((DeviceAlias)value).getEndPort();
				if (ep != null) {
					endportNameAndIfName(buf, ep);
				} else {
					buf.append(((DeviceAlias)value).getAlias());
					}
			} else {
				buf.append(value);
				}
			setText(buf.toString());

			return retValue;
		  } // EOM



		/**
		 * Appends "port," and then the interface name, with the attached switch in between when
		 * CFS is on and the port is not on the peer's switch.
		 */
		void endportNameAndIfName(StringBuffer buf, EndPort ep)
		{
			buf.append(ep.toString());
			buf.append(",");
			if (_cfsEnabled) {
				SnmpPeer selPeer = (SnmpPeer)_choice.getSelectedItem();
				Switch	selSw =
					ClientController.
					findFabricSwitchByIpAddress
					(selPeer.getAddress());
				Switch epConnectedSw = ep.getSwitch();
				if (epConnectedSw != selSw) {
					buf.append(epConnectedSw);
					buf.append(" ");
					}
				}
			buf.append(ep.getIfIndexName());
			} // endportNameAndIfName
	  } // WwnCellRenderer



	/**
	 * Shows each Integer ifIndex as an interface name from the selected interface source; a failed
	 * lookup shows a blank row.
	 */
	class IfListCellRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(
			JList list, Object value,
			int index, boolean isSelected,
			boolean cellHasFocus)
		{
			Component retValue =
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			try {
				setText(getSelectedIfIndexIf().ifIndexToName((Integer)value));
			} catch (Exception ex) {
				setText("");
				}

			return retValue;
		} // EOM
		} // IfListCellRenderer

	} // SmInsertPsmPortBind
