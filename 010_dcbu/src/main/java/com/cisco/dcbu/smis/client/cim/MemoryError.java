/*
 * Wraps one CIM memory-error instance and exposes each of its properties through a typed getter
 * and setter. The constructor picks how the instance is stored: when the client's toString
 * contains "WSManClient", typeConversion rebuilds the instance from parsed values and a rebuilt
 * object path; otherwise the instance is stored unchanged. Setters reject null and pass the
 * property name and its CIM data type to the inherited setPropertyValue. Getters read from
 * mCimInstance and cast to the declared Java type. The private get...Value helpers each take one
 * property that may hold either a typed value or its text form and return the typed value, or
 * null.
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
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The MemoryError class.
 */
public class MemoryError extends CIMBase implements CIM_MemoryError
{
	/**
	 * Constructor.
	 * @param pWBEMClient The client to be used.
	 * @param pCIMInstance The instance to be wrapped.
	 */
	public MemoryError(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The superclass gets the raw instance first; the branch below then decides which instance
		// is actually stored through setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client kind is detected only by a substring of its toString. A client whose text
		// contains "WSManClient" takes the parsing path, so properties that arrive as strings
		// become UnsignedInteger, Boolean and datetime values before any getter casts them.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	//////////////////////////////////////////////////////////////////////////////
	//  CIMBase Methods
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * @return The CIM class version string.
	 */
	@Override
	public String getClassVersion() {
		// Returns the class-level constant, so every instance reports the same version.
		return mClassVersion;
	}

	/**
	 * @return  The key property names.
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// Returns the static array itself, not a copy, so callers must not modify it; a change
		// would be seen by every instance.
		return mKeys;
	}


	//////////////////////////////////////////////////////////////////////////////
	//Class Methods
	//////////////////////////////////////////////////////////////////////////////


	public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException
	{
		// Each setter throws IllegalArgumentException without a message on null, so none of these
		// setters can clear a property.
		if (pStartingAddress == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
	}

	public UnsignedInteger64 getStartingAddress() {
		// The cast throws ClassCastException if the stored value has another type, for example a
		// String left on an instance that typeConversion did not process.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
	}

	public void setErrorInfo(UnsignedInteger16 pErrorInfo) throws IllegalArgumentException
	{
		if (pErrorInfo == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORINFO, CIMDataType.UINT16_T, pErrorInfo);
	}

	public UnsignedInteger16 getErrorInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ERRORINFO);
	}

	public void setOtherErrorDescription(String pOtherErrorDescription) throws IllegalArgumentException
	{
		if (pOtherErrorDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERERRORDESCRIPTION, CIMDataType.STRING_T, pOtherErrorDescription);
	}

	public String getOtherErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERERRORDESCRIPTION);
	}

	public void setCorrectableError(Boolean pCorrectableError) throws IllegalArgumentException
	{
		if (pCorrectableError == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CORRECTABLEERROR, CIMDataType.BOOLEAN_T, pCorrectableError);
	}

	public Boolean getCorrectableError() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CORRECTABLEERROR);
	}

	public void setErrorTime(CIMDateTime pErrorTime) throws IllegalArgumentException
	{
		if (pErrorTime == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORTIME, CIMDataType.DATETIME_T, pErrorTime);
	}

	public CIMDateTime getErrorTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ERRORTIME);
	}

	public void setErrorAccess(UnsignedInteger16 pErrorAccess) throws IllegalArgumentException
	{
		if (pErrorAccess == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORACCESS, CIMDataType.UINT16_T, pErrorAccess);
	}

	public UnsignedInteger16 getErrorAccess() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ERRORACCESS);
	}

	public void setErrorTransferSize(UnsignedInteger32 pErrorTransferSize) throws IllegalArgumentException
	{
		if (pErrorTransferSize == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORTRANSFERSIZE, CIMDataType.UINT32_T, pErrorTransferSize);
	}

	public UnsignedInteger32 getErrorTransferSize() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_ERRORTRANSFERSIZE);
	}

	public void setErrorData(UnsignedInteger8[] pErrorData) throws IllegalArgumentException
	{
		if (pErrorData == null) throw new IllegalArgumentException();
		// Byte-array properties are written with UINT8_ARRAY_T, so the whole array replaces the
		// stored value.
		setPropertyValue(CPN_ERRORDATA, CIMDataType.UINT8_ARRAY_T, pErrorData);
	}

	public UnsignedInteger8[] getErrorData() {
		// Returns the stored array reference as the instance holds it.
		return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_ERRORDATA);
	}

	public void setErrorDataOrder(UnsignedInteger16 pErrorDataOrder) throws IllegalArgumentException
	{
		if (pErrorDataOrder == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDATAORDER, CIMDataType.UINT16_T, pErrorDataOrder);
	}

	public UnsignedInteger16 getErrorDataOrder() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ERRORDATAORDER);
	}

	public void setSystemLevelAddress(Boolean pSystemLevelAddress) throws IllegalArgumentException
	{
		if (pSystemLevelAddress == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMLEVELADDRESS, CIMDataType.BOOLEAN_T, pSystemLevelAddress);
	}

	public Boolean getSystemLevelAddress() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SYSTEMLEVELADDRESS);
	}

	public void setErrorResolution(UnsignedInteger64 pErrorResolution) throws IllegalArgumentException
	{
		if (pErrorResolution == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORRESOLUTION, CIMDataType.UINT64_T, pErrorResolution);
	}

	public UnsignedInteger64 getErrorResolution() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ERRORRESOLUTION);
	}

	public void setAdditionalErrorData(UnsignedInteger8[] pAdditionalErrorData) throws IllegalArgumentException
	{
		if (pAdditionalErrorData == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALERRORDATA, CIMDataType.UINT8_ARRAY_T, pAdditionalErrorData);
	}

	public UnsignedInteger8[] getAdditionalErrorData() {
		return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_ADDITIONALERRORDATA);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setDeviceCreationClassName(String pDeviceCreationClassName) throws IllegalArgumentException
	{
		if (pDeviceCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, pDeviceCreationClassName);
	}

	public String getDeviceCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICECREATIONCLASSNAME);
	}

	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if (pDeviceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	public void setEndingAddress(UnsignedInteger64 pEndingAddress) throws IllegalArgumentException
	{
		if (pEndingAddress == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
	}

	public UnsignedInteger64 getEndingAddress() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}



	///////////////////////////////////////////////////////////////////////////
	//Static and Instance Variables
	///////////////////////////////////////////////////////////////////////////
	private static final String mClassVersion =   "2.8.0";
	/**
	 * These five names are the key properties. typeConversion rebuilds the object path from the
	 * same five names in the same order; EndingAddress and the remaining names are not keys.
	 */
	private static final String[]  mKeys = new String[] {"StartingAddress",
		"SystemCreationClassName",
		"SystemName",
		"DeviceCreationClassName",
		"DeviceID"
	};

	///////////////////////////////////////////////////////////////////////////
	// Class and Property Names
	///////////////////////////////////////////////////////////////////////////
	private static final String CPN_STARTINGADDRESS = "StartingAddress";
	/**
	 * Each CPN_ constant is used both to read and to write, so its text must match the CIM
	 * property name exactly.
	 */
	private static final String CPN_ERRORINFO = "ErrorInfo";
	private static final String CPN_OTHERERRORDESCRIPTION = "OtherErrorDescription";
	private static final String CPN_CORRECTABLEERROR = "CorrectableError";
	private static final String CPN_ERRORTIME = "ErrorTime";
	private static final String CPN_ERRORACCESS = "ErrorAccess";
	private static final String CPN_ERRORTRANSFERSIZE = "ErrorTransferSize";
	private static final String CPN_ERRORDATA = "ErrorData";
	private static final String CPN_ERRORDATAORDER = "ErrorDataOrder";
	private static final String CPN_SYSTEMLEVELADDRESS = "SystemLevelAddress";
	private static final String CPN_ERRORRESOLUTION = "ErrorResolution";
	private static final String CPN_ADDITIONALERRORDATA = "AdditionalErrorData";
	//Key Props
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_DEVICECREATIONCLASSNAME = "DeviceCreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	/**
	 * Although it follows the key marker, EndingAddress is not in mKeys and typeConversion
	 * converts it as an ordinary UINT64 property; the same holds for the four string names after
	 * it, which are not keys either.
	 */
	private static final String CPN_ENDINGADDRESS = "EndingAddress";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	//END Class and Property Names

	///////////////////////////////////////////////////////////////////////////
	//CIM Provider Methods
	///////////////////////////////////////////////////////////////////////////

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		//Nothing to do here.
	}

	/**
	 * Builds typed copies of twelve non-string properties, StartingAddress and EndingAddress
	 * included. The four string key properties go into the object path instead. Properties with a
	 * String type, such as InstanceID or Caption, are not listed here and stay exactly as the
	 * source instance holds them. A value that cannot be parsed becomes a property with a null
	 * value, not an exception.
	 */
	private void typeConversion(CIMInstance pInstance){
		CIMProperty<?>[] propList = new CIMProperty[] { 
				new CIMProperty(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
				new CIMProperty(CPN_ERRORINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ERRORINFO)),
				new CIMProperty(CPN_CORRECTABLEERROR, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CORRECTABLEERROR)),
				new CIMProperty(CPN_ERRORTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_ERRORTIME)),
				new CIMProperty(CPN_ERRORACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ERRORACCESS)),
				new CIMProperty(CPN_ERRORTRANSFERSIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_ERRORTRANSFERSIZE)),
				new CIMProperty(CPN_ERRORDATA, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_ERRORDATA)),
				new CIMProperty(CPN_ERRORDATAORDER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ERRORDATAORDER)),
				new CIMProperty(CPN_SYSTEMLEVELADDRESS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SYSTEMLEVELADDRESS)),
				new CIMProperty(CPN_ERRORRESOLUTION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ERRORRESOLUTION)),
				new CIMProperty(CPN_ADDITIONALERRORDATA, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_ADDITIONALERRORDATA)),
				new CIMProperty(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)) };

		// deriveInstance replaces the same-named properties of pInstance with the typed ones and
		// keeps the rest, producing a new instance. pInstance itself is still read afterwards for
		// the key values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read from the original instance. StartingAddress is parsed to UINT64 as
		// in propList, and the four string keys are copied unchanged.
		CIMProperty<?>[] keyProps = new CIMProperty[] { 
				new CIMProperty(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICECREATIONCLASSNAME)),
				new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))	
		};

		// The source path supplies every part of the new path except its keys.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied, so only the
		// key bindings differ from the original path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The properties are converted first and the path is attached second; this stored instance
		// is the one every getter reads afterwards.
		setCIMInstance( tempInst.deriveInstance(derivedOP) );	
	}

	/**
	 * Returns null when the property is absent. A value that is already UnsignedInteger64 is
	 * returned as is; otherwise it is cast to String and parsed. Any throw, whether from a cast of
	 * a non-string, from bad text or from a value out of range, is printed and gives null.
	 * Example: "42" gives 42, while "-1" fails the unsigned range check and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = ((UnsignedInteger64)property.getValue());
			} else {
				try {
					String strValue = ((String)property.getValue());
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th) { th.printStackTrace(); }
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern as the 64-bit helper, limited to 0..65535, so "70000" is rejected by the
	 * constructor and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = ((UnsignedInteger16)property.getValue());
			} else {
				try {
					String strValue = ((String)property.getValue());
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) { th.printStackTrace(); }
			}
		}
		return propertyValue;
	}

	/**
	 * A Boolean value passes through. A String is parsed as described below. Any other type fails
	 * the String cast and gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof Boolean){
				propertyValue = ((Boolean)property.getValue());
			} else {
				try {
					String strValue = ((String)property.getValue());
					// new Boolean(String) gives true only for "true" in any letter case. "yes",
					// "1" or an empty string become false, so a present but unparsable flag reads
					// as false rather than absent. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) { th.printStackTrace(); }
			}
		}
		return propertyValue;
	}

	/**
	 * A string value is parsed as an absolute CIM datetime. Text that the CIMDateTimeAbsolute
	 * constructor rejects, or a value of another type, is caught and gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = ((CIMDateTimeAbsolute)property.getValue());
			} else {
				try {
					String strValue = ((String)property.getValue());
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) { th.printStackTrace(); }
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern as the other numeric helpers, with the range 0..4294967295. For example,
	 * "4294967296" gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger32){
				propertyValue = ((UnsignedInteger32)property.getValue());
			} else {
				try {
					String strValue = ((String)property.getValue());
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th) { th.printStackTrace(); }
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts three shapes: an UnsignedInteger8 array, which is returned as is; a String array,
	 * which is parsed element by element; and a single String, which becomes a one-element array,
	 * so "7" gives {7}. Each element must lie in 0..255.
	 */
	private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger8[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof UnsignedInteger8[]){
				propertyValue = ((UnsignedInteger8[]) property.getValue());
			} else {
				try {
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null){
							// The array is allocated before parsing starts, which is why the catch
							// below resets propertyValue to null. Without that reset, a failure
							// would return a partly filled array.
							propertyValue = new UnsignedInteger8[strValueArr.length];
							// If one element fails to parse, the catch below makes the result null.
							// Example: {"1","x","3"} gives null.
							for(int ndx=0; ndx<propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
							}
						}	
					} else {
						// A value that is neither an array nor a String fails this cast, and the
						// catch turns the result into null.
						String strValue = ((String)property.getValue());
						propertyValue = new UnsignedInteger8[1];
						propertyValue[0] = new UnsignedInteger8(strValue);
					}
				} catch(Throwable th) { th.printStackTrace(); propertyValue = null; }
			}
		}
		return propertyValue;
	}

	/**
	 * Performs no parsing. A String value is returned as is, an absent property gives null, and a
	 * value of any other type fails the cast and is printed and returned as null. For example, an
	 * UnsignedInteger32 value gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			try {
				// The cast is the only operation that can throw here, so the catch covers exactly
				// the case of a non-string value.
				propertyValue = ((String)property.getValue());
			} catch(Throwable th) { th.printStackTrace(); }
		}

		return propertyValue;
	}
}
