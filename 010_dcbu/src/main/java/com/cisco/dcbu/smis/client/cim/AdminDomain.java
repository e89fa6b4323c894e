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
 * Class AdminDomain wraps a CIM_AdminDomain instance.
 */
public class AdminDomain
     extends CIMBase
     implements CIM_AdminDomain
{
    //
    // Class variables
    //

    private static final String mClassVersion = "2.10.0";
    /**
     * The order here is the order of the key bindings that typeConversion puts into the object
     * path. Keep the two in step.
     */
    private static final String[] mKeys = {"CreationClassName", "Name"};

    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_ROLES = "Roles";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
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

    //
    // Constructors
    //

    public AdminDomain(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only clients whose string form contains "WSManClient" get their instance rebuilt with
        // typed values; any other client's instance is stored exactly as passed in.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            // After this call the wrapped instance is the converted copy, so getters and the
            // object path used by requestStateChange reflect the rebuilt keys and types, not
            // pCIMInstance.
            this.typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * getClassVersion Gets class version.
     *
     * @return the class version
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * getKeyPropertyNames Gets key property names.
     *
     * @return the key property names
     */
    public String[] getKeyPropertyNames()
    {
        // The shared static array is returned itself, so a caller that writes into it changes the
        // key list for every AdminDomain.
        return mKeys;
    }

    /**
     * set the NameFormat property for this AdminDomain.
     *
     * @param pNameFormat  the new name format
     */
    public void setNameFormat(String pNameFormat)
        throws IllegalArgumentException
    {
        // Null is rejected before the instance is touched, so these setters cannot clear a
        // property. A rejected call leaves the old value in place.
        if (pNameFormat == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    /**
     * get the NameFormat property for this AdminDomain.
     *
     * @return the name format
     */
    public String getNameFormat()
    {
        // This returns null when the property has no value. The cast throws ClassCastException if
        // the stored value is not a String.
        return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    /**
     * set the CreationClassName property for this AdminDomain.  This is part of the key
     * @param pCreationClassName  the new creation class name
     */
    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        // Changing a key property through this setter does not rebuild the object path, so the
        // path keeps its earlier key values.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * get the CreationClassName property for this AdminDomain.  This is part of the key
     * @return the creation class name
     */
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * set the Name property for this AdminDomain.  This is part of the key
     * @param pName  the new name
     */
    public void setName(String pName)
        throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }
        // Like CreationClassName, Name is a key, but setting it here leaves the object path's key
        // binding unchanged.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * get the Name property for this AdminDomain.  This is part of the key
     * @return the name
     */
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * set the PrimaryOwnerName property for this AdminDomain.
     * @param pPrimaryOwnerName  the new primary owner name
     */
    public void setPrimaryOwnerName(String pPrimaryOwnerName)
        throws IllegalArgumentException
    {
        if (pPrimaryOwnerName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     * get the PrimaryOwnerName property for this AdminDomain.
     * @return the primary owner name
     */
    public String getPrimaryOwnerName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * set the PrimaryOwnerContact property for this AdminDomain.
     * @param pPrimaryOwnerContact  the new primary owner contact
     */
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
        throws IllegalArgumentException
    {
        if (pPrimaryOwnerContact == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     * get the PrimaryOwnerContact property for this AdminDomain.
     * @return the primary owner contact
     */
    public String getPrimaryOwnerContact()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * set the Roles property for this AdminDomain.
     *
     * @param pRoles  the new roles
     */
    public void setRoles(String[] pRoles)
        throws IllegalArgumentException
    {
        if (pRoles == null)
        {
            throw new IllegalArgumentException();
        }
        // Only the array reference is checked for null. An empty array is stored as an empty
        // value, and null elements are not checked.
        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
    }

    /**
     * get the Roles property for this AdminDomain.
     *
     * @return the roles
     */
    public String[] getRoles()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_ROLES);
    }

    /**
     * set the OtherIdentifyingInfo property for this AdminDomain.
     * @param pOtherIdentifyingInfo  the new other identifying info
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
        throws IllegalArgumentException
    {
        if (pOtherIdentifyingInfo == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    /**
     * get the OtherIdentifyingInfo property for this AdminDomain.
     * @return the other identifying info
     */
    public String[] getOtherIdentifyingInfo()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * set the IdentifyingDescriptions property for this AdminDomain.
     * @param pIdentifyingDescriptions  the new identifying descriptions
     */
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
        throws IllegalArgumentException
    {
        if (pIdentifyingDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    /**
     * get the IdentifyingDescriptions property for this AdminDomain.
     *
     * @return the identifying descriptions
     */
    public String[] getIdentifyingDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * set the EnabledState property for this AdminDomain.
     * @param pEnabledState  the new enabled state
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState)
        throws IllegalArgumentException
    {
        if (pEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        // The value is stored as a CIM uint16, which is the same type that typeConversion produces
        // for instances arriving from a WS-Man client.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * get the EnabledState property for this AdminDomain.
     * @return the enabled state
     */
    public UnsignedInteger16 getEnabledState()
    {
        // For an instance from a WS-Man client this holds the value converted in typeConversion.
        // That value is null if the incoming string could not be parsed.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * set the OtherEnabledState property for this AdminDomain.
     * @param pOtherEnabledState  the new other enabled state
     */
    public void setOtherEnabledState(String pOtherEnabledState)
        throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * get the OtherEnabledState property for this AdminDomain.
     * @return the other enabled state
     */
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * set the RequestedState property for this AdminDomain.
     * @param pRequestedState  the new requested state
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState)
        throws IllegalArgumentException
    {
        if (pRequestedState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * get the RequestedState property for this AdminDomain.
     * @return the requested state
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * set the EnabledDefault property for this AdminDomain.
     * @param pEnabledDefault  the new enabled default
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * get the EnabledDefault property for this AdminDomain.
     * @return the enabled default
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * set the TimeOfLastStateChange property for this AdminDomain.
     *
     * @param pTimeOfLastStateChange  the new time of last state change
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
        {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime is accepted here, interval or absolute, whereas typeConversion only ever
        // produces absolute values.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * get the TimeOfLastStateChange property for this AdminDomain.
     *
     * @return the time of last state change
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * set the InstallDate property for this AdminDomain.
     *
     * @param pInstallDate  the new install date
     */
    public void setInstallDate(CIMDateTime pInstallDate)
        throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * get the InstallDate property for this AdminDomain.
     *
     * @return the install date
     */
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * set the OperationalStatus property for this AdminDomain.
     *
     * @param pOperationalStatus  the new operational status
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }
        // The array is handed over as given. Neither an empty array nor null elements inside it
        // are rejected.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * get the OperationalStatus property for this AdminDomain.
     *
     * @return the operational status
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // The value is null when the property is unset, or when a WS-Man value failed to convert.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * set the StatusDescriptions property for this AdminDomain.
     *
     * @param pStatusDescriptions  the new status descriptions
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)
        throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * get the StatusDescriptions property for this AdminDomain.
     *
     * @return the status descriptions
     */
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * set the Status property for this AdminDomain.
     *
     * @param pStatus  the new status
     */
    public void setStatus(String pStatus)
        throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * get the Status property for this AdminDomain.
     *
     * @return the status
     */
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * set the HealthState property for this AdminDomain.
     *
     * @param pHealthState  the new health state
     */
    public void setHealthState(UnsignedInteger16 pHealthState)
        throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * get the HealthState property for this AdminDomain.
     *
     * @return the health state
     */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * set the InstanceID property for this AdminDomain.
     *
     * @param pInstanceID  the new instance id
     */
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * get the InstanceID property for this AdminDomain.
     *
     * @return the instance id
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * set the Caption property for this AdminDomain.
     *
     * @param pCaption  the new caption
     */
    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * get the Caption property for this AdminDomain.
     *
     * @return the caption
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * set the Description property for this AdminDomain.
     *
     * @param pDescription  the new description
     */
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * get the Description property for this AdminDomain.
     *
     * @return the description
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * set the ElementName property for this AdminDomain.
     *
     * @param pElementName  the new element name
     */
    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * get the ElementName property for this AdminDomain.
     *
     * @return the element name
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * initialize; does nothing.
     *
     * @param pHandle  the provider handle
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    //===============================================Type Conversion Methods ==================================

    /**
     * Converts string-typed property values to their CIM types and rebuilds
     * the object path from the key properties.
     *
     * @param pInstance  the instance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Every property this wrapper reads as a number or a date must appear here. Any property
        // left out keeps whatever value the instance arrived with, and its typed getter would then
        // see that raw value.
        CIMProperty<?> propList[] = { new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
        // The derived instance takes the converted values for these eleven properties. The original
        // pInstance is left as it was.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key values come from the instance's own CreationClassName and Name properties, not
        // from the incoming object path. A key property that is absent or not a String becomes a
        // null key value.
        CIMProperty<?> keyProps[] = {new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))};

        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
        // the original path. Only the key bindings are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        // The key list must name the same properties, in the same order, as mKeys. Otherwise the
        // path no longer matches what getKeyPropertyNames reports.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is attached last, to the instance that already holds the converted properties,
        // so both changes end up in the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * getStringValue.
     *
     * @param pInstance  the instance
     * @param pPropName  the propname
     * @return the stringValue
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try
            {
                // A non-String value makes this cast fail. The error is printed, and the caller
                // receives null.
                propertyValue = (String) property.getValue();
            }
            catch( Throwable th )
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * getUnsignedInteger16Value.
     *
     * @param pInstance  the instance
     * @param pPropName  the propname
     * @return the unsignedInteger16Value
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // A value that is already typed passes through unchanged, so converting an instance a
            // second time does no harm.
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    // Any non-null value that is not an UnsignedInteger16 is treated as a String.
                    // A value of some other type ends in the catch below and yields null.
                    String strValue = (String) property.getValue();
                    // A decimal string such as "2" gives UnsignedInteger16(2). A string outside 0
                    // to 65535, such as "70000", or one that is not a number, is rejected, and the
                    // property is converted to null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch( Throwable th )
                {
                    // A conversion failure is only printed. The constructor goes on, and the
                    // property reads back as null.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * getCIMDateTimeAbsoluteValue.
     *
     * @param pInstance  the instance
     * @param pPropName  the propname
     * @return the cIMDateTimeAbsoluteValue
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
                try
                {
                    // The string must be in the CIM datetime text format. Interval-form or
                    // malformed text is rejected, and the property becomes null.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * getUnsignedInteger16ArrValue.
     *
     * @param pInstance  the instance
     * @param pPropName  the propname
     * @return the unsignedInteger16ArrValue
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // A typed array is returned as-is, with no per-element check.
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    // A string array is converted element by element, so {"2", "5"} becomes {2,
                    // 5}. An empty string array gives an empty UnsignedInteger16 array.
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if(strValueArr != null)
                        {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // A single scalar string is wrapped as a one-element array, so "2" becomes
                        // {2}. This lets a service that sends one value for an array property
                        // still produce an array.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch( Throwable th )
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

    /**
     * requestStateChange(UnsignedInteger16, CIMObjectPath, CIMDateTime) invokes the
     * RequestStateChange method on this AdminDomain.
     *
     * @param pRequestedState the requested state.
     * @param pJob the job reference (not passed to the method).
     * @param pTimeoutPeriod the timeout period.
     * @return the value returned by the method invocation.
     * @throws WBEMException if the action fails.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The call targets the path of the currently wrapped instance. For a WS-Man client
            // that is the path rebuilt from CreationClassName and Name.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            // A return value that is not an UnsignedInteger32 fails this cast and is reported
            // through the catch below.
            return (UnsignedInteger32)obj;
        }
        catch( Throwable t)
        {
            // Every failure, including a WBEMException thrown by invokeMethod, is replaced by a
            // new CIM_ERR_FAILED exception. The original status code and cause are not kept.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
