/*
 * Authenticates a user name and password against up to three RADIUS servers whose settings come
 * from system properties. The constructor reads each server's settings once into a RadiusConfig
 * slot. authenticate then walks the slots in order, decrypting the supplied password and calling
 * radiusAuthenticate for each configured server. radiusAuthenticate sends an Access-Request using
 * PAP, CHAP or MS-CHAP and maps the reply to pass, fail or not tried, collecting roles from
 * vendor-specific attributes when the server accepts. An accept yields an FMUser, a reject ends
 * the search, and any other outcome falls through to the next server.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.security.RoleType;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import net.jradius.client.RadiusClient;
import net.jradius.dictionary.Attr_NASPort;
import net.jradius.dictionary.Attr_UserName;
import net.jradius.dictionary.Attr_UserPassword;
import net.jradius.packet.AccessRequest;
import net.jradius.packet.RadiusPacket;
import net.jradius.packet.attribute.AttributeList;
import net.jradius.packet.attribute.RadiusAttribute;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class RadiusAuthenticator implements ServerAuthenticatorIf {

	public static Logger _Logger = LogManager.getLogger("fms.security");
	/**
	 * Outcome codes returned by radiusAuthenticate. authenticate reads AUTH_NOT_TRIED as "try the
	 * next server" and AUTH_FAIL as an explicit reject that stops the search.
	 */
	protected final int AUTH_NOT_TRIED = -1;
	protected final int AUTH_FAIL = 0;
	protected final int AUTH_PASS = 1;
	/**
	 * Passed to RadiusClient as its socket timeout and to each authenticate call as the retry
	 * count.
	 */
	private static final int SOCK_TIME_OUT = 3;
	private static final int NUM_RETRIES = 1;

	/**
	 * Property-name infixes in priority order, where index i matches configs[i]. For i = 0 they
	 * yield keys such as "aaa.server.primary.name" and "radius.server.primary.auth-port".
	 */
	private String[] depth = new String[] {
			".server.primary",
			".server.secondary", 
			".server.tertiary" 
	};

	/**
	 * A slot stays null for any server whose name property is blank or absent, and authenticate
	 * skips null slots.
	 */
	private RadiusConfig[] configs = new RadiusConfig[depth.length];

	public RadiusAuthenticator(){
		
		// Registers the jradius attribute dictionary before any attribute or packet is built.
		net.jradius.packet.attribute.AttributeFactory.loadAttributeDictionary("net.jradius.dictionary.AttributeDictionaryImpl");
		for (int i=0; i<depth.length; i++) {
			RadiusConfig rc = new RadiusConfig();

			String server      = System.getProperty("aaa" + depth[i] + ".name");
			String secret      = System.getProperty("aaa" + depth[i] +".secret");
			// A leading "#" marks a DESede-encrypted secret, and only the text after it is
			// decrypted.
			if(secret!=null && secret.startsWith("#"))
			{
				try {
					secret= StringEncrypter.DESedeDecrypt(secret.substring(1));
				} catch (Exception ex) {
						_Logger.error("RadiusAuthenticator can not decryt secret: "+secret);
						// Leaves the constructor, so this slot and every later slot remain null.
						return;
				}
			}

			String authPort    = System.getProperty("radius" + depth[i] +".auth-port");
			String acctPort    = System.getProperty("radius" + depth[i] +".acct-port");
			String method      = System.getProperty("aaa"+depth[i]+".auth-method");

			// With no server name, configs[i] stays null and the other settings for this level are
			// ignored.
			if( (server==null) || (server!=null && server.trim().length()==0) ) {
				server = null;
				continue;
			}

			// A blank secret or method becomes null, which makes radiusAuthenticate return
			// AUTH_NOT_TRIED for this server without contacting it.
			if( (secret==null) || (secret!=null && secret.trim().length()==0) )
				secret = null;
			// 1812 and 1813 are the standard RADIUS authentication and accounting ports.
			if( (authPort==null) || (authPort!=null && authPort.trim().length()==0) )
				authPort = "1812";
			if( (acctPort==null) || (acctPort!=null && acctPort.trim().length()==0) )
				acctPort = "1813";
			if( (method==null) || (method!=null && method.trim().length()==0) )
				method = null;

			_Logger.log(Level.INFO, "aaa" + depth[i] + " = " + server + ", authPort = " + authPort + ", method = " + method);

			rc.setSecret(secret);
			rc.setMethod(method);
			
			// An unresolvable host is only logged and setServer is not called, so the config keeps
			// whatever server value RadiusConfig starts with.
			try {
				rc.setServer(InetAddress.getByName(server).
						getHostName());
			}
			catch (java.net.UnknownHostException e)
			{
				_Logger.log(Level.TRACE, e.getMessage());
			}
			
			// A non-numeric port skips the setter, leaving RadiusConfig's own value in place.
			try {
				int port = Integer.parseInt(authPort);
				rc.setAuthPort(port);
			} catch (NumberFormatException nfe) {
				_Logger.log(Level.TRACE, "Unexpected : number expected for auth port.");
			}
			
			try {
				int port = Integer.parseInt(acctPort);
				rc.setAcctPort(port);
			} catch (NumberFormatException nfe) {
				_Logger.log(Level.TRACE, "Unexpected : number expected for acct port.");
			}
			
			configs[i]=rc;
		}
	}

    @Override
    public String getName() {
        return "radius";
    }

    /**
     * Expects authPassword to be DESede-encrypted; it is decrypted for each server attempt, while
     * the FMUser keeps the encrypted form. Returns null on a reject, and throws when no server
     * accepts or rejects, for example when every server is unreachable or unconfigured.
     */
    @Override
	public FMUser authenticate(String userName, String authPassword) throws Exception {
    	
    	List<String> roles = new ArrayList<String>(); 
    	try {
	        // try all servers in order, return success with first one to login
	        for (int i=0; i<configs.length; i++) {
	            // Starts at AUTH_NOT_TRIED, so a decryption or client exception is handled like an
	            // unreachable server.
	            int result = -1;      
	            if(configs[i] != null) {
	            	try {
		                result = radiusAuthenticate(configs[i], userName,
		                		StringEncrypter.DESedeDecrypt(authPassword), roles);
	            	} catch (Exception e) {
	            		_Logger.log(Level.WARN, userName +" authentication is failed on " + configs[i].getServer() + " error: " ,e );
	            	}
	            	
		            if(result==AUTH_PASS){
		            	_Logger.log(Level.INFO, userName+" login from  " +configs[i].getServer() + " is succeeded.");
		            	
		            	// Roles are added only on an accept, and an accept returns at once, so
		            	// this list holds just that server's roles. When that server sent none,
		            	// the user gets the operator role.
		            	if (roles.isEmpty())
		            	{
		            		roles.add(RoleType.ROLE_OPER.value());
		            	}
		            	
		            	// SNMP users are looked up under the name with the "@RADIUS" suffix, not
		            	// the bare user name.
		            	FMUser fmUser = new FMUser(userName+"@RADIUS", authPassword, roles);
	                    fmUser.setSnmpUsers(UserFabricImpl.loadFromDB(fmUser.getUserName()));
		            	
		            	return fmUser;
		            }
		            else if(result == AUTH_FAIL) {
		            	_Logger.log(Level.INFO, userName + " login from  " + configs[i].getServer() + " is failed.");
						return null;
		            }
		            else
		            {
		            	_Logger.log(Level.INFO, userName+" login from  " +configs[i].getServer() + " is failed.");
		            }
	            }
	        }
    	} catch (Exception ex){
    		_Logger.log(Level.WARN, ex.getMessage());
    	}
    	
        throw new Exception("Radius server is not validating user normally");
	}

	/**
	 * Returns AUTH_PASS on Access-Accept and AUTH_FAIL on any other reply packet. Returns
	 * AUTH_NOT_TRIED when the config lacks a secret or method, the method name is unknown, no
	 * reply arrives, or any exception is raised. Roles from an accept are appended to the caller's
	 * list when that list is not null.
	 */
	public int radiusAuthenticate(RadiusConfig cfg, String userName, String authPassword, List<String> roles)
	{
		if(cfg.getSecret() == null || cfg.getMethod() == null) {
			return AUTH_NOT_TRIED;
		}

		String radiusServer = cfg.getServer();
		int authPort = cfg.getAuthPort();
		int acctPort = cfg.getAcctPort();
		String sharedSecret = cfg.getSecret();
		int authenticated = AUTH_NOT_TRIED;

		try
		{
			InetAddress addr = InetAddress.getByName(radiusServer);
			RadiusClient rc = new RadiusClient(addr, sharedSecret, authPort, acctPort, SOCK_TIME_OUT);
			
			_Logger.log(Level.INFO, "Login using Radius Autenticate, userName="+userName+
							", authPort="+authPort+", acctPort="+acctPort);

			AttributeList attributeList = new AttributeList();

			attributeList.add(new Attr_UserName(userName));
			// The NAS-Port attribute carries the configured auth port number.
			attributeList.add(new Attr_NASPort(authPort));
						
			AccessRequest request = new AccessRequest(rc, attributeList);
			request.addAttribute(new Attr_UserPassword(authPassword));
			
			String authMethod = null;
			authMethod = cfg.getMethod();

			net.jradius.packet.RadiusPacket reply = null;
			// Method names are matched case-insensitively, and any other value leaves reply null.
			if (authMethod.equalsIgnoreCase("pap"))
			{
				_Logger.log(Level.INFO, "Radius Autentication Method is PAP");
				reply = rc.authenticate(request, new net.jradius.client.auth.PAPAuthenticator(), NUM_RETRIES);
			}
			else if (authMethod.equalsIgnoreCase("chap"))
			{
				_Logger.log(Level.INFO, "Radius Autentication Method is CHAP");
				reply = rc.authenticate(request, new net.jradius.client.auth.CHAPAuthenticator(), NUM_RETRIES);
			}
			else if (authMethod.equalsIgnoreCase("mschapv1"))
			{
				_Logger.log(Level.INFO, "Radius Autentication Method is MSCHAPV1");
				reply = rc.authenticate(request, new net.jradius.client.auth.MSCHAPv1Authenticator(), NUM_RETRIES);
			}
			else if (authMethod.equalsIgnoreCase("mschapv2"))
			{
				_Logger.log(Level.INFO, "Radius Autentication Method is MSCHAPV2");
				reply = rc.authenticate(request, new net.jradius.client.auth.MSCHAPv2Authenticator(), NUM_RETRIES);
			}
			else
			{
				_Logger.log(Level.WARN, "Authentication method is unknown");
			}

			if(reply == null) {
				_Logger.log(Level.INFO, "Radius Authentication Reply is null.");
				authenticated = AUTH_NOT_TRIED;
			} else if(reply instanceof net.jradius.packet.AccessAccept) {
				_Logger.log(Level.INFO, "Radius Authentication Reply is AccessAccept: "+reply.toString());
				if (roles != null)
					roles.addAll(setRole(reply));  
				printAttributes(reply);
				authenticated = AUTH_PASS;
			} else {
				_Logger.log(Level.INFO, "Radius Authentication Reply is AccessReject: "+reply.toString());
				authenticated = AUTH_FAIL;
			}

		} catch (Exception ex) {
			_Logger.log(Level.TRACE, ex.getMessage());
			authenticated = AUTH_NOT_TRIED;
		}

		return authenticated;
	}
	
	
	/**
	 * Scans the attributes for type 26, the RADIUS Vendor-Specific attribute, and parses its text
	 * as a Cisco AV pair. It stops at the first such attribute that yields at least one role, so
	 * later ones are ignored. Returns an empty list for a null packet or attribute list.
	 */
	private List<String> setRole(RadiusPacket rp) {	
		List<String> roles = new ArrayList<String>();
	
		if(rp != null && rp.getAttributes() != null){
	
			List attributes = rp.getAttributes().getAttributeList();
	
			RadiusAttribute tempRa = null;
			for (int i = 0; i<attributes.size(); i++){
				tempRa = (RadiusAttribute)attributes.get(i);
				if (tempRa.getType() == 26 && tempRa.getValue() != null) {
					String avPair = new String(tempRa.getValue().toString()).trim();
					roles.addAll(UMUtil.getRoleNameFromCiscoAVPair(avPair));
					if (roles.size() > 0)
						break;
				}
			}
		}
		return roles;
	}

	/**
	 * Logs every reply attribute at TRACE level and pulls the quoted roles value out of
	 * vendor-specific ones.
	 */
	private static void printAttributes(net.jradius.packet.RadiusPacket rp)
	{
		List attributes = rp.getAttributes().getAttributeList();
		
		_Logger.log(Level.TRACE, "Response Packet Attributes");
		_Logger.log(Level.TRACE, "\tType\tValue");
		for(int i = 0; i<attributes.size(); i++)
		{
			RadiusAttribute tempRa = (RadiusAttribute)attributes.get(i);
			
			String roleTotal = new String(tempRa.getValue().toString());
			if (tempRa.getType() == 26){
				int rolesIndex = roleTotal.indexOf("roles=\"");
				if (rolesIndex == -1) {
					_Logger.log(Level.TRACE, "no roles");
				} else {
					// "roles\"".length() + 1 is 7, the length of roles=" with its quote. So for
					// the text x roles="a b" the substring starts at a and ends before the next
					// quote, giving a b.
					String rolestart = roleTotal.substring(rolesIndex + "roles\"".length() + 1);
					int endIndex = rolestart.indexOf("\"");
					String roles = rolestart.substring(0, endIndex);
					_Logger.log(Level.TRACE, "Effective Role is "+roles);
				}
			}
			
			_Logger.log(Level.TRACE, "\t" + tempRa.getType() + "\t("+tempRa.getClass().getName() +")"
					+ roleTotal
					);
		}
	}

	/**
	 * Builds a config by hand and calls radiusAuthenticate directly, then prints the roles
	 * gathered. The constructor also reads the primary properties set above.
	 */
	public static void main(String[] args) throws Exception{
   		System.setProperty("aaa.server.primary.name", "172.16.33.108");
   		System.setProperty("aaa.server.primary.secret", "<shared-secret>");
   		System.setProperty("aaa.server.primary.auth-method", "mschapv2");
   		System.setProperty("radius.server.primary.auth-port", "1812");
   		System.setProperty("radius.server.primary.acct-port", "1813");
   		
   		RadiusConfig cfg = new RadiusConfig();
   		cfg.setSecret("<shared-secret>");
   		cfg.setServer("172.16.33.108");
   		cfg.setMethod("mschapv2");
   		
   		List<String> roles = new ArrayList<String>();
   		RadiusAuthenticator auth = new RadiusAuthenticator();
   		
   		auth.radiusAuthenticate(cfg, "admin", "<password>", roles);
   		System.out.println("roles is: " + roles );
	}

}
