/*
 * Serves switch, enclosure and fabric data from the shared SanManager model to remote callers
 * through the WebServiceRif interface, exported as a remote object on a port read from a system
 * property. Callers get the single instance through getInstance, which builds it lazily. The
 * constructor captures SanManager once, and every lookup method reads through that reference. The
 * find-all methods turn each server-side model object into its base form in the same order, so
 * clients receive base types rather than the server implementations.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.rmi.EZRemoteObject;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.rif.WebServiceRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.rmi.RemoteException;

public class WebServiceImpl extends EZRemoteObject implements WebServiceRif {

	private static final long serialVersionUID = 1L;

	/**
	 * The shared instance stays null until a construction succeeds, so a failed attempt is retried
	 * on the next getInstance call.
	 */
	private static WebServiceImpl _Instance = null;

	private SanManager _sanManager;
	
	public static WebServiceImpl getInstance() {

		if (null == _Instance) {
			try {
				_Instance = new WebServiceImpl();
			} catch (RemoteException re) {
				// A RemoteException is only printed to standard error here, so the caller receives
				// null instead of an exception.
				System.err.println("WebServiceImpl.getInstance() error: " + re);
			}
		}
		return _Instance;
	}

	private WebServiceImpl() throws RemoteException {
		// The system property server.data.port must hold an integer; if it is absent,
		// Integer.getInteger returns null and intValue throws NullPointerException.
		super(Integer.getInteger("server.data.port").intValue());
		_sanManager = SanManager.getInstance();
	}

	public SwitchBase[] findAllSwitches() throws RemoteException {
		SwitchImpl[] sws = _sanManager.getSwitches();
				
		// The result has one slot per switch, filled by index, so an empty switch array yields an
		// empty result rather than null.
		SwitchBase[] ret = new SwitchBase[sws.length];
		for (int i = 0; i < sws.length; i++) {
			ret[i] = (SwitchBase) sws[i].getBaseObject();
		}
		
		return ret;
	}

	public EnclosureBase[] findAllEnclosures() throws RemoteException {
		EnclosureImpl[] encls = _sanManager.getEnclosures();
		
		EnclosureBase[] ret = new EnclosureBase[encls.length];
		for (int i = 0; i < encls.length; i++) {
			// Each enclosure is replaced by its base object, cast to EnclosureBase, keeping the
			// order SanManager returned.
			ret[i] = (EnclosureBase) encls[i].getBaseObject();
		}
		
		return ret;
	}

	public FabricBase getFabric(FabricPK pkey) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(pkey);
		return fabric.getFabricBase(new short[0]);
	}
    
	public VsanBase[] getVsans() throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return null;
	}

	public FabricBase[] getFabrics() throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return null;
	}
	
	public VsanBase[] getVsans(FabricPK pkey) throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return null;
	}

	public EnclosureBase getEnclosureByName(String name) throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return null;
	}

	public EnclosureBase getEnclosureByPortWwn(Wwn wwn) throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return null;
	}

	public EnclosureBase[] getEnclosures() throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return null;
	}
	
	public boolean addSource(String username, int authProtocol,
			String authPasswd, String targetAdd) throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return false;
	}

	@Override
	public boolean addSource(String username, int authProtocol,
			String authPassword, int privacyProtocol, String privacyPassword,
			String targetAdd) throws RemoteException {
		// TODO NOT YET IMPLEMENTED		
		return false;
	}

	@Override
	public String getSyslogAddress(String userName, int authProtocol, String authPassword,
			String targetAdd) throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return null;
	}

	@Override
	public boolean addSource(String communityUser, String targetAdd)
			throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return false;
	}

	@Override
	public String getSyslogAddress(String communityUser, String targetAdd)
			throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return null;
	}

	@Override
	public String getSyslogAddress(String userName, int authProtocol, String authPassword,
			int privacyProtocol, String privacyPassword, String targetAdd)
			throws RemoteException {
		// TODO NOT YET IMPLEMENTED
		return null;
	}
}
