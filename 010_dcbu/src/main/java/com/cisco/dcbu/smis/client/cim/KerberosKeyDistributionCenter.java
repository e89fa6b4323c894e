package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class KerberosKeyDistributionCenter extends CIMBase implements CIM_KerberosKeyDistributionCenter
{
    private static final String mClassVersion = "2.6.0";

    /**
     * The array is returned directly by getKeyPropertyNames and shared by every instance, so
     * callers must not modify it.
     */
    private static final String[] mKeys = {
                                        "Name",
                                        "SystemCreationClassName",
                                        "SystemName",
                                        "CreationClassName",
    };

    private static final String CPN_NAME = "Name";
    private static final String CPN_PROTOCOL = "Protocol";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE = "StartMode";
    private static final String CPN_STARTED = "Started";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public KerberosKeyDistributionCenter(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // In case of WSMAn , typeconversion is required before setting CIM
        // instance.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            // On this path the getters cast raw values. A value whose Java type differs from the
            // one a getter expects causes a ClassCastException on read.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * set Name String
     * @param pName Name of the Key Distribution Center.
     * @throws IllegalArgumentException If the parameter pName is NULL.
     */
    public void setName(String pName)
            throws IllegalArgumentException
    {
        // Every setter rejects null with an IllegalArgumentException that has no message, so these
        // setters cannot clear a property.
        if (null == pName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Get Name String
     * @return Name of the Key Distribution Center.
     */
    public String getName()
    {
        // Every getter returns null when the property is missing from the instance, and casts
        // without checking the type.
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * set Protocol UnsignedInteger16[]
     * @param pProtocol (Kerberos) indicates that the Key Distribution Center
     * supports Kerberos Version 5 [RFC1510t], and OtherTypeDescription
     * indicates the supported extensions and/or updates.
     * @throws IllegalArgumentException If the parameter pProtocol is NULL.
     */
    public void setProtocol(UnsignedInteger16[] pProtocol)
            throws IllegalArgumentException
    {
        if (null == pProtocol)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PROTOCOL, CIMDataType.UINT16_ARRAY_T, pProtocol);
    }

    /**
     * Get Protocol UnsignedInteger16[]
     * @return (Kerberos) indicates that the Key Distribution Center supports
     * Kerberos Version 5 [RFC1510t], and OtherTypeDescription indicates the
     * supported extensions and/or updates.
     */
    public UnsignedInteger16[] getProtocol()
    {
        // After the WS-Management conversion this is always a UnsignedInteger16[] or null, even
        // when the server sent a single value.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_PROTOCOL);
    }

    /**
     * set SystemCreationClassName String
     * @param pSystemCreationClassName SystemCreationClassName as provided by
     * the underlying AuthenticationService * @throws IllegalArgumentException If
     * the parameter pSystemCreationClassName is NULL.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)
            throws IllegalArgumentException
    {
        if (null == pSystemCreationClassName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Get SystemCreationClassName String
     * @return SystemCreationClassName as provided by the underlying
     * AuthenticationService
     */
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * set SystemName String
     * @param pSystemName SystemName as provided by the underlying
     * AuthenticationService * @throws IllegalArgumentException If the parameter
     * pSystemName is NULL.
     */
    public void setSystemName(String pSystemName)
            throws IllegalArgumentException
    {
        if (null == pSystemName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Get SystemName String
     * @return SystemName as provided by the underlying AuthenticationService
     */
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * set CreationClassName String
     * @param pCreationClassName CreationClassName as provided by the underlying
     * AuthenticationService * @throws IllegalArgumentException If the parameter
     * pCreationClassName is NULL.
     */
    public void setCreationClassName(String pCreationClassName)
            throws IllegalArgumentException
    {
        if (null == pCreationClassName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Get CreationClassName String
     * @return CreationClassName as provided by the underlying
     * AuthenticationService
     */
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * set PrimaryOwnerName String
     * @param pPrimaryOwnerName PrimaryOwnerName as provided by the underlying
     * AuthenticationService
     * @throws IllegalArgumentException If the parameter pPrimaryOwnerName is
     * NULL.
     */
    public void setPrimaryOwnerName(String pPrimaryOwnerName)
            throws IllegalArgumentException
    {
        if (null == pPrimaryOwnerName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     * Get PrimaryOwnerName String
     * @return PrimaryOwnerName as provided by the underlying
     * AuthenticationService
     */
    public String getPrimaryOwnerName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * set PrimaryOwnerContact String
     * @param pPrimaryOwnerContact PrimaryOwnerContact as provided by the
     * underlying AuthenticationService
     * @throws IllegalArgumentException If the parameter pPrimaryOwnerContact is
     * NULL.
     */
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
            throws IllegalArgumentException
    {
        if (null == pPrimaryOwnerContact)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     * Get PrimaryOwnerContact String
     * @return PrimaryOwnerContact as provided by the underlying
     * AuthenticationService
     */
    public String getPrimaryOwnerContact()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * set StartMode String
     * @param pStartMode StartMode (Automatic, Manual, Disabled) as provided by the underlying
     * AuthenticationService
     * @throws IllegalArgumentException If the parameter pStartMode is
     * NULL.
     */
    public void setStartMode(String pStartMode)
            throws IllegalArgumentException
    {
        if (null == pStartMode)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /**
     * Get StartMode String
     * @return StartMode (Automatic, Manual, Disabled)as provided by the underlying
     * AuthenticationService
     */
    public String getStartMode()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * set Started Boolean
     * @param pStarted is true, if the service is started, and
     * false, otherwise.
     * @throws IllegalArgumentException If the parameter pStarted is NULL.
     */
    public void setStarted(Boolean pStarted)
            throws IllegalArgumentException
    {
        if (null == pStarted)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /**
     * Get Started Boolean
     * @return is true, if the service is started, and false,
     * otherwise.
     */
    public Boolean getStarted()
    {
        // On the WS-Management path, a Started value sent as text other than "true" reads as
        // false, not null.
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * set EnabledState UnsignedInteger16
     * @param pEnabledState Indicates the enabled and disabled states of an element.
     * @throws IllegalArgumentException If the parameter pEnabledState is
     * NULL.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState)
            throws IllegalArgumentException
    {
        if (null == pEnabledState)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Get EnabledState UnsignedInteger16
     * @return Indicates the enabled and disabled states of an element.
     */
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * set OtherEnabledState String
     * @param pOtherEnabledState A string describing the enabled state of the element when the
     * EnabledState property is set to 1 ("Other").
     * @throws IllegalArgumentException If the parameter pOtherEnabledState is
     * NULL.
     */
    public void setOtherEnabledState(String pOtherEnabledState)
            throws IllegalArgumentException
    {
        if (null == pOtherEnabledState)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Get OtherEnabledState String
     * @return A string describing the enabled state of the element when the EnabledState
     * property is set to 1 ("Other").
     */
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * set RequestedState UnsignedInteger16
     * @param pRequestedState is an enumerated value that indicates the last EnabledState
     * of the element that was requested by use of the RequestStateChange()
     * method.
     * @throws IllegalArgumentException If the parameter pRequestedState is
     * NULL.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException
    {
        if (null == pRequestedState)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Get RequestedState UnsignedInteger16
     * @return is an enumerated value that indicates the last EnabledState
     * of the element that was requested by use of the RequestStateChange()
     * method.
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * set EnabledDefault UnsignedInteger16
     * @param pEnabledDefault EnabledDefault indicates the deployment state of the AuthenticationService
     * upon initialization.
     * @throws IllegalArgumentException If the parameter pEnabledDefault is
     * NULL.
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
            throws IllegalArgumentException
    {
        if (null == pEnabledDefault)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Get EnabledDefault UnsignedInteger16
     * @return EnabledDefault indicates the deployment state of the AuthenticationService
     * upon initialization.
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * set TimeOfLastStateChange CIMDateTime
     * @param pTimeOfLastStateChange (specific date/time value OR interval value) and the date/time of the
     * last state change.
     * @throws IllegalArgumentException If the parameter pTimeOfLastStateChange is
     * NULL.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException
    {
        if (null == pTimeOfLastStateChange)
            throw new IllegalArgumentException();
        // Any CIMDateTime is accepted here, interval values included. The WS-Management
        // conversion, however, only ever produces absolute values for this property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Get TimeOfLastStateChange CIMDateTime
     * @return (specific date/time value OR interval value) and the date/time of the
     * last state change.
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // After the WS-Management conversion this is a CIMDateTimeAbsolute or null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * set InstallDate CIMDateTime
     * @param pInstallDate A datetime value indicating when the object was installed.
     * @throws IllegalArgumentException If the parameter pInstallDate is
     * NULL.
     */
    public void setInstallDate(CIMDateTime pInstallDate)
            throws IllegalArgumentException
    {
        if (null == pInstallDate)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Get InstallDate CIMDateTime
     * @return A datetime value indicating when the object was installed.
     */
    public CIMDateTime getInstallDate()
    {
        // After the WS-Management conversion this is a CIMDateTimeAbsolute or null. An unparsable
        // install date reads as null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * set OperationalStatus UnsignedInteger16[]
     * @param pOperationalStatus is an Array of integer indicating the operational statuses of
     * the logical device.
     * @throws IllegalArgumentException If the parameter pOperationalStatus is
     * NULL.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException
    {
        if (null == pOperationalStatus)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Get OperationalStatus UnsignedInteger16[]
     * @return is an Array of integer indicating the operational statuses of
     * the logical device.
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // After the WS-Management conversion a single status sent as text reads as a one-element
        // array.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * set StatusDescriptions String[]
     * @param pStatusDescriptions Strings describing the various OperationalStatus array values.
     * @throws IllegalArgumentException If the parameter pStatusDescriptions is
     * NULL.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)
            throws IllegalArgumentException
    {
        if (null == pStatusDescriptions)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Get StatusDescriptions String[]
     * @return Strings describing the various OperationalStatus array values.
     */
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * set Status String
     * @param pStatus represents the current status of the object.  Various operational and non-operational statuses can be defined.
     * @throws IllegalArgumentException If the parameter pStatus is NULL.
     */
    public void setStatus(String pStatus)
            throws IllegalArgumentException
    {
        if (null == pStatus)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Get Status String
     * @return represents the current status of the object.  Various operational and non-operational statuses can be defined.
     */
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * set HealthState UnsignedInteger16
     * @param pHealthState is an integer enumeration indicating the perceived health
     * of this object's CIM level of abstraction. The primary purpose
     * of this property is to express the "health"-ness of this object
     * as a whole and abstracted from any particular underlying
     * representation.
     * @throws IllegalArgumentException If the parameter pHealthState is
     * NULL.
     */
    public void setHealthState(UnsignedInteger16 pHealthState)
            throws IllegalArgumentException
    {
        if (null == pHealthState)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Get HealthState UnsignedInteger16
     * @return is an integer enumeration indicating the perceived health
     * of this object's CIM level of abstraction. The primary purpose
     * of this property is to express the "health"-ness of this object
     * as a whole and abstracted from any particular underlying
     * representation.
     */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * set InstanceID String
     * @param pInstanceID holds a unique identifier for the ManagedElement within the
     * scope of the instantiating Namespace.  That is, InstanceID
     * contains a unique identifier that can be used to build a path for
     * instance-level associations or binding to this object.  This
     * string should only be used as an identifier and not as a display
     * string. This identifier is constructed as described in the document
     * regarding CIM Operations over HTTP.
     * @throws IllegalArgumentException If the parameter pInstanceID is
     * NULL.
     */
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException
    {
        if (null == pInstanceID)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get InstanceID String
     * @return holds a unique identifier for the ManagedElement within the
     * scope of the instantiating Namespace.  That is, InstanceID
     * contains a unique identifier that can be used to build a path for
     * instance-level associations or binding to this object.  This
     * string should only be used as an identifier and not as a display
     * string. This identifier is constructed as described in the document
     * regarding CIM Operations over HTTP.
     */
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * set Caption String
     * @param pCaption is a short textual description (one- line string) of the object.
     * @throws IllegalArgumentException If the parameter pCaption is
     * NULL.
     */
    public void setCaption(String pCaption)
            throws IllegalArgumentException
    {
        if (null == pCaption)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get Caption String
     * @return is a short textual description (one- line string) of the object.
     */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * set Description String
     * @param pDescription description provides a textual description of the object.
     * @throws IllegalArgumentException If the parameter pDescription is
     * NULL.
     */
    public void setDescription(String pDescription)
            throws IllegalArgumentException
    {
        if (null == pDescription)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get Description String
     * @return description provides a textual description of the object.
     */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * set ElementName String
     * @param pElementName is a user-friendly name for the object.
     * @throws IllegalArgumentException If the parameter pElementName is
     * NULL.
     */
    public void setElementName(String pElementName)
            throws IllegalArgumentException
    {
        if (null == pElementName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get ElementName String
     * @return is a user-friendly name for the object.
     */
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle)
            throws WBEMException
    {
    }

    /**
     * Rebuilds the instance so each non-string property holds the Java type its getter casts to,
     * then rebuilds the object path from the four key properties. Values are always read from
     * pInstance itself, never from the derived copy, so the order of the two derive steps does not
     * change what is read.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only these ten properties are converted. Every other property, including the string
        // ones, keeps the value and type it arrived with. A property that is absent or fails to
        // convert is given a null value here rather than being left out.
        CIMProperty<?>[] propList = {
        // Protocol
                new CIMProperty<UnsignedInteger16[]>(	KerberosKeyDistributionCenter.CPN_PROTOCOL, 
						        						CIMDataType.UINT16_ARRAY_T, 
						        						getUnsignedInteger16ArrValue(pInstance,KerberosKeyDistributionCenter.CPN_PROTOCOL)),
        // Started
                new CIMProperty<Boolean>(KerberosKeyDistributionCenter.CPN_STARTED, 
						        		 CIMDataType.BOOLEAN_T, 
						        		 getBooleanValue(pInstance,KerberosKeyDistributionCenter.CPN_STARTED)),
        // EnabledState
                new CIMProperty<UnsignedInteger16>(	KerberosKeyDistributionCenter.CPN_ENABLEDSTATE, 
						        					CIMDataType.UINT16_T, 
						        					getUnsignedInteger16Value(pInstance,KerberosKeyDistributionCenter.CPN_ENABLEDSTATE)),
        // RequestedState
                new CIMProperty<UnsignedInteger16>(	KerberosKeyDistributionCenter.CPN_REQUESTEDSTATE, 
						        					CIMDataType.UINT16_T, 
						        					getUnsignedInteger16Value(pInstance,KerberosKeyDistributionCenter.CPN_REQUESTEDSTATE)),
        // EnabledDefault
                new CIMProperty<UnsignedInteger16>(	KerberosKeyDistributionCenter.CPN_ENABLEDDEFAULT, 
						        					CIMDataType.UINT16_T,
						        					getUnsignedInteger16Value(pInstance,KerberosKeyDistributionCenter.CPN_ENABLEDDEFAULT)),
        // TimeOfLastStateChange
                new CIMProperty<CIMDateTimeAbsolute>(	KerberosKeyDistributionCenter.CPN_TIMEOFLASTSTATECHANGE, 
						        								CIMDataType.DATETIME_T,
						        								getCIMDateTimeAbsoluteValue(pInstance,KerberosKeyDistributionCenter.CPN_TIMEOFLASTSTATECHANGE)),
        // InstallDate
                new CIMProperty<CIMDateTimeAbsolute>(	KerberosKeyDistributionCenter.CPN_INSTALLDATE, 
						        								CIMDataType.DATETIME_T, 
						        								getCIMDateTimeAbsoluteValue(pInstance,KerberosKeyDistributionCenter.CPN_INSTALLDATE)),
        // OperationalStatus
                new CIMProperty<UnsignedInteger16[]>(	KerberosKeyDistributionCenter.CPN_OPERATIONALSTATUS, 
						        								CIMDataType.UINT16_ARRAY_T, 
						        								getUnsignedInteger16ArrValue(pInstance,KerberosKeyDistributionCenter.CPN_OPERATIONALSTATUS)),
        // HealthState
                new CIMProperty<UnsignedInteger16>(	KerberosKeyDistributionCenter.CPN_HEALTHSTATE, 
						        							CIMDataType.UINT16_T, 
						        							getUnsignedInteger16Value(pInstance,KerberosKeyDistributionCenter.CPN_HEALTHSTATE)),
        // StatusDescriptions
                new CIMProperty<String[]>(KerberosKeyDistributionCenter.CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance,KerberosKeyDistributionCenter.CPN_STATUSDESCRIPTIONS)), };

        // Properties in propList replace the same-named properties in the derived copy. pInstance
        // itself is not modified.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Same names in the same order as mKeys, so the rebuilt path keys match what
        // getKeyPropertyNames reports. Adding or renaming a key means changing both lists.
        CIMProperty<?>[] keyProps = {
        // Name
                new CIMProperty<String>(	KerberosKeyDistributionCenter.CPN_NAME, 
						        			CIMDataType.STRING_T, 
						        			getStringValue(pInstance,KerberosKeyDistributionCenter.CPN_NAME)),
        // SystemCreationClassName
                new CIMProperty<String>(	KerberosKeyDistributionCenter.CPN_SYSTEMCREATIONCLASSNAME, 
						        			CIMDataType.STRING_T, 
						        			getStringValue(pInstance,KerberosKeyDistributionCenter.CPN_SYSTEMCREATIONCLASSNAME)),
        // SystemName
                new CIMProperty<String>(	KerberosKeyDistributionCenter.CPN_SYSTEMNAME,
						        			CIMDataType.STRING_T, 
						        			getStringValue(pInstance,KerberosKeyDistributionCenter.CPN_SYSTEMNAME)),
        // CreationClassName
                new CIMProperty<String>(	KerberosKeyDistributionCenter.CPN_CREATIONCLASSNAME, 
						        			CIMDataType.STRING_T, 
						        			getStringValue(pInstance,KerberosKeyDistributionCenter.CPN_CREATIONCLASSNAME)), };
        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the old path except its keys is carried over unchanged, so the rebuilt
        // path still names the same host, port, namespace and class.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
                op.getXmlSchemaName());

        // The new path is applied to the already converted copy, so the stored instance has both
        // the typed properties and the typed keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * A missing property, a null value or a non-String value all give null. A cast failure is
     * printed, not thrown.
     */
    private String  getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try{
                propertyValue = (String)property.getValue();
            }catch(Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes. A typed array is returned as is. A string array is converted element
     * by element, e.g. {"2","3"} gives [2, 3]. A single string becomes a one-element array, e.g.
     * "2" gives [2]. Each string must parse as an integer in 0..65535.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try{
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null)
                        {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // Any value that is neither a typed array nor a string array is treated as
                        // a single string. A value of another type makes this cast fail, and the
                        // failure is printed, not thrown.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);

                    }

                }catch(Throwable th){
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * A Boolean value is returned as is. A string becomes true only when it equals "true" ignoring
     * case, so "TRUE" gives true, while "yes", "1" or an empty string give false. A null value, or
     * a value that is neither Boolean nor String, yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if (property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean) property.getValue();
            }
            else
            {
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean (strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A string must parse as an integer in 0..65535. "5" gives 5, while "-1", "65536" or
     * non-numeric text fail and yield null. A present property with a null value also yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A string must be in CIM absolute datetime form: 25 characters shaped as
     * yyyymmddhhmmss.mmmmmmsutc. Interval text or any other format makes the constructor throw and
     * yields null. So a TimeOfLastStateChange sent as an interval string ends up null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /*************************** Methods ***********************************/
    public UnsignedInteger32 startService()
    throws WBEMException
    {
        // Any failure is rethrown as a bare CIM_ERR_FAILED, and the original error code and cause
        // are not kept. This includes a WBEMException from the server and a return value that is
        // not an UnsignedInteger32.
        try
        {
           	CIMArgument<?>[] inParams = null;
           	CIMArgument<?>[] outParams = null;
           	Object obj=null;
           obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
           return (UnsignedInteger32)obj;
        }
        catch (Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    public UnsignedInteger32 stopService()
    throws WBEMException
    {
        // Same error handling as startService: every failure becomes CIM_ERR_FAILED.
        try
        {
           	CIMArgument<?>[] inParams = null;
           	CIMArgument<?>[] outParams = null;
           	Object obj=null;
           obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
           return (UnsignedInteger32)obj;
        }
        catch (Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * @param pRequestedState is an enumerated value that indicates the requested state
     * of the element.
     * @param pJob is a reference to the job (may be null if job completed).
     * @param pTimeoutPeriod when set to 0, the return of the method signifies that the
     * state change has been initiated. A non-zero value indicates that
     * the client should only wait the specified TimeoutPeriod
     * before calling the method again or calling RequestStateChange
     * without this parameter.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
    throws WBEMException
    {
        // Any failure becomes CIM_ERR_FAILED, as in startService. The return value is the raw
        // invokeMethod result cast to UnsignedInteger32.
        try
        {
           	CIMArgument<?>[] inParams = {
           	    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
           	    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
           	};
           	CIMArgument<?>[] outParams = null;
           	Object obj=null;
           obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
           return (UnsignedInteger32)obj;
        }
        catch (Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
