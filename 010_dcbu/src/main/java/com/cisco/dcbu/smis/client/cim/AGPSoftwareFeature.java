/*
 * Wraps a CIM instance describing a software feature and exposes its properties through typed
 * getters and setters, each keyed by a property-name constant. The constructor decides how the
 * instance is stored. For a client whose string form contains "WSManClient", it first runs
 * typeConversion, which turns string values into unsigned 16-bit numbers, absolute date-times and
 * string arrays, and rebuilds the object path from the five key properties. Any other client's
 * instance is stored as given. Getters read the stored instance and cast, so they rely on values
 * already having the expected Java types. Setters refuse null and hand the value, with its CIM
 * data type, to the base class.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AGPSoftwareFeature extends CIMBase implements CIM_AGPSoftwareFeature{
	private static final String mClassVersion = "2.6.0";
	
	private static final String CPN_CHARACTERISTICS = "Characteristics";
	private static final String CPN_CHARACTERISTICDESCRIPTIONS = "CharacteristicDescriptions";
	private static final String CPN_IDENTIFYINGNUMBER = "IdentifyingNumber";
	private static final String CPN_PRODUCTNAME = "ProductName";
	private static final String CPN_VENDOR = "Vendor";
	private static final String CPN_VERSION = "Version";
	private static final String CPN_NAME = "Name";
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
	 * Key property names, in the same order as the key properties that typeConversion puts on the
	 * rebuilt object path.
	 */
	private static final String[] mKeys = new String[] {CPN_IDENTIFYINGNUMBER, CPN_PRODUCTNAME, CPN_VENDOR, CPN_VERSION, CPN_NAME};
	
	public AGPSoftwareFeature(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the client's toString text. A client of any other kind stores
		// the instance untouched, so its values must already be typed or the casting getters will
		// fail.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the one shared static array rather than a copy, so a change made by a caller is
		// seen by every instance.
		return mKeys;
	}
	
	@Override
	public void setCharacteristics(UnsignedInteger16[] pCharacteristics) throws IllegalArgumentException{
		// Every setter in this class follows the same pattern. Null is rejected before anything is
		// written, so no property can be cleared through these setters. The CIMDataType passed
		// alongside must match the Java type of the value.
		if (pCharacteristics == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHARACTERISTICS, CIMDataType.UINT16_ARRAY_T, pCharacteristics);
	}
	
	@Override
	public UnsignedInteger16[] getCharacteristics(){
		// The getters cast the stored value directly. A property still held as a String, for
		// example "2" where UnsignedInteger16[] is expected, throws ClassCastException here, which
		// is why WS-Man instances are converted first.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CHARACTERISTICS);
	}
	
	
	@Override
	public void setCharacteristicDescriptions(String[] pCharacteristicDescriptions) throws IllegalArgumentException{
		if (pCharacteristicDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHARACTERISTICDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCharacteristicDescriptions);
	}
	
	@Override
	public String[] getCharacteristicDescriptions(){
		return (String[])mCimInstance.getPropertyValue(CPN_CHARACTERISTICDESCRIPTIONS);
	}
	
	
	@Override
	public void setIdentifyingNumber(String pIdentifyingNumber) throws IllegalArgumentException{
		if (pIdentifyingNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, pIdentifyingNumber);
	}
	
	@Override
	public String getIdentifyingNumber(){
		return (String)mCimInstance.getPropertyValue(CPN_IDENTIFYINGNUMBER);
	}
	
	
	@Override
	public void setProductName(String pProductName) throws IllegalArgumentException{
		if (pProductName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRODUCTNAME, CIMDataType.STRING_T, pProductName);
	}
	
	@Override
	public String getProductName(){
		return (String)mCimInstance.getPropertyValue(CPN_PRODUCTNAME);
	}
	
	
	@Override
	public void setVendor(String pVendor) throws IllegalArgumentException{
		if (pVendor == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VENDOR, CIMDataType.STRING_T, pVendor);
	}
	
	@Override
	public String getVendor(){
		return (String)mCimInstance.getPropertyValue(CPN_VENDOR);
	}
	

	@Override
	public void setVersion(String pVersion) throws IllegalArgumentException{
		if (pVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}
	
	@Override
	public String getVersion(){
		return (String)mCimInstance.getPropertyValue(CPN_VERSION);
	}
	

	@Override
	public void setName(String pName) throws IllegalArgumentException{
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	@Override
	public String getName(){
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	
	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		// Any CIMDateTime is accepted here, but typeConversion produces only CIMDateTimeAbsolute
		// values for this property.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	@Override
	public CIMDateTime getInstallDate(){
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException{
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	@Override
	public UnsignedInteger16[] getOperationalStatus(){
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException{
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	@Override
	public String[] getStatusDescriptions(){
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	
	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException{
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	@Override
	public String getStatus(){
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	@Override
	public UnsignedInteger16 getHealthState(){
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	@Override
	public String getInstanceID(){
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException{
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	@Override
	public String getCaption(){
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException{
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	@Override
	public String getDescription(){
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException{
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	@Override
	public String getElementName(){
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	// WS-Man delivers values as strings; rebuild the instance with proper CIM types and key properties
	private void typeConversion(CIMInstance pInstance){
		
		// Only these four properties are not strings, so only they and the two string arrays are
		// rebuilt; deriveInstance replaces them and leaves every other property as delivered.
		CIMProperty<?>[] propList = { new CIMProperty<UnsignedInteger16[]>(CPN_CHARACTERISTICS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_CHARACTERISTICS)), 
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)), 
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)), 
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_CHARACTERISTICDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CHARACTERISTICDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
		
		// The first derivation swaps in the typed values and keeps the original object path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are taken from the original instance as plain strings with no parsing. A key
		// whose value is not a String comes back null.
		CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, getStringValue(pInstance, CPN_IDENTIFYINGNUMBER)),
				new CIMProperty<String>(CPN_PRODUCTNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRODUCTNAME)),
				new CIMProperty<String>(CPN_VENDOR, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VENDOR)),
				new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))};
		
		
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path; only the key properties are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps , op.getXmlSchemaName());
		
		// The second derivation attaches the rebuilt path, and only this final instance is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Takes an already typed array as is, parses each element of a String[], and wraps a single
	 * String as a one-element array, so "2" becomes [2]. Returns null when the property is absent
	 * or any value cannot be parsed.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {

			// A value that is already typed needs no conversion and is returned as the same array.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {

				try {

					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();

						// Guards against a property that is present but holds a null array,
						// leaving the result null.
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								// Each element is parsed separately. If one element fails to parse
								// or lies outside 0 to 65535, the whole array is discarded in the
								// catch, so ["2", "x"] yields null rather than [2].
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// Any value that is neither array type is cast to String. A value of some
						// other type throws ClassCastException, which the catch turns into null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resets the result so a partly filled array from an interrupted loop is never
					// returned.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Performs no parsing and only casts. A missing property or a non-String value both give null,
	 * the latter after a printed stack trace.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {

			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {

			// A value that is already an absolute date-time is kept. Anything else is treated as
			// text in CIM datetime form.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {

				try {
					String strValue = (String) property.getValue();
					// A string that does not parse, or a non-String value such as an interval, is
					// caught and leaves the result null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {

			// A value that is already typed is kept. Otherwise the text is parsed, so "5" becomes
			// UnsignedInteger16 5, while text that is not a number in 0 to 65535 is caught and
			// yields null.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {

				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
}
