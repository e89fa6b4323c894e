package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents the hardware inventory for a switch: the primary
 * chassis, its modules, fans and power supplies, and the chassis, modules,
 * fans and power supplies of attached FEX units.
 * 
 * @param <E> the switch's primary key.
 */
class HardwareNode<E extends PKIf> extends InventoryTreeNode<E> { 
	// primary chassis for the device
	HwInventoryComponent<E> _chassis;
	// map of cards keyed by slot id
	HashMap<Integer, Card<E>> _modules = new HashMap<Integer, Card<E>>(16);
	// collection of chassis fans keyed by relative position
	HashMap<Integer, HwInventoryComponent<E>> _fans = new HashMap<Integer, HwInventoryComponent<E>>(4);
	// collection of power supplies keyed by physical index
	HashMap<Integer, PowerSupply<E>> _powers = new HashMap<Integer, PowerSupply<E>>(4);
	// collection of FEX cards keyed by physical index
	HashMap<Integer, Card<E>> _fexModules = new HashMap<Integer, Card<E>>(16);
	// collection of FEX chassis'
	HashMap<Integer, HwInventoryComponent<E>> _fexChassises = new HashMap<Integer, HwInventoryComponent<E>>(10);
	// collection of FEX  fans
	HashMap<Integer, HwInventoryComponent<E>> _fexFans = new HashMap<Integer, HwInventoryComponent<E>>(4);
	// collection of FEX power supplies
	HashMap<Integer, PowerSupply<E>> _fexPowers = new HashMap<Integer, PowerSupply<E>>(4);
	

	/**
	 * A node starts with no chassis and empty collections. Every record it creates is stamped with
	 * the switch key passed here.
	 */
	HardwareNode(E swPK) {
		super(swPK);
	}
	

	/**
	 * This method retrieves the set of cards associated with the primary switch
	 * chassis.
	 * 
	 * @return a copy of the collection of cards (empty if none).
	 */
	List<Card<E>> getCards() {
		// The copy is taken under the lock, so callers can iterate without holding _modules and do
		// not see later changes.
		synchronized (_modules) {
			return new ArrayList<Card<E>>(_modules.values());
		}
	}

	
	List<Card<E>> findSSMCards() {
		synchronized (_modules) {
			List<Card<E>> ret = new ArrayList<Card<E>>();
			for (Card<E> card : _modules.values()) {
				// These two types also count for findSMECapableCards and hasILC. The result is a
				// new list and is empty when nothing matches.
				if (card.getType() == 5 || card.getType() == 20) {
					ret.add(card);
				}
			}
			return ret;
		}		
	}
	
	
	List<Card<E>> findSMECapableCards() {
		synchronized (_modules) {
			List<Card<E>> ret = new ArrayList<Card<E>>();
			for (Card<E> card : _modules.values()) {
				// Every card type accepted here is also one that hasILC accepts, so the two checks
				// stay in step only while both lists change together.
				if (card.getType() == 39 || card.getType() == 41) {
					ret.add(card);
					// Skips the second test once the card is added. The two type sets share no
					// value, so each card is added at most once.
					continue;
				}

				if (card.getType() == 5 || card.getType() == 20 || 
						card.getType() == 68) {
					ret.add(card);
				}
			}
			return ret;
		}		
	}
	
	List<Card<E>> findIOACapableCards() {
		synchronized (_modules) {
			List<Card<E>> ret = new ArrayList<Card<E>>();
			for (Card<E> card : _modules.values()) {
				// Type 44 is accepted here but not by hasILC or findSMECapableCards.
				if (card.getType() == 39 || card.getType() == 44 ||
						card.getType() == 68 || card.getType() == 41) {
					ret.add(card);
				}
			}
			return ret;
		}		
	}

	/**
	 * This method retrieves the total number of cards
	 * 
	 * @return The number of cards
	 */
	int getNumCards() {
		synchronized (_modules) {
			return _modules.size();
		}
	}

	/**
	 * @return a set of unique integer slots associated with each module.
	 */
	Set<Integer> getCardSlotIds() {
		synchronized (_modules) {
			// A copy of the keys, so a caller removing slot ids does not remove cards.
			return new HashSet<Integer>(_modules.keySet());
		}
	}

	/**
	 * This method is invoked to create a module to be associated with a switch
	 * record. It is assumed that this is to be associated with the
	 * switch-chassis.
	 * 
	 * @param slotIdx the module slot id, used as the unique key.
	 * @param physicalIdx the module physical index.
	 * @param hwRev hardware revision
	 * @param fwRev firmware revision
	 * @param swRev software revision
	 * @param serialNum the module serial number.
	 * @param model the module model number.
	 * @return the new module or existing module.
	 */
	Card<E> createCard(int slotIdx,
						int physicalIdx,
						int[] type,
						String name,
						String hwRev, 
						String fwRev,
						String swRev, 
						String serialNum, 
						String model, 
						String vendor,
						String assetId,
						int adminState,
						int operState,
						String errorMessage,
						String resetReason,
						long resetTimeTicks,
						int powerAdminState,
						int powerOperState,
						int powerDrawn,
						int dmmState,
						int ioaState,
						int seState,
						int srvType) {
		synchronized (_modules) {
			// An existing card at this slot is returned as is and the other arguments are not
			// applied to it. A second call for slot 3 with a new serial number still returns the
			// first slot 3 card with its old serial.
			Card<E> module = _modules.get(slotIdx);
			if (module == null) {
				module = new Card<E>(_swPK, physicalIdx, type, slotIdx, name, hwRev, fwRev,
										swRev, serialNum, model, vendor, assetId, adminState,
										operState, errorMessage, resetReason, resetTimeTicks,
										powerAdminState, powerOperState, powerDrawn, dmmState, ioaState,
										seState, srvType);
				_modules.put(slotIdx, module);
			}
			return module;
		}
	}

	/**
	 * This method can be called to delete a module with a given slot id associated
	 * with the chassis. If the card existed and it is removed then it is
	 * returned.
	 * 
	 * @param slotId the module slot id.
	 * @return the module that was removed or <code>null</code> if not removed.
	 */
	Card<E> deleteCard(int slotId) {
		synchronized (_modules) {
			// Returns null when no card sits at this slot, so nothing changes.
			return _modules.remove(slotId);
		}
	}
	
	/**
	 * Remove all the cards of a node
	 */
	void deleteCards() {
		synchronized (_modules) {
			_modules.clear();
		}
	}

	/**
	 * This method finds and returns a card with a given slot id
	 * 
	 * @param slotId slot id of card to find
	 * @return the card or <code>null</code> if not found
	 */
	Card<E> findCard(int slotId) {
		synchronized (_modules) {
			return _modules.get(slotId);
		}
	}

	/**
	 * This method finds and returns a card with a given physical index
	 * 
	 * @param physicalIndex physical index of card to find
	 * @return the card or <code>null</code> if not found
	 */
	Card<E> findCardByPhysicalIndex(int physicalIndex) {
		synchronized (_modules) {
			for (Card<E> card : _modules.values()) {
				// Cards are keyed by slot, so a physical index lookup has to scan every card. The
				// first match is returned.
				if (card.getPhysicalIndex() == physicalIndex) {
					return card;
				}
			}
			return null;
		}
	}

	/**
	 * This method determines whether the hardware node (switch) has an IPS card.
	 * 
	 * @return <code>true</code> if the switch has a IPS card; <code>false</code>
	 *         otherwise.
	 */
	boolean hasIPSCard() {
		synchronized (_modules) {
			for (Card<E> card : _modules.values()) {
				if (FRUConstants.isIpsCard(card.getType())) {
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * This method determines whether the hardware node (switch) has a card
	 * which belong to NXoS intelligent linecard (ILC).
	 * 
	 * @return <code>true</code> if the switch has a ILC card; <code>false</code> otherwise.
	 */
	public boolean hasILC() {
		synchronized (_modules) {
			for (Card<E> card : _modules.values()) {
				if (card.getType() == 5 ||
						card.getType() == 20 || 
						card.getType() == 39 ||
						card.getType() == 41 ||
						card.getType() == 68) {				
					return true;
				}
			}
			return false;
		}		
	}


	/**
	 * This method determines whether the hardware node (MDS switch) has a card
	 * which belong to SME.
	 * 
	 * @return <code>true</code> if the switch has a SME card; <code>false</code>
	 *         otherwise.
	 */
	public boolean hasSMECard() {
		synchronized (_modules) {
			for (Card<E> card : _modules.values()) {
				// These types are the first test in findSMECapableCards. A card of type 5, 20 or
				// 68 is SME capable there but does not count here.
				if (card.getType() == 39 || 
						card.getType() == 41) {				
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * This method determines whether the hw node supports dual sup
	 * 
	 * @return <code>true</code> if the switch has two sups; <code>false</code>
	 */
	public boolean hasDualSup() {
		int numSups = 0;
		synchronized (_modules) {
			for (Card<E> card : _modules.values()) {
				// supervisor module types
				if (card.getType() == 1 || 
						card.getType() == 2 ||
						card.getType() == 28 ||
						card.getType() == 56) {				
					numSups++;
				}
			}
		}
		// Exactly two matching cards give true. Zero, one, or three and more give false.
		return numSups == 2 ? true : false;
	}
	
	
	/**
	 * This method is called to create a chassis hardware record for a switch
	 * node.
	 * 
	 * @param name the common chassis name.
	 * @param relPos it's associated relative chassis position index.
	 * @param serialNum the chassis serial number (or null).
	 * @param vendor the chassis vendor (or null).
	 * @param model the chassis model number (or null).
	 * @return the new or existing chassis record.
	 */
	HwInventoryComponent<E> createChassis(int physicalIndex, 
				String name, 
				int[] type, 
				int relPos,
				String hwRev, 
				String fwRev,
				String swRev,
				String serialNum, 
				String vendor,
				String model,
				String assetId,
				String operState,
				String descr) {
		synchronized (this) {
			// Only the first call builds the chassis. Later calls return the existing record and
			// ignore all of their arguments until deleteChassis clears it.
			if (_chassis == null) {
				_chassis = new HwInventoryComponent<E>(_swPK, physicalIndex, name, type,
						HwInventoryType.CHASSIS.value(), relPos, hwRev, fwRev, swRev, serialNum, vendor,
						model, assetId, operState, descr);
			}
		}
		return _chassis;
	}

	/**
	 * @return the primary chassis or <code>null</code> if not assigned.
	 */
	HwInventoryComponent<E> getChassis() {
		return _chassis;
	}

	/**
	 * This method can be called to delete and return the underlying chassis that
	 * is attached to this hw component.
	 * 
	 * @return the deleted record or <code>null</code> if never assigned
	 *         previously.
	 */
	HwInventoryComponent<E> deleteChassis() {
		// The caller gets back the old chassis. The next createChassis builds a fresh record from
		// its own arguments.
		HwInventoryComponent<E> tch = _chassis;
		_chassis = null;
		return tch;
	}

	/**
	 * This method can be called to create a fan component associated with a
	 * switch.
	 * 
	 * @param relPos is used as the unique index for the fan.
	 * @param serial the component serial number. (optional)
	 * @param vendor the component vendor name. (optional)
	 * @param model the component model number. (optional)
	 * @return a new or existing hardware component.
	 * 
	 */
	HwInventoryComponent<E> createFan(int physicalIndex, 
				String name, 
				int[] type,
				int relPos, 
				String hwRev, 
				String fwRev, 
				String swRev, 
				String serial,
				String vendor, 
				String model, 
				String assetId,  
				String operState) {
		HwInventoryComponent<E> fan;
		// Fans are keyed by relative position, not physical index. A second fan at the same relPos
		// with another physical index gets the first fan back.
		synchronized (_fans) {
			fan = _fans.get(relPos);
			if (fan == null) {
				fan = new HwInventoryComponent<E>(_swPK, physicalIndex, name, type, HwInventoryType.FAN.value(),
						relPos, hwRev, fwRev, swRev, serial, vendor, model, assetId, operState, "n/a");
				_fans.put(relPos, fan);
			}
			return fan;
		}
	}
	
	/**
	 * This method can be invoked to remove a fan for a particular slot id.
	 * 
	 * @param slotId the slot id used to lookup the fan.
	 * @return the deleted fan or <code>null</code>.
	 */
	HwInventoryComponent<E> deleteFan(int slotId) {
		// The slot id here is the relative position that createFan uses as the key.
		synchronized (_fans) {
			return _fans.remove(slotId);
		}
	}

	/**
	 * This method is called to locate the fan associated with a given
	 * switchwide slot id; if found the fan is returned.
	 * 
	 * @param slotId a slot identifier
	 * @return the fan that is associated with a static switchwide slot.
	 */
	HwInventoryComponent<E> findFan(int slotId) {
		synchronized (_fans) {
			return _fans.get(slotId);
		}
	}

	/**
	 * This method is called to locate the fan associated with a given physical
	 * unique index; if found the hw inventory is returned.
	 * 
	 * @param physicalIndex a physical index
	 * @return the fan with the given physical index or <code>null</code>.
	 */
	HwInventoryComponent<E> findFanByPhysicalIndex(int physicalIndex) {
		synchronized (_fans) {
			for (HwInventoryComponent<E> fan : _fans.values()) {
				// Fans are keyed by relative position, so a physical index lookup scans every fan
				// and returns the first match.
				if (fan.getPhysicalIndex() == physicalIndex) {
					return fan;
				}
			}
			return null;
		}
	}

	/**
	 * @return all fans associated with the chassis.
	 */
	List<HwInventoryComponent<E>> getFans() {
		synchronized (_fans) {
			return new ArrayList<HwInventoryComponent<E>>(_fans.values());
		}
	}

	/**
	 * @return a collection of relative chassis slots that a fan is associated
	 *         with.
	 */
	Set<Integer> getFanSlotIds() {
		synchronized (_fans) {
			// A copy of the relative positions, so changing it does not touch _fans.
			return new HashSet<Integer>(_fans.keySet());
		}
	}

	/**
	 * This method can be invoked to create a new power supply record associated
	 * with the chassis.
	 * 
	 * @param physicalIndex is used as the unique index for the power supply.
	 * @param serialNum a serial number.
	 * @param vendor a vendor of the power supply.
	 * @param model a model number or name.
	 * @param redundancyMode identifies whether the power supply should
	 *            participate in a redundant or non-redundant role.
	 * @return a new or existing power supply.
	 */
	PowerSupply<E> createPowerSupply(int physicalIndex,
					String name, 
					int[] type, 
					int relPos,
					String hwRev,
					String fwRev,
					String swRev,
					String serialNum, 
					String vendor,
					String model,
					String assetId,
					String operState,
					int redundancyMode, 
					int drawnCurrent,
					int availCurrent, 
					String currUnits) {
		PowerSupply<E> power;
		synchronized (_powers) {
			// Supplies are keyed by physical index, and the record is built with that same index.
			// findPowerSupply and findPowerSupplyByPhysicalIndex therefore return the same supply
			// for one index.
			power = _powers.get(physicalIndex);
			if (power == null) {
				power = new PowerSupply<E>(_swPK, physicalIndex, name, type, relPos,
						hwRev, fwRev, swRev, serialNum, vendor, model, assetId, operState,
						redundancyMode, drawnCurrent, availCurrent, currUnits);
				_powers.put(physicalIndex, power);
			}
			return power;
		}
	}

	/**
	 * This method can be called to delete a power supply from the collection
	 * that are assigned to the chassis by its physical index.
	 * 
	 * @param phyIndex the physical index of the power supply.
	 * @return the deleted power supply or <code>null</code> if not exists.
	 */
	PowerSupply<E> deletePowerSupply(int phyIndex) {
		synchronized (_powers) {
			return _powers.remove(phyIndex);
		}
	}

	/**
	 * @return a collection of power supplies that are associated with a
	 *         switch-chassis.
	 */
	List<PowerSupply<E>> getPowerSupplies() {
		return new ArrayList<PowerSupply<E>>(_powers.values());
	}

	/**
	 * This method can be called to find the physical indexes of the assigned
	 * power supplies.
	 * 
	 * @return a collection of power supply physical indexes.
	 */
	Set<Integer> getPowerSupplyPhyIndexes() {
		synchronized (_powers) {
			// A copy of the keys, so changing it does not remove power supplies.
			return new HashSet<Integer>(_powers.keySet());
		}
	}

	/**
	 * This method can be called to find a power supply by its physical index.
	 * If found it is returned.
	 * 
	 * @param phyIndex the physical index of the power supply.
	 * @return the power supply or null if not found.
	 */
	PowerSupply<E> findPowerSupply(int phyIndex) {
		synchronized (_powers) {
			return _powers.get(phyIndex);
		}
	}
	
	PowerSupply<E> findPowerSupplyByPhysicalIndex(int phyIndex) {
		synchronized (_powers) {
			// Linear scan over all supplies. It finds the same entry as the keyed lookup in
			// findPowerSupply because key and record index match.
			for (PowerSupply<E> ps : _powers.values()) {
				if (ps.getPhysicalIndex() == phyIndex) {
					return ps;
				}
			}
			return null;
		}
	}

	HwInventoryComponent<E> createFexChassis(int physicalIndex, 
									String name, 
									int[] type,
									int relPos, 
									String hwRev, 
									String fwRev, 
									String swRev, 
									String serialNum, 
									String vendor, 
									String model, 
									String assetId,
									String operState,
									String descr)  {
		HwInventoryComponent<E> fexChassis = null;
		synchronized (_fexChassises) {
			// An existing FEX chassis at this index is returned unchanged. Its arguments are
			// ignored.
			fexChassis = _fexChassises.get(physicalIndex);
			if (fexChassis == null) {
				// FEX chassis get the same CHASSIS type as the primary one but live in their own
				// map keyed by physical index. They never replace _chassis.
				fexChassis = new HwInventoryComponent<E>(_swPK, physicalIndex, name, type, HwInventoryType.CHASSIS.value(), 
						relPos, hwRev, fwRev, swRev, serialNum, vendor, model, assetId, operState, descr);
				_fexChassises.put(physicalIndex, fexChassis);
			}
			return fexChassis;
		}
	}

	HwInventoryComponent<E> deleteFexChassis(int index) {
		synchronized (_fexChassises) {
			return _fexChassises.remove(index);
		}
	}
	
	
	void deleteFexChassises() {
		synchronized (_fexChassises) {
			_fexChassises.clear();
		}
	}

	Map<Integer, HwInventoryComponent<E>> getFexChassises() {
		synchronized (_fexChassises) {
			// With no entries the caller gets an immutable empty map. Otherwise it gets a
			// modifiable copy, so callers should not add to the result.
			if (_fexChassises.size() == 0) {
				return Collections.emptyMap();
			} else {
				return new HashMap<Integer, HwInventoryComponent<E>>(_fexChassises);
			}
		}
	}

	HwInventoryComponent<E> findFexChassis(int phyIndex) {
		synchronized (_fexChassises) {
			return _fexChassises.get(phyIndex);
		}
	}

	Card<E> createFexCard(int physicalIndex,
							int[] type,
							String name,
							String hwRev,
							String fwRev,
							String swRev,
							String serialNum,
							String model,
							String vendor,
							String assetId,
							int adminState,
							int operState,
							String errorMessage,
							String resetReason,
							long resetTimeTicks,
							int powerAdminState,
							int powerOperState,
							int powerDrawn)
	{
		synchronized (_fexModules) {		
			// FEX cards are keyed by physical index. An existing card is returned unchanged and
			// the new arguments are dropped.
			Card<E> module = _fexModules.get(physicalIndex);
			if (module == null) {
				// The slot id is derived from the physical index by the helper rather than passed
				// in. The last four arguments, zero here, sit where createCard passes dmmState,
				// ioaState, seState and srvType.
				module = new Card<E>(_swPK,	physicalIndex, type, NexusEntityMibHelper.getFexIdByPhyIndex(physicalIndex), 
									name, hwRev, fwRev, swRev, serialNum, model, vendor,
									assetId, adminState,operState, errorMessage, resetReason, 
									resetTimeTicks, powerAdminState, powerOperState, powerDrawn, 0, 0, 0, 0);
				_fexModules.put(physicalIndex, module);
			}
			return module;
		}
	}

	Map<Integer, Card<E>> getFexCards() {
		Map<Integer, Card<E>> cards = new HashMap<Integer, Card<E>>();
		synchronized (_fexModules) {
			for (Card<E> card : _fexModules.values()) {
				// Only cards whose isFex() is true are returned. Each is keyed by its own physical
				// index, which is also its key in _fexModules.
				if (card.isFex())
					cards.put(card.getPhysicalIndex(), card);
			}
			return cards;
		}
	}

	Card<E> findFexCard(int index) {
		synchronized (_fexModules) {
			return _fexModules.get(index);
		}
	}

	Card<E> deleteFexCard(int index) {
		synchronized (_fexModules) {
			return _fexModules.remove(index);
		}
	}

	HwInventoryComponent<E> createFexFan(int physicalIndex, 
			String name, 
			int[] type,
			int relPos, 
			String hwRev, 
			String fwRev, 
			String swRev, 
			String serial,
			String vendor, 
			String model, 
			String assetId,  
			String operState) {
		HwInventoryComponent<E> fan;
		synchronized (_fexFans) {
			// FEX fans are keyed by physical index, unlike chassis fans, which use relative
			// position.
			fan = _fexFans.get(physicalIndex);
			if (fan == null) {
				fan = new HwInventoryComponent<E>(_swPK, physicalIndex, name, type, HwInventoryType.FAN.value(),
						relPos, hwRev, fwRev, swRev, serial, vendor, model, assetId, operState, "n/a");
				_fexFans.put(physicalIndex, fan);
			}
			return fan;
		}
	}
	
	Map<Integer, HwInventoryComponent<E>> getFexFans() {
		synchronized (_fexFans) {
			// An immutable empty map comes back when there are no FEX fans. Otherwise only fans
			// whose isFex() is true are copied in.
			if (_fexFans.size() == 0) {			
				return Collections.emptyMap();
			}
			Map<Integer, HwInventoryComponent<E>> ret = new HashMap<Integer, HwInventoryComponent<E>>();
			for (HwInventoryComponent<E> fan : _fexFans.values()) {
				if (fan.isFex())
					ret.put(fan.getPhysicalIndex(), fan);
			}
			return ret;
		}
	}

	List<HwInventoryComponent<E>> getFexFans(int containerIndex) {
		int beginIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.FAN.value(), containerIndex);
		int endIndex = NexusEntityMibHelper.getFexEntityMaxIndex(HwInventoryType.FAN.value(), containerIndex);;
		synchronized (_fexFans) {
			// No FEX fans at all gives an immutable empty list.
			if (_fexFans.size() == 0) {			
				return Collections.emptyList();
			}
			List<HwInventoryComponent<E>> ret = new ArrayList<HwInventoryComponent<E>>();
			// The walk stops at the first index with no entry, so an entry after a gap is never
			// returned. For indexes 10, 11 and 13, only 10 and 11 come back.
			for (int i = beginIndex; i <= endIndex; i++) {
				HwInventoryComponent<E> fan = _fexFans.get(i);
				if (fan == null)	{
					// no more fans in this container
					break;
				}
				ret.add(fan);
			}
			return ret;
		}
	}
	
	HwInventoryComponent<E> findFexFan(int contPhyIndex) {
		synchronized (_fexFans) {
			return _fexFans.get(contPhyIndex);
		}
	}

	HwInventoryComponent<E> deleteFexFan(int contPhyIndex) {
		synchronized (_fexFans) {
			return _fexFans.remove(contPhyIndex);
		}
	}

	PowerSupply<E> createFexPower(int physicalIndex,
								String name, 
								int[] type, 
								int relPos,
								String hwRev,
								String fwRev,
								String swRev,
								String serialNum, 
								String vendor,
								String model,
								String assetId,
								String operState,
								int redundancyMode, 
								int drawnCurrent,
								int availCurrent, 
								String currUnits) {
		PowerSupply<E> power;
		synchronized (_fexPowers) {
			// An existing FEX supply at this index is returned unchanged and the new arguments are
			// not applied.
			power = _fexPowers.get(physicalIndex);
			if (power == null) {
				power = new PowerSupply<E>(_swPK, physicalIndex, name, type, relPos,
						hwRev, fwRev, swRev, serialNum, vendor, model, assetId, 
						operState, redundancyMode, drawnCurrent, availCurrent, currUnits);
				_fexPowers.put(physicalIndex, power);
			}
			return power;
		}
	}
	
	Map<Integer, PowerSupply<E>> getFexPowers() {
		synchronized (_fexPowers) {
			// An immutable empty map comes back when there are no FEX supplies. Otherwise only
			// supplies whose isFex() is true are copied in.
			if (_fexPowers.size() == 0) {			
				return Collections.emptyMap();
			}
			Map<Integer, PowerSupply<E>> ret = new HashMap<Integer, PowerSupply<E>>();
			for (PowerSupply<E> pw : _fexPowers.values()) {
				if (pw.isFex())
					ret.put(pw.getPhysicalIndex(), pw);
			}
			return ret;
		}
	}

	List<PowerSupply<E>> getFexPowers(int containerIndex) {
		int beginIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.POWERSUPPLY.value(), containerIndex);
		int endIndex = NexusEntityMibHelper.getFexEntityMaxIndex(HwInventoryType.POWERSUPPLY.value(), containerIndex);;
		synchronized (_fexPowers) {
			// No FEX supplies at all gives an immutable empty list.
			if (_fexPowers.size() == 0) {			
				return Collections.emptyList();
			}
			List<PowerSupply<E>> ret = new ArrayList<PowerSupply<E>>();
			// Same walk as for FEX fans: the first missing index ends the list, even if later
			// indexes are filled.
			for (int i = beginIndex; i <= endIndex; i++) {
				PowerSupply<E> ps = _fexPowers.get(i);
				if (ps == null) {
					// no more items in this container
					break;
				}
				ret.add(ps);
			}
			return ret;
		}
	}
	
	PowerSupply<E> findFexPower(int index) {
		synchronized (_fexPowers) {
			return _fexPowers.get(index);
		}
	}

	PowerSupply<E> deleteFexPower(int index) {
		synchronized (_fexPowers) {
			return _fexPowers.remove(index);
		}
	}
	
}
