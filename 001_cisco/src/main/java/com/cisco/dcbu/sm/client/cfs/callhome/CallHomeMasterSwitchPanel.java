/*
 * First CallHome wizard page. It lists eligible switches as CfsSwitchPeer rows carrying CFS state
 * read over SNMP, and preselects the principal switch of the first VSAN. It refuses to advance
 * while any switch lacks global CFS or the fabric holds another owner's pending lock. Each refresh
 * sends one aggregated SNMP GET to all peers, turns each reply into an Object[7] record, and
 * copies the records onto the rows they match by peer reference. The rows and records are also put
 * into the wizard model.
 */
package com.cisco.dcbu.sm.client.cfs.callhome;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;
import com.cisco.dcbu.sm.client.cfs.CfsMasterSwitchPanel;
import com.cisco.dcbu.sm.client.cfs.CfsSwitchPeer;
import com.cisco.dcbu.sm.client.model.Switch;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

/**
 * Choose a Master Switch
 */
public class CallHomeMasterSwitchPanel extends CfsMasterSwitchPanel
{
	/**
	 * Instance suffixes appended to the CFS OIDs in buildFeatureList; the second is the first with
	 * 1 appended and is used for the owner and merge columns.
	 */
	private static final int CALLHOME_INDEX[] = new int[] { 8, 99, 97, 108, 108, 104, 111, 109, 101 };
	private static final int CALLHOME_CFS_INDEX[] = new int[] { 8, 99, 97, 108, 108, 104, 111, 109,
			101, 1 };

	private static final String DEFAULT_DESC = "Please select a Master Switch.  All CallHome configurations will be applied to this switch and propagated to rest of the switches using CFS.  In addition, CallHome CFS will be enabled on all capable fabric switches.";
	private static final String MERGE_FAIL_DESC = "NOTE: Due to Merge Failure the Master Switch configuration will be propagated to all switches.";

	/**
	 * Records from buildFeatureList, one per switch that answered; rebuilt on every refresh.
	 */
	private ArrayList _featureList;

	/**
	 * Default constructor
	 * 
	 * @param wizard
	 * @throws SnmpException
	 */
	public CallHomeMasterSwitchPanel(JWizard wizard) throws SnmpException
	{
		super(wizard, DEFAULT_DESC, 3);
	}

	@Override
	protected SnmpPeer[] build20SwitchList()
	{
		// make a blank list
		ArrayList peersLst = new ArrayList();

		Switch swLst[] = ClientController.getInstance().getFabric().getSwitches();
		if (swLst != null)
			for (int i = 0; i < swLst.length; i++)
			{
				// Same filter as the base list, except that UCS switches are also left out.
				if (swLst[i] == null 
					|| !swLst[i].isMDS() 
					|| swLst[i].isUCS()
					|| !swLst[i].isManageable())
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

	protected Object getSelectedListObject()
	{
		// After populateSwitchList, every row is a CfsSwitchPeer rather than a bare SnmpPeer.
		return (CfsSwitchPeer) _switchLst.getSelectedValue();
	}

	/**
	 * @see com.cisco.dcbu.sm.client.cfs.CfsMasterSwitchPanel#doNext()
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
			// populateSwitchList creates new CfsSwitchPeer objects on each refresh, so after a
			// refresh even the same switch counts as a new choice and the data is marked invalid.
			if (obSw != ob)
			{
				setModelValue(CfsConfigWizard.CFS_MASTER_SWITCH, ob);
				setDataValid(false);
			}

			if (userAction())
				super.doNext();
		}
		catch (SnmpException ex)
		{
			Util.errorMessage(getWizard(), ex.getMessage());
		}
	}

	protected boolean userAction() throws SnmpException
	{
		// check whether global CFS is enabled on all switches and
		// abort if one or more are not. Include a list of global CFS disabled
		// switches
		StringBuffer globalCfsPr = new StringBuffer();
		// Checks every row, not just the selected one. For example, rows A and B without global
		// CFS produce a message ending in "A, B".
		DefaultListModel defModel = (DefaultListModel) _switchLst.getModel();
		for (int i = 0; i < defModel.getSize(); i++)
		{
			CfsSwitchPeer pr = (CfsSwitchPeer) defModel.getElementAt(i);
			if (!pr._globalCfsState)
			{
				if (globalCfsPr.length() > 0)
					globalCfsPr.append(", ");
				globalCfsPr.append(pr._peer);
			}
		}

		// abort if needed
		if (globalCfsPr.length() > 0)
			throw new SnmpException(
					"Please enable global CFS for following switches and then rerun the wizard\n"
							+ globalCfsPr.toString());

		CfsSwitchPeer pr = (CfsSwitchPeer) _switchLst.getSelectedValue();

		// if it is locked by me just let it go
		boolean locked = pr.isLocked() && pr.isLockedByMe();
		if (!locked)
		{
			// it it is locked, throw an exception to cancel
			Switch sww = null;
			CfsSwitchPeer prLoc = getLockedPeerInList();
			if (prLoc != null)
			{
				try
				{
					// The lock owner's address is mapped to a fabric switch only to name it in the
					// message; when no switch is found, that part of the message is omitted.
					sww = ClientController.findFabricSwitchByIpAddress(InetAddress
							.getByAddress(prLoc._lockedOn));
				}
				catch (UnknownHostException exU)
				{
				}

				throw new SnmpException("The Fabric is currently locked by user "
						+ prLoc._lockedBy + " with pending changes"
						+ (sww != null ? " at switch " + sww : "") + ".");
			}
		}

		// enable next
		getWizard().getNavigator().getNextBtn().setEnabled(true);

		return true;
	}

	private CfsSwitchPeer getLockedPeerInList()
	{
		DefaultListModel model = (DefaultListModel) _switchLst.getModel();
		for (int i = 0; i < model.getSize(); i++)
		{
			CfsSwitchPeer pr = (CfsSwitchPeer) model.get(i);
			if (pr.isLocked())
				return pr;
		}

		return null;
	}

	public void setVisible(boolean b)
	{
		// Applies only when the page is shown and the model is a DefaultListModel, that is, once
		// populateSwitchList has run. If any row reports a merge failure, the note is added to the
		// description.
		if (b && _switchLst.getModel() instanceof DefaultListModel)
		{
			DefaultListModel model = (DefaultListModel) _switchLst.getModel();

			boolean mergeFailed = false;
			for (int i = 0; i < model.getSize(); i++)
			{
				CfsSwitchPeer pr = (CfsSwitchPeer) model.get(i);
				if (pr._isMergeFailed)
				{
					mergeFailed = true;
					break;
				}
			}

			setDescription(DEFAULT_DESC + (mergeFailed ? "\n" + MERGE_FAIL_DESC : ""));
		}

		super.setVisible(b);
	}

	protected void populateSwitchList()
	{
		// If the SNMP query fails, the error is shown and the previous list model and model values
		// are left as they were.
		try
		{
			// populate the feature list before population
			_featureList = buildFeatureList();
		}
		catch (SnmpException ex)
		{
			Util.errorMessage(getWizard(), ex.getMessage());
			return;
		}

		DefaultListModel listMdl = new DefaultListModel();
		listMdl.clear();

		// the principal switch of the first VSAN is preselected
		Switch principalVsan1 = ClientController.getInstance().getFabric().getVsans()[0]
				.getPrincipalSwitch();
		SnmpPeer principalVsan1Peer = principalVsan1 != null && principalVsan1.getPeer() != null ? principalVsan1
				.getPeer()
				: null;
		// Stays -1 when the first VSAN's principal switch, or its peer, is not among the listed
		// peers; row 0 is then selected instead.
		int principalIndex = -1;

		for (int i = 0; i < _peers.length; i++)
		{
			CfsSwitchPeer swPr = new CfsSwitchPeer();
			swPr._peer = _peers[i];

			// remember the position of the principal switch
			if (swPr._peer == principalVsan1Peer)
				principalIndex = i;

			// first thing is to find the native switch for this ip address
			swPr._sw = ClientController.findFabricSwitchByIpAddress(_peers[i].getAddress());

			// assume this is the case
			swPr._featureName = "callhome";
			swPr._featureState = true;
			swPr._cfs = true;

			// A record matches when its slot 0 is this very peer object. buildFeatureList stores
			// the switch's own peer there, which is the same reference held in _peers. A row with
			// no record keeps the defaults above and a false _globalCfsState.
			if (_featureList != null && _featureList.size() > 0)
				for (int k = 0; k < _featureList.size(); k++)
				{
					Object obb[] = (Object[]) _featureList.get(k);
					if (obb[0] == _peers[i])
					{
						if (obb[1] != null)
						{
							int feature[] = (int[]) obb[1];
							// Slot 1 is non-null only when the feature status was not 2, and such
							// a row gets _cfs cleared.
							swPr._featureState = feature[0] != 1/*disabled*/;
							swPr._cfs = false;
						}

						swPr._lockedBy = obb[2].toString();
						swPr._lockedOn = (byte[]) obb[4];
						swPr._isMergeFailed = (Boolean) obb[5];
						swPr._globalCfsState = (Boolean) obb[6];
					}
				}

			listMdl.addElement(swPr);
		}

		_switchLst.setModel(listMdl);

		// select first -- principal if any
		if (listMdl.getSize() > 0)
			_switchLst.setSelectedIndex(principalIndex != -1 ? principalIndex : 0);

		// The JList itself goes into the model, so later pages see its live selection.
		setModelValue("SWITCH_LIST", _switchLst);
		setModelValue("FEATURE_LIST", _featureList);
	}

	// populate the feature information
	private ArrayList buildFeatureList() throws SnmpException
	{
		// Returns one record per PDU that has variables; PDUs without variables are skipped.
		ArrayList featureList = new ArrayList();

		VarBindList vbl = new VarBindList();
		vbl.add(MibNode.get("cfsFeatureOpStatus").getOid(), CALLHOME_INDEX);
		vbl.add(MibNode.get("cfsPendingConfOwnerID").getOid(), CALLHOME_CFS_INDEX);
		vbl.add(MibNode.get("cfsPendingConfOwnerIDType").getOid(), CALLHOME_CFS_INDEX);
		vbl.add(MibNode.get("cfsPendingConfOwnerAddr").getOid(), CALLHOME_CFS_INDEX);
		vbl.add(MibNode.get("cfsMergeStatusValue").getOid(), CALLHOME_CFS_INDEX);
		vbl.add(MibNode.get("cfsDistCtrl").getOid(), 0);

		// A single GET goes to all peers and yields PDUs that are read one by one below.
		SnmpPDU pdus[] = new SnmpAggregrate().get(_peers, vbl);

		for (int i = 0; i < pdus.length; i++)
		{
			// An error in any PDU aborts the whole query and names that host.
			if (pdus[i].getError() != 0)
				throw new SnmpException(pdus[i].getAddress().getHostName() + ": "
						+ SnmpException.toError(pdus[i].getError()));
			// Values follow the order the OIDs were added: 0 feature status, 1 owner, 2 owner id
			// type, 3 owner address, 4 merge status, 5 distribution control.
			VarBindList response = pdus[i].getVariables();
			if (response != null)
			{
				// Record slots: 0 the switch's peer, 1 a marker set when the feature status is not
				// 2, 2 the pending-config owner, 3 its id type, 4 the owner address bytes, 5 true
				// when merge status is 3, 6 true when distribution control is 1.
				Object obb[] = new Object[7];

				// find the corresponding switch
				obb[0] = ClientController.findFabricSwitchByIpAddress(pdus[i].getAddress())
						.getPeer();

				// disabled
				if (response.intValue(0) != 2)
					obb[1] = new int[] { 3 };

				// pending configuration owner and its id type
				obb[2] = response.stringValue(1);
				obb[3] = new int[] { response.intValue(2) };

				// owner IP address
				obb[4] = response.byteValue(3);

				// merge failure
				obb[5] = response.intValue(4) == 3;

				// global CFS state
				obb[6] = response.intValue(5) == 1;

				// and that is the one we save
				featureList.add(obb);
			}
		}

		return featureList;
	}

	/**
	 * Returns the same array held in _peers, which the base class sorted.
	 */
	public SnmpPeer[] getPeers()
	{
		return _peers;
	}
}
