/*
 * Authenticates one user against a RADIUS or TACACS+ server and can also capture an attribute
 * string from the server's answer. Callers first fill the shared fields with setRadiusInfo or
 * setTacacsInfo plus setUserInfo, then call a doRadiusAuthentication or doTacacsAthentication
 * overload. Each of these tries several methods in turn, stops at the first accepted one, and
 * throws an Exception when the final outcome is not a pass. The captured string is stored in
 * ciscoAVPair only by a successful call with moreinfo true, and getAVPair reads it back. verifyMDS
 * stands apart and turns MDSProxy status codes into exceptions.
 */
package com.cisco.dcbu.install.model;

import com.cisco.dcbu.lib.util.MDSProxy;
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

public class AAA {
    final static String CHAP = "CHAP";
    final static String MSCHAP = "MSCHAP";
    final static String MSCHAPV1 = "MSCHAPV1";
    final static String MSCHAPV2 = "MSCHAPV2";
    final static String ASCII = "ASCII";
    final static String RADIUS = "Radius";
    final static String TACACS = "Tacacs";
    public final static String PAP = "PAP";
    /**
     * The two authentication routines below keep their own local method orders and do not read
     * this public list.
     */
    public final static String[] methods = { ASCII, CHAP, MSCHAP, PAP };

    /**
     * These are the socket timeout and retry count that the two shorter doRadiusAuthentication
     * overloads pass on.
     */
    private final static int SOCK_TIME_OUT = 10000;
    private final static int NUM_RETRIES = 1;

    private String host;
    private String secret;
    /**
     * The defaults are the registered ports: 1812 for RADIUS authentication, 1813 for RADIUS
     * accounting and 49 for TACACS+. The setters and set*Info methods overwrite them.
     */
    private int authPort = 1812;
    private int acctPort = 1813;
    private int tacPort = 49;
    private String user;
    private String password;
    private String method;

    /**
     * Nothing ever clears this value, so a later run that fails or skips capture leaves the
     * earlier string in place.
     */
    private String ciscoAVPair;

    /**
     * The method value is stored, but the RADIUS loop tries its own fixed order whatever it holds.
     */
    public void setRadiusInfo(String host, String secret, int authPort,
                int acctPort, String method) {
        setHost(host);
        setSecret(secret);
        setAuthPort(authPort);
        setAcctPort(acctPort);
        setMethod(method);
    }

    /**
     * This shares host, secret and method with setRadiusInfo, so after calling both the last
     * call's values win. Only tacPort is specific to TACACS+.
     */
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
     * Sends an Access-Request with the user name and a NAS-Port attribute to the configured
     * server. It tries CHAP, PAP, MSCHAPv1 and MSCHAPv2 in that order, and the first Access-Accept
     * ends the loop. The retries value goes to every authenticate call.
     */
    public void doRadiusAuthentication(boolean moreinfo, int socktimeout, int retries)
                    throws Exception {
        // Registers the dictionary class with AttributeFactory on every call, before any attribute
        // object is built.
        AttributeFactory.loadAttributeDictionary("net.jradius.dictionary.AttributeDictionaryImpl");
        InetAddress addr = InetAddress.getByName(host);

        RadiusClient rc = new RadiusClient(addr, secret, authPort, acctPort, socktimeout);

        AttributeList attributeList = new AttributeList();
        attributeList.add(new Attr_UserName(user));
        // The NAS-Port attribute carries the authPort value, for example 1812, not a device port.
        attributeList.add(new Attr_NASPort(authPort));

        // This is not reset inside the loop. If a later method throws, reply still holds the
        // earlier method's answer, and the checks after the loop judge that answer.
        RadiusPacket reply = null;
        //try each method in sequence
        String[] methods = {CHAP, PAP, MSCHAPV1, MSCHAPV2};
        int i = 0;
        for (i = 0; i < methods.length; i++) {
            // a new request for each method, as an authenticator replaces the password attribute
            AccessRequest request = new AccessRequest(rc, attributeList);
            request.addAttribute(new Attr_UserPassword(password));
            try {
                if (methods[i].equals(CHAP)) {
                    reply = rc.authenticate(request,
                            new CHAPAuthenticator(), retries);
                } else if (methods[i].equals(PAP)) {
                    reply = rc.authenticate(request,
                            new PAPAuthenticator(), retries);
                } else if (methods[i].equals(MSCHAPV1)) {
                    reply = rc.authenticate(request,
                            new MSCHAPv1Authenticator(), retries);
                } else if (methods[i].equals(MSCHAPV2)) {
                    reply = rc.authenticate(request,
                            new MSCHAPv2Authenticator(), retries);
                }
            } catch (Exception ex) {
                //continue to the next method
                System.err.println("Radius authentication (method " + methods[i] + ") exception: "
                        + ex.getMessage());
            }
            // A missing or non-Accept reply, such as an Access-Reject, moves on to the next
            // method.
            if (reply == null || !(reply instanceof AccessAccept)) {
                System.err.println("Radius authentication (method " + methods[i] + ") failed-status: "
                        + reply);
                continue;
            } else {
                break;
            }

        }

        // No reply from any method gives the time-out message. An Access-Accept returns normally.
        // Anything else, such as the last stored reject, counts as rejected credentials.
        if (reply == null) {
            throw new Exception("Authentication failed due to time-out");
        } else if (reply instanceof AccessAccept) {
            // The reply is scanned only when moreinfo is set and the attribute list is non-null.
            // Otherwise ciscoAVPair keeps whatever it held before.
            if (moreinfo && reply != null && reply.getAttributes() != null) {
                List<?> attributes = reply.getAttributes().getAttributeList();
                RadiusAttribute tempRa = null;
                int j = 0;
                // look for the first vendor-specific attribute (type 26)
                for (j = 0; j < attributes.size(); j++) {
                    tempRa = (RadiusAttribute) attributes.get(j);
                    if (tempRa.getType() == 26 && tempRa.getValue() != null) {
                        // The vendor-specific value is stored in its toString form, trimmed,
                        // without parsing the vendor id or sub-attributes.
                        String str = (new String(tempRa.getValue().toString())).trim();
                        ciscoAVPair = str;
                        break;
                    }
                }
            }
        } else {
            throw new Exception("Username/Password/Secret rejected.");
        }

    }

    public void doTacacsAthentication() throws Exception {
        doTacacsAthentication(false);
    }

    /**
     * Opens one TACACS+ session with service 1 (login) and tries ASCII, CHAP, PAP and ARAP in that
     * order, using authen types 1, 3, 2 and 4 from the TACACS+ numbering. The first status 1
     * (pass) ends the loop. With moreinfo set, an authorization request then runs on the same
     * session to fetch the av-pair.
     */
    public void doTacacsAthentication(boolean moreinfo) throws Exception {
        InetAddress address = InetAddress.getByName(host);
        System.err.println("host: "+address.toString());
        System.err.println("ip address: "+address);
        // The timeout (5 * 1000) is fixed here and is not taken from the fields.
        TACACSClient client = new TACACSClient(address, tacPort,
                secret, 5 * 1000);

        // The same session object serves every method attempt and the later authorization.
        TACACSSession session = client.createSession(null);

        session.setName(user);
        session.setRemoteAddress(address.toString());
        AuthenticationPacket reply = null;
        int i = 0;
        // methods tried in sequence: ASCII, CHAP, PAP, ARAP
        char[] m = {'A', 'C', 'P', 'R'};
        // Starts at -1, which is not the pass code. After the loop, the last method's status alone
        // decides success.
        int status = -1;
        int service = 1; // login service

        loop:
        for (i = 0; i < m.length; i++){
            switch(m[i]){
                case 'A': //ASCII
                    session.setAuthenType(1);
                    session.setService(service);
                    reply = (AuthenticationPacket) client.authentication(1, session, null);
                    status = reply.getStatus();
                    // server asks for the password
                    if( status==5){
                        reply = (AuthenticationPacket) client.authenticationContinue(1, session, (byte) 0,
                            password.getBytes(), null);
                        status = reply.getStatus();
                    }
                    break;
                case 'P': //PAP
                    session.setAuthenType(2);
                    session.setService(service);
                    reply = (AuthenticationPacket) client.authentication(1, session,
                            Util.toASCII(password));
                    status = reply.getStatus();
                    break;
                case 'C': //CHAP
                    session.setAuthenType(3);
                    session.setService(service);
                    // The library builds the CHAP response data from the password.
                    byte[] chap = AuthenticationPacket.createChap(password);
                    reply = (AuthenticationPacket) client.authentication(1, session, chap);
                    status = reply.getStatus();
                    break;
                case 'M': //MSCHAP
                    session.setAuthenType(5);
                    session.setService(service);
                    AuthenticationPacket ap = new AuthenticationPacket();
                    byte[] mschap = ap.createMSCHAP(Util.toASCII(password));
                    reply = (AuthenticationPacket) client.authentication(1, session, mschap);
                    status = reply.getStatus();
                    break;
                case 'R': //ARAP
                    session.setAuthenType(4);
                    session.setService(service);
                    AuthenticationPacket rap = new AuthenticationPacket();
                    byte[] arap = rap.createARAP(Util.toASCII(password));
                    reply = (AuthenticationPacket) client.authentication(1, session, arap);
                    status = reply.getStatus();
                    break;
                default:
                    throw new Exception("Invalid authentication method");
            }

            // status 1: authentication passed
            if (status != 1) {
                System.err.println("TACACS+ authentication (method " + m[i] + ") failed-status: "
                        + status);
                reply = null;
                continue;
            } else{

                //authorization to get avpair
                if (moreinfo){
                    // Authorization reuses the authenticated session. setAttr replaces the request
                    // attributes and resets the client before the call.
                    session.setService(1);
                    setAttr(client, session);
                    AuthorizationPacket auth = (AuthorizationPacket) client.authorization(1, session);
                    auth.getResponseAttributes();
                    com.theorem.tacacs.AttributeList list = auth.getResponseAttributes();
                    Iterator it = list.iterator();
                    AVPair tmp = null;
                    while(it.hasNext()){
                        tmp = (AVPair)it.next();
                        // Names are trimmed before the prefix test, and only the first matching
                        // pair is kept, in its AVPair.toString form. Without a match, the break
                        // below also leaves the loop with status 1.
                        if( tmp.getName().trim().startsWith("cisco-av-pair")){
                            ciscoAVPair = tmp.toString();
                            break loop;
                        }
                    }

                }
                break;
            }


        }
        // When all four methods fail, status is the code of ARAP, the last method tried.
        if (status != 1) {
            throw new Exception("Authentication failed.");
        }
    }

    public void verifyMDS(String host, String userName, String authPassword) throws Exception {

        // MDSProxy returns 2 on success. 0 means it could not connect, 1 means the login failed,
        // and 3 means the host is not the expected device. Any other code is unknown, and every
        // code except 2 becomes an Exception with a user-facing message.
        int statusCode = MDSProxy.verifyMDS(host, userName, authPassword);
        switch (statusCode) {
        case 0:
            throw new Exception("Unable to connect. Please make sure telnet/ssh is enabled.");
        case 1:
            throw new Exception("Authentication failed.");
        case 2:
            // success
            break;
        case 3:
            throw new Exception("Host is not an MDS.");
        default:
            throw new Exception("Unknown status received.");
        }
    }
    public String getAVPair() {
        return ciscoAVPair;
    }
    /**
     * Requests shell service over IP with an empty cmd. The av-pair and shell:roles are requested
     * with the optional separator (*) and a blank value, so the server may fill them in its
     * answer. The client is then reset before the authorization exchange.
     */
    private void setAttr(TACACSClient tc, TACACSSession session) throws Exception{
        com.theorem.tacacs.AttributeList  autha = new com.theorem.tacacs.AttributeList();
        autha.add("service=shell");
        autha.add("protocol=ip");
        autha.add(new AVPair("cmd", "=", ""));
        autha.add(new AVPair("cisco-av-pair", "*", " "));
        autha.add(new AVPair("shell:roles", "*", " "));
        session.setRequestAttributes(autha);
        tc.reset();
    }
    /**
     * Runs one RADIUS login with attribute capture and prints the captured string. It exits with
     * status 0 whether or not authentication succeeded.
     */
    public static void main(String[] args){


        AAA aaa = new AAA();

        aaa.setRadiusInfo("172.28.125.180", "<radius-secret>",
                1812, 1813, PAP);

        aaa.setUserInfo("qa-admin", "<password>");
        try {
            aaa.doRadiusAuthentication(true);
            System.out.println(aaa.getAVPair());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.out.println("=========================================");
        System.exit(0);
    }
}
