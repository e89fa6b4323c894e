/*
 * Wraps one CIM instance of a modem device class behind typed getters and setters, plus calls to
 * its extrinsic CIM methods, on top of the state CIMBase holds in mCimInstance and mWBEMClient.
 * The constructor picks the data path: when the client's text form names a WS-Man client,
 * typeConversion rebuilds the instance so that values arriving as strings take the CIM types the
 * getters cast to, and rebuilds the object path from the four key properties; any other client's
 * instance is stored as delivered. Getters read from mCimInstance and cast, setters reject null
 * and hand a name, CIM type and value to setPropertyValue, and the extrinsic methods send
 * invokeMethod against the instance's object path. The CPN_ constants at the end tie all three to
 * the same property names.
 */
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every setter below throws IllegalArgumentException on null before touching the instance, so none
 * of them can store a null value. Every getter casts whatever the instance holds, so a value of
 * another Java type surfaces to the caller as ClassCastException rather than being converted on
 * read.
 */
public class Unimodem extends CIMBase implements CIM_Unimodem {
	/**
	 * The client must be non-null, because its toString is called to choose the path. The raw
	 * instance goes to super first; the branch below then passes setCIMInstance either the
	 * converted instance or the raw one again.
	 */
	public Unimodem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// WS-Man detection is a text test on the client's toString. A client whose string form
		// lacks "WSManClient" takes the else branch and keeps any string values, which the typed
		// getters below would then fail to cast.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Converts string values to their modelled types and rebuilds the object path from the
			// key properties before storing the result.
			typeConversion(pCIMInstance);
		}
		else
		{
			// On this path no conversion runs, so the getters' casts depend on the client already
			// returning the modelled Java types such as UnsignedInteger16 or Boolean.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Returns the fixed string in mClassVersion; it does not read the wrapped instance.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static mKeys array itself, not a copy, so a caller that writes into it
	 * changes the key names seen by every instance; treat the result as read-only.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setCallSetupResultCode(UnsignedInteger16 pCallSetupResultCode) throws IllegalArgumentException {
		if (null == pCallSetupResultCode) {
			throw new IllegalArgumentException();
		}
		// The CIM type travels with the value so setPropertyValue can build a property of the
		// modelled type. UINT16_T here must agree with the UnsignedInteger16 cast in the getter
		// and with the UINT16_T entry in typeConversion, or reads after a WS-Man load would fail.
		setPropertyValue(CPN_CALLSETUPRESULTCODE, CIMDataType.UINT16_T, pCallSetupResultCode);
	}

	public UnsignedInteger16 getCallSetupResultCode() {
		// On the WS-Man path a string that could not be parsed was stored as null, so a null
		// result can mean either a missing property or a value that failed conversion.
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CALLSETUPRESULTCODE));				
	}

	public void setMultiMediaMode(UnsignedInteger16 pMultiMediaMode) throws IllegalArgumentException {
		if (null == pMultiMediaMode) {
			throw new IllegalArgumentException();
		}
		// UnsignedInteger16 only holds 0 to 65535, so the range is enforced when the caller builds
		// the argument and an out-of-range number never reaches this setter.
		setPropertyValue(CPN_MULTIMEDIAMODE, CIMDataType.UINT16_T, pMultiMediaMode);
	}

	public UnsignedInteger16 getMultiMediaMode() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MULTIMEDIAMODE));				
	}

	public void setDTEDCEInterfaceMode(UnsignedInteger16 pDTEDCEInterfaceMode) throws IllegalArgumentException {
		if (null == pDTEDCEInterfaceMode) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DTEDCEINTERFACEMODE, CIMDataType.UINT16_T, pDTEDCEInterfaceMode);
	}

	public UnsignedInteger16 getDTEDCEInterfaceMode() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DTEDCEINTERFACEMODE));				
	}

	public void setTransmitCarrierNegotiation(UnsignedInteger16 pTransmitCarrierNegotiation) throws IllegalArgumentException {
		if (null == pTransmitCarrierNegotiation) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TRANSMITCARRIERNEGOTIATION, CIMDataType.UINT16_T, pTransmitCarrierNegotiation);
	}

	public UnsignedInteger16 getTransmitCarrierNegotiation() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TRANSMITCARRIERNEGOTIATION));				
	}

	public void setReceiveCarrierNegotiation(UnsignedInteger16 pReceiveCarrierNegotiation) throws IllegalArgumentException {
		if (null == pReceiveCarrierNegotiation) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECEIVECARRIERNEGOTIATION, CIMDataType.UINT16_T, pReceiveCarrierNegotiation);
	}

	public UnsignedInteger16 getReceiveCarrierNegotiation() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RECEIVECARRIERNEGOTIATION));				
	}

	public void setInitialTransmitCarrierDataRate(UnsignedInteger32 pInitialTransmitCarrierDataRate) throws IllegalArgumentException {
		if (null == pInitialTransmitCarrierDataRate) {
			throw new IllegalArgumentException();
		}
		// UINT32_T pairs with UnsignedInteger32, range 0 to 4294967295. On the WS-Man path this
		// property is parsed by getUnsignedInteger32Value, so text such as "28800" becomes 28800.
		setPropertyValue(CPN_INITIALTRANSMITCARRIERDATARATE, CIMDataType.UINT32_T, pInitialTransmitCarrierDataRate);
	}

	public UnsignedInteger32 getInitialTransmitCarrierDataRate() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INITIALTRANSMITCARRIERDATARATE));				
	}

	public void setInitialReceiveCarrierDataRate(UnsignedInteger32 pInitialReceiveCarrierDataRate) throws IllegalArgumentException {
		if (null == pInitialReceiveCarrierDataRate) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INITIALRECEIVECARRIERDATARATE, CIMDataType.UINT32_T, pInitialReceiveCarrierDataRate);
	}

	public UnsignedInteger32 getInitialReceiveCarrierDataRate() {
		// Both the initial and the final carrier rates are UINT32. On the WS-Man path text like
		// "33600" reads back as 33600, while text with a unit suffix such as "33600bps" fails to
		// parse and reads back as null.
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INITIALRECEIVECARRIERDATARATE));				
	}

	public void setCarrierRetrainsRequested(UnsignedInteger8 pCarrierRetrainsRequested) throws IllegalArgumentException {
		if (null == pCarrierRetrainsRequested) {
			throw new IllegalArgumentException();
		}
		// UINT8_T pairs with UnsignedInteger8, range 0 to 255. On the WS-Man path text such as
		// "300" lies outside that range, so the stored value becomes null and this getter's
		// counterpart returns null.
		setPropertyValue(CPN_CARRIERRETRAINSREQUESTED, CIMDataType.UINT8_T, pCarrierRetrainsRequested);
	}

	public UnsignedInteger8 getCarrierRetrainsRequested() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_CARRIERRETRAINSREQUESTED));				
	}

	public void setCarrierRetrainsGranted(UnsignedInteger8 pCarrierRetrainsGranted) throws IllegalArgumentException {
		if (null == pCarrierRetrainsGranted) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CARRIERRETRAINSGRANTED, CIMDataType.UINT8_T, pCarrierRetrainsGranted);
	}

	public UnsignedInteger8 getCarrierRetrainsGranted() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_CARRIERRETRAINSGRANTED));				
	}

	public void setFinalTransmitCarrierDataRate(UnsignedInteger32 pFinalTransmitCarrierDataRate) throws IllegalArgumentException {
		if (null == pFinalTransmitCarrierDataRate) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FINALTRANSMITCARRIERDATARATE, CIMDataType.UINT32_T, pFinalTransmitCarrierDataRate);
	}

	public UnsignedInteger32 getFinalTransmitCarrierDataRate() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FINALTRANSMITCARRIERDATARATE));				
	}

	public void setFinalReceiveCarrierDataRate(UnsignedInteger32 pFinalReceiveCarrierDataRate) throws IllegalArgumentException {
		if (null == pFinalReceiveCarrierDataRate) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FINALRECEIVECARRIERDATARATE, CIMDataType.UINT32_T, pFinalReceiveCarrierDataRate);
	}

	public UnsignedInteger32 getFinalReceiveCarrierDataRate() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FINALRECEIVECARRIERDATARATE));				
	}

	public void setTerminationCause(UnsignedInteger16 pTerminationCause) throws IllegalArgumentException {
		if (null == pTerminationCause) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TERMINATIONCAUSE, CIMDataType.UINT16_T, pTerminationCause);
	}

	public UnsignedInteger16 getTerminationCause() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TERMINATIONCAUSE));				
	}

	/**
	 * UnimodemRevision is a plain String and is not among the properties typeConversion rebuilds;
	 * the getter's String cast assumes the value is delivered as text.
	 */
	public void setUnimodemRevision(String pUnimodemRevision) throws IllegalArgumentException {
		if (null == pUnimodemRevision) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_UNIMODEMREVISION, CIMDataType.STRING_T, pUnimodemRevision);
	}

	public String getUnimodemRevision() {
		return ((String)mCimInstance.getPropertyValue(CPN_UNIMODEMREVISION));				
	}

	public void setEstimatedNoiseLevel(UnsignedInteger32 pEstimatedNoiseLevel) throws IllegalArgumentException {
		if (null == pEstimatedNoiseLevel) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ESTIMATEDNOISELEVEL, CIMDataType.UINT32_T, pEstimatedNoiseLevel);
	}

	public UnsignedInteger32 getEstimatedNoiseLevel() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ESTIMATEDNOISELEVEL));				
	}

	public void setNormalizedMeanSquaredError(UnsignedInteger32 pNormalizedMeanSquaredError) throws IllegalArgumentException {
		if (null == pNormalizedMeanSquaredError) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NORMALIZEDMEANSQUAREDERROR, CIMDataType.UINT32_T, pNormalizedMeanSquaredError);
	}

	public UnsignedInteger32 getNormalizedMeanSquaredError() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_NORMALIZEDMEANSQUAREDERROR));				
	}

	public void setTemporaryCarrierLossEventCount(UnsignedInteger8 pTemporaryCarrierLossEventCount) throws IllegalArgumentException {
		if (null == pTemporaryCarrierLossEventCount) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TEMPORARYCARRIERLOSSEVENTCOUNT, CIMDataType.UINT8_T, pTemporaryCarrierLossEventCount);
	}

	public UnsignedInteger8 getTemporaryCarrierLossEventCount() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_TEMPORARYCARRIERLOSSEVENTCOUNT));				
	}

	public void setCarrierRenegotiationEventCount(UnsignedInteger8 pCarrierRenegotiationEventCount) throws IllegalArgumentException {
		if (null == pCarrierRenegotiationEventCount) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CARRIERRENEGOTIATIONEVENTCOUNT, CIMDataType.UINT8_T, pCarrierRenegotiationEventCount);
	}

	public UnsignedInteger8 getCarrierRenegotiationEventCount() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_CARRIERRENEGOTIATIONEVENTCOUNT));				
	}

	public void setErrorControlFrameSize(UnsignedInteger16 pErrorControlFrameSize) throws IllegalArgumentException {
		if (null == pErrorControlFrameSize) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCONTROLFRAMESIZE, CIMDataType.UINT16_T, pErrorControlFrameSize);
	}

	public UnsignedInteger16 getErrorControlFrameSize() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORCONTROLFRAMESIZE));				
	}

	public void setErrorControlLinkTimeouts(UnsignedInteger8 pErrorControlLinkTimeouts) throws IllegalArgumentException {
		if (null == pErrorControlLinkTimeouts) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCONTROLLINKTIMEOUTS, CIMDataType.UINT8_T, pErrorControlLinkTimeouts);
	}

	public UnsignedInteger8 getErrorControlLinkTimeouts() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_ERRORCONTROLLINKTIMEOUTS));				
	}

	public void setErrorControlLinkNAKs(UnsignedInteger8 pErrorControlLinkNAKs) throws IllegalArgumentException {
		if (null == pErrorControlLinkNAKs) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCONTROLLINKNAKS, CIMDataType.UINT8_T, pErrorControlLinkNAKs);
	}

	public UnsignedInteger8 getErrorControlLinkNAKs() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_ERRORCONTROLLINKNAKS));				
	}

	public void setTransmitFlowControl(UnsignedInteger16 pTransmitFlowControl) throws IllegalArgumentException {
		if (null == pTransmitFlowControl) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TRANSMITFLOWCONTROL, CIMDataType.UINT16_T, pTransmitFlowControl);
	}

	public UnsignedInteger16 getTransmitFlowControl() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TRANSMITFLOWCONTROL));				
	}

	public void setReceiveFlowControl(UnsignedInteger16 pReceiveFlowControl) throws IllegalArgumentException {
		if (null == pReceiveFlowControl) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECEIVEFLOWCONTROL, CIMDataType.UINT16_T, pReceiveFlowControl);
	}

	public UnsignedInteger16 getReceiveFlowControl() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RECEIVEFLOWCONTROL));				
	}

	public void setTransmitCharsSentFromDTE(UnsignedInteger64 pTransmitCharsSentFromDTE) throws IllegalArgumentException {
		if (null == pTransmitCharsSentFromDTE) {
			throw new IllegalArgumentException();
		}
		// UINT64_T pairs with UnsignedInteger64, the widest integer type in this class, covering 0
		// to 18446744073709551615. These character and frame counters are parsed by
		// getUnsignedInteger64Value on the WS-Man path.
		setPropertyValue(CPN_TRANSMITCHARSSENTFROMDTE, CIMDataType.UINT64_T, pTransmitCharsSentFromDTE);
	}

	public UnsignedInteger64 getTransmitCharsSentFromDTE() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TRANSMITCHARSSENTFROMDTE));				
	}

	public void setReceiveCharsSentToDTE(UnsignedInteger64 pReceiveCharsSentToDTE) throws IllegalArgumentException {
		if (null == pReceiveCharsSentToDTE) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECEIVECHARSSENTTODTE, CIMDataType.UINT64_T, pReceiveCharsSentToDTE);
	}

	public UnsignedInteger64 getReceiveCharsSentToDTE() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_RECEIVECHARSSENTTODTE));				
	}

	public void setTransmitCharsLost(UnsignedInteger64 pTransmitCharsLost) throws IllegalArgumentException {
		if (null == pTransmitCharsLost) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TRANSMITCHARSLOST, CIMDataType.UINT64_T, pTransmitCharsLost);
	}

	public UnsignedInteger64 getTransmitCharsLost() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TRANSMITCHARSLOST));				
	}

	public void setReceiveCharsLost(UnsignedInteger64 pReceiveCharsLost) throws IllegalArgumentException {
		if (null == pReceiveCharsLost) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECEIVECHARSLOST, CIMDataType.UINT64_T, pReceiveCharsLost);
	}

	public UnsignedInteger64 getReceiveCharsLost() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_RECEIVECHARSLOST));				
	}

	public void setTransmitIFrameCount(UnsignedInteger64 pTransmitIFrameCount) throws IllegalArgumentException {
		if (null == pTransmitIFrameCount) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TRANSMITIFRAMECOUNT, CIMDataType.UINT64_T, pTransmitIFrameCount);
	}

	public UnsignedInteger64 getTransmitIFrameCount() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TRANSMITIFRAMECOUNT));				
	}

	public void setReceiveIFrameCount(UnsignedInteger64 pReceiveIFrameCount) throws IllegalArgumentException {
		if (null == pReceiveIFrameCount) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECEIVEIFRAMECOUNT, CIMDataType.UINT64_T, pReceiveIFrameCount);
	}

	public UnsignedInteger64 getReceiveIFrameCount() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_RECEIVEIFRAMECOUNT));				
	}

	public void setTransmitIFrameErrorCount(UnsignedInteger64 pTransmitIFrameErrorCount) throws IllegalArgumentException {
		if (null == pTransmitIFrameErrorCount) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TRANSMITIFRAMEERRORCOUNT, CIMDataType.UINT64_T, pTransmitIFrameErrorCount);
	}

	public UnsignedInteger64 getTransmitIFrameErrorCount() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TRANSMITIFRAMEERRORCOUNT));				
	}

	public void setReceivedIFrameErrorCount(UnsignedInteger64 pReceivedIFrameErrorCount) throws IllegalArgumentException {
		if (null == pReceivedIFrameErrorCount) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RECEIVEDIFRAMEERRORCOUNT, CIMDataType.UINT64_T, pReceivedIFrameErrorCount);
	}

	public UnsignedInteger64 getReceivedIFrameErrorCount() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_RECEIVEDIFRAMEERRORCOUNT));				
	}

	public void setCallWaitingEventCount(UnsignedInteger8 pCallWaitingEventCount) throws IllegalArgumentException {
		if (null == pCallWaitingEventCount) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CALLWAITINGEVENTCOUNT, CIMDataType.UINT8_T, pCallWaitingEventCount);
	}

	public UnsignedInteger8 getCallWaitingEventCount() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_CALLWAITINGEVENTCOUNT));				
	}

	public void setCapabilities(UnsignedInteger16 pCapabilities[]) throws IllegalArgumentException {
		if (null == pCapabilities) {
			throw new IllegalArgumentException();
		}
		// Array properties take UINT16_ARRAY_T with an UnsignedInteger16 array. Only the array
		// reference is null-checked, so null elements inside it are passed on to setPropertyValue
		// unchanged.
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}

	public UnsignedInteger16[] getCapabilities() {
		// On the WS-Man path this array comes from getUnsignedInteger16ArrValue: a single string
		// such as "4" arrives as the one-element array {4}, and an array holding any unparseable
		// element arrives as null.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}

	public void setCapabilityDescriptions(String pCapabilityDescriptions[]) throws IllegalArgumentException {
		if (null == pCapabilityDescriptions) {
			throw new IllegalArgumentException();
		}
		// STRING_ARRAY_T pairs with a String array; the getter's String[] cast needs the stored
		// value to be exactly that type, and on the WS-Man path typeConversion routes this
		// property through getStringArrValue.
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
	}

	public String[] getCapabilityDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}

	public void setEnabledCapabilities(UnsignedInteger16 pEnabledCapabilities[]) throws IllegalArgumentException {
		if (null == pEnabledCapabilities) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pEnabledCapabilities);
	}

	public UnsignedInteger16[] getEnabledCapabilities() {
		// Converted the same way as getCapabilities on the WS-Man path, but the two arrays are
		// read independently, so nothing here ties their lengths or positions together.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ENABLEDCAPABILITIES);
	}

	public void setMaxBaudRateToSerialPort(UnsignedInteger32 pMaxBaudRateToSerialPort) throws IllegalArgumentException {
		if (null == pMaxBaudRateToSerialPort) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXBAUDRATETOSERIALPORT, CIMDataType.UINT32_T, pMaxBaudRateToSerialPort);
	}

	public UnsignedInteger32 getMaxBaudRateToSerialPort() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXBAUDRATETOSERIALPORT));				
	}

	public void setMaxBaudRateToPhone(UnsignedInteger32 pMaxBaudRateToPhone) throws IllegalArgumentException {
		if (null == pMaxBaudRateToPhone) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXBAUDRATETOPHONE, CIMDataType.UINT32_T, pMaxBaudRateToPhone);
	}

	public UnsignedInteger32 getMaxBaudRateToPhone() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXBAUDRATETOPHONE));				
	}

	public void setSupportsSynchronousConnect(Boolean pSupportsSynchronousConnect) throws IllegalArgumentException {
		if (null == pSupportsSynchronousConnect) {
			throw new IllegalArgumentException();
		}
		// BOOLEAN_T pairs with Boolean. After a WS-Man load the value read back is the one
		// getBooleanValue produced from the delivered text.
		setPropertyValue(CPN_SUPPORTSSYNCHRONOUSCONNECT, CIMDataType.BOOLEAN_T, pSupportsSynchronousConnect);
	}

	public Boolean getSupportsSynchronousConnect() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_SUPPORTSSYNCHRONOUSCONNECT));				
	}

	public void setDialType(UnsignedInteger16 pDialType) throws IllegalArgumentException {
		if (null == pDialType) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DIALTYPE, CIMDataType.UINT16_T, pDialType);
	}

	public UnsignedInteger16 getDialType() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIALTYPE));				
	}

	public void setInactivityTimeout(UnsignedInteger32 pInactivityTimeout) throws IllegalArgumentException {
		if (null == pInactivityTimeout) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INACTIVITYTIMEOUT, CIMDataType.UINT32_T, pInactivityTimeout);
	}

	public UnsignedInteger32 getInactivityTimeout() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INACTIVITYTIMEOUT));				
	}

	public void setSpeakerVolumeInfo(UnsignedInteger16 pSpeakerVolumeInfo) throws IllegalArgumentException {
		if (null == pSpeakerVolumeInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEAKERVOLUMEINFO, CIMDataType.UINT16_T, pSpeakerVolumeInfo);
	}

	public UnsignedInteger16 getSpeakerVolumeInfo() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SPEAKERVOLUMEINFO));				
	}

	public void setCountriesSupported(String pCountriesSupported[]) throws IllegalArgumentException {
		if (null == pCountriesSupported) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COUNTRIESSUPPORTED, CIMDataType.STRING_ARRAY_T, pCountriesSupported);
	}

	public String[] getCountriesSupported() {
		return (String[])mCimInstance.getPropertyValue(CPN_COUNTRIESSUPPORTED);
	}

	public void setCountrySelected(String pCountrySelected) throws IllegalArgumentException {
		if (null == pCountrySelected) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COUNTRYSELECTED, CIMDataType.STRING_T, pCountrySelected);
	}

	public String getCountrySelected() {
		return ((String)mCimInstance.getPropertyValue(CPN_COUNTRYSELECTED));				
	}

	public void setRingsBeforeAnswer(UnsignedInteger8 pRingsBeforeAnswer) throws IllegalArgumentException {
		if (null == pRingsBeforeAnswer) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RINGSBEFOREANSWER, CIMDataType.UINT8_T, pRingsBeforeAnswer);
	}

	public UnsignedInteger8 getRingsBeforeAnswer() {
		return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_RINGSBEFOREANSWER));				
	}

	public void setMaxNumberOfPasswords(UnsignedInteger16 pMaxNumberOfPasswords) throws IllegalArgumentException {
		if (null == pMaxNumberOfPasswords) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXNUMBEROFPASSWORDS, CIMDataType.UINT16_T, pMaxNumberOfPasswords);
	}

	public UnsignedInteger16 getMaxNumberOfPasswords() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MAXNUMBEROFPASSWORDS));				
	}

	public void setCurrentPasswords(String pCurrentPasswords[]) throws IllegalArgumentException {
		if (null == pCurrentPasswords) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CURRENTPASSWORDS, CIMDataType.STRING_ARRAY_T, pCurrentPasswords);
	}

	public String[] getCurrentPasswords() {
		return (String[])mCimInstance.getPropertyValue(CPN_CURRENTPASSWORDS);
	}

	public void setSupportsCallback(Boolean pSupportsCallback) throws IllegalArgumentException {
		if (null == pSupportsCallback) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTSCALLBACK, CIMDataType.BOOLEAN_T, pSupportsCallback);
	}

	public Boolean getSupportsCallback() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_SUPPORTSCALLBACK));				
	}

	public void setAnswerMode(UnsignedInteger16 pAnswerMode) throws IllegalArgumentException {
		if (null == pAnswerMode) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANSWERMODE, CIMDataType.UINT16_T, pAnswerMode);
	}

	public UnsignedInteger16 getAnswerMode() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ANSWERMODE));				
	}

	public void setEqualization(UnsignedInteger16 pEqualization) throws IllegalArgumentException {
		if (null == pEqualization) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EQUALIZATION, CIMDataType.UINT16_T, pEqualization);
	}

	public UnsignedInteger16 getEqualization() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_EQUALIZATION));				
	}

	public void setBlackListedNumbers(String pBlackListedNumbers[]) throws IllegalArgumentException {
		if (null == pBlackListedNumbers) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLACKLISTEDNUMBERS, CIMDataType.STRING_ARRAY_T, pBlackListedNumbers);
	}

	public String[] getBlackListedNumbers() {
		return (String[])mCimInstance.getPropertyValue(CPN_BLACKLISTEDNUMBERS);
	}

	public void setFallbackEnabled(Boolean pFallbackEnabled) throws IllegalArgumentException {
		if (null == pFallbackEnabled) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FALLBACKENABLED, CIMDataType.BOOLEAN_T, pFallbackEnabled);
	}

	public Boolean getFallbackEnabled() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_FALLBACKENABLED));				
	}

	public void setCompressionSupported(UnsignedInteger16 pCompressionSupported[]) throws IllegalArgumentException {
		if (null == pCompressionSupported) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMPRESSIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, pCompressionSupported);
	}

	public UnsignedInteger16[] getCompressionSupported() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_COMPRESSIONSUPPORTED);
	}

	public void setOtherCompressionDescription(String pOtherCompressionDescription) throws IllegalArgumentException {
		if (null == pOtherCompressionDescription) {
			throw new IllegalArgumentException();
		}
		// Scalar String properties like this one appear in neither property list built by
		// typeConversion; the getter's String cast assumes the delivered value is already text.
		setPropertyValue(CPN_OTHERCOMPRESSIONDESCRIPTION, CIMDataType.STRING_T, pOtherCompressionDescription);
	}

	public String getOtherCompressionDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERCOMPRESSIONDESCRIPTION));				
	}

	public void setCompressionInfo(UnsignedInteger16 pCompressionInfo) throws IllegalArgumentException {
		if (null == pCompressionInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMPRESSIONINFO, CIMDataType.UINT16_T, pCompressionInfo);
	}

	public UnsignedInteger16 getCompressionInfo() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COMPRESSIONINFO));				
	}

	public void setOtherCompressionInfoDescription(String pOtherCompressionInfoDescription) throws IllegalArgumentException {
		if (null == pOtherCompressionInfoDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERCOMPRESSIONINFODESCRIPTION, CIMDataType.STRING_T, pOtherCompressionInfoDescription);
	}

	public String getOtherCompressionInfoDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERCOMPRESSIONINFODESCRIPTION));				
	}

	public void setModulationSupported(UnsignedInteger16 pModulationSupported[]) throws IllegalArgumentException {
		if (null == pModulationSupported) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MODULATIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, pModulationSupported);
	}

	public UnsignedInteger16[] getModulationSupported() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_MODULATIONSUPPORTED);
	}

	public void setOtherModulationDescription(String pOtherModulationDescription) throws IllegalArgumentException {
		if (null == pOtherModulationDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERMODULATIONDESCRIPTION, CIMDataType.STRING_T, pOtherModulationDescription);
	}

	public String getOtherModulationDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERMODULATIONDESCRIPTION));				
	}

	public void setModulationScheme(UnsignedInteger16 pModulationScheme) throws IllegalArgumentException {
		if (null == pModulationScheme) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MODULATIONSCHEME, CIMDataType.UINT16_T, pModulationScheme);
	}

	public UnsignedInteger16 getModulationScheme() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MODULATIONSCHEME));				
	}

	public void setOtherSchemeDescription(String pOtherSchemeDescription) throws IllegalArgumentException {
		if (null == pOtherSchemeDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERSCHEMEDESCRIPTION, CIMDataType.STRING_T, pOtherSchemeDescription);
	}

	public String getOtherSchemeDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERSCHEMEDESCRIPTION));				
	}

	public void setErrorControlSupported(UnsignedInteger16 pErrorControlSupported[]) throws IllegalArgumentException {
		if (null == pErrorControlSupported) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCONTROLSUPPORTED, CIMDataType.UINT16_ARRAY_T, pErrorControlSupported);
	}

	public UnsignedInteger16[] getErrorControlSupported() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ERRORCONTROLSUPPORTED);
	}

	public void setOtherErrorControlDescription(String pOtherErrorControlDescription) throws IllegalArgumentException {
		if (null == pOtherErrorControlDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERERRORCONTROLDESCRIPTION, CIMDataType.STRING_T, pOtherErrorControlDescription);
	}

	public String getOtherErrorControlDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERERRORCONTROLDESCRIPTION));				
	}

	public void setErrorControlInfo(UnsignedInteger16 pErrorControlInfo) throws IllegalArgumentException {
		if (null == pErrorControlInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCONTROLINFO, CIMDataType.UINT16_T, pErrorControlInfo);
	}

	public UnsignedInteger16 getErrorControlInfo() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORCONTROLINFO));				
	}

	public void setOtherErrorControlInfoDescription(String pOtherErrorControlInfoDescription) throws IllegalArgumentException {
		if (null == pOtherErrorControlInfoDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERERRORCONTROLINFODESCRIPTION, CIMDataType.STRING_T, pOtherErrorControlInfoDescription);
	}

	public String getOtherErrorControlInfoDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERERRORCONTROLINFODESCRIPTION));				
	}

	/**
	 * DATETIME_T accepts both absolute and interval values. On the WS-Man path, however, each
	 * property's text survives conversion only in the form it is modelled with.
	 */
	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException {
		if (null == pTimeOfLastReset) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
	}

	public CIMDateTime getTimeOfLastReset() {
		// Declared as CIMDateTime, so either subclass may come back; after a WS-Man load it is a
		// CIMDateTimeAbsolute, or null when the text could not be parsed as an absolute value.
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET));				
	}

	public void setCallSpeed(UnsignedInteger32 pCallSpeed) throws IllegalArgumentException {
		if (null == pCallSpeed) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CALLSPEED, CIMDataType.UINT32_T, pCallSpeed);
	}

	public UnsignedInteger32 getCallSpeed() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CALLSPEED));				
	}

	public void setCallStatus(UnsignedInteger16 pCallStatus) throws IllegalArgumentException {
		if (null == pCallStatus) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CALLSTATUS, CIMDataType.UINT16_T, pCallStatus);
	}

	public UnsignedInteger16 getCallStatus() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CALLSTATUS));				
	}

	public void setCharsSent(UnsignedInteger32 pCharsSent) throws IllegalArgumentException {
		if (null == pCharsSent) {
			throw new IllegalArgumentException();
		}
		// CharsSent, CharsReceived, CharsLost and the Blocks counters are UINT32, while the
		// TransmitChars and ReceiveChars counters above are UINT64, so a caller moving values
		// between them needs an explicit conversion between UnsignedInteger32 and
		// UnsignedInteger64.
		setPropertyValue(CPN_CHARSSENT, CIMDataType.UINT32_T, pCharsSent);
	}

	public UnsignedInteger32 getCharsSent() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSSENT));				
	}

	public void setCharsReceived(UnsignedInteger32 pCharsReceived) throws IllegalArgumentException {
		if (null == pCharsReceived) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHARSRECEIVED, CIMDataType.UINT32_T, pCharsReceived);
	}

	public UnsignedInteger32 getCharsReceived() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSRECEIVED));				
	}

	public void setCharsLost(UnsignedInteger32 pCharsLost) throws IllegalArgumentException {
		if (null == pCharsLost) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHARSLOST, CIMDataType.UINT32_T, pCharsLost);
	}

	public UnsignedInteger32 getCharsLost() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSLOST));				
	}

	public void setBlocksSent(UnsignedInteger32 pBlocksSent) throws IllegalArgumentException {
		if (null == pBlocksSent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSSENT, CIMDataType.UINT32_T, pBlocksSent);
	}

	public UnsignedInteger32 getBlocksSent() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSSENT));				
	}

	public void setBlocksResent(UnsignedInteger32 pBlocksResent) throws IllegalArgumentException {
		if (null == pBlocksResent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSRESENT, CIMDataType.UINT32_T, pBlocksResent);
	}

	public UnsignedInteger32 getBlocksResent() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSRESENT));				
	}

	public void setBlocksReceived(UnsignedInteger32 pBlocksReceived) throws IllegalArgumentException {
		if (null == pBlocksReceived) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKSRECEIVED, CIMDataType.UINT32_T, pBlocksReceived);
	}

	public UnsignedInteger32 getBlocksReceived() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSRECEIVED));				
	}

	public void setBlockErrors(UnsignedInteger32 pBlockErrors) throws IllegalArgumentException {
		if (null == pBlockErrors) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BLOCKERRORS, CIMDataType.UINT32_T, pBlockErrors);
	}

	public UnsignedInteger32 getBlockErrors() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKERRORS));				
	}

	public void setCallLength(CIMDateTime pCallLength) throws IllegalArgumentException {
		if (null == pCallLength) {
			throw new IllegalArgumentException();
		}
		// Unlike the other date-time properties, typeConversion reads CallLength as an interval.
		// CIM interval text has the form ddddddddhhmmss.mmmmmm:000, so "00000001020304.000000:000"
		// is 1 day, 2 hours, 3 minutes and 4 seconds.
		setPropertyValue(CPN_CALLLENGTH, CIMDataType.DATETIME_T, pCallLength);
	}

	public CIMDateTime getCallLength() {
		// After a WS-Man load this is a CIMDateTimeInterval, or null if the delivered text was not
		// in interval form.
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_CALLLENGTH));				
	}

	public void setNumberDialed(String pNumberDialed) throws IllegalArgumentException {
		if (null == pNumberDialed) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NUMBERDIALED, CIMDataType.STRING_T, pNumberDialed);
	}

	public String getNumberDialed() {
		return ((String)mCimInstance.getPropertyValue(CPN_NUMBERDIALED));				
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (null == pSystemCreationClassName) {
			throw new IllegalArgumentException();
		}
		// This and the next three properties are the keys named in mKeys. On the WS-Man path their
		// values are also read from the incoming instance into the object path that typeConversion
		// rebuilds during construction.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));				
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (null == pSystemName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));				
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (null == pCreationClassName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return ((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));				
	}

	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (null == pDeviceID) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID() {
		return ((String)mCimInstance.getPropertyValue(CPN_DEVICEID));				
	}

	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
		if (null == pPowerManagementSupported) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));				
	}

	public void setPowerManagementCapabilities(UnsignedInteger16 pPowerManagementCapabilities[]) throws IllegalArgumentException {
		if (null == pPowerManagementCapabilities) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		if (null == pAvailability) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY));				
	}

	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		if (null == pStatusInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO));				
	}

	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		if (null == pLastErrorCode) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode() {
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE));				
	}

	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if (null == pErrorDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	public String getErrorDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));				
	}

	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		if (null == pErrorCleared) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	public Boolean getErrorCleared() {
		return ((Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED));				
	}

	public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo[]) throws IllegalArgumentException {
		if (null == pOtherIdentifyingInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		if (null == pPowerOnHours) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS));				
	}

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
		if (null == pTotalPowerOnHours) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));				
	}

	public void setIdentifyingDescriptions(String pIdentifyingDescriptions[]) throws IllegalArgumentException {
		if (null == pIdentifyingDescriptions) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	public void setAdditionalAvailability(UnsignedInteger16 pAdditionalAvailability[]) throws IllegalArgumentException {
		if (null == pAdditionalAvailability) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
		if (null == pMaxQuiesceTime) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));				
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (null == pEnabledState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));				
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (null == pOtherEnabledState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));				
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (null == pRequestedState) {
			throw new IllegalArgumentException();
		}
		// Setting this property is separate from requestStateChange below, which sends the
		// RequestStateChange method call to the server instead of writing a property value.
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));				
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (null == pEnabledDefault) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));				
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (null == pTimeOfLastStateChange) {
			throw new IllegalArgumentException();
		}
		// Parsed as an absolute date-time on the WS-Man path, as InstallDate is. Absolute CIM text
		// has the form yyyymmddhhmmss.mmmmmmsutc: 25 characters ending in a sign and a three-digit
		// minute offset.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));				
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (null == pInstallDate) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));				
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (null == pName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return ((String)mCimInstance.getPropertyValue(CPN_NAME));				
	}

	public void setOperationalStatus(UnsignedInteger16 pOperationalStatus[]) throws IllegalArgumentException {
		if (null == pOperationalStatus) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		// After a WS-Man load a single status string such as "2" arrives here as the one-element
		// array {2}, so callers should not infer from the length alone how the server sent it.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String pStatusDescriptions[]) throws IllegalArgumentException {
		if (null == pStatusDescriptions) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (null == pStatus) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return ((String)mCimInstance.getPropertyValue(CPN_STATUS));				
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (null == pHealthState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));				
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (null == pInstanceID) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));				
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (null == pCaption) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));				
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (null == pDescription) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));				
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (null == pElementName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));				
	}


	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	
	/*
	 * Handles WSMAN client output, where values may arrive as strings.
	 * Values are being converted to the appropriate type as per the model.
	 *
	 * */
	
	private void typeConversion(CIMInstance pInstance)
	{
		// Each entry pairs a property name with its modelled CIM type and a value from a helper
		// that catches its own failures, so a missing property, a null value or unparseable text
		// on one entry gives a null value there and never stops the other entries from being
		// built. The helper chosen must match the CIM type beside it, because the getters cast to
		// that type.
		CIMProperty<?> propList[] =
			{
		        new CIMProperty<>(CPN_CALLSETUPRESULTCODE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_CALLSETUPRESULTCODE)),
		        new CIMProperty<>(CPN_MULTIMEDIAMODE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_MULTIMEDIAMODE)),
		        new CIMProperty<>(CPN_DTEDCEINTERFACEMODE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DTEDCEINTERFACEMODE)),
		        new CIMProperty<>(CPN_TRANSMITCARRIERNEGOTIATION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_TRANSMITCARRIERNEGOTIATION)),
		        new CIMProperty<>(CPN_RECEIVECARRIERNEGOTIATION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_RECEIVECARRIERNEGOTIATION)),
		        new CIMProperty<>(CPN_INITIALTRANSMITCARRIERDATARATE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_INITIALTRANSMITCARRIERDATARATE)),
		        new CIMProperty<>(CPN_INITIALRECEIVECARRIERDATARATE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_INITIALRECEIVECARRIERDATARATE)),
		        new CIMProperty<>(CPN_CARRIERRETRAINSREQUESTED,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_CARRIERRETRAINSREQUESTED)),
		        new CIMProperty<>(CPN_CARRIERRETRAINSGRANTED,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_CARRIERRETRAINSGRANTED)),
		        new CIMProperty<>(CPN_FINALTRANSMITCARRIERDATARATE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_FINALTRANSMITCARRIERDATARATE)),
		        new CIMProperty<>(CPN_FINALRECEIVECARRIERDATARATE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_FINALRECEIVECARRIERDATARATE)),
		        new CIMProperty<>(CPN_TERMINATIONCAUSE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_TERMINATIONCAUSE)),
		        new CIMProperty<>(CPN_ESTIMATEDNOISELEVEL,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_ESTIMATEDNOISELEVEL)),
		        new CIMProperty<>(CPN_NORMALIZEDMEANSQUAREDERROR,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_NORMALIZEDMEANSQUAREDERROR)),
		        new CIMProperty<>(CPN_TEMPORARYCARRIERLOSSEVENTCOUNT,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_TEMPORARYCARRIERLOSSEVENTCOUNT)),
		        new CIMProperty<>(CPN_CARRIERRENEGOTIATIONEVENTCOUNT,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_CARRIERRENEGOTIATIONEVENTCOUNT)),
		        new CIMProperty<>(CPN_ERRORCONTROLFRAMESIZE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ERRORCONTROLFRAMESIZE)),
		        new CIMProperty<>(CPN_ERRORCONTROLLINKTIMEOUTS,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_ERRORCONTROLLINKTIMEOUTS)),
		        new CIMProperty<>(CPN_ERRORCONTROLLINKNAKS,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_ERRORCONTROLLINKNAKS)),
		        new CIMProperty<>(CPN_TRANSMITFLOWCONTROL,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_TRANSMITFLOWCONTROL)),
		        new CIMProperty<>(CPN_RECEIVEFLOWCONTROL,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_RECEIVEFLOWCONTROL)),
		        new CIMProperty<>(CPN_TRANSMITCHARSSENTFROMDTE,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TRANSMITCHARSSENTFROMDTE)),
		        new CIMProperty<>(CPN_RECEIVECHARSSENTTODTE,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_RECEIVECHARSSENTTODTE)),
		        new CIMProperty<>(CPN_TRANSMITCHARSLOST,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TRANSMITCHARSLOST)),
		        new CIMProperty<>(CPN_RECEIVECHARSLOST,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_RECEIVECHARSLOST)),
		        new CIMProperty<>(CPN_TRANSMITIFRAMECOUNT,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TRANSMITIFRAMECOUNT)),
		        new CIMProperty<>(CPN_RECEIVEIFRAMECOUNT,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_RECEIVEIFRAMECOUNT)),
		        new CIMProperty<>(CPN_TRANSMITIFRAMEERRORCOUNT,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TRANSMITIFRAMEERRORCOUNT)),
		        new CIMProperty<>(CPN_RECEIVEDIFRAMEERRORCOUNT,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_RECEIVEDIFRAMEERRORCOUNT)),
		        new CIMProperty<>(CPN_CALLWAITINGEVENTCOUNT,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_CALLWAITINGEVENTCOUNT)),
		        new CIMProperty<>(CPN_CAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_CAPABILITIES)),
		        new CIMProperty<>(CPN_ENABLEDCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_ENABLEDCAPABILITIES)),
		        new CIMProperty<>(CPN_MAXBAUDRATETOSERIALPORT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_MAXBAUDRATETOSERIALPORT)),
		        new CIMProperty<>(CPN_MAXBAUDRATETOPHONE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_MAXBAUDRATETOPHONE)),
		        new CIMProperty<>(CPN_SUPPORTSSYNCHRONOUSCONNECT,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_SUPPORTSSYNCHRONOUSCONNECT)),
		        new CIMProperty<>(CPN_DIALTYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DIALTYPE)),
		        new CIMProperty<>(CPN_INACTIVITYTIMEOUT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_INACTIVITYTIMEOUT)),
		        new CIMProperty<>(CPN_SPEAKERVOLUMEINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_SPEAKERVOLUMEINFO)),
		        new CIMProperty<>(CPN_RINGSBEFOREANSWER,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance,CPN_RINGSBEFOREANSWER)),
		        new CIMProperty<>(CPN_MAXNUMBEROFPASSWORDS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_MAXNUMBEROFPASSWORDS)),
		        new CIMProperty<>(CPN_SUPPORTSCALLBACK,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_SUPPORTSCALLBACK)),
		        new CIMProperty<>(CPN_ANSWERMODE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ANSWERMODE)),
		        new CIMProperty<>(CPN_EQUALIZATION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_EQUALIZATION)),
		        new CIMProperty<>(CPN_FALLBACKENABLED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_FALLBACKENABLED)),
		        new CIMProperty<>(CPN_COMPRESSIONSUPPORTED,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_COMPRESSIONSUPPORTED)),
		        new CIMProperty<>(CPN_COMPRESSIONINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_COMPRESSIONINFO)),
		        new CIMProperty<>(CPN_MODULATIONSUPPORTED,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_MODULATIONSUPPORTED)),
		        new CIMProperty<>(CPN_MODULATIONSCHEME,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_MODULATIONSCHEME)),
		        new CIMProperty<>(CPN_ERRORCONTROLSUPPORTED,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_ERRORCONTROLSUPPORTED)),
		        new CIMProperty<>(CPN_ERRORCONTROLINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ERRORCONTROLINFO)),
		        new CIMProperty<>(CPN_TIMEOFLASTRESET,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTRESET)),
		        new CIMProperty<>(CPN_CALLSPEED,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_CALLSPEED)),
		        new CIMProperty<>(CPN_CALLSTATUS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_CALLSTATUS)),
		        new CIMProperty<>(CPN_CHARSSENT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_CHARSSENT)),
		        new CIMProperty<>(CPN_CHARSRECEIVED,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_CHARSRECEIVED)),
		        new CIMProperty<>(CPN_CHARSLOST,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_CHARSLOST)),
		        new CIMProperty<>(CPN_BLOCKSSENT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_BLOCKSSENT)),
		        new CIMProperty<>(CPN_BLOCKSRESENT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_BLOCKSRESENT)),
		        new CIMProperty<>(CPN_BLOCKSRECEIVED,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_BLOCKSRECEIVED)),
		        new CIMProperty<>(CPN_BLOCKERRORS,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_BLOCKERRORS)),
		        new CIMProperty<>(CPN_CALLLENGTH,CIMDataType.DATETIME_T,getCIMDateTimeIntervalValue(pInstance,CPN_CALLLENGTH)),
		        new CIMProperty<>(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
		        new CIMProperty<>(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
		        new CIMProperty<>(CPN_AVAILABILITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
		        new CIMProperty<>(CPN_STATUSINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
		        new CIMProperty<>(CPN_LASTERRORCODE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
		        new CIMProperty<>(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ERRORCLEARED)),
		        new CIMProperty<>(CPN_POWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
		        new CIMProperty<>(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
		        new CIMProperty<>(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
		        new CIMProperty<>(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
		        new CIMProperty<>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
		        new CIMProperty<>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
		        new CIMProperty<>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
		        new CIMProperty<>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
		        new CIMProperty<>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
		        new CIMProperty<>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
		        new CIMProperty<>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
		        new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
		        new CIMProperty<String[]>(CPN_COUNTRIESSUPPORTED, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_COUNTRIESSUPPORTED)),
		        new CIMProperty<String[]>(CPN_CURRENTPASSWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CURRENTPASSWORDS)),
		        new CIMProperty<String[]>(CPN_BLACKLISTEDNUMBERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_BLACKLISTEDNUMBERS)),
		        new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
		        new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
		        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
      		};
			
		
			// The converted properties go onto an instance derived from pInstance; keyProps below
			// still read from pInstance, which holds the values as delivered.
			CIMInstance tempInst = pInstance.deriveInstance(propList);       
			// The key values are read as plain Strings in the same order as mKeys; a key whose
			// value is not a String is printed by getStringValue and enters the path as null.
			CIMProperty<?> keyProps[] =
			{
				new CIMProperty<>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
				new CIMProperty<>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
				new CIMProperty<>(CPN_DEVICEID,CIMDataType.STRING_T,getStringValue(pInstance,CPN_DEVICEID))
			};
			
			CIMObjectPath op = pInstance.getObjectPath();

			// The new path keeps the scheme, host, port, namespace, class name and XML schema name
			// of the delivered path and swaps in only the key properties built above.
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());

			// The instance handed to setCIMInstance carries both the converted properties and the
			// rebuilt path; neither tempInst nor pInstance is stored.
			setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
		
		
	/**
	 * A value already of type UnsignedInteger16 is returned as is, a String is parsed, and a
	 * missing property gives null. For example "42" gives 42, while "-1", "65536" or "abc" are
	 * rejected by the constructor; the failure is printed and null is returned.
	 */
	private  UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// Tested first so that a value that is already typed passes through without a round
			// trip through text.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					// This cast fails for any value that is neither UnsignedInteger16 nor String,
					// such as an UnsignedInteger32 or an array; the ClassCastException lands in
					// the catch below and the result stays null.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					// Failures are only printed to standard error, so the caller cannot tell a
					// parse failure from a missing property: both return null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	
	/**
	 * Same pattern as getUnsignedInteger16Value with the range of UnsignedInteger32, 0 to
	 * 4294967295; "4294967296" is one past the top and gives null.
	 */
	private  UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern for UnsignedInteger8, whose range is 0 to 255; for example "255" gives 255 and
	 * "256" gives null after the printed failure.
	 */
	private  UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern for UnsignedInteger64, which reaches 18446744073709551615, so any non-negative
	 * decimal up to that value parses while "-1" gives null.
	 */
	private  UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	
	/**
	 * Accepts three delivered shapes: an UnsignedInteger16 array is returned as is, a String array
	 * is parsed element by element, and a single String becomes a one-element array. A missing
	 * property gives null.
	 */
	private  UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue[] = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					// An empty String array yields an empty UnsignedInteger16 array, not null, so
					// callers see zero elements rather than an absent value.
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						
						if(strValueArr != null)
						{
							// If an element fails, the result is null. For example, {"1","x","3"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];

							for(int ndx = 0; ndx< propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A lone string is wrapped, for example "7" becomes {7}; a value of any
						// other type fails this cast and ends as null in the catch.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// The reset matters for the String array branch: the result array was already
					// allocated before an element failed, and without this line a partly filled
					// array with null trailing elements would be returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * This returns null only when the property is absent, its value is null, or it is neither a
	 * Boolean nor a String. Any String yields a value: "true" in any letter case gives TRUE, and
	 * everything else gives FALSE. For example, "yes", "1" and "" all give FALSE.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The null check keeps a null value as null; new Boolean(null) would yield
					// FALSE and turn an absent value into a false one.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	
	/**
	 * Used for TimeOfLastReset, TimeOfLastStateChange and InstallDate. A typed absolute value
	 * passes through and a String is parsed as absolute CIM date-time text; interval text such as
	 * "00000001020304.000000:000" is rejected, printed and gives null.
	 */
	private  CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// A CIMDateTimeInterval fails this test and then the String cast below, so it ends as
			// null rather than being kept.
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Only interval CIM date-time text is accepted here. Text that CIMDateTimeInterval rejects is
	 * printed and gives null.
	 */
	private  CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof CIMDateTimeInterval)
			{
				propertyValue = (CIMDateTimeInterval)property.getValue();
			}
			else
			{
				try
				{
					// A CIMDateTimeAbsolute value is neither this type nor a String, so the cast
					// throws and the result is null.
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Used only for the four key properties. There is no parsing: a String is returned, a missing
	 * property or null value gives null, and any other type fails the cast, is printed and gives
	 * null.
	 */
	private  String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	
	
	/**
	 * Every extrinsic method below uses the same pattern. It invokes the named CIM method on the
	 * wrapped instance's object path and returns the method's return value cast to
	 * UnsignedInteger32. The in arguments carry the method's input parameters, if any; the out
	 * argument array sent is null.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		// Any failure, including an error from invokeMethod or a ClassCastException when the
		// returned object is not an UnsignedInteger32, becomes a bare CIM_ERR_FAILED; the original
		// exception and its message are dropped, so callers cannot tell the causes apart.
		try
		{
			CIMArgument<?> outParams[] = null;
			Object obj = null;
			CIMArgument<?> inParams[] = {
				new CIMArgument<>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// The target is whatever object path the stored instance carries, so on the WS-Man
			// path it is the path rebuilt from the key properties during construction.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// A null return passes through the cast and reaches the caller as null; any other type
			// that is not UnsignedInteger32 throws and is rewrapped below.
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}					
		
	}

	public UnsignedInteger32 reset() throws WBEMException {
		try
		{			
			// Reset takes no input, so the in array is null rather than an empty array.
			CIMArgument<?> inParams[] = null;
			CIMArgument<?> outParams[] = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}					
	}

	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try
		{		
			CIMArgument<?> outParams[] = null;
			Object obj = null;
			// The Boolean is sent as given, including null; unlike the property setters, nothing
			// here rejects a null argument.
			CIMArgument<?> inParams[] = { new CIMArgument<>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}					
		
	}

	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try
		{		
			CIMArgument<?> outParams[] = null;
			Object obj = null;
			CIMArgument<?> inParams[] = { new CIMArgument<>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}					
	}

	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try
		{			
			CIMArgument<?> outParams[] = null;
			Object obj = null;
			CIMArgument<?> inParams[] = { new CIMArgument<>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}					
	}

	public UnsignedInteger32 saveProperties() throws WBEMException {
		try
		{		
			CIMArgument<?> inParams[] = null;
			CIMArgument<?> outParams[] = null;
			Object obj = null;
			// Like reset and restoreProperties, this takes no in arguments, and all three share
			// the same error wrapping and return cast.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}					
		
	}

	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try
		{		
			CIMArgument<?> inParams[] = null;
			CIMArgument<?> outParams[] = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}					
	
	}
	
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try
		{		
			CIMArgument<?> outParams[] = null;
			Object obj = null;
			CIMArgument<?> inParams[] = {
				new CIMArgument<>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			// Same shape as setPowerState: two typed in arguments are sent and no out arguments
			// are collected.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}					
		
	}

	/**
	 * Returned by getClassVersion; neither typeConversion nor the accessors consult it.
	 */
	private static final String mClassVersion = "2.10.0";

	/**
	 * These four names must stay in step with the keyProps built in typeConversion and with the
	 * four key CPN_ constants further down, which hold the same strings.
	 */
	private static final String mKeys[] =
	{
		"SystemCreationClassName", "SystemName", "CreationClassName", 
		"DeviceID"
	};

	/**
	 * Each CPN_ constant is the exact CIM property name used for lookup and update; a spelling
	 * change here makes the matching getter return null, since getPropertyValue then finds no
	 * property of that name.
	 */
	private static final String CPN_CALLSETUPRESULTCODE = "CallSetupResultCode";

	private static final String CPN_MULTIMEDIAMODE = "MultiMediaMode";

	private static final String CPN_DTEDCEINTERFACEMODE = "DTEDCEInterfaceMode";

	private static final String CPN_TRANSMITCARRIERNEGOTIATION = "TransmitCarrierNegotiation";

	private static final String CPN_RECEIVECARRIERNEGOTIATION = "ReceiveCarrierNegotiation";

	private static final String CPN_INITIALTRANSMITCARRIERDATARATE = "InitialTransmitCarrierDataRate";

	private static final String CPN_INITIALRECEIVECARRIERDATARATE = "InitialReceiveCarrierDataRate";

	private static final String CPN_CARRIERRETRAINSREQUESTED = "CarrierRetrainsRequested";

	private static final String CPN_CARRIERRETRAINSGRANTED = "CarrierRetrainsGranted";

	private static final String CPN_FINALTRANSMITCARRIERDATARATE = "FinalTransmitCarrierDataRate";

	private static final String CPN_FINALRECEIVECARRIERDATARATE = "FinalReceiveCarrierDataRate";

	private static final String CPN_TERMINATIONCAUSE = "TerminationCause";

	private static final String CPN_UNIMODEMREVISION = "UnimodemRevision";

	private static final String CPN_ESTIMATEDNOISELEVEL = "EstimatedNoiseLevel";

	private static final String CPN_NORMALIZEDMEANSQUAREDERROR = "NormalizedMeanSquaredError";

	private static final String CPN_TEMPORARYCARRIERLOSSEVENTCOUNT = "TemporaryCarrierLossEventCount";

	private static final String CPN_CARRIERRENEGOTIATIONEVENTCOUNT = "CarrierRenegotiationEventCount";

	private static final String CPN_ERRORCONTROLFRAMESIZE = "ErrorControlFrameSize";

	private static final String CPN_ERRORCONTROLLINKTIMEOUTS = "ErrorControlLinkTimeouts";

	private static final String CPN_ERRORCONTROLLINKNAKS = "ErrorControlLinkNAKs";

	private static final String CPN_TRANSMITFLOWCONTROL = "TransmitFlowControl";

	private static final String CPN_RECEIVEFLOWCONTROL = "ReceiveFlowControl";

	private static final String CPN_TRANSMITCHARSSENTFROMDTE = "TransmitCharsSentFromDTE";

	private static final String CPN_RECEIVECHARSSENTTODTE = "ReceiveCharsSentToDTE";

	private static final String CPN_TRANSMITCHARSLOST = "TransmitCharsLost";

	private static final String CPN_RECEIVECHARSLOST = "ReceiveCharsLost";

	private static final String CPN_TRANSMITIFRAMECOUNT = "TransmitIFrameCount";

	private static final String CPN_RECEIVEIFRAMECOUNT = "ReceiveIFrameCount";

	private static final String CPN_TRANSMITIFRAMEERRORCOUNT = "TransmitIFrameErrorCount";

	/**
	 * The string must match the delivered property name exactly, including the Received prefix,
	 * for lookups and the WS-Man conversion to find it.
	 */
	private static final String CPN_RECEIVEDIFRAMEERRORCOUNT = "ReceivedIFrameErrorCount";

	private static final String CPN_CALLWAITINGEVENTCOUNT = "CallWaitingEventCount";

	/**
	 * Names the first array-valued property; for array names the setters pass the matching
	 * _ARRAY_T CIM type and the getters cast to an array.
	 */
	private static final String CPN_CAPABILITIES = "Capabilities";

	private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";

	private static final String CPN_ENABLEDCAPABILITIES = "EnabledCapabilities";

	private static final String CPN_MAXBAUDRATETOSERIALPORT = "MaxBaudRateToSerialPort";

	private static final String CPN_MAXBAUDRATETOPHONE = "MaxBaudRateToPhone";

	private static final String CPN_SUPPORTSSYNCHRONOUSCONNECT = "SupportsSynchronousConnect";

	private static final String CPN_DIALTYPE = "DialType";

	private static final String CPN_INACTIVITYTIMEOUT = "InactivityTimeout";

	private static final String CPN_SPEAKERVOLUMEINFO = "SpeakerVolumeInfo";

	private static final String CPN_COUNTRIESSUPPORTED = "CountriesSupported";

	private static final String CPN_COUNTRYSELECTED = "CountrySelected";

	private static final String CPN_RINGSBEFOREANSWER = "RingsBeforeAnswer";

	private static final String CPN_MAXNUMBEROFPASSWORDS = "MaxNumberOfPasswords";

	private static final String CPN_CURRENTPASSWORDS = "CurrentPasswords";

	private static final String CPN_SUPPORTSCALLBACK = "SupportsCallback";

	private static final String CPN_ANSWERMODE = "AnswerMode";

	private static final String CPN_EQUALIZATION = "Equalization";

	private static final String CPN_BLACKLISTEDNUMBERS = "BlackListedNumbers";

	private static final String CPN_FALLBACKENABLED = "FallbackEnabled";

	private static final String CPN_COMPRESSIONSUPPORTED = "CompressionSupported";

	private static final String CPN_OTHERCOMPRESSIONDESCRIPTION = "OtherCompressionDescription";

	private static final String CPN_COMPRESSIONINFO = "CompressionInfo";

	private static final String CPN_OTHERCOMPRESSIONINFODESCRIPTION = "OtherCompressionInfoDescription";

	private static final String CPN_MODULATIONSUPPORTED = "ModulationSupported";

	private static final String CPN_OTHERMODULATIONDESCRIPTION = "OtherModulationDescription";

	private static final String CPN_MODULATIONSCHEME = "ModulationScheme";

	private static final String CPN_OTHERSCHEMEDESCRIPTION = "OtherSchemeDescription";

	private static final String CPN_ERRORCONTROLSUPPORTED = "ErrorControlSupported";

	private static final String CPN_OTHERERRORCONTROLDESCRIPTION = "OtherErrorControlDescription";

	private static final String CPN_ERRORCONTROLINFO = "ErrorControlInfo";

	private static final String CPN_OTHERERRORCONTROLINFODESCRIPTION = "OtherErrorControlInfoDescription";

	/**
	 * Read as an absolute date-time by typeConversion, whereas CPN_CALLLENGTH below is the only
	 * date-time name read as an interval.
	 */
	private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";

	private static final String CPN_CALLSPEED = "CallSpeed";

	private static final String CPN_CALLSTATUS = "CallStatus";

	private static final String CPN_CHARSSENT = "CharsSent";

	private static final String CPN_CHARSRECEIVED = "CharsReceived";

	private static final String CPN_CHARSLOST = "CharsLost";

	private static final String CPN_BLOCKSSENT = "BlocksSent";

	private static final String CPN_BLOCKSRESENT = "BlocksResent";

	private static final String CPN_BLOCKSRECEIVED = "BlocksReceived";

	private static final String CPN_BLOCKERRORS = "BlockErrors";

	private static final String CPN_CALLLENGTH = "CallLength";

	private static final String CPN_NUMBERDIALED = "NumberDialed";

	/**
	 * First of the four key names; its value also goes into the object path that typeConversion
	 * rebuilds.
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

	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * ElementName is a scalar String, so it is not among the properties typeConversion rebuilds
	 * and is read as delivered by its getter's String cast.
	 */
	private static final String CPN_ELEMENTNAME = "ElementName";
}
