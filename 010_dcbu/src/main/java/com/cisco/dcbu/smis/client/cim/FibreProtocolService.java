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

/**
 * Client-side wrapper for one FibreProtocolService instance. Property access goes through the held
 * CIMInstance, and the three extrinsic methods call the server through the held WBEMClient,
 * addressed by this instance's object path. Values that arrive untyped from a WS-Man client are
 * retyped once, in the constructor, so that the typed getters below can cast them.
 */
public class FibreProtocolService
    extends CIMBase
    implements CIM_FibreProtocolService
{
    /**
     * Class version.
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * Property names.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    /**
     * These strings are the lookup keys for every getter, setter and conversion below, so each
     * must match the CIM property name exactly. A misspelt name makes its getter return null
     * instead of failing.
     */
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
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

    /**
     * Class key properties.
     */
    private static final String mKeys[] =
        {
            CPN_SYSTEMCREATIONCLASSNAME,
            CPN_SYSTEMNAME,
            CPN_CREATIONCLASSNAME,
            CPN_NAME,
        };

    /**
     * Creates an instance of FibreProtocolService and initializes
     * it with the supplied CIMInstance.
     *
     * @param pWBEMClient The client object to use for WBEM
     *                    communication.
     * @param pCIMInstance A CIMInstance to initialize the object with.
     */
    public FibreProtocolService(WBEMClient pWBEMClient,
        CIMInstance pCIMInstance)
    {
        // The superclass gets the raw instance first. The branch below then stores either a
        // retyped copy or the instance unchanged.
        super(pWBEMClient, pCIMInstance);
        // WS-Man detection rests only on the client's toString text. A client whose string form
        // lacks "WSManClient" keeps its property values exactly as delivered, so the typed getters
        // depend on that client having typed them already.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // CIMInstance from WSManClient has typeless properties
            typeConversion(pCIMInstance);
        } else {
            this.setCIMInstance(pCIMInstance);
        }
    }

    /*
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /*
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // This returns the shared static array itself, not a copy. Every instance reads the same
        // array, so callers must not modify it.
        return mKeys;
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setSystemCreationClassName(java.lang.String)
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)
        throws IllegalArgumentException
    {
        // Null is refused here and in every other setter of this class, so no setter can clear a
        // property.
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
            CIMDataType.STRING_T,
            pSystemCreationClassName);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getSystemCreationClassName()
     */
    @Override
    public String getSystemCreationClassName()
    {
        // Returns null when the property is absent or unset. Every getter casts without a check,
        // so a value held under another Java type raises ClassCastException here; no conversion is
        // attempted.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setSystemName(java.lang.String)
     */
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getSystemName()
     */
    @Override
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setCreationClassName(java.lang.String)
     */
    @Override
    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException
    {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME,
            CIMDataType.STRING_T,
            pCreationClassName);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getCreationClassName()
     */
    @Override
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setName(java.lang.String)
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getName()
     */
    @Override
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setPrimaryOwnerName(java.lang.String)
     */
    @Override
    public void setPrimaryOwnerName(String pPrimaryOwnerName)
        throws IllegalArgumentException
    {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME,
            CIMDataType.STRING_T,
            pPrimaryOwnerName);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getPrimaryOwnerName()
     */
    @Override
    public String getPrimaryOwnerName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setPrimaryOwnerContact(java.lang.String)
     */
    @Override
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
        throws IllegalArgumentException
    {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT,
            CIMDataType.STRING_T,
            pPrimaryOwnerContact);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getPrimaryOwnerContact()
     */
    @Override
    public String getPrimaryOwnerContact()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setStartMode(java.lang.String)
     */
    @Override
    public void setStartMode(String pStartMode) throws IllegalArgumentException
    {
        if (pStartMode == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getStartMode()
     */
    @Override
    public String getStartMode()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setStarted(java.lang.Boolean)
     */
    @Override
    public void setStarted(Boolean pStarted) throws IllegalArgumentException
    {
        if (pStarted == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getStarted()
     */
    @Override
    public Boolean getStarted()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setEnabledState(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState)
        throws IllegalArgumentException
    {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE,
            CIMDataType.UINT16_T,
            pEnabledState);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getEnabledState()
     */
    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setOtherEnabledState(java.lang.String)
     */
    @Override
    public void setOtherEnabledState(String pOtherEnabledState)
        throws IllegalArgumentException
    {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE,
            CIMDataType.STRING_T,
            pOtherEnabledState);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getOtherEnabledState()
     */
    @Override
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setRequestedState(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState)
        throws IllegalArgumentException
    {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE,
            CIMDataType.UINT16_T,
            pRequestedState);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getRequestedState()
     */
    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setEnabledDefault(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException
    {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT,
            CIMDataType.UINT16_T,
            pEnabledDefault);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getEnabledDefault()
     */
    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setTimeOfLastStateChange(javax.cim.CIMDateTime)
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
            CIMDataType.DATETIME_T,
            pTimeOfLastStateChange);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getTimeOfLastStateChange()
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The setter accepts any CIMDateTime, absolute or interval, but the WS-Man conversion only
        // ever produces CIMDateTimeAbsolute. Returning the supertype lets both kinds read back.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setInstallDate(javax.cim.CIMDateTime)
     */
    @Override
    public void setInstallDate(CIMDateTime pInstallDate)
        throws IllegalArgumentException
    {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE,
            CIMDataType.DATETIME_T,
            pInstallDate);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getInstallDate()
     */
    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setOperationalStatus(javax.cim.UnsignedInteger16[])
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException
    {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        // An empty array is accepted; only a null reference is refused.
        setPropertyValue(CPN_OPERATIONALSTATUS,
            CIMDataType.UINT16_ARRAY_T,
            pOperationalStatus);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getOperationalStatus()
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setStatusDescriptions(java.lang.String[])
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions)
        throws IllegalArgumentException
    {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS,
            CIMDataType.STRING_ARRAY_T,
            pStatusDescriptions);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getStatusDescriptions()
     */
    @Override
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setStatus(java.lang.String)
     */
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getStatus()
     */
    @Override
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setHealthState(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState)
        throws IllegalArgumentException
    {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE,
            CIMDataType.UINT16_T,
            pHealthState);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getHealthState()
     */
    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setInstanceID(java.lang.String)
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getInstanceID()
     */
    @Override
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setCaption(java.lang.String)
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getCaption()
     */
    @Override
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setDescription(java.lang.String)
     */
    @Override
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getDescription()
     */
    @Override
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#setElementName(java.lang.String)
     */
    @Override
    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#getElementName()
     */
    @Override
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Do any initialization that is provider specific.  Override
     * this method perform any necessary initialization.
     *
     * @param pProviderHandle The provider handle to use for initialization.
     * @throws WBEMException Thrown if there is an error.
     */
    public void initialize(ProviderHandle pProviderHandle)
        throws WBEMException
    {
    } // initialize()

    /**
     * Convert from CimXml data types to CimOM data types. 
     */
    private void typeConversion(CIMInstance pInstance)
    {
        //
        // Create a trimmed down CIMInstance derivation, containing the non-key
        // properties that require a type conversion.
        //
        CIMProperty<?>[] propList =
            new CIMProperty<?>[]
        {
            new CIMProperty<Boolean>(
                CPN_STARTED, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_STARTED)),
            new CIMProperty<UnsignedInteger16>(
                CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(
                CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(
                CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty<CIMDateTimeAbsolute>(
                CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<CIMDateTimeAbsolute>(
                CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty<UnsignedInteger16[]>(
                CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(
                CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };

        // The first derivation carries the eight converted non-key properties and
        // StatusDescriptions. A property that is missing from pInstance, or that fails to convert,
        // is still listed here, with a null value. Other string-valued non-key properties are not
        // part of this list.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        //
        // Now add the key properties which also required a type conversion,
        // and set the CIMObjectPath for the instance.
        //
        propList =
            new CIMProperty<?>[]
        {
            new CIMProperty<String>(
                CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(
                CPN_SYSTEMNAME, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>(
                CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(
                CPN_NAME, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_NAME)),
        };

        // Key values are handled apart from the others because they go into the object path.
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // incoming path, and only the key properties are rebuilt.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(),
                              op.getHost(),
                              op.getPort(),
                              op.getNamespace(),
                              op.getObjectName(),
                              propList,
                              op.getXmlSchemaName());

        // Deriving from tempInst rather than pInstance keeps the converted non-key values from the
        // first step. The result is the instance this object holds from now on.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Gets a String value from a CIMInstance.  This method is used when
     * responses are being used from a CIMXmlClient (WS-Man Client) which
     * returns property values as typeless Strings, such that all
     * CIMProperty objects are instances of String.
     *
     * @param pInstance The CIMInstance from which to get the property.
     * @param pPropName The property name for which to get the value.
     * @return The String value.
     */
    private String getStringValue(CIMInstance pInstance,
                                  String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A value that is not a String fails the cast. The stack trace is printed and null
                // is returned, so the caller cannot tell a failed cast from an absent property.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                // Throw away.
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Gets a Boolean value from a CIMInstance.  This method is used when
     * responses are being used from a CIMXmlClient (WS-Man Client) which
     * returns property values as typeless Strings, such that all
     * CIMProperty objects are instances of String.
     *
     * @param pInstance The CIMInstance from which to get the property.
     * @param pPropName The property name for which to get the value.
     * @return The Boolean value.
     */
    private Boolean getBooleanValue(CIMInstance pInstance,
                                    String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already typed passes through unchanged, so this helper also gives
            // the right result when the client has typed the value itself.
            if (property.getValue() instanceof Boolean) {
                // Response from CIMOMClient.
                propertyValue = (Boolean) property.getValue();
            } else {
                // Response from WSManClient.
                try {
                    String strValue = (String) property.getValue();
                    // Boolean(String) yields true only for "true" in any letter case. "TRUE" gives
                    // true, while "yes" and "1" give false. A property that is present but unset
                    // converts to null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    // Throw away.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Return a UnsignedInteger16 value from a CIMInstance.  This method is
     * used when responses are being used from a CIMXmlClient (WS-Man Client)
     * which returns property values as typeless Strings, such that all CIMProperty
     * objects are instances of String.
     *
     * @param pInstance The CIMInstance from which to get the property.
     * @param pPropName The property name for which to get the value.
     * @return The UnsignedInteger16 value.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
                                                        String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                // Response from CIMOMClient.
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                // Response from WSManClient.
                try {
                    String strValue = (String) property.getValue();
                    // Parsing accepts only 0 to 65535. "65535" converts, but "65536", "-1" or
                    // "abc" throw, which leaves null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    // Throw away.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Return a CIMDateTimeAbsolute value from a CIMInstance.  This method
     * is used when responses are being used from a CIMXmlClient (WS-Man Client)
     * which returns property values as typeless Strings, such that all
     * CIMProperty objects are instances of String.
     *
     * @param pInstance The CIMInstance from which to get the property.
     * @param pPropName The property name for which to get the value.
     * @return The CIMDateTimeAbsolute value.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
                                                            String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                // Response from CIMOMClient.
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                // Response from WSManClient.
                try {
                    String strValue = (String) property.getValue();
                    // A string that is not in the absolute datetime form throws here and leaves
                    // null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    // Throw away.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Return a UnsignedInteger16[] value from a CIMInstance.  This method is
     * used when responses are being used from a CIMXmlClient (WS-Man Client)
     * which returns property values as typeless Strings, such that all CIMProperty
     * objects are instances of String.
     *
     * @param pInstance The CIMInstance from which to get the property.
     * @param pPropName The property name for which to get the value.
     * @return The UnsignedInteger16[] value.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
                                                             String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                // Response from CIMOMClient.
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                // Response from WSManClient.
                try {
                    // A multi-valued property from WS-Man arrives as String[] and is converted
                    // element by element.
                    if (property.getValue() instanceof String[]) {
                        // Array of UnsignedInteger16.
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            // If an element fails to parse, the result is null: {"2","x","5"} gives
                            // null.
                            propertyValue =
                                new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // Single UnsignedInteger16.
                        String strValue = (String) property.getValue();
                        // A value that is not an array, including a null one, becomes a one-element
                        // array. A failed parse gives null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    // Throw away.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#startService()
     */
    @Override
    public UnsignedInteger32 startService()
        throws WBEMException
    {
        // Invokes the StartService extrinsic method on the object path of this instance, so that
        // path must carry the key values. The null argument arrays mean no input parameters are
        // sent and no output parameters are collected.
        try {
            
            // Build argument list.
            CIMArgument<?>[] inParams = null;
            
            // Build output argument list.
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            
            // Execute the function.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StartService",inParams,outParams);
            
            // The method's return value is cast to UnsignedInteger32. A null return passes through
            // as null, and any other type throws, which the catch below turns into CIM_ERR_FAILED.
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t) {
        	// Every failure, whether from invokeMethod or from the cast, is rethrown as a new
        	// CIM_ERR_FAILED exception. The original error code, message and cause are not carried
        	// over.
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#stopService()
     */
    @Override
    public UnsignedInteger32 stopService()
        throws WBEMException
    {
        // Invokes StopService in the same way as startService: no input or output parameters are
        // sent, the result is cast to UnsignedInteger32, and every failure becomes CIM_ERR_FAILED.
        try {
            
            // Build argument list.
            CIMArgument<?>[] inParams = null;
            
            // Build output argument list.
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            
            // Execute the function.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StopService",inParams,outParams);
            
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_FibreProtocolService#requestStateChange(javax.cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMDateTime)
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
                                                CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod)
        throws WBEMException
    {
        // Invokes RequestStateChange with RequestedState and TimeoutPeriod as input and a null
        // output argument array. Its result and failures are handled as in startService.
        try {
            
            // Build argument list.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            
            // Build output argument list.
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            
            // Execute the function.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
            
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
