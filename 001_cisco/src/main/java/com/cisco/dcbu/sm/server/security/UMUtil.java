/*
 * Static helpers for the security code, each standing alone with no shared state. They convert
 * SNMP credentials between the stored SnmpUserOpt form, where the v3 password is kept
 * DESede-encrypted, and SnmpUser objects. They also extract role names from TACACS+ cisco-av-pair
 * values and VSH replies, publish authentication messages as syslog accounting entries, and parse
 * IP address strings.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.security.UserRoles;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class UMUtil {

	public static Logger _Logger = LogManager.getLogger("fms.security");

	/**
	 * Returns null for null input or when the v3 password cannot be decrypted. For v3 the
	 * decrypted password is the authentication password, and it is also the privacy password when
	 * encryption is on. Any non-v3 option becomes a community user.
	 */
	public static SnmpUser	convertSnmpUser(SnmpUserOpt snmpUserOpt)
	{
		if (snmpUserOpt == null)
			return null;

		if (snmpUserOpt.isV3())
		{
			try {
				String password = StringEncrypter.decryptString("DESede", snmpUserOpt.getPassword());
				return new UsmUser(
						snmpUserOpt.getUsername(),
						snmpUserOpt.getAuthProtocol(),
						password,
						snmpUserOpt.getPrivProtocol(),
						snmpUserOpt.isEncrypt() ? password : null);
			} catch (Exception e) {
				_Logger.trace(e.getMessage());
			}
			return null;
		}

		return new CommunityUser(snmpUserOpt.getCommunity());
	}


	/**
	 * Security model 3 is treated as a UsmUser, and its authentication password is re-encrypted
	 * for storage. Any other model is cast to CommunityUser.
	 */
	public static SnmpUserOpt convertSnmpUserOpt(SnmpUser snmpUser) throws Exception
	{
		if (snmpUser == null)
			return null;

		SnmpUserOpt snmpUserOpt = new SnmpUserOpt();
		// security model 3 is USM (SNMPv3)
		if (snmpUser.getSecurityModel() == 3)
		{
			UsmUser user = (UsmUser) snmpUser;
			snmpUserOpt.setUsername(user.getUserName());
			snmpUserOpt.setAuthProtocol(user.getAuthProtocol());
			snmpUserOpt.setPrivProtocol(user.getPrivacyProtocol());
			snmpUserOpt.setPassword(StringEncrypter.DESedeEncrypt(user.getAuthPassword()));
			snmpUserOpt.setV3(true);
		}
		else
		{
			CommunityUser user = (CommunityUser) snmpUser;
			snmpUserOpt.setCommunity(user.getCommunity());
			snmpUserOpt.setV3(false);
		}

		return snmpUserOpt;
	}


	/**
	 * Example: `cisco-av-pair=shell:roles="network-admin vsan-admin"` gives group 7 `network-admin
	 * vsan-admin`, which yields the two roles. No match, or null or blank input, gives an empty
	 * list.
	 */
	public static List<String> getRoleNameFromCiscoAVPair(String avPair) {

		String  result = null;
		List<String> roles = new ArrayList<String>();

		//shell:roles (any one character) (random quote if any) (role name) (random quote if any) (anything)
		if (avPair != null && avPair.trim().length() != 0) {
			// Group 4 takes exactly one separator character, such as "=" or "*". Group 7 takes
			// everything up to the next double quote, with any quotes around it left out.
			String regex="(.*)(shell:roles)( *)(.{1})( *)(\"*)([^\"]*)(\"*)(.*)";
			Pattern p= Pattern.compile(regex);
			Matcher m= p.matcher(avPair.trim());
			boolean matches= m.matches();
			if(matches)
			{
				result = m.group(7);
			}
			if ( result != null && result.trim().length() != 0) {
				// Roles may be separated by spaces, commas, semicolons or other whitespace.
				StringTokenizer st = new StringTokenizer(result, " ,;\t\n\r\f");
				while( st.hasMoreTokens() ) {
					roles.add(st.nextToken().trim());
				}
			}
		}
		// Logs null when the pattern did not match.
		_Logger.trace("Role for user from Cisco AV Pair is ["+result+"]");
		return  roles;
	}

	/**
	 * Extracts the role name following "roles:" in a VSH reply,
	 * preferring an admin role when several are listed.
	 *
	 * @param reply msg
	 * @return role name
	 */
	public static String getRoleNameFromVshReply(String reply) {

		String  result = null;
		String role = null;

		if (reply != null && reply.length() != 0) {
			// The role text starts right after "roles:" (6 characters) and ends before the first
			// line separator after it.
			int index = reply.indexOf("roles:");
			int index2 = reply.indexOf(System.getProperty("line.separator"), index + 6);
			if (index != -1 && index2 != -1 )
				result = reply.substring(index+6, index2 - 1).trim();
		}

		// Returns the first admin role found; if none is an admin role, the last token; if
		// "roles:" or the line end is missing, null.
		if ( result != null ) {
			StringTokenizer st = new StringTokenizer(result);
			while( st.hasMoreTokens() ) {
				role = st.nextToken();
				if (UserRoles.INSTANCE.isAdminRole(role))
					break;
			}
		}
		_Logger.trace("Role for user from VSH reply is ["+role+"]");
		return role;
	}

	public static void logAuthentication(String msg, String userName) {
		// Logs under the address of the current server.
		logAuthentication(msg, userName, FMServerImpl.getInstance().getCurrentServerInetAddr());
	}

	public static void logAuthentication(String msg, String userName, InetAddress ipAddress) {

		SyslogEntry se = new SyslogEntry(ipAddress, -1L, "DCNM-SAN", LogEventType.OTHER.toString(), userName , msg, Severity.INFO.getValue(), 0);
		// The entry is published as accounting through the service looked up by the name "Event
		// Controller Service".
		EventControllerService ecs = (EventControllerService)ServiceConfig.findService("Event Controller Service");
		ecs.publishAccounting(se);
	}


	public static InetAddress getInetAddress(String ipAddress){

		InetAddress inetAddress = null;
		try {
			String parts[] = ipAddress.split("/");
			inetAddress = InetAddress.getByName(parts[parts.length - 1]);
		}catch(Exception ex){
			_Logger.trace("Exception caught for ip address "+ipAddress+" conversion: "+ex.getMessage());
		}

		return inetAddress;

	}
}
