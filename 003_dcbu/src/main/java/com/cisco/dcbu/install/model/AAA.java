/*
 * Holds AAA server settings and a user's credentials, then checks those credentials against a
 * RADIUS server, a TACACS+ server or, through MDSProxy, an MDS host. The setters must run before
 * either check, since both read host, secret, method, user and password. setRadiusInfo and
 * setTacacsInfo write the same host, secret and method fields, so whichever runs last wins. Each
 * check returns normally on success and throws an exception naming the status otherwise.
 */
package com.cisco.dcbu.install.model;

import com.cisco.dcbu.lib.util.MDSProxy;
import com.theorem.tacacs.AuthenticationPacket;
import com.theorem.tacacs.TACACSClient;
import com.theorem.tacacs.TACACSSession;

import java.net.InetAddress;

import net.sourceforge.jradiusclient.RadiusAttribute;
import net.sourceforge.jradiusclient.RadiusClient;
import net.sourceforge.jradiusclient.RadiusPacket;
import net.sourceforge.jradiusclient.util.ChapUtil;

public class AAA {
    public AAA() {
    }

    /**
     * Sets the RADIUS fields in one call; host, secret and method are shared with the TACACS path
     * and overwrite any earlier values.
     */
    public void setRadiusInfo(String host, String secret, int authPort, int acctPort, String method) {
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

    /**
     * Builds an Access-Request carrying the user name plus either CHAP or PAP credentials, sends
     * it on authPort and maps the reply code to return or exception.
     */
    public void doRadiusAuthentication() throws Exception {
        RadiusClient client = new RadiusClient(host, authPort, acctPort, secret, 10000);
        ChapUtil chapUtil = new ChapUtil();

        // 1 = Access-Request
        RadiusPacket  accessRequest = new RadiusPacket (1);
        // 1 = User-Name
        RadiusAttribute userNameAttribute = new RadiusAttribute(1, user.getBytes());
        accessRequest.setAttribute(userNameAttribute);

        // The comparison is exact and case-sensitive, so only "CHAP" and "PAP" are accepted here;
        // ASCII, MSCHAP or a null method do not reach a request.
        if (method.equals(CHAP)) {
            byte[] challenge = chapUtil.getNextChapChallenge(16);
            // CHAP-Password is one identifier byte followed by the 16-byte response, hence 17
            // bytes with the response copied in from index 1.
            byte[] cPassword = new byte[17];
            cPassword[0] = chapUtil.getNextChapIdentifier();
            byte[] encrypted = ChapUtil.chapEncrypt(cPassword[0], password.getBytes(), challenge);
            System.arraycopy(encrypted, 0, cPassword, 1, 16);
            // 3 = CHAP-Password, 60 = CHAP-Challenge
            accessRequest.setAttribute(new RadiusAttribute(3, cPassword));
            // The challenge travels as its own attribute so the server can recompute the same
            // response from the stored password.
            accessRequest.setAttribute(new RadiusAttribute(60, challenge));

        } else if (method.equals(PAP)) {
            // 2 = User-Password
            accessRequest.setAttribute(new RadiusAttribute(2, password.getBytes()));
        }
        else {
            throw new RuntimeException("invalid method");
        }

        // Only code 2 returns; any other code, such as 11 (Access-Challenge), throws with that
        // number.
        RadiusPacket response = client.authenticate(accessRequest);
        int responseType = response.getPacketType();
        switch (responseType) {
        case 2: // Access-Accept
            return;
        case 3: // Access-Reject
            System.err.println("Rejected");
            throw new RuntimeException("Username/Password rejected.");
        default:
            System.err.println("reponse: "+responseType);
            throw new RuntimeException("Authentication failed. Status: " + responseType + ".");
        }
    }

    /**
     * Dispatches on the first character of method, so "ASCII" selects 'A' and "MSCHAP" selects
     * 'M'; an empty method throws from charAt before any packet is sent.
     */
    public void doTacacsAthentication() throws Exception {
        InetAddress address = InetAddress.getByName(host);
        System.err.println("host: "+address.toString());

        System.err.println("ip address: " + address);
        TACACSClient client = new TACACSClient(address, tacPort, secret);
        TACACSSession session = client.createSession(null);
        session.setName(user);
        // Uses the InetAddress string form, which has the shape "hostname/ip".
        session.setRemoteAddress(address.toString());
        // Every case that does not throw assigns status, so -1 never reaches the final check.
        int status = -1;
        AuthenticationPacket reply;
        switch (method.charAt(0)) {
        case 'A': // ASCII
            // ASCII login is two steps: start the session, then send the password only if the
            // server replies with status 5.
            session.setAuthenType(1);
            session.setService(0);
            reply = (AuthenticationPacket) client.authentication(1, session, null);
            status = reply.getStatus();
            // 5: server asks for the password
            if (status == 5) {
                AuthenticationPacket response = (AuthenticationPacket) client.authenticationContinue(
                        1, session, 0, password.getBytes(), null);
                status = response.getStatus();
            }
            break;
        case 'C': // CHAP
            session.setAuthenType(3);
            byte[] passwd = AuthenticationPacket.createChap(password);
            reply = (AuthenticationPacket) client.authentication(1, session, passwd);
            status = reply.getStatus();
            break;
        case 'P':  //PAP
            session.setAuthenType(2);
            reply = (AuthenticationPacket) client.authentication(1, session,
                    password.getBytes());
            status = reply.getStatus();
            break;
        case 'M': // MSCHAP
            session.setAuthenType(5);
            session.setService(0);
            AuthenticationPacket ap = new AuthenticationPacket();
            passwd = ap.createMSCHAP(password.getBytes());
            reply = (AuthenticationPacket) client.authentication(1, session, passwd);
            status = reply.getStatus();
            break;
        default:
            throw new Exception("Invalid authentication method");
        }
        // 1: authentication passed
        if (status != 1) {
              throw new Exception("Authentication failed. Status: " + status + ".");
        }
    }

    /**
     * Ignores the stored fields and checks only its arguments; status 2 is the single success,
     * every other value throws its own message.
     */
    public void verifyMDS(String host, String userName, String authPassword) throws Exception {
        int status = MDSProxy.verifyMDS(host, userName, authPassword);
        switch ( status ) {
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
     * Runs the TACACS ASCII path; setTacacsInfo replaces the host, secret and method that
     * setRadiusInfo set just before.
     */
    public static void main(String[] argv) {
        AAA aaa = new AAA();
        aaa.setRadiusInfo("172.16.33.106", "RADIUS_SECRET", 1645, 1646, aaa.CHAP);
        aaa.setTacacsInfo("172.16.33.106", "TACACS_SECRET", 49, aaa.ASCII);
        aaa.setUserInfo("testuser", "PASSWORD");
        try {
            aaa.doTacacsAthentication();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.exit(0);
    }

    static final String CHAP = "CHAP";
    static final String MSCHAP = "MSCHAP";
    static final String ASCII = "ASCII";
    static final String RADIUS = "Radius";
    static final String TACACS = "Tacacs";
    public static final String PAP = "PAP";
    /**
     * The TACACS path accepts all four by first letter, while the RADIUS path accepts only CHAP
     * and PAP.
     */
    public static final String[] methods = new String[]{ASCII, CHAP, MSCHAP, PAP};
    private String host;
    private String secret;
    /**
     * Standard RADIUS and TACACS+ ports used when no setter overrides them.
     */
    private int authPort = 1812;
    private int acctPort = 1813;
    private int tacPort = 49;
    private String method;
    private String user;
    private String password;
}
