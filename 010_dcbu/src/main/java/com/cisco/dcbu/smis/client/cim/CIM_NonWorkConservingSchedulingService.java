/*
 * Gives typed access to a scheduling service instance. It covers scheduler type codes and an
 * enabled flag, identity and owner strings, start mode and state fields, and the common status
 * properties, followed by three operations. Property setters declare IllegalArgumentException. The
 * operations instead return an UnsignedInteger32 code and declare WBEMException, so a failed call
 * and a non-success code reach the caller by different routes.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_NonWorkConservingSchedulingService extends CIMBaseInterface{
	public  String getClassVersion();
    
    public  String[] getKeyPropertyNames();

    /**
     * SchedulerType is unsigned 16-bit, from 0 to 65535, and OtherSchedulerType is a separate
     * string that the interface does not tie to any code.
     */
    public  void setSchedulerType( final UnsignedInteger16 schedulerType ) throws IllegalArgumentException;
    public  UnsignedInteger16 getSchedulerType();

    public  void setOtherSchedulerType( final String otherSchedulerType ) throws IllegalArgumentException;
    public  String getOtherSchedulerType();

    /**
     * Enabled and Started are Boolean wrappers, so null is a possible value and must be checked
     * before unboxing.
     */
    public  void setEnabled( final Boolean enabled ) throws IllegalArgumentException;
    public  Boolean getEnabled();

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

    /**
     * StartMode is a free-form String, not a coded integer, so any text passes the type check.
     */
    public  void setStartMode( final String startMode ) throws IllegalArgumentException;
    public  String getStartMode();

    public  void setStarted( final Boolean started ) throws IllegalArgumentException;
    public  Boolean getStarted();

    public  void setEnabledState( final UnsignedInteger16 enabledState ) throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledState();

    public  void setOtherEnabledState( final String otherEnabledState ) throws IllegalArgumentException;
    public  String getOtherEnabledState();

    /**
     * Writing RequestedState through this setter is distinct from calling requestStateChange,
     * which returns a code and declares WBEMException.
     */
    public  void setRequestedState( final UnsignedInteger16 requestedState ) throws IllegalArgumentException;
    public  UnsignedInteger16 getRequestedState();

    public  void setEnabledDefault( final UnsignedInteger16 enabledDefault ) throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledDefault();

    /**
     * A CIMDateTime may be absolute or an interval, so check isInterval() before treating the
     * value as a moment.
     */
    public  void setTimeOfLastStateChange( final CIMDateTime timeOfLastStateChange ) throws IllegalArgumentException;
    public  CIMDateTime getTimeOfLastStateChange();

    public  void setInstallDate( final CIMDateTime installDate ) throws IllegalArgumentException;
    public  CIMDateTime getInstallDate();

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
     * startService and stopService take no arguments and report through the unsigned 32-bit code,
     * whose range of 0 to 4294967295 fits a long exactly.
     */
    public  UnsignedInteger32 startService() throws WBEMException;
    
    public  UnsignedInteger32 stopService() throws WBEMException;
    
    /**
     * The job parameter is a CIMObjectPath and the timeout is a CIMDateTime. The state argument
     * has the same unsigned 16-bit type as the state properties.
     */
    public  UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
