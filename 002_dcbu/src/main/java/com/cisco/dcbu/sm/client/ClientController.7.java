package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.rmi.ClientSocketFactory;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.event.FabricEventHandler;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.ControlPanelFrame;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.dto.SessionDetails;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.SuperSessionRif;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import javax.swing.JApplet;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import org.apache.log4j.Logger;

public class ClientController
{
	public  static Logger       _Logger               = Logger.getLogger (ClientController.class) ;
    private static SnmpSession	_SnmpSession 		  = null;
    private static int          _SnmpLocalPort        = 0 ;
    private static int          _port                 = 4447 ;
	private        String       _deviceName ;
	private		   String		_userName ;
    private        boolean      _useV3 ;
	private		   long			_serverTimeOffset ;
    private        ArrayList    _removedFabrics       = new ArrayList () ;
    public  static InetSocketAddress _ProxyAddress     = null ;
    public  static InetAddress   _SnmpLocalAddress     = null ;

	private        String       _fmUsername ;
	private        char[]		_fmPassword ;
	private        String       _loginDialogUserName ;
	private        Properties   _clientProperties ;
	private        JApplet      _applet ;

    private ControlPanelFrame _controlPanelFrame = null;

	public        static boolean isLoadingFabrics = false;

	private ServerConnection _serverConnection = ServerConnection.getInstance ();

	private boolean _useSsl = false;


    private void openSnmpSession() throws Exception
    {
        // Any proxy target from an earlier session is dropped. TCP or UDP is chosen by the
        // session-wide preference. UDP binds to _SnmpLocalAddress when one is set.
        _ProxyAddress = null;
        if (SnmpSession._PreferTcp)
        {
            _SnmpSession = SnmpSession.getInstance ("tcp") ;
            _SnmpSession.open ("tcp", new TcpTransportOptions (null, 161, _SnmpLocalPort)) ;
        }
        else
        {
            _SnmpSession = SnmpSession.getInstance ("udp") ;
            _SnmpSession.open ("udp", new UdpTransportOptions ((null == _SnmpLocalAddress)? null : _SnmpLocalAddress.getHostAddress (), _SnmpLocalPort)) ;
        }
    }

	public void showBrowseFrame()
	{
		long fStart = System.currentTimeMillis();

		//get instance of BrowserFrame
		BrowserFrame.createInstance(); 
		//set visible at a position
		BrowserFrame.getInstance ().displayView () ;
		try
		{
			// PreferredSize is "width,height". Values are parsed as doubles and truncated, so
			// "800.7,600" gives 800x600. Any other token count is ignored. A parse error is logged
			// and the frame keeps its default size.
			String prefSize = _clientProperties.getProperty ("PreferredSize") ;
			if( prefSize != null && prefSize.length() > 0 )
			{
				int w = 0, h = 0;
				StringTokenizer st = new StringTokenizer( prefSize, ",");
				if( st.countTokens() == 2 )
				{
					String tmp = st.nextToken();
					w = (int)Double.parseDouble( tmp );
					tmp = st.nextToken();
					h = (int)Double.parseDouble( tmp );
					BrowserFrame._PreferredSize.setSize (w, h) ;
					BrowserFrame.getInstance().setSize( w, h);
					BrowserFrame.getInstance().setLocationRelativeTo( null );
				}
			}
		}
		catch (Exception ex)
		{
			_Logger.error ("Show BrowserFrame", ex);
		}
		
		if( _Logger.isInfoEnabled() )
		{
			_Logger.info("time in ClientController.showBrowseFrame() method - " +	                                        	
						 new StringBuffer().append(((System.currentTimeMillis() - fStart))).append(" ms"));
	
		}
	}

	public void showOpenDialog()
	{
		long fStart = System.currentTimeMillis();
        try
        {
            if( null == _controlPanelFrame )
                _controlPanelFrame = ControlPanelFrame.getInstance();

            // Set the current position of the dialog to be the center of screen
            _controlPanelFrame.setLocationRelativeTo( null );

            _controlPanelFrame.showTab("Open");
            
            // Always show the Open control panel.
            _controlPanelFrame.setVisible(true);
            _controlPanelFrame.toFront();       
        }
        catch( Exception ex )
        {
            Util.errorMessage (null, ex);
        }
        
        if( _Logger.isInfoEnabled() )
		{
			_Logger.info("time in ClientController.showOpenDialog() method - " +	                                        	
						 new StringBuffer().append(((System.currentTimeMillis() - fStart))).append(" ms"));
	
		}

	}

	public void hideOpenDialog()
	{
		if ((this._controlPanelFrame != null) && (this._controlPanelFrame.isVisible()))
			this._controlPanelFrame.setVisible(false);
	}

	public void closeOnEmpty() {
		// The applet is emptied, then stopped and destroyed, before deciding whether to close the
		// application.
		if (this._applet != null) {
			this._applet.setContentPane(new JPanel());
			JMenuBar menu = this._applet.getJMenuBar();
			if (menu != null)
				menu.removeAll();
			this._applet.validate();

			this._applet.stop();
			this._applet.destroy();
		}

		// The application closes only when no fabrics are open, none are loading, and the browser
		// frame is absent or hidden.
		if ((San.getInstance().getFabricCount() == 0) &&
				(!isLoadingFabrics) &&
				((!BrowserFrame.hasInstance()) || (!BrowserFrame.getInstance().isVisible())))
			UIActions.getInstance().closeAction();
	}

	public String getFMUsername () { return _fmUsername ; }
	public char[] getFMPassword () { return _fmPassword ; }

	public void openConnection (String server) throws Exception
	{
		if (null == server)
			server = "localhost" ;
		server = server.trim () ;

		int port = _port ;
		// Splits "host:port". For example, "fm1:9000" gives host "fm1" and port 9000. If the text
		// after the first colon is not a number, the whole string is kept as the host and the
		// default port is used. An IPv6 literal such as "fe80::1" is therefore kept whole.
		int pos = server.indexOf (':') ;
		if (pos != -1)
		{
			try
			{
				port = Integer.parseInt (server.substring (pos + 1)) ;
				server = server.substring (0, pos) ;
			}
			catch (NumberFormatException ex) {}
		}

		String oldServer = _serverConnection.getServerAddress () ;
		int oldPort = _serverConnection.getServerPort () ;
		FMServerRif fmServerRif = _serverConnection.getFMServerRif () ;
		// If the same host and port already have a live server interface, the connection is reused
		// and nothing is reset.
		if ((null != oldServer) && server.equals (oldServer) && (oldPort == port) && (fmServerRif != null))
			return ;

		// A previous connection is closed and its SNMP communities are cleared before switching.
		// Failures here are only logged, so switching servers still goes ahead.
		if (fmServerRif != null)
		{
			try	{ _serverConnection.closeConnection () ; }
			catch (Exception ex) { _Logger.error ("openConnection " + server, ex) ; }
			try { SnmpCommunity.clear () ; }
			catch (Exception ex) { _Logger.error ("clear SnmpCommunity " + server, ex) ; }
		}

		setServer (server) ;
		setPort (port) ;

		// Every step below closes the connection on failure and rethrows, so the caller never gets
		// a half-open session.
		try { _serverConnection.login (server, _port, _fmUsername, _fmPassword, _useSsl) ; }
		catch (Exception e)
		{
			_Logger.error ("lookup failed :com/cisco/dcbu/FMServer") ;
			_serverConnection.closeConnection () ;
			throw e ;
		}

		try
        {
            _Logger.debug ("\ntestClient : server address: " + ClientSocketFactory.getProxyServer ()) ;
            testClientStackSupport (ClientSocketFactory.getProxyServer ()) ;
        }
		catch (Exception e) { _Logger.error ("openConnection " + server, e) ;
							  _serverConnection.closeConnection () ;
							  throw e ; }

		String regIp = null ;
		try	{ regIp = _serverConnection.whereami () ;
			  _Logger.debug ("\nwhereami good " + regIp) ; }
		catch (Exception ex) { _Logger.error ("whereami failed " + _serverConnection.getFMServerRif (), ex) ;
		                       _serverConnection.closeConnection () ;
		                       throw ex ; }

		// The RMI callback host is switched to the server-reported address only when both that
		// address and the device name resolve as IPv6. Otherwise the hostname property is left as
		// it is.
		if (InetAddress.getByName (regIp) instanceof Inet6Address)
		{
			if (InetAddress.getByName (getDeviceName ()) instanceof Inet6Address)
			{
				System.setProperty ("java.rmi.server.hostname", regIp) ;
				FabricEventHandler.setClientHost (regIp) ;
			}
		}

        setSystemRMIProp () ;

        _ProxyAddress = null ;
        getSnmpCommunities () ;
    }

	public String	getDeviceName ()  { return _deviceName ; }

	public String	getUserName ()	{ return	_userName ;	}

	/**
	 * Get the user name entered in the login window.
	 *
	 * @return the user name
	 */
	public String getLoginDialogUserName (){ return _loginDialogUserName; }

	public long	getServerTimeOffset ()	{ return _serverTimeOffset ; }

	public boolean isV3 ()	{ return _useV3 ; }

	public DDMServerRif getDDMServerRif () throws RemoteException
	{
		return _serverConnection.getDDMServerRif ();
	}

	public SecureEraseRif getSecureEraseRif() throws RemoteException 
	{
		return _serverConnection.getSecureEraseRif ();
	}

	public TopologyRemote getTopolgyRif () throws Exception
	{
		return _serverConnection.getTopologyServer () ;
	}

	public SessionDetails[] getSessions() throws Exception
	{
		Long fStart = System.currentTimeMillis();
		SessionDetails[] sessions = assertSession ().getSessions () ;

		if( _Logger.isInfoEnabled() )
		{
			Long fStop = System.currentTimeMillis();
			StringBuffer result = new StringBuffer();
	
			result.append("time in SessionRif.getSessions() - ");
			result.append( fStop.longValue() - fStart.longValue() );
			result.append(" ms");
		
			_Logger.info(result.toString());
		}

		return sessions ;
	}

    public void killSession (int sessionId) throws RemoteException
    {
		int serverId = _serverConnection.getFMServerRif ().getCurrentServerId () ;
        // Session ids carry the owning server in their last decimal digit. For example, session
        // 1234 belongs to server 4. A matching id is killed locally through the admin session; any
        // other id is sent to the server that owns it, with the SSO token.
        if ((sessionId % 10) == serverId)
        {
            SuperSessionRif sessionRif = getAdminSession () ;
            if (null != sessionRif)
                sessionRif.killSession (sessionId) ;
        }
        else
        {
            String ssotoken = ClientController.getInstance ().getServerSession ().getSSOToken () ;
            try { getRemoteFMServer (_serverConnection.getFMServerRif ().getServerForSessionID (
                                         sessionId)).killSession (sessionId, ssotoken) ; }
            catch (Exception e) { throw new RemoteException (e.getMessage ()) ; }
        }
    }

    public void closeFabric (final FabricPK pkey) throws RemoteException
    {
        ModelFacadeRif modelFacadeRif=null;
        try
        {
            FMServerRif rif = ClientController.getInstance ().assertFMSConnection ();

            // This call only checks that some server owns the fabric. If the check throws, the
            // fabric is treated as orphaned: it is deleted through the model facade and is not
            // added to _removedFabrics.
            rif.getServerForFabric (pkey);
        }
        catch (Exception ex)
        {
            _Logger.error ("can not find fabric :" + pkey);
            try
            {
                modelFacadeRif = assertModelFacade () ;
                modelFacadeRif.deleteFabric (pkey) ;
            }
            catch (Exception exe)
            {
                _Logger.error ("can not remove fabric :" + pkey);
            }
            return;
        }

		try
		{
			// For a local fabric, it is unmanaged before it is deleted. A remote fabric goes
			// through the FMS connection with the SSO token.
			if (ClientController.getInstance ().isLocal (pkey))
			{
				modelFacadeRif = assertModelFacade () ;
				modelFacadeRif.unmanageFabric (pkey) ;
				modelFacadeRif.deleteFabric (pkey) ;
			}
			else
			{
				FMServerRif remoteToServerRif = null ;
				try { remoteToServerRif = ClientController.getInstance ().assertFMSConnection () ; }
				catch (Exception ex) { remoteToServerRif = null ; }
				String ssoToken = ClientController.getInstance ().getServerSession ().getSSOToken () ;
				if (null != remoteToServerRif)
				{
					remoteToServerRif.unmanageFabric (pkey, ssoToken) ;
					remoteToServerRif.deleteFabric (pkey, ssoToken) ;
				}
				else
					ClientController.getInstance ().assertFMSConnection ().deleteFabric (pkey, ssoToken) ;
			}
			// A key is recorded only after a successful removal. Any failure is rethrown as
			// RemoteException carrying only the message.
			_removedFabrics.add (pkey) ;
		}
		catch (Exception ex) { throw new RemoteException (ex.getMessage ()) ; }
	}

	public FabricPK lookupFabricPK (InetAddress ip, String inVsans, String exVsans) throws Exception
	{
		if (ip == null)
			return null;

			ModelFacadeRif modelFacadeRif = assertModelFacade () ;
			return modelFacadeRif.findFabricByIpVsans (ip, inVsans, exVsans);
	}

	public boolean isFabricPersisted (FabricPK pkey)
	{
		if (pkey == null)
			return false;

		// Any remote failure is reported as "not persisted".
		try
		{
			ModelFacadeRif modelFacadeRif = assertModelFacade () ;
			return modelFacadeRif.isPersistent (pkey);
		}
		catch (Exception ex)
		{
			_Logger.error ("isFabricPersisted " + pkey, ex);
			return false ;
		}
	}

	public boolean setFabricPersisted (FabricPK pkey, boolean persist) throws Exception
	{
		if (pkey == null)
			return false;

		// The server is updated first; the local Fabric mirror changes only if that call succeeds.
		// Returns false, with nothing changed, for a null key or a down server.
		if (!ClientController.getInstance ().isServerActive ())
		{
			ClientController.showServerDown ();
			return false ;
		}

		ModelFacadeRif modelFacadeRif = assertModelFacade () ;
		modelFacadeRif.setPersistent (pkey, persist);
		Fabric fabric = San.getInstance ().getFabric (pkey);
		if (fabric != null)
			fabric.setPersistent (persist);

		return true;
	}

	public boolean setRemoteFabricPersisted (FabricPK pkey, boolean persist) throws Exception
	{
		if (pkey == null)
			return false;

		// Same as setFabricPersisted, but goes through the FMS connection with the SSO token and
		// skips the server-alive check.
		FMServerRif fmServerRif = assertFMSConnection () ;
		fmServerRif.setPersistent (pkey, persist, getServerSession ().getSSOToken ());
		Fabric fabric = San.getInstance ().getFabric (pkey);
		if (fabric != null)
			fabric.setPersistent (persist);

		return true;
	}

	public int getTrapPort ()
	{
		// A down server is reported, but the query is still attempted. Any failure falls back to
		// trap port 2162.
		if (!isServerActive ())
		{
			showServerDown ();
		}

		try
		{
			SessionRif sessionRif = assertSession () ;
			return sessionRif.getTrapPort ();
		}
		catch (Exception ex) { _Logger.error ("Failed to get trap port from server", ex) ; }
		return 2162 ;
	}

	public String getTrapAddress ()
	{
		// Returns null both when the server is down and when the query fails.
		if (!isServerActive ())
		{
			showServerDown ();
			return null ;
		}

		try
		{
			SessionRif sessionRif = assertSession () ;
			return sessionRif.getTrapAddress ().getHostAddress ();
		}
		catch (Exception ex) { _Logger.error ("Failed to get trap address from server", ex) ; }
		return null ;
	}

    public Fabric[] getFabrics ()
    {
        return San.getInstance ().getFabrics ();
    }

    public void enableIvr (Switch sw, boolean enabled)
    {
		if (!isServerActive ())
		{
			showServerDown ();
			return;
		}

        try
        {
            // The server is told of the change through the model facade, with the old and new flag
            // arrays.
            boolean[] oldFlags = sw.getFeatureFlags();
            sw.setFeatureEnabled (AbstractSwitchBase.Feature.IVR.flag (), enabled);
            boolean[] flags = sw.getFeatureFlags();
            if( oldFlags != flags )
            {
                ModelFacadeRif modelFacadeRif = assertModelFacade () ;
                modelFacadeRif.propertyChanged (null, new ChangedModelObject (sw.getPK (),
                                                        (short) 1046, oldFlags, flags));
            }
        }
        catch (Exception ex) 
        {
            if( enabled )
                _Logger.error ("Error enableIvr in " + sw, ex);
            else
                _Logger.error ("Error disableIvr in " + sw, ex);
        }
    }

	/**
	 * encNames[i] applies to endPorts[i], so encNames must not be longer than endPorts. A blank or
	 * null name detaches that port from its enclosure.
	 */
	public void updateEnclosure (Fabric fabric, EndPort[] endPorts, String[] encNames) throws Exception
	{
		if ((endPorts == null) || (endPorts.length == 0))
			return ;

		assertServerAlive () ;

		WwnKey[] epk = new WwnKey[endPorts.length] ;
		for (int i = 0; i < endPorts.length; i++)
			epk[i] = (WwnKey) endPorts[i].getPK ();

		NameKey[] newEncNames = null ;
		if (encNames != null)
		{
			newEncNames = new NameKey[encNames.length] ;
			for (int i = 0; i < encNames.length; i++)
			{
				Enclosure encl = null ;
				if ((encNames[i] != null) && !(encNames[i].trim ()).equals (""))
					encl = fabric.getSan ().findEnclosureByName (encNames[i]) ;
				// Reuses an existing enclosure's key only on an exact name match. Otherwise a new
				// key is built from the given name.
				if ((encl != null) && (encl.getName ().equals (encNames[i])))
					newEncNames[i] = (NameKey) encl.getPK () ;
				else
					newEncNames[i] = (encNames[i] == null) || (encNames[i].trim ().length () == 0) ? null : new NameKey (encNames[i]) ;
			}
		}
		if (newEncNames != null)
		{
			try
			{
				ModelFacadeRif modelFacade = assertModelFacade () ;
				modelFacade.updateEnclosures (newEncNames, epk, (FabricPK) fabric.getPK ()) ;
				ArrayList enclosures = new ArrayList () ;
				for (int i = 0; i < newEncNames.length; i++)
				{
					if (newEncNames[i] == null)
						endPorts[i].setEnclosure (null) ;
					else
					{
						San san = endPorts[i].getFabric ().getSan () ;
						Enclosure encl = san.findEnclosureByPK (newEncNames[i]) ;
						// Enclosures that the server accepted but the local model lacks are
						// created locally.
						if ((encl == null) && (newEncNames[i] != null))
							encl = san.addEnclosure (new EnclosureBase (newEncNames[i]._name, (String) null, false)) ;
						endPorts[i].setEnclosure (encl) ;
						// Each touched enclosure is collected once, so it fires its events only
						// once.
						if ((encl != null) && (!(enclosures.contains (encl))))
							enclosures.add (encl) ;
					}

				}
				for (int i = 0; i < enclosures.size(); i++)
					((Enclosure) enclosures.get (i)).firePropertyChangeEvents () ;
			}
			catch (Exception ex) { _Logger.error (ex.getMessage (), ex) ; }
			// Runs even when the server update failed, because those errors are only logged.
			fabric.firePropertyChangeEvents () ;
		}
	}

	/**
	 * With no enclosures given, this creates new ones and every old key is null. Otherwise
	 * enclosures[i] is edited with encNames[i]. All the detail arrays must be at least as long as
	 * the array being iterated.
	 */
	public void updateEnclosure (Fabric fabric, Enclosure[] enclosures, String[] encNames, String[] encIpAddr, int[] type, String[] dmPath, String[] vendor, String[] model, String[] version, String[] osInfo) throws Exception
	{
		if ((encNames == null) || (encNames.length == 0))
			return ;

		boolean create = true;

		assertServerAlive () ;

		String[] newEncNames = null;
		// A null fabric falls back to getFabric(). If that is also null, name lookup is skipped
		// and names are used as given.
		if (fabric == null)
			fabric = getFabric ();

		NameKey[] oldEncs = null ;
		if (enclosures != null && enclosures.length > 0)
		{
			oldEncs = new NameKey [enclosures.length] ;
			create = false;
			for (int i = 0; i < enclosures.length; i++)
				oldEncs[i] = enclosures[i] == null ? null : (NameKey) enclosures[i].getPK () ;
		}

		if (encNames != null)
		{
			newEncNames = new String[encNames.length] ;
			if( create )
				oldEncs = new NameKey[encNames.length] ;
			for (int i = 0; i < encNames.length; i++)
			{
				Enclosure encl = fabric == null? null : fabric.getSan ().findEnclosureByName (encNames[i]);
				// Uses the stored key name of an existing enclosure that exactly matches the given
				// name.
				if ((encl != null) && (encl.getName ().equals (encNames[i])))
					newEncNames[i] = ((NameKey) encl.getPK ())._name;
				else
					newEncNames[i] = encNames[i] ;
				if( create )
					oldEncs[i] = null;
			}
		}

		try
		{
			(assertModelFacade ()).updateEnclosures (oldEncs, newEncNames, encIpAddr, dmPath, type, vendor, model, version, osInfo) ;

			San san = San.getInstance();
			Enclosure encl = null;
			NameKey nkey;
			if( create )
			{					
				for (int i = 0; i < newEncNames.length; i++)
				{
					nkey = new NameKey( newEncNames[i] );
					encl = san.getEnclosure( nkey );
					if( encl == null )
						encl = san.addEnclosure( new EnclosureBase( newEncNames[i], encIpAddr[i], false ) );
						
					encl.setType( type[i] );
					encl.setDMPath( dmPath[i] );
					encl.setVendor( vendor[i] );
					encl.setModel( model[i] );
					encl.setVersion( version[i] );
					encl.setOSInfo( osInfo[i] );
				}
			}
			else
			{
				boolean fire = false;
				for (int i = 0; i < enclosures.length; i++)
				{
					encl = enclosures[i];
					if( encl == null )
						encl = san.addEnclosure( new EnclosureBase( newEncNames[i], encIpAddr[i], false) );
						
					fire = false;						
					// The IP is compared only when at least one side is non-null. Events fire when
					// the IP or type changed, or when renameEnclosure returns false.
					if( encl.getIpAddress() != null || encIpAddr[i] != null )
						fire = encl.setIpAddress( encIpAddr[i] );
					if( encl.getType() != type[i] )
					{
						fire = true;
						encl.setType( type[i] );
					}
					encl.setDMPath( dmPath[i] );
					encl.setVendor( vendor[i] );
					encl.setModel( model[i] );
					encl.setVersion( version[i] );
					encl.setOSInfo( osInfo[i] );
						
					if( !san.renameEnclosure( encl, encNames[i] ) || fire )
						encl.firePropertyChangeEvents();
				}
			}
		}
		catch (Exception ex) { _Logger.error (ex.getMessage (), ex); }
		if (fabric != null)
			fabric.firePropertyChangeEvents ();
	}
	
}
