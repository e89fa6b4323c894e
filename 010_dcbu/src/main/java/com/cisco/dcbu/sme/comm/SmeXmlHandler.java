/*
 * Sends one request to a switch's SME XML interface and returns the XML reply line, reusing pooled
 * sessions from SwitchCommFactory. The constructors decrypt the password and set the switch.
 * sendReceive checks out a session (or, with oneTime, opens a fresh one), sends the request and
 * skips output until a line starting with '<'. It then releases the session by its id, closing it
 * first when asked. The catch paths close and release the session before throwing, so a broken
 * connection is not handed to the next caller.
 */
package com.cisco.dcbu.sme.comm;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMESwitchCommunicationException;

import java.io.IOException;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class SmeXmlHandler {

	private ModelMgr modelBean;
	private String clusterName = null;
	private String switchIP = null;
	private String user = null;
	private String pwd = null;
	private boolean isEncrypted = true;

    @EJB
	public void setModelBean(ModelMgr modelBean) {
		this.modelBean = modelBean;
	}
	
	static Logger 		_Logger = Logger.getLogger("SME");
	
	  public String sendReceive(String msgOut) throws SMEException {
		    return sendReceive(msgOut, false, false);
		  }
	  
	  public String sendReceive(String msgOut, boolean closeConnectionAfterReceived) throws SMEException {
	      return sendReceive(msgOut, closeConnectionAfterReceived, false);
	  }
	  
	  /**
	   * closeConnectionAfterReceived drops the session instead of returning it to the pool.
	   * oneTime is passed as forceNew, so a new connection is opened and tracked in the factory's
	   * one-time list rather than taken from the pool.
	   */
	  public String sendReceive(String msgOut, boolean closeConnectionAfterReceived, boolean oneTime) throws SMEException {
		  
		  String msgIn = null;
		  VshWrap _vshWrap = null;
			
		  // switchIP is set only by the public constructors, so a null here means no switch was
		  // given; failing before asking for a session avoids trying to open one with no host.
		  if ( switchIP == null) {
			  throw new SMESwitchCommunicationException("Switch IP address is null, connectivity failure for cluster "+clusterName);
		  }

		  _Logger.debug("Obtaining a session for user "+user+" cluster "+clusterName+((switchIP != null)?" to switch "+switchIP:""));
		  
		  try{
			  SwitchCommFactory commFactory = SwitchCommFactory.getInstance();
			  _vshWrap = commFactory.getSMESshSession(clusterName, switchIP, user, pwd, isEncrypted, oneTime);
			  
		  } catch(SMESwitchCommunicationException swe) {
			  if (_vshWrap != null) {
				  SwitchCommFactory.closeSshSession(clusterName, switchIP, user, _vshWrap.getId());
				  SwitchCommFactory.releaseSshSession(clusterName, switchIP, user, _vshWrap.getId());
			  }
			  throw swe;
		  } catch (SMEException se) {
		  	  if (_vshWrap != null) {
		  		SwitchCommFactory.closeSshSession(clusterName, switchIP, user, _vshWrap.getId());
		  		SwitchCommFactory.releaseSshSession(clusterName, switchIP, user, _vshWrap.getId());
		  	  }
		  	  throw se;
		  }
		  
		  Vsh _vsh = null;
		  if (_vshWrap != null) {
			  _vsh = _vshWrap.getVsh();
			  if (_vsh != null) {
				  try {
					  _Logger.info("Sending message to "+_vsh.getHost());
					  _vsh.send(msgOut);
					  // skip lines until the XML reply starts
			  		  do {
						  // The loop also stops on an empty line, in which case the empty string
						  // is returned. Example: an echoed request line is skipped, and the next
						  // line beginning with '<' is returned.
						  msgIn = _vsh.readLine();
					  } while (msgIn.length() > 0 && msgIn.charAt(0) != '<');
					  _Logger.info("Received message from "+_vsh.getHost());

					  // Closing disconnects the session and removes it from the factory's lists,
					  // so the release that follows finds nothing to release.
					  if (closeConnectionAfterReceived) {
						  SwitchCommFactory.closeSshSession(clusterName, switchIP, user, _vshWrap.getId());
					  } 
			  		  SwitchCommFactory.releaseSshSession(clusterName, switchIP, user, _vshWrap.getId());
					  
					  return msgIn;
				  } catch(SMESwitchCommunicationException swe) {
					  if (_vshWrap != null) {
						  SwitchCommFactory.closeSshSession(clusterName, switchIP, user, _vshWrap.getId());
						  SwitchCommFactory.releaseSshSession(clusterName, switchIP, user, _vshWrap.getId());
					  }
					  throw swe;
				  }  catch(IOException ioe) {
					  if (_vshWrap != null) {
						  SwitchCommFactory.closeSshSession(clusterName, switchIP, user, _vshWrap.getId());
						  SwitchCommFactory.releaseSshSession(clusterName, switchIP, user, _vshWrap.getId());
					  }
					  throw new SMESwitchCommunicationException(ioe.getMessage());
				  }
			  }
			  // Reached only when the wrap carries no Vsh: the session is still handed back, and
			  // closed if asked, and null is returned instead of a reply.
			  if (closeConnectionAfterReceived) {
				  SwitchCommFactory.closeSshSession(clusterName, switchIP, user, _vshWrap.getId());
			  }
			  SwitchCommFactory.releaseSshSession(clusterName, switchIP, user, _vshWrap.getId());
		  } else {
			  _Logger.warn("No Session could be obtained for user "+user+" cluster "+clusterName+((switchIP != null)?" to switch "+switchIP:""));
			  throw new SMESwitchCommunicationException("No Session can be initialized for switch: "+switchIP+"for user: "+user);
		  }
		  return null;
	  }


	/**
	 * Shared by the public constructors. It looks up the ModelMgr bean through JNDI, printing and
	 * ignoring a naming failure, then decrypts the password; a decryption failure leaves pwd null.
	 */
	private SmeXmlHandler(String clusterName, String userName, String password) {
		//inject ModelMgr
		try {
			InitialContext ctx = new InitialContext();
			ModelMgr modelBean  = (ModelMgr)ctx.lookup("java:global/dcm/dcm/ModelMgrBean!" + ModelMgr.class.getName());
			setModelBean(modelBean);
		} catch (NamingException e) {
			e.printStackTrace();
		}
		this.clusterName = clusterName;
		this.user = userName;
		try {
		    this.pwd = StringEncrypter.DESedeDecrypt(password);
		    }
		catch (Exception e) {

		}
    }
    public SmeXmlHandler(String clusterName, String switchIP, String userName, String password) {
    	this(clusterName, userName, password);
		this.switchIP = switchIP;
    }
    
    /**
     * isEncrypted is handed to SwitchCommFactory and from there to Vsh.connect; the other
     * constructors leave it true.
     */
    public SmeXmlHandler(String clusterName, String switchIP, String userName, String password, boolean isEncrypted) {
    	this(clusterName, userName, password);
    	this.switchIP = switchIP;
    	this.isEncrypted = isEncrypted;
    }
    /**
     * When isPwdEncrypted is false, the caller's password is used as given, replacing whatever the
     * delegated constructor's decryption produced.
     */
    public SmeXmlHandler(String clusterName, String switchIP, String userName, String password, boolean isEncrypted, boolean isPwdEncrypted) {
    	this(clusterName, userName, password);
    	this.switchIP = switchIP;
    	this.isEncrypted = isEncrypted;
    	if (!isPwdEncrypted) {
    		this.pwd = password;
    	}
    }

    public String getSwitchIP() {
    	return switchIP;
    }
}
