/*
 * First wizard page, where the user picks the master switch. At construction it collects the SNMP
 * peers of eligible fabric switches; each refresh rebuilds the list from that array and selects
 * the first row. Going Next stores the peer array and the chosen switch in the wizard model under
 * the CfsConfigWizard keys, and marks the data invalid when the choice changed. The page advances
 * only if the userAction hook allows it. Subclasses replace the list building, the row type and
 * userAction.
 */
package com.cisco.dcbu.sm.client.cfs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Choose a Master Switch
 */
public class CfsMasterSwitchPanel extends WizardPanel implements ListSelectionListener
{
	protected JList _switchLst;

	public static final int START_ENABLE_FEATURE = 1;
	public static final int ENABLE_FEATURE = 2;
	public static final int ENABLE_CFS = 3;
	public static final int VALIDATE_MERGE_STATE = 4;
	public static final int COMMIT_MERGE_FAIL = 5;

	protected SnmpPeer[] _peers;

	/**
	 * Default constructor
	 * 
	 * @param wizard
	 * @param desc
	 * @throws SnmpException
	 */
	public CfsMasterSwitchPanel(JWizard wizard, String desc, int panels) throws SnmpException
	{
		// The title is built from the page count; for example, panels 3 gives "1 of 3: Select
		// Master Switch".
		super("1 of " + panels + ": Select Master Switch", desc, wizard, CfsConfigWizard._Image);

		JPanel pnl = new JPanel(new BorderLayout());

		buildSwitchPanel(pnl);

		add(pnl, BorderLayout.CENTER);
	}

	protected void buildSwitchPanel(JPanel pnl) throws SnmpException
	{
		_switchLst = new JList();
		_switchLst.setVisibleRowCount(10);
		JScrollPane scrLst = new JScrollPane(_switchLst);
		_switchLst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// The listener is attached before the wizard may have a navigator, which is why
		// valueChanged checks for one.
		_peers = build20SwitchList();
		_switchLst.addListSelectionListener(this);

		// An empty peer list throws from the constructor, so the page is not built for a fabric
		// without such switches.
		if (_peers == null || _peers.length == 0)
			throw new SnmpException("There are no CFS capable switches in this Fabric.");

		pnl.add(scrLst, BorderLayout.CENTER);

		// sort it
		Arrays.sort(_peers);
	}

	/**
	 * Keeps only non-null, manageable MDS switches that have an SNMP peer and report a version
	 * above 2.0(0). Returns an empty array, not null, when none qualify.
	 */
	protected SnmpPeer[] build20SwitchList()
	{
		// make a blank list
		ArrayList peersLst = new ArrayList();

		Switch swLst[] = ClientController.getInstance().getFabric().getSwitches();
		if (swLst != null)
			for (int i = 0; i < swLst.length; i++)
			{
				if (swLst[i] == null || !swLst[i].isMDS() || !swLst[i].isManageable())
					continue;

				if (swLst[i].getPeer() == null)
					continue;

				// only switches above version 2.0(0) are listed
				if (!swLst[i].isVersionGreaterThan("2.0(0)"))
					continue;

				peersLst.add(swLst[i].getPeer());
			}

		return (SnmpPeer[]) peersLst.toArray(new SnmpPeer[peersLst.size()]);
	}

	/**
	 * @see com.cisco.dcbu.lib.ui.wizard.WizardPanel#refresh()
	 */
	public boolean refresh()
	{
		populateSwitchList();
		return super.refresh();
	}

	protected void populateSwitchList()
	{
		DefaultListModel listMdl = new DefaultListModel();
		listMdl.clear();

		// _peers must already be set by buildSwitchPanel; the new model replaces any earlier rows.
		for (int i = 0; i < _peers.length; i++)
		{
			listMdl.addElement(_peers[i]);
		}

		_switchLst.setModel(listMdl);

		// select first
		if (listMdl.getSize() > 0)
			_switchLst.setSelectedIndex(0);
	}

	/**
	 * @see com.cisco.dcbu.lib.ui.wizard.WizardPanel#doNext()
	 */
	public void doNext()
	{
		Object ob = getSelectedListObject();
		if (ob == null)
		{
			Util.errorMessage(getWizard(), "Please select a Master Switch");
			return;
		}

		setModelValue(CfsConfigWizard.CFS_SWITCH_LIST, _peers);

		try
		{
			// only do sub-actions when a different switch is selected
			Object obSw = getModelValue(CfsConfigWizard.CFS_MASTER_SWITCH);
			// This is a reference comparison: picking the same object again leaves the data valid,
			// and any other choice clears it.
			if (obSw != ob)
			{
				setModelValue(CfsConfigWizard.CFS_MASTER_SWITCH, ob);
				setDataValid(false);
			}

			// userAction may veto the move or throw; a thrown SnmpException is shown and the page
			// stays where it is.
			if (userAction())
				super.doNext();
		}
		catch (SnmpException ex)
		{
			Util.errorMessage(getWizard(), ex.getMessage());
		}
	}

	protected Object getSelectedListObject()
	{
		return _switchLst.getSelectedValue();
	}

	protected boolean userAction() throws SnmpException
	{
		return true;
	}

	/**
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		if (e.getValueIsAdjusting())
			return;

		if (getWizard() == null || getWizard().getNavigator() == null)
			return;

		// Next is enabled exactly while a row is selected.
		getWizard().getNavigator().getNextBtn().setEnabled(_switchLst.getSelectedIndex() != -1);
	}
}
