/*
 * Pairs a host enclosure with a storage enclosure and carries the list of host-port to
 * storage-port groups found between them, bound to XML field by field. Equality, hashing and
 * ordering all go through buildKey, so both hsEncdo and stgEncdo must be set before an instance is
 * compared, hashed or put in a set or map; a null enclosure throws NullPointerException.
 * hstStgsGrpList is not part of the key.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WebZnHstEncStgEnc")
public class WebZnHstEncStgEncDO implements Serializable,Comparator,Comparable {

	public WebZnEnclosureDO hsEncdo;
	public WebZnEnclosureDO stgEncdo;
	/**
	 * Not used by equals, hashCode or compare, so two pairs with the same enclosures but different
	 * group lists are equal.
	 */
	public ArrayList<WebZnHstPortStgPortListDO> hstStgsGrpList;

	/**
	 * Both enclosures must be set. The key is the two dbids as decimal text, joined by a colon: host 12 and
	 * storage 3 give "12:3".
	 */
	private String buildKey(WebZnHstEncStgEncDO ob)
	{
		return Long.toString(ob.hsEncdo.dbid) + ":" + Long.toString(ob.stgEncdo.dbid);
	}
	@Override
	public boolean equals(Object other) 
	{

		if(other == null)
			return false; 

		// A non-null argument of another type throws ClassCastException instead of returning
		// false.
		return buildKey((WebZnHstEncStgEncDO)other).equals(buildKey(this));
	}

	@Override
	public int compareTo(Object arg0) {
		return compare(this, arg0);
	}
	/**
	 * Keys are compared as text, not numbers, so "12:3" sorts before "4:5".
	 */
	@Override
	public int compare(Object arg0, Object arg1) {
		String key1 = buildKey((WebZnHstEncStgEncDO)arg0);
		String key2 = buildKey((WebZnHstEncStgEncDO)arg1);
		return key1.compareTo(key2);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same "host:storage" text that equals compares, so equal pairs always hash
		// alike.
		return buildKey(this).hashCode();

	}
	public WebZnEnclosureDO getHsEncdo() {
		return hsEncdo;
	}
	public void setHsEncdo(WebZnEnclosureDO hsEncdo) {
		this.hsEncdo = hsEncdo;
	}
	public WebZnEnclosureDO getStgEncdo() {
		return stgEncdo;
	}
	public void setStgEncdo(WebZnEnclosureDO stgEncdo) {
		this.stgEncdo = stgEncdo;
	}
	public ArrayList<WebZnHstPortStgPortListDO> getHstStgsGrpList() {
		return hstStgsGrpList;
	}
	public void setHstStgsGrpList(
			ArrayList<WebZnHstPortStgPortListDO> hstStgsGrpList) {
		this.hstStgsGrpList = hstStgsGrpList;
	}
}
