/*
 * Wraps a CIM instance of a BIOS element and exposes each of its properties through a typed getter
 * and a setter that rejects null. The constructor picks one of two paths from the client's text
 * form. If that text contains WSManClient, typeConversion rebuilds the instance so that properties
 * and object path keys carry their CIM types. Otherwise the instance is stored as it was received.
 * The getters then read mCimInstance and cast to the type their setter writes, and the private
 * get...Value helpers let the conversion accept either an already typed value or its string form,
 * returning null when conversion fails instead of throwing.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BIOSElement extends CIMBase implements CIM_BIOSElement {

	private static final String mClassVersion = "2.17.0";
	/**
	 * The order of these names matches the keyProps array built in typeConversion. Adding or
	 * removing a key means changing both, or the path rebuilt on the WSMan path will not hold the
	 * keys this class reports.
	 */
	private static final String[] mKeys = { "Version", "Name",
			"SoftwareElementState", "SoftwareElementID",
			"TargetOperatingSystem" };;
	/**
	 * These are the property names used for every lookup and write. Each getter and its setter
	 * share one constant, so changing a constant moves both sides to the new name.
	 */
	private static final String CPN_VERSION = "Version";
	private static final String CPN_MANUFACTURER = "Manufacturer";
	private static final String CPN_PRIMARYBIOS = "PrimaryBIOS";
	private static final String CPN_LISTOFLANGUAGES = "ListOfLanguages";
	private static final String CPN_CURRENTLANGUAGE = "CurrentLanguage";
	private static final String CPN_LOADEDSTARTINGADDRESS = "LoadedStartingAddress";
	private static final String CPN_LOADEDENDINGADDRESS = "LoadedEndingAddress";
	private static final String CPN_LOADUTILITYINFORMATION = "LoadUtilityInformation";
	private static final String CPN_RELEASEDATE = "ReleaseDate";
	private static final String CPN_REGISTRYURIS = "RegistryURIs";
	private static final String CPN_NAME = "Name";
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_OTHERTARGETOS = "OtherTargetOS";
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

	public BIOSElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client must be non-null, since its toString text picks the path. Only a client whose
		// text contains WSManClient goes through typeConversion. An instance from any other client
		// is stored without changes, so its values must already have the types the getters cast
		// to, or those casts throw ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
		setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static array rather than a copy, so callers must treat it as read-only. A
	 * write into it would change the keys reported by every BIOSElement.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter follows this pattern. A null argument throws IllegalArgumentException before
	 * anything is written, so no setter can clear a property. The value goes to the inherited
	 * setPropertyValue together with the CIM type that the matching getter casts back to.
	 */
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	public String getVersion() {
		// Every getter reads mCimInstance and casts the raw value. An absent property gives null,
		// and a stored value of another type raises ClassCastException instead of being converted
		// here.
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}

	public void setManufacturer(String pManufacturer)
			throws IllegalArgumentException {
		if (pManufacturer == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
	}

	public String getManufacturer() {
		return (String) mCimInstance.getPropertyValue(CPN_MANUFACTURER);
	}

	public void setPrimaryBIOS(Boolean pPrimaryBIOS)
			throws IllegalArgumentException {
		if (pPrimaryBIOS == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYBIOS, CIMDataType.BOOLEAN_T, pPrimaryBIOS);
	}

	public Boolean getPrimaryBIOS() {
		// On the WSManClient path a value that was present as null text reads back as null.
		return (Boolean) mCimInstance.getPropertyValue(CPN_PRIMARYBIOS);
	}

	public void setListOfLanguages(String[] pListOfLanguages)
			throws IllegalArgumentException {
		if (pListOfLanguages == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LISTOFLANGUAGES, CIMDataType.STRING_ARRAY_T,
				pListOfLanguages);
	}

	public String[] getListOfLanguages() {
		return (String[]) mCimInstance.getPropertyValue(CPN_LISTOFLANGUAGES);
	}

	public void setCurrentLanguage(String pCurrentLanguage)
			throws IllegalArgumentException {
		if (pCurrentLanguage == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CURRENTLANGUAGE, CIMDataType.STRING_T,
				pCurrentLanguage);
	}

	public String getCurrentLanguage() {
		return (String) mCimInstance.getPropertyValue(CPN_CURRENTLANGUAGE);
	}

	/**
	 * UnsignedInteger64 enforces the 0 to 2^64-1 range when it is constructed, so the setter adds
	 * only the null check.
	 */
	public void setLoadedStartingAddress(UnsignedInteger64 pLoadedStartingAddress)
			throws IllegalArgumentException {
		if (pLoadedStartingAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOADEDSTARTINGADDRESS, CIMDataType.UINT64_T,
				pLoadedStartingAddress);
	}

	public UnsignedInteger64 getLoadedStartingAddress() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOADEDSTARTINGADDRESS);
	}

	public void setLoadedEndingAddress(UnsignedInteger64 pLoadedEndingAddress)
			throws IllegalArgumentException {
		if (pLoadedEndingAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOADEDENDINGADDRESS, CIMDataType.UINT64_T,
				pLoadedEndingAddress);
	}

	public UnsignedInteger64 getLoadedEndingAddress() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOADEDENDINGADDRESS);
	}

	public void setLoadUtilityInformation(String pLoadUtilityInformation)
			throws IllegalArgumentException {
		if (pLoadUtilityInformation == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOADUTILITYINFORMATION, CIMDataType.STRING_T,
				pLoadUtilityInformation);
	}

	public String getLoadUtilityInformation() {
		return (String) mCimInstance
				.getPropertyValue(CPN_LOADUTILITYINFORMATION);
	}

	/**
	 * Any CIMDateTime is accepted here, interval form included, while the WSMan path produces only
	 * CIMDateTimeAbsolute. The CIMDateTime cast in the getter covers both.
	 */
	public void setReleaseDate(CIMDateTime pReleaseDate)
			throws IllegalArgumentException {
		if (pReleaseDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RELEASEDATE, CIMDataType.DATETIME_T, pReleaseDate);
	}

	public CIMDateTime getReleaseDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_RELEASEDATE);
	}

	public void setRegistryURIs(String[] pRegistryURIs)
			throws IllegalArgumentException {
		if (pRegistryURIs == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REGISTRYURIS, CIMDataType.STRING_ARRAY_T,
				pRegistryURIs);
	}

	public String[] getRegistryURIs() {
		return (String[]) mCimInstance.getPropertyValue(CPN_REGISTRYURIS);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * SoftwareElementState is both an ordinary property and one of the five keys in mKeys. On the
	 * WSMan path its text is parsed twice with the same converter, once for the property and once
	 * for the path, so the two values agree.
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

	public UnsignedInteger16 getSoftwareElementState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}

	public void setSoftwareElementID(String pSoftwareElementID)
			throws IllegalArgumentException {
		if (pSoftwareElementID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T,
				pSoftwareElementID);
	}

	public String getSoftwareElementID() {
		return (String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}

	public void setTargetOperatingSystem(
			UnsignedInteger16 pTargetOperatingSystem)
			throws IllegalArgumentException {
		if (pTargetOperatingSystem == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,
				pTargetOperatingSystem);
	}

	public UnsignedInteger16 getTargetOperatingSystem() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}

	public void setOtherTargetOS(String pOtherTargetOS)
			throws IllegalArgumentException {
		if (pOtherTargetOS == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERTARGETOS, CIMDataType.STRING_T,
				pOtherTargetOS);
	}

	public String getOtherTargetOS() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERTARGETOS);
	}

	public void setBuildNumber(String pBuildNumber)
			throws IllegalArgumentException {
		if (pBuildNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BUILDNUMBER, CIMDataType.STRING_T, pBuildNumber);
	}

	public String getBuildNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_BUILDNUMBER);
	}

	public void setSerialNumber(String pSerialNumber)
			throws IllegalArgumentException {
		if (pSerialNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
	}

	public String getSerialNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
	}

	public void setCodeSet(String pCodeSet) throws IllegalArgumentException {
		if (pCodeSet == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CODESET, CIMDataType.STRING_T, pCodeSet);
	}

	public String getCodeSet() {
		return (String) mCimInstance.getPropertyValue(CPN_CODESET);
	}

	public void setIdentificationCode(String pIdentificationCode)
			throws IllegalArgumentException {
		if (pIdentificationCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFICATIONCODE, CIMDataType.STRING_T,
				pIdentificationCode);
	}

	public String getIdentificationCode() {
		return (String) mCimInstance.getPropertyValue(CPN_IDENTIFICATIONCODE);
	}

	public void setLanguageEdition(String pLanguageEdition)
			throws IllegalArgumentException {
		if (pLanguageEdition == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LANGUAGEEDITION, CIMDataType.STRING_T,
				pLanguageEdition);
	}

	public String getLanguageEdition() {
		return (String) mCimInstance.getPropertyValue(CPN_LANGUAGEEDITION);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(
			UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	/**
	 * On the WSManClient path this array is null if an element failed to parse.
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * The body is empty, so calling it leaves the wrapped instance as the constructor stored it.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the nine non-string properties and the three string arrays with their CIM types,
	 * then rebuilds the object path keys from the same source values. Scalar string-typed
	 * properties other than the keys are carried over unchanged. A property that is absent or fails
	 * to convert ends up with a null value, and no exception reaches the constructor.
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		//take care of uint64, cimdatetimeabsolute, unsigned16, unsigned16 array, bool
		CIMProperty<?>[] propList = {
				
				new CIMProperty<Boolean> ( CPN_PRIMARYBIOS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_PRIMARYBIOS)),
				
				new CIMProperty<UnsignedInteger64> ( CPN_LOADEDSTARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOADEDSTARTINGADDRESS)),
				
				new CIMProperty<UnsignedInteger64> ( CPN_LOADEDENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOADEDENDINGADDRESS)),

				new CIMProperty<CIMDateTimeAbsolute> ( CPN_RELEASEDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_RELEASEDATE)),

				new CIMProperty<UnsignedInteger16> ( CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),

				new CIMProperty<UnsignedInteger16> ( CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),

				new CIMProperty<CIMDateTimeAbsolute> ( CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),

				new CIMProperty<UnsignedInteger16[]> ( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),

				new CIMProperty<UnsignedInteger16> ( CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_LISTOFLANGUAGES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LISTOFLANGUAGES)),
				new CIMProperty<String[]>(CPN_REGISTRYURIS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_REGISTRYURIS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))

		
		};
		
		// deriveInstance returns a new instance in which these twelve properties replace the
		// properties of the same name and are added where missing. An absent source property
		// therefore comes back present with a null value, and pInstance itself is not modified.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		
		
		// Key values are read again from pInstance, not from tempInst, with the same converters
		// used above. The two unsigned keys therefore get the same UnsignedInteger16 values as
		// their properties, while Version, Name and SoftwareElementID stay strings. A key whose
		// conversion fails goes into the path with a null value.
		CIMProperty<?>[] keyProps = {
				
				new CIMProperty<String> ( CPN_VERSION, CIMDataType.STRING_T, 
						                  getStringValue(pInstance, CPN_VERSION)),

				new CIMProperty<String> ( CPN_NAME, CIMDataType.STRING_T, 
                           getStringValue(pInstance, CPN_NAME)),

				new CIMProperty<UnsignedInteger16> ( CPN_SOFTWAREELEMENTSTATE, 
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),

				new CIMProperty<String> ( CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, 
                           getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),

				new CIMProperty<UnsignedInteger16> ( CPN_TARGETOPERATINGSYSTEM, 
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM))
		
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key list changes. Scheme, host, port, namespace, class name and XML schema name
		// are copied from the original path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
							  op.getHost(), 
							  op.getPort(), 
							  op.getNamespace(), 
							  op.getObjectName(),
							  keyProps,
							  op.getXmlSchemaName());
		
		// The path is swapped on the instance whose properties were already converted, so the
		// stored instance has both typed properties and typed keys. This is the only
		// setCIMInstance call on the WSMan path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
	
	/**
	 * Returns the value only when it is a String or null. Any other type fails the cast, prints a
	 * stack trace and yields null, and so does an absent property. It is used only for the three
	 * string keys.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;

	}
	
	/**
	 * Only the text "true", with case ignored, becomes TRUE. Any other string becomes FALSE
	 * rather than null. A present property whose value is null, or a value that is neither
	 * Boolean nor String (which fails the cast), leaves null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		
		Boolean propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// new Boolean(String) gives TRUE only for the text true in any letter case. So
					// "TRUE" becomes TRUE, while "1" and "yes" both become FALSE.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);

				} catch(Throwable th) {
					th.printStackTrace();
				}
				
			}
	
		}

		return propertyValue;

	}
	
	/**
	 * Parses text as a decimal unsigned 64-bit number, so "4294967296" becomes that value. Text
	 * such as "-1", "0x10" or anything above 18446744073709551615 makes the constructor throw. Any
	 * throw inside the try, from the cast or the constructor, is printed and leaves null, because
	 * propertyValue is assigned only after construction returns.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger64 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			// An already typed value is kept as is. Any other value is assumed to be text, and a
			// value that is not a String fails the cast inside the try.
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);

				} catch(Throwable th) {
					th.printStackTrace();
				}
				
			}
	
		}

		return propertyValue;

	}

	
	/**
	 * Text that CIMDateTimeAbsolute rejects, including text in interval form, leaves null.
	 * getReleaseDate and getInstallDate then return null rather than throwing.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		
		CIMDateTimeAbsolute propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			// The instanceof test checks for CIMDateTimeAbsolute specifically. A typed interval
			// value is not kept but sent down the string branch, where the cast to String fails
			// and null results.
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);

				} catch(Throwable th) {
					th.printStackTrace();
				}
				
			}
	
		}

		return propertyValue;

	}

	/**
	 * Accepts decimal text from 0 to 65535. For example, "2" gives 2, while "65536" or "-1" makes
	 * the constructor throw and leaves null. SoftwareElementState, TargetOperatingSystem and
	 * HealthState all pass through here.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);

				} catch(Throwable th) {
					th.printStackTrace();
				}
				
			}
	
		}

		return propertyValue;

	}
	
	/**
	 * Accepts three shapes: a UnsignedInteger16[] is kept, a String[] is converted element by
	 * element, and any other value is read as one string and wrapped in a one-element array. If an
	 * element fails to parse, the result is null. An empty String[] gives an empty array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					// This branch runs only when the value is a String[], so the null check on the
					// next line never fails. An empty String[] skips the loop and returns a
					// zero-length array.
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// Elements are converted in index order, and the first element that
							// fails stops the loop.
							for(int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// This branch handles a single value. "2" becomes a one-element array
						// holding 2. A present property whose value is null also lands here and
						// throws while building the element.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					// The reset is needed because the array was assigned before the failing
					// element. With {"2","x"}, index 0 holds 2 and index 1 throws, so without this
					// line a half-filled array would be returned. A null single value would
					// likewise leave an array holding null.
					propertyValue = null;
				}
				
			}
	
		}

		return propertyValue;
	}


}
