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
 *	A class that represents instances of type AGPVideoController.
 */
public class AGPVideoController extends CIMBase implements CIM_AGPVideoController {
	/**
	 * This version string is returned as-is by getClassVersion and is not checked anywhere in this
	 * class.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * The order matches the key properties rebuilt in typeConversion: SystemCreationClassName,
	 * SystemName, CreationClassName, DeviceID. The array is static and shared by every instance.
	 */
	private static final String[] mKeys = new String[] { "SystemCreationClassName","SystemName","CreationClassName","DeviceID"};
	
	/**
	 * Each constant is the exact CIM property name. It is used both by the accessors and by
	 * typeConversion, so a changed spelling affects both paths together.
	 */
	private static final String CPN_CAPABILITIES = "Capabilities";
	private static final String CPN_NONLOCALVIDEOMEMORYSIZE = "NonlocalVideoMemorySize";
	private static final String CPN_LOCALBUSWIDTH = "LocalBusWidth";
	private static final String CPN_USAGEMODEL = "UsageModel";
	private static final String CPN_DATATRANSFERRATE = "DataTransferRate";
	private static final String CPN_ADDRESSINGMODE = "AddressingMode";
	private static final String CPN_MAXIMUMAGPCOMMANDQUEUEPATH = "MaximumAGPCommandQueuePath";
	private static final String CPN_MAXNUMBEROFPIPELINEDAGPTRANSACTIONS = "MaxNumberOfPipelinedAGPTransactions";
	private static final String CPN_GRAPHICSAPERTURESIZE = "GraphicsApertureSize";
	private static final String CPN_AGPSPECIFICATIONVERSIONCONFORMANCE = "AGPSpecificationVersionConformance";
	private static final String CPN_DESCRIPTION = "Description";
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
	 *	Constructs an AGPVideoController object.
	 *	Instances from a WS-Management client get their property values converted to typed CIM values.
	 *
	 *	@param pWBEMClient WBEMClient object
	 *  @param pCIMInstance CIMInstance class
	 */
	public AGPVideoController( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		// Java requires the super call first. One of the two branches below then always calls
		// setCIMInstance, directly or through typeConversion.
		super( pWBEMClient, pCIMInstance );
		// The choice rests only on the client's toString text. Any client whose string form
		// contains "WSManClient" takes the conversion path; every other client has its instance
		// stored exactly as given, with no type conversion. A null pWBEMClient fails here at the
		// latest, with NullPointerException.
		if( pWBEMClient.toString().contains("WSManClient")) {
			typeConversion( pCIMInstance );
		}else{
			// On this path no value is converted. A property holding a String where a typed getter
			// expects a number makes that getter throw ClassCastException.
			setCIMInstance( pCIMInstance );
		}
	}

	/**
	 *	Gets the class version.
	 *
	 *	@return The class version.
	 */
	public String getClassVersion()
	{
		return( mClassVersion );
	}

	/**
	 *	Gets the names of key properties.
	 *
	 *	@return Key property names in a String array.
	 */
	public String[] getKeyPropertyNames()
	{
		// This returns the shared static array itself, not a copy. A caller writing into it
		// changes the key names seen by every AGPVideoController.
		return( mKeys );
	}

	/**
	 *	Sets the Capabilities property.
	 *
	 *	@param pCapabilities Capabilities
	 *	@throws IllegalArgumentException Thrown when pCapabilities is null
	 */
	public void setCapabilities( UnsignedInteger16[] pCapabilities ) throws IllegalArgumentException
	{
		// Every setter in this class rejects null with an IllegalArgumentException that has no
		// message, before anything is stored. None of them can clear a property to null.
		if( null == pCapabilities )
			throw new IllegalArgumentException( );

		// The CIM type passed here must agree with the type used for this property in
		// typeConversion, which is UINT16_ARRAY_T for Capabilities.
		setPropertyValue( CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities );
	}

	/**
	 *	Gets the Capabilities property.
	 *
	 *	@return UnsignedInteger16[] Capabilities
	 */
	public UnsignedInteger16[] getCapabilities( )
	{
		// Every getter casts the stored value directly. A value of another runtime type throws
		// ClassCastException. On the WS-Management path this property has been rebuilt, so it is
		// an UnsignedInteger16[] or null.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_CAPABILITIES );
	}

	/**
	 *	Sets the NonlocalVideoMemorySize property.
	 *
	 *	@param pNonlocalVideoMemorySize NonlocalVideoMemorySize
	 *	@throws IllegalArgumentException Thrown when pNonlocalVideoMemorySize is null
	 */
	public void setNonlocalVideoMemorySize( UnsignedInteger32 pNonlocalVideoMemorySize ) throws IllegalArgumentException
	{
		if( null == pNonlocalVideoMemorySize )
			throw new IllegalArgumentException( );

		// UINT32_T here matches the conversion in typeConversion, so set and converted values have
		// the same Java type, UnsignedInteger32.
		setPropertyValue( CPN_NONLOCALVIDEOMEMORYSIZE, CIMDataType.UINT32_T, pNonlocalVideoMemorySize );
	}

	/**
	 *	Gets the NonlocalVideoMemorySize property.
	 *
	 *	@return UnsignedInteger32 NonlocalVideoMemorySize
	 */
	public UnsignedInteger32 getNonlocalVideoMemorySize( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_NONLOCALVIDEOMEMORYSIZE );
	}

	/**
	 *	Sets the LocalBusWidth property.
	 *
	 *	@param pLocalBusWidth LocalBusWidth
	 *	@throws IllegalArgumentException Thrown when pLocalBusWidth is null
	 */
	public void setLocalBusWidth( UnsignedInteger32 pLocalBusWidth ) throws IllegalArgumentException
	{
		if( null == pLocalBusWidth )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_LOCALBUSWIDTH, CIMDataType.UINT32_T, pLocalBusWidth );
	}

	/**
	 *	Gets the LocalBusWidth property.
	 *
	 *	@return UnsignedInteger32 LocalBusWidth
	 */
	public UnsignedInteger32 getLocalBusWidth( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_LOCALBUSWIDTH );
	}

	/**
	 *	Sets the UsageModel property.
	 *
	 *	@param pUsageModel UsageModel
	 *	@throws IllegalArgumentException Thrown when pUsageModel is null
	 */
	public void setUsageModel( UnsignedInteger16 pUsageModel ) throws IllegalArgumentException
	{
		if( null == pUsageModel )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_USAGEMODEL, CIMDataType.UINT16_T, pUsageModel );
	}

	/**
	 *	Gets the UsageModel property.
	 *
	 *	@return UnsignedInteger16 UsageModel
	 */
	public UnsignedInteger16 getUsageModel( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_USAGEMODEL );
	}

	/**
	 *	Sets the DataTransferRate property.
	 *
	 *	@param pDataTransferRate DataTransferRate
	 *	@throws IllegalArgumentException Thrown when pDataTransferRate is null
	 */
	public void setDataTransferRate( UnsignedInteger16 pDataTransferRate ) throws IllegalArgumentException
	{
		if( null == pDataTransferRate )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_DATATRANSFERRATE, CIMDataType.UINT16_T, pDataTransferRate );
	}

	/**
	 *	Gets the DataTransferRate property.
	 *
	 *	@return UnsignedInteger16 DataTransferRate
	 */
	public UnsignedInteger16 getDataTransferRate( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DATATRANSFERRATE );
	}

	/**
	 *	Sets the AddressingMode property.
	 *
	 *	@param pAddressingMode AddressingMode
	 *	@throws IllegalArgumentException Thrown when pAddressingMode is null
	 */
	public void setAddressingMode( UnsignedInteger16 pAddressingMode ) throws IllegalArgumentException
	{
		if( null == pAddressingMode )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ADDRESSINGMODE, CIMDataType.UINT16_T, pAddressingMode );
	}

	/**
	 *	Gets the AddressingMode property.
	 *
	 *	@return UnsignedInteger16 AddressingMode
	 */
	public UnsignedInteger16 getAddressingMode( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ADDRESSINGMODE );
	}

	/**
	 *	Sets the MaximumAGPCommandQueuePath property.
	 *
	 *	@param pMaximumAGPCommandQueuePath MaximumAGPCommandQueuePath
	 *	@throws IllegalArgumentException Thrown when pMaximumAGPCommandQueuePath is null
	 */
	public void setMaximumAGPCommandQueuePath( UnsignedInteger32 pMaximumAGPCommandQueuePath ) throws IllegalArgumentException
	{
		if( null == pMaximumAGPCommandQueuePath )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_MAXIMUMAGPCOMMANDQUEUEPATH, CIMDataType.UINT32_T, pMaximumAGPCommandQueuePath );
	}

	/**
	 *	Gets the MaximumAGPCommandQueuePath property.
	 *
	 *	@return UnsignedInteger32 MaximumAGPCommandQueuePath
	 */
	public UnsignedInteger32 getMaximumAGPCommandQueuePath( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXIMUMAGPCOMMANDQUEUEPATH );
	}

	/**
	 *	Sets the MaxNumberOfPipelinedAGPTransactions property.
	 *
	 *	@param pMaxNumberOfPipelinedAGPTransactions MaxNumberOfPipelinedAGPTransactions
	 *	@throws IllegalArgumentException Thrown when pMaxNumberOfPipelinedAGPTransactions is null
	 */
	public void setMaxNumberOfPipelinedAGPTransactions( UnsignedInteger32 pMaxNumberOfPipelinedAGPTransactions ) throws IllegalArgumentException
	{
		if( null == pMaxNumberOfPipelinedAGPTransactions )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_MAXNUMBEROFPIPELINEDAGPTRANSACTIONS, CIMDataType.UINT32_T, pMaxNumberOfPipelinedAGPTransactions );
	}

	/**
	 *	Gets the MaxNumberOfPipelinedAGPTransactions property.
	 *
	 *	@return UnsignedInteger32 MaxNumberOfPipelinedAGPTransactions
	 */
	public UnsignedInteger32 getMaxNumberOfPipelinedAGPTransactions( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXNUMBEROFPIPELINEDAGPTRANSACTIONS );
	}

	/**
	 *	Sets the GraphicsApertureSize property.
	 *
	 *	@param pGraphicsApertureSize GraphicsApertureSize
	 *	@throws IllegalArgumentException Thrown when pGraphicsApertureSize is null
	 */
	public void setGraphicsApertureSize( UnsignedInteger32 pGraphicsApertureSize ) throws IllegalArgumentException
	{
		if( null == pGraphicsApertureSize )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_GRAPHICSAPERTURESIZE, CIMDataType.UINT32_T, pGraphicsApertureSize );
	}

	/**
	 *	Gets the GraphicsApertureSize property.
	 *
	 *	@return UnsignedInteger32 GraphicsApertureSize
	 */
	public UnsignedInteger32 getGraphicsApertureSize( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_GRAPHICSAPERTURESIZE );
	}

	/**
	 *	Sets the AGPSpecificationVersionConformance property.
	 *
	 *	@param pAGPSpecificationVersionConformance AGPSpecificationVersionConformance
	 *	@throws IllegalArgumentException Thrown when pAGPSpecificationVersionConformance is null
	 */
	public void setAGPSpecificationVersionConformance( String pAGPSpecificationVersionConformance ) throws IllegalArgumentException
	{
		if( null == pAGPSpecificationVersionConformance )
			throw new IllegalArgumentException( );

		// String properties are not rebuilt by typeConversion. This getter's cast relies on the
		// value already being a String on both construction paths.
		setPropertyValue( CPN_AGPSPECIFICATIONVERSIONCONFORMANCE, CIMDataType.STRING_T, pAGPSpecificationVersionConformance );
	}

	/**
	 *	Gets the AGPSpecificationVersionConformance property.
	 *
	 *	@return String AGPSpecificationVersionConformance
	 */
	public String getAGPSpecificationVersionConformance( )
	{
		// The value is not converted on either construction path; a non-String value stored under
		// this name throws ClassCastException here.
		return (String)mCimInstance.getPropertyValue( CPN_AGPSPECIFICATIONVERSIONCONFORMANCE );
	}

	/**
	 *	Sets the Description property.
	 *
	 *	@param pDescription Description
	 *	@throws IllegalArgumentException Thrown when pDescription is null
	 */
	public void setDescription( String pDescription ) throws IllegalArgumentException
	{
		if( null == pDescription )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	/**
	 *	Gets the Description property.
	 *
	 *	@return String Description
	 */
	public String getDescription( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	/**
	 *	Sets the VideoProcessor property.
	 *
	 *	@param pVideoProcessor VideoProcessor
	 *	@throws IllegalArgumentException Thrown when pVideoProcessor is null
	 */
	public void setVideoProcessor( String pVideoProcessor ) throws IllegalArgumentException
	{
		if( null == pVideoProcessor )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_VIDEOPROCESSOR, CIMDataType.STRING_T, pVideoProcessor );
	}

	/**
	 *	Gets the VideoProcessor property.
	 *
	 *	@return String VideoProcessor
	 */
	public String getVideoProcessor( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_VIDEOPROCESSOR );
	}

	/**
	 *	Sets the VideoMemoryType property.
	 *
	 *	@param pVideoMemoryType VideoMemoryType
	 *	@throws IllegalArgumentException Thrown when pVideoMemoryType is null
	 */
	public void setVideoMemoryType( UnsignedInteger16 pVideoMemoryType ) throws IllegalArgumentException
	{
		if( null == pVideoMemoryType )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_VIDEOMEMORYTYPE, CIMDataType.UINT16_T, pVideoMemoryType );
	}

	/**
	 *	Gets the VideoMemoryType property.
	 *
	 *	@return UnsignedInteger16 VideoMemoryType
	 */
	public UnsignedInteger16 getVideoMemoryType( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_VIDEOMEMORYTYPE );
	}

	/**
	 *	Sets the NumberOfVideoPages property.
	 *
	 *	@param pNumberOfVideoPages NumberOfVideoPages
	 *	@throws IllegalArgumentException Thrown when pNumberOfVideoPages is null
	 */
	public void setNumberOfVideoPages( UnsignedInteger32 pNumberOfVideoPages ) throws IllegalArgumentException
	{
		if( null == pNumberOfVideoPages )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_NUMBEROFVIDEOPAGES, CIMDataType.UINT32_T, pNumberOfVideoPages );
	}

	/**
	 *	Gets the NumberOfVideoPages property.
	 *
	 *	@return UnsignedInteger32 NumberOfVideoPages
	 */
	public UnsignedInteger32 getNumberOfVideoPages( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_NUMBEROFVIDEOPAGES );
	}

	/**
	 *	Sets the MaxMemorySupported property.
	 *
	 *	@param pMaxMemorySupported MaxMemorySupported
	 *	@throws IllegalArgumentException Thrown when pMaxMemorySupported is null
	 */
	public void setMaxMemorySupported( UnsignedInteger32 pMaxMemorySupported ) throws IllegalArgumentException
	{
		if( null == pMaxMemorySupported )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_MAXMEMORYSUPPORTED, CIMDataType.UINT32_T, pMaxMemorySupported );
	}

	/**
	 *	Gets the MaxMemorySupported property.
	 *
	 *	@return UnsignedInteger32 MaxMemorySupported
	 */
	public UnsignedInteger32 getMaxMemorySupported( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXMEMORYSUPPORTED );
	}

	/**
	 *	Sets the AcceleratorCapabilities property.
	 *
	 *	@param pAcceleratorCapabilities AcceleratorCapabilities
	 *	@throws IllegalArgumentException Thrown when pAcceleratorCapabilities is null
	 */
	public void setAcceleratorCapabilities( UnsignedInteger16[] pAcceleratorCapabilities ) throws IllegalArgumentException
	{
		if( null == pAcceleratorCapabilities )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ACCELERATORCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pAcceleratorCapabilities );
	}

	/**
	 *	Gets the AcceleratorCapabilities property.
	 *
	 *	@return UnsignedInteger16[] AcceleratorCapabilities
	 */
	public UnsignedInteger16[] getAcceleratorCapabilities( )
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_ACCELERATORCAPABILITIES );
	}

	/**
	 *	Sets the CapabilityDescriptions property.
	 *
	 *	@param pCapabilityDescriptions CapabilityDescriptions
	 *	@throws IllegalArgumentException Thrown when pCapabilityDescriptions is null
	 */
	public void setCapabilityDescriptions( String[] pCapabilityDescriptions ) throws IllegalArgumentException
	{
		if( null == pCapabilityDescriptions )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions );
	}

	/**
	 *	Gets the CapabilityDescriptions property.
	 *
	 *	@return String[] CapabilityDescriptions
	 */
	public String[] getCapabilityDescriptions( )
	{
		// A value stored as anything other than String[] throws ClassCastException at this cast.
		return (String[])mCimInstance.getPropertyValue( CPN_CAPABILITYDESCRIPTIONS );
	}

	/**
	 *	Sets the CurrentBitsPerPixel property.
	 *
	 *	@param pCurrentBitsPerPixel CurrentBitsPerPixel
	 *	@throws IllegalArgumentException Thrown when pCurrentBitsPerPixel is null
	 */
	public void setCurrentBitsPerPixel( UnsignedInteger32 pCurrentBitsPerPixel ) throws IllegalArgumentException
	{
		if( null == pCurrentBitsPerPixel )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CURRENTBITSPERPIXEL, CIMDataType.UINT32_T, pCurrentBitsPerPixel );
	}

	/**
	 *	Gets the CurrentBitsPerPixel property.
	 *
	 *	@return UnsignedInteger32 CurrentBitsPerPixel
	 */
	public UnsignedInteger32 getCurrentBitsPerPixel( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTBITSPERPIXEL );
	}

	/**
	 *	Sets the CurrentHorizontalResolution property.
	 *
	 *	@param pCurrentHorizontalResolution CurrentHorizontalResolution
	 *	@throws IllegalArgumentException Thrown when pCurrentHorizontalResolution is null
	 */
	public void setCurrentHorizontalResolution( UnsignedInteger32 pCurrentHorizontalResolution ) throws IllegalArgumentException
	{
		if( null == pCurrentHorizontalResolution )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CURRENTHORIZONTALRESOLUTION, CIMDataType.UINT32_T, pCurrentHorizontalResolution );
	}

	/**
	 *	Gets the CurrentHorizontalResolution property.
	 *
	 *	@return UnsignedInteger32 CurrentHorizontalResolution
	 */
	public UnsignedInteger32 getCurrentHorizontalResolution( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTHORIZONTALRESOLUTION );
	}

	/**
	 *	Sets the CurrentVerticalResolution property.
	 *
	 *	@param pCurrentVerticalResolution CurrentVerticalResolution
	 *	@throws IllegalArgumentException Thrown when pCurrentVerticalResolution is null
	 */
	public void setCurrentVerticalResolution( UnsignedInteger32 pCurrentVerticalResolution ) throws IllegalArgumentException
	{
		if( null == pCurrentVerticalResolution )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CURRENTVERTICALRESOLUTION, CIMDataType.UINT32_T, pCurrentVerticalResolution );
	}

	/**
	 *	Gets the CurrentVerticalResolution property.
	 *
	 *	@return UnsignedInteger32 CurrentVerticalResolution
	 */
	public UnsignedInteger32 getCurrentVerticalResolution( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTVERTICALRESOLUTION );
	}

	/**
	 *	Sets the MaxRefreshRate property.
	 *
	 *	@param pMaxRefreshRate MaxRefreshRate
	 *	@throws IllegalArgumentException Thrown when pMaxRefreshRate is null
	 */
	public void setMaxRefreshRate( UnsignedInteger32 pMaxRefreshRate ) throws IllegalArgumentException
	{
		if( null == pMaxRefreshRate )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_MAXREFRESHRATE, CIMDataType.UINT32_T, pMaxRefreshRate );
	}

	/**
	 *	Gets the MaxRefreshRate property.
	 *
	 *	@return UnsignedInteger32 MaxRefreshRate
	 */
	public UnsignedInteger32 getMaxRefreshRate( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXREFRESHRATE );
	}

	/**
	 *	Sets the MinRefreshRate property.
	 *
	 *	@param pMinRefreshRate MinRefreshRate
	 *	@throws IllegalArgumentException Thrown when pMinRefreshRate is null
	 */
	public void setMinRefreshRate( UnsignedInteger32 pMinRefreshRate ) throws IllegalArgumentException
	{
		if( null == pMinRefreshRate )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_MINREFRESHRATE, CIMDataType.UINT32_T, pMinRefreshRate );
	}

	/**
	 *	Gets the MinRefreshRate property.
	 *
	 *	@return UnsignedInteger32 MinRefreshRate
	 */
	public UnsignedInteger32 getMinRefreshRate( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MINREFRESHRATE );
	}

	/**
	 *	Sets the CurrentRefreshRate property.
	 *
	 *	@param pCurrentRefreshRate CurrentRefreshRate
	 *	@throws IllegalArgumentException Thrown when pCurrentRefreshRate is null
	 */
	public void setCurrentRefreshRate( UnsignedInteger32 pCurrentRefreshRate ) throws IllegalArgumentException
	{
		if( null == pCurrentRefreshRate )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CURRENTREFRESHRATE, CIMDataType.UINT32_T, pCurrentRefreshRate );
	}

	/**
	 *	Gets the CurrentRefreshRate property.
	 *
	 *	@return UnsignedInteger32 CurrentRefreshRate
	 */
	public UnsignedInteger32 getCurrentRefreshRate( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTREFRESHRATE );
	}

	/**
	 *	Sets the CurrentScanMode property.
	 *
	 *	@param pCurrentScanMode CurrentScanMode
	 *	@throws IllegalArgumentException Thrown when pCurrentScanMode is null
	 */
	public void setCurrentScanMode( UnsignedInteger16 pCurrentScanMode ) throws IllegalArgumentException
	{
		if( null == pCurrentScanMode )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CURRENTSCANMODE, CIMDataType.UINT16_T, pCurrentScanMode );
	}

	/**
	 *	Gets the CurrentScanMode property.
	 *
	 *	@return UnsignedInteger16 CurrentScanMode
	 */
	public UnsignedInteger16 getCurrentScanMode( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_CURRENTSCANMODE );
	}

	/**
	 *	Sets the CurrentNumberOfRows property.
	 *
	 *	@param pCurrentNumberOfRows CurrentNumberOfRows
	 *	@throws IllegalArgumentException Thrown when pCurrentNumberOfRows is null
	 */
	public void setCurrentNumberOfRows( UnsignedInteger32 pCurrentNumberOfRows ) throws IllegalArgumentException
	{
		if( null == pCurrentNumberOfRows )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CURRENTNUMBEROFROWS, CIMDataType.UINT32_T, pCurrentNumberOfRows );
	}

	/**
	 *	Gets the CurrentNumberOfRows property.
	 *
	 *	@return UnsignedInteger32 CurrentNumberOfRows
	 */
	public UnsignedInteger32 getCurrentNumberOfRows( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTNUMBEROFROWS );
	}

	/**
	 *	Sets the CurrentNumberOfColumns property.
	 *
	 *	@param pCurrentNumberOfColumns CurrentNumberOfColumns
	 *	@throws IllegalArgumentException Thrown when pCurrentNumberOfColumns is null
	 */
	public void setCurrentNumberOfColumns( UnsignedInteger32 pCurrentNumberOfColumns ) throws IllegalArgumentException
	{
		if( null == pCurrentNumberOfColumns )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CURRENTNUMBEROFCOLUMNS, CIMDataType.UINT32_T, pCurrentNumberOfColumns );
	}

	/**
	 *	Gets the CurrentNumberOfColumns property.
	 *
	 *	@return UnsignedInteger32 CurrentNumberOfColumns
	 */
	public UnsignedInteger32 getCurrentNumberOfColumns( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CURRENTNUMBEROFCOLUMNS );
	}

	/**
	 *	Sets the CurrentNumberOfColors property.
	 *
	 *	@param pCurrentNumberOfColors CurrentNumberOfColors
	 *	@throws IllegalArgumentException Thrown when pCurrentNumberOfColors is null
	 */
	public void setCurrentNumberOfColors( UnsignedInteger64 pCurrentNumberOfColors ) throws IllegalArgumentException
	{
		if( null == pCurrentNumberOfColors )
			throw new IllegalArgumentException( );

		// The type is UINT64, not UINT32. A 32-bit colour depth gives 2^32 = 4294967296 colours,
		// one past the UINT32 maximum of 4294967295.
		setPropertyValue( CPN_CURRENTNUMBEROFCOLORS, CIMDataType.UINT64_T, pCurrentNumberOfColors );
	}

	/**
	 *	Gets the CurrentNumberOfColors property.
	 *
	 *	@return UnsignedInteger64 CurrentNumberOfColors
	 */
	public UnsignedInteger64 getCurrentNumberOfColors( )
	{
		// On the WS-Management path a colour count outside the UINT64 range was turned into null
		// during conversion, so null is returned rather than a ClassCastException.
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_CURRENTNUMBEROFCOLORS );
	}

	/**
	 *	Sets the TimeOfLastReset property.
	 *
	 *	@param pTimeOfLastReset TimeOfLastReset
	 *	@throws IllegalArgumentException Thrown when pTimeOfLastReset is null
	 */
	public void setTimeOfLastReset( CIMDateTime pTimeOfLastReset ) throws IllegalArgumentException
	{
		if( null == pTimeOfLastReset )
			throw new IllegalArgumentException( );

		// This accepts any CIMDateTime, interval or absolute. On the WS-Management path, by
		// contrast, typeConversion keeps only absolute values, and anything else becomes null.
		setPropertyValue( CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset );
	}

	/**
	 *	Gets the TimeOfLastReset property.
	 *
	 *	@return CIMDateTime TimeOfLastReset
	 */
	public CIMDateTime getTimeOfLastReset( )
	{
		// On the WS-Management path the stored value is a CIMDateTimeAbsolute or null, which this
		// cast to CIMDateTime accepts.
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTRESET );
	}

	/**
	 *	Sets the ProtocolSupported property.
	 *
	 *	@param pProtocolSupported ProtocolSupported
	 *	@throws IllegalArgumentException Thrown when pProtocolSupported is null
	 */
	public void setProtocolSupported( UnsignedInteger16 pProtocolSupported ) throws IllegalArgumentException
	{
		if( null == pProtocolSupported )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported );
	}

	/**
	 *	Gets the ProtocolSupported property.
	 *
	 *	@return UnsignedInteger16 ProtocolSupported
	 */
	public UnsignedInteger16 getProtocolSupported( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PROTOCOLSUPPORTED );
	}

	/**
	 *	Sets the MaxNumberControlled property.
	 *
	 *	@param pMaxNumberControlled MaxNumberControlled
	 *	@throws IllegalArgumentException Thrown when pMaxNumberControlled is null
	 */
	public void setMaxNumberControlled( UnsignedInteger32 pMaxNumberControlled ) throws IllegalArgumentException
	{
		if( null == pMaxNumberControlled )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled );
	}

	/**
	 *	Gets the MaxNumberControlled property.
	 *
	 *	@return UnsignedInteger32 MaxNumberControlled
	 */
	public UnsignedInteger32 getMaxNumberControlled( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXNUMBERCONTROLLED );
	}

	/**
	 *	Sets the ProtocolDescription property.
	 *
	 *	@param pProtocolDescription ProtocolDescription
	 *	@throws IllegalArgumentException Thrown when pProtocolDescription is null
	 */
	public void setProtocolDescription( String pProtocolDescription ) throws IllegalArgumentException
	{
		if( null == pProtocolDescription )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription );
	}

	/**
	 *	Gets the ProtocolDescription property.
	 *
	 *	@return String ProtocolDescription
	 */
	public String getProtocolDescription( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_PROTOCOLDESCRIPTION );
	}

	/**
	 *	Sets the SystemCreationClassName property.
	 *
	 *	@param pSystemCreationClassName SystemCreationClassName
	 *	@throws IllegalArgumentException Thrown when pSystemCreationClassName is null
	 */
	public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException
	{
		if( null == pSystemCreationClassName )
			throw new IllegalArgumentException( );

		// SystemCreationClassName is one of the four keys in mKeys.
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}

	/**
	 *	Gets the SystemCreationClassName property.
	 *
	 *	@return String SystemCreationClassName
	 */
	public String getSystemCreationClassName( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
	}

	/**
	 *	Sets the SystemName property.
	 *
	 *	@param pSystemName SystemName
	 *	@throws IllegalArgumentException Thrown when pSystemName is null
	 */
	public void setSystemName( String pSystemName ) throws IllegalArgumentException
	{
		if( null == pSystemName )
			throw new IllegalArgumentException( );

		// SystemName is one of the four keys in mKeys.
		setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}

	/**
	 *	Gets the SystemName property.
	 *
	 *	@return String SystemName
	 */
	public String getSystemName( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
	}

	/**
	 *	Sets the CreationClassName property.
	 *
	 *	@param pCreationClassName CreationClassName
	 *	@throws IllegalArgumentException Thrown when pCreationClassName is null
	 */
	public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException
	{
		if( null == pCreationClassName )
			throw new IllegalArgumentException( );

		// CreationClassName is one of the four keys in mKeys.
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}

	/**
	 *	Gets the CreationClassName property.
	 *
	 *	@return String CreationClassName
	 */
	public String getCreationClassName( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}

	/**
	 *	Sets the DeviceID property.
	 *
	 *	@param pDeviceID DeviceID
	 *	@throws IllegalArgumentException Thrown when pDeviceID is null
	 */
	public void setDeviceID( String pDeviceID ) throws IllegalArgumentException
	{
		if( null == pDeviceID )
			throw new IllegalArgumentException( );

		// DeviceID is one of the four keys in mKeys. This setter changes only the property value;
		// the key set in the object path is built from property values only in typeConversion.
		setPropertyValue( CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID );
	}

	/**
	 *	Gets the DeviceID property.
	 *
	 *	@return String DeviceID
	 */
	public String getDeviceID( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_DEVICEID );
	}

	/**
	 *	Sets the PowerManagementSupported property.
	 *
	 *	@param pPowerManagementSupported PowerManagementSupported
	 *	@throws IllegalArgumentException Thrown when pPowerManagementSupported is null
	 */
	public void setPowerManagementSupported( Boolean pPowerManagementSupported ) throws IllegalArgumentException
	{
		if( null == pPowerManagementSupported )
			throw new IllegalArgumentException( );

		// BOOLEAN_T matches getBooleanValue. Converted values are Boolean true, false, or null
		// when the property is missing.
		setPropertyValue( CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported );
	}

	/**
	 *	Gets the PowerManagementSupported property.
	 *
	 *	@return Boolean PowerManagementSupported
	 */
	public Boolean getPowerManagementSupported( )
	{
		return (Boolean)mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTSUPPORTED );
	}

	/**
	 *	Sets the PowerManagementCapabilities property.
	 *
	 *	@param pPowerManagementCapabilities PowerManagementCapabilities
	 *	@throws IllegalArgumentException Thrown when pPowerManagementCapabilities is null
	 */
	public void setPowerManagementCapabilities( UnsignedInteger16[] pPowerManagementCapabilities ) throws IllegalArgumentException
	{
		if( null == pPowerManagementCapabilities )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities );
	}

	/**
	 *	Gets the PowerManagementCapabilities property.
	 *
	 *	@return UnsignedInteger16[] PowerManagementCapabilities
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities( )
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES );
	}

	/**
	 *	Sets the Availability property.
	 *
	 *	@param pAvailability Availability
	 *	@throws IllegalArgumentException Thrown when pAvailability is null
	 */
	public void setAvailability( UnsignedInteger16 pAvailability ) throws IllegalArgumentException
	{
		if( null == pAvailability )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability );
	}

	/**
	 *	Gets the Availability property.
	 *
	 *	@return UnsignedInteger16 Availability
	 */
	public UnsignedInteger16 getAvailability( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_AVAILABILITY );
	}

	/**
	 *	Sets the StatusInfo property.
	 *
	 *	@param pStatusInfo StatusInfo
	 *	@throws IllegalArgumentException Thrown when pStatusInfo is null
	 */
	public void setStatusInfo( UnsignedInteger16 pStatusInfo ) throws IllegalArgumentException
	{
		if( null == pStatusInfo )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo );
	}

	/**
	 *	Gets the StatusInfo property.
	 *
	 *	@return UnsignedInteger16 StatusInfo
	 */
	public UnsignedInteger16 getStatusInfo( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_STATUSINFO );
	}

	/**
	 *	Sets the LastErrorCode property.
	 *
	 *	@param pLastErrorCode LastErrorCode
	 *	@throws IllegalArgumentException Thrown when pLastErrorCode is null
	 */
	public void setLastErrorCode( UnsignedInteger32 pLastErrorCode ) throws IllegalArgumentException
	{
		if( null == pLastErrorCode )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode );
	}

	/**
	 *	Gets the LastErrorCode property.
	 *
	 *	@return UnsignedInteger32 LastErrorCode
	 */
	public UnsignedInteger32 getLastErrorCode( )
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_LASTERRORCODE );
	}

	/**
	 *	Sets the ErrorDescription property.
	 *
	 *	@param pErrorDescription ErrorDescription
	 *	@throws IllegalArgumentException Thrown when pErrorDescription is null
	 */
	public void setErrorDescription( String pErrorDescription ) throws IllegalArgumentException
	{
		if( null == pErrorDescription )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription );
	}

	/**
	 *	Gets the ErrorDescription property.
	 *
	 *	@return String ErrorDescription
	 */
	public String getErrorDescription( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_ERRORDESCRIPTION );
	}

	/**
	 *	Sets the ErrorCleared property.
	 *
	 *	@param pErrorCleared ErrorCleared
	 *	@throws IllegalArgumentException Thrown when pErrorCleared is null
	 */
	public void setErrorCleared( Boolean pErrorCleared ) throws IllegalArgumentException
	{
		if( null == pErrorCleared )
			throw new IllegalArgumentException( );

		// On the WS-Management path a non-"true" string was converted to false, so a false read
		// here does not show whether the raw value was a real false or unreadable text.
		setPropertyValue( CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared );
	}

	/**
	 *	Gets the ErrorCleared property.
	 *
	 *	@return Boolean ErrorCleared
	 */
	public Boolean getErrorCleared( )
	{
		return (Boolean)mCimInstance.getPropertyValue( CPN_ERRORCLEARED );
	}

	/**
	 *	Sets the OtherIdentifyingInfo property.
	 *
	 *	@param pOtherIdentifyingInfo OtherIdentifyingInfo
	 *	@throws IllegalArgumentException Thrown when pOtherIdentifyingInfo is null
	 */
	public void setOtherIdentifyingInfo( String[] pOtherIdentifyingInfo ) throws IllegalArgumentException
	{
		if( null == pOtherIdentifyingInfo )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo );
	}

	/**
	 *	Gets the OtherIdentifyingInfo property.
	 *
	 *	@return String[] OtherIdentifyingInfo
	 */
	public String[] getOtherIdentifyingInfo( )
	{
		return (String[])mCimInstance.getPropertyValue( CPN_OTHERIDENTIFYINGINFO );
	}

	/**
	 *	Sets the PowerOnHours property.
	 *
	 *	@param pPowerOnHours PowerOnHours
	 *	@throws IllegalArgumentException Thrown when pPowerOnHours is null
	 */
	public void setPowerOnHours( UnsignedInteger64 pPowerOnHours ) throws IllegalArgumentException
	{
		if( null == pPowerOnHours )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours );
	}

	/**
	 *	Gets the PowerOnHours property.
	 *
	 *	@return UnsignedInteger64 PowerOnHours
	 */
	public UnsignedInteger64 getPowerOnHours( )
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_POWERONHOURS );
	}

	/**
	 *	Sets the TotalPowerOnHours property.
	 *
	 *	@param pTotalPowerOnHours TotalPowerOnHours
	 *	@throws IllegalArgumentException Thrown when pTotalPowerOnHours is null
	 */
	public void setTotalPowerOnHours( UnsignedInteger64 pTotalPowerOnHours ) throws IllegalArgumentException
	{
		if( null == pTotalPowerOnHours )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours );
	}

	/**
	 *	Gets the TotalPowerOnHours property.
	 *
	 *	@return UnsignedInteger64 TotalPowerOnHours
	 */
	public UnsignedInteger64 getTotalPowerOnHours( )
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_TOTALPOWERONHOURS );
	}

	/**
	 *	Sets the IdentifyingDescriptions property.
	 *
	 *	@param pIdentifyingDescriptions IdentifyingDescriptions
	 *	@throws IllegalArgumentException Thrown when pIdentifyingDescriptions is null
	 */
	public void setIdentifyingDescriptions( String[] pIdentifyingDescriptions ) throws IllegalArgumentException
	{
		if( null == pIdentifyingDescriptions )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions );
	}

	/**
	 *	Gets the IdentifyingDescriptions property.
	 *
	 *	@return String[] IdentifyingDescriptions
	 */
	public String[] getIdentifyingDescriptions( )
	{
		return (String[])mCimInstance.getPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS );
	}

	/**
	 *	Sets the AdditionalAvailability property.
	 *
	 *	@param pAdditionalAvailability AdditionalAvailability
	 *	@throws IllegalArgumentException Thrown when pAdditionalAvailability is null
	 */
	public void setAdditionalAvailability( UnsignedInteger16[] pAdditionalAvailability ) throws IllegalArgumentException
	{
		if( null == pAdditionalAvailability )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability );
	}

	/**
	 *	Gets the AdditionalAvailability property.
	 *
	 *	@return UnsignedInteger16[] AdditionalAvailability
	 */
	public UnsignedInteger16[] getAdditionalAvailability( )
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_ADDITIONALAVAILABILITY );
	}

	/**
	 *	Sets the MaxQuiesceTime property.
	 *
	 *	@param pMaxQuiesceTime MaxQuiesceTime
	 *	@throws IllegalArgumentException Thrown when pMaxQuiesceTime is null
	 */
	public void setMaxQuiesceTime( UnsignedInteger64 pMaxQuiesceTime ) throws IllegalArgumentException
	{
		if( null == pMaxQuiesceTime )
			throw new IllegalArgumentException( );

		// MaxQuiesceTime is UINT64, not a datetime, and is converted through
		// getUnsignedInteger64Value.
		setPropertyValue( CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime );
	}

	/**
	 *	Gets the MaxQuiesceTime property.
	 *
	 *	@return UnsignedInteger64 MaxQuiesceTime
	 */
	public UnsignedInteger64 getMaxQuiesceTime( )
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_MAXQUIESCETIME );
	}

	/**
	 *	Sets the EnabledState property.
	 *
	 *	@param pEnabledState EnabledState
	 *	@throws IllegalArgumentException Thrown when pEnabledState is null
	 */
	public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException
	{
		if( null == pEnabledState )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}

	/**
	 *	Gets the EnabledState property.
	 *
	 *	@return UnsignedInteger16 EnabledState
	 */
	public UnsignedInteger16 getEnabledState( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
	}

	/**
	 *	Sets the OtherEnabledState property.
	 *
	 *	@param pOtherEnabledState OtherEnabledState
	 *	@throws IllegalArgumentException Thrown when pOtherEnabledState is null
	 */
	public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException
	{
		if( null == pOtherEnabledState )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}

	/**
	 *	Gets the OtherEnabledState property.
	 *
	 *	@return String OtherEnabledState
	 */
	public String getOtherEnabledState( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
	}

	/**
	 *	Sets the RequestedState property.
	 *
	 *	@param pRequestedState RequestedState
	 *	@throws IllegalArgumentException Thrown when pRequestedState is null
	 */
	public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException
	{
		if( null == pRequestedState )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}

	/**
	 *	Gets the RequestedState property.
	 *
	 *	@return UnsignedInteger16 RequestedState
	 */
	public UnsignedInteger16 getRequestedState( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
	}

	/**
	 *	Sets the EnabledDefault property.
	 *
	 *	@param pEnabledDefault EnabledDefault
	 *	@throws IllegalArgumentException Thrown when pEnabledDefault is null
	 */
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException
	{
		if( null == pEnabledDefault )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}

	/**
	 *	Gets the EnabledDefault property.
	 *
	 *	@return UnsignedInteger16 EnabledDefault
	 */
	public UnsignedInteger16 getEnabledDefault( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
	}

	/**
	 *	Sets the TimeOfLastStateChange property.
	 *
	 *	@param pTimeOfLastStateChange TimeOfLastStateChange
	 *	@throws IllegalArgumentException Thrown when pTimeOfLastStateChange is null
	 */
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException
	{
		if( null == pTimeOfLastStateChange )
			throw new IllegalArgumentException( );

		// Like the other datetime setters, this accepts interval values, which typeConversion
		// would not keep.
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}

	/**
	 *	Gets the TimeOfLastStateChange property.
	 *
	 *	@return CIMDateTime TimeOfLastStateChange
	 */
	public CIMDateTime getTimeOfLastStateChange( )
	{
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
	}

	/**
	 *	Sets the InstallDate property.
	 *
	 *	@param pInstallDate InstallDate
	 *	@throws IllegalArgumentException Thrown when pInstallDate is null
	 */
	public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException
	{
		if( null == pInstallDate )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}

	/**
	 *	Gets the InstallDate property.
	 *
	 *	@return CIMDateTime InstallDate
	 */
	public CIMDateTime getInstallDate( )
	{
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE );
	}

	/**
	 *	Sets the Name property.
	 *
	 *	@param pName Name
	 *	@throws IllegalArgumentException Thrown when pName is null
	 */
	public void setName( String pName ) throws IllegalArgumentException
	{
		if( null == pName )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
	}

	/**
	 *	Gets the Name property.
	 *
	 *	@return String Name
	 */
	public String getName( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_NAME );
	}

	/**
	 *	Sets the OperationalStatus property.
	 *
	 *	@param pOperationalStatus OperationalStatus
	 *	@throws IllegalArgumentException Thrown when pOperationalStatus is null
	 */
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException
	{
		if( null == pOperationalStatus )
			throw new IllegalArgumentException( );

		// UINT16_ARRAY_T matches typeConversion. A single status string received over
		// WS-Management arrives here as a one-element array.
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}

	/**
	 *	Gets the OperationalStatus property.
	 *
	 *	@return UnsignedInteger16[] OperationalStatus
	 */
	public UnsignedInteger16[] getOperationalStatus( )
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
	}

	/**
	 *	Sets the StatusDescriptions property.
	 *
	 *	@param pStatusDescriptions StatusDescriptions
	 *	@throws IllegalArgumentException Thrown when pStatusDescriptions is null
	 */
	public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException
	{
		if( null == pStatusDescriptions )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}

	/**
	 *	Gets the StatusDescriptions property.
	 *
	 *	@return String[] StatusDescriptions
	 */
	public String[] getStatusDescriptions( )
	{
		return (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
	}

	/**
	 *	Sets the Status property.
	 *
	 *	@param pStatus Status
	 *	@throws IllegalArgumentException Thrown when pStatus is null
	 */
	public void setStatus( String pStatus ) throws IllegalArgumentException
	{
		if( null == pStatus )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}

	/**
	 *	Gets the Status property.
	 *
	 *	@return String Status
	 */
	public String getStatus( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_STATUS );
	}

	/**
	 *	Sets the HealthState property.
	 *
	 *	@param pHealthState HealthState
	 *	@throws IllegalArgumentException Thrown when pHealthState is null
	 */
	public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException
	{
		if( null == pHealthState )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}

	/**
	 *	Gets the HealthState property.
	 *
	 *	@return UnsignedInteger16 HealthState
	 */
	public UnsignedInteger16 getHealthState( )
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
	}

	/**
	 *	Sets the InstanceID property.
	 *
	 *	@param pInstanceID InstanceID
	 *	@throws IllegalArgumentException Thrown when pInstanceID is null
	 */
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
	{
		if( null == pInstanceID )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	/**
	 *	Gets the InstanceID property.
	 *
	 *	@return String InstanceID
	 */
	public String getInstanceID( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	/**
	 *	Sets the Caption property.
	 *
	 *	@param pCaption Caption
	 *	@throws IllegalArgumentException Thrown when pCaption is null
	 */
	public void setCaption( String pCaption ) throws IllegalArgumentException
	{
		if( null == pCaption )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	/**
	 *	Gets the Caption property.
	 *
	 *	@return String Caption
	 */
	public String getCaption( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	/**
	 *	Sets the ElementName property.
	 *
	 *	@param pElementName ElementName
	 *	@throws IllegalArgumentException Thrown when pElementName is null
	 */
	public void setElementName( String pElementName ) throws IllegalArgumentException
	{
		if( null == pElementName )
			throw new IllegalArgumentException( );

		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	/**
	 *	Gets the ElementName property.
	 *
	 *	@return String ElementName
	 */
	public String getElementName( )
	{
		return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	/**
	 *	Provider initialization hook; does nothing.
	 *
	 *	@throws WBEMException
	 */
	public void initialize( ProviderHandle pHandle ) throws WBEMException
	{
	}

	/**
	 *	Rebuilds the instance with typed property values and a typed key object path,
	 *	since values may arrive as strings.
	 */
	private void typeConversion( CIMInstance pInstance ) {
		// Only numeric, boolean, datetime, uint16-array and String[] properties are rebuilt here.
		// String properties, such as Description, Name and the four keys, are not in this list.
		// Each entry keeps its declared CIM type even when its helper returns null, so a missing or
		// unparsable property is still passed on, with a null value of that type.
		CIMProperty<?>[] propList = {
		new CIMProperty(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
		new CIMProperty(CPN_NONLOCALVIDEOMEMORYSIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NONLOCALVIDEOMEMORYSIZE)),
		new CIMProperty(CPN_LOCALBUSWIDTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LOCALBUSWIDTH)),
		new CIMProperty(CPN_USAGEMODEL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_USAGEMODEL)),
		new CIMProperty(CPN_DATATRANSFERRATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATATRANSFERRATE)),
		new CIMProperty(CPN_ADDRESSINGMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADDRESSINGMODE)),
		new CIMProperty(CPN_MAXIMUMAGPCOMMANDQUEUEPATH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXIMUMAGPCOMMANDQUEUEPATH)),
		new CIMProperty(CPN_MAXNUMBEROFPIPELINEDAGPTRANSACTIONS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXNUMBEROFPIPELINEDAGPTRANSACTIONS)),
		new CIMProperty(CPN_GRAPHICSAPERTURESIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_GRAPHICSAPERTURESIZE)),
		new CIMProperty(CPN_VIDEOMEMORYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_VIDEOMEMORYTYPE)),
		new CIMProperty(CPN_NUMBEROFVIDEOPAGES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFVIDEOPAGES)),
		new CIMProperty(CPN_MAXMEMORYSUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXMEMORYSUPPORTED)),
		new CIMProperty(CPN_ACCELERATORCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ACCELERATORCAPABILITIES)),
		new CIMProperty(CPN_CURRENTBITSPERPIXEL, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CURRENTBITSPERPIXEL)),
		new CIMProperty(CPN_CURRENTHORIZONTALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CURRENTHORIZONTALRESOLUTION)),
		new CIMProperty(CPN_CURRENTVERTICALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CURRENTVERTICALRESOLUTION)),
		new CIMProperty(CPN_MAXREFRESHRATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXREFRESHRATE)),
		new CIMProperty(CPN_MINREFRESHRATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MINREFRESHRATE)),
		new CIMProperty(CPN_CURRENTREFRESHRATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CURRENTREFRESHRATE)),
		new CIMProperty(CPN_CURRENTSCANMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CURRENTSCANMODE)),
		new CIMProperty(CPN_CURRENTNUMBEROFROWS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CURRENTNUMBEROFROWS)),
		new CIMProperty(CPN_CURRENTNUMBEROFCOLUMNS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CURRENTNUMBEROFCOLUMNS)),
		new CIMProperty(CPN_CURRENTNUMBEROFCOLORS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CURRENTNUMBEROFCOLORS)),
		new CIMProperty(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
		new CIMProperty(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLSUPPORTED)),
		new CIMProperty(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXNUMBERCONTROLLED)),
		new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
		new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
		new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
		new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
		new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
		new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
		new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
		new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
		new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
		new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
		new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
		new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
		new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
		new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
		new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
		new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
		new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
		new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
		new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
		new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
		new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// Property values are rebuilt first. The object path is replaced afterwards in a separate
		// deriveInstance on this intermediate instance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// These are in the same order as mKeys. The values are read from the instance's
		// properties, not from the keys of the original object path. A key that exists only in the
		// path, and not as a property, therefore becomes null in the rebuilt path.
		CIMProperty<?>[] keyProps = {
		new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
		new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
		new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
		};
	
		CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
        // the original path; only the key set is replaced by keyProps. pInstance must carry a
        // non-null object path, or the getters on op throw NullPointerException.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// This is the only place the WS-Management path hands an instance to setCIMInstance. It is
		// the instance with both the typed properties and the rebuilt path, never pInstance
		// itself.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger16[] propertyValue 	= null;
		CIMProperty<?> property 			= pInstance.getProperty( pPropName );
		
		// A missing property yields null rather than an error. That null then becomes the value of
		// the rebuilt CIMProperty.
		if ( null != property ) {
			// An array that is already typed is returned as the same reference, without any
			// parsing.
			if ( property.getValue() instanceof UnsignedInteger16[] ) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					// A String[] is parsed element by element, keeping the same length and order.
					// An empty String[] gives an empty UnsignedInteger16[], not null.
					if ( property.getValue() instanceof String[] ) {
						String[] strValueArr = (String[])property.getValue();
						
						if (strValueArr != null) {
							// An element that throws makes the whole result null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx<propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
						// A scalar that parses is wrapped, so "4" yields {4}; one that fails
						// yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16( strValue ); 
					}
				} catch( Throwable th ) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property 			= pInstance.getProperty( pPropName );
		
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger32 ) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
					// A value that is neither UnsignedInteger32 nor String fails this cast and
					// ends as null. A string outside 0 to 4294967295, such as "-1" or
					// "4294967296", is rejected by the constructor and also ends as null. A null
					// value fails the parse and ends as null too.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32( strValue ); 
				} catch( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property 			= pInstance.getProperty( pPropName );
		
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16 ) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					// The accepted range is 0 to 65535, so "65536" or "-1" ends as null.
					// Non-numeric text, a null value and a non-String value also end as null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16( strValue ); 
				} catch( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property 			= pInstance.getProperty( pPropName );
		
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger64 ) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					// The accepted range is 0 to 18446744073709551615. Text outside it,
					// non-numeric text, a null value or a non-String value ends as null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64( strValue ); 
				} catch( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName ) {
		CIMDateTimeAbsolute propertyValue 	= null;
		CIMProperty<?> property 			= pInstance.getProperty( pPropName );
		
		if ( null != property ) {
			if ( property.getValue() instanceof CIMDateTimeAbsolute ) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					// Only absolute datetimes survive. A CIMDateTimeInterval object is not a
					// String and fails the cast. A string that is not a valid absolute datetime is
					// rejected by the constructor. Both cases end as null.
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute( strValue ); 
				} catch( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private String getStringValue( CIMInstance pInstance, String pPropName ) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if ( null != property ) {
			try {
				// There is no type check before the cast. A non-String value throws
				// ClassCastException, which is caught, and the result is null, the same as for a
				// missing property or a null value.
				propertyValue = (String) property.getValue();
			} catch( Throwable th ) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName ) {
		Boolean propertyValue = null;
		CIMProperty<?> property 			= pInstance.getProperty( pPropName );
		
		if ( null != property ) {
			if ( property.getValue() instanceof Boolean ) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					// A value that is neither Boolean nor String, such as an Integer, fails this
					// cast and ends as null.
					String strValue = (String) property.getValue();
					// new Boolean(String) is true only for "true" in any letter case; every other
					// string gives false, for example "TRUE" gives true while "1" and "yes" give
					// false. A missing property, a null value, or a non-String value failing the
					// cast above yields null.
					propertyValue = (null == strValue) ? null : new Boolean( strValue ); 
				} catch( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 *	Invokes the SetPowerState method on this instance.
	 *
	 *	@param pPowerState The desired power state.
	 *	@param pTime The requested time.
	 *	@return UnsignedInteger32 The value returned by the method invocation.
	 *	@throws WBEMException Thrown when the invocation fails
	 */
	public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState, CIMDateTime pTime ) throws WBEMException {
		try {
			// No output arguments are collected. Only the method's return value is read.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams );
			// A null result is returned as null. A result of any other type throws
			// ClassCastException, which the catch below turns into a WBEMException.
			return (UnsignedInteger32) obj;
		} catch( Throwable t ) {
			// Every failure is replaced by CIM_ERR_FAILED with no cause attached. This includes a
			// WBEMException from invokeMethod with its own error code, a ClassCastException, and a
			// NullPointerException if no instance is set. Callers cannot tell these cases apart.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 *	Invokes the Reset method on this instance.
	 *
	 *	@return UnsignedInteger32 The value returned by the method invocation.
	 *	@throws WBEMException Thrown when the invocation fails
	 */
	public UnsignedInteger32 reset( ) throws WBEMException {
		// No arguments are sent; as in setPowerState, only the return value is read, and
		// every failure becomes CIM_ERR_FAILED.
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Reset", inParams, outParams );
			return (UnsignedInteger32) obj;
		} catch( Throwable t ) {
			// Any Throwable, including a WBEMException carrying another error code, is reported as
			// CIM_ERR_FAILED with no cause attached.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 *	Invokes the EnableDevice method on this instance.
	 *
	 *	@param pEnabled Whether to enable the device.
	 *	@return UnsignedInteger32 The value returned by the method invocation.
	 *	@throws WBEMException Thrown when the invocation fails
	 */
	public UnsignedInteger32 enableDevice( Boolean pEnabled ) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams );
			return (UnsignedInteger32) obj;
		} catch( Throwable t ) {
			// Every failure, including a non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED
			// with no cause attached.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 *	Invokes the OnlineDevice method on this instance.
	 *
	 *	@param pOnline Whether to place the device online.
	 *	@return UnsignedInteger32 The value returned by the method invocation.
	 *	@throws WBEMException Thrown when the invocation fails
	 */
	public UnsignedInteger32 onlineDevice( Boolean pOnline ) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams );
			return (UnsignedInteger32) obj;
		} catch( Throwable t ) {
			// Every failure, including a non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED
			// with no cause attached.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 *	Invokes the QuiesceDevice method on this instance.
	 *
	 *	@param pQuiesce Whether to quiesce the device.
	 *	@return UnsignedInteger32 The value returned by the method invocation.
	 *	@throws WBEMException Thrown when the invocation fails
	 */
	public UnsignedInteger32 quiesceDevice( Boolean pQuiesce ) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams );
			return (UnsignedInteger32) obj;
		} catch( Throwable t ) {
			// Every failure, including a non-UnsignedInteger32 result, surfaces as CIM_ERR_FAILED
			// with no cause attached.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 *	Invokes the SaveProperties method on this instance.
	 *
	 *	@return UnsignedInteger32 The value returned by the method invocation.
	 *	@throws WBEMException Thrown when the invocation fails
	 */
	public UnsignedInteger32 saveProperties( ) throws WBEMException {
		// This has the same contract as reset: no arguments are sent, only the return value is
		// read, and a null result passes through as null.
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams );
			return (UnsignedInteger32) obj;
		} catch( Throwable t ) {
			// Every failure surfaces as CIM_ERR_FAILED with no cause attached.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 *	Invokes the RestoreProperties method on this instance.
	 *
	 *	@return UnsignedInteger32 The value returned by the method invocation.
	 *	@throws WBEMException Thrown when the invocation fails
	 */
	public UnsignedInteger32 restoreProperties( ) throws WBEMException {
		// This has the same contract as reset: no arguments are sent, only the return value is
		// read, and a null result passes through as null.
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams );
			return (UnsignedInteger32) obj;
		} catch( Throwable t ) {
			// Every failure surfaces as CIM_ERR_FAILED with no cause attached.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	/**
	 *	Invokes the RequestStateChange method on this instance.
	 *
	 *	@param pRequestedState The requested state.
	 *	@param pJob The job reference; not passed to the method.
	 *	@param pTimeoutPeriod The timeout period.
	 *	@return UnsignedInteger32 The value returned by the method invocation.
	 *	@throws WBEMException Thrown when the invocation fails
	 */
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod ) throws WBEMException {
		// pJob is not sent, and no output argument such as a job reference is collected. Only
		// the return value comes back.
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );
			return (UnsignedInteger32) obj;
		} catch( Throwable t ) {
			// Every failure surfaces as CIM_ERR_FAILED with no cause attached, so a server error
			// code is not visible to the caller.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

}
