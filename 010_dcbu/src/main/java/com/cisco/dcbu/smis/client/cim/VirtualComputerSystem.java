/*
 * Wraps a CIM instance describing a virtual computer system and exposes each of its properties
 * through typed getters and setters that read from or write to the inherited instance. The
 * constructor decides how that instance is stored. When the client's string form contains
 * "WSManClient", typeConversion first turns string and string-array values into unsigned 16-bit,
 * datetime and typed array values, and rebuilds the object path from the two key properties;
 * otherwise the instance is stored unchanged. The typed getters depend on that step, since they
 * cast stored values directly. The two extrinsic methods, setPowerState and requestStateChange,
 * invoke the matching CIM methods on the instance's object path through the inherited client and
 * turn any failure into a generic WBEMException.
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
 * Version : 2.6.0
 */
public class VirtualComputerSystem
    extends CIMBase
    implements CIM_VirtualComputerSystem {
    /**
     * Returned unchanged by getClassVersion; it carries the same text as the class-level version
     * note.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * Key property names. typeConversion builds the object path keys from the same two names
     * written out separately, so a key added here also needs an entry in its keyProps array.
     */
    private static final String[] mKeys = {
        "CreationClassName", "Name",
    };
    /**
     * CIM property names shared by the accessors and by typeConversion. A misspelled name makes
     * the getter return nothing and the setter write a different property, and nothing reports the
     * mismatch.
     */
    private static final String CPN_VIRTUALSYSTEM = "VirtualSystem";
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_DEDICATED = "Dedicated";
    private static final String CPN_OTHERDEDICATEDDESCRIPTIONS =
        "OtherDedicatedDescriptions";
    private static final String CPN_RESETCAPABILITY = "ResetCapability";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES =
        "PowerManagementCapabilities";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT =
        "PrimaryOwnerContact";
    private static final String CPN_ROLES = "Roles";
    private static final String CPN_OTHERIDENTIFYINGINFO =
        "OtherIdentifyingInfo";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS =
        "IdentifyingDescriptions";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE =
        "TimeOfLastStateChange";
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
     * The parent constructor receives the instance first; this body then stores either the
     * converted instance or the original one through setCIMInstance.
     */
    public VirtualComputerSystem(WBEMClient pWBEMClient,
                                 CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client type is detected only by text in its toString result. A client whose string
        // form lacks that text takes the else branch, and any string-typed numeric or datetime
        // values it returns would fail the casts in the typed getters.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    /**
     * Constant per class; it does not depend on the wrapped instance.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the class-wide array itself rather than a copy, so every instance and caller sees
     * the same array object.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    public void setVirtualSystem(String pVirtualSystem) throws
                                                        IllegalArgumentException {
        // Every setter in this class rejects null with an IllegalArgumentException that has no
        // message, so a property cannot be cleared to null through these methods.
        if (null == pVirtualSystem)
            throw new IllegalArgumentException();
        // The CIM type passed here has to match the cast in the paired getter; storing a value
        // under a different type would make that getter throw ClassCastException.
        setPropertyValue(CPN_VIRTUALSYSTEM, CIMDataType.STRING_T,
                         pVirtualSystem);
    }

    public String getVirtualSystem() {
        // The property value is cast straight to String; if the instance has no property of this
        // name, the library's getPropertyValue yields null and so does this getter.
        return (String)mCimInstance.getPropertyValue(CPN_VIRTUALSYSTEM);
    }

    public void setNameFormat(String pNameFormat) throws
                                                  IllegalArgumentException {
        if (null == pNameFormat)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    public String getNameFormat() {
        return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    /**
     * Array-valued uint16 property; the whole array is handed over as one value, and elements are
     * not checked individually.
     */
    public void setDedicated(UnsignedInteger16[] pDedicated) throws
                                                             IllegalArgumentException {
        if (null == pDedicated)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEDICATED, CIMDataType.UINT16_ARRAY_T,
                         pDedicated);
    }

    public UnsignedInteger16[] getDedicated() {
        // Returns the array stored in the instance as it is, with no copy made here.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_DEDICATED);
    }

    public void setOtherDedicatedDescriptions(String[] pOtherDedicatedDescriptions) throws
                                                                                    IllegalArgumentException {
        if (null == pOtherDedicatedDescriptions)
            throw new IllegalArgumentException();
        // String arrays use STRING_ARRAY_T; getOtherDedicatedDescriptions casts back to String[],
        // and typeConversion also produces String[] for this name.
        setPropertyValue(CPN_OTHERDEDICATEDDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T,
                         pOtherDedicatedDescriptions);
    }

    public String[] getOtherDedicatedDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERDEDICATEDDESCRIPTIONS);
    }

    /**
     * UnsignedInteger16 already limits the value to 0 through 65535, so no further range check is
     * made here.
     */
    public void setResetCapability(UnsignedInteger16 pResetCapability) throws
                                                                       IllegalArgumentException {
        if (null == pResetCapability)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_RESETCAPABILITY, CIMDataType.UINT16_T,
                         pResetCapability);
    }

    public UnsignedInteger16 getResetCapability() {
        // For WS-Man instances this cast holds because typeConversion replaced a string value with
        // an UnsignedInteger16 or with null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RESETCAPABILITY);
    }

    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws
                                                                                                 IllegalArgumentException {
        if (null == pPowerManagementCapabilities)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
                         CIMDataType.UINT16_ARRAY_T,
                         pPowerManagementCapabilities);
    }

    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    public void setCreationClassName(String pCreationClassName) throws
                                                                IllegalArgumentException {
        if (null == pCreationClassName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                         pCreationClassName);
    }

    /**
     * A key property, also listed in mKeys, and one of the two values typeConversion places into
     * the object path.
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if (null == pName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws
                                                              IllegalArgumentException {
        if (null == pPrimaryOwnerName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T,
                         pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws
                                                                   IllegalArgumentException {
        if (null == pPrimaryOwnerContact)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T,
                         pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Same null rule as the other setters; an empty array passes the check and is stored as an
     * empty array value.
     */
    public void setRoles(String[] pRoles) throws IllegalArgumentException {
        if (null == pRoles)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
    }

    public String[] getRoles() {
        return (String[])mCimInstance.getPropertyValue(CPN_ROLES);
    }

    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws
                                                                        IllegalArgumentException {
        if (null == pOtherIdentifyingInfo)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
                         pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws
                                                                              IllegalArgumentException {
        if (null == pIdentifyingDescriptions)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * Any 16-bit code is accepted; the meaning of individual codes is not checked in this class.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws
                                                                 IllegalArgumentException {
        if (null == pEnabledState)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                         pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws
                                                                IllegalArgumentException {
        if (null == pOtherEnabledState)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
                         pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Only stores the property; requestStateChange sends a state request to the server as a method
     * call.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws
                                                                     IllegalArgumentException {
        if (null == pRequestedState)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                         pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws
                                                                     IllegalArgumentException {
        if (null == pEnabledDefault)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                         pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Accepts any CIMDateTime, absolute or interval; typeConversion only ever produces absolute
     * values for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws
                                                                             IllegalArgumentException {
        if (null == pTimeOfLastStateChange)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                         pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        // The cast to CIMDateTime also covers the CIMDateTimeAbsolute values stored by
        // typeConversion, since that class is a CIMDateTime subtype.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws
                                                         IllegalArgumentException {
        if (null == pInstallDate)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                         pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Typed as UINT16_ARRAY_T, matching the conversion applied to this property in typeConversion.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws
                                                                             IllegalArgumentException {
        if (null == pOperationalStatus)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                         pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws
                                                                    IllegalArgumentException {
        if (null == pStatusDescriptions)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                         pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Scalar string properties such as this one are not touched by typeConversion, so for WS-Man
     * instances they keep the value the client returned.
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (null == pStatus)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Same pattern as the other uint16 scalar setters: reject null, then store with UINT16_T.
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws
                                                               IllegalArgumentException {
        if (null == pHealthState)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                         pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Non-key string property; typeConversion neither converts it nor adds it to the object path.
     */
    public void setInstanceID(String pInstanceID) throws
                                                  IllegalArgumentException {
        if (null == pInstanceID)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (null == pCaption)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws
                                                    IllegalArgumentException {
        if (null == pDescription)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,
                         pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Last of the property accessors; every accessor pair follows the same null check and
     * type-matched cast.
     */
    public void setElementName(String pElementName) throws
                                                    IllegalArgumentException {
        if (null == pElementName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
                         pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds the instance so the unsigned 16-bit, unsigned 16-bit array, datetime and string
     * array properties hold typed values, and the object path carries the two key properties.
     * Scalar string properties other than the keys keep whatever the source instance held.
     */
    private void typeConversion(CIMInstance pInstance) {

        // Fifteen replacement properties, each declared with its CIM type: five uint16 scalars,
        // three uint16 arrays, two datetimes and five string arrays. A helper returns null when
        // the source property is missing or cannot be converted, so the property is still listed,
        // with its declared type and a null value.
        CIMProperty<?>[] propList =
            new CIMProperty<?>[] {new CIMProperty<UnsignedInteger16[]>(CPN_DEDICATED,
                                                                       CIMDataType.UINT16_ARRAY_T,
                                                                       getUnsignedInteger16ArrValue(pInstance,
                                                                                                    CPN_DEDICATED)),
                                  new CIMProperty<UnsignedInteger16>(CPN_RESETCAPABILITY,
                                                                     CIMDataType.UINT16_T,
                                                                     getUnsignedInteger16Value(pInstance,
                                                                                               CPN_RESETCAPABILITY)),
                                  new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,
                                                                       CIMDataType.UINT16_ARRAY_T,
                                                                       getUnsignedInteger16ArrValue(pInstance,
                                                                                                    CPN_POWERMANAGEMENTCAPABILITIES)),
                                  new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
                                                                     CIMDataType.UINT16_T,
                                                                     getUnsignedInteger16Value(pInstance,
                                                                                               CPN_ENABLEDSTATE)),
                                  new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
                                                                     CIMDataType.UINT16_T,
                                                                     getUnsignedInteger16Value(pInstance,
                                                                                               CPN_REQUESTEDSTATE)),
                                  new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
                                                                     CIMDataType.UINT16_T,
                                                                     getUnsignedInteger16Value(pInstance,
                                                                                               CPN_ENABLEDDEFAULT)),
                                  new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,
                                                                       CIMDataType.DATETIME_T,
                                                                       getCIMDateTimeAbsoluteValue(pInstance,
                                                                                                   CPN_TIMEOFLASTSTATECHANGE)),
                                  new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
                                                                       CIMDataType.DATETIME_T,
                                                                       getCIMDateTimeAbsoluteValue(pInstance,
                                                                                                   CPN_INSTALLDATE)),
                                  new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
                                                                       CIMDataType.UINT16_ARRAY_T,
                                                                       getUnsignedInteger16ArrValue(pInstance,
                                                                                                    CPN_OPERATIONALSTATUS)),
                                  new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
                                                                     CIMDataType.UINT16_T,
                                                                     getUnsignedInteger16Value(pInstance,
                                                                                               CPN_HEALTHSTATE)),
                                  new CIMProperty<String[]>(CPN_OTHERDEDICATEDDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERDEDICATEDDESCRIPTIONS)),
                                  new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
                                  new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                                  new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                                  new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        
        // Derives a new instance carrying the converted properties; the source instance is left as
        // it was and is still used below for the object path and key values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
   
        // Key values are read as plain strings from the source instance; a key whose value is not
        // a String becomes a null key value in the new path.
        CIMProperty<?>[] keyProps =
            new CIMProperty<?>[] {new CIMProperty<String>(CPN_CREATIONCLASSNAME,
                                                          CIMDataType.STRING_T,
                                                          getStringValue(pInstance,
                                                                         CPN_CREATIONCLASSNAME)),
                                  new CIMProperty<String>(CPN_NAME,
                                                          CIMDataType.STRING_T,
                                                          getStringValue(pInstance,
                                                                         CPN_NAME))
        };
        
        // Create new Object Path
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the original
        // path and swaps in only the rebuilt key properties.
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                              op.getNamespace(), op.getObjectName(), keyProps,
                              op.getXmlSchemaName());
        // The path is derived onto tempInst, not onto pInstance, so the stored instance keeps both
        // the converted properties and the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Reads one property as an uint16 array, accepting an already typed array, an array of numeric
     * strings or a single numeric string.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
                                                             String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // An already typed value is returned as the same array object, not a copy.
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    // Each string is parsed separately, for example {"2", "3"} becomes an array
                    // holding 2 and 3.
                    if(property.getValue() instanceof String[]) {
                        String[] strValueArr  = (String[])property.getValue();
                        if(strValueArr != null) {
                            // If one element fails, for example "70000" is above 65535, the
                            // exception is caught and null is returned.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx<propertyValue.length; ndx++) {
                                propertyValue[ndx] =
                                        new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                            
                    } else {
                        // Any other value is cast to String and wrapped as a one-element array, so
                        // "5" becomes an array holding the single value 5. A value that is neither
                        // String nor String[] fails this cast and is handled by the catch below.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    // Failures are only printed; the caller receives null and carries on building
                    // the instance.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reads one property as an UnsignedInteger16. For example "42" becomes 42, while "abc" or
     * "70000" fails to parse and yields null after the stack trace is printed.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
                                                        String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    // A value of any type other than String or UnsignedInteger16 fails this cast,
                    // and the catch turns that into a null result.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the property as a String, or null when it is absent or holds another type; the
     * failed cast is caught and printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Reads one property as an absolute CIM datetime, parsing a string value in the CIM datetime
     * format when needed.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
                                                            String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // An interval datetime is not an instance of CIMDateTimeAbsolute and is not a String
            // either, so the cast below fails and the result is null.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue =
                        (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    // An unparsable string makes the CIMDateTimeAbsolute constructor throw; the
                    // catch leaves propertyValue at null.
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Calls SetPowerState on the server for this instance's path and returns its numeric result.
     */
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger32 pPowerState,
                                           CIMDateTime pTime) throws WBEMException {
        try {
            // The argument names "PowerState" and "Time" are sent exactly as written and have to
            // match the parameter names of the server method.
            CIMArgument<?>[] inParams =
                new CIMArgument<?>[] {new CIMArgument<UnsignedInteger32>("PowerState",
                                                                         CIMDataType.UINT32_T,
                                                                         pPowerState),
                                      new CIMArgument<CIMDateTime>("Time",
                                                                   CIMDataType.DATETIME_T,
                                                                   pTime)
            };
            // No output-argument array is supplied, so only the method's return value reaches the
            // caller.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
 mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams,
                          outParams);
            // The return value is cast to UnsignedInteger32; any other return type throws here and
            // is caught below.
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            // Every Throwable, including a WBEMException from the call itself, is replaced by a
            // new WBEMException with CIM_ERR_FAILED, so the original message and cause do not
            // reach the caller.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Calls RequestStateChange on the server for this instance's path and returns its numeric
     * result.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
                                                CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            // Only the requested state and the timeout period are sent, under the names
            // "RequestedState" and "TimeoutPeriod".
            CIMArgument<?>[] inParams =
                new CIMArgument<?>[] {new CIMArgument<UnsignedInteger16>("RequestedState",
                                                                         CIMDataType.UINT16_T,
                                                                         pRequestedState),
                                      new CIMArgument<CIMDateTime>("TimeoutPeriod",
                                                                   CIMDataType.DATETIME_T,
                                                                   pTimeoutPeriod)
            };
            // As in setPowerState, no output-argument array is passed, so any output arguments are
            // not read back.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
 mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams,
                          outParams);
            // The result is cast to UnsignedInteger32 in the same way as in setPowerState.
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            // Any failure, including a failed cast, is reported only as a generic CIM_ERR_FAILED
            // WBEMException.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
