/*
 * Wraps a CIM instance of an X509 credential filter entry behind typed getters and setters keyed
 * by CIM property names. The constructor picks one of two paths from the client's string form.
 * When it contains "WSManClient", typeConversion rebuilds the instance so that values arriving as
 * strings become Boolean, date-time, UnsignedInteger16 and String-array values, and the object
 * path carries the four string keys; otherwise the instance is stored as given. Every setter
 * rejects null with IllegalArgumentException before handing name, CIM type and value to
 * setPropertyValue, and every getter reads mCimInstance and casts the value to its declared type.
 * The private get...Value helpers serve only typeConversion and print, rather than rethrow,
 * failures in their conversion step.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class implements CIM_X509CredentialFilterEntry.
 *
 **/
public class X509CredentialFilterEntry extends CIMBase implements CIM_X509CredentialFilterEntry
{
    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * The four key property names, in the order getKeyPropertyNames reports them. typeConversion
     * builds the WSMan object path from the same four names written as literals, so a change here
     * must be made there too.
     */
    private static final String mKeys[] =
        { "SystemCreationClassName",
          "SystemName",
          "CreationClassName",
          "Name"
        };

    /**
     * Key property names; the same strings appear in mKeys and as literals in typeConversion, and
     * all three must stay in step.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";

    /**
     * On the WSMan path typeConversion converts InstallDate, OperationalStatus, HealthState and
     * StatusDescriptions to their CIM types; Status is left as delivered.
     */
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";

    /**
     * MatchFieldValue is left as delivered, while IsNegated is rebuilt as a Boolean by
     * typeConversion.
     */
    private static final String CPN_MATCHFIELDVALUE = "MatchFieldValue";
    private static final String CPN_ISNEGATED = "IsNegated";

    /**
     * Plain string properties that typeConversion leaves untouched, so their getters rely on the
     * client having sent String values.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Set and read as a string, and not touched by typeConversion.
     */
    private static final String CPN_MATCHFIELDNAME = "MatchFieldName";

    public X509CredentialFilterEntry(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The raw instance reaches the base class first; the branch below then decides which
        // instance is passed to setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        // The choice rests on the text of the client's toString, not on its class, so any client
        // whose string form contains "WSManClient" takes the conversion path.
        if (pWBEMClient.toString().contains("WSManClient")) {
            //Do type conversion
            typeConversion(pCIMInstance);
        } else {
            // The instance is stored unchanged here, so the getters' casts depend on the client
            // having delivered values already in their CIM types.
            setCIMInstance(pCIMInstance);
        }
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // The same static array is returned on every call, so callers must not modify its
        // elements.
        return mKeys;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setMatchFieldName(java.lang.String)
     */
    @Override
    public void setMatchFieldName(String pMatchFieldName) throws IllegalArgumentException
    {
        // Null is refused for every property in this class, so these setters cannot clear a value.
        if (pMatchFieldName == null)
        {
            throw new IllegalArgumentException();
        }

        // The CIM type passed with the value must match its Java type: STRING_T for a String, as
        // here.
        setPropertyValue(CPN_MATCHFIELDNAME, CIMDataType.STRING_T, pMatchFieldName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getMatchFieldName()
     */
    @Override
    public String getMatchFieldName()
    {
        // The cast is checked only at run time: a non-String value stored under this name throws
        // ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_MATCHFIELDNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setMatchFieldValue(java.lang.String)
     */
    @Override
    public void setMatchFieldValue(String pMatchFieldValue) throws IllegalArgumentException
    {
        if (pMatchFieldValue == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MATCHFIELDVALUE, CIMDataType.STRING_T, pMatchFieldValue);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getMatchFieldValue()
     */
    @Override
    public String getMatchFieldValue()
    {
        return (String) mCimInstance.getPropertyValue(CPN_MATCHFIELDVALUE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setSystemCreationClassName(java.lang.String)
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        // A key property; on the WSMan path typeConversion copied its value into the object path,
        // not only into the property list.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getSystemCreationClassName()
     */
    @Override
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setSystemName(java.lang.String)
     */
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getSystemName()
     */
    @Override
    public String getSystemName()
    {
        // On the WSMan path this value is also a key in the object path built by typeConversion.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setCreationClassName(java.lang.String)
     */
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getCreationClassName()
     */
    @Override
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setName(java.lang.String)
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getName()
     */
    @Override
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setIsNegated(java.lang.Boolean)
     */
    @Override
    public void setIsNegated(Boolean pIsNegated) throws IllegalArgumentException
    {
        if (pIsNegated == null)
        {
            throw new IllegalArgumentException();
        }

        // BOOLEAN_T goes with a Boolean, the same Java type typeConversion stores on the WSMan
        // path, so the two paths agree.
        setPropertyValue(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, pIsNegated);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getIsNegated()
     */
    @Override
    public Boolean getIsNegated()
    {
        // On the WSMan path a source string such as "yes" was turned into false, so false here
        // does not prove the source held false.
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISNEGATED);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setInstallDate(javax.cim.CIMDateTime)
     */
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }

        // Any CIMDateTime is accepted, absolute or interval, while typeConversion only ever
        // produces a CIMDateTimeAbsolute.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getInstallDate()
     */
    @Override
    public CIMDateTime getInstallDate()
    {
        // CIMDateTimeAbsolute is a subclass of CIMDateTime, so the value built by typeConversion
        // passes this cast.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setOperationalStatus(javax.cim.UnsignedInteger16[])
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16_ARRAY_T goes with UnsignedInteger16[], the type getUnsignedInteger16ArrValue
        // produces.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getOperationalStatus()
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        // On the WSMan path a single source string "2" arrives here as a one-element array holding
        // 2.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setStatusDescriptions(java.lang.String[])
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }

        // STRING_ARRAY_T goes with String[], the type getStringArrValue is used for in
        // typeConversion.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getStatusDescriptions()
     */
    @Override
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setStatus(java.lang.String)
     */
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw new IllegalArgumentException();
        }

        // Status is a single string, unlike StatusDescriptions, which is an array.
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getStatus()
     */
    @Override
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setHealthState(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getHealthState()
     */
    @Override
    public UnsignedInteger16 getHealthState()
    {
        // On the WSMan path the text "5" has already been parsed into UnsignedInteger16 5 by
        // getUnsignedInteger16Value.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setInstanceID(java.lang.String)
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        // InstanceID is not among mKeys for this class.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getInstanceID()
     */
    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setCaption(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getCaption()
     */
    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setDescription(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getDescription()
     */
    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#setElementName(java.lang.String)
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_X509CredentialFilterEntry#getElementName()
     */
    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Empty: the handle is not used and nothing is thrown from here.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Rebuilds the instance with typed values for IsNegated, InstallDate, OperationalStatus,
     * HealthState and StatusDescriptions, and with an object path whose four keys are strings.
     * A value that cannot be converted ends up null. IsNegated is the exception; see
     * getBooleanValue.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Values are computed from pInstance in this order. Each entry must pair its name with the
        // CIM type that matches its helper's result, for example DATETIME_T with
        // CIMDateTimeAbsolute.
        CIMProperty<?>[] propList  = {
                new CIMProperty<Boolean>(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISNEGATED)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // Properties are derived first and the path is then derived from the result, so the final
        // instance carries both changes; deriving the path from pInstance would drop the converted
        // values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are read from the instance's properties, not from its existing path, and a
        // non-String value becomes null. The names must match mKeys.
        CIMProperty<?>[] keyProps  = {
                new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")),
                new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
                new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
                new CIMProperty<String>("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name"))
        };

        // pInstance must carry an object path, because op is dereferenced at the next step and a
        // null path would throw NullPointerException.
        CIMObjectPath op  = pInstance.getObjectPath();

        // Only the key set is replaced; scheme, host, port, namespace, class name and XML schema
        // name are copied from op.
        CIMObjectPath derivedOP  = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The derived instance, not pInstance, is what setCIMInstance stores on this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value only when it is a String. A missing property gives null, and any other
     * value type fails the cast, prints its stack trace and also gives null.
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

    /**
     * Used here only for IsNegated.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            // A Boolean passes through. A string becomes true only when it equals "true" ignoring
            // case, so "TRUE" gives true while "yes" or "1" give false. Null comes back when the
            // property is absent, its value is null, or it is neither Boolean nor String.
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
     * Keeps a CIMDateTimeAbsolute as is and otherwise treats the value as a CIM date-time string;
     * a value of another type, such as an interval, fails the cast and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // The constructor parses the string, and text not in CIM date-time form
                    // throws, is printed, and leaves the result null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: an UnsignedInteger16[] passes through, a String[] is parsed element by
     * element, and a single String becomes a one-element array. An empty String[] gives an empty
     * array, not null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();

                        if (null != strValueArr) {
                            // The array is assigned before its elements are parsed, which is why
                            // the catch below must reset it.
                            propertyValue = new UnsignedInteger16[strValueArr.length];

                            for (int ndx = 0; ndx < propertyValue.length; ++ndx) {
                                // Each element is parsed on its own; text that is not a number or
                                // lies outside 0 to 65535 throws and ends the loop.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // Any value that is not one of the two array kinds is cast to String here;
                        // a non-String value fails the cast and lands in the catch.
                        String strValue = (String) property.getValue();

                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Discards the whole result: for example {"2", "x"} yields null, not a partly
                    // filled array holding 2.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

    /**
     * Keeps an UnsignedInteger16 and otherwise parses a String, so "5" becomes 5. Text that is not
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
}
