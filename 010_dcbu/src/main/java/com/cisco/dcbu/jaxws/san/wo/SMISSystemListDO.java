/*
 * Wraps an array of SMISSystemDO so that a set of systems travels as one object of XML type
 * StorageSystemList. The array is null until set, and the getter returns the same reference.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="StorageSystemList")
 @XmlAccessorType(value = XmlAccessType.FIELD)
public class SMISSystemListDO implements Serializable {
	
	 SMISSystemDO[] systemList;

	public SMISSystemDO[] getSystemList() {
		return systemList;
	}

	public void setSystemList(SMISSystemDO[] systemList) {
		this.systemList = systemList;
	} 

}
