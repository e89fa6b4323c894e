package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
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
 * Client wrapper for a CIM_CallBasedModem instance.
 */
@SuppressWarnings("unused") 
public class CallBasedModem
	extends CIMBase
	implements CIM_CallBasedModem
{
	/**
	 * This value is only reported by getClassVersion.
	 */
	private static final String mClassVersion =	"2.10.0" ;

	private static final String[] mKeys = {
		 "SystemCreationClassName",
		 "SystemName",
		 "CreationClassName",
		 "DeviceID"
	};

	/**
	 * Create the CallBasedModem instance.
	 *
	 * @param pWBEMClient the WBEM client.
	 * @param pCIMInstance instance of CIMInstance.
	 */
	public CallBasedModem(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
	{
		super(pWBEMClient,pCIMInstance);
		// The client kind is recognised only by the text of its toString. Any client whose string
		// lacks "WSManClient" skips conversion, and its values are stored exactly as received. A
		// string-typed value stored this way makes a getter cast such as (Boolean) throw
		// ClassCastException.
		if(pWBEMClient.toString().contains("WSManClient")){
			// The conversion stores its own derived instance, with rebuilt properties and key
			// path, in place of pCIMInstance.
			typeConversion(pCIMInstance);
		}else
			setCIMInstance(pCIMInstance);
	}
	
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	/**
	 * The same array object is returned on every call, so a caller that writes into it changes the
	 * key names seen by every instance.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	 /**
	 * Property name for CPN_FALLBACKENABLED.
	 */
	private static final String  CPN_FALLBACKENABLED  =  "FallbackEnabled" ;
	 /**
	 * Property name for CPN_COMPRESSIONSUPPORTED.
	 */
	private static final String  CPN_COMPRESSIONSUPPORTED  =  "CompressionSupported" ;
	 /**
	 * Property name for CPN_OTHERCOMPRESSIONDESCRIPTION.
	 */
	private static final String  CPN_OTHERCOMPRESSIONDESCRIPTION  =  "OtherCompressionDescription" ;
	 /**
	 * Property name for CPN_COMPRESSIONINFO.
	 */
	private static final String  CPN_COMPRESSIONINFO  =  "CompressionInfo" ;
	 /**
	 * Property name for CPN_OTHERCOMPRESSIONINFODESCRIPTION.
	 */
	private static final String  CPN_OTHERCOMPRESSIONINFODESCRIPTION  =  "OtherCompressionInfoDescription" ;
	 /**
	 * Property name for CPN_MODULATIONSUPPORTED.
	 */
	private static final String  CPN_MODULATIONSUPPORTED  =  "ModulationSupported" ;
	 /**
	 * Property name for CPN_OTHERMODULATIONDESCRIPTION.
	 */
	private static final String  CPN_OTHERMODULATIONDESCRIPTION  =  "OtherModulationDescription" ;
	 /**
	 * Property name for CPN_MODULATIONSCHEME.
	 */
	private static final String  CPN_MODULATIONSCHEME  =  "ModulationScheme" ;
	 /**
	 * Property name for CPN_OTHERSCHEMEDESCRIPTION.
	 */
	private static final String  CPN_OTHERSCHEMEDESCRIPTION  =  "OtherSchemeDescription" ;
	 /**
	 * Property name for CPN_ERRORCONTROLSUPPORTED.
	 */
	private static final String  CPN_ERRORCONTROLSUPPORTED  =  "ErrorControlSupported" ;
	 /**
	 * Property name for CPN_OTHERERRORCONTROLDESCRIPTION.
	 */
	private static final String  CPN_OTHERERRORCONTROLDESCRIPTION  =  "OtherErrorControlDescription" ;
	 /**
	 * Property name for CPN_ERRORCONTROLINFO.
	 */
	private static final String  CPN_ERRORCONTROLINFO  =  "ErrorControlInfo" ;
	 /**
	 * Property name for CPN_OTHERERRORCONTROLINFODESCRIPTION.
	 */
	private static final String  CPN_OTHERERRORCONTROLINFODESCRIPTION  =  "OtherErrorControlInfoDescription" ;
	 /**
	 * Property name for CPN_TIMEOFLASTRESET.
	 */
	private static final String  CPN_TIMEOFLASTRESET  =  "TimeOfLastReset" ;
	 /**
	 * Property name for CPN_CALLSPEED.
	 */
	private static final String  CPN_CALLSPEED  =  "CallSpeed" ;
	 /**
	 * Property name for CPN_CALLSTATUS.
	 */
	private static final String  CPN_CALLSTATUS  =  "CallStatus" ;
	 /**
	 * Property name for CPN_CHARSSENT.
	 */
	private static final String  CPN_CHARSSENT  =  "CharsSent" ;
	 /**
	 * Property name for CPN_CHARSRECEIVED.
	 */
	private static final String  CPN_CHARSRECEIVED  =  "CharsReceived" ;
	 /**
	 * Property name for CPN_CHARSLOST.
	 */
	private static final String  CPN_CHARSLOST  =  "CharsLost" ;
	 /**
	 * Property name for CPN_BLOCKSSENT.
	 */
	private static final String  CPN_BLOCKSSENT  =  "BlocksSent" ;
	 /**
	 * Property name for CPN_BLOCKSRESENT.
	 */
	private static final String  CPN_BLOCKSRESENT  =  "BlocksResent" ;
	 /**
	 * Property name for CPN_BLOCKSRECEIVED.
	 */
	private static final String  CPN_BLOCKSRECEIVED  =  "BlocksReceived" ;
	 /**
	 * Property name for CPN_BLOCKERRORS.
	 */
	private static final String  CPN_BLOCKERRORS  =  "BlockErrors" ;
	 /**
	 * Property name for CPN_CALLLENGTH.
	 */
	private static final String  CPN_CALLLENGTH  =  "CallLength" ;
	 /**
	 * Property name for CPN_NUMBERDIALED.
	 */
	private static final String  CPN_NUMBERDIALED  =  "NumberDialed" ;

	 /**
	 * Property name for CPN_SYSTEMCREATIONCLASSNAME.
	 */
	private static final String  CPN_SYSTEMCREATIONCLASSNAME  =  "SystemCreationClassName" ;
	 /**
	 * Property name for CPN_SYSTEMNAME.
	 */
	private static final String  CPN_SYSTEMNAME  =  "SystemName" ;
	 /**
	 * Property name for CPN_CREATIONCLASSNAME.
	 */
	private static final String  CPN_CREATIONCLASSNAME  =  "CreationClassName" ;
	 /**
	 * Property name for CPN_DEVICEID.
	 */
	private static final String  CPN_DEVICEID  =  "DeviceID" ;
	 /**
	 * Property name for CPN_POWERMANAGEMENTSUPPORTED.
	 */
	private static final String  CPN_POWERMANAGEMENTSUPPORTED  =  "PowerManagementSupported" ;
	 /**
	 * Property name for CPN_POWERMANAGEMENTCAPABILITIES.
	 */
	private static final String  CPN_POWERMANAGEMENTCAPABILITIES  =  "PowerManagementCapabilities" ;
	 /**
	 * Property name for CPN_AVAILABILITY.
	 */
	private static final String  CPN_AVAILABILITY  =  "Availability" ;
	 /**
	 * Property name for CPN_STATUSINFO.
	 */
	private static final String  CPN_STATUSINFO  =  "StatusInfo" ;
	 /**
	 * Property name for CPN_LASTERRORCODE.
	 */
	private static final String  CPN_LASTERRORCODE  =  "LastErrorCode" ;
	 /**
	 * Property name for CPN_ERRORDESCRIPTION.
	 */
	private static final String  CPN_ERRORDESCRIPTION  =  "ErrorDescription" ;
	 /**
	 * Property name for CPN_ERRORCLEARED.
	 */
	private static final String  CPN_ERRORCLEARED  =  "ErrorCleared" ;
	 /**
	 * Property name for CPN_OTHERIDENTIFYINGINFO.
	 */
	private static final String  CPN_OTHERIDENTIFYINGINFO  =  "OtherIdentifyingInfo" ;
	 /**
	 * Property name for CPN_POWERONHOURS.
	 */
	private static final String  CPN_POWERONHOURS  =  "PowerOnHours" ;
	 /**
	 * Property name for CPN_TOTALPOWERONHOURS.
	 */
	private static final String  CPN_TOTALPOWERONHOURS  =  "TotalPowerOnHours" ;
	 /**
	 * Property name for CPN_IDENTIFYINGDESCRIPTIONS.
	 */
	private static final String  CPN_IDENTIFYINGDESCRIPTIONS  =  "IdentifyingDescriptions" ;
	 /**
	 * Property name for CPN_ADDITIONALAVAILABILITY.
	 */
	private static final String  CPN_ADDITIONALAVAILABILITY  =  "AdditionalAvailability" ;
	 /**
	 * Property name for CPN_MAXQUIESCETIME.
	 */
	private static final String  CPN_MAXQUIESCETIME  =  "MaxQuiesceTime" ;

	 /**
	 * Property name for CPN_ENABLEDSTATE.
	 */
	private static final String  CPN_ENABLEDSTATE  =  "EnabledState" ;
	 /**
	 * Property name for CPN_OTHERENABLEDSTATE.
	 */
	private static final String  CPN_OTHERENABLEDSTATE  =  "OtherEnabledState" ;
	 /**
	 * Property name for CPN_REQUESTEDSTATE.
	 */
	private static final String  CPN_REQUESTEDSTATE  =  "RequestedState" ;
	 /**
	 * Property name for CPN_ENABLEDDEFAULT.
	 */
	private static final String  CPN_ENABLEDDEFAULT  =  "EnabledDefault" ;
	 /**
	 * Property name for CPN_TIMEOFLASTSTATECHANGE.
	 */
	private static final String  CPN_TIMEOFLASTSTATECHANGE  =  "TimeOfLastStateChange" ;
	 /**
	 * Property name for CPN_INSTALLDATE.
	 */
	private static final String  CPN_INSTALLDATE  =  "InstallDate" ;
	 /**
	 * Property name for CPN_NAME.
	 */
	private static final String  CPN_NAME  =  "Name" ;
	 /**
	 * Property name for CPN_OPERATIONALSTATUS.
	 */
	private static final String  CPN_OPERATIONALSTATUS  =  "OperationalStatus" ;
	 /**
	 * Property name for CPN_STATUSDESCRIPTIONS.
	 */
	private static final String  CPN_STATUSDESCRIPTIONS  =  "StatusDescriptions" ;
	 /**
	 * Property name for CPN_STATUS.
	 */
	private static final String  CPN_STATUS  =  "Status" ;
	 /**
	 * Property name for CPN_HEALTHSTATE.
	 */
	private static final String  CPN_HEALTHSTATE  =  "HealthState" ;

	 /**
	 * Property name for CPN_INSTANCEID.
	 */
	private static final String  CPN_INSTANCEID  =  "InstanceID" ;

	 /**
	 * Property name for CPN_CAPTION.
	 */
	private static final String  CPN_CAPTION  =  "Caption" ;
	 /**
	 * Property name for CPN_DESCRIPTION.
	 */
	private static final String  CPN_DESCRIPTION  =  "Description" ;
	 /**
	 * Property name for CPN_ELEMENTNAME.
	 */
	private static final String  CPN_ELEMENTNAME  =  "ElementName" ;

	 /**
	 * Set value for FallbackEnabled property.
	 * 
	 * @param pFallbackEnabled is new value for FallbackEnabled.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setFallbackEnabled(Boolean pFallbackEnabled)
		throws IllegalArgumentException
	{
		// Every setter rejects null before touching the instance, so no property can be cleared
		// through these methods. The CIMDataType passed must match the Java type of the argument,
		// for example UINT16_ARRAY_T for UnsignedInteger16[].
		if (pFallbackEnabled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FALLBACKENABLED, CIMDataType.BOOLEAN_T, pFallbackEnabled);
		return;
	}

	 public Boolean getFallbackEnabled()
	{
		// Every getter casts the raw stored value. A property missing from the instance gives
		// null, and a value of another type, such as an unconverted String, throws
		// ClassCastException.
		return (Boolean)mCimInstance.getPropertyValue(CPN_FALLBACKENABLED);
	}

	 /**
	 * Set value for CompressionSupported property.
	 * 
	 * @param pCompressionSupported is new value for CompressionSupported.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCompressionSupported(UnsignedInteger16[] pCompressionSupported)
		throws IllegalArgumentException
	{
		if (pCompressionSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMPRESSIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, pCompressionSupported);
		return;
	}

	 public UnsignedInteger16[] getCompressionSupported()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_COMPRESSIONSUPPORTED);
	}

	 /**
	 * Set value for OtherCompressionDescription property.
	 * 
	 * @param pOtherCompressionDescription is new value for OtherCompressionDescription.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setOtherCompressionDescription(String pOtherCompressionDescription)
		throws IllegalArgumentException
	{
		if (pOtherCompressionDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERCOMPRESSIONDESCRIPTION, CIMDataType.STRING_T, pOtherCompressionDescription);
		return;
	}

	 public String getOtherCompressionDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERCOMPRESSIONDESCRIPTION);
	}

	 /**
	 * Set value for CompressionInfo property.
	 * 
	 * @param pCompressionInfo is new value for CompressionInfo.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCompressionInfo(UnsignedInteger16 pCompressionInfo)
		throws IllegalArgumentException
	{
		if (pCompressionInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMPRESSIONINFO, CIMDataType.UINT16_T, pCompressionInfo);
		return;
	}

	 public UnsignedInteger16 getCompressionInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COMPRESSIONINFO);
	}

	 /**
	 * Set value for OtherCompressionInfoDescription property.
	 * 
	 * @param pOtherCompressionInfoDescription is new value for OtherCompressionInfoDescription.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setOtherCompressionInfoDescription(String pOtherCompressionInfoDescription)
		throws IllegalArgumentException
	{
		if (pOtherCompressionInfoDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERCOMPRESSIONINFODESCRIPTION, CIMDataType.STRING_T, pOtherCompressionInfoDescription);
		return;
	}

	 public String getOtherCompressionInfoDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERCOMPRESSIONINFODESCRIPTION);
	}

	 /**
	 * Set value for ModulationSupported property.
	 * 
	 * @param pModulationSupported is new value for ModulationSupported.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setModulationSupported(UnsignedInteger16[] pModulationSupported)
		throws IllegalArgumentException
	{
		if (pModulationSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MODULATIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, pModulationSupported);
		return;
	}

	 public UnsignedInteger16[] getModulationSupported()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_MODULATIONSUPPORTED);
	}

	 /**
	 * Set value for OtherModulationDescription property.
	 * 
	 * @param pOtherModulationDescription is new value for OtherModulationDescription.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setOtherModulationDescription(String pOtherModulationDescription)
		throws IllegalArgumentException
	{
		if (pOtherModulationDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERMODULATIONDESCRIPTION, CIMDataType.STRING_T, pOtherModulationDescription);
		return;
	}

	 public String getOtherModulationDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERMODULATIONDESCRIPTION);
	}

	 /**
	 * Set value for ModulationScheme property.
	 * 
	 * @param pModulationScheme is new value for ModulationScheme.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setModulationScheme(UnsignedInteger16 pModulationScheme)
		throws IllegalArgumentException
	{
		if (pModulationScheme == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MODULATIONSCHEME, CIMDataType.UINT16_T, pModulationScheme);
		return;
	}

	 public UnsignedInteger16 getModulationScheme()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MODULATIONSCHEME);
	}

	 /**
	 * Set value for OtherSchemeDescription property.
	 * 
	 * @param pOtherSchemeDescription is new value for OtherSchemeDescription.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setOtherSchemeDescription(String pOtherSchemeDescription)
		throws IllegalArgumentException
	{
		if (pOtherSchemeDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERSCHEMEDESCRIPTION, CIMDataType.STRING_T, pOtherSchemeDescription);
		return;
	}

	 public String getOtherSchemeDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERSCHEMEDESCRIPTION);
	}

	 /**
	 * Set value for ErrorControlSupported property.
	 * 
	 * @param pErrorControlSupported is new value for ErrorControlSupported.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setErrorControlSupported(UnsignedInteger16[] pErrorControlSupported)
		throws IllegalArgumentException
	{
		if (pErrorControlSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCONTROLSUPPORTED, CIMDataType.UINT16_ARRAY_T, pErrorControlSupported);
		return;
	}

	 public UnsignedInteger16[] getErrorControlSupported()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ERRORCONTROLSUPPORTED);
	}

	 /**
	 * Set value for OtherErrorControlDescription property.
	 * 
	 * @param pOtherErrorControlDescription is new value for OtherErrorControlDescription.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setOtherErrorControlDescription(String pOtherErrorControlDescription)
		throws IllegalArgumentException
	{
		if (pOtherErrorControlDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERERRORCONTROLDESCRIPTION, CIMDataType.STRING_T, pOtherErrorControlDescription);
		return;
	}

	 public String getOtherErrorControlDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERERRORCONTROLDESCRIPTION);
	}

	 /**
	 * Set value for ErrorControlInfo property.
	 * 
	 * @param pErrorControlInfo is new value for ErrorControlInfo.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setErrorControlInfo(UnsignedInteger16 pErrorControlInfo)
		throws IllegalArgumentException
	{
		if (pErrorControlInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCONTROLINFO, CIMDataType.UINT16_T, pErrorControlInfo);
		return;
	}

	 public UnsignedInteger16 getErrorControlInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORCONTROLINFO);
	}

	 /**
	 * Set value for OtherErrorControlInfoDescription property.
	 * 
	 * @param pOtherErrorControlInfoDescription is new value for OtherErrorControlInfoDescription.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setOtherErrorControlInfoDescription(String pOtherErrorControlInfoDescription)
		throws IllegalArgumentException
	{
		if (pOtherErrorControlInfoDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERERRORCONTROLINFODESCRIPTION, CIMDataType.STRING_T, pOtherErrorControlInfoDescription);
		return;
	}

	 public String getOtherErrorControlInfoDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERERRORCONTROLINFODESCRIPTION);
	}

	 /**
	 * Set value for TimeOfLastReset property.
	 * 
	 * @param pTimeOfLastReset is new value for TimeOfLastReset.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset)
		throws IllegalArgumentException
	{
		if (pTimeOfLastReset == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
		return;
	}

	 public CIMDateTime getTimeOfLastReset()
	{
		// After WSMan conversion this value is a CIMDateTimeAbsolute, which still satisfies the
		// CIMDateTime cast. The same applies to the other datetime getters; CallLength holds a
		// CIMDateTimeInterval.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
	}

	 /**
	 * Set value for CallSpeed property.
	 * 
	 * @param pCallSpeed is new value for CallSpeed.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCallSpeed(UnsignedInteger32 pCallSpeed)
		throws IllegalArgumentException
	{
		if (pCallSpeed == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CALLSPEED, CIMDataType.UINT32_T, pCallSpeed);
		return;
	}

	 public UnsignedInteger32 getCallSpeed()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CALLSPEED);
	}

	 /**
	 * Set value for CallStatus property.
	 * 
	 * @param pCallStatus is new value for CallStatus.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCallStatus(UnsignedInteger16 pCallStatus)
		throws IllegalArgumentException
	{
		if (pCallStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CALLSTATUS, CIMDataType.UINT16_T, pCallStatus);
		return;
	}

	 public UnsignedInteger16 getCallStatus()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CALLSTATUS);
	}

	 /**
	 * Set value for CharsSent property.
	 * 
	 * @param pCharsSent is new value for CharsSent.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCharsSent(UnsignedInteger32 pCharsSent)
		throws IllegalArgumentException
	{
		if (pCharsSent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHARSSENT, CIMDataType.UINT32_T, pCharsSent);
		return;
	}

	 public UnsignedInteger32 getCharsSent()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSSENT);
	}

	 /**
	 * Set value for CharsReceived property.
	 * 
	 * @param pCharsReceived is new value for CharsReceived.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCharsReceived(UnsignedInteger32 pCharsReceived)
		throws IllegalArgumentException
	{
		if (pCharsReceived == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHARSRECEIVED, CIMDataType.UINT32_T, pCharsReceived);
		return;
	}

	 public UnsignedInteger32 getCharsReceived()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSRECEIVED);
	}

	 /**
	 * Set value for CharsLost property.
	 * 
	 * @param pCharsLost is new value for CharsLost.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCharsLost(UnsignedInteger32 pCharsLost)
		throws IllegalArgumentException
	{
		if (pCharsLost == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHARSLOST, CIMDataType.UINT32_T, pCharsLost);
		return;
	}

	 public UnsignedInteger32 getCharsLost()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSLOST);
	}

	 /**
	 * Set value for BlocksSent property.
	 * 
	 * @param pBlocksSent is new value for BlocksSent.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setBlocksSent(UnsignedInteger32 pBlocksSent)
		throws IllegalArgumentException
	{
		if (pBlocksSent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSSENT, CIMDataType.UINT32_T, pBlocksSent);
		return;
	}

	 public UnsignedInteger32 getBlocksSent()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSSENT);
	}

	 /**
	 * Set value for BlocksResent property.
	 * 
	 * @param pBlocksResent is new value for BlocksResent.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setBlocksResent(UnsignedInteger32 pBlocksResent)
		throws IllegalArgumentException
	{
		if (pBlocksResent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSRESENT, CIMDataType.UINT32_T, pBlocksResent);
		return;
	}

	 public UnsignedInteger32 getBlocksResent()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSRESENT);
	}

	 /**
	 * Set value for BlocksReceived property.
	 * 
	 * @param pBlocksReceived is new value for BlocksReceived.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setBlocksReceived(UnsignedInteger32 pBlocksReceived)
		throws IllegalArgumentException
	{
		if (pBlocksReceived == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSRECEIVED, CIMDataType.UINT32_T, pBlocksReceived);
		return;
	}

	 public UnsignedInteger32 getBlocksReceived()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSRECEIVED);
	}

	 /**
	 * Set value for BlockErrors property.
	 * 
	 * @param pBlockErrors is new value for BlockErrors.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setBlockErrors(UnsignedInteger32 pBlockErrors)
		throws IllegalArgumentException
	{
		if (pBlockErrors == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKERRORS, CIMDataType.UINT32_T, pBlockErrors);
		return;
	}

	 public UnsignedInteger32 getBlockErrors()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKERRORS);
	}

	 /**
	 * Set value for CallLength property.
	 * 
	 * @param pCallLength is new value for CallLength.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCallLength(CIMDateTime pCallLength)
		throws IllegalArgumentException
	{
		if (pCallLength == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CALLLENGTH, CIMDataType.DATETIME_T, pCallLength);
		return;
	}

	 public CIMDateTime getCallLength()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_CALLLENGTH);
	}

	 /**
	 * Set value for NumberDialed property.
	 * 
	 * @param pNumberDialed is new value for NumberDialed.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setNumberDialed(String pNumberDialed)
		throws IllegalArgumentException
	{
		if (pNumberDialed == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NUMBERDIALED, CIMDataType.STRING_T, pNumberDialed);
		return;
	}

	 public String getNumberDialed()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NUMBERDIALED);
	}

	 /**
	 * Set value for SystemCreationClassName property.
	 * <p><b>Key property</b>
	 * 
	 * @param pSystemCreationClassName is new value for SystemCreationClassName.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		return;
	}

	 public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	 /**
	 * Set value for SystemName property.
	 * <p><b>Key property</b>
	 * 
	 * @param pSystemName is new value for SystemName.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setSystemName(String pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		return;
	}

	 public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	 /**
	 * Set value for CreationClassName property.
	 * <p><b>Key property</b>
	 * 
	 * @param pCreationClassName is new value for CreationClassName.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
		return;
	}

	 public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	 /**
	 * Set value for DeviceID property.
	 * <p><b>Key property</b>
	 * 
	 * @param pDeviceID is new value for DeviceID.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setDeviceID(String pDeviceID)
		throws IllegalArgumentException
	{
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
		return;
	}

	 public String getDeviceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	 /**
	 * Set value for PowerManagementSupported property.
	 * 
	 * @param pPowerManagementSupported is new value for PowerManagementSupported.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setPowerManagementSupported(Boolean pPowerManagementSupported)
		throws IllegalArgumentException
	{
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
		return;
	}

	 public Boolean getPowerManagementSupported()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	 /**
	 * Set value for PowerManagementCapabilities property.
	 * 
	 * @param pPowerManagementCapabilities is new value for PowerManagementCapabilities.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
		throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
		return;
	}

	 public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	 /**
	 * Set value for Availability property.
	 * 
	 * @param pAvailability is new value for Availability.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setAvailability(UnsignedInteger16 pAvailability)
		throws IllegalArgumentException
	{
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
		return;
	}

	 public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	 /**
	 * Set value for StatusInfo property.
	 * 
	 * @param pStatusInfo is new value for StatusInfo.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setStatusInfo(UnsignedInteger16 pStatusInfo)
		throws IllegalArgumentException
	{
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
		return;
	}

	 public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	 /**
	 * Set value for LastErrorCode property.
	 * 
	 * @param pLastErrorCode is new value for LastErrorCode.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
		throws IllegalArgumentException
	{
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
		return;
	}

	 public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	 /**
	 * Set value for ErrorDescription property.
	 * 
	 * @param pErrorDescription is new value for ErrorDescription.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setErrorDescription(String pErrorDescription)
		throws IllegalArgumentException
	{
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
		return;
	}

	 public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	 /**
	 * Set value for ErrorCleared property.
	 * 
	 * @param pErrorCleared is new value for ErrorCleared.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setErrorCleared(Boolean pErrorCleared)
		throws IllegalArgumentException
	{
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
		return;
	}

	 public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	 /**
	 * Set value for OtherIdentifyingInfo property.
	 * 
	 * @param pOtherIdentifyingInfo is new value for OtherIdentifyingInfo.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
		throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
		return;
	}

	 public String[] getOtherIdentifyingInfo()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	 /**
	 * Set value for PowerOnHours property.
	 * 
	 * @param pPowerOnHours is new value for PowerOnHours.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
		throws IllegalArgumentException
	{
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
		return;
	}

	 public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	 /**
	 * Set value for TotalPowerOnHours property.
	 * 
	 * @param pTotalPowerOnHours is new value for TotalPowerOnHours.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
		throws IllegalArgumentException
	{
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
		return;
	}

	 public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	 /**
	 * Set value for IdentifyingDescriptions property.
	 * 
	 * @param pIdentifyingDescriptions is new value for IdentifyingDescriptions.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
		throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
		return;
	}

	 public String[] getIdentifyingDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	 /**
	 * Set value for AdditionalAvailability property.
	 * 
	 * @param pAdditionalAvailability is new value for AdditionalAvailability.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
		throws IllegalArgumentException
	{
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
		return;
	}

	 public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	 /**
	 * Set value for MaxQuiesceTime property.
	 * 
	 * @param pMaxQuiesceTime is new value for MaxQuiesceTime.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
		throws IllegalArgumentException
	{
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
		return;
	}

	 public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

    /**
	 * Setting for Enabled state.
	 */

	 /**
	 * Set value for EnabledState property.
	 * 
	 * @param pEnabledState is new value for EnabledState.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setEnabledState(UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
		return;
	}

	 public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	 /**
	 * Set value for OtherEnabledState property.
	 * 
	 * @param pOtherEnabledState is new value for OtherEnabledState.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
		return;
	}

	 public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	 /**
	 * Set value for RequestedState property.
	 * 
	 * @param pRequestedState is new value for RequestedState.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setRequestedState(UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
		return;
	}

	 public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	 /**
	 * Set value for EnabledDefault property.
	 * 
	 * @param pEnabledDefault is new value for EnabledDefault.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
		return;
	}

	 public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	 /**
	 * Set value for TimeOfLastStateChange property.
	 * 
	 * @param pTimeOfLastStateChange is new value for TimeOfLastStateChange.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
		return;
	}

	 public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Install Information.
	 */

	 /**
	 * Set value for InstallDate property.
	 * 
	 * @param pInstallDate is new value for InstallDate.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setInstallDate(CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		return;
	}

	 public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	 /**
	 * Set value for Name property.
	 * 
	 * @param pName is new value for Name.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setName(String pName)
		throws IllegalArgumentException
	{
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		return;
	}

	 public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Statuses and Operational States.
	 */

	 /**
	 * Set value for OperationalStatus property.
	 * 
	 * @param pOperationalStatus is new value for OperationalStatus.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		return;
	}

	 public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	 /**
	 * Set value for StatusDescriptions property.
	 * 
	 * @param pStatusDescriptions is new value for StatusDescriptions.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setStatusDescriptions(String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		return;
	}

	 public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	 /**
	 * Set value for Status property.
	 * 
	 * @param pStatus is new value for Status.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setStatus(String pStatus)
		throws IllegalArgumentException
	{
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		return;
	}

	 public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	 /**
	 * Set value for HealthState property.
	 * 
	 * @param pHealthState is new value for HealthState.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setHealthState(UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		return;
	}

	 public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Instance.
	 */

	 /**
	 * Set value for InstanceID property.
	 * 
	 * @param pInstanceID is new value for InstanceID.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		return;
	}

	 public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Element Identification.
	 */

	 /**
	 * Set value for Caption property.
	 * 
	 * @param pCaption is new value for Caption.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		return;
	}

	 public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	 /**
	 * Set value for Description property.
	 * 
	 * @param pDescription is new value for Description.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		return;
	}

	 public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	 /**
	 * Set value for ElementName property.
	 * 
	 * @param pElementName is new value for ElementName.
	 * @throws IllegalArgumentException if the passed value is null.
	 */
	 public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		return;
	}

	 public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
     * Does nothing.
     * @param handle the provider handle (unused).
	 */
	public void initialize(ProviderHandle handle) throws WBEMException {}
	
	/* Properties received through a WSMan client may arrive as String objects;
	 * this converts the non-string properties and the key properties back to
	 * their CIM types and stores the derived instance.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Only the non-string and string-array properties are rebuilt here, each through the
		// converter for its CIM type. Scalar string properties such as the descriptions, names and
		// captions are not listed. A converter that finds no property or cannot convert the value
		// returns null, and the CIMProperty is then still built, with a null value.
		CIMProperty<?>[] propList = {		
				new CIMProperty<Boolean>(CPN_FALLBACKENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_FALLBACKENABLED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_COMPRESSIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_COMPRESSIONSUPPORTED)),
				new CIMProperty<UnsignedInteger16>(CPN_COMPRESSIONINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_COMPRESSIONINFO)),
				new CIMProperty<UnsignedInteger16[]>(CPN_MODULATIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_MODULATIONSUPPORTED)),
				new CIMProperty<UnsignedInteger16>(CPN_MODULATIONSCHEME, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_MODULATIONSCHEME)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ERRORCONTROLSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_ERRORCONTROLSUPPORTED)),
				new CIMProperty<UnsignedInteger16>(CPN_ERRORCONTROLINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ERRORCONTROLINFO)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTRESET)),
				new CIMProperty<UnsignedInteger32>(CPN_CALLSPEED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_CALLSPEED)),
				new CIMProperty<UnsignedInteger16>(CPN_CALLSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_CALLSTATUS)),
				new CIMProperty<UnsignedInteger32>(CPN_CHARSSENT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_CHARSSENT)),
				new CIMProperty<UnsignedInteger32>(CPN_CHARSRECEIVED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_CHARSRECEIVED)),
				new CIMProperty<UnsignedInteger32>(CPN_CHARSLOST, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_CHARSLOST)),
				new CIMProperty<UnsignedInteger32>(CPN_BLOCKSSENT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_BLOCKSSENT)),
				new CIMProperty<UnsignedInteger32>(CPN_BLOCKSRESENT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_BLOCKSRESENT)),
				new CIMProperty<UnsignedInteger32>(CPN_BLOCKSRECEIVED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_BLOCKSRECEIVED)),
				new CIMProperty<UnsignedInteger32>(CPN_BLOCKERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_BLOCKERRORS)),
				new CIMProperty<CIMDateTimeInterval>(CPN_CALLLENGTH, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,CPN_CALLLENGTH)),
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
				new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_ERRORCLEARED)),
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		
		// Key properties are not in propList. They are rebuilt separately below because they must
		// also go into the object path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// These four names match mKeys, in the same order. A key added to or removed from mKeys
		// must be changed here too, or the derived path will carry a different key set from the
		// one getKeyPropertyNames reports.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_DEVICEID))
		};
		// Scheme, host, port, namespace, class name and schema name are taken unchanged from the
		// received path. Only the key list is replaced by the rebuilt string keys.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is derived from tempInst, not pInstance. Deriving it from pInstance would drop
		// the converted property values built above.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An absent property gives null, and a Boolean is passed through. Anything else is cast to
	 * String and parsed. new Boolean(String) is true only for "true" in any letter case, so "TRUE"
	 * gives true, while "yes" or "1" give false, and a null string gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null; 
		   CIMProperty<?> property = pInstance.getProperty(pPropName);
	       if(null!=property){
	    	   if(property.getValue() instanceof Boolean){
	    		   propertyValue = (Boolean)property.getValue();
	    	   }else{
		    	   try {
		    		   String strValue = (String)property.getValue();
		               propertyValue = (null == strValue) ? null : new Boolean(strValue);
		           } catch (Throwable e) {
		               // A value that is neither Boolean nor String fails the cast. The error is
		               // only printed and null is returned, so a bad value never aborts the
		               // constructor. The other converters below handle failure the same way.
		               e.printStackTrace();
	    	   	   }
	    	   }
	       }
		return propertyValue;
	}

	/**
	 * A typed array is passed through. A String[] is converted element by element, so {"2","5"}
	 * gives [2, 5]. Each element must parse as a whole number in 0..65535.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null; 
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null!=property){
			 if(property.getValue() instanceof UnsignedInteger16[]){
				 propertyValue = (UnsignedInteger16[])property.getValue();
			 }else{
				 try {
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx<propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						// A single non-array value is wrapped as a one-element array, so "3" gives
						// [3]. A value that is not a String fails this cast and is caught below.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable e) {
					e.printStackTrace();
					propertyValue = null;
				}
			 }
		 }
		return propertyValue;
	}
	
	/**
	 * The string must parse as a whole number in 0..65535. "70000" or "-1" throws, and the
	 * property becomes null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null; 
		   CIMProperty<?> property = pInstance.getProperty(pPropName);
	       if(null!=property){
	    	   if(property.getValue() instanceof UnsignedInteger16){
	    		   propertyValue = (UnsignedInteger16)property.getValue();
	    	   }else{
		    	   try {
		    		   String strValue = (String)property.getValue();
	            	   propertyValue = new UnsignedInteger16(strValue);
		           } catch (Throwable e) {
		               e.printStackTrace();
	    	   	   }
	    	   }
	       }
		return propertyValue;
	}

	/**
	 * The string must be in the CIM datetime form that CIMDateTimeAbsolute accepts. Any other
	 * string throws, and the property becomes null. The getters declare CIMDateTime, which
	 * CIMDateTimeAbsolute extends, so their casts still hold after conversion.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		   CIMProperty<?> property = pInstance.getProperty(pPropName);
	       if(null!=property){
	    	   if(property.getValue() instanceof CIMDateTimeAbsolute){
	    		   propertyValue = (CIMDateTimeAbsolute)property.getValue();
	    	   }else{
		    	   try {
		    		   String strValue = (String)property.getValue();
	            	   propertyValue = new CIMDateTimeAbsolute(strValue);
		           } catch (Throwable e) {
		               e.printStackTrace();
	    	   	   }
	    	   }
	       }
		return propertyValue;
	}

	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeInterval propertyValue = null;
		   CIMProperty<?> property = pInstance.getProperty(pPropName);
	       if(null!=property){
	    	   if(property.getValue() instanceof CIMDateTimeInterval){
	    		   propertyValue = (CIMDateTimeInterval)property.getValue();
	    	   }else{
		    	   try {
		    		   String strValue = (String)property.getValue();
	            	   propertyValue = new CIMDateTimeInterval(strValue);
		           } catch (Throwable e) {
		               e.printStackTrace();
	    	   	   }
	    	   }
	       }
		return propertyValue;
	}
	
	/**
	 * The string must parse as a whole number in 0..4294967295. "4294967296" throws, and the
	 * property becomes null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null; 
		   CIMProperty<?> property = pInstance.getProperty(pPropName);
	       if(null!=property){
	    	   if(property.getValue() instanceof UnsignedInteger32){
	    		   propertyValue = (UnsignedInteger32)property.getValue();
	    	   }else{
		    	   try {
		    		   String strValue = (String)property.getValue();
	            	   propertyValue = new UnsignedInteger32(strValue);
		           } catch (Throwable e) {
		               e.printStackTrace();
	    	   	   }
	    	   }
	       }
		return propertyValue;
	}

	/**
	 * There is no parsing here, only a cast. A non-String value is caught and gives null. These
	 * results become the object path keys, so a key that did not arrive as a String ends up null
	 * in the path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		   CIMProperty<?> property = pInstance.getProperty(pPropName);
	       if(null!=property){
	    	   try {
	    		   propertyValue = (String)property.getValue();
	           } catch (Throwable e) {
	               e.printStackTrace();
	           } 
	       }
		return propertyValue;
	}

	/**
	 * The string must parse as a whole number in 0..18446744073709551615. Anything larger or
	 * negative throws, and the property becomes null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null; 
		   CIMProperty<?> property = pInstance.getProperty(pPropName);
	       if(null!=property){
	    	   if(property.getValue() instanceof UnsignedInteger64){
	    		   propertyValue = (UnsignedInteger64)property.getValue();
	    	   }else{
		    	   try {
		    		   String strValue = (String)property.getValue();
	            	   propertyValue = new UnsignedInteger64(strValue);
		           } catch (Throwable e) {
		               e.printStackTrace();
	    	   	   }
	    	   }
	       }
		return propertyValue;
	}
	
	////////////////////////////////////////////////////////////////////////////
	//								Instance methods						  //
	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CallBasedModem#setPowerState(javax.cim.UnsignedInteger16, javax.cim.CIMDateTime)
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {
		
		// The call targets the object path of the stored instance, so after WSMan conversion it
		// uses the rebuilt key path. Any failure, including a WBEMException carrying its own error
		// code, reaches the caller as a new WBEMException with CIM_ERR_FAILED only.
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState",
			                     inParams, outParams);
			// A result that is not an UnsignedInteger32 makes this cast throw, which is also
			// reported as CIM_ERR_FAILED. A null result is returned as null.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CallBasedModem#reset()
	 */
	public UnsignedInteger32 reset() throws WBEMException {
		
		// Failures map to CIM_ERR_FAILED as in setPowerState.
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset",
			                     inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CallBasedModem#enableDevice(java.lang.Boolean)
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		
		// Failures map to CIM_ERR_FAILED as in setPowerState.
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice",
			                     inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CallBasedModem#onlineDevice(java.lang.Boolean)
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		
		// Failures map to CIM_ERR_FAILED as in setPowerState.
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice",
			                     inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CallBasedModem#quiesceDevice(java.lang.Boolean)
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		
		// Failures map to CIM_ERR_FAILED as in setPowerState.
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice",
			                     inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CallBasedModem#saveProperties()
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
		
		// Failures map to CIM_ERR_FAILED as in setPowerState.
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties",
			                     inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CallBasedModem#restoreProperties()
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		
		// Failures map to CIM_ERR_FAILED as in setPowerState.
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties",
			                     inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CallBasedModem#requestStateChange(javax.cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMDateTime)
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException {
		
		// Failures map to CIM_ERR_FAILED as in setPowerState.
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange",
			                     inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
