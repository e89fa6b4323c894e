/*
 * Authenticates one user against a RADIUS or TACACS+ server, or checks credentials against an MDS
 * host through MDSProxy, and on request captures a cisco-av-pair string from the reply. Callers
 * first load server details with setRadiusInfo or setTacacsInfo and credentials with setUserInfo,
 * then call a do...Authentication method, which returns normally only on success and throws
 * otherwise. Each authentication method tries a fixed sequence of mechanisms in order and stops at
 * the first that passes. The captured pair is kept in a field that getAVPair reads afterwards.
 */
package com.cisco.dcbu.install.model;

import com.cisco.dcbu.lib.util.MDSProxy;
import com.theorem.tacacs.AVPair;
import com.theorem.tacacs.AttributeList;
import com.theorem.tacacs.AuthenticationPacket;
import com.theorem.tacacs.AuthorizationPacket;
import com.theorem.tacacs.TACACSClient;
import com.theorem.tacacs.TACACSSession;
import com.theorem.tacacs.util.Util;

import java.net.InetAddress;
import java.util.Iterator;

import net.sourceforge.jradiusclient.RadiusAttribute;
import net.sourceforge.jradiusclient.RadiusClient;
import net.sourceforge.jradiusclient.RadiusPacket;
import net.sourceforge.jradiusclient.util.ChapUtil;

public class AAA {
    public static final String[] methods = { "ASCII", "CHAP", "MSCHAP", "PAP" };
    static final String CHAP = "CHAP";
    static final String MSCHAP = "MSCHAP";
    static final String ASCII = "ASCII";
    static final String RADIUS = "Radius";
    static final String TACACS = "Tacacs";
    public static final String PAP = "PAP";

    // common attributes
    private String method;
    private String host;
    private String secret;
    private String user;
    private String password;
    /**
     * Stays null until a successful call with moreinfo finds a matching attribute, and is never
     * cleared, so a later call that finds nothing leaves the earlier value in place.
     */
    private String ciscoAVPair;

    // radius only
    private int authPort = 1812;
    private int acctPort = 1813;

    // tacacs only
    private int tacPort = 49;
    /**
     * Passed as the RadiusClient socket timeout by the shorter doRadiusAuthentication overloads;
     * the TACACS+ path uses its own value of 5000 instead.
     */
    private static final int SOCK_TIME_OUT = 10000;
    private static final int NUM_RETRIES = 1;

    public AAA() {
    }

    /**
     * host and secret are shared with the TACACS+ settings, so one instance holds a single server
     * configuration at a time and the last setter call wins.
     */
    public void setRadiusInfo(String host, String secret, int authPort, int acctPort,
            String method) {
        setHost(host);
        setSecret(secret);
        setAuthPort(authPort);
        setAcctPort(acctPort);
        setMethod(method);
    }

    public void setTacacsInfo(String host, String secret, int port, String method) {
        setHost(host);
        setSecret(secret);
        setTacPort(port);
        setMethod(method);
    }

    /**
     * Must be called before either authentication method, since both call methods on user and
     * password and would throw NullPointerException if they were null.
     */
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
        doRadiusAuthentication(false, AAA.SOCK_TIME_OUT, NUM_RETRIES);
    }

    public void doRadiusAuthentication(boolean moreinfo) throws Exception {
        doRadiusAuthentication(moreinfo, AAA.SOCK_TIME_OUT, NUM_RETRIES);
    }

    /**
     * Sends a CHAP Access-Request first and, if that is not accepted, a PAP one, then maps the
     * final RADIUS packet type to a return or an exception.
     */
    public void doRadiusAuthentication(boolean moreinfo, int socktimeout, int retries) throws Exception {
        final RadiusClient client = new RadiusClient(host, authPort, acctPort, secret, socktimeout);
        final ChapUtil chapUtil = new ChapUtil();
        // 1 = Access-Request
        RadiusPacket accessRequest = new RadiusPacket(1);
        // 1 = User-Name
        RadiusAttribute userNameAttribute = new RadiusAttribute(1, user.getBytes());
        accessRequest.setAttribute(userNameAttribute);

        RadiusPacket response = null;
        // 3 = Access-Reject
        int responseType = 3;

        // This local array shadows the public field and fixes the order: CHAP, then PAP.
        String[] methods = { "CHAP", "PAP" };
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].equals(CHAP)) {
                final byte[] challenge = chapUtil.getNextChapChallenge(16);
                // CHAP-Password is one identifier byte followed by the 16-byte hash, hence 17
                // bytes.
                final byte[] cPassword = new byte[17];
                cPassword[0] = chapUtil.getNextChapIdentifier();
                final byte[] encrypted = ChapUtil.chapEncrypt(cPassword[0], password.getBytes(),
                        challenge);
                // The hash goes after the identifier at offset 1, filling bytes 1 to 16.
                System.arraycopy(encrypted, 0, cPassword, 1, 16);
                // 3 = CHAP-Password
                accessRequest.setAttribute(new RadiusAttribute(3,
                        cPassword));
                // 60 = CHAP-Challenge
                accessRequest.setAttribute(new RadiusAttribute(60,
                        challenge));
            } else if (methods[i].equals(PAP)) {
                // start a new Access-Request so no CHAP attributes are carried over
                accessRequest = new RadiusPacket(1);
                accessRequest.setAttribute(userNameAttribute);
                // 2 = User-Password
                accessRequest.setAttribute(new RadiusAttribute(2,
                        password.getBytes()));
            } else {
                throw new RuntimeException("invalid method");
            }

            // Exceptions are only logged so the next method still runs; responseType then keeps
            // its value from the previous attempt, or 3 if none replied.
            try {
                response = client.authenticate(accessRequest, retries);
                responseType = response.getPacketType();
            } catch (Exception e) {
                System.err.println("Radius authentication (method " + methods[i] + ") exception: "
                        + e.getMessage());
            }

            // Packet type 2 is Access-Accept; anything else falls through to the next method.
            if (responseType == 2) {
                break;
            } else {
                System.err.println("Radius authentication (method " + methods[i]
                        + ") failed-status: " + responseType);
            }
        }

        switch (responseType) {
        case 2: // Access-Accept
            // Only the first Vendor-Specific attribute is used. Its bytes are decoded with the
            // platform charset, trimmed, and stripped of their first character.
            if (moreinfo && response != null && response.getAttributes() != null) {
                Iterator attributes = response.getAttributes().iterator();
                RadiusAttribute tempRa = null;
                while (attributes.hasNext()) {
                    tempRa = (RadiusAttribute) attributes.next();
                    // 26 = Vendor-Specific
                    if (tempRa.getType() == 26 && tempRa.getValue() != null) {
                        String str = new String(tempRa.getValue()).trim();
                        this.ciscoAVPair = str.substring(1);
                        break;
                    }
                }
            }
            break;
        case 3: // Access-Reject
            System.err.println("Rejected");
            throw new Exception("Username/Password/Secret rejected.");
        // Any other packet type, such as 11 for Access-Challenge, counts as a failure.
        default:
            System.err.println("reponse: " + responseType);
            throw new Exception("Authentication failed.");
        }
    }

    public void doTacacsAthentication() throws Exception {
        doTacacsAthentication(false);
    }

    /**
     * Tries ASCII, CHAP, PAP and ARAP in that order over one session. Unlike the RADIUS path, an
     * exception from the client is not caught here, so a connection failure on the first method
     * aborts the whole call.
     */
    public void doTacacsAthentication(boolean moreinfo) throws Exception {
        InetAddress localhost = InetAddress.getByName(host);
        System.err.println("host: " + localhost.toString());
        System.err.println("ip address: " + localhost);
        final TACACSClient client = new TACACSClient(localhost, tacPort, secret, 5000);

        // Create a new TACACS+ connection and session
        TACACSSession session = client.createSession(null);
        session.setName(user);
        session.setRemoteAddress(localhost.toString());

        int status = -1;
        int service = 1;
        int type;

        // authentication methods tried in order until one passes
        final char[] codes = { 'A', 'C', 'P', 'R' };
        for (int i = 0; i < codes.length; i++) {
            // The char widens to its int code, so the case labels below still match the character
            // constants.
            type = codes[i];
            AuthenticationPacket reply;
            byte[] passwordBytes;
            switch (type) {
            case 'A': // ASCII
                session.setAuthenType(1);
                session.setService(service);
                reply = (AuthenticationPacket) client.authentication(1, session, null);
                status = reply.getStatus();

                // server asks for the password (status 5)
                if (status == 5) {
                    // Sends the password as the continue reply in the same session, and the status
                    // of that reply decides the result.
                    reply =
                        (AuthenticationPacket) client.authenticationContinue(1, session, 0, password
                            .getBytes(), null);
                    status = reply.getStatus();
                }
                break;
            case 'P': // PAP
                session.setAuthenType(2);
                session.setService(service);
                passwordBytes = Util.toASCII(password);
                reply = (AuthenticationPacket) client.authentication(1, session, passwordBytes);
                status = reply.getStatus();
                break;
            case 'C': // CHAP
                session.setAuthenType(3);
                session.setService(service);
                passwordBytes = AuthenticationPacket.createChap(password);
                reply = (AuthenticationPacket) client.authentication(1, session, passwordBytes);
                status = reply.getStatus();
                break;
            case 'M': // MSCHAP
                session.setAuthenType(5);
                session.setService(service);
                AuthenticationPacket authPacket = new AuthenticationPacket();
                passwordBytes = authPacket.createMSCHAP(Util.toASCII(password));
                reply = (AuthenticationPacket) client.authentication(1, session, passwordBytes);
                status = reply.getStatus();
                break;
            case 'R': // ARAP
                session.setAuthenType(4);
                session.setService(service);
                AuthenticationPacket authPacket1 = new AuthenticationPacket();
                passwordBytes = authPacket1.createARAP(Util.toASCII(password));
                reply = (AuthenticationPacket) client.authentication(1, session, passwordBytes);
                status = reply.getStatus();
                break;
            default:
                throw new Exception("Invalid authentication method");
            }

            // status 1 = pass
            if (status != 1) {
                System.err.println("TACACS+ authentication (method " + codes[i]
                        + ") failed-status: " + status);
            } else {
                // Authorization runs only after a passing authentication. setAttr must come first
                // because it loads the request attributes and resets the client.
                if (moreinfo) {
                    session.setService(1);
                    setAttr(client, session);
                    AuthorizationPacket auth = (AuthorizationPacket) client.authorization(1, session);
                    AttributeList list = auth.getResponseAttributes();
                    Iterator it = list.iterator();
                    AVPair tmp = null;
                    while (it.hasNext()) {
                        tmp = (AVPair) it.next();
                        // Keeps the first response attribute whose trimmed name starts with
                        // "cisco-av-pair", in the AVPair's own string form.
                        if (tmp.getName().trim().startsWith("cisco-av-pair")) {
                            this.ciscoAVPair = tmp.toString();
                            break;
                        }
                    }
                }
                break;
            }
        }

        // status holds the last method's result, so this throws when all four mechanisms fail.
        if (status != 1) {
            throw new Exception("Authentication failed.");
        }
    }

    /**
     * Uses only its arguments, not the instance fields. MDSProxy status 2 is the single success
     * code; 0, 1 and 3 map to specific messages and any other value to a generic one.
     */
    public void verifyMDS(String host, String userName, String authPassword) throws Exception {
        switch (MDSProxy.verifyMDS(host, userName, authPassword)) {
        case 0:
            throw new Exception("Unable to connect. Please make sure telnet/ssh is enabled.");

        case 1:
            throw new Exception("Authentication failed.");

        case 2:
            return;

        case 3:
            throw new Exception("Host is not an MDS.");

        default:
            throw new Exception("Unknown status received.");
        }
    }

    /**
     * if authentication is successful and you want to get the Cisco-av-Pairs
     * 
     * @return the cisco-av-pair received from the server, or null
     */
    public String getAVPair() {
        return this.ciscoAVPair;
    }

    // request the shell authorization attributes, including the cisco-av-pair and roles
    private void setAttr(TACACSClient client, TACACSSession session) throws Exception {
        // In TACACS+ attribute syntax "=" marks a mandatory pair and "*" an optional one, so the
        // server may omit cisco-av-pair and shell:roles without rejecting the request.
        final AttributeList attrList = new AttributeList();
        attrList.add("service=shell");
        attrList.add("protocol=ip");
        attrList.add(new AVPair("cmd", "=", ""));
        attrList.add(new AVPair("cisco-av-pair", "*", " "));
        attrList.add(new AVPair("shell:roles", "*", " "));

        session.setRequestAttributes(attrList);
        client.reset();
    }

    /**
     * Runs a TACACS+ login with moreinfo and prints the captured pair, which is null if none was
     * found. Failures are printed rather than rethrown, so the process always exits with status 0.
     */
    public static void main(String[] args) {
        final AAA aaa = new AAA();
        aaa.setTacacsInfo("203.0.113.10", "<secret>", 49, AAA.ASCII);
        aaa.setUserInfo("testuser", "<password>");
        try {
            // should get the avpairs back
            aaa.doTacacsAthentication(true);
            System.out.println(aaa.getAVPair());
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("=========================================");
        System.exit(0);
    }
}
