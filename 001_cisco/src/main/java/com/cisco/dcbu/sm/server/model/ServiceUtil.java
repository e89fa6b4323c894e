package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.proxy.ProxyTransportOptions;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TransportOptionsIf;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import org.apache.log4j.Logger;

/**
 * Contains methods for initializing an SnmpSession and SnmpPeer
 */
public class ServiceUtil {
	/**
	 * All logging in this class goes to the shared "fms" logger category.
	 */
	public final static org.apache.log4j.Logger _Logger = org.apache.log4j.Logger.getLogger("fms");

	static final String PROP_SNMP_LOCALPORT = "snmp.localport";
	
	static final String PROP_SNMP_TIMEOUT = "snmp.timeout";
	static final String PROP_SNMP_RETRIES = "snmp.retries";
	static final int Default_Snmp_LocalPort = 9198;
	
	//private constructor to prevent instantiation & inheritance
    private ServiceUtil() { }

    /**
     * Initializes an SnmpSession to either UDP or TCP based on whether TCP is preferred and configuration parameters.
     * @param forceUdp
     *        true if UDP is to be used regardless of what is preferred, false otherwise
     * @return An initialized SnmpSession
     * @throws IOException
     *         If there is an error getting an instance or opening the SnmpSession
     */
	public static SnmpSession initServiceSnmp(boolean forceUdp) throws IOException{
		SnmpSession snmpSession = null;
		// Only the preference picks the kind of instance fetched here. forceUdp only changes which
		// transport is opened below.
		if(SnmpSession._PreferTcp)
			snmpSession = SnmpSession.getInstance("tcp");
		else
			snmpSession = SnmpSession.getInstance("udp");
		
		TransportOptionsIf opt = null;
		InetAddress localaddr = null;
		// This is null when snmp.localport is unset or not a parseable integer, and 161 is then
		// used as the local port.
		Integer localport = Integer.getInteger(PROP_SNMP_LOCALPORT);
		{
			String value = System.getProperty("snmp.proxy");
			if(value != null && value.length() != 0) {
				InetAddress proxyAddr = null;
				int proxyPort = Default_Snmp_LocalPort;
				
				String proxyHost = null;
				int del = value.indexOf(':');
				try {
					if(del != -1) {
						proxyHost = value.substring(0, del);
						proxyPort = Integer.parseInt(value.substring(del + 1).trim());
						// Ports outside 1..65535 are raised as NumberFormatException so they share
						// the invalid-port warning. opt stays null, so no proxy is used.
						if(proxyPort <= 0 || proxyPort > 65535) throw new NumberFormatException(String.valueOf(proxyPort));
						proxyAddr = InetAddress.getByName(value.substring(0, del));
					}
					else {
						proxyHost = value;
						proxyAddr = InetAddress.getByName(value.substring(0));
					}
					
					// A proxy that resolves to this host is ignored. opt stays null and the
					// session opens directly.
					if(proxyAddr != null && !NetUtil.isLocalHost(proxyAddr.getHostAddress()))
						opt = new ProxyTransportOptions(proxyAddr, proxyPort);
				}
				catch(java.net.UnknownHostException uhe) {
					// A name that does not resolve may still be a local interface name. The
					// warning is logged only when no interface has that name, and in both cases no
					// proxy is used.
					boolean localNic = false;
					
					Enumeration nifs = null;
					try {
						// If the interfaces cannot be listed, nifs stays null and the warning is
						// always logged.
						nifs = java.net.NetworkInterface.getNetworkInterfaces();
					}
					catch(SocketException ex) {
					}
					
					if(nifs != null) {
						while(nifs.hasMoreElements()) {
							java.net.NetworkInterface ni = (java.net.NetworkInterface)nifs.nextElement();
							if(ni.getName().equals(proxyHost)) {
								localNic = true;
								break;
							}
						}
					}
					
					if(!localNic)
						_Logger.warn("Invalid proxy server address: " + proxyHost + ". Use local IP address as proxy server address");
				}
				catch(NumberFormatException nfe) {
					_Logger.warn("Invalid proxy server port: " + nfe.getMessage());
				}
			}
		}
		
		// The proxy transport is opened only when a non-local proxy resolved and had a valid port.
		if(opt != null) {
			snmpSession.open("proxy", opt);
		}
		else {
			// forceUdp overrides a TCP preference.
			if(forceUdp || !SnmpSession._PreferTcp)
				snmpSession.open("udp", new UdpTransportOptions(null, localport == null ? 161 : localport.intValue()));
			else{
				// The remote port is fixed at 161. The local port comes from snmp.localport, or is
				// 161.
				snmpSession.open("tcp", new TcpTransportOptions(null, 161, localport == null ? 161 : localport.intValue()));
			}
		}
		if(_Logger.isInfoEnabled()) _Logger.info("ServiceUtil -- SnmpSession initialized on " + snmpSession.getLocalHostAddress() + ":" + snmpSession.getLocalPort() +
				", remote port=" + snmpSession.getRemotePort() + ", transport=" +snmpSession.getTransportProvider());
		
		// Timeout and retries are class-wide on SnmpPeer, so they affect every peer, not only this
		// session. Each is applied only when its property parses as an integer.
		Integer timeout = Integer.getInteger(PROP_SNMP_TIMEOUT);
		if(null != timeout)
			SnmpPeer.setClassTimeout(timeout.intValue());
		
		Integer retries = Integer.getInteger(PROP_SNMP_RETRIES);
		if(null != retries)
			SnmpPeer.setClassRetries(retries.intValue());
		
		return snmpSession;
	}

	/**
     * Creates an SnmpPeer based using the given InetAddress and SnmpUserOpt.  
     * @param ip
     *        the IP address of the host to create the peer for
     * @param opt
     *        the SnmpUserOpt containing the community strings, credentials or username and passwords 
     * @param snmpSession
     *        an initialized SnmpSession
     * @param usePrefer
     *        true if the 'preferred' community string is to b used, false otherwise
     * @return An initialized SnmpPeer
     * @throws SnmpException
     *         If there is an error creating the SnmpPeer 
     */
	public static SnmpPeer createSnmpPeer(InetAddress ip, SnmpUserOpt opt, SnmpSession snmpSession, boolean usePrefer) throws SnmpException {
		if (ip == null || opt == null || snmpSession== null) throw new IllegalArgumentException("Invalid ip, user or session:" + ip + "," + opt+ "," + snmpSession);
		if (ip.isLinkLocalAddress() || ip.isMulticastAddress()) throw new IllegalArgumentException("IP address cannot be local or multicast");
		
		SnmpPeer peer = null;
		// This is false when snmp.v3only is absent or is anything other than "true", ignoring
		// case.
		Boolean v3Only = Boolean.parseBoolean(System.getProperty("snmp.v3only"));
		
		if(opt.isV3()){
			try{
				peer = new SnmpPeer(ip, snmpSession,
						opt.getUsername(),
						opt.getPassword(),			
						opt.getAuthProtocol(),
						opt.getPrivPassword(),
						opt.getPrivProtocol(),
						usePrefer);
				peer.setVersion(3);
			} catch (SnmpException e){
				// If building the v3 peer fails and v3only is off, this falls back to a version-2
				// peer. It uses snmp.defaultCommunity, or "public" when that is blank, and a
				// separate "udp" session instance rather than snmpSession. If v3only is on, the
				// exception is swallowed and null is returned.
				if(!v3Only){
					String community = System.getProperty("snmp.defaultCommunity");
					if (community == null || community.trim().equals("")) {
						community = "public";
					}
					peer = new SnmpPeer (ip, community, community, SnmpSession.getInstance("udp"));          
					peer.setVersion(2);
				}
			}
		}
		else{
			if(v3Only) throw new SnmpException("Does not support SNMPv2/1 when snmp.v3only=true");
			peer = new SnmpPeer(ip, opt.getCommunity(), opt.getCommunity(), snmpSession, usePrefer);
			// Community-based peers built from an SnmpUserOpt are marked version 1.
			peer.setVersion(1);
		}
		
		return peer;
	}

	/**
     * Creates an SnmpPeer based using the given InetAddress and SnmpUser.  
     * @param ip
     *        the IP address of the host to create the peer for
     * @param user
     *        the SnmpUser containing the community strings, credentials or username and passwords 
     * @param snmpSession
     *        an initialized SnmpSession
     * @param usePrefer
     *        true if the 'preferred' community string is to b used, false otherwise
     * @return An initialized SnmpPeer
     * @throws SnmpException
     *         If there is an error creating the SnmpPeer 
     */
	public static SnmpPeer createSnmpPeer(InetAddress ip, SnmpUser user, SnmpSession snmpSession, boolean usePrefer) throws SnmpException {
		// The usePrefer argument is overwritten, so this overload always uses the preferred
		// setting.
		usePrefer = true;
		if (ip == null || user == null || snmpSession== null) throw new IllegalArgumentException("Invalid ip, user or session:" + ip + "," + user+ "," + snmpSession);
		if (ip.isLinkLocalAddress() || ip.isMulticastAddress()) throw new IllegalArgumentException("IP address cannot be local or multicast");
		
		SnmpPeer peer = null;
		Boolean v3Only = Boolean.parseBoolean(System.getProperty("snmp.v3only"));
		
		if(3 == user.getSecurityModel()){
			// A security model of 3 is taken to mean the user is a UsmUser. Any other class would
			// fail this cast.
			UsmUser usmuser = (UsmUser)user;
			peer = new SnmpPeer(ip, snmpSession,
					usmuser.getUserName(),
					usmuser.getAuthPassword(),			
					usmuser.getAuthProtocol(),
					usmuser.getPrivacyPassword(),
					usmuser.getPrivacyProtocol(),
					usePrefer);
			peer.setVersion(3);
		}
		else{
			if(v3Only) throw new SnmpException("Does not support SNMPv2/1 when snmp.v3only=true");
			peer = new SnmpPeer(ip);
			if(user instanceof CommunityUser){
				user.initPeer(peer, snmpSession, usePrefer);
			}
			else{
				String rc = null;
				String wc = null;
				// A community stored for this address takes precedence over the user's own
				// community.
				SnmpCommunity sc = SnmpCommunity.getCommunity(ip);
				if(sc != null){//use SnmpCommunity first, 
					rc = sc.getRead();
					wc = sc.getWrite();
				}
				else{//a user that is not community-based provides no community
					throw new SnmpException("noCommunity");
				}
				
				// This marker read community means SNMP must not be attempted. The exception is
				// raised before any credentials are set.
				if("$IGNORE_COMMUNITY$".equals(rc))
					throw new SnmpException("noCommunity");
				
				peer.setCredentials(snmpSession, rc, wc, usePrefer);
			}
		}

		return peer;
	}
	
	/**
     * This method re-assigns the SnmpPeer credentials based on the the given SnmpUser  
     */
	public static void setPeerCredential(SnmpPeer snmpPeer, SnmpUser snmpUser, SnmpSession snmpSession, boolean usePrefer) throws SnmpException {
		if (snmpPeer == null || snmpUser == null || snmpSession== null) throw new IllegalArgumentException("Invalid snmpPeer, snmpUser or snmpSession:" + snmpPeer + "," + snmpUser+ "," + snmpSession);
		
		// These are the same rules as createSnmpPeer, applied to an existing peer. There is no
		// link-local or multicast check, and usePrefer is honored as passed.
		Boolean v3Only = Boolean.parseBoolean(System.getProperty("snmp.v3only"));
		
		if(3 == snmpUser.getSecurityModel()){
			UsmUser usmuser = (UsmUser)snmpUser;
			snmpPeer.setCredentials(snmpSession,
					usmuser.getUserName(),
					usmuser.getAuthPassword(),			
					usmuser.getAuthProtocol(),
					usmuser.getPrivacyPassword(),
					usmuser.getPrivacyProtocol(),
					usePrefer);
		}
		else{
			if(v3Only) throw new SnmpException("Does not support SNMPv2/1 when snmp.v3only=true");
			if(snmpUser instanceof CommunityUser){
				snmpUser.initPeer(snmpPeer, snmpSession, usePrefer);
			}
			else{
				String rc = null;
				String wc = null;
				// The stored community is looked up by the peer's own address.
				SnmpCommunity sc= SnmpCommunity.getCommunity(snmpPeer.getAddress());
				if(sc != null){//use SnmpCommunity first, 
					rc = sc.getRead();
					wc = sc.getWrite();
				}
				else{//a user that is not community-based provides no community
					throw new SnmpException("noCommunity");
				}
				
				if("$IGNORE_COMMUNITY$".equals(rc))
					throw new SnmpException("noCommunity");
				
				snmpPeer.setCredentials(snmpSession, rc, wc, usePrefer);
			}
		}

	}
}
