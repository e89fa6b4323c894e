/*
 * Wraps one CIM instance and exposes its properties, such as AuthType, RetransmitInterval and
 * HealthState, through typed getters and setters. The constructor picks how the instance is
 * stored: for a client whose toString text mentions WSManClient, typeConversion rebuilds it with
 * typed values and a fresh set of keys; otherwise the instance is stored as given. Each getter
 * reads the stored instance and casts the value. Each setter rejects null and then hands the
 * property name, CIM type and value to the inherited setPropertyValue. requestStateChange calls
 * the server method RequestStateChange through the wrapped client, addressed by the stored
 * instance's object path.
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

public class OSPFVirtualInterface extends CIMBase implements CIM_OSPFVirtualInterface {

	private static final String mClassVersion = "2.7.0";
	/**
	 * Key property names, the same four that typeConversion puts into the rebuilt object path.
	 * getKeyPropertyNames hands out this very static array, so a caller that writes into it
	 * changes it for every instance of the class.
	 */
	private static final String mKeys[] = { "Name", "SystemCreationClassName",
	    "SystemName", "CreationClassName" };
	/**
	 * Property names shared by the getters and setters. Each must match the CIM property name
	 * exactly, because the instance looks properties up by this string and a misspelt name would
	 * not match.
	 */
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_TRANSITDELAY = "TransitDelay";
	private static final String CPN_RETRANSMITINTERVAL = "RetransmitInterval";
	private static final String CPN_AUTHTYPE = "AuthType";
	private static final String CPN_OTHERAUTHTYPE = "OtherAuthType";
	private static final String CPN_AUTHKEY = "AuthKey";
	private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_NAME = "Name";
	private static final String CPN_NAMEFORMAT = "NameFormat";
	private static final String CPN_PROTOCOLTYPE = "ProtocolType";
	private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * The client's kind is detected from its toString text, so pWBEMClient must not be null. super
	 * receives both arguments before the choice between the two storage paths is made.
	 */
	public OSPFVirtualInterface(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only this branch converts values. A client whose toString lacks the exact text
		// WSManClient keeps every property value in whatever Java type the instance already holds,
		// and the getters cast those values directly.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// The instance is stored untouched, so values keep the types the client delivered and
			// the key set of the object path they came with.
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * Every setter follows this pattern: a null argument throws IllegalArgumentException before
	 * anything is written, so no property can be cleared through these methods.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
	
	    if (pEnabledState == null) {
	      throw new IllegalArgumentException();
	    }
	
	    // The CIM type constant passed here must agree with the getter's cast: UINT16_T pairs with
	    // UnsignedInteger16, STRING_T with String, and DATETIME_T with CIMDateTime.
	    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	
    }
	
	public UnsignedInteger16 getEnabledState() {
        
        // Every getter casts the stored value to the expected Java type. If the instance holds
        // this property as another type, for example a String, the cast throws ClassCastException.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
        
    }
	
	public void setTransitDelay(UnsignedInteger16 pTransitDelay) throws IllegalArgumentException {
	
	    if (pTransitDelay == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_TRANSITDELAY, CIMDataType.UINT16_T, pTransitDelay);
	
    }
	
	public UnsignedInteger16 getTransitDelay() {
        
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITDELAY);
        
    }
	
	public void setRetransmitInterval(UnsignedInteger16 pRetransmitInterval) throws IllegalArgumentException {
	
	    if (pRetransmitInterval == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_RETRANSMITINTERVAL, CIMDataType.UINT16_T, pRetransmitInterval);
	
    }
	
	public UnsignedInteger16 getRetransmitInterval() {
        
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RETRANSMITINTERVAL);
        
    }
	
	public void setAuthType(UnsignedInteger16 pAuthType) throws IllegalArgumentException {
	
	    if (pAuthType == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_AUTHTYPE, CIMDataType.UINT16_T, pAuthType);
	
    }
	
	public UnsignedInteger16 getAuthType() {
        
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AUTHTYPE);
        
    }
	
	public void setOtherAuthType(String pOtherAuthType) throws IllegalArgumentException {
	
	    if (pOtherAuthType == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_OTHERAUTHTYPE, CIMDataType.STRING_T, pOtherAuthType);
	
    }
	
	public String getOtherAuthType() {
        
        return (String) mCimInstance.getPropertyValue(CPN_OTHERAUTHTYPE);
        
    }
	
	public void setAuthKey(String pAuthKey) throws IllegalArgumentException {
	
	    if (pAuthKey == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_AUTHKEY, CIMDataType.STRING_T, pAuthKey);
	
    }
	
	public String getAuthKey() {
        
        return (String) mCimInstance.getPropertyValue(CPN_AUTHKEY);
        
    }
	
	public void setProtocolIFType(UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException {
	
	    if (pProtocolIFType == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
	
    }
	
	public UnsignedInteger16 getProtocolIFType() {
        
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
        
    }
	
	public void setDescription(String pDescription) throws IllegalArgumentException {
	
	    if (pDescription == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	
    }
	
	public String getDescription() {
        
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
        
    }
	
	/**
	 * OperationalStatus is written as a whole array under UINT16_ARRAY_T. An empty array is
	 * accepted, since only null is rejected.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
	
	    if (pOperationalStatus == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	
    }
	
	/**
	 * On the WS-Man path, a single string value was wrapped into a one-element array by
	 * getUnsignedInteger16ArrValue. So "2" reads back as an array holding 2, not as a scalar.
	 */
	public UnsignedInteger16[] getOperationalStatus() {
        
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
        
    }
	
	/**
	 * Any CIMDateTime is accepted here, while typeConversion only produces CIMDateTimeAbsolute
	 * values for this property. After a set, the getter may therefore return an interval rather
	 * than an absolute time.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
	
	    if (pTimeOfLastStateChange == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	
    }
	
	/**
	 * After WS-Man conversion this holds a CIMDateTimeAbsolute or null. The declared return type
	 * is the wider CIMDateTime.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
        
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
        
    }
	
	public void setName(String pName) throws IllegalArgumentException {
	
	    if (pName == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	
    }
	
	public String getName() {
        
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
        
    }
	
	public void setNameFormat(String pNameFormat) throws IllegalArgumentException {
	
	    if (pNameFormat == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
	
    }
	
	public String getNameFormat() {
        
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
        
    }
	
	public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException {
	
	    if (pProtocolType == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
	
    }
	
	public UnsignedInteger16 getProtocolType() {
        
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
        
    }
	
	public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException {
	
	    if (pOtherTypeDescription == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
	
    }
	
	public String getOtherTypeDescription() {
        
        return (String) mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
        
    }
	
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
	
	    if (pSystemCreationClassName == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	
    }
	
	public String getSystemCreationClassName() {
        
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
        
    }
	
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
	
	    if (pSystemName == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	
    }
	
	public String getSystemName() {
        
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
        
    }
	
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
	
	    if (pCreationClassName == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	
    }
	
	public String getCreationClassName() {
        
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
        
    }
	
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
	
	    if (pOtherEnabledState == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	
    }
	
	public String getOtherEnabledState() {
        
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
        
    }
	
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
	
	    if (pRequestedState == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	
    }
	
	public UnsignedInteger16 getRequestedState() {
        
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
        
    }
	
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
	
	    if (pEnabledDefault == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	
    }
	
	public UnsignedInteger16 getEnabledDefault() {
        
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
        
    }
	
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
	
	    if (pInstallDate == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	
    }
	
	public CIMDateTime getInstallDate() {
        
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
        
    }
	
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
	
	    if (pStatusDescriptions == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	
    }
	
	public String[] getStatusDescriptions() {
        
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
        
    }
	
	public void setStatus(String pStatus) throws IllegalArgumentException {
	
	    if (pStatus == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	
    }
	
	public String getStatus() {
        
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
        
    }
	
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
	
	    if (pHealthState == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	
    }
	
	public UnsignedInteger16 getHealthState() {
        
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
        
    }
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	
	    if (pInstanceID == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	
    }
	
	public String getInstanceID() {
        
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
        
    }
	
	public void setCaption(String pCaption) throws IllegalArgumentException {
	
	    if (pCaption == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	
    }
	
	public String getCaption() {
        
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
        
    }
	
	public void setElementName(String pElementName) throws IllegalArgumentException {
	
	    if (pElementName == null) {
	      throw new IllegalArgumentException();
	    }
	
	    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	
    }
	
	public String getElementName() {
        
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
        
    }
	
	// Methods
	
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	// WS-Man clients deliver values as strings; rebuild the instance with typed values and key properties
	private void typeConversion(CIMInstance pInstance) {

        // Only the non-string properties and StatusDescriptions are listed. String properties keep
        // whatever the WS-Man instance already holds. A helper that cannot convert returns null, so
        // that property is stored as null rather than aborting construction.
        CIMProperty [] propList = new CIMProperty[] {

            new CIMProperty ("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledState")),
            new CIMProperty ("TransitDelay", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "TransitDelay")),
            new CIMProperty ("RetransmitInterval", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RetransmitInterval")),
            new CIMProperty ("AuthType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "AuthType")),
            new CIMProperty ("ProtocolIFType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ProtocolIFType")),
            new CIMProperty ("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
            new CIMProperty ("TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
            new CIMProperty ("ProtocolType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ProtocolType")),
            new CIMProperty ("RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RequestedState")),
            new CIMProperty ("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledDefault")),
            new CIMProperty ("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
            new CIMProperty ("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HealthState")),
            new CIMProperty ("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions")),
        };

        // deriveInstance returns a new instance and leaves pInstance as it was. pInstance is still
        // read below for the key values and the object path, so both steps see the values exactly
        // as the client delivered them.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key values are read from pInstance as plain strings. A key that is missing or not a
        // String becomes null in the new object path rather than stopping construction.
        CIMProperty [] keyProps = new CIMProperty[] {

            new CIMProperty ("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name")),
            new CIMProperty ("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")),
            new CIMProperty ("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
            new CIMProperty ("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
         };

        // Every part of the original path except its keys is copied over. The rebuilt path
        // therefore names the same scheme, host, port, namespace and class, but carries exactly
        // the four keys in mKeys order.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath (op.getScheme(),
                                                     op.getHost (),
                                                     op.getPort (),
                                                     op.getNamespace (),
                                                     op.getObjectName (),
                                                     keyProps,
                                                     op.getXmlSchemaName());

        // The path is attached last, to the instance that already holds the converted values.
        // setCIMInstance thus receives one instance carrying both the typed property values and
        // the rebuilt keys.
        setCIMInstance(tempInst.deriveInstance (derivedOP));
    }

    /**
     * Converts one property to UnsignedInteger16. An absent property gives null, a value that is
     * already UnsignedInteger16 is returned as is, and anything else is cast to String and parsed,
     * so "42" becomes 42.
     */
    private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance pInstance, String pPropName) {

        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty (pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                // A value that is not a String, or that does not parse as a 16-bit unsigned
                // number, throws inside the try; examples are "abc", or "70000", which is above
                // 65535. The trace is printed and null is returned, so typeConversion stores that
                // property as null.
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
     * Accepts three stored shapes. An UnsignedInteger16 array is returned as is, a String array is
     * parsed element by element, and any other value is treated as a single String and wrapped, so
     * "2" becomes the one-element array [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue (CIMInstance pInstance, String pPropName) {

        UnsignedInteger16 [] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty (pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    // The String array case is tested before the single-String fallback, because
                    // casting a String array to String would throw and lose every value.
                    if (property.getValue() instanceof String[] ) {

                        String [] strValueArr = (String[])property.getValue();

                        if (strValueArr != null) {

                            // If an element fails to parse, the caught exception makes the result
                            // null: ["2","x","3"] returns null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];

                            for (int ndx=0; ndx<propertyValue.length; ndx++) {

                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {

                        // A non-array value that is not a String fails this cast, and the catch
                        // below turns that into a null result.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // The reset to null matters because the array may already be allocated and
                    // partly filled when an element fails. Without it, a half-parsed array with
                    // null slots would be returned.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same pattern for date-time values. An absent property gives null, a CIMDateTimeAbsolute is
     * kept, and any other value is cast to String and parsed as a CIM date-time string.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance pInstance, String pPropName) {

        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty (pPropName);

        if (null != property) {
            // Only the absolute subclass is kept. A CIMDateTimeInterval value is not a String
            // either, so the cast below fails and the property becomes null.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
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
     * Used for the key properties; the cast is the only conversion. An absent property yields
     * null, and so does a non-String value, after the caught ClassCastException prints its trace.
     */
    private String getStringValue (CIMInstance pInstance, String pPropName) {

        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty (pPropName);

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
	 * Invokes the server-side method RequestStateChange on the object named by the stored
	 * instance's object path. RequestedState and TimeoutPeriod go as the input arguments, in that
	 * order.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
    
	    try {
	      CIMArgument<?> inParams[] = {
	          new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	          new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	      };
	      // A null output array is passed, so no output arguments are collected here; only the
	      // method's return value is used.
	      CIMArgument<?> outParams[] = null;
	      Object obj = null;

	      obj = this.mWBEMClient.invokeMethod (this.mCimInstance.getObjectPath(),
                                               "RequestStateChange",
                                               inParams,
                                               outParams);

	      // The invocation's return value is cast to UnsignedInteger32, this wrapper's declared
	      // result type. A different type throws ClassCastException inside the try.
	      return (UnsignedInteger32) obj;
		} catch (Throwable t) {
	      // Every Throwable is replaced by a new WBEMException with code CIM_ERR_FAILED, including
	      // a WBEMException from invokeMethod or a ClassCastException from the cast above. Callers
	      // therefore see a single error code whatever the cause.
	      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
    }
}
