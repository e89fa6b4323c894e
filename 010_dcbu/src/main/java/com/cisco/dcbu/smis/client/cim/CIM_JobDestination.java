package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * The queue changes state through requestStateChange. A result of 0 means done, 3 means an invalid
 * state, and 4097 means a Job was started. Compare the UnsignedInteger32 by value, e.g.
 * longValue() == 4097. A WBEMException means the call itself failed.
 */
public interface CIM_JobDestination extends CIMBaseInterface
{
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    public void setSystemCreationClassName( String value ) throws IllegalArgumentException;
    public String getSystemCreationClassName();

    public void setSystemName( String value ) throws IllegalArgumentException;
    public String getSystemName();

    public void setCreationClassName( String value ) throws IllegalArgumentException;
    public String getCreationClassName();

    public void setName( String value ) throws IllegalArgumentException;
    public String getName();

    /**
     * * * * CIM_ManagedSystemElement  * * *
     * Indicates the Job queue's enabled and disabled states
     */
    public void setEnabledState( UnsignedInteger16 value ) throws IllegalArgumentException;
    /**
     * EnabledState is an UnsignedInteger16 code, and it governs whether the queue is enabled.
     */
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState( String value ) throws IllegalArgumentException;
    /**
     * OtherEnabledState only carries meaning when EnabledState is Other.
     */
    public String getOtherEnabledState();

    public void setRequestedState( UnsignedInteger16 value ) throws IllegalArgumentException;
    /**
     * RequestedState holds the last requested target for the queue. It matches EnabledState only
     * after the change has taken place.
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
     * HealthState is an UnsignedInteger16 code from 0 to 65535.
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
