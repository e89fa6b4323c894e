/*
 * Wraps a CIM software-feature instance and exposes each of its properties through typed getters
 * and setters keyed by fixed property-name constants. The constructor decides what instance is
 * kept. For a WS-Management client, detected by its toString text, typeConversion rebuilds the
 * instance so the date, status and health values and the path keys carry explicit CIM types. For
 * any other client the given instance is stored unchanged. Getters then cast values read from the
 * inherited mCimInstance, and setters write through the inherited setPropertyValue with a matching
 * CIMDataType.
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

public class SoftwareFeature extends CIMBase implements CIM_SoftwareFeature {
	private static final String mClassVersion = "2.6.0";
	/**
	 * Key property names, in the order getKeyPropertyNames returns them; typeConversion builds the
	 * object path keys in this same order.
	 */
	private static final String[] mKeys = {
		"IdentifyingNumber",
		"ProductName",
		"Vendor",
		"Version",
		"Name",
	};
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
	 * pWBEMClient must be non-null because its toString is called. Exactly one of the two branches
	 * stores the instance, after the super call has run.
	 */
	public SoftwareFeature(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only by the text WSManClient in its string form. A client
		// whose string lacks that text takes the else branch and keeps the instance exactly as
		// passed.
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else {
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
	 * anything is written. Otherwise the value goes to setPropertyValue with the CIM type that the
	 * matching getter casts back to.
	 */
	public void setIdentifyingNumber(String pIdentifyingNumber) throws IllegalArgumentException {
		if (pIdentifyingNumber == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, pIdentifyingNumber);
	}
	
	public String getIdentifyingNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_IDENTIFYINGNUMBER);
	}
	
	public void setProductName(String pProductName) throws IllegalArgumentException {
		if (pProductName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRODUCTNAME, CIMDataType.STRING_T, pProductName);
	}
	
	public String getProductName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRODUCTNAME);
	}
	
	public void setVendor(String pVendor) throws IllegalArgumentException {
		if (pVendor == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_VENDOR, CIMDataType.STRING_T, pVendor);
	}
	
	public String getVendor() {
		return (String) mCimInstance.getPropertyValue(CPN_VENDOR);
	}
	
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}
	
	public String getVersion() {
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}
	
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	/**
	 * An empty array passes the check; only null is rejected.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/**
	 * Empty body: this wrapper takes no action with the provider handle.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the instance in two derivations. First, the four date, status and health properties
	 * are re-created with explicit CIM types from the values the helpers recover, so a
	 * string-valued date or number becomes typed. Second, the object path is rebuilt with the five
	 * key strings in mKeys order. It keeps the original scheme, host, port, namespace, class name
	 * and XML schema name. A helper that returns null leaves that property or key null rather than
	 * stopping the conversion.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?> propList[] = 
			{new CIMProperty<CIMDateTimeAbsolute> (CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)), 
				new CIMProperty<UnsignedInteger16[]> (CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16> (CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
		// CIMInstance is immutable, so deriveInstance returns a new instance and pInstance itself
		// stays as passed.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		CIMProperty<?> keyProps[] = 
			{new CIMProperty<String> (CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, getStringValue(pInstance, CPN_IDENTIFYINGNUMBER)), 
				new CIMProperty<String> (CPN_PRODUCTNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRODUCTNAME)),
				new CIMProperty<String> (CPN_VENDOR, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VENDOR)),
				new CIMProperty<String> (CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
				new CIMProperty<String> (CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The rebuilt path is attached to the already converted tempInst, so the stored instance
		// carries both the typed properties and the typed keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent or its value is not a String. A failing cast is
	 * caught and its stack trace printed instead of being thrown.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try{
				propertyValue = (String)property.getValue();
			}catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * Uses the value directly when it is already a CIMDateTimeAbsolute; otherwise it tries to
	 * parse the value as a CIM datetime string. A non-String value or an unparsable string is
	 * caught, printed, and leaves null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else{
				// try to create from a string
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Accepts three shapes: a ready UnsignedInteger16 array, a String array parsed element by
	 * element, or a single String wrapped in a one-element array. For example {"2","3"} becomes
	 * [2, 3], and "2" becomes [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else{
				// try to create from a string or a string array
				try{
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0;ndx<propertyValue.length;ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th){
					th.printStackTrace();
					// Resetting to null discards a partly filled array. For {"2","x"}, element 0
					// is already set when the second parse throws, yet the caller gets null, not
					// [2, null].
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same pattern for a scalar: a ready UnsignedInteger16 is returned as is, and a String such as
	 * "5" is parsed. A non-numeric string or one outside 0 to 65535 throws inside the try and
	 * leaves null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else{
				// try to create from a string
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
