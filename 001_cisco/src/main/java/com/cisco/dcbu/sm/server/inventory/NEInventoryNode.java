/*
 * Holds one switch's inventory tree under its key, with lazily built hardware and license child
 * nodes and a software node that is built on request. Most methods pass the call to the hardware
 * or license node. Create methods build the child node on first use, under the instance lock.
 * Reads, finds and deletes never build it: with no child they return null, 0, false or an empty
 * unmodifiable collection. findHardwareComponent searches cards, then power supplies, then fans,
 * then FEX chassis, then the main chassis. The worker reference is only stored and returned here.
 */
package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

class NEInventoryNode<E extends PKIf> extends InventoryTreeNode<E>
{
	/**
	 * Stays null until the first hardware create call, so every read below null-checks it before
	 * passing the call on.
	 */
	private HardwareNode<E>	_hwNode;
	private SoftwareNode	_swNode;
	private LicenseNode<E>	_licNode;

	/**
	 * Set and read by callers through setWorker/getWorker; nothing in this class calls it.
	 */
	private SwitchInventoryWorkerIf _worker;

	NEInventoryNode(E swPK)
	{
		super(swPK);
	}

	////////////////////////////////////////////////////////////////////////////
	// Hardware node	
	////////////////////////////////////////////////////////////////////////////
	private synchronized HardwareNode<E> createHardwareNode()
	{
		// Because this method is synchronized, two threads that create the first component at the
		// same time both get the same HardwareNode, and neither one's node replaces the other's.
		// Later calls just return the existing node.
		if (_hwNode == null)
			_hwNode = new HardwareNode<E>(_swPK);
		return _hwNode;
	}

	////////////////////////////////////////////////////////////////////////////
	// Software node
	////////////////////////////////////////////////////////////////////////////
	private synchronized SoftwareNode createSoftwareNode()
	{
		// The generic key is cast to WwnKey, so building a software node needs the switch key to
		// be a WwnKey; any other key type throws ClassCastException here.
		if (_swNode == null)
			_swNode = new SoftwareNode((WwnKey)_swPK);
		return _swNode;
	}

	////////////////////////////////////////////////////////////////////////////
	// License node
	////////////////////////////////////////////////////////////////////////////
	private synchronized LicenseNode<E> createLicenseNode()
	{
		// Built lazily under the same instance lock as the other child nodes, so a single
		// LicenseNode serves all license calls.
		if (_licNode == null)
			_licNode = new LicenseNode<E>(_swPK);
		return _licNode;
	}

	SwitchInventoryWorkerIf getWorker() { return _worker; }
	void setWorker(SwitchInventoryWorkerIf worker) { _worker = worker; }

	////////////////////////////////////////////////////////////////////////////
	// Chassis/Card child nodes
	////////////////////////////////////////////////////////////////////////////
	Card<E> createCard(int slot, int phyIndex, int[] vendorType, String name, 
					   String hwRev, String fwRev, String swRev, String serialNum, 
					   String model, String mfg, String assetId, int adminStatus, 
					   int operStatus, String statusDescr, String resetReason, 
					   long changeTime, int powerAdminStatus, int powerOperStatus, 
					   int current, int dmmState, int ioaState, int seState, int santapState)
	{
		// This is the only card path that builds the hardware node. All card reads below leave a
		// switch with no hardware node untouched.
		return createHardwareNode().createCard(slot, phyIndex, vendorType,  
						name, hwRev, fwRev, swRev, serialNum, model, mfg, 
						assetId, adminStatus, operStatus, statusDescr, resetReason, 
						changeTime, powerAdminStatus, powerOperStatus, current, 
						dmmState, ioaState, seState, santapState);
	}

	Card<E> deleteCard(int slotId)
	{
		// A switch with no hardware node has no cards, so the delete returns null without building
		// an empty node.
		return _hwNode != null ? _hwNode.deleteCard(slotId) : null;	
	}

	void deleteCards()
	{
		if (_hwNode != null)
			_hwNode.deleteCards();	
	}

	int getNumCards()
	{
		return _hwNode != null ? _hwNode.getNumCards() : 0;
	}
	
	List<Card<E>> getCards()
	{
		// Collections.emptyList() is immutable, so callers must not add to the list returned for a
		// switch without hardware.
		return _hwNode != null ? _hwNode.getCards() : Collections.emptyList();
	}

	Set<Integer> getCardSlotIds()
	{
		return _hwNode != null ? _hwNode.getCardSlotIds() : Collections.emptySet();
	}

	Card<E> findCard(int slot)
	{
		return _hwNode != null ? _hwNode.findCard(slot) : null;
	}
	
	Card<E> findCardByPhysicalIndex(int phyIndex)
	{
		// FEX physical indices are looked up in the separate FEX card table and all other indices
		// in the main card table. The same split is used for fans and power supplies below.
		if (NexusEntityMibHelper.isFexPhyIndex(phyIndex))
			return _hwNode != null ? _hwNode.findFexCard(phyIndex) : null;
		else
			return _hwNode != null ? _hwNode.findCardByPhysicalIndex(phyIndex) : null;
	}

	List<Card<E>> findSSMCards()
	{
		return _hwNode != null ? _hwNode.findSSMCards() : Collections.emptyList();
	}

	List<Card<E>> findSMECapableCards()
	{
		return _hwNode != null ? _hwNode.findSMECapableCards() : Collections.emptyList();
	}

	List<Card<E>> findIOACapableCards()
	{
		return _hwNode != null ? _hwNode.findIOACapableCards() : Collections.emptyList();
	}

	boolean hasIPSCard()
	{
		return _hwNode != null ? _hwNode.hasIPSCard() : false;
	}

	boolean hasSMECard()
	{
		return _hwNode != null ? _hwNode.hasSMECard() : false;
	}
	
	public boolean hasILC()
	{
		return _hwNode != null ? _hwNode.hasILC() : false;
	}	
	
	public boolean hasDualSup()
	{
		return _hwNode != null ? _hwNode.hasDualSup() : false;
	}	

	HwInventoryComponent<E> createHwComponent(int phyIndex, String name, int[] vendorType,
						  int hwType, int relPos, String hwRev, String fwRev, 
						  String swRev, String serialNum, String mfg, String modelName,
						  String assetId, String status, String secSerialNum)
	{
		// hwType is mapped to an HwInventoryType. Only CHASSIS, FAN, POWERSUPPLY and MODULE
		// produce a component; any other type leaves comp null, and null is returned.
		HwInventoryType type = HwInventoryType.getType(hwType);
		// The hardware node is built here before the type is checked, so even an unmatched type
		// leaves an empty hardware node behind.
		HardwareNode<E> hw = createHardwareNode();
		HwInventoryComponent<E> comp = null;

		if (type == HwInventoryType.CHASSIS)
			comp = hw.createChassis(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, 
						serialNum, mfg, modelName, assetId, status, secSerialNum);
		else if (type == HwInventoryType.FAN)
			comp = hw.createFan(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev,
						serialNum, mfg, modelName, assetId, status);
		else if (type == HwInventoryType.POWERSUPPLY)
			comp = hw.createPowerSupply(phyIndex, name, vendorType, relPos, hwRev, fwRev, 
						swRev, serialNum, mfg, modelName, assetId, status, 0, 0, 0, null);
		else if (type == HwInventoryType.MODULE)
			comp = hw.createCard(relPos, phyIndex, vendorType, name, hwRev, fwRev, swRev, 
						serialNum, modelName, mfg, assetId, 0, 0, status, null, 0L, 0, 0, 
						0, 0, 0, 0, 0);
		
		return comp;
	}

	HwInventoryComponent<E> findHardwareComponent(int phyIndex)
	{
		if (_hwNode == null)
			return null;

		HwInventoryComponent<E> comp = null;
		// Tables are searched in a fixed order and the first hit wins. An index that is present as
		// both a card and a fan resolves to the card.
		comp =  findCardByPhysicalIndex(phyIndex);
		if (comp != null)
			return comp;
			
		comp =  findPowerSupplyByPhysicalIndex(phyIndex);
		if (comp != null)
			return comp;
			
		comp = findFanByPhysicalIndex(phyIndex);
		if (comp != null)
			return comp;
		
		// FEX chassis are checked only for indices that NexusEntityMibHelper marks as FEX chassis
		// indices.
		if (NexusEntityMibHelper.isFexChassisPhyIndex(phyIndex))
		{
			comp = _hwNode.findFexChassis(phyIndex);
			if (comp != null)
				return comp;
		}

		// The main chassis is returned only when its physical index matches. With a chassis at
		// index 10, a request for 10 returns it and a request for 11 returns null.
		comp = _hwNode.getChassis();
		if (comp != null && comp.getPhysicalIndex() != phyIndex)
			comp = null;

		return comp;
	}
	
	HwInventoryComponent<E> getChassis()
	{
		return _hwNode != null ? _hwNode.getChassis() : null;
	}

	HwInventoryComponent<E> deleteChassis()
	{
		return _hwNode != null ? _hwNode.deleteChassis() : null;
	}

	////////////////////////////////////////////////////////////////////////////
	// Fan child nodes
	////////////////////////////////////////////////////////////////////////////
	HwInventoryComponent<E> createFan(int phyIndex, String name, int[] vendorType,
				int relPos, String hwRev, String fwRev, String swRev, String serialNum,
				String mfg, String modelName, String assetId, String status)
	{
		return createHardwareNode().createFan(phyIndex, name, vendorType, relPos, hwRev, fwRev, 
								swRev, serialNum, mfg, modelName, assetId, status);
	}

	HwInventoryComponent<E> findFan(int slot)
	{
		// Looks up a fan by slot number. findFanByPhysicalIndex below looks one up by entity
		// physical index.
		return _hwNode != null ? _hwNode.findFan(slot) : null;
	}

	List<HwInventoryComponent<E>> getFans()
	{
		return _hwNode != null ? _hwNode.getFans() : Collections.emptyList();
	}

	Set<Integer> getFanSlotIds()
	{
		return _hwNode != null ? _hwNode.getFanSlotIds() : Collections.emptySet();
	}

	HwInventoryComponent<E> deleteFan(int slotId)
	{
		return _hwNode != null ? _hwNode.deleteFan(slotId) : null;
	}

	HwInventoryComponent<E> findFanByPhysicalIndex(int phyIndex)
	{
		// Routes FEX indices to the FEX fan table and other indices to the main fan table, as
		// findCardByPhysicalIndex does for cards.
		if (NexusEntityMibHelper.isFexPhyIndex(phyIndex))
			return _hwNode != null ? _hwNode.findFexFan(phyIndex) : null;
		else
			return _hwNode != null ? _hwNode.findFanByPhysicalIndex(phyIndex) : null;
	}

	////////////////////////////////////////////////////////////////////////////
	// Power supply child nodes
	////////////////////////////////////////////////////////////////////////////
	PowerSupply<E> createPowerSupply(int phyIndex, String name, int[] vendorType,
				   int relPos, String hwRev, String fwRev, String swRev, String serialNum, 
				   String mfg, String modelName, String assetId, String status, 
				   int redundancyMode, int drawnCur, int availCur, String units)  
	{
		// Unlike the generic createHwComponent path, this passes the real redundancy mode,
		// currents and units through.
		return createHardwareNode().createPowerSupply(phyIndex, name, vendorType, relPos, hwRev, 
							       fwRev, swRev, serialNum, mfg, modelName, assetId, status,
							       redundancyMode, drawnCur, availCur, units);
	}

	List<PowerSupply<E>> getPowerSupplies()
	{
		return _hwNode != null ? _hwNode.getPowerSupplies() : Collections.emptyList();
	}

	Set<Integer> getPowerSupplySlotIds()
	{
		return _hwNode != null ? _hwNode.getPowerSupplySlotIds() : Collections.emptySet();
	}

	PowerSupply<E> deletePowerSupply(int slotId)
	{
		return _hwNode != null ? _hwNode.deletePowerSupply(slotId) : null;
	}

	PowerSupply<E> findPowerSupply(int slotNum)
	{
		return _hwNode != null ? _hwNode.findPowerSupply(slotNum) : null;
	}

	PowerSupply<E> findPowerSupplyByPhysicalIndex(int phyIndex)
	{
		if (NexusEntityMibHelper.isFexPhyIndex(phyIndex))
			return _hwNode != null ? _hwNode.findFexPower(phyIndex) : null;
		else
			return _hwNode != null ? _hwNode.findPowerSupplyByPhysicalIndex(phyIndex) : null;
	}

	////////////////////////////////////////////////////////////////////////////
	// FEX child nodes
	////////////////////////////////////////////////////////////////////////////
	HwInventoryComponent<E> createFexChassis(int phyIndex, String name, int[] vendorType,
				 int relPos, String hwRev, String fwRev, String swRev, String serialNum,
				 String mfg, String modelName, String assetId, String status, String secSerialNum)
	{
		// FEX chassis, cards, fans and power supplies are found and deleted by physical index and
		// returned as maps. The main cards, fans and power supplies are found and deleted by slot.
		return createHardwareNode().createFexChassis(phyIndex, name, vendorType, relPos,  
						hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId, status, secSerialNum);
	}

	Map<Integer, HwInventoryComponent<E> > getFexChassises()
	{
		// With no hardware node this returns an immutable empty map, which callers must not
		// modify.
		return _hwNode != null ? _hwNode.getFexChassises() : Collections.emptyMap();
	}

	HwInventoryComponent<E> deleteFexChassis(int phyIndex)
	{
		return _hwNode != null ? _hwNode.deleteFexChassis(phyIndex) : null;
	}

	HwInventoryComponent<E> findFexChassis(int phyIndex)
	{
		return _hwNode != null ? _hwNode.findFexChassis(phyIndex) : null;
	}

	Card<E> createFexCard(int phyIndex, int[] vendorType, String name, String hwRev, 
				String fwRev, String swRev, String serialNum, String model, String mfg, 
				String assetId, int adminStatus, int operStatus, String statusDescr, 
				String resetReason, long chgTime, int powerAdminStatus, int powerOperStatus, int current)
	{
		return createHardwareNode().createFexCard(phyIndex, vendorType, name, hwRev, 
							fwRev, swRev, serialNum, model, mfg, assetId, 
							adminStatus, operStatus, statusDescr, resetReason, chgTime, 
							powerAdminStatus, powerOperStatus, current);
	}

	Map<Integer, Card<E> > getFexCards()
	{
		return _hwNode != null ? _hwNode.getFexCards() : Collections.emptyMap();
	}

	Card<E> deleteFexCard(int phyIndex)
	{
		return _hwNode != null ? _hwNode.deleteFexCard(phyIndex) : null;
	}

	Card<E> findFexCard(int phyIndex)
	{
		return _hwNode != null ? _hwNode.findFexCard(phyIndex) : null;
	}

	HwInventoryComponent<E> createFexFan(int phyIndex, String name, int[] vendorType, 
				int relPos, String hwRev, String fwRev, String swRev, 
				String serialNum, String mfg, String modelName, String assetId,
				String status)
	{
		return createHardwareNode().createFexFan(phyIndex, name, vendorType, relPos, 
							hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId, status);
	}

	Map<Integer, HwInventoryComponent<E> > getFexFans()
	{
		return _hwNode != null ? _hwNode.getFexFans() : Collections.emptyMap();
	}

	HwInventoryComponent<E> deleteFexFan(int phyIndex)
	{
		return _hwNode!= null ? _hwNode.deleteFexFan(phyIndex) : null;
	}

	HwInventoryComponent<E> findFexFan(int phyIndex)
	{
		return _hwNode != null ? _hwNode.findFexFan(phyIndex) : null;
	}

	PowerSupply<E> createFexPower(int phyIndex, String name, int[] vendorType, 
				    int relPos, String hwRev, String fwRev, String swRev, 
				    String serialNum, String mfg, String modelName, String assetId,
				    String status, int redundancyMode, int drawnCur, int availCur, 
				    String units)
	{
		return createHardwareNode().createFexPower(phyIndex, name, vendorType, relPos, 
							  hwRev, fwRev, swRev, serialNum, mfg, modelName, 
							  assetId, status, redundancyMode, drawnCur, availCur, units);
	}

	Map<Integer, PowerSupply<E> > getFexPowers()
	{
		return _hwNode != null ? _hwNode.getFexPowers() : Collections.emptyMap();
	}

	PowerSupply<E> deleteFexPower(int phyIndex)
	{
		return _hwNode != null ? _hwNode.deleteFexPower(phyIndex) : null;
	}

	PowerSupply<E> findFexPower(int phyIndex)
	{
		return _hwNode != null ? _hwNode.findFexPower(phyIndex) : null;
	}

	////////////////////////////////////////////////////////////////////////////
	// License child nodes
	////////////////////////////////////////////////////////////////////////////
	LicenseInfo createLicense(String name, byte flags, int curUsage, int maxUsage, 
				  int misUsage, byte[] dateAndTime, int gracePeriod)
	{
		// This is the only path that builds the license node; it is built on the first license
		// added.
		return createLicenseNode().createLicense(name, flags, curUsage, maxUsage, 
							 misUsage, dateAndTime, gracePeriod);
	}

	int getNumLicenses()
	{
		// A switch that has never had a license added reports 0 without a license node being
		// built.
		return _licNode != null ? _licNode.getNumLicenses() : 0;
	}
	
	LicenseInfo deleteLicense(String name)
	{
		// Licenses are found and deleted by name. With no license node, null is returned.
		return _licNode != null ? _licNode.deleteLicense(name) : null;
	}

	void deleteLicenses()
	{
		if (_licNode != null)
			_licNode.deleteLicenses();
	}

	List<LicenseInfo> getLicenses()
	{
		// Returns an immutable empty list when no license node exists.
		return _licNode != null ? _licNode.getLicenses() : Collections.emptyList();
	}
	
	Set<String> getLicenseNames()
	{
		return _licNode != null ? _licNode.getLicenseNames() : Collections.emptySet();
	}

	LicenseInfo findLicense(String name)
	{
		return _licNode != null ? _licNode.findLicense(name) : null;
	}
}
