/*
 * Acts as a Restlet callback endpoint and launcher for a remote application. webStartFM or
 * webStartDCNM first issues a one-time temp token and starts javaws with a JNLP URL that carries
 * myPort and that token. The launched application then posts its listening port and the temp token
 * to handle. On a match, handle logs in at /fm/login with a DESede-encrypted passphrase and stores
 * the returned token. The launch methods later send that token as a "token" cookie to the port the
 * application reported, so handle must succeed before they can send a usable token.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SM;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.lic.auth.TokenGenerator;
import com.cisco.dcbu.sm.client.lic.auth.Util;
import com.cisco.dcbu.sm.client.lic.rep.MDSContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.Vector;

import org.apache.log4j.LogManager;
import org.restlet.Client;
import org.restlet.Restlet;
import org.restlet.data.Cookie;
import org.restlet.data.MediaType;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;
import org.restlet.resource.DomRepresentation;
import org.restlet.resource.Representation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConnectionHandler extends Restlet implements ActionListener{
    /**
     * Assigned only in the instance initializer, so the static debug method needs at least one
     * constructed instance before it can log.
     */
    static org.apache.log4j.Logger logger;
    
    // Shared logger is created on first use by any instance
    {
        // Reuses the process-wide DefaultLogger when one exists, so this class logs through the
        // same logger as the rest of the client.
        if (DefaultLogger._DefLogger == null) {
            DefaultLogger._DefLogger = LogManager.getLogger(SM.class.getName());
        }
        logger = DefaultLogger._DefLogger;
    }
    
    public static String SCHEME = "http://";
    /**
     * Chooses between "javaws.exe" and "javaws" when webStart builds the launcher path.
     */
    public static final boolean ONWINDOWS = System.getProperty("os.name").startsWith("Windows");
    MDSContext context = null;
    /**
     * One-time token that issueTmpToken sets and handle compares against; handle clears it after a
     * match, so each issued token authorizes at most one callback.
     */
    protected String tmpToken = null;
    /**
     * These static fields are reassigned by every instance's initializer below, so the most
     * recently constructed instance decides their values for all instances.
     */
    protected static String root = null;
    protected static String server = null;
    static int serverPort = 80;
    
    {
	    try {
	        root = SCHEME + InetAddress.getLocalHost().getHostName();
	    } catch (Exception ex) {
	        ex.printStackTrace();
	        // If the host name lookup fails, root falls back to localhost so that getRemote still
	        // forms a URL.
	        root = SCHEME + "localhost";
	    }
	    try {
	        // If this lookup fails, server keeps its previous value, which is null on the first
	        // load.
	        server = InetAddress.getLocalHost().getHostName();
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }
    }
    
    /**
     * Default port for getRemote; handle replaces it with the port the initiator reports.
     */
    protected int remotePort = 8184;
    /**
     * Token returned by /fm/login; launchFM, showPortChannel, launchNpv, launchTe and launchFa
     * send it as the "token" cookie.
     */
    protected String token = null;
    protected Cookie cookie = null;
    /**
     * Sent as replyPort in both webstart URLs, so the launched application knows where to post its
     * callback to handle.
     */
    public int myPort = 8183;
    protected int dcnmWebPort = 8080;
    public static boolean webStart = true;
    
    public ConnectionHandler(int port) {
	myPort = port;
	try {
	    // Built once per instance and used only as the request entity in launchNpv; if
	    // construction throws, context stays null.
	    context = new MDSContext(
		    "172.23.150.30", "admin", "PASSWORD_PLACEHOLDER", "MD5", true,
		    "community");
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }
    
    public String getRemote() {
	return root + ":" + remotePort;
    }

    /**
     * Validates the initiator's callback, logs in to it, and stores the resulting token. Every
     * failure, including a null user or password, ends in the catch block and a 500 response,
     * except a temp-token mismatch, which returns 401.
     */
    @Override
    public void handle(Request request, Response response)     {
        debug("Handling request from initiator");
        
        // Return default success.  We'll override if we have trouble
        response.setStatus(Status.SUCCESS_OK);
        
        try  {
            DomRepresentation dom = request.getEntityAsDom();
            
            // Expects a body of the form <root><port>n</port><token>t</token></root>; a missing
            // node causes a NullPointerException here, which becomes a 500.
            Node nodePort = dom.getNode("/root/port/text()");
            debug("Initiator is listening on port " + nodePort.getNodeValue());
            
            // Parsed before the token check, so even a rejected callback updates remotePort.
            remotePort = Integer.parseInt(nodePort.getNodeValue());
            
            Node nodeToken = dom.getNode("/root/token/text()");
            String tempToken = nodeToken.getNodeValue();
            
            debug("Temp token received from initiator");
            // If no temp token was issued or it was already consumed, tmpToken is null, and
            // equals(null) is false, so the request gets 401.
            if (!tempToken.equals(tmpToken)){
                response.setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
                return;
            }
            //reset tmptoken so nobody else can use it.
            LICClient.getInstance().setInstanceId();
            tmpToken = null;
            
            
            remotePort = Integer.parseInt(nodePort.getNodeValue());
            debug("Remote host port is " + remotePort);
            
            
            debug("Remote host domain is " + request.getOriginalRef().getHostDomain());
            
            Request req = new Request(Method.POST, getRemote()+"/fm/login");
            
            req.setReferrerRef(root);
            
            req.setMethod(Method.POST);
            
            if (LICClient.getInstance().getUser() == null ||
                    LICClient.getInstance().getPassword() == null) {
                logger.error("Username/password is null");
                throw new RuntimeException("Username/password is null");
            }
            
            // Four fields, in order: "DCNM", the user, the password and the current time in
            // milliseconds. Util.pad combines them, and the result is encrypted to form the
            // passphrase.
            Vector<String> strings = new Vector<String>();
            strings.add("DCNM");
            strings.add(LICClient.getInstance().getUser());
            strings.add(LICClient.getInstance().getPassword());
            strings.add("" + System.currentTimeMillis());
            
            String loginMsg = Util.pad(strings);
            String passphrase = StringEncrypter.DESedeEncrypt(loginMsg);
            
            // The username travels in plain text next to the encrypted passphrase.
            DomRepresentation loginDoc = createLoginDoc(passphrase);
            
            req.setEntity(loginDoc);
            
            Client client = new Client(Protocol.HTTP);
            
            RestRequestHelper helper = new RestRequestHelper(client);
            Response res = helper.handle(req);
            
            Status status = res.getStatus();

            // A 401 from the login call throws AuthenticationException, which the catch below
            // turns into a 500 for the initiator.
            if (Status.CLIENT_ERROR_UNAUTHORIZED.equals(status)){
            	throw new AuthenticationException(LICClient.getInstance().getUser());
            }
            
            Representation output = res.getEntity();
             
            token = output.getText();
            
            debug("Received token");
            
            // Notifies listeners only for a non-blank token, but the token is stored and the
            // cookie is built either way.
            if (token != null && !"".equals(token.trim())){
                LICClient.getInstance().notifierEvent();
            }
            
            cookie = new Cookie("token", token);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            response.setStatus(Status.SERVER_ERROR_INTERNAL);
        }
        
    }
    
    /**
     * Builds <login><username>user</username><passphrase>msg</passphrase></login> as text/xml. It
     * throws RuntimeException when the LICClient user is null.
     */
    private DomRepresentation createLoginDoc(String loginMsg) throws IOException{
        DomRepresentation loginDoc = new DomRepresentation(MediaType.TEXT_XML);
        Document   doc = loginDoc.getDocument();
        
        // root
        Element  elt = doc.createElement("login");
        doc.appendChild(elt);
        
        // username
        Element  userElt = doc.createElement("username");
        String user = LICClient.getInstance().getUser();
        if (user == null) {
            throw new RuntimeException("User name is null");
        }
        userElt.appendChild(doc.createTextNode(user));
        elt.appendChild(userElt);
        
        // passphrase
        Element  passphraseElt = doc.createElement("passphrase");
        passphraseElt.appendChild(doc.createTextNode(loginMsg));
        elt.appendChild(passphraseElt);
        
        // Merges adjacent text nodes before serialization.
        doc.normalizeDocument();
        
        return loginDoc;

    }
    
    /**
     * Fire-and-forget POST to /fm with the token cookie; the response is ignored. The token is
     * null unless handle has succeeded.
     */
    public void launchFM() {
	debug("Launching FM");
	Client client = new Client(Protocol.HTTP);
	Request fm = new Request(Method.POST, getRemote() + "/fm");
	fm.setReferrerRef(getRemote());
	fm.getCookies().add("token", token);
        
	client.handle(fm);
    }
    
    public void showPortChannel() {
	Client client = new Client(Protocol.HTTP);
	Request req = new Request(Method.POST, getRemote() + "/fm/portchannel");
	req.setReferrerRef(getRemote());
	req.getCookies().add("token", token);
        
	client.handle(req);
    }
    
    
    /**
     * Unlike the other launch methods, this one also sends the MDSContext built in the constructor
     * as the request entity.
     */
    public void launchNpv() {
	Client client = new Client(Protocol.HTTP);
	Request npvReq = new Request(Method.POST, getRemote() + "/fm/wizard/npv");
	npvReq.setReferrerRef(getRemote());
	npvReq.getCookies().add("token", token);
    	npvReq.setEntity(context);
        
	client.handle(npvReq);
    }
    
    public void launchTe() {
	Client client = new Client(Protocol.HTTP);
	Request teReq = new Request(Method.POST, getRemote() + "/fm/wizard/te");
	teReq.setReferrerRef(getRemote());
	teReq.getCookies().add("token", token);
        
	client.handle(teReq);
    }
    
    public void launchFa() {
	Client client = new Client(Protocol.HTTP);
	Request faReq = new Request(Method.POST, getRemote() + "/fm/wizard/fa");
	faReq.setReferrerRef(getRemote());
	faReq.getCookies().add("token", token);
        
	client.handle(faReq);
    }
    
    /**
     * Each call replaces the previous temp token, so only the most recent launch can complete a
     * callback; synchronized keeps concurrent issuers from interleaving the assignment.
     */
    public synchronized String issueTmpToken(){
        tmpToken = TokenGenerator.getToken();
        return tmpToken;
    }
    
    
    public Process webStartFM() {
	issueTmpToken();
	String url = "http://" + server + ":" + serverPort + "/fabric-manager.jnlp?replyPort=" + myPort + "&tmpToken=" + tmpToken;
	if (!testUrl(url)) {
	    com.cisco.dcbu.lib.ui.Util.errorMessage(BrowserFrame.getInstance(),  "DCNM-SAN is not installed or cannot be reached.", "Unable to Launch", true);
            return null;
	}
        return webStart(url);
    }
    
    public Process webStartDCNM() {
        issueTmpToken();
        debug("Webstarting DCNM");
        try{
            // A failure here is only reported, and the URL is still built with the current
            // dcnmWebPort.
            ClientController.getInstance().setDCNMWebPort();
        }catch(Exception ex){
            com.cisco.dcbu.lib.ui.Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
        String url = new StringBuilder().append("http://").append(server).append(":").
                append(dcnmWebPort).append("/dcnm-client/DcnmJnlpReadServlet").
                append("?replyPort=").append(myPort).append("&tmpToken=").
                append(tmpToken).toString();
        debug(url);
        if (!testUrl(url)) {
            String msg = "DCNM is not installed or cannot be reached.";
            com.cisco.dcbu.lib.ui.Util.errorMessage(BrowserFrame.getInstance(), msg,
                    "Unable to Launch",true);
            // Cancels the DCNM action, so the busy state set by
            // DCNMActionManager.discoverOtherClient does not persist.
            DCNMActionManager.getInstance().cancel();
            return null;
        }
        return webStart(url);
    }
    /*
     * This method test to see if a URL via HTTP GET can be resolved ok 
     */

    public boolean testUrl(String address) {
	InputStream is = null;
	try {
	    URL url = new URL(address);
	    is = url.openStream();
	    return true;
	}
	catch( Exception ex ) {
	    ex.printStackTrace();
	    return false;
	}
	finally {
	    try {
		if( is != null ) {
                    is.close();
                }
	    }
	    catch( Throwable t ) {//ignore
	    }
	}
    }
    
    /**
     * Runs java.home/bin/javaws with "-wait" and the URL, and returns the Process so callers can
     * poll its exit code. It returns null if exec throws.
     */
    public Process webStart( String url ) {
	String JHOME = System.getProperty( "java.home" );
	try {
	    String JAVAWSCMD = JHOME + File.separator + "bin" + File.separator + (ONWINDOWS ? "javaws.exe" :  "javaws");
	    String[] cmds = { JAVAWSCMD, "-wait", url};
            
            Process proc = Runtime.getRuntime().exec(cmds);
            return proc;
        }

	catch( Exception e ) {
	    e.printStackTrace();
	}
	return null;
    }    
    
    /**
     * Dispatches on the first character of the action command ('f', 'p', 'n', 't' or 'a') and
     * ignores any other character. An empty command throws StringIndexOutOfBoundsException.
     */
    @Override
    public void actionPerformed( ActionEvent event ) {
	char c = event.getActionCommand().charAt( 0 );
	switch( c ) {
	    case 'f': { // fm
		// The webStart flag gates only the 'f' command.
		if( webStart ) {
                    webStartFM();
                }
		break;
            }
	    case 'p': { // port channel
		showPortChannel();
		break;
            }
	    case 'n': { // npv
		launchNpv();
		break;
            }
	    case 't': {
		launchTe();
		break;
            }
	    case 'a': {
		launchFa();
		break;
            }
	}
    }
    static void debug(String msg){
        if (logger.isDebugEnabled()){
            logger.debug(msg);
        }
    }
}
