package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.jnm.CheckUpgrade;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.server.discovery.BrcdSnmpAdapter;
import com.cisco.dcbu.sm.server.licmgr.LicenseCapabilities;
import com.cisco.dcbu.vi.model.VirtualCenterBase;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;
import javax.swing.JApplet;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ClientController
{
    public static Logger  _Logger = Logger.getLogger(ClientController.class);

	private MgmtDomainIf _workingDomain;
	
	// list of ips that have already been version checked.
	private HashSet _versionCheckedIps = new HashSet();

    private JApplet				_applet;
    private boolean reSyncInProgress=false;
    
    
    /**
     * Refreshes client-side ISLs from the server's copies. It does nothing when the model facade
     * cannot be reached or there are no fabrics.
     */
    public static void updateISLs()
    {
        IslBase islBase;
        com.cisco.dcbu.sm.client.model.Isl isl;
        com.cisco.dcbu.sm.common.type.SwitchIntKey switchIntKey;
        com.cisco.dcbu.sm.common.type.IslPK islPK;
        com.cisco.dcbu.sm.client.model.Fabric fabric;
        com.cisco.dcbu.sm.client.model.Fabric[] fabrics;
        Long fStart, fStop;
        ModelFacadeRif modelFacadeRif;
        
        fStart = System.currentTimeMillis();
        try
        {
            modelFacadeRif = ClientController.getInstance().assertModelFacade();
        }
        catch (Exception e)
        {
            return;
        }		
        fabrics = San.getInstance().getFabrics();
        if ((fabrics == null) || (fabrics.length == 0))
        {
            return;
        }
        for (int i = 0; i < fabrics.length; i++)
        {
            fabric = fabrics[i];
            if (fabric != null)
            {
                com.cisco.dcbu.sm.client.model.Isl[] isls = fabric.getIsls();
                if ((isls == null) || (isls.length == 0))
                {
                    continue;
                }
                for (int j = 0; j < isls.length; j++)
                {
                    isl = isls[j];
                    if (isl != null)
                    {
                        // following check is put to speedup for isl entries that 
                        // have "Ok" status 
                        String status = isl.getStatus();
                        // ISLs with a null status or an "ok" status (any case) are skipped. Only
                        // ISLs in other states cost a server round trip.
                        if (status != null && !status.equalsIgnoreCase("ok"))
                        {
                            islBase = (IslBase) isl.getBaseModelObject();
                            if (islBase != null)
                            {
                                islPK = islBase.getIslPK();
                                if (islPK != null)
                                {
                                    // The server lookup uses the first switch-interface key and
                                    // falls back to the second only when the first is null. If
                                    // both are null, the ISL is left unchanged.
                                    switchIntKey = islPK.getSwitchIntKey1();										
                                    if (switchIntKey == null)
                                    {
                                        switchIntKey = islPK.getSwitchIntKey2();
                                    }
                                    if (switchIntKey != null)
                                    {
                                        try
                                        {
                                            islBase = modelFacadeRif.findIslBySwitchIntKey(switchIntKey);
                                            if (islBase != null)
                                            {
                                                _Logger.info("updateISLs  " + fabric.toString() + " " + islBase.toString());
                                                // Each field is copied only when it differs, and
                                                // each copy is logged at warn level. A run that logs
                                                // no warnings changed nothing.
                                                if (isl.getOperStatusCause() != islBase.getOperStatusCause())
                                                {
                                                    _Logger.warn("updateISLs  " + fabric.toString() + " " + islBase.toString() + " OperStatusCause");
                                                    isl.setOperStatusCause(islBase.getOperStatusCause());
                                                }
                                                
                                                if (isl.getConfigChildCount() != islBase.getConfigChildCount())
                                                {
                                                    _Logger.warn("updateISLs  " + fabric.toString() + " " + islBase.toString() + " ConfigChildCount");
                                                    isl.setConfigChildCount(islBase.getConfigChildCount());
                                                }
                                                
                                                if (isl.isPresent() != islBase.isPresent())
                                                {
                                                    _Logger.warn("updateISLs  " + fabric.toString() + " " + islBase.toString() + " Present");
                                                    isl.setPresent(islBase.isPresent());
                                                    
                                                    if (!islBase.isPresent())
                                                    {
                                                        // This stamps the scan time on the server-side
                                                        // object just returned, not on the client ISL.
                                                        islBase.setLastScanTime(System.currentTimeMillis());
                                                    }													
                                                }												
                                            }
                                        }
                                        catch (java.rmi.RemoteException e)
                                        {
                                        }												
                                    }
                                }													
                            }
                        }												
                    }											
                }
            }			
        }
        fStop = System.currentTimeMillis();
        StringBuffer result = new StringBuffer();
        result.append((fStop.longValue() - fStart.longValue()));
        result.append(" ms");
        _Logger.info("time in updateISLs - " + result.toString());
    }

	

    /**
     * Test-and-set under the monitor: only one caller gets true while a resync is running. That
     * caller must call setResyncComplete, or every later call returns false.
     */
    public boolean startResync() {
	synchronized(this){
	    if(reSyncInProgress==true) return false;
	    setResyncInProgress(true);
	    return true;	   
	}
    }

    public void setResyncComplete() {
	synchronized(this){
	    reSyncInProgress=false;

	}
    }

    private void setResyncInProgress(boolean flag) {
	synchronized(this){
	    reSyncInProgress=flag;

	}
    }
    

    public void setAppletInstance(JApplet applet) {
		_applet = applet;
	}

	/**
	 * True only after setAppletInstance has been given a non-null applet.
	 */
	public boolean isApplet() {
		return (_applet != null);
	}


    /**
     * Asks the server to validate the seed switch.
     * @param seedIp Ip address of the switch
     * @param snmpOpt SNMP credentials for the switch
     */
    public void validateSeedSwitch(InetAddress seedIp, SnmpUserOpt snmpOpt) throws Exception {
	
	SessionRif sessionRif = assertSession();

	sessionRif.validateSeedSwitch( seedIp,  snmpOpt);

    }
    


	/**
	 * Fetches the sysInfo of this seed switch IP and checks version.
	 * 
	 * @param seedIp Ip address of the seed switch
	 * @param snmpOpt SNMP credentials for the switch
	 * @throws Exception 
	 */
	public void createSeedAndCheckVersion(InetAddress seedIp, SnmpUserOpt snmpOpt) throws Exception
    {		


	    // Each seed IP is checked at most once per controller. The IP is recorded only after the
	    // whole check finishes without an exception or an exit, so a failed SNMP query is tried
	    // again on the next call.
	    if(seedIp!=null && !_versionCheckedIps.contains(seedIp)){
		SnmpPeer peer = null;
		if(snmpOpt.isV3())
		{
			peer = new SnmpPeer(seedIp,getSnmpSession(), snmpOpt.getUsername(), snmpOpt.getPassword(), 
					snmpOpt.getAuthProtocol(), snmpOpt.getPrivPassword(), snmpOpt.getPrivProtocol());              	
		}
		else
		{
			peer = new SnmpPeer(seedIp, snmpOpt.getCommunity(), snmpOpt.getCommunity(),getSnmpSession());
          	
		}
		SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(1));
		pdu.setAddress(seedIp);
		pdu.setTimeout(SnmpPeer._Timeout);
		// 161 is the standard SNMP agent port.
		pdu.setPort(161);
		// With zero retries, one lost reply fails the check, and a dead seed switch costs only a
		// single timeout.
		pdu.setRetries(0);
		// Add OIDs for sysDescr and sysObjectId
		pdu.addNull(new SnmpOID(new int[]{1, 3, 6, 1, 2, 1, 1, 1, 0}));
		pdu.addNull(new SnmpOID( new int[]{1, 3, 6, 1, 2, 1, 1, 2, 0}));
		SnmpPDU response = null;
		// Non-V3 requests go through the shared session, with the community string set on the PDU
		// itself. V3 requests go through the peer, which holds the user and the auth/priv
		// settings.
		if(!snmpOpt.isV3())
		{
			pdu.setVersion(1);
			pdu.setCommunity(snmpOpt.getCommunity());
			response = getSnmpSession().send(pdu);
		}
		else 
		{
			response = peer.send(pdu);
		}
		// Index 1 is the second varbind added above, sysObjectID. Index 0, used below, is
		// sysDescr. The type is the last element of sysObjectID.
		int[] sysObjectID = ((SnmpOID)response.getVar(1)).getValue();
		int type = sysObjectID[sysObjectID.length - 1];
		
		BrcdSnmpAdapter.VendorOid vendorOid = null;
		if (sysObjectID.length >= 7)
		{
			// Index 6 is the element right after the 1.3.6.1.4.1 private-enterprise prefix, which
			// is where an agent's enterprise number sits.
			int oid2 = sysObjectID[6];
			vendorOid = BrcdSnmpAdapter.VendorOid.getVendor(oid2);
		}
		
		// The vendor links are loaded on every check, even when the vendor test below skips the
		// upgrade check.
		Properties vendorProperties = loadPropertiesFromServerConf("vendorlinks.txt");

		// The upgrade check runs only when the enterprise number maps to Cisco and the last
		// sysObjectID element is not 514. If sysObjectID has fewer than 7 elements, vendorOid
		// stays null and the check is skipped.
		if (type != 514 && vendorOid != null && vendorOid == BrcdSnmpAdapter.VendorOid.Cisco)
		{
			if(CheckUpgrade.isUpgradeNeeded(response.getVar(0).toString(), NetUtil.getHostAddress(seedIp),null,2, type, vendorProperties))
			{
				// When an upgrade is needed, the client ends here. log4j is shut down first so its
				// appenders are flushed before System.exit, and the IP is never added to
				// _versionCheckedIps.
				LogManager.shutdown();
				System.exit(0);
			}
		}

		_versionCheckedIps.add(seedIp);
	    }
	}

	/**
	 * Checks whether the current fabric is licensed for the feature.
	 * @param feature feature to check for
	 * @return Whether value license status
	 * @see LicenseCapabilities.Features
	 */
	public boolean checkInstallLicense(LicenseCapabilities.Features feature) throws Exception
	{
        Fabric f = getFabric();
        return checkInstallLicense(f == null ? null : (FabricPK) f.getPK(), feature, f == null ? null : f.getSnmpUserOpt());
	}

	/**
	 * Checks whether the fabric is licensed for the feature.
	 * @param pkey Fabric checking the license for
	 * @param feature feature to check for
	 * @return Whether value license status
	 * @see LicenseCapabilities.Features
	 */
	private boolean checkInstallLicense(FabricPK pkey, LicenseCapabilities.Features feature, SnmpUserOpt snmpUserOpt) throws Exception
	{
		if (pkey == null)
			throw new java.rmi.RemoteException("Fabric is not specified");

		FMServerRif serverRif = assertFMSConnection();
		SessionRif sessionRif = getServerSession();

		boolean licensed  = serverRif.isFMLicensed(pkey,sessionRif.getSSOToken());
		if (licensed)
			return licensed;

		String reason = null;
		if (feature == LicenseCapabilities.Features.REMOTE_MULTI_OPEN){
			reason = "Opening multiple fabrics with a remote FM server requires a license.";
		}
		else if (feature == LicenseCapabilities.Features.REMOTE_OPEN){
			reason = "Opening a fabric with a remote FM server requires a license.";
		}
		else if (feature == LicenseCapabilities.Features.LOCAL_MULTI_OPEN){
			reason = "Opening multiple fabrics requires a license.";
		}
		else if (feature == LicenseCapabilities.Features.MULTI_SESSIONS){
			reason = "No Fabric Manager license available for "+pkey.toString()
			+ "\n\n"+"Multiple connected users require a fabric license."
			+"\nUse web client to close all other connected users and try again.";
			throw new Exception(reason);
		}
		
		// Features with no message of their own get the bare "No Fabric Manager license available"
		// text.
		if (reason != null) 
			throw new Exception("No Fabric Manager license available for "+pkey.toString()+"\n\n"+reason);
		else
			throw new Exception("No Fabric Manager license available for "+pkey.toString());	   
	}



    /**
     * Asks the server for its fabric keys. getManagedFabrics reads the local San model instead.
     */
    public FabricPK[] getServerFabricPKs() throws Exception
    {
        ModelFacadeRif mfr = assertModelFacade();
        FabricPK[] ar =  mfr.getFabricPKs();
        return ar;
    }

  
    public FabricPK[] getManagedFabrics()
    {
		San san = San.getInstance();		
        FabricPK[] managedFabrics = san.getFabricPKs();
        
        
        return managedFabrics;
	}
    /**
     * Rediscover the current fabric.
     * @throws Exception if could not
     */
    public void rediscover() throws  Exception
    {
        rediscover(false);	
    }
    /**
     * Rediscover the current fabric.
     * @param discoverLun0 an lun nodes will be discovered in addition to the fabric
     * @throws Exception if could not
     */
    public void rediscover(boolean discoverLun0) throws  Exception
    {
        Fabric fabric = null;
        if (_workingDomain != null && !(_workingDomain instanceof San))
            fabric = _workingDomain.getFabric();
        
        rediscover(fabric,discoverLun0);
        if (_workingDomain!= null) 
    		if (_workingDomain.isLAN() || _workingDomain.isDataCenter() || _workingDomain.isVlan())
    		{
    		    rediscoverLan();
    	        
    		}
    }

    /**
     * Rediscover the specified fabric.
     * @param fabric fabric to rediscover
     * @throws Exception if could not
     */
    public void rediscover(Fabric fabric) throws Exception
    {
        rediscover(fabric,false);
        
    }
    /**
     * Rediscover the specified fabric.
     * @param fabric fabric to rediscover
     * @param discoverLun0 LUN nodes will be discovered in addition
     * @throws Exception if could not
     */
    
    public void rediscover(Fabric fabric, boolean discoverLun0) throws Exception
    {
        // A null fabric returns quietly, without contacting the server.
        if (fabric == null)
            return;
    

            // Throws when the fabric is no longer managed by the server, before any server check
            // is made.
            if (fabric != null && !fabric.isManagedByServer())
                throw new Exception ("WARNING: Current Fabric is no longer managed by the server!");
            
            // A failed liveness check is only logged. The next server call in this method is what
            // fails if the server is really down.
            try
            {
                assertServerAlive();
            }
            catch (Exception ex)
            {
            	_Logger.warn("Server not alive",ex);

            }
            
            // dont rediscover if already in progress.
            FabricPK pk	 = (FabricPK) fabric.getPK();
            // The status gates the request: 5 means being unmanaged, 1 or 3 means discovery is
            // already running, and 6 means unmanaged. Each of these throws instead of starting
            // another rediscovery.
            int managedStatus = getInstance().getFabricStatus(pk);
            if (managedStatus == 5)
                throw new Exception(pk + " is in the process of being unmanaged" +
                        " as this time.");
            if (managedStatus == 1 || managedStatus == 3){
                throw new Exception(pk + " is in the process of being discovered. \nPlease wait before trying again.");
            }
            
            if (managedStatus == 6)
                throw new Exception(pk + " is unmanaged as this time.");
                    
                                

            
            ModelFacadeRif modelFacadeRif = assertModelFacade();
            if (fabric == null){
                modelFacadeRif.rediscoverFabric(null);
                //in case of all fabrics setup the peers.
                Fabric[] fabrics = San.getInstance().getFabrics();
                for (Fabric next : fabrics)
                	next.setupPeers(false);
            }
            else if (discoverLun0)
                modelFacadeRif.rediscoverLun0((fabric == null) ? null : (FabricPK)fabric.getPK());
            else{
                modelFacadeRif.rediscoverFabric((fabric == null) ? null : (FabricPK)fabric.getPK());
                //in case of the current fabric setup the peers.
                fabric.setupPeers(false);
            }
    }

   

	/** return the server hostIp for the sessionID passed in
	 * @param sessionID the session Id that we want to get the server hostIp for
	 * 
	 * @return - String - hostIp for that sesstion Id
	 */
	public String getServerForSessionID(int sessionID) throws Exception
	{
		// The timer starts before the connection is asserted, so the logged time includes
		// reconnecting as well as the remote call. The message is built only when info logging is
		// enabled.
		Long fStart = System.currentTimeMillis();
		FMServerRif serverRif = assertFMSConnection();
		String server = serverRif.getServerForSessionID(sessionID);
		if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in FMServerRif.getServerForSessionID() - ");
            result.append((fStop.longValue() - fStart.longValue()));
            result.append(" ms");
            _Logger.info(result.toString());
        }
		return server;
	}

	/** return the server hostIp for the Fabric passed in
	 * @param fabricpk the fabric Pk that we want to get the server hostIp for
	 * 
	 * @return - String - hostIp for that Fabric
	 */
	public String getServerForFabric(FabricPK fabricpk) throws Exception
	{
        Long fStart = System.currentTimeMillis();
		FMServerRif serverRif = assertFMSConnection();
		String server = serverRif.getServerForFabric(fabricpk);
		if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in FMServerRif.getServerForFabric() - ");
            result.append((fStop.longValue() - fStart.longValue()));
            result.append(" ms");
            _Logger.info(result.toString());
        }
		return server;
	}
	
	/** return the server ID for the requested hostIp Address
	 * @param addr the hostIp address of the Server that we want an ID for
	 * @return - int - the server ID for that hostIp address
	 */
	public int getServerId(InetAddress addr) throws Exception
	{
        Long fStart = System.currentTimeMillis();
		FMServerRif serverRif = assertFMSConnection();
		int serverID = serverRif.getServerId(addr);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in FMServerRif.getServerId() - ");
            result.append((fStop.longValue() - fStart.longValue()));
            result.append(" ms");
            _Logger.info(result.toString());
        }
		return serverID;
	}
	
    /**
     * Like the other timed wrappers below, this measures the model facade assertion and the remote
     * call together. Server exceptions propagate to the caller without being logged.
     */
    public SnmpUserOpt getSnmpUserOpt(FabricPK fabricPK) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        SnmpUserOpt snmpUserOpt = assertModelFacade().getSnmpUserOpt(fabricPK);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getSnmpUserOpt() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return snmpUserOpt;
    }
    
    public SnmpUserOpt getFabricSnmpUserOpt(FabricPK pkey) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        SnmpUserOpt snmpUserOpt = assertModelFacade().getFabricSnmpUserOpt(pkey);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getFabricSnmpUserOpt() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return snmpUserOpt;
    }
    
    public Object[] getFabricCredentials(FabricPK pkey) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        Object[] credentials = assertModelFacade().getFabricCredentials(pkey);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getFabricCredentials() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return credentials;
    }
    
    public ArrayList getAllUsers() throws Exception
    {
        Long fStart = System.currentTimeMillis();
        ArrayList allUsers = assertSession().getAllUsers();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in SessionRif.getAllUsers() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return allUsers;
    }
    
    /**
     * Unlike the other wrappers, this uses getServerSession instead of an assert method and
     * declares no checked exception.
     */
    public boolean isUserLockoutEnabled()
    {
        Long fStart = System.currentTimeMillis();
        boolean isUserLockoutEnabled = getServerSession().isUserLockoutEnabled();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in SessionRif.isUserLockoutEnabled() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return isUserLockoutEnabled;
    }
    
    public String[][] getInExVsans(FabricPK[] fpks) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        String[][] vsans = assertModelFacade().getInExVsans(fpks);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getInExVsans() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return vsans;
    }
    
    public EnclosureBase[] getEnclosures() throws Exception
    {
        Long fStart = System.currentTimeMillis();
        EnclosureBase[] enclosures = assertModelFacade().getEnclosures();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getEnclosures() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return enclosures;
    }
    
    public GroupBase[] getGroups(String userName) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        GroupBase[] groups = assertModelFacade().getGroups(userName);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getGroups() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return groups;
    }
    
    public void syncGroups() throws Exception
    {
        Long fStart = System.currentTimeMillis();
        assertModelFacade().syncGroups();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.syncGroups() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
    }
    
    public VirtualCenterBase[] getVirtualCenters() throws Exception
    {
        Long fStart = System.currentTimeMillis();
        VirtualCenterBase[] virtualCenters = assertModelFacade().getVirtualCenters();
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getVirtualCenters() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return virtualCenters;
    }
    
    public String getVCenterServerIp(VcenterPK vPK) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        String vCenterServerIp = assertSession().getVCenterServerIp(vPK);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in getVCenterServerIp() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return vCenterServerIp;
    }
    
    public int getRediscoverInterval(FabricPK pkey) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        int interval = assertModelFacade().getRediscoverInterval(pkey);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getRediscoverInterval() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return interval;
    }

    public int getPollInterval(FabricPK pkey) throws Exception
    {
        Long fStart = System.currentTimeMillis();
        int interval = assertModelFacade().getPollInterval(pkey);
        if (_Logger.isInfoEnabled())
        {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in ModelFacadeRif.getPollInterval() - ");
            result.append((fStop.longValue() - fStart));
            result.append(" ms");
            _Logger.info(result.toString());
        }
        return interval;
    }
}
