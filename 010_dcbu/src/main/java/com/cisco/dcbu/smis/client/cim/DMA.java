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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class DMA extends CIMBase implements CIM_DMA
{
	// This class's version.
	private static final String mClassVersion = "2.6.0";
	
	/**
	 * These names must match the CPN_ key constants and the keyProps built in typeConversion.
	 * DMAChannel is the only key that is not a string; it is UINT32.
	 */
	private static final String[] mKeys = 
									new String[] { "CSCreationClassName", "CSName", "CreationClassName", "DMAChannel" };
	
	// Property Names
	private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
	private static final String CPN_CSNAME = "CSName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_DMACHANNEL = "DMAChannel";
	private static final String CPN_AVAILABILITY = "Availability";
	private static final String CPN_BURSTMODE = "BurstMode";
	private static final String CPN_TRANSFERWIDTHS = "TransferWidths";
	private static final String CPN_ADDRESSSIZE = "AddressSize";
	private static final String CPN_MAXTRANSFERSIZE = "MaxTransferSize";
	private static final String CPN_BYTEMODE = "ByteMode";
	private static final String CPN_WORDMODE = "WordMode";
	private static final String CPN_CHANNELTIMING = "ChannelTiming";
	private static final String CPN_TYPECTIMING = "TypeCTiming";
	private static final String CPN_SHAREABLE = "Shareable";
	private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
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
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	public DMA (final WBEMClient client, CIMInstance cimInstance)
	{
		// The superclass constructor runs first, so the instance it receives is the unconverted
		// one. For WSMan clients the converted instance then replaces it through setCIMInstance
		// inside typeConversion.
		super (client, cimInstance);
		
		// The transport is chosen by looking for this text in the client's toString. Any client
		// whose toString lacks it gets the instance stored exactly as received, with no type
		// conversion. The typed getters then rely on that client already delivering CIM-typed
		// values.
		if (client.toString().contains("WSManClient"))
			typeConversion(cimInstance);
		else
			setCIMInstance (cimInstance);
	}

	/** 
	 * Return the class/interface version 
	 */
	@Override
	public String getClassVersion ()
	{
		// This is a fixed string reported by this class.
		return mClassVersion;
	}
		
	/** 
	 * Return key property names 
	 */
	@Override
	public String[] getKeyPropertyNames ()
	{
		// The array itself is returned, so the caller sees the same shared instance on every call.
		return mKeys;
	}
	
	// 
	// CIM_DMA
	//
	
    /**
     * Set the property <i>CSCreationClassName</i>.
     *    
     * @param   strCSCreationClassName
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setCSCreationClassName(final String strCSCreationClassName)
                throws IllegalArgumentException
    {
        // Null is rejected before the value is written, so these setters can never clear a
        // property. The same rule holds for every setter in this class.
        if (strCSCreationClassName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_CSCREATIONCLASSNAME, 
                                CIMDataType.STRING_T, 
                                strCSCreationClassName);
    }
    
    /**
     * Get the property <i>CSCreationClassName</i>.
     *    
     * @return   <i>CSCreationClassName</i>
     */
    @Override
    public String getCSCreationClassName()
    {
    	// This returns null when the property is absent or unset. The cast assumes the stored
    	// value already has the declared type.
    	return (String) mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }
    
    /**
     * Set the property <i>CSName</i>.
     *    
     * @param   strCSName
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setCSName(final String strCSName)
                throws IllegalArgumentException
    {
        if (strCSName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_CSNAME, 
                                CIMDataType.STRING_T, 
                                strCSName);
    }
    
    /**
     * Get the property <i>CSName</i>.
     *    
     * @return   <i>CSName</i>
     */
    @Override
    public String getCSName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_CSNAME);
    }
    
    /**
     * Set the property <i>CreationClassName</i>.
     *    
     * @param   strCreationClassName
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setCreationClassName(final String strCreationClassName)
                throws IllegalArgumentException
    {
        if (strCreationClassName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_CREATIONCLASSNAME, 
                                CIMDataType.STRING_T, 
                                strCreationClassName);
    }
    
    /**
     * Get the property <i>CreationClassName</i>.
     *    
     * @return   <i>CreationClassName</i>
     */
    @Override
    public String getCreationClassName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    
    /**
     * Set the property <i>DMAChannel</i>.
     *    
     * @param   uint32DMAChannel
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setDMAChannel(final UnsignedInteger32 uint32DMAChannel)
                throws IllegalArgumentException
    {
        // DMAChannel is a key property, so its value also forms part of the instance's identity.
        if (uint32DMAChannel == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_DMACHANNEL, 
                                CIMDataType.UINT32_T, 
                                uint32DMAChannel);
    }
    
    /**
     * Get the property <i>DMAChannel</i>.
     *    
     * @return   <i>DMAChannel</i>
     */
    @Override
    public UnsignedInteger32 getDMAChannel()
    {
    	// For WSMan clients, typeConversion guarantees that this is an UnsignedInteger32 or null.
    	// A non-WSMan client must deliver the typed value itself, or this cast fails.
    	return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_DMACHANNEL);
    }
    
    /**
     * Set the property <i>Availability</i>.
     *    
     * @param   uint16Availability
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setAvailability(final UnsignedInteger16 uint16Availability)
                throws IllegalArgumentException
    {
        if (uint16Availability == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_AVAILABILITY, 
                                CIMDataType.UINT16_T, 
                                uint16Availability);
    }
    
    /**
     * Get the property <i>Availability</i>.
     *    
     * @return   <i>Availability</i>
     */
    @Override
    public UnsignedInteger16 getAvailability()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }
    
    /**
     * Set the property <i>BurstMode</i>.
     *    
     * @param   booleanBurstMode
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setBurstMode(final Boolean booleanBurstMode)
                throws IllegalArgumentException
    {
        if (booleanBurstMode == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_BURSTMODE, 
                                CIMDataType.BOOLEAN_T, 
                                booleanBurstMode);
    }
    
    /**
     * Get the property <i>BurstMode</i>.
     *    
     * @return   <i>BurstMode</i>
     */
    @Override
    public Boolean getBurstMode()
    {
    	// For WSMan clients a stored false can come from any non-"true" text in the original
    	// instance.
    	return (Boolean) mCimInstance.getPropertyValue(CPN_BURSTMODE);
    }
    
    /**
     * Set the property <i>TransferWidths</i>.
     *    
     * @param   uint16TransferWidths
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setTransferWidths(final UnsignedInteger16[] uint16TransferWidths)
                throws IllegalArgumentException
    {
        // Only a null array is refused. An empty array is passed on as a valid value.
        if (uint16TransferWidths == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_TRANSFERWIDTHS, 
                                CIMDataType.UINT16_ARRAY_T, 
                                uint16TransferWidths);
    }
    
    /**
     * Get the property <i>TransferWidths</i>.
     *    
     * @return   <i>TransferWidths</i>
     */
    @Override
    public UnsignedInteger16[] getTransferWidths()
    {
    	// The array returned is whatever the instance holds. For WSMan clients, a single value was
    	// widened to a one-element array during conversion.
    	return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_TRANSFERWIDTHS);
    }
    
    /**
     * Set the property <i>AddressSize</i>.
     *    
     * @param   uint16AddressSize
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setAddressSize(final UnsignedInteger16 uint16AddressSize)
                throws IllegalArgumentException
    {
        if (uint16AddressSize == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_ADDRESSSIZE, 
                                CIMDataType.UINT16_T, 
                                uint16AddressSize);
    }
    
    /**
     * Get the property <i>AddressSize</i>.
     *    
     * @return   <i>AddressSize</i>
     */
    @Override
    public UnsignedInteger16 getAddressSize()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADDRESSSIZE);
    }
    
    /**
     * Set the property <i>MaxTransferSize</i>.
     *    
     * @param   uint32MaxTransferSize
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setMaxTransferSize(final UnsignedInteger32 uint32MaxTransferSize)
                throws IllegalArgumentException
    {
        if (uint32MaxTransferSize == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_MAXTRANSFERSIZE, 
                                CIMDataType.UINT32_T, 
                                uint32MaxTransferSize);
    }
    
    /**
     * Get the property <i>MaxTransferSize</i>.
     *    
     * @return   <i>MaxTransferSize</i>
     */
    @Override
    public UnsignedInteger32 getMaxTransferSize()
    {
    	return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXTRANSFERSIZE);
    }
    
    /**
     * Set the property <i>ByteMode</i>.
     *    
     * @param   uint16ByteMode
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setByteMode(final UnsignedInteger16 uint16ByteMode)
                throws IllegalArgumentException
    {
        if (uint16ByteMode == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_BYTEMODE, 
                                CIMDataType.UINT16_T, 
                                uint16ByteMode);
    }
    
    /**
     * Get the property <i>ByteMode</i>.
     *    
     * @return   <i>ByteMode</i>
     */
    @Override
    public UnsignedInteger16 getByteMode()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_BYTEMODE);
    }
    
    /**
     * Set the property <i>WordMode</i>.
     *    
     * @param   uint16WordMode
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setWordMode(final UnsignedInteger16 uint16WordMode)
                throws IllegalArgumentException
    {
        if (uint16WordMode == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_WORDMODE, 
                                CIMDataType.UINT16_T, 
                                uint16WordMode);
    }
    
    /**
     * Get the property <i>WordMode</i>.
     *    
     * @return   <i>WordMode</i>
     */
    @Override
    public UnsignedInteger16 getWordMode()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_WORDMODE);
    }
    
    /**
     * Set the property <i>ChannelTiming</i>.
     *    
     * @param   uint16ChannelTiming
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setChannelTiming(final UnsignedInteger16 uint16ChannelTiming)
                throws IllegalArgumentException
    {
        if (uint16ChannelTiming == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_CHANNELTIMING, 
                                CIMDataType.UINT16_T, 
                                uint16ChannelTiming);
    }
    
    /**
     * Get the property <i>ChannelTiming</i>.
     *    
     * @return   <i>ChannelTiming</i>
     */
    @Override
    public UnsignedInteger16 getChannelTiming()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CHANNELTIMING);
    }
    
    /**
     * Set the property <i>TypeCTiming</i>.
     *    
     * @param   uint16TypeCTiming
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setTypeCTiming(final UnsignedInteger16 uint16TypeCTiming)
                throws IllegalArgumentException
    {
        if (uint16TypeCTiming == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_TYPECTIMING, 
                                CIMDataType.UINT16_T, 
                                uint16TypeCTiming);
    }
    
    /**
     * Get the property <i>TypeCTiming</i>.
     *    
     * @return   <i>TypeCTiming</i>
     */
    @Override
    public UnsignedInteger16 getTypeCTiming()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPECTIMING);
    }
    
    /**
     * Set the property <i>Shareable</i>.
     *    
     * @param   booleanShareable
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setShareable(final Boolean booleanShareable)
                throws IllegalArgumentException
    {
        if (booleanShareable == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_SHAREABLE, 
                                CIMDataType.BOOLEAN_T, 
                                booleanShareable);
    }
    
    /**
     * Get the property <i>Shareable</i>.
     *    
     * @return   <i>Shareable</i>
     */
    @Override
    public Boolean getShareable()
    {
    	return (Boolean) mCimInstance.getPropertyValue(CPN_SHAREABLE);
    }
    
    /**
     * Set the property <i>ImplementationInfo</i>.
     *    
     * @param   uint16ImplementationInfo
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setImplementationInfo(final UnsignedInteger16 uint16ImplementationInfo)
                throws IllegalArgumentException
    {
        if (uint16ImplementationInfo == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_IMPLEMENTATIONINFO, 
                                CIMDataType.UINT16_T, 
                                uint16ImplementationInfo);
    }
    
    /**
     * Get the property <i>ImplementationInfo</i>.
     *    
     * @return   <i>ImplementationInfo</i>
     */
    @Override
    public UnsignedInteger16 getImplementationInfo()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
    }
    
    /**
     * Set the property <i>EnabledState</i>.
     *    
     * @param   uint16EnabledState
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setEnabledState(final UnsignedInteger16 uint16EnabledState)
                throws IllegalArgumentException
    {
        if (uint16EnabledState == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_ENABLEDSTATE, 
                                CIMDataType.UINT16_T, 
                                uint16EnabledState);
    }
    
    /**
     * Get the property <i>EnabledState</i>.
     *    
     * @return   <i>EnabledState</i>
     */
    @Override
    public UnsignedInteger16 getEnabledState()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
    
    /**
     * Set the property <i>OtherEnabledState</i>.
     *    
     * @param   strOtherEnabledState
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setOtherEnabledState(final String strOtherEnabledState)
                throws IllegalArgumentException
    {
        if (strOtherEnabledState == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_OTHERENABLEDSTATE, 
                                CIMDataType.STRING_T, 
                                strOtherEnabledState);
    }
    
    /**
     * Get the property <i>OtherEnabledState</i>.
     *    
     * @return   <i>OtherEnabledState</i>
     */
    @Override
    public String getOtherEnabledState()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
    
    /**
     * Set the property <i>RequestedState</i>.
     *    
     * @param   uint16RequestedState
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setRequestedState(final UnsignedInteger16 uint16RequestedState)
                throws IllegalArgumentException
    {
        if (uint16RequestedState == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_REQUESTEDSTATE, 
                                CIMDataType.UINT16_T, 
                                uint16RequestedState);
    }
    
    /**
     * Get the property <i>RequestedState</i>.
     *    
     * @return   <i>RequestedState</i>
     */
    @Override
    public UnsignedInteger16 getRequestedState()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
    
    /**
     * Set the property <i>EnabledDefault</i>.
     *    
     * @param   uint16EnabledDefault
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setEnabledDefault(final UnsignedInteger16 uint16EnabledDefault)
                throws IllegalArgumentException
    {
        if (uint16EnabledDefault == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_ENABLEDDEFAULT, 
                                CIMDataType.UINT16_T, 
                                uint16EnabledDefault);
    }
    
    /**
     * Get the property <i>EnabledDefault</i>.
     *    
     * @return   <i>EnabledDefault</i>
     */
    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }
    
    /**
     * Set the property <i>TimeOfLastStateChange</i>.
     *    
     * @param   dateTimeTimeOfLastStateChange
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setTimeOfLastStateChange(final CIMDateTime dateTimeTimeOfLastStateChange)
                throws IllegalArgumentException
    {
        if (dateTimeTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_TIMEOFLASTSTATECHANGE, 
                                CIMDataType.DATETIME_T, 
                                dateTimeTimeOfLastStateChange);
    }
    
    /**
     * Get the property <i>TimeOfLastStateChange</i>.
     *    
     * @return   <i>TimeOfLastStateChange</i>
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
    	// The value may be a CIMDateTimeAbsolute produced during conversion, and that still
    	// satisfies this cast.
    	return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
    
    /**
     * Set the property <i>InstallDate</i>.
     *    
     * @param   dateTimeInstallDate
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setInstallDate(final CIMDateTime dateTimeInstallDate)
                throws IllegalArgumentException
    {
        if (dateTimeInstallDate == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_INSTALLDATE, 
                                CIMDataType.DATETIME_T, 
                                dateTimeInstallDate);
    }
    
    /**
     * Get the property <i>InstallDate</i>.
     *    
     * @return   <i>InstallDate</i>
     */
    @Override
    public CIMDateTime getInstallDate()
    {
    	return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
    
    /**
     * Set the property <i>Name</i>.
     *    
     * @param   strName
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setName(final String strName)
                throws IllegalArgumentException
    {
        if (strName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_NAME, 
                                CIMDataType.STRING_T, 
                                strName);
    }
    
    /**
     * Get the property <i>Name</i>.
     *    
     * @return   <i>Name</i>
     */
    @Override
    public String getName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }
    
    /**
     * Set the property <i>OperationalStatus</i>.
     *    
     * @param   uint16OperationalStatus
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setOperationalStatus(final UnsignedInteger16[] uint16OperationalStatus)
                throws IllegalArgumentException
    {
        if (uint16OperationalStatus == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_OPERATIONALSTATUS, 
                                CIMDataType.UINT16_ARRAY_T, 
                                uint16OperationalStatus);
    }
    
    /**
     * Get the property <i>OperationalStatus</i>.
     *    
     * @return   <i>OperationalStatus</i>
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
    	return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
    
    /**
     * Set the property <i>StatusDescriptions</i>.
     *    
     * @param   strStatusDescriptions
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setStatusDescriptions(final String[] strStatusDescriptions)
                throws IllegalArgumentException
    {
        if (strStatusDescriptions == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_STATUSDESCRIPTIONS, 
                                CIMDataType.STRING_ARRAY_T, 
                                strStatusDescriptions);
    }
    
    /**
     * Get the property <i>StatusDescriptions</i>.
     *    
     * @return   <i>StatusDescriptions</i>
     */
    @Override
    public String[] getStatusDescriptions()
    {
    	return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
    
    /**
     * Set the property <i>Status</i>.
     *    
     * @param   strStatus
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setStatus(final String strStatus)
                throws IllegalArgumentException
    {
        if (strStatus == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_STATUS, 
                                CIMDataType.STRING_T, 
                                strStatus);
    }
    
    /**
     * Get the property <i>Status</i>.
     *    
     * @return   <i>Status</i>
     */
    @Override
    public String getStatus()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }
    
    /**
     * Set the property <i>HealthState</i>.
     *    
     * @param   uint16HealthState
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setHealthState(final UnsignedInteger16 uint16HealthState)
                throws IllegalArgumentException
    {
        if (uint16HealthState == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_HEALTHSTATE, 
                                CIMDataType.UINT16_T, 
                                uint16HealthState);
    }
    
    /**
     * Get the property <i>HealthState</i>.
     *    
     * @return   <i>HealthState</i>
     */
    @Override
    public UnsignedInteger16 getHealthState()
    {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
    
    /**
     * Set the property <i>InstanceID</i>.
     *    
     * @param   strInstanceID
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setInstanceID(final String strInstanceID)
                throws IllegalArgumentException
    {
        if (strInstanceID == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_INSTANCEID, 
                                CIMDataType.STRING_T, 
                                strInstanceID);
    }
    
    /**
     * Get the property <i>InstanceID</i>.
     *    
     * @return   <i>InstanceID</i>
     */
    @Override
    public String getInstanceID()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    /**
     * Set the property <i>Caption</i>.
     *    
     * @param   strCaption
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setCaption(final String strCaption)
                throws IllegalArgumentException
    {
        if (strCaption == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_CAPTION, 
                                CIMDataType.STRING_T, 
                                strCaption);
    }
    
    /**
     * Get the property <i>Caption</i>.
     *    
     * @return   <i>Caption</i>
     */
    @Override
    public String getCaption()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    /**
     * Set the property <i>Description</i>.
     *    
     * @param   strDescription
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setDescription(final String strDescription)
                throws IllegalArgumentException
    {
        if (strDescription == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_DESCRIPTION, 
                                CIMDataType.STRING_T, 
                                strDescription);
    }
    
    /**
     * Get the property <i>Description</i>.
     *    
     * @return   <i>Description</i>
     */
    @Override
    public String getDescription()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    /**
     * Set the property <i>ElementName</i>.
     *    
     * @param   strElementName
     * @throws  IllegalArgumentException if the property value input is not acceptable.
     */
    @Override
    public void setElementName(final String strElementName)
                throws IllegalArgumentException
    {
        if (strElementName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue (CPN_ELEMENTNAME, 
                                CIMDataType.STRING_T, 
                                strElementName);
    }
    
    /**
     * Get the property <i>ElementName</i>.
     *    
     * @return   <i>ElementName</i>
     */
    @Override
    public String getElementName()
    {
    	return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    // Does nothing
    public void initialize(final ProviderHandle ph) throws WBEMException
    {
    }    
    
    /*
     * Perform CIM type conversion for WSMAN clients, whose property values may arrive as Strings
     */
    private void typeConversion(CIMInstance inst)
    {
    	// Only the numeric, boolean, datetime, numeric-array and string-array properties are
    	// rebuilt here. Plain string properties such as Name or Caption are left out because they
    	// already arrive as strings and carry over from inst unchanged. Each helper returns null
    	// when the property is absent or cannot be converted, so the derived instance then holds
    	// that property with its declared CIM type and a null value.
    	CIMProperty<?>[] propList = { 
		    new CIMProperty("DMAChannel", CIMDataType.UINT32_T, getUnsignedInteger32Value(inst, "DMAChannel")),
		    new CIMProperty("Availability", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "Availability")),
		    new CIMProperty("BurstMode", CIMDataType.BOOLEAN_T, getBooleanValue(inst, "BurstMode")),
		    new CIMProperty("TransferWidths", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(inst, "TransferWidths")),
		    new CIMProperty("AddressSize", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "AddressSize")),
		    new CIMProperty("MaxTransferSize", CIMDataType.UINT32_T, getUnsignedInteger32Value(inst, "MaxTransferSize")),
		    new CIMProperty("ByteMode", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "ByteMode")),
		    new CIMProperty("WordMode", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "WordMode")),
		    new CIMProperty("ChannelTiming", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "ChannelTiming")),
		    new CIMProperty("TypeCTiming", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "TypeCTiming")),
		    new CIMProperty("Shareable", CIMDataType.BOOLEAN_T, getBooleanValue(inst, "Shareable")),
		    new CIMProperty("ImplementationInfo", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "ImplementationInfo")),
		    new CIMProperty("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "EnabledState")),
		    new CIMProperty("RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "RequestedState")),
		    new CIMProperty("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "EnabledDefault")),
		    new CIMProperty("TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(inst, "TimeOfLastStateChange")),
		    new CIMProperty("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(inst, "InstallDate")),
		    new CIMProperty("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(inst, "OperationalStatus")),
		    new CIMProperty("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(inst, "HealthState")), 
		    new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(inst, CPN_STATUSDESCRIPTIONS))
    	};
    	
    	//Create temp instance
    	CIMInstance tempInst = inst.deriveInstance(propList);
    		
    	//Create temp CIMObjectPath
    	CIMProperty<?>[] keyProps = { 
    	    new CIMProperty("CSCreationClassName", CIMDataType.STRING_T, getStringValue(inst, "CSCreationClassName")),
    	    new CIMProperty("CSName", CIMDataType.STRING_T, getStringValue(inst, "CSName")),
    	    new CIMProperty("CreationClassName", CIMDataType.STRING_T, getStringValue(inst, "CreationClassName")),
    	    new CIMProperty("DMAChannel", CIMDataType.UINT32_T, getUnsignedInteger32Value(inst, "DMAChannel")), 
    	};
    	// The original path supplies every element except the keys.
    	CIMObjectPath op = inst.getObjectPath();
    	// The object path is rebuilt with typed keys because a WSMan path may carry DMAChannel as
    	// a string. Scheme, host, port, namespace, class name and XML schema name are copied from
    	// the original path, and only the key set is replaced. The key list must stay in step with
    	// mKeys, or instances can no longer be matched by path.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

    	//Update the derived instance
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private String getStringValue (CIMInstance inst, String propName)
    {
        String propertyValue = null;

        // An absent property gives null here, and the helper then returns null without raising an
        // error.
        CIMProperty<?> prop = inst.getProperty(propName);
        if ( null != prop )
        {
        	try 
        	{
        		// A non-string value makes this cast throw, and the key then goes into the rebuilt
        		// path with a null value.
        		propertyValue = (String)prop.getValue();
            }
        	catch (Throwable th)
        	{
        		// Conversion failures are reported only as a printed stack trace. The caller sees
        		// a null value, never an exception.
        		th.printStackTrace();
            }
        }

        return propertyValue;
    }

    private UnsignedInteger32 getUnsignedInteger32Value (CIMInstance inst, String propName)
    {
        UnsignedInteger32 propertyValue = null;

        CIMProperty<?> prop = inst.getProperty(propName);
        if ( null != prop )
        {
        	try 
        	{
        		// A value that already has the CIM type is passed through unchanged, so this
        		// helper is also harmless for instances that arrive typed.
        		if(prop.getValue() instanceof UnsignedInteger32)
        			propertyValue = (UnsignedInteger32)prop.getValue();
        		else
        		{
	        		// Any value that is neither UnsignedInteger32 nor String makes this cast
	        		// throw, which is caught below and yields null.
	        		String strValue = (String)prop.getValue();
		            // The accepted range is 0 to 4294967295. Text outside that range or
		            // non-numeric text throws, and the property becomes null.
		            propertyValue = new UnsignedInteger32 (strValue);
				}
            }
        	catch (Throwable th)
        	{
        		// Absorbing the failure here lets construction finish even when one property is
        		// malformed.
        		th.printStackTrace();
            }
        }

        return propertyValue;
    }

    private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance inst, String propName)
    {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> prop = inst.getProperty(propName);
        if ( null != prop )
        {
        	try 
        	{
        		// A value that is already UnsignedInteger16 is passed through, so typed transports
        		// are unaffected.
        		if(prop.getValue() instanceof UnsignedInteger16)
        			propertyValue = (UnsignedInteger16)prop.getValue();
        		else
        		{
	        		// A value that is neither UnsignedInteger16 nor String makes this cast throw,
	        		// and the method returns null.
	        		String strValue = (String)prop.getValue();
		            // The string must be a decimal in the range 0 to 65535. For example, "70000"
		            // or "-1" throws here and the property ends up null instead of failing
		            // construction.
		            propertyValue = new UnsignedInteger16 (strValue);
				}
            }
        	catch (Throwable th)
        	{
        		th.printStackTrace();
            }
        }

        return propertyValue;
    }

    private Boolean getBooleanValue (CIMInstance inst, String propName)
    {
        Boolean propertyValue = null;

        CIMProperty<?> prop = inst.getProperty(propName);
        // The same absent-means-null rule applies to the boolean helper; conversion to false
        // happens only when the property exists.
        if ( null != prop )
        {
        	try 
        	{
        		// A value that is already Boolean is returned as is, with no string parsing.
        		if(prop.getValue() instanceof Boolean)
        			propertyValue = (Boolean)prop.getValue();
        		else
        		{
	        		// For a value that is neither Boolean nor String, the cast throws, the stack
	        		// trace is printed and null is returned.
	        		String strValue = (String)prop.getValue();
		            // The Boolean(String) constructor yields true only for "true" in any letter
		            // case. Every other string yields false, for example "1" or "yes". A property
		            // that is present but has a null value gives null.
		            propertyValue = (null == strValue) ? null : new Boolean (strValue);
				}
            }
        	catch (Throwable th)
        	{
        		th.printStackTrace();
            }
        }

        return propertyValue;
    }

    private UnsignedInteger16[] getUnsignedInteger16ArrValue (CIMInstance inst, String propName)
    {
        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> prop = inst.getProperty(propName);
        // An absent array property stays null; it is not turned into an empty array.
        if ( null != prop )
        {
        	try 
        	{
        		// The accepted input forms are checked in order: an already typed array, then an
        		// array of strings, then a single string.
        		if(prop.getValue() instanceof UnsignedInteger16[])
        			propertyValue = (UnsignedInteger16[])prop.getValue();
        		else
        		{
        			// if array of props were returned on the client as Strings convert to UnsignedInteger16[]
        			if(prop.getValue() instanceof String[])
        			{
        				// Each element is parsed with the same 0 to 65535 range as the scalar
        				// case.
        				String[] strValueArr = (String[])prop.getValue();
        				if( strValueArr != null )
        				{
							// The result has the same length as the string array, so an empty
							// array stays empty rather than becoming null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
        					for(int ndx = 0; ndx < propertyValue.length; ndx++)
			                	propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
        				}
        			}
        			else
        			{
	        			// handle a single value return as array of length 1
	            		String strValue = (String)prop.getValue();
						// A scalar string is wrapped as a one-element array, so "2" becomes an
						// array holding the single value 2.
						propertyValue = new UnsignedInteger16[1];
		                propertyValue[0] = new UnsignedInteger16 (strValue);
            		}
				}
            }
        	catch (Throwable th)
        	{
        		th.printStackTrace();
        		propertyValue = null;
            }
        }

        return propertyValue;
    }

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance inst, String propName)
    {
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> prop = inst.getProperty(propName);
        // An absent datetime property stays null and is carried into the derived instance as a
        // null DATETIME value.
        if ( null != prop )
        {
        	try 
        	{
        		// The helper returns CIMDateTimeAbsolute, which is a CIMDateTime. The getters that
        		// cast to CIMDateTime therefore accept the converted value.
        		if(prop.getValue() instanceof CIMDateTimeAbsolute)
        			propertyValue = (CIMDateTimeAbsolute)prop.getValue();
        		else
        		{
	        		// Only the absolute CIM datetime text form is parsed here. A value in any
	        		// other form, including an interval object, throws and gives null.
	        		String strValue = (String)prop.getValue();
		            propertyValue = new CIMDateTimeAbsolute (strValue);
				}
            }
        	catch (Throwable th)
        	{
        		th.printStackTrace();
            }
        }

        return propertyValue;
    }

	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)
			throws WBEMException 
	{
		try
		{
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, RequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, TimeoutPeriod)
			};
		    // No output arguments are collected, so only the method's return value reaches the
		    // caller.
		    CIMArgument[] outParams = null;
		    Object obj = null;
		    // The call targets the path of the currently stored instance. For WSMan clients that
		    // is the path rebuilt with typed keys.
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
		    // A return value of any other type makes this cast throw, which the catch below turns
		    // into CIM_ERR_FAILED.
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			// Every failure reaches the caller as a WBEMException with CIM_ERR_FAILED, whatever
			// the underlying exception was. This includes a WBEMException thrown by invokeMethod
			// itself.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
