/*
 * Gives typed access to a service instance that adds comparitors, a seal protocol, and charter
 * issue and expiry times to the usual identity, owner, start, state and status properties. Every
 * property pairs a setter declaring IllegalArgumentException with a getter of the same type. The
 * three operations at the end return an UnsignedInteger32 code and declare WBEMException, so the
 * failure of a call stays separate from its result code.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_Notary extends CIMBaseInterface{
	 public  String getClassVersion();
	    
	    public  String[] getKeyPropertyNames();

	    /**
	     * Comparitors is a single unsigned 16-bit value from 0 to 65535, not an array.
	     */
	    public  void setComparitors( final UnsignedInteger16 comparitors ) throws IllegalArgumentException;
	    public  UnsignedInteger16 getComparitors();

	    public  void setSealProtocol( final String sealProtocol ) throws IllegalArgumentException;
	    public  String getSealProtocol();

	    /**
	     * The issued and expired times are independent CIMDateTime values. No method checks that
	     * expiry comes after issue, and either one may be an interval, which isInterval() reveals.
	     */
	    public  void setCharterIssued( final CIMDateTime charterIssued ) throws IllegalArgumentException;
	    public  CIMDateTime getCharterIssued();

	    public  void setCharterExpired( final CIMDateTime charterExpired ) throws IllegalArgumentException;
	    public  CIMDateTime getCharterExpired();

	    /**
	     * These are identity strings, and the ones that act as keys come from getKeyPropertyNames
	     * rather than from this declaration.
	     */
	    public  void setSystemCreationClassName( final String systemCreationClassName ) throws IllegalArgumentException;
	    public  String getSystemCreationClassName();

	    public  void setSystemName( final String systemName ) throws IllegalArgumentException;
	    public  String getSystemName();

	    public  void setCreationClassName( final String creationClassName ) throws IllegalArgumentException;
	    public  String getCreationClassName();

	    public  void setName( final String name ) throws IllegalArgumentException;
	    public  String getName();

	    public  void setPrimaryOwnerName( final String primaryOwnerName ) throws IllegalArgumentException;
	    public  String getPrimaryOwnerName();

	    public  void setPrimaryOwnerContact( final String primaryOwnerContact ) throws IllegalArgumentException;
	    public  String getPrimaryOwnerContact();

	    public  void setStartMode( final String startMode ) throws IllegalArgumentException;
	    public  String getStartMode();

	    /**
	     * This is a Boolean wrapper, so null is possible; unbox it only after a check.
	     */
	    public  void setStarted( final Boolean started ) throws IllegalArgumentException;
	    public  Boolean getStarted();

	    public  void setEnabledState( final UnsignedInteger16 enabledState ) throws IllegalArgumentException;
	    public  UnsignedInteger16 getEnabledState();

	    public  void setOtherEnabledState( final String otherEnabledState ) throws IllegalArgumentException;
	    public  String getOtherEnabledState();

	    /**
	     * This setter returns nothing, while requestStateChange below returns a code and declares
	     * WBEMException.
	     */
	    public  void setRequestedState( final UnsignedInteger16 requestedState ) throws IllegalArgumentException;
	    public  UnsignedInteger16 getRequestedState();

	    public  void setEnabledDefault( final UnsignedInteger16 enabledDefault ) throws IllegalArgumentException;
	    public  UnsignedInteger16 getEnabledDefault();

	    public  void setTimeOfLastStateChange( final CIMDateTime timeOfLastStateChange ) throws IllegalArgumentException;
	    public  CIMDateTime getTimeOfLastStateChange();

	    public  void setInstallDate( final CIMDateTime installDate ) throws IllegalArgumentException;
	    public  CIMDateTime getInstallDate();

	    /**
	     * OperationalStatus holds unsigned 16-bit codes and StatusDescriptions holds strings, and
	     * the interface does not require the two arrays to have the same length.
	     */
	    public  void setOperationalStatus( final UnsignedInteger16[] operationalStatus ) throws IllegalArgumentException;
	    public  UnsignedInteger16[] getOperationalStatus();

	    public  void setStatusDescriptions( final String[] statusDescriptions ) throws IllegalArgumentException;
	    public  String[] getStatusDescriptions();

	    public  void setStatus( final String status ) throws IllegalArgumentException;
	    public  String getStatus();

	    public  void setHealthState( final UnsignedInteger16 healthState ) throws IllegalArgumentException;
	    public  UnsignedInteger16 getHealthState();

	    public  void setInstanceID( final String instanceID ) throws IllegalArgumentException;
	    public  String getInstanceID();

	    public  void setCaption( final String caption ) throws IllegalArgumentException;
	    public  String getCaption();

	    public  void setDescription( final String description ) throws IllegalArgumentException;
	    public  String getDescription();

	    public  void setElementName( final String elementName ) throws IllegalArgumentException;
	    public  String getElementName();

	    /**
	     * These operations take no arguments, and their unsigned 32-bit result fits a long without
	     * loss.
	     */
	    public  UnsignedInteger32 startService() throws WBEMException;
	    
	    public  UnsignedInteger32 stopService() throws WBEMException;
	    
	    /**
	     * Target state, job reference and timeout go in one call, and the returned code and any
	     * WBEMException are its only results.
	     */
	    public  UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
