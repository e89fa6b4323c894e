/*
 * Carries a switch key and its licensed flag as an XML type. There are no setters, so values come
 * only from the constructor or from JAXB field access.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SwitchLicenseState")
@XmlAccessorType(XmlAccessType.FIELD)
public class SwitchLicenseStateDO implements Serializable {

	String key;
	boolean licensed;
	
	/**
	 * Gives JAXB the no-argument constructor it needs to unmarshal; protected access is enough.
	 */
	protected SwitchLicenseStateDO() {}
	
	public SwitchLicenseStateDO(String key, boolean licensed) {
		this.key = key;
		this.licensed = licensed;
	}

	public String getKey() {
		return key;
	}

	public boolean isLicensed() {
		return licensed;
	}

}
