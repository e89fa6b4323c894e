/*
 * Declares remote queries over switch hardware inventory, covering cards, chassis, fans and power
 * supplies, together with host bus adapters, switch licenses, a polling interval and poll
 * triggers. Hardware lookups take a switch PKIf, the card-type and license checks take a WwnKey,
 * HBA lookups take a Wwn, and the bulk component call takes a list of FabricPK.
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

public interface InventoryServiceRif extends Remote {
	
	public long getInterval() throws RemoteException;
	
	public void setInterval(long interval) throws RemoteException;
	
	public void poll() throws RemoteException;
	
	/**
	 * Overloaded: the no-argument poll covers no single switch, while this form names one switch
	 * by PKIf.
	 */
	public void poll(PKIf switchPk) throws RemoteException;
	
	public int getNumCards(PKIf switchPk) throws RemoteException;
	
	public List<Card> findCards(PKIf switchPk) throws RemoteException;
	
	/**
	 * Cards, fans and power supplies each have a list lookup and a slot-id lookup; the ids come
	 * back as a Set, so each slot id appears at most once.
	 */
	public Set<Integer> findCardSlotIds(PKIf switchPk) throws RemoteException;
	
	/**
	 * Fetches one card by switch and slot id, the kind of id that findCardSlotIds returns.
	 */
	public Card findCard(PKIf switchPk, int slotId) throws RemoteException;
	
	public boolean hasIPSCard(WwnKey swWwnKey) throws RemoteException;

	public boolean hasILC(WwnKey swWwnKey) throws RemoteException;
	
	public boolean hasDualSup(WwnKey swWwnKey) throws RemoteException;
	
	public HwInventoryComponent findChassis(PKIf switchPk) throws RemoteException;
	
	public List<HwInventoryComponent> findFans(PKIf switchPk) throws RemoteException;
	
	public Set<Integer> findFanSlotIds(PKIf switchPk) throws RemoteException;
	
	public List<PowerSupply> findPowerSupplies(PKIf switchPk) throws RemoteException;
	
	public Set<Integer> findPowerSupplySlotIds(PKIf switchPk) throws RemoteException;
	
	public Hba[] getHbas() throws RemoteException;
	
	public Hba findHbaByWwn(Wwn portWwn) throws RemoteException;
	
	public Hba findHbaByNodeWwn(Wwn nodeWwn) throws RemoteException;

	/**
	 * Looks up one license by feature name; findLicenseNames returns those names as a Set and
	 * findLicenses returns the full list.
	 */
	public LicenseInfo findLicense(WwnKey swWwnKey, String feature) throws RemoteException;
	
	public List<LicenseInfo> findLicenses(WwnKey swWwnKey) throws RemoteException;
	
	public Set<String> findLicenseNames(WwnKey swWwnKey) throws RemoteException;
	
	public List<HwInventoryComponent> getHwComponentsByFabricPKs(List<FabricPK> fabricPKs) throws RemoteException;
}
