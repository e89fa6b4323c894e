/*
 * Wraps a CIM switch-port instance received through a WBEM client, exposing typed getters and
 * setters for its properties and a call that asks the server to change the port's state. The
 * constructor inspects the client. For a WS-Management client, typeConversion rebuilds the
 * instance so that numeric, date-time and array properties hold typed values, and rebuilds the
 * object path from the four key properties. Any other client's instance is stored as given.
 * Getters cast values read from mCimInstance, and setters reject null before handing the value and
 * its CIM data type to setPropertyValue. requestStateChange invokes a method on the instance's
 * object path.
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
 * Each accessor pair uses one CPN_ name with one fixed CIMDataType. The setter and getter must
 * agree, because the getter casts the stored value to the matching Java type: UINT16_T to
 * UnsignedInteger16, DATETIME_T to CIMDateTime, STRING_ARRAY_T to String[].
 */
public class SwitchPort extends CIMBase implements CIM_SwitchPort {

	// Class version information
	private static final String mClassVersion = "2.7.0";

	/**
	 * Property names as they appear on the CIM instance; each one is used for both reading from
	 * mCimInstance and writing through setPropertyValue, so a wrong name breaks the getter and
	 * setter together.
	 */
	private static final String CPN_PORTNUMBER = "PortNumber";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_NAME = "Name";
	private static final String CPN_NAMEFORMAT = "NameFormat";
	private static final String CPN_PROTOCOLTYPE = "ProtocolType";
	private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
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
	 * Key properties, in the same order as the key list rebuilt in typeConversion. The array is
	 * static and shared by every instance, and getKeyPropertyNames returns it directly, so callers
	 * must not modify it.
	 */
	private static final String[] mKeys = {
		CPN_NAME,
		CPN_SYSTEMCREATIONCLASSNAME,
		CPN_SYSTEMNAME,
		CPN_CREATIONCLASSNAME,
	};


	/**
	 * The path is chosen by text matching: a client whose toString output contains WSManClient
	 * gets its instance retyped, and every other client's instance is stored as received.
	 */
	public SwitchPort(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

		// The base class receives the raw instance first; the branch below then decides which
		// instance is passed to setCIMInstance.
		super(pWBEMClient, pCIMInstance);

		if(pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion ends by calling setCIMInstance with the rebuilt instance, so this
			// branch needs no separate store.
			typeConversion(pCIMInstance);
		} else {
			// Values are stored without conversion here, so each getter's cast succeeds only if
			// the client already delivered the matching Java type, for example an
			// UnsignedInteger16 for PortNumber.
			setCIMInstance(pCIMInstance);
		}

	}
	

	@Override
	public String getClassVersion() {
	
		return mClassVersion;
	
	}
	

	@Override
	public String[] getKeyPropertyNames() {

		return mKeys;

	}


	@Override
	public void setPortNumber(UnsignedInteger16 pPortNumber) throws IllegalArgumentException {

		// Null is rejected before anything is written, so a failed call leaves the instance as it
		// was; every setter below has the same guard.
		if(pPortNumber == null) {

			throw(new IllegalArgumentException());

		} else {

			// Stored as UINT16, which matches the UnsignedInteger16 cast in getPortNumber.
			setPropertyValue(CPN_PORTNUMBER, CIMDataType.UINT16_T, (Object)pPortNumber);

		}

	}


	@Override
	public UnsignedInteger16 getPortNumber() {

		// The cast expects an UnsignedInteger16; a String value stored unconverted would raise
		// ClassCastException here.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTNUMBER);

	}


	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {

		if(pDescription == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, (Object)pDescription);

		}

	}


	@Override
	public String getDescription() {

		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);

	}


	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {

		if(pOperationalStatus == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, (Object)pOperationalStatus);

		}

	}


	@Override
	public UnsignedInteger16[] getOperationalStatus() {

		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);

	}


	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {

		if(pEnabledState == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, (Object)pEnabledState);

		}

	}


	@Override
	public UnsignedInteger16 getEnabledState() {

		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);

	}


	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {

		if(pTimeOfLastStateChange == null) {

			throw(new IllegalArgumentException());

		} else {

			// Any CIMDateTime is accepted here. For WS-Management instances, however,
			// typeConversion yields only a CIMDateTimeAbsolute for this property, or null when the
			// text does not parse as one.
			setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, (Object)pTimeOfLastStateChange);

		}

	}


	@Override
	public CIMDateTime getTimeOfLastStateChange() {

		// The cast is to the CIMDateTime supertype, so both absolute values and intervals stored
		// through the setter come back.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);

	}


	@Override
	public void setName(String pName) throws IllegalArgumentException {

		if(pName == null) {

			throw(new IllegalArgumentException());

		} else {

			// Name is one of the four key properties listed in mKeys.
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, (Object)pName);

		}

	}


	@Override
	public String getName() {

		return (String)mCimInstance.getPropertyValue(CPN_NAME);

	}


	@Override
	public void setNameFormat(String pNameFormat) throws IllegalArgumentException {

		if(pNameFormat == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, (Object)pNameFormat);

		}

	}


	@Override
	public String getNameFormat() {

		return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);

	}


	@Override
	public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException {

		if(pProtocolType == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, (Object)pProtocolType);

		}

	}


	@Override
	public UnsignedInteger16 getProtocolType() {

		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);

	}


	@Override
	public void setProtocolIFType(UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException {

		if(pProtocolIFType == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, (Object)pProtocolIFType);

		}

	}


	@Override
	public UnsignedInteger16 getProtocolIFType() {

		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);

	}


	@Override
	public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException {

		if(pOtherTypeDescription == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, (Object)pOtherTypeDescription);

		}

	}


	@Override
	public String getOtherTypeDescription() {

		return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);

	}


	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {

		if(pSystemCreationClassName == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, (Object)pSystemCreationClassName);

		}

	}


	@Override
	public String getSystemCreationClassName() {

		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);

	}


	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {

		if(pSystemName == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, (Object)pSystemName);

		}

	}


	@Override
	public String getSystemName() {

		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);

	}


	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {

		if(pCreationClassName == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, (Object)pCreationClassName);

		}

	}


	@Override
	public String getCreationClassName() {

		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);

	}


	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {

		if(pOtherEnabledState == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, (Object)pOtherEnabledState);

		}

	}


	@Override
	public String getOtherEnabledState() {

		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);

	}


	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {

		if(pRequestedState == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, (Object)pRequestedState);

		}

	}


	@Override
	public UnsignedInteger16 getRequestedState() {

		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);

	}


	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {

		if(pEnabledDefault == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, (Object)pEnabledDefault);

		}

	}


	@Override
	public UnsignedInteger16 getEnabledDefault() {

		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);

	}


	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {

		if(pInstallDate == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, (Object)pInstallDate);

		}

	}


	@Override
	public CIMDateTime getInstallDate() {

		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);

	}


	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {

		if(pStatusDescriptions == null) {

			throw(new IllegalArgumentException());

		} else {

			// Written as a string array, the same type that typeConversion gives
			// StatusDescriptions.
			setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, (Object)pStatusDescriptions);

		}

	}


	@Override
	public String[] getStatusDescriptions() {

		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);

	}


	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {

		if(pStatus == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, (Object)pStatus);

		}

	}


	@Override
	public String getStatus() {

		return (String)mCimInstance.getPropertyValue(CPN_STATUS);

	}


	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {

		if(pHealthState == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, (Object)pHealthState);

		}

	}


	@Override
	public UnsignedInteger16 getHealthState() {

		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);

	}


	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {

		if(pInstanceID == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, (Object)pInstanceID);

		}

	}


	@Override
	public String getInstanceID() {

		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);

	}


	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {

		if(pCaption == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, (Object)pCaption);

		}

	}


	@Override
	public String getCaption() {

		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);

	}


	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {

		if(pElementName == null) {

			throw(new IllegalArgumentException());

		} else {

			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, (Object)pElementName);

		}

	}


	@Override
	public String getElementName() {

		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);

	}


	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {

	}


	/*
	 * Rebuilds the instance with typed property values, since a WS-Management
	 * client may deliver them as strings.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Only these ten non-string properties and StatusDescriptions are retyped. Properties left
		// out of this list keep whatever values the incoming instance had. A value that cannot be
		// converted becomes null rather than stopping construction.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16>(CPN_PORTNUMBER,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance , CPN_PORTNUMBER)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,  CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance , CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance , CPN_ENABLEDSTATE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,  CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance , CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLTYPE,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance , CPN_PROTOCOLTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLIFTYPE,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance , CPN_PROTOCOLIFTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance , CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance , CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,  CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance , CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance , CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS,  CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance , CPN_STATUSDESCRIPTIONS)),
		};
		// deriveInstance returns a new instance carrying the retyped properties. pInstance is left
		// as received and is read again below for the key values and the original path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		//Reconstruct object path
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_NAME,  CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,  CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME,  CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,  CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
		};
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path; only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// The keys are the four values read through getStringValue. A key that is missing or not a
		// String therefore enters the path with a null value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The new path is applied to tempInst rather than pInstance, so the stored instance
		// carries both the typed properties and the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An UnsignedInteger16 value passes through unchanged, and a String is parsed. A missing
	 * property, text that fails to parse or a value of another type gives null. For example, the
	 * text 8 becomes UnsignedInteger16 8, while the text abc throws inside the try and leaves
	 * null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Three shapes are accepted. An UnsignedInteger16[] is returned as is, a String[] is parsed
	 * element by element, and any other value is cast to a single String and wrapped in a
	 * one-element array. For example, {"2", "5"} yields [2, 5] and the text 2 yields [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try{
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null){
							// An empty String[] yields an empty array, not null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx<propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0]=new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					// The array was allocated before the failing element, so the reset is needed:
					// without it, {"2", "x"} would return a partly filled [2, null] instead of
					// null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	/**
	 * A CIMDateTimeAbsolute passes through, and a String is parsed with the CIMDateTimeAbsolute
	 * constructor. A missing property, a parse failure or a value of another type, such as a
	 * CIMDateTimeInterval, gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try{
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Called only for the key properties in typeConversion. A value that is not a String fails the
	 * cast and yields null rather than being converted.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try{
				propertyValue = (String) property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	* Invokes the 'RequestStateChange' method on this instance through the
	* referenced WBEMClient. The requested state and timeout period are passed as input parameters.
	* @param pRequestedState the requested state
	* @param pJob reference to a Job tracking the state change
	* @param pTimeoutPeriod requested time period for the transition
	* @return the value returned by the invoked method
	* @throws WBEMException with CIM_ERR_FAILED if the invocation fails
	*/
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, 
	javax.cim.CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException	{
		
		try {
		
			// Only RequestedState and TimeoutPeriod are sent as input arguments, and neither is
			// checked for null.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
            // The method is invoked on the object path of mCimInstance.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			
			// The result is cast to UnsignedInteger32. A value of another type raises
			// ClassCastException, which the catch below turns into CIM_ERR_FAILED like any other
			// failure.
			return (UnsignedInteger32)obj;
		
		} catch(Throwable t) {
		
			// Every Throwable, including a WBEMException with a more specific code, is replaced by
			// a new CIM_ERR_FAILED exception with no cause attached.
			throw(new WBEMException(WBEMException.CIM_ERR_FAILED));
		
		}
	
	}


}
