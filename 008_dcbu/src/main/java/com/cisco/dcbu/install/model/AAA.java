/*
 * Checks a user's credentials against a RADIUS or TACACS+ server, or hands a host check to
 * MDSProxy, and reports every failure as a thrown Exception. Callers first fill the server fields
 * with setRadiusInfo or setTacacsInfo and the credentials with setUserInfo, then call a
 * do...Authentication method, which reads that shared instance state. Each protocol path tries
 * several authentication schemes in a fixed order and stops at the first acceptance. When moreinfo
 * is true, a successful run also stores a vendor attribute string, which getAVPair returns
 * afterwards.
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
import net.jradius.packet.RadiusResponse;
import net.jradius.packet.attribute.AttributeFactory;
import net.jradius.packet.attribute.AttributeList;
import net.jradius.packet.attribute.RadiusAttribute;

public class AAA
{

  public static final String PAP = "PAP";
  public static final String[] methods = {"ASCII", "CHAP", "MSCHAP", "PAP"};
  static final String CHAP = "CHAP";
  static final String MSCHAP = "MSCHAP";
  static final String MSCHAPV1 = "MSCHAPV1";
  static final String MSCHAPV2 = "MSCHAPV2";
  static final String ASCII = "ASCII";
  static final String RADIUS = "Radius";
  static final String TACACS = "Tacacs";
  /**
   * Used only by the two shorter doRadiusAuthentication overloads; the TACACS+ path passes its own
   * 5000 timeout.
   */
  private static final int SOCK_TIME_OUT = 10000; // AAA socket timeout
  private static final int NUM_RETRIES = 1; // AAA socket retries
  private String host;
  private String secret;
  private String method;
  private String user;
  private String password;
  /**
   * Defaults are the standard RADIUS authentication and accounting ports and the TACACS+ port 49;
   * the setters overwrite them.
   */
  private int authPort = 1812;
  private int acctPort = 1813;
  private int tacPort = 49;
  /**
   * Holds the vendor attribute text from the last successful run with moreinfo set; it stays null
   * until such a run finds one, and later runs that find none leave the old value.
   */
  private String ciscoAVPair;

	/**
	 * Sets every server field that doRadiusAuthentication reads; setUserInfo must also be called
	 * before authenticating.
	 */
	public void setRadiusInfo(String host, String secret, int authPort, int acctPort, String method)
	{
	  setHost(host);
	  setSecret(secret);
	  setAuthPort(authPort);
	  setAcctPort(acctPort);
	  setMethod(method);
	}

	/**
	 * Leaves the RADIUS ports at their previous values; only the fields read by
	 * doTacacsAthentication change.
	 */
	public void setTacacsInfo(String host, String secret, int port, String method)
	{
	  setHost(host);
	  setSecret(secret);
	  setTacPort(port);
	  setMethod(method);
	}

	  public void setUserInfo(String user, String password)
	  {
	    this.user = user;
	    this.password = password;
	  }

	  public void setHost(String host)
	  {
	    this.host = host;
	  }

	  public void setSecret(String secret)
	  {
	    this.secret = secret;
	  }

	  public void setAuthPort(int authPort)
	  {
	    this.authPort = authPort;
	  }

	  public void setAcctPort(int acctPort)
	  {
	    this.acctPort = acctPort;
	  }

	  public void setTacPort(int port)
	  {
	    this.tacPort = port;
	  }

	  public void setMethod(String method)
	  {
	    this.method = method;
	  }

	  /**
	   * Plain check with the default timeout and retries, without collecting the AV pair.
	   */
	  public void doRadiusAuthentication()
	    throws Exception
	  {
	    doRadiusAuthentication(false, SOCK_TIME_OUT, NUM_RETRIES);
	  }

	  public void doRadiusAuthentication(boolean moreinfo)
	    throws Exception
	  {
	    doRadiusAuthentication(moreinfo, SOCK_TIME_OUT, NUM_RETRIES);
	  }

	  /**
	   * Builds one Access-Request holding user name, NAS-Port and password, then sends it with
	   * CHAP, PAP, MS-CHAPv1 and MS-CHAPv2 authenticators in turn until the server returns an
	   * Access-Accept. It throws if no response ever arrived, or if the final response is not an
	   * accept.
	   */
	  public void doRadiusAuthentication(boolean moreinfo, int socktimeout, int retries)
	    throws Exception
	  {
	    // Loads the JRadius attribute dictionary on every call, before any attribute object is
	    // built or any reply is parsed.
	    AttributeFactory.loadAttributeDictionary("net.jradius.dictionary.AttributeDictionaryImpl");
	    InetAddress addr = InetAddress.getByName(this.host);

	    RadiusClient rc = new RadiusClient(addr, this.secret, this.authPort, this.acctPort, socktimeout);

	    AttributeList attributeList = new AttributeList();
	    attributeList.add(new Attr_UserName(this.user));
	    // NAS-Port carries the configured authentication port number, so with the defaults it is
	    // 1812.
	    attributeList.add(new Attr_NASPort(this.authPort));
	    AccessRequest request = new AccessRequest(rc, attributeList);
	    request.addAttribute(new Attr_UserPassword(this.password));

	    RadiusResponse response = null;
	    int i=0;
	    // This local array hides the public methods field and fixes the try order, CHAP first and
	    // MS-CHAPv2 last.
	    String[] methods = {CHAP, PAP, MSCHAPV1, MSCHAPV2};
	    for(; i < methods.length; i++)
	    {
	      // A scheme that throws is only logged, and the loop goes on to the next scheme.
	      try
	      {
	        if(methods[ i ].equals(CHAP))
	          response = rc.authenticate(request, new CHAPAuthenticator(), retries);
	        else if(methods[i].equals(PAP))
	          response = rc.authenticate(request, new PAPAuthenticator(), retries);
	        else if(methods[i].equals(MSCHAPV1))
	          response = rc.authenticate(request, new MSCHAPv1Authenticator(), retries);
	        else if(methods[i].equals(MSCHAPV2))
	          response = rc.authenticate(request, new MSCHAPv2Authenticator(), retries);
	      }
	      catch(Exception ex)
	      {
	        System.err.println("Radius authentication (method " + methods[i] + ") exception: " + ex.getMessage());
	      }

	      // Only an AccessAccept ends the search; a reject or any other reply is logged and the
	      // next scheme is tried.
	      if ((response != null) && ((response instanceof AccessAccept))) {
	        break;
	      }

	      System.err.println("Radius authentication (method " + methods[i] + ") failed-status: " + response);
	    }
	    // A null response means no attempt produced a reply, which is reported as a time-out.
	    if (response == null)
	      throw new Exception("Authentication failed due to time-out");
	    if ((response instanceof AccessAccept)) {
	      // With moreinfo, only the first vendor-specific attribute that has a value is kept, as
	      // trimmed text.
	      if ((moreinfo) && (response != null) && (response.getAttributes() != null))
	      {
	        List attributes = response.getAttributes().getAttributeList();
	        RadiusAttribute tempRa = null;
	        int j = 0;
	        // look for the vendor-specific (26) attribute
	        while (j < attributes.size()) {
	          tempRa = (RadiusAttribute)attributes.get(j);
	          if ((tempRa.getType() == 26L) && (tempRa.getValue() != null)) {
	            String str = new String(tempRa.getValue().toString()).trim();
	            this.ciscoAVPair = str;
	            break;
	          }
	          j++;
	        }
	      }
	    } else
	      throw new Exception("Username/Password/Secret rejected.");
	  }

	  public void doTacacsAthentication()
	    throws Exception
	  {
	    doTacacsAthentication(false);
	  }

	  /**
	   * Tries the TACACS+ schemes in the order of m and stops at the first status of 1. Any other
	   * final status throws. The configured TACACS+ port and the 5000 timeout are given directly to the client.
	   */
	  public void doTacacsAthentication(boolean moreinfo) throws Exception {
		    // -1 is never the pass value, so the check after the loop throws unless some scheme
		    // returns 1.
		    int status = -1;
		    InetAddress address = InetAddress.getByName(this.host);
		    System.err.println("host: " + address.toString());
		    System.err.println("ip address: " + address);
		    TACACSClient client = new TACACSClient(address, this.tacPort, this.secret, 5000);
		    // One session carries the user name and address through all attempts; each case sets
		    // its own authen type and service before sending.
		    TACACSSession session = client.createSession(null);
		    session.setName(this.user);
		    session.setRemoteAddress(address.toString());

		    int service = 1;

		    // Each character selects one case of the switch below, and the array order is the
		    // order in which the schemes are tried.
		    char[] m = { 'A', 'C', 'P', 'R' };
		    int i = 0;
		    for (; i < m.length; i++) {
		      switch (m[i]) {
		      case 'A':
		        session.setAuthenType(1);
		        session.setService(service);
		        AuthenticationPacket reply = (AuthenticationPacket)client.authentication(1, session, null);
		        status = reply.getStatus();
		        // Status 5 is the TACACS+ request for a password, so the ASCII exchange sends the
		        // password in a continue packet and takes that reply's status instead.
		        if (status == 5)
		        {
		          reply = (AuthenticationPacket)client.authenticationContinue(1, session, 0, this.password.getBytes(), null);
		          status = reply.getStatus();
		        }
		        break;
		      case 'C':
		        session.setAuthenType(3);
		        session.setService(service);
		        // CHAP sends data built by createChap from the password, while PAP below sends the
		        // password as ASCII bytes.
		        byte[] passwd = AuthenticationPacket.createChap(this.password);
		        reply = (AuthenticationPacket)client.authentication(1, session, passwd);
		        status = reply.getStatus();
		        break;
		      case 'P':
		        session.setAuthenType(2);
		        session.setService(service);
		        reply = (AuthenticationPacket)client.authentication(1, session, Util.toASCII(this.password));
		        status = reply.getStatus();
		        break;
		      case 'M':
		        session.setAuthenType(5);
		        session.setService(service);
		        AuthenticationPacket ap = new AuthenticationPacket();
		        passwd = ap.createMSCHAP(Util.toASCII(this.password));
		        reply = (AuthenticationPacket)client.authentication(1, session, passwd);
		        status = reply.getStatus();
		        break;
		      case 'R':
		        session.setAuthenType(4);
		        session.setService(service);
		        AuthenticationPacket packet = new AuthenticationPacket();
		        passwd = packet.createARAP(Util.toASCII(this.password));
		        reply = (AuthenticationPacket)client.authentication(1, session, passwd);
		        status = reply.getStatus();
		        break;
		      default:
		        throw new Exception("Invalid authentication method");
		      }
		      // Any status other than 1 is logged and the next scheme runs; status 1 leaves the
		      // loop after the optional authorization step.
		      if (status != 1) {
		        System.err.println("TACACS+ authentication (method " + m[i] + ") failed-status: " + status);
		      }
		      else {
		        if (moreinfo)
		        {
		          // After a pass with moreinfo, an authorization request for shell attributes goes
		          // out on the same session, and the first returned pair whose trimmed name
		          // matches the vendor AV-pair prefix is kept as its toString text.
		          session.setService(1);
		          setAttr(client, session);
		          AuthorizationPacket auth = (AuthorizationPacket)client.authorization(1, session);
		          auth.getResponseAttributes();
		          com.theorem.tacacs.AttributeList list = auth.getResponseAttributes();
		          Iterator it = list.iterator();
		          AVPair tmp = null;
		          while (it.hasNext()) {
		            tmp = (AVPair)it.next();
		            if (tmp.getName().trim().startsWith("cisco-av-pair")) {
		              this.ciscoAVPair = tmp.toString();
		              break; } 	}
		        }
		        break;
		      }
		    }
		    // Throws unless the scheme tried last returned 1.
		    if (status != 1)
		      throw new Exception("Authentication failed.");
		  }

		    /**
		     * Uses only its arguments, not the instance fields: status 2 returns normally, while
		     * 1, 0, 3 and every other value throw.
		     */
		    public void verifyMDS(String host, String userName, String authPassword)
		    throws Exception
		  {
		    int status = MDSProxy.verifyMDS(host, userName, authPassword);

		    switch (status) {
		    case 2:
		      break;
		    case 1:
		      throw new Exception("Authentication failed.");
		    case 0:
		      throw new Exception("Unable to connect. Please make sure telnet/ssh is enabled.");
		    case 3:
		      throw new Exception("Host is not an MDS.");
		    default:
		      throw new Exception("Unknown status received.");
		    }
		  }

		  public String getAVPair()
		  {
		    return this.ciscoAVPair;
		  }

		  /**
		   * Replaces the session's request attributes with shell service, ip protocol and a
		   * mandatory cmd pair, and adds the two '*' pairs as optional requests, then resets the
		   * client before the caller sends the authorization.
		   */
		  private void setAttr(TACACSClient tc, TACACSSession session)
		    throws Exception
		  {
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
		   * Manual run of the RADIUS path with moreinfo on; it prints the stored AV pair (null if
		   * none was found) and then exits the JVM with status 0, whether or not authentication
		   * succeeded.
		   */
		  public static void main(String[] args)
		  {
		    AAA aaa = new AAA();
		    aaa.setRadiusInfo("203.0.113.10", "<radius-secret>", 1812, 1813, PAP);
		    aaa.setUserInfo("example-user", "<password>");
		    try {
		      aaa.doRadiusAuthentication(true);
		      System.out.println(aaa.getAVPair());
		    }
		    catch(Exception ex)
		    {
		      ex.printStackTrace();
		    }
		    System.out.println("=========================================");
		    System.exit(0);
		  }
		}
