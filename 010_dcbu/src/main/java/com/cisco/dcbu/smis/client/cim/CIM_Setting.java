/*
 * Declares a setting's string properties and eight operations, four check-only verifyOK calls and
 * four apply calls. The operations pair off: each apply method shares its target, an element or a
 * collection, with a verify method. The verify call can be made first to learn whether the
 * matching apply would be accepted. Each returns an UnsignedInteger32 code and throws the checked
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Unlike every other interface shown here, it declares no getKeyPropertyNames of its own.
 */
public interface CIM_Setting extends CIMBaseInterface {
	public String getClassVersion();
	public void setSettingID(String value) throws IllegalArgumentException;
	public String getSettingID();
	public void setInstanceID(String value) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String value) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String value) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String value) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * The verify and apply calls for a single element take identical parameter lists, so the same
	 * arguments can be passed to both.
	 */
	public UnsignedInteger32 verifyOKToApplyToMSE(CIMObjectPath ManagedSystemElement,CIMDateTime StartTime,CIMDateTime Duration) throws WBEMException;
	public UnsignedInteger32 applyToMSE(CIMObjectPath ManagedSystemElement,CIMDateTime StartTime,CIMDateTime Duration) throws WBEMException;
	public UnsignedInteger32 verifyOKToApplyToCollection(CIMObjectPath Collection,CIMDateTime StartTime,CIMDateTime Duration,String[] PolicyRoles) throws WBEMException;
	/**
	 * The collection apply methods insert ApplyToAll between StartTime and Duration, which their
	 * verify counterparts lack. Because StartTime and Duration are both CIMDateTime, reusing a
	 * verify call's argument order can misplace them and still compile.
	 */
	public UnsignedInteger32 applyToCollection(CIMObjectPath Collection,CIMDateTime StartTime,Boolean ApplyToAll,CIMDateTime Duration,String[] PolicyRoles) throws WBEMException;
	public UnsignedInteger32 verifyOKToApplyIncrementalChangeToMSE(CIMObjectPath ManagedSystemElement,CIMDateTime StartTime,CIMDateTime Duration,String[] SettingNames) throws WBEMException;
	public UnsignedInteger32 applyIncrementalChangeToMSE(CIMObjectPath ManagedSystemElement,CIMDateTime StartTime,CIMDateTime Duration,String[] SettingNames) throws WBEMException;
	public UnsignedInteger32 verifyOKToApplyIncrementalChangeToCollection(CIMObjectPath Collection,CIMDateTime StartTime,CIMDateTime Duration,String[] SettingNames,String[] PolicyRoles) throws WBEMException;
	public UnsignedInteger32 applyIncrementalChangeToCollection(CIMObjectPath Collection,CIMDateTime StartTime,Boolean ApplyToAll,CIMDateTime Duration,String[] SettingNames,String[] PolicyRoles) throws WBEMException;
}
