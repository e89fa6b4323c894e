/*
 * One table row held as string cells, ordered like DBRowAdvDO by its first cell parsed as an
 * integer.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DBRow")
@XmlAccessorType(XmlAccessType.FIELD)
public class DBRowDO implements Serializable, Comparable
{
	String [] entry;

	public void setEntry(String [] row){
		entry = row;
	}

	public String [] getEntry(){
		return entry;
	}

	/**
	 * Compares numerically, not as text, so "10" ranks after "9". A row whose entry array is null
	 * throws here.
	 */
	public int compareTo(Object o){
		if (o instanceof DBRowDO){
			DBRowDO obj = (DBRowDO)o;
			return new Integer(entry[0]).compareTo(Integer.parseInt(obj.entry[0]));
		}
		return -1;
	}
};
