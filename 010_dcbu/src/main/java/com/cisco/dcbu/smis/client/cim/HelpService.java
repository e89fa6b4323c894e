/*
 * Wraps one CIM_HelpService instance obtained through a WBEM client, giving typed access to its
 * properties and running its server-side methods. The constructor hands the instance to
 * setCIMInstance directly. When the client's toString names a WS-Man client, typeConversion runs
 * first: it parses string-delivered values into CIM types with the private get...Value helpers and
 * rebuilds the object path from the four key properties. Each setter rejects null and then writes
 * through the inherited setPropertyValue, and each getter casts the value held in the inherited
 * mCimInstance. The method wrappers pass named arguments to mWBEMClient.invokeMethod against the
 * held instance's object path and turn any failure into one generic WBEMException.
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
 * Property state lives in the inherited mCimInstance; this class adds no instance fields of its
 * own, only static tables of class version, key names and property names.
 */
public class HelpService extends CIMBase implements CIM_HelpService {

    // cim class version
    private final static String mClassVersion = "2.9.0";

    // key properties in this class
    private final static String[] mKeys = { 
        "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

    // class properties names
    private static final String CPN_DELIVERYOPTIONS = "DeliveryOptions";
    private static final String CPN_OTHERDELIVERYOPTIONDESCRIPTION = "OtherDeliveryOptionDescription";
    private static final String CPN_DOCUMENTSAVAILABLE = "DocumentsAvailable";
    private static final String CPN_DOCUMENTDESCRIPTIONS = "DocumentDescriptions";
    private static final String CPN_DOCUMENTFORMAT = "DocumentFormat";
    private static final String CPN_OTHERDOCUMENTFORMATDESCRIPTION = "OtherDocumentFormatDescription";
    /**
     * The four names from here through CPN_NAME are the key properties listed in mKeys, and
     * typeConversion copies them into the rebuilt object path.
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
    /**
     * TimeOfLastStateChange and InstallDate are the two datetime properties; for WS-Man instances
     * both are parsed with CIMDateTimeAbsolute.
     */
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
     * Constructor
     * @param pWBEMClient
     * @param pCIMInstance
     */
    public HelpService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The transport is recognised only by the client's toString text. WS-Man instances carry
        // their values as strings that typeConversion parses into CIM types; instances from any
        // other client are stored without conversion.
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames() {
        // The order here matches the order of the key properties typeConversion puts into the
        // rebuilt object path.
        return mKeys;
    }

    @Override
    public void setDeliveryOptions(UnsignedInteger16[] pDeliveryOptions) throws IllegalArgumentException {
        // Every setter in this class refuses null, so no property can be set to null through them;
        // the CIMDataType passed alongside the value, here UINT16_ARRAY_T, fixes the CIM type that
        // is written.
        if(null == pDeliveryOptions) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DELIVERYOPTIONS, CIMDataType.UINT16_ARRAY_T, pDeliveryOptions);
    }

    @Override
    public UnsignedInteger16[] getDeliveryOptions() {
        // The cast assumes the stored value already has this Java type; for WS-Man instances
        // typeConversion establishes that for DeliveryOptions and the other non-string properties
        // it lists.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_DELIVERYOPTIONS);
    }

    @Override
    public void setOtherDeliveryOptionDescription(String pOtherDeliveryOptionDescription) throws IllegalArgumentException {
        if(null == pOtherDeliveryOptionDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERDELIVERYOPTIONDESCRIPTION, CIMDataType.STRING_T, pOtherDeliveryOptionDescription);
    }

    @Override
    public String getOtherDeliveryOptionDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERDELIVERYOPTIONDESCRIPTION);
    }

    @Override
    public void setDocumentsAvailable(String[] pDocumentsAvailable) throws IllegalArgumentException {
        if(null == pDocumentsAvailable) {
            throw new IllegalArgumentException();
        }
        // An empty array passes the null check and is handed to setPropertyValue unchanged; only a
        // null array is refused.
        setPropertyValue(CPN_DOCUMENTSAVAILABLE, CIMDataType.STRING_ARRAY_T, pDocumentsAvailable);
    }

    @Override
    public String[] getDocumentsAvailable() {
        return (String[])mCimInstance.getPropertyValue(CPN_DOCUMENTSAVAILABLE);
    }

    @Override
    public void setDocumentDescriptions(String[] pDocumentDescriptions) throws IllegalArgumentException {
        if(null == pDocumentDescriptions) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DOCUMENTDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pDocumentDescriptions);
    }

    @Override
    public String[] getDocumentDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_DOCUMENTDESCRIPTIONS);
    }

    @Override
    public void setDocumentFormat(UnsignedInteger16[] pDocumentFormat) throws IllegalArgumentException {
        if(null == pDocumentFormat) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DOCUMENTFORMAT, CIMDataType.UINT16_ARRAY_T, pDocumentFormat);
    }

    @Override
    public UnsignedInteger16[] getDocumentFormat() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_DOCUMENTFORMAT);
    }

    @Override
    public void setOtherDocumentFormatDescription(String pOtherDocumentFormatDescription) throws IllegalArgumentException {
        if(null == pOtherDocumentFormatDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERDOCUMENTFORMATDESCRIPTION, CIMDataType.STRING_T, pOtherDocumentFormatDescription);
    }

    @Override
    public String getOtherDocumentFormatDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERDOCUMENTFORMATDESCRIPTION);
    }

    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if(null == pSystemCreationClassName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if(null == pSystemName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if(null == pCreationClassName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if(null == pName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if(null == pPrimaryOwnerName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    @Override
    public String getPrimaryOwnerName() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    @Override
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if(null == pPrimaryOwnerContact) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    @Override
    public String getPrimaryOwnerContact() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    @Override
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if(null == pStartMode) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    @Override
    public String getStartMode() {
        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    @Override
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if(null == pStarted) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    @Override
    public Boolean getStarted() {
        // For a WS-Man instance this value came from getBooleanValue, so any delivered text other
        // than "true" in any case arrives here as false, not null.
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if(null == pEnabledState) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState() {
        // For a WS-Man instance, text such as "2" was parsed to UnsignedInteger16 2 by
        // getUnsignedInteger16Value; text that failed to parse leaves the property present with a
        // null value.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if(null == pOtherEnabledState) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if(null == pRequestedState) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if(null == pEnabledDefault) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if(null == pTimeOfLastStateChange) {
            throw new IllegalArgumentException();
        }
        // Both CIMDateTimeAbsolute and CIMDateTimeInterval are accepted, since each is a
        // CIMDateTime.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        // The WS-Man conversion stores a CIMDateTimeAbsolute, which this cast to its CIMDateTime
        // supertype accepts.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if(null == pInstallDate) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if(null == pOperationalStatus) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // For a WS-Man instance a single delivered string such as "2" was widened to the
        // one-element array {2} by getUnsignedInteger16ArrValue.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if(null == pStatusDescriptions) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if(null == pStatus) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if(null == pHealthState) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if(null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        // InstanceID is not in typeConversion's list, so a WS-Man instance returns it exactly as
        // delivered.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if(null == pCaption) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if(null == pDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if(null == pElementName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

	/**
	 * Empty body: constructing and using this wrapper needs no call to it.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {}

	
    /**
     * Converts the string-typed property values of a WS-Man instance to their
     * CIM types and rebuilds the object path from the key properties.
     *
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance) {

        // Only the non-string and string-array properties need conversion; scalar string
        // properties keep their delivered values. deriveInstance returns a new instance with these
        // properties replaced or added. A property that is absent or fails to parse still appears
        // here, with a null value.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
        		new CIMProperty<UnsignedInteger16[]>(CPN_DELIVERYOPTIONS, CIMDataType.UINT16_ARRAY_T,
					getUnsignedInteger16ArrValue(pInstance, CPN_DELIVERYOPTIONS)),
        		new CIMProperty<UnsignedInteger16[]>(CPN_DOCUMENTFORMAT, CIMDataType.UINT16_ARRAY_T,
					getUnsignedInteger16ArrValue(pInstance, CPN_DOCUMENTFORMAT)),
        		new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T,
					getBooleanValue(pInstance, CPN_STARTED)),
        		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
        		new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
        		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
        		new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
					getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
        		new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
					getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
        		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
					getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
        		new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
        		new CIMProperty<String[]>(CPN_DOCUMENTSAVAILABLE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DOCUMENTSAVAILABLE)),
        		new CIMProperty<String[]>(CPN_DOCUMENTDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DOCUMENTDESCRIPTIONS)),
        		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // CIMInstance is immutable in this API, so conversion leaves pInstance itself unchanged
        // and only the derived copy carries the typed values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are read as plain strings; a key missing from the instance becomes a key
        // property with a null value in the path.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
    		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
    		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
    		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
    		new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // delivered path; only the keys are replaced, taken from the instance's own properties.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
        		op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The new path is applied to tempInst rather than pInstance, so the stored instance holds
        // both the converted properties and the rebuilt keys; deriving either step from pInstance
        // would drop the other's result.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns a UINT16 array from a property that holds a typed array, a string array or a single
     * string; a missing property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
        	if(property.getValue() instanceof UnsignedInteger16[]) {
        		propertyValue = (UnsignedInteger16[])property.getValue();
        	} else {
            	try {
            		// A string array is parsed element by element into an array of the same
            		// length, so {"1","2"} gives {1,2}.
            		if(property.getValue() instanceof String[]) {
            			String[] strValueArr = (String[])property.getValue();
            	        if(strValueArr != null) {
            	        	propertyValue = new UnsignedInteger16[strValueArr.length];
            	            for(int ndx = 0; ndx < propertyValue.length; ndx ++) {
            	            	// Each element must parse into 0..65535. If one element fails, the
            	            	// result is null. Example: {"1","x","4"} gives null.
            	            	propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
            	            }
            	        }
            		} else {
	            		// Any other value is treated as one string and wrapped in a one-element
	            		// array, so "7" gives {7}; a value of some other type fails this cast and
	            		// ends as null.
	            		String strValue = (String)property.getValue();
	            		propertyValue = new UnsignedInteger16[1];
	            		propertyValue[0] = new UnsignedInteger16(strValue);
            		}
            	} catch(Throwable th) {
            		// Failures are printed and swallowed, so callers see only null and cannot tell
            		// a bad value from a missing property.
            		th.printStackTrace();
            		propertyValue = null;
            	}
        	}
        }
        return propertyValue;
    }

    /**
     * No parsing: a String value is returned as is, while a value of any other type fails the
     * cast, is printed and gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
        	try {
        		propertyValue = (String)property.getValue();
        	} catch(Throwable th) {
        		th.printStackTrace();
        	}
        }
        return propertyValue;
    }

    /**
     * A Boolean value is passed through and text is parsed; a missing property gives null, and a
     * value of any other type fails the String cast, is printed and gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
        	if(property.getValue() instanceof Boolean) {
        		propertyValue = (Boolean)property.getValue();
        	} else {
            	try {
            		String strValue = (String)property.getValue();
            		// new Boolean(String) is true only for "true", ignoring case. Any other text
            		// gives false, while a null value, which falls through to this branch, gives
            		// null. Example: "yes" gives false, not null.
            		propertyValue = (null == strValue) ? null : new Boolean(strValue);
            	} catch(Throwable th) {
            		th.printStackTrace();
            	}
        	}
        }
        return propertyValue;
    }

    /**
     * A typed value is passed through and text such as "3" becomes 3; text that is not a number or
     * lies outside 0..65535 is printed and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
        	if(property.getValue() instanceof UnsignedInteger16) {
        		propertyValue = (UnsignedInteger16)property.getValue();
        	} else {
            	try {
            		String strValue = (String)property.getValue();
            		propertyValue = new UnsignedInteger16(strValue);
            	} catch(Throwable th) {
            		th.printStackTrace();
            	}
        	}
        }
        return propertyValue;
    }

    /**
     * Text in the CIM datetime form is parsed with CIMDateTimeAbsolute and a value already of that
     * type is reused. A CIMDateTimeInterval or other non-string value fails the cast and gives
     * null, as does text that does not parse.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
        	if(property.getValue() instanceof CIMDateTimeAbsolute) {
        		propertyValue = (CIMDateTimeAbsolute)property.getValue();
        	} else {
            	try {
            		String strValue = (String)property.getValue();
            		propertyValue = new CIMDateTimeAbsolute(strValue);
            	} catch(Throwable th) {
            		th.printStackTrace();
            	}
        	}
        }
        return propertyValue;
    }



	/**
	 * Sends RequestedDocument, Format and RequestedDelivery by name to GetHelp on the server and
	 * returns its status code; no output array is supplied, so only the return value reaches the
	 * caller.
	 */
	@Override
	public UnsignedInteger32 getHelp(String pRequestedDocument,
			UnsignedInteger16 pFormat, UnsignedInteger16 pRequestedDelivery,
			String pDocumentInfo) throws WBEMException {
		try {
            // Declare the input & output parameters
            CIMArgument<?>[] inParams;
            CIMArgument<?>[] outParams;

            // Set the parameters and execute the method
            inParams = new CIMArgument<?>[] {
                new CIMArgument<String>("RequestedDocument", CIMDataType.STRING_T, pRequestedDocument),
                new CIMArgument<UnsignedInteger16>("Format", CIMDataType.UINT16_T, pFormat),
                new CIMArgument<UnsignedInteger16>("RequestedDelivery", CIMDataType.UINT16_T, pRequestedDelivery)
            };
            outParams = null;

            // the return value
            Object obj = null;
            // The call targets the held instance's object path, which for a WS-Man instance is the
            // path rebuilt by typeConversion.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetHelp", inParams, outParams);
            // A return value of another type fails this cast inside the try, so it too ends as the
            // generic WBEMException below.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
        	// Every failure, including a WBEMException raised by the server, is replaced by
        	// CIM_ERR_FAILED with no cause attached, so the original error code and message do not
        	// reach the caller.
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Invokes StartService with no input arguments and returns the server's uint32 result as is.
	 */
	@Override
	public UnsignedInteger32 startService() throws WBEMException {
		try {
            // Declare the input & output parameters
            CIMArgument<?>[] inParams;
            CIMArgument<?>[] outParams;

            // Set the parameters and execute the method
            inParams = null;
            outParams = null;

            // the return value
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Invokes StopService with no input arguments and the same failure handling as startService.
	 */
	@Override
	public UnsignedInteger32 stopService() throws WBEMException {
		try {
            // Declare the input & output parameters
            CIMArgument<?>[] inParams;
            CIMArgument<?>[] outParams;

            // Set the parameters and execute the method
            inParams = null;
            outParams = null;

            // the return value
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Sends RequestedState and TimeoutPeriod by name to RequestStateChange; a null pTimeoutPeriod
	 * is still sent as a named argument with a null value.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException {
		try {
            // Declare the input & output parameters
            CIMArgument<?>[] inParams;
            CIMArgument<?>[] outParams;

            // Set the parameters and execute the method
            inParams = new CIMArgument<?>[] {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            outParams = null;

            // the return value
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
        	// As in the other wrappers, any error from the call or the cast surfaces only as
        	// CIM_ERR_FAILED.
        	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}
}
