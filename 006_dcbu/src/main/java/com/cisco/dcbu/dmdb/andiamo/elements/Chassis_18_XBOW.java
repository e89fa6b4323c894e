/*
 * Lays out the 18-slot XBOW chassis variant, with its own pixel positions for 18 cards, 16 power
 * supplies of class PowerSupply_XBOW, one fan and 6 crossbar cards. Crossbar classes come from
 * discoverXBars, which reads entPhysicalVendorType in one SNMP GETBULK and accepts only rows whose
 * vendor OID equals one fixed value. Crossbar entity indexes begin after 21 plus the slot count,
 * so discovery and getChildIndex both put the first crossbar at 40. Fans are indexed from the
 * inherited _FanOffset. Card discovery and hot-swap polling pass the inherited overloads 24 card
 * entries and 16 power supplies.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

/**
 * N7K Xbow chassis class
 * 
 */

public class Chassis_18_XBOW extends Chassis implements ActionListener {

	/**
	 * Power supplies use PowerSupply_XBOW here, and getChildPos reaches _PSPos for that class only
	 * through its final fallback branch.
	 */
	final Class[] _Children = {Fan.class, PowerSupply_XBOW.class, Card.class, XBar_Card.class};
	
	static final int[][] _CardPos         = {{33,7},   {33,55},  {33,104}, {33,153}, {33,201}, {33,250}, {33,298},
											{33,348}, {33,396}, {265,396},{33,444}, {33,493}, {33,541}, {33,590},
											{33,638}, {33,686}, {33,734}, {33,782}};
	static final int[][] _PSPos           = {{12,842}, {131,842}, {250,842}, {369,842},{12,894}, {131,894}, {250,894}, {369,894},
		      								{12,946}, {131,946}, {250,946}, {369,946},{12,998}, {131,998}, {250,998}, {369,998}};
	
	static final int[][] _XBarPos         = {{8,670}, {8,688}, {8,718}, {8,736}, {8,766}, {8,784}};
	final int[][] _FanPos            = {{11,79}};
	
	// XBAR offset, entIndexes for XBar Cards follow 21 + number of slots.
	static final int _XBar_offset = 21 + _CardPos.length +1;
	/**
	 * Must match the six _XBarPos entries, since it sizes both the result array and the GETBULK
	 * repetition count.
	 */
	static final int NUM_XBAR   = 6;
	Class[] _XBarCardClass;
	Class[] _FanClass;

	public Class[] getChildren() {
		return _Children;
	}

	public Class[] getChildSubclass(Class child) throws Exception {
		if (child == XBar_Card.class)
			return discoverXBars();
		else
			return super.getChildSubclass(child);
	}

	public int[][] getChildPos(Class child) {
		if (child == Card.class)
			return _CardPos;
		else if (child == Fan.class)
			return _FanPos;
		else if (child == XBar_Card.class)
			return _XBarPos;
		else
			return _PSPos;
	}
    
	public int[] getChildIndex(Class child, int index){
		if(child == XBar_Card.class)
			return new int[] {_XBar_offset + index};
		else if (child == Fan.class){
			// Fan position 0 maps to _FanOffset itself.
			return new int[] {_FanOffset + index};
		}
		else
			return super.getChildIndex(child, index);
	}

	public int getNumberOfPowerSupplies() {
		return _PSPos.length;
	}
	protected Class getPowerSupplyClass(){
		return PowerSupply_XBOW.class;
	}

	public int getNumberOfSlot() {
		return _CardPos.length;
	}

	// card entries span the slots plus 6 extra entries
	protected Class[] discoverCards() throws Exception {
		return discoverCards(_CardPos.length + 6);
	}

	// card entries span the slots plus 6 extra entries
	protected SnmpVarBind[] buildHotSwapStatusVar(){
		return buildHotSwapStatusVar(_CardPos.length + 6, _PSPos.length);
	}

	// card entries span the slots plus 6 extra entries
	protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException{
		hotSwap(varBindList, offset, view, _CardPos.length + 6, _PSPos.length);
	}

	protected Class[] discoverXBars() throws Exception{
		
		_XBarCardClass = new Class[NUM_XBAR];
		String className = getCardClassPrefix() + "_";
		int moduleTypeId;
		int[] oid;
		int index;
		int slot;
		// GETBULK request
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());

		pdu.setMaxRptr(_XBarCardClass.length);
		int[] vendorType = MibNode.get("entPhysicalVendorType").getOid();
		// With 18 slots this is 39, so the walk begins at entity index 40.
		int xbar_offset = 21 + getNumberOfSlot();
		pdu.addNull(new SnmpOID(vendorType, xbar_offset));

	
		try {
			SnmpPDU resp = Discover.getPeer().send(pdu);
			for(int i = 0; i < resp.getVariables().size(); i++) {
				// use hardcoded known XBar vendor type
				SnmpVarBind vb = resp.getVariables().get(i);
				// type 6 is an OID value
				if(vb.getOid().startsWith(vendorType) && vb.getVar().getType() == SnmpVar.OBJID) {
					int[] vendorId = ((SnmpOID)vb.getVar()).getValue();
					int xbarOID[] = {1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 9, 97, 1};
					// Only an exact match with this vendor OID counts as a crossbar, and other
					// entities in range are ignored.
					if(SnmpOID.equals(vendorId, xbarOID)) {
						moduleTypeId = FRUConstants.getModuleType(vendorId);
						moduleTypeId = FRUConstants.getModuleType(vendorId);
						oid = vb.getOid().getValue();
						index = oid[oid.length-1];
						// Subtracting the extra 1 keeps this equal to index minus 40, so entity
						// index 42 fills position 2.
						slot = index - xbar_offset -1;
						try{
							// A class that cannot be loaded is only logged, so that position stays
							// null.
							_XBarCardClass[slot] = Class.forName(className + moduleTypeId);
						} catch(ClassNotFoundException ex){
							DefaultLogger._DefLogger.debug("XBar Class not found :" + className +vendorId[vendorId.length-1]);
						}
					}
				}
			}
		} catch(SnmpException ex){
			// SNMP failures surface as a plain Exception that carries the SNMP exception's text.
			throw new Exception("discoverXBars: " + ex);
		}
		return _XBarCardClass;
	}

	/** @see PhysicalElement.getBitmap() */
	public String getBitmap() {
		return "C7018-XBOW.gif";
	}
}
