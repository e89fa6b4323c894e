/*
 * Wraps a CIM association instance that links a USB port (Antecedent, typed CIM_USBPort) to a USB
 * device (Dependent, typed CIM_USBDevice), with typed getters and setters for the two reference
 * keys and for negotiated speed and data width. The constructor decides how the incoming instance
 * is stored. When the client's string form contains WSManClient, typeConversion parses
 * string-valued properties into object paths and unsigned integers and rebuilds the object path's
 * keys to match. Otherwise the instance is stored as given. Setters reject null and pass each
 * value with its CIM data type to setPropertyValue, and getters cast the stored value back.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

@SuppressWarnings("unchecked")
public class USBConnection extends CIMBase implements CIM_USBConnection {

	private static final String mClassVersion = "2.6.0";
	/**
	 * Antecedent and Dependent are the key properties, and the same static array is returned to
	 * every caller of getKeyPropertyNames.
	 */
	private static final String mKeys[] = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_NEGOTIATEDSPEED = "NegotiatedSpeed";
	private static final String CPN_NEGOTIATEDDATAWIDTH = "NegotiatedDataWidth";

	public USBConnection(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// The path is chosen by a substring of the client's toString, so only clients whose text
		// contains WSManClient get their property values parsed; all other instances are stored
		// unchanged.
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

	public void setAntecedent(CIMObjectPath pAntecedent)
		throws IllegalArgumentException {
		// Null is refused before anything is stored, so this setter cannot clear the reference.
		if (pAntecedent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_USBPort"),
				pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		// The cast throws ClassCastException if the stored value has another Java type; a property
		// that is absent or unset comes back as null.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent)
		throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_USBDevice"),
				pDependent);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setNegotiatedSpeed(UnsignedInteger64 pNegotiatedSpeed)
		throws IllegalArgumentException {
		if (pNegotiatedSpeed == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T,
				pNegotiatedSpeed);
	}

	public UnsignedInteger64 getNegotiatedSpeed() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_NEGOTIATEDSPEED);
	}

	public void setNegotiatedDataWidth(UnsignedInteger32 pNegotiatedDataWidth)
		throws IllegalArgumentException {
		if (pNegotiatedDataWidth == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NEGOTIATEDDATAWIDTH, CIMDataType.UINT32_T,
				pNegotiatedDataWidth);
	}

	public UnsignedInteger32 getNegotiatedDataWidth() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_NEGOTIATEDDATAWIDTH);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/*
	 * Rebuilds the instance and its object path with typed property values,
	 * since values may arrive as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {

		// Each helper returns null for a missing or unparsable value, so the derived instance
		// still lists the property, but with a null value. For NegotiatedDataWidth, the string
		// "16" becomes UnsignedInteger32 16, while "-1" fails the unsigned range check and gives
		// null.
		CIMProperty[] propList = {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
						"CIM_USBPort"), getCIMObjectPathValue(pInstance,
						CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType(
						"CIM_USBDevice"), getCIMObjectPathValue(pInstance,
						CPN_DEPENDENT)),
				new CIMProperty(CPN_NEGOTIATEDSPEED,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,
								CPN_NEGOTIATEDSPEED)),
				new CIMProperty(CPN_NEGOTIATEDDATAWIDTH,
						CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance,
								CPN_NEGOTIATEDDATAWIDTH)), };
		// deriveInstance returns a copy with these properties replaced and leaves pInstance
		// untouched; the copy still carries the original object path at this point.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys are parsed a second time instead of being taken from propList, so a bad key
		// string is printed twice.
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
						"CIM_USBPort"), getCIMObjectPathValue(pInstance,
						CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType(
						"CIM_USBDevice"), getCIMObjectPathValue(pInstance,
						CPN_DEPENDENT)) };
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the incoming
		// path; only the key properties are replaced by the parsed references.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Only the fully rebuilt instance, with typed properties and typed keys, is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already a CIMObjectPath passes through; any other value is treated
			// as a string.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				// A non-string value fails the cast with ClassCastException, and a malformed path
				// string fails the constructor; either way the error is printed, the result stays
				// null, and construction carries on.
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger64 getUnsignedInteger64Value(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// The 64-bit variant works the same way: "480000000" parses, while a negative or
			// non-numeric string leaves null.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger32 getUnsignedInteger32Value(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// The 32-bit variant follows the same three cases: absent property, already typed, or
			// string parsed within the 32-bit unsigned range.
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
