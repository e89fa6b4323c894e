package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.event.FabricEventHandler;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.ControlPanelDialog;
import com.cisco.dcbu.sm.client.gui.ControlPanelFrame;
import com.cisco.dcbu.sm.client.gui.FabricItem;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.ESPRif;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.NPVRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.common.rif.facade.AnalysisRif;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import org.apache.log4j.Logger;

public class ClientController
{
	public static Logger _Logger = Logger.getLogger(ClientController.class);
	/**
	 * Holds the address last passed to a connection reset. The pub-sub port stays fixed at 4447.
	 */
	private static String _server = "localhost";
	private static int _port = 4447;

	// needed for pub-sub for fabric
	private FabricEventHandler _eventHandler;

	private ServerConnection _serverConnection = ServerConnection.getInstance();

	public CdpSeedBase findCdpSeedBySwitchIP(LanPK lanPK, InetAddress swIP)
		throws Exception
	{
		if(swIP==null)
			return null;

		try
		{
			FMServerRif fmserver = getLanServer(lanPK);
			return fmserver.findCdpSeedBySwitchIP(swIP, this.assertSession().getSSOToken());
		}
		catch(Exception ex)
		{
			String err = "Cannot find cdp seed for the switch: " + swIP;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * remove the down components of the lan
	 * @param lanPK must not be null
	 * @throws Exception
	 */
	public void purgeLanDowns(LanPK lanPK)
		throws Exception
	{
		try
		{
			if(lanPK==null)
				throw new Exception("LanPK cannot be null");

			FMServerRif fmserver = this.getLanServer();
			fmserver.purgeLanDowns(lanPK, assertSession().getSSOToken());
		}
		catch(Exception ex)
		{
			String err = "Cannot purge the down components for LAN:" + lanPK + "\n" + ex.getMessage();
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * Remove from model the down switch with WwnKey in FabricPK fpk
	 * @param fpk
	 * @param swPK
	 * @throws Exception
	 */
	public void purgeSwitch(FabricPK fpk, WwnKey swPK)
		throws Exception
	{
		try
		{
			// The seed-switch guard applies only when the switch's fabric is found in the local
			// San model. Otherwise the purge goes straight to the server.
			Fabric fabric = San.getInstance().getFabricBySwitchPK(swPK);
			if (fabric != null && fabric.isSeedSwitch(swPK))
			{
				// This is caught by the block below and rethrown wrapped, so the caller sees
				// "Cannot purge selected switch:<key>" followed by this text.
				throw new Exception("It is the seed switch.");
			}
			this.assertModelFacade().purgeSwitch(fpk, swPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot purge selected switch:" + swPK + "\n" + ex.getMessage();
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * Remove the down eth switch swPK from the lan
	 * @param lanPK
	 * @param swPK
	 * @throws Exception
	 */
	public void purgeLanEthSwitch(LanPK lanPK, PKIf swPK)
		throws Exception
	{
		// Null keys and a missing Lan model return silently instead of throwing.
		if(lanPK==null || swPK==null)
			return;

		try
		{
			Lan lan = Lan.getInstance();
			if(lan == null)
				return;
			
			if(lan.isSeedSwitch(swPK))
			{
				throw new Exception("It is the seed switch.");
			}
			
			FMServerRif fmserver = this.getLanServer();
			fmserver.removeEthSwitches(lanPK, new PKIf[]{swPK}, true, assertSession().getSSOToken());
		}
		catch(Exception ex)
		{
			String err = "Cannot purge selected eth switch:" + swPK + "\n" + ex.getMessage();
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * purge down EthIsl
	 * @param lanPK
	 * @param islPK
	 * @param islName
	 * @throws Exception
	 */
	public void purgeLanEthIsl(LanPK lanPK, EthIslPK islPK, String islName)
		throws Exception
	{
		// Only the ISL key is checked. A null lanPK is passed on to the server, and islName is
		// used only in the error text.
		if(islPK==null)
			return;

		try
		{
			FMServerRif fmserver = this.getLanServer();
			fmserver.removeEthIsls(lanPK, new EthIslPK[]{islPK}, true, assertSession().getSSOToken());
		}
		catch(Exception ex)
		{
			String err = "Cannot purge selected eth isl:" + islName + "\n" + ex.getMessage();
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	/**
	 * Drops the current LAN when the server no longer manages it
	 * @param lanPK
	 */
	public void lanClosed(final LanPK lanPK)
	{
		// Only the LAN currently shown is dropped. A null key or a different LAN is ignored
		// without any message.
		if(lanPK==null || !lanPK.equals(this.getCurrentLanPK()))
			return;
		
		// The current LAN is cleared before the resync so that the resync no longer works with the
		// closed LAN.
		setCurrentLanPK(null);
		resyncLan();
		
		try
		{
			// Must not be called on the Swing event thread: invokeAndWait throws an Error there.
			// The caller is blocked until the message code has run.
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
		    // The message falls back to the browser frame when the control panel is missing or
		    // hidden.
		    Component parent = ControlPanelFrame.getExistingInstance();
		    if(parent==null || !parent.isVisible())
		      parent = BrowserFrame.getInstance();

					Util.errorMessage(parent,
					  "WARNING: " + lanPK + " is no longer managed by the server!");
				}
			});
		}
		catch(InterruptedException e)
		{   _Logger.warn(e); }
		catch(InvocationTargetException e)
		{   _Logger.warn(e); }

		BrowserFrame.getInstance().setLongTermStatus("Server closed LAN: " 
		  + lanPK);		
		
		ActionListener taskPerformer = new ActionListener() 
		{
      public void actionPerformed(ActionEvent e) 
      {
      	ControlPanelFrame.handleFabricDeleted();
      	ControlPanelDialog.handleFabricDeleted();
      }
    };
    // This is a one-shot Swing timer that fires once on the event thread 3000 ms later, after the
    // message has been handled.
    Timer timer = new Timer(3000,taskPerformer);
    timer.setRepeats(false);
    timer.start();
	}

	public LanPK[] getAllLanPKs()
		throws Exception
	{
		Long fStart= System.currentTimeMillis();
		LanPK[] lanPKs = null;
		
		try
		{
			lanPKs = this.assertSession().getAllLanPKs();
		}
		catch(Exception ex)
		{
			String err = "Cannot get all LanPKs";
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
		// Time is logged only when the call succeeds, because failures rethrow before this point.
		if (_Logger.isInfoEnabled())
		{
			Long fStop= System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in SessionRif.getAllLanPKs() - ")
				.append(fStop - fStart)
				.append(" ms");
			_Logger.info(result.toString());
		}
		return lanPKs;
	}
	
	public void validateCdpSeed(InetAddress seedIp, SnmpUserOpt user, int maxHop, String ipRange, String subnet, String mask, String serverIp)
	throws Exception
	{
	  FMServerRif localServer = assertFMSConnection();
		FMServerRif fmserver = null;
	  // A null serverIp means the locally connected server. Any other IP must appear in that
	  // server's active node list before a remote lookup is tried.
	  if (serverIp == null)
	  {
	    fmserver = localServer;
	  }
	  else
	  {
  	  if (! localServer.getActiveServerNodes().contains(serverIp))
  			throw new Exception("Can not find active managed server for server ip=" + serverIp);
  		fmserver = getRemoteFMServer(serverIp);
	  }
	  if (fmserver == null)
	    throw new Exception("Cannot gett fm server for server ip= "+ serverIp);
		fmserver.validateCdpSeed(seedIp, user, maxHop, ipRange, subnet, mask, assertSession().getSSOToken());
	}
	
	public CdpSeedBase[] getLanCDPSeeds(LanPK lanPK)
		throws Exception
	{
		Long fStart= System.currentTimeMillis();
		CdpSeedBase[] lanCDPSeeds = null;
		try
		{
			// A null key returns null from inside the try, so no timing is logged for it.
			if(lanPK==null)
				return null;

			lanCDPSeeds = assertSession().getLanCdpSeeds(lanPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot get cdp seed for LAN: " + lanPK;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
		if (_Logger.isInfoEnabled())
		{
			Long fStop= System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in SessionRif.getLanCDPSeeds() - ")
				.append(fStop - fStart)
				.append(" ms");
			_Logger.info(result.toString());
		}
		return lanCDPSeeds;
	}

	public boolean isLanManaged(LanPK lanPK)
		throws Exception
	{
		Long fStart= System.currentTimeMillis();
		boolean isManaged = false;
		
		try
		{
			if(lanPK==null)
				return false;
	
			isManaged = this.assertSession().isLanManaged(lanPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot check managing status for LAN:" + lanPK;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
		if (_Logger.isInfoEnabled())
		{
			Long fStop= System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in SessionRif.isLanManaged() - ")
				.append(fStop - fStart)
				.append(" ms");
			_Logger.info(result.toString());
		}
		return isManaged;
	}


	/**
	 * get status of LAN
	 * 
	 * @param lanPK
	 * @return the status, or -1 if the LAN is not managed
	 * @throws Exception
	 */
	public int getLanStatus(LanPK lanPK) throws Exception
	{
    // A null key also gives -1, because isLanManaged returns false for it.
    if(isLanManaged(lanPK))
    {
      FMServerRif fmserver = this.getLanServer();
      return fmserver.getLanStatus(lanPK, assertSession().getSSOToken());
    }
    // unknown
    return -1;
	}

	public String getLanName(LanPK lanPK)
		throws Exception
	{
		if(lanPK==null)
			return null;
			
		LanPK selectedPK = lanPK;

		try
		{
			SessionRif session = assertSession();
			return session.getLanName(selectedPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot get name for LAN:" + lanPK;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	public LanPK lookupLanPKBySeedIp(InetAddress seedIp)
		throws Exception
	{
		if(seedIp==null)
			return null;

		try
		{
			SessionRif session = assertSession();
			return session.findLanBySeedIp(seedIp);
		}
		catch(Exception ex)
		{
			String err = "Cannot find LAN for cdp seed:" + seedIp;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
	}

	public String getLanServerIp(LanPK lanPK) 
		throws Exception
	{
		Long fStart= System.currentTimeMillis();
		String lanServerIp = null;
		
		try
		{
			if(lanPK==null)
				return null;
	
			lanServerIp = this.assertSession().getLanServerIp(lanPK);
		}
		catch(Exception ex)
		{
			String err = "Cannot get name for LAN:" + lanPK;
			_Logger.warn(err, ex);
			throw new Exception(err, ex);
		}
		if (_Logger.isInfoEnabled())
		{
			Long fStop= System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
			result.append("time in SessionRif.getLanServerIp() - ")
				.append(fStop - fStart)
				.append(" ms");
			_Logger.info(result.toString());
		}
		return lanServerIp;
	}
	
	public Map<PKIf, PKIf> getCoexistSwPKsByFabric(FabricPK fabricPK) throws Exception
	{
		// Unlike the wrapped lookups above, exceptions here reach the caller unchanged and are not
		// logged.
		SessionRif session = assertSession();
		return session.getCoexistSwPKsByFabric(fabricPK);
	}
	
	public Map<PKIf, PKIf> getAllCoexistSwPKs() throws Exception
	{
		SessionRif sessionRif = assertSession();
		return sessionRif.getAllCoexistSwPKs();
	}

	public static String getHostNameForIp(String ip)
	{
	  try
	  {
	    // This falls back to the IP text when the lookup fails or yields an empty name.
	    String hostName = InetAddress.getByName(ip).getHostName();
	    if(hostName!=null && hostName.length()>0)
        return hostName;
	    return ip;
	  }
	  catch(UnknownHostException e)
	  {
	    return ip;
	  }
	}

	/**
	 * The connection is reset first. Then the static server address, the window title and the
	 * event handler follow it.
	 */
	public void resetConnection(String ip) throws Exception
	{
    _serverConnection.reset(ip);
    _server = ip;
    ControlPanelFrame.getExistingInstance().updateTitle();

    resetEventHandler(ip);
	}

	public void resetEventHandler(String ip)
	{
    // reset the pub-sub for fabric
    try
    {
      // The old handler is stopped and removed before the new one is created, so the old
      // subscription is not left running.
      if (_eventHandler != null)
      {
        _eventHandler.stop();
        _eventHandler.remove();
        _eventHandler = null;
      }

      // Pub-sub always uses the fixed _port with the given IP.
      _eventHandler = FabricEventHandler.getInstance(ip, _port);
      _eventHandler.setConnectionListener(_serverConnection);
      _eventHandler.setupPubSub();
    }
    catch(Exception e)
    {
      _Logger.warn("error in reset evenHandler", e);
    }	  
	}

	public FMServerRif assertFMSConnection() throws Exception
	{
    FMServerRif serverRif = _serverConnection.getFMServerRif();
    if (serverRif == null)
      throw new Exception("Connection to the server is lost!");

    return serverRif;
	}

  public List<String> getServerNodes()
  {
    Long fStart= System.currentTimeMillis();
    List<String> serverNodes = new ArrayList<String>();
    // On any failure this returns the empty list created above and never throws.
    try
    {
      serverNodes = assertFMSConnection().getServerNodes();
    }
    catch(Exception e)
    {
      _Logger.warn(e.getMessage(),e);
    }

    if (_Logger.isInfoEnabled())
    {
      Long fStop= System.currentTimeMillis();
      StringBuffer result = new StringBuffer();
      result.append("time in SessionRif.getServerNodes() - ")
        .append(fStop - fStart)
        .append(" ms");
      _Logger.info(result.toString());
    }
    return serverNodes;
  }

  public List<String> getActiveServerNodes()
  {
    Long fStart= System.currentTimeMillis();
    List<String> serverNodes = new ArrayList<String>();
    try
    {
      serverNodes = assertFMSConnection().getActiveServerNodes();
    }
    catch(Exception e)
    {
      _Logger.warn(e.getMessage(),e);
    }

    if (_Logger.isInfoEnabled())
    {
      Long fStop= System.currentTimeMillis();
      StringBuffer result = new StringBuffer();
      result.append("time in SessionRif.getActiveServerNodes() - ")
        .append(fStop - fStart)
        .append(" ms");
      _Logger.info(result.toString());
    }
    return serverNodes;
  }

  public boolean isFederationServer() throws Exception
  {
    List servers = getServerNodes();
    boolean moreThenOneServer = false;
    // This is true only with two or more server nodes. A lost connection yields an empty list and
    // so false.
    if (servers.size() > 1)
    {
      moreThenOneServer = true;
    }
    return moreThenOneServer;
  }

  public FMServerRif getFMServerFor(FabricPK fabricPk) throws Exception
  {
    Long fStart= System.currentTimeMillis();
    FMServerRif fmServer = null;

    FMServerRif localServer = assertFMSConnection();
    // The fabric must map to a server IP, and that IP must be in the active node list. Otherwise
    // this throws instead of returning a stub for a dead node.
    String targetServerIp = localServer.getServerForFabric(fabricPk);

    if (targetServerIp == null)
      throw new Exception("Can not find managed server for fabric:" + fabricPk);
    if (! localServer.getActiveServerNodes().contains(targetServerIp))
      throw new Exception("Can not find active managed server for fabric:" + fabricPk);
    fmServer = getRemoteFMServer(targetServerIp);

    if (_Logger.isInfoEnabled())
    {
      Long fStop= System.currentTimeMillis();
      StringBuffer result = new StringBuffer();
      result.append("time in ClientController.getFMServerFor() - ")
        .append(fStop - fStart)
        .append(" ms");
      _Logger.info(result.toString());
    }
    return fmServer;

  }

  public FMServerRif getFMServerForSId(int serverId) throws Exception
  {
    // get the ip of the first installed server
    FMServerRif localServer = assertFMSConnection();
    // The server id is turned into an IP by the local server. That IP must be active before a
    // remote stub is built.
    String targetServerIp = localServer.getIPForServerID(serverId);

    if (targetServerIp == null)
      throw new Exception("Can not find first installed server in federation");
    if (! localServer.getActiveServerNodes().contains(targetServerIp))
      throw new Exception("First installed server in federation is not in the active server list");
    return getRemoteFMServer(targetServerIp);

  }

  public FMServerRif getRemoteFMServer(String targetServerIp) throws Exception
  {
    // The remote service is looked up by bean name and interface name on the given IP, then cast
    // to FMServerRif.
    return (FMServerRif)_serverConnection.getRemoteService(targetServerIp,
      "FMServerBean", "com.cisco.dcbu.sm.common.rif.FMServerRif");
  }

  /**
   * Each assert method throws instead of returning null, so callers can chain remote calls
   * directly.
   */
  public SessionRif assertSession() throws Exception
	{
		SessionRif sessionRif = _serverConnection.getSessionRif();
		if(sessionRif==null)
			throw new Exception("Session connection is closed!");
		
		return sessionRif;
	}
  
  public ModelFacadeRif assertModelFacade() throws Exception
  {
    ModelFacadeRif modelFacadeRif = _serverConnection.getModelFacadeRif();
    if(modelFacadeRif==null)
      throw new Exception("Session connection is closed!");
    
    return modelFacadeRif;
  }

  //==============================================================
  // Service access
  //==============================================================
  public InventoryServiceRif assertInventoryServiceRif() throws Exception
  {
    InventoryServiceRif invServiceRif = _serverConnection.getInventoryServiceRif();
    if(invServiceRif==null)
      throw new Exception("Session connection is closed!");
    
    return invServiceRif;
  }
  
  public NPVRif assertNPV() throws Exception
  {
    NPVRif npvRif = _serverConnection.getNPVRif();
    if(npvRif==null)
      throw new Exception("Session connection is closed!");
    
    return npvRif;
  }
  
  public FlexAtahRif assertFlexAtah() throws Exception
  {
    FlexAtahRif flexAtahRif = _serverConnection.getFlexAtahRif();
    if(flexAtahRif==null)
      throw new Exception("Session connection is closed!");
    
    return flexAtahRif;
  }
  
  public PortSecurityRif assertPortSecurity() throws Exception
  {
    PortSecurityRif psRif = _serverConnection.getPortSecurityRif();
    if(psRif==null)
      throw new Exception("Session connection is closed!");
    
    return psRif;
  }
  public FCoEConfigurationRif assertFCoEConfiguration() throws Exception
  {
    FCoEConfigurationRif fcoeRif = _serverConnection.getFCoEConfigurationRif();
    if(fcoeRif==null)
      throw new Exception("Session connection is closed!");
    
    return fcoeRif;
  }

  public PMRif assertPM() throws Exception
  {
    PMRif pmRif = _serverConnection.getPMRif();
    if(pmRif==null)
      throw new Exception("Session connection is closed!");
    
    return pmRif;
  }
  public AnalysisRif assertAnalysis() throws Exception
  {
    AnalysisRif aRif = _serverConnection.getAnalysisRif();
    if(aRif==null)
      throw new Exception("Session connection is closed!");
    
    return aRif;
  }
  public WebAnalysisRif assertwebAnalysis() throws Exception
  {
    WebAnalysisRif psRif = _serverConnection.getWebAnalysisRif();
    if(psRif==null)
      throw new Exception("Session connection is closed!");
    
    return psRif;
  }
  
  public IOARif assertIOA() throws Exception
  {
    IOARif ioaRif = _serverConnection.getIOARif();
    if(ioaRif==null)
      throw new Exception("Session connection is closed!");
    
    return ioaRif;
  }
  
  public ESPRif assertESP ()throws Exception
  {
		ESPRif espRif = _serverConnection.getESPRif();
		if(espRif==null)
			throw new Exception("Session connection is closed!");
		
		return espRif;    
  }
  
  /**
   * This is static, so every controller shares it. ConcurrentHashMap rejects null keys and values.
   */
  private static Map<FabricPK, SnmpUserOpt> _openFabricsMap = new ConcurrentHashMap<FabricPK, SnmpUserOpt>();

  /**
   * key is the FabricPK and value is the SnmpUserOpt for the cdp seed of the fabric
   */
  public static Map<FabricPK, SnmpUserOpt> getOpenFabricsMap()
  {
    // The live shared map is returned, so callers' changes affect everyone.
    return _openFabricsMap;
  }
  
  private static Map<FabricPK, FabricItem> _openFabricItemsMap = new ConcurrentHashMap<FabricPK, FabricItem>();
  
  public static Map<FabricPK, FabricItem> getOpenFabricItemsMap()
  {
    return _openFabricItemsMap;
  }
  
  public void resetServerConnection(FMServerRif serverif, String serverId) throws RemoteException, UnknownHostException, Exception
  {
    // Nothing happens when either argument is null. serverId is a host or IP string, resolved and
    // compared by id.
    if (serverif != null)
    {
      if (serverId != null)
      {
        int currentId = serverif.getCurrentServerId();
        int serverId1 = serverif.getServerId(InetAddress.getByName(serverId)); 
        // The connection and the event handler are reset only when the given server is not the one
        // currently connected.
        if (currentId != serverId1)
        {
          _serverConnection.reset(serverId);
          _server = serverId;
          resetEventHandler(serverId);
        }
      }
    }
  }

}
