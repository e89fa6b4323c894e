/*
 * Holds one switch as a serializable, JAXB-bound record whose identity is DBID alone: equals,
 * hashCode, compare and compareTo all read only that field. Sorted collections and hash sets
 * therefore treat two records with the same DBID as the same switch, whatever their addresses or
 * names.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the public fields directly, so the getters and setters
 * play no part in the XML form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnSwitch")
public class WebZnSwitchDO implements Serializable, Comparator, Comparable {
	public long DBID;
	public int type;
	public String ipAddress; 
	public String sys_name;
	public String swWWN;
	public boolean isManagable;
	public boolean isMds;
	public boolean isNPV;
	
	/**
	 * The new record gets this one's DBID, type, ipAddress, sys_name and swWWN. The String
	 * references are shared, and Strings cannot change.
	 */
	public WebZnSwitchDO copy(){
		WebZnSwitchDO wbvs = new WebZnSwitchDO();
		wbvs.DBID = DBID;
		wbvs.type = type;
		wbvs.ipAddress = ipAddress;
		wbvs.sys_name = sys_name;
		wbvs.swWWN = swWWN;
		return wbvs;
	}
	
	public boolean equals(Object other) {
        if (other == null)
            return false;

        // Only DBID decides equality, which keeps equals in step with hashCode and with compare
        // returning 0.
        return ((WebZnSwitchDO)other).DBID == DBID;         
    }		
	
	@Override
	public int compareTo(Object o) {
		return this.compare(this, o);
	}
	

	@Override
	public int compare(Object o1, Object o2) {	
		// Compares through Long rather than subtracting, because a difference of two longs cast to
		// int can overflow and flip sign. For example, 0 minus Long.MAX_VALUE would not fit.
		return Long.valueOf(((WebZnSwitchDO)o1).DBID).compareTo(Long.valueOf(((WebZnSwitchDO)o2).DBID));
	}
	
	@Override
	public int hashCode() {
		return Long.valueOf(DBID).hashCode();
	}	
	
	public long getDBID() {
		return DBID;
	}
	public void setDBID(long dBID) {
		DBID = dBID;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getSys_name() {
		return sys_name;
	}
	public void setSys_name(String sys_name) {
		this.sys_name = sys_name;
	}
	public String getSwWWN() {
		return swWWN;
	}
	public void setSwWWN(String swWWN) {
		this.swWWN = swWWN;
	}
	public boolean isManagable() {
		return isManagable;
	}
	public void setManagable(boolean isManagable) {
		this.isManagable = isManagable;
	}

	public boolean isMds() {
		return isMds;
	}


	public void setMds(boolean isMds) {
		this.isMds = isMds;
	}


	public boolean isNPV() {
		return isNPV;
	}


	public void setNPV(boolean isNPV) {
		this.isNPV = isNPV;
	}

	

}
