/*
 * Authenticates a user against an LDAP or Active Directory server configured through system
 * properties, and turns directory data into a user with product roles. The constructor reads the
 * settings once and builds the connection URL and the group-to-role mapping. Authenticate then
 * binds with the user's credentials and searches for the user's entry. It collects roles first
 * from a configured attribute and, if that yields none, from memberOf groups mapped through the
 * mapping. Only role names known to RoleType are kept, and an empty result is an error unless the
 * non-restricted flag grants the operator role.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.security.RoleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LDAPAuthenticator implements ServerAuthenticatorIf {
	public static Logger _Logger = LogManager.getLogger("fms.security");
	private static final int DEFAULT_PORT = 389;
	private static final int DEFAULT_SSL_PORT = 636;
	
	private String _providerHost;
	private String _baseDN;
	private Boolean _useSSL;
	private String _filter;
	private String _role;
	private String _providerPort;
	private String _superGroup;
	private String _roleStr;
	private boolean _nonrestrict;
	/**
	 * Keys are group names, compared case-insensitively against the first RDN value of each
	 * memberOf entry; values are role names still to be checked against RoleType.
	 */
	private HashMap<String, List<String>> _rolesMapping;

	private int _port = 0;
	/**
	 * Holds the base DN as the URL path, so searches with an empty name and the shortened user DNs
	 * below are relative to it.
	 */
	private String _ldapURL = "";

	/**
	 * Using the default server.properties to instantiate, of course, they could
	 * be provided differently
	 */
	public LDAPAuthenticator() {
		_providerHost = System.getProperty("ldap.provider.host", "localhost");
		_baseDN = System.getProperty("ldap.baseDN", "").trim();
		// Defaults to true, so with no port property the port is 636 rather than 389.
		_useSSL = Boolean.valueOf(System.getProperty("ldap.ssl.enable", "true"));
		_filter = System.getProperty("ldap.filter", "").trim();
		_role = System.getProperty("ldap.role.attribute", "").trim();
		_providerPort = System.getProperty("ldap.provider.port");
		_superGroup = System.getProperty("ldap.role.admingroup", "").trim();
		_roleStr = System.getProperty("ldap.fmgrp", "").trim();
		// Boolean.getBoolean is true only when the property equals "true", ignoring case; anything
		// else, including unset, keeps restricted mode.
		_nonrestrict =  Boolean.getBoolean("ldap.auth.nonrestricted");
		// Must run after _roleStr and _superGroup are read, since parseMapping uses both.
		_rolesMapping = parseMapping();
		
		if (_providerPort == null || _providerPort.trim().length() == 0) {
			_port = _useSSL.booleanValue() ? DEFAULT_SSL_PORT : DEFAULT_PORT;
		} else {
			try {
				_port = Integer.parseInt(_providerPort);
			} catch (Exception e) {
				_Logger.warn("The property of ldap port is incorrect: " + _providerPort, e);
			}
		}

		_ldapURL = "ldap://" + _providerHost + ":" + _port + "/" + _baseDN;

	}

	@Override
	public String getName() {
		return "ldap";
	}

	@Override
	public FMUser authenticate(String userName, String password) throws Exception {
		FMUser fmUser = null;

		DirContext ctxa = null;
		List<String> roles = new ArrayList<String>();
		List<String> userDNs = new ArrayList<String>();
		
		String theUserDN = null;
		Hashtable<String, String> env = new Hashtable<String, String>();
		
		String origPwd = password;
		if (_baseDN.length() == 0) {
			_Logger.warn("baseDN is not configured in the server.properties file");
			throw new Exception("authentication is failed, base DN need to be provided for the server configuration");
		}

		// The bind uses the decrypted password, while origPwd keeps the received form for the
		// returned user.
		password = StringEncrypter.DESedeDecrypt(password);

		try {
			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			env.put(Context.PROVIDER_URL, _ldapURL);
			
			if (_useSSL) {
				// The JNDI LDAP provider loads this socket factory by class name, so the string
				// must match that class's full name.
				env.put("java.naming.ldap.factory.socket", "com.cisco.dcbu.sm.server.security.MySSLSocketFactory");
				env.put(Context.SECURITY_PROTOCOL, "ssl");
			}
			// product the principle string from default configuration
			 String _principal = _filter.replace("$userid",userName) + "," + _baseDN;
			if (_filter.indexOf("@") > 0) //AD authentication
			   _principal = _filter.replace("$userid",userName);
			else if (_filter.toLowerCase().contains("samaccountname")) {
				_principal = userName + "@" + convertBDNtoDomain(_baseDN);
			}
			if (_principal.length() == 0 || password.length() == 0) {
				throw new Exception("user name and password must be provided");
			}
			env.put(Context.SECURITY_PRINCIPAL, _principal);
			env.put(Context.SECURITY_CREDENTIALS, password);
			env.put(Context.SECURITY_AUTHENTICATION, "simple");

			String usern = _filter.indexOf("@") > 0 ? _filter.replace("$userid",userName) : userName;
			// Creating the context performs the simple bind, so wrong credentials fail here and
			// reach the outer catch.
			ctxa = new InitialLdapContext(env, null);
			String errMsg = "";
			// A failed search does not abort the login; its message is only kept for the final
			// error if no roles are found.
			try {
				findUserDNs(ctxa, env,usern,userDNs);
			} catch (Exception e1)
			{
				errMsg = e1.getLocalizedMessage();
			}
			
			// an ambiguous name must not merge the roles of other entries
			if (userDNs.size() > 1) {
				userDNs.clear();
			}
			// Example: filter "cn=$userid" with no single match falls back to the relative DN
			// "cn=bob"; an '@' filter has no DN form, so nothing is added and role lookup is
			// skipped.
			if (userDNs.isEmpty() && _filter.indexOf("@") == -1) {
				userDNs.add(_filter.replace("$userid", userName));
			}
			
			HashSet<String> roleMap = new HashSet<String>();
			List<String> theUserDNs = new ArrayList<String>();
			for (int i = 0; i < userDNs.size(); i++) {
				theUserDN = userDNs.get(i);
				if (theUserDN != null) {
					// shorten userDN value
					int idx = theUserDN.toLowerCase().indexOf(_baseDN.toLowerCase());
					// Example: "cn=bob,ou=users,dc=corp,dc=example" with base "dc=corp,dc=example"
					// becomes "cn=bob,ou=users", a name relative to the URL's base; the match
					// ignores case.
					if (idx != -1) {
						theUserDN = theUserDN.substring(0, idx).trim();
						if (theUserDN.endsWith(",")) {
							theUserDN = theUserDN.substring(0, theUserDN.length() - 1);
						}
					}
					theUserDNs.add(theUserDN);
					// Errors for one DN do not stop the loop; errMsg ends up holding the last one.
					try {
						retrieveRolesByAttribute(ctxa, theUserDN, roleMap);
					} catch (Exception e) {
						errMsg = e.getLocalizedMessage();
					}
				}
			}
			// The memberOf lookup is a fallback used only when the attribute yielded no role names
			// at all.
			if (roleMap.size() == 0) {
				// no role found
				for (int i = 0; i < theUserDNs.size(); i++) {
					try {
						retrieveRoles(ctxa, theUserDNs.get(i), roleMap);
					} catch (Exception e) {
						errMsg = e.getLocalizedMessage();
					}
				}
			}
		    //convert FM roles from roleMap
			covertRoleMap(roles, roleMap);

			// Non-restricted mode grants only the operator role, and only when no known role was
			// found.
			if (roles.isEmpty() && _nonrestrict)
			{
				roles.add(RoleType.ROLE_OPER.value());
			}
					
			if (roles.isEmpty()) {
				throw new Exception(
						"Roles can not be retrieved and it's in restriction mode"+ (errMsg.length()==0?"":": "+errMsg));
			}
			 

			
			fmUser = new FMUser(userName + "@LDAP", origPwd, roles);

			// SNMP users are loaded under the suffixed name, e.g. "bob@LDAP".
			fmUser.setSnmpUsers(UserFabricImpl.loadFromDB(fmUser.getUserName()));
		} catch (Exception e) {
			_Logger.warn(e.getMessage(), e);
			String msg = e.getLocalizedMessage();
			throw new Exception("LDAP Authentication failed: " + msg);
		}

		finally {
			// The context is closed on both success and failure; close itself can throw
			// NamingException out of this method.
			if (ctxa != null) {
				ctxa.close();
			}
		}
		
		return fmUser;
	}
	
	/**
	 * Adds role names parsed from the configured attribute and does nothing when no attribute is
	 * configured; any failure, including an entry lacking the attribute, is logged and rethrown.
	 */
	private void  retrieveRolesByAttribute(DirContext ctx, String userDN, Set<String> roles) throws Exception
	{
		try {
			if (_role == null || _role.length() == 0)
				return;
			
			String[] attrIDs = {_role};
			Attributes attrs = ctx.getAttributes(userDN, attrIDs);
			
			Attribute roleAttr = attrs.get(_role);
			// Only the first value of a multi-valued attribute is read.
			String roleStr = (String)(roleAttr.get());
			if (roleStr != null && roleStr.length() > 0) {
				roles.addAll(UMUtil.getRoleNameFromCiscoAVPair(roleStr));
			}
		} catch (Exception ex) {
			_Logger.warn("Problem retrieveRolesByAttribute: " + ex.getMessage(), ex);
			throw ex;
		}
	}
	
	/*
	 * Tokens can be separated by WS+ (spaces or , + spaces)
	 * ldap.fmgrp=administrators:global-admin;testcase:network-admin;computer:network-operator;
	 * ldap.fmgrp=administrators:network-admin;sme-admin;ciscousers:network-operator,san-admin;sme-admin
	 * ldap.fmgrp=administrators network-admin;sme-admin ciscousers:network-operator san-admin;sme-admin
	 * ldap.fmgrp=administrators network-admin,sme-admin
	 * ldap.fmgrp=administrators:sme-admin network-operator global-admin test-operator
	 */
	private HashMap<String, List<String>> parseMapping() {
		HashMap<String, List<String>> rolesMapping = new HashMap<String, List<String>>();
		// With a colon, entries are split on ';' or runs of spaces, and each "group:roles" entry
		// maps its group to roles split on ',' or spaces: "administrators:network-admin,sme-admin"
		// gives {administrators=[network-admin, sme-admin]}. An entry without a colon is skipped,
		// and a later entry for the same group replaces an earlier one.
		if (_roleStr.contains(":")) {
			String[] roleSet = _roleStr.split("[ ]*[;][ ]*|[ ]+");
			for (String groupRoles : roleSet) {
				int index = groupRoles.indexOf(":");
				if (index != -1) {
					String group = groupRoles.substring(0,index).trim();
					String[] roles = groupRoles.substring(index+1).trim().split("[ ]*[,][ ]*|[ ]+");
					rolesMapping.put(group, Arrays.asList(roles));
				}
			}
		} else {
			// default adminGroup
			String[] roles = _roleStr.split("[ ]*[,][ ]*|[ ]+");
			if (_superGroup.length() > 0 && roles[0].length()>0) {
				rolesMapping.put(_superGroup, Arrays.asList(roles));
			}
		}
		
		return rolesMapping;
	}
	
	/**
	 * Returns the value of the first RDN: "CN=administrators,OU=Groups,DC=corp" gives
	 * "administrators"; null input gives null.
	 */
	public static String parseGroup(String grpStr) {
		if (grpStr == null)
			return null;
		
		int idx = grpStr.length();
		idx = grpStr.indexOf(',');
		
		String fstr = grpStr.substring(0, idx);
		return fstr.substring(fstr.indexOf('=') + 1).trim();
		
    }
	
	public static String convertBDNtoDomain(String baseDN) {
		// example: dc=example,dc=com to example.com
		if (baseDN == null || baseDN.length() == 0)
			return "";
		// Parts not of the form key=value are skipped and the trailing dot is removed, so
		// "dc=corp, dc=example" gives "corp.example".
		String[] items = baseDN.split(",");
		String domain = "";
		for (String item : items) {
			String[] components = item.split("=");
			if (components.length == 2) {
				domain += components[1].trim() + ".";
			}
		}
		return domain.substring(0, domain.lastIndexOf('.'));
	}
	
	/**
	 * Maps each memberOf value to roles through _rolesMapping; role names that RoleType.valueBy
	 * does not know are dropped, and failures are logged and rethrown.
	 */
	private void retrieveRoles(DirContext ctx, String userDN, Set<String> roleMap) throws Exception {
		try {
			String[] attrIDs = {"memberOf"};
			Attributes attrs = ctx.getAttributes(userDN, attrIDs);
			
			NamingEnumeration<? extends Attribute> attr = attrs.getAll();
			while( attr.hasMore())
			{
				Attribute obj = (Attribute) attr.nextElement();
				NamingEnumeration<?> valueEnum = obj.getAll();
				while (valueEnum.hasMore()) {
					String value = (String) valueEnum.nextElement();
					for (Map.Entry<String, List<String>> me : _rolesMapping.entrySet()) {
						String group = parseGroup(value);
						if (group.equalsIgnoreCase(me.getKey())) {
							List<String> roleSet = me.getValue();
							for (String role : roleSet) {
								RoleType rt = RoleType.valueBy(role);
								if (rt != null) {
									roleMap.add(rt.value());
								}
							}
							// Stops at the first matching mapping key, so keys differing only in
							// case cannot both apply to one group.
							break;
						}
					}
				}
			}
		} catch (Exception ex) {
			_Logger.warn("Problem retrieveRoles: " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Copies only the eight RoleType values listed below, in this fixed order; any other name in
	 * roleMap is dropped.
	 */
	private void covertRoleMap(List<String> roles, HashSet<String> roleMap) {
		if (!roleMap.isEmpty()) {
			if (roleMap.contains(RoleType.ROLE_ADMIN.value())) {
				roles.add(RoleType.ROLE_ADMIN.value());
			}
			if (roleMap.contains(RoleType.ROLE_SADMIN.value())) {
				roles
						.add(RoleType.ROLE_SADMIN.value());
			}
			if (roleMap.contains(RoleType.ROLE_GLOBALADMIN.value())) {
				roles.add(RoleType.ROLE_GLOBALADMIN.value());
			}
			if (roleMap.contains(RoleType.ROLE_SNADMIN.value())) {
				roles.add(RoleType.ROLE_SNADMIN.value());
			}
			if (roleMap.contains(RoleType.ROLE_SA_ADMIN.value())) {
				roles.add(RoleType.ROLE_SA_ADMIN.value());
			}
			if (roleMap.contains(RoleType.ROLE_OPER.value())) {
				roles.add(RoleType.ROLE_OPER.value());
			}
			if (roleMap.contains(RoleType.ROLE_SME_ADMIN.value())) {
				roles.add(RoleType.ROLE_SME_ADMIN.value());
			}
			if (roleMap.contains(RoleType.ROLE_SME_RECOVERY.value())) {
				roles.add(RoleType.ROLE_SME_RECOVERY.value());
			}
		}
	}

	// escapes the special characters of an LDAP search filter value (RFC 4515)
	private static String escapeFilterValue(String value) {
		// Example: "a*(b)" becomes "a\2a\28b\29", so these characters are matched literally
		// instead of acting as filter syntax.
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\0':
				sb.append("\\00");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Collects the full DNs (getNameInNamespace) of matching entries, searching the whole subtree
	 * under the context's base.
	 */
	private void findUserDNs(DirContext ctx, Hashtable<String, String> env,
			    String userName, List<String> results) throws Exception {
		
		NamingEnumeration<?> enm = null;
		SearchControls sc = null;
		String filter = null;

		try {
			String[] attrIDs = null;
			sc = new SearchControls();
			sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
			
			filter = "(&(objectclass=person)(cn=" + escapeFilterValue(userName) + "))";

			if (userName.indexOf("@") > 0) {
				filter = "(&(objectClass=user)(sAMAccountName=" + escapeFilterValue(userName.substring(0, userName.indexOf("@"))) + "))";
				sc.setReturningAttributes(attrIDs);
			}
			enm = ctx.search("", filter, sc);
			while (enm.hasMoreElements()) {
				SearchResult sr = (SearchResult) enm.nextElement();
				results.add(sr.getNameInNamespace());
			}
		} catch (Exception e) {
			_Logger.warn("Can not retrieve userDNs from search with filter = " + filter  +": " + e.getLocalizedMessage() );
			// retry with a sAMAccountName filter
			if (filter.indexOf("sAMAccountName") != -1) {
				//already tried various way that was "sAMAccountName", give up here
				throw e;
			}
			// After a failed cn search, the retry uses the whole name as sAMAccountName; a failed
			// sAMAccountName search is rethrown at once, so at most two searches run.
			filter = "(&(objectClass=user)(sAMAccountName=" + escapeFilterValue(userName) + "))";
			_Logger.warn("Retrying the search with filter: " + filter);
			try {
				enm = ctx.search("", filter, sc);
				while (enm.hasMoreElements()) {
					SearchResult sr = (SearchResult) enm.nextElement();
					results.add(sr.getNameInNamespace());
				}
			} catch (NamingException e1) {
				_Logger.warn("Can not retrieve userDNs from search with filter = " + filter  +": " + e.getLocalizedMessage() );
				
				throw e1;
			}
		}

	}

	/**
	 * Sets the properties before construction because the constructor reads them only once; the
	 * password given still goes through decryption in authenticate.
	 */
	public static void main(String[] strArgs) {
		try {

			System.setProperty("ldap.provider.host", "ds.corp.example");
			System.setProperty("ldap.provider.port", "636");
			System.setProperty("ldap.ssl.enable", "true");
			System.setProperty("ldap.baseDN", "dc=corp,dc=example");
			System.setProperty("ldap.filter", "$userid@corp.example");
			System.setProperty("ldap.role.attribute", "department");
			System.setProperty("ldap.role.admingroup", "dcnm");
			System.setProperty("ldap.fmgrp", "administrators:network-admin,sme-admin");
			System.setProperty("ldap.auth.nonrestricted", "true");

			LDAPAuthenticator ldap = new LDAPAuthenticator();

			FMUser fmuser = ldap.authenticate("USERNAME", "PASSWORD");
			if (fmuser != null)
				System.out.println("logged");
		} catch (Exception e) {
			System.out.println(e.getLocalizedMessage());
		}
	}
}
