/*
 * Wraps one CIM service instance and a WBEM client: it exposes typed getters and setters for the
 * instance's properties, and calls the instance's extrinsic methods through the client. The
 * constructor picks the path. When the client's toString text names a WS-Man client,
 * typeConversion first turns string-valued properties and keys into their declared CIM types;
 * otherwise the instance is stored as received. Getters then read from the inherited mCimInstance
 * and cast. Setters refuse null and pass name, CIM type and value to the inherited
 * setPropertyValue. Each method wrapper invokes on the held instance's object path and maps any
 * failure to CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.client.prs;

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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * CIM API class for : SIS_Service
 *
 */

public class SISService extends CIMBase implements PRS_SISService {

    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.6.0"; 

    /**
     * The four key property names, in the same order typeConversion uses to build the object
     * path's keys. getKeyPropertyNames returns this very array object, so a caller that writes
     * into it changes it for every instance.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name"
   };

    /**
     * Each CPN_ constant is the CIM property name shared by a getter, its setter and, for typed or
     * key properties, typeConversion; a name must match the CIM class exactly or reads silently
     * find nothing.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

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


    public SISService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The choice rests only on the client's toString text. A WS-Man client yields values as
        // strings, so they are rebuilt with their CIM types before storing; any other client's
        // instance is assumed already typed and kept as is.
        if (pWBEMClient.toString().contains("WSManClient"))
             typeConversion(pCIMInstance);
        else
             setCIMInstance(pCIMInstance);
    }


    /**
     * @return String version of the CIM Class
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * @return the string array containing property names that identify key properties
     */
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself, not a copy.
        return mKeys;
    }
            


    /** Set SystemCreationClassName Property
     * 
     * @param pSystemCreationClassName (data type String)
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) 
    throws IllegalArgumentException {

		   
        // Null is rejected before anything is written, so no setter in this class can clear a
        // property; each setter below follows the same rule.
        if (pSystemCreationClassName == null) {
        throw new IllegalArgumentException();
        }

        // The CIM type is given explicitly with every write, so a setter's declared type decides
        // the stored type, whatever the property held before.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }


    /**
     * @return String data type
     *
     */
    public String getSystemCreationClassName() {
        // Reads straight from the held instance and casts. A value of another Java type throws
        // ClassCastException; string properties are not converted by typeConversion, so they stay
        // as the client delivered them.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }


    /** Set SystemName Property
     * 
     * @param pSystemName (data type String)
     */
    public void setSystemName(String pSystemName) 
    throws IllegalArgumentException {

		   
        if (pSystemName == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }


    /**
     * @return String data type
     *
     */
    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }


    /** Set CreationClassName Property
     * 
     * @param pCreationClassName (data type String)
     */
    public void setCreationClassName(String pCreationClassName) 
    throws IllegalArgumentException {

		   
        if (pCreationClassName == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }


    /**
     * @return String data type
     *
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }


    /** Set Name Property
     * 
     * @param pName (data type String)
     */
    public void setName(String pName) 
    throws IllegalArgumentException {

		   
        if (pName == null) {
        throw new IllegalArgumentException();
        }

        // Name is one of the four keys listed in mKeys; this setter writes only the property value
        // through setPropertyValue.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }


    /**
     * @return String data type
     *
     */
    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }


    /** Set PrimaryOwnerName Property
     * 
     * @param pPrimaryOwnerName (data type String)
     */
    public void setPrimaryOwnerName(String pPrimaryOwnerName) 
    throws IllegalArgumentException {

		   
        if (pPrimaryOwnerName == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }


    /**
     * @return String data type
     *
     */
    public String getPrimaryOwnerName() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }


    /** Set PrimaryOwnerContact Property
     * 
     * @param pPrimaryOwnerContact (data type String)
     */
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) 
    throws IllegalArgumentException {

		   
        if (pPrimaryOwnerContact == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }


    /**
     * @return String data type
     *
     */
    public String getPrimaryOwnerContact() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }


    /** Set StartMode Property
     * 
     * @param pStartMode (data type String)
     */
    public void setStartMode(String pStartMode) 
    throws IllegalArgumentException {

		   
        if (pStartMode == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }


    /**
     * @return String data type
     *
     */
    public String getStartMode() {
        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
    }


    /** Set Started Property
     * 
     * @param pStarted (data type Boolean)
     */
    public void setStarted(Boolean pStarted) 
    throws IllegalArgumentException {

		   
        if (pStarted == null) {
        throw new IllegalArgumentException();
        }

        // BOOLEAN_T here matches the type typeConversion gives Started, so values from either path
        // read back through getStarted as Boolean.
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }


    /**
     * @return Boolean data type
     *
     */
    public Boolean getStarted() {
        // On a WS-Man client a string "true" has already become Boolean.TRUE in typeConversion; a
        // value that couldn't be converted there reads back as null.
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
    }


    /** Set EnabledState Property
     * 
     * @param pEnabledState (data type UnsignedInteger16)
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) 
    throws IllegalArgumentException {

		   
        if (pEnabledState == null) {
        throw new IllegalArgumentException();
        }

        // UINT16_T matches the type typeConversion assigns to EnabledState, RequestedState,
        // EnabledDefault and HealthState.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }


    /**
     * @return UnsignedInteger16 data type
     *
     */
    public UnsignedInteger16 getEnabledState() {
        // Under WS-Man the string form, for example "2", was parsed to UnsignedInteger16 2 during
        // construction, so this cast holds; a string that failed to parse is stored as null and
        // read back as null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }


    /** Set OtherEnabledState Property
     * 
     * @param pOtherEnabledState (data type String)
     */
    public void setOtherEnabledState(String pOtherEnabledState) 
    throws IllegalArgumentException {

		   
        if (pOtherEnabledState == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }


    /**
     * @return String data type
     *
     */
    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }


    /** Set RequestedState Property
     * 
     * @param pRequestedState (data type UnsignedInteger16)
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) 
    throws IllegalArgumentException {

		   
        if (pRequestedState == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }


    /**
     * @return UnsignedInteger16 data type
     *
     */
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }


    /** Set EnabledDefault Property
     * 
     * @param pEnabledDefault (data type UnsignedInteger16)
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) 
    throws IllegalArgumentException {

		   
        if (pEnabledDefault == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }


    /**
     * @return UnsignedInteger16 data type
     *
     */
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    /** Set TimeOfLastStateChange Property
     * 
     * @param pTimeOfLastStateChange (data type CIMDateTime)
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) 
    throws IllegalArgumentException {

		   
        if (pTimeOfLastStateChange == null) {
        throw new IllegalArgumentException();
        }

        // Any CIMDateTime is accepted here, absolute or interval, while typeConversion only keeps
        // absolute date-times for this property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }


    /**
     * @return CIMDateTime data type
     *
     */
    public CIMDateTime getTimeOfLastStateChange() {
        // typeConversion stores a CIMDateTimeAbsolute, which is a CIMDateTime, so the cast holds
        // for converted instances too.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }


    /** Set InstallDate Property
     * 
     * @param pInstallDate (data type CIMDateTime)
     */
    public void setInstallDate(CIMDateTime pInstallDate) 
    throws IllegalArgumentException {

		   
        if (pInstallDate == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }


    /**
     * @return CIMDateTime data type
     *
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }


    /** Set OperationalStatus Property
     * 
     * @param pOperationalStatus (data type UnsignedInteger16[])
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) 
    throws IllegalArgumentException {

		   
        if (pOperationalStatus == null) {
        throw new IllegalArgumentException();
        }

        // The array is passed to setPropertyValue as given; an empty array is accepted, only null
        // is refused.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }


    /**
     * @return UnsignedInteger16(s) data type
     *
     */
    public UnsignedInteger16[] getOperationalStatus() {
        // After typeConversion a single string such as "2" is a one-element array [2]; if any
        // element failed to parse, the whole value is null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }


    /** Set StatusDescriptions Property
     * 
     * @param pStatusDescriptions (data type String[])
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) 
    throws IllegalArgumentException {

		   
        if (pStatusDescriptions == null) {
        throw new IllegalArgumentException();
        }

        // typeConversion re-declares this property as STRING_ARRAY_T, using the inherited
        // getStringArrValue.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }


    /**
     * @return String(s) data type
     *
     */
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }


    /** Set Status Property
     * 
     * @param pStatus (data type String)
     */
    public void setStatus(String pStatus) 
    throws IllegalArgumentException {

		   
        if (pStatus == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }


    /**
     * @return String data type
     *
     */
    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }


    /** Set HealthState Property
     * 
     * @param pHealthState (data type UnsignedInteger16)
     */
    public void setHealthState(UnsignedInteger16 pHealthState) 
    throws IllegalArgumentException {

		   
        if (pHealthState == null) {
        throw new IllegalArgumentException();
        }

        // HealthState is one of the four UINT16 properties that typeConversion rebuilds from
        // strings.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }


    /**
     * @return UnsignedInteger16 data type
     *
     */
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }


    /** Set InstanceID Property
     * 
     * @param pInstanceID (data type String)
     */
    public void setInstanceID(String pInstanceID) 
    throws IllegalArgumentException {

		   
        if (pInstanceID == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }


    /**
     * @return String data type
     *
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    /** Set Caption Property
     * 
     * @param pCaption (data type String)
     */
    public void setCaption(String pCaption) 
    throws IllegalArgumentException {

		   
        if (pCaption == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }


    /**
     * @return String data type
     *
     */
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    /** Set Description Property
     * 
     * @param pDescription (data type String)
     */
    public void setDescription(String pDescription) 
    throws IllegalArgumentException {

		   
        if (pDescription == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }


    /**
     * @return String data type
     *
     */
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    /** Set ElementName Property
     * 
     * @param pElementName (data type String)
     */
    public void setElementName(String pElementName) 
    throws IllegalArgumentException {

		   
        if (pElementName == null) {
        throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }


    /**
     * @return String data type
     *
     */
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


    
    public void initialize(ProviderHandle handle) throws WBEMException {
    }
    
    

    /**
     * Rebuilds the instance so that the eight non-string properties and StatusDescriptions below
     * carry their declared CIM types, and the object path carries the four keys as String values.
     * Every other property keeps whatever value and type it arrived with. A property missing from
     * pInstance gets a null value.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each entry pairs a property name with its declared CIM type and a value converted by a
        // helper below. A helper that can't convert logs the problem and returns null, so the
        // property is still written, just with a null value, and construction never fails on bad
        // data.
        CIMProperty<?> [] propList = {new CIMProperty<Boolean>(CPN_STARTED,CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
                                      new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                                      new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                                      new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                                      new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                                      new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                                      new CIMProperty<UnsignedInteger16 []> (CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                                      new CIMProperty<UnsignedInteger16> (CPN_HEALTHSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                                      new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
             };
        
        // This step swaps in the typed properties but still carries the received object path; the
        // path is replaced below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Key values are read from the received instance as strings. A key whose value isn't a
        // String, or is missing, ends up null in the new path rather than stopping construction.
        CIMProperty<?> keyProps [] = {new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                                      new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                                      new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                                      new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))};
        
        CIMObjectPath op = pInstance.getObjectPath();
        
        // Every part of the received path is copied except the keys, so scheme, host, port,
        // namespace, class name and XML schema name stay the same and only the key values take
        // their rebuilt form.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
                keyProps, op.getXmlSchemaName());
        
        // The second derivation attaches the rebuilt path to the typed instance; only this final
        // result is stored, so later getters and method calls see both changes.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
        
    }

    /**
     * An absent property gives null. A value that isn't a String makes the cast throw; the catch
     * prints the trace and null is returned instead.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName) {
        String propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                propertyValue = ((String)property.getValue());
            } catch (Throwable th) {
                th.printStackTrace();
            }
            
        }
        
        return propertyValue;
        
    }

    /**
     * A value already Boolean is returned unchanged; anything else is treated as a string and
     * parsed.
     */
    private Boolean getBooleanValue ( CIMInstance pInstance,  String pPropName) {
        
        Boolean propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property) {
            if ( property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            }else {
                //should be an instanceof String
                try {
                    // A value of another type, such as a number, fails this cast; the catch logs
                    // it and null is returned.
                    String strValue = (String)property.getValue();
                    // Parsing a string gives true only for "true" in any letter case. For example
                    // "TRUE" gives true, while "yes" or "1" give false, not null. A null value
                    // gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
    
    /**
     * An UnsignedInteger16 value passes through. A string is parsed: "5" gives 5, while "70000"
     * exceeds the 0 to 65535 range, and "abc" is not a number. In both failing cases the
     * constructor throws, the catch prints the trace, and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue= null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property) {
            if ( property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }else {
                //should be an instanceof String
                try {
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
     * A value already absolute is kept. A CIMDateTimeInterval is not an instance of
     * CIMDateTimeAbsolute, so it falls into the string branch, fails the String cast and ends as
     * null. A string that the CIMDateTimeAbsolute constructor can't parse also ends as null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue ( CIMInstance pInstance,  String pPropName) {
       
        CIMDateTimeAbsolute propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property) {
            if ( property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }else {
                //should be an instanceof String
                try {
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
     * Accepts three shapes. A typed array passes through; a String array is parsed element by
     * element, for example ["2","10"] giving [2, 10]; a single String becomes a one-element array,
     * so "3" gives [3].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                // should be an instanceof String
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // The result has the same length as the input, so an empty String
                            // array yields an empty UnsignedInteger16 array, not null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // iterate over the array of String's, and create array 
                            // of UnsignedInteger16
                            for (int ndx = 0; ndx < propertyValue.length; ++ndx)
                                propertyValue[ndx] = new UnsignedInteger16(
                                        strValueArr[ndx]);
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Resetting here discards a partly filled array: for ["2","x"] the first
                    // element was already set when "x" threw, and without this line [2, null]
                    // would be returned.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }


    
    
        
    /**
    * invoke StartSISTransaction Method 
    *
    */
        
    public UnsignedInteger32 startSISTransaction(final UnsignedInteger8 pTransactionType, final CIMObjectPath pActivityRef, final CIMObjectPath pTransactionRef)
    throws WBEMException {
        
        // Any Throwable in the body, whether from building the arguments, the remote call or the
        // result cast, is replaced by a WBEMException carrying only CIM_ERR_FAILED; the original
        // cause is not attached.
        try {

            // TransactionRef is an output parameter of StartSISTransaction, so only the input parameters are sent.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger8>("TransactionType", CIMDataType.UINT8_T, pTransactionType),
                new CIMArgument<CIMObjectPath>("ActivityRef", new CIMDataType(pActivityRef.getObjectName()), pActivityRef)
            };
            // No output array is handed to the client, so only the method's return value reaches
            // the caller.
            CIMArgument<?>[] outParams = null;
            

            final Object obj;
            // The call targets the held instance's object path; for WS-Man clients that is the
            // path rebuilt in typeConversion with string keys.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartSISTransaction", inParams, outParams);
            
            
            // The return value is cast to UnsignedInteger32; a result of another type throws
            // ClassCastException, which the catch turns into CIM_ERR_FAILED.
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
        
    /**
    * invoke EndSISTransaction Method 
    *
    */
        
    public UnsignedInteger32 endSISTransaction(final UnsignedInteger32 pStatus, final CIMObjectPath pTransactionRef)
    throws WBEMException {
        
        try {

            // Here TransactionRef is an input, typed from its own class name; a null
            // pTransactionRef fails with NullPointerException and is reported as CIM_ERR_FAILED.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger32>("Status", CIMDataType.UINT32_T, pStatus),
                new CIMArgument<CIMObjectPath>("TransactionRef", new CIMDataType(pTransactionRef.getObjectName()), pTransactionRef)
            };
            CIMArgument<?>[] outParams = null;
            

            final Object obj;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EndSISTransaction", inParams, outParams);
            
            
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
        
    /**
    * invoke SetSISCompletionStatus Method 
    *
    */
        
    public UnsignedInteger32 setSISCompletionStatus(final UnsignedInteger32 pCompletionStatus, final CIMObjectPath pTransactionRef)
    throws WBEMException {
        
        try {

            // Same argument shape as endSISTransaction: a UINT32 value plus the transaction
            // reference typed from its class name.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger32>("CompletionStatus", CIMDataType.UINT32_T, pCompletionStatus),
                new CIMArgument<CIMObjectPath>("TransactionRef", new CIMDataType(pTransactionRef.getObjectName()), pTransactionRef)
            };
            CIMArgument<?>[] outParams = null;
            

            final Object obj;
            // Uses the same target path, null output array and result cast as the other wrappers.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetSISCompletionStatus", inParams, outParams);
            
            
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
        
    /**
    * invoke StartService Method 
    *
    */
        
    public UnsignedInteger32 startService()
    throws WBEMException {
        
        try {

            // StartService and StopService take no input arguments, so null is passed for both
            // argument arrays.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            

            final Object obj;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            
            
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
        
    /**
    * invoke StopService Method 
    *
    */
        
    public UnsignedInteger32 stopService()
    throws WBEMException {
        
        try {

            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            

            final Object obj;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            
            
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
        
    /**
    * invoke RequestStateChange Method 
    *
    */
        
    public UnsignedInteger32 requestStateChange(final UnsignedInteger16 pRequestedState, final CIMObjectPath pJob, final CIMDateTime pTimeoutPeriod)
    throws WBEMException {
        
        try {

            // Only RequestedState and TimeoutPeriod are sent; pJob is not among the arguments, and
            // with no output array no job reference comes back.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            

            final Object obj;
            // A reply of any type other than UnsignedInteger32 fails the cast below and is
            // reported as CIM_ERR_FAILED, like any other failure in this method.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            
            
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
}
