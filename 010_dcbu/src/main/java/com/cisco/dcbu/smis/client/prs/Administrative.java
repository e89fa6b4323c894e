/*
 * Wraps one CIMInstance so callers read and write its properties through typed getters and setters
 * instead of raw property names. The constructor chooses which instance to keep. For a client
 * whose toString contains "WSManClient", it rebuilds the instance with its four numeric properties
 * converted from strings and a new object path keyed by PRSUniqueName. For any other client, it
 * keeps the instance exactly as received. Each getter casts the stored value to the type its
 * setter writes, and each setter rejects null before passing name, CIM type and value to
 * setPropertyValue from CIMBase.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * SMI-S Client proxy class for {@link PRS_Administrative}
 *
 */
public class Administrative extends CIMBase implements PRS_Administrative {
	
	// ======================================================================================
	// Constants
	// ======================================================================================
	
	// Versions
	private static final String mClassVersion = "2.6.0";
	
	// Class keys
	private static final String mKeys[] = {
		Administrative.CPN_PRSUNIQUENAME
	};
	
	// Class property names
	private static final String CPN_COMPLIANCELEVEL = "ComplianceLevel";
	private static final String CPN_DOCUMENTSTATUS = "DocumentStatus";
	private static final String CPN_DISTRIBUTION = "Distribution";
	private static final String CPN_LANGUAGE = "Language";
	private static final String CPN_COPYRIGHT = "Copyright";
	private static final String CPN_DISCLAIMER = "Disclaimer";
	private static final String CPN_RIGHTS = "Rights";
	/**
	 * Also the single entry of mKeys, and the only key that typeConversion puts on the rebuilt
	 * object path.
	 */
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public Administrative(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		// The raw instance goes to the super constructor first. The branch below then stores an
		// instance through setCIMInstance, so which instance the getters read depends on the
		// branch taken.
		super(pWBEMClient, pCIMInstance);
		// WS-Management clients need the property values converted to their CIM types
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Here the values are not converted, so the getter casts need the server to have sent
			// UnsignedInteger16, UnsignedInteger8 and String values already; any other type makes
			// the matching getter throw ClassCastException.
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}


	@Override
	public String[] getKeyPropertyNames() {
		// Returns the static array itself, not a copy, so writing into the returned array changes
		// the key list for every instance of this class.
		return mKeys;
	}


	/**
	 * A null argument throws an IllegalArgumentException with no message before setPropertyValue
	 * is reached, so nothing is written. Every setter below follows this pattern with its own
	 * property name and CIM type.
	 */
	@Override
	public void setComplianceLevel(UnsignedInteger16 pComplianceLevel)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pComplianceLevel == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMPLIANCELEVEL, CIMDataType.UINT16_T, pComplianceLevel);

	}


	@Override
	public UnsignedInteger16 getComplianceLevel() {
		// Casting null succeeds, so an unset value comes back as null instead of failing.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_COMPLIANCELEVEL);
	}


	/**
	 * Same contract as setComplianceLevel, but typed UINT8_T, so only 0 to 255 can be held.
	 */
	@Override
	public void setDocumentStatus(UnsignedInteger8 pDocumentStatus)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pDocumentStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DOCUMENTSTATUS, CIMDataType.UINT8_T, pDocumentStatus);

	}


	@Override
	public UnsignedInteger8 getDocumentStatus() {
		return (UnsignedInteger8) mCimInstance
				.getPropertyValue(CPN_DOCUMENTSTATUS);
	}


	@Override
	public void setDistribution(UnsignedInteger8 pDistribution)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pDistribution == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DISTRIBUTION, CIMDataType.UINT8_T, pDistribution);

	}


	@Override
	public UnsignedInteger8 getDistribution() {
		return (UnsignedInteger8) mCimInstance
				.getPropertyValue(CPN_DISTRIBUTION);
	}


	@Override
	public void setLanguage(String pLanguage) throws IllegalArgumentException {
		// Check for non-nullable property
		if (pLanguage == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LANGUAGE, CIMDataType.STRING_T, pLanguage);

	}


	@Override
	public String getLanguage() {
		return (String) mCimInstance
				.getPropertyValue(CPN_LANGUAGE);
	}


	@Override
	public void setCopyright(String pCopyright) throws IllegalArgumentException {
		// Check for non-nullable property
		if (pCopyright == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COPYRIGHT, CIMDataType.STRING_T, pCopyright);

	}


	@Override
	public String getCopyright() {
		return (String) mCimInstance
				.getPropertyValue(CPN_COPYRIGHT);
	}


	@Override
	public void setDisclaimer(String pDisclaimer)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pDisclaimer == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DISCLAIMER, CIMDataType.STRING_T, pDisclaimer);

	}


	@Override
	public String getDisclaimer() {
		return (String) mCimInstance
				.getPropertyValue(CPN_DISCLAIMER);
	}


	@Override
	public void setRights(String pRights) throws IllegalArgumentException {
		// Check for non-nullable property
		if (pRights == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RIGHTS, CIMDataType.STRING_T, pRights);

	}


	@Override
	public String getRights() {
		return (String) mCimInstance
				.getPropertyValue(CPN_RIGHTS);
	}


	@Override
	public void setPRSUniqueName(String pPRSUniqueName)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pPRSUniqueName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);

	}


	@Override
	public String getPRSUniqueName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_PRSUNIQUENAME);
	}


	@Override
	public void setDirtyFlag(UnsignedInteger8 pDirtyFlag)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pDirtyFlag == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);

	}


	@Override
	public UnsignedInteger8 getDirtyFlag() {
		return (UnsignedInteger8) mCimInstance
				.getPropertyValue(CPN_DIRTYFLAG);
	}


	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

	}


	@Override
	public String getInstanceID() {
		return (String) mCimInstance
				.getPropertyValue(CPN_INSTANCEID);
	}


	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		// Check for non-nullable property
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);

	}


	@Override
	public String getCaption() {
		return (String) mCimInstance
				.getPropertyValue(CPN_CAPTION);
	}


	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);

	}


	@Override
	public String getDescription() {
		return (String) mCimInstance
				.getPropertyValue(CPN_DESCRIPTION);
	}


	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);

	}


	@Override
	public String getElementName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_ELEMENTNAME);
	}


	/**
	 * Does nothing; the handle is ignored.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Builds the instance kept for WS-Management clients from the received one. It does this in
	 * two derivations: first the numeric property values, then the object path.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Has one slot per numeric property. The String properties are not rebuilt here;
		// getStringValue is used only for the key below.
		CIMProperty<?>[] propList = new CIMProperty<?>[4];
		CIMProperty<?> prop = new CIMProperty<UnsignedInteger16>(CPN_COMPLIANCELEVEL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMPLIANCELEVEL));
		propList[0] = prop;
		prop = new CIMProperty<UnsignedInteger8>(CPN_DOCUMENTSTATUS, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DOCUMENTSTATUS));
		propList[1] = prop;
		prop = new CIMProperty<UnsignedInteger8>(CPN_DISTRIBUTION, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DISTRIBUTION));
		propList[2] = prop;
		prop = new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG));
		propList[3] = prop;
		// When a conversion fails, the property is passed with a null value rather than left out
		// of the list.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// set object path key properties as well
		CIMProperty<?>[] keyProps = new CIMProperty<?>[1];
		CIMProperty<?> keyProp = new CIMProperty<String>(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRSUNIQUENAME));
		keyProps[0] = keyProp;
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path; only the key list is replaced, with PRSUniqueName as its single key.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value as is if it is already an UnsignedInteger16; otherwise it treats the value
	 * as text and parses it. For example, "300" gives 300, while "70000" is outside 0 to 65535 and
	 * yields null. A missing property also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {
					// A value that is neither UnsignedInteger16 nor String fails this cast; the
					// catch below handles it.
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
	 * Works like getUnsignedInteger16Value, but the range is 0 to 255: "7" gives 7, while "300"
	 * fails and yields null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;

	}


	/**
	 * Returns the property's value only when it is a String or null. Any other type fails the
	 * cast, which is printed and swallowed, giving null; a missing property also gives null.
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

}
