package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Discovers a switch's hardware inventory over SNMP: a bulk walk finds the physical indexes, then
 * a single get reads every field of each entity.
 */
public class SnmpAdapter {

	/**
	 * Entity - the basic SNMP MIB.
	 */

	// ordering is significant: the responses are read back in this order
	static final int[][] _EntityOids;


	/**
	 * CiscoEntity - the Cisco Entity specific MIBs
	 */

	// queried for the chassis entry
	static final int[] _CiscoChassisOid;

	// these oids are queried for modules
	static final int[][] _CiscoCardOids;

	// these oids are queried for power supplies
	static final int[][] _CiscoPowerOids;

	// this oid is queried for fans
	static final int[] _CiscoFanOid;

	/**
	 * Always returns true when no exception is thrown; persists chassis, cards, power supplies and
	 * fans, then deletes the ones no longer reported.
	 */
	public static boolean discoverHardwareInventory(SwitchImpl sw) throws SnmpException {
		int chassisIndex = 0;
		IntArray cardPhyIndices = new IntArray(15);
		IntArray powerPhyIndices = new IntArray(4);
		IntArray fanPhyIndices = new IntArray(4);

		/**
		 * The code below finds the physical indexes of modules,
		 * power supplies, fans and the chassis; it collects only the
		 * physical indexes of each component, no further information.
		 */
		// create the SNMP PDU (GetBulkRequest)
		SnmpPDU pdu = new SnmpPDU((byte) 0xA5,new VarBindList(1));
		// Only the first entity column is walked here, to learn each entity's class; the other
		// columns are fetched per index in the second request.
		pdu.addNull(new SnmpOID(_EntityOids[0]));
		
		if (sw.isN7K()) {
			pdu.setMaxRptr(64);
		} else {
			pdu.setMaxRptr(46);
		}

		pdu = sw.createPeer().send(pdu);

		// inspect the returned PDU
		VarBindList vbl = pdu.getVariables();
		int max =vbl.size();
		
		/**
		 * inspecting the pdu that is retrieved
		 */
		for (int i=0; i<max; i++) {
			SnmpVarBind vb = vbl.getVb(i);
			// The bulk walk runs past the end of the column, so reading stops at the first OID
			// outside it.
			if (!vb.getOid().startsWith(_EntityOids[0]))
				break;
			int phyIndex = vb.getOid().getIndexFromEnd(0);
			if (vb.getVar() == null || vb.getVar() instanceof SnmpNull)
				continue;
			int type = ((SnmpInt) vb.getVar()).getValue();
			if (type == HwInventoryType.CHASSIS.value()) {
				chassisIndex = phyIndex;
			} else if (type == HwInventoryType.POWERSUPPLY.value()) {
				powerPhyIndices.add(phyIndex);
			} else if (type == HwInventoryType.FAN.value()) {
				fanPhyIndices.add(phyIndex);
			} else if (type == HwInventoryType.MODULE.value()) {
				cardPhyIndices.add(vb.getOid().getIndexFromEnd(0));
			} else if (type == HwInventoryType.PORT.value()) {
				// Stops at the first port entry, so components listed after a port are not
				// collected.
				break;				
			}
		}

		// send a 2nd query to get all info about the chassis, modules, fans, and
		// power supplies.
		vbl = new VarBindList(cardPhyIndices.size() * _EntityOids.length + 4);

		// first, the chassis
		if (chassisIndex != 0) {
			for (int j=0; j<_EntityOids.length; j++)
				vbl.add(_EntityOids[j], chassisIndex);
			vbl.add(_CiscoChassisOid, chassisIndex);
		}

		// add all the modules
		if (cardPhyIndices.size() != 0) {
			int cardCount = cardPhyIndices.size();
			for (int i=0; i<cardCount; i++) {
				int phyIndex = cardPhyIndices.get(i);
				int j;
				for (j=0; j<_EntityOids.length; j++)
					vbl.add(_EntityOids[j], phyIndex);
				for (j=0; j<_CiscoCardOids.length; j++)
					vbl.add(_CiscoCardOids[j], phyIndex);
			}
		}

		// add all the power supplies
		if (powerPhyIndices.size() != 0) {
			int powerCount = powerPhyIndices.size();
			for (int i=0; i<powerCount; i++) {
				int phyIndex = powerPhyIndices.get(i);
				int j;
				for (j=0; j<_EntityOids.length; j++)
					vbl.add(_EntityOids[j], phyIndex);
				for (j=0; j<_CiscoPowerOids.length; j++)
					vbl.add(_CiscoPowerOids[j], phyIndex);
			}
		}

		// add all the fans
		if (fanPhyIndices.size() != 0) {
			int fanCount = fanPhyIndices.size();
			for (int i=0; i<fanCount; i++) {
				int phyIndex = fanPhyIndices.get(i);
				for (int j=0; j<_EntityOids.length; j++)
					vbl.add(_EntityOids[j], phyIndex);
				vbl.add(_CiscoFanOid, phyIndex);
			}
		}


		SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
		// With no response nothing is updated or deleted and FEX discovery is skipped, yet true is
		// returned.
		if (rspPdu == null) return true;

		VarBindList rspVbl = rspPdu.getVariables();
		InventoryManager im = InventoryManager.getInstance();
		
		// keys (slot ids / physical indexes) known before discovering;
		// whatever is not found again is deleted afterwards
		Set<Integer> preCardSlots = im.findCardSlotIds(sw.getSwitchPK());
		Set<Integer> preFanSlots = im.findFanSlotIds(sw.getSwitchPK());
		Set<Integer> prePowerPhyIndexes = im.findPowerSupplyPhyIndexes(sw.getSwitchPK());
		int standbySup = -1;
		boolean hasModuleChange = false;

		// convert the resutls into objects, and persist them
		for (int i=0; i<rspVbl.size(); i++) {
			//index
			int phyIndex = rspVbl.getVb(i).getOid().getIndexFromEnd(0);

			//class
			int classType = rspVbl.intValue(i++);
			
			//relPos
			int relPos = rspVbl.intValue(i++);
			int[] vendorType = null;

			//vendortype
			int[] oid = ((SnmpOID) rspVbl.getVb(i++).getVar()).getValue();
			if (oid != null && oid.length > 6) {
				vendorType = new int[oid.length - 6];
				System.arraycopy(oid, 6, vendorType, 0, vendorType.length);
			}

			//name
			String name = rspVbl.stringValue(i++);

			//hw rev
			String hwVer = rspVbl.stringValue(i++);

			//fw rev
			String fwVer = rspVbl.stringValue(i++);

			//sw rev
			String swVer = rspVbl.stringValue(i++);

			//serial
			String serialNo = ((SnmpString) rspVbl.get(i++).getVar()).toString();

			//mfg name
			String mfg = rspVbl.stringValue(i++);

			//model
			String model = ((SnmpString) rspVbl.get(i++).getVar()).toString();

			//asset id
			String assetId = rspVbl.stringValue(i);
			
			String statusDescr = "n/a";
			String secSerialNum = "n/a";
			/**
			 * module entries
			 */
			if (classType == HwInventoryType.MODULE.value()) {
				//admin state
				i++;
				int adminStatus = rspVbl.intValue(i);

				//oper state
				i++;
				int operStatus = rspVbl.intValue(i);

				//status description, taken from the oper state
				statusDescr = rspVbl.enumValue(i);
				
				//last reset reason
				i++;
				String resetReason = rspVbl.stringValue(i);
				
				//last time changed
				i++;
				long chgTime = rspVbl.longValue(i);
				
				//pw admin state
				i++;
				int powerAdminStatus = rspVbl.intValue(i);
				
				//pw oper state
				i++;
				int powerOperStatus = rspVbl.intValue(i);
				
				//current
				i++;
				int current = rspVbl.intValue(i);

				// if this is a FEX module, get its real fex id by its parent
		        // physical index.
		        int fexId = NexusEntityMibHelper.getFexIdByPhyIndex(phyIndex);
		        // A FEX module is keyed by its fex id instead of its relative position; the slot
		        // removed from preCardSlots below is that replaced key.
		        if (fexId != -1)
		        	relPos = fexId;

				Card card = im.createCard(sw.getSwitchPK(), relPos,
						phyIndex, vendorType, name, hwVer, fwVer, swVer,
						serialNo, model, mfg, assetId, adminStatus,
						operStatus, statusDescr, resetReason, chgTime,
						powerAdminStatus, powerOperStatus, current);
				hasModuleChange = true;
				preCardSlots.remove(relPos);
				if (card.hasSup()) {
					if (phyIndex == sw.getActiveSupPhysicalIndex()) {
						// The active supervisor's software revision becomes the switch version,
						// which discoverFexHwEntities reads, so that call must stay after this
						// loop.
						sw.setVersion(card.getSoftwareRevision());
					} else {
						standbySup = relPos;
					}
				}
			}
			/**
			 * power supply entries
			 */
			else if (classType == HwInventoryType.POWERSUPPLY.value()) {				
				//operation status
				i++;
				statusDescr = rspVbl.enumValue(i);
				
				//mode
				i++;
				int mode = rspVbl.intValue(i);
				
				//driver available
				i++;
				int availCur = rspVbl.intValue(i);
				
				//current drawn
				i++;
				int drawnCur = rspVbl.intValue(i);
				
				//units multipler
				i++;
				String units= rspVbl.stringValue(i);
				
		        NexusEntityMibHelper.getFexIdByPhyIndex(phyIndex);
				im.createPowerSupply(sw.getSwitchPK(), relPos, phyIndex,
						name, vendorType, hwVer, fwVer, swVer, 
						serialNo, mfg, model, assetId, statusDescr, mode,
						drawnCur, availCur, units);
				prePowerPhyIndexes.remove(phyIndex);
			}else {
				if (classType == HwInventoryType.FAN.value()) {
					// fan state
					i++;
					statusDescr = rspVbl.enumValue(i);
					// Fans are tracked by relative position, like cards.
					preFanSlots.remove(relPos);
				} else if (classType == HwInventoryType.CHASSIS.value()) {
					// The chassis consumes one extra value, the _CiscoChassisOid reading.
					i++;
					secSerialNum = rspVbl.stringValue(i);
					if (serialNo != null)
						sw.setSerialNumber(serialNo);
	
					//update model and device platform type in S_SWITCH
					if(model != null && model.length() > 0) {
						PlatformType platform = PlatformType.getTypeByDeviceKey(model);
						// An unrecognised model leaves the current platform unchanged.
						if(platform != PlatformType.UNKNOWN)
							sw.setPlatform(platform);
					}
				}
	
				im.createHwComponent(sw.getSwitchPK(), phyIndex, name,
						vendorType, classType, relPos, hwVer, fwVer, swVer,
						serialNo,mfg, model, assetId, statusDescr,secSerialNum);
			}
		}
		// Always set, so -1 clears a standby slot when no non-active supervisor was found.
		sw.setStandbySupSlot(standbySup);
		// Whatever was not seen again in this discovery is removed; removing a card also counts as
		// a module change.
		for(Integer slotId: preCardSlots) {
			im.deleteCard(sw.getSwitchPK(), slotId);
			hasModuleChange = true;
		}
		for(Integer slotId: preFanSlots) {
			im.deleteFan(sw.getSwitchPK(), slotId);
		}
		for(Integer slotId: prePowerPhyIndexes) {
			im.deletePowerSupply(sw.getSwitchPK(), slotId);
		}
		if (hasModuleChange) {
			sw.checkCards();
		}
		
		// discover FEX hardware inventory
		discoverFexHwEntities(sw);
		
		return true;
	}
	
	/**
	 * discover all hardware entities details, e.g. chassis, module, power and fan, for all attached FEXs
	 * @param sw the switch whose FEXs are discovered
	 * @return true if FEX hardware entities were read, false otherwise
	 * @throws SnmpException
	 */
	public static boolean discoverFexHwEntities(SwitchImpl sw) throws SnmpException {
		if (sw == null) throw new IllegalArgumentException("Invalid Ethernet switch:" + sw);
		// Without a peer nothing is queried and existing FEX records are left as they are.
		if (sw.getPeer() == null) return false;
		
		SwitchVersion swRev = new SwitchVersion(sw.getVersion());
		Map<Integer, String> chassisMap = null;
		// On other platforms fexIds stays null and the method returns false without deleting old
		// FEX records.
		if (sw.isN5K() || sw.isN6K() || sw.isN7K() || sw.isUCS()) {
			// 1. get the chassis physical indexes for all online fexs
			chassisMap = getFexChassisIndex(sw.getPeer(), swRev);
		}
		int[] fexIds = null;
		if (chassisMap != null) {
			// The chassis map is keyed by fex id. An empty map gives an empty array, not null, so
			// discovery goes on.
			fexIds = new int[chassisMap.entrySet().size()];
			int i = 0;
			for (Map.Entry<Integer, String> ent: chassisMap.entrySet()) {
				fexIds[i++] = ent.getKey();
			}
		}
		
		if (fexIds == null) return false;
	
		// check existing recods in database. 
		InventoryManager im = InventoryManager.getInstance();
		// These maps are keyed by physical index; entries still present after step 4 are deleted
		// in step 5.
		Map<Integer, HwInventoryComponent> oldChassisMap = im.findFexChassisInMap(sw.getSwitchPK());
		Map<Integer, Card> oldCardMap = im.findFexCardInMap(sw.getSwitchPK());
		Map<Integer, HwInventoryComponent> oldFanMap = im.findFexFanInMap(sw.getSwitchPK());
		Map<Integer, PowerSupply> oldPowerMap = im.findFexPowerInMap(sw.getSwitchPK());
				
		// 2. get the index list for (chassis, modules, power supplies, fans)
		Map<HwInventoryType, List<Integer>> indexMap = CdpSnmpAdapter.getFexEntityIndexMap(sw.getPeer(), fexIds, 
				(new HwInventoryType[]{HwInventoryType.CHASSIS, HwInventoryType.MODULE, HwInventoryType.POWERSUPPLY, HwInventoryType.FAN}), 
				sw.getPlatformType(), swRev);
		// An empty index map means no FEX entity exists, so every stored FEX record is deleted.
		if (indexMap == null || indexMap.size() == 0) {
			// no entity found on the FEXs, so delete all old entries
			for(Integer phyIndex: oldChassisMap.keySet()) {
				im.deleteFexChassis(sw.getSwitchPK(), phyIndex);
			}
	
			// modules((line cards, fabric cards, optical cards)
			for(Integer phyIndex: oldCardMap.keySet()) {
				im.deleteFexCard(sw.getSwitchPK(), phyIndex);
			}
	
			// Fan
			for(Integer phyIndex: oldFanMap.keySet()) {
				im.deleteFexFan(sw.getSwitchPK(), phyIndex);
			}
	
			// Power 
			for(Integer phyIndex: oldPowerMap.keySet()) {
				im.deleteFexPower(sw.getSwitchPK(), phyIndex);
			}
			return false;
		}
		
		
		// 3. get hw inventory by type
		Map<HwInventoryType, List<Map>> hwMap = CdpSnmpAdapter.getEntityFullInfo(sw.getPeer(), indexMap);
		// Same cleanup when the detail query returns nothing.
		if (hwMap == null || hwMap.size() == 0) {
			// no entity found on the FEXs, so delete all old entries
			for(Integer phyIndex: oldChassisMap.keySet()) {
				im.deleteFexChassis(sw.getSwitchPK(), phyIndex);
			}
	
			// modules((line cards, fabric cards, optical cards)
			for(Integer phyIndex: oldCardMap.keySet()) {
				im.deleteFexCard(sw.getSwitchPK(), phyIndex);
			}
	
			// Fan
			for(Integer phyIndex: oldFanMap.keySet()) {
				im.deleteFexFan(sw.getSwitchPK(), phyIndex);
			}
	
			// Power 
			for(Integer phyIndex: oldPowerMap.keySet()) {
				im.deleteFexPower(sw.getSwitchPK(), phyIndex);
			}
			return false;
		}
		
		// 4. chassis
		List<Map> entList = (List<Map>)hwMap.get(HwInventoryType.CHASSIS);
		HwInventoryComponent chassis = null;
		if (entList != null && entList.size() > 0) {
			for (Map entMap: entList) {
				chassis = parseHwComponent(sw, HwInventoryType.CHASSIS, null, entMap, true, true, true);
				// An entity that parses to null stays in the old map, so its stored record is
				// deleted in step 5.
				if (chassis == null) continue;
	
				oldChassisMap.remove(chassis.getPhysicalIndex());
			}
		} 
		
		// modules((line cards, fabric cards, optical cards)
		entList = (List<Map>)hwMap.get(HwInventoryType.MODULE);
		if (entList != null && entList.size() > 0) {
			for (Map entMap: entList) {
				Card card = (Card)parseHwComponent(sw, HwInventoryType.MODULE, null, entMap, true, true, true);
				if (card == null) continue;
				
				oldCardMap.remove(card.getPhysicalIndex());
			}
		} 
	
		// Power 
		entList = (List<Map>)hwMap.get(HwInventoryType.POWERSUPPLY);
		if (entList != null && entList.size() > 0) {
			for (Map entMap: entList) {
				PowerSupply ps = (PowerSupply)parseHwComponent(sw, HwInventoryType.POWERSUPPLY, null, entMap, true, true, true);
				if (ps == null) continue;
				
				oldPowerMap.remove(ps.getPhysicalIndex());
			}
		} 
	
		// Fan
		entList = (List<Map>)hwMap.get(HwInventoryType.FAN);
		if (entList != null && entList.size() > 0) {
			for (Map entMap: entList) {
				HwInventoryComponent fan = parseHwComponent(sw, HwInventoryType.FAN, null, entMap, true, true, true);
				if (fan == null) continue;
	
				oldFanMap.remove(fan.getPhysicalIndex());
			}
		} 
	
		
		// 5. any left records in old entity maps should be marked DELETED for current discovery
		// chassis
		for(Integer phyIndex: oldChassisMap.keySet()) {
			im.deleteFexChassis(sw.getSwitchPK(), phyIndex);
		}
	
		// modules((line cards, fabric cards, optical cards)
		for(Integer phyIndex: oldCardMap.keySet()) {
			im.deleteFexCard(sw.getSwitchPK(), phyIndex);
		}
	
		// Fan
		for(Integer phyIndex: oldFanMap.keySet()) {
			im.deleteFexFan(sw.getSwitchPK(), phyIndex);
		}
	
		// Power 
		for(Integer phyIndex: oldPowerMap.keySet()) {
			im.deleteFexPower(sw.getSwitchPK(), phyIndex);
		}
		
		return true;
	}
}
