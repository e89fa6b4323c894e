package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Drives zone discovery, activation, commit and distribution, and receives poller callbacks. A
 * _vsanId of -1 means the IVR/fabric view, not a single VSAN.
 */
public class ZoneAction implements PollerCallbackIf
{
	static final String SELECT_NODE = "Please select a single node.";
	public static final String INVALID_TFTP = "Invalid TFTP server address";
	static final String COLON = ":";
	protected ZoneData _zoneData; // local data of zones information
	protected VersionPeer swVesionrPeer;
	protected int _vsanId;
	protected PollerManager[] _manager;
	protected StatusIf _dialog;
	protected boolean _failed;
	private ZoneSet _ivrZoneSet; // for ivr purpose
	protected boolean _activate;
	private ArrayList _fullZoneDatabase;
	protected OutputStream _out;
	protected ArrayList _failedList;
	protected boolean _createActiveZoneset;
	protected boolean _findZoneSetIndex;
	protected VersionPeer[] _cfsSwitchPeers;
	protected ZoneCapability _zoneCapability;
	
	protected ArrayList _ivrZoneSwitchInfo;
	protected ArrayList _vsanVersionPeers;
	/**
	 * IVR CFS region the action works in; -1 for none.
	 */
	protected int _ivrRegionID = -1;
	
	public ZoneAction(StatusIf dialog, ArrayList ivrSwLst)
	{
		_failedList = new ArrayList();
		_dialog = dialog;
		_ivrZoneSwitchInfo = ivrSwLst;
		// This is called from the constructor, so a subclass override runs before that subclass's
		// own field initializers.
		createZoneData();
	
	}
	
	/**
	 * @param regionId IVR CFS region the action works in, -1 for none
	 */
	public ZoneAction(StatusIf dialog, ArrayList ivrSwLst, int regionId)
	{
		this(dialog, ivrSwLst);
		_ivrRegionID = regionId;
	}

	protected void createZoneData()
	{
		_zoneData = new ZoneData();
	}
	
	public ArrayList getIvrSwitchesInfo()
	{
		return _ivrZoneSwitchInfo;
	}

	/**
	 * Returns the IVR switches (IvrZoneSwitch) of one IVR CFS region, or all of them for -1.
	 */
	public ArrayList getIvrSwitchesInfo(int regionId)
	{
		if (regionId == -1 || _ivrZoneSwitchInfo == null)
			return _ivrZoneSwitchInfo;
		ArrayList ret = new ArrayList();
		for (int i = 0; i < _ivrZoneSwitchInfo.size(); i++)
		{
			IvrZoneSwitch sw = (IvrZoneSwitch) _ivrZoneSwitchInfo.get(i);
			if (sw.getIvrRegionId() == regionId)
				ret.add(sw);
		}
		return ret;
	}

	public int getIvrRegionID()
	{
		return _ivrRegionID;
	}

	/**
	 * setVsanSwitch must run first, so the capability read afterwards belongs to the newly
	 * selected switch and VSAN.
	 */
	public void setVsanSwitch(VersionPeer sw, int vsan, ArrayList vsanVerPeers) throws SnmpException
	{
		swVesionrPeer = sw;
		_vsanId = vsan ;
		setVsanSwitch();
		_zoneCapability = _zoneData.getZoneCapability();
		_vsanVersionPeers = vsanVerPeers; 
	}

	protected void setVsanSwitch() throws SnmpException
	{ 
		_zoneData.setVsanSwitch(swVesionrPeer, _vsanId, _dialog);
	}
	
	public CommandHandler getCmdHandler()
	{
		return _zoneData.getCmdHandler();
	}

	/**
	 * to fetch all the info
	 * 
	 * @return Object[] object at index 0 = all zoneset objects
	 * 				   1 = all zone objects
	 *                 2 = all zone aliases 
	 * @throws SnmpException
	 */
	public Object[] refresh() throws SnmpException
	{
		getCmdHandler().resetDiscovery();
		
		_zoneData.refreshZoningMode();
		
		_zoneData.populateData();
		
		_dialog.setStatus("Zone Discovery Finished");
		// Index 0 holds an ArrayList of {zoneset, members} pairs in sorted zoneset order. Indexes
		// 1 and 2 hold sorted arrays. Sorting needs mutually comparable elements, or Arrays.sort
		// throws ClassCastException.
		Object[] fullzoneData = new Object[3];
		Object[] zonesets = _zoneData.getZonesets().toArray();
		Arrays.sort(zonesets);
		
		Object[] ob = _zoneData.getZones().toArray();
		Arrays.sort(ob);
		fullzoneData[1] = ob;
		
		Object[] obAlias = _zoneData.getAliases().toArray();
		Arrays.sort(obAlias);
		fullzoneData[2] = obAlias;
		
		ArrayList zoneSetCollection = new ArrayList();
		fullzoneData[0] = zoneSetCollection;
		for(int i = 0; i < zonesets.length; i++)
		{
			Object[] zoneSetDetails = new Object[2];
			zoneSetDetails[0] = zonesets[i];
			zoneSetDetails[1] = _zoneData.getZoneSetMembers((ZoneSet)zonesets[i]);
			
			zoneSetCollection.add(zoneSetDetails);
		}
		
		return fullzoneData;
	}
	
	public Object[] refresh(boolean enforced) throws SnmpException
	{
		_zoneData.refreshZoningMode();
		_zoneData.populateZoneZoneSetData(enforced);
		// check if it is fabric view
		if(_vsanId == -1)
		{
			_zoneData.populateZoneMemberData(enforced);
		}
		
		return null;
	}

	public void stopPolling() 
	{
		if(_manager != null)
		{
			for(int i = 0; i < _manager.length; i++)
			{
				if(_manager[i] != null)
				{
					_manager[i].stop();
				}
			}
			// Clearing _manager makes later failed callbacks no-ops and makes
			// areAllPollersfinished return true.
			_manager = null;
		}		
		_dialog.setStatus("Stopped Polling");		
	}
	
	public void close()
	{
		stopPolling();
		_dialog.dispose();				
	}
	
	public ArrayList getZoneMembers(Zone az)
	{
		return _zoneData.getZoneMembers(az);
	}
	
	/**
	 * Get Aliases details, Alias Name and its members
	 * @return array of detailed aliases
	 */
	public ArrayList getDetailedAliases()
	{
		return _zoneData.getDetailedAliases();
	}
	
	
	public void refreshZoningMode() throws SnmpException
	{
		_zoneData.refreshZoningMode();
	}
	
	protected void updateCommitForAction(AbstractMdsAction act)
	{
	}

	public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status)
	{
		// In fabric view, activation status also goes to the output stream through showStatus;
		// other tasks only update the dialog.
		if(_vsanId == -1)
		{
			AbstractMdsAction act = manager.getTaskAction(0);
			if(act != null && act instanceof ZoneActivationAction)
			{
				showStatus(manager.getSwitchPeer() + COLON + status.toString());
				updateCommitForAction(act);
			}
			else
			{
				_dialog.setStatus(manager.getSwitchPeer() + COLON + status.toString());
			}			
		}
		else
		{
			_dialog.setStatus(manager.getSwitchPeer() + COLON + status.toString());
		}
		return 0;
	}

	public void failed(PollerManager manager, SnmpException ex)
	{
	    // Once stopPolling has cleared _manager, late failures are dropped and not added to
	    // _failedList.
	    if(_manager != null)
		{			
			Object task = manager.getTaskAction(0);
			//check if it is the local switch
			if(manager.getSwitchPeer().compareTo(swVesionrPeer.getSwitchPeer()) == 0)
			{
				// for local switch if discard is used, there are chances 
				// that local zoneset had been replaced with the active
				// zoneset
				if(task != null && task instanceof ZoneActivationAction && ex.toString().indexOf("already active") != -1)
				{
					// add the timestamp even though activation failed,
					// so that it gets refreshed				
					if(_zoneData.getActiveZoneSet() != null
							&& _zoneData.getLocalActiveZoneSet() != null
							&& _zoneData.getActiveZoneSet().getLastModifiedAsLong() < _zoneData.getLocalActiveZoneSet().getLastModifiedAsLong())
					{
						// The active zoneset takes the newer local timestamp so it is treated as
						// refreshed, even though activation failed.
						_zoneData.getActiveZoneSet().setZoneLastModtime(_zoneData.getLocalActiveZoneSet().getLastModifiedAsLong());
					}
				}
			}
			
			_failedList.add(new SnmpException(manager.getSwitchPeer().toString() + COLON + ex.getMessage()));
			_failed = true;
			showStatus(manager.getSwitchPeer() + COLON + ex.getMessage());
		}
	}
	
	private void showFailedMessage()
	{
		// Failures are reported in the order the callbacks arrived.
		Exception[] exp = new Exception[_failedList.size()];
		for(int e = 0; e < exp.length; e++)
		{
			exp[e] = (Exception)_failedList.get(e);
		}
		_dialog.handleError(exp);
	}
	
	protected void refreshDevice()
	{
		// do nothing for now
	}
	
	public  void runRefreshOnSeparateThread()
	{
		// do nothing
	}


	
	public  void success(PollerManager manager, StringBuffer status)
	{
		if(manager != null)
		{
			showStatus(manager.getSwitchPeer() + COLON + status.toString());
			
			/**
			 * When commit/discard, activate/deactivate happens on the local switch,
			 * fetch the more information
			 */
			if(manager.getSwitchPeer().compareTo(swVesionrPeer.getSwitchPeer()) == 0 
					&& manager.getTaskAction(0) != null )
			{
				// Only the local switch refetches active zoneset data. An enhanced-mode commit
				// refetches as well as an activation.
				if((manager.getTaskAction(0) instanceof ZoneActivationAction) || (isEnhanced() && manager.getTaskAction(0) instanceof ZoneCommitAction))
				{
					if(_activate)
					{
						// get the active fabric zoneset
						_zoneData.fetchActiveZoneSet();
					}
					else
					{
						_zoneData.resetActiveZoneset();
					}
					
					try
					{
						// get the local active zoneset time stamp
						_zoneData.cacheActiveLocalZoneset(true);
					}
					catch (SnmpException ex)
					{
						_dialog.setStatus("Failed to get zone time stamp " + ex.getMessage());
					}
					
					// errors from refreshing the device are not reported
					try
					{
						refreshDevice();
					}
					catch (Exception exx)
					{
						// ignore this error
					}
				}
				
				// Commit state is updated for any commit on the local switch, whether or not it is
				// enhanced.
				if(manager.getTaskAction(0) instanceof ZoneCommitAction)
				{
					updateCommit();
		
					// discard command, refresh separately
					if(((ZoneCommitAction)manager.getTaskAction(0)).isDiscardCommand())
					{
						runRefreshOnSeparateThread();
					}
				}
			} 
		}//if(manager != null)
		
		// Every poller callback reaches this check, so only the callback that finds all pollers
		// done reports the final status. It also runs when manager is null.
		if(areAllPollersfinished())
		{
			_dialog.setStatus(_failed ? "Failed" : "Success");
			
			// The failure list is not shown when the finishing manager was stopped.
			if((_failed && (manager == null || !manager.isStopped())))
			{				
				showFailedMessage();
			}
			_dialog.actionFinished();
		}
	}

	protected void updateCommit()
	{
		try
		{
		_zoneData.updateCommit(false);
		}
		catch (SnmpException ex)
		{
			_dialog.setStatus("Failed to update read from object " + ex.getMessage());
		}
	}
	
	private boolean areAllPollersfinished()
	{
		if(_manager != null)
		{
			for(int i = 0; i < _manager.length; i++)
			{
				if(_manager[i] != null && !_manager[i].tasksFinished())
				{
					// at least one poller still has tasks running
					return false;
				}
			}//end for
		}
		return true;
	}
	
	
	public String getNewZoneName()
	{
		// With a next id of 7, this gives "IvrZone7" in the fabric view and "Zone7" otherwise.
		return (_vsanId == -1 ? "IvrZone" : "Zone") + _zoneData.getNextZoneId();
	}
	
	/**
	 * get the available zonesets in an array list
	 * @return available zonesets
	 */
	public ArrayList getAvailableZoneSets()
	{
		return _zoneData.getZonesets();
	}
	
	/**
	 * get the available zones in an array list
	 * @return available zones
	 */
	public ArrayList getAvailableZones()
	{
		return _zoneData.getZones();
	}
	
	/**create a zoneset object
	 * 
	 * @param zonesetName
	 * @param zoneName default zone to add to this zoneset
	 * @param readOnly
	 * @param members default zone members
	 * @param qos
	 * @param qospriority
	 * @param broadcast
	 * @param vsanAfid
	 * @param sysUpTime
	 * @return the created zoneset
	 * @exception SnmpException
	 */
	public ZoneSet createZoneSet(String zonesetName, String zoneName, boolean readOnly, 
			Array members, boolean qos, int qospriority, boolean broadcast, HashMap vsanAfid, long sysUpTime) throws SnmpException
	{
		// The default zone is created with the next zone id from the zone data.
		return _zoneData.createZoneSet(zonesetName, zoneName, _zoneData.getNextZoneId(), readOnly, members, qos, qospriority, broadcast, vsanAfid, sysUpTime);		
	}
	
	ZoneSet getLocalActiveZoneSet()
	{
		return _zoneData.getLocalActiveZoneSet();
	}
	
	public boolean activateAction(ZoneSet zs, boolean b, boolean saveConfig, String fileName, boolean createActiveZoneset) throws SnmpException
	{
		// This also clears _cfsSwitchPeers, so a previous run's enhanced switch list is not
		// reused.
		clearFailStatus();
		_activate = b;
		_createActiveZoneset = createActiveZoneset;
		
		if(_vsanId == -1)
		{
			return initiateIvrZoneActivation(zs, b, saveConfig, fileName);
		}
		else
		{
			if (zs == null) 
			{
				throw new SnmpException("Please select a Zoneset");
			}
	
			// A VSAN activation uses one poller, bound to the local switch.
			_manager = new PollerManager[]{new PollerManager(this, swVesionrPeer.getSwitchPeer())};
			buildActivationActions(swVesionrPeer, zs, b, _manager[0], saveConfig, fileName, isEnhanced());
			_manager[0].start();
			return true;
		}
	}
	
	public boolean distributeAction(int v) throws SnmpException
	{
		clearFailStatus();
		
		_manager = new PollerManager[]{new PollerManager(this, swVesionrPeer.getSwitchPeer())};
		ZoneDistributeAction.createAction(v, _manager[0], this);
		_manager[0].start();		
		return true;
	}
	
	public boolean commitAction(int v) throws SnmpException
	{
		// -1 selects the discard command, anything else commits
		return commitAction(v, (v == -1 ? 4 : 1));
	}
	
	public boolean commitAction(int v, int command) throws SnmpException
	{
		clearFailStatus();
		
		_manager = new PollerManager[]{new PollerManager(this, swVesionrPeer.getSwitchPeer())};
		ZoneCommitAction.createAction(swVesionrPeer, v, _manager[0], this, command);
		_manager[0].start();		
		return true;
	}
	
	protected void clearFailStatus()
	{
		_failed = false;
		_failedList.clear();
		_cfsSwitchPeers = null;
	}
	
	/**
	 * It is to put together all the actions need to activate a zoneset or deactivate zoneset.
	 *<br> activation action</br>
	 *<br> save config action</br>
	 *
	 * @param sw  switch on which to perform activate/deactivate
	 * @param zs  zoneset to activate
	 * @param b   if true activate, else deactivate
	 * @param manager
	 * @throws SnmpException
	 */
	protected void buildActivationActions(VersionPeer sw, ZoneSet zs, boolean b, PollerManager manager, boolean saveConfig, String fileName, boolean isEnhanced) throws SnmpException
	{
		// if it is ivr zone set
		if(zs.getZoneVsanId() == -1 && !b)
		{
			// check if local active zoneset exists or not
			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("civrZoneEnforcedZoneSetName").getOid(), 0);
			String ivrActZnst = SnmpFetch.get(sw.getSwitchPeer(), vbl).getVariables().stringValue(0);
			// it does not exist, do nothing 
			if(ivrActZnst == null || ivrActZnst.length() == 0)
			{
				return;
			}
		}
		
		CommandHandler cmdH = getCmdHandler();
		// not the local switch, some init variable needs to be changed so new instance
		// of cmdhandler is created for particular switch
		if(!cmdH.getVerPeer().getSwitchPeer().equals(sw.getSwitchPeer()))
		{
			// A separate handler is built for a remote switch using that switch's IVR capability
			// and the zoneset's VSAN.
			cmdH = ZoneUtil.getCommandHandler(sw.getIvrCapability(), zs.getZoneVsanId(), sw, cmdH._statusIf);
		}
	
		if(zs.getZoneVsanId() == -1  && isEnhanced)
		{
			IvrCfsZoneActivationAction.createAction(cmdH, zs, b, manager, this, _createActiveZoneset, _cfsSwitchPeers);
		}
		else
		{		

			// ivr one switch enhanced mode
			// vsan based, all switches if enhanced
			if(isEnhanced)
			{
				// _cfsSwitchPeers must be set here, before buildSaveConfigActions reads it for the
				// enhanced save. If _vsanVersionPeers is null, it becomes an empty array.
				ArrayList enhancedModeSws = new ArrayList();
				ArrayList nonEnhancedModeSws = new ArrayList();
				if(_vsanVersionPeers != null)
				{
					ZoneUtil.getIVRCfsLockSw(_vsanVersionPeers, enhancedModeSws, nonEnhancedModeSws, _vsanId);
				}
				
				_cfsSwitchPeers = (VersionPeer[])enhancedModeSws.toArray(new VersionPeer[enhancedModeSws.size()]);
			}
			
			buildActivationAction(cmdH, zs, b, manager);
			
			// enhanced so commit phase needs to be performed
			if(isEnhanced)
			{
				ZoneCommitAction.createAction(sw, _vsanId, manager, this);
			}
		}
		
		// Save actions are added to the same manager after the activation and any commit task.
		buildSaveConfigActions(sw, zs, b, manager, saveConfig, fileName, isEnhanced);
	}


	protected void buildActivationAction(CommandHandler cmdH, ZoneSet zs, boolean activate, PollerManager manager) throws SnmpException
	{
		ZoneActivationAction.createAction(cmdH, zs, activate, manager, this, _createActiveZoneset, null);
	}

	/**
	 * if save config is true, add  {@link SaveConfigAction}
	 * if filename is not empty and the switch is the local switch
	 * then add SaveConfigAction with cfg file name 
	 * @param sw
	 * @param zs
	 * @param b
	 * @param manager
	 * @throws SnmpException
	 */
	protected void buildSaveConfigActions(VersionPeer sw, ZoneSet zs, boolean b, PollerManager manager, boolean saveConfig, String fileName, boolean isEnhanced) throws SnmpException
	{
		AbstractMdsAction act = null;
		CommandHandler cmdH = getCmdHandler();
		if(!cmdH.getVerPeer().getSwitchPeer().equals(sw.getSwitchPeer()))
		{
			cmdH = ZoneUtil.getCommandHandler(sw.getIvrCapability(), zs.getZoneVsanId(), sw, cmdH._statusIf);
		}
		
		if(saveConfig)
		{
			// In enhanced mode the save goes to every switch in _cfsSwitchPeers; otherwise it goes
			// only through this command handler.
			act = (isEnhanced ? EnhancedSaveConfigAction.createAction(cmdH, SaveConfigAction.getVsanIdForSaveConfig(_vsanId, true), VersionPeer.getSnmpPeersFromVerPeers(_cfsSwitchPeers), manager, this) : SaveConfigAction.createAction(cmdH, SaveConfigAction.getVsanIdForSaveConfig(_vsanId, true), null, manager, this, null));
			act.setOutputStream(_out);
		}
		
		// When both saveConfig and a file name apply, two save actions are queued. The file save
		// is limited to the local switch.
		if(fileName != null && fileName.length() > 0 && sw.equals(swVesionrPeer))
		{
			String tftpServerAddress = null;
            try
            {
            	// The TFTP address is the local address chosen to reach the switch. Any failure
            	// here aborts building with an SnmpException carrying INVALID_TFTP.
            	tftpServerAddress = NetUtil.detectSourceAddress(sw.getSwitchPeer().getAddress()).getHostAddress();
                _dialog.setStatus("Using TFTP Address:" + tftpServerAddress);
            }
            catch(Exception ex)
            {
                throw new SnmpException(INVALID_TFTP + ": " + ex.getMessage());
            }
            
            act = SaveConfigAction.createAction(cmdH, SaveConfigAction.getVsanIdForSaveConfig(_vsanId, true), fileName, manager, this, tftpServerAddress);
			act.setOutputStream(_out);
		}
	}

	
	/**
	 * activate or deactivate the ivr zoneset on all ivr enabled switches,
	 * one poller per non enhanced mode switch and one for the enhanced mode switches
	 * @param zs
	 * @param activate
	 * @param saveConfig
	 * @param fileName
	 * @throws SnmpException
	 */
	private boolean initiateIvrZoneActivation(ZoneSet zs, boolean activate, boolean saveConfig, String fileName) throws SnmpException
	{
		if(zs == null) 
		{
			throw new SnmpException("Please select a Zoneset");
		}
		// Kept so toString can name the IVR zoneset being activated.
		_ivrZoneSet = zs; 
		
        ArrayList swList = buildIvrEnabledSwitches(); 
        
		ArrayList enhancedModeSws = new ArrayList();
		ArrayList nonEnhancedModeSws = new ArrayList();		
		ZoneUtil.getIVRCfsLockSw(swList, enhancedModeSws, nonEnhancedModeSws, -1);
		
		// more than one switch and activation with non enhanced mode switches, 
		// need to push full zone database
		if(swList.size() > 1 && activate && nonEnhancedModeSws.size() > 0)
		{
			System.out.println("Setting up full Zoning Database for non Enhanced mode switches:" + nonEnhancedModeSws);
			_fullZoneDatabase = getCmdHandler().buildFullZoneCmdArray(_zoneData.getZonesets(), _zoneData.getZones(), _zoneData.getZoneMembers(), null, -1);
		}
		else
		{
			_fullZoneDatabase = null;
		}

		// One poller per non-enhanced switch plus a single shared poller for all enhanced
		// switches, kept in the last slot. For example, 3 non-enhanced and 2 enhanced switches
		// give 4 pollers, with the enhanced one at index 3.
		_manager = new PollerManager[nonEnhancedModeSws.size() + (enhancedModeSws.size() > 0 ? 1 : 0)];
		
		for(int i= 0; i < nonEnhancedModeSws.size(); i++)
		{
			 _manager[i] = new PollerManager(this,((VersionPeer)nonEnhancedModeSws.get(i)).getSwitchPeer()); 
			 // The file name is passed only when this switch is the local one; every other switch
			 // gets null, so no file save is queued there.
			 buildAction((VersionPeer)nonEnhancedModeSws.get(i), zs, activate, _manager[i], saveConfig, swVesionrPeer.equals(nonEnhancedModeSws.get(i)) ? fileName : null, false);
		}
		
		if(enhancedModeSws.size() > 0)
		{
			_cfsSwitchPeers = (VersionPeer[])enhancedModeSws.toArray(new VersionPeer[enhancedModeSws.size()]);
			
			// try to get the local switch
			VersionPeer enhSw = enhancedModeSws.contains(swVesionrPeer) ? swVesionrPeer : (VersionPeer)enhancedModeSws.get(0);
			_manager[_manager.length - 1] = new PollerManager(this, enhSw.getSwitchPeer());
			buildAction(enhSw, zs, activate, _manager[_manager.length - 1], saveConfig, enhSw.equals(swVesionrPeer) ? fileName : null, true);	
		}

		// Pollers start only after all tasks are built, so a build failure throws before any
		// switch is touched.
		for(int i= 0; i < _manager.length; i++)
		{
			 _manager[i].start();
		}

		return true;
	}
	
	public ArrayList buildIvrEnabledSwitches()
	{
		return  IvrZoneSwitch.getIvrSwitches(_ivrZoneSwitchInfo, true);
	}
	
	protected void buildAction(VersionPeer sw, ZoneSet zs, boolean activate, PollerManager manager, boolean saveConfig, String fileName, boolean isEnhanced) throws SnmpException
	{
		if(_fullZoneDatabase != null && activate)
		{
			// only add to switches other than the local switch
			if(sw != swVesionrPeer)
			{
				System.out.println("Setting up full Zoning Database to be copied to switch:" + sw);
				CopyFullZoneAction action =new CopyFullZoneAction(this, _dialog, _fullZoneDatabase, sw, -1, -1);
				action.setOutputStream(_out);		
				manager.addTask(action);
				
			}
		}
		
		ZoneSet zsToActivate = zs; 
		buildActivationActions(sw, zsToActivate, activate, manager, saveConfig, (sw.equals(swVesionrPeer) ? fileName : null), isEnhanced);
	}

	/**
	 * check if the active zoneset and 
	 * local active zoneset are the same or not
	 * @return true if they are different
	 */
	public boolean isActiveLocalZonesetModified()
	{ 
		return ZoneSet.isModifiedActive(_zoneData.getActiveZoneSet(), _zoneData.getLocalActiveZoneSet());
	}	

	public ZoneSet getActiveZoneSet()
	{
		return _zoneData.getActiveZoneSet();
	}
   
	public String toString()
	{
		return _vsanId == -1 ? "Start Ivr Zone " + _ivrZoneSet + " Activation" : "Start Zone Activation";
	}
	
	private void showStatus(String str)
	{
		AbstractMdsAction.writeOut(_out, str);		
		_dialog.setStatus(str);
	}
	
	/**
	 * get zone details
	 */
	public ArrayList getDetailedZones(ArrayList zoneList, ZoneSet zs)
	{
		return _zoneData.getDetailedZones(_zoneData.getZoneSetMembers(zs));
	}
	
	public ZoneSet getActiveLocalZoneSet()
	{
		return _zoneData.getLocalActiveZoneSet();
	}
	
	public void setOutStream(OutputStream out)
	{
		_out = out;
	}
	
	public static void validateVsansForIVR(ArrayList zonemembers, ZoneSet zs) throws SnmpException
	{
		validateVsansForIVR(zonemembers);
	}
	
	public static void validateVsansForIVR(ArrayList vsanList) throws SnmpException
	{
		
	}
	
	public static HashMap validateDomainsForIVR(ArrayList vsanList) throws SnmpException
	{
		return null;
	}
	
	public boolean isZoneMemberOfZnst(String zoneName, String zonesetName)
	{
		Zone zn = _zoneData.findZone(zoneName);
		if(zn == null)
		{
			return false;
		}
		
		ZoneSet zs = _zoneData.findZoneSet(zonesetName);
		if(zs == null)
		{
			return false;
		}
		
		// get all the zone set members
		ArrayList znLst = new ArrayList();
		znLst.add(zn);
		ArrayList znMems = com.cisco.dcbu.lib.mds.zm.ZoneData.getZoneSetMembers(zs, znLst);
		// needs to be size one, as per the algo, there cannot be 
		// duplicates
		return znMems != null && znMems.size() == 1;
	}
	
	public void insertMembers(AbstractZone az, Object[] members, boolean clone) throws SnmpException
	{
		// An empty or null member list adds nothing and skips doAdditionalAction.
		if(members == null || members.length == 0)
		{
			return;
		}
		
		if(az.isZoneset())
		{
		 // If any member is not a Zone, this copy throws ArrayStoreException before the duplicate
		 // check runs.
		 Zone[] zmem = new Zone[members.length];
			System.arraycopy(members, 0, zmem, 0, members.length);
			// Only zonesets are checked for existing members. The returned index names the first
			// offending member, and -1 means none.
			int mismatchedIndex  = ((ZoneSet)az).findMatchMember(zmem);
			if(mismatchedIndex != -1)
			{
				throw new SnmpException(members[mismatchedIndex] + " already a member of " + az);
			}
		}

		_zoneData.addMembers(members, az, clone, null);
		doAdditionalAction();
	
	}	

	protected void doAdditionalAction()
	{
		// do nothing for now
	}
	
	/**
	 * a handy function to get the zoneset members
	 * 
	 * @param zs
	 * @return zoneset members
	 */
	public ArrayList getZoneSetMembers(ZoneSet zs)
	{
		return _zoneData.getZoneSetMembers(zs);
	}
	
	public void setFindZonesetIndex(boolean findZoneSetIndex)
	{
		_findZoneSetIndex = findZoneSetIndex;
	}
	
	public Zone findZone(String name)
	{
		return _zoneData.findZone(name);
	}

	public ZoneAlias findZoneAlias(String name)
	{
		return _zoneData.findZoneAlias(name);
	}

	public ZoneSet findZoneSet(String name)
	{
		return _zoneData.findZoneSet(name);
	}
	
	public boolean isEnhanced()
	{
		return _zoneData.isEnhanced();
	}

	public boolean isCommitRequired()
	{
		return _zoneData.isCommitRequired();
	}
	
	public String getLockOwner()
    {
        return _zoneData.getLockOwner();
    }

	public int getLockOwnerType()
    {
        return _zoneData.getLockOwnerType();
    }	
	
	public ZoneCapability getZoneCapability()
	{
		return _zoneCapability;
	}
	
	public void setStatusIf(StatusIf stIfg)
	{
		_dialog = stIfg;
	}
}
