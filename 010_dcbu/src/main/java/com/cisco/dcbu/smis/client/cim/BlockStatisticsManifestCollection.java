/*
 * Wraps one CIM instance of a block statistics manifest collection with typed getters and setters
 * for five properties, all held in the instance kept by CIMBase. The constructor chooses between
 * two paths. When the client's string form contains "WSManClient", the instance is rebuilt so that
 * IsDefault holds a Boolean and the object path is keyed by a String InstanceID. Any other client
 * stores the instance unchanged. Setters reject null with IllegalArgumentException before writing,
 * and getters cast the stored value directly.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BlockStatisticsManifestCollection extends CIMBase
	implements CIM_BlockStatisticsManifestCollection {

	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_ISDEFAULT = "IsDefault";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	private static final String mClassVersion = "2.10.0";
	/**
	 * InstanceID is the only key. getKeyPropertyNames returns this shared static array itself, so
	 * a caller that changes it changes it for every instance.
	 */
	private static final String mKeys[] = { CPN_INSTANCEID };

	public BlockStatisticsManifestCollection (WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client type is detected only by its toString text. A client whose string lacks that
		// text skips typeConversion even if it speaks WS-Man.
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

	public void setElementName(String pElementName)
		throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		// There is no conversion here: a stored value that is not a String makes this cast throw
		// ClassCastException.
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	public void setIsDefault(Boolean pIsDefault)
		throws IllegalArgumentException {
		if (pIsDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ISDEFAULT, CIMDataType.BOOLEAN_T, pIsDefault);
	}

	public Boolean getIsDefault() {
		return ((Boolean) mCimInstance.getPropertyValue(CPN_ISDEFAULT));
	}

	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(String pCaption)
		throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription)
		throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void initialize(ProviderHandle pHandle)
		throws WBEMException {
	}

	// Rebuilds the instance with typed property values and key path for WS-Man clients
	private void typeConversion (CIMInstance pInstance) {
		CIMProperty<?> propList[] = new CIMProperty[1];
		// Replaces IsDefault with a Boolean built from whatever form the instance carried. For
		// example, the string "TRUE" becomes Boolean.TRUE.
		propList[0] = new CIMProperty("IsDefault", CIMDataType.BOOLEAN_T,
				getBooleanValue(pInstance, CPN_ISDEFAULT));
		CIMInstance tempInst = pInstance.deriveInstance(propList); 

		CIMProperty<?> keyProps[] = new CIMProperty[1];
		keyProps[0] = new CIMProperty("InstanceID", CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_INSTANCEID));
		CIMObjectPath op = pInstance.getObjectPath();
		// Copies the scheme, host, port, namespace, class name and schema of the old path, but
		// swaps its keys for the single String InstanceID so the path matches mKeys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private Boolean getBooleanValue (CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already a Boolean passes through unchanged. Any other value is
			// treated as a String.
			if (property.getValue() instanceof java.lang.Boolean)
				propertyValue = (Boolean) property.getValue();
			else {
				// A value of another type, such as a number, fails the cast. The stack trace is
				// printed and null is returned, so IsDefault is set to null.
				try {
					String strValue = (String) property.getValue();
					// Only "true", in any letter case, gives TRUE. Any other string gives FALSE, and
					// a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private String getStringValue (CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// A missing property, or a non-String value, gives null here, so the derived path can
		// carry a null InstanceID.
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
