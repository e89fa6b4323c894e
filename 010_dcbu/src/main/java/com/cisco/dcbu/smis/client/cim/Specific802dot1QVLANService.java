/*
 * Wraps a CIM service instance with one typed getter and setter per property, plus calls to its
 * StartService, StopService and RequestStateChange methods. The constructor picks one of two
 * paths. For a client whose text form names WSManClient, typeConversion turns text values into
 * Boolean, UnsignedInteger16, CIMDateTimeAbsolute and array types through the private get*Value
 * helpers. It then rebuilds the object path from the four string keys and installs the result. For
 * any other client the instance is kept as received. The getters cast values read from the
 * inherited mCimInstance, and the setters pass values to setPropertyValue with an explicit CIM
 * data type. The three method calls all target the object path of whichever instance was
 * installed.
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

public class Specific802dot1QVLANService extends CIMBase implements CIM_Specific802dot1QVLANService{

	private static final String mClassVersion = "2.8.0";
	/**
	 * Same names and order as the key bindings built in typeConversion; getKeyPropertyNames
	 * returns this one array on every call.
	 */
	private static final String mKeys[] = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

	public Specific802dot1QVLANService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client kind is decided only by text in its toString: a match gets its values
		// converted, and any other client has the instance installed unchanged.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
		    setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
	    return mKeys;
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
	    // As in every setter in this class, null is refused with IllegalArgumentException before
	    // anything changes, so no property can be cleared through these methods.
	    if(pSystemCreationClassName == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);

	}

	public String getSystemCreationClassName() {
	    // As in every getter in this class, the raw stored value is cast, so a value of another
	    // Java type raises ClassCastException, and a missing value comes back as null.
	    return((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));

	}

	public void setSystemName(String pSystemName)  throws IllegalArgumentException{
	    if(pSystemName == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);

	}

	public String getSystemName() {
	    return((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));

	}

	public void setCreationClassName(String pCreationClassName)  throws IllegalArgumentException{
	    if(pCreationClassName == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);

	}

	public String getCreationClassName() {
	    return((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));

	}

	public void setName(String pName)  throws IllegalArgumentException{
	    if(pName == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);

	}

	public String getName() {
	    return((String)mCimInstance.getPropertyValue(CPN_NAME));

	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName)  throws IllegalArgumentException{
	    if(pPrimaryOwnerName == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);

	}

	public String getPrimaryOwnerName() {
	    return((String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));

	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)  throws IllegalArgumentException{
	    if(pPrimaryOwnerContact == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);

	}

	public String getPrimaryOwnerContact() {
	    return((String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));

	}

	public void setStartMode(String pStartMode)  throws IllegalArgumentException{
	    if(pStartMode == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);

	}

	public String getStartMode() {
	    return((String)mCimInstance.getPropertyValue(CPN_STARTMODE));

	}

	public void setStarted(Boolean pStarted)  throws IllegalArgumentException{
		if(pStarted == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);

	}

	public Boolean getStarted() {
	    return((Boolean)mCimInstance.getPropertyValue(CPN_STARTED));

	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{
	    if(pEnabledState == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);

	}

	public UnsignedInteger16 getEnabledState() {
	    // Under WS-Man a text value outside 0 to 65535, or one that is not a whole number, was
	    // converted to null: "3" reads back as 3, but "70000" reads back as null.
	    return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));

	}

	public void setOtherEnabledState(String pOtherEnabledState)  throws IllegalArgumentException{
	    if(pOtherEnabledState == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);

	}

	public String getOtherEnabledState() {
	    return((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));

	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{
	    if(pRequestedState == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);

	}

	public UnsignedInteger16 getRequestedState() {
	    return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));

	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{
	    if(pEnabledDefault == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);

	}

	public UnsignedInteger16 getEnabledDefault() {
	    return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));

	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{
	    if(pTimeOfLastStateChange == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);

	}

	public CIMDateTime getTimeOfLastStateChange() {
	    // Under WS-Man this holds a CIMDateTimeAbsolute parsed from text, or null if that parse
	    // failed.
	    return((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));

	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
	    if(pInstallDate == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);

	}

	public CIMDateTime getInstallDate() {
	    return((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));

	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException{
	    if(pOperationalStatus == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);

	}

	public UnsignedInteger16[] getOperationalStatus() {
	    // Under WS-Man a single text value was wrapped as a one-element array, and an array with
	    // any element that failed to convert became null.
	    return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));

	}

	public void setStatusDescriptions(String[] pStatusDescriptions)  throws IllegalArgumentException{
	    if(pStatusDescriptions == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);

	}

	public String[] getStatusDescriptions() {
	    return((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));

	}

	public void setStatus(String pStatus)  throws IllegalArgumentException{
	    if(pStatus == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);

	}

	public String getStatus() {
	    return((String)mCimInstance.getPropertyValue(CPN_STATUS));

	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
	    if(pHealthState == null) throw(new IllegalArgumentException());
	    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);

	}

	public UnsignedInteger16 getHealthState() {
	    return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));

	}

	public void setInstanceID(String pInstanceID)  throws IllegalArgumentException{
	    if(pInstanceID == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

	}

	public String getInstanceID() {
	    return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));

	}

	public void setCaption(String pCaption)  throws IllegalArgumentException{
	    if(pCaption == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);

	}

	public String getCaption() {
	    return((String)mCimInstance.getPropertyValue(CPN_CAPTION));

	}

	public void setDescription(String pDescription)  throws IllegalArgumentException{
	    if(pDescription == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);

	}

	public String getDescription() {
	    return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));

	}

	public void setElementName(String pElementName)  throws IllegalArgumentException{
	    if(pElementName == null) throw(new IllegalArgumentException());
	     setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);

	}

	public String getElementName() {
	    return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));

	}

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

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


	// Rebuilds the instance with typed property values, since WS-Man may deliver them as strings.
	private void typeConversion(CIMInstance pInstance) {
        // Only non-string and string-array properties need converting. Scalar string properties
        // such as Caption or ElementName stay as received, because deriveInstance keeps
        // properties not listed here. A listed property missing from the received instance is
        // added with a null value.
        CIMProperty<?> propList[] = {

                         new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
                         new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                         new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                         new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                         new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                         new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                         new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                         new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                         new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
               };

		CIMInstance tempInst =
                pInstance.deriveInstance(propList);
       // The four keys are read as plain strings; a key whose value is not a String fails the cast
       // inside getStringValue and is bound as null.
       CIMProperty<?> keyProps[] = {

                         new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                         new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                         new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                         new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
                };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key bindings change; scheme, host, port, namespace, class name and schema come
        // from the received path, so later method calls target the same object.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    keyProps,
                                                    op.getXmlSchemaName()
                                                    );
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

	/**
	 * Casts the raw value to String; a missing property gives null, and a value of another type is
	 * printed to standard error and also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null!=property) {
		    try {
		    	propertyValue = (String)property.getValue();
			} catch (Throwable th) {
                th.printStackTrace();
            }
	    }
		return propertyValue;
	}

	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null!=property) {
	        if (property.getValue() instanceof Boolean) {
                 propertyValue = (Boolean)property.getValue();
	        } else {

                try {
                    String strValue = (String)property.getValue();
		            // new Boolean(String) gives true only for "true" in any letter case; "yes" and
		            // "1" give false. A null value, or a value of another type, which fails the
		            // cast, gives null.
		            propertyValue = (null == strValue) ? null : new Boolean (strValue);
				} catch (Throwable th) {
                    th.printStackTrace();
                }
	        }
	    }
		return propertyValue;
	}

	/**
	 * An existing UnsignedInteger16 passes through unchanged; otherwise the value is cast to
	 * String and parsed. For example, "5" becomes 5, while "-1" or "abc" throws, is printed, and
	 * gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null!=property) {
	        if (property.getValue() instanceof UnsignedInteger16) {
                 propertyValue = (UnsignedInteger16)property.getValue();
	        } else {

                try {
                    String strValue = (String)property.getValue();
		            propertyValue = new UnsignedInteger16 (strValue);
				} catch (Throwable th) {
                    th.printStackTrace();
                }
	        }
	    }
		return propertyValue;
	}

	/**
	 * An existing CIMDateTimeAbsolute passes through; otherwise the text is parsed as an absolute
	 * DMTF datetime string. Any text that does not parse in that form is printed and gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null!=property) {
	        if (property.getValue() instanceof CIMDateTimeAbsolute) {
                 propertyValue = (CIMDateTimeAbsolute)property.getValue();
	        } else {

                try {
                    String strValue = (String)property.getValue();
		            propertyValue = new CIMDateTimeAbsolute (strValue);
				} catch (Throwable th) {
                    th.printStackTrace();
                }
	        }
	    }
		return propertyValue;
	}

	/**
	 * Handles three shapes: an UnsignedInteger16 array passes through, a String array is converted
	 * element by element, and any other value is cast to String and wrapped as a one-element
	 * array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 [] propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if (null!=property) {
	        if (property.getValue() instanceof UnsignedInteger16[]) {
                 propertyValue = (UnsignedInteger16 [])property.getValue();
	        } else {

                try {
					if (property.getValue() instanceof String[]) {

						String strValueArr[] = (String [])property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// Converts in index order, so the first bad element stops the loop
							// partway through.
							for (int ndx=0; ndx < propertyValue.length; ndx++) {
		            			propertyValue[ndx] = new UnsignedInteger16 (strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String)property.getValue();
		            	// A scalar text value such as "2" becomes the array [2], so callers always
		            	// get an array type.
		            	propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16 (strValue);
					}
				} catch (Throwable th) {
                    th.printStackTrace();
                    // Clears any partly filled array: for {"2","x"}, index 0 is already set when
                    // index 1 throws, and the reset makes the whole result null.
                    propertyValue = null;
                }
	        }
	    }
		return propertyValue;
	}
   /**
    * Calls StartService with no input arguments on the current instance's path and casts the
    * returned object to UnsignedInteger32.
    */
   public UnsignedInteger32  startService() throws WBEMException{

		try {
           CIMArgument<?> inParams[] = null;
           CIMArgument<?> outParams[] = null;
           Object obj = null;
		   obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "StartService", inParams, outParams);
           return( (UnsignedInteger32)obj);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
   }
   /**
    * Same call pattern as startService, applied to StopService, with the same error wrapping.
    */
   public UnsignedInteger32  stopService() throws WBEMException{

		try {
           CIMArgument<?> inParams[] = null;
           CIMArgument<?> outParams[] = null;
           Object obj = null;
		   obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "StopService", inParams, outParams);
           return( (UnsignedInteger32)obj);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
   }
   /**
    * Sends RequestedState and TimeoutPeriod as typed arguments exactly as given, nulls included,
    * and returns the method's UnsignedInteger32 result; any failure becomes CIM_ERR_FAILED as in
    * startService.
    */
   public UnsignedInteger32  requestStateChange(UnsignedInteger16  pRequestedState, CIMObjectPath  pJob, CIMDateTime  pTimeoutPeriod) throws WBEMException{

		try {
           CIMArgument<?> inParams[] = {
                   new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                   new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
           CIMArgument<?> outParams[] = null;
           Object obj = null;
		   obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
           return( (UnsignedInteger32)obj);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
   }
}
