package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

public class SnmpAdapter {

	static TraceLogger _Tracer = new TraceLogger(_Log, SanManager.Test, false, false, false);	
	
	/**
	 * Builds or refreshes one inventory component from an entity-table row. It returns null for a
	 * null or empty map, a class mismatch, an out-of-range slot, or any exception. A new component
	 * is created only when hwComp is null and hasCommon is set. Otherwise only status fields are
	 * updated, keyed by phyIndex.
	 */
	private static HwInventoryComponent parseHwComponent(SwitchImpl sw, HwInventoryType entType, HwInventoryComponent hwComp, Map entMap, boolean detailed, boolean hasCommon, boolean isFex) {
		if(entMap != null && entMap.size() >=1) {
			InventoryManager im = InventoryManager.getInstance();
			
			PlatformType swType = sw.getBase().getPlatformType();
			boolean isNxOS = PlatformType.isMdsSwitch(swType) || (PlatformType.isNexusSwitch(swType)&&(swType != PlatformType.UCS6K));
			boolean isIOS = PlatformType.isTypeOf (swType, PlatformType.CAT);

			try	{	
				int phyIndex = ((Integer)entMap.get("entPhysicalIndex")).intValue();
				String name = null, hwVer = null, fwVer = null, swVer = null;
				String serialNo = null, mfg = null, model = null, assetId = null;
				int[] vendorType = null;
				int relPos = -1;
				int classType = -1;
				int containedPos = -1;

				if (hasCommon) {
					name = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[3]);
					hwVer = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[4]);
					fwVer = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[5]);
					swVer = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[6]);
					serialNo = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[7]);
					mfg = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[8]);
					model = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[9]);
					assetId = (String)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[10]);
					vendorType = (int[])entMap.get(CdpSnmpAdapter.EntTable_MibCmds[2]);
					containedPos = (Integer)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[11]);
					relPos = (Integer)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[1]);
					// A negative relative position is clamped to 0, so later create calls never
					// see a negative position when hasCommon is set.
					if(relPos < 0) relPos = 0;		
					classType = (Integer)entMap.get(CdpSnmpAdapter.EntTable_MibCmds[0]);					
					// The thrown exception is caught by the handler below, so a row of the wrong
					// class makes the method return null instead of failing the caller.
					if (classType != entType.value()) {
						throw new Exception("HW class type does not match");
					}

				}
				if(entType == HwInventoryType.MODULE) { //Module/Card							
					Card card = (Card)hwComp;
					if (detailed) {
						int adminStatus = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[0])).intValue();
						int operStatus  = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[1])).intValue();
						
						// The operational status text is stored under the oper-status key with a
						// "_strValue" suffix, not under a key of its own.
						String statusDescr = (String)entMap.get(CdpSnmpAdapter.Module_MibCmds[1]+"_strValue");
						if (statusDescr == null || statusDescr.length() ==0) {						
							statusDescr = "n/a";
						}
						
						String resetReason = (String)entMap.get(CdpSnmpAdapter.Module_MibCmds[2]);
						long chgTime = (Long)entMap.get(CdpSnmpAdapter.Module_MibCmds[3]);
						int powerAdminStatus  = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[4])).intValue();
						int powerOperStatus  = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[5])).intValue();
						int current  = ((Integer)entMap.get(CdpSnmpAdapter.Module_MibCmds[6])).intValue();	
						String descr = (String)entMap.get(CdpSnmpAdapter.Module_MibCmds[7]);

						// slot id comes from the relative position, offset by the container position on IOS
						int slotId = -1;
						if (isNxOS) {
							slotId = relPos;
						} else if (isIOS) {
							// For example, containedPos 5 and relPos 2 give slot 3.
							slotId = containedPos - relPos;
						}
							
						// skip entries whose slot is outside the platform's slot range
						if(slotId == -1) return null;
						if(slotId > 24 && swType == PlatformType.N7K) return null;
						// N7K is capped at 24 by the check above, N9K and N1KV have no upper
						// bound, and every other platform is capped at 20.
						if(slotId > 20 && (swType != PlatformType.N9K && swType != PlatformType.N1KV && swType != PlatformType.N7K)) return null;
							
						if(card == null && hasCommon) {
							if (isFex) {
								card = im.createFexCard(sw.getSwitchPK(), phyIndex, vendorType, name, hwVer, fwVer, swVer, serialNo, model, mfg, assetId, adminStatus, operStatus, statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
							} else {
								card = im.createCard(sw.getSwitchPK(), slotId, phyIndex, vendorType, name, hwVer, fwVer, swVer, serialNo, model, mfg, assetId, adminStatus, operStatus, statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
							}
						} else {
							im.updateCardStatus(sw.getSwitchPK(), phyIndex, adminStatus, operStatus, statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
						}
						if (descr != null) {
							card.setPhysicalDescr(descr);
						}

						// The component is re-linked to the switch only when the switch has no
						// database id yet but the component already has one.
						if(sw.getDBID() == 0 && card.getDBID() != 0) {
							card.updateSwitch();
						}

					}
					return card;				
				}
				else if(entType == HwInventoryType.POWERSUPPLY) { //Power supply
					PowerSupply ps = (PowerSupply)hwComp;
					if (detailed) {
						String operStatus = (String)entMap.get(CdpSnmpAdapter.Power_MibCmds[0]);
                        String powerUnit = (String)entMap.get(CdpSnmpAdapter.Power_MibCmds[4]);
						int rdMode = ((Integer)entMap.get(CdpSnmpAdapter.Power_MibCmds[1])).intValue();
						int availCur  = ((Integer)entMap.get(CdpSnmpAdapter.Power_MibCmds[2])).intValue();
						int drawnCur  = ((Integer)entMap.get(CdpSnmpAdapter.Power_MibCmds[3])).intValue();
							
						if(ps == null && hasCommon) {
							if (isFex) {
								ps = im.createFexPower(sw.getSwitchPK(), relPos, phyIndex, name, vendorType, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus, rdMode, drawnCur, availCur, powerUnit);
							} else {
								ps = im.createPowerSupply(sw.getSwitchPK(), relPos, phyIndex, name, vendorType, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus, rdMode, drawnCur, availCur, powerUnit);
							}
						} else {
							im.updatePowerSupplyStatus(sw.getSwitchPK(), phyIndex, operStatus, rdMode, drawnCur, availCur, powerUnit);						
						}					
					}
					if(sw.getDBID() == 0 && ps.getDBID() != 0) {
						ps.updateSwitch();
					}

					return ps;
				}
				else if(entType == HwInventoryType.FAN) {
					HwInventoryComponent fan = (HwInventoryComponent)hwComp;
					if (detailed) {
						String operStatus = (String)entMap.get(CdpSnmpAdapter.Fan_MibCmds[0]);

						if(fan == null && hasCommon) {
							if (isFex) {
								fan = im.createFexFan(sw.getSwitchPK(), phyIndex, name, vendorType, relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus);
							} else {
								fan = im.createFan(sw.getSwitchPK(), phyIndex, name, vendorType, relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, operStatus);
							}
						} else {						
							im.updateStatus(sw.getSwitchPK(), phyIndex, operStatus);					
						}
					}

					if(sw.getDBID() == 0 && fan.getDBID() != 0) {
						fan.updateSwitch();
					}

					return fan;
				}
				else if(entType == HwInventoryType.CHASSIS) { //Chassis        
					HwInventoryComponent chassis = (HwInventoryComponent)hwComp;
					if (detailed) {
						String secSerialNum = (String)entMap.get("ceEntPhysicalSecondSerialNum");
						if(secSerialNum == null || secSerialNum.length() == 0) {
							secSerialNum = "n/a";
						}

						if(chassis == null && hasCommon) {
							if (isFex) {
								chassis = im.createFexChassis(sw.getSwitchPK(), phyIndex, name, vendorType, relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, "n/a", secSerialNum);
							} else {
								chassis = im.createChassis(sw.getSwitchPK(), phyIndex, name, vendorType, relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, "n/a", secSerialNum);
							}
						}
					}
					
					if(sw.getDBID() == 0 && chassis.getDBID() != 0) {
						chassis.updateSwitch();
					}

					return chassis;
				}
				else { //Generic hardware component							
					HwInventoryComponent hw = hwComp;
					if(hwComp == null && hasCommon) {
						hw = im.createHwComponent(sw.getSwitchPK(), phyIndex, name, vendorType, entType.value(), relPos, hwVer, fwVer, swVer, serialNo, mfg, model, assetId, "n/a", "n/a");
					}

					if(sw.getDBID() == 0 && hw.getDBID() != 0) {
						hw.updateSwitch();
					}
					
					return hw;
				}	
			} catch(Exception e) {
				_Tracer.log(Level.WARN, "Got error from create hw entity for "+entMap, e);
				return null;
			}
		}
		else { // no map
			return null;
		}
	}
	
	static final int[] _FeModuleNameOid;
		
	/**
	 * Makes sure the switch has at least one card. With fewer than two FE modules it sets the
	 * count to 1 and sends no SNMP request. It returns true unless the fetch throws.
	 */
	public static boolean discoverFeModules(SwitchImpl sw) throws SnmpException {
		
		InventoryManager im = InventoryManager.getInstance();
		if (im.getNumCards(sw.getSwitchPK()) ==0) {
			im.createCard(sw.getSwitchPK(), 1, 1, new int[] {9, 12, 3, 1, 9, 53, 254} , 
					FRUConstants.getCardTypeName(254), "1.0", "1.0", sw.getVersion(), sw.getSerialNumber(), FRUConstants.getCardTypeName(254), "Cisco", "74-3811-01", 1, 1, "up", null, sw.getConfigChangeTime(), 0, 0, 0);
		}
	
		if (sw.getNumFeModules() < 2) {
			sw.setNumFeModules(1);
		}
		else {
			VarBindList vbl = new VarBindList(sw.getNumFeModules());
			int max = sw.getNumFeModules();
			for (int i=0; i<max; i++) {				
				// One varbind per module, indexed 1 to max.
				vbl.add(_FeModuleNameOid, i+1);
			}

			SnmpPDU rspPdu = SnmpFetch.get(sw.createPeer(), vbl);
			SanManager sm = SanManager.getInstance();
	
			// skip varbinds reporting an error
			vbl = rspPdu.getVariables();
			for (int i=0; i<vbl.size(); i++) {
				SnmpVarBind vb = vbl.getVb(i);
				if (vb.getError() == 0) {
					
					// The module id is the last sub-identifier of the response OID.
					int moduleId = vb.getOid().getIndexFromEnd(0);
	
					Wwn wwn = vsanWwnToSwitchWwn(((SnmpString)vb.getVar()).getValue());
	
					// The lookup is limited to the same fabric, and WWNs with no known switch are
					// ignored.
					SwitchImpl sw0 = sm.findSwitch(wwn, sw.getFabricPK());
					if (sw0 != null) {
						sw0.setFcFeModuleId(moduleId);
					}				
				}
			}
		}
		return true;
	}

	
	final static SnmpOID _SsmFeatureVar;
	final static SnmpOID _SsmSsnFeatureVar;	

	/**
	 * Returns false without any SNMP traffic when the switch has no ILC. Feature states are 1 when
	 * the agent reports 1 and 2 for any other value. SME-capable cards that no row mentions are
	 * reset to 0 for all four features at the end.
	 */
	public static boolean discoverSsmFeatures(SwitchImpl sw) throws SnmpException {

		InventoryManager im = InventoryManager.getInstance();
		if(!im.hasILC(sw.getSwitchPK())) return false;

		List<Card> smeCapableCards = im.findSMECapableCards(sw.getSwitchPK());
	
		VarBindList vbl = new VarBindList(1);		
		vbl.add(new SnmpVarBind(_SsmFeatureVar));
		
		SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl);
		
		vbl = rspPdu.getVariables();
		
		int oidOffset = _SsmFeatureVar.getValue().length;
		for (int i=0; i<vbl.size(); i++) {
			int[] oid = vbl.getVb(i).getOid().getValue();
			// Stops once an OID is too short to hold the index fields plus at least one name
			// character. This also ends the bulk walk when it runs past the table.
			if (oidOffset +3 >= oid.length) break;

			int ifStartPort = oid[oidOffset];
			int slot = IfIndexUtil.ifIndex2Card(ifStartPort);
			// ifIndex2Card is offset by one to match the slot numbering findCard expects.
			Card card = im.findCard(sw.getSwitchPK(), slot+1);
			
			// the feature name is encoded in the OID suffix
			String featureName = SnmpString.toString(oid, oidOffset+3, oid.length);				
			if ("dmm".equals(featureName)) {
				if(card != null) {
					im.updateCardDmmState(card, vbl.intValue(i) == 1?1:2);
					// Removing the card marks it as reported, so the reset loop at the end leaves
					// it alone.
					smeCapableCards.remove(card);
				}
			} else if ("santap".equals(featureName)) {
				if(card != null) {
					im.updateCardSantapState(card, vbl.intValue(i)==1?1:2);
					smeCapableCards.remove(card);
				}
			} else if ("se".equals(featureName)) {
				if(card != null) {
					im.updateCardSeState(card, vbl.intValue(i)==1?1:2);
					smeCapableCards.remove(card);
				}
			} else if ("ioa".equals(featureName)) {
				if(card != null) {
					im.updateCardIoaState(card, vbl.intValue(i)==1?1:2);
					smeCapableCards.remove(card);
				}
			}
		}
		
		vbl = new VarBindList(1);
		vbl.add(new SnmpVarBind(_SsmSsnFeatureVar));
		
		rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, 24);
		
		vbl = rspPdu.getVariables();
		
		int[] lastOid = null;
		oidOffset = _SsmSsnFeatureVar.getValue().length;
		for (int i=0; i<vbl.size(); i++) {
			int[] oid = vbl.getVb(i).getOid().getValue();
			// Stops on an OID that repeats the previous one or that is too short to carry a
			// feature name.
			if(Arrays.equals(oid, lastOid) || oidOffset +4 >= oid.length) break;
			
			int physicalIndex = oid[oidOffset];
			// For example, physical index 22 maps to slot 1.
			int slot = physicalIndex - 21;
			Card card = im.findCard(sw.getSwitchPK(), slot);
			
			// the feature name is encoded in the OID suffix
			String featureName = SnmpString.toString(oid, oidOffset+4, oid.length);
			if ("dmm".equals(featureName)) {
				if(card != null) {
					im.updateCardDmmState(card, vbl.intValue(i) == 1?1:2);
					smeCapableCards.remove(card);
				}
			} else if ("santap".equals(featureName)) {
				if(card != null) {
					im.updateCardSantapState(card, vbl.intValue(i) == 1?1:2);
					smeCapableCards.remove(card);
				}					
			} else if ("se".equals(featureName)) {
				if(card != null) {
					im.updateCardSeState(card, vbl.intValue(i) == 1?1:2);
					smeCapableCards.remove(card);
				}					
			} else if ("ioa".equals(featureName)) {
				if(card != null) {
					im.updateCardIoaState(card, vbl.intValue(i) == 1?1:2);
					smeCapableCards.remove(card);
				}						
			}
			lastOid = oid;
		}
		
		// These cards had no feature row in either walk, so all their feature states are cleared.
		for(Card card : smeCapableCards) {
			im.updateCardDmmState(card, 0);
			im.updateCardIoaState(card, 0);
			im.updateCardSeState(card, 0);
			im.updateCardSantapState(card, 0);
		}
		
		return true;
	}	
}
