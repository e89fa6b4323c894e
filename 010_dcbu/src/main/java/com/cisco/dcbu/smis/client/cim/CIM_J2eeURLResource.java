package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * State changes go through requestStateChange. A result of 4097 means a Job was started, so follow
 * that Job rather than reading EnabledState right away. The result is an UnsignedInteger32 object,
 * so compare it by value, e.g. longValue() == 0 for success.
 */
public interface CIM_J2eeURLResource extends CIMBaseInterface
{
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    /**
     * * * * CIM_ManagedElement extensions  * * *
     */
    public void setInstanceID( String value ) throws IllegalArgumentException;
    public String getInstanceID();

    /**
     * * * * Base J2EE  * * *
     */
    public void setName( String value ) throws IllegalArgumentException;
    public String getName();

    public void setShareable( Boolean value ) throws IllegalArgumentException;
    /**
     * Shareable is a Boolean object, so the type allows null besides true and false.
     */
    public Boolean getShareable();

    /**
     * Specifies that the specified implementation information of a J2EE Resources
     * is supported. If None is set, then the class does not support any 
     * implementation information; otherwise, the value indicates the supported 
     * element(s).
     */
    public void setImplementationInfo( UnsignedInteger16 value ) throws IllegalArgumentException;
    public UnsignedInteger16 getImplementationInfo();

    public void setEnabledState( UnsignedInteger16 value ) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState( String value ) throws IllegalArgumentException;
    /**
     * OtherEnabledState only carries meaning when EnabledState is Other.
     */
    public String getOtherEnabledState();

    public void setRequestedState( UnsignedInteger16 value ) throws IllegalArgumentException;
    /**
     * RequestedState matches EnabledState only after the requested change has taken place.
     */
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault( UnsignedInteger16 value ) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange( CIMDateTime value ) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    /**
     * * * * CIM_LogicalElement  * * *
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
