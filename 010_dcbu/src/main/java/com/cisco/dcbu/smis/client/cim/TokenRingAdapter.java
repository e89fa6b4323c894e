/*
 * Wraps one CIM instance of a token ring adapter device so callers can read and write its
 * properties through typed getters and setters, and call its extrinsic methods through the WBEM
 * client. The constructor chooses how the instance is stored. When the client's toString contains
 * WSManClient, typeConversion first rebuilds the instance so that numeric, Boolean, datetime and
 * string-array values that arrived as text become typed values, and it rebuilds the object path
 * from the four key properties; otherwise the instance is stored as given. Getters read
 * mCimInstance and cast, setters reject null and hand the value with its CIM type to the inherited
 * setPropertyValue, and the method wrappers call invokeMethod on the stored instance's object
 * path. The private helpers near the end serve typeConversion and turn each conversion failure
 * into a null value instead of an exception.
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
 * The inherited mWBEMClient and mCimInstance are the state every member shares. Getters and the
 * extrinsic method wrappers read mCimInstance at the moment they are called, so they see whichever
 * instance the constructor stored, converted or not.
 */
public class TokenRingAdapter extends CIMBase implements CIM_TokenRingAdapter {

    /**
     * Fixed text that getClassVersion returns unchanged; nothing in this class compares or parses
     * it.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * Names of the four key properties, in the same order as keyProps in typeConversion. The
     * strings equal the matching CPN_ constants, so a change to one must be made to the other as
     * well.
     */
    private static final String[] mKeys = new String[] { new String(
            "SystemCreationClassName"), new String("SystemName"),
            new String("CreationClassName"), new String("DeviceID") };
    /**
     * Each CPN_ constant is the exact CIM property name used by the matching getter and setter
     * and, for the properties in typeConversion's list, by that conversion as well. Changing a
     * value changes which property all of them read and write.
     */
    private static final String CPN_NETWORKADDRESSES = "NetworkAddresses";
    private static final String CPN_MAXDATASIZE = "MaxDataSize";
    private static final String CPN_CAPABILITIES = "Capabilities";
    private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
    private static final String CPN_ENABLEDCAPABILITIES = "EnabledCapabilities";
    private static final String CPN_RINGSTATUS = "RingStatus";
    private static final String CPN_RINGSTATE = "RingState";
    private static final String CPN_RINGOPENSTATUS = "RingOpenStatus";
    private static final String CPN_RINGSPEED = "RingSpeed";
    private static final String CPN_BURSTERRORS = "BurstErrors";
    private static final String CPN_ACERRORS = "ACErrors";
    private static final String CPN_ABORTTRANSERRORS = "AbortTransErrors";
    private static final String CPN_INTERNALERRORS = "InternalErrors";
    private static final String CPN_LOSTFRAMEERRORS = "LostFrameErrors";
    private static final String CPN_RECEIVECONGESTIONS = "ReceiveCongestions";
    private static final String CPN_FRAMECOPIEDERRORS = "FrameCopiedErrors";
    private static final String CPN_TOKENERRORS = "TokenErrors";
    private static final String CPN_SOFTERRORS = "SoftErrors";
    private static final String CPN_HARDERRORS = "HardErrors";
    private static final String CPN_SIGNALLOSSCOUNT = "SignalLossCount";
    private static final String CPN_TRANSMITTEDBEACONS = "TransmittedBeacons";
    private static final String CPN_RECOVERYS = "Recoverys";
    private static final String CPN_LOBEWIRES = "LobeWires";
    private static final String CPN_REMOVES = "Removes";
    private static final String CPN_SINGLES = "Singles";
    private static final String CPN_FREQUENCYERRORS = "FrequencyErrors";
    private static final String CPN_PERMANENTADDRESS = "PermanentAddress";
    private static final String CPN_SPEED = "Speed";
    private static final String CPN_MAXSPEED = "MaxSpeed";
    private static final String CPN_FULLDUPLEX = "FullDuplex";
    private static final String CPN_AUTOSENSE = "AutoSense";
    private static final String CPN_OCTETSTRANSMITTED = "OctetsTransmitted";
    private static final String CPN_OCTETSRECEIVED = "OctetsReceived";
    /**
     * These four are the key properties: typeConversion reads them as plain strings and uses them
     * as the key bindings of the derived object path.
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
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * pWBEMClient must not be null, because its toString is called right after the super call. The
     * test is a plain substring match on that text: a client whose toString contains WSManClient
     * gets the converted instance, and any other client gets pCIMInstance stored without change.
     * In the second case a getter throws ClassCastException if the client delivered a value as
     * text where the getter casts to a typed class.
     */
    public TokenRingAdapter(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends with its own setCIMInstance call, so this branch needs no second
            // one. It also reads pCIMInstance's object path, so that path must be present here.
            this.typeConversion(pCIMInstance);
        } else {
            // Values are kept exactly as the client delivered them, with no parsing and no rebuilt
            // object path.
            this.setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the same fixed text for every instance.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * The shared static array is returned itself, not a copy, so a change a caller makes to its
     * elements is seen by every later call on any instance.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Every setter has this shape. A null argument throws IllegalArgumentException with no message
     * before anything is touched, so no setter can set a property to null. Otherwise the property
     * name, its declared CIM type and the value go to the inherited setPropertyValue.
     */
    public void setNetworkAddresses(String[] pNetworkAddresses)
            throws IllegalArgumentException {
        if (pNetworkAddresses == null)
            throw new IllegalArgumentException();
        // STRING_ARRAY_T matches the String[] argument. An empty array passes the null check and
        // is handed on as given; its elements are not checked.
        this.setPropertyValue(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T,
                pNetworkAddresses);
    }

    /**
     * Every getter has this shape: it reads the value straight from mCimInstance and casts it. A
     * null value returns null, and a value of another class throws ClassCastException at the cast.
     */
    public String[] getNetworkAddresses() {
        return (String[]) mCimInstance.getPropertyValue(CPN_NETWORKADDRESSES);
    }

    /**
     * UINT32 values span 0 to 4294967295. The UnsignedInteger32 type holds that range, so no range
     * check is made here.
     */
    public void setMaxDataSize(UnsignedInteger32 pMaxDataSize)
            throws IllegalArgumentException {
        if (pMaxDataSize == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_MAXDATASIZE, CIMDataType.UINT32_T,
                pMaxDataSize);
    }

    /**
     * After typeConversion this cast holds for any value that parsed. A value that failed to parse
     * was stored as null and comes back here as null.
     */
    public UnsignedInteger32 getMaxDataSize() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXDATASIZE);
    }

    /**
     * The array is handed over as given. A null element inside a non-null array is not detected
     * here.
     */
    public void setCapabilities(UnsignedInteger16[] pCapabilities)
            throws IllegalArgumentException {
        if (pCapabilities == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,
                pCapabilities);
    }

    /**
     * On the converted path a single text value was wrapped into a one-element array, so a value
     * sent as "3" reads back here as an array of length one holding 3.
     */
    public UnsignedInteger16[] getCapabilities() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
    }

    /**
     * Stored on its own: nothing here compares its length with the Capabilities array.
     */
    public void setCapabilityDescriptions(String[] pCapabilityDescriptions)
            throws IllegalArgumentException {
        if (pCapabilityDescriptions == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_CAPABILITYDESCRIPTIONS,
                CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
    }

    /**
     * On the converted path this array went through getStringArrValue in typeConversion; on the
     * other path it is cast exactly as the client delivered it.
     */
    public String[] getCapabilityDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
    }

    /**
     * Same checks as setCapabilities. Nothing here compares the entries with those in
     * Capabilities.
     */
    public void setEnabledCapabilities(UnsignedInteger16[] pEnabledCapabilities)
            throws IllegalArgumentException {
        if (pEnabledCapabilities == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_ENABLEDCAPABILITIES,
                CIMDataType.UINT16_ARRAY_T, pEnabledCapabilities);
    }

    public UnsignedInteger16[] getEnabledCapabilities() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ENABLEDCAPABILITIES);
    }

    /**
     * RingStatus is declared UINT32_T, unlike the neighbouring ring values, which are UINT16_T;
     * the argument type and the declared type must stay in step.
     */
    public void setRingStatus(UnsignedInteger32 pRingStatus)
            throws IllegalArgumentException {
        if (pRingStatus == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_RINGSTATUS, CIMDataType.UINT32_T, pRingStatus);
    }

    /**
     * On the converted path a text value such as "4" reads back as UnsignedInteger32 4.
     */
    public UnsignedInteger32 getRingStatus() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RINGSTATUS);
    }

    /**
     * UINT16_T covers 0 to 65535. The parameter type is UnsignedInteger16, so a wider value type
     * is rejected at compile time rather than here.
     */
    public void setRingState(UnsignedInteger16 pRingState)
            throws IllegalArgumentException {
        if (pRingState == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_RINGSTATE, CIMDataType.UINT16_T, pRingState);
    }

    /**
     * Returns null when the value was absent, null or failed to convert in typeConversion.
     */
    public UnsignedInteger16 getRingState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RINGSTATE);
    }

    /**
     * Same UINT16 shape as setRingState; only the property name differs.
     */
    public void setRingOpenStatus(UnsignedInteger16 pRingOpenStatus)
            throws IllegalArgumentException {
        if (pRingOpenStatus == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_RINGOPENSTATUS, CIMDataType.UINT16_T,
                pRingOpenStatus);
    }

    public UnsignedInteger16 getRingOpenStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RINGOPENSTATUS);
    }

    /**
     * Declared as UINT16_T, matching the UnsignedInteger16 parameter; typeConversion lists
     * RingSpeed with the same type.
     */
    public void setRingSpeed(UnsignedInteger16 pRingSpeed)
            throws IllegalArgumentException {
        if (pRingSpeed == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_RINGSPEED, CIMDataType.UINT16_T, pRingSpeed);
    }

    public UnsignedInteger16 getRingSpeed() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RINGSPEED);
    }

    /**
     * The counters from here through FrequencyErrors are all UINT32 and share this shape. A count
     * above 4294967295 cannot be held in an UnsignedInteger32, so it never reaches this method.
     */
    public void setBurstErrors(UnsignedInteger32 pBurstErrors)
            throws IllegalArgumentException {
        if (pBurstErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_BURSTERRORS, CIMDataType.UINT32_T,
                pBurstErrors);
    }

    /**
     * On the converted path a text count such as "17" reads back as 17, while text such as "-1" or
     * "abc" reads back as null, because its parse failed and only a stack trace was printed.
     */
    public UnsignedInteger32 getBurstErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_BURSTERRORS);
    }

    /**
     * Same UINT32 counter shape as setBurstErrors.
     */
    public void setACErrors(UnsignedInteger32 pACErrors)
            throws IllegalArgumentException {
        if (pACErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_ACERRORS, CIMDataType.UINT32_T, pACErrors);
    }

    /**
     * Same cast as the other UINT32 getters; a value still held as text throws ClassCastException
     * here.
     */
    public UnsignedInteger32 getACErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_ACERRORS);
    }

    public void setAbortTransErrors(UnsignedInteger32 pAbortTransErrors)
            throws IllegalArgumentException {
        if (pAbortTransErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_ABORTTRANSERRORS, CIMDataType.UINT32_T,
                pAbortTransErrors);
    }

    public UnsignedInteger32 getAbortTransErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_ABORTTRANSERRORS);
    }

    public void setInternalErrors(UnsignedInteger32 pInternalErrors)
            throws IllegalArgumentException {
        if (pInternalErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_INTERNALERRORS, CIMDataType.UINT32_T,
                pInternalErrors);
    }

    public UnsignedInteger32 getInternalErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_INTERNALERRORS);
    }

    public void setLostFrameErrors(UnsignedInteger32 pLostFrameErrors)
            throws IllegalArgumentException {
        if (pLostFrameErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_LOSTFRAMEERRORS, CIMDataType.UINT32_T,
                pLostFrameErrors);
    }

    public UnsignedInteger32 getLostFrameErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LOSTFRAMEERRORS);
    }

    public void setReceiveCongestions(UnsignedInteger32 pReceiveCongestions)
            throws IllegalArgumentException {
        if (pReceiveCongestions == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_RECEIVECONGESTIONS, CIMDataType.UINT32_T,
                pReceiveCongestions);
    }

    public UnsignedInteger32 getReceiveCongestions() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RECEIVECONGESTIONS);
    }

    public void setFrameCopiedErrors(UnsignedInteger32 pFrameCopiedErrors)
            throws IllegalArgumentException {
        if (pFrameCopiedErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_FRAMECOPIEDERRORS, CIMDataType.UINT32_T,
                pFrameCopiedErrors);
    }

    public UnsignedInteger32 getFrameCopiedErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_FRAMECOPIEDERRORS);
    }

    public void setTokenErrors(UnsignedInteger32 pTokenErrors)
            throws IllegalArgumentException {
        if (pTokenErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_TOKENERRORS, CIMDataType.UINT32_T,
                pTokenErrors);
    }

    public UnsignedInteger32 getTokenErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TOKENERRORS);
    }

    /**
     * Same UINT32 counter shape; SoftErrors and HardErrors are separate properties with no link
     * between them in this class.
     */
    public void setSoftErrors(UnsignedInteger32 pSoftErrors)
            throws IllegalArgumentException {
        if (pSoftErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_SOFTERRORS, CIMDataType.UINT32_T, pSoftErrors);
    }

    public UnsignedInteger32 getSoftErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SOFTERRORS);
    }

    public void setHardErrors(UnsignedInteger32 pHardErrors)
            throws IllegalArgumentException {
        if (pHardErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_HARDERRORS, CIMDataType.UINT32_T, pHardErrors);
    }

    public UnsignedInteger32 getHardErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_HARDERRORS);
    }

    /**
     * SignalLossCount is also UINT32, and converted the same way as the error counters.
     */
    public void setSignalLossCount(UnsignedInteger32 pSignalLossCount)
            throws IllegalArgumentException {
        if (pSignalLossCount == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_SIGNALLOSSCOUNT, CIMDataType.UINT32_T,
                pSignalLossCount);
    }

    public UnsignedInteger32 getSignalLossCount() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SIGNALLOSSCOUNT);
    }

    public void setTransmittedBeacons(UnsignedInteger32 pTransmittedBeacons)
            throws IllegalArgumentException {
        if (pTransmittedBeacons == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_TRANSMITTEDBEACONS, CIMDataType.UINT32_T,
                pTransmittedBeacons);
    }

    public UnsignedInteger32 getTransmittedBeacons() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TRANSMITTEDBEACONS);
    }

    /**
     * The property name is spelled Recoverys, and that exact spelling is what gets written and
     * read.
     */
    public void setRecoverys(UnsignedInteger32 pRecoverys)
            throws IllegalArgumentException {
        if (pRecoverys == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_RECOVERYS, CIMDataType.UINT32_T, pRecoverys);
    }

    public UnsignedInteger32 getRecoverys() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RECOVERYS);
    }

    public void setLobeWires(UnsignedInteger32 pLobeWires)
            throws IllegalArgumentException {
        if (pLobeWires == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_LOBEWIRES, CIMDataType.UINT32_T, pLobeWires);
    }

    public UnsignedInteger32 getLobeWires() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LOBEWIRES);
    }

    public void setRemoves(UnsignedInteger32 pRemoves)
            throws IllegalArgumentException {
        if (pRemoves == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_REMOVES, CIMDataType.UINT32_T, pRemoves);
    }

    public UnsignedInteger32 getRemoves() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_REMOVES);
    }

    public void setSingles(UnsignedInteger32 pSingles)
            throws IllegalArgumentException {
        if (pSingles == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_SINGLES, CIMDataType.UINT32_T, pSingles);
    }

    public UnsignedInteger32 getSingles() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SINGLES);
    }

    /**
     * The last of the UINT32 counters; it is converted in typeConversion like the others.
     */
    public void setFrequencyErrors(UnsignedInteger32 pFrequencyErrors)
            throws IllegalArgumentException {
        if (pFrequencyErrors == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_FREQUENCYERRORS, CIMDataType.UINT32_T,
                pFrequencyErrors);
    }

    public UnsignedInteger32 getFrequencyErrors() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_FREQUENCYERRORS);
    }

    /**
     * Scalar string properties such as this one are not in typeConversion's list, so they keep
     * whatever value the client delivered.
     */
    public void setPermanentAddress(String pPermanentAddress)
            throws IllegalArgumentException {
        if (pPermanentAddress == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_PERMANENTADDRESS, CIMDataType.STRING_T,
                pPermanentAddress);
    }

    /**
     * Cast to String: a value of another class throws ClassCastException, since no conversion step
     * touches this property.
     */
    public String getPermanentAddress() {
        return (String) mCimInstance.getPropertyValue(CPN_PERMANENTADDRESS);
    }

    /**
     * UINT64 covers 0 to 18446744073709551615, beyond the range of a Java long, which is why
     * UnsignedInteger64 is used rather than a primitive.
     */
    public void setSpeed(UnsignedInteger64 pSpeed)
            throws IllegalArgumentException {
        if (pSpeed == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, pSpeed);
    }

    /**
     * On the converted path text such as "100000000" reads back as UnsignedInteger64 100000000.
     */
    public UnsignedInteger64 getSpeed() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_SPEED);
    }

    public void setMaxSpeed(UnsignedInteger64 pMaxSpeed)
            throws IllegalArgumentException {
        if (pMaxSpeed == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed);
    }

    public UnsignedInteger64 getMaxSpeed() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXSPEED);
    }

    /**
     * Takes the wrapper Boolean so that null can be rejected; a primitive boolean argument would
     * never be null.
     */
    public void setFullDuplex(Boolean pFullDuplex)
            throws IllegalArgumentException {
        if (pFullDuplex == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T,
                pFullDuplex);
    }

    /**
     * May return null when the value was absent, null or not convertible. A caller that unboxes it
     * to boolean must check for null first, or unboxing throws NullPointerException.
     */
    public Boolean getFullDuplex() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_FULLDUPLEX);
    }

    public void setAutoSense(Boolean pAutoSense)
            throws IllegalArgumentException {
        if (pAutoSense == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, pAutoSense);
    }

    public Boolean getAutoSense() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_AUTOSENSE);
    }

    /**
     * Same UINT64 shape as setSpeed; a byte count held as an UnsignedInteger64 is not bounded by
     * the long range.
     */
    public void setOctetsTransmitted(UnsignedInteger64 pOctetsTransmitted)
            throws IllegalArgumentException {
        if (pOctetsTransmitted == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_OCTETSTRANSMITTED, CIMDataType.UINT64_T,
                pOctetsTransmitted);
    }

    public UnsignedInteger64 getOctetsTransmitted() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_OCTETSTRANSMITTED);
    }

    /**
     * Same UINT64 shape as setOctetsTransmitted.
     */
    public void setOctetsReceived(UnsignedInteger64 pOctetsReceived)
            throws IllegalArgumentException {
        if (pOctetsReceived == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_OCTETSRECEIVED, CIMDataType.UINT64_T,
                pOctetsReceived);
    }

    public UnsignedInteger64 getOctetsReceived() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_OCTETSRECEIVED);
    }

    /**
     * One of the four key properties. This setter treats it like any other property: nothing here
     * rebuilds the object path, which typeConversion derived from the key values at construction.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)
            throws IllegalArgumentException {
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
                CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * On the converted path this value is also one of the key bindings in the object path built by
     * typeConversion.
     */
    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Key property; same shape as the other string setters.
     */
    public void setSystemName(String pSystemName)
            throws IllegalArgumentException {
        if (pSystemName == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName)
            throws IllegalArgumentException {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                pCreationClassName);
    }

    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * The last key property; like the other three, setting it does not touch the object path from
     * this class.
     */
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if (pDeviceID == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    /**
     * Key property read as text; it is never parsed on either path.
     */
    public String getDeviceID() {
        return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * Same Boolean shape as setFullDuplex.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported)
            throws IllegalArgumentException {
        if (pPowerManagementSupported == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,
                CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    public Boolean getPowerManagementSupported() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * Same UINT16 array shape as setCapabilities.
     */
    public void setPowerManagementCapabilities(
            UnsignedInteger16[] pPowerManagementCapabilities)
            throws IllegalArgumentException {
        if (pPowerManagementCapabilities == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
                CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    /**
     * On the converted path a single text value becomes a one-element array, as for Capabilities.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Scalar UINT16, unlike AdditionalAvailability, which is a UINT16 array.
     */
    public void setAvailability(UnsignedInteger16 pAvailability)
            throws IllegalArgumentException {
        if (pAvailability == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T,
                pAvailability);
    }

    public UnsignedInteger16 getAvailability() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    /**
     * Same UINT16 shape as setAvailability.
     */
    public void setStatusInfo(UnsignedInteger16 pStatusInfo)
            throws IllegalArgumentException {
        if (pStatusInfo == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * UINT32, so the code is bounded by 0 to 4294967295.
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
            throws IllegalArgumentException {
        if (pLastErrorCode == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
                pLastErrorCode);
    }

    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    /**
     * String property, untouched by typeConversion.
     */
    public void setErrorDescription(String pErrorDescription)
            throws IllegalArgumentException {
        if (pErrorDescription == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T,
                pErrorDescription);
    }

    public String getErrorDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    /**
     * Same Boolean shape; converted from text on the converted path.
     */
    public void setErrorCleared(Boolean pErrorCleared)
            throws IllegalArgumentException {
        if (pErrorCleared == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,
                pErrorCleared);
    }

    public Boolean getErrorCleared() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    /**
     * String array; on the converted path it is rebuilt by getStringArrValue like the other string
     * arrays.
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
            throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_OTHERIDENTIFYINGINFO,
                CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo() {
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * UINT64_T, matching the UnsignedInteger64 parameter.
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
            throws IllegalArgumentException {
        if (pPowerOnHours == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    public UnsignedInteger64 getPowerOnHours() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    /**
     * Same UINT64 shape as setPowerOnHours; the two values are stored independently.
     */
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
            throws IllegalArgumentException {
        if (pTotalPowerOnHours == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
                pTotalPowerOnHours);
    }

    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
            throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
                CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * UINT16 array; see setCapabilities for how its elements are treated.
     */
    public void setAdditionalAvailability(
            UnsignedInteger16[] pAdditionalAvailability)
            throws IllegalArgumentException {
        if (pAdditionalAvailability == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_ADDITIONALAVAILABILITY,
                CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    /**
     * Same array conversion as getCapabilities on the converted path.
     */
    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * UINT64, so a large value still fits without overflow.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
            throws IllegalArgumentException {
        if (pMaxQuiesceTime == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
                pMaxQuiesceTime);
    }

    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * UINT16; the value is stored as given with no check against any set of allowed states.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState)
            throws IllegalArgumentException {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * String property; not compared with EnabledState here.
     */
    public void setOtherEnabledState(String pOtherEnabledState)
            throws IllegalArgumentException {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
                pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Only stores the property value; it does not call requestStateChange on the device.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException {
        if (pRequestedState == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Same UINT16 shape as setEnabledState.
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
            throws IllegalArgumentException {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Accepts any CIMDateTime, absolute or interval, and declares it as DATETIME_T.
     * typeConversion, by contrast, keeps only absolute datetimes.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
                CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Cast to CIMDateTime, the common supertype, so both absolute and interval values read back.
     * On the converted path an interval value has already become null, because the helper could
     * only parse text or keep an absolute value.
     */
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Same datetime shape as setTimeOfLastStateChange.
     */
    public void setInstallDate(CIMDateTime pInstallDate)
            throws IllegalArgumentException {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                pInstallDate);
    }

    /**
     * Same cast to the CIMDateTime supertype as getTimeOfLastStateChange.
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Scalar string, kept as the client delivered it on either path.
     */
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * UINT16 array with the same element handling as setCapabilities.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                pOperationalStatus);
    }

    /**
     * On the converted path text such as {"2","5"} reads back as [2, 5].
     */
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions)
            throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Scalar string; not in typeConversion's list.
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Same UINT16 shape as setEnabledState.
     */
    public void setHealthState(UnsignedInteger16 pHealthState)
            throws IllegalArgumentException {
        if (pHealthState == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * String property; not one of the four keys, so it plays no part in the derived object path.
     */
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Same string shape as setDescription below.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription)
            throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * The last of the string setters; same shape as the others.
     */
    public void setElementName(String pElementName)
            throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Returns at once without using pHandle, and never throws the declared WBEMException.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        return;
    }

    /**
     * Rebuilds the instance with typed property values, parsing values that
     * arrive as strings, and derives the object path from the key properties.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Every numeric, Boolean, datetime and string-array property that has a typed getter is
        // listed here with its CIM type. A property absent from pInstance, or one that fails to
        // convert, still gets an entry here, with a null value. Scalar string properties are not
        // in this list, and the four keys are built separately below.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {

        new CIMProperty<UnsignedInteger32>(CPN_MAXDATASIZE,
                CIMDataType.UINT32_T,
                this.getUnsignedInteger32Value(pInstance, CPN_MAXDATASIZE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES,
                        CIMDataType.UINT16_ARRAY_T,
                        this.getUnsignedInteger16ArrValue(pInstance,
                                CPN_CAPABILITIES)),
                new CIMProperty<UnsignedInteger16[]>(CPN_ENABLEDCAPABILITIES,
                        CIMDataType.UINT16_ARRAY_T,
                        this.getUnsignedInteger16ArrValue(pInstance,
                                CPN_ENABLEDCAPABILITIES)),
                new CIMProperty<UnsignedInteger32>(CPN_RINGSTATUS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance, CPN_RINGSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_RINGSTATE,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance, CPN_RINGSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_RINGOPENSTATUS,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance,
                                CPN_RINGOPENSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_RINGSPEED,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance, CPN_RINGSPEED)),
                new CIMProperty<UnsignedInteger32>(CPN_BURSTERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_BURSTERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_ACERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance, CPN_ACERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_ABORTTRANSERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_ABORTTRANSERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_INTERNALERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_INTERNALERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_LOSTFRAMEERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_LOSTFRAMEERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_RECEIVECONGESTIONS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_RECEIVECONGESTIONS)),
                new CIMProperty<UnsignedInteger32>(CPN_FRAMECOPIEDERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_FRAMECOPIEDERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_TOKENERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance, CPN_TOKENERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_SOFTERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance, CPN_SOFTERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_HARDERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance, CPN_HARDERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_SIGNALLOSSCOUNT,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_SIGNALLOSSCOUNT)),
                new CIMProperty<UnsignedInteger32>(CPN_TRANSMITTEDBEACONS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_TRANSMITTEDBEACONS)),
                new CIMProperty<UnsignedInteger32>(CPN_RECOVERYS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance, CPN_RECOVERYS)),
                new CIMProperty<UnsignedInteger32>(CPN_LOBEWIRES,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance, CPN_LOBEWIRES)),
                new CIMProperty<UnsignedInteger32>(CPN_REMOVES,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance, CPN_REMOVES)),
                new CIMProperty<UnsignedInteger32>(CPN_SINGLES,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance, CPN_SINGLES)),
                new CIMProperty<UnsignedInteger32>(CPN_FREQUENCYERRORS,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_FREQUENCYERRORS)),
                new CIMProperty<UnsignedInteger64>(CPN_SPEED,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance, CPN_SPEED)),
                new CIMProperty<UnsignedInteger64>(CPN_MAXSPEED,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance, CPN_MAXSPEED)),
                new CIMProperty<Boolean>(CPN_FULLDUPLEX,
                        CIMDataType.BOOLEAN_T,
                        this.getBooleanValue(pInstance, CPN_FULLDUPLEX)),
                new CIMProperty<Boolean>(CPN_AUTOSENSE,
                        CIMDataType.BOOLEAN_T,
                        this.getBooleanValue(pInstance, CPN_AUTOSENSE)),
                new CIMProperty<UnsignedInteger64>(CPN_OCTETSTRANSMITTED,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_OCTETSTRANSMITTED)),
                new CIMProperty<UnsignedInteger64>(CPN_OCTETSRECEIVED,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_OCTETSRECEIVED)),
                new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,
                        CIMDataType.BOOLEAN_T,
                        this.getBooleanValue(pInstance,
                                CPN_POWERMANAGEMENTSUPPORTED)),
                new CIMProperty<UnsignedInteger16[]>(
                        CPN_POWERMANAGEMENTCAPABILITIES,
                        CIMDataType.UINT16_ARRAY_T,
                        this.getUnsignedInteger16ArrValue(pInstance,
                                CPN_POWERMANAGEMENTCAPABILITIES)),
                new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance,
                                CPN_AVAILABILITY)),
                new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
                new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,
                        CIMDataType.UINT32_T,
                        this.getUnsignedInteger32Value(pInstance,
                                CPN_LASTERRORCODE)),
                new CIMProperty<Boolean>(CPN_ERRORCLEARED,
                        CIMDataType.BOOLEAN_T,
                        this.getBooleanValue(pInstance, CPN_ERRORCLEARED)),
                new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_POWERONHOURS)),
                new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_TOTALPOWERONHOURS)),
                new CIMProperty<UnsignedInteger16[]>(
                        CPN_ADDITIONALAVAILABILITY,
                        CIMDataType.UINT16_ARRAY_T,
                        this.getUnsignedInteger16ArrValue(pInstance,
                                CPN_ADDITIONALAVAILABILITY)),
                new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,
                        CIMDataType.UINT64_T,
                        this.getUnsignedInteger64Value(pInstance,
                                CPN_MAXQUIESCETIME)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance,
                                CPN_ENABLEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance,
                                CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance,
                                CPN_ENABLEDDEFAULT)),
                new CIMProperty<CIMDateTimeAbsolute>(
                        CPN_TIMEOFLASTSTATECHANGE,
                        CIMDataType.DATETIME_T,
                        this.getCIMDateTimeAbsoluteValue(pInstance,
                                CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
                        CIMDataType.DATETIME_T,
                        this.getCIMDateTimeAbsoluteValue(pInstance,
                                CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(
                        CPN_OPERATIONALSTATUS,
                        CIMDataType.UINT16_ARRAY_T,
                        this.getUnsignedInteger16ArrValue(pInstance,
                                CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
                        CIMDataType.UINT16_T,
                        this.getUnsignedInteger16Value(pInstance,
                                CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_NETWORKADDRESSES)),
                new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
                new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

        // deriveInstance returns a new instance built from pInstance and the typed propList;
        // pInstance itself is still read below for the keys and the object path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys are read as plain strings from pInstance. A key that is missing, or whose value is
        // not a String, gives a null binding rather than an exception.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
                        CIMDataType.STRING_T, this.getStringValue(pInstance,
                                CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
                        this.getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME,
                        CIMDataType.STRING_T, this.getStringValue(pInstance,
                                CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T,
                        this.getStringValue(pInstance, CPN_DEVICEID)) };

        // The original path supplies everything but the keys. If pInstance has no object path, the
        // next statement throws NullPointerException, which nothing here catches.
        CIMObjectPath op = pInstance.getObjectPath();

        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged, and
        // the key bindings become keyProps, so the derived path always carries exactly the four
        // key values read above.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Properties are derived first and the path second, so setCIMInstance is called once with
        // an instance that has both the typed values and the rebuilt path.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the property as an UnsignedInteger32: a typed value is returned as it is, and
     * anything else is cast to String and parsed. An absent property gives null, and so does any
     * failure, whether a ClassCastException from a non-String value or an exception from parsing,
     * after its stack trace is printed. Example: "1500" gives 1500, while "4294967296" is past the
     * range and gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
            String pPropName) {
        UnsignedInteger32 propertyValue = null;
        String strValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    strValue = (String) property.getValue();
                    // A null value reaches this line too, because null is not an instance of
                    // UnsignedInteger32; whatever the constructor throws for it is caught below.
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    // Catching Throwable swallows Errors as well; the only trace left is the stack
                    // trace, and the caller sees null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns an UnsignedInteger16 array from a typed array, from an array of text, or from a
     * single text value, which becomes a one-element array. Example: {"2","5"} gives [2, 5], "7"
     * gives [7], and {"2","70000"} fails on the second element and gives null for the whole array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(
            CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        String strValue = null;
        String[] strValueArr;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    // Tested before the scalar case, because casting a String[] to String would
                    // fail.
                    if (property.getValue() instanceof String[]) {
                        strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // The new array has the same length as the input, so an empty text
                            // array gives an empty typed array, not null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(
                                        strValueArr[ndx]);
                            }
                        }
                    } else {
                        // Any other value, including null, is treated as one text value. A
                        // non-String value, such as an UnsignedInteger32, fails this cast and is
                        // caught below.
                        strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // The array may already be allocated and partly filled when a later element
                    // fails; this reset keeps a partial array with null slots from being returned.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same scheme as getUnsignedInteger32Value for the range 0 to 65535: "100" gives 100, and
     * "65536" gives null after a printed stack trace.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
            String pPropName) {
        UnsignedInteger16 propertyValue = null;
        String strValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same scheme for the UINT64 range: "18446744073709551615" parses even though it is past the
     * largest long, while "-5" gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
            String pPropName) {
        UnsignedInteger64 propertyValue = null;
        String strValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the property as a Boolean, accepting a typed Boolean or its text. An absent property,
     * a null value, or a value of any other non-String type, gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        String strValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    // A value that is neither Boolean nor String fails this cast and is caught
                    // below.
                    strValue = (String) property.getValue();
                    // Boolean(String) yields TRUE only for "true" in any letter case. Text such as
                    // "yes" or "1" yields FALSE rather than null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reads a property as a String for the key bindings. An absent property or a null value gives
     * null, and a value of any other class fails the cast, prints a stack trace and also gives
     * null. No text is parsed or trimmed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts a typed absolute datetime or its text form. A CIMDateTimeInterval value is not a
     * CIMDateTimeAbsolute, so it fails the String cast and gives null, as does text that the
     * CIMDateTimeAbsolute constructor rejects.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
            CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        String strValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Invokes SetPowerState on the stored instance's object path with PowerState as UINT16 and
     * Time as DATETIME. Neither argument is checked, so null values go to the client as they are.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
            CIMDateTime pTime) throws WBEMException {
        try {

            CIMArgument<?>[] inParams = new CIMArgument<?>[] {
                    new CIMArgument<UnsignedInteger16>("PowerState",
                            CIMDataType.UINT16_T, pPowerState),
                    new CIMArgument<CIMDateTime>("Time",
                            CIMDataType.DATETIME_T, pTime) };
            // Passed as null, so no output arguments are read back; only the method's return value
            // is used.
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The path comes from mCimInstance, so on the converted path it carries the key
            // bindings that typeConversion rebuilt.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "SetPowerState", inParams, outParams);

            // The return value must be an UnsignedInteger32; any other class throws
            // ClassCastException here, which the catch below turns into a WBEMException.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Every failure, including a WBEMException from the client, becomes a new
            // WBEMException with code CIM_ERR_FAILED. The original exception and its message are
            // not attached to it, so callers see only that code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes Reset with no input arguments: a null inParams array, not an empty one, goes to
     * invokeMethod.
     */
    public UnsignedInteger32 reset() throws WBEMException {
        try {

            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "Reset", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends one Boolean argument named Enabled; the argument name must match the method's
     * parameter exactly.
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled)
            throws WBEMException {
        try {

            CIMArgument<?>[] inParams = new CIMArgument<?>[] {
                    new CIMArgument<Boolean>("Enabled",
                            CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "EnableDevice", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends one Boolean argument named Online and returns the cast return value, with the same
     * failure handling as the other wrappers.
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline)
            throws WBEMException {
        try {

            CIMArgument<?>[] inParams = new CIMArgument<?>[] {
                    new CIMArgument<Boolean>("Online",
                            CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "OnlineDevice", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends one Boolean argument named Quiesce; the return value and errors are handled as in
     * enableDevice.
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
            throws WBEMException {
        try {

            CIMArgument<?>[] inParams = new CIMArgument<?>[] {
                    new CIMArgument<Boolean>("Quiesce",
                            CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "QuiesceDevice", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes SaveProperties with no input arguments and returns its UnsignedInteger32 result.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException {
        try {

            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "SaveProperties", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes RestoreProperties with no input arguments; its result and failures are handled as in
     * saveProperties.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException {
        try {

            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "RestoreProperties", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends RequestedState as UINT16 and TimeoutPeriod as DATETIME, in that order, and returns the
     * cast return value. As with the other wrappers, no output arguments are collected, and every
     * failure becomes CIM_ERR_FAILED.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {

            CIMArgument<?>[] inParams = new CIMArgument<?>[] {
                    new CIMArgument<UnsignedInteger16>("RequestedState",
                            CIMDataType.UINT16_T, pRequestedState),
                    new CIMArgument<CIMDateTime>("TimeoutPeriod",
                            CIMDataType.DATETIME_T, pTimeoutPeriod) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "RequestStateChange", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
