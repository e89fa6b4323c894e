/*
 * Authenticates a user against up to three TACACS+ servers (primary, secondary, then tertiary),
 * each configured through system properties. authenticate loads one server's name, secret, port
 * and method into instance fields and then calls go. go opens a TACACSClient, builds the session
 * with createSession and setAttr, and sends the authentication request. On a pass it also sends an
 * authorization request and turns the cisco-av-pair reply into role names. A pass returns a user,
 * a rejection returns null at once, and only an error or a non-final reply moves on to the next
 * server.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.security.RoleType;
import com.theorem.tacacs.AVPair;
import com.theorem.tacacs.AttributeList;
import com.theorem.tacacs.AuthenticationPacket;
import com.theorem.tacacs.AuthorizationPacket;
import com.theorem.tacacs.Packet;
import com.theorem.tacacs.TACACSClient;
import com.theorem.tacacs.TACACSSession;
import com.theorem.tacacs.util.Util;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This class is used to authenticate user on TACACS+ server
 */
public class TACACSAuthenticator implements ServerAuthenticatorIf {

    /**
     * Uses the same logger name as UMUtil, so both classes log to one category.
     */
    public static Logger _Logger = LogManager.getLogger("fms.security");

	/** TACACS+ server port */
	private static final int DEFAULT_PORT = 49;

	/**
	 * Result codes returned by go; AUTH_PROTOCAL_ERROR means the server gave no pass or fail
	 * verdict, so authenticate tries the next server.
	 */
	private static final int AUTH_PASS = 1;

	private static final int AUTH_FAIL = 0;

	private static final int AUTH_PROTOCAL_ERROR = -1;

	/**
	 * Per-server settings that authenticate overwrites on each loop pass; go and createSession
	 * read them, so they must be set before go is called.
	 */
	private String _server = null;
	private String _secret = null;
	private String _port = null;
	private String _method = null;

	public TACACSAuthenticator() {}

	@Override
	public String getName(){
		return "tacacs";
	}


	/**
	 * The incoming password is DESede-encrypted: only go receives the decrypted form, while FMUser
	 * keeps the encrypted one. The roles list is created once and filled by go only when a server
	 * passes the user.
	 */
	@Override
	public FMUser authenticate( String userName, String authPassword ) throws Exception {
		FMUser fmUser = null;
		List<String> roles = new ArrayList<String>();
		try
		{
			// Property names are built from these suffixes, e.g. "aaa.server.primary.name" and
			// "aaa.server.primary.secret"; the port uses the prefix "tacacs" instead, e.g.
			// "tacacs.server.primary.port".
			String[] suffixes = {".server.primary", ".server.secondary", ".server.tertiary"};
			//iterate through three servers
			for (int i=0; i < suffixes.length; i++)
			{
				int res = AUTH_PROTOCAL_ERROR;
				_server =  System.getProperty("aaa"+suffixes[i]+".name").trim();
				_secret = System.getProperty("aaa"+suffixes[i]+".secret").trim();
				// A secret that starts with "#" is stored DESede-encrypted after the "#"; if
				// decryption fails the loop stops and the method ends with the final exception.
				if(_secret.startsWith("#")) {
					try {
						_secret = StringEncrypter.DESedeDecrypt(_secret.substring(1));
					}catch(Exception ex){
						_Logger.error("TACACSAuthenticator can not decryt secret");
						break;
					}

				}
				_port = System.getProperty("tacacs"+suffixes[i]+".port").trim();
				_method = System.getProperty("aaa"+suffixes[i]+".auth-method").trim();
				// A blank server name skips that slot, so the secondary or tertiary server can be
				// left empty.
				if (_server != null && _server.trim().length() != 0)
				{
					try
					{
						_Logger.log(Level.INFO,"aaa"+suffixes[i]+" = " + _server + ", Port = " + _port + ", method = "+_method);
						// Any exception from go is counted as a protocol error, so a server that
						// cannot be reached does not stop the search.
						res = go(userName, StringEncrypter.DESedeDecrypt(authPassword), roles );
					}
					catch ( Exception ex ){
						_Logger.log(Level.WARN, userName +" authentication is failed on   " + _server , ex );
						res = AUTH_PROTOCAL_ERROR;
					}
					if (res == AUTH_PASS){
						_Logger.log(Level.INFO, "Authenticating " + userName + " on  " + _server +" is succeeded.");
						if (roles.isEmpty()) {
							// fall back to the operator role when the server sent none
							roles.add(RoleType.ROLE_OPER.value()); 
						}
						// The user name gets the suffix "@TACACS", and the SNMP credentials are
						// loaded by that suffixed name.
						fmUser = new FMUser( userName + "@TACACS", authPassword, roles);
						//load user SNMP credential
						fmUser.setSnmpUsers(UserFabricImpl.loadFromDB(fmUser.getUserName()));
						return fmUser;
					}
					else if (res == AUTH_FAIL){
						// A reachable server that rejects the user ends the search; the remaining
						// servers are not asked.
						_Logger.log(Level.INFO, "Authenticating " + userName + " on  " + _server +" is failed.");
						return null;
					}
					// Only AUTH_PROTOCAL_ERROR reaches here, and the loop goes on to the next
					// server.
					_Logger.log(Level.INFO,  userName + " can not communicate with  " + _server );
				}
			}
		}
		catch (Exception ex)
		{
			// An exception outside the per-server block, such as a failure reading a property, is
			// logged here and then leads to the throw below.
			_Logger.log(Level.INFO, ex.getMessage());
		}
		// Reached when no configured server gave a verdict, so callers can tell "server
		// unavailable" apart from the null "rejected" result.
		throw new Exception("TACACS server is not validating user normally");
	}


	/**
	 * Runs one authentication exchange with the server held in the fields and returns one of the
	 * three result codes. It adds role names to the list only after a pass.
	 */
	private  int go(String userName, String authPassword, List<String> roles ) throws Exception {

		int result = AUTH_PROTOCAL_ERROR;
		// The local host's address is sent as the session's remote address.
		String localAddress = InetAddress.getLocalHost().getHostAddress();
		TACACSSession session = null;
		TACACSClient tc = null;
		InetAddress tacacsServer = InetAddress.getByName( _server );
		int port = DEFAULT_PORT;
		try {
			// A port value that is not an integer, e.g. "abc", falls back to port 49.
			port = Integer.parseInt( _port );
		} catch ( NumberFormatException nfe ) {
			_Logger.log( Level.TRACE, "TACACS port specification is wrong. Defaulting to port 49" );
			port = DEFAULT_PORT;
		}
		try
		{
			tc = new TACACSClient( tacacsServer, port, _secret );
			tc.enableMultipleSessions( false );          // Multiple sessions per connection (if true)
			session = createSession( tc, userName, localAddress );
			tc.setDebug( false );

			// If _method matches none of the names below, the type stays 1 and password stays null
			// when the request is sent.
			int type = 1;
			int service = 1;
			int request = 1;
			Packet replyPacket = null;
			byte arapChallenge[] = null;
			byte password[] = null;

			// The TACACS+ authentication types used are ascii 1, pap 2, chap 3, arap 4 and mschap
			// 5.
			if( _method.trim().equalsIgnoreCase( "ascii" ) ) {
				type = 1;
				session.setAuthenType( type );
				session.setService( service );
				password = Util.toASCII( authPassword );
			}

			if( _method.trim().equalsIgnoreCase( "pap" ) ) {
				type = 2;
				session.setAuthenType( type );
				session.setService( service );
				password = Util.toASCII( authPassword );
			}

			if( _method.trim().equalsIgnoreCase( "chap" ) ) {
				type = 3;
				session.setAuthenType( type );
				session.setService( service );
				password = AuthenticationPacket.createChap( authPassword );
			}

			if( _method.trim().equalsIgnoreCase( "mschap" ) ) {
				type = 5;
				session.setAuthenType( type );
				session.setService( service );
				password = new AuthenticationPacket().createMSCHAP( Util.toASCII( authPassword ) );
			}
			if( _method.trim().equalsIgnoreCase( "arap" ) ) {
				type = 4;
				session.setAuthenType( type );
				session.setService( service );
				AuthenticationPacket arapPacket = new AuthenticationPacket();
				password = arapPacket.createARAP( Util.toASCII( authPassword ) );
				arapChallenge = arapPacket.getARAPChallenge();
				tc.reset();
			}

			// The request attributes are attached after the method-specific setup, and the client
			// is reset before the authentication call.
			setAttr( tc, session );

			replyPacket = tc.authentication( request, session, password );
			if( replyPacket instanceof AuthenticationPacket ) {
				AuthenticationPacket ap = ( AuthenticationPacket )replyPacket;
				_Logger.log(Level.TRACE, "TACACSReply: Got the session " + session );
				_Logger.log(Level.TRACE, "Server display message: " + ap.getServerMessage() );
				_Logger.log(Level.TRACE, "Status is " + ap.getStatus() );
				_Logger.log(Level.TRACE, "Data is " + Util.toASCII( ap.getData() ) );

				// TACACS+ reply statuses: 1 pass, 2 fail, 3 get data, 4 get user, 5 get password,
				// 6 restart; only 1, 2 and 5 lead to a definite verdict.
				int status = ap.getStatus();
				switch (status) {
					case 1:
						_Logger.log(Level.TRACE, "Auth Passed" );
						result = AUTH_PASS;
						break;

					case 2:
						_Logger.log(Level.TRACE, "Authentication Failed." );
						result = AUTH_FAIL;
						break;

					case 3:
						_Logger.log(Level.TRACE, "Server wants data: " + ap.getUserMessage() );
						result = AUTH_PROTOCAL_ERROR;
						break;

					case 4:
						_Logger.log(Level.TRACE, "Wants user: " + ap.getServerMessage() );
						result = AUTH_PROTOCAL_ERROR;
						break;

					case 5:
						_Logger.log(Level.TRACE, "Wants pass: " + ap.getServerMessage() );
						// For a password prompt, the plain password bytes are sent in a continue
						// packet. A reply with status 1 passes; any other status or packet type
						// fails.
						Packet authenPacket = tc.authenticationContinue( 1, session, 0, authPassword.getBytes(), null );
						if ( authenPacket instanceof AuthenticationPacket ){
							status =  ( (AuthenticationPacket) authenPacket).getStatus();
							if ( status == 1 )
								result = AUTH_PASS;
							else result = AUTH_FAIL;
						} else { result = AUTH_FAIL; }
						break;

					case 6:
						_Logger.log(Level.TRACE, "Restart requested." );
						result = AUTH_PROTOCAL_ERROR;
						break;

					default:
						_Logger.log(Level.TRACE, "Unknown status: " + status );
						result = AUTH_PROTOCAL_ERROR;
						break;
				}
				if (!ap.getServerMessage().equals(""))
					_Logger.log(Level.TRACE, "Server message: " + ap.getServerMessage() );
			}


			// Fetch Role for the user
			if ( result == AUTH_PASS ) {
				// The authorization request reuses the same attribute list, which asks for the
				// optional cisco-av-pair and shell:roles values.
				session.setService( 1 );
				setAttr(tc,session);
				AuthorizationPacket auth = (AuthorizationPacket) tc.authorization( 1, session);
				_Logger.log(Level.TRACE, "Fetching role : " + auth.getStatus() + ":" + auth.getStatusName(auth.getStatus()));

				if ( roles != null ) {

					AttributeList list = auth.getResponseAttributes();
					Iterator iter = list.iterator();
					AVPair cisco = null;
					while (iter.hasNext()) {
						cisco = (AVPair) iter.next();
						// Scanning stops at the first cisco-av-pair attribute that yields at least
						// one role; pairs that yield none are skipped.
						if (cisco.getName().trim().startsWith("cisco-av-pair")){
							roles.addAll(UMUtil.getRoleNameFromCiscoAVPair(cisco.toString()));
							if (roles.size() > 0)
								break;
						}
					}
				}
			}
		}
		finally {
			// Runs even when authentication or authorization throws, so the session is removed and
			// the connection closed in every case.
			if ( tc != null ) {
				if ( session != null )
					tc.removeSession( session );
				tc.close();
			}
		}

		return result;
	}

	/**
	 * The session carries the user name, the configured port string, the local address and
	 * privilege level 1.
	 */
	private TACACSSession createSession( TACACSClient tc, String user, String client ) throws Exception {

		TACACSSession session = tc.createSession( null );
		session.setName( user );
		session.setPort( _port );
		session.setRemoteAddress( client );
		session.setPrivLevel( 1 );
		return session;
	}

	/**
	 * Asks for the shell service with an empty command. Marking cisco-av-pair and shell:roles with
	 * "*" makes them optional attributes in TACACS+, so the server may leave them out.
	 */
	private void setAttr( TACACSClient tc, TACACSSession session ) throws Exception {

		AttributeList autha = new AttributeList();
		autha.add( "service=shell" );
		autha.add( "protocol=ip" );
		autha.add( new AVPair( "cmd", "=", "" ) );

		autha.add( new AVPair("cisco-av-pair", "*", " "));
		autha.add( new AVPair("shell:roles", "*", " " ) );
		session.setRequestAttributes( autha );
		tc.reset();
	}

}
