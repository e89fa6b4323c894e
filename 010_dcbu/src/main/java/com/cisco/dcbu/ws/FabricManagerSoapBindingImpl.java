/*
 * Answers the SOAP calls of the fabric manager interface by handing each one to a remote interface
 * fetched from the WSDelegator singleton, then converting the model objects it returns into the
 * web-service wrapper types. Arrays are converted element by element into fresh wrappers of the
 * same length, so an empty result gives an empty array. Only getFabricPKs and openFabric catch
 * failures and rethrow them as RemoteException; the other methods let exceptions from the
 * delegator or the conversion pass straight through.
 */
package com.cisco.dcbu.ws;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.rmi.RemoteException;

/**
 *  The implementaion of the FabricManagerWsif, it serves as a thin layer 
 *  to wrap the Model.FabricManager as a SOAP webservice. 
 */
public class FabricManagerSoapBindingImpl implements FabricManagerWsif {
	//
	// Fabric Level 
	//
	public FabricPKWs[] getFabricPKs() throws RemoteException {
		// Any Throwable, errors included, is printed and then wrapped, so the SOAP caller receives
		// a RemoteException that carries the original as its cause.
		try {
			ModelFacadeRif rif = WSDelegator.getInstance().getModelFacadeRif();
			FabricPK[] pks = rif.getFabricPKs();			
			FabricPKWs[] ret = new FabricPKWs[pks.length]; 
			for (int i=0;i<pks.length;i++){
				ret[i] = new FabricPKWs();
				ret[i].fromBase(pks[i]);
			}
			return ret;
		} catch (Throwable ex) {
			ex.printStackTrace();
			System.err.println(ex.toString());
			throw new RemoteException("caught a remote exception during call",ex);
		}				
	}
	
	public FabricWs getFabric( FabricPKWs fabricPK ) throws RemoteException{
		WebServiceRif rif = WSDelegator.getInstance().getWebServiceRif();
		// The wrapper key is turned back into a FabricPK for the remote call, and the FabricBase
		// that comes back is wrapped again.
		FabricBase f = rif.getFabric(fabricPK.toBase());
		FabricWs ret = new FabricWs();
		ret.fromBase(f);
		return ret;
	}

	//
	// DDMServer
	//
	public EnclosureWs[] findAllHosts() throws RemoteException {
	
		EnclosureBase[] encls = WSDelegator.getInstance().getDDMServerRif().findAllHosts();
		EnclosureWs[] ret = new EnclosureWs[encls.length];
		for( int i=0; i<encls.length;i++){
			ret[i] = new EnclosureWs();
			ret[i].fromBase(encls[i]);
		}
		
		return ret;
	}	
	@Override
	public EnclosureWs[] findAllEnclosures() throws RemoteException {
		EnclosureBase[] encls = WSDelegator.getInstance().getWebServiceRif().findAllEnclosures();
		EnclosureWs[] ret = new EnclosureWs[encls.length];
		for( int i=0; i<encls.length;i++){
			ret[i] = new EnclosureWs();
			ret[i].fromBase(encls[i]);
		}
		return ret;
	}

	@Override
	public boolean openFabric(String seedAddr, SnmpUserOpt snmpUserOpt) throws RemoteException {
		try {
			// The password is encrypted with the DESede algorithm and written back into the
			// caller's SnmpUserOpt before the session opens the fabric, so from this point on that
			// object holds the encrypted form.
			String encryptString = StringEncrypter.encryptString("DESede", snmpUserOpt.getPassword());
			snmpUserOpt.setPassword(encryptString);
			return WSDelegator.getInstance().getSessionRif().openFabric(seedAddr, snmpUserOpt, null, null);
		} catch ( Exception ex ){
			throw new RemoteException( ex.getMessage() );
		} 
	}	
	
	@Override
	public SwitchWs[] findAllSwitches() throws RemoteException {
		SwitchBase[] bases = WSDelegator.getInstance().getWebServiceRif().findAllSwitches();
		SwitchWs[] ret = new SwitchWs[bases.length];
		for(int i =0; i<bases.length;i++){
			ret[i] = new SwitchWs();
			ret[i].fromBase(bases[i]);
		}
		return ret;
	}
}
