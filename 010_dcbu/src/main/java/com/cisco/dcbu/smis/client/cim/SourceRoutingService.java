/*
 * Wraps one CIM instance of a source routing service so callers can read and write its properties
 * through typed getters and setters, and can invoke its StartService, StopService and
 * RequestStateChange methods over a WBEM client. The constructor decides the instance's shape. For
 * a client whose toString contains WSManClient, typeConversion rebuilds the properties into their
 * CIM types through the get...Value helpers and rebuilds the object path from the four key
 * properties. For any other client the instance is stored as given. Getters then read mCimInstance
 * directly, setters go through the inherited setPropertyValue, and the three method calls target
 * the stored instance's object path.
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
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class represents the interface for Service Source Routing.
 */
public class SourceRoutingService extends CIMBase implements CIM_SourceRoutingService {
    /**
     * Returned by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.7.0";
    /**
     * Key property names in path order, returned by getKeyPropertyNames. typeConversion builds the
     * object path's keys from the same four names in the same order, so a change here must be
     * matched there.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};

    /**
     * CIM property names used by the getters, setters and typeConversion. The trailing note on
     * each gives the CIM type, which matches the CIMDataType its setter passes and, for non-string
     * properties, the type typeConversion converts to.
     */
    private static final String CPN_BRIDGELFMODE = "BridgeLfMode"; // uint16
    private static final String CPN_PROTOCOLTYPE = "ProtocolType"; // uint16
    private static final String CPN_OTHERPROTOCOLTYPE = "OtherProtocolType"; // string
    private static final String CPN_KEYWORDS = "Keywords"; // string[]
    private static final String CPN_SERVICEURL = "ServiceURL"; // string
    private static final String CPN_STARTUPCONDITIONS = "StartupConditions"; // string[]
    private static final String CPN_STARTUPPARAMETERS = "StartupParameters"; // string[]
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName"; //string
    private static final String CPN_SYSTEMNAME = "SystemName"; //string
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName"; //string
    private static final String CPN_NAME = "Name"; //string
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName"; //string
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact"; //string
    private static final String CPN_STARTMODE = "StartMode"; //string
    private static final String CPN_STARTED = "Started"; // boolean
    private static final String CPN_ENABLEDSTATE = "EnabledState"; // uint16
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState"; // string
    private static final String CPN_REQUESTEDSTATE = "RequestedState"; // uint16
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault"; // uint16
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange"; // CIMDateTime
    private static final String CPN_INSTALLDATE = "InstallDate"; // CIMDateTime
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; // uint16[]
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions"; // string[]
    private static final String CPN_STATUS = "Status"; // string
    private static final String CPN_HEALTHSTATE = "HealthState"; // uint16
    private static final String CPN_INSTANCEID = "InstanceID"; //string
    private static final String CPN_CAPTION = "Caption"; //string
    private static final String CPN_DESCRIPTION = "Description"; //string
    private static final String CPN_ELEMENTNAME = "ElementName"; //string
   

    /**
     * Calls super with the raw instance, then replaces it. The WS-Man branch converts the values,
     * which the helpers' fallbacks parse from strings. Instances from other clients are stored
     * unchanged.
     */
    public SourceRoutingService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
     // Convert property types - to support WS-MAN clients
 		if (pWBEMClient.toString().contains("WSManClient")){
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

	    /**
	     * Every setter follows one pattern. A null argument is rejected with
	     * IllegalArgumentException before any change, so no property can be set to null through
	     * these methods. Otherwise the name, the CIM type given in the constant's note and the
	     * value go to setPropertyValue.
	     */
	    @Override
	    public void setBridgeLfMode(UnsignedInteger16 pBridgeLfMode) throws IllegalArgumentException {
	        if (pBridgeLfMode == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_BRIDGELFMODE,CIMDataType.UINT16_T, pBridgeLfMode);
	    }

	    /**
	     * Every getter reads the stored instance and casts the value to the declared Java type. An
	     * absent property yields null. A value of another Java type, such as a string left
	     * unconverted, fails the cast with ClassCastException.
	     */
	    public UnsignedInteger16 getBridgeLfMode() {
	        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BRIDGELFMODE);
	    }

	    @Override
	    public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException {
	        if (pProtocolType == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_PROTOCOLTYPE,CIMDataType.UINT16_T, pProtocolType);
	    }

	    public UnsignedInteger16 getProtocolType() {
	        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
	    }

	    @Override
	    public void setOtherProtocolType(String pOtherProtocolType) throws IllegalArgumentException {
	        if (pOtherProtocolType == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_OTHERPROTOCOLTYPE,CIMDataType.STRING_T, pOtherProtocolType);
	    }

	    public String getOtherProtocolType() {
	        return (String)mCimInstance.getPropertyValue(CPN_OTHERPROTOCOLTYPE);
	    }

	    @Override
	    public void setKeywords(String[] pKeywords) throws IllegalArgumentException {
	        if (pKeywords == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_KEYWORDS,CIMDataType.STRING_ARRAY_T, pKeywords);
	    }

	    public String[] getKeywords() {
	        return (String[])mCimInstance.getPropertyValue(CPN_KEYWORDS);
	    }

	    @Override
	    public void setServiceURL(String pServiceURL) throws IllegalArgumentException {
	        if (pServiceURL == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_SERVICEURL,CIMDataType.STRING_T, pServiceURL);
	    }

	    public String getServiceURL() {
	        return (String)mCimInstance.getPropertyValue(CPN_SERVICEURL);
	    }

	    @Override
	    public void setStartupConditions(String[] pStartupConditions) throws IllegalArgumentException {
	        if (pStartupConditions == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_STARTUPCONDITIONS,CIMDataType.STRING_ARRAY_T, pStartupConditions);
	    }

	    public String[] getStartupConditions() {
	        return (String[])mCimInstance.getPropertyValue(CPN_STARTUPCONDITIONS);
	    }

	    @Override
	    public void setStartupParameters(String[] pStartupParameters) throws IllegalArgumentException {
	        if (pStartupParameters == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_STARTUPPARAMETERS,CIMDataType.STRING_ARRAY_T, pStartupParameters);
	    }

	    public String[] getStartupParameters() {
	        return (String[])mCimInstance.getPropertyValue(CPN_STARTUPPARAMETERS);
	    }

	    @Override
	    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
	        if (pSystemCreationClassName == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T, pSystemCreationClassName);
	    }

	    public String getSystemCreationClassName() {
	        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	    }

	    @Override
	    public void setSystemName(String pSystemName) throws IllegalArgumentException {
	        if (pSystemName == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T, pSystemName);
	    }

	    public String getSystemName() {
	        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	    }

	    @Override
	    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
	        if (pCreationClassName == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, pCreationClassName);
	    }

	    public String getCreationClassName() {
	        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	    }

	    @Override
	    public void setName(String pName) throws IllegalArgumentException {
	        if (pName == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_NAME,CIMDataType.STRING_T, pName);
	    }

	    public String getName() {
	        return (String)mCimInstance.getPropertyValue(CPN_NAME);
	    }

	    @Override
	    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
	        if (pPrimaryOwnerName == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_PRIMARYOWNERNAME,CIMDataType.STRING_T, pPrimaryOwnerName);
	    }

	    public String getPrimaryOwnerName() {
	        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	    }

	    @Override
	    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
	        if (pPrimaryOwnerContact == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_PRIMARYOWNERCONTACT,CIMDataType.STRING_T, pPrimaryOwnerContact);
	    }

	    public String getPrimaryOwnerContact() {
	        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	    }

	    @Override
	    public void setStartMode(String pStartMode) throws IllegalArgumentException {
	        if (pStartMode == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_STARTMODE,CIMDataType.STRING_T, pStartMode);
	    }

	    public String getStartMode() {
	        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	    }

	    @Override
	    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
	        if (pStarted == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_STARTED,CIMDataType.BOOLEAN_T, pStarted);
	    }

	    /**
	     * Under the WS-Man path this holds whatever getBooleanValue produced, including null when
	     * the property was absent or could not be converted.
	     */
	    public Boolean getStarted() {
	        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	    }

	    @Override
	    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
	        if (pEnabledState == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T, pEnabledState);
	    }

	    public UnsignedInteger16 getEnabledState() {
	        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	    }

	    @Override
	    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
	        if (pOtherEnabledState == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T, pOtherEnabledState);
	    }

	    public String getOtherEnabledState() {
	        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	    }

	    @Override
	    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
	        if (pRequestedState == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T, pRequestedState);
	    }

	    public UnsignedInteger16 getRequestedState() {
	        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	    }

	    @Override
	    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
	        if (pEnabledDefault == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T, pEnabledDefault);
	    }

	    public UnsignedInteger16 getEnabledDefault() {
	        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	    }

	    /**
	     * Accepts any CIMDateTime, absolute or interval. The WS-Man conversion in typeConversion
	     * only produces CIMDateTimeAbsolute values for this property.
	     */
	    @Override
	    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
	        if (pTimeOfLastStateChange == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	    }

	    public CIMDateTime getTimeOfLastStateChange() {
	        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	    }

	    @Override
	    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
	        if (pInstallDate == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T, pInstallDate);
	    }

	    public CIMDateTime getInstallDate() {
	        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	    }

	    @Override
	    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
	        if (pOperationalStatus == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	    }

	    /**
	     * Under the WS-Man path, a single string status arrives here as a one-element array built
	     * by getUnsignedInteger16ArrValue.
	     */
	    public UnsignedInteger16[] getOperationalStatus() {
	        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	    }

	    @Override
	    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
	        if (pStatusDescriptions == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	    }

	    public String[] getStatusDescriptions() {
	        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	    }

	    @Override
	    public void setStatus(String pStatus) throws IllegalArgumentException {
	        if (pStatus == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_STATUS,CIMDataType.STRING_T, pStatus);
	    }

	    public String getStatus() {
	        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	    }

	    @Override
	    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
	        if (pHealthState == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T, pHealthState);
	    }

	    public UnsignedInteger16 getHealthState() {
	        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	    }
	    
	    /**
	     * typeConversion neither retypes InstanceID nor uses it as a key, so it keeps whatever
	     * value the incoming instance held.
	     */
	    @Override
	    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	        if (pInstanceID == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T, pInstanceID);
	    }
    
	    public String getInstanceID() {
	        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	    }

	    @Override
	    public void setCaption(String pCaption) throws IllegalArgumentException {
	        if (pCaption == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T, pCaption);
	    }

	    public String getCaption() {
	        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	    }
	    
	    @Override
	    public void setDescription(String pDescription) throws IllegalArgumentException {
	        if (pDescription == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T, pDescription);
	    }
  
	    public String getDescription() {
	        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	    }
	    
	    @Override
	    public void setElementName(String pElementName) throws IllegalArgumentException {
	        if (pElementName == null) {
	            throw new IllegalArgumentException();
	        }
	        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T, pElementName);
	    }

	    public String getElementName() {
	        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	    }

	    public void initialize(ProviderHandle pHandle) throws WBEMException {

	    }
	    
	    /**
	     * Builds a typed copy of the given instance in two derivations. First, the listed non-key
	     * properties are replaced with values produced by the helpers. Then the result gets a
	     * rebuilt object path whose keys come from the four key properties. The helpers catch
	     * their own failures, so a missing or unparsable property goes into the list with a null
	     * value instead of aborting construction.
	     */
	    private void typeConversion(CIMInstance pInstance) {

			// Process non-key properties
			CIMProperty<?>[] propList = {
					new CIMProperty(CPN_BRIDGELFMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_BRIDGELFMODE)),
					new CIMProperty(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
					new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)) ,
					new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)) ,
					new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
					new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)) ,
					new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)) ,
					new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)) ,
					new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)) ,
					new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
					new CIMProperty(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_KEYWORDS)),
					new CIMProperty(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPCONDITIONS)),
					new CIMProperty(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPPARAMETERS)),
					new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};
			// Only the listed properties are retyped. Plain string properties need no conversion.
			CIMInstance tempInst = pInstance.deriveInstance(propList);
			
			// Process key properties
			CIMProperty<?>[] keyProps = {
					new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)), 
					new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
					new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
					new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
			};
			// Every part of the original path except its keys is kept, so the new path still names
			// the same scheme, host, port, namespace and class. Only the key values change, taken
			// as strings from the instance's properties rather than from the old path.
			CIMObjectPath op = pInstance.getObjectPath();
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
			// The derived instance carries both the retyped properties and the new path, and it
			// replaces the one given to super. All getters and the three method calls below use
			// it.
			setCIMInstance(tempInst.deriveInstance(derivedOP));	    		
	    }

		/**
		 * Returns the value unchanged if it is already an UnsignedInteger16; otherwise parses it
		 * from a string. For example, "5" gives 5. "70000" is outside 0 to 65535 and "abc" is not
		 * a number, so both throw inside the try, the trace is printed and null is returned. A
		 * missing property, a null value or a non-string value also ends in null.
		 */
		private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

			UnsignedInteger16 propertyValue = null;

			CIMProperty<?> property = pInstance.getProperty(pPropName); 
			if (null != property) {

				if (property.getValue() instanceof UnsignedInteger16) {
					propertyValue = (UnsignedInteger16) property.getValue();
				} else {
					String strValue = null;

					try {
						strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16(strValue);

					} catch (Throwable th) {
						th.printStackTrace();
					}
				}
			}

			return propertyValue;
		}

		/**
		 * Returns the property's value as a String. It returns null when the property is missing
		 * or its value is null. It also returns null when the value is not a String, in which case
		 * the failed cast is caught and its stack trace printed.
		 */
		private String getStringValue(CIMInstance pInstance, String pPropName) {

			String propertyValue = null;

			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property) {

				String strValue = null;

				try {
					strValue = (String) property.getValue();
					propertyValue = strValue;

				} catch (Throwable th) {
					th.printStackTrace();
				}
			}

			return propertyValue;
		}
		
		/**
		 *  Returns the property as a Boolean, parsing it from its string form when needed.
		 */
		private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

			Boolean propertyValue = null;

			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property) {

				// A value that is already Boolean passes through untouched, and only other values
				// reach the string parse below. A value that is neither Boolean nor String fails
				// the cast, is caught and leaves null.
				if (property.getValue() instanceof Boolean) {
					propertyValue = (Boolean) property.getValue();
				} else {
					String strValue = null;

					try {
						strValue = (String) property.getValue();
						// new Boolean(String) yields true only for "true" ignoring case. Any other
						// text yields false; a null value yields null.
						propertyValue = (null == strValue) ? null : new Boolean(strValue);

					} catch (Throwable th) {
						th.printStackTrace();
					}
				}
			}

			return propertyValue;
		}
		
		/**
		 *  Returns the property as a CIMDateTimeAbsolute, parsing it from its string form when needed.
		 */
		private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {

			CIMDateTimeAbsolute propertyValue = null;

			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property) {

				// A value that is already absolute passes through. A CIMDateTimeInterval or other
				// non-string value fails the String cast and yields null. So does a string the
				// CIMDateTimeAbsolute constructor rejects: the constructor throws and the catch
				// prints the trace.
				if (property.getValue() instanceof CIMDateTimeAbsolute) {
					propertyValue = (CIMDateTimeAbsolute) property.getValue();
				} else {
					String strValue = null;

					try {
						strValue = (String) property.getValue();
						propertyValue = new CIMDateTimeAbsolute(strValue);

					} catch (Throwable th) {
						th.printStackTrace();
					}
				}
			}

			return propertyValue;
		}

		/**
		 * Converts an array-valued property to UnsignedInteger16[] and accepts three source
		 * shapes. An array already of that type is returned as is, a String[] is parsed element by
		 * element, and a lone String becomes a one-element array, so "3" gives {3}. Any failure,
		 * including a cast of some other value type, resets the result to null in the catch.
		 */
		private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

			UnsignedInteger16[] propertyValue = null;

			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property) {

				if (property.getValue() instanceof UnsignedInteger16[]) {
					propertyValue = (UnsignedInteger16[]) property.getValue();
				} else {
					String[] strValueArr = null;
					String strValue = null;

					try {
						if (property.getValue() instanceof String[]) {
							strValueArr = (String[]) property.getValue();

							// An empty String[] gives an empty UnsignedInteger16[], not null.
							if (strValueArr != null) {
								// A parse failure at any index makes the result null. For example,
								// {"2","x","3"} gives null.
								propertyValue = new UnsignedInteger16[strValueArr.length];
								for (int ndx = 0; ndx < propertyValue.length; ndx++) {
									propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
								}
							}
						} else {
							// A null value also reaches this branch, because it fails both
							// instanceof tests. Parsing it throws inside the try, so the result is
							// null.
							strValue = (String) property.getValue();
							propertyValue = new UnsignedInteger16[1];
							propertyValue[0] = new UnsignedInteger16(strValue);
						}
					} catch (Throwable th) {
						th.printStackTrace();
						propertyValue = null;
					}
				}
			}

			return propertyValue;
		}
	    
		/**
		 * Invokes the instance's StartService method and returns its return value. Any Throwable
		 * is replaced by a new WBEMException with CIM_ERR_FAILED, so the original reason is not
		 * passed on. This includes a WBEMException from invokeMethod and a ClassCastException when
		 * the result is not an UnsignedInteger32.
		 */
		public UnsignedInteger32 startService() throws WBEMException {
			try{
				// No input arguments are sent and no output array is supplied, so output
				// parameters are not collected.
				javax.cim.CIMArgument<?>[] inParams = null;
				javax.cim.CIMArgument<?>[] outParams = null;

				Object obj = null;
				
				// Targets the path of the current mCimInstance. For WS-Man clients this is the
				// path rebuilt in typeConversion.
				obj = mWBEMClient.invokeMethod(
						mCimInstance.getObjectPath(), 
						"StartService",inParams, 
						outParams);

				return (UnsignedInteger32) obj;
			} catch (Throwable t){
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
		}

		/**
		 * Same pattern as startService, but invokes StopService. The same error mapping applies,
		 * so callers see only CIM_ERR_FAILED whatever went wrong.
		 */
		public UnsignedInteger32 stopService() throws WBEMException {
			try{
				javax.cim.CIMArgument<?>[] inParams = null;
				javax.cim.CIMArgument<?>[] outParams = null;

				Object obj = null;
				
				obj = mWBEMClient.invokeMethod(
						mCimInstance.getObjectPath(), 
						"StopService",inParams, 
						outParams);

				return (UnsignedInteger32) obj;
			} catch (Throwable t){
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		}

		/**
		 * Sends RequestedState and TimeoutPeriod as the only input arguments, typed uint16 and
		 * datetime, and returns the method's UnsignedInteger32 result. Every failure is mapped to
		 * CIM_ERR_FAILED, as in startService.
		 */
		public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
				CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
			try{
				// A null pRequestedState or pTimeoutPeriod goes into its argument as is. No null
				// check is made here, unlike in the property setters.
				javax.cim.CIMArgument<?>[] inParams = {
						new javax.cim.CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
						new javax.cim.CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
				};
				javax.cim.CIMArgument<?>[] outParams = null;

				Object obj = null;

				obj = mWBEMClient.invokeMethod(
						mCimInstance.getObjectPath(), 
						"RequestStateChange",inParams, 
						outParams);

				return (UnsignedInteger32) obj;
			} catch (Throwable t){
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
	    }
}
