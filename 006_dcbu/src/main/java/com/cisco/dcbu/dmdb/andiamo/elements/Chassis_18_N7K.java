/*
 * Lays out an 18-slot chassis in the physical view, giving fixed pixel positions per child class
 * for 18 cards, 4 power supplies, 2 fans and 6 crossbar cards. Crossbar classes come from
 * discoverXBars, which reads entPhysicalVendorType in one SNMP GETBULK and maps each matching row
 * to a class. Both discoverXBars and getChildIndex assume that crossbar entity indexes start at
 * 40. Card discovery and hot-swap polling pass the inherited overloads 23 card entries and 4 power
 * supplies.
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
 * N7K
 *
 */
public class Chassis_18_N7K extends Chassis implements ActionListener {

	/**
	 * Every class here needs a branch in getChildPos, because unlisted classes fall through to the
	 * power-supply positions.
	 */
	final Class[] _Children = {Fan.class, Power.class, Card.class, XBar_Card.class};
	// Number_of_slot is 18
	static final int[][] _CardPos         = {{33,7},   {33,55},  {33,104}, {33,153}, {33,201}, {33,250}, {33,298},
											{33,348}, {33,396}, {33,444}, {33,492}, {33,540}, {33,588}, {33,636},
											{33,684}, {33,732}, {33,780}, {33,828}};
	static final int[][] _PSPos           = {{5,910},  {16,910}, {5,950},  {16,950}};
	static final int[][] _XBarPos         = {{8,668},  {8,686},  {8,716},  {8,734},  {8,764},  {8,782}};
	
	// FAN
	final int[][] _FanPos            = {{12,77},   {12,95}};
	// XBAR offset,  entIndexes for XBar Cards start at 40.
	static final int _XBar_offset = 40;
	static final int NUM_XBAR   = _XBarPos.length;
	/**
	 * Filled by discoverXBars; a null entry means that position has no recognised crossbar or no
	 * loadable class.
	 */
	Class[] _XBarCardClass;


	public Class[] getChildren() {
		return _Children;
	}
	
	public Class[] getChildSubclass(Class child) throws Exception{
		if (child == XBar_Card.class)
			return discoverXBars();
		else
			return super.getChildSubclass(child);
	}

	public int[][] getChildPos(Class child){
		if (child == Card.class)
			return _CardPos;
		else if (child == Fan.class)
			return _FanPos;
		else if (child == XBar_Card.class)
			return _XBarPos;
		else
			return _PSPos;
	}
	
	/**
	 * Crossbar position 2, for example, maps to entity index 42.
	 */
	public int[] getChildIndex(Class child, int index){
		if(child == XBar_Card.class)
			return new int[] {_XBar_offset + index};
		else
			return super.getChildIndex(child, index);
	}
	
	public int getNumberOfSlot() {
		return _CardPos.length;
	}

	public int getNumberOfPowerSupplies() {
		return _PSPos.length;
	}

	// card entries span the slots plus 5 extra entries
	protected Class[] discoverCards() throws Exception {
		return discoverCards(_CardPos.length +5);
	}
	
	// card entries span the slots plus 5 extra entries
	protected SnmpVarBind[] buildHotSwapStatusVar(){
		return buildHotSwapStatusVar(_CardPos.length +5, _PSPos.length);
	}
	
	// card entries span the slots plus 5 extra entries
	protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException{
		hotSwap(varBindList, offset, view, _CardPos.length +5, _PSPos.length);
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
		// Starting after index 39 makes the first row returned entity index 40, and at most six
		// rows come back.
		pdu.addNull(new SnmpOID(vendorType, _XBar_offset -1));
	
		try {
			SnmpPDU resp = Discover.getPeer().send(pdu);

			for(int i = 0; i < resp.getVariables().size(); i++) {
				// use hardcoded known list of XBar vendor types
				SnmpVarBind vb = resp.getVariables().get(i);
				// type 6 is an OID value
				if(vb.getOid().startsWith(vendorType) && vb.getVar().getType() == SnmpVar.OBJID) {
					int[] vendorId = ((SnmpOID)vb.getVar()).getValue();
					moduleTypeId = vendorId[vendorId.length - 1];
					// Only vendor OIDs ending in 0x11 or 0x6 count as crossbars, and the class
					// name uses the FRUConstants module type rather than that last component.
					if  (moduleTypeId == 0x11 || moduleTypeId == 0x6) {
						moduleTypeId = FRUConstants.getModuleType(vendorId);
						oid = vb.getOid().getValue();
						index = oid[oid.length-1];
						// Entity index 41, for instance, fills position 1.
						slot = index - _XBar_offset;
						try{
							// A class that cannot be loaded is only logged, so the position stays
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
	
	
	@Override
	/** @see PhysicalElement.getBitmap()   */
	public String getBitmap() {
		return "C7018.gif";
	}
}
