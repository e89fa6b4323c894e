/*
 * Holds one zone: its DBID, name and the DBIDs of its members, bound to XML by field. equals,
 * hashCode and compare use DBID alone, ordering numerically. copy returns a new instance with its
 * own member list, so edits to either list do not reach the other.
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
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WebZnZone")
public class WebZnZoneDO implements Serializable,Comparator,Comparable
{

	public long DBID;
	public String name;
	/**
	 * Member DBIDs; may be null here, but copy always gives the copy a list.
	 */
	public ArrayList<Long> mems;

	public WebZnZoneDO copy()
	{
		WebZnZoneDO wbzn = new WebZnZoneDO();
		wbzn.DBID = this.DBID;
		wbzn.name = this.name;
		// A null mems in the source yields an empty list in the copy, not null.
		wbzn.mems = new ArrayList<Long>();
		if(this.mems != null)
		{
			for(int i=0;i<this.mems.size();i++)
			{
				wbzn.mems.add(Long.valueOf(this.mems.get(i).longValue()));
			}// for(int 
		}// if(this.mems != null)


		return wbzn;
	}
	@Override
	public boolean equals(Object other) 
	{

		if(other == null)
			return false; 
		
		// A non-null argument of another type throws ClassCastException instead of returning
		// false.
		return ((WebZnZoneDO)other).DBID == this.DBID;
	}
	@Override
	public int compareTo(Object other) 
	{
		return compare(this, other);
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		
		// Compares DBID as numbers, so 4 sorts before 12.
		return ((Long)((WebZnZoneDO)arg0).DBID).compareTo((Long)((WebZnZoneDO)arg1).DBID);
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

	public ArrayList<Long> getMems() {
		return mems;
	}

	public void setMems(ArrayList<Long> mems) {
		this.mems = mems;
	}
}// WebZnZoneDO
