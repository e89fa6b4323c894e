/*
 * Wraps one CIM physical-package instance and gives each of its properties a typed getter and a
 * setter that rejects null, with every property reached through the CPN_ name constants. The
 * constructor picks a path by client. If the client's toString text contains WSManClient,
 * typeConversion turns string-valued properties into their CIM types, rebuilds the object path's
 * Tag and CreationClassName keys, and stores the result. Any other client's instance is stored as
 * given. Getters read the inherited mCimInstance, and isCompatible calls the IsCompatible method
 * on that instance's object path through the inherited mWBEMClient.
 */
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
 * Relies on the members mCimInstance, mWBEMClient, setPropertyValue and setCIMInstance, none of
 * which is declared in this class; every getter, setter and the conversion path go through them.
 */
public class PhysicalPackage extends CIMBase implements CIM_PhysicalPackage
{

    /**
     * Version string returned by getClassVersion; nothing else in this class reads it.
     */
    private static final String            mClassVersion                           = "2.18.0";

    /**
     * Key property names, Tag then CreationClassName; typeConversion rebuilds the object path from
     * these same two properties, so a change here should be matched there.
     */
    private static final String[]          mKeys                                   = { "Tag", "CreationClassName" };

    /**
     * Property names as they appear on the CIM instance; the getters, setters and typeConversion
     * refer to properties only through these constants, so editing a string here changes which
     * property all of them touch.
     */
    private static final String            CPN_REMOVALCONDITIONS                   = "RemovalConditions";
    private static final String            CPN_REMOVABLE                           = "Removable";
    private static final String            CPN_REPLACEABLE                         = "Replaceable";
    private static final String            CPN_HOTSWAPPABLE                        = "HotSwappable";
    private static final String            CPN_HEIGHT                              = "Height";
    private static final String            CPN_DEPTH                               = "Depth";
    private static final String            CPN_WIDTH                               = "Width";
    private static final String            CPN_WEIGHT                              = "Weight";
    private static final String            CPN_PACKAGETYPE                         = "PackageType";
    private static final String            CPN_OTHERPACKAGETYPE                    = "OtherPackageType";
    private static final String            CPN_VENDORCOMPATIBILITYSTRINGS          = "VendorCompatibilityStrings";
    private static final String            CPN_TAG                                 = "Tag";
    private static final String            CPN_DESCRIPTION                         = "Description";
    private static final String            CPN_CREATIONCLASSNAME                   = "CreationClassName";
    private static final String            CPN_ELEMENTNAME                         = "ElementName";
    private static final String            CPN_MANUFACTURER                        = "Manufacturer";
    private static final String            CPN_MODEL                               = "Model";
    private static final String            CPN_SKU                                 = "SKU";
    private static final String            CPN_SERIALNUMBER                        = "SerialNumber";
    private static final String            CPN_VERSION                             = "Version";
    private static final String            CPN_PARTNUMBER                          = "PartNumber";
    private static final String            CPN_OTHERIDENTIFYINGINFO                = "OtherIdentifyingInfo";
    private static final String            CPN_POWEREDON                           = "PoweredOn";
    private static final String            CPN_MANUFACTUREDATE                     = "ManufactureDate";
    private static final String            CPN_VENDOREQUIPMENTTYPE                 = "VendorEquipmentType";
    private static final String            CPN_USERTRACKING                        = "UserTracking";
    private static final String            CPN_CANBEFRUED                          = "CanBeFRUed";
    private static final String            CPN_INSTALLDATE                         = "InstallDate";
    private static final String            CPN_NAME                                = "Name";
    private static final String            CPN_OPERATIONALSTATUS                   = "OperationalStatus";
    private static final String            CPN_STATUSDESCRIPTIONS                  = "StatusDescriptions";
    private static final String            CPN_STATUS                              = "Status";
    private static final String            CPN_HEALTHSTATE                         = "HealthState";
    private static final String            CPN_INSTANCEID                          = "InstanceID";
    private static final String            CPN_CAPTION                             = "Caption";

    /**
     * The super call runs first with the untouched instance, and only then does the client's
     * string form decide whether the stored instance is the converted copy or the original.
     */
    public PhysicalPackage(WBEMClient aWbemClient, CIMInstance aCIMInstance)
    {
        super(aWbemClient, aCIMInstance);
        String wbemClientName = aWbemClient.toString();
        // Detection is a substring match on the client's string form, so a client whose toString
        // lacks that text takes the untyped branch and its string-valued properties stay strings.
        if (wbemClientName.contains("WSManClient"))
        {
            typeConversion(aCIMInstance);
        }
        else
        {
            // Without conversion the getters cast whatever the client delivered, so a non-string
            // property delivered as text would make its getter throw ClassCastException.
            setCIMInstance(aCIMInstance);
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
     * Setters reject null with IllegalArgumentException before anything is written, so a property
     * cannot be cleared through them; the value goes to setPropertyValue together with its CIM
     * type.
     */
    public void setRemovalConditions(UnsignedInteger16 aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, aValue);
    }

    /**
     * Getters cast the stored value to the declared type; a property absent from the instance
     * gives null, and a value of another Java type, such as an unconverted string, makes the cast
     * throw ClassCastException.
     */
    public UnsignedInteger16 getRemovalConditions()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS);
    }

    /**
     * On the WS-Management path this boolean is parsed by getBooleanValue, so a delivered string
     * "True" is read back here as true.
     */
    public void setRemovable(Boolean aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, aValue);
    }

    public Boolean getRemovable()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_REMOVABLE);
    }

    public void setReplaceable(Boolean aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, aValue);
    }

    public Boolean getReplaceable()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_REPLACEABLE);
    }

    public void setHotSwappable(Boolean aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, aValue);
    }

    public Boolean getHotSwappable()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE);
    }

    /**
     * Height, Depth, Width and Weight are REAL32 values carried as Float; on the WS-Management
     * path getFloatValue parses them, so a delivered "12.5" is read back as 12.5f.
     */
    public void setHeight(Float aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_HEIGHT, CIMDataType.REAL32_T, aValue);
    }

    public Float getHeight()
    {
        return (Float) mCimInstance.getPropertyValue(CPN_HEIGHT);
    }

    public void setDepth(Float aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_DEPTH, CIMDataType.REAL32_T, aValue);
    }

    public Float getDepth()
    {
        return (Float) mCimInstance.getPropertyValue(CPN_DEPTH);
    }

    public void setWidth(Float aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_WIDTH, CIMDataType.REAL32_T, aValue);
    }

    public Float getWidth()
    {
        return (Float) mCimInstance.getPropertyValue(CPN_WIDTH);
    }

    public void setWeight(Float aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_WEIGHT, CIMDataType.REAL32_T, aValue);
    }

    public Float getWeight()
    {
        return (Float) mCimInstance.getPropertyValue(CPN_WEIGHT);
    }

    /**
     * UnsignedInteger16 can only hold 0 to 65535, so the range is enforced when the caller builds
     * the argument, not here.
     */
    public void setPackageType(UnsignedInteger16 aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_PACKAGETYPE, CIMDataType.UINT16_T, aValue);
    }

    public UnsignedInteger16 getPackageType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PACKAGETYPE);
    }

    /**
     * typeConversion leaves scalar string properties such as this one untouched, so the value is
     * whatever the client delivered.
     */
    public void setOtherPackageType(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_OTHERPACKAGETYPE, CIMDataType.STRING_T, aValue);
    }

    public String getOtherPackageType()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERPACKAGETYPE);
    }

    /**
     * An empty array passes the null check and is written as an empty STRING_ARRAY_T value.
     */
    public void setVendorCompatibilityStrings(String[] aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, aValue);
    }

    public String[] getVendorCompatibilityStrings()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS);
    }

    /**
     * Tag is listed in mKeys; typeConversion copies its property value into the object path as a
     * string key.
     */
    public void setTag(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_TAG, CIMDataType.STRING_T, aValue);
    }

    public String getTag()
    {
        return (String) mCimInstance.getPropertyValue(CPN_TAG);
    }

    public void setDescription(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, aValue);
    }

    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * CreationClassName is the second key in mKeys, handled in typeConversion like Tag.
     */
    public void setCreationClassName(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, aValue);
    }

    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setElementName(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, aValue);
    }

    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void setManufacturer(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, aValue);
    }

    public String getManufacturer()
    {
        return (String) mCimInstance.getPropertyValue(CPN_MANUFACTURER);
    }

    public void setModel(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, aValue);
    }

    public String getModel()
    {
        return (String) mCimInstance.getPropertyValue(CPN_MODEL);
    }

    public void setSKU(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_SKU, CIMDataType.STRING_T, aValue);
    }

    public String getSKU()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SKU);
    }

    public void setSerialNumber(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, aValue);
    }

    public String getSerialNumber()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
    }

    public void setVersion(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, aValue);
    }

    public String getVersion()
    {
        return (String) mCimInstance.getPropertyValue(CPN_VERSION);
    }

    public void setPartNumber(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, aValue);
    }

    public String getPartNumber()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PARTNUMBER);
    }

    public void setOtherIdentifyingInfo(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, aValue);
    }

    public String getOtherIdentifyingInfo()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    public void setPoweredOn(Boolean aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, aValue);
    }

    public Boolean getPoweredOn()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_POWEREDON);
    }

    /**
     * Any CIMDateTime is accepted here, absolute or interval, whereas typeConversion produces only
     * CIMDateTimeAbsolute values for this property.
     */
    public void setManufactureDate(CIMDateTime aVal) throws IllegalArgumentException
    {
        if (aVal == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, aVal);
    }

    public CIMDateTime getManufactureDate()
    {
        // The cast to CIMDateTime covers both absolute and interval values, so callers needing the
        // absolute form must check the subtype themselves.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
    }

    public void setVendorEquipmentType(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, aValue);
    }

    public String getVendorEquipmentType()
    {
        return (String) mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
    }

    public void setUserTracking(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, aValue);
    }

    public String getUserTracking()
    {
        return (String) mCimInstance.getPropertyValue(CPN_USERTRACKING);
    }

    public void setCanBeFRUed(Boolean aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, aValue);
    }

    public Boolean getCanBeFRUed()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_CANBEFRUED);
    }

    /**
     * Same rules as setManufactureDate: any CIMDateTime subtype is accepted, and only null is
     * rejected.
     */
    public void setInstallDate(CIMDateTime aVal) throws IllegalArgumentException
    {
        if (aVal == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, aVal);
    }

    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setName(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, aValue);
    }

    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * The array is passed to setPropertyValue as given; an empty array is allowed.
     */
    public void setOperationalStatus(UnsignedInteger16[] aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, aValue);
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
        // On the WS-Management path this array comes from getUnsignedInteger16ArrValue, so a
        // single delivered code "2" appears here as a one-element array.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, aValue);
    }

    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, aValue);
    }

    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 aVal) throws IllegalArgumentException
    {
        if (aVal == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, aVal);
    }

    /**
     * After conversion a HealthState whose string failed to parse holds null, so this getter
     * returns null for both absent and malformed values.
     */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, aValue);
    }

    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String aValue) throws IllegalArgumentException
    {
        if (aValue == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, aValue);
    }

    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * No-op; calling it leaves the wrapped instance unchanged.
     */
    public void initialize(ProviderHandle aHandle) throws WBEMException
    {
        // Perform any special initialization here- if needed
    }

    //
    // WS-Management clients may deliver property values as strings;
    // convert the typed properties and the key properties of the
    // object path to their CIM types.
    // 
    private void typeConversion(CIMInstance aCimInstance)
    {
        // Only properties with a non-string or string-array CIM type are listed here, because
        // scalar string properties need no conversion.
        CIMProperty<?>[] props = new CIMProperty<?>[] { 
                        new CIMProperty(CPN_REMOVALCONDITIONS,CIMDataType.UINT16_T,getUnsignedInteger16Value(aCimInstance,CPN_REMOVALCONDITIONS))
                        ,new CIMProperty(CPN_REMOVABLE,CIMDataType.BOOLEAN_T,getBooleanValue(aCimInstance,CPN_REMOVABLE))
                        ,new CIMProperty(CPN_REPLACEABLE,CIMDataType.BOOLEAN_T,getBooleanValue(aCimInstance,CPN_REPLACEABLE))
                        ,new CIMProperty(CPN_HOTSWAPPABLE,CIMDataType.BOOLEAN_T,getBooleanValue(aCimInstance,CPN_HOTSWAPPABLE))
                        ,new CIMProperty(CPN_HEIGHT,CIMDataType.REAL32_T,getFloatValue(aCimInstance,CPN_HEIGHT))
                        ,new CIMProperty(CPN_DEPTH,CIMDataType.REAL32_T,getFloatValue(aCimInstance,CPN_DEPTH))
                        ,new CIMProperty(CPN_WIDTH,CIMDataType.REAL32_T,getFloatValue(aCimInstance,CPN_WIDTH))
                        ,new CIMProperty(CPN_WEIGHT,CIMDataType.REAL32_T,getFloatValue(aCimInstance,CPN_WEIGHT))
                        ,new CIMProperty(CPN_PACKAGETYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(aCimInstance,CPN_PACKAGETYPE))
                        ,new CIMProperty(CPN_POWEREDON,CIMDataType.BOOLEAN_T,getBooleanValue(aCimInstance,CPN_POWEREDON))
                        ,new CIMProperty(CPN_MANUFACTUREDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(aCimInstance,CPN_MANUFACTUREDATE))
                        ,new CIMProperty(CPN_CANBEFRUED,CIMDataType.BOOLEAN_T,getBooleanValue(aCimInstance,CPN_CANBEFRUED))
                        ,new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(aCimInstance,CPN_INSTALLDATE))
                        ,new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(aCimInstance,CPN_OPERATIONALSTATUS))
                        ,new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(aCimInstance,CPN_HEALTHSTATE))
                        ,new CIMProperty(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(aCimInstance, CPN_VENDORCOMPATIBILITYSTRINGS))
                        ,new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(aCimInstance, CPN_STATUSDESCRIPTIONS))
                     };


        // deriveInstance returns a new instance in which the listed properties carry their typed
        // forms; properties not listed, such as scalar strings, keep the values they arrived with,
        // and aCimInstance itself is left as it was.
        CIMInstance tempInst = aCimInstance.deriveInstance(props);     
        
        // The keys are rebuilt separately because they live in the object path; their values come
        // from the instance's properties, not from the old path's keys, and an absent key property
        // gives a null-valued key.
        props = new CIMProperty<?>[] {
                        new CIMProperty<String>(CPN_TAG,CIMDataType.STRING_T,getStringValue(aCimInstance, CPN_TAG))
                        ,new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(aCimInstance, CPN_CREATIONCLASSNAME))
        };
        
        // The path is read from the original instance, so scheme, host, port, namespace, class
        // name and XML schema name all carry over unchanged.
        CIMObjectPath op = aCimInstance.getObjectPath();
        
        // Only the key list differs from the original path: it now holds the two string keys built
        // above, Tag first.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), props, op.getXmlSchemaName());
        
        // Both derivations must finish before storing, since the stored instance needs the typed
        // properties and the rebuilt path together; storing tempInst alone would keep the
        // delivered keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));        
    }
    
    /**
     * The converters share one contract: an absent property gives null, a value already of the
     * target type is returned as is, otherwise the value is cast to String and parsed, and any
     * failure is printed and yields null. For example "3" gives 3, while "70000" lies outside the
     * 16-bit unsigned range and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance aCimInstance, String aPropertyName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = aCimInstance.getProperty(aPropertyName);
        if (null != property)
        {
            // A null property value fails this test, reaches the parse below and ends as null
            // through the catch.
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {   
                try
                {
                    // The cast throws ClassCastException for a value that is neither the target
                    // type nor a string, for example an Integer; the catch turns that into null as
                    // well.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th)
                {
                    // The exception is only printed, so the caller cannot tell a malformed value
                    // from an absent one; both come back null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private Boolean getBooleanValue(CIMInstance aCimInstance, String aPropertyName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = aCimInstance.getProperty(aPropertyName);
        if (null != property)
        {
            if(property.getValue() instanceof Boolean)
            {
                // A value that is already a Boolean is kept, so instances that arrive typed pass
                // through unchanged.
                propertyValue = (Boolean)property.getValue();
            }
            else
            {   
                try
                {
                    String strValue = (String) property.getValue();
                    // Boolean(String) is true only for "true" in any letter case, so "1", "yes" and
                    // "TRUE " with a trailing space all yield false. A property that is present but
                    // holds a null value yields null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same contract for REAL32 values: "12.5" gives 12.5, "1e3" gives 1000.0, and "12,5" or an
     * empty string throws NumberFormatException and yields null.
     */
    private Float getFloatValue(CIMInstance aCimInstance, String aPropertyName)
    {
        Float propertyValue = null;
        CIMProperty<?> property = aCimInstance.getProperty(aPropertyName);
        if (null != property)
        {
            if(property.getValue() instanceof Float)
            {
                propertyValue = (Float)property.getValue();
            }
            else
            {   
                try
                {
                    String strValue = (String) property.getValue();
                    // A null string makes this constructor throw NullPointerException, which the
                    // catch also reduces to null.
                    propertyValue = new Float(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
   
    /**
     * Used only for the two key properties; unlike the other converters it parses nothing, so a
     * non-string value gives null through the caught ClassCastException.
     */
    private String getStringValue(CIMInstance aCimInstance, String aPropertyName)
    {
        String propertyValue = null;
        CIMProperty<?> property = aCimInstance.getProperty(aPropertyName);
        if (null != property)
        {
                try
                {
                    propertyValue = (String) property.getValue();
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        
        return propertyValue;
    }    
    /**
     * Parses a DMTF datetime string; an interval-form or malformed string makes the constructor
     * throw and gives null, so only absolute timestamps survive conversion.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance aCimInstance, String aPropertyName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = aCimInstance.getProperty(aPropertyName);
        if (null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {   
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
   
    /**
     * Accepts three shapes: a typed array is returned as is, a string array is converted element
     * by element, and a single string becomes a one-element array, so "5" gives {5}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance aCimInstance, String aPropertyName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = aCimInstance.getProperty(aPropertyName);
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {   
                try
                {
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr= (String[]) property.getValue();
                        if(strValueArr != null)
                        {
                        // The result has the same length as the input, so an empty string array
                        // gives an empty UnsignedInteger16 array, not null.
                        propertyValue = new UnsignedInteger16[strValueArr.length];
                        // Elements are converted in order; a bad element makes the whole result
                        // null. For example, {"2", "x", "3"} yields null.
                        for(int ndx =0; ndx < propertyValue.length; ndx++)
                        {
                        	propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                        }    
                    }
                    else
                    {
                        String strValue = (String) property.getValue();
                        // A scalar string is wrapped so the result still matches UINT16_ARRAY_T; a
                        // null value reaches the parse and ends in the catch.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th)
                {
                    th.printStackTrace();
                    // Cleared here because the array may already be allocated and partly filled
                    // when a later element fails.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

	/**
	 * Calls the IsCompatible method on this instance's object path with one reference argument and
	 * returns the method's return value.
	 */
	public UnsignedInteger32 isCompatible(CIMObjectPath pElementToCheck)
			throws WBEMException {
		
		try
        {
     	   // The argument's type is a reference to the class named in pElementToCheck; a null path
     	   // throws NullPointerException here, inside the try.
     	   CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("ElementToCheck", new CIMDataType(pElementToCheck.getObjectName()), pElementToCheck) }, outParams = null;
        	 
        	 Object obj = null;

         	// The output argument array is null, so the call carries no output parameters.
         	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "IsCompatible", inParams, outParams);

         	 // A result that is not an UnsignedInteger32 throws ClassCastException, which the
         	 // catch below also converts; a null result is returned as null.
         	 return (UnsignedInteger32)obj;

        }
        catch (Throwable t)
        {
         	// Every failure, including a WBEMException raised by the call itself, is replaced by a
         	// new one with CIM_ERR_FAILED, so the original status code and message are not passed
         	// on.
         	throw new javax.wbem.WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
	}
    
}
