/*
 * Runs the first wizard step of a zone merge, in which the user picks a VSAN and two switches,
 * either from combos filled with that VSAN's SNMP peers or as typed addresses. Choosing a VSAN
 * reloads both switch combos and rebuilds `_map`, the per-peer map of failed interfaces. Choosing
 * a switch redraws its failure label from that map, while the Find button queries each typed
 * switch directly. `doNext` checks the input and reads both switches' active zone sets over SNMP.
 * It stores peers, versions, zone sets and comparison maps in the wizard model under string keys
 * shared with later steps, and advances only when a merge conflict exists and the license and
 * interop checks pass.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBindException;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.logicaltree.VsanTree;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmZoneData;
import com.cisco.dcbu.sm.client.zm.common.SmZoneMember;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Zone Merge wizard to select the switches for the merge operation
 */
public class ZSelectSwitch extends WizardPanel implements ZModelKeys, ActionListener, ItemListener
{
	/**
	 * Text the wizard shows as this step's description.
	 */
	private String _desc = "Select a VSAN, then select two switches with zone merge failures or enter their IP address. Use the"
		+ "Find Failed Interfaces button, if IP addresses are entered manually.";

	/**
	 * Loaded once per class and shared by every instance of this step.
	 */
	public static final ImageIcon ICON = Util.loadIcon("icons/zonemerge.gif");

	// Other Strings
	public static final String NONE = "None";
	public static final String EMPTY_STRING = "";

	// Swing Components
	private JComboBox _cbSwitch1 = new JComboBox();
	/**
	 * Handled by `actionPerformed`, which asks each switch for failures over SNMP instead of
	 * reading `_map`, so it also works for typed addresses.
	 */
	private JButton _show = new JButton("Find Failed Interfaces");
	/**
	 * Shows the source switch's failed interface names, comma separated, or NONE when there are
	 * none.
	 */
	private JLabel _fail1 = new JLabel(NONE);

	private JComboBox _cbSwitch2 = new JComboBox();
	private JLabel _fail2 = new JLabel(NONE);

	private JComboBox _cbVsan = new JComboBox();
	private JLabel _failedLabel = new JLabel("Failed Interfaces");

	/**
	 * Column 0 labels; the second entry fills row 1, opposite the Failed Interfaces header in
	 * column 2.
	 */
	private String[] _labels = {"VSAN:", EMPTY_STRING, "Source Switch:", "Target Switch:", };

	/**
	 * May be null, in which case the VSAN combo stays empty and no peers are ever loaded.
	 */
	private Vsan[] _vsans = null;

	/**
	 * Maps each SnmpPeer to an ArrayList of Integer ifIndexes with merge failures; rebuilt by each
	 * `populatePeersCombo` call and null until the first one succeeds, so labels keep NONE until
	 * then.
	 */
	private HashMap _map;

	/**
	 * Constructor
	 */
	public ZSelectSwitch(String home, Vsan[] vsans)
	{
		super("Step 1 of 4: Select Vsan And Switches", "", ICON);
		super.setDescription(_desc);
		// Editable so an address can be typed; `doNext` and `actionPerformed` read the editor
		// item, not the selected list entry.
		_cbSwitch1.setEditable(true);
		_cbSwitch2.setEditable(true);
		_vsans = vsans;
		_fail1.setFont(new BorderCellRenderer().getFont());
		_fail2.setFont(new BorderCellRenderer().getFont());

		_cbSwitch1.addItemListener(this);
		_cbSwitch2.addItemListener(this);

		if (_vsans != null)
		{
			_cbVsan.setModel(new DefaultComboBoxModel(_vsans));
			Vsan context = (Vsan)_cbVsan.getSelectedItem(); // initial value

			// The VSAN current in the tree overrides the model's default first entry when present.
			Vsan _defaultSelection = VsanTree.getInstance().getCurVsan();
			if (_defaultSelection != null)
				_cbVsan.setSelectedItem(_defaultSelection);

			// Added after the preselection above, so that `setSelectedItem` does not trigger a
			// peer load; the single load happens just below.
			_cbVsan.addItemListener(this);
		}

		try
		{
			// With no VSANs the selected item is null and `populatePeersCombo` returns at once.
			populatePeersCombo((Vsan)_cbVsan.getSelectedItem());
		}
		catch (SnmpException ex)
		{
			// An SNMP failure only shows a dialog; the panel is still built, with empty switch
			// combos.
			Util.errorMessage(getWizard(), ex);
		}
		_show.addActionListener(this);

		// Three-column grid: labels in column 0, combos in column 1, and the header, failure
		// labels and button in column 2.
		JLabel[] labels = DialogUtil.buildLabels(_labels);
		JPanel core = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets = DialogUtil.getInsets();
		gbc.anchor = GridBagConstraints.EAST;

		gbc.gridx = 0;
		gbc.gridy = 0;
		core.add(labels[0], gbc);
		gbc.gridy++;
		core.add(labels[1], gbc);
		gbc.gridy++;
		core.add(labels[2], gbc);
		gbc.gridy++;
		core.add(labels[3], gbc);

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		core.add(_cbVsan, gbc);
		gbc.gridy++;
		core.add(new JLabel(), gbc);
		gbc.gridy++;
		core.add(_cbSwitch1, gbc);
		gbc.gridy++;
		core.add(_cbSwitch2, gbc);

		gbc.gridx = 2;
		gbc.gridy = 0;
		// Column 2 takes all extra width, so long interface lists have room.
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.NONE;
		JLabel dummy = new JLabel();
		core.add(dummy, gbc);
		gbc.gridy++;
		core.add(_failedLabel, gbc);
		gbc.gridy++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		core.add(_fail1, gbc);
		gbc.gridy++;
		core.add(_fail2, gbc);
		gbc.gridy++;
		gbc.fill = GridBagConstraints.NONE;
		core.add(_show, gbc);

		add(core, BorderLayout.CENTER);

	}

	/**
	 * Populate peers combo boxes when we know VSAN number
	 * 
	 * @param v
	 */
	private void populatePeersCombo(Vsan v) throws SnmpException
	{
		// Fills both switch combos with the VSAN's peers and rebuilds `_map` and both failure
		// labels.
		if (v == null) return;

		SnmpPeer[] peers = v.getSnmpPeers();
		// Sorts the peer array in place, so both combos list peers in the same order.
		Arrays.sort(peers);

		// One call gathers failure interfaces for every peer, so later selection changes need no
		// SNMP traffic.
		_map = new IfStatusWorker().getZoneMergeFailureInfo(v, peers);
		_cbSwitch1.setModel(new DefaultComboBoxModel(peers));
		_cbSwitch2.setModel(new DefaultComboBoxModel(peers));

		// Defaults the target to the second peer so the two combos start on different switches;
		// with a single peer both show the same one.
		if (_cbSwitch2.getModel().getSize() > 1) _cbSwitch2.setSelectedIndex(1);

		populateIntefaceLables(_cbSwitch1);
		populateIntefaceLables(_cbSwitch2);
	}

	/**
	 * Shows the failed interfaces of the switch selected in the given combo, read from `_map`.
	 */
	private void populateIntefaceLables(JComboBox combo)
	{
		ArrayList ifList = null;
		JLabel fail = null;

		if (_map == null) return;
		if (combo == _cbSwitch1)
		{
			fail = _fail1;
			// Typed text is not an SnmpPeer, so `ifList` stays null and the label shows NONE.
			if (_cbSwitch1.getSelectedItem() != null && _cbSwitch1.getSelectedItem() instanceof SnmpPeer)
			{
				SnmpPeer peer = (SnmpPeer)_cbSwitch1.getSelectedItem();
				// A peer with no entry in `_map` also yields NONE.
				ifList = (ArrayList)_map.get(peer);
			}
		}
		else if (combo == _cbSwitch2)
		{
			fail = _fail2;
			if (_cbSwitch2.getSelectedItem() != null && _cbSwitch2.getSelectedItem() instanceof SnmpPeer)
			{
				SnmpPeer peer = (SnmpPeer)_cbSwitch2.getSelectedItem();
				ifList = (ArrayList)_map.get(peer);
			}
		}
		else
			return;

		StringBuffer buf = new StringBuffer();
		if (ifList != null && fail != null)
		{
			for (int j = 0; j < ifList.size(); j++)
			{
				if (j > 0) buf.append(", ");
				// Each ifIndex becomes an interface name; a list of two indexes gives "name1,
				// name2".
				buf.append(IfIndexUtil.ifIndexToName(((Integer)ifList.get(j)).intValue()));
			}
		}

		fail.setText(buf.length() > 0 ? buf.toString() : NONE);
	}

	public void doInitialize()
	{}

	/**
	 * Override superclass to require user select different src/target switches.
	 */
	public void doNext()
	{
		// The wait cursor set here is restored in `finally` on every path, including early
		// returns.
		try
		{
			getWizard().setStatus(EMPTY_STRING);
			getWizard().setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// Uses the editor text so typed addresses count; a null item is treated as no
			// selection.
			String tmp1 = _cbSwitch1.getEditor().getItem() == null ? EMPTY_STRING : _cbSwitch1.getEditor().getItem()
				.toString();
			String tmp2 = _cbSwitch2.getEditor().getItem() == null ? EMPTY_STRING : _cbSwitch2.getEditor().getItem()
				.toString();
			Vsan vsan = (Vsan)_cbVsan.getSelectedItem();

			if (tmp1.trim().equals(EMPTY_STRING))
				throw new SnmpException("Please select a source switch.");
			if (tmp2.trim().equals(EMPTY_STRING))
				throw new SnmpException("Please select a target switch.");
			// Compared after trimming, so "sw1 " and "sw1" count as the same switch.
			if (tmp1.trim().equals(tmp2.trim()))
				throw new SnmpException("Please select different switches.");
			// Validation errors are thrown and caught below, which shows them in the status line
			// and a dialog and clears the model.
			if (vsan == null)
				throw new SnmpException("Please select a VSAN");

			StringBuffer buf1 = new StringBuffer(), buf2 = new StringBuffer();
			int v1 = 0, v2 = 0;
			SmZoneData zoneData = new SmZoneData();

			// Resolve the switch peers; their version strings are written into buf1 and buf2
			SnmpPeer srcPeer = SmZoneUtil.getSwitchPeer(tmp1, buf1);
			// Each call fills its buffer with that switch's version string, stored next and parsed
			// further down.
			SnmpPeer targetPeer = SmZoneUtil.getSwitchPeer(tmp2, buf2);

			// Store switch versions
			setModelValue("SOURCE_VER2", buf1.toString());
			setModelValue("TARGET_VER2", buf2.toString());

			DefaultLogger._DefLogger.debug(srcPeer + " Version=[" + buf1 + "]");
			DefaultLogger._DefLogger.debug(targetPeer + " Version=[" + buf2 + "]");

			// Values left by an earlier pass through this step; if peers and VSAN match by trimmed
			// text, the zone data already stored is reused and the wizard advances without
			// re-reading it.
			SnmpPeer sourceFromModel = (SnmpPeer)getModelValue("SOURCE_PEER");
			SnmpPeer targetFromModel = (SnmpPeer)getModelValue("TARGET_PEER");
			Vsan vsanFromModel = (Vsan)getModelValue("VSAN");

			if (sourceFromModel != null
				&& sourceFromModel.toString().trim().equals(tmp1.trim())
				&& targetFromModel != null
				&& targetFromModel.toString().trim().equals(tmp2.trim())
				&& vsanFromModel != null
				&& vsanFromModel.toString().trim().equals(vsan.toString().trim()))
			{
				super.doNext();
				return;
			}

			// Set peers
			setModelValue("SOURCE_PEER", srcPeer);
			setModelValue("TARGET_PEER", targetPeer);
			setModelValue("VSAN", vsan);

			// Figure out zone set version
			v1 = SmZoneUtil.getVersion(buf1.toString());
			v2 = SmZoneUtil.getVersion(buf2.toString());

			// A single SmZoneData serves both switches: it is loaded for the source, its maps are
			// built, then it is re-pointed to the target, so the object stored as POOL holds the
			// target's data.
			zoneData.setVsanPeer(srcPeer, vsan);
			zoneData.populateZoneZoneSetData(true);
			zoneData.populateZoneMemberData(true);

			// Get active zone set of this vsan
			ZoneSet srcActive = zoneData.getActiveZoneSet();
			if (srcActive == null) throw new SnmpException(srcPeer + " has no active zoneset.");

			setModelValue("SOURCE_ZONESET", srcActive);
			// `mapSrc` and `sourceZones` come from separate calls on the same zone set; `mapSrc`
			// feeds the table model and `sourceZones` is stored for later steps.
			HashMap mapSrc = zoneData.buidZoneSetComparisonHashMap(srcActive);
			HashMap sourceZones = zoneData.buidZoneSetComparisonHashMap(srcActive);
			setModelValue("SOURCE_ZONES", sourceZones);

			zoneData.setVsanPeer(targetPeer, vsan);
			zoneData.populateZoneZoneSetData(true);
			zoneData.populateZoneMemberData(true);
			ZoneSet targetActive = zoneData.getActiveZoneSet();

			if (targetActive == null) throw new SnmpException(targetPeer + " has no active zoneset.");

			setModelValue("TARGET_ZONESET", targetActive);
			HashMap mapTarget = zoneData.buidZoneSetComparisonHashMap(targetActive);
			HashMap targetZones = zoneData.buidZoneSetComparisonHashMap(targetActive);
			setModelValue("TARGET_ZONES", targetZones);

			if (v1 == 1 || v2 == 1) throw new SnmpException("Zone merge is not supported for switches of Version 1.x.");

			// Make sure that we can merge
			ZMergeTableModel model = new ZMergeTableModel();
			// The comparison of the two zone-set maps decides `canMerge` below.
			model.setComparisonData(mapSrc, mapTarget);

			// Read-only or LUN zones on one side need the other switch licensed; if it is not, an
			// error is shown and the wizard stays on this step.
			if (this.hasReadOnlyOrLuns(sourceZones))
			{
				if (!ZLicense.isLicensed(targetPeer))
				{
					Util.errorMessage(getWizard(), "Zone merge will fail." + targetPeer
						+ " does not have Enterprise Licence");
					return;
				}
			}

			if (this.hasReadOnlyOrLuns(targetZones))
			{
				if (!ZLicense.isLicensed(srcPeer))
				{
					Util.errorMessage(getWizard(), "Zone merge will fail." + srcPeer
						+ " does not have Enterprise Licence");
					return;
				}

			}

			// If source and target switch have different vsan interop values, then merge should fail
			int srcConflicts = getOtherConflicts(srcPeer, vsan.getId());
			int targetConflicts = getOtherConflicts(targetPeer, vsan.getId());
			// For example, source interop 1 and target 2 gives a message naming each switch with
			// the label of its enum value.
			if (srcConflicts != targetConflicts)
			{
				MibEnum[] enums = MibNode.get("vsanInterOperValue").getEnums();
				Util.errorMessage(getWizard(), "Zone merge may fail. Vsan interop mode is different." + "\n" + srcPeer
					+ " " + MibEnum.getLabel(enums, srcConflicts) + "\n" + targetPeer + " "
					+ MibEnum.getLabel(enums, targetConflicts));
				return;
			}

			// If we can merge, it does not make sense to proceed
			if (model.canMerge())
			{
				if (srcActive.getZoneName().trim().equals(targetActive.getZoneName()))
				{
					throw new SnmpException("Zone merge will be successful.");
				}

				JOptionPane.showMessageDialog(getWizard(), "Zoneset names differ." + "\n" + srcPeer
					+ " active zoneset is " + srcActive.getZoneName() + "\n" + targetPeer + " active zoneset is "
					+ targetActive.getZoneName());
				clearModel();
				return;
			}

			// The later steps read the comparison table and the zone data under these keys.
			setModelValue("MODEL", model);
			setModelValue("POOL", zoneData);
			((ZMergeReport)getModelValue("ZMergeReport")).doInitialize();

			super.doNext();

		}
		catch (Exception ex)
		{
			getWizard().setStatus(ex.getMessage());
			Util.errorMessage(getWizard(), ex);
			clearModel();
		}
		finally
		{
			getWizard().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Nulls the cached peers and VSAN so the reuse check in `doNext` cannot match on the next
	 * attempt.
	 */
	private void clearModel()
	{
		setModelValue("SOURCE_PEER", null);
		setModelValue("TARGET_PEER", null);
		setModelValue("VSAN", null);
		setModelValue("SOURCE_VER2", null);
		setModelValue("TARGET_VER2", null);
		setModelValue("SOURCE_ZONESET", null);
		setModelValue("TARGET_ZONESET", null);
		setModelValue("MODEL", null);
	}

	/**
	 * Resolves one switch name or address to a peer and returns its failed interface names joined
	 * by ", ".
	 */
	private StringBuffer getFailures(Vsan v, String sw) throws SnmpException
	{
		StringBuffer list = new StringBuffer();
		SnmpPeer peer = null;

		// Both arguments are required; a null throws before any SNMP work.
		if (sw == null || v == null)
			throw new SnmpException("Argument cannot be null. Vsan : " + v + " Switch : " + sw);

		StringBuffer buf = new StringBuffer();
		try
		{
			// A resolution failure shows a dialog; `peer` stays null and an empty buffer is
			// returned, which the caller shows as NONE.
			peer = SmZoneUtil.getSwitchPeer(sw.trim(), buf);
		}
		catch (Exception ex)
		{
			Util.errorMessage(getWizard(), ex);
		}

		// Get IfIndexes
		if (peer != null)
		{
			ArrayList ifs = new IfStatusWorker().getZoneMergeFailureInterfaces(v, peer);
			if (ifs != null)
			{
				for (int i = 0; i < ifs.size(); i++)
				{
					if (i > 0) list.append(", ");
					// if we know the ifIndex, get String interface name
					list.append(ClientController.findFabricSwitchByIpAddress(peer.getAddress()).ifIndexToName(
						((Integer)ifs.get(i)).intValue()));
				}
			}
		}

		return list;
	}

	/* Handles the Find Failed Interfaces button */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			getWizard().setCursor(new Cursor(Cursor.WAIT_CURSOR));
			StringBuffer list1 = null;
			StringBuffer list2 = null;

			// Any other event source leaves both lists null, which resets both labels to NONE.
			if (e.getSource() == _show)
			{
				String tmp1 = _cbSwitch1.getEditor().getItem() == null ? EMPTY_STRING : _cbSwitch1.getEditor()
					.getItem().toString();
				String tmp2 = _cbSwitch2.getEditor().getItem() == null ? EMPTY_STRING : _cbSwitch2.getEditor()
					.getItem().toString();

				if (!tmp1.equals(EMPTY_STRING))
				{
					Object ob = _cbSwitch1.getEditor().getItem();
					// A chosen peer is passed as its host address; typed text is passed as is.
					String sww = ob instanceof SnmpPeer ? ((SnmpPeer)ob).getAddress().getHostAddress() : ob.toString();
					list1 = getFailures((Vsan)_cbVsan.getSelectedItem(), sww);
				}
				if (!tmp2.equals(EMPTY_STRING))
				{
					Object ob = _cbSwitch2.getEditor().getItem();
					String sww = ob instanceof SnmpPeer ? ((SnmpPeer)ob).getAddress().getHostAddress() : ob.toString();
					list2 = getFailures((Vsan)_cbVsan.getSelectedItem(), sww);
				}
			}

			_fail1.setText(list1 != null && list1.length() > 0 ? list1.toString() : NONE);
			_fail2.setText(list2 != null && list2.length() > 0 ? list2.toString() : NONE);
			// Re-lays out the panel because the label text and widths may have changed.
			this.revalidate();
		}
		catch (Exception ex)
		{
			Util.errorMessage(getWizard(), ex);
		}
		finally
		{
			getWizard().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// A selection change also fires a DESELECTED event for the old item, which is ignored so
		// the work runs once.
		if (e.getStateChange() != ItemEvent.SELECTED) return;

		if (e.getSource() == _cbSwitch1 || e.getSource() == _cbSwitch2)
			populateIntefaceLables((JComboBox)e.getSource());
		// A new VSAN triggers a fresh SNMP read of peers and failures, replacing both combos and
		// `_map`.
		if (e.getSource() == _cbVsan)
		{
			Vsan tmp = (Vsan)e.getItem();
			if (tmp != null)
			{
				try
				{
					populatePeersCombo(tmp);
				}
				catch (SnmpException ex)
				{
					Util.errorMessage(getWizard(), ex);
				}
			}
		}
	}

	/**
	 * Walks a map of Zone keys to member lists and returns true at the first zone that has a LUN
	 * member or is read-only; an empty map gives false.
	 */
	public boolean hasReadOnlyOrLuns(HashMap map)
	{
		boolean result = false;
		Iterator itr = map.entrySet().iterator();

		while (itr.hasNext())
		{
			Map.Entry obEntry = (Map.Entry)itr.next();

			Zone z1 = (Zone)obEntry.getKey();
			ArrayList m = (ArrayList)obEntry.getValue();

			if (hasLuns(m))
			{
				result = true;
				break;
			}

			if (z1.isReadOnly())
			{
				result = true;
				break;
			}

		}
		return result;
	}

	/**
	 * Returns true at the first member whose format marks it as carrying LUNs; a null or empty
	 * list gives false.
	 */
	public boolean hasLuns(ArrayList mems)
	{
		boolean hasLuns = false;

		if (mems != null)
		{
			for (int i = 0; i < mems.size(); i++)
			{
				SmZoneMember mem = (SmZoneMember)mems.get(i);
				int format = mem.getMemFormat();

				// Member formats 11 and 12 carry LUNs
				if (format == 11 || format == 12)
				{
					DefaultLogger._DefLogger.debug("Member " + mem + " has luns.");
					hasLuns = true;
					break;
				}
			}
		}
		return hasLuns;
	}

	/**
	 * Reads the VSAN's interop value from the switch with a single-variable GET; a var-bind error
	 * shows a dialog and returns -1, while other SnmpExceptions propagate to the caller.
	 */
	public int getOtherConflicts(SnmpPeer peer, int vsan) throws SnmpException
	{
		// 0xA0: SNMP GetRequest
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
		// The object ID is the `vsanInterOperValue` column followed by the VSAN id as its index.
		pdu.addNull(new SnmpOID(MibNode.get("vsanInterOperValue").getOid(), vsan));
		try
		{
			SnmpPDU resp = peer.send(pdu);
			int interop = resp.getVariables().intValue(0);
			return interop;
		}
		catch (SnmpVarBindException ex)
		{
			Util.errorMessage(getWizard(), "VSAN " + vsan + " doesn't exist on " + peer);
		}
		return -1;
	}
}
