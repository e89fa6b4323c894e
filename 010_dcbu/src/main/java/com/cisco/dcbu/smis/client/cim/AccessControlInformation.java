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
 * Represents CIM_AccessControlInformation
 */

public class AccessControlInformation extends CIMBase implements
		CIM_AccessControlInformation {

	/** Used to store the classversion of CIM_AccessControlInformation */
	private static final String CLASS_VERSION = "2.8.0";

	/**
	 * An array of properties that hold the key properties of CIM_AccessControlInformation.
	 */
	private static final String mKeys[] = {
    	AccessControlInformation.CPN_SYSTEMCREATIONCLASSNAME,
    	AccessControlInformation.CPN_SYSTEMNAME,
    	AccessControlInformation.CPN_CREATIONCLASSNAME,
    	AccessControlInformation.CPN_NAME };

	/**
	 * Class Constructor.
	 * 
	 * @param pWBEMClient a wbem client like CIMClient
	 * @param pCIMInstance a CIM Instance
	 */
	public AccessControlInformation(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		// The base class receives the raw instance first. The branch below then replaces it,
		// either with a retyped copy or with the same instance.
		super(pWBEMClient, pCIMInstance);
		// The client kind is detected only by its string form containing "WSManClient". Any other
		// client keeps the instance untouched, so its values must already have the CIM types the
		// getters cast to.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else			
			this.setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return CLASS_VERSION;
	}

	/**
	 * The order here matches the key properties rebuilt in typeConversion.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/******************************************************************************/
	// Class Properties
	/******************************************************************************/
	/** The name of the CIM Property SystemCreationClassName */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

	/** The name of the CIM Property SystemName */
	private static final String CPN_SYSTEMNAME = "SystemName";

	/** The name of the CIM Property CreationClassName */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

	/** The name of the CIM Property Name */
	private static final String CPN_NAME = "Name";

	/** The name of the CIM Property SecurityClassification */
	private static final String CPN_SECURITYCLASSIFICATION = "SecurityClassification";

	/** The name of the CIM Property AccessType */
	private static final String CPN_ACCESSTYPE = "AccessType";

	/** The name of the CIM Property AccessQualifier */
	private static final String CPN_ACCESSQUALIFIER = "AccessQualifier";

	/** The name of the CIM Property Permission */
	private static final String CPN_PERMISSION = "Permission";

	/** The name of the CIM Property InstallDate */
	private static final String CPN_INSTALLDATE = "InstallDate";

	/** The name of the CIM Property OperationalStatus */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

	/** The name of the CIM Property StatusDescriptions */
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

	/** The name of the CIM Property Status */
	private static final String CPN_STATUS = "Status";

	/** The name of the CIM Property HealthState */
	private static final String CPN_HEALTHSTATE = "HealthState";

	/** The name of the CIM Property InstanceID */
	private static final String CPN_INSTANCEID = "InstanceID";

	/** The name of the CIM Property Caption */
	private static final String CPN_CAPTION = "Caption";

	/** The name of the CIM Property Description */
	private static final String CPN_DESCRIPTION = "Description";

	/** The name of the CIM Property ElementName */
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**	Set the contents of property SystemCreationClassName. */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		// Every setter rejects null, so no setter can clear a property; a rejected call leaves the
		// current value in place.
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_SYSTEMCREATIONCLASSNAME,
			CIMDataType.STRING_T,
			pSystemCreationClassName);
	}

	/**
	 *	Get the contents of property SystemCreationClassName.
	 */
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**	Set the contents of property SystemName. */
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_SYSTEMNAME,
			CIMDataType.STRING_T,
			pSystemName);
	}

	/**
	 *	Get the contents of property SystemName.
	 */
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**	Set the contents of property CreationClassName. */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_CREATIONCLASSNAME,
			CIMDataType.STRING_T,
			pCreationClassName);
	}

	/**
	 *	Get the contents of property CreationClassName.
	 */
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**	Set the contents of property Name. */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_NAME,
			CIMDataType.STRING_T,
			pName);
	}

	/**
	 *	Get the contents of property Name.
	 */
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**	Set the contents of property SecurityClassification. */
	public void setSecurityClassification(String pSecurityClassification) throws IllegalArgumentException {
		if (pSecurityClassification == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_SECURITYCLASSIFICATION,
			CIMDataType.STRING_T,
			pSecurityClassification);
	}

	/**
	 *	Get the contents of property SecurityClassification.
	 */
	public String getSecurityClassification() {
		return (String)mCimInstance.getPropertyValue(CPN_SECURITYCLASSIFICATION);
	}

	/**	Set the contents of property AccessType. */
	public void setAccessType(String[] pAccessType) throws IllegalArgumentException {
		if (pAccessType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_ACCESSTYPE,
			CIMDataType.STRING_ARRAY_T,
			pAccessType);
	}

	/**
	 *	Get the contents of property AccessType.
	 */
	public String[] getAccessType() {
		return (String[])mCimInstance.getPropertyValue(CPN_ACCESSTYPE);
	}

	/**	Set the contents of property AccessQualifier. */
	public void setAccessQualifier(String[] pAccessQualifier) throws IllegalArgumentException {
		if (pAccessQualifier == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_ACCESSQUALIFIER,
			CIMDataType.STRING_ARRAY_T,
			pAccessQualifier);
	}

	/**
	 *	Get the contents of property AccessQualifier.
	 */
	public String[] getAccessQualifier() {
		return (String[])mCimInstance.getPropertyValue(CPN_ACCESSQUALIFIER);
	}

	/**	Set the contents of property Permission. */
	public void setPermission(String[] pPermission) throws IllegalArgumentException {
		if (pPermission == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_PERMISSION,
			CIMDataType.STRING_ARRAY_T,
			pPermission);
	}

	/**
	 *	Get the contents of property Permission.
	 */
	public String[] getPermission() {
		return (String[])mCimInstance.getPropertyValue(CPN_PERMISSION);
	}

	/**	Set the contents of property InstallDate. */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_INSTALLDATE,
			CIMDataType.DATETIME_T,
			pInstallDate);
	}

	/**
	 *	Get the contents of property InstallDate.
	 */
	public CIMDateTime getInstallDate() {
		// For a WS-Man instance this is null when InstallDate was absent or its string could not
		// be parsed.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**	Set the contents of property OperationalStatus. */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_OPERATIONALSTATUS,
			CIMDataType.UINT16_ARRAY_T,
			pOperationalStatus);
	}

	/**
	 *	Get the contents of property OperationalStatus.
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		// For a WS-Man instance this may be null; see
		// getUnsignedInteger16ArrValue.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**	Set the contents of property StatusDescriptions. */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_STATUSDESCRIPTIONS,
			CIMDataType.STRING_ARRAY_T,
			pStatusDescriptions);
	}

	/**
	 *	Get the contents of property StatusDescriptions.
	 */
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**	Set the contents of property Status. */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_STATUS,
			CIMDataType.STRING_T,
			pStatus);
	}

	/**
	 *	Get the contents of property Status.
	 */
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**	Set the contents of property HealthState. */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_HEALTHSTATE,
			CIMDataType.UINT16_T,
			pHealthState);
	}

	/**
	 *	Get the contents of property HealthState.
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**	Set the contents of property InstanceID. */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_INSTANCEID,
			CIMDataType.STRING_T,
			pInstanceID);
	}

	/**
	 *	Get the contents of property InstanceID.
	 */
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**	Set the contents of property Caption. */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_CAPTION,
			CIMDataType.STRING_T,
			pCaption);
	}

	/**
	 *	Get the contents of property Caption.
	 */
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**	Set the contents of property Description. */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_DESCRIPTION,
			CIMDataType.STRING_T,
			pDescription);
	}

	/**
	 *	Get the contents of property Description.
	 */
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**	Set the contents of property ElementName. */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_ELEMENTNAME,
			CIMDataType.STRING_T,
			pElementName);
	}

	/**
	 *	Get the contents of property ElementName.
	 */
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * This class keeps no provider state, so the handle is not used.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing to initialize
		
	}

	/**
	 * Rebuilds the instance with typed property and key values, since a
	 * WS-Man client may deliver them as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only InstallDate, OperationalStatus, HealthState and the four string arrays are retyped.
		// Every other non-key property keeps whatever type the client delivered.
		CIMProperty<?>[] propList = {new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
									new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
									new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
									new CIMProperty(CPN_ACCESSTYPE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ACCESSTYPE)),
									new CIMProperty(CPN_ACCESSQUALIFIER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ACCESSQUALIFIER)),
									new CIMProperty(CPN_PERMISSION, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PERMISSION)),
									new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
									};
		 
		// CIMInstance is immutable, so this returns a copy with these seven properties replaced. A
		// helper that failed still contributes its property, with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	
		// Keys are read from the original instance and must be Strings. A key of any other type
		// becomes null in the rebuilt path. The order matches mKeys.
		CIMProperty<?>[] keyProps = {new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
									new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
									new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
									new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
									};

		CIMObjectPath op = pInstance.getObjectPath();
		// Everything but the keys is copied from the received path, so the rebuilt path keeps the
		// same scheme, host, port, namespace and class.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The typed properties and the typed path are combined in a second copy. The instance
		// passed in is never modified.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value is not a String. The
	 * ClassCastException is printed, not thrown.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String) property.getValue();
			}catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * A value that is already a CIMDateTimeAbsolute passes through; otherwise its string form is
	 * parsed. Any failure, including a non-String value, is printed and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A typed array passes through, and a String[] is converted element by element. A lone String
	 * becomes a one-element array, so "2" gives [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null) {
							// A bad element stops the loop and makes the result null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								// Each string must hold a number from 0 to 65535. Anything else
								// throws and ends the conversion at this element.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						// Any value that is neither array type is cast to String here. A value of
						// another type throws and leaves the result null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * HealthState follows the same rule as a scalar. A typed value passes through, a String such
	 * as "5" is parsed, and any failure yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
