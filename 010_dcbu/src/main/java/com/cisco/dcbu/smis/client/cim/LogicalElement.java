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

/**
 * Wraps one CIMInstance. The getters cast stored values directly, so a value of another Java type,
 * such as an unconverted string, fails with ClassCastException when read.
 */
public class LogicalElement extends CIMBase implements CIM_LogicalElement {

	private static final String mClassVersion = "2.6.0";

	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Creates a new instance.
	 * 
	 * @param pWBEMClient
	 *            the WBEMClient to use put the class in this wrapper class.
	 * @param pCIMInstance
	 *            the CIMInstance to put in this wrapper class.
	 */
	public LogicalElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);	
		// Any client whose toString contains "WSManClient" takes the conversion path. In both
		// branches the instance passed to super is then replaced.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance); //Values from WS-Man may arrive as strings; convert them to CIM types
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		// Every setter rejects null, so a property cannot be cleared through these methods.
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Has no effect; no state is set up here.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Only InstallDate, OperationalStatus, HealthState and StatusDescriptions are converted; the
	 * other properties are kept as they arrived. Each of the four is set to null when it is absent
	 * or cannot be converted.
	 */
	private void typeConversion(CIMInstance pInstance) {

		//Convert the typed properties to their CIM types
		CIMProperty[] propList = new CIMProperty[]{
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// Properties are replaced first and the object path second. Each deriveInstance returns a
		// new instance, so the second call must start from tempInst or the converted values are
		// lost.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		CIMObjectPath op = pInstance.getObjectPath();
		// The rebuilt path keeps the scheme, host, port, namespace, class name and schema name of
		// the original and keeps its keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value is neither a CIMDateTimeAbsolute nor a
	 * string the constructor accepts. Failures are printed, not thrown.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property  = pInstance.getProperty(pPropName);
		if(null != property ){
			//If this is already CIMDateTimeAbsolute then assign it to property value
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}else{
				try{
					// And if the input is String it will be converted to CIMDateTimeAbsolute
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}			
		}
		return propertyValue;
	}

	//Converts a string or string array property value into an UnsignedInteger16 array
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])  property.getValue();
			}else {
				try {
					//Means we got an array of strings, so convert it into Uint16 value
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();						
						if (strValueArr != null) {
							// A parse failure makes the result null. For {"2","x","5"} the throw at
							// "x" leaves null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					} else {
						//Means we got a single string, so we convert it to a one-element Uint16 array
						String strValue =  (String) property.getValue();
						// A string such as "3" becomes [3]. A value that is not a string fails the
						// cast and yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0]= new UnsignedInteger16 (strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty property  = pInstance.getProperty(pPropName);
		if(null != property ){
			//If this is already unsignedInteger16 then assign it to property value
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			}else{
				try{
					// And if the input is String it will be converted to UnsignedInteger16
					String strValue = (String) property.getValue();
					// Text that is not a whole number in 0..65535 throws inside the try, is
					// printed and leaves null.
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}			
		}
		return propertyValue;
	}

}
