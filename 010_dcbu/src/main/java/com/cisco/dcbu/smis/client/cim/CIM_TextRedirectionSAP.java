/*
 * Declares typed get/set pairs for a text redirection service access point: terminate sequence and
 * text flow type, naming properties, and enabled, status and health state, each setter able to
 * refuse a value with IllegalArgumentException. State is changed remotely only through
 * requestStateChange, which takes the target state, a job reference and a timeout, returns an
 * UnsignedInteger32, and throws WBEMException on failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Interface for invoking CIM operations.
 */
 
public interface CIM_TextRedirectionSAP extends CIMBaseInterface
{
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    /**
     * SessionTerminateSequence is carried as a String, so any non-text content depends on how the
     * caller builds and encodes that String; no format is declared here.
     */
    public  void setSessionTerminateSequence( String sessionTerminateSequence )
        throws IllegalArgumentException;
    public  String getSessionTerminateSequence();
    
    /**
     * TextFlowType is an unsigned 16-bit code and OtherTextFlowType a free-text companion; the two
     * setters are independent, so keeping them consistent is the caller's job.
     */
    public  void setTextFlowType( UnsignedInteger16 textFlowType )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getTextFlowType();
    
    public  void setOtherTextFlowType( String otherTextFlowType )
        throws IllegalArgumentException;
    public  String getOtherTextFlowType();
    
    public  void setSystemCreationClassName( String systemCreationClassName )
        throws IllegalArgumentException;
    public  String getSystemCreationClassName();
    
    public  void setSystemName( String systemName )
        throws IllegalArgumentException;
    public  String getSystemName();
    
    public  void setCreationClassName( String creationClassName )
        throws IllegalArgumentException;
    public  String getCreationClassName();
    
    public  void setName( String name )
        throws IllegalArgumentException;
    public  String getName();
    
    /**
     * setEnabledState, setRequestedState and setEnabledDefault declare no WBEMException, unlike
     * requestStateChange at the end, which is the operation call that can fail remotely.
     */
    public  void setEnabledState( UnsignedInteger16 enabledState )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledState();
    
    public  void setOtherEnabledState( String otherEnabledState )
        throws IllegalArgumentException;
    public  String getOtherEnabledState();
    
    public  void setRequestedState( UnsignedInteger16 requestedState )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getRequestedState();
    
    public  void setEnabledDefault( UnsignedInteger16 enabledDefault )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getEnabledDefault();
    
    /**
     * TimeOfLastStateChange and InstallDate are CIMDateTime values, which may be absolute or an
     * interval, so check which form is held before reading fields from it.
     */
    public  void setTimeOfLastStateChange( CIMDateTime timeOfLastStateChange )
        throws IllegalArgumentException;
    public  CIMDateTime getTimeOfLastStateChange();
    
    public  void setInstallDate( CIMDateTime installDate )
        throws IllegalArgumentException;
    public  CIMDateTime getInstallDate();
    
    /**
     * OperationalStatus and StatusDescriptions are separate arrays; no length or index pairing
     * between them is enforced here, and null differs from empty.
     */
    public  void setOperationalStatus( UnsignedInteger16[] operationalStatus )
        throws IllegalArgumentException;
    public  UnsignedInteger16[] getOperationalStatus();
    
    public  void setStatusDescriptions( String[] statusDescriptions )
        throws IllegalArgumentException;
    public  String[] getStatusDescriptions();
    
    public  void setStatus( String status )
        throws IllegalArgumentException;
    public  String getStatus();
    
    public  void setHealthState( UnsignedInteger16 healthState )
        throws IllegalArgumentException;
    public  UnsignedInteger16 getHealthState();
    
    public  void setInstanceID( String instanceID )
        throws IllegalArgumentException;
    public  String getInstanceID();
    
    public  void setCaption( String caption )
        throws IllegalArgumentException;
    public  String getCaption();
    
    public  void setDescription( String description )
        throws IllegalArgumentException;
    public  String getDescription();
    
    public  void setElementName( String elementName )
        throws IllegalArgumentException;
    /**
     * ElementName, like Caption and Description, has no declared bound; any limit appears only as
     * IllegalArgumentException from its setter.
     */
    public  String getElementName();
    
    /**
     * Method to request a state change.
     * @param requestedState The requested state
     * @param job The job reference
     * @param timeoutPeriod The timeout period
     */
    public UnsignedInteger32 requestStateChange(
        UnsignedInteger16 requestedState,
        CIMObjectPath job,
        CIMDateTime timeoutPeriod
    ) throws WBEMException;
    
}
