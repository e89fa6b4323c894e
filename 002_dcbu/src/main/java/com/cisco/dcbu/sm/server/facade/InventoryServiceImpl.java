/*
 * Exposes the hardware inventory (cards, chassis, fans, power supplies, HBAs and licenses) and its
 * polling controls through one lazily created shared instance. Almost every method passes the call
 * straight to the InventoryManager held in _im. Any exception it throws comes back as a
 * RemoteException that carries only the message. The two getHwComponentsBy... methods work
 * differently. They turn fabric or LAN keys into switch keys through SanManager, DCManager and the
 * coexist-switch map from GlobalDCManager. Then they ask the manager for the components of that
 * switch set in one call.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The hardware inventory service gives access to the inventory of the following hardware components:
 * <ul>
 * <li>cards (module)</li>
 * <li>host bus adapters (HBA)</li>
 * <li>switch chassis</li>
 * <li>fans</li>
 * <li>power supplies</li>
 * <li>licenses</li>
 * </ul>
 */
public class InventoryServiceImpl implements InventoryServiceRif, Serializable {
	private static final long serialVersionUID = 1;

	/**
	 * Shared instance returned by getInstance; it stays null until a call to getInstance succeeds
	 * in creating it.
	 */
	private static InventoryServiceImpl _Instance = null;
	/**
	 * Manager that every inventory call is forwarded to; it is set when the instance is created.
	 */
	private InventoryManager _im = InventoryManager.getInstance();

	/**
	 * Creates the instance only on the first call. If construction throws, the error is printed
	 * and null is returned, and the next call tries again.
	 */
	public static InventoryServiceImpl getInstance() {
		if (_Instance == null) {
			try {
				_Instance = new InventoryServiceImpl();
			} catch (RemoteException re) {
				System.err.println("InventoryServiceImpl.getInstance() error: " + re);
			}
		}
		return _Instance;
	}
	
	/**
	 * Both constructors do no work; the flag is ignored and all state comes from field
	 * initialisers.
	 */
	public InventoryServiceImpl(boolean sessionBean) throws RemoteException {
	}
	public InventoryServiceImpl() throws RemoteException {
	}
	
	/**
	 * Only the exception message is passed into the RemoteException, so the cause and stack trace
	 * are dropped; every forwarding method below wraps errors the same way.
	 */
	public long getInterval() throws RemoteException {
		try {
			return _im.getInterval();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	
	/**
	 * The value is passed on unchecked, so any range rule is left to the manager.
	 */
	public void setInterval(long interval) throws RemoteException {
		try {
			_im.setInterval(interval);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	
	public void poll() throws RemoteException {
		try {
			_im.poll();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	
	public void poll(PKIf swPK) throws RemoteException {
		try {
			// Serial-number keys and WWN keys go to different manager overloads. Any other key
			// type fails the WwnKey cast, and that ClassCastException also comes back as a
			// RemoteException.
			if (swPK instanceof SerialNumKey) {
				_im.poll((SerialNumKey) swPK);
			}
			else {
				_im.poll((WwnKey) swPK);
			}
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	
	// Card inventory
	
	public int getNumCards(PKIf swPK) throws RemoteException {
		try {
			return _im.getNumCards(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public List<Card> findCards(PKIf swPK) throws RemoteException {
		try {
			return _im.findCards(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public Set<Integer> findCardSlotIds(PKIf swPK) throws RemoteException {
		try {
			return _im.findCardSlotIds(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public Card findCard(PKIf swPK, int slotNum) throws RemoteException {
		try {
			return _im.findCard(swPK, slotNum);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public boolean hasIPSCard(WwnKey swPK) throws RemoteException {
		try {
			return _im.hasIPSCard(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public boolean hasILC(WwnKey swPK) throws RemoteException {
		try {
			return _im.hasILC(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public boolean hasDualSup(WwnKey swPK) throws RemoteException {
		try {
			return _im.hasDualSup(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	// Chassis

	public HwInventoryComponent<WwnKey> findChassis(WwnKey swPK) throws RemoteException {
		try {
			return _im.findChassis(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	public HwInventoryComponent<SerialNumKey> findChassis(SerialNumKey swPK) throws RemoteException {
		try {
			return _im.findChassis(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * The key type of the result is not known here, so the component is returned as a raw type
	 * with unchecked warnings suppressed.
	 */
	@SuppressWarnings("unchecked")
	public HwInventoryComponent findChassis(PKIf swPK) throws RemoteException {
		try {
			return _im.findChassis(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	// Fans and power supplies
	
	public List<HwInventoryComponent> findFans(PKIf swPK) throws RemoteException {
		try {
			return _im.findFans(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public Set<Integer> findFanSlotIds(PKIf swPK) throws RemoteException {
		try {
			return _im.findFanSlotIds(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public List<PowerSupply> findPowerSupplies(PKIf swPK) throws RemoteException {
		try {
			return _im.findPowerSupplies(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public Set<Integer> findPowerSupplyPhyIndexes(PKIf swPK) throws RemoteException {
		try {
			return _im.findPowerSupplyPhyIndexes(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	// HBA
	
	public Hba[] getHbas() throws RemoteException {
		try {
			return _im.getHbas();
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public Hba findHbaByWwn(Wwn hwwn) throws RemoteException {
		try {
			return _im.findHbaByWwn(hwwn);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public Hba findHbaByNodeWwn(Wwn nwwn) throws RemoteException {
		try {
			return _im.findHbaByNodeWwn(nwwn);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	// Licenses
	
	public LicenseInfo findLicense(WwnKey swPK, String name) throws RemoteException {
		try {
			return _im.findLicense(swPK, name);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public List<LicenseInfo> findLicenses(WwnKey swPK) throws RemoteException {
		try {
			return _im.findLicenses(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
	public Set<String> findLicenseNames(WwnKey swPK) throws RemoteException {
		try {
			return _im.findLicenseNames(swPK);
		} catch (Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}

	/**
	 * Unlike the forwarding methods, this declares no RemoteException; a fabric that cannot be
	 * found is logged and skipped instead of failing the call.
	 */
	@Override
	public List<HwInventoryComponent> getHwComponentsByFabricPKs(List<FabricPK> fabricPKs) {
		// A null or empty list gives an immutable empty list without calling any manager.
		if (fabricPKs == null || fabricPKs.size() == 0) {
			return Collections.emptyList();
		}
		SanManager sm = SanManager.getInstance();
		DCManager.getInstance();
		Set<PKIf> swPKs = new HashSet<PKIf>();
		
		// Maps a switch key to the key of its coexist partner; a switch missing from the map has
		// no partner.
		Map<PKIf, PKIf> coexistPKs = GlobalDCManager.getInstance().getAllCoexistSwPKs();
		for (FabricPK pk: fabricPKs) {
			// Keys that do not denote a fabric are ignored.
			if (!pk.forFabric()) {
				continue;
			}
			FabricImpl fabric = sm.findFabric(pk);
			if (fabric == null) {
				InventoryManager._Logger.warn("Cannot find a fabric associated with " + pk);
				continue;
			}
			SwitchImpl[] sws = fabric.getSwitches();
			for (SwitchImpl sw: sws) {
				PKIf swPK = sw.getPK();
				// A switch with no coexist partner is always added. A switch with a partner is
				// added only if that partner's key is not already in the set, so which one of the
				// pair is added depends on iteration order.
				PKIf coPK = coexistPKs.get(swPK);
				// Example: if A and B are partners, A maps to B and B maps to A. If A comes first,
				// it is added because B is not yet in the set. B is then skipped because A is, so
				// the pair adds one key.
				if (coPK == null || !swPKs.contains(coPK)) {
					swPKs.add(swPK);
				}
			}
		}
		// The set also removes a switch that appears in several fabrics; the list handed on
		// follows hash order, not fabric order.
		return _im.findHwComponentsBySwitchPKs(new ArrayList<PKIf>(swPKs));
	}
	/**
	 * Builds the switch key set from the Ethernet switches of each LAN that can be found, logging
	 * and skipping any LAN key with no LAN. Each switch key is added by the unconditional add
	 * below, so a key shared across LANs appears once.
	 */
	public List<HwInventoryComponent> getHwComponentsByLanPKs(List<LanPK> lanPKs) {
		// Null or empty input returns an immutable empty list.
		if (lanPKs == null || lanPKs.size() == 0) {
			return Collections.emptyList();
		}
		DCManager dcm = DCManager.getInstance();
		Set<PKIf> swPKs = new HashSet<PKIf>();
		
		Map<PKIf, PKIf> coexistPKs = GlobalDCManager.getInstance().getAllCoexistSwPKs();
		for (LanPK lanPK: lanPKs) {
			LanImpl lan = dcm.findLan(lanPK);
			if (lan == null) {
				InventoryManager._Logger.warn("Cannot find a lan associated with " + lanPK);
				continue;
			}
			List<EthSwitchImpl> sws = lan.getEthSwitches();
			for (EthSwitchImpl sw: sws) {
				PKIf swPK = sw.getPK();
				PKIf coPK = coexistPKs.get(swPK);
				if (coPK == null || swPKs.contains(coPK)) {
					swPKs.add(swPK);
				}
				swPKs.add(sw.getPK());
			}
		}
		return _im.findHwComponentsBySwitchPKs(new ArrayList<PKIf>(swPKs));
	}
}
