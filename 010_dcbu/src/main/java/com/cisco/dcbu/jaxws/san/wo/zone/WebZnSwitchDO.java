/*
 * Holds one switch as XML-bound public fields. DBID alone is its identity: equals, hashCode and
 * compare all read only DBID, so two instances with the same DBID but different addresses or names
 * are equal and sort together. copy builds a new instance with the same five field values; the
 * String fields are shared, which is harmless since String is immutable.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding data Object
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WebZnSwitch")
public class WebZnSwitchDO implements Serializable,Comparator,Comparable
{

	public long DBID;
	public int type;
	public String ipAddress;
	public String sys_name;
	public String swWWN;

	public WebZnSwitchDO copy()
	{
		WebZnSwitchDO wbvs = new WebZnSwitchDO();
		wbvs.DBID = this.DBID;
		wbvs.type = this.type;
		wbvs.ipAddress = this.ipAddress;
		wbvs.sys_name = this.sys_name;
		wbvs.swWWN = this.swWWN;

		return wbvs;
	}
	@Override
	public boolean equals(Object other) 
	{

		if(other == null)
			return false; 
		
		// A non-null argument of another type throws ClassCastException instead of returning
		// false.
		return ((WebZnSwitchDO)other).DBID == this.DBID;
	}
	@Override
	public int compareTo(Object arg0) {
		return compare(this, arg0);
	}


	@Override
	public int compare(Object arg0, Object arg1) {
		
		// Compares DBID as numbers, so 4 sorts before 12.
		return ((Long)((WebZnSwitchDO)arg0).DBID).compareTo((Long)((WebZnSwitchDO)arg1).DBID);
	}

	@Override
	public int hashCode()
	{
		// Long.hashCode folds the high and low 32 bits together, matching equality on DBID.
		return ((Long)DBID).hashCode();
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

	 
	 
}// WebZnSwitchDO
