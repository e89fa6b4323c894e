/*
 * Registers or removes a client-script extension on a virtual center server through the vim25 API.
 * main requires exactly five arguments and sends "-add" or "-remove" to overloads that open a
 * VCProxy on port 443 and return proxy.getProductVersion(). Those overloads call the register and
 * unregister methods that take a VCProxy, which act on its ServiceInstance. createExtension builds
 * the Extension record that points at the plugin URL and also writes the server into the static
 * _DcnmServer read by getDCNMServer. Registration first unregisters any extension already holding
 * KEY_STR, so running -add again replaces the entry.
 */
package com.cisco.dcbu.install;

import com.vmware.vim25.Description;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionClientInfo;
import com.vmware.vim25.ExtensionServerInfo;
import com.vmware.vim25.mo.ServiceInstance;

import java.util.Calendar;

public class RegisterPlugin {

	private final static String COMPANY_STR = "Cisco Systems,Inc.";
	private final static String DESCR_STR = "Manage Cisco DCNM";
	/**
	 * register and unregister look up existing extensions by this key, so changing it means they
	 * no longer find entries registered under the old value.
	 */
	private final static String KEY_STR = "Cisco DCNM";
	private final static String ADMIN_EMAIL = "plugin-admin@vendor.example";
	private final static String VERSION_STR = "1.0.1";
	private final static String PLUGIN_DESCR_FILE = "dcnmplugin.xml";
	public static final int DEFAULT_DCNM_PORT = 80;

	/**
	 * Static, so one value is shared by every caller in the JVM, and each createExtension call
	 * overwrites it.
	 */
	private static String _DcnmServer = null;
	
	public static String getDCNMServer() { 
		return _DcnmServer;
	}
	public static void setDCNMServer(String dcnmServer) {
		_DcnmServer = dcnmServer;
	}

	private static Extension createExtension(String dcnmServer,
			String pluginFile) {

		_DcnmServer = dcnmServer;
		String dcnmUrl = dcnmServer + "/" + pluginFile;

		Description description = new Description();
		description.setLabel("CISCO DCNM");
		description.setSummary(DESCR_STR);

		ExtensionServerInfo esi = new ExtensionServerInfo();
		esi.setUrl(dcnmUrl);
		esi.setDescription(description);
		esi.setCompany(COMPANY_STR);
		esi.setType("com.vmware.vim.viClientScripts");
		esi.setAdminEmail(new String[] { ADMIN_EMAIL });

		ExtensionClientInfo eci = new ExtensionClientInfo();
		eci.setVersion(VERSION_STR);
		eci.setDescription(description);
		eci.setCompany(COMPANY_STR);
		eci.setType("com.vmware.vim.viClientScripts");
		eci.setUrl(dcnmUrl);

		Extension ext = new Extension();
		ext.setDescription(description);
		ext.setCompany(COMPANY_STR);
		ext.setKey(KEY_STR);
		ext.setVersion(VERSION_STR);
		ext.setServer(new ExtensionServerInfo[] { esi });
		// The heartbeat time is the moment the record is built, not the moment it is registered.
		ext.setLastHeartbeatTime(Calendar.getInstance());
		return ext;
	}

	public static String createDCNMURL(String dcnmServerAddress, int dcnmPort, String pluginFile,
			boolean secure) {
		String protocol = "https";
		if (!secure) {
			protocol = "http";
		}

		String descrFile = PLUGIN_DESCR_FILE;
		if (pluginFile != null) {
			descrFile = pluginFile;
		}

		String port = (":" + dcnmPort);
		String dcnmUrl = protocol + "://" + dcnmServerAddress + port + "/" + descrFile;
		return dcnmUrl;
	}

	public static void register(VCProxy vcProxy, Extension ext)
			throws Exception {
		ServiceInstance si = vcProxy.getServiceInstance();
		if (si == null) {
			throw new Exception(
					"Cannot access virtual center web service interface, please make sure that the value of the virtual center server is correct or the virtual center is up and running");
		}
		// Removing any earlier entry before registering lets a rerun of -add replace that entry.
		Extension existExtension = si.getExtensionManager().findExtension(
				KEY_STR);
		if (existExtension != null) {
			si.getExtensionManager().unregisterExtension(KEY_STR);
		}
		si.getExtensionManager().registerExtension(ext);
	}

	public static void unregister(VCProxy vcProxy) throws Exception {
		ServiceInstance si = vcProxy.getServiceInstance();
		if (si == null) {
			throw new Exception(
					"Cannot access virtual center web service interface, please make sure that the value of the virtual center server is correct or the virtual center is up and running");
		}
		Extension existExtension = si.getExtensionManager().findExtension(
				KEY_STR);
		// When no extension holds the key, nothing is removed and no error is raised.
		if (existExtension != null) {
			si.getExtensionManager().unregisterExtension(KEY_STR);
		}
	}

	/**
	 * Arguments: [-add|-remove] &lt;VC server&gt; &lt;VC username&gt;
	 * &lt;VC password&gt; &lt;DCNM server full url&gt;
	 * 
	 * @param args
	 */

	public static void main(String[] args) throws Exception {

		try {

			System.out.println("Start plugin registration...");

			// Guarantee that we always have 5 parameters
			validateInput(args);

			// Parse the action that needs to be performed
			String action = args[0];

			// Perform the requested action
			if (action.equalsIgnoreCase("-add")) {
				// The call order differs from the command line: args[4] is the plugin server URL
				// and args[2] and args[3] are the user and password, and secure is always false
				// here.
				register(args[1], args[4], args[2], args[3], false);
			} else if (action.equalsIgnoreCase("-remove")) {
				unregister(args[1], args[4], args[2], args[3], false);
			} else {

				// An unknown action ends in the catch below, which prints the message and the
				// usage text, so main returns normally and does not rethrow.
				throw new Exception("Error in user input.");

			}

			System.out.println("Done with plugin registration.");
		} catch (final Exception e) {

			// In case of any exception, print a help details
			System.err.println(e.getMessage());
			printHelpInfo();
		}

	}

	/**
	 * Function is used to validate that user has entered 5 parameters
	 * 
	 * @param args
	 * @throws Exception
	 */
	private static void validateInput(String[] args) throws Exception {

		if (args.length != 5)
			throw new Exception("Error in user input.");

	}

	/**
	 * Prints help information
	 * 
	 */
	private static void printHelpInfo() {

		System.out
				.println("Usage: \n\tRegisterPlugin.[bat|sh]\t [-add|-remove] <VC Server Ip Address> <VC Server username> <VC Server password> <DCNM server full url. Ex: [http|https]://IP:PORT >  Sample usage: \n \tRegisterPlugin.bat -add <ip> <uname> <pwd> http://localhost:80");

	}

	public static String register(String vcServer, String dcnmServerUrl, String user,
			String password, boolean secure) throws Exception {
		// Sets the virtual center port to 443 and the plugin port to 80.
		return register(vcServer, 443, dcnmServerUrl, 80, user, password, secure);
	}

	public static String register(String vcServer, int vcPort, String dcnmServerUrl, int dcnmPort,
			String user, String password, boolean secure) throws Exception {
		VCProxy proxy = new VCProxy(vcServer, vcPort, user, password);
		// The URL that gets registered is dcnmServerUrl followed by "/dcnmplugin.jsp".
		Extension ext = createExtension(dcnmServerUrl, "dcnmplugin.jsp");
		register(proxy, ext);
		// The product version is read only after registration has succeeded; any earlier failure
		// is thrown to the caller.
		return proxy.getProductVersion();
	}

	public static String unregister(String vcServer, String Server, String user,
			String password, boolean secure) throws Exception {
		// Sets the virtual center port to 443; the removal itself matches the extension by
		// KEY_STR.
		return unregister(vcServer, 443, Server, user, password, secure);
	}

	public static String unregister(String vcServer, int vcPort, String Server, String user,
			String password, boolean secure) throws Exception {
		VCProxy proxy = new VCProxy(vcServer, vcPort, user, password);
		unregister(proxy);
		return proxy.getProductVersion();
	}
}
