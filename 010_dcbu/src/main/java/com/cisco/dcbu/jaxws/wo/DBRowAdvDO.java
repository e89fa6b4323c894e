/*
 * One table row held as an array of string cells, ordered by its first cell read as an integer.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DBRowAdv")
@XmlAccessorType(XmlAccessType.FIELD)
public class DBRowAdvDO implements Serializable, Comparable
{
	String [] entry;
	
	//placeholder field, never read or written by this class
	boolean dummy;

	public void setEntry(String [] row){
		entry = row;
	}

	public String [] getEntry(){
		return entry;
	}

	/**
	 * The first cell of both rows must parse as a decimal integer, otherwise this throws
	 * NumberFormatException. For example, "9" sorts before "10". Any object of another type gets
	 * -1.
	 */
	public int compareTo(Object o){
		if (o instanceof DBRowAdvDO){
			DBRowAdvDO obj = (DBRowAdvDO)o;
			return new Integer(entry[0]).compareTo(Integer.parseInt(obj.entry[0]));
		}
		return -1;
	}
};
