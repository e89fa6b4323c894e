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
 * Represents an identifiable standalone software element.
 */
public class SoftwareElement extends CIMBase implements CIM_SoftwareElement {
	private static final String mClassVersion = "2.17.1";
	/**
	 * These key names match the order used for keyProps in typeConversion. Every caller receives
	 * this same array, so it must not be modified.
	 */
	private static final String[] mKeys = { "Name", "Version",
			"SoftwareElementState", "SoftwareElementID",
			"TargetOperatingSystem" };
	private static final String CPN_NAME = "Name";
	private static final String CPN_VERSION = "Version";
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_OTHERTARGETOS = "OtherTargetOS";
	private static final String CPN_MANUFACTURER = "Manufacturer";
	private static final String CPN_BUILDNUMBER = "BuildNumber";
	private static final String CPN_SERIALNUMBER = "SerialNumber";
	private static final String CPN_CODESET = "CodeSet";
	private static final String CPN_IDENTIFICATIONCODE = "IdentificationCode";
	private static final String CPN_LANGUAGEEDITION = "LanguageEdition";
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
	 * Constructor for the SoftwareElement instance.
	 * 
	 * @param pWBEMClient
	 *            the WBEMClient in use.
	 * @param pCIMInstance
	 *            actual instance of the management class.
	 */
	public SoftwareElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The branch below sets the instance that the getters and setters of this object read.
		super(pWBEMClient, pCIMInstance);
		// The client is recognised only by its toString text containing "WSManClient". An instance
		// from any other client is stored as received, with no conversion.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Returns the class version.
	 * 
	 * @return String
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns key property name.
	 * 
	 * @return String[]
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Set the value for the 'Name' property.
	 * 
	 * @param pName
	 *            New value for 'Name' (cannot be null).
	 */
	public void setName(String pName) throws IllegalArgumentException {
		// Every setter rejects null with IllegalArgumentException before touching the instance, so
		// none of these setters can clear a property.
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Retrieve the value for the 'Name' property.
	 */
	public String getName() {
		// Every getter casts the raw value and returns null when the instance has no such
		// property. After WS-Man conversion, a value that failed to parse also reads as null.
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Set the value for the 'Version' property.
	 * 
	 * @param pVersion
	 *            New value for 'Version' (cannot be null).
	 */
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	/**
	 * Retrieve the value for the 'Version' property.
	 */
	public String getVersion() {
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}

	/**
	 * Set the value for the 'SoftwareElementState' property.
	 * 
	 * @param pSoftwareElementState
	 *            New value for 'SoftwareElementState' (cannot be null).
	 */
	public void setSoftwareElementState(
			UnsignedInteger16 pSoftwareElementState)
			throws IllegalArgumentException {
		if (pSoftwareElementState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T,
				pSoftwareElementState);
	}

	/**
	 * Retrieve the value for the 'SoftwareElementState' property.
	 */
	public UnsignedInteger16 getSoftwareElementState() {
		// The cast expects an UnsignedInteger16. WS-Man instances hold one after conversion, but
		// for other clients the type is whatever the received instance carries.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}

	/**
	 * Set the value for the 'SoftwareElementID' property.
	 * 
	 * @param pSoftwareElementID
	 *            New value for 'SoftwareElementID' (cannot be null).
	 */
	public void setSoftwareElementID(String pSoftwareElementID)
			throws IllegalArgumentException {
		if (pSoftwareElementID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T,
				pSoftwareElementID);
	}

	/**
	 * Retrieve the value for the 'SoftwareElementID' property.
	 */
	public String getSoftwareElementID() {
		return (String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}

	/**
	 * Set the value for the 'TargetOperatingSystem' property.
	 * 
	 * @param pTargetOperatingSystem
	 *            New value for 'TargetOperatingSystem' (cannot be null).
	 */
	public void setTargetOperatingSystem(
			UnsignedInteger16 pTargetOperatingSystem)
			throws IllegalArgumentException {
		if (pTargetOperatingSystem == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,
				pTargetOperatingSystem);
	}

	/**
	 * Retrieve the value for the 'TargetOperatingSystem' property.
	 */
	public UnsignedInteger16 getTargetOperatingSystem() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}

	/**
	 * Set the value for the 'OtherTargetOS' property.
	 * 
	 * @param pOtherTargetOS
	 *            New value for 'OtherTargetOS' (cannot be null).
	 */
	public void setOtherTargetOS(String pOtherTargetOS)
			throws IllegalArgumentException {
		if (pOtherTargetOS == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERTARGETOS, CIMDataType.STRING_T,
				pOtherTargetOS);
	}

	/**
	 * Retrieve the value for the 'OtherTargetOS' property.
	 */
	public String getOtherTargetOS() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERTARGETOS);
	}

	/**
	 * Set the value for the 'Manufacturer' property.
	 * 
	 * @param pManufacturer
	 *            New value for 'Manufacturer' (cannot be null).
	 */
	public void setManufacturer(String pManufacturer)
			throws IllegalArgumentException {
		if (pManufacturer == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
	}

	/**
	 * Retrieve the value for the 'Manufacturer' property.
	 */
	public String getManufacturer() {
		return (String) mCimInstance.getPropertyValue(CPN_MANUFACTURER);
	}

	/**
	 * Set the value for the 'BuildNumber' property.
	 * 
	 * @param pBuildNumber
	 *            New value for 'BuildNumber' (cannot be null).
	 */
	public void setBuildNumber(String pBuildNumber)
			throws IllegalArgumentException {
		if (pBuildNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BUILDNUMBER, CIMDataType.STRING_T, pBuildNumber);
	}

	/**
	 * Retrieve the value for the 'BuildNumber' property.
	 */
	public String getBuildNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_BUILDNUMBER);
	}

	/**
	 * Set the value for the 'SerialNumber' property.
	 * 
	 * @param pSerialNumber
	 *            New value for 'SerialNumber' (cannot be null).
	 */
	public void setSerialNumber(String pSerialNumber)
			throws IllegalArgumentException {
		if (pSerialNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
	}

	/**
	 * Retrieve the value for the 'SerialNumber' property.
	 */
	public String getSerialNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
	}

	/**
	 * Set the value for the 'CodeSet' property.
	 * 
	 * @param pCodeSet
	 *            New value for 'CodeSet' (cannot be null).
	 */
	public void setCodeSet(String pCodeSet) throws IllegalArgumentException {
		if (pCodeSet == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CODESET, CIMDataType.STRING_T, pCodeSet);
	}

	/**
	 * Retrieve the value for the 'CodeSet' property.
	 */
	public String getCodeSet() {
		return (String) mCimInstance.getPropertyValue(CPN_CODESET);
	}

	/**
	 * Set the value for the 'IdentificationCode' property.
	 * 
	 * @param pIdentificationCode
	 *            New value for 'IdentificationCode' (cannot be null).
	 */
	public void setIdentificationCode(String pIdentificationCode)
			throws IllegalArgumentException {
		if (pIdentificationCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFICATIONCODE, CIMDataType.STRING_T,
				pIdentificationCode);
	}

	/**
	 * Retrieve the value for the 'IdentificationCode' property.
	 */
	public String getIdentificationCode() {
		return (String) mCimInstance.getPropertyValue(CPN_IDENTIFICATIONCODE);
	}

	/**
	 * Set the value for the 'LanguageEdition' property.
	 * 
	 * @param pLanguageEdition
	 *            New value for 'LanguageEdition' (cannot be null).
	 */
	public void setLanguageEdition(String pLanguageEdition)
			throws IllegalArgumentException {
		if (pLanguageEdition == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LANGUAGEEDITION, CIMDataType.STRING_T,
				pLanguageEdition);
	}

	/**
	 * Retrieve the value for the 'LanguageEdition' property.
	 */
	public String getLanguageEdition() {
		return (String) mCimInstance.getPropertyValue(CPN_LANGUAGEEDITION);
	}

	/**
	 * Set the value for the 'InstallDate' property.
	 * 
	 * @param pInstallDate
	 *            New value for 'InstallDate' (cannot be null).
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		// Any CIMDateTime is accepted here, while WS-Man conversion stores only a
		// CIMDateTimeAbsolute or null.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Retrieve the value for the 'InstallDate' property.
	 */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Set the value for the 'OperationalStatus' property.
	 * 
	 * @param pOperationalStatus
	 *            New value for 'OperationalStatus' (cannot be null).
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// The whole array becomes the value, so the declared type must be the array type
		// UINT16_ARRAY_T.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	/**
	 * Retrieve the value for the 'OperationalStatus' property.
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Set the value for the 'StatusDescriptions' property.
	 * 
	 * @param pStatusDescriptions
	 *            New value for 'StatusDescriptions' (cannot be null).
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	/**
	 * Retrieve the value for the 'StatusDescriptions' property.
	 */
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Set the value for the 'Status' property.
	 * 
	 * @param pStatus
	 *            New value for 'Status' (cannot be null).
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Retrieve the value for the 'Status' property.
	 */
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Set the value for the 'HealthState' property.
	 * 
	 * @param pHealthState
	 *            New value for 'HealthState' (cannot be null).
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Retrieve the value for the 'HealthState' property.
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Set the value for the 'InstanceID' property.
	 * 
	 * @param pInstanceID
	 *            New value for 'InstanceID' (cannot be null).
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Retrieve the value for the 'InstanceID' property.
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set the value for the 'Caption' property.
	 * 
	 * @param pCaption
	 *            New value for 'Caption' (cannot be null).
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Retrieve the value for the 'Caption' property.
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set the value for the 'Description' property.
	 * 
	 * @param pDescription
	 *            New value for 'Description' (cannot be null).
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Retrieve the value for the 'Description' property.
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Set the value for the 'ElementName' property.
	 * 
	 * @param pElementName
	 *            New value for 'ElementName' (cannot be null).
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Retrieve the value for the 'ElementName' property.
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Does nothing and ignores the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with typed values, since WS-Man delivers
	 * property values as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// create CIMInstance
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<UnsignedInteger16>(
						CPN_SOFTWAREELEMENTSTATE,
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<UnsignedInteger16>(
						CPN_TARGETOPERATINGSYSTEM,
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty<CIMDateTimeAbsolute>(
						CPN_INSTALLDATE,
						CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(
						CPN_OPERATIONALSTATUS,
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance,
								CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// deriveInstance replaces the six typed properties listed above and keeps every other
		// property as received, so scalar string properties need no conversion here. A value that
		// cannot be converted is stored as null instead of failing construction.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// for key property
		CIMProperty[] keyProps = new CIMProperty[] {
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_NAME)),
				new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_VERSION)),
				new CIMProperty<UnsignedInteger16>(
						CPN_SOFTWAREELEMENTSTATE,
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<String>(CPN_SOFTWAREELEMENTID,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SOFTWAREELEMENTID)),
				new CIMProperty<UnsignedInteger16>(
						CPN_TARGETOPERATINGSYSTEM,
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_TARGETOPERATINGSYSTEM)) };

		// The object path is rebuilt so that its keys carry the same typed values as the instance.
		// Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
		// the incoming path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is attached after the property conversion, so the stored copy has both typed
		// properties and typed keys. CIMInstance is immutable, so pInstance itself is left
		// unchanged.
		tempInst = tempInst.deriveInstance(derivedOP);
		setCIMInstance(tempInst);
	}

	/**
	 * Returns null when the property is missing or its value is not a String. In the second case
	 * the ClassCastException is printed, not thrown.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	/**
	 * Accepts a value already typed as UnsignedInteger16 or its decimal string form; for example,
	 * "5" becomes 5. A string that is not a number or is outside 0..65535 makes the constructor
	 * throw. The exception is printed and null is returned, and a missing property also gives
	 * null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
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

	/**
	 * Accepts a value already typed as CIMDateTimeAbsolute or its CIM datetime string form. A
	 * string that does not parse is printed and null is returned.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Handles three shapes: a typed array is returned as is, and a String array is converted
	 * element by element, so {"2", "3"} becomes [2, 3]. A single String is wrapped into a
	 * one-element array. A missing property returns null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(
										strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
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
}
