/*
 * Declares the typed contract through which client code reads and writes the properties of one
 * port instance and invokes its operations. Each property is exposed as a setter and getter pair
 * sharing one value type, so a value set through one has exactly the type the other returns. The
 * setters report rejected values through the unchecked IllegalArgumentException. The operation
 * methods at the end instead return an unsigned 32-bit result and declare the checked
 * WBEMException, so callers handle failure differently for the two groups. The interface itself
 * fixes no call order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so an implementation must also meet that interface's contract as well
 * as the accessors declared here.
 */
public interface CIM_FCPort extends CIMBaseInterface
{
	public String getClassVersion(); 	
	/**
	 * Returns the key property names as an array; nothing here says whether the array is shared or
	 * copied, so callers should not modify it.
	 */
	public String[] getKeyPropertyNames(); 

	/**
	 * Setters declare IllegalArgumentException even though it is unchecked, which documents that
	 * an implementation may reject a value without forcing callers to catch it.
	 */
	public void setPortType( UnsignedInteger16 a_propVal ) throws IllegalArgumentException;
	/**
	 * UnsignedInteger16 covers 0 to 65535; a value such as 40000 fits here but would overflow a
	 * Java short, whose maximum is 32767.
	 */
	public UnsignedInteger16 getPortType(); 
	/**
	 * Multi-valued properties take and return arrays of the same element type; whether an
	 * implementation copies the array is not fixed here, so avoid changing an array after passing
	 * it in.
	 */
	public void setSupportedCOS( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16[] getSupportedCOS(); 
	public void setActiveCOS( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16[] getActiveCOS(); 
	public void setSupportedFC4Types( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16[] getSupportedFC4Types(); 
	public void setActiveFC4Types( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16[] getActiveFC4Types(); 

	/**
	 * Speed uses UnsignedInteger64, which reaches 18446744073709551615, well past Long.MAX_VALUE
	 * of 9223372036854775807, so converting a large value to long can overflow.
	 */
	public void setSpeed( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getSpeed(); 
	public void setOtherNetworkPortType( String a_propVal ) throws IllegalArgumentException; 	
	public String getOtherNetworkPortType(); 
	public void setPortNumber( UnsignedInteger16 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16 getPortNumber(); 
	public void setLinkTechnology( UnsignedInteger16 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16 getLinkTechnology(); 
	public void setOtherLinkTechnology( String a_propVal ) throws IllegalArgumentException; 	
	public String getOtherLinkTechnology(); 
	public void setPermanentAddress( String a_propVal ) throws IllegalArgumentException; 	
	public String getPermanentAddress(); 
	public void setNetworkAddresses( String [] a_propVal ) throws IllegalArgumentException; 	
	public String[] getNetworkAddresses(); 
	/**
	 * Boolean properties use the boxed type, so the getter's type admits null, which a primitive
	 * boolean could not express.
	 */
	public void setFullDuplex( Boolean a_propVal ) throws IllegalArgumentException;
	public Boolean getFullDuplex(); 
	public void setAutoSense( Boolean a_propVal ) throws IllegalArgumentException;
	public Boolean getAutoSense(); 
	public void setSupportedMaximumTransmissionUnit( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getSupportedMaximumTransmissionUnit(); 
	public void setActiveMaximumTransmissionUnit( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getActiveMaximumTransmissionUnit(); 
	public void setMaxSpeed( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getMaxSpeed(); 
	public void setRequestedSpeed( UnsignedInteger64 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger64 getRequestedSpeed(); 
	public void setUsageRestriction( UnsignedInteger16 a_propVal ) throws IllegalArgumentException;
	public UnsignedInteger16 getUsageRestriction(); 
	public void setOtherPortType( String a_propVal ) throws IllegalArgumentException; 	
	public String getOtherPortType(); 
	public void setSystemCreationClassName( String a_propVal ) throws IllegalArgumentException;
	public String getSystemCreationClassName(); 
	public void setSystemName( String a_propVal ) throws IllegalArgumentException; 
	public String getSystemName(); 
	public void setCreationClassName( String a_propVal ) throws IllegalArgumentException; 	
	public String getCreationClassName(); 
	public void setDeviceID( String a_propVal ) throws IllegalArgumentException; 
	public String getDeviceID(); 
	public void setPowerManagementSupported( Boolean a_propVal ) throws IllegalArgumentException; 	
	public Boolean getPowerManagementSupported(); 
	public void setPowerManagementCapabilities( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger16[] getPowerManagementCapabilities(); 
	public void setAvailability( UnsignedInteger16 a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger16 getAvailability(); 
	public void setStatusInfo( UnsignedInteger16 a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger16 getStatusInfo(); 
	/**
	 * LastErrorCode uses UnsignedInteger32 (0 to 4294967295); a code of 3000000000 fits but
	 * exceeds int's maximum of 2147483647, so hold it in a long when converting.
	 */
	public void setLastErrorCode( UnsignedInteger32 a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger32 getLastErrorCode(); 
	public void setErrorDescription( String a_propVal ) throws IllegalArgumentException; 	
	public String getErrorDescription(); 
	public void setErrorCleared( Boolean a_propVal ) throws IllegalArgumentException; 	
	public Boolean getErrorCleared(); 
	public void setOtherIdentifyingInfo( String [] a_propVal ) throws IllegalArgumentException; 	
	public String[] getOtherIdentifyingInfo(); 
	public void setPowerOnHours( UnsignedInteger64 a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger64 getPowerOnHours(); 
	public void setTotalPowerOnHours( UnsignedInteger64 a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger64 getTotalPowerOnHours(); 
	public void setIdentifyingDescriptions( String [] a_propVal ) throws IllegalArgumentException; 	
	public String[] getIdentifyingDescriptions(); 
	public void setAdditionalAvailability( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger16[] getAdditionalAvailability(); 
	public void setMaxQuiesceTime( UnsignedInteger64 a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger64 getMaxQuiesceTime(); 
	public void setEnabledState( UnsignedInteger16 a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger16 getEnabledState(); 
	public void setOtherEnabledState( String a_propVal ) throws IllegalArgumentException; 	
	public String getOtherEnabledState(); 
	public void setRequestedState( UnsignedInteger16 a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger16 getRequestedState(); 
	public void setEnabledDefault( UnsignedInteger16 a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger16 getEnabledDefault(); 
	/**
	 * CIMDateTime in javax.cim can hold either a point in time or an interval, so code converting
	 * these values must handle both forms.
	 */
	public void setTimeOfLastStateChange( CIMDateTime a_propVal ) throws IllegalArgumentException; 	
	public CIMDateTime getTimeOfLastStateChange(); 
	public void setInstallDate( CIMDateTime a_propVal ) throws IllegalArgumentException; 	
	public CIMDateTime getInstallDate(); 
	public void setName( String a_propVal ) throws IllegalArgumentException; 	
	public String getName(); 
	public void setOperationalStatus( UnsignedInteger16 [] a_propVal ) throws IllegalArgumentException; 	
	public UnsignedInteger16[] getOperationalStatus(); 
	public void setStatusDescriptions( String [] a_propVal ) throws IllegalArgumentException; 	
	public String[] getStatusDescriptions(); 
	public void setStatus( String a_propVal ) throws IllegalArgumentException; 	
	public String getStatus(); 
	public void setHealthState( UnsignedInteger16 a_propVal ) throws IllegalArgumentException; 
	public UnsignedInteger16 getHealthState(); 
	public void setInstanceID( String a_propVal ) throws IllegalArgumentException; 	
	public String getInstanceID(); 
	public void setCaption( String a_propVal ) throws IllegalArgumentException; 	
	public String getCaption(); 
	public void setDescription( String a_propVal ) throws IllegalArgumentException; 	
	public String getDescription(); 
	public void setElementName( String a_propVal ) throws IllegalArgumentException; 	
	public String getElementName(); 
	
	/**
	 * Operation methods declare the checked WBEMException, so every caller must catch or propagate
	 * it, unlike the property setters; each outcome comes back as an UnsignedInteger32.
	 */
	public UnsignedInteger32 	setPowerState(UnsignedInteger16 PowerState , CIMDateTime Time) throws WBEMException;
	public UnsignedInteger32 	reset() throws WBEMException;
	public UnsignedInteger32 	enableDevice(Boolean Enabled) throws WBEMException;
	public UnsignedInteger32 	onlineDevice(Boolean Online) throws WBEMException;
	public UnsignedInteger32 	quiesceDevice(Boolean Quiesce) throws WBEMException;
	public UnsignedInteger32 	saveProperties() throws WBEMException;
	public UnsignedInteger32 	restoreProperties() throws WBEMException;
	/**
	 * RequestedState here has the same UnsignedInteger16 type used by setRequestedState and
	 * getRequestedState, so a value read from the getter can be passed straight in.
	 */
	public UnsignedInteger32 	requestStateChange(UnsignedInteger16 RequestedState , CIMObjectPath TimeoutPeriod , CIMDateTime Time) throws WBEMException;
}
