/*
 * Serves hardware inventory queries for the InventoryServiceRif remote interface. Nearly every
 * method hands its arguments to the shared InventoryManager and rethrows any exception as a
 * RemoteException that carries only the message. The two aggregate methods turn fabric or LAN keys
 * into a set of switch keys first. They use the global coexistence map to keep just one switch of
 * each coexisting pair, then ask InventoryManager for the hardware components of that set. The
 * instance is a lazily built singleton.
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

public class InventoryServiceImpl implements InventoryServiceRif, Serializable {
	
    private static final long serialVersionUID = 1L;
    
    /**
     * Set once by getInstance.
     */
    private static InventoryServiceImpl _Instance;
    
    /**
     * Fetched when the instance is built; every query goes through it, and the aggregate methods
     * also use its logger.
     */
    private InventoryManager _im = InventoryManager.getInstance();

    /**
     * If construction throws, the error goes to standard error and null is returned; a later call
     * tries again.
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
    
    public InventoryServiceImpl(boolean sessionBean) throws RemoteException {
    }

    public InventoryServiceImpl() throws RemoteException {
    }

    /**
     * @see InventoryServiceRif#getInterval()
     */
    public long getInterval() throws RemoteException {
    	// Same wrapping as in the methods below: only the message crosses the remote boundary, not
    	// the cause or its stack trace.
    	try {
    		return _im.getInterval();
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }

    /**
     * @see InventoryServiceRif#setInterval(long)
     */
    public void setInterval(long interval) throws RemoteException {
    	try {
    		// The interval is passed through unchecked; any limit on its value is enforced only
    		// inside InventoryManager.
    		_im.setInterval(interval);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }

    /**
     * @see InventoryServiceRif#poll()
     */
    public void poll() throws RemoteException {
    	try {
    		_im.poll();
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }

    /**
     * @see InventoryServiceRif#poll(PKIf)
     */
    public void poll(PKIf swPK) throws RemoteException {
    	try {
            // A SerialNumKey goes to the serial-number overload; any other key is cast to WwnKey,
            // so an unsupported PKIf type fails with ClassCastException and reaches the caller as
            // a RemoteException.
            if (swPK instanceof SerialNumKey)
                _im.poll((SerialNumKey) swPK);
            else
                _im.poll((WwnKey) swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }

    /**
     * @see InventoryServiceRif#getNumCards(PKIf)
     */
    public int getNumCards(PKIf swPK) throws RemoteException {
    	try {
    		return _im.getNumCards(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }

    /**
     * @see InventoryServiceRif#findCards(PKIf)
     */
    public List<Card> findCards(PKIf swPk) throws RemoteException {
    	try {
    		return _im.findCards(swPk);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }    
    
    /**
     * @see InventoryServiceRif#findCardSlotIds(PKIf)
     */
    public Set<Integer> findCardSlotIds(PKIf swPK) throws RemoteException {
    	try {
    		return _im.findCardSlotIds(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }    

    /**
     * @see InventoryServiceRif#findCard(PKIf, int)
     */
    public Card findCard(PKIf swPk, int slotNum) throws RemoteException {
    	try {
    		return _im.findCard(swPk, slotNum);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }
    
    /**
     * These card checks accept only WWN keys, unlike the PKIf-based card lookups above.
     */
    public boolean hasIPSCard(WwnKey swPK) throws RemoteException {
    	try {
    		return _im.hasIPSCard(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }

    public boolean hasILC(WwnKey swPK) throws RemoteException {
    	try {
    		return _im.hasILC(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }

    public boolean hasDualSup(WwnKey swPK) throws RemoteException {
    	try {
    		return _im.hasDualSup(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }
    
    /**
     * Java picks the findChassis overload from the argument's compile-time type: WwnKey and
     * SerialNumKey get typed components, and a plain PKIf gets the raw type.
     */
    public HwInventoryComponent<WwnKey> findChassis(WwnKey swPK) throws RemoteException {
    	try {
    		return _im.findChassis(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }

	public HwInventoryComponent<SerialNumKey> findChassis(SerialNumKey swPK) throws RemoteException {
		try {
			return _im.findChassis(swPK);
		}
		catch(Exception ex) {
			throw new RemoteException(ex.getMessage());
		}
	}
    
    
    public HwInventoryComponent findChassis(PKIf swPK) throws RemoteException {
        try {
            return _im.findChassis(swPK);
        }
        catch(Exception ex) {
            throw new RemoteException(ex.getMessage());
        }        
    }

    /**
     * @see InventoryServiceRif#findFans(PKIf)
     */
    public List<HwInventoryComponent> findFans(PKIf swPK) throws RemoteException {
    	try {
    		return _im.findFans(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }
    
    /**
     * @see InventoryServiceRif#findFanSlotIds(PKIf)
     */
    public Set<Integer> findFanSlotIds(PKIf swPK) throws RemoteException {
    	try {
    		return _im.findFanSlotIds(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }
    
    /**
     * @see InventoryServiceRif#findPowerSupplies(PKIf)
     */
    public List<PowerSupply> findPowerSupplies(PKIf swPK) throws RemoteException {
    	try {
    		return _im.findPowerSupplies(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }
    
    /**
     * @see InventoryServiceRif#findPowerSupplySlotIds(PKIf)
     */
    public Set<Integer> findPowerSupplySlotIds(PKIf swPK) throws RemoteException {
    	try {
    		return _im.findPowerSupplySlotIds(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }
    
    /**
     * @see InventoryServiceRif#getHbas()
     */
    public Hba[] getHbas() throws RemoteException {
    	// An empty result or null comes straight from InventoryManager; this method adds no check
    	// of its own.
    	try {
    		return _im.getHbas();	
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }

    /**
     * @see InventoryServiceRif#findHbaByWwn(Wwn)
     */
    public Hba findHbaByWwn(Wwn hwwn) throws RemoteException {
    	try {
    		return _im.findHbaByWwn(hwwn);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}
    }    
    
    /**
     * @see InventoryServiceRif#findHbaByNodeWwn(Wwn)
     */
    public Hba findHbaByNodeWwn(Wwn nwwn) throws RemoteException {
    	try {
    		return _im.findHbaByNodeWwn(nwwn);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}    	
    }  

    /**
     * @see InventoryServiceRif#findLicense(WwnKey, String)
     */
    public LicenseInfo findLicense(WwnKey swPK, String name) throws RemoteException {
    	// The name is passed through unchanged to select a single license on the given switch.
    	try {
    		return _im.findLicense(swPK, name);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}    	
    }    
    
    /**
     * @see InventoryServiceRif#findLicenses(WwnKey)
     */
    public List<LicenseInfo> findLicenses(WwnKey swPK) throws RemoteException {
    	try {
    		return _im.findLicenses(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}    	
    }    

    /**
     * @see InventoryServiceRif#findLicenseNames(WwnKey)
     */
    public Set<String> findLicenseNames(WwnKey swPK) throws RemoteException {
    	try {
    		return _im.findLicenseNames(swPK);
    	}
    	catch(Exception ex) {
    		throw new RemoteException(ex.getMessage());
    	}    	
    }

	/**
	 * @see InventoryServiceRif#getHwComponentsByFabricPKs(List) 
	 */    
	public List<HwInventoryComponent> getHwComponentsByFabricPKs(List<FabricPK> fabricPKs) {
		// Null or empty input returns an immutable empty list without touching any manager.
		if (fabricPKs == null || fabricPKs.size() == 0) {
			return Collections.emptyList();
		}
		
		SanManager sm = SanManager.getInstance();
		DCManager.getInstance();
		
		Set<PKIf> swPKs = new HashSet<PKIf>();
		
		// Maps a switch key to the key of the switch it coexists with.
		Map<PKIf, PKIf> coexistPKs = GlobalDCManager.getInstance().getAllCoexistSwPKs();
		
		for(FabricPK pk : fabricPKs) {
			// Keys whose forFabric() is false are skipped without a log entry.
			if (!pk.forFabric()) {
				continue;
			}
			
			FabricImpl fabric = sm.findFabric(pk);
			if (fabric == null) {
				// A fabric that cannot be found is logged and skipped, so the other fabrics still
				// contribute.
				_im._Logger.warn("Cannot find a fabric associated with " + pk);
				continue;				
			}
			
			SwitchImpl[] sws = fabric.getSwitches();
			for(SwitchImpl sw : sws) {
				PKIf swPK = sw.getPK();
				
				// If the map pairs A with B and B with A, whichever is seen first is added; when
				// the second arrives its partner is already in the set, so it is skipped. The set
				// also collapses a switch that appears in more than one fabric.
				PKIf coPK = coexistPKs.get(swPK);
				
				// Make sure we only pick one switch of the coexisted switches
				if(coPK == null || !swPKs.contains(coPK))
					swPKs.add(swPK);
			}
		}
		
		// Find and aggregate HwComponents related to the swPKs
		List<HwInventoryComponent> hwList = _im.findHwComponentsBySwitchPKs(new ArrayList<PKIf>(swPKs));

		// Component order follows InventoryManager; the key list comes from a HashSet, so its
		// order is arbitrary.
		return hwList;
	}
	
	/**
	 * Same as the fabric version, but it reads Ethernet switches from each LAN found in DCManager,
	 * with no forFabric filter.
	 */
	public List<HwInventoryComponent> getHwComponentsByLanPKs(List<LanPK> lanPKs) {
		if (lanPKs == null || lanPKs.size() == 0) {
			return Collections.emptyList();
		}
		
		DCManager dcm = DCManager.getInstance();
		
		Set<PKIf> swPKs = new HashSet<PKIf>();
		
		Map<PKIf, PKIf> coexistPKs = GlobalDCManager.getInstance().getAllCoexistSwPKs();
		
		for(LanPK lanPK : lanPKs) {
			// An unknown LAN is logged and skipped.
			LanImpl lan = dcm.findLan(lanPK);
			if (lan == null) {
				_im._Logger.warn("Cannot find a lan associated with " + lanPK);
				continue;				
			}
			
			List<EthSwitchImpl> sws = lan.getEthSwitches();
			for(EthSwitchImpl sw : sws) {
				PKIf swPK = sw.getPK();
				
				PKIf coPK = coexistPKs.get(swPK);
				
				// Same rule as for fabrics: a switch is added unless its coexisting partner is
				// already in the set.
				if(coPK == null || !swPKs.contains(coPK))
					swPKs.add(swPK);
			}
		}
		
		// Find and aggregate HwComponents related to the swPKs
		List<HwInventoryComponent> hwList = _im.findHwComponentsBySwitchPKs(new ArrayList<PKIf>(swPKs));

		// An empty list here means that no LAN resolved to a switch or that InventoryManager found
		// no components for them.
		return hwList;
	}
}
