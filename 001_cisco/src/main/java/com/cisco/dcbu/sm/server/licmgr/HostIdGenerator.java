/*
 * Collects this machine's MAC addresses as 12 uppercase hex digits with separators removed, for
 * matching against license host ids. The first getInstance call reads the db.url system property,
 * resolves the database host and checks whether it is one of this machine's IPv4 addresses. The
 * private constructor then registers one OsHandler per platform and calls getMacs, which caches
 * the list. getMacs picks a handler from os.name, parses the output of the platform's
 * interface-listing command, and, when the database host is remote, adds that host's MAC found by
 * ping plus the ARP table. retryMacQuery reruns the query and replaces the cached list.
 */
package com.cisco.dcbu.sm.server.licmgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class HostIdGenerator {

	static Logger _Logger = LogManager.getLogger("fms.HostIdGenerator");
	
	/**
	 * Keys must equal the names getMacs derives from os.name; the map is static but filled in the
	 * constructor, because the handlers are inner classes that need an enclosing instance.
	 */
	private static final Map<String,OsHandler> OS_HDLRS_MAP = new HashMap<String,HostIdGenerator.OsHandler>();
	/**
	 * Well-formed addresses that validHostId still rejects; filled in the constructor.
	 */
	private static List<String> knownInvMacs;
	private static HostIdGenerator _instance = null;
	private List<String> hostMacs;
	/**
	 * Defaults to true, so if the database host cannot be determined no remote MAC lookup is
	 * attempted.
	 */
	private static boolean isDbHostLocal = true;
	private static String databaseHostId = null;
	/**
	 * Matches three dash-separated hex pairs, e.g. "00-50-56" inside "00-50-56-80-0d-82"; it is
	 * used only to recognise ARP rows that carry a MAC.
	 */
	private static Pattern WIN_MAC_ADDR = Pattern.compile("(([a-fA-F0-9]{2}\\-){2})([a-fA-F0-9]{2})");
	private static Pattern WIN_IP_ADDR = Pattern.compile("((([1-9]?[0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\\.){3}([1-9]?[0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5]))");
	/**
	 * Exactly 12 uppercase hex digits, so "00:50:56:80:0D:82" fails and "005056800D82" passes;
	 * callers must strip separators and uppercase first.
	 */
	private static Pattern VALID_HOSTID = Pattern.compile("[A-F0-9]{12}");
	/**
	 * Matches "(" followed by digits and "%", e.g. "(0%" in "(0% loss)", to find the Windows ping
	 * statistics line.
	 */
	private static Pattern WIN_PING = Pattern.compile("\\([0-9]*\\%");	
	
    public static HostIdGenerator getInstance() 
    { 
        // Fast path without the lock; the check is repeated inside the synchronized block so only
        // one thread builds the instance.
        if(_instance != null)
        	return _instance;
        synchronized(HostIdGenerator.class) {
		    // double check
		    if (_instance == null) 
		    {
		        // Any exception here, including one from a missing db.url, is logged and the
		        // instance is still built with isDbHostLocal unchanged.
		        try {
			    	databaseHostId = getDatabaseHostName();
			    	if(databaseHostId != null)
			    		isDbHostLocal = isHostLocal(databaseHostId);
			    	else
			    		isDbHostLocal = true;
			    	logMsg("Database Host " + databaseHostId+ (isDbHostLocal ? " is Local " : " is Remote ") + " Host");
		        } catch (Exception e) {
		        	_Logger.error("Unable to get DataBase HostID - won't be able to verify instance ID for legacy LAN Licenses");
		        }
		        // Created only after databaseHostId and isDbHostLocal are set, because the
		        // constructor's getMacs call reads them.
		        _instance = new HostIdGenerator();
		    }
        }
		    return _instance;
    }    

    private static String getDatabaseHostName() 
    {
    	String dburl=System.getProperties().getProperty("db.url");
    	boolean isPostgres=(dburl.toLowerCase().contains("postgres"));
    	String hostName = null;
    	String cmpChar = "//";
    	if(!isPostgres) {
    		cmpChar = "@";
    	}

		StringTokenizer st = new StringTokenizer(dburl, ":");
		while(st.hasMoreTokens()) {
			String nextToken = st.nextToken();
			if(nextToken.startsWith(cmpChar)) {
     			hostName = nextToken.substring(cmpChar.length());
    			// A "host=" style token yields null, which getInstance treats as a local database.
    			if(hostName.contains("host="))
    				hostName = null;
    			break;
    		}
    	}    	
    	try{    		
    		if(hostName != null)
    		{
    			// Resolving to the numeric form lets isHostLocal compare it textually with
    			// interface addresses; if resolution fails the plain name is returned.
    			String temp = InetAddress.getByName(hostName).getHostAddress();   			
    			hostName = temp;
    		}
		}catch(Exception eIn){} 
		return hostName;		
	}

	private static Boolean isHostLocal(String hostName)
    {
        Enumeration<NetworkInterface> en;
		try {
			en = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException ex) {
            return  false;
        }
        if(en == null) {
        	return false;
        }
		try{    		
			String ht = InetAddress.getByName(hostName).getHostAddress();   			
			hostName = ht;
		}catch(Exception eIn){} 
         
    	while (en.hasMoreElements()) {
            NetworkInterface ni = en.nextElement();
            Enumeration<InetAddress> addrs = ni.getInetAddresses();
            while (addrs.hasMoreElements()) {
            	InetAddress addr = addrs.nextElement();
                // IPv6 addresses are skipped, so a database reachable only by an IPv6 address is
                // never treated as local.
                if (!addr.isMulticastAddress() && !addr.isLinkLocalAddress() && !(addr instanceof Inet6Address)) {//Ignoring IPv6 Addresses
                	if(addr.getHostAddress().trim().equals(hostName.trim())) {
                		return true;
                	}
                }
            }
    	}
    	return false;
    }
    
    private HostIdGenerator() 
    {
    	OsHandler winHdlr = new WindowsOsHandler();
    	OS_HDLRS_MAP.put("Windows",winHdlr);
    	
    	OsHandler linHdlr = new LinuxOsHandler();
    	OS_HDLRS_MAP.put("Linux",linHdlr);
    	
    	OsHandler solHdlr = new SolarisOsHandler();
    	OS_HDLRS_MAP.put("Solaris",solHdlr);
    	
    	OsHandler macHdlr = new MACOsHandler();
    	OS_HDLRS_MAP.put("Mac",macHdlr);
    	
    	// Both entries are well formed, so only this list keeps them out of the result.
    	knownInvMacs = new ArrayList<String>();
    	knownInvMacs.add("02004C4F4F50");
    	knownInvMacs.add("000000000000");     	
    	
    	try 
    	{
    		// On IOException the cached list becomes null, and getHostMacs returns null until
    		// retryMacQuery succeeds.
    		hostMacs = getMacs();
    	} catch (IOException e) {
    		_Logger.error("HostIdGenerator: Error getting MAC address for license validation : ",e);
    		hostMacs = null;
    	}    	
    }

    /**
     * A candidate must match VALID_HOSTID and not appear in knownInvMacs.
     */
    private boolean validHostId(String host) {
    	if (!VALID_HOSTID.matcher(host).matches())
    		return false;
		if (knownInvMacs.contains(host))
			return false;
		return true;
	}

	private List<String> getMacs() throws IOException 
	{
    	// Normalises os.name to a map key: "Windows 10" becomes "Windows", "SunOS" becomes
    	// "Solaris", and any name containing "mac" in any case becomes "Mac"; "Linux" already
    	// matches its key unchanged.
    	String os = System.getProperty("os.name");
    	
    	if(os.startsWith("Windows")) os = "Windows";
    	else if(os.startsWith("Solaris") || os.startsWith("SunOS")) os = "Solaris";
    	else if (os.toLowerCase().contains("mac")) os = "Mac";
    	
    	OsHandler hdlr = OS_HDLRS_MAP.get(os);
    	
    	List<String> allMacs = new ArrayList<String>();
    	allMacs.addAll(hdlr.getLocalMacs());
    	
    	// For a remote database its MAC is appended; a handler may return null, which is then
    	// added as a list entry, and any failure is logged without dropping the local MACs.
    	if(!isDbHostLocal)
    	{
    		try {
    			allMacs.add(hdlr.getDbAddresses(databaseHostId));
    		} catch(Exception e) {
    			_Logger.error("Unable to get host Id from remote DB " +
    					"for license verification.  If DB MAC Address is being used " +
    					"for the license Host ID, license validation will fail.", e);
			}
    	}
		return allMacs;
	}
	
	/**
	 * Handlers turn command output into host ids: getLocalMacs returns deduplicated, validated
	 * ids, and getDbAddresses returns the remote database host's id or null.
	 */
	abstract class OsHandler {
    	abstract List<String> getLocalMacs() throws IOException;
    	abstract String getDbAddresses(final String hostIpAddr) throws IOException;

    	/**
    	 * Runs the command and collects its standard output, each line ending in "\n"; reading
    	 * happens on a separate thread that is joined before returning, so the buffer is complete
    	 * unless the wait is interrupted, in which case partial output is returned. Standard error
    	 * is not read.
    	 */
    	protected String getCmdResponse(String cmd) throws IOException{
	    	final Process cmdProcess = Runtime.getRuntime().exec(cmd);
	    	final StringBuffer response = new StringBuffer();
			Thread readThread = new Thread ()
			{
	    		@Override
	    		public void run()
	    		{
	    			BufferedReader rdr = new BufferedReader(new InputStreamReader(cmdProcess.getInputStream()));
	    			String line = null;
	    			try {
	    				while( ( line = rdr.readLine() ) != null) {
	    					response.append(line);
	    					response.append("\n");
	    				}
	    			} catch(IOException e) {
	    				e.printStackTrace();
	    			}
	    		}
			};
			readThread.start();
	    		
    		try {
				readThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return response.toString();
    	}
    }
    
    public class MACOsHandler extends OsHandler{
    	
    	List<String> getLocalMacs()	throws IOException {
    		String cmd = "ifconfig";
    		String response = getCmdResponse(cmd);
    		logMsg("getLocalMacs: Response: " + response);
    		List<String> macList = new ArrayList<String>();
	    	String macAddress = null;
    		// Blank lines are dropped and the rest trimmed before parsing; the other handlers do
    		// the same.
    		String[] lines = response.split("\\n");
    		List<String> resp = new ArrayList<String>();
    		for (String line : lines)
    		{
    			line = line.trim();
    			if (line.length() > 0)
    				resp.add(new String(line));
    		}
	    	for (String line : resp)
	    	{
	    		line = line.trim();
	    		logMsg("getLocalMacs:" + line);
	    		// Everything after "ether " up to the end of the line is kept, so "ether
	    		// a4:83:e7:12:34:56" gives "A483E7123456", while any trailing text makes
	    		// validHostId reject the value.
	    		if (line.contains("ether"))
			    {
	    			// get the address following "ether"
					macAddress = line.substring(line.indexOf("ether") + "ether".length() + 1).trim().toUpperCase();
					logMsg(macAddress);
					macAddress = macAddress.replaceAll(":", "");
					if (!validHostId(macAddress)) {
    					logMsg("getLocalMacs: Found Mac is not Valid  (Ignored) "+macAddress);
    					continue;
    				}
	    			if (!macList.contains(macAddress))
	    			{
    					logMsg("getLocalMacs: Added MAC : " + macAddress);
	    				macList.add(macAddress);
	    			}
			    }				
    		}
    		return macList;
    	}
		@Override
		String getDbAddresses(String dbHostIpAddr) throws IOException {
			//Not needed for local -> local db
			return null;
		}
    }
    
    public class LinuxOsHandler extends OsHandler{

    	List<String> getLocalMacs() throws IOException {
    		String cmd = "/sbin/ifconfig -a";
    		String response = getCmdResponse(cmd);
    		logMsg("getLocalMacs: Response: " + response);
    		List<String> macList = new ArrayList<String>();
	    	String macAddress = null;
    		String[] lines = response.split("\\n");
    		List<String> resp = new ArrayList<String>();
    		for (String line : lines)
    		{
    			line = line.trim();
    			if (line.length() > 0)
    				resp.add(new String(line));
    		}
	    	for (String line : resp)
	    	{
	    		line = line.trim();
	    		logMsg("getLocalMacs:" + line);
	    		// Ethernet lines of the old output and of the newer one.
	    		if (line.contains("Link encap:Ethernet") || line.startsWith("ether "))
			    {
	    			// get the address, format - Link encap:Ethernet  HWaddr 00:50:56:80:0D:82 
	    			// or - ether 00:50:56:80:0d:82  txqueuelen 1000  (Ethernet)
	    			String key = line.startsWith("ether ") ? "ether" : "HWaddr";
					// Only the first word after the key is kept, so "ether 00:50:56:80:0d:82
					// txqueuelen 1000" yields "005056800D82" after colons are removed.
					macAddress = line.substring(line.indexOf(key) + key.length() + 1).trim().split("\\s+")[0].toUpperCase();
					logMsg(macAddress);
					macAddress = macAddress.replaceAll(":", "");
		    		if (!validHostId(macAddress)) {
		    			logMsg("getLocalMacs: Found Mac is not Valid  (Ignored) "+macAddress);
		    			continue;
		    		}
	    			if (!macList.contains(macAddress))
	    			{
    					logMsg("getLocalMacs: Added MAC : " + macAddress);
	    				macList.add(macAddress);
	    			}
			    }				
    		}
    		return macList;
    	}

		@Override
		String getDbAddresses(String dbHostIpAddr) throws IOException {
			logMsg("Checking for DCNM Instance using IP Address " + dbHostIpAddr);
			// Three pings check reachability before the ARP lookup; the third comma field of the
			// statistics line, e.g. "0% packet loss", gives the loss, and 100 aborts with an
			// IOException.
			String[] pingLines = getCmdResponse("/bin/ping -c 3 " + dbHostIpAddr).split("\\n");
			for (String li : pingLines) {
				if (li.contains("packets")) {
					// statistics line, format - 3 packets transmitted, 3 received, 0% packet loss, time 2001ms
					String sbli = li.split(",")[2].trim();
					if(Integer.valueOf(sbli.substring(0, sbli.indexOf("%"))) == 100) {
						throw new IOException("Could not Ping the Host " + dbHostIpAddr);
					}
					break;
				}
			}
			
			String[] lines = getCmdResponse("/sbin/arp -n").split("\\n");
			// entries follow the header line:
			//Address                  HWtype  HWaddress           Flags Mask            Iface
			String macAddress = null;
			boolean found = false;
			for (String line : lines) {
				line = line.trim();
				if (line.contains("Address")){
					found=true;
				} else if (found && removeDuplicateWhitespace(line).split(" ")[0].trim().equals(dbHostIpAddr)) {
					macAddress = removeDuplicateWhitespace(line).split(" ")[2].trim();
					break;
				}
			}
			if (macAddress == null) 
				throw new IOException("\nCould not find MAC address for this Remote Linux Host " + dbHostIpAddr
						+ "\nPlease make sure All Clustered hosts are in same subnet");
			macAddress = macAddress.replaceAll(":", "").toUpperCase();
			// An ill-formed or known-invalid remote MAC yields null instead of an exception.
			if (!validHostId(macAddress)) {
				logMsg("getLocalMacs:Found Mac is not Valid (Ignored) " + macAddress);
				return null;
			} else {
				return macAddress;
			}
		}
    }
    
    public class SolarisOsHandler extends OsHandler	{

    	List<String> getLocalMacs()	throws IOException 
	    {
    		String cmd = "/sbin/ifconfig -a";
    		String response = getCmdResponse(cmd);
    		logMsg("getLocalMacs: Response: " + response);
    		List<String> macList = new ArrayList<String>();
	    	String macAddress = null;
    		String[] lines = response.split("\\n");
    		List<String> resp = new ArrayList<String>();
    		for (String line : lines)
    		{
    			line = line.trim();
    			if (line.length() > 0)
    				resp.add(new String(line));
    		}
	    	for (String line : resp)
	    	{
	    		line = line.trim();
	    		logMsg("getLocalMacs:" + line);
	    		if (line.contains("ether"))
			    {
	    			// get the address following "ether"
					macAddress = line.substring(line.indexOf("ether") + "ether".length() + 1).trim().toUpperCase();
					logMsg(macAddress);
					macAddress = macAddress.replaceAll(":", "");
					// pad to 12 hex digits
					while (macAddress.length() < 12) macAddress = "0" + macAddress;
					if (!validHostId(macAddress)) {
						logMsg("getLocalMacs: Found Mac is not Valid  (Ignored) "+macAddress);
						continue;
					}
	    			if (!macList.contains(macAddress))
	    			{
    					logMsg("getLocalMacs: Added MAC : " + macAddress);
	    				macList.add(macAddress);
	    			}
			    }				
    		}
    		return macList;
	    }
    	
    	@Override
    	String getDbAddresses(String dbHostIpAddr) throws IOException {
    		//Not needed for local -> local db
    		return null;
    	}
    }
    
    public class WindowsOsHandler extends OsHandler	{
    	
    	List<String> getLocalMacs() throws IOException 
	   	{ 
    		String cmd = "ipconfig /all";
    		String response = getCmdResponse(cmd);
    		logMsg("getLocalMacs:Response: " + response);
    		
	    	String[] lines = response.split("\\n");
	    	List<String> resp = new ArrayList<String>();
    		for (String line : lines)
    		{
    			line = line.trim();
    			if (line.length() > 0)
    				resp.add(new String(line));
    		}
	    	List<String> macList = new ArrayList<String>();
	    	
	    	String macAddress = null;
	    	for (String line : resp)
	    	{
	    		line = line.trim();
	    		
	    		// Takes the text after the first ':' and removes dashes, so "Physical Address. . .
	    		// : 00-50-56-80-0D-82" yields "005056800D82".
	    		if (line.startsWith("Physical Address")) {
	    			macAddress = new String(line.substring(line.indexOf(':') + 1)
	    					.trim()).toUpperCase();
	    			macAddress = macAddress.replaceAll("-", "");
	    			if (validHostId(macAddress)) {
	    				if (!macList.contains(macAddress)) {
	    					logMsg("getLocalMacs:Added MAC : " + macAddress);
	    					macList.add(macAddress);
	    				}
	    			} else {
	    				logMsg("getLocalMacs:Found Mac is not Valid (Ignored) "	+ macAddress);
	    			}
	    		}
	    	}
	    	return macList;
	    }
    	
    	@Override
    	String getDbAddresses(String dbHostIpAddr) throws IOException {
    		logMsg("Checking for DCNM Instance using IP Address " + dbHostIpAddr);
    		String[] pingLines = getCmdResponse("ping " + dbHostIpAddr).split("\\n");
    		for (String li : pingLines) {
    			// statistics line, e.g.
    			//    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),
    			//    Packets: Sent = 1, Received = 0, Lost = 1 (100% loss),
    			if (WIN_PING.matcher(li).find()) {
    				// The loss percentage is read between "(" and "%", so "(100% loss)" gives 100
    				// and the lookup stops with an IOException.
    				if (Integer.valueOf(li.substring(li.indexOf("(") + 1,li.indexOf("%"))) == 100) {
    					throw new IOException("Could not Ping the Host " + dbHostIpAddr);
    				}
    				break;
    			}
    		}
    		
    		String[] lines = getCmdResponse("arp -A").split("\\n");
    		String macAddress = null;
    		for (String line : lines)
    		{
    			if (WIN_IP_ADDR.matcher(line).find() && WIN_MAC_ADDR.matcher(line).find()) {
    				if (removeDuplicateWhitespace(line.trim()).split(" ")[0].trim().equals(dbHostIpAddr)) {
    					macAddress = removeDuplicateWhitespace(line.trim()).split(" ")[1].trim();
    					break;
    				}
    			}
    		}
    		if(macAddress == null) {
    			throw new IOException("\nCould not find MAC address for this Remote Windows Host "+dbHostIpAddr + "\nPlease make sure All Clustered hosts are in same subnet");
    		}
    		macAddress = macAddress.replaceAll("-", "").toUpperCase();
    		if (!validHostId(macAddress)) {
    			logMsg("getLocalMacs:Found Mac is not Valid (Ignored) " + macAddress);
    		} else {
    			return macAddress;
    		}
			return null;
    	}
    }

    /**
     * Collapses whitespace runs to one space so that split(" ") yields table columns by index.
     */
    private String removeDuplicateWhitespace(String inputStr) {
        String patternStr = "\\s+";
        String replaceStr = " ";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.replaceAll(replaceStr);
    }

    //Logs HostID messages at debug level
    private static void logMsg(String msg) {
    	if(_Logger.isDebugEnabled()) {
    		_Logger.debug(msg);
    	}
    }

    /**
     * An empty or null result throws an Exception to the caller, and the empty list stays cached;
     * an IOException is only logged and leaves the cached list null.
     */
    public void retryMacQuery() throws Exception {
        try {
            hostMacs = getMacs();
            if (hostMacs == null || hostMacs.size() == 0) {
                throw new Exception("Unable to retrieve machine MAC address, please make sure your security agent isn't blocking the system call.");
            }
        } catch (IOException e) {
            _Logger.error("HostIdGenerator: Error getting MAC address on for license validation : ",e);
            hostMacs = null;
        }
    }
    
    /**
     * Returns the cached list itself, which may be null if the MAC query failed.
     */
    public List<String> getHostMacs() {
    	return hostMacs;
    }
    
    /**
     * Prints the MACs detected on this machine.
     */
    public static void main(String args[]) throws Exception {
    	HostIdGenerator getInstance = getInstance();
    	System.out.println(getInstance.getHostMacs());
    }
    
}
