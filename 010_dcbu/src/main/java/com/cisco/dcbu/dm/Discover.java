/*
 * Discovers an SNMP device and builds its graphical physical view. A lazily created singleton
 * opens the shared SNMP session and a trap listener. open() chooses TCP, proxy or UDP, probes the
 * device with one GET and, on success, makes the probe peer current before handing the resolved
 * device class name to discover(). discover() creates the device's SystemAttrIf root, installs
 * that family's menus and toolbar when the family changes, draws the element tree, sets the title
 * and registers for traps. Results live in static fields read by the static getters; version
 * strings are parsed on demand and compared through a cached SwitchVersion.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.CheckUpgrade;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.TrapRegister;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTrapSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.proxy.ProxyTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TransportOptionsIf;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.NetUtil;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.swing.JScrollPane;

public final class Discover
{
	static boolean _Trace = false;
	/**
	 * When true, failing to bind every trap port is reported as an error, and discover() tries
	 * trap registration after the view is built.
	 */
	static boolean _IsTrapRegisterNeeded = true;
	/**
	 * Set while rediscover() runs so that a call made during a rebuild returns at once.
	 */
	static boolean _ReDiscoverInProgress = false;
	/**
	 * Raw OID arcs. Rows 0 to 3 feed the four SnmpOID constants below, so reordering rows changes
	 * which object each constant names.
	 */
	static int _Oid[][] = { 
		{ 1, 3, 6, 1, 2, 1, 1, 1, 0 },	// System.sysDescr.0
		{ 1, 3, 6, 1, 2, 1, 1, 2, 0 },	// System.sysObjectID.0
		{ 1, 3, 6, 1, 2, 1, 1, 5, 0 },	// System.sysName.0
		{ 1, 3, 6, 1, 2, 1, 47, 1, 1, 1, 1, 3 },	// entPhysicalVendorType
	};
	public static SnmpOID _SysObjectIDOid = new SnmpOID(_Oid[1]);
	public static SnmpOID _SysDescrOid = new SnmpOID(_Oid[0]);
	public static SnmpOID _SysNameOid = new SnmpOID(_Oid[2]);
	// entPhysicalVendorType of entity 149
	public static SnmpOID _entPhysicalVendorTypeOid = new SnmpOID(_Oid[3], 149);

	/**
	 * Bitmap images keyed by file name; discover() clears it whenever the device family changes.
	 */
	static HashMap	_Images = new HashMap();
	/**
	 * Fully qualified class name of the current device root from DmId.get; a different value on
	 * the next open marks a family change.
	 */
	static String _Dms;
	static String _DeviceName;
	static String _DeviceNameWithSysName; // this has sysName in the title bar
	static String _LoginDeviceName; // this has original device name 
	static String _sysName;
	static String _Directory;
	static SwitchAttrIf _IfIndexIf;
	static SnmpOID	_SysObjectID;
	static String _SysDescr;
	static String _SysVersion;
	static String _SysVersionFrmSup;
	static byte[] _switchWWN;
	static SwitchVersion _SysVersionObject;

	/**
	 * Most variable bindings per PDU that the root reports, set to 40 when the root reports 0.
	 */
	static int _MaxVarBindInPDU;
	/**
	 * Peer for all device traffic; open() replaces it with the probe peer once the device is
	 * accepted.
	 */
	static SnmpPeer _Peer;
	static SystemAttrIf _root;
	static PhysicalElement _rootElement;
	Class _deviceClass;
	static Discover _Instance;
	MediaTracker	_tracker;
	/**
	 * 0 lets the transport choose the local port; otherwise the value comes from the
	 * snmp.localport property.
	 */
	private static int _SnmpLocalPort = 0;
	static String	_localVPNAddr;
	static SnmpSession _SnmpSession;
    public static boolean _UseProxy = false;
    public static InetSocketAddress _ProxyAddr = null;
    public static String _ProxyAddrString = null;
    public static int _summaryPollInterval_mds = 1;
    public static int _summaryPollInterval_n5k = 1;


	/**
	 * Builds the singleton on the first call and sets up the shared session, the default peer and
	 * the trap session; later calls just return it. A setup failure is shown in an error dialog,
	 * but the partly set up instance is still returned.
	 */
	public static Discover getInstance()
	{
		if (_Instance == null)
		{
			_Instance = new Discover();
			try
			{
				// getImage uses this tracker to wait until each image has loaded.
				_Instance._tracker = new MediaTracker(DeviceManager.getInstance()._view);
		        _SnmpSession  = SnmpSession.getInstance();
				_Peer = new SnmpPeer( null );
				_Peer.setSession(_SnmpSession);
				SnmpPeer.addPeer(_Peer);
		
                // Optional fixed local SNMP port from the "snmp.localport" property
				String localPort = System.getProperty("snmp.localport");
				_SnmpLocalPort = 0;
				if (localPort != null && localPort.length() > 0)
				{
					// A value that is not a number is ignored and leaves the port at 0.
					try {
						_SnmpLocalPort = Integer.parseInt(localPort);
					}
					catch (NumberFormatException nfe) { }
				}

				// Open trap session
				SnmpTrapSession trapSession = new SnmpTrapSession();
				// Try successive trap ports until one can be opened
				String exMsg = "";
				// Tries DM._Port upward to DM._Port_Max. For example, with range 5..7 and ports 5
				// and 6 busy, the loop opens 7 and leaves DM._Port at 7.
				while (DM._Port <= DM._Port_Max)
				{
					try
					{
						trapSession.open(DM._Port);
						break;
					}
					catch (Exception ex)
					{
						exMsg = ex.getMessage();
						DM._Port++;
					}
				}

				// Past the max means every port failed. This is an error only when trap
				// registration is required; DM._Port becomes -1 so that discover() skips
				// trapRegister and shows a status message instead.
				if (DM._Port > DM._Port_Max)
				{
					if (_IsTrapRegisterNeeded)
					{
						// Bind failures get a message telling the user that regular device polling
						// alone will detect changes.
						if (exMsg.indexOf("Cannot bind") != -1 || exMsg.indexOf("Cannot assign") != -1)
						{
							exMsg = "Another application has opened local trap port "
								+ DM._Port + ".\n" + "DM will rely solely on regular device polling to detect changes.";
						}
						DM._Port = -1;
						throw new Exception(exMsg);
					}
				}
				else
				{
					SnmpTrapSession.setTrace(SnmpSession.isTrace());
					// Publishes the port actually opened, so trap registration with the device
					// uses it, and sends received traps to the view.
					TrapRegister._Port = trapSession.getLocalPort();
					trapSession.getTrapChannel().addConsumer(DeviceManager.getInstance().getView());
				}
			}
			catch (Exception ex)
			{
				Util.errorMessage(DeviceManager.getInstance(), ex);
			}
		}
		return _Instance;
	}

	/**
	 * Rebuilds the current device through discover() with the last device class, keeping the
	 * existing peer and session; errors go to a dialog.
	 */
	public void reopen()
	{
		try
		{
			discover(_Dms);
		}
		catch (Exception ex)
		{		
			Util.errorMessage(DeviceManager.getInstance(), ex);
		}
	}

	/**
	 * The probe runs on a temporary peer registered alone in SnmpPeer's list. On a send error, an
	 * unknown v3 host, or when the user cancels closing the current device, the previous _Peer is
	 * registered again. The probe peer becomes _Peer only after the device class loads and passes
	 * preDiscoveryCheck.
	 */
	public void open( String deviceName, String userName, String authPassword,
			String privPassword, InetSocketAddress proxyAddr )
		throws SnmpException, UnknownHostException, Exception
	{
		String transName;
		VarBindList vbl;
		SnmpPDU pdu;
		SnmpPeer tmpPeer;
		SnmpSession session;
		SnmpPDU response;
		TransportOptionsIf opt = null;

        if (SnmpSession.isTrace())
        {
            System.out.println("Discover::open  _UseProxy=" + _UseProxy + "  proxyAddr=" + proxyAddr);
        }
        // A TCP preference overrides any proxy setting and targets the standard SNMP port 161.
        if ( SnmpSession._PreferTcp )
        {
            if (SnmpSession.isTrace())
            {
                System.out.println("PreferTcp,  ignore Proxy" );
            }
		    transName = "tcp";
		    _SnmpSession  = SnmpSession.getInstance("tcp");
		    _SnmpSession.open(transName, 
                    new TcpTransportOptions(null, 161, _SnmpLocalPort));
        }
        else
        {
            if (_UseProxy && proxyAddr != null)
            {
                System.out.println("UserProxy..." );
                transName = "proxy";
                /*
                 * This condition takes care of switching to
                 * regular mode instead of proxy localhost
                 */
                if (!InetAddress.getLocalHost().equals(proxyAddr.getAddress()))
                {
                    System.out.println("UserProxy...  new ProxyTransportOptions" );
                    // A proxy on another host tunnels the requests. A proxy address equal to this
                    // host falls back to plain UDP.
                    opt = new ProxyTransportOptions(proxyAddr.getAddress(), proxyAddr.getPort());
                    if (_ProxyAddr != proxyAddr)
                    {
                        _ProxyAddr = proxyAddr;
                    }
                }
                else
                {
                    transName = "udp";
                    System.out.println("UserProxy...   use udp  InetAddress equals" );
                    opt = new UdpTransportOptions(null, _SnmpLocalPort);
                }
            }
            else
            {
                System.out.println("UserProxy...  use udp  !UseProxy" );
                transName = "udp";
                opt = new UdpTransportOptions(null, _SnmpLocalPort);
            }
            _SnmpSession.open(transName, opt);
        }
		_Peer.setSession(_SnmpSession);
		// Status polling stops during the switch; createPhysicalView restarts it.
		PhysicalStatus.getInstance().setStatusTimer(false);

		// build a GET for sysObjectID, sysDescr, sysName and entPhysicalVendorType
		vbl = new VarBindList(3);
		// The response holds the values in addNull order: 0 sysObjectID, 1 sysDescr, 2 sysName, 3
		// entPhysicalVendorType. Later code reads them by these indices.
		pdu = new SnmpPDU( SnmpPDU.GET_REQ_MSG, vbl );
		pdu.addNull(_SysObjectIDOid);
		pdu.addNull(_SysDescrOid);
		pdu.addNull(_SysNameOid);
		pdu.addNull(_entPhysicalVendorTypeOid);
		try
		{
			// A name that cannot be resolved is reported like a timeout, with a privacy-password
			// hint for SNMPv3 when one was given.
			pdu.setAddress( InetAddress.getByName( deviceName ) );
		}
		catch( UnknownHostException ex )
		{
			StringBuffer sb = new StringBuffer(deviceName + " timed out.\nBusy network, no route, Unknown host, or snmpd is unresponsive.");

			if (DM._UseV3) {
				SnmpPeer.addPeer(_Peer);
				if (privPassword != null)
					sb.append("\nPlease check that your privacy password is correct.");
			}

			throw new SnmpException(sb.toString());
		}
		catch( Exception ex )
		{
			throw ex;
		}
		pdu.setTimeout( SnmpPeer._Timeout );
		pdu.setPort( 161 );
		tmpPeer = null;
		session = _Peer.getSession();
		response = null;

		try
		{
			if (DM._UseV3)	{
				// Only the probe peer is registered during the request. If the request fails, or on
				// a v3 unknown host, the previous _Peer is registered again.
				SnmpPeer.removeAllPeers();
				tmpPeer = new SnmpPeer(pdu.getAddress(), session, userName, authPassword, DM._AuthProtocol,
						privPassword, DM._PrivProtocol);

				SnmpPeer.addPeer(tmpPeer);
				response = tmpPeer.send(pdu);
			}
			else {
				// For v1 the user name and auth password serve as the read and write community
				// strings.
				SnmpPeer.removeAllPeers();
				tmpPeer = new SnmpPeer( null );
				tmpPeer.setSession(_SnmpSession);
				SnmpPeer.addPeer(tmpPeer);
				tmpPeer.setAddress(pdu.getAddress());
				tmpPeer.setVersion(1);
				tmpPeer.setReadCommunity(userName);
				tmpPeer.setWriteCommunity(authPassword);

				response = tmpPeer.send(pdu);
			}
		}
		catch (SnmpException ex) {
			// The previous peer is restored before reporting. A timeout message is rewritten into
			// user-facing text; other SNMP errors pass through unchanged.
			SnmpPeer.removeAllPeers();
			SnmpPeer.addPeer(_Peer);
			if (ex.getMessage().startsWith("timeout"))
			{
				StringBuffer sb = new StringBuffer(deviceName + " timed out.\nBusy network, no route, or snmpd is unresponsive.");
				if (DM._UseV3)
				{
					if (privPassword != null)
						sb.append("\nPlease check that your privacy password is correct.");
				}
				throw new SnmpException(sb.toString());
			}
			else
				throw ex;

		}

		// A null sysObjectID means the device cannot be identified, so opening stops here.
		if( response.getVar( 0 ) instanceof SnmpNull )
			throw new SnmpException( "Can't read SysObjectID" );

		// The user may cancel closing the open device; the previous peer is then restored and that
		// device stays open.
		if (_root != null) {
			boolean isCancel = _root.closeDevice();
			if (isCancel)
			{
				SnmpPeer.removeAllPeers();
				SnmpPeer.addPeer(_Peer);
				return;
			}
		}

		// DmId.get maps sysObjectID, sysDescr and vendor type to the class name of the device
		// root.
		String dms = DmId.get((SnmpOID)response.getVar( 0 ), response.getVar( 1 ).toString(), response.getVar(3));

		try {
			String directory = convertClassToDir(dms);
			// MIB data is reloaded only for a new class name; discover() repeats the same check
			// before it updates _Dms.
			if( !dms.equals( _Dms ) )
			{
				loadDMS(directory);
			}

			SystemAttrIf tmpRoot;
			tmpRoot = (SystemAttrIf) Class.forName(dms).newInstance();

			// The new root may reject the device by throwing SnmpException, which is rethrown with
			// the same message.
			tmpRoot.preDiscoveryCheck(response, tmpPeer);

		}
		catch (SnmpException ex)
		{
			throw new SnmpException( ex.getMessage() );
		}

		if (DM._UseV3) {
			_Peer = tmpPeer;
		}
		else
			_Peer = tmpPeer;

		SnmpPeer.removeAllPeers(); 
		SnmpPeer.addPeer(_Peer);

		// The last arc of sysObjectID is passed to the upgrade check as the device type. Unless
		// either DmId check on the OID matches, a true result from the check ends the whole
		// process.
		int [] sysObjectID = ((SnmpOID)response.getVar( 0 )).getValue();
        int type = sysObjectID[sysObjectID.length-1];
        if(!DmId.isQuail( sysObjectID ) &&
			!DmId.isN7K( sysObjectID ) &&
		    CheckUpgrade.isUpgradeNeeded(response.getVar(1).toString(), deviceName, DeviceManager.getInstance(), 1, type))
        {
            System.exit(0); 
        }
 
		_SysVersion = response.getVar(1).toString();
		// When a device was already open, cached version data and the switch WWN are cleared so
		// that the getters recompute them for the new device.
		if (_root != null)
		{
			DeviceManager.getInstance().showPhysicalView();
			_SysVersionObject = null;
			_SysVersionFrmSup = null;
			_switchWWN = null;
		}
		SnmpSession.clearStats();
		DeviceManager.getInstance()._view.clear();
		DialogListener.getInstance().closeDeviceDialogs();

		_SysObjectID = (SnmpOID)response.getVar( 0 );
		_SysDescr = response.getVar( 1 ).toString();
		_sysName = response.getVar( 2 ).toString();
		_LoginDeviceName = deviceName;
		// A non-empty sysName that differs from the typed name is preferred. For example, typing
		// an IP address for a device whose sysName is core1 sets both display names to core1.
		if (!_sysName.equals(deviceName) && !_sysName.equals(""))
		{
			_DeviceName = _sysName;
			_DeviceNameWithSysName = _sysName;
		}
		else
		{
			_DeviceNameWithSysName = deviceName;
			_DeviceName = deviceName;
		}
		discover( dms );
	}

	/**
	 * Turns a class name into its package resource path with a leading and trailing slash: a.b.C
	 * becomes a/b/C and then /a/b/. A name without dots is returned unchanged.
	 */
	private String convertClassToDir(String classString) {
		String directory = classString.replace('.',  '/');

		int lastSlash = directory.lastIndexOf('/');

		// Package directory string has to start with '/'
		if (lastSlash != -1) {
			directory = "/" + directory.substring(0, lastSlash+1);
		}

		return directory;
	}

	// This method does discovery
	// open method does everything except building UI 
	void discover( String dms )
		throws SnmpException, UnknownHostException
	{
		// Runs for both open() and reopen(). A family change also clears the image cache and
		// reloads MIB data before the root is created.
		String directory = convertClassToDir(dms);

		SystemAttrIf tmpRoot;
		boolean isNewDeviceFamily = ( !dms.equals( _Dms ) );
		_Dms = dms;

		if (isNewDeviceFamily) {
			_Images.clear();
			loadDMS(directory);
			_Directory = directory;
		}

		DeviceManager.getInstance().setStatus(" ");

		StringBuffer sb;

		// Any failure, reflection errors included, is rethrown as an SnmpException carrying only
		// the message.
		try {
			tmpRoot = (SystemAttrIf) Class.forName(dms).newInstance();
			_root = tmpRoot;
			// The root element class named by the system root must have a public no-argument
			// constructor.
			_rootElement = (PhysicalElement) _root.getRoot().getConstructor(null).
				newInstance(null);

			// The family's own menus and toolbar replace the old ones, and the common Help menu
			// and Help button are appended after them.
			if (isNewDeviceFamily) {
				// Need to notify Physical view about device UI change
				DeviceManager dm = DeviceManager.getInstance();
				dm.removeDeviceUI();
				tmpRoot.addUI(dm._menubar, dm._toolbar, dm._listener);

				// Need to add Help Menu from Controls to each family
				dm._menubar.add(Controls.getHelpMenu());

				// Need to add Help Button from Controls to each family
				dm._toolbar.add(Controls._HelpButton);
			}

			// The same object as _root, cast to SwitchAttrIf; a root that does not implement it
			// makes the cast fail and aborts discovery.
			_IfIndexIf = (SwitchAttrIf) _root;
			_MaxVarBindInPDU = _root.getMaxVarBindInPDU();
			if (_MaxVarBindInPDU == 0)
				_MaxVarBindInPDU = 40;

			DialogListener.getInstance(
				)._dialogClass = _root.getDialogClass();
			DMPanel.initMibVariableFormat(
				_root.getMibVariableFormatClass());
			DMPanel.initMibVariableSet(
				_root.getMibVariableSetClass());

			// The root is told that discovery starts before the view is built and ends after it.
			// false marks a first discovery; rediscover() passes true.
			_root.discoverySetup(false);
			createPhysicalView(_rootElement, DeviceManager.getInstance()._view);

			sb = new StringBuffer(64);
			sb.append(DeviceManager.getInstance()._AppName).append(" - ")
				.append(_DeviceNameWithSysName)
				;
			// For SNMPv3 the title also shows the user and whether a privacy password is set, for
			// example "App - core1 [admin, encrypted]".
			if (DM._UseV3)
			{
				sb.append(" [").append(_Peer.getUserName());

				if (_Peer.getPrivPassword() != null)
					sb.append(", encrypted");

				sb.append(']');
			}
			DeviceManager.getInstance().setTitle( sb.toString() );

			_root.endDiscovery(false);

			String trapFailedMsg = "Trap Register failed-update at poll interval.";
			// A trap registration failure is not fatal: the status line says updates will come at
			// the poll interval.
			if (_IsTrapRegisterNeeded)
			{
				if (DM._Port != -1)
				{
					try
					{
						_root.trapRegister(_Peer);
					}
					catch (Exception ex)
					{
						DeviceManager.getInstance().setStatus(trapFailedMsg);
						DefaultLogger._DefLogger.debug(trapFailedMsg+" "+ex.getMessage());
					}
				}
				else
				{
					DeviceManager.getInstance().setStatus(trapFailedMsg);
					DefaultLogger._DefLogger.debug(trapFailedMsg);
				}
			}
		}
		catch (Exception ex) {
			if (SnmpSession.isTrace()) ex.printStackTrace();

			throw new SnmpException(ex.getMessage());
		}
	}

	/**
	 * Rebuilds the view of the open device without reopening the session, as setSysVersionFrmSup
	 * does after a version change. Errors are only logged, and the flag is cleared afterwards in
	 * either case.
	 */
	synchronized void rediscover()
	{
		if (_ReDiscoverInProgress)
			return;

		_ReDiscoverInProgress = true;
		PhysicalStatus.getInstance().setStatusTimer(false);
		PhysicalView view = DeviceManager.getInstance()._view;
		try
		{
			view.clear();
			DeviceManager.getInstance().setStatus(" ");
			_rootElement = (PhysicalElement) _root.getRoot().
				getConstructor(null).newInstance(null);
			_root.discoverySetup(true);
			createPhysicalView(_rootElement, view);
			_root.endDiscovery(true);
			_root.refresh();
		}
		catch (Exception ex)
		{
			DefaultLogger._DefLogger.debug(ex);
		}
		view.repaint();
		_ReDiscoverInProgress = false;
	}

	// general purpose method
	void loadDMS( String directory )
		throws SnmpException
	{
		// Loads the MIB node tree from mib.dat, then the panel properties, both under this
		// resource folder. A missing or unreadable mib.dat becomes an SnmpException; an
		// IOException while loading properties is ignored.
		final String filePrefix = "/com/cisco/dcbu/lib/mds/";

		InputStream input;
		DataInputStream dis;

		try {
			input = getClass().getResourceAsStream( filePrefix + "mib.dat" );
			dis = new DataInputStream( new BufferedInputStream( input ) );
			MibNode.load( dis );
			dis.close();
		}
		catch( Exception ex ) {
			throw new SnmpException( "Can't open " + filePrefix + "mib.dat" );
		}

		try {
			DMPanel.initProperties(filePrefix);
		}
		catch (IOException ex) { }

	}

	/**
	 * Draws the root element and, through createChildren, its whole tree into one off-screen
	 * image. It then sizes the tab and window to the view and starts status polling only once
	 * every element is placed.
	 */
	void createPhysicalView( PhysicalElement e, PhysicalView view )
		throws Exception
	{
		view.addElement( e );
		e.setView(view);
		String bitmap = e.getBitmap();

		// A root without a bitmap gets a 1x1 placeholder image but keeps its own declared size as
		// its bounds.
		if (bitmap == null)
		{
			Dimension d = e.getSize();
			e._image = view.createImage(1, 1);
			e._rect = new Rectangle(0, 0, d.width, d.height);
		}
		else
		{
			e._image = getImage(e.getBitmap());
			e._rect = new Rectangle(0, 0, e._image.getWidth(view), e._image.getHeight(view));
		}

		// The root index is {0}; createChildren treats a leading 0 as the top level when it
		// numbers children.
		e._index = new int[1];
		Graphics g = view.createOffScreenImage( e._rect.width, e._rect.height );
		g.drawImage( e._image, 0, 0, view );

		createChildren( e, view, g, 0, 0 );
		// Tab 0 must hold the scroll pane around the view, or the cast fails.
		JScrollPane sp = (JScrollPane) DeviceManager.getInstance()._tab.getComponentAt(0);
		Dimension d = new Dimension(view.getPreferredSize());
		sp.setPreferredSize(view.getPreferredSize());
		DeviceManager.getInstance().offsetViewSizeByTab(d);
		DeviceManager.getInstance()._tab.setPreferredSize(d);
		// Slot membership is computed only after every element has been added to the view.
		setSlotMembers(view);

		// start polling after entire configuration is read
		if (PhysicalStatus._StatusPollTimerEnable)
		{
			PhysicalStatus.getInstance().setStatusTimer(true);
			PhysicalStatus.getInstance().resetStatusTimerInterval();
		}
		else
		{
			PhysicalStatus.getInstance().getStatus();
		}

		DeviceManager.getInstance().getLegendMenuButton().setLegendVisble(true);
		view.invalidate();
		DeviceManager.getInstance().invalidate();
		DeviceManager.getInstance().pack();
	}

	// Recursively adds the children of parent to the view
	void createChildren( PhysicalElement parent, PhysicalView view, Graphics g,
		int x, int y ) throws Exception
	{
		PhysicalElement e;
		// Each child class has a list of positions, and one instance is made per position. An
		// optional per-position subclass array can replace the class, and a null entry skips that
		// position.
		Class[] children = parent.getChildren();
		if( children == null )
		{
			return;
		}

		for( int i = 0; i < children.length; i++ )
		{
			Class[] subClasses = parent.getChildSubclass( children[i] );
			int[][] pos = parent.getChildPos( children[i] );
			if (pos != null)
			{
				for( int j = 0; j < pos.length; j++ )
				{
					Class c = children[i];
					if( subClasses != null )
					{
						c = subClasses[j];
						if( c == null )
						{
							continue;
						}
					}

					e = (PhysicalElement) c.getConstructor(null).newInstance(null);
					e._index = parent.getChildIndex(children[i], j); 
					e._parent = parent;
					// Without an explicit index, the child at position j gets index j+1
					if (e._index == null)
					{
						// Directly under the root the index is just {j+1}. Deeper down it is the
						// parent's index with j+1 appended, so parent {3} with j=1 gives {3,2},
						// which getStatusIndex may then reshape.
						if (parent._index[0] == 0)
						{
						    e._index = new int[1];
							e._index[0] = j+1;
						}
						else
						{
							int[] childIndex = new int[parent._index.length + 1];
							System.arraycopy(parent._index, 0, 
								childIndex, 0, parent._index.length);
							childIndex[childIndex.length - 1] = j+1;
							e._index = e.getStatusIndex(childIndex);
						}
					}

					String bitmap = e.getBitmap();
					// Children without a bitmap are neither added nor descended into. Positions
					// are relative to the parent, so offsets add up: a child at (10,5) under a
					// parent at (100,40) lands at (110,45).
					if (bitmap != null)
					{
					    view.addElement( e );
					    e.setView(view);
    					e._image = getImage(bitmap);
		    			e._rect = new Rectangle(pos[j][0]+x, pos[j][1]+y, e._image.getWidth(view), e._image.getHeight(view));
			    		g.drawImage( e._image, e._rect.x, e._rect.y, view );

    					createChildren( e, view, g, e._rect.x, e._rect.y );
	    			}
				}
			}
		}
	}

	public Image getImage(String fName)
		throws IOException
	{
		// Each bitmap is loaded once per family and cached. Waiting on the tracker lets callers
		// read the width and height right away; an interrupted wait is ignored.
		Image image = (Image) _Images.get(fName);

		if (image == null) {
			image = Toolkit.getDefaultToolkit().createImage(getImageURL(fName));
			_tracker.addImage(image, 0);
			try {
				_tracker.waitForID(0);
			}
			catch (InterruptedException ex) { }
			_Images.put(fName, image);
		}
		return image;
	}

    /* Like getImage(fName), but the image is made
     * from the content read from the stream
     */	
	Image getImage(InputStream in)
		throws IOException
	{
        byte[] buffer = new byte[in.available()];

        in.read(buffer);
        Image image = Toolkit.getDefaultToolkit().createImage(buffer);
		// Blocks until the image has loaded; unlike the name-based overload, the result is not
		// cached.
		_tracker.addImage(image, 0);
		try {
			_tracker.waitForID(0);
		}
		catch (InterruptedException ex) { }
		return image;
	}

	private URL getImageURL(String fName) {
		// Bitmaps are looked up relative to the current root's class; a name that is not found is
		// logged and null is returned.
		URL url = getImageURL(_root.getClass(), fName);

		if (url == null)
			DefaultLogger._DefLogger.debug("Image not found :"+fName);

		return url;
	}


	/**
	 * Only classes assignable to DmSystem are searched. The bitmaps folder of the class's package
	 * is tried first, then each superclass in turn while it remains a DmSystem; other classes
	 * yield null.
	 */
	private URL getImageURL(Class myClass, String fName) {
		String pkgDir = convertClassToDir(myClass.getName());
		URL url = null;

		if (DmSystem.class.isAssignableFrom(myClass))	{

		StringBuffer sb = new StringBuffer(64);
			sb.append(pkgDir)
			.append("bitmaps/")
			.append(fName);
		url = getClass().getResource(sb.toString());

		// fall back to the superclass package
		if (url == null && myClass.getSuperclass() != null)
			url = getImageURL(myClass.getSuperclass(), fName);
		}

		return url;
	}

	void setSlotMembers( PhysicalView view )
	{
		((SystemAttrIf) _IfIndexIf).setSlotMembers( new int[ 30 ],
			view._elements );
	}

	public static final void setSysObjectID( SnmpOID sysObjectID )
	{
		_SysObjectID = sysObjectID;
	}


	public static final int[] getSysObjectID()
	{
		return _SysObjectID.getValue();
	}

	public static final String getDeviceName()
	{
		return _DeviceName;
	}

	public static final String getLoginDeviceName()
	{
		return _LoginDeviceName;
	}

	/**
	 * Relies on open() having set _sysName and _DeviceNameWithSysName. An empty new name leaves
	 * _DeviceName unchanged. The first occurrence of the old name is replaced in the titled name
	 * and in the window title, so old core1 and new edge1 turn "App - core1" into "App - edge1";
	 * replaceFirst reads the old name as a regular expression.
	 */
	public static final void setSystemName(String sysName)
	{
		if (!_sysName.equals(sysName) && !sysName.equals(""))
			_DeviceName = sysName;

		if (_DeviceNameWithSysName.indexOf(_sysName) != -1)
		{
			_DeviceNameWithSysName = _DeviceNameWithSysName.replaceFirst(_sysName, sysName);
			String title = DeviceManager.getInstance().getTitle();
			if (title.indexOf(_sysName) != -1)
			{
				title = title.replaceFirst(_sysName, sysName);
				DeviceManager.getInstance().setTitle(title);
			}
		}

		_sysName = sysName;
	}

	public static final String getSystemName()
	{
		// Returns an empty string before any device has been opened.
		return _sysName == null ? "" : _sysName;
	}

	public static final void setSysDescr(String sysDescr)
	{
		_SysDescr = sysDescr;
	}

	public static final String getSysDescr()
	{
		return _SysDescr;
	}

	public static final String getSysVersion()
	{
		return _SysVersion;
	}

	/**
	 * Builds a fresh SwitchVersion on each call; the comparison methods keep theirs in
	 * _SysVersionObject.
	 */
	public static final SwitchVersion getSysVersionObject()
	{
		return new SwitchVersion(getSysVersionWithMinor());
	}

	public static final void setSysVersion(String sysVersion)
	{
		_SysVersion = sysVersion;
		// Clearing the sup version and the cached object makes later parsing and comparisons use
		// the new string.
		_SysVersionFrmSup = null;
		_SysVersionObject = null;
	}

	public static final String getSysVersionSup()
	{
		return _SysVersionFrmSup;
	}

	/**
	 * return true if rediscovery after this assignment
	 */
	public static final boolean setSysVersionFrmSup(String sysVersionFrmSup)
	{
		boolean isRediscovery = false;

		// Rediscovery happens only when an earlier sup version exists, the new one differs from
		// it, and the new one also differs from the current version. The first assignment never
		// triggers it. The new value is stored and the cached version cleared before rediscover runs.
		if (_SysVersionFrmSup != null && !_SysVersionFrmSup.equals(sysVersionFrmSup) &&
			!isSysVersionEqual(sysVersionFrmSup))
		{
			_SysVersionFrmSup = sysVersionFrmSup;
			_SysVersionObject = null;
			getInstance().rediscover();
			isRediscovery = true;
		}
		_SysVersionFrmSup = sysVersionFrmSup;
		return isRediscovery;
	}

	// Versions String is formatted as a.b.c
	// return interim version
	public static final String getSysVersionInterim()
	{
		// Without a sup version, the version text starts 16 characters after "Interim version"
		// (its length plus a space), or 8 after "Version", and ends before the next '('. For
		// example, "... Version 3.2(1a) ..." yields 3.2. With a sup version, its text before the
		// first '(' is returned.
		if (_SysVersionFrmSup == null || _SysVersionFrmSup.equals(""))
		{
			int begIdx = _SysVersion.indexOf("Interim version");
			if (begIdx != -1)
				begIdx += 16;
			else
				begIdx = _SysVersion.indexOf("Version") + 8;

			int endIdx = _SysVersion.indexOf('(', begIdx);
			return _SysVersion.substring(begIdx, (endIdx == -1) ? _SysVersion.length() : endIdx);
		}
		else
		{
			int endIdx = _SysVersionFrmSup.indexOf('(', 0);
			return _SysVersionFrmSup.substring(0, (endIdx == -1) ? _SysVersionFrmSup.length() : endIdx);
		}
	}

	// Versions String is formatted as a.b.c(d.f)
	// return a.b.c(d.f)
	public static final String getSysVersionWithMinor()
	{
		// Uses the same start rules as getSysVersionInterim but keeps everything through the next
		// ')', so "Version 3.2(1a), ..." yields 3.2(1a). Without a ')', the rest of the string is
		// returned.
		if (_SysVersionFrmSup == null || _SysVersionFrmSup.equals(""))
		{
			int begIdx = _SysVersion.indexOf("Interim version");
			if (begIdx != -1)
				begIdx += 16;
			else
				begIdx = _SysVersion.indexOf("Version") + 8;

			int endIdx = _SysVersion.indexOf(')', begIdx);
			return _SysVersion.substring(begIdx, (endIdx == -1) ? _SysVersion.length() : endIdx + 1);
		}
		else
		{
			int endIdx = _SysVersionFrmSup.indexOf(')', 0);
			return _SysVersionFrmSup.substring(0, (endIdx == -1) ? _SysVersionFrmSup.length() : endIdx + 1);
		}
	}

	/**
	 * Comparing two MDS sys version
	 * sys Version is in format a.b.c(d) or a.b.c(d.e)
	 */
	public static final boolean isSysVersionlessThan(String version)
	{
		// Each comparison builds the cached version once from getSysVersionWithMinor; the setters
		// clear the cache so that it is rebuilt.
		if (_SysVersionObject == null)
		{
			_SysVersionObject = getSysVersionObject();
		}
		return (_SysVersionObject.lessThan(new SwitchVersion(version)));
	}

	/**
	 * Comparing two MDS sys version
	 * sys Version is in format a.b.c(d) or a.b.c(d.e)
	 */
	public static final boolean isSysVersionEqual(String version)
	{
		if (_SysVersionObject == null)
		{
			_SysVersionObject = getSysVersionObject();
		}
		return (_SysVersionObject.equals(new SwitchVersion(version)));
	}

	/**
	 * Comparing two MDS sys version
	 * sys Version is in format a.b.c(d) or a.b.c(d.e)
	 */
	public static final boolean isSysVersionlessThanEqual(String version)
	{
		if (_SysVersionObject == null)
		{
			_SysVersionObject = getSysVersionObject();
		}
		return (_SysVersionObject.lessThanEqual(new SwitchVersion(version)));
	}

	/**
	 * Comparing two MDS sys version
	 * sys Version is in format a.b.c(d) or a.b.c(d.e)
	 */
	public static final boolean isSysVersionGreaterThanEqual(String version)
	{
		if (_SysVersionObject == null)
		{
			_SysVersionObject = getSysVersionObject();
		}
		// Greater-or-equal is computed as not lessThan.
		return (!_SysVersionObject.lessThan(new SwitchVersion(version)));
	}

	public static final SnmpPeer getPeer()
	{
		return _Peer;
	}

	public static final SwitchAttrIf getRoot()
	{
		return _IfIndexIf;
	}

	public static final SystemAttrIf getSystemAttrIf()
	{
		return _root;
	}

	public static final byte[] getSwitchWWN()
	{
		// Read from the device through the current peer on first use, then cached until open()
		// switches device.
		if( _switchWWN == null )
			_switchWWN = DmSystem.getSwitchWWN(_Peer);

		return _switchWWN;
	}

	public static final boolean getIsTrapRegisterNeeded()
	{
		return _IsTrapRegisterNeeded;
	}

	public static final void setIsTrapRegisterNeeded(boolean isNeeded)
	{
		_IsTrapRegisterNeeded = isNeeded;
	}

	public static final PhysicalElement root()
	{
		return _rootElement;
	}

	public static final void setTrace(boolean trace)
	{
		_Trace = trace;
	}

	public static final String getDirectory() {
		return _Directory;
	}

	public static final boolean getIsV3() {
		return DM._UseV3;
	}

	public static final String getLocalVPNAddress()
	{
		return _localVPNAddr;
	}

	public static final boolean getIsReDiscoverInProgress()
	{
		return _ReDiscoverInProgress;
	}

	public static final boolean isTrapRegisterNeeded()
	{
		return _IsTrapRegisterNeeded;
	}

	public static final void testVPN()
	{
        // Starts from the address the session already holds. Detection runs only when the session
        // has none and DmSystem allows it.
        _localVPNAddr = _Peer.getSession().getLocalVPNAddress();
		if (_Peer != null && 
			_Peer.getSession().getLocalVPNAddress() == null && 
				DmSystem.supportVPNDetect())
		{
			String vpnAddr = NetUtil.getLocalHostFromSwitch(_Peer.getAddress());

			// The session's local host is set to the detected address, which may be null.
			_Peer.getSession().setLocalHost(vpnAddr);
		   	if (vpnAddr != null) 
		   	{
                if (NetUtil.isLocalHost(vpnAddr))
                {
                    // A detected address that is one of this host's own is recorded in the session
                    // as empty and not kept as the VPN address.
                    vpnAddr = "";
                }
                else
                {
				    DefaultLogger._DefLogger.debug("Detected VPN on "+vpnAddr);
                    _localVPNAddr = vpnAddr;
                }
			}
			else
			{
				String userSpecifiedVPN = System.getProperty("vpn.ipaddress");
		   		if (userSpecifiedVPN != null &&
					userSpecifiedVPN.trim().length() > 0)
				{
				   try
				   {
				      // A parse failure is only logged; the property value is still used.
				      SnmpIpAddress.parse(userSpecifiedVPN.trim());
				   }
				   catch (Exception ex)
				   {
				      DefaultLogger._DefLogger.debug("Invalid user specified VPN Address "+userSpecifiedVPN);
				   }
				   DefaultLogger._DefLogger.debug("Using user specified VPN Address "+userSpecifiedVPN);
                   _localVPNAddr = userSpecifiedVPN;
				}
			}

			// Stores the detected value, or null when nothing was detected, even if the
			// vpn.ipaddress property was used.
			_Peer.getSession().setLocalVPNAddress(vpnAddr);
		}
	}
}
