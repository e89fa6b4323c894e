/*
 * Declares the remote (RMI) interface for querying and refreshing server-side hardware inventory,
 * so every method declares RemoteException for transport failures. Most lookups take a PKIf key
 * and return that device's cards, chassis, fans or power supplies, or the slot and physical-index
 * sets that identify them. Switch feature checks and license lookups are keyed by WwnKey instead.
 * HBAs are found by port or node Wwn, and components can be fetched in bulk for a list of FabricPK
 * keys.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;

/**
 * Server-side utility to keep track of inventory components.
 */
public interface InventoryServiceRif extends Remote {

    public long getInterval() throws RemoteException;
    public void setInterval(long interval) throws RemoteException;
    
    /**
     * The no-argument poll has no key, unlike the keyed overload below that takes one PKIf.
     */
    public void poll() throws RemoteException;
    public void poll(PKIf pk) throws RemoteException;
    
    public int getNumCards(PKIf pk) throws RemoteException;
    public List<Card> findCards(PKIf pk) throws RemoteException;
    public Set<Integer> findCardSlotIds(PKIf pk) throws RemoteException;
    /**
     * The slotId is one of the values returned by findCardSlotIds for the same key.
     */
    public Card findCard(PKIf pk, int slotId) throws RemoteException;
    public boolean hasIPSCard(WwnKey swKey) throws RemoteException;
    public boolean hasILC(WwnKey swKey) throws RemoteException;
    public boolean hasDualSup(WwnKey swKey) throws RemoteException;
    
    public HwInventoryComponent findChassis(PKIf pk) throws RemoteException;
    public List<HwInventoryComponent> findFans(PKIf pk) throws RemoteException;
    public Set<Integer> findFanSlotIds(PKIf pk) throws RemoteException;
    public List<PowerSupply> findPowerSupplies(PKIf pk) throws RemoteException;
    public Set<Integer> findPowerSupplyPhyIndexes(PKIf pk) throws RemoteException;
    
    public Hba[] getHbas() throws RemoteException;
    public Hba findHbaByWwn(Wwn wwn) throws RemoteException;
    public Hba findHbaByNodeWwn(Wwn wwn) throws RemoteException;
    
    /**
     * The name is one of the values returned by findLicenseNames for the same key.
     */
    public LicenseInfo findLicense(WwnKey key, String name) throws RemoteException;
    public List<LicenseInfo> findLicenses(WwnKey key) throws RemoteException;
    public Set<String> findLicenseNames(WwnKey key) throws RemoteException;    

    public List<HwInventoryComponent> getHwComponentsByFabricPKs(List<FabricPK> fabricPKs) throws RemoteException;
}
