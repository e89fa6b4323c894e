/*
 * Wraps a CIM zone instance behind typed getters and setters keyed by CIM property names, with
 * InstanceID as its only key. The constructor checks the client's string form. When it contains
 * "WSManClient", typeConversion rebuilds the instance so that Active becomes a Boolean, ZoneType,
 * ZoneSubType and ConnectivityStatus become UnsignedInteger16, and the object path carries
 * InstanceID as a string key; otherwise the instance is stored unchanged. Setters refuse null with
 * IllegalArgumentException and pass name, CIM type and value to setPropertyValue, while getters
 * cast the stored value to its declared type. The three private helpers serve only typeConversion
 * and turn a failed conversion into a printed stack trace and a null value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class implements CIM_Zone.
 *
 **/
public class Zone extends CIMBase implements CIM_Zone
{
    /**
     * Returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * The single key. typeConversion builds the path from the same name written as a literal, so
     * the two must agree.
     */
    private static final String mKeys[] =
        { "InstanceID"
        };

    /**
     * Converted to a Boolean on the WSMan path.
     */
    private static final String CPN_ACTIVE = "Active";

    /**
     * String properties left as delivered by typeConversion, so their getters rely on the client
     * sending String values.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * ZoneType, ZoneSubType and ConnectivityStatus are parsed to UnsignedInteger16 on the WSMan
     * path; the two description strings are left as delivered.
     */
    private static final String CPN_ZONETYPE = "ZoneType";
    private static final String CPN_OTHERZONETYPEDESCRIPTION = "OtherZoneTypeDescription";
    private static final String CPN_ZONESUBTYPE = "ZoneSubType";
    private static final String CPN_OTHERZONESUBTYPEDESCRIPTION = "OtherZoneSubTypeDescription";
    private static final String CPN_CONNECTIVITYSTATUS = "ConnectivityStatus";

    public Zone(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // Decided by the text of the client's toString, not its class; only on this branch are
        // string-typed values converted.
        if (pWBEMClient.toString().contains("WSManClient")) {
            //Do type conversion
            typeConversion(pCIMInstance);
        } else {
            // Stored unchanged, so the getters' casts rely on the client having delivered values
            // in their CIM types.
            setCIMInstance(pCIMInstance);
        }
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // The same static array is returned on every call, so callers must not change its element.
        return mKeys;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setElementName(java.lang.String)
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        // Null is refused for every property in this class, so these setters cannot clear a value.
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getElementName()
     */
    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setActive(java.lang.Boolean)
     */
    @Override
    public void setActive(Boolean pActive) throws IllegalArgumentException
    {
        if (pActive == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ACTIVE, CIMDataType.BOOLEAN_T, pActive);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getActive()
     */
    @Override
    public Boolean getActive()
    {
        // On the WSMan path a source string other than "true" in any case, such as "1", reads back
        // here as false.
        return (Boolean) mCimInstance.getPropertyValue(CPN_ACTIVE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setZoneType(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setZoneType(UnsignedInteger16 pZoneType) throws IllegalArgumentException
    {
        if (pZoneType == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16_T goes with UnsignedInteger16, the type getUnsignedInteger16Value produces on the
        // WSMan path.
        setPropertyValue(CPN_ZONETYPE, CIMDataType.UINT16_T, pZoneType);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getZoneType()
     */
    @Override
    public UnsignedInteger16 getZoneType()
    {
        // On the WSMan path the text "3" has become UnsignedInteger16 3; a value that failed to
        // parse reads back as null.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ZONETYPE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setOtherZoneTypeDescription(java.lang.String)
     */
    @Override
    public void setOtherZoneTypeDescription(String pOtherZoneTypeDescription) throws IllegalArgumentException
    {
        if (pOtherZoneTypeDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERZONETYPEDESCRIPTION, CIMDataType.STRING_T, pOtherZoneTypeDescription);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getOtherZoneTypeDescription()
     */
    @Override
    public String getOtherZoneTypeDescription()
    {
        // Left as delivered by typeConversion, so a non-String value here throws
        // ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_OTHERZONETYPEDESCRIPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setZoneSubType(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setZoneSubType(UnsignedInteger16 pZoneSubType) throws IllegalArgumentException
    {
        if (pZoneSubType == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ZONESUBTYPE, CIMDataType.UINT16_T, pZoneSubType);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getZoneSubType()
     */
    @Override
    public UnsignedInteger16 getZoneSubType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ZONESUBTYPE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setOtherZoneSubTypeDescription(java.lang.String)
     */
    @Override
    public void setOtherZoneSubTypeDescription(String pOtherZoneSubTypeDescription) throws IllegalArgumentException
    {
        if (pOtherZoneSubTypeDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERZONESUBTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherZoneSubTypeDescription);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getOtherZoneSubTypeDescription()
     */
    @Override
    public String getOtherZoneSubTypeDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERZONESUBTYPEDESCRIPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setConnectivityStatus(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setConnectivityStatus(UnsignedInteger16 pConnectivityStatus) throws IllegalArgumentException
    {
        if (pConnectivityStatus == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T, pConnectivityStatus);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getConnectivityStatus()
     */
    @Override
    public UnsignedInteger16 getConnectivityStatus()
    {
        // Parsed to UnsignedInteger16 on the WSMan path, like ZoneType.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CONNECTIVITYSTATUS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setInstanceID(java.lang.String)
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        // InstanceID is the key named in mKeys; on the WSMan path its value also sits in the
        // object path.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getInstanceID()
     */
    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setCaption(java.lang.String)
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getCaption()
     */
    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#setDescription(java.lang.String)
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_Zone#getDescription()
     */
    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Empty: the handle is not used and nothing is thrown from here.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Properties are derived first and the path is then derived from that result, so the final
     * instance keeps both the converted values and the rebuilt key.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each helper returns null on failure, so one bad value leaves only that property null and
        // does not stop the others.
        CIMProperty<?>[] propList  = {
                new CIMProperty<Boolean>(CPN_ACTIVE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ACTIVE)),
                new CIMProperty<UnsignedInteger16>(CPN_ZONETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ZONETYPE)),
                new CIMProperty<UnsignedInteger16>(CPN_ZONESUBTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ZONESUBTYPE)),
                new CIMProperty<UnsignedInteger16>(CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONNECTIVITYSTATUS))
        };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key value comes from the InstanceID property, not from the old path, and a
        // non-String value becomes null.
        CIMProperty<?>[] keyProps  = {
                new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, getStringValue(pInstance, "InstanceID"))
        };

        // pInstance must carry a path: it is dereferenced next, its scheme, host, port, namespace,
        // class name and XML schema name are copied, and only the keys are replaced.
        CIMObjectPath op  = pInstance.getObjectPath();

        CIMObjectPath derivedOP  = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The derived instance, not pInstance, is what setCIMInstance receives on this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Used here only for Active.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            // A Boolean passes through. A string becomes true only when it equals "true" ignoring
            // case, so "yes" or "1" give false. Null comes back when the property is absent, its
            // value is null, or it is neither Boolean nor String.
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // The guard keeps a null value as null; Boolean's string constructor would
                    // otherwise turn null into false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Keeps an UnsignedInteger16 and otherwise parses a String, so "4" becomes 4. Text that is not
     * a number or lies outside 0 to 65535 throws before the assignment, so the result stays null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the value only when it is a String. A missing property gives null, and another value
     * type fails the cast, prints a stack trace and gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            try {
                propertyValue = (String) property.getValue();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return propertyValue;
    }
}
