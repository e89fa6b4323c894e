/*
 * Runs a zone set activation or deactivation as a polled task. createAction builds the action and
 * hands it to a PollerManager. getActionVarBind then yields the SNMP set, or, for a handler that
 * is not an MdsCommandHandler, starts a thread that calls activateZoneSet. getPollVarBind yields
 * the variables read back on each poll. pollStatus reads each response and returns 0 to keep
 * polling, 1 for success or 2 for failure, writing a message into the shared status buffer. The
 * thread and pollStatus share the inherited _nonMdsState and _nonMdsError fields.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;

public class ZoneActivationAction extends AbstractMdsAction
{
	/**
	 * Non-IVR status columns, each indexed by VSAN id. pollStatus reads them by position: result
	 * at 0, fail cause at 1 and domain id at 2, so buildPollVarBind must keep this order.
	 */
	public static final int[] ZONESET_ACTIVATE_RESULT = MibNode.get("zoneSetActivateResult").getOid();
	public static final int[] ZONESET_FAIL_CAUSE = MibNode.get("zoneSetFailCause").getOid();
	public static final int[] ZONESET_DOMAIN_ID = MibNode.get("zoneSetFailDomId").getOid();
	public static final int[] ZONESET_ACTIVATE = MibNode.get("zoneSetActivate").getOid();
	public static final int[] ZONESET_DEACTIVATE = MibNode.get("zoneSetDeActivate").getOid();
	public static final int[] _ZONESET_ROW_STATUS_OID = MibNode.get("zoneSetActivateRowStatus").getOid();
	/**
	 * These nodes supply enum labels for failure reasons. _ivrCauseNode's OID is also the IVR
	 * result polled at index 0.
	 */
	public static final MibNode _causeNode = MibNode.oidToNode(MibNode.get("zoneSetFailCause").getOid());
	public static final MibNode _ivrCauseNode = MibNode.oidToNode(MibNode.get("civrZoneSetActvatDeactvatResult").getOid());
	
	public static final int[] IVR_ZONESET_ACTIVATE = MibNode.get("civrZoneSetActivate").getOid();
	public static final int[] IVR_ZONESET_DEACTIVATE = MibNode.get("civrZoneSetDeActivate").getOid();
	public static final int[] IVR_ZONESET_ACTIVATE_RESULT = ZoneActivationAction._ivrCauseNode.getOid();
	public static final int[] IVR_FORCE_ACTIVATE = MibNode.get("civrZonesetActivateForce").getOid();
	public static final MibEnum[] IVR_ACTIVATION_ENUM = MibNode.get("civrZoneSetStatus").getEnums();

	/**
	 * IVR codes are compared with the polled IVR result. The VSAN codes 2 and 3 are the per-VSAN
	 * civrZoneSetStatus values expected after activating or deactivating.
	 */
	public static final int IVR_ACTIVATESUCCESS = 1; 
	public static final int IVR_DEACTIVATESUCCESS = 9;
	public static final int IVR_ACTIVATING = 13;
	public static final int IVR_DEACTIVATING = 14; 
	public static final int IVR_DEVICE_CLEANUP_IN_PROGRESS = 21;
	public static final int IVR_VSAN_ACTIVATE_STATUS = 2;
	public static final int IVR_VSAN_DEACTIVATE_STATUS = 3;
	/**
	 * Non-IVR result codes. The background thread also writes them into _nonMdsState, so one set
	 * of comparisons in pollStatus judges both paths.
	 */
	public static final int ACTIVATESUCCESS = 1;
	public static final int DEACTIVATESUCCESS = 3;
	public static final int IN_PROGRESS = 5;
	public static final int NONMDS_FAIL = 2;
	protected ZoneSet _zs;
	protected boolean _activate;
	/**
	 * Set through setDiscoverZoneSetIndexFlag. When true, getActionVarBind looks up the zone set
	 * index by name before building the set.
	 */
	private boolean _findZoneSetIndex;
	protected int _zoneSetIndex;
	protected boolean _createActiveZoneset;
	/**
	 * Parallel arrays: _peers[i] is the switch peer of _cfsSws[i]. Both stay null when no switches
	 * are given.
	 */
	protected VersionPeer[] _cfsSws;
	protected SnmpPeer[] _peers;
	protected CommandHandler _cmdHandler; 

	protected ZoneActivationAction(CommandHandler cmdHandler, ZoneSet zs, boolean activate, PollerCallbackIf pollerCallBack, VersionPeer[] cfsSws)
	{
		super(pollerCallBack);
		
		this._cmdHandler = cmdHandler;
		this._zs = zs;
		this._activate = activate;
		this._cfsSws = cfsSws;
		// With no switches, _peers stays null and the IVR poll falls back to the manager's single
		// switch peer.
		if((this._cfsSws != null) && (this._cfsSws.length > 0))
		{
			this._peers = new SnmpPeer[this._cfsSws.length];
			for(int i = 0; i < this._cfsSws.length; i++)
			{
				this._peers[i] = this._cfsSws[i].getSwitchPeer();
			}
		}
		// This is the starting index only; a lookup by name in getActionVarBind may replace it.
		this._zoneSetIndex = this._zs.getZoneIndex();
	}

	/**
	 * Only MdsCommandHandler is polled over SNMP. For other handlers the thread tracks progress,
	 * so nothing is polled.
	 */
	public VarBindList getPollVarBind()
	{
		if (this._cmdHandler instanceof MdsCommandHandler)
			return buildPollVarBind(this._zs);
		else 
			return null;
	}
	
	private static VarBindList buildPollVarBind(ZoneSet zs)
	{
		VarBindList vb = new VarBindList();
		// Non-IVR reads three columns at the VSAN id, e.g. VSAN 10 gives result.10, cause.10 and
		// domain.10. IVR reads one scalar at index 0.
		if(zs.isIvr() == false)
		{
			vb.add(ZONESET_ACTIVATE_RESULT,zs.getZoneVsanId());
			vb.add(ZONESET_FAIL_CAUSE,zs.getZoneVsanId());
			vb.add(ZONESET_DOMAIN_ID,zs.getZoneVsanId());
		}
		else
			vb.add(IVR_ZONESET_ACTIVATE_RESULT, 0);
		return vb;
	}

	public VarBindList getActionVarBind() throws SnmpException
	{
		if (this._cmdHandler instanceof MdsCommandHandler)
		{
			VarBindList vb = new VarBindList();
			if(this._zs.isIvr() == false)
			{
				// The row status is fetched only to learn its type, and the list is then cleared.
				// If the type is not 2, the set starts with row status 4, ahead of the activate or
				// deactivate variable.
				vb.add(_ZONESET_ROW_STATUS_OID, this._zs.getZoneVsanId());
				int varType = SnmpFetch.get(this._cmdHandler.getSnmpPeer(), vb).getVar(0).getType();
				vb.clear();
				if (varType != 2)
					vb.add(_ZONESET_ROW_STATUS_OID, this._zs.getZoneVsanId(),new SnmpInt(4));
			}
			// ACTIVATE
			if (this._activate )
			{
				// If no zone set matches the name, the index from the constructor is kept.
				if(this._findZoneSetIndex)
				{
					ZoneSet match = ZoneSet.findZoneSet(this._cmdHandler, this._zs.getZoneName()); 
					if (match != null)
					this._zoneSetIndex = match.getZoneIndex();
				}
				if(this._zs.isIvr() == false)
					vb.add(ZONESET_ACTIVATE, this._zs.getZoneVsanId(), new SnmpUnsignedInt(this._zoneSetIndex));
				else
				{ 
					// The force flag goes ahead of the index in the same set: 1 when createActive
					// was requested, otherwise 2.
					vb.add(IVR_FORCE_ACTIVATE, 0, new SnmpInt(_createActiveZoneset ? 1 : 2) );
					vb.add(IVR_ZONESET_ACTIVATE, 0, new SnmpUnsignedInt(this._zoneSetIndex));
				}
			// DEACTIVATE
			}else
			{
				if(this._zs.isIvr() == false)
					vb.add(ZONESET_DEACTIVATE, this._zs.getZoneVsanId(),new SnmpInt(1));
				else
					vb.add(IVR_ZONESET_DEACTIVATE, 0,new SnmpInt(1));
			}
			return vb;
		}
		
		// non MDS command handlers use their own thread
		new Thread()
		{
			public void run()
			{
				try
				{
					_nonMdsState = IN_PROGRESS;
					_cmdHandler.activateZoneSet(_zs, _activate);
					_nonMdsState = (_activate ? ACTIVATESUCCESS : DEACTIVATESUCCESS);
				}
				catch (Exception ex)
				{
					_nonMdsError = ex;
					_nonMdsState = NONMDS_FAIL;
				}
			}
		}.start();
		
		return null;
	}
	
	/**
	 * Bulk-reads civrZoneSetStatus from each CFS peer, or from the manager's switch when none are
	 * given, and adds per-VSAN lines to status. PDUs carrying an error are skipped. Returns false
	 * on an SnmpException or when any VSAN reports an unexpected status.
	 */
	public static boolean buildIvrPollStatus(PollerManager manager, StringBuffer status, boolean activate, SnmpPeer[] cfsSws)
	{
		boolean vsanStatusSuccess = true;
        try
        {
            VarBindList vbLstStatus = new VarBindList();
            vbLstStatus.add(MibNode.get("civrZoneSetStatus").getOid());
            // Without a switch peer, nothing is polled and the result is false.
            if (manager.getSwitchPeer() == null)
            {
            	status.append("  Could not get poll status. The "
                    			+ manager.getSwitchPeer() + " is unreachable.");
                return false;
            }
            status.append(" \n");

            if (cfsSws != null && cfsSws.length > 0)
            {
                SnmpPDU[] pdu = new SnmpAggregrate().getBulk(cfsSws, vbLstStatus);
                for (int i=0; i<pdu.length; i++)
                    if (pdu[i].getError() == 0)
                    {
                        boolean isSuccess = buildVsanStatusMessage(status, 
                                            pdu[i].getAddress(), 
                                            pdu[i].getVariables(), activate);
                        if(isSuccess == false)
                            vsanStatusSuccess = isSuccess;
                    }
            }
            else
            	vsanStatusSuccess = buildVsanStatusMessage(status, manager.getSwitchPeer().getAddress(),
            						   SnmpFetch.getBulk(manager.getSwitchPeer(), vbLstStatus).getVariables(),
            						   activate);
        }
        catch (SnmpException ex)
        {
        	status.append("  Could not poll VSAN status.");
            vsanStatusSuccess = false;
        }
		return vsanStatusSuccess;
	}
	
	/**
	 * Polls every peer with the same variables as buildPollVarBind. Any PDU error is raised as an
	 * SnmpException, caught, and reported with false. With no CFS switches nothing is polled and
	 * the result is true.
	 */
	public static boolean buildZoneActivationErrorPollStatus(PollerManager manager, StringBuffer status, 
							 boolean activate, VersionPeer[] cfsSws, SnmpPeer[] peers, ZoneSet zs)
	{
		boolean vsanStatusSuccess = true;
        try
        {
			VarBindList vbLstStatus = buildPollVarBind(zs);
            if (cfsSws != null && cfsSws.length > 0)
            {
                SnmpPDU[] pdus = new SnmpAggregrate().get(peers, vbLstStatus);
                for (int i = 0; i < pdus.length; i++)
            	{
                    if (pdus[i].getError() != 0)
                        throw new SnmpException(pdus[i].getAddress().getHostName() 
                    						+ ": " + SnmpException.toError(pdus[i].getError()));
                    ZoneCapability cap = zs.getZoneVsanId() == -1 
                    					 ? cfsSws[i].getIvrCapability() : cfsSws[i].getNonIvrCapability();
                    boolean isSuccess = buildZoneActivationStatusMessage(status, cfsSws[i], 
                    										pdus[i].getVariables(), activate, zs);
                    if(isSuccess == false)
                        vsanStatusSuccess = isSuccess;
                }
            }
        }
        catch (SnmpException ex)
        {
        	status.append("  Could not poll VSAN status.");
            vsanStatusSuccess = false;
        }
		return vsanStatusSuccess;
	}
	
	/**
	 * Appends a reason only when the switch's capability reports isROSupported. Non-IVR needs at
	 * least three variables with non-null cause and domain. Otherwise a result at index 0 that
	 * differs from the expected IVR success code is labelled. Every path returns true.
	 */
	protected static boolean buildZoneActivationStatusMessage(StringBuffer status, VersionPeer verPeer, 
				VarBindList response, boolean activate, ZoneSet zs)
	{
		ZoneCapability cap = zs.getZoneVsanId() == -1 
		 					 ? verPeer.getIvrCapability() : verPeer.getNonIvrCapability();
		boolean vsanStatusSuccess = true;
		StringBuffer buf = new StringBuffer();
		if(cap.isROSupported())
		{
			if(zs.isIvr() == false && response.size() > 2 && 
					response.getVb(1).getVar().getType() != SnmpVar.NULL &&
					response.getVb(2).getVar().getType() != SnmpVar.NULL )
			{
				buf.append(" Reason: ");
	            MibEnum[] causeEnums = _causeNode.getEnums();
	            int causeVal = response.intValue(1);
			    buf.append(MibEnum.getLabel(causeEnums, causeVal));
		        appendErrorPeerInfo(zs.getZoneVsanId(), response.intValue(2), buf);       
			}
	    	else if(response.size() > 0 && response.getVb(0).getVar().getType() != SnmpVar.NULL)
	    	{
	    		int activateResult = response.intValue(0);
		        if(activate && activateResult != IVR_ACTIVATESUCCESS ||  !activate && activateResult != IVR_DEACTIVATESUCCESS)
		        {
		        	MibEnum[] causeEnums = _ivrCauseNode.getEnums();
		            int causeVal = response.intValue(0);
		            buf.append(MibEnum.getLabel(causeEnums, causeVal) + " ");
		        }
	    	}
		}
        if (buf.length() > 0)
        {
            status.append("\nSwitch:"+ verPeer + "\n");
            status.append(buf);
        }
        return vsanStatusSuccess;
	}
	
	protected static void appendErrorPeerInfo(int vsan, int domainId, StringBuffer buf) 
	{
		buf.append(" , domain id:"+ domainId);
	}
	
	/**
	 * Each non-null variable is one VSAN's civrZoneSetStatus, and the VSAN id is the last OID
	 * component. For example, an OID ending in .20 prints "VSAN id:20". A value other than 2
	 * (activate) or 3 (deactivate) can clear the result.
	 */
	private static boolean buildVsanStatusMessage(StringBuffer status, InetAddress address, VarBindList vbLst, boolean activate)
	{
		boolean vsanStatusSuccess = true;
		
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < vbLst.size(); i++)
        {
        	if(vbLst.getVb(i)   .getVar()
        						.getType() != SnmpVar.NULL)
        	{
		        int reason = vbLst.intValue(i);
		        if (( vsanStatusSuccess && reason != IVR_VSAN_DEACTIVATE_STATUS 
		        		&& !activate ||  reason != IVR_VSAN_ACTIVATE_STATUS && activate))
		            vsanStatusSuccess = false;

		        int[] oid = vbLst.getVb(i)	.getOid()
		        							.getValue();
		        buf.append("  VSAN id:" + oid[oid.length - 1] + " status :" + MibEnum.getLabel(IVR_ACTIVATION_ENUM, reason) + " \n");
        	}
        }
        if (buf.length() > 0)
        {
            status.append("Switch:"+ address.getHostAddress() + "\n");
            status.append(buf);
        }        
        return vsanStatusSuccess;
	}
	
	/**
	 * Return codes follow the poller protocol: 0 means still pending or no answer, 1 means success
	 * after the callback has run, and 2 means failure with the reason in status.
	 */
	public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status)
	{
		status.append((this._activate ? " activating " : " deactivating ") + this._zs);
		if ((this._cmdHandler instanceof MdsCommandHandler)  && (response == null || response.size() == 0))
			return 0;			// snmp error or timeout
	
		// A non-MDS action has no SNMP response, so the thread's recorded state stands in for the
		// result.
		int activateResult = (this._cmdHandler instanceof MdsCommandHandler) ? response.intValue(0) : _nonMdsState;
		if (this._zs.isIvr() == true)
		{
			StringBuffer moreInfo=new StringBuffer();
			boolean status1 = false;
			status1 = buildIvrPollStatus(manager, moreInfo, this._activate, this._peers);
			// An IVR result is classified by its enum label. A label with neither "success" nor
			// "failure" counts as still in progress and returns 0.
			String enumCode = MibEnum.getLabel(_ivrCauseNode.getEnums(), activateResult).toLowerCase();
			boolean actionSuccess = enumCode.indexOf("success") != -1;
			boolean actionFailure = enumCode.indexOf("failure") != -1;
	        if(actionSuccess || actionFailure)
	        {
		        if(actionSuccess)
		        {
			        // Success needs both the per-VSAN check and the per-switch check. If either
			        // fails and CFS switches exist, the detail is appended and 2 is returned.
			        // Otherwise control falls through to the default failure message.
			        boolean status2 = buildZoneActivationErrorPollStatus(manager, status,
			        								this._activate, this._cfsSws, this._peers,
			        								this._zs);
			        boolean vsanStatus = status1 & status2;
			        if(vsanStatus)
			        {
		        		_pollerCallBack.pollStatus(manager,response,status);
		    			status.append(moreInfo);
		        		return 1;
			        }
					if ((this._cfsSws != null) && (this._cfsSws.length > 0))
					{
			    		status.append(moreInfo);
			            return 2;
					}
		        }
		        else
		        	status.append(moreInfo);
	        }
	        else
	        {
	        	_pollerCallBack.pollStatus(manager,response,status);
	    		status.append(moreInfo);
	    		return 0;
	        }
		}
		else
		{
			if(activateResult == IN_PROGRESS)
			{
				_pollerCallBack.pollStatus(manager,response,status);
				return 0;
			}

			// On a mismatch the status is cleared, so the failure message below replaces the "
			// activating ..." prefix.
			if (((this._activate) && (activateResult != ACTIVATESUCCESS)) ||
					(!(this._activate) && (activateResult != DEACTIVATESUCCESS)))
				status.setLength(0);
			else
			{
				_pollerCallBack.pollStatus(manager,response,status);
				return 1;
			}
		}
		
        // default failure message
		if(!this._activate)
			status.append(this._zs + " Deactivation failed " + 
					(this._zs.getZoneVsanId() != -1 ? "on VSAN:"
					+ this._zs.getZoneVsanId(): ""));
		else
			status.append(this._zs + " Activation failed " + 
					(this._zs.getZoneVsanId() != -1 ? "on VSAN:"
					+ this._zs.getZoneVsanId(): ""));
		
		// extract error string from the error provided by non mds switch  
		if(!(_cmdHandler instanceof MdsCommandHandler))
        { 
        	status.append(" " + this._nonMdsError.getMessage());
        }
        else if ( this._cmdHandler.getSwitchCapability().isVersionGreaterThanEqual("1.2(0)") == false)
    	{
	    }
        else {
        	// The non-IVR reason uses the fail cause at index 1 and the domain id at index 2. The
        	// domain id goes through addFailingPeerName, which subclasses may override.
        	if(this._zs.isIvr() == false)
        	{
		        status.append(" Reason: ");
	            MibEnum[] causeEnums = _causeNode.getEnums();
	            int causeVal = response.intValue(1);
			    status.append(MibEnum.getLabel(causeEnums, causeVal));
		        addFailingPeerName(status, this._zs.getZoneVsanId(), response.intValue(2)); //domainid
		    }
			else if(this._activate && activateResult != IVR_ACTIVATESUCCESS ||  !this._activate && activateResult != IVR_DEACTIVATESUCCESS)
			{
			    status.append(" Reason: ");
			    MibEnum[] causeEnums = _ivrCauseNode.getEnums();
				int causeVal = response.intValue(0);
				status.append(MibEnum.getLabel(causeEnums, causeVal) + " ");
			}
        }
		// failure...
		return 2;
	}
	
	/** Appends the domain id of the failing peer to the status.
	 */
	protected void addFailingPeerName(StringBuffer status, int vsan, int domainId) 
	{
		status.append(" , domain id:"+ domainId);
	}
	
	/** Hook for subclasses, called before success is reported.
	 * 
	 * @throws Exception
	 */
	protected void refresh() throws Exception
	{
		
	}
	
	/**
	 * Exceptions from refresh are discarded so that success is still reported. Any poll text is
	 * replaced with the success message.
	 */
	public void success(PollerManager manager, StringBuffer status)
	{
		try
		{
			refresh();
		}
		catch (Exception ex)
		{
		}
		
		status.setLength(0);
		super.success(manager, 
		this._activate ?
		status.append(this._zs + " Activation success") :
		status.append(this._zs + " Deactivation success"));
	}

	public String toString()
	{
		return this._activate ? "Activating " + this._zs 
		: "Deactivating " + this._zs;
	}
	
	/**
	 * createActive affects only the IVR force flag. setignoreTimeout(true) is called on the
	 * manager right after the task is added.
	 */
	public static AbstractMdsAction createAction(CommandHandler cmdHandler, 
				ZoneSet zs, boolean activate, PollerManager manager, PollerCallbackIf callback,  
				boolean createActive, VersionPeer[] cfsSws) throws SnmpException
	{
		ZoneActivationAction act = new ZoneActivationAction(cmdHandler, 
									zs, activate, callback, cfsSws);
		act._createActiveZoneset = createActive;
		manager.addTask(act);
		manager.setignoreTimeout(true);

		return act;
	}
	
	/**
	 * Must be called before the poller asks for getActionVarBind; a later call does not change the
	 * set already built.
	 */
	public void setDiscoverZoneSetIndexFlag(boolean find)
	{
		this._findZoneSetIndex = find;
	}
}
