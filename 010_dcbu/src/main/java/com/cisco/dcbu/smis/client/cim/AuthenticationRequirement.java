/*
 * Wraps a CIM instance of an authentication requirement and exposes its properties through typed
 * getters and setters tied to the CPN_ constants, including a datetime, a uint16 array and a
 * uint16. A client whose string form contains "WSManClient" sends the instance through
 * typeConversion first. That step converts the non-string properties and the string array from
 * text where needed and rebuilds the four-part key path. Any other client's instance is stored as
 * delivered. Each private helper reads one property from the delivered instance and returns a
 * typed value or null, printing a conversion failure instead of throwing it.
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

public class AuthenticationRequirement extends CIMBase implements CIM_AuthenticationRequirement {
	private static final String mClassVersion = "2.8.0";
	/**
	 * Order matches keyProps in typeConversion, index for index. getKeyPropertyNames hands out
	 * this array without copying it.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_SECURITYCLASSIFICATION = "SecurityClassification";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public AuthenticationRequirement(WBEMClient pWBEMClient,	CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// A null client throws NullPointerException here, before any property is read. The WS-Man
		// choice is a substring match on the client's string form.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String [] getKeyPropertyNames() {
		return mKeys;
	}

	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return  (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return  (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return  (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return  (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setSecurityClassification(String pSecurityClassification)
			throws IllegalArgumentException {
		if (pSecurityClassification == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SECURITYCLASSIFICATION, CIMDataType.STRING_T, pSecurityClassification);
	}

	public String getSecurityClassification() {
		return  (String)mCimInstance.getPropertyValue(CPN_SECURITYCLASSIFICATION);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		// Null is refused with a message-less IllegalArgumentException, as in every setter here,
		// so no property can be cleared through these methods.
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		// Casts to CIMDateTime, the supertype of the CIMDateTimeAbsolute that typeConversion
		// stores, so either kind of date-time value passes; a value of any other type throws
		// ClassCastException.
		return  (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// Each element is already an UnsignedInteger16, so its 0 to 65535 range is enforced when
		// the caller builds the array, not here.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return  (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return  (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return  (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return  (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return  (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return  (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return  (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return  (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	// Rebuilds the instance with typed properties and keys for WS-Man clients.
	private void typeConversion(CIMInstance pInstance) {
		CIMInstance tempInst;
		// Only these three properties carry non-string CIM types in this class: datetime, uint16
		// array and uint16. They are converted from whatever form the instance holds. If
		// conversion fails, the property is still present with its CIM type but with a null value.
		// The string array StatusDescriptions is converted too; all other properties are left as
		// delivered.
		CIMProperty<?>[] propList = new CIMProperty[4];
		// Each helper reads from the delivered pInstance, not from tempInst, so the order of these
		// four entries has no effect on the result.
		propList[0] = new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));
		propList[1] = new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
		propList[2] = new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
		propList[3] = new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));

		// These four properties take the place of the same-named ones in the derived instance. The
		// object path is fixed separately below.
		tempInst = pInstance.deriveInstance(propList);
		CIMProperty<?>[] keyProps = new CIMProperty[4];
		// Keys are rebuilt as strings from the delivered values. A missing key becomes a key
		// property with a null value, because getStringValue returns null.
		keyProps[0] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
		keyProps[1] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_SYSTEMNAME));
		keyProps[2] = new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_CREATIONCLASSNAME));
		keyProps[3] = new CIMProperty(CPN_NAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_NAME));

		CIMObjectPath op = pInstance.getObjectPath();

		// Only the key list changes. Scheme, host, port, namespace, class name and XML schema name
		// come from the delivered path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Gives null when the property is absent, holds null or holds a non-String. In the last case
	 * the failed cast is printed and not rethrown.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String  propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();

			}
		}
		return propertyValue;
	}
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute  propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			
			
			// A value that is already a CIMDateTimeAbsolute is kept as is. Any other value is cast
			// to String and parsed. A value of another type, such as a CIMDateTimeInterval, fails
			// that cast, the failure is printed and null is returned.
			if (property.getValue()  instanceof CIMDateTimeAbsolute){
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
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property){
			// Three shapes are accepted: an UnsignedInteger16[] is kept, a String[] is parsed
			// element by element, and a single String is wrapped as a one-element array. For
			// example, {"2", "5"} gives [2, 5] and "2" gives [2].
			if (property.getValue()  instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if (property.getValue()  instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If any element fails to parse, the result is null. An empty String[]
							// gives an empty array.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resets the result so that an array left partly filled by a failed String[]
					// parse is never returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			// An UnsignedInteger16 is kept; otherwise the value is cast to String and parsed. "5"
			// gives 5, while "70000", above the uint16 maximum of 65535, or a non-numeric string
			// throws and leaves null. No reset is needed in the catch, because the result is only
			// assigned after a successful parse.
			if (property.getValue()  instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}  else  {
				try {
					String strValue =(String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
