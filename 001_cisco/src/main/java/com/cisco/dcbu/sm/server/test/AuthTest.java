/*
 * Checks a user's credentials against a RADIUS, LDAP or TACACS+ server, or against an MDS switch,
 * and captures the role information each server returns. A caller first fills the fields through
 * setRadiusInfo, setLdapInfo or setTacacsInfo plus setUserInfo, then calls the matching do method.
 * Failures come back as exceptions, and on success getAVPair and getRoles expose what the server
 * sent back. host, secret and method are shared across the protocols, so whichever setter ran last
 * decides where the next check goes. main runs one RADIUS PAP check with fixed values as a
 * command-line trial.
 */
package com.cisco.dcbu.sm.server.test;

import com.cisco.dcbu.lib.util.MDSProxy;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.LDAPAuthenticator;
import com.cisco.dcbu.sm.server.security.UMUtil;
import com.theorem.tacacs.AVPair;
import com.theorem.tacacs.AuthenticationPacket;
import com.theorem.tacacs.AuthorizationPacket;
import com.theorem.tacacs.TACACSClient;
import com.theorem.tacacs.TACACSSession;
import com.theorem.tacacs.util.Util;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;

import net.jradius.client.RadiusClient;
import net.jradius.client.auth.CHAPAuthenticator;
import net.jradius.client.auth.MSCHAPv1Authenticator;
import net.jradius.client.auth.MSCHAPv2Authenticator;
import net.jradius.client.auth.PAPAuthenticator;
import net.jradius.dictionary.Attr_NASPort;
import net.jradius.dictionary.Attr_UserName;
import net.jradius.dictionary.Attr_UserPassword;
import net.jradius.packet.AccessAccept;
import net.jradius.packet.AccessRequest;
import net.jradius.packet.RadiusPacket;
import net.jradius.packet.attribute.AttributeFactory;
import net.jradius.packet.attribute.AttributeList;
import net.jradius.packet.attribute.RadiusAttribute;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class AuthTest {
    public static Logger _Logger = LogManager.getLogger("fms.security");
    public static final String PAP = "PAP";
    public static final String methods[] = { "ASCII", "CHAP", "MSCHAP", "PAP" };
    static final String CHAP = "CHAP";
    static final String MSCHAP = "MSCHAP";
    static final String MSCHAPV1 = "MSCHAPV1";
    static final String MSCHAPV2 = "MSCHAPV2";
    static final String ASCII = "ASCII";
    static final String RADIUS = "Radius";
    static final String TACACS = "Tacacs";
    /**
     * Default socket time-out and retry count used by the shorter doRadiusAuthentication
     * overloads; the TACACS+ client uses its own fixed 5000 instead.
     */
    private static final int SOCK_TIME_OUT = 10000; // 10 seconds
    private static final int NUM_RETRIES = 1;

    private String host;
    private String secret;
    private String method;
    private String user;
    private String password;
    /**
     * ciscoAVPair and roles are outputs; they stay null until a check fills them and are never
     * cleared between checks.
     */
    private String ciscoAVPair;
    /**
     * Standard RADIUS authentication and accounting ports and the TACACS+ port, used until a
     * setter overrides them.
     */
    private int authPort = 1812;
    private int acctPort = 1813;
    private int tacPort = 49;

    /**
     * LDAP settings, filled only by setLdapInfo; port starts at the standard plain LDAP port.
     */
    private int port = 389;
    private boolean sslEnable = false;
    private String baseDN;
    private String filter;
    private String roleAttr;
    private String roleGrp;
    private String fmGrp;
    private List<String> roles;

    public void setRadiusInfo(String host, String secret, int authPort, int acctPort, String method) {
        setHost(host);
        setSecret(secret);
        setAuthPort(authPort);
        setAcctPort(acctPort);
        setMethod(method);
    }

    /**
     * Overwrites host as well, so it replaces any RADIUS or TACACS+ target set earlier.
     */
    public void setLdapInfo(String host, int port, boolean enable, String baseDN, String filter, String roleAttr,
            String roleGrp, String fmGrp) {
        this.host = host;
        this.port = port;
        this.sslEnable = enable;
        this.baseDN = baseDN;
        this.filter = filter;
        this.roleAttr = roleAttr;
        this.roleGrp = roleGrp;
        this.fmGrp = fmGrp;
    }

    public void setTacacsInfo(String host, String secret, int port, String method) {
        setHost(host);
        setSecret(secret);
        setTacPort(port);
        setMethod(method);
    }

    public void setUserInfo(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setAuthPort(int authPort) {
        this.authPort = authPort;
    }

    public void setAcctPort(int acctPort) {
        this.acctPort = acctPort;
    }

    public void setTacPort(int port) {
        this.tacPort = port;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void doRadiusAuthentication() throws Exception {
        doRadiusAuthentication(false, SOCK_TIME_OUT, NUM_RETRIES);
    }

    public void doRadiusAuthentication(boolean moreinfo) throws Exception {
        doRadiusAuthentication(moreinfo, SOCK_TIME_OUT, NUM_RETRIES);
    }

    /**
     * Shared by both shorter overloads; returns normally only on an AccessAccept and throws on
     * every other outcome.
     */
    public void doRadiusAuthentication(boolean moreinfo, int socktimeout, int retries) throws Exception {
        AttributeFactory
                .loadAttributeDictionary("net.jradius.dictionary.AttributeDictionaryImpl");
        InetAddress addr = InetAddress.getByName(host);
        RadiusClient rc = new RadiusClient(addr, secret, authPort, acctPort, socktimeout);
        AttributeList attributeList = new AttributeList();
        _Logger.log(Level.INFO, "AuthTest: doRadiusAuthentication, host=" + host + ", user=" + user
                + ", authPort=" + authPort + ", acctPort=" + acctPort);
        attributeList.add(new Attr_UserName(user));
        // The NAS-Port attribute carries the configured authentication port number.
        attributeList.add(new Attr_NASPort(authPort));
        AccessRequest request = new AccessRequest(rc, attributeList);
        request.addAttribute(new Attr_UserPassword(password));

        RadiusPacket reply = null;
        // Any exception from sending is logged and swallowed. That, or a method name that matches
        // no branch, leaves reply null and ends in the time-out exception below.
        try {
            // Picks the jradius authenticator that matches the method name case-insensitively;
            // each sends the same request with the given retry count.
            if (method.trim().equalsIgnoreCase(CHAP)) {
                _Logger.log(Level.INFO, "Radius Autentication Method is CHAP");
                reply = rc.authenticate(request, new CHAPAuthenticator(), retries);
            } else if (method.equalsIgnoreCase(PAP)) {
                _Logger.log(Level.INFO, "Radius Autentication Method is PAP");
                reply = rc.authenticate(request, new PAPAuthenticator(), retries);
            } else if (method.equalsIgnoreCase(MSCHAPV1)) {
                _Logger.log(Level.INFO, "Radius Autentication Method is MSCHAPV1");
                reply = rc.authenticate(request, new MSCHAPv1Authenticator(), retries);
            } else if (method.equalsIgnoreCase(MSCHAPV2)) {
                _Logger.log(Level.INFO, "Radius Autentication Method is MSCHAPV2");
                reply = rc.authenticate(request, new MSCHAPv2Authenticator(), retries);
            }
        } catch (Exception ex) {
            _Logger.log(Level.WARN, "Radius authentication (method " + method + ") exception: " + ex.getMessage());
        }

        if (reply == null) {
            _Logger.log(Level.INFO, "Radius Authentication Reply is null.");
            throw new Exception("Authentication failed due to time-out");
        } else if (reply instanceof AccessAccept) {
            _Logger.log(Level.INFO, "Radius Authentication Reply is AccessAccept: " + reply.toString());
            // Extra attributes are read only when moreinfo is set; otherwise ciscoAVPair keeps its
            // earlier value.
            if (moreinfo && reply != null && reply.getAttributes() != null) {
                List attributes = reply.getAttributes().getAttributeList();
                RadiusAttribute tempRa = null;

                // i and j advance together, so this walks the list once and keeps the trimmed
                // value of the first Cisco-AVPair found.
                for (int i = 0, j = 0; i < attributes.size(); i++, j++) {
                    tempRa = (RadiusAttribute) attributes.get(j);
                    if (tempRa.getType() == 26 /* vendor specific */
                            && tempRa.getAttributeName().equalsIgnoreCase("Cisco-AVPair") && tempRa.getValue() != null) {
                        String str = new String(tempRa.getValue().toString());
                        str = str.trim();
                        ciscoAVPair = str;
                        break;
                    }
                }
            }
        } else {
            // Every reply that is not an AccessAccept lands here and is reported as a rejection.
            _Logger.log(Level.INFO, "Radius Authentication Reply is AccessReject: " + reply.toString());
            throw new Exception("Username/Password/Secret rejected.");
        }
    }

    public void doLdapAthentication() throws Exception {
        // The settings are passed as JVM-wide system properties that remain set after the call.
        // System.setProperty throws NullPointerException on a null value, so setLdapInfo must
        // supply every field first.
        System.setProperty("ldap.provider.host", host);
        System.setProperty("ldap.provider.port", "" + port);
        System.setProperty("ldap.ssl.enable", "" + sslEnable);
        System.setProperty("ldap.baseDN", baseDN);
        System.setProperty("ldap.filter", filter);
        System.setProperty("ldap.role.attribute", roleAttr);
        System.setProperty("ldap.role.admingroup", roleGrp);
        System.setProperty("ldap.fmgrp", fmGrp);

        LDAPAuthenticator ldap = new LDAPAuthenticator();
        // The password goes to the authenticator DESede-encrypted; the returned user's roles
        // replace roles on every successful call.
        FMUser fmUser = ldap.authenticate(user, StringEncrypter.DESedeEncrypt(password));
        roles = fmUser.getRoles();

    }

    public void doTacacsAthentication() throws Exception {
        doTacacsAthentication(false);
    }

    /**
     * Returns normally only when the server reports status 1; the session uses the user name, and
     * the server's own address as its remote address.
     */
    public void doTacacsAthentication(boolean moreinfo) throws Exception {
        InetAddress address = InetAddress.getByName(host);
        // Diagnostic lines go to standard error in addition to the log.
        System.err.println("host: " + address.toString());
        System.err.println("ip address: " + address);
        _Logger.log(Level.INFO, "AuthTest: doTacacsAthentication, User=" + user + ", host=" + address.toString());

        TACACSClient client = new TACACSClient(address, tacPort, secret, 5000);
        TACACSSession session = client.createSession(null);
        session.setName(user);
        session.setRemoteAddress(address.toString());

        int status = -1;
        AuthenticationPacket authPacket;
        // Every branch sets the login service and an authentication type code matching its method
        // name before sending the first packet.
        int service = 1; // SVC_LOGIN
        if (method.trim().equalsIgnoreCase(ASCII)) {
            session.setAuthenType(1);
            session.setService(service);
            authPacket = (AuthenticationPacket) client.authentication(1, session, null);
            status = authPacket.getStatus();
            // For ASCII the password is sent only in a continue packet, as bytes in the platform
            // default charset.
            if (status == 5) // server asks for the password
            {
                authPacket = (AuthenticationPacket) client.authenticationContinue(1,
                        session, 0, password.getBytes(), null);
                status = authPacket.getStatus();
            }
        } else if (method.trim().equalsIgnoreCase(CHAP)) {
            session.setAuthenType(3);
            session.setService(service);
            byte data[] = AuthenticationPacket.createChap(password);
            authPacket = (AuthenticationPacket) client.authentication(1, session, data);
            status = authPacket.getStatus();
        } else if (method.trim().equalsIgnoreCase(PAP)) {
            session.setAuthenType(2);
            session.setService(service);
            authPacket = (AuthenticationPacket) client.authentication(1, session, Util.toASCII(password));
            status = authPacket.getStatus();
        } else if (method.trim().equalsIgnoreCase(MSCHAP)) {
            session.setAuthenType(5);
            session.setService(service);
            AuthenticationPacket ap = new AuthenticationPacket();
            byte data[] = ap.createMSCHAP(Util.toASCII(password));
            authPacket = (AuthenticationPacket) client.authentication(1, session, data);
            status = authPacket.getStatus();
        } else {
            // An unrecognised method throws before any authentication packet is sent.
            throw new Exception("Invalid authentication method");
        }

        // A status of 1 is the only result treated as success; any other status, including the
        // initial -1, ends in the exception below.
        if (status == 1) {
            if (moreinfo) {
                service = 1; // SVC_LOGIN
                session.setService(service);
                // setAttr replaces the session's request attributes before the authorization
                // request that fetches roles.
                setAttr(client, session);
                AuthorizationPacket authaPacket = (AuthorizationPacket) client.authorization(1, session);
                authaPacket.getResponseAttributes();
                com.theorem.tacacs.AttributeList list = authaPacket.getResponseAttributes();
                Iterator it = list.iterator();
                AVPair tmp = null;
                while (it.hasNext()) {
                    tmp = (AVPair) it.next();
                    // Stops at the first response attribute whose name starts with cisco-av-pair,
                    // keeps its text and derives roles from it through UMUtil; if none matches,
                    // both fields keep their earlier values.
                    if (tmp.getName().trim().startsWith("cisco-av-pair")) {
                        ciscoAVPair = tmp.toString();
                        roles = UMUtil.getRoleNameFromCiscoAVPair(ciscoAVPair);
                        break;
                    }
                }
            }
        } else {
            System.err.println("TACACS+ authentication (method " + method + ") failed-status: " + status);
        }

        if (status != 1) {
            throw new Exception("Authentication failed.");
        }
    }

    /**
     * Throws unless the host is a reachable MDS that accepts the given credentials.
     * 
     * @param host
     * @param userName
     * @param authPassword
     * @throws Exception
     */
    public void verifyMDS(String host, String userName, String authPassword) throws Exception {
        // Only status 2 returns normally; 0, 1 and 3 raise the exceptions shown, and any other
        // value raises the catch-all.
        switch (MDSProxy.verifyMDS(host, userName, authPassword)) {
        case 0:
            throw new Exception("Unable to connect. Please make sure telnet/ssh is enabled.");
        case 1:
            throw new Exception("Authentication failed.");
        case 2:
            break;
        case 3:
            throw new Exception("Host is not an MDS.");
        default:
            throw new Exception("Unknown status received.");
        }
    }

    /**
     * Null until a RADIUS or TACACS+ check with moreinfo has found a Cisco AV pair.
     */
    public String getAVPair() {
        return ciscoAVPair;
    }

    /**
     * Set by a successful LDAP check, or by a TACACS+ check with moreinfo that found a
     * cisco-av-pair.
     */
    public List<String> getRoles() {
        return roles;
    }

    /**
     * Asks for shell service over ip with an empty cmd. The two pairs using * as separator request
     * cisco-av-pair and shell:roles as optional attributes, following the TACACS+ convention where
     * = marks mandatory ones.
     */
    private void setAttr(TACACSClient tc, TACACSSession session) throws Exception {
        com.theorem.tacacs.AttributeList autha = new com.theorem.tacacs.AttributeList();
        autha.add("service=shell");
        autha.add("protocol=ip");
        autha.add(new AVPair("cmd", "=", ""));
        autha.add(new AVPair("cisco-av-pair", "*", " "));
        autha.add(new AVPair("shell:roles", "*", " "));
        session.setRequestAttributes(autha);
        tc.reset();
    }

    /**
     * Runs a single RADIUS PAP check with moreinfo and prints the AV pair; System.exit(0) ends the
     * JVM whether the check passed or failed.
     */
    public static void main(String[] args) {
        AuthTest aaa = new AuthTest();
        try {
            aaa.setRadiusInfo("172.28.125.180", "<shared-secret>", 1812, 1813, "PAP");
            aaa.setUserInfo("testuser", "<password>");
            aaa.doRadiusAuthentication(true);
            System.out.println(aaa.getAVPair());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.out.println("=========================================");
        System.exit(0);
    }
}
