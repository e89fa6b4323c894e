/*
 * Wraps a capabilities instance that describes whether a node supports a battery and ECC as 16-bit
 * unsigned codes, along with descriptive strings. It is keyed by InstanceID alone. The constructor
 * stores the instance directly unless the client's toString contains WSManClient. In that case
 * typeConversion re-types BatterySupported and ECCSupported as UnsignedInteger16 and rebuilds the
 * object path with a String InstanceID key. ElementName, Caption and Description are not rebuilt
 * there. Each setter refuses null, and each getter casts the stored value to its declared Java
 * type.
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

public class ComputerSystemNodeCapabilities extends CIMBase implements CIM_ComputerSystemNodeCapabilities {
	private final static String mClassVersion = "2.7.2";
	// Property names
	private final static String CPN_BATTERYSUPPORTED = "BatterySupported";
	private final static String CPN_ECCSUPPORTED = "ECCSupported";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_ELEMENTNAME = "ElementName";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	/**
	 * InstanceID is the only key, so it alone identifies the instance in the rebuilt object path.
	 */
	private final static String[] mKeys = { CPN_INSTANCEID };

	public ComputerSystemNodeCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only WS-Man clients get the conversion; for any other client the instance is used as
		// received.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	// Getters and Setters
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// Property setter and getters
	@Override
	public void setBatterySupported(UnsignedInteger16 pBatterySupported) throws IllegalArgumentException {
		// Null throws before any write, so a capability cannot be cleared through this setter.
		if (pBatterySupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BATTERYSUPPORTED, CIMDataType.UINT16_T, pBatterySupported);
	}

	@Override
	public UnsignedInteger16 getBatterySupported() {
		// The cast throws ClassCastException if the stored value is not an UnsignedInteger16.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_BATTERYSUPPORTED);
	}

	@Override
	public void setECCSupported(UnsignedInteger16 pECCSupported) throws IllegalArgumentException {
		if (pECCSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ECCSUPPORTED, CIMDataType.UINT16_T, pECCSupported);
	}

	@Override
	public UnsignedInteger16 getECCSupported() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ECCSUPPORTED);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		// Sets InstanceID, the key, as a property value. The existing object path is not rebuilt
		// here.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		// Throws ClassCastException if the stored value is not a String.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = null;
		CIMInstance tempInst = null;
		CIMProperty<?>[] keyProps = null;
		CIMObjectPath op = null;
		
		// Only the two numeric capabilities are converted. Every string property keeps the value
		// it arrived with.
		propList = new CIMProperty[] {
				new CIMProperty(CPN_BATTERYSUPPORTED,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_BATTERYSUPPORTED)),
				new CIMProperty(CPN_ECCSUPPORTED, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_ECCSUPPORTED)) };
		// Derives a copy carrying the typed numeric values.
		tempInst = pInstance.deriveInstance(propList);

		// Builds a one-element key set from InstanceID, read through the string helper.
		keyProps = new CIMProperty[] { new CIMProperty(CPN_INSTANCEID,
				CIMDataType.STRING_T, getStringValue(pInstance,
						CPN_INSTANCEID)) };

		op = pInstance.getObjectPath();
		// Copies scheme, host, port, namespace, class name and schema from the source path and
		// replaces only the keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[]) keyProps,
				op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the named property as a 16-bit unsigned value. A typed value passes through, a
	 * string is parsed, and a missing property gives null.
	 */
	@SuppressWarnings("unchecked")
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		String strValue = null;
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof javax.cim.UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					strValue = (String) property.getValue();
					// For example, "3" becomes 3. "70000" is above 65535, so the constructor
					// throws, and that case returns null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// Errors such as a non-string value or a number outside 0 to 65535 are printed
					// and swallowed, leaving null.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Casts the property value to String. A missing property gives null.
	 */
	@SuppressWarnings("unchecked")
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				// A non-string value throws ClassCastException here; it is printed and null is
				// returned.
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
}
