/*
 * Keeps the in-memory hardware inventory of one switch: cards, a single chassis, fans, power
 * supplies and fex chassis, each held in an integer-keyed map. Every create method is
 * get-or-create: it returns the entry already stored under the key and builds a new one only when
 * none exists, so it never updates an existing entry. Fex cards, fans and power supplies share the
 * maps of the regular ones but are keyed by physical index instead of slot or relative position.
 * Each map is guarded by synchronizing on that map, while createChassis locks the node itself.
 */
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HardwareNode<E extends PKIf> extends InventoryTreeNode<E> {
	
	HardwareNode(E swPK) {
        super(swPK);
    }
	
	/**
	 * The list is copied while the lock is held, and its order is HashMap iteration order, not
	 * slot order.
	 */
	List<Card<E>> getCards() {
		synchronized (_modules) {
			return new ArrayList<Card<E>>(_modules.values());
		}
	}
	
	/**
	 * Scans every card and returns those whose type matches one of two codes, or an empty list
	 * when none match.
	 */
	List<Card<E>> findSSMCards() {
		synchronized (_modules) {
			List<Card<E>> cards = new ArrayList<Card<E>>();
			Iterator<Card<E>> iter = _modules.values().iterator();
			while (iter.hasNext()) {
				Card<E> card = iter.next();
				// card type codes of SSM cards
				if (card.getType() == 5 || card.getType() == 20) {
					cards.add(card);
				}
			}
			return cards;
		}
	}
	
	/**
	 * Matches five type codes, including both codes that findSSMCards tests, so every card that
	 * findSSMCards returns is also returned here.
	 */
	List<Card<E>> findSMECapableCards() {
		synchronized (_modules) {
			List<Card<E>> cards = new ArrayList<Card<E>>();
			Iterator<Card<E>> iter = _modules.values().iterator();
			while (iter.hasNext()) {
				Card<E> card = iter.next();
				int type = card.getType();
				if (type == 39
				        || type == 41
				        || type == 5
				        || type == 20
				        || type == 68) {
					cards.add(card);
				}
			}
			
			return cards;
		}
	}
	
	/**
	 * Shares codes 39, 41 and 68 with findSMECapableCards, but adds 44, which no other finder here
	 * matches, and leaves out 5 and 20.
	 */
	List<Card<E>> findIOACapableCards() {
		synchronized (_modules) {
			List<Card<E>> cards = new ArrayList<Card<E>>();
			Iterator<Card<E>> iter = _modules.values().iterator();
			while (iter.hasNext()) {
				Card<E> card = iter.next();
				int type = card.getType();
				if (type == 39
				        || type == 41
				        || type == 44
				        || type == 68) {
					cards.add(card);
				}
			}
			
			return cards;
		}
	}
	
	/**
	 * The count includes fex cards, because createFexCard stores them in the same _modules map.
	 */
	int getNumCards() {
		synchronized (_modules) {
			return _modules.size();
		}
	}
	
	/**
	 * The keys are slot numbers for cards from createCard, but physical indexes for cards from
	 * createFexCard, since both methods share _modules.
	 */
	Set<Integer> getCardSlotIds() {
		synchronized (_modules) {
			return new HashSet<Integer>(_modules.keySet());
		}
	}
	
	/**
	 * The card is keyed by slot. If that slot already holds a card, that card is returned
	 * unchanged and every other argument is ignored. For example, calling createCard(3, ...) twice
	 * with different statuses returns the first card, which keeps the first call's values.
	 */
	Card<E> createCard(int slot, int phyIndex, int[] vendorType, String name, String hwRev,
            String fwRev, String swRev, String serialNum, String model, String mfg,
            String assetId, int adminStatus, int operStatus, String statusDescr,
            String resetReason, long chgTime, int powerAdminStatus, int powerOperStatus,
            int current, int dmmState, int ioaState, int seState, int santapState)
    {
        Card<E> card;
        
		synchronized (_modules) {
			card = _modules.get(slot);
			if (card == null) {
				card = new Card<E>(_swPK, phyIndex, vendorType, slot, name, hwRev, fwRev,
		                swRev, serialNum, model, mfg, assetId, adminStatus, operStatus,
		                statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus,
		                current, dmmState, ioaState, seState, santapState);
	            _modules.put(slot, card);
			}
		}

        return card;
    }
	
	/**
	 * Returns the removed card, or null when nothing is stored under that key.
	 */
	Card<E> deleteCard(int slotId) {
		synchronized (_modules) {
			return _modules.remove(slotId);
		}
	}
	
	/**
	 * Fex cards are also cleared, because they live in the same map.
	 */
	void deleteCards() {
		synchronized (_modules) {
			_modules.clear();
		}
	}

	Card<E> findCard(int slotId) {
		synchronized (_modules) {
			return _modules.get(slotId);
		}
	}

	/**
	 * Linear scan that returns the first card whose physical index matches, in HashMap order, or
	 * null when none matches.
	 */
	Card<E> findCardByPhysicalIndex(int phyIndex) {
		synchronized (_modules) {
			Iterator<Card<E>> iter = _modules.values().iterator();
			while (iter.hasNext()) {
				Card<E> card = iter.next();
				if (card.getPhysicalIndex() == phyIndex) {
					return card;
				}
			}
			
			return null;
		}
	}

	/**
	 * Delegates the type test to FRUConstants.isIpsCard and stops at the first card that matches.
	 */
	boolean hasIPSCard() {
	    synchronized (_modules) {
            Iterator<Card<E>> iter = _modules.values().iterator();
            while (iter.hasNext()) {
                Card<E> card = iter.next();
                if (FRUConstants.isIpsCard(card.getType())) {
                    return true;
                }
            }
            
	        return false;
	    }
	}
	
	
	/**
	 * Tests the same five codes as findSMECapableCards, so this is true exactly when that list
	 * would be non-empty. The false return is reached only after the lock is released with no
	 * match.
	 */
	public boolean hasILC() {		
		synchronized (_modules) {			
			Iterator<Card<E>> iter = _modules.values().iterator();
			while(iter.hasNext()){
				int type = iter.next().getType();
				if(type == 5 || 
						type == 20 ||
						type == 39 ||
						type == 41 ||
						type == 68){
					return true;
				}
			}			
				
		}
		return false;
	}
	
	/**
	 * Only two codes count here, and both are also matched by findSMECapableCards and
	 * findIOACapableCards.
	 */
	public boolean hasSMECard() {		
		synchronized (_modules) {			
			Iterator<Card<E>> iter = _modules.values().iterator();
			while(iter.hasNext()){
				int type = iter.next().getType();
				if(type == 39 || 
						type == 41){
					return true;
				}
			}			
				
		}
		return false;
	}
	
	/**
	 * Counts the cards whose type is one of four codes and returns true only for exactly two. One
	 * such card gives false, and so do three.
	 */
	public boolean hasDualSup() {		
		synchronized (_modules) {			
			int numSups = 0;
			Iterator<Card<E>> iter = _modules.values().iterator();
			while(iter.hasNext()){
				int type = iter.next().getType();
				// supervisor card type codes
				if(type == 1 || 
						type == 2 ||
						type == 28 ||
						type == 56){
					numSups++;
				}
			}			
			return (numSups == 2);			
		}		
	}
	
	/**
	 * The chassis is built only once. Later calls return the first chassis whatever their
	 * arguments, until deleteChassis clears the field. The lock is this node, not one of the maps.
	 */
	HwInventoryComponent<E> createChassis(int phyIndex, String name, int[] vendorType, int relPos, 
	        String hwRev, String fwRev, String swRev, String serialNum, String  mfg, String  modelName, 
	        String  assetId, String  status, String secSerialNum) {
	    
	    synchronized (this) {
            if (_chassis == null) {
                _chassis = new HwInventoryComponent<E>(_swPK, phyIndex, name, vendorType, 
                                                       HwInventoryType.CHASSIS.value(), 
                                                       relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId, status, secSerialNum);
            }
        } 
	    
	    return _chassis;
	}
	
	HwInventoryComponent<E> getChassis() {
	    return _chassis;
	}
	
	/**
	 * Returns the chassis that was stored, or null. The next createChassis call then builds a
	 * fresh one.
	 */
	HwInventoryComponent<E> deleteChassis() {
	    HwInventoryComponent<E> tch = _chassis;
	    _chassis = null;
	    return tch;
	}

	/**
	 * Regular fans are keyed by relPos. createFexFan keys its fans by phyIndex in the same _fans
	 * map. The secondary serial number is always set to "n/a".
	 */
	HwInventoryComponent<E> createFan(int phyIndex, String name, int[] vendorType, int relPos, String hwRev, 
	                                  String fwRev, String swRev, String serialNum, String mfg, String modelName, 
	                                  String assetId, String status) {
	    HwInventoryComponent<E> fan;    
	    
	    synchronized (_fans) {
	        fan = _fans.get(relPos);
	        if (fan == null) {
	            fan = new HwInventoryComponent<E>(_swPK, phyIndex, name, vendorType,
	                                              HwInventoryType.FAN.value(), relPos, hwRev, fwRev, 
	                                              swRev, serialNum, mfg, modelName, assetId, status, "n/a");
	            _fans.put(relPos, fan);
            }
        }
	    
	    return fan;
	}
	
	/**
	 * The key is the relPos given to createFan, despite the parameter name. Returns null when
	 * nothing is stored under it.
	 */
	HwInventoryComponent<E> deleteFan(int slotId) {
		synchronized (_fans) {
			return _fans.remove(slotId);
		}
	}
	
	HwInventoryComponent<E> findFan(int slotId) {
		synchronized (_fans) {
			return _fans.get(slotId);
		}
	}

	/**
	 * Linear scan over both regular and fex fans. Returns the first fan whose physical index
	 * matches, or null.
	 */
	HwInventoryComponent<E> findFanByPhysicalIndex(int phyIndex) {
		synchronized (_fans) {
			Iterator<HwInventoryComponent<E>> iter = _fans.values().iterator();
			while (iter.hasNext()) {
				HwInventoryComponent<E> fan = iter.next();
				if (fan.getPhysicalIndex() == phyIndex) {
					return fan;
				}
			}
			
			return null;
		}
	}

	List<HwInventoryComponent<E>> getFans() {
		synchronized (_fans) {
			return new ArrayList<HwInventoryComponent<E>>(_fans.values());
		}
	}

	Set<Integer> getFanSlotIds() {
		synchronized (_fans) {
			return new HashSet<Integer>(_fans.keySet());
		}
	}

	/**
	 * Keyed by relPos. An existing supply at that position is returned unchanged, so the current
	 * readings passed in are not applied to it.
	 */
	PowerSupply<E> createPowerSupply(int phyIndex, String name, int[] vendorType, int relPos, String hwRev, 
            String fwRev, String swRev, String serialNum, String mfg, String modelName, 
            String assetId, String status, int redundancyMode, int drawnCur, int availCur,
            String units) {
        
	    PowerSupply<E> power;    
        synchronized (_powers) {
            power = _powers.get(relPos);
            if (power == null) {
                power = new PowerSupply<E>(_swPK, phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, 
                        assetId, status, redundancyMode, drawnCur, availCur, units);
                _powers.put(relPos, power);
            }
        }
	    
        return power;
    }

	PowerSupply<E> deletePowerSupply(int slotId) {
		synchronized (_powers) {
			return _powers.remove(slotId);
		}
	}

	/**
	 * Returns a new list, so callers can change it without affecting _powers.
	 */
	List<PowerSupply<E>> getPowerSupplies() {
		return new ArrayList<PowerSupply<E>>(_powers.values());
	}

	Set<Integer> getPowerSupplySlotIds() {
		synchronized (_powers) {
			return new HashSet<Integer>(_powers.keySet());
		}
	}
	
	PowerSupply<E> findPowerSupply(int slotId) {
		synchronized (_powers) {
			return _powers.get(slotId);
		}
	}

	PowerSupply<E> findPowerSupplyByPhysicalIndex(int phyIndex) {
		synchronized (_powers) {
			Iterator<PowerSupply<E>> iter = _powers.values().iterator();
			while (iter.hasNext()) {
				PowerSupply<E> ps = iter.next();
				if (ps.getPhysicalIndex() == phyIndex) {
					return ps;
				}
			}
			
			return null;
		}
	}

	/**
	 * Keyed by phyIndex in _fexChassises, apart from the single _chassis field, although both
	 * carry the CHASSIS inventory type.
	 */
	HwInventoryComponent<E> createFexChassis(int phyIndex, String name, int[] vendorType, int relPos, String hwRev,
            String fwRev, String swRev, String serialNum, String mfg, String modelName, String assetId, String status,
            String secSerialNum)
	{
	    
	    HwInventoryComponent<E> fexChassis = null;
	    synchronized (_fexChassises) {
	        fexChassis = _fexChassises.get(phyIndex);
	        if (fexChassis == null) {
	            fexChassis = new HwInventoryComponent<E>(_swPK, phyIndex, name, vendorType,
	                                                     HwInventoryType.CHASSIS.value(), relPos, hwRev, 
	                                                     fwRev, swRev, serialNum, mfg, modelName, assetId, 
	                                                     status, secSerialNum);
	            _fexChassises.put(phyIndex, fexChassis);
	        }
	    }

        return fexChassis;
	}
	
	HwInventoryComponent<E> deleteFexChassis(int phyIndex) {
		synchronized (_fexChassises) {
			return _fexChassises.remove(phyIndex);
		}
	}
	
	void deleteFexChassises() {
		synchronized (_fexChassises) {
			_fexChassises.clear();
		}
	}
	
	/**
	 * When the map is empty, the result is Collections.emptyMap(), which is immutable. Otherwise
	 * it is a mutable copy, so callers must not rely on being able to modify the result.
	 */
	Map<Integer, HwInventoryComponent<E>> getFexChassises() {
		synchronized (_fexChassises) {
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
	
	/**
	 * The map key is phyIndex, while the card's slot is derived from phyIndex by
	 * NexusEntityMibHelper.getFexIdByPhyIndex. The four trailing state values are always zero.
	 */
	Card<E> createFexCard(int phyIndex, int[] vendorType, String name, String hwRev, String fwRev, String swRev,
            String serialNum, String model, String mfg, String assetId, int adminStatus, int operStatus,
            String statusDescr, String resetReason, long chgTime, int powerAdminStatus, 
            int powerOperStatus, int current) {

	    
        Card<E> card;
		synchronized (_modules) {
			card = _modules.get(phyIndex);
			if (card == null) {
	            card = new Card<E>(_swPK, phyIndex, vendorType, 
	                    NexusEntityMibHelper.getFexIdByPhyIndex(phyIndex),
	                    name, hwRev, fwRev, swRev, serialNum, model, mfg, assetId, adminStatus, operStatus,
                        statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus, current, 0, 0, 0, 0);
	            _modules.put(phyIndex, card);
            }	  
		}
        
        return card;
    }
	
	/**
	 * Keeps only the cards for which isFex() is true, keyed by physical index. The result is
	 * always a new mutable map, possibly empty.
	 */
	Map<Integer, Card<E>> getFexCards() {
		Map<Integer, Card<E>> cards = new HashMap<Integer, Card<E>>();
		synchronized (_modules) {
	        for (Card<E> card : _modules.values()) {
	            if (card.isFex()) {
	                cards.put(card.getPhysicalIndex(), card);
	            }
	        }
		}

        return cards;
    }
	
	/**
	 * A plain key lookup with no isFex() check, so it returns whatever card is stored under that
	 * integer key.
	 */
	Card<E> findFexCard(int phyIndex) {
		synchronized (_modules) {
			return _modules.get(phyIndex);
		}
	}
	
	Card<E> deleteFexCard(int phyIndex) {
		synchronized (_modules) {
			return _modules.remove(phyIndex);
		}
	}
	
	HwInventoryComponent<E> createFexFan(int phyIndex, String name, int[] vendorType, int relPos, String hwRev, 
            String fwRev, String swRev, String serialNum, String mfg, String modelName, 
            String assetId, String status) {
	    HwInventoryComponent<E> fan;
	    synchronized (_fans) {
	        fan = _fans.get(phyIndex);
	        if (fan == null) {
	            fan = new HwInventoryComponent<E>(_swPK, phyIndex, name, vendorType,
	                                              HwInventoryType.FAN.value(), relPos, hwRev, fwRev, swRev, 
	                                              serialNum, mfg, modelName, assetId, status, "n/a");
	            _fans.put(phyIndex, fan);
            }
        }
	    
	    return fan;
	}
	
	/**
	 * An empty _fans gives the immutable Collections.emptyMap(). Otherwise the result is a new map
	 * of only the fans for which isFex() is true, which may itself be empty.
	 */
	Map<Integer, HwInventoryComponent<E>> getFexFans() {
	    synchronized (_fans) {
    	    if (_fans.size() == 0) {
    	        return Collections.emptyMap();
    	    }
    	    
    	    Map<Integer, HwInventoryComponent<E>> ret = new HashMap<Integer, HwInventoryComponent<E>>();
    	    HwInventoryComponent<E> fan;
    	    for (Iterator<HwInventoryComponent<E>> it = _fans.values().iterator(); it.hasNext();) {
    	        fan = it.next();
    	        if (fan.isFex()) {
    	            ret.put(fan.getPhysicalIndex(), fan);
    	        }
    	    }
    	    
    	    return ret;
	    }
	}
	
	/**
	 * The index range is computed before taking the lock because it does not read _fans. The walk
	 * covers consecutive indexes from the first index and stops at the first missing one. For
	 * example, if fans exist at p and p+1 but not at p+2, only those two are returned, even if p+3
	 * exists.
	 */
	List<HwInventoryComponent<E>> getFexFans(int fexId) {
        int phyIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.FAN.value(), fexId);
        int maxPhyIndex = NexusEntityMibHelper.getFexEntityMaxIndex(HwInventoryType.FAN.value(), fexId);

	    synchronized (_fans) {
    	    if (_fans.size() == 0) {
    	        return Collections.emptyList();
    	    }
    	    
    	    List<HwInventoryComponent<E>> ret = new ArrayList<HwInventoryComponent<E>>();
    	    for (int i = phyIndex; i <= maxPhyIndex; ++i) {
    	        HwInventoryComponent<E> fan = _fans.get(i);
    	        if (fan == null) {
    	            break;
    	        }
    	        ret.add(fan);
    	    }
    	    
    	    return ret;
	    }
	}

	/**
	 * A plain key lookup that also returns a regular fan if one is stored under this integer.
	 */
	HwInventoryComponent<E> findFexFan(int phyIndex) {
		synchronized (_fans) {
			return _fans.get(phyIndex);
		}
	}
	
	HwInventoryComponent<E> deleteFexFan(int phyIndex) {
		synchronized (_fans) {
			return _fans.remove(phyIndex);
		}
	}

	/**
	 * Keyed by phyIndex in the same _powers map that createPowerSupply keys by relPos. An existing
	 * entry is returned unchanged.
	 */
	PowerSupply<E> createFexPower(int phyIndex, String name, int[] vendorType, int relPos, String hwRev, 
            String fwRev, String swRev, String serialNum, String mfg, String modelName, 
            String assetId, String status, int redundancyMode, int drawnCur, int availCur, String units) {
	    
	    PowerSupply<E> power;
	    synchronized (_powers) {
    	    power = _powers.get(phyIndex);
    	    if (power == null) {
                power = new PowerSupply<E>(_swPK, phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, 
                        assetId, status, redundancyMode, drawnCur, availCur, units);
    	        _powers.put(phyIndex, power);
    	    }
	    }
        return power;
    }
	
	/**
	 * Follows the same pattern as getFexFans(): an immutable empty map when _powers is empty,
	 * otherwise a new map filtered by isFex().
	 */
	Map<Integer, PowerSupply<E>> getFexPowers() {
	    synchronized (_powers) {
    	    if (_powers.size() == 0) {
    	        return Collections.emptyMap();
    	    }
    	    
    	    Map<Integer, PowerSupply<E>> ret = new HashMap<Integer, PowerSupply<E>>();
    	    PowerSupply<E> pw;
    	    for (Iterator<PowerSupply<E>> it = _powers.values().iterator(); it.hasNext();) {
    	        pw = it.next();
    	        if (pw.isFex()) {
    	            ret.put(pw.getPhysicalIndex(), pw);
    	        }
    	    }
    	    
    	    return ret;
	    }
	}
	
	/**
	 * Walks the index range for this fex's power supplies in order and stops at the first missing
	 * index, so supplies after a gap are left out.
	 */
	List<PowerSupply<E>> getFexPowers(int fexId) {
        int phyIndex = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.POWERSUPPLY.value(), fexId);
        int maxPhyIndex = NexusEntityMibHelper.getFexEntityMaxIndex(HwInventoryType.POWERSUPPLY.value(), fexId);

	    synchronized (_powers) {
    	    if (_powers.size() == 0) {
    	        return Collections.emptyList();
    	    }
    	    
    	    List<PowerSupply<E>> ret = new ArrayList<PowerSupply<E>>();
    	    for (int i = phyIndex; i <= maxPhyIndex; ++i) {
    	        PowerSupply<E> ps = _powers.get(i);
    	        if (ps == null) {
    	            break;
    	        }
    	        ret.add(ps);
    	    }
    	    
    	    return ret;
	    }
	}
	
	PowerSupply<E> findFexPower(int phyIndex) {
		synchronized (_powers) {
			return _powers.get(phyIndex);
		}
	}
	
	PowerSupply<E> deleteFexPower(int phyIndex) {
		synchronized (_powers) {
			return _powers.remove(phyIndex);
		}
	}
	
	/**
	 * Holds regular cards keyed by slot and fex cards keyed by physical index. Every access
	 * synchronizes on this map.
	 */
	HashMap<Integer, Card<E>> _modules = new HashMap<Integer, Card<E>>(16);
	/**
	 * Set only by createChassis while holding this node's lock, and cleared by deleteChassis.
	 */
	HwInventoryComponent<E> _chassis;
	/**
	 * Holds regular fans by relPos and fex fans by phyIndex. Access is synchronized on this map.
	 */
	HashMap<Integer, HwInventoryComponent<E>> _fans = new HashMap<Integer, HwInventoryComponent<E>>(4);
	HashMap<Integer, PowerSupply<E>> _powers = new HashMap<Integer, PowerSupply<E>>(4);
	
	/**
	 * Fex chassis keyed by physical index. Access is synchronized on this map.
	 */
	HashMap<Integer, HwInventoryComponent<E>> _fexChassises = new HashMap<Integer, HwInventoryComponent<E>>(10);
    
}
