/*
 * Wraps a CIM instance that describes a Fibre Channel adapter and exposes each of its properties
 * through a typed getter and setter, both keyed by a CPN_ name constant. The constructor takes one
 * of two paths. For a WS-Management client it rebuilds the instance through typeConversion, whose
 * helpers parse string-formed values into unsigned integers, booleans and datetimes and whose
 * rebuilt object path carries the four key properties. For any other client it stores the instance
 * as given. Getters cast values read from the inherited mCimInstance, setters reject null before
 * calling the inherited setPropertyValue, and the extrinsic methods call CIM methods on the stored
 * instance's object path and turn every failure into a WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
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

/**
 * Fibre channel adapter backed by a CIM instance. The property accessors read
 * and write the values of the wrapped instance.
 * 
 * Class Version: 2.10.0
 * 
 */
public class FibreChannelAdapter extends CIMBase implements
		CIM_FibreChannelAdapter {
	/**
	 * Returned by getClassVersion as a fixed string. It is never read from the wrapped instance,
	 * so it does not change with what the client delivers.
	 */
	private final static String mClassVersion = "2.10.0";

	/**
	 * The four key property names. typeConversion rebuilds the object path from the same four
	 * names in the same order, so adding or removing a key here needs the same change in its
	 * keyProps array.
	 */
	private final static String[] mKeys = { "SystemCreationClassName",
			"SystemName", "CreationClassName", "DeviceID" };

	/**
	 * Each CPN_ constant is the exact CIM property name used by one setter and getter pair and,
	 * for most of them, by typeConversion. A changed spelling would make the pair and the
	 * conversion address a property other than the one the client delivers.
	 */
	private final static String CPN_MAXFRAMESIZE = "MaxFrameSize";

	private final static String CPN_SUPPORTEDCOS = "SupportedCOS";

	private final static String CPN_FC4TYPESSUPPORTED = "FC4TypesSupported";

	private final static String CPN_FC4VENDORUNIQUETYPES = "FC4VendorUniqueTypes";

	private final static String CPN_CURRENTFC4TYPES = "CurrentFC4Types";

	private final static String CPN_CURRENTFC4VENDORTYPES = "CurrentFC4VendorTypes";

	private final static String CPN_CAPABILITIES = "Capabilities";

	private final static String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";

	private final static String CPN_RECEIVEBUFFERERRORS = "ReceiveBufferErrors";

	private final static String CPN_RECEIVEENDERRORS = "ReceiveEndErrors";

	private final static String CPN_RESOURCEALLOCATIONTIMEOUT = "ResourceAllocationTimeout";

	private final static String CPN_ERRORDETECTTIMEOUT = "ErrorDetectTimeout";

	private final static String CPN_CLASS1SEQUENCESSENT = "Class1SequencesSent";

	private final static String CPN_CLASS2SEQUENCESSENT = "Class2SequencesSent";

	private final static String CPN_CLASS3SEQUENCESSENT = "Class3SequencesSent";

	private final static String CPN_CLASS4SEQUENCESSENT = "Class4SequencesSent";

	private final static String CPN_CLASS2OCTETSRECEIVED = "Class2OctetsReceived";

	private final static String CPN_CLASS2OCTETSTRANSMITTED = "Class2OctetsTransmitted";

	private final static String CPN_CLASS2FRAMESRECEIVED = "Class2FramesReceived";

	private final static String CPN_CLASS2FRAMESTRANSMITTED = "Class2FramesTransmitted";

	private final static String CPN_CLASS2DISCARDFRAMES = "Class2DiscardFrames";

	private final static String CPN_CLASS3OCTETSRECEIVED = "Class3OctetsReceived";

	private final static String CPN_CLASS3OCTETSTRANSMITTED = "Class3OctetsTransmitted";

	private final static String CPN_CLASS3FRAMESRECEIVED = "Class3FramesReceived";

	private final static String CPN_CLASS3FRAMESTRANSMITTED = "Class3FramesTransmitted";

	private final static String CPN_CLASS3DISCARDFRAMES = "Class3DiscardFrames";

	private final static String CPN_PARITYERRORS = "ParityErrors";

	private final static String CPN_FRAMETIMEOUTS = "FrameTimeouts";

	private final static String CPN_BUFFERCREDITERRORS = "BufferCreditErrors";

	private final static String CPN_ENDCREDITERRORS = "EndCreditErrors";

	private final static String CPN_OUTOFORDERFRAMESRECEIVED = "OutOfOrderFramesReceived";

	private final static String CPN_PERMANENTADDRESS = "PermanentAddress";

	private final static String CPN_NETWORKADDRESSES = "NetworkAddresses";

	private final static String CPN_SPEED = "Speed";

	private final static String CPN_MAXSPEED = "MaxSpeed";

	private final static String CPN_FULLDUPLEX = "FullDuplex";

	private final static String CPN_AUTOSENSE = "AutoSense";

	private final static String CPN_OCTETSTRANSMITTED = "OctetsTransmitted";

	private final static String CPN_OCTETSRECEIVED = "OctetsReceived";

	/**
	 * These four names repeat the entries of mKeys. typeConversion reads them with getStringValue
	 * and puts them into the rebuilt object path instead of its property list.
	 */
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

	private final static String CPN_SYSTEMNAME = "SystemName";

	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";

	private final static String CPN_DEVICEID = "DeviceID";

	/**
	 * From here the names cover power, availability, error, state and descriptive properties.
	 * Their accessors follow the same null check and cast pattern as the adapter counters above.
	 */
	private final static String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";

	private final static String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";

	private final static String CPN_AVAILABILITY = "Availability";

	private final static String CPN_STATUSINFO = "StatusInfo";

	private final static String CPN_LASTERRORCODE = "LastErrorCode";

	private final static String CPN_ERRORDESCRIPTION = "ErrorDescription";

	private final static String CPN_ERRORCLEARED = "ErrorCleared";

	private final static String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";

	private final static String CPN_POWERONHOURS = "PowerOnHours";

	private final static String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";

	private final static String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";

	private final static String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";

	private final static String CPN_MAXQUIESCETIME = "MaxQuiesceTime";

	/**
	 * EnabledState, RequestedState and EnabledDefault each hold a single uint16. A
	 * requestStateChange call on the device does not write its result back into any of them in
	 * this class.
	 */
	private final static String CPN_ENABLEDSTATE = "EnabledState";

	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

	private final static String CPN_REQUESTEDSTATE = "RequestedState";

	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";

	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

	private final static String CPN_INSTALLDATE = "InstallDate";

	private final static String CPN_NAME = "Name";

	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";

	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

	private final static String CPN_STATUS = "Status";

	private final static String CPN_HEALTHSTATE = "HealthState";

	private final static String CPN_INSTANCEID = "InstanceID";

	private final static String CPN_CAPTION = "Caption";

	private final static String CPN_DESCRIPTION = "Description";

	private final static String CPN_ELEMENTNAME = "ElementName";

	/* ########### Constructors and Initializers ########### */
	public FibreChannelAdapter(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// super must run first, and it receives the instance as delivered. The branch below then
		// hands setCIMInstance either a rebuilt instance, through typeConversion, or this same
		// instance. The check calls toString on pWBEMClient, so a null client fails with a
		// NullPointerException here at the latest.
		super(pWBEMClient, pCIMInstance);

		// instances from a WS-Management client need their property values converted to CIM types
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/**
	 * The result does not depend on which constructor branch ran or on any property of the wrapped
	 * instance.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/* ########### Key Properties ########### */
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, not a copy. A caller that writes into it changes
		// the key names for every instance of this class, so callers must treat it as read-only.
		return mKeys;
	}

	/* ########### Property Setters and Getters ########### */
	/**
	 * Description: The largest frame size (expressed in octets) that can be
	 * supported by the Adapter
	 */
	public void setMaxFrameSize(UnsignedInteger64 pMaxFrameSize)
			throws java.lang.IllegalArgumentException {
		// Each setter in this class throws an IllegalArgumentException without a message for a
		// null argument, before anything is written. A property therefore cannot be cleared to
		// null through these setters, and the instance is left as it was.
		if (pMaxFrameSize == null)
			throw new IllegalArgumentException();

		// UINT64_T is the CIM type typeConversion also gives MaxFrameSize, so the property keeps
		// one CIM type whichever path wrote it.
		setPropertyValue(CPN_MAXFRAMESIZE, CIMDataType.UINT64_T, pMaxFrameSize);
	}

	public UnsignedInteger64 getMaxFrameSize() {
		// The cast works when the stored value is an UnsignedInteger64 or null. On the
		// non-WS-Management path the instance is kept as delivered, so a value that arrived in
		// another Java type, such as a String, makes this cast throw a ClassCastException.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_MAXFRAMESIZE);
	}

	/**
	 * Description: The supported classes of service that can be used for
	 * communications
	 */
	public void setSupportedCOS(UnsignedInteger16[] pSupportedCOS)
			throws java.lang.IllegalArgumentException {
		if (pSupportedCOS == null)
			throw new IllegalArgumentException();

		// The array reference is passed on as given. Its elements were range-checked only when
		// each UnsignedInteger16 was built, to 0 to 65535.
		setPropertyValue(CPN_SUPPORTEDCOS, CIMDataType.UINT16_ARRAY_T,
				pSupportedCOS);
	}

	public UnsignedInteger16[] getSupportedCOS() {
		// After a WS-Management conversion, a single string value for this property arrives as a
		// one-element array. Callers can therefore see length 1 where the source held a scalar.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_SUPPORTEDCOS);
	}

	/**
	 * Description: The FC-4 Types supported by the adapter
	 */
	public void setFC4TypesSupported(UnsignedInteger16[] pFC4TypesSupported)
			throws java.lang.IllegalArgumentException {
		if (pFC4TypesSupported == null)
			throw new IllegalArgumentException();

		// The supported and current FC-4 type arrays are four separate uint16 arrays. Nothing here
		// checks that the current types are a subset of the supported ones, or that any lengths
		// match.
		setPropertyValue(CPN_FC4TYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T,
				pFC4TypesSupported);
	}

	public UnsignedInteger16[] getFC4TypesSupported() {
		// Returns null when there is no value. After a WS-Management conversion in which even one
		// element failed to parse, the whole array is null rather than partly filled.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_FC4TYPESSUPPORTED);
	}

	/**
	 * Description: The vendor unique FC-4 Types supported by the adapter
	 */
	public void setFC4VendorUniqueTypes(
			UnsignedInteger16[] pFC4VendorUniqueTypes)
			throws java.lang.IllegalArgumentException {
		if (pFC4VendorUniqueTypes == null)
			throw new IllegalArgumentException();

		// Stored as UINT16_ARRAY_T, matching the type typeConversion uses for this name.
		setPropertyValue(CPN_FC4VENDORUNIQUETYPES, CIMDataType.UINT16_ARRAY_T,
				pFC4VendorUniqueTypes);
	}

	public UnsignedInteger16[] getFC4VendorUniqueTypes() {
		// The cast fails with a ClassCastException if the delivered value is a String[] that was
		// never converted, which can happen on the non-WS-Management path.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_FC4VENDORUNIQUETYPES);
	}

	/**
	 * Description: The FC-4 Types that are currently among those supported by
	 * the adapter
	 */
	public void setCurrentFC4Types(UnsignedInteger16[] pCurrentFC4Types)
			throws java.lang.IllegalArgumentException {
		if (pCurrentFC4Types == null)
			throw new IllegalArgumentException();

		// Written on its own. Nothing checks these values against FC4TypesSupported.
		setPropertyValue(CPN_CURRENTFC4TYPES, CIMDataType.UINT16_ARRAY_T,
				pCurrentFC4Types);
	}

	public UnsignedInteger16[] getCurrentFC4Types() {
		// Same cast rule as the other uint16 array getters: an UnsignedInteger16[] or null passes,
		// any other array type throws.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_CURRENTFC4TYPES);
	}

	/**
	 * Description: The vendor unique FC-4 Types that are currently among those
	 * supported by the adapter
	 */
	public void setCurrentFC4VendorTypes(
			UnsignedInteger16[] pCurrentFC4VendorTypes)
			throws java.lang.IllegalArgumentException {
		if (pCurrentFC4VendorTypes == null)
			throw new IllegalArgumentException();

		// Independent of FC4VendorUniqueTypes. No cross-check is made between the current and
		// supported vendor types.
		setPropertyValue(CPN_CURRENTFC4VENDORTYPES, CIMDataType.UINT16_ARRAY_T,
				pCurrentFC4VendorTypes);
	}

	public UnsignedInteger16[] getCurrentFC4VendorTypes() {
		// Returns the stored array reference as the instance yields it.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_CURRENTFC4VENDORTYPES);
	}

	/**
	 * Description: Capabilities of the Adapter
	 */
	public void setCapabilities(UnsignedInteger16[] pCapabilities)
			throws java.lang.IllegalArgumentException {
		if (pCapabilities == null)
			throw new IllegalArgumentException();

		// Capabilities and CapabilityDescriptions are set independently, so nothing keeps their
		// lengths or index pairing in step.
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,
				pCapabilities);
	}

	public UnsignedInteger16[] getCapabilities() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_CAPABILITIES);
	}

	/**
	 * Description: Description of the capabilities specified in the
	 * Capabilities array
	 */
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions)
			throws java.lang.IllegalArgumentException {
		if (pCapabilityDescriptions == null)
			throw new IllegalArgumentException();

		// String arrays are stored under STRING_ARRAY_T, the type typeConversion also gives this
		// name.
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pCapabilityDescriptions);
	}

	public String[] getCapabilityDescriptions() {
		// The cast fails if the stored value is a single String rather than a String[].
		return (String[]) mCimInstance
				.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}

	/**
	 * Description: Receive Buffer Errors
	 */
	public void setReceiveBufferErrors(UnsignedInteger64 pReceiveBufferErrors)
			throws java.lang.IllegalArgumentException {
		if (pReceiveBufferErrors == null)
			throw new IllegalArgumentException();

		// The error counters and timeouts from here are uint64. They range from 0 to
		// 18446744073709551615, that is 2^64 - 1, and UnsignedInteger64 itself rejects negative
		// numbers when built.
		setPropertyValue(CPN_RECEIVEBUFFERERRORS, CIMDataType.UINT64_T,
				pReceiveBufferErrors);
	}

	public UnsignedInteger64 getReceiveBufferErrors() {
		// Returns null when the counter is absent, or when its delivered string form failed to
		// parse during conversion.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_RECEIVEBUFFERERRORS);
	}

	/**
	 * Description: Receive End Errors
	 */
	public void setReceiveEndErrors(UnsignedInteger64 pReceiveEndErrors)
			throws java.lang.IllegalArgumentException {
		if (pReceiveEndErrors == null)
			throw new IllegalArgumentException();

		// Same UINT64_T typing as the other counters, so typeConversion and this setter agree on
		// the CIM type.
		setPropertyValue(CPN_RECEIVEENDERRORS, CIMDataType.UINT64_T,
				pReceiveEndErrors);
	}

	public UnsignedInteger64 getReceiveEndErrors() {
		// A plain read. The counter is not refreshed from the device, only read from the wrapped
		// instance.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_RECEIVEENDERRORS);
	}

	/**
	 * Description: Resource Allocation Timeout
	 */
	public void setResourceAllocationTimeout(
			UnsignedInteger64 pResourceAllocationTimeout)
			throws java.lang.IllegalArgumentException {
		if (pResourceAllocationTimeout == null)
			throw new IllegalArgumentException();

		// The number is stored as given, with no unit conversion or range check beyond the uint64
		// bounds.
		setPropertyValue(CPN_RESOURCEALLOCATIONTIMEOUT, CIMDataType.UINT64_T,
				pResourceAllocationTimeout);
	}

	public UnsignedInteger64 getResourceAllocationTimeout() {
		// Returns whatever number the instance holds, with no unit attached.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_RESOURCEALLOCATIONTIMEOUT);
	}

	/**
	 * Description: Error Detect Timeout
	 */
	public void setErrorDetectTimeout(UnsignedInteger64 pErrorDetectTimeout)
			throws java.lang.IllegalArgumentException {
		if (pErrorDetectTimeout == null)
			throw new IllegalArgumentException();

		// Stored as a raw uint64, like ResourceAllocationTimeout. The two timeouts are not
		// compared with each other.
		setPropertyValue(CPN_ERRORDETECTTIMEOUT, CIMDataType.UINT64_T,
				pErrorDetectTimeout);
	}

	public UnsignedInteger64 getErrorDetectTimeout() {
		// The same cast rule as every uint64 getter: UnsignedInteger64 or null passes, any other
		// Java type throws.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_ERRORDETECTTIMEOUT);
	}

	/**
	 * Description: Class 1 Sequences Transmitted counter
	 */
	public void setClass1SequencesSent(UnsignedInteger64 pClass1SequencesSent)
			throws java.lang.IllegalArgumentException {
		if (pClass1SequencesSent == null)
			throw new IllegalArgumentException();

		// Each class of service has its own sequences-sent counter. Setting one leaves the others
		// untouched.
		setPropertyValue(CPN_CLASS1SEQUENCESSENT, CIMDataType.UINT64_T,
				pClass1SequencesSent);
	}

	public UnsignedInteger64 getClass1SequencesSent() {
		// Counters for classes 1 to 4 are read separately, and no total is derived here.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS1SEQUENCESSENT);
	}

	/**
	 * Description: Class 2 Sequences Transmitted counter
	 */
	public void setClass2SequencesSent(UnsignedInteger64 pClass2SequencesSent)
			throws java.lang.IllegalArgumentException {
		if (pClass2SequencesSent == null)
			throw new IllegalArgumentException();

		// UINT64_T, matching the conversion list entry for Class2SequencesSent.
		setPropertyValue(CPN_CLASS2SEQUENCESSENT, CIMDataType.UINT64_T,
				pClass2SequencesSent);
	}

	public UnsignedInteger64 getClass2SequencesSent() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS2SEQUENCESSENT);
	}

	/**
	 * Description: Class 3 Sequences Transmitted counter
	 */
	public void setClass3SequencesSent(UnsignedInteger64 pClass3SequencesSent)
			throws java.lang.IllegalArgumentException {
		if (pClass3SequencesSent == null)
			throw new IllegalArgumentException();

		// UINT64_T, matching the conversion list entry for Class3SequencesSent.
		setPropertyValue(CPN_CLASS3SEQUENCESSENT, CIMDataType.UINT64_T,
				pClass3SequencesSent);
	}

	public UnsignedInteger64 getClass3SequencesSent() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS3SEQUENCESSENT);
	}

	/**
	 * Description: Class 4 Sequences Transmitted counter
	 */
	public void setClass4SequencesSent(UnsignedInteger64 pClass4SequencesSent)
			throws java.lang.IllegalArgumentException {
		if (pClass4SequencesSent == null)
			throw new IllegalArgumentException();

		// UINT64_T, matching the conversion list entry for Class4SequencesSent.
		setPropertyValue(CPN_CLASS4SEQUENCESSENT, CIMDataType.UINT64_T,
				pClass4SequencesSent);
	}

	public UnsignedInteger64 getClass4SequencesSent() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS4SEQUENCESSENT);
	}

	/**
	 * Description: Class 2 Octets Received counter
	 */
	public void setClass2OctetsReceived(UnsignedInteger64 pClass2OctetsReceived)
			throws java.lang.IllegalArgumentException {
		if (pClass2OctetsReceived == null)
			throw new IllegalArgumentException();

		// The class 2 octet and frame counters from here are independent values. Nothing checks
		// that frames and octets agree.
		setPropertyValue(CPN_CLASS2OCTETSRECEIVED, CIMDataType.UINT64_T,
				pClass2OctetsReceived);
	}

	public UnsignedInteger64 getClass2OctetsReceived() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS2OCTETSRECEIVED);
	}

	/**
	 * Description: Class 2 Octets Transmitted counter
	 */
	public void setClass2OctetsTransmitted(
			UnsignedInteger64 pClass2OctetsTransmitted)
			throws java.lang.IllegalArgumentException {
		if (pClass2OctetsTransmitted == null)
			throw new IllegalArgumentException();

		// Transmitted and received octets are stored separately, and neither updates the general
		// OctetsTransmitted and OctetsReceived totals.
		setPropertyValue(CPN_CLASS2OCTETSTRANSMITTED, CIMDataType.UINT64_T,
				pClass2OctetsTransmitted);
	}

	public UnsignedInteger64 getClass2OctetsTransmitted() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS2OCTETSTRANSMITTED);
	}

	/**
	 * Description: Class 2 Frames Received counter
	 */
	public void setClass2FramesReceived(
			UnsignedInteger64 pClass2FramesReceived)
			throws java.lang.IllegalArgumentException {
		if (pClass2FramesReceived == null)
			throw new IllegalArgumentException();

		// A frame count, stored without any relation to Class2OctetsReceived.
		setPropertyValue(CPN_CLASS2FRAMESRECEIVED, CIMDataType.UINT64_T,
				pClass2FramesReceived);
	}

	public UnsignedInteger64 getClass2FramesReceived() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS2FRAMESRECEIVED);
	}

	/**
	 * Description: Class 2 Frames Transmitted counter
	 */
	public void setClass2FramesTransmitted(
			UnsignedInteger64 pClass2FramesTransmitted)
			throws java.lang.IllegalArgumentException {
		if (pClass2FramesTransmitted == null)
			throw new IllegalArgumentException();

		// Set independently of Class2FramesReceived.
		setPropertyValue(CPN_CLASS2FRAMESTRANSMITTED, CIMDataType.UINT64_T,
				pClass2FramesTransmitted);
	}

	public UnsignedInteger64 getClass2FramesTransmitted() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS2FRAMESTRANSMITTED);
	}

	/**
	 * Description: Class 2 Discard Frames counter
	 */
	public void setClass2DiscardFrames(UnsignedInteger64 pClass2DiscardFrames)
			throws java.lang.IllegalArgumentException {
		if (pClass2DiscardFrames == null)
			throw new IllegalArgumentException();

		// Discarded frames are counted separately from received frames. Neither value is adjusted
		// when the other changes.
		setPropertyValue(CPN_CLASS2DISCARDFRAMES, CIMDataType.UINT64_T,
				pClass2DiscardFrames);
	}

	public UnsignedInteger64 getClass2DiscardFrames() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS2DISCARDFRAMES);
	}

	/**
	 * Description: Class 3 Octets Received counter
	 */
	public void setClass3OctetsReceived(UnsignedInteger64 pClass3OctetsReceived)
			throws java.lang.IllegalArgumentException {
		if (pClass3OctetsReceived == null)
			throw new IllegalArgumentException();

		// The class 3 counters mirror the class 2 set, with the same UINT64_T typing and the same
		// null rule.
		setPropertyValue(CPN_CLASS3OCTETSRECEIVED, CIMDataType.UINT64_T,
				pClass3OctetsReceived);
	}

	public UnsignedInteger64 getClass3OctetsReceived() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS3OCTETSRECEIVED);
	}

	/**
	 * Description: Class 3 Octets Transmitted counter
	 */
	public void setClass3OctetsTransmitted(
			UnsignedInteger64 pClass3OctetsTransmitted)
			throws java.lang.IllegalArgumentException {
		if (pClass3OctetsTransmitted == null)
			throw new IllegalArgumentException();

		// Independent of Class3OctetsReceived and of the general octet totals.
		setPropertyValue(CPN_CLASS3OCTETSTRANSMITTED, CIMDataType.UINT64_T,
				pClass3OctetsTransmitted);
	}

	public UnsignedInteger64 getClass3OctetsTransmitted() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS3OCTETSTRANSMITTED);
	}

	/**
	 * Description: Class 3 Frames Received counter
	 */
	public void setClass3FramesReceived(
			UnsignedInteger64 pClass3FramesReceived)
			throws java.lang.IllegalArgumentException {
		if (pClass3FramesReceived == null)
			throw new IllegalArgumentException();

		// A frame count that is not tied to the class 3 octet counters.
		setPropertyValue(CPN_CLASS3FRAMESRECEIVED, CIMDataType.UINT64_T,
				pClass3FramesReceived);
	}

	public UnsignedInteger64 getClass3FramesReceived() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS3FRAMESRECEIVED);
	}

	/**
	 * Description: Class 3 Frames Transmitted counter
	 */
	public void setClass3FramesTransmitted(
			UnsignedInteger64 pClass3FramesTransmitted)
			throws java.lang.IllegalArgumentException {
		if (pClass3FramesTransmitted == null)
			throw new IllegalArgumentException();

		// Set without reference to Class3FramesReceived.
		setPropertyValue(CPN_CLASS3FRAMESTRANSMITTED, CIMDataType.UINT64_T,
				pClass3FramesTransmitted);
	}

	public UnsignedInteger64 getClass3FramesTransmitted() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS3FRAMESTRANSMITTED);
	}

	/**
	 * Description: Class 3 Discard Frames counter
	 */
	public void setClass3DiscardFrames(UnsignedInteger64 pClass3DiscardFrames)
			throws java.lang.IllegalArgumentException {
		if (pClass3DiscardFrames == null)
			throw new IllegalArgumentException();

		// Kept apart from Class2DiscardFrames, and no combined discard total exists.
		setPropertyValue(CPN_CLASS3DISCARDFRAMES, CIMDataType.UINT64_T,
				pClass3DiscardFrames);
	}

	public UnsignedInteger64 getClass3DiscardFrames() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_CLASS3DISCARDFRAMES);
	}

	/**
	 * Description: Parity Errors counter
	 */
	public void setParityErrors(UnsignedInteger64 pParityErrors)
			throws java.lang.IllegalArgumentException {
		if (pParityErrors == null)
			throw new IllegalArgumentException();

		// The error counters from here carry no class of service, and each is written alone.
		setPropertyValue(CPN_PARITYERRORS, CIMDataType.UINT64_T, pParityErrors);
	}

	public UnsignedInteger64 getParityErrors() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_PARITYERRORS);
	}

	/**
	 * Description: Frame Timeouts counter
	 */
	public void setFrameTimeouts(UnsignedInteger64 pFrameTimeouts)
			throws java.lang.IllegalArgumentException {
		if (pFrameTimeouts == null)
			throw new IllegalArgumentException();

		// Stored as a uint64 count, the same as ParityErrors.
		setPropertyValue(CPN_FRAMETIMEOUTS, CIMDataType.UINT64_T,
				pFrameTimeouts);
	}

	public UnsignedInteger64 getFrameTimeouts() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_FRAMETIMEOUTS);
	}

	/**
	 * Description: Buffer Credit Errors counter
	 */
	public void setBufferCreditErrors(UnsignedInteger64 pBufferCreditErrors)
			throws java.lang.IllegalArgumentException {
		if (pBufferCreditErrors == null)
			throw new IllegalArgumentException();

		// A uint64 count, converted in the WS-Management path like every other counter in the
		// list.
		setPropertyValue(CPN_BUFFERCREDITERRORS, CIMDataType.UINT64_T,
				pBufferCreditErrors);
	}

	public UnsignedInteger64 getBufferCreditErrors() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_BUFFERCREDITERRORS);
	}

	/**
	 * Description: End Credit Errors counter
	 */
	public void setEndCreditErrors(UnsignedInteger64 pEndCreditErrors)
			throws java.lang.IllegalArgumentException {
		if (pEndCreditErrors == null)
			throw new IllegalArgumentException();

		// Independent of BufferCreditErrors.
		setPropertyValue(CPN_ENDCREDITERRORS, CIMDataType.UINT64_T,
				pEndCreditErrors);
	}

	public UnsignedInteger64 getEndCreditErrors() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_ENDCREDITERRORS);
	}

	/**
	 * Description: Out of Order Frames Received counter
	 */
	public void setOutOfOrderFramesReceived(
			UnsignedInteger64 pOutOfOrderFramesReceived)
			throws java.lang.IllegalArgumentException {
		if (pOutOfOrderFramesReceived == null)
			throw new IllegalArgumentException();

		// The last adapter-specific counter in the conversion list, stored as UINT64_T.
		setPropertyValue(CPN_OUTOFORDERFRAMESRECEIVED, CIMDataType.UINT64_T,
				pOutOfOrderFramesReceived);
	}

	public UnsignedInteger64 getOutOfOrderFramesReceived() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_OUTOFORDERFRAMESRECEIVED);
	}

	/**
	 * Description: The persistently stored address of the adapter.
	 */
	public void setPermanentAddress(String pPermanentAddress)
			throws java.lang.IllegalArgumentException {
		if (pPermanentAddress == null)
			throw new IllegalArgumentException();

		// PermanentAddress is a plain string and does not appear in typeConversion's list. On the
		// WS-Management path it is neither parsed nor reformatted.
		setPropertyValue(CPN_PERMANENTADDRESS, CIMDataType.STRING_T,
				pPermanentAddress);
	}

	public String getPermanentAddress() {
		// The cast fails if the client delivered the address in a non-String form.
		return (String) mCimInstance
				.getPropertyValue(CPN_PERMANENTADDRESS);
	}

	/**
	 * Description: Network Addresses of the adapter.
	 */
	public void setNetworkAddresses(String[] pNetworkAddresses)
			throws java.lang.IllegalArgumentException {
		if (pNetworkAddresses == null)
			throw new IllegalArgumentException();

		// Stored as STRING_ARRAY_T. In the WS-Management path it is rebuilt through the inherited
		// getStringArrValue.
		setPropertyValue(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T,
				pNetworkAddresses);
	}

	public String[] getNetworkAddresses() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_NETWORKADDRESSES);
	}

	/**
	 * Description: The current speed of the Port.
	 */
	public void setSpeed(UnsignedInteger64 pSpeed)
			throws java.lang.IllegalArgumentException {
		if (pSpeed == null)
			throw new IllegalArgumentException();

		// Speed and MaxSpeed are set independently, so nothing checks that Speed stays at or below
		// MaxSpeed.
		setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, pSpeed);
	}

	public UnsignedInteger64 getSpeed() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_SPEED);
	}

	/**
	 * Description: The maximum speed of the Port.
	 */
	public void setMaxSpeed(UnsignedInteger64 pMaxSpeed)
			throws java.lang.IllegalArgumentException {
		if (pMaxSpeed == null)
			throw new IllegalArgumentException();

		// A uint64 number with no unit conversion, like Speed.
		setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed);
	}

	public UnsignedInteger64 getMaxSpeed() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_MAXSPEED);
	}

	/**
	 * Description: Boolean indicating whether full-duplex mode is enabled.
	 */
	public void setFullDuplex(Boolean pFullDuplex)
			throws java.lang.IllegalArgumentException {
		if (pFullDuplex == null)
			throw new IllegalArgumentException();

		// FullDuplex and AutoSense are Boolean objects. In the WS-Management path, a string form
		// of either is parsed by getBooleanValue.
		setPropertyValue(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, pFullDuplex);
	}

	public Boolean getFullDuplex() {
		// The getter can return null, so unboxing the result into a primitive boolean throws a
		// NullPointerException when the property has no value.
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_FULLDUPLEX);
	}

	/**
	 * Description: Boolean indicating whether autosense is enabled (TRUE) or
	 * disabled (FALSE).
	 */
	public void setAutoSense(Boolean pAutoSense)
			throws java.lang.IllegalArgumentException {
		if (pAutoSense == null)
			throw new IllegalArgumentException();

		// Stored as BOOLEAN_T, independent of FullDuplex.
		setPropertyValue(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, pAutoSense);
	}

	public Boolean getAutoSense() {
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_AUTOSENSE);
	}

	/**
	 * Description: Number of octets sent out through this Port.
	 */
	public void setOctetsTransmitted(UnsignedInteger64 pOctetsTransmitted)
			throws java.lang.IllegalArgumentException {
		if (pOctetsTransmitted == null)
			throw new IllegalArgumentException();

		// The general octet counters are separate from the per-class counters above, and no sum is
		// computed.
		setPropertyValue(CPN_OCTETSTRANSMITTED, CIMDataType.UINT64_T,
				pOctetsTransmitted);
	}

	public UnsignedInteger64 getOctetsTransmitted() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_OCTETSTRANSMITTED);
	}

	/**
	 * Description: Number of octets received through this Port.
	 */
	public void setOctetsReceived(UnsignedInteger64 pOctetsReceived)
			throws java.lang.IllegalArgumentException {
		if (pOctetsReceived == null)
			throw new IllegalArgumentException();

		// A uint64 count, typed the same way in this setter and in the conversion list.
		setPropertyValue(CPN_OCTETSRECEIVED, CIMDataType.UINT64_T,
				pOctetsReceived);
	}

	public UnsignedInteger64 getOctetsReceived() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_OCTETSRECEIVED);
	}

	/**
	 * Description: The scoping System's creation class name.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws java.lang.IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();

		// This is one of the four key names in mKeys. On the WS-Management path, its delivered
		// value is also read by getStringValue to build the object path that the extrinsic methods
		// invoke on.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		// Returns the property value. The key copy in the object path is a separate value built
		// during construction.
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Description: The scoping System's name.
	 */
	public void setSystemName(String pSystemName)
			throws java.lang.IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();

		// A key property, like SystemCreationClassName.
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Description: CreationClassName indicates the name of the class or the
	 * subclass used in the creation of an instance. When used with the other
	 * key properties of this class, this property allows all instances of this
	 * class and its subclasses to be uniquely identified.
	 */
	public void setCreationClassName(String pCreationClassName)
			throws java.lang.IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();

		// A key property. In typeConversion it gets STRING_T in both the property and the path
		// key.
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Description: An address or other identifying information to uniquely
	 * name the LogicalDevice.
	 */
	public void setDeviceID(String pDeviceID)
			throws java.lang.IllegalArgumentException {
		if (pDeviceID == null)
			throw new IllegalArgumentException();

		// The fourth key in mKeys, typed as STRING_T here and in the rebuilt path.
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID() {
		return (String) mCimInstance
				.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * Description: Indicates whether power management is supported.
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws java.lang.IllegalArgumentException {
		if (pPowerManagementSupported == null)
			throw new IllegalArgumentException();

		// Stored as BOOLEAN_T. Nothing links it to the contents of PowerManagementCapabilities.
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
				pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * Description: An enumerated array describing the power management
	 * capabilities of the LogicalDevice.
	 */
	public void setPowerManagementCapabilities(
			UnsignedInteger16[] pPowerManagementCapabilities)
			throws java.lang.IllegalArgumentException {
		if (pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();

		// A uint16 array, converted like the FC-4 type arrays, including the
		// single-value-to-one-element rule.
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
				CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * Description: A fundamental Availability state of the Device.
	 */
	public void setAvailability(UnsignedInteger16 pAvailability)
			throws java.lang.IllegalArgumentException {
		if (pAvailability == null)
			throw new IllegalArgumentException();

		// A single uint16, from 0 to 65535. A delivered string such as "65536" fails conversion
		// and leaves the property null.
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_AVAILABILITY);
	}

	/**
	 * Description: Additional status information for the element.
	 */
	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws java.lang.IllegalArgumentException {
		if (pStatusInfo == null)
			throw new IllegalArgumentException();

		// A single uint16, typed the same way in this setter and in the conversion list.
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * Description: LastErrorCode stores the last error code for the Device.
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws java.lang.IllegalArgumentException {
		if (pLastErrorCode == null)
			throw new IllegalArgumentException();

		// LastErrorCode is the only uint32 property. It ranges from 0 to 4294967295 and is the
		// only one parsed through getUnsignedInteger32Value.
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
				pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode() {
		// The cast to UnsignedInteger32 fails for a value delivered as any other unsigned type.
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * Description: The ErrorDescription property is used in conjunction with
	 * the LastErrorCode property to supply additional information with respect
	 * to the last error of the Device.
	 */
	public void setErrorDescription(String pErrorDescription)
			throws java.lang.IllegalArgumentException {
		if (pErrorDescription == null)
			throw new IllegalArgumentException();

		// A free-text string that is stored apart from LastErrorCode.
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T,
				pErrorDescription);
	}

	public String getErrorDescription() {
		return (String) mCimInstance
				.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	/**
	 * Description: If TRUE, the error reported in LastErrorCode is now cleared.
	 */
	public void setErrorCleared(Boolean pErrorCleared)
			throws java.lang.IllegalArgumentException {
		if (pErrorCleared == null)
			throw new IllegalArgumentException();

		// Stored as BOOLEAN_T. Setting it does not change LastErrorCode or ErrorDescription.
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * Description: Additional data, beyond System Name information, to
	 * identify the Device.
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws java.lang.IllegalArgumentException {
		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();

		// OtherIdentifyingInfo and IdentifyingDescriptions are paired by index, but each setter
		// writes its own array without checking the other's length.
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
				pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * Description: The number of hours of powered on time.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws java.lang.IllegalArgumentException {
		if (pPowerOnHours == null)
			throw new IllegalArgumentException();

		// PowerOnHours and TotalPowerOnHours are independent uint64 values, so nothing checks that
		// one stays within the other.
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_POWERONHOURS);
	}

	/**
	 * Description: The total number of hours of powered on time for the device.
	 */
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws java.lang.IllegalArgumentException {
		if (pTotalPowerOnHours == null)
			throw new IllegalArgumentException();

		// Stored as UINT64_T, matching its conversion list entry.
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
				pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * Description: Strings describing the ways that the Device is identified.
	 * Each entry of this array is related to the entry in the array,
	 * OtherIdentifyingInfo, that is located at the same index.
	 */
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws java.lang.IllegalArgumentException {
		if (pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();

		// Written independently of OtherIdentifyingInfo, even though the two are paired by index.
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * Description: Additional availability and status information for the device.
	 */
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
			throws java.lang.IllegalArgumentException {
		if (pAdditionalAvailability == null)
			throw new IllegalArgumentException();

		// A uint16 array, converted by the same helper as OperationalStatus.
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
				pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * Description: The maximum time that can be taken to transition from an
	 * 'online' state to an 'offline' state.
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws java.lang.IllegalArgumentException {
		if (pMaxQuiesceTime == null)
			throw new IllegalArgumentException();

		// A raw uint64 with no unit conversion.
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * Description: EnabledState is an integer enumeration that indicates the
	 * enabled and disabled states of an element. It can also indicate the
	 * transitions between these requestable states.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws java.lang.IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();

		// A single uint16. The value is not checked against RequestedState or EnabledDefault.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Description: Describes the enabled state when EnabledState is "Other".
	 */
	public void setOtherEnabledState(String pOtherEnabledState)
			throws java.lang.IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();

		// A plain string that typeConversion leaves unconverted. Nothing ties it to the
		// EnabledState value.
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance
				.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Description: The last requested state of the element, as requested
	 * through the RequestStateChange() method.
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws java.lang.IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();

		// Written only here or by the conversion. requestStateChange sends a state to the device
		// but does not set this property.
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Description: An enumerated value that describes the default enabled
	 * state for this element.
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws java.lang.IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();

		// A single uint16, stored without validation against EnabledState.
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
				pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Description: The time the element's last state change was effected.
	 */
	public void setTimeOfLastStateChange(
			CIMDateTime pTimeOfLastStateChange)
			throws java.lang.IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();

		// The setter accepts any CIMDateTime, including an interval form, while typeConversion
		// yields only CIMDateTimeAbsolute values. The getter's CIMDateTime cast covers both.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		// Returns null when the value is absent or its conversion failed.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Description: A datetime value indicating when the object was installed.
	 * A lack of a value does not indicate that the object is not installed.
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
			throws java.lang.IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();

		// Stored as DATETIME_T, like TimeOfLastStateChange.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		// The cast to the CIMDateTime supertype accepts absolute and interval values alike.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Description: The name of the element.
	 */
	public void setName(String pName) throws java.lang.IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();

		// A plain string, not among the mKeys names for this class.
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_NAME);
	}

	/**
	 * Description: Indicates the current statuses of the element.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws java.lang.IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();

		// OperationalStatus and StatusDescriptions are paired by index in the CIM model, but each
		// setter writes its array alone.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Description: Strings describing the various OperationalStatus array
	 * values.
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws java.lang.IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();

		// Stored as STRING_ARRAY_T. Its length is not compared with OperationalStatus.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Description: A string indicating the current status of the element.
	 */
	public void setStatus(String pStatus)
			throws java.lang.IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();

		// A single string, stored apart from OperationalStatus and HealthState.
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance
				.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Description: Indicates the current health of the element.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws java.lang.IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();

		// A single uint16, typed the same way in this setter and in the conversion list.
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Description: An opaque, unique identifier of the element.
	 */
	public void setInstanceID(String pInstanceID)
			throws java.lang.IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		// Not one of the four keys in mKeys, so changing it does not affect the rebuilt object
		// path.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance
				.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Description: The Caption property is a short textual description
	 * (one-line string) of the object.
	 */
	public void setCaption(String pCaption)
			throws java.lang.IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();

		// A plain string, kept as delivered on either constructor path.
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance
				.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Description: A textual description of the object.
	 */
	public void setDescription(String pDescription)
			throws java.lang.IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();

		// A plain string, like Caption.
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance
				.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Description: The user-friendly name for this element.
	 */
	public void setElementName(String pElementName)
			throws java.lang.IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();

		// A plain string, not converted by typeConversion.
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_ELEMENTNAME);
	}

	/* ########### Methods defined in CIMProvider ######## */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// Calling it has no effect. The getters and extrinsic methods rely only on state set in
		// the constructor.
		; // do nothing
	}

	/* ########### Helper Methods ################### */
	/**
	 * Rebuilds the instance with property and key values converted to their
	 * CIM types.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only the properties in this list are converted from their delivered form to CIM types.
		// String properties such as Name, Caption and ErrorDescription are not listed and keep
		// whatever value the client supplied. A property whose helper returns null (absent, or not
		// parseable) is carried with a null value rather than failing construction.
		CIMProperty<?> propList[] = new CIMProperty<?>[] {
				new CIMProperty(CPN_MAXFRAMESIZE, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_MAXFRAMESIZE)),
				new CIMProperty(CPN_SUPPORTEDCOS, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDCOS)),
				new CIMProperty(CPN_FC4TYPESSUPPORTED,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_FC4TYPESSUPPORTED)),
				new CIMProperty(CPN_FC4VENDORUNIQUETYPES,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_FC4VENDORUNIQUETYPES)),
				new CIMProperty(CPN_CURRENTFC4TYPES, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_CURRENTFC4TYPES)),
				new CIMProperty(CPN_CURRENTFC4VENDORTYPES,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_CURRENTFC4VENDORTYPES)),
				new CIMProperty(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
				new CIMProperty(CPN_RECEIVEBUFFERERRORS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_RECEIVEBUFFERERRORS)),
				new CIMProperty(CPN_RECEIVEENDERRORS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_RECEIVEENDERRORS)),
				new CIMProperty(CPN_RESOURCEALLOCATIONTIMEOUT, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,
								CPN_RESOURCEALLOCATIONTIMEOUT)),
				new CIMProperty(CPN_ERRORDETECTTIMEOUT, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_ERRORDETECTTIMEOUT)),
				new CIMProperty(CPN_CLASS1SEQUENCESSENT, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS1SEQUENCESSENT)),
				new CIMProperty(CPN_CLASS2SEQUENCESSENT, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS2SEQUENCESSENT)),
				new CIMProperty(CPN_CLASS3SEQUENCESSENT, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS3SEQUENCESSENT)),
				new CIMProperty(CPN_CLASS4SEQUENCESSENT, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS4SEQUENCESSENT)),
				new CIMProperty(CPN_CLASS2OCTETSRECEIVED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS2OCTETSRECEIVED)),
				new CIMProperty(CPN_CLASS2OCTETSTRANSMITTED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,
								CPN_CLASS2OCTETSTRANSMITTED)),
				new CIMProperty(CPN_CLASS2FRAMESRECEIVED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS2FRAMESRECEIVED)),
				new CIMProperty(CPN_CLASS2FRAMESTRANSMITTED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,
								CPN_CLASS2FRAMESTRANSMITTED)),
				new CIMProperty(CPN_CLASS2DISCARDFRAMES, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS2DISCARDFRAMES)),
				new CIMProperty(CPN_CLASS3OCTETSRECEIVED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS3OCTETSRECEIVED)),
				new CIMProperty(CPN_CLASS3OCTETSTRANSMITTED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,
								CPN_CLASS3OCTETSTRANSMITTED)),
				new CIMProperty(CPN_CLASS3FRAMESRECEIVED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS3FRAMESRECEIVED)),
				new CIMProperty(CPN_CLASS3FRAMESTRANSMITTED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,
								CPN_CLASS3FRAMESTRANSMITTED)),
				new CIMProperty(CPN_CLASS3DISCARDFRAMES, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_CLASS3DISCARDFRAMES)),
				new CIMProperty(CPN_PARITYERRORS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_PARITYERRORS)),
				new CIMProperty(CPN_FRAMETIMEOUTS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_FRAMETIMEOUTS)),
				new CIMProperty(CPN_BUFFERCREDITERRORS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_BUFFERCREDITERRORS)),
				new CIMProperty(CPN_ENDCREDITERRORS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_ENDCREDITERRORS)),
				new CIMProperty(CPN_OUTOFORDERFRAMESRECEIVED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,
								CPN_OUTOFORDERFRAMESRECEIVED)),
				new CIMProperty(CPN_SPEED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_SPEED)),
				new CIMProperty(CPN_MAXSPEED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_MAXSPEED)),
				new CIMProperty(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_FULLDUPLEX)),
				new CIMProperty(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_AUTOSENSE)),
				new CIMProperty(CPN_OCTETSTRANSMITTED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_OCTETSTRANSMITTED)),
				new CIMProperty(CPN_OCTETSRECEIVED, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_OCTETSRECEIVED)),
				new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
								CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
				new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
				new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty(CPN_ADDITIONALAVAILABILITY,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
				new CIMProperty(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_NETWORKADDRESSES)),
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};

		// Reads every value from pInstance, not from the derived copy, so the list order does not
		// affect the result. The first derivation replaces these properties, and the object path
		// is attached in a second step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys go into the object path rather than the property list. Their order matches
		// mKeys, and a key whose value is not a String ends up null in the path.
		CIMProperty<?> keyProps[] = new CIMProperty<?>[] {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_DEVICEID))
			};

		// The path must exist: a null object path makes the calls below throw a
		// NullPointerException.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied unchanged, so
		// only the key bindings differ from the delivered path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
				op.getXmlSchemaName());

		// Attaching the rebuilt path comes after the property derivation so the final instance has
		// both. setCIMInstance then makes this the instance every getter and extrinsic method
		// reads.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;

		// An absent property, which getProperty reports as null, leaves the result null without
		// printing anything.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Values already typed, as a client that delivers CIM types provides them, pass
			// through unchanged. Only other forms are parsed.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					// The cast to String throws a ClassCastException for any other Java type, such
					// as a Long, and that is caught below like a parse failure.
					String strValue = (String) property.getValue();
					// For example, "1500" gives 1500. "-1" is below the unsigned range and "abc"
					// is not a number, so both throw and the result stays null.
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					// The stack trace goes to standard error and construction goes on, so the
					// property appears in the rebuilt instance with a null value.
					th.printStackTrace();
				}
			}
		}

		// Failures during conversion are all caught. Only a null pInstance, at the getProperty
		// call outside the try block, can make this helper throw.
		return propertyValue;
	}

	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// An existing UnsignedInteger16[] is returned as the same array reference, not a copy.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {

					// A String[] is parsed element by element. Any other non-array type falls to
					// the single-value branch below.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// If element k fails to parse (for example "70000", which is above
							// 65535), the exception is caught and the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];

							// For example, ["1", "2", "3"] gives [1, 2, 3], with the length copied
							// from the source array.
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(
										strValueArr[ndx]);
						}
					} else {
						// a single value becomes a one-element array
						String strValue = (String) property.getValue();

						// If the single string fails to parse, the result is null. For example, "5"
						// becomes [5].
						propertyValue = new UnsignedInteger16[1];
						// A value that is neither a String nor a String[], such as an Integer,
						// fails the String cast above this line and is caught.
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resetting to null is needed because the array may already have been
					// allocated and partly filled when an element failed. Without it, a half-built
					// array with null slots would be returned.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Returns null only when the property is absent, or when its value is null or neither a Boolean
	 * nor a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A Boolean already delivered as one is kept as the same object.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// new Boolean(String) yields true only for "true" in any letter case. Every
					// other string, such as "1", "yes" or "TRUE " with a trailing space, becomes
					// false, and a null value gives null.
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// The value is cast, not parsed. A key delivered as a non-String, such as an
				// UnsignedInteger16, throws here and is put into the object path as null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// An existing UnsignedInteger16 passes through unchanged. Anything else is treated as
			// its string form.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// For example, "65535" gives the maximum value. "65536" and "-1" are outside 0
					// to 65535, so they throw and leave null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger32 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Used only for LastErrorCode. An existing UnsignedInteger32 passes through.
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// For example, "4294967295" is the largest value accepted. "4294967296" is out
					// of range and gives null.
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
			String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A CIMDateTimeInterval object is not an instance of CIMDateTimeAbsolute and is not a
			// String, so it fails the cast below and gives null.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The string must be in the absolute datetime form that CIMDateTimeAbsolute
					// parses. A string that is not gives null after the stack trace is printed.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/* ########### Extrinsic Methods ################ */
	// The methods send their input arguments; any failure is reported as CIM_ERR_FAILED.

	/**
	 * Description: Invokes the SetPowerState method on the device.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {
		try {
			// Both arguments are always sent, even when null, under the names PowerState and Time,
			// typed UINT16_T and DATETIME_T.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// With a null output array no output arguments are read back. Only the method's return
			// value reaches the caller.
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Invoked on the object path of the instance stored at construction. After a
			// WS-Management conversion, that path holds the rebuilt string keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SetPowerState", inParams, outParams);

			// A null return passes through as null. A return of any other type, such as an
			// UnsignedInteger16, throws a ClassCastException, which the catch turns into
			// CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// The new exception carries only the CIM_ERR_FAILED code. The caught Throwable is not
			// attached, so a provider's own error code or a cast failure is not visible to the
			// caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Description: Invokes the Reset method on the device.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			// A null input array means Reset is called with no arguments.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset",
					inParams, outParams);

			// As in setPowerState, only an UnsignedInteger32 or null comes back. Any other return
			// type ends in CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Description: Invokes the EnableDevice method on the device.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
			// The single argument is named Enabled and is sent even when pEnabled is null.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"EnableDevice", inParams, outParams);

			// The numeric result is returned as the device reports it. It is not interpreted or
			// stored in any property here.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Description: Invokes the OnlineDevice method on the device.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			// The single argument is named Online, typed BOOLEAN_T, and sent even when null.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"OnlineDevice", inParams, outParams);

			// The result is not written back into any property, so getters still show the values
			// from construction or the setters.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Description: Invokes the QuiesceDevice method on the device.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
			// The single argument is named Quiesce. Nothing here reads MaxQuiesceTime or waits for
			// the transition.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"QuiesceDevice", inParams, outParams);

			// Returned as the device reports it, with the same cast rule as the other extrinsic
			// methods.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Description: Invokes the SaveProperties method on the device.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			// No input arguments are sent, the same as for Reset.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SaveProperties", inParams, outParams);

			// The wrapped instance's properties are left unchanged by this call.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Description: Invokes the RestoreProperties method on the device.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			// No input arguments are sent.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RestoreProperties", inParams, outParams);

			// The instance is not reloaded after the call, so its getters keep returning the
			// values held before it.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Description: Invokes the RequestStateChange method on the device.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// The array holds two arguments, RequestedState and TimeoutPeriod in that order, and
			// both are sent even when null.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RequestStateChange", inParams, outParams);

			// The RequestedState property of the wrapped instance is not updated from this call's
			// result.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
