/*
 * Declares get/set pairs for a support-access record, almost all of them Strings plus one
 * UnsignedInteger16 mode code. It has no WBEMException-throwing operation, so every member is a
 * property accessor or a class lookup.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_SupportAccess extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	public void setSupportAccessId(String supportAccessId_) throws IllegalArgumentException;
	public String getSupportAccessId();
	public void setDescription(String description_) throws IllegalArgumentException;
	public String getDescription();
	public void setCommunicationInfo(String communicationInfo_) throws IllegalArgumentException;
	public String getCommunicationInfo();
	/**
	 * CommunicationMode is the only numeric property, an UnsignedInteger16 code from 0 to 65535.
	 * The others, including Locale and CommunicationInfo, are Strings whose content the signatures
	 * leave unconstrained.
	 */
	public void setCommunicationMode(UnsignedInteger16 communicationMode_) throws IllegalArgumentException;
	public UnsignedInteger16 getCommunicationMode();
	public void setLocale(String locale_) throws IllegalArgumentException;
	public String getLocale();
	public void setInstanceID(String instanceID_) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String caption_) throws IllegalArgumentException;
	public String getCaption();
	public void setElementName(String elementName_) throws IllegalArgumentException;
	public String getElementName();

}
