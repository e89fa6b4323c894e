package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * startService and stopService return an UnsignedInteger32 status code. A WBEMException means the
 * call itself failed, which is separate from any nonzero code. The results are objects, so compare
 * them numerically. For example, requestStateChange(...).longValue() == 4097 means a Job was
 * started to finish the change.
 */
public interface CIM_J2eeStatelessSessionBean extends CIMBaseInterface
{
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    /**
     * The inherited CreationClassName, and Name attributes make up the key for the object
     */
    public void setName( String value ) throws IllegalArgumentException;
    /**
     * Name and CreationClassName form the key, so changing either one points at another instance
     * instead of renaming this one.
     */
    public String getName();

    /**
     * * * * System attributes  * * *
     */
    public void setSystemCreationClassName( String value ) throws IllegalArgumentException;
    public String getSystemCreationClassName();

    public void setSystemName( String value ) throws IllegalArgumentException;
    public String getSystemName();

    public void setCreationClassName( String value ) throws IllegalArgumentException;
    public String getCreationClassName();

    /**
     * * * * Identification of Optional, but Downloadable Elements  * * *
     */
    public void setPrimaryOwnerName( String value ) throws IllegalArgumentException;
    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact( String value ) throws IllegalArgumentException;
    public String getPrimaryOwnerContact();

    /**
     * * * * CIM_Service extensions  * * *
     */
    public void setStartMode( String value ) throws IllegalArgumentException;
    /**
     * StartMode is plain text. A value of "Automatic" means startService is expected to run at
     * power on.
     */
    public String getStartMode();

    public void setStarted( Boolean value ) throws IllegalArgumentException;
    /**
     * Started is a Boolean object, so the type allows null besides true and false. Unbox it with
     * care.
     */
    public Boolean getStarted();

    public void setEnabledState( UnsignedInteger16 value ) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState( String value ) throws IllegalArgumentException;
    /**
     * OtherEnabledState only carries meaning when EnabledState is Other.
     */
    public String getOtherEnabledState();

    public void setRequestedState( UnsignedInteger16 value ) throws IllegalArgumentException;
    /**
     * RequestedState holds the last requested target. It matches EnabledState only after the
     * change has taken place.
     */
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault( UnsignedInteger16 value ) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    /**
     * * * * CIM_LogicalElement extensions  * * *
     */
    public void setInstallDate( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    public void setOperationalStatus( UnsignedInteger16 value[] ) throws IllegalArgumentException;
    /**
     * StatusDescriptions entries line up with OperationalStatus entries by index. Keep both arrays
     * in the same order and length.
     */
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions( String value[] ) throws IllegalArgumentException;
    public String[] getStatusDescriptions();

    public void setStatus( String value ) throws IllegalArgumentException;
    public String getStatus();

    public void setHealthState( UnsignedInteger16 value ) throws IllegalArgumentException;
    /**
     * HealthState, EnabledState and RequestedState are UnsignedInteger16 codes from 0 to 65535.
     */
    public UnsignedInteger16 getHealthState();

    /**
     * * * * CIM_ManagedElement extensions  * * *
     */
    public void setInstanceID( String value ) throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption( String value ) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription( String value ) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName( String value ) throws IllegalArgumentException;
    public String getElementName();

    /**
     * The manadatory method, StartService, enables the Service. StartService includes 
     * instantiating any required resources (such as threads), and setting the Enabled 
     * status, if necessary. If the StartMode is set to "Automatic", then StartService 
     * SHOULD be invoked at Power On.
     */
    public UnsignedInteger32 startService() throws WBEMException;

    /**
     * The manadatory method, StopService, disables the Service after completing any 
     * existing operations. StopService includes shutting down any worker threads and 
     * closing or releasing and resources being held. This method MAY be invoked 
     * automatically at Power Off, or may be explicitly executed.
     */
    public UnsignedInteger32 stopService() throws WBEMException;

    /**
     * Requests that the state of the element be changed to the value specified 
     * in the RequestedState parameter. When the requested state change takes 
     * place, the EnabledState and RequestedState of the element will be the 
     * same. Invoking the RequestStateChange method multiple times could result 
     * in earlier requests being overwritten or lost. If 0 is returned, then 
     * the task completed successfully. A return code of 3 indicates that an 
     * invalid state was requested. If 4097 (0x1001) is returned, a Job has 
     * been started to complete the state change. The Job's reference will be 
     * returned in the output parameter Job. If any other value is returned, 
     * the request was not successful.
     */
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 requestedState,
                                                 CIMObjectPath job,
                                                 CIMDateTime timeoutPeriod ) throws WBEMException;

}
