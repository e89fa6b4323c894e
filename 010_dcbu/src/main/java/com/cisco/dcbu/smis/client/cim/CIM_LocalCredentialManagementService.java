/*
 * Describes a CIM service for managing local credentials. It holds owner contact details, start
 * mode and started flag, the enabled-state group, status values and descriptive text, each as a
 * getter and a setter that declares IllegalArgumentException. Three extrinsic calls, startService,
 * stopService and requestStateChange, each return an UnsignedInteger32 code and declare
 * WBEMException. Setting Started or RequestedState cannot throw WBEMException, so it reports no
 * server failure; the extrinsic calls are the ones that can.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_LocalCredentialManagementService
        extends CIMBaseInterface {

    public abstract java.lang.String getClassVersion();

    public abstract java.lang.String[] getKeyPropertyNames();

    /**
     * SystemCreationClassName, SystemName, CreationClassName and Name are the CIM service keys and
     * together select the instance.
     */
    public abstract void setSystemCreationClassName( java.lang.String systemCreationClassName )
            throws IllegalArgumentException;

    public abstract java.lang.String getSystemCreationClassName();

    public abstract void setSystemName( java.lang.String systemName )
            throws IllegalArgumentException;

    public abstract java.lang.String getSystemName();

    public abstract void setCreationClassName( java.lang.String creationClassName )
            throws IllegalArgumentException;

    public abstract java.lang.String getCreationClassName();

    public abstract void setName( java.lang.String name )
            throws IllegalArgumentException;

    public abstract java.lang.String getName();

    public abstract void setPrimaryOwnerName( java.lang.String primaryOwnerName )
            throws IllegalArgumentException;

    public abstract java.lang.String getPrimaryOwnerName();

    public abstract void setPrimaryOwnerContact( java.lang.String primaryOwnerContact )
            throws IllegalArgumentException;

    public abstract java.lang.String getPrimaryOwnerContact();

    /**
     * StartMode is free text here, not a numeric code, so no javax.cim type range-checks it.
     */
    public abstract void setStartMode( java.lang.String startMode )
            throws IllegalArgumentException;

    public abstract java.lang.String getStartMode();

    /**
     * Started is a Boolean object: null is distinct from false, so unboxing it without a check can
     * throw NullPointerException.
     */
    public abstract void setStarted( Boolean started )
            throws IllegalArgumentException;

    public abstract Boolean getStarted();

    /**
     * EnabledState, RequestedState and EnabledDefault are all UnsignedInteger16 codes, 0 to 65535.
     * OtherEnabledState carries text for a state the code alone does not name.
     */
    public abstract void setEnabledState( UnsignedInteger16 enabledState )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getEnabledState();

    public abstract void setOtherEnabledState( java.lang.String otherEnabledState )
            throws IllegalArgumentException;

    public abstract java.lang.String getOtherEnabledState();

    public abstract void setRequestedState( UnsignedInteger16 requestedState )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getRequestedState();

    public abstract void setEnabledDefault( UnsignedInteger16 enabledDefault )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getEnabledDefault();

    public abstract void setTimeOfLastStateChange( CIMDateTime timeOfLastStateChange )
            throws IllegalArgumentException;

    public abstract CIMDateTime getTimeOfLastStateChange();

    public abstract void setInstallDate( CIMDateTime installDate )
            throws IllegalArgumentException;

    public abstract CIMDateTime getInstallDate();

    /**
     * OperationalStatus and StatusDescriptions correspond index by index, so keep their lengths
     * matched.
     */
    public abstract void setOperationalStatus( UnsignedInteger16[] operationalStatus )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16[] getOperationalStatus();

    public abstract void setStatusDescriptions( java.lang.String[] statusDescriptions )
            throws IllegalArgumentException;

    public abstract java.lang.String[] getStatusDescriptions();

    public abstract void setStatus( java.lang.String status )
            throws IllegalArgumentException;

    public abstract java.lang.String getStatus();

    public abstract void setHealthState( UnsignedInteger16 healthState )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getHealthState();

    public abstract void setInstanceID( java.lang.String instanceID )
            throws IllegalArgumentException;

    public abstract java.lang.String getInstanceID();

    public abstract void setCaption( java.lang.String caption )
            throws IllegalArgumentException;

    public abstract java.lang.String getCaption();

    public abstract void setDescription( java.lang.String description )
            throws IllegalArgumentException;

    public abstract java.lang.String getDescription();

    public abstract void setElementName( java.lang.String elementName )
            throws IllegalArgumentException;

    public abstract java.lang.String getElementName();

    // Methods

    public abstract UnsignedInteger32 startService()
            throws WBEMException;

    /**
     * stopService, like startService, takes no arguments. Its UnsignedInteger32 result is separate
     * from the WBEMException path, so a returned code needs checking too.
     */
    public abstract UnsignedInteger32 stopService()
            throws WBEMException;

    /**
     * requestedState has the same UnsignedInteger16 type as the RequestedState property, and
     * timeoutPeriod is a CIMDateTime, which javax.cim allows in interval form.
     */
    public abstract UnsignedInteger32 requestStateChange( UnsignedInteger16 requestedState,
            CIMObjectPath objectPath,
            CIMDateTime timeoutPeriod )
            throws WBEMException;

}
