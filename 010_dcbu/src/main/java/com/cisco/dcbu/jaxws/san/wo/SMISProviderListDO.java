/*
 * Wraps an array of SMISProviderDO so that a set of providers travels as one object of XML type
 * ProviderList. The array is null until set, and the getter returns the same reference it was
 * given.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="ProviderList")
 @XmlAccessorType(value = XmlAccessType.FIELD)
public class SMISProviderListDO implements Serializable {
	
	 SMISProviderDO[] providerList;

	public SMISProviderDO[] getProviderList() {
		return providerList;
	}

	public void setProviderList(SMISProviderDO[] providerList) {
		this.providerList = providerList;
	} 

}
