/*
 * Ties one host port to the storage ports grouped with it, for XML binding. equals matches on
 * hstPort.DBID, hashCode hashes hstPort, and compare orders by hstPort.name ignoring case, so
 * hstPort must be set on both sides before any of them is used.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WebZnHstPortStgPortList")

public class WebZnHstPortStgPortListDO implements Comparator,Comparable,Serializable
{
	public WebZnEndPortDataDO hstPort;
	
	
	
	public WebZnEndPortDataDO getHstPort() {
		return hstPort;
	}
	public void setHstPort(WebZnEndPortDataDO hstPort) {
		this.hstPort = hstPort;
	}
	public WebZnEndPortDataDO[] getStgPrtList() {
		return stgPrtList;
	}
	public void setStgPrtList(WebZnEndPortDataDO[] stgPrtList) {
		this.stgPrtList = stgPrtList;
	}
	/**
	 * Starts as a zero-length array, so a new instance has no storage ports rather than a null
	 * list; setStgPrtList can still store null.
	 */
	public WebZnEndPortDataDO[] stgPrtList = new WebZnEndPortDataDO[0];
	@Override
	public boolean equals(Object obj) 
	{
		if(obj == null)
		{
			  return false; 
		}
		if(this == obj)
		{
			return true;
		}

		WebZnHstPortStgPortListDO z = (WebZnHstPortStgPortListDO)obj;
		// A different type throws ClassCastException; a null hstPort on either side throws
		// NullPointerException.
		return hstPort.DBID == z.hstPort.DBID;
		
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(hstPort);
	}
	
	//this will be used to sort by name
	@Override
	public int compareTo(Object o)
	{
		return compare(this, o);
	}
 public int compare(Object o1, Object o2)
 {
	 
	 
	 // The same reference returns 0 before any cast or field access.
	 if(o1 == o2)return 0;
		 
	 
	 WebZnHstPortStgPortListDO z1 = (WebZnHstPortStgPortListDO)o1;
	 WebZnHstPortStgPortListDO z2 = (WebZnHstPortStgPortListDO)o2;
	 
	 // Case is ignored, so names "Host1" and "host1" sort as equal; a null name throws
	 // NullPointerException.
	 return z1.hstPort.name.compareToIgnoreCase(z2.hstPort.name);
	 
	 
 }
}
