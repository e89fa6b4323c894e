/*
 * Wraps a CIM instance describing support access, keyed by SupportAccessId, with string properties
 * plus a uint16 CommunicationMode. The constructor gives the instance to CIMBase. When the
 * client's string form contains "WSManClient", typeConversion runs: CommunicationMode is converted
 * to UnsignedInteger16 and SupportAccessId becomes the single key of a rebuilt object path. Any
 * other client's instance is stored as received. Every setter throws IllegalArgumentException on
 * null before passing the value and its CIM type to setPropertyValue. Getters cast the value held
 * in mCimInstance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SupportAccess extends CIMBase implements CIM_SupportAccess {
	private static final String mClassVersion = "2.6.0";
	private static final String CPN_SUPPORTACCESSID = "SupportAccessId";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_COMMUNICATIONINFO = "CommunicationInfo";
	private static final String CPN_COMMUNICATIONMODE = "CommunicationMode";
	private static final String CPN_LOCALE = "Locale";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String[] mKeys = {
		CPN_SUPPORTACCESSID
	};
	
	public SupportAccess(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The test looks only at the client's toString text, so other clients skip the conversion
		// and keep whatever types the server delivered.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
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
	 * SupportAccessId is the only key listed in mKeys, so changing it changes the identity that
	 * the object path is rebuilt from on the WS-Man path.
	 */
	public void setSupportAccessId(String pSupportAccessId) 
		throws IllegalArgumentException {
		if (pSupportAccessId == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTACCESSID, 
			CIMDataType.STRING_T, 
			pSupportAccessId);
	}
	
	public String getSupportAccessId() {
		return (String) mCimInstance.getPropertyValue(CPN_SUPPORTACCESSID);
	}
	
	public void setDescription(String pDescription) 
		throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, 
			CIMDataType.STRING_T, 
			pDescription);
	}
	
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setCommunicationInfo(String pCommunicationInfo) 
		throws IllegalArgumentException {
		if (pCommunicationInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMMUNICATIONINFO, 
			CIMDataType.STRING_T, 
			pCommunicationInfo);
	}
	
	public String getCommunicationInfo() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMUNICATIONINFO);
	}
	
	/**
	 * A null mode is refused here, but typeConversion can still store a null mode when the
	 * incoming value cannot be parsed.
	 */
	public void setCommunicationMode(UnsignedInteger16 pCommunicationMode) 
		throws IllegalArgumentException {
		if (pCommunicationMode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMMUNICATIONMODE, 
			CIMDataType.UINT16_T, 
			pCommunicationMode);
	}
	
	/**
	 * The cast expects an UnsignedInteger16; a string left unconverted by a non-WS-Man client
	 * would throw ClassCastException here.
	 */
	public UnsignedInteger16 getCommunicationMode() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONMODE);
	}
	
	public void setLocale(String pLocale) 
		throws IllegalArgumentException {
		if (pLocale == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOCALE, 
			CIMDataType.STRING_T, 
			pLocale);
	}
	
	public String getLocale() {
		return (String) mCimInstance.getPropertyValue(CPN_LOCALE);
	}
	
	public void setInstanceID(String pInstanceID) 
		throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, 
			CIMDataType.STRING_T, 
			pInstanceID);
	}
	
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption) 
		throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, 
			CIMDataType.STRING_T, 
			pCaption);
	}
	
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setElementName(String pElementName) 
		throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, 
			CIMDataType.STRING_T, 
			pElementName);
	}
	
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Only CommunicationMode needs type conversion; Description, Locale, Caption and the other
	 * string properties pass through from the input instance unchanged.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = { 
			new CIMProperty(CPN_COMMUNICATIONMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONMODE))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key is rebuilt from SupportAccessId read as a string, so a missing or non-string
		// value leaves the key's value null.
		CIMProperty<?>[] keyProps = { 
			new CIMProperty(CPN_SUPPORTACCESSID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SUPPORTACCESSID))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path, so only the key list changes.
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(), 
			op.getHost(),
			op.getPort(), 
			op.getNamespace(), 
			op.getObjectName(), 
			keyProps,
			op.getXmlSchemaName()
		);

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Casts the property value to String; a missing property, or a value of another type that
	 * makes the cast throw, yields null after the stack trace is printed.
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
	
	/**
	 * An existing UnsignedInteger16 is returned unchanged; otherwise the value is cast to String
	 * and parsed, so "3" gives 3, while a value outside 0 to 65535, such as "70000", throws, is
	 * printed and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// The value arrives as a string; parse it into an unsigned 16-bit integer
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
