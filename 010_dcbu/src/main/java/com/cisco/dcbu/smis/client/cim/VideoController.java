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
 * Client-side wrapper for a CIM_VideoController instance.
 */
public class VideoController extends CIMBase implements CIM_VideoController {

	/*
	 * The current CIM class version.
	 */
	private static final String mClassVersion = "2.10.0";

	//key properties
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

	//properties
	private static final String CPN_DESCRIPTION = "Description";
	/**
	 * Each name must match the CIM property name exactly, because it is the lookup key for reads
	 * and writes. A misspelt name makes the getter return null instead of failing.
	 */
	private static final String CPN_VIDEOPROCESSOR = "VideoProcessor";
	private static final String CPN_VIDEOMEMORYTYPE = "VideoMemoryType";
	private static final String CPN_NUMBEROFVIDEOPAGES = "NumberOfVideoPages";
	private static final String CPN_MAXMEMORYSUPPORTED = "MaxMemorySupported";
	private static final String CPN_ACCELERATORCAPABILITIES = "AcceleratorCapabilities";
	private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
	private static final String CPN_CURRENTBITSPERPIXEL = "CurrentBitsPerPixel";
	private static final String CPN_CURRENTHORIZONTALRESOLUTION = "CurrentHorizontalResolution";
	private static final String CPN_CURRENTVERTICALRESOLUTION = "CurrentVerticalResolution";
	private static final String CPN_MAXREFRESHRATE = "MaxRefreshRate";
	private static final String CPN_MINREFRESHRATE = "MinRefreshRate";
	private static final String CPN_CURRENTREFRESHRATE = "CurrentRefreshRate";
	private static final String CPN_CURRENTSCANMODE = "CurrentScanMode";
	private static final String CPN_CURRENTNUMBEROFROWS = "CurrentNumberOfRows";
	private static final String CPN_CURRENTNUMBEROFCOLUMNS = "CurrentNumberOfColumns";
	private static final String CPN_CURRENTNUMBEROFCOLORS = "CurrentNumberOfColors";
	private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
	private static final String CPN_PROTOCOLSUPPORTED = "ProtocolSupported";
	private static final String CPN_MAXNUMBERCONTROLLED = "MaxNumberControlled";
	private static final String CPN_PROTOCOLDESCRIPTION = "ProtocolDescription";
	/**
	 * These four must stay identical to the entries of mKeys and to the key list rebuilt in
	 * typeConversion.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY = "Availability";
	private static final String CPN_STATUSINFO = "StatusInfo";
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private static final String CPN_ERRORCLEARED = "ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor.
	 *
	 * @param pWBEMClient The object that can be used for remote invocation.
	 * @param pCIMInstance The instance that represents this object.
	 */
	public VideoController( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
		super( pWBEMClient, pCIMInstance );

		// The client type is recognised only by its toString text containing "WSManClient". Any
		// other client, or a WS-Management client whose toString lacks that text, skips re-typing
		// and keeps the instance exactly as delivered.
		if (pWBEMClient.toString( ).contains( "WSManClient" )) {
			// This replaces the instance already handed to the superclass constructor. The stored
			// instance then carries typed values and an object path rebuilt from the four key
			// properties.
			typeConversion( pCIMInstance );
		} else {
			this.setCIMInstance( pCIMInstance );
		}
	}

	/**
	 * The current CIM class version.
	 */
	public String getClassVersion( ) {
		// The class version is fixed at compile time and does not depend on what the server
		// reports.
		return mClassVersion;
	}

	/**
	 * The key properties of the CIM class
	 */
	public String[] getKeyPropertyNames() {
		// The same static array is returned on every call and is shared by all instances.
		return mKeys;
	}

	/**
	 * Sets the "Description" property.
	 *
	 * @param pDescription The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setDescription( String pDescription ) throws IllegalArgumentException {
		// Null is rejected, so this setter cannot clear a property. The same rule holds for every
		// setter below.
		if (null == pDescription) {
			throw new IllegalArgumentException();
		}

		// The data type constant must match the Java type of the value: STRING_T with String,
		// UINT16_T with UnsignedInteger16, and so on.
		setPropertyValue( CPN_DESCRIPTION, javax.cim.CIMDataType.STRING_T, pDescription );

	}

	/**
	 * Returns the "Description" property.
	 *
	 * @return String
	 */
	public String getDescription() {
		// String properties are never re-typed, so this cast holds on both client paths. The
		// result is null when the property is missing from the instance.
		return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	/**
	 * Sets the "VideoProcessor" property.
	 *
	 * @param pVideoProcessor The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setVideoProcessor( String pVideoProcessor ) throws IllegalArgumentException {
		if (null == pVideoProcessor) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_VIDEOPROCESSOR, javax.cim.CIMDataType.STRING_T, pVideoProcessor );

	}

	/**
	 * Returns the "VideoProcessor" property.
	 *
	 * @return String
	 */
	public String getVideoProcessor() {
		return (String)mCimInstance.getPropertyValue( CPN_VIDEOPROCESSOR );
	}

	/**
	 * Sets the "VideoMemoryType" property.
	 *
	 * @param pVideoMemoryType The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setVideoMemoryType( UnsignedInteger16 pVideoMemoryType ) throws IllegalArgumentException {
		if (null == pVideoMemoryType) {
			throw new IllegalArgumentException();
		}

		// UINT16_T pairs with UnsignedInteger16; a mismatched constant would describe the value
		// with the wrong CIM type.
		setPropertyValue( CPN_VIDEOMEMORYTYPE, javax.cim.CIMDataType.UINT16_T, pVideoMemoryType );

	}

	/**
	 * Returns the "VideoMemoryType" property.
	 *
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getVideoMemoryType() {
		// On the WS-Management path this value was parsed from a string in typeConversion and is
		// null if that parse failed.
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_VIDEOMEMORYTYPE );
	}

	/**
	 * Sets the "NumberOfVideoPages" property.
	 *
	 * @param pNumberOfVideoPages The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setNumberOfVideoPages( UnsignedInteger32 pNumberOfVideoPages ) throws IllegalArgumentException {
		if (null == pNumberOfVideoPages) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_NUMBEROFVIDEOPAGES, javax.cim.CIMDataType.UINT32_T, pNumberOfVideoPages );

	}

	/**
	 * Returns the "NumberOfVideoPages" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getNumberOfVideoPages() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_NUMBEROFVIDEOPAGES );
	}

	/**
	 * Sets the "MaxMemorySupported" property.
	 *
	 * @param pMaxMemorySupported The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setMaxMemorySupported( UnsignedInteger32 pMaxMemorySupported ) throws IllegalArgumentException {
		if (null == pMaxMemorySupported) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_MAXMEMORYSUPPORTED, javax.cim.CIMDataType.UINT32_T, pMaxMemorySupported );

	}

	/**
	 * Returns the "MaxMemorySupported" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getMaxMemorySupported() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXMEMORYSUPPORTED );
	}

	/**
	 * Sets the "AcceleratorCapabilities" property.
	 *
	 * @param pAcceleratorCapabilities The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setAcceleratorCapabilities( UnsignedInteger16[] pAcceleratorCapabilities ) throws IllegalArgumentException {
		if (null == pAcceleratorCapabilities) {
			throw new IllegalArgumentException();
		}

		// The array type constant UINT16_ARRAY_T must pair with an UnsignedInteger16[] value.
		setPropertyValue( CPN_ACCELERATORCAPABILITIES, javax.cim.CIMDataType.UINT16_ARRAY_T, pAcceleratorCapabilities );

	}

	/**
	 * Returns the "AcceleratorCapabilities" property.
	 *
	 * @return UnsignedInteger16[]
	 */
	public UnsignedInteger16[] getAcceleratorCapabilities() {
		// On the WS-Management path a single delivered string has become a one-element array here.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_ACCELERATORCAPABILITIES );
	}

	/**
	 * Sets the "CapabilityDescriptions" property.
	 *
	 * @param pCapabilityDescriptions The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCapabilityDescriptions( String[] pCapabilityDescriptions ) throws IllegalArgumentException {
		if (null == pCapabilityDescriptions) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CAPABILITYDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions );

	}

	/**
	 * Returns the "CapabilityDescriptions" property.
	 *
	 * @return String[]
	 */
	public String[] getCapabilityDescriptions() {
		return (String[])mCimInstance.getPropertyValue( CPN_CAPABILITYDESCRIPTIONS );
	}

	/**
	 * Sets the "CurrentBitsPerPixel" property.
	 *
	 * @param pCurrentBitsPerPixel The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCurrentBitsPerPixel( UnsignedInteger32 pCurrentBitsPerPixel ) throws IllegalArgumentException {
		if (null == pCurrentBitsPerPixel) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CURRENTBITSPERPIXEL, javax.cim.CIMDataType.UINT32_T, pCurrentBitsPerPixel );

	}

	/**
	 * Returns the "CurrentBitsPerPixel" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getCurrentBitsPerPixel() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTBITSPERPIXEL );
	}

	/**
	 * Sets the "CurrentHorizontalResolution" property.
	 *
	 * @param pCurrentHorizontalResolution The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCurrentHorizontalResolution( UnsignedInteger32 pCurrentHorizontalResolution ) throws IllegalArgumentException {
		if (null == pCurrentHorizontalResolution) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CURRENTHORIZONTALRESOLUTION, javax.cim.CIMDataType.UINT32_T, pCurrentHorizontalResolution );

	}

	/**
	 * Returns the "CurrentHorizontalResolution" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getCurrentHorizontalResolution() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTHORIZONTALRESOLUTION );
	}

	/**
	 * Sets the "CurrentVerticalResolution" property.
	 *
	 * @param pCurrentVerticalResolution The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCurrentVerticalResolution( UnsignedInteger32 pCurrentVerticalResolution ) throws IllegalArgumentException {
		if (null == pCurrentVerticalResolution) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CURRENTVERTICALRESOLUTION, javax.cim.CIMDataType.UINT32_T, pCurrentVerticalResolution );

	}

	/**
	 * Returns the "CurrentVerticalResolution" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getCurrentVerticalResolution() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTVERTICALRESOLUTION );
	}

	/**
	 * Sets the "MaxRefreshRate" property.
	 *
	 * @param pMaxRefreshRate The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setMaxRefreshRate( UnsignedInteger32 pMaxRefreshRate ) throws IllegalArgumentException {
		if (null == pMaxRefreshRate) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_MAXREFRESHRATE, javax.cim.CIMDataType.UINT32_T, pMaxRefreshRate );

	}

	/**
	 * Returns the "MaxRefreshRate" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getMaxRefreshRate() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXREFRESHRATE );
	}

	/**
	 * Sets the "MinRefreshRate" property.
	 *
	 * @param pMinRefreshRate The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setMinRefreshRate( UnsignedInteger32 pMinRefreshRate ) throws IllegalArgumentException {
		if (null == pMinRefreshRate) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_MINREFRESHRATE, javax.cim.CIMDataType.UINT32_T, pMinRefreshRate );

	}

	/**
	 * Returns the "MinRefreshRate" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getMinRefreshRate() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MINREFRESHRATE );
	}

	/**
	 * Sets the "CurrentRefreshRate" property.
	 *
	 * @param pCurrentRefreshRate The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCurrentRefreshRate( UnsignedInteger32 pCurrentRefreshRate ) throws IllegalArgumentException {
		if (null == pCurrentRefreshRate) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CURRENTREFRESHRATE, javax.cim.CIMDataType.UINT32_T, pCurrentRefreshRate );

	}

	/**
	 * Returns the "CurrentRefreshRate" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getCurrentRefreshRate() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTREFRESHRATE );
	}

	/**
	 * Sets the "CurrentScanMode" property.
	 *
	 * @param pCurrentScanMode The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCurrentScanMode( UnsignedInteger16 pCurrentScanMode ) throws IllegalArgumentException {
		if (null == pCurrentScanMode) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CURRENTSCANMODE, javax.cim.CIMDataType.UINT16_T, pCurrentScanMode );

	}

	/**
	 * Returns the "CurrentScanMode" property.
	 *
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getCurrentScanMode() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_CURRENTSCANMODE );
	}

	/**
	 * Sets the "CurrentNumberOfRows" property.
	 *
	 * @param pCurrentNumberOfRows The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCurrentNumberOfRows( UnsignedInteger32 pCurrentNumberOfRows ) throws IllegalArgumentException {
		if (null == pCurrentNumberOfRows) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CURRENTNUMBEROFROWS, javax.cim.CIMDataType.UINT32_T, pCurrentNumberOfRows );

	}

	/**
	 * Returns the "CurrentNumberOfRows" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getCurrentNumberOfRows() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTNUMBEROFROWS );
	}

	/**
	 * Sets the "CurrentNumberOfColumns" property.
	 *
	 * @param pCurrentNumberOfColumns The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCurrentNumberOfColumns( UnsignedInteger32 pCurrentNumberOfColumns ) throws IllegalArgumentException {
		if (null == pCurrentNumberOfColumns) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CURRENTNUMBEROFCOLUMNS, javax.cim.CIMDataType.UINT32_T, pCurrentNumberOfColumns );

	}

	/**
	 * Returns the "CurrentNumberOfColumns" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getCurrentNumberOfColumns() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTNUMBEROFCOLUMNS );
	}

	/**
	 * Sets the "CurrentNumberOfColors" property.
	 *
	 * @param pCurrentNumberOfColors The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCurrentNumberOfColors( UnsignedInteger64 pCurrentNumberOfColors ) throws IllegalArgumentException {
		if (null == pCurrentNumberOfColors) {
			throw new IllegalArgumentException();
		}

		// UINT64_T pairs with UnsignedInteger64, whose range is larger than long.
		setPropertyValue( CPN_CURRENTNUMBEROFCOLORS, javax.cim.CIMDataType.UINT64_T, pCurrentNumberOfColors );

	}

	/**
	 * Returns the "CurrentNumberOfColors" property.
	 *
	 * @return UnsignedInteger64
	 */
	public UnsignedInteger64 getCurrentNumberOfColors() {
		// This value was converted through a BigInteger-backed type, so counts above 2^63-1
		// survive the conversion.
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_CURRENTNUMBEROFCOLORS );
	}

	/**
	 * Sets the "TimeOfLastReset" property.
	 *
	 * @param pTimeOfLastReset The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setTimeOfLastReset( CIMDateTime pTimeOfLastReset ) throws IllegalArgumentException {
		if (null == pTimeOfLastReset) {
			throw new IllegalArgumentException();
		}

		// Any CIMDateTime is accepted here, absolute or interval, while the WS-Management
		// conversion reads only the absolute form.
		setPropertyValue( CPN_TIMEOFLASTRESET, javax.cim.CIMDataType.DATETIME_T, pTimeOfLastReset );

	}

	/**
	 * Returns the "TimeOfLastReset" property.
	 *
	 * @return CIMDateTime
	 */
	public CIMDateTime getTimeOfLastReset() {
		// The WS-Management path stores a CIMDateTimeAbsolute, a subtype of CIMDateTime, so this
		// cast holds on both paths.
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTRESET );
	}

	/**
	 * Sets the "ProtocolSupported" property.
	 *
	 * @param pProtocolSupported The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setProtocolSupported( UnsignedInteger16 pProtocolSupported ) throws IllegalArgumentException {
		if (null == pProtocolSupported) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_PROTOCOLSUPPORTED, javax.cim.CIMDataType.UINT16_T, pProtocolSupported );

	}

	/**
	 * Returns the "ProtocolSupported" property.
	 *
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getProtocolSupported() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PROTOCOLSUPPORTED );
	}

	/**
	 * Sets the "MaxNumberControlled" property.
	 *
	 * @param pMaxNumberControlled The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setMaxNumberControlled( UnsignedInteger32 pMaxNumberControlled ) throws IllegalArgumentException {
		if (null == pMaxNumberControlled) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_MAXNUMBERCONTROLLED, javax.cim.CIMDataType.UINT32_T, pMaxNumberControlled );

	}

	/**
	 * Returns the "MaxNumberControlled" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getMaxNumberControlled() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXNUMBERCONTROLLED );
	}

	/**
	 * Sets the "ProtocolDescription" property.
	 *
	 * @param pProtocolDescription The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setProtocolDescription( String pProtocolDescription ) throws IllegalArgumentException {
		if (null == pProtocolDescription) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_PROTOCOLDESCRIPTION, javax.cim.CIMDataType.STRING_T, pProtocolDescription );

	}

	/**
	 * Returns the "ProtocolDescription" property.
	 *
	 * @return String
	 */
	public String getProtocolDescription() {
		return (String)mCimInstance.getPropertyValue( CPN_PROTOCOLDESCRIPTION );
	}

	/**
	 * Sets the "SystemCreationClassName" key property.
	 *
	 * @param pSystemCreationClassName The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException {
		if (null == pSystemCreationClassName) {
			throw new IllegalArgumentException();
		}

		// This is the first of the key properties listed in mKeys. It is set like any other
		// property, and this method does not rebuild the object path.
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, pSystemCreationClassName );

	}

	/**
	 * Returns the "SystemCreationClassName" key property.
	 *
	 * @return String
	 */
	public String getSystemCreationClassName() {
		// Key values are read as strings on both client paths.
		return (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
	}

	/**
	 * Sets the "SystemName" key property.
	 *
	 * @param pSystemName The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setSystemName( String pSystemName ) throws IllegalArgumentException {
		if (null == pSystemName) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_SYSTEMNAME, javax.cim.CIMDataType.STRING_T, pSystemName );

	}

	/**
	 * Returns the "SystemName" key property.
	 *
	 * @return String
	 */
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
	}

	/**
	 * Sets the "CreationClassName" key property.
	 *
	 * @param pCreationClassName The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException {
		if (null == pCreationClassName) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, pCreationClassName );

	}

	/**
	 * Returns the "CreationClassName" key property.
	 *
	 * @return String
	 */
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}

	/**
	 * Sets the "DeviceID" key property.
	 *
	 * @param pDeviceID The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setDeviceID( String pDeviceID ) throws IllegalArgumentException {
		if (null == pDeviceID) {
			throw new IllegalArgumentException();
		}

		// DeviceID is the last of the four key properties in mKeys.
		setPropertyValue( CPN_DEVICEID, javax.cim.CIMDataType.STRING_T, pDeviceID );

	}

	/**
	 * Returns the "DeviceID" key property.
	 *
	 * @return String
	 */
	public String getDeviceID() {
		return (String)mCimInstance.getPropertyValue( CPN_DEVICEID );
	}

	/**
	 * Sets the "PowerManagementSupported" property.
	 *
	 * @param pPowerManagementSupported The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setPowerManagementSupported( Boolean pPowerManagementSupported ) throws IllegalArgumentException {
		if (null == pPowerManagementSupported) {
			throw new IllegalArgumentException();
		}

		// BOOLEAN_T pairs with a Boolean value.
		setPropertyValue( CPN_POWERMANAGEMENTSUPPORTED, javax.cim.CIMDataType.BOOLEAN_T, pPowerManagementSupported );

	}

	/**
	 * Returns the "PowerManagementSupported" property.
	 *
	 * @return Boolean
	 */
	public Boolean getPowerManagementSupported() {
		// On the WS-Management path any delivered string other than "true" in some letter case has
		// become false here.
		return (Boolean)mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTSUPPORTED );
	}

	/**
	 * Sets the "PowerManagementCapabilities" property.
	 *
	 * @param pPowerManagementCapabilities The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setPowerManagementCapabilities( UnsignedInteger16[] pPowerManagementCapabilities ) throws IllegalArgumentException {
		if (null == pPowerManagementCapabilities) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES, javax.cim.CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities );

	}

	/**
	 * Returns the "PowerManagementCapabilities" property.
	 *
	 * @return UnsignedInteger16[]
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES );
	}

	/**
	 * Sets the "Availability" property.
	 *
	 * @param pAvailability The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setAvailability( UnsignedInteger16 pAvailability ) throws IllegalArgumentException {
		if (null == pAvailability) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_AVAILABILITY, javax.cim.CIMDataType.UINT16_T, pAvailability );

	}

	/**
	 * Returns the "Availability" property.
	 *
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_AVAILABILITY );
	}

	/**
	 * Sets the "StatusInfo" property.
	 *
	 * @param pStatusInfo The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setStatusInfo( UnsignedInteger16 pStatusInfo ) throws IllegalArgumentException {
		if (null == pStatusInfo) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_STATUSINFO, javax.cim.CIMDataType.UINT16_T, pStatusInfo );

	}

	/**
	 * Returns the "StatusInfo" property.
	 *
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_STATUSINFO );
	}

	/**
	 * Sets the "LastErrorCode" property.
	 *
	 * @param pLastErrorCode The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setLastErrorCode( UnsignedInteger32 pLastErrorCode ) throws IllegalArgumentException {
		if (null == pLastErrorCode) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_LASTERRORCODE, javax.cim.CIMDataType.UINT32_T, pLastErrorCode );

	}

	/**
	 * Returns the "LastErrorCode" property.
	 *
	 * @return UnsignedInteger32
	 */
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_LASTERRORCODE );
	}

	/**
	 * Sets the "ErrorDescription" property.
	 *
	 * @param pErrorDescription The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setErrorDescription( String pErrorDescription ) throws IllegalArgumentException {
		if (null == pErrorDescription) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_ERRORDESCRIPTION, javax.cim.CIMDataType.STRING_T, pErrorDescription );

	}

	/**
	 * Returns the "ErrorDescription" property.
	 *
	 * @return String
	 */
	public String getErrorDescription() {
		return (String)mCimInstance.getPropertyValue( CPN_ERRORDESCRIPTION );
	}

	/**
	 * Sets the "ErrorCleared" property.
	 *
	 * @param pErrorCleared The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setErrorCleared( Boolean pErrorCleared ) throws IllegalArgumentException {
		if (null == pErrorCleared) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_ERRORCLEARED, javax.cim.CIMDataType.BOOLEAN_T, pErrorCleared );

	}

	/**
	 * Returns the "ErrorCleared" property.
	 *
	 * @return Boolean
	 */
	public Boolean getErrorCleared() {
		// Same string-to-Boolean rule as PowerManagementSupported: only "true" in some letter case
		// becomes true.
		return (Boolean)mCimInstance.getPropertyValue( CPN_ERRORCLEARED );
	}

	/**
	 * Sets the "OtherIdentifyingInfo" property.
	 *
	 * @param pOtherIdentifyingInfo The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setOtherIdentifyingInfo( String[] pOtherIdentifyingInfo ) throws IllegalArgumentException {
		if (null == pOtherIdentifyingInfo) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_OTHERIDENTIFYINGINFO, javax.cim.CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo );

	}

	/**
	 * Returns the "OtherIdentifyingInfo" property.
	 *
	 * @return String[]
	 */
	public String[] getOtherIdentifyingInfo() {
		return (String[])mCimInstance.getPropertyValue( CPN_OTHERIDENTIFYINGINFO );
	}

	/**
	 * Sets the "PowerOnHours" property.
	 *
	 * @param pPowerOnHours The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setPowerOnHours( UnsignedInteger64 pPowerOnHours ) throws IllegalArgumentException {
		if (null == pPowerOnHours) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_POWERONHOURS, javax.cim.CIMDataType.UINT64_T, pPowerOnHours );

	}

	/**
	 * Returns the "PowerOnHours" property.
	 *
	 * @return UnsignedInteger64
	 */
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_POWERONHOURS );
	}

	/**
	 * Sets the "TotalPowerOnHours" property.
	 *
	 * @param pTotalPowerOnHours The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setTotalPowerOnHours( UnsignedInteger64 pTotalPowerOnHours ) throws IllegalArgumentException {
		if (null == pTotalPowerOnHours) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_TOTALPOWERONHOURS, javax.cim.CIMDataType.UINT64_T, pTotalPowerOnHours );

	}

	/**
	 * Returns the "TotalPowerOnHours" property.
	 *
	 * @return UnsignedInteger64
	 */
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_TOTALPOWERONHOURS );
	}

	/**
	 * Sets the "IdentifyingDescriptions" property.
	 *
	 * @param pIdentifyingDescriptions The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setIdentifyingDescriptions( String[] pIdentifyingDescriptions ) throws IllegalArgumentException {
		if (null == pIdentifyingDescriptions) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions );

	}

	/**
	 * Returns the "IdentifyingDescriptions" property.
	 *
	 * @return String[]
	 */
	public String[] getIdentifyingDescriptions() {
		return (String[])mCimInstance.getPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS );
	}

	/**
	 * Sets the "AdditionalAvailability" property.
	 *
	 * @param pAdditionalAvailability The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setAdditionalAvailability( UnsignedInteger16[] pAdditionalAvailability ) throws IllegalArgumentException {
		if (null == pAdditionalAvailability) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_ADDITIONALAVAILABILITY, javax.cim.CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability );

	}

	/**
	 * Returns the "AdditionalAvailability" property.
	 *
	 * @return UnsignedInteger16[]
	 */
	public UnsignedInteger16[] getAdditionalAvailability() {
		// As with the other 16-bit arrays, a single delivered string on the WS-Management path
		// arrives here as a one-element array.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_ADDITIONALAVAILABILITY );
	}

	/**
	 * Sets the "MaxQuiesceTime" property.
	 *
	 * @param pMaxQuiesceTime The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setMaxQuiesceTime( UnsignedInteger64 pMaxQuiesceTime ) throws IllegalArgumentException {
		if (null == pMaxQuiesceTime) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_MAXQUIESCETIME, javax.cim.CIMDataType.UINT64_T, pMaxQuiesceTime );

	}

	/**
	 * Returns the "MaxQuiesceTime" property.
	 *
	 * @return UnsignedInteger64
	 */
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_MAXQUIESCETIME );
	}

	/**
	 * Sets the "EnabledState" property.
	 *
	 * @param pEnabledState The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException {
		if (null == pEnabledState) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_ENABLEDSTATE, javax.cim.CIMDataType.UINT16_T, pEnabledState );

	}

	/**
	 * Returns the "EnabledState" property.
	 *
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
	}

	/**
	 * Sets the "OtherEnabledState" property.
	 *
	 * @param pOtherEnabledState The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException {
		if (null == pOtherEnabledState) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_OTHERENABLEDSTATE, javax.cim.CIMDataType.STRING_T, pOtherEnabledState );

	}

	/**
	 * Returns the "OtherEnabledState" property.
	 *
	 * @return String
	 */
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
	}

	/**
	 * Sets the "RequestedState" property.
	 *
	 * @param pRequestedState The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException {
		if (null == pRequestedState) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_REQUESTEDSTATE, javax.cim.CIMDataType.UINT16_T, pRequestedState );

	}

	/**
	 * Returns the "RequestedState" property.
	 *
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
	}

	/**
	 * Sets the "EnabledDefault" property.
	 *
	 * @param pEnabledDefault The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException {
		if (null == pEnabledDefault) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_ENABLEDDEFAULT, javax.cim.CIMDataType.UINT16_T, pEnabledDefault );

	}

	/**
	 * Returns the "EnabledDefault" property.
	 *
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
	}

	/**
	 * Sets the "TimeOfLastStateChange" property.
	 *
	 * @param pTimeOfLastStateChange The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException {
		if (null == pTimeOfLastStateChange) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, javax.cim.CIMDataType.DATETIME_T, pTimeOfLastStateChange );

	}

	/**
	 * Returns the "TimeOfLastStateChange" property.
	 *
	 * @return CIMDateTime
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
	}

	/**
	 * Sets the "InstallDate" property.
	 *
	 * @param pInstallDate The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException {
		if (null == pInstallDate) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_INSTALLDATE, javax.cim.CIMDataType.DATETIME_T, pInstallDate );

	}

	/**
	 * Returns the "InstallDate" property.
	 *
	 * @return CIMDateTime
	 */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE );
	}

	/**
	 * Sets the "Name" property.
	 *
	 * @param pName The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setName( String pName ) throws IllegalArgumentException {
		if (null == pName) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_NAME, javax.cim.CIMDataType.STRING_T, pName );

	}

	/**
	 * Returns the "Name" property.
	 *
	 * @return String
	 */
	public String getName() {
		return (String)mCimInstance.getPropertyValue( CPN_NAME );
	}

	/**
	 * Sets the "OperationalStatus" property.
	 *
	 * @param pOperationalStatus The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException {
		if (null == pOperationalStatus) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_OPERATIONALSTATUS, javax.cim.CIMDataType.UINT16_ARRAY_T, pOperationalStatus );

	}

	/**
	 * Returns the "OperationalStatus" property.
	 *
	 * @return UnsignedInteger16[]
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		// OperationalStatus is read as a 16-bit array, and a scalar string on the WS-Management
		// path becomes a one-element array.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
	}

	/**
	 * Sets the "StatusDescriptions" property.
	 *
	 * @param pStatusDescriptions The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException {
		if (null == pStatusDescriptions) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_STATUSDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, pStatusDescriptions );

	}

	/**
	 * Returns the "StatusDescriptions" property.
	 *
	 * @return String[]
	 */
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
	}

	/**
	 * Sets the "Status" property.
	 *
	 * @param pStatus The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setStatus( String pStatus ) throws IllegalArgumentException {
		if (null == pStatus) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_STATUS, javax.cim.CIMDataType.STRING_T, pStatus );

	}

	/**
	 * Returns the "Status" property.
	 *
	 * @return String
	 */
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue( CPN_STATUS );
	}

	/**
	 * Sets the "HealthState" property.
	 *
	 * @param pHealthState The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException {
		if (null == pHealthState) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_HEALTHSTATE, javax.cim.CIMDataType.UINT16_T, pHealthState );

	}

	/**
	 * Returns the "HealthState" property.
	 *
	 * @return UnsignedInteger16
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
	}

	/**
	 * Sets the "InstanceID" property.
	 *
	 * @param pInstanceID The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException {
		if (null == pInstanceID) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T, pInstanceID );

	}

	/**
	 * Returns the "InstanceID" property.
	 *
	 * @return String
	 */
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	/**
	 * Sets the "Caption" property.
	 *
	 * @param pCaption The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setCaption( String pCaption ) throws IllegalArgumentException {
		if (null == pCaption) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_CAPTION, javax.cim.CIMDataType.STRING_T, pCaption );

	}

	/**
	 * Returns the "Caption" property.
	 *
	 * @return String
	 */
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	/**
	 * Sets the "ElementName" property.
	 *
	 * @param pElementName The new property value
	 * @throws IllegalArgumentException if the value is null
	 */
	public void setElementName( String pElementName ) throws IllegalArgumentException {
		if (null == pElementName) {
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_ELEMENTNAME, javax.cim.CIMDataType.STRING_T, pElementName );

	}

	/**
	 * Returns the "ElementName" property.
	 *
	 * @return String
	 */
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	/*
	 * Nothing to initialize.
	 */
	public void initialize( ProviderHandle pHandle) throws WBEMException {
		// Required by the implemented interface; no state is prepared, and no WBEMException is
		// ever thrown.
		return;
	}

	/*
	 * A WS-Management client delivers property values as strings, so the
	 * non-key properties are re-typed and the object path is rebuilt from
	 * the key properties before the instance is stored.
	 */
	private  void typeConversion( CIMInstance pInstance  ) {
		// Only non-string and string-array properties are listed here. Scalar string properties
		// such as Description, Name and Caption stay as delivered. A new property of a numeric,
		// boolean or datetime type must be added to this list as well. Otherwise its getter casts
		// a raw string to the typed class and fails with ClassCastException on the WS-Management
		// path.
		CIMProperty<?>[] propList =
			{
				new CIMProperty<UnsignedInteger16>( CPN_VIDEOMEMORYTYPE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_VIDEOMEMORYTYPE )),
				new CIMProperty<UnsignedInteger32>( CPN_NUMBEROFVIDEOPAGES, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_NUMBEROFVIDEOPAGES )),
				new CIMProperty<UnsignedInteger32>( CPN_MAXMEMORYSUPPORTED, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_MAXMEMORYSUPPORTED )),
				new CIMProperty<UnsignedInteger16[]>( CPN_ACCELERATORCAPABILITIES, javax.cim.CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_ACCELERATORCAPABILITIES )),
				new CIMProperty<UnsignedInteger32>( CPN_CURRENTBITSPERPIXEL, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_CURRENTBITSPERPIXEL )),
				new CIMProperty<UnsignedInteger32>( CPN_CURRENTHORIZONTALRESOLUTION, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_CURRENTHORIZONTALRESOLUTION )),
				new CIMProperty<UnsignedInteger32>( CPN_CURRENTVERTICALRESOLUTION, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_CURRENTVERTICALRESOLUTION )),
				new CIMProperty<UnsignedInteger32>( CPN_MAXREFRESHRATE, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_MAXREFRESHRATE )),
				new CIMProperty<UnsignedInteger32>( CPN_MINREFRESHRATE, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_MINREFRESHRATE )),
				new CIMProperty<UnsignedInteger32>( CPN_CURRENTREFRESHRATE, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_CURRENTREFRESHRATE )),
				new CIMProperty<UnsignedInteger16>( CPN_CURRENTSCANMODE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_CURRENTSCANMODE )),
				new CIMProperty<UnsignedInteger32>( CPN_CURRENTNUMBEROFROWS, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_CURRENTNUMBEROFROWS )),
				new CIMProperty<UnsignedInteger32>( CPN_CURRENTNUMBEROFCOLUMNS, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_CURRENTNUMBEROFCOLUMNS )),
				new CIMProperty<UnsignedInteger64>( CPN_CURRENTNUMBEROFCOLORS, javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_CURRENTNUMBEROFCOLORS )),
				new CIMProperty<CIMDateTimeAbsolute>( CPN_TIMEOFLASTRESET, javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTRESET )),
				new CIMProperty<UnsignedInteger16>( CPN_PROTOCOLSUPPORTED, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_PROTOCOLSUPPORTED )),
				new CIMProperty<UnsignedInteger32>( CPN_MAXNUMBERCONTROLLED, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_MAXNUMBERCONTROLLED )),
				new CIMProperty<Boolean>( CPN_POWERMANAGEMENTSUPPORTED, javax.cim.CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_POWERMANAGEMENTSUPPORTED )),
				new CIMProperty<UnsignedInteger16[]>( CPN_POWERMANAGEMENTCAPABILITIES, javax.cim.CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_POWERMANAGEMENTCAPABILITIES )),
				new CIMProperty<UnsignedInteger16>( CPN_AVAILABILITY, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_AVAILABILITY )),
				new CIMProperty<UnsignedInteger16>( CPN_STATUSINFO, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_STATUSINFO )),
				new CIMProperty<UnsignedInteger32>( CPN_LASTERRORCODE, javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_LASTERRORCODE )),
				new CIMProperty<Boolean>( CPN_ERRORCLEARED, javax.cim.CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_ERRORCLEARED )),
				new CIMProperty<UnsignedInteger64>( CPN_POWERONHOURS, javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_POWERONHOURS )),
				new CIMProperty<UnsignedInteger64>( CPN_TOTALPOWERONHOURS, javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_TOTALPOWERONHOURS )),
				new CIMProperty<UnsignedInteger16[]>( CPN_ADDITIONALAVAILABILITY, javax.cim.CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_ADDITIONALAVAILABILITY )),
				new CIMProperty<UnsignedInteger64>( CPN_MAXQUIESCETIME, javax.cim.CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_MAXQUIESCETIME )),
				new CIMProperty<UnsignedInteger16>( CPN_ENABLEDSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE )),
				new CIMProperty<UnsignedInteger16>( CPN_REQUESTEDSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE )),
				new CIMProperty<UnsignedInteger16>( CPN_ENABLEDDEFAULT, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT )),
				new CIMProperty<CIMDateTimeAbsolute>( CPN_TIMEOFLASTSTATECHANGE, javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE )),
				new CIMProperty<CIMDateTimeAbsolute>( CPN_INSTALLDATE, javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE )),
				new CIMProperty<UnsignedInteger16[]>( CPN_OPERATIONALSTATUS, javax.cim.CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS )),
				new CIMProperty<UnsignedInteger16>( CPN_HEALTHSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE )),
				new CIMProperty<String[]>( CPN_CAPABILITYDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, getStringArrValue( pInstance, CPN_CAPABILITYDESCRIPTIONS )),
				new CIMProperty<String[]>( CPN_OTHERIDENTIFYINGINFO, javax.cim.CIMDataType.STRING_ARRAY_T, getStringArrValue( pInstance, CPN_OTHERIDENTIFYINGINFO )),
				new CIMProperty<String[]>( CPN_IDENTIFYINGDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, getStringArrValue( pInstance, CPN_IDENTIFYINGDESCRIPTIONS )),
				new CIMProperty<String[]>( CPN_STATUSDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, getStringArrValue( pInstance, CPN_STATUSDESCRIPTIONS ))
			};
		/* derive an instance carrying the re-typed properties */
		CIMInstance tempInst = pInstance.deriveInstance( propList );

		/* refresh propList to contain the key properties */
		propList =
			new CIMProperty<?>[] {
				new CIMProperty<String>( CPN_SYSTEMCREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME )),
				new CIMProperty<String>( CPN_SYSTEMNAME, javax.cim.CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME )),
				new CIMProperty<String>( CPN_CREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, getStringValue( pInstance, CPN_CREATIONCLASSNAME )),
				new CIMProperty<String>( CPN_DEVICEID, javax.cim.CIMDataType.STRING_T, getStringValue( pInstance, CPN_DEVICEID )),		};
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// delivered path. Only the key list is replaced, so the rebuilt path addresses the same
		// object with freshly read key values.
		CIMObjectPath op = pInstance.getObjectPath();
		// Every key value comes from getStringValue on the original instance. A key property that
		// is absent, or whose value is not a String, enters the path with a null value.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort( ), op.getNamespace(), op.getObjectName(), propList, op.getXmlSchemaName( ));
		// The order matters. The re-typed instance is derived first, then given the rebuilt path,
		// and only that result is stored. Storing tempInst directly would keep the delivered
		// object path.
		setCIMInstance( tempInst.deriveInstance( derivedOP ));
	}

	/**
	 * Returns null when the property is absent. A value that is already an UnsignedInteger16 is
	 * passed through unchanged. Otherwise the value is taken as a decimal string, where "65535"
	 * parses and "65536" or "abc" fails. Any failure, including a non-String value, is printed and
	 * leaves null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					// A value of any other type makes this cast throw. The catch below turns that
					// into a null result.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16( strValue );
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Same contract as the 16-bit reader, with a range of 0 to 4294967295. For example, "1024"
	 * becomes 1024, while "-1" or "4294967296" gives null after a printed stack trace.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32( strValue );
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Accepts three shapes: an UnsignedInteger16[] passed through, a String[] parsed element by
	 * element, or a single String wrapped in a one-element array. With a single String, "2"
	 * becomes an array holding 2. An absent property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				String strValueArr[];
				String strValue;

				try {
					if (property.getValue() instanceof String[]) {
						strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// The result keeps the input length, so an empty String[] yields an
							// empty array rather than null.
							propertyValue = new UnsignedInteger16[strValueArr.length];

							for (int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
						}
					} else {
						// A scalar string arrives when the property holds one element. The catch
						// below handles a value that is neither String nor String[].
						strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16( strValue );
					}

				} catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Same contract as the other numeric readers, with a range of 0 to 18446744073709551615.
	 * Beyond 2^63-1 the value must still parse, since UnsignedInteger64 holds a BigInteger.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64( strValue );
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Only the absolute datetime string form parses here. A string in the interval form, or any
	 * malformed text, makes the constructor throw, and the property is then left null. The result
	 * is stored under DATETIME_T and is still a CIMDateTime, so the datetime getters cast it
	 * without error.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName ) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute( strValue );
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Used only for key properties. The value is cast, never converted, so a non-String key value
	 * is printed and returned as null.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName ) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	/**
	 * Unlike the numeric readers, a string never fails here. new Boolean(String) is true only for
	 * "true" in any letter case, so "TRUE" gives true while "yes", "1" or an empty string give
	 * false. A null value, an absent property or a non-String, non-Boolean value gives null.
	 */
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName ) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// The catch only matters for a value that is neither Boolean nor String, where
					// the cast fails.
					propertyValue = (null == strValue) ? null : new Boolean( strValue );
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Invokes the "SetPowerState" method on this device.
	 * 
	 * @param pPowerState The requested power state
	 * @param pTime The time at which to change the power state
	 * @return UnsignedInteger32
	 * @throws WBEMException if the invocation fails
	 */
	public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState, CIMDateTime pTime ) throws WBEMException {
		try {
			@SuppressWarnings("rawtypes")
			CIMArgument[] inParams = new CIMArgument[] {
				new CIMArgument<UnsignedInteger16>( "PowerState", javax.cim.CIMDataType.UINT16_T, pPowerState ),
				new CIMArgument<CIMDateTime>( "Time", javax.cim.CIMDataType.DATETIME_T, pTime ) };
			@SuppressWarnings("rawtypes")
			CIMArgument[] outParams = null;
			Object obj = null;

			// The object path of the stored instance addresses the call. On the WS-Management path
			// this is the path rebuilt from the key properties.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams );
			// The return value is cast to UnsignedInteger32. A return of another type throws here
			// and is reported through the catch as a plain CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			// Every failure is reported through the single code CIM_ERR_FAILED: a WBEMException
			// from the client, a runtime error or a failed cast. The original exception and its
			// message are not kept.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 * Invokes the "Reset" method on this device.
	 * 
	 * @return UnsignedInteger32
	 * @throws WBEMException if the invocation fails
	 */
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			@SuppressWarnings("rawtypes")
			CIMArgument[] inParams = null;
			@SuppressWarnings("rawtypes")
			CIMArgument[] outParams = null;
			Object obj = null;

			// No arguments are passed, only the method name and the object path of the stored
			// instance.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Reset", inParams, outParams );
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			// Failures collapse to CIM_ERR_FAILED, and the original cause is not attached.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 * Invokes the "EnableDevice" method on this device.
	 * 
	 * @return UnsignedInteger32
	 * @throws WBEMException if the invocation fails
	 */
	public UnsignedInteger32 enableDevice( Boolean pEnabled ) throws WBEMException {
		try {
			@SuppressWarnings("rawtypes")
			CIMArgument[] inParams = new CIMArgument[] {
				new CIMArgument<Boolean>( "Enabled", javax.cim.CIMDataType.BOOLEAN_T, pEnabled ) };
			@SuppressWarnings("rawtypes")
			CIMArgument[] outParams = null;
			Object obj = null;

			// pEnabled is sent as the "Enabled" argument.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams );
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 * Invokes the "OnlineDevice" method on this device.
	 * 
	 * @return UnsignedInteger32
	 * @throws WBEMException if the invocation fails
	 */
	public UnsignedInteger32 onlineDevice( Boolean pOnline ) throws WBEMException {
		try {
			@SuppressWarnings("rawtypes")
			CIMArgument[] inParams = new CIMArgument[] {
				new CIMArgument<Boolean>( "Online", javax.cim.CIMDataType.BOOLEAN_T, pOnline ) };
			@SuppressWarnings("rawtypes")
			CIMArgument[] outParams = null;
			Object obj = null;

			// pOnline is sent as the "Online" argument.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams );
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 * Invokes the "QuiesceDevice" method on this device.
	 * 
	 * @return UnsignedInteger32
	 * @throws WBEMException if the invocation fails
	 */
	public UnsignedInteger32 quiesceDevice( Boolean pQuiesce ) throws WBEMException {
		try {
			@SuppressWarnings("rawtypes")
			CIMArgument[] inParams = new CIMArgument[] {
				new CIMArgument<Boolean>( "Quiesce", javax.cim.CIMDataType.BOOLEAN_T, pQuiesce ) };
			@SuppressWarnings("rawtypes")
			CIMArgument[] outParams = null;
			Object obj = null;

			// pQuiesce is sent as the "Quiesce" argument.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams );
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 * Invokes the "SaveProperties" method on this device.
	 * 
	 * @return UnsignedInteger32
	 * @throws WBEMException if the invocation fails
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			@SuppressWarnings("rawtypes")
			CIMArgument[] inParams = null;
			@SuppressWarnings("rawtypes")
			CIMArgument[] outParams = null;
			Object obj = null;

			// No arguments are passed, only the method name and the object path of the stored
			// instance.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams );
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 * Invokes the "RestoreProperties" method on this device.
	 * 
	 * @return UnsignedInteger32
	 * @throws WBEMException if the invocation fails
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			@SuppressWarnings("rawtypes")
			CIMArgument[] inParams = null;
			@SuppressWarnings("rawtypes")
			CIMArgument[] outParams = null;
			Object obj = null;

			// No arguments are passed, only the method name and the object path of the stored
			// instance.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams );
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 * Invokes the "RequestStateChange" method on this device. The job reference is not sent to the server.
	 * 
	 * @return UnsignedInteger32
	 * @throws WBEMException if the invocation fails
	 */
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod ) throws WBEMException {
		try {
			@SuppressWarnings("rawtypes")
			CIMArgument[] inParams = new CIMArgument[] {
				new CIMArgument<UnsignedInteger16>( "RequestedState", javax.cim.CIMDataType.UINT16_T, pRequestedState ),
				new CIMArgument<CIMDateTime>( "TimeoutPeriod", javax.cim.CIMDataType.DATETIME_T, pTimeoutPeriod ) };
			@SuppressWarnings("rawtypes")
			CIMArgument[] outParams = null;
			Object obj = null;

			// pRequestedState and pTimeoutPeriod are sent as arguments; pJob is an output
			// parameter and takes no part in the request.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );
			// The return value is cast to UnsignedInteger32; any other type ends in CIM_ERR_FAILED
			// through the catch.
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

}
