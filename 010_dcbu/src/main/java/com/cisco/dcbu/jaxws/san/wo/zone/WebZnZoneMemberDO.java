/*
 * Holds one zone member: its DBID, a type code, raw id bytes, an end-port id and a name, bound to
 * XML by field. equals, hashCode and compare use DBID alone, ordering numerically, so members with
 * equal DBIDs are equal whatever their bytes or names. copy duplicates the id array, so writes to
 * one object's bytes never show in the other.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding data Object
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WebZnZoneMember")
public class WebZnZoneMemberDO implements Serializable,Comparator,Comparable
{

	public long DBID;
	public int type;
	public byte[] id;
	public long endportid;
	public String name;


	public WebZnZoneMemberDO copy()
	{
		WebZnZoneMemberDO wbzn = new WebZnZoneMemberDO();
		wbzn.DBID = this.DBID;
		wbzn.type = this.type;
		// A null id stays null in the copy; otherwise a new array of the same length gets every
		// byte, e.g. all 8 of an 8-byte id.
		if(this.id != null)
		{
			wbzn.id = new byte[this.id.length];
			System.arraycopy(this.id, 0, wbzn.id, 0, wbzn.id.length);
		}	
		wbzn.endportid = this.endportid;
		wbzn.name = this.name;
		return wbzn;
	}

	@Override
	public boolean equals(Object other) 
	{

		if(other == null)
			return false; 
		
		// A non-null argument of another type throws ClassCastException instead of returning
		// false.
		return ((WebZnZoneMemberDO)other).DBID == this.DBID;
	}

	@Override
	public int compareTo(Object other) {
		return compare(this, other);
	}
	@Override
	public int compare(Object arg0, Object arg1) {
		
		return ((Long)((WebZnZoneMemberDO)arg0).DBID).compareTo((Long)((WebZnZoneMemberDO)arg1).DBID);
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
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Returns the stored array itself, so writing into it changes this object; only copy
	 * duplicates the bytes.
	 */
	public byte[] getId() {
		return id;
	}
	/**
	 * Stores the given array itself, not a copy, so later writes by the caller show through.
	 */
	public void setId(byte[] id) {
		this.id = id;
	}
	public long getEndportid() {
		return endportid;
	}
	public void setEndportid(long endportid) {
		this.endportid = endportid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}


	 
}
