/*
 * Wraps a CIM association instance that links a USB controller (Antecedent, typed
 * CIM_USBController) to a USB hub (Dependent, typed CIM_USBHub). It carries the two reference keys
 * plus access state, access mode and priority, reset counters and time, device number, negotiated
 * speed and negotiated data width. On construction, clients whose string form contains WSManClient
 * have the instance rebuilt by typeConversion: each property is parsed from its string form into
 * its CIM type, and the object path's keys are rebuilt from the parsed references. Other clients'
 * instances are stored unchanged. Setters reject null before calling setPropertyValue with the
 * property's CIM data type, and getters cast the stored value back without conversion.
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
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

@SuppressWarnings("unchecked")
public class USBControllerHasHub extends CIMBase implements
		CIM_USBControllerHasHub {

	private static final String mClassVersion = "2.6.0";
	/**
	 * The key array lists the two references only; the other nine properties do not take part in
	 * identity.
	 */
	private static final String mKeys[] = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_ACCESSSTATE = "AccessState";
	private static final String CPN_TIMEOFDEVICERESET = "TimeOfDeviceReset";
	private static final String CPN_NUMBEROFHARDRESETS = "NumberOfHardResets";
	private static final String CPN_NUMBEROFSOFTRESETS = "NumberOfSoftResets";
	private static final String CPN_DEVICENUMBER = "DeviceNumber";
	private static final String CPN_ACCESSMODE = "AccessMode";
	private static final String CPN_ACCESSPRIORITY = "AccessPriority";
	private static final String CPN_NEGOTIATEDSPEED = "NegotiatedSpeed";
	private static final String CPN_NEGOTIATEDDATAWIDTH = "NegotiatedDataWidth";

	public USBControllerHasHub(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Only the WSMan client's string form triggers parsing; every other client's instance is
		// trusted to carry typed values already.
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
		// Every setter refuses null up front, so none of them can be used to unset a property.
		if (pAntecedent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
				"CIM_USBController"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent)
		throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_USBHub"),
				pDependent);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void setAccessState(UnsignedInteger16 pAccessState)
		throws IllegalArgumentException {
		if (pAccessState == null) throw new IllegalArgumentException();
		// The UINT16_T type given here must match the UnsignedInteger16 value, as in
		// typeConversion.
		setPropertyValue(CPN_ACCESSSTATE, CIMDataType.UINT16_T, pAccessState);
	}

	public UnsignedInteger16 getAccessState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ACCESSSTATE);
	}

	public void setTimeOfDeviceReset(CIMDateTime pTimeOfDeviceReset)
		throws IllegalArgumentException {
		if (pTimeOfDeviceReset == null) throw new IllegalArgumentException();
		// DATETIME_T accepts any CIMDateTime, but typeConversion only builds the absolute form, so
		// an interval can only enter through this setter or a non-WSMan instance.
		setPropertyValue(CPN_TIMEOFDEVICERESET, CIMDataType.DATETIME_T,
				pTimeOfDeviceReset);
	}

	public CIMDateTime getTimeOfDeviceReset() {
		// The cast is to the CIMDateTime base type, so it accepts both absolute and interval
		// values.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFDEVICERESET);
	}

	public void setNumberOfHardResets(UnsignedInteger32 pNumberOfHardResets)
		throws IllegalArgumentException {
		if (pNumberOfHardResets == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NUMBEROFHARDRESETS, CIMDataType.UINT32_T,
				pNumberOfHardResets);
	}

	public UnsignedInteger32 getNumberOfHardResets() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_NUMBEROFHARDRESETS);
	}

	public void setNumberOfSoftResets(UnsignedInteger32 pNumberOfSoftResets)
		throws IllegalArgumentException {
		if (pNumberOfSoftResets == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NUMBEROFSOFTRESETS, CIMDataType.UINT32_T,
				pNumberOfSoftResets);
	}

	public UnsignedInteger32 getNumberOfSoftResets() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_NUMBEROFSOFTRESETS);
	}

	public void setDeviceNumber(String pDeviceNumber)
		throws IllegalArgumentException {
		if (pDeviceNumber == null) throw new IllegalArgumentException();
		// DeviceNumber is a plain string, so typeConversion leaves it out and it keeps whatever
		// value pInstance carried.
		setPropertyValue(CPN_DEVICENUMBER, CIMDataType.STRING_T, pDeviceNumber);
	}

	public String getDeviceNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICENUMBER);
	}

	public void setAccessMode(UnsignedInteger16 pAccessMode)
		throws IllegalArgumentException {
		if (pAccessMode == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ACCESSMODE, CIMDataType.UINT16_T, pAccessMode);
	}

	public UnsignedInteger16 getAccessMode() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSMODE);
	}

	public void setAccessPriority(UnsignedInteger16 pAccessPriority)
		throws IllegalArgumentException {
		if (pAccessPriority == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T,
				pAccessPriority);
	}

	public UnsignedInteger16 getAccessPriority() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ACCESSPRIORITY);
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

		// Ten of the eleven properties are rebuilt here; DeviceNumber is skipped because it needs
		// no parsing. A helper failure leaves that property null in the derived instance: an
		// AccessMode string of "70000" exceeds the 0 to 65535 range of UnsignedInteger16 and
		// becomes null, while "3" becomes 3.
		CIMProperty[] propList = {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
						"CIM_USBController"), getCIMObjectPathValue(
						pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType(
						"CIM_USBHub"), getCIMObjectPathValue(pInstance,
						CPN_DEPENDENT)),
				new CIMProperty(CPN_ACCESSSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_ACCESSSTATE)),
				new CIMProperty(CPN_TIMEOFDEVICERESET,
						CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance,
								CPN_TIMEOFDEVICERESET)),
				new CIMProperty(CPN_NUMBEROFHARDRESETS,
						CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance,
								CPN_NUMBEROFHARDRESETS)),
				new CIMProperty(CPN_NUMBEROFSOFTRESETS,
						CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance,
								CPN_NUMBEROFSOFTRESETS)),
				new CIMProperty(CPN_ACCESSMODE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ACCESSMODE)),
				new CIMProperty(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_ACCESSPRIORITY)),
				new CIMProperty(CPN_NEGOTIATEDSPEED,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,
								CPN_NEGOTIATEDSPEED)),
				new CIMProperty(CPN_NEGOTIATEDDATAWIDTH,
						CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance,
								CPN_NEGOTIATEDDATAWIDTH)), };
		// deriveInstance works on a copy that still has the old object path; pInstance itself is
		// not modified.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The references are parsed again for the path, so each key string is converted twice and
		// a failure is printed twice.
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
						"CIM_USBController"), getCIMObjectPathValue(
						pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType(
						"CIM_USBHub"), getCIMObjectPathValue(pInstance,
						CPN_DEPENDENT)) };
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key properties change; the location, namespace, class name and schema name come
		// from the original path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The instance and its rebuilt path are stored together, so getters and the object path
		// see the same parsed references.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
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

	private UnsignedInteger16 getUnsignedInteger16Value(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A typed value is returned as is; otherwise the value is cast to String and parsed,
			// with "12" giving 12 and "abc" giving null.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Only the absolute form passes through; a CIMDateTimeInterval value reaches the
			// String cast, fails, and gives null.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					// The string is parsed as a DMTF datetime in absolute form; an interval-style
					// string or malformed text throws, is printed, and leaves null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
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
			// Used for both reset counters and the data width; a string outside 0 to 4294967295
			// gives null.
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

	private UnsignedInteger64 getUnsignedInteger64Value(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Used only for NegotiatedSpeed; the same absent, typed or parsed cases apply, with
			// the 64-bit unsigned range.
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

}
