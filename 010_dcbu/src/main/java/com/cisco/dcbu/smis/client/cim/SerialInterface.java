/*
 * Wraps one CIM instance relating a CIM_SerialController (Antecedent) to a CIM_LogicalDevice
 * (Dependent), with serial-line and device properties such as stop bits, parity, reset counts and
 * negotiated speed. The constructor checks the client's string form. For WS-Management,
 * typeConversion turns raw property values into unsigned integers, a datetime and references, and
 * derives an object path from the two keys. Other clients' instances are stored as received. Each
 * setter rejects null and writes through setPropertyValue with the matching CIM data type. Each
 * getter casts the inherited mCimInstance value to the Java type listed in the mapping table.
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

/*******************************************************************************
 * Provider for: SerialInterface
 ******************************************************************************/

public class SerialInterface extends CIMBase implements
		CIM_SerialInterface {

	/**
	 * Schema version string returned by getClassVersion; it is constant and independent of the
	 * instance.
	 */
	private static final String mClassVersion = "2.10.0";
	/**
	 * Only the two references are keys. typeConversion uses these two names, and no others, for
	 * the object path.
	 */
	private static final String mKeys[] = {"Antecedent" , "Dependent" };

	// -CIM Property Name--------- Java Technology Adaptation mapping---------------
	// ------------------------------- --------------------------------------------
	// Antecedent [CIM_SerialController,key] -> CIMObjectPath
	// NegotiatedDataWidth [uint32] -> UnsignedInteger32
	// NumberOfStopBits [uint16] -> UnsignedInteger16
	// ParityInfo [uint16] -> UnsignedInteger16
	// FlowControlInfo [uint16] -> UnsignedInteger16
	// Dependent [CIM_LogicalDevice,key] -> CIMObjectPath
	// AccessState [uint16] -> UnsignedInteger16
	// TimeOfDeviceReset [datetime] -> CIMDateTime
	// NumberOfHardResets [uint32] -> UnsignedInteger32
	// NumberOfSoftResets [uint32] -> UnsignedInteger32
	// DeviceNumber [string] -> String
	// AccessMode [uint16] -> UnsignedInteger16
	// AccessPriority [uint16] -> UnsignedInteger16
	// NegotiatedSpeed [uint64] -> UnsignedInteger64
	// ------------------------------- --------------------------------------------

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_NEGOTIATEDDATAWIDTH = "NegotiatedDataWidth";
	private static final String CPN_NUMBEROFSTOPBITS = "NumberOfStopBits";
	private static final String CPN_PARITYINFO = "ParityInfo";
	private static final String CPN_FLOWCONTROLINFO = "FlowControlInfo";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_ACCESSSTATE = "AccessState";
	private static final String CPN_TIMEOFDEVICERESET = "TimeOfDeviceReset";
	private static final String CPN_NUMBEROFHARDRESETS = "NumberOfHardResets";
	private static final String CPN_NUMBEROFSOFTRESETS = "NumberOfSoftResets";
	private static final String CPN_DEVICENUMBER = "DeviceNumber";
	private static final String CPN_ACCESSMODE = "AccessMode";
	private static final String CPN_ACCESSPRIORITY = "AccessPriority";
	private static final String CPN_NEGOTIATEDSPEED = "NegotiatedSpeed";

   /***************************************************************************
    * Constructor. Wraps the given CIM Instance; for WS-Management clients the
    * property values are first converted to their CIM data types.
    ***************************************************************************
    */
	public SerialInterface(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// A client counts as WS-Management only if its toString text contains WSManClient.
		// Otherwise the instance is kept with the value types it arrived with.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// For WS-Management we do the entire data type casting manually
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

   /***************************************************************************
    * getClassVersion() returns the version of the class type.
    ***************************************************************************
    */
	public String getClassVersion()
	{
		return ( mClassVersion );
	}

   /***************************************************************************
    * getKeyPropertyNames() returns a String[] containing the names of the key
	* properties.
    ***************************************************************************
    */
	public String[] getKeyPropertyNames()
	{
		return ( mKeys );
	}

   /***************************************************************************
    * Properties and associated setter and getter functions
    ***************************************************************************
    */

	// --- Antecedent ---
	public void setAntecedent(CIMObjectPath pAntecedent)
		throws IllegalArgumentException
	{
		// As in every setter here, null throws IllegalArgumentException before setPropertyValue
		// runs, so a property cannot be cleared this way.
		if ( pAntecedent == null )
		{
			throw new IllegalArgumentException();
		}
		// The reference type names CIM_SerialController, the Antecedent class in the mapping
		// table.
		setPropertyValue(CPN_ANTECEDENT,
				new CIMDataType("CIM_SerialController"), pAntecedent);
	}

	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	// --- NegotiatedDataWidth ---
	public void setNegotiatedDataWidth(UnsignedInteger32 pNegotiatedDataWidth)
		throws IllegalArgumentException
	{
		// UnsignedInteger32 values fit 0 to 4294967295; the setter adds no narrower range check of
		// its own.
		if ( pNegotiatedDataWidth == null )
		{
			throw new IllegalArgumentException();
		}
		// CIMDataType.UINT32_T matches the UnsignedInteger32 argument. The data type passed to
		// setPropertyValue must agree with the Java type in each setter.
		setPropertyValue(CPN_NEGOTIATEDDATAWIDTH,
				CIMDataType.UINT32_T, pNegotiatedDataWidth);
	}

	public UnsignedInteger32 getNegotiatedDataWidth()
	{
		// The cast needs an UnsignedInteger32. typeConversion produces one on the WS-Management
		// path, or null when the raw text could not be parsed.
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NEGOTIATEDDATAWIDTH);
	}

	// --- NumberOfStopBits ---
	public void setNumberOfStopBits(UnsignedInteger16 pNumberOfStopBits)
		throws IllegalArgumentException
	{
		if ( pNumberOfStopBits == null )
		{
			throw new IllegalArgumentException();
		}
		// UINT16_T pairs with UnsignedInteger16, whose range is 0 to 65535. The same pairing holds
		// for ParityInfo, FlowControlInfo, AccessState, AccessMode and AccessPriority.
		setPropertyValue(CPN_NUMBEROFSTOPBITS,
				CIMDataType.UINT16_T, pNumberOfStopBits);
	}

	public UnsignedInteger16 getNumberOfStopBits()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NUMBEROFSTOPBITS);
	}

	// --- ParityInfo ---
	public void setParityInfo(UnsignedInteger16 pParityInfo)
		throws IllegalArgumentException
	{
		if ( pParityInfo == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARITYINFO,
				CIMDataType.UINT16_T, pParityInfo);
	}

	public UnsignedInteger16 getParityInfo()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PARITYINFO);
	}

	// --- FlowControlInfo ---
	public void setFlowControlInfo(UnsignedInteger16 pFlowControlInfo)
		throws IllegalArgumentException
	{
		if ( pFlowControlInfo == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FLOWCONTROLINFO,
				CIMDataType.UINT16_T, pFlowControlInfo);
	}

	public UnsignedInteger16 getFlowControlInfo()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_FLOWCONTROLINFO);
	}

	// --- Dependent ---
	public void setDependent(CIMObjectPath pDependent)
		throws IllegalArgumentException
	{
		if ( pDependent == null )
		{
			throw new IllegalArgumentException();
		}
		// Dependent is typed by the broader class CIM_LogicalDevice, not by a serial class.
		setPropertyValue(CPN_DEPENDENT,
				new CIMDataType("CIM_LogicalDevice"), pDependent);
	}

	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	// --- AccessState ---
	public void setAccessState(UnsignedInteger16 pAccessState)
		throws IllegalArgumentException
	{
		if ( pAccessState == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSSTATE,
				CIMDataType.UINT16_T, pAccessState);
	}

	public UnsignedInteger16 getAccessState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSSTATE);
	}

	// --- TimeOfDeviceReset ---
	public void setTimeOfDeviceReset(CIMDateTime pTimeOfDeviceReset)
		throws IllegalArgumentException
	{
		if ( pTimeOfDeviceReset == null )
		{
			throw new IllegalArgumentException();
		}
		// The setter accepts any CIMDateTime, while typeConversion stores a CIMDateTimeAbsolute.
		// Both are written with DATETIME_T.
		setPropertyValue(CPN_TIMEOFDEVICERESET,
				CIMDataType.DATETIME_T, pTimeOfDeviceReset);
	}

	public CIMDateTime getTimeOfDeviceReset()
	{
		// A CIMDateTimeAbsolute from typeConversion passes this cast because it is a CIMDateTime
		// subclass.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFDEVICERESET);
	}

	// --- NumberOfHardResets ---
	public void setNumberOfHardResets(UnsignedInteger32 pNumberOfHardResets)
		throws IllegalArgumentException
	{
		if ( pNumberOfHardResets == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NUMBEROFHARDRESETS,
				CIMDataType.UINT32_T, pNumberOfHardResets);
	}

	public UnsignedInteger32 getNumberOfHardResets()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFHARDRESETS);
	}

	// --- NumberOfSoftResets ---
	public void setNumberOfSoftResets(UnsignedInteger32 pNumberOfSoftResets)
		throws IllegalArgumentException
	{
		if ( pNumberOfSoftResets == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NUMBEROFSOFTRESETS,
				CIMDataType.UINT32_T, pNumberOfSoftResets);
	}

	public UnsignedInteger32 getNumberOfSoftResets()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFSOFTRESETS);
	}

	// --- DeviceNumber ---
	public void setDeviceNumber(String pDeviceNumber)
		throws IllegalArgumentException
	{
		if ( pDeviceNumber == null )
		{
			throw new IllegalArgumentException();
		}
		// DeviceNumber is the only String property here, and it is absent from typeConversion's
		// list.
		setPropertyValue(CPN_DEVICENUMBER,
				CIMDataType.STRING_T, pDeviceNumber);
	}

	public String getDeviceNumber()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DEVICENUMBER);
	}

	// --- AccessMode ---
	public void setAccessMode(UnsignedInteger16 pAccessMode)
		throws IllegalArgumentException
	{
		if ( pAccessMode == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSMODE,
				CIMDataType.UINT16_T, pAccessMode);
	}

	public UnsignedInteger16 getAccessMode()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSMODE);
	}

	// --- AccessPriority ---
	public void setAccessPriority(UnsignedInteger16 pAccessPriority)
		throws IllegalArgumentException
	{
		if ( pAccessPriority == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSPRIORITY,
				CIMDataType.UINT16_T, pAccessPriority);
	}

	public UnsignedInteger16 getAccessPriority()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSPRIORITY);
	}

	// --- NegotiatedSpeed ---
	public void setNegotiatedSpeed(UnsignedInteger64 pNegotiatedSpeed)
		throws IllegalArgumentException
	{
		if ( pNegotiatedSpeed == null )
		{
			throw new IllegalArgumentException();
		}
		// UnsignedInteger64 spans 0 to 18446744073709551615, wider than a Java long, so it is
		// passed as this object rather than a primitive.
		setPropertyValue(CPN_NEGOTIATEDSPEED,
				CIMDataType.UINT64_T, pNegotiatedSpeed);
	}

	public UnsignedInteger64 getNegotiatedSpeed()
	{
		// The cast expects an UnsignedInteger64, which getUnsignedInteger64Value supplies on the
		// WS-Management path.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NEGOTIATEDSPEED);
	}

   /***************************************************************************
    * Methods and associated function adapters
    ***************************************************************************
    */
	public void initialize(ProviderHandle pHandle)
		throws WBEMException
	{
	}

	/**
	 * Builds typed copies of thirteen properties, derives an instance from them, then derives
	 * again with an object path keyed by the two references. It stores the final instance with
	 * setCIMInstance.
	 */
	private void typeConversion(CIMInstance pInstance) {

		// Each entry pairs a name, a CIM data type and a parsed value. A value a helper could not
		// read enters as null with its type still set.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SerialController"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<UnsignedInteger32>(CPN_NEGOTIATEDDATAWIDTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NEGOTIATEDDATAWIDTH)),
				new CIMProperty<UnsignedInteger16>(CPN_NUMBEROFSTOPBITS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NUMBEROFSTOPBITS)),
				new CIMProperty<UnsignedInteger16>(CPN_PARITYINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PARITYINFO)),
				new CIMProperty<UnsignedInteger16>(CPN_FLOWCONTROLINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_FLOWCONTROLINFO)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESSSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSSTATE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFDEVICERESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFDEVICERESET)),
				new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFHARDRESETS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFHARDRESETS)),
				new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFSOFTRESETS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFSOFTRESETS)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESSMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSMODE)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSPRIORITY)),
				new CIMProperty<UnsignedInteger64>(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NEGOTIATEDSPEED)),
		};

		// deriveInstance yields a new instance; pInstance is untouched, so the key list below
		// reads it again.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Only the two key properties from mKeys go into the object path; the other eleven stay
		// out of it.
		propList = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SerialController"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};

		// Set the ObjectPath
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path; only the keys are new.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), propList, op.getXmlSchemaName());

		// Deriving with the new path is the final step, after which the result is stored.
		tempInst = tempInst.deriveInstance(derivedOP);

		setCIMInstance(tempInst);
	}

	/**
	 * Returns null for a missing property and returns an existing CIMObjectPath value as it is.
	 * Any other value is cast to String and parsed into a path.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			} else {
				try {
					// A non-String value makes this cast throw, and unparsable text makes the next
					// line throw. Both cases are printed by the catch and yield null.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}

		return propertyValue;
	}

	/**
	 * Same pattern as the other helpers: missing gives null, an UnsignedInteger32 value is
	 * returned directly, and text is parsed. For example, "9600" becomes 9600, while "-1" is out
	 * of range, so the constructor throws and null is returned.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}

		return propertyValue;
	}

	/**
	 * Parses into the 0 to 65535 range. For example, "2" gives UnsignedInteger16 2, while "70000"
	 * makes the constructor throw; the Throwable is printed and the property gets null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}

		return propertyValue;
	}

	/**
	 * Text is parsed by the CIMDateTimeAbsolute constructor in the CIM datetime format, so an
	 * interval-style value makes it throw and gives null. An existing CIMDateTimeAbsolute passes
	 * through unchanged.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}

		return propertyValue;
	}

	/**
	 * Parses text into the unsigned 64-bit range. For example, "4000000000" gives that value,
	 * which needs more than 32 bits; negative text throws and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) { th.printStackTrace(); }
			}
		}

		return propertyValue;
	}
}
