package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.util.ClientCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.jboss.ws.common.Constants;
import org.jboss.ws.core.jaxrpc.client.CallImpl;
import org.jboss.ws.core.jaxrpc.client.ServiceFactoryImpl;
import org.jboss.ws.core.jaxrpc.client.ServiceImpl;

/**
 * EventManagerJAXC implements an EventManager Web Service client using JAX-RPC.
 */
public class EventManagerJAXC {
	private static final boolean DEBUG_LOG = true; // turn on output.

	// By default, it points to JBoss.
	private String TARGET_NAMESPACE = "http://ep.san.jaxws.dcbu.cisco.com/";

	private String TARGET_ENDPOINT_ADDRESS = "http://localhost/EventManagerWSService/EventManagerWS?wsdl";

	// Keystore required to talk to https server, relative to the dcm root.
	private static final String KEYSTORE = File.separator + "jboss-4.2.2.GA"
			+ File.separator + "server" + File.separator + "fm" + File.separator
			+ "conf" + File.separator + "fmserver.jks";

	// Password for keystore.
	private static final String KEYPASS = "<keystore-password>";

	private final QName SERVICE_NAME = new QName("EventManagerWS");

	private String username; // user name or community string.

	private String password; // user password (for SNMPv3 only).

	private int protocol; // user protocol (for SNMPv3 only).

	private ServiceImpl service;

	private CallImpl caller;

	// If uses SNMPv3 style, or V1/2 style.
	private boolean snmpv3;

	private boolean _isHttps;

	// If use JBoss, or Axis.
	private boolean useJBoss = true;

	/**
	 * Constructor for SNMPv3 user.
	 */
	public EventManagerJAXC(String username, String password, int protocol)
			throws Exception {
		this();
		this.username = username;
		this.password = password;
		this.protocol = protocol;
		snmpv3 = true;
	}

	/**
	 * Private constructor that sets things up for SNMP Web Services.
	 */
	private EventManagerJAXC() throws Exception {

		// Need to load config first in case of https, so that trustStore can
		// be set in the system accordingly. This allows communication with
		// an https server.
		loadConfig();

		ServiceFactoryImpl factory = (ServiceFactoryImpl) ServiceFactoryImpl
				.newInstance();

		service = (ServiceImpl) factory.createService(SERVICE_NAME);

		caller = (CallImpl) service.createCall();

		caller.setTargetEndpointAddress(TARGET_ENDPOINT_ADDRESS);

	}

	/**
	 * Constructor for SNMPv1 or v2 user. A null community is treated as empty.
	 */
	public EventManagerJAXC(String community) throws Exception {
		this();
		snmpv3 = false;
		if (community == null)
			community = "";
		this.username = community.trim();
	}

	/**
	 * Constructor for SNMPv3 user with the default (MD5) auth protocol.
	 */
	public EventManagerJAXC(String username, String password) throws Exception {
		this(username, password, 0);
	}

	private void log(String msg) {
		if (DEBUG_LOG) {
			DefaultLogger._DefLogger.debug(msg);
		}

	}

	/**
	 * Builds the EventManager service endpoint from the method and port in
	 * install.conf and, for https, sets the trust store and proxy system
	 * properties. If install.conf does not exist, the default endpoint is kept.
	 */
	private void loadConfig() throws Exception {

		String conf = ClientCache.getInstallLocation() + "install.conf";

		log("\nreading config from " + conf);

		File confFile = new File(conf);
		if (confFile.exists()) {

			log("\nfile exists...");

			// get the port
			Properties props = new Properties();
			try {
				props.load(new FileInputStream(confFile));
			} catch (Exception ioex) {
				log("can not find method or port from " + conf + " - " + ioex);
			}

			String method = Boolean.valueOf(props.getProperty("mds.web.https"))
					.booleanValue() == true ? "https" : "http";

			_isHttps = Boolean.valueOf(props.getProperty("mds.web.https"));
			String port = props.getProperty("mds.web.startPort");

			if (port == null) {
				port = "80";
			}

			log("\nmethod=" + method + " port=" + port);

			String endpoint = method + "://localhost:" + port
					+ "/EventManagerWSService/EventManagerWS";
			useJBoss = true;

			if (endpoint == null) {
				throw new Exception("Unable to find server endpoint.");
			}

			TARGET_ENDPOINT_ADDRESS = endpoint;

			// For https case, in addition to set trustStore, also needs to
			// set system properties for proxy. Otherwise, it will try to
			// use system proxy settings. Trust store is found relative to
			// the dcm root.
			if (_isHttps) {

				System.setProperty("javax.net.ssl.trustStore", props
						.getProperty("mds.dcmRoot")
						+ KEYSTORE);

				System.setProperty("javax.net.ssl.trustStorePassword", KEYPASS);
				System.setProperty("https.proxyHost", "localhost");
				System.setProperty("https.proxyPort", port);

			} // end if
			System.setProperty("https.proxySet", (_isHttps == true ? "true"
					: "false"));

			System
					.setProperty("org.jboss.security.ignoreHttpsHost", "true");

		} else {
			log(conf + " does not exist");
		}

		log("\nend of loadConfig ENDPOINT=" + TARGET_ENDPOINT_ADDRESS);
	}

	/**
	 * Assumes that the server address exists and that the server is running
	 * with the FM APP. Make sure the URL includes http:// or https://.
	 * 
	 * Tries the JBoss Web service first, then the Axis service. Returns the
	 * first URL that answers, or null if neither does.
	 */
	private String findService(String server) {
		String AXIS_URL = server + "/axis/services/EventManager";
		String JBOSSWS_URL = server + "/EventManagerWSService/EventManagerWS";

		// First try JBoss Web Service by default.
		try {
			return tryConnection(JBOSSWS_URL);
		} catch (Exception ex) {
			useJBoss = false;
			log("No service found on " + JBOSSWS_URL + ": " + ex.getMessage());

			// Then, try the Axis service.
			try {
				return tryConnection(AXIS_URL);
			} catch (Exception ex1) {
				log("No service found on " + AXIS_URL + ": " + ex1.getMessage());
			}
		}

		// Both tries failed: no WS endpoint found.
		return null;
	}

	/**
	 * Establishes a URL based on the passed in string, appends the
	 * "?wsdl" suffix, and attempts to open the web service stream,
	 * returning the original string if successful. An exception is thrown
	 * otherwise.
	 */
	private String tryConnection(String urlAddr)
			throws MalformedURLException, IOException {
		URL url = new URL(urlAddr + "?wsdl");
		URLConnection conn = url.openConnection();
		conn.connect(); // throws IOEx if not found.

		conn.setReadTimeout(10000); // max 10 seconds.

		// If exists, open the input stream and close stream.
		InputStream is = conn.getInputStream();
		if (is == null) {
			throw new IOException("No stream");
		}
		is.close();
		return urlAddr;
	}

	/**
	 * Converts auth and priv into a build protocol string.
	 */
	private String getProtocol(int auth, int priv) {
		String aStr = "";
		String pStr = "";
		switch (auth) {
		case 0:
			aStr = "MD5";
			break;
		case 1:
			aStr = "SHA";
			break;
		default:
			aStr = "MD5";
			break;
		}

		if (priv > -1) {
			switch (priv) {
			case 0:
				pStr = "DES";
				break;
			case 1:
				pStr = "AES";
				break;
			default:
				pStr = "DES";
			}

			return aStr + '_' + pStr;
		} else {
			return aStr;
		}

	}

	/**
	 * Create a call to Web Services for getting SyslogAddress. The call is for
	 * snmp v1 and v2c.
	 * 
	 * @param targetAddr
	 *            - The IP Address of the switch
	 */
	public String getSyslogAddress(String targetAddr) throws RemoteException {
		String addr = null;
		if (snmpv3) {
			addr = getSyslogAddress(targetAddr, -1, null);
		} else {
			caller.setOperationName(new QName(TARGET_NAMESPACE,
					"getSyslogAddressAuthV2"));
			caller.removeAllParameters();
			caller.addParameter("community", Constants.TYPE_LITERAL_STRING,
					ParameterMode.IN);
			caller.addParameter("targetAddr", Constants.TYPE_LITERAL_STRING,
					ParameterMode.IN);
			caller.setReturnType(Constants.TYPE_LITERAL_STRING);

			addr = (String) caller.invoke(new Object[] { username, targetAddr });
		}

		return addr;
	}

	/**
	 * Create a call to Web Services for getting SyslogAddress. The call is only
	 * for snmp v3.
	 * 
	 * @param targetAddr
	 *            - The IP Address of the switch
	 * @param privacyProtocol
	 *            - An integer representation of which algorithm is used for
	 *            privacy Des: DataEncryptionStandard = 0 Aes: Advanced
	 *            EncryptionStandard = 1
	 * @param privacyPassword
	 *            - The selected privacy password
	 */
	public String getSyslogAddress(String targetAddr, int privacyProtocol,
			String privacyPassword) throws RemoteException {
		caller.setOperationName(new QName(TARGET_NAMESPACE,
				"getSyslogAddressAuthV3"));
		caller.removeAllParameters();
		caller.addParameter("username", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.addParameter("protocol", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.addParameter("authPassword", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.addParameter("privPassword", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.addParameter("targetAddr", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.setReturnType(Constants.TYPE_LITERAL_STRING);

		return (String) caller.invoke(new Object[] { username,
				getProtocol(protocol, privacyProtocol), password,
				privacyPassword, targetAddr });
	}

	/**
	 * Create a call to Web Services for adding a Syslog target. The call is for
	 * snmp v1 and v2c.
	 * 
	 * @param targetAddr
	 *            - The IP Address of the switch
	 */
	public boolean addSource(String targetAddr) throws RemoteException {
		boolean ret = false;
		if (snmpv3) {
			ret = addSource(targetAddr, -1, null);
		} else {
			caller.setOperationName(new QName(TARGET_NAMESPACE,
					"addSourceAuthV2"));
			caller.removeAllParameters();
			caller.addParameter("community", Constants.TYPE_LITERAL_STRING,
					ParameterMode.IN);
			caller.addParameter("targetAddr", Constants.TYPE_LITERAL_STRING,
					ParameterMode.IN);
			caller.setReturnType(Constants.TYPE_LITERAL_BOOLEAN);

			ret = (Boolean) caller.invoke(new Object[] { username, targetAddr });
		}

		return ret;
	}

	/**
	 * Create a call to Web Services to add a Syslog target. The call is only
	 * for snmp v3.
	 * 
	 * @param targetAddr
	 *            - The IP Address of the switch
	 * @param privacyProtocol
	 *            - An integer representation of which algorithm is used for
	 *            privacy Des: DataEncryptionStandard = 0 Aes: Advanced
	 *            EncryptionStandard = 1
	 * @param privacyPassword
	 *            - The selected privacy password
	 */
	public boolean addSource(String targetAddr, int privacyProtocol,
			String privacyPassword) throws RemoteException {
		caller.setOperationName(new QName(TARGET_NAMESPACE, "addSourceAuthV3"));
		caller.removeAllParameters();
		caller.addParameter("username", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.addParameter("protocol", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.addParameter("authPassword", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.addParameter("privPassword", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.addParameter("targetAddr", Constants.TYPE_LITERAL_STRING,
				ParameterMode.IN);
		caller.setReturnType(Constants.TYPE_LITERAL_BOOLEAN);

		caller.setOperationName(new QName(TARGET_NAMESPACE, "addSourceAuthV3"));
		return (Boolean) caller.invoke(new Object[] { username,
				getProtocol(protocol, privacyProtocol), password,
				privacyPassword, targetAddr });
	}

	public String getEndPoint() {
		return TARGET_ENDPOINT_ADDRESS;
	}

	public boolean isHttps() {
		return _isHttps;
	}

	public static void main(String[] args) throws Exception {
		EventManagerJAXC c = new EventManagerJAXC("admin", "<password>");

		System.out.println(c.getSyslogAddress("172.23.150.30"));
	}

} // end class
