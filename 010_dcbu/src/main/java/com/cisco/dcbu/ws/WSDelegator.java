/*
 * Connects the web service to the server once and hands out the remote interfaces it found. On
 * first use, getInstance runs init, which looks up the registry at localhost port 4447 and fetches
 * the web-service interface from it. It then gets the session bean through JNDI and asks
 * ServerBeanHelper for the model-facade and DDM-server interfaces bound to that session.
 */
package com.cisco.dcbu.ws;

import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.server.bean.ServerBeanHelper;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import javax.naming.InitialContext;

/**
 *  A thin layer to be the rif stub of Model
 */
public class WSDelegator {
	private DDMServerRif _dRif = null;
	private ModelFacadeRif _mRif = null;
	
	private WebServiceRif  _wRif = null;
	private SessionRif     _serverSession = null;
	
	private static WSDelegator _Instance = null;	
	public static synchronized WSDelegator getInstance(){
		if ( _Instance == null ) {
			WSDelegator d = new WSDelegator ();
			// When init fails, the new delegator is returned without being cached, so the next
			// call tries to connect again, and any interface that init did not reach is null.
			if ( !d.init() ) {
				return d;
			}
			_Instance = d;
		}
		return _Instance;
	}
	public SessionRif getSessionRif(){
		return _serverSession;
	}
	public WebServiceRif getWebServiceRif(){
		return _wRif;
	}
	public DDMServerRif getDDMServerRif(){
		return _dRif;
	}
	public ModelFacadeRif getModelFacadeRif(){
		return _mRif;
	}
	boolean init(){
		 try {
		        String server = "localhost";
		        int port = 4447;
		        Registry reg = LocateRegistry.getRegistry(server, port);
		        String[] names = reg.list();
		        System.out.println("registered objects at " + server + " " + port);
		        for (int i = 0; i< names.length; i++){
		            System.out.println("\n" + names[i]);
		        }
	    		 FMServerRif _FmServerRif = (FMServerRif) reg.lookup
	     		("com/cisco/dcbu/FMServer");
	     		_wRif = (WebServiceRif)reg.lookup("com/cisco/dcbu/WebService");
	     		// no registry path names these: the server's beans, each taking the session of the call
	     		_serverSession = (SessionRif) new InitialContext().lookup("java:app/dcm/FMSessionBean!" + SessionRif.class.getName());
	     		// Both helper calls need the session looked up just above, so this order must
	     		// stay.
	     		_mRif = ServerBeanHelper.getInstance().getModelFacade(_serverSession);
	     		_dRif = ServerBeanHelper.getInstance().getDDMServer(_serverSession);
	     		return true;
	     		
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		        System.out.println("lookup failed :com/cisco/dcbu/FMServer");
		        return false;
		    }
   		 }		
}
