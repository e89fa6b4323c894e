/*
 * Holds one VSAN: its ids, name, index, principal switch, fabric, active zoneset name, a list of
 * zone ids and three flags about the principal switch, bound to XML by field. DBID alone is its
 * identity for equals, hashCode and compare, so sorting gives numeric DBID order. copy returns a
 * new instance with its own zones list, so changing the copy's list leaves the original untouched.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding data Object
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WebZnVsan")
public class WebZnVsanDO implements Serializable,Comparator,Comparable
{
	public long DBID;
	public String name;
	public int  vsanIndex;
	public long principalSwDBID;
	public String prinswName;
	public boolean isSegmented;
	public long fabDBID;
	public String actZnst;
	/**
	 * Zone DBIDs; may be null here, but copy always gives the copy a non-null list.
	 */
	public ArrayList<Long> zones;
	public boolean isActLocalEqualOnPrSw;
	public boolean isEnhancedPrSw;
	public boolean isLockedPrSw;
	
	
	/**
	 * Copies DBID, vsanIndex, name, principalSwDBID, actZnst, zones and fabDBID only; prinswName
	 * stays null and isSegmented and the three principal-switch flags stay false in the result.
	 */
	public WebZnVsanDO copy()
	{
		WebZnVsanDO cpwb = new WebZnVsanDO();

		cpwb.DBID = this.DBID;
		cpwb.vsanIndex = this.vsanIndex;
		cpwb.name = this.name;
		cpwb.principalSwDBID = this.principalSwDBID;
		cpwb.actZnst = this.actZnst;
		// A null zones list in the source yields an empty list in the copy, not null.
		cpwb.zones = new ArrayList<Long>();
		if(this.zones != null)
		{
			for(int i=0;i<this.zones.size();i++)
			{
				// Fills a new list element by element, so adding to or removing from either list
				// does not change the other.
				cpwb.zones.add(Long.valueOf(this.zones.get(i).longValue()));
			}// for(int 
		}// if(this.zones

		cpwb.fabDBID = this.fabDBID;
		return cpwb;
	}
	@Override
	public int compareTo(Object arg0) {
		return compare(this, arg0);
	}


	@Override
	public int compare(Object arg0, Object arg1) {
		
		// Compares DBID as numbers, so 4 sorts before 12.
		return ((Long)((WebZnVsanDO)arg0).DBID).compareTo((Long)((WebZnVsanDO)arg1).DBID);
	}



	@Override
	public boolean equals(Object ob)
	{
		if(ob == null)
			return false;
		
		// A non-null argument of another type throws ClassCastException instead of returning
		// false.
		return  this.DBID == ((WebZnVsanDO)ob).DBID;
		
	}

	@Override
	public int hashCode()
	{
		return ((Long)DBID).hashCode();
	}


	public long getDBID() {
		return DBID;
	}
	public void setDBID(long dBID) {
		DBID = dBID;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getVsanIndex() {
		return vsanIndex;
	}
	public void setVsanIndex(int vsanIndex) {
		this.vsanIndex = vsanIndex;
	}
	public long getPrincipalSwDBID() {
		return principalSwDBID;
	}
	public void setPrincipalSwDBID(long principalSwDBID) {
		this.principalSwDBID = principalSwDBID;
	}
	public String getPrinswName() {
		return prinswName;
	}
	public void setPrinswName(String prinswName) {
		this.prinswName = prinswName;
	}
	public boolean isSegmented() {
		return isSegmented;
	}
	public void setSegmented(boolean isSegmented) {
		this.isSegmented = isSegmented;
	}
	public long getFabDBID() {
		return fabDBID;
	}
	public void setFabDBID(long fabDBID) {
		this.fabDBID = fabDBID;
	}
	public String getActZnst() {
		return actZnst;
	}
	public void setActZnst(String actZnst) {
		this.actZnst = actZnst;
	}
	public ArrayList<Long> getZones() {
		return zones;
	}
	public void setZones(ArrayList<Long> zones) {
		this.zones = zones;
	}
	public boolean isActLocalEqualOnPrSw()
	{
		return isActLocalEqualOnPrSw;
	}
	public void setActLocalEqualOnPrSw(boolean isActLocalEqualOnPrSw)
	{
		this.isActLocalEqualOnPrSw = isActLocalEqualOnPrSw;
	}
	public boolean isEnhancedPrSw()
	{
		return isEnhancedPrSw;
	}
	public void setEnhancedPrSw(boolean isEnhancedPrSw)
	{
		this.isEnhancedPrSw = isEnhancedPrSw;
	}
	public boolean isLockedPrSw()
	{
		return isLockedPrSw;
	}
	public void setLockedPrSw(boolean isLockedPrSw)
	{
		this.isLockedPrSw = isLockedPrSw;
	}

}// WebZnVsanDO
