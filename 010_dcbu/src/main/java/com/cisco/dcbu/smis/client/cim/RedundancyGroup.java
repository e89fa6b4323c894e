/*
 * Wraps a CIM instance describing a redundancy group and exposes its key, status and descriptive
 * properties through typed getters and setters on mCimInstance. For a client whose toString
 * contains "WSManClient", the constructor runs typeConversion. That step parses string-encoded
 * numeric, datetime and array values into their CIM types and rebuilds the object path from the
 * CreationClassName and Name keys. Any other client's instance is stored as given. The private
 * get…Value helpers share one pattern: they return a value that already has the target type,
 * otherwise try to parse it from a string, and return null on any failure.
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

public class RedundancyGroup extends CIMBase implements CIM_RedundancyGroup {

	private static final String mClassVersion = "2.13.0";

	/**
	 * Must list the same properties that typeConversion places in keyProps, because they form the
	 * keys of the object path.
	 */
	private static final String[] mKeys = { "CreationClassName", "Name" };

	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_REDUNDANCYSTATUS = "RedundancyStatus";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public RedundancyGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Skipping conversion leaves WS-Man string values in place, so getters such as
		// getRedundancyStatus would fail their casts with ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient")) {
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

	// CreationClassName **
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		// Every setter rejects null in this way, so a property cannot be cleared through these
		// methods.
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return ((String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	// Name **
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return ((String) mCimInstance.getPropertyValue(CPN_NAME));
	}

	// RedundancyStatus
	public void setRedundancyStatus(UnsignedInteger16 pRedundancyStatus)
			throws IllegalArgumentException {
		if (pRedundancyStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, pRedundancyStatus);
	}

	public UnsignedInteger16 getRedundancyStatus() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REDUNDANCYSTATUS));
	}

	// InstallDate
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		// The declared type accepts any CIMDateTime, but typeConversion only produces
		// CIMDateTimeAbsolute. A received value in interval form therefore fails to parse there
		// and becomes null.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	// OperationalStatus
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	// StatusDescriptions
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return ((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	// Status
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return ((String) mCimInstance.getPropertyValue(CPN_STATUS));
	}

	// HealthState
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	// InstanceID
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	// Caption
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	// Description
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	// ElementName
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
		// Nothing to initialize.
	}

	// Rebuilds the instance with values converted from the string forms a WS-Man client returns.
	private void typeConversion(CIMInstance pInstance) {
		// Only the numeric, datetime, numeric-array and string-array properties are converted. Scalar
		// string properties such as Status or Caption keep the values received in pInstance.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(
						pInstance, CPN_REDUNDANCYSTATUS)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
						pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
						pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
		// Replaces these five properties on a derived copy. A value that could not be converted is
		// stored as null rather than left as a string.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The keys are read as plain strings and are not parsed, because both key properties are
		// strings.
		CIMProperty<?>[] keyProps = {
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(
						pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) };
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change. Scheme, host, port, namespace, class name and schema name are
		// copied from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps,
				op.getXmlSchemaName());
		// This replaces the instance stored by the superclass constructor with the converted one
		// that has the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A non-string value throws ClassCastException here and is reported as null, the
				// same result as a missing property.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {

			// For a string such as "5", the else branch yields UnsignedInteger16 5. Text that is
			// not a number, or a number outside 0 to 65535 such as "70000", throws and leads to
			// null.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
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

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {

			// A CIMDateTimeAbsolute already present is kept as is. Anything else is assumed to be
			// the string datetime form and parsed.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else {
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

	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			// Three shapes are accepted. A typed array is returned as is. A String array is
			// converted element by element, so {"2","5"} gives [2, 5]. A single String is wrapped,
			// so "2" gives [2].
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else {
				try {

					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// The first element that fails to parse aborts the loop by throwing,
							// which leaves the array only partly filled.
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}

				} catch (Throwable th) {
					th.printStackTrace();
					// Discards any partly filled array so callers receive either a fully converted
					// array or null.
					propertyValue = null;
				}
			}
		}
		// Returns null both when the property is missing and when conversion failed.
		return propertyValue;
	}
}
