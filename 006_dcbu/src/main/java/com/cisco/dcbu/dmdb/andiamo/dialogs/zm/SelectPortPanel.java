/*
 * Wizard page that lets the user zone a set of switch ports against each other and edit each
 * port's properties, then turns those edits into command lists for the next page. The constructor
 * discovers port and FLOGI data synchronously and builds two side-by-side tables: a per-port
 * properties table and a port-by-port membership matrix. refresh() runs zone discovery for every
 * VSAN on a background thread, then fills both tables. The VSAN combo box filters both models.
 * doNext() converts the edits into varbind lists and command text stored in the wizard model.
 * zoneInfo, switchPortInfo and the stopDiscovery flag are shared by the discovery thread,
 * cleanup() and the command builders.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.mds.zm.IfIndexCellRenderer;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.VsanOb;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SelectPortPanel extends WizardPanel implements ActionListener, ListSelectionListener {
	private JComboBox _vsanCb;
	private SnmpKTable membershipTable;
	private AddRemoveColumnListenerTable vsanTable;
	private FixedColumnScrollPane fixedTablesScrollPane;
	private ZoneSwitchPortsPairTableModel membershipTableModel;
	private ZonePortVsanTableModel vsanTableModel;
	private ArrayList vsanList;
	private ArrayList switchPorts;
	/**
	 * Keyed by port; each value is an Object[] whose element 2 is an int[] holding the VSAN id at
	 * index 0 and a mode code at index 1. The constructor, the inconsistency check and the command
	 * builders all read this layout.
	 */
	private HashMap switchPortInfo;
	private HashMap switchPortFlogiInfo;
    //  Zone HashMap Contains:
    //
	//	Integer -- VsanId
	//	Object Values
	//		switchZoneData			-- ArrayList contains list of zones as Object[]{String zoneName, ArrayList members(ZoneMember)}
	//		active					-- active ZoneSet on VSAN
	//		avZonst					-- the single local ZoneSet, if there is exactly one
	//		action
	//		inconsistentFabric
	//		attr					-- DefaultZoneAttributes
	//
	private HashMap zoneInfo = new HashMap();
	/**
	 * Distinct VSAN ids of the given ports, in first-seen order; discoverZones() makes one
	 * DmZoneAction per entry.
	 */
	private ArrayList zoneVsans;
	private IfIndexCellRenderer vsanTableRenderer;
	private VersionPeer verPeer;

	/**
	 * Both tables get this same height, and it is reapplied after every structure change, so their
	 * rows keep the same height.
	 */
	private int rowHt;                        // the table row's height
	/**
	 * Checked between discovery steps so cleanup() can make discoverZones() return false early.
	 */
	private boolean stopDiscovery;
	private ArrayList ePorts;
	
	//  <Integer, StringBuffer> map contains any zoneInconsistency that was found in DB
	//
	private HashMap vsanInconsistency;
	/**
	 * Computed from the discovered sysObjectID and passed only to the interface-name renderer of
	 * the first table column.
	 */
	boolean isChesterOrInagua = false;

	private final static String Description = "Create zones for a port by checking intersecting "
		+ "'Ports Zoned To' boxes. You can enable the port and change it's VSAN too. Use the "
		+ "VSAN pulldown to see only that VSAN's members.";

	/**
	 * Port and FLOGI discovery run here on the calling thread, so an SnmpException escapes the
	 * constructor before any UI is built.
	 */
	public SelectPortPanel(JWizard wizard, VersionPeer vPeer, ArrayList ports, SwitchVersion swVer)
		throws SnmpException {

		super("1 of 2: Zone Ports", Description, wizard, DmZoneWizard._ImageFcip);

		// Discover port and FLOGI information for the given switch ports.
		switchPorts = ports;
		verPeer = vPeer;
		switchPortInfo = DmZoneAction.discoverSwitchPortInfo(switchPorts, verPeer);
		switchPortFlogiInfo = DmZoneAction.discoverFlogiInformation(verPeer);

		// Collect the VSANs the ports belong to
		// Build up VSAN Objects with an all option
		zoneVsans = new ArrayList();
		ePorts = new ArrayList();
		Iterator itr = switchPortInfo.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry) itr.next();
			Object portData[] = ((Object []) obEntry.getValue());
			int vsanModeInfo[] = ((int []) portData[2]);
			Integer vsanIntId = new Integer(vsanModeInfo[0]);
			// Ports sharing a VSAN add it once, e.g. ports in VSANs 10, 10, 20 give zoneVsans [10,
			// 20].
			if (!zoneVsans.contains(vsanIntId)) zoneVsans.add(vsanIntId);
			
			// collect all E ports for later use
            if ( vsanModeInfo[1] == 12 ) {
				ePorts.add(obEntry.getKey());
			}			
		}
		vsanList = VsanOb.discoverVsans(verPeer.getSwitchPeer());
		// Slot 0 is an "All" entry with id 0; for VSANs [10, 20] the array has three entries, and
		// Arrays.sort fixes their display order.
		VsanOb filteredList[] = new VsanOb[zoneVsans.size() + 1];
		filteredList[0] = new VsanOb(0, "All");
		for (int i = 0; i < zoneVsans.size(); i++)
			filteredList[i + 1] = VsanOb.findVsanOb((Integer) zoneVsans.get(i), vsanList);
		Arrays.sort(filteredList);
		_vsanCb = new JComboBox(filteredList);
		_vsanCb.addActionListener(this);

		// Sorted after the combo is built; vsanList is later passed to the port-property command
		// builder.
		Collections.sort(vsanList);           // get the vsanlist in the correct order

		JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		topPanel.add(new JLabel("VSAN:"));
		topPanel.add(_vsanCb);

		JPanel labelPanel = new JPanel(new BorderLayout());
		labelPanel.add(new JLabel("Ports Zoned To", JLabel.CENTER), BorderLayout.CENTER);
		labelPanel.add(topPanel, BorderLayout.WEST);

		JPanel main = new JPanel(new BorderLayout());
		main.add(labelPanel, BorderLayout.NORTH);
		
		vsanTableModel = new ZonePortVsanTableModel(ports);
		vsanTable = new AddRemoveColumnListenerTable(vsanTableModel);
		// One pixel is added to the default height, and the same value is given to the membership
		// table below.
		rowHt = vsanTable.getRowHeight() + 1;
		vsanTable.setRowHeight(rowHt);

		isChesterOrInagua = DmId.isChester(Discover.getSysObjectID()) || DmId.isCassino(Discover.getSysObjectID()) || DmId.isInagua(Discover.getSysObjectID());
		vsanTableRenderer = new IfIndexCellRenderer(true, Discover.getRoot(), isChesterOrInagua);
		vsanTable.getColumnModel().getColumn(0).setCellRenderer(vsanTableRenderer);

		vsanTable.getSelectionModel().addListSelectionListener(
			this);

		HeaderListener vsanHeaderListener = new HeaderListener();
		vsanHeaderListener.setSortable(false);
		vsanTable.getTableHeader().addMouseListener(vsanHeaderListener);

		// The membership model is given the port table model so both share one view of the ports.
		membershipTableModel = new ZoneSwitchPortsPairTableModel(ports,
				vsanTableModel);
		membershipTable = new SnmpKTable(membershipTableModel);
		membershipTable.setDefaultRenderer(Boolean.class, new PortsChangeCellRenderer(false));
		membershipTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		membershipTable.setRowHeight(rowHt);
		
		vsanTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		vsanTable.setDefaultRenderer(Boolean.class, new PortsChangeCellRenderer(true));

		membershipTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		vsanTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// allow toggling of column by this header listener
		ColumnSelectorHeaderListener headerListener = new ColumnSelectorHeaderListener(
				membershipTable);
		membershipTable.getTableHeader().addMouseListener(
				headerListener);

		membershipTable.calcPreferredSize();

		fixedTablesScrollPane = new FixedColumnScrollPane(vsanTable,
				membershipTable);

		main.add(fixedTablesScrollPane, BorderLayout.CENTER);

		((ChangedBooleanCellRenderer) membershipTable
				.getDefaultRenderer(Boolean.class))
				.setHorizontalAlignment(SwingConstants.CENTER);
		((ChangedBooleanCellRenderer) vsanTable.getDefaultRenderer(Boolean.class)).setHorizontalAlignment(SwingConstants.CENTER);
		add(main, BorderLayout.CENTER);

		// now set this boolean so subsequent column add/removal updates the display
		vsanTable.setListenToColumnAddRemove(true);
		vsanHeaderListener.showColumn(false, vsanTable, 2);
	}

    /**
     * Order matters: edits are converted and validated first, and the inconsistency map is
     * published only on success. An SnmpException shows its message and leaves the wizard on this
     * page.
     */
    public void doNext() {
		try	{
			buildAndValidateChanges();
			setDataValid(false);
			setModelValue("INCONSISTANCY_MAP", vsanInconsistency);
			super.doNext();
		} catch (SnmpException ex) {
			Util.errorMessage(getWizard(), ex.getMessage());
		}
    }    
	
	public void actionPerformed(ActionEvent e) {
		Object theSource = e.getSource();

		if (theSource==_vsanCb)
		{
			// Ending any in-progress cell edit commits the pending value into the model before the
			// VSAN filter replaces the table data.
			if (membershipTable.getCellEditor() != null)
				((DefaultCellEditor) membershipTable.getCellEditor())
						.stopCellEditing();
			if (vsanTable.getCellEditor() != null)
				((DefaultCellEditor) vsanTable.getCellEditor())
						.stopCellEditing();
			int vsanId = ((VsanOb) _vsanCb.getSelectedItem()).getVsanId();
			vsanTableModel.updateDataForVsan(vsanId);
			// The membership model returns the column indices to hide for the chosen VSAN. They
			// are removed only after the structure change has rebuilt all columns.
			ArrayList rmClmns = membershipTableModel.updateDataForVsan(vsanId);
			membershipTableModel.fireTableStructureChanged();
			membershipTable.calcPreferredSize();
			membershipTable.setRowHeight(rowHt);
			removePortsColumns(rmClmns);
		}
	}

	/**
	 * Returns at once; the worker thread disables Next and the VSAN combo until zone discovery
	 * finishes.
	 */
	public boolean refresh() {
		new Thread(new refreshZoneData(this)).start();
		return true;
	}

	/**
	 * Sets the stop flag and asks each VSAN's DmZoneAction (element 3 of each zoneInfo entry) to
	 * stop its command handler's discovery.
	 */
	void cleanup() {
		stopDiscovery = true;
		Iterator itr = zoneInfo.entrySet().iterator();
		while (itr.hasNext())
		{
			Map.Entry obEntry = (Map.Entry) itr.next();
			((Integer) obEntry.getKey()).intValue();
			Object portData[] = ((Object []) obEntry.getValue());
			if (portData != null)
			{
				DmZoneAction zoneAction = (DmZoneAction) portData[3];
				if (zoneAction != null)
				{
					zoneAction.getCmdHandler().stopDiscovery();
				}
			}
		}
	}

    // returns true if it should continue to next panel
	private boolean discoverZones() throws SnmpException {
		// Rebuilt on each call, so only the latest discovery's inconsistencies reach doNext().
		vsanInconsistency = new HashMap();

		// Discover configured zone settings for every VSAN the ports belong to
		zoneInfo.clear();
		for (int i = 0; i < zoneVsans.size(); i++) {
			Integer vsanInteger = (Integer) zoneVsans.get(i);
			DmZoneAction zoneAction = new DmZoneAction((DmZoneWizard) getWizard(), null);
			zoneAction.setVsanSwitch(verPeer, vsanInteger, null);
			// A placeholder entry holding the DmZoneAction is stored before refresh(), so
			// cleanup() can reach the action while discovery is still running.
			zoneInfo.put(vsanInteger, new Object[] { Boolean.FALSE, null, null, zoneAction, Boolean.FALSE, null });

			if (stopDiscovery) {
				return false;
			}

			zoneAction.refresh();

			if (stopDiscovery) {
				return false;
			}

			DefaultZoneAttributes defAttributes = null;	

			if (stopDiscovery) {
				return false;
			}

			// check for Zone inconsistencies before storing the data
			ArrayList avZnst = zoneAction.getAvailableZoneSets();
			ZoneSet activeLocal = zoneAction.getActiveLocalZoneSet();
			ZoneSet active = zoneAction.getActiveZoneSet();
			ArrayList zoneMemberInfo = new ArrayList();
			ZoneSet avZonst = null;

			// Zone data is read only when there is at most one local zone set: with one it is read
			// from that set, with none from updateZoneData(null). With two or more, zoneMemberInfo
			// stays empty and only the zone set count is reported.
			if (avZnst != null && avZnst.size() == 1)
			{
				zoneMemberInfo = zoneAction.updateZoneData(
						(ZoneSet)avZnst.get(0));
				avZonst = (ZoneSet)avZnst.get(0);
			}
			else if (avZnst == null || avZnst.size() == 0)
			{
				zoneMemberInfo = zoneAction.updateZoneData(null);			
			}
			StringBuffer buf = buildInconsistencyReport(activeLocal, active, 
					zoneMemberInfo, avZnst, defAttributes);
			if (buf.length() > 0) {
				vsanInconsistency.put(vsanInteger, buf);
			}
			// Autoboxing yields the cached Boolean.FALSE, so the reference comparison below works.
			// An inconsistent VSAN stores null in place of its zone list.
			Boolean discrepancy = (buf.length() > 0);
			zoneInfo.put(vsanInteger, new Object[] {
					discrepancy == Boolean.FALSE ? zoneMemberInfo : null, active, avZonst, zoneAction, discrepancy,
					defAttributes });
		}	// end for

		// When inconsistencies exist, the user sees them in a modal dialog, and cancelling it
		// makes the worker dispose the wizard.
		if (!stopDiscovery && vsanInconsistency.size() > 0)	{
			ZoneInconsistencyDialog dlg = new ZoneInconsistencyDialog(Util
					.getFrameAncestor(this), vsanInconsistency);
			dlg.setVisible(true);
			return !dlg.isCancelled();
		}

		return true;
	}

	/**
	 * Produces the text shown for one VSAN; an empty buffer means the VSAN is consistent. For
	 * example, three local zone sets add "Actual number:3", and a zone with three members adds the
	 * two-member limit message.
	 */
	private StringBuffer buildInconsistencyReport(ZoneSet activeLocal,
			ZoneSet active, ArrayList zoneMemberInfo, 
			ArrayList avZnst, DefaultZoneAttributes defAttributes)
								throws SnmpException {
		
		StringBuffer inconsistencies = new StringBuffer();
			
		// check for inconsistencies
		if (avZnst != null && avZnst.size() > 1)
		{
			inconsistencies.append("The number of local Zonesets should be one.\n"
					 + " Actual number:" + avZnst.size() + "\n");
		}
		if (active != null 
				&& (activeLocal == null 
				|| !active.getZoneName().equals(activeLocal.getZoneName())))
		{
			if (activeLocal != null)
				inconsistencies.append("Active ZoneSet name:" 
						+ active + " \n& Local Zoneset name:" + activeLocal
						+ " differ.\n");
			else
				inconsistencies.append("Active ZoneSet is present:" 
						+ active + " \n  but no Local Zoneset with same name is present.\n");
		}
		// check for number of members in a zone & type of zonemember
		if (zoneMemberInfo != null)
		{
			Iterator itZn = zoneMemberInfo.iterator();
			while (itZn.hasNext())
			{
				Object zoneData[] = (Object[])itZn.next();
				if (zoneData != null)
				{
					ArrayList zoneMembers = (ArrayList)zoneData[1];
					if (zoneMembers != null)
					{
						StringBuffer incorrectType = new StringBuffer();
						
						for (int i = 0; i < zoneMembers.size(); i++)
						{
							ZoneMember zmm = (ZoneMember)zoneMembers.get(i);
							// Only member formats 6 and 4 are decoded to a switch port; every
							// other format is listed as an unsupported type.
							if (zmm.getMemFormat() == 6 ||
									zmm.getMemFormat() == 4)
							{
								Object ifMemberData[] =
										ZoneMemberFormat.getSwitchPort(
										zmm.getMemFormat(), 
										zmm.getMemId());
								int interFaceIndex = ((int [])ifMemberData[0])[0];
								
								//
								// Compare the member's zone VSAN with the VSAN of the
								// switch port having the same interface index
								//
								Object swData[] = (Object[]) switchPortInfo.get(new Integer(interFaceIndex));
								// -1 marks a member whose interface index is not among this
								// wizard's ports.
								int intVsan = swData != null?((int []) swData[2])[0]:-1;
								// A VSAN mismatch is only shown in the wizard status line; it is
								// not appended to the report, so it never blocks the VSAN.
								if (intVsan != zmm.getZoneVsanId())
								{
									getWizard().setStatus("The Port(s) " + 
											Discover.getRoot().ifIndexToName(interFaceIndex) +
											(intVsan == -1?" not present or not licensed on this switch":
												" with vsan Id " + intVsan + 
											" is configured in different Vsan with Id " + 
											zmm.getZoneVsanId()));
								}
							}
							else
							{
								incorrectType.append("type " + ZoneMemberFormat.getTypeName
										(zmm.getMemFormat()) 
										+ " ID:" + zmm + "\n");							
							}
						}
						if (incorrectType.length() > 0)
							inconsistencies.append("The Zone " + zoneData[0] 
								+ " has zonemember(s) of\n" 
								+ incorrectType);
					}
					// This count includes members of any format, and a zone can be reported both
					// for member types and for size.
					if (zoneMembers != null && zoneMembers.size() > 2)
					{
						inconsistencies.append("The number of switch ports in Zone " 
								+ zoneData[0] + " is " 
								+ zoneMembers.size() + ".\n Only 2 members supported.\n");						
					}
				}
			}
		}
		return inconsistencies;
	}

	// We're done with the switch discovery, populate the various tables
	private void setupTablesData() {
		// The port table is loaded before the membership model because the membership model was
		// built against it.
		vsanTableModel.updateData(switchPortInfo, switchPortFlogiInfo);
		vsanTableModel.updateDataForVsan(((VsanOb) _vsanCb.getSelectedItem()).getVsanId());
		membershipTableModel.updateZoneData(switchPortInfo, zoneInfo);
		ArrayList rmRows = membershipTableModel.updateDataForVsan(((VsanOb) _vsanCb.getSelectedItem()).getVsanId());
		removePortsColumns(rmRows);
		vsanTable.calcPreferredSize();
		fixedTablesScrollPane.setFixedViewPortPreferredSize(vsanTable);
	}

	/**
	 * TableColumn objects are collected first because each removal shifts view indices. Removing
	 * indices 2 and 5 one at a time would take out what was column 6 as the second removal.
	 */
	private void removePortsColumns(ArrayList rmRows) {
		ArrayList removeClmns = new ArrayList();
		for (int i = 0; i < rmRows.size(); i++)	{
			removeClmns.add(membershipTable.getColumnModel().getColumn(((Integer) rmRows.get(i)).intValue()));
		}
		for (int i = 0; i < removeClmns.size(); i++) {
			membershipTable.removeColumn((TableColumn) removeClmns.get(i));
		}
	}

	/**
	 * Only the first index of the event is examined. When column 4 of that row differs from its
	 * original value, the membership matrix is updated for the port's VSAN change.
	 */
	public void valueChanged(ListSelectionEvent e) {

		if (!e.getValueIsAdjusting()) {
			int row = e.getFirstIndex();
			if (row >= 0 && row < vsanTableModel.getRowCount()) {
				if (vsanTableModel.isChanged(e.getFirstIndex(), 4))
				{
					membershipTableModel.portVsanChanged(e.getFirstIndex());
					membershipTable.repaint();
				}
			}
		}

	}

    //  Throws an exception if a changed VSAN id is out of range
	private void buildAndValidateChanges() throws SnmpException {
		// Open editors are stopped so their values are included in the changed data below.
		if (membershipTable.getCellEditor() != null)
			((DefaultCellEditor) membershipTable.getCellEditor()).stopCellEditing();
		if (vsanTable.getCellEditor() != null)
			((DefaultCellEditor) vsanTable.getCellEditor()).stopCellEditing();
		StringBuffer commandsList = new StringBuffer();
		StringBuffer textBuffer = new StringBuffer();
		HashMap changePortPropertiesMap = vsanTableModel.getChangedData();
		ArrayList vblPort = new ArrayList();
		// Builds port-property varbinds into vblPort and appends both command forms. This happens
		// before the VSAN check, but an exception means none of it reaches the model.
		DmZoneCmdBuilder.buildPortPropertiesChangeVbl(
				changePortPropertiesMap, vblPort, vsanList, commandsList, 
				textBuffer);

		Iterator itr = changePortPropertiesMap.entrySet().iterator();
		while (itr.hasNext())
		{
			Map.Entry obEntry = (Map.Entry) itr.next();
			Object portData[] = ((Object []) obEntry.getValue());
			if (portData[2] != null)
			{
				int vId = ((Integer)portData[2]).intValue();
				// Element 2 of a changed-port entry holds the new VSAN id, or null if unchanged.
				// An id below 0 or above 4094 aborts the whole step.
				if (vId < 0 || vId > 4094)
				{
					throw new SnmpException("WARNING:" +
							"VSAN Id " + "should be between 1 & 4094");
				}
			}
		}
		
		HashMap changeMap = new HashMap();
		HashMap changedVsanMap = new HashMap();
		membershipTableModel.buildChangedData(changeMap, changedVsanMap);

		ArrayList vblChange = new ArrayList();
		ArrayList zoneActDeactTasks = new ArrayList();
		ArrayList zoneCommitTasks = new ArrayList();
		byte swWwn[] = DmZoneAction.getSwitchWwn(verPeer.getSwitchPeer());

		// Zone membership changes become VSAN varbinds plus activation and deactivation tasks,
		// using zoneInfo for each VSAN's existing zone data and the switch WWN.
		DmZoneCmdBuilder.buildChangedDataVbl(changedVsanMap, changeMap, swWwn, vblChange,
				zoneInfo, zoneActDeactTasks, commandsList, textBuffer);

		// The keys under which the next wizard page finds the generated commands.
		setModelValue("COMMANDS", commandsList);
		setModelValue("TEXT_COMMANDS", textBuffer);
		setModelValue("COMMANDS_VBL_VSAN", vblChange);
		setModelValue("COMMAND_VBL_PORT", vblPort);
		setModelValue("ZONE_ACT_DEACT", zoneActDeactTasks);
		setModelValue("ZONE_COMMIT", zoneCommitTasks);
	}

	boolean isChanged() {
		return membershipTableModel.isChanged() || vsanTableModel.isChanged();
	}

	/**
	 * A click on a membership table header toggles every cell of that column in the model.
	 */
	class ColumnSelectorHeaderListener extends MouseAdapter {
		KTable coltable;

		public ColumnSelectorHeaderListener(KTable theTable) {
			super();
			coltable = theTable;
		}
		
		public void mouseClicked(MouseEvent e) {
			TableColumnModel columnModel = coltable.getColumnModel();
			// getColumnIndexAtX returns -1 when the click lies past the last column, and the check
			// below then ignores the click.
			int col = coltable.convertColumnIndexToModel(columnModel.getColumnIndexAtX(e.getX()));
			if (col < 0) {
				return;
			}

			ZoneSwitchPortsPairTableModel tableModel = (ZoneSwitchPortsPairTableModel) coltable
					.getModel();
			tableModel.toggleAllCells(col);
			
		}
	}

	/**
	 * Background worker for refresh(). Success enables Next and the combo again; a cancelled or
	 * stopped discovery disposes the wizard.
	 */
	class refreshZoneData implements Runnable {
		SelectPortPanel outputPnl;
		SnmpException exX;
		refreshZoneData(SelectPortPanel dialog) {
			outputPnl = dialog;
		}

		public void run() {
			try {
				getWizard().getNavigator().getNextBtn().setEnabled(false);
				_vsanCb.setEnabled(false);
				if (discoverZones()) {
					setupTablesData();
					getWizard().getNavigator().getNextBtn().setEnabled(true);
					_vsanCb.setEnabled(true);
				} else {
					outputPnl.getWizard().dispose();
				}
			} catch (SnmpException ex) {
				exX = ex;
				// The exception is stored in a field so the posted Runnable can show its message
				// on the event thread before disposing the wizard.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Util.errorMessage(getWizard(),
								exX.getMessage());
						outputPnl.getWizard().dispose();
					}
				});
				return;
			}
		}
	}

	/**
	 * Fixed-column table that resizes the fixed viewport whenever a column is added or removed,
	 * once setListenToColumnAddRemove(true) has been called.
	 */
	class AddRemoveColumnListenerTable extends SnmpKTable {
		boolean listenToColumnAddRemove;

		public AddRemoveColumnListenerTable(KTableModel model) {
			super(model, false);			
		}

		public void removeColumn(TableColumn tc) {			
			super.removeColumn(tc);
			if (listenToColumnAddRemove) {
				fixedTablesScrollPane.setFixedViewPortPreferredSize(this);
			}
		}

		public void addColumn(TableColumn tc) {			
			super.addColumn(tc);
			if (listenToColumnAddRemove) {
				fixedTablesScrollPane
						.setFixedViewPortPreferredSize(this);
			}
		}

		public void setListenToColumnAddRemove(boolean listenToColumnAddRemove) {
			this.listenToColumnAddRemove = listenToColumnAddRemove;
		}
	}

	/**
	 * Keys of the ports whose mode code is 12, collected once in the constructor.
	 */
	public ArrayList getEPorts() {
		return ePorts;
	}
}
