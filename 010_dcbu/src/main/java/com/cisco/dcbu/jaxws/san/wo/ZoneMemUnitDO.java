/*
 * Flattens one zone-member record into strings for display. The ZoneMemUnit constructor copies
 * nine text fields plus the members array, then snapshots nine of those fields into displayValues
 * alongside a matching displayHdrs array of column titles. Setters change only the individual
 * fields, so displayValues keeps the values from construction time. The no-argument constructor
 * leaves every field null, including both display arrays.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.ZoneMemUnit;

import java.io.Serializable;
import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Zone Member Unit for display
 *
 */
@XmlType(name="ZoneMemUnit")
@XmlAccessorType (XmlAccessType.FIELD)
public class ZoneMemUnitDO implements Serializable {
	
	private static final long serialVersionUID = 1L;


	String zoneMemName = null; 

	String zoneMemWwn = null;
	
	String zoneSet = null;

	String fabricName = null;
	
	String vsanId = null;
	
	String zoneName = null;
	
	String zoneMemType = null;
	
	String switchInterface = null;
	
	String fcid = null;
	
	String[] members = null;
    
	
	protected String[] displayHdrs = null;
	protected String[] displayValues = null;
	
	public ZoneMemUnitDO() {
		//support JAX-WS classes
	}
	
	// zoneMem must not be null; the members array is stored as the reference the getter returned.
	public ZoneMemUnitDO(ZoneMemUnit zoneMem) {
		
		this.zoneMemName = zoneMem.getZoneMemName();
		this.zoneMemWwn = zoneMem.getZoneMemWwn();
		this.zoneSet = zoneMem.getZoneSet();
		this.fabricName = zoneMem.getFabricName();
		this.vsanId = zoneMem.getVsanId();
		this.zoneName = zoneMem.getZoneName();
		this.zoneMemType = zoneMem.getZoneMemType();
		this.switchInterface = zoneMem.getSwitchInterface();
		this.fcid = zoneMem.getFcid();
        this.members = zoneMem.getMembers();

		// The two arrays are parallel: position i of displayHdrs labels position i of
		// displayValues, so both must be edited together. For example, index 3 pairs "VSAN Id"
		// with vsanId.
		displayHdrs =  new String[]{"Zone Member Name", "Zone Member Wwn", "Fabric", "VSAN Id",  "Zoneset", "Zone", "Type",
				"Switch Interface", "FcId"};
		// Built from the fields, not the getters, so the Zone column holds the bare zone name
		// without the suffix that getZoneName adds, and members gets no column.
		displayValues =  new String[]{zoneMemName, zoneMemWwn, fabricName, vsanId, zoneSet, zoneName, zoneMemType, switchInterface, fcid};
	}

	public String getZoneMemName() {
		return zoneMemName;
	}

	public void setZoneMemName(String zoneMemName) {
		this.zoneMemName = zoneMemName;
	}

	public String getZoneMemWwn() {
		return zoneMemWwn;
	}

	public void setZoneMemWwn(String zoneMemWwn) {
		this.zoneMemWwn = zoneMemWwn;
	}

	public String getZoneSet() {
		return zoneSet;
	}

	public void setZoneSet(String zoneSet) {
		this.zoneSet = zoneSet;
	}

	public String getFabricName() {
		return fabricName;
	}

	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}

	public String getVsanId() {
		return vsanId;
	}

	public void setVsanId(String vsanId) {
		this.vsanId = vsanId;
	}

	// Not a plain getter: returns the zone name, a newline, then the members array as rendered by
	// Arrays.toString. For example, zone "z1" with members {"a","b"} gives "z1\n[a, b]", and a
	// null array gives "z1\nnull". JAXB's field access still writes the bare name.
	public String getZoneName() {
		return zoneName + "\n" + Arrays.toString(members);
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getZoneMemType() {
		return zoneMemType;
	}

	public void setZoneMemType(String zoneMemType) {
		this.zoneMemType = zoneMemType;
	}

	public String getSwitchInterface() {
		return switchInterface;
	}

	public void setSwitchInterface(String switchInterface) {
		this.switchInterface = switchInterface;
	}

	public String getFcid() {
		return fcid;
	}

	public void setFcid(String fcid) {
		this.fcid = fcid;
	}

	public String[] getDisplayHdrs() {
		return displayHdrs;
	}

	public void setDisplayHdrs(String[] displayHdrs) {
		this.displayHdrs = displayHdrs;
	}

	public String[] getDisplayValues() {
		return displayValues;
	}

	public void setDisplayValues(String[] displayValues) {
		this.displayValues = displayValues;
	}

	public String[] getMembers() {
		return members;
	}

	public void setMembers(String[] members) {
		this.members = members;
	}
	

}
