/*
 * Wraps one CIM instance for a remote port and exposes each of its properties through a typed
 * getter and setter pair. Getters cast the raw value held in the inherited mCimInstance, and
 * setters reject null and then hand the name, CIM type and value to the inherited
 * setPropertyValue. When the client is a WS-Management client, the constructor first runs
 * typeConversion, which rebuilds the numeric, datetime and array properties and the four key
 * properties from the string values that client delivers. The private get…Value helpers do the
 * per-property parsing, and any value they cannot parse becomes null. requestStateChange calls the
 * RequestStateChange method on the server through the wrapped instance's object path.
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
 * Client-side wrapper around a CIM_RemotePort instance.
 */
public class RemotePort extends CIMBase implements CIM_RemotePort {

	/**
	 * Returned unchanged by getClassVersion and not used elsewhere in this class.
	 */
	private static final String mClassVersion = "2.10.0";
	/**
	 * The key property names in path order, returned as this very array by getKeyPropertyNames;
	 * typeConversion builds the object path keys from the same four names.
	 */
	private static final String mKeys[] = {
			"SystemCreationClassName",
			"SystemName",
			"CreationClassName",
			"Name"
	};

	/**
	 * Each CPN_ constant is the exact CIM property name that an accessor and typeConversion look
	 * up, so a spelling change here makes that getter return null and that conversion drop the
	 * value.
	 */
	private static final String CPN_PORTINFO =
		"PortInfo";
	private static final String CPN_PORTPROTOCOL =
		"PortProtocol";
	private static final String CPN_OTHERPROTOCOLDESCRIPTION =
		"OtherProtocolDescription";
	private static final String CPN_ACCESSINFO =
		"AccessInfo";
	private static final String CPN_INFOFORMAT =
		"InfoFormat";
	private static final String CPN_OTHERINFOFORMATDESCRIPTION =
		"OtherInfoFormatDescription";
	private static final String CPN_ACCESSCONTEXT =
		"AccessContext";
	private static final String CPN_OTHERACCESSCONTEXT =
		"OtherAccessContext";
	private static final String CPN_SYSTEMCREATIONCLASSNAME =
		"SystemCreationClassName";
	private static final String CPN_SYSTEMNAME =
		"SystemName";
	private static final String CPN_CREATIONCLASSNAME =
		"CreationClassName";
	private static final String CPN_NAME =
		"Name";
	private static final String CPN_ENABLEDSTATE =
		"EnabledState";
	private static final String CPN_OTHERENABLEDSTATE =
		"OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE =
		"RequestedState";
	private static final String CPN_ENABLEDDEFAULT =
		"EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE =
		"TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE =
		"InstallDate";
	private static final String CPN_OPERATIONALSTATUS =
		"OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS =
		"StatusDescriptions";
	private static final String CPN_STATUS =
		"Status";
	private static final String CPN_HEALTHSTATE =
		"HealthState";
	private static final String CPN_INSTANCEID =
		"InstanceID";
	private static final String CPN_CAPTION =
		"Caption";
	private static final String CPN_DESCRIPTION =
		"Description";
	private static final String CPN_ELEMENTNAME =
		"ElementName";


	/**
	 * Constructor. Instances delivered by a WS-Management client carry
	 * string-typed values and are converted to the proper CIM types.
	 *
	 * @param pWBEMClient client used to access the CIM server
	 * @param pCIMInstance instance to wrap
	 */
	public RemotePort(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass gets the raw instance first; the branch below then decides which instance
		// this wrapper keeps.
		super(pWBEMClient, pCIMInstance);
		// The client kind is detected only from its toString text, so a client whose text lacks
		// "WSManClient" keeps its instance exactly as delivered, string-typed or not.
		if (pWBEMClient.toString().contains("WSManClient")){
			// typeConversion ends with its own setCIMInstance call, so this branch needs none.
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
		return mKeys;
	}

	@Override
	public void setPortInfo(String pPortInfo)
			throws IllegalArgumentException {
		// Every setter checks for null before touching the instance, so no property can be cleared
		// to null through these setters; the caller gets an IllegalArgumentException with no
		// message.
		if (null == pPortInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PORTINFO, CIMDataType.STRING_T,
			pPortInfo);
	}


	@Override
	public String getPortInfo() {
		// Each getter casts whatever value is stored. If a property still holds a value of another
		// Java type, such as a string that was never converted, the cast throws
		// ClassCastException.
		return (String) mCimInstance.getPropertyValue(
			CPN_PORTINFO);
	}


	@Override
	public void setPortProtocol(UnsignedInteger16 pPortProtocol)
			throws IllegalArgumentException {
		if (null == pPortProtocol) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PORTPROTOCOL, CIMDataType.UINT16_T,
			pPortProtocol);
	}


	@Override
	public UnsignedInteger16 getPortProtocol() {
		// For a WS-Management instance this cast holds, because typeConversion stored PortProtocol
		// as UnsignedInteger16, or as null if parsing failed.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(
			CPN_PORTPROTOCOL);
	}


	@Override
	public void setOtherProtocolDescription(String pOtherProtocolDescription)
			throws IllegalArgumentException {
		if (null == pOtherProtocolDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERPROTOCOLDESCRIPTION, CIMDataType.STRING_T,
			pOtherProtocolDescription);
	}


	@Override
	public String getOtherProtocolDescription() {
		// String properties like this one are never rebuilt by typeConversion, so the getter
		// returns whatever the source carried.
		return (String) mCimInstance.getPropertyValue(
			CPN_OTHERPROTOCOLDESCRIPTION);
	}


	@Override
	public void setAccessInfo(String pAccessInfo)
			throws IllegalArgumentException {
		if (null == pAccessInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSINFO, CIMDataType.STRING_T,
			pAccessInfo);
	}


	@Override
	public String getAccessInfo() {
		return (String) mCimInstance.getPropertyValue(
			CPN_ACCESSINFO);
	}


	@Override
	public void setInfoFormat(UnsignedInteger16 pInfoFormat)
			throws IllegalArgumentException {
		if (null == pInfoFormat) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INFOFORMAT, CIMDataType.UINT16_T,
			pInfoFormat);
	}


	@Override
	public UnsignedInteger16 getInfoFormat() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(
			CPN_INFOFORMAT);
	}


	@Override
	public void setOtherInfoFormatDescription(String pOtherInfoFormatDescription)
			throws IllegalArgumentException {
		if (null == pOtherInfoFormatDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERINFOFORMATDESCRIPTION, CIMDataType.STRING_T,
			pOtherInfoFormatDescription);
	}


	@Override
	public String getOtherInfoFormatDescription() {
		return (String) mCimInstance.getPropertyValue(
			CPN_OTHERINFOFORMATDESCRIPTION);
	}


	@Override
	public void setAccessContext(UnsignedInteger16 pAccessContext)
			throws IllegalArgumentException {
		if (null == pAccessContext) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSCONTEXT, CIMDataType.UINT16_T,
			pAccessContext);
	}


	@Override
	public UnsignedInteger16 getAccessContext() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(
			CPN_ACCESSCONTEXT);
	}


	@Override
	public void setOtherAccessContext(String pOtherAccessContext)
			throws IllegalArgumentException {
		if (null == pOtherAccessContext) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERACCESSCONTEXT, CIMDataType.STRING_T,
			pOtherAccessContext);
	}


	@Override
	public String getOtherAccessContext() {
		return (String) mCimInstance.getPropertyValue(
			CPN_OTHERACCESSCONTEXT);
	}


	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (null == pSystemCreationClassName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
			pSystemCreationClassName);
	}


	@Override
	public String getSystemCreationClassName() {
		// Key property: typeConversion copies it into the object path as well as leaving it in the
		// instance.
		return (String) mCimInstance.getPropertyValue(
			CPN_SYSTEMCREATIONCLASSNAME);
	}


	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (null == pSystemName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T,
			pSystemName);
	}


	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(
			CPN_SYSTEMNAME);
	}


	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (null == pCreationClassName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
			pCreationClassName);
	}


	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(
			CPN_CREATIONCLASSNAME);
	}


	@Override
	public void setName(String pName)
			throws IllegalArgumentException {
		if (null == pName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T,
			pName);
	}


	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(
			CPN_NAME);
	}


	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (null == pEnabledState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
			pEnabledState);
	}


	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(
			CPN_ENABLEDSTATE);
	}


	@Override
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (null == pOtherEnabledState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
			pOtherEnabledState);
	}


	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(
			CPN_OTHERENABLEDSTATE);
	}


	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (null == pRequestedState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
			pRequestedState);
	}


	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(
			CPN_REQUESTEDSTATE);
	}


	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (null == pEnabledDefault) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
			pEnabledDefault);
	}


	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(
			CPN_ENABLEDDEFAULT);
	}


	@Override
	public void setTimeOfLastStateChange(
			CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (null == pTimeOfLastStateChange) {
			throw new IllegalArgumentException();
		}
		// DATETIME_T accepts any CIMDateTime here, while typeConversion only ever produces
		// CIMDateTimeAbsolute values.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
			pTimeOfLastStateChange);
	}


	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(
			CPN_TIMEOFLASTSTATECHANGE);
	}


	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (null == pInstallDate) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
			pInstallDate);
	}


	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(
			CPN_INSTALLDATE);
	}


	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (null == pOperationalStatus) {
			throw new IllegalArgumentException();
		}
		// The array is handed over as given, with no check of its elements; an element may itself
		// be null.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
			pOperationalStatus);
	}


	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// For a WS-Management instance whose source held one string, such as "2", this returns the
		// one-element array {2} built by getUnsignedInteger16ArrValue.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(
			CPN_OPERATIONALSTATUS);
	}


	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (null == pStatusDescriptions) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
			pStatusDescriptions);
	}


	@Override
	public String[] getStatusDescriptions() {
		// Read back as produced by getStringArrValue during conversion, a helper whose code is not
		// in this class.
		return (String[]) mCimInstance.getPropertyValue(
			CPN_STATUSDESCRIPTIONS);
	}


	@Override
	public void setStatus(String pStatus)
			throws IllegalArgumentException {
		if (null == pStatus) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T,
			pStatus);
	}


	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(
			CPN_STATUS);
	}


	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (null == pHealthState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
			pHealthState);
	}


	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(
			CPN_HEALTHSTATE);
	}


	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (null == pInstanceID) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T,
			pInstanceID);
	}


	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(
			CPN_INSTANCEID);
	}


	@Override
	public void setCaption(String pCaption)
			throws IllegalArgumentException {
		if (null == pCaption) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T,
			pCaption);
	}


	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(
			CPN_CAPTION);
	}


	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (null == pDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,
			pDescription);
	}


	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(
			CPN_DESCRIPTION);
	}


	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (null == pElementName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
			pElementName);
	}


	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(
			CPN_ELEMENTNAME);
	}


	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Works in two steps: it derives an instance with typed values, then derives from that one an
	 * instance with a rebuilt object path. Both steps read their source values from pInstance, so
	 * the order of the two arrays does not change the result.
	 */
	private void typeConversion(CIMInstance pInstance){
		
	
		// Only the uint16, datetime, uint16-array and string-array properties are rebuilt here.
		// Scalar string properties keep whatever value the source carried. Every listed property is
		// passed even when the source lacks it, so such a property goes in with a null value.
		CIMProperty<?> propList[] = { 
				new CIMProperty<UnsignedInteger16>(CPN_PORTPROTOCOL,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PORTPROTOCOL)),
				new CIMProperty<UnsignedInteger16>(CPN_INFOFORMAT,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_INFOFORMAT)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESSCONTEXT,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSCONTEXT)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTime>(CPN_INSTALLDATE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
						
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
								CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),				
								
				
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
				
				
				
	    };
		
		// deriveInstance returns a new instance carrying these typed properties, and pInstance
		// itself is not changed; the key values are not in propList and so pass through as they
		// were.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key values are taken as strings from the source instance; a missing key, or one
		// whose value is not a String, goes into the path with a null value.
		CIMProperty<?> keyProps[] = { 
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME,
						CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME,
						CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
				
	    };
		// Scheme, host, port, namespace, class name and schema name are reused from the source
		// path; only the keys are replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		// Only the final instance, carrying both the typed properties and the rebuilt path, is
		// kept; tempInst is discarded.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	/**
	 * Gives three outcomes: null when the property is absent, the value itself when it is already
	 * UnsignedInteger16, and otherwise a value parsed from its string form. For example "5"
	 * becomes 5, while "70000" is out of the 0 to 65535 range and "abc" is not a number, so both
	 * end in the catch and null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
	
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		if(null != property){
			// getValue is read separately here and in each branch; this works only because the
			// instance is not changed between the reads.
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue =  (UnsignedInteger16)property.getValue();
			}else{
				try{
					// A value that is neither UnsignedInteger16 nor String makes this cast throw,
					// and that case also ends in null.
					String strValue = ((String)property.getValue());
					propertyValue = new UnsignedInteger16(strValue);
				}catch (Throwable th) {
					// The failure is only printed, so the caller still proceeds with a null value
					// for this property.
					th.printStackTrace();
				}
				
			}
			
		}
		
		return propertyValue;
	}
	
	
	/**
	 * A non-String value, such as an UnsignedInteger16, makes the cast throw ClassCastException;
	 * the exception is printed and null is returned.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		
		String propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		if(null != property){
			try{
				propertyValue =  (String)property.getValue();
			}catch (Throwable th) {
					th.printStackTrace();
			}
			
		}
		return propertyValue;
	}
	
	/**
	 * Follows the same three outcomes as getUnsignedInteger16Value. A string not in the CIM
	 * datetime form fails in the CIMDateTimeAbsolute constructor, and an interval value is neither
	 * absolute nor String, so both give null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue =  (CIMDateTimeAbsolute)property.getValue();
			}else{
				try{
					String strValue = ((String)property.getValue());
					// The parse needs the full CIM datetime string form; there is no fallback to
					// any other date format.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch (Throwable th) {
					th.printStackTrace();
				}
			}
			
		}
		
		return propertyValue;
	}
	
	
	/**
	 * Accepts an UnsignedInteger16 array as it is, parses a String array element by element, for
	 * example {"2","3"} into {2,3}, and wraps a single string as a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = null;
		property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue =  (UnsignedInteger16[])property.getValue();
			}else{
				try{
					
					// Checked before the scalar cast below, because a String array would fail that
					// cast.
					if(property.getValue() instanceof String[]) {					
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							// A bad element, such as "x" in {"2","x","3"}, makes the result null.
							propertyValue = new UnsignedInteger16[strValueArr.length]; 
							for(int ndx = 0 ; ndx < propertyValue.length; ndx++) {
								// Each element uses the same 0 to 65535 parse as the scalar
								// helper, so one out-of-range element fails the whole array.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else {
						String strValue = ((String)property.getValue());
						//WS-Management Client returns it as a string we need to convert to an array
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}	
									
				}catch (Throwable th) {
					// Any conversion failure is printed, and the result is null.
					th.printStackTrace();
					// The partly filled array was already assigned before the failing element, so
					// without this reset a half-built array holding null slots would be returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	
	
	
	/**
	 * Sends RequestedState and TimeoutPeriod as input arguments, and the method's return value is
	 * cast to UnsignedInteger32. Any failure is replaced by a WBEMException with CIM_ERR_FAILED,
	 * so callers cannot tell a server error from a bad cast.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException{
		try {
			// Null argument values are not checked here; they are placed in the arguments as
			// given.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			// The call targets the wrapped instance's path, so for a WS-Management instance it
			// uses the path rebuilt by typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// A return value that is not UnsignedInteger32 throws ClassCastException here, which
			// the catch below turns into CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {

			// The new exception carries neither the original cause nor its error code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);

		}
	}

	
	
	
}
