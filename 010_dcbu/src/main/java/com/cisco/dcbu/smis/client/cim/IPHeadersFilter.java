package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 *  <code>CIM_IPHeadersFilter</code> is the base class for packet filtering. It
 * describes an IP or L2 filter entry in a PacketFilterCondition. A filter may
 * consist of simple comparisons of Source and Destination IP address or MAC
 * address and Source and Destination Port numbers or a complex comparison using
 * deep packet inspection or a protocol specific (e.g. DHCP Lease) comparison.
 * <p>
 * The CIM schema definition of class <br>
 * <CODE>CIM_IPHeadersFilter</CODE>.<br>
 */
public class IPHeadersFilter extends CIMBase implements CIM_IPHeadersFilter {

    /** 
	 * String constant for Class version <i>2.6.0</i>.
	 */
    private static final String mClassVersion = "2.6.0";

    /**
	 * String constants for Key Property Names.
	 */
    private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName",
        "Name" };

    /**
	 * String constant for Property <i>HdrIPVersion</i> of datatype 
	 * <i>UINT8_T</i>.
	 */
    private static final String CPN_HDRIPVERSION = "HdrIPVersion";

    /**
	 * String constant for Property <i>HdrSrcAddress</i> of datatype 
	 * <i>UINT8_ARRAY_T</i>.
	 */
    private static final String CPN_HDRSRCADDRESS = "HdrSrcAddress";

    /**
	 * String constant for Property <i>HdrSrcAddressEndOfRange</i> of datatype 
	 * <i>UINT8_ARRAY_T</i>.
	 */
    private static final String CPN_HDRSRCADDRESSENDOFRANGE = "HdrSrcAddressEndOfRange";

    /**
	 * String constant for Property <i>HdrSrcMask</i> of datatype 
	 * <i>UINT8_ARRAY_T</i>.
	 */
    private static final String CPN_HDRSRCMASK = "HdrSrcMask";

    /**
	 * String constant for Property <i>HdrDestAddress</i> of datatype 
	 * <i>UINT8_ARRAY_T</i>.
	 */
    private static final String CPN_HDRDESTADDRESS = "HdrDestAddress";

    /**
	 * String constant for Property <i>HdrDestAddressEndOfRange</i> of datatype 
	 * <i>UINT8_ARRAY_T</i>.
	 */
    private static final String CPN_HDRDESTADDRESSENDOFRANGE = "HdrDestAddressEndOfRange";

    /**
	 * String constant for Property <i>HdrDestMask</i> of datatype 
	 * <i>UINT8_ARRAY_T</i>.
	 */
    private static final String CPN_HDRDESTMASK = "HdrDestMask";

    /**
	 * String constant for Property <i>HdrProtocolID</i> of datatype 
	 * <i>UINT8_T</i>.
	 */
    private static final String CPN_HDRPROTOCOLID = "HdrProtocolID";

    /**
	 * String constant for Property <i>HdrSrcPortStart</i> of datatype
	 * <i>UINT16_T</i>.
	 */
    private static final String CPN_HDRSRCPORTSTART = "HdrSrcPortStart";

    /**
	 * String constant for Property <i>HdrSrcPortEnd</i> of datatype
	 * <i>UINT16_T</i>.
	 */
    private static final String CPN_HDRSRCPORTEND = "HdrSrcPortEnd";

    /**
	 * String constant for Property <i>HdrDestPortStart</i> of datatype 
	 * <i>UINT16_T</i>.
	 */
    private static final String CPN_HDRDESTPORTSTART = "HdrDestPortStart";

    /**
	 * String constant for Property <i>HdrDestPortEnd</i> of datatype 
	 * <i>UINT16_T</i>.
	 */
    private static final String CPN_HDRDESTPORTEND = "HdrDestPortEnd";

    /**
	 * String constant for Property <i>HdrDSCP</i> of datatype 
	 * <i>UINT8_ARRAY_T</i>.
	 */
    private static final String CPN_HDRDSCP = "HdrDSCP";

    /**
	 * String constant for Property <i>HdrFlowLabel</i> of datatype 
	 * <i>UINT8_ARRAY_T</i>.
	 */
    private static final String CPN_HDRFLOWLABEL = "HdrFlowLabel";

    /**
	 * String constant for Property <i>SystemCreationClassName</i> of datatype 
	 * <i>STRING_T</i>.
	 */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

    /**
	 * String constant for Property <i>SystemName</i> of datatype
	 * <i>STRING_T</i>.
	 */
    private static final String CPN_SYSTEMNAME = "SystemName";

    /**
	 * String constant for Property <i>CreationClassName</i> of datatype 
	 * <i>STRING_T</i>.
	 */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

    /**
	 * String constant for Property <i>Name</i> of datatype <i>STRING_T</i>.
	 */
    private static final String CPN_NAME = "Name";

    /**
	 * String constant for Property <i>IsNegated</i> of datatype 
	 * <i>BOOLEAN_T</i>.
	 */
    private static final String CPN_ISNEGATED = "IsNegated";

    /**
	 * String constant for Property <i>InstallDate</i> of datatype 
	 * <i>DATETIME_T</i>.
	 */
    private static final String CPN_INSTALLDATE = "InstallDate";

    /**
	 * String constant for Property <i>OperationalStatus</i> of datatype 
	 * <i>UINT16_ARRAY_T</i>.
	 */
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

    /**
	 * String constant for Property <i>StatusDescriptions</i> of datatype 
	 * <i>STRING_ARRAY_T</i>.
	 */
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

    /**
	 * String constant for Property <i>Status</i> of datatype <i>STRING_T</i>.
	 */
    private static final String CPN_STATUS = "Status";

    /**
	 * String constant for Property <i>HealthState</i> of datatype 
	 * <i>UINT16_T</i>.
	 */
    private static final String CPN_HEALTHSTATE = "HealthState";

    /**
	 * String constant for Property <i>InstanceID</i> of datatype 
	 * <i>STRING_T</i>.
	 */
    private static final String CPN_INSTANCEID = "InstanceID";

    /**
	 * String constant for Property <i>Caption</i> of datatype <i>STRING_T</i>.
	 */
    private static final String CPN_CAPTION = "Caption";

    /**
	 * String constant for Property <i>Description</i> of datatype 
	 * <i>STRING_T</i>.
	 */
    private static final String CPN_DESCRIPTION = "Description";

    /**
	 * String constant for Property <i>ElementName</i> of datatype 
	 * <i>STRING_T</i>.
	 */
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Constructor that creates an instance of <code>IPHeadersFilter</code> 
     * with the specified <code>WBEMClient</code> and
     * <code>CIMInstance</code>
     *
     * @param pWBEMClient   Instance of <code>WBEMClient</code>
     * @param pCIMInstance  Instance of <code>CIMInstance</code>
     */
    public IPHeadersFilter(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Which path runs depends only on the client's toString text. A client whose string form
        // contains "WSManClient" has its property values retyped. Any other client keeps the
        // instance exactly as received. A null client fails here with a NullPointerException.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // Values on this path may arrive as Strings or String arrays. typeConversion converts
            // them to the Java types the getters cast to, and it stores the converted copy through
            // setCIMInstance, not pCIMInstance itself.
            typeConversion(pCIMInstance);
        } else {
            // The instance is used as received, so the getters cast its values directly. A
            // property that holds a String here makes its getter throw ClassCastException.
            setCIMInstance(pCIMInstance);
        }
    }

    /** 
     * Return the current version of this class.
     *
     * @return A string representing the version of this class
     * 
     * @see CIMBase
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Get an array containing the key names.
     *
     * @return A <code>String</code> array containing the names of the
     *         key properties of this class
     *
     * @see CIMBase
     */
    public String[] getKeyPropertyNames() {
        // This returns the shared static array, not a copy. Writing into it changes the key names
        // seen by every instance of this class. The order matches the key properties built in
        // typeConversion.
        return mKeys;
    }

    //--------------------- Property Accessors -----------------------------

    /**
     * Lets the provider initialize itself.
     *
     * @param pHandle Handle to our provider
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // Nothing to do...
    }

    /**
     * Set the property <code>HdrIPVersion</code>.
     * <p>
     * Description: 802. 1 Q VLAN, IEEE 802.1D, IEEE 802.11
     *  <p>
     * Datatype of the local property  <i>HdrIPVersion</i>
     * is <code>UnsignedInteger8</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrIPVersion</i>
     * is <code>UNSIGNED INT</code>.<br> 
     * <BR>
     *
     * @param pHdrIPVersion  <code>UnsignedInteger8</code>.  Represents the new value of Property 
     *                 <code>HdrIPVersion</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrIPVersion(UnsignedInteger8 pHdrIPVersion) throws IllegalArgumentException {
        // A null is rejected before anything is stored, so a failed call leaves the previous value
        // in place. This also means no setter can clear a property to null. UINT8_T is the same
        // type typeConversion gives this property.
        if (null == pHdrIPVersion) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HDRIPVERSION, CIMDataType.UINT8_T, pHdrIPVersion);
    }

    /**
     * Returns Property <code>HdrIPVersion</code>.
     *
     *
     * Returns the value of Property <code>HdrIPVersion</code>.
     *
     *  <p>
     *  Description: 802. 1 Q VLAN, IEEE 802.1D, IEEE 802.11
     *  <p>
     * Datatype of the local property  <i>HdrIPVersion</i>
     * is <code>UnsignedInteger8</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrIPVersion</i>
     * is <code>UNSIGNED INT</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8.  Represents the value of <i>HdrIPVersion</i>
     */
    public UnsignedInteger8 getHdrIPVersion() {
        // The value is cast without a check. A stored value of another Java type throws
        // ClassCastException, and a null value comes back as null.
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_HDRIPVERSION);
    }

    /**
     * Set the property <code>HdrSrcAddress</code>.
     * <p>
     * Description: IPv4 or IPv6 or MAC or 802.1Q VLAN address
     *  <p>
     * Datatype of the local property  <i>HdrSrcAddress</i>
     * is <code>UnsignedInteger8[]</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrSrcAddress</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br> 
     * <BR>
     *
     * @param pHdrSrcAddress  <code>UnsignedInteger8[]</code>.  Represents the new value of Property 
     *                 <code>HdrSrcAddress</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrSrcAddress(UnsignedInteger8[] pHdrSrcAddress) throws IllegalArgumentException {
        if (null == pHdrSrcAddress) {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. The array length is not checked, so 4, 6 or 16 elements and an
        // empty array are all accepted.
        setPropertyValue(CPN_HDRSRCADDRESS, CIMDataType.UINT8_ARRAY_T, pHdrSrcAddress);
    }

    /**
     * Returns Property <code>HdrSrcAddress</code>.
     *
     *
     * Returns the value of Property <code>HdrSrcAddress</code>.
     *
     *  <p>
     *  Description: IPv4 or IPv6 or MAC or 802.1Q VLAN address
     *  <p>
     * Datatype of the local property  <i>HdrSrcAddress</i>
     * is <code>UnsignedInteger8[]</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrSrcAddress</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8[].  Represents the value of <i>HdrSrcAddress</i>
     */
    public UnsignedInteger8[] getHdrSrcAddress() {
        return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_HDRSRCADDRESS);
    }

    /**
     * Set the property <code>HdrSrcAddressEndOfRange</code>.
     * <p>
     * Description: If non-null must be &gt; hdrSrcAddresss
     *  <p>
     * Datatype of the local property  <i>HdrSrcAddressEndOfRange</i>
     * is <code>UnsignedInteger8[]</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrSrcAddressEndOfRange</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br> 
     * <BR>
     *
     * @param pHdrSrcAddressEndOfRange  <code>UnsignedInteger8[]</code>.  Represents the new value of Property 
     *                 <code>HdrSrcAddressEndOfRange</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrSrcAddressEndOfRange(UnsignedInteger8[] pHdrSrcAddressEndOfRange)
            throws IllegalArgumentException {
        // Only null is rejected. The value is not compared with HdrSrcAddress, so an array equal
        // to, below, or of another length than the start address is accepted.
        if (null == pHdrSrcAddressEndOfRange) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HDRSRCADDRESSENDOFRANGE, CIMDataType.UINT8_ARRAY_T, pHdrSrcAddressEndOfRange);
    }

    /**
     * Returns Property <code>HdrSrcAddressEndOfRange</code>.
     *
     *
     * Returns the value of Property <code>HdrSrcAddressEndOfRange</code>.
     *
     *  <p>
     *  Description: If non-null must be &gt; hdrSrcAddresss
     *  <p>
     * Datatype of the local property  <i>HdrSrcAddressEndOfRange</i>
     * is <code>UnsignedInteger8[]</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrSrcAddressEndOfRange</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8[].  Represents the value of <i>HdrSrcAddressEndOfRange</i>
     */
    public UnsignedInteger8[] getHdrSrcAddressEndOfRange() {
        return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_HDRSRCADDRESSENDOFRANGE);
    }

    /**
     * Set the property <code>HdrSrcMask</code>.
     * <p>
     * Description: bit-by-bit AND with HdrSrcAddress
     *  <p>
     * Datatype of the local property  <i>HdrSrcMask</i>
     * is <code>UnsignedInteger8[]</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrSrcMask</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br> 
     * <BR>
     *
     * @param pHdrSrcMask  <code>UnsignedInteger8[]</code>.  Represents the new value of Property 
     *                 <code>HdrSrcMask</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrSrcMask(UnsignedInteger8[] pHdrSrcMask) throws IllegalArgumentException {
        // The mask length is not compared with the HdrSrcAddress length.
        if (null == pHdrSrcMask) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HDRSRCMASK, CIMDataType.UINT8_ARRAY_T, pHdrSrcMask);
    }

    /**
     * Returns Property <code>HdrSrcMask</code>.
     *
     *
     * Returns the value of Property <code>HdrSrcMask</code>.
     *
     *  <p>
     *  Description: bit-by-bit AND with HdrSrcAddress
     *  <p>
     * Datatype of the local property  <i>HdrSrcMask</i>
     * is <code>UnsignedInteger8[]</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrSrcMask</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8[].  Represents the value of <i>HdrSrcMask</i>
     */
    public UnsignedInteger8[] getHdrSrcMask() {
        return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_HDRSRCMASK);
    }

    /**
     * Set the property <code>HdrDestAddress</code>.
     * <p>
     * Description: IPv4 or IPv6 address or MAC address or 802.1Q VLAN id
     *  <p>
     * Datatype of the local property  <i>HdrDestAddress</i>
     * is <code>UnsignedInteger8[]</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrDestAddress</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br> 
     * <BR>
     *
     * @param pHdrDestAddress  <code>UnsignedInteger8[]</code>.  Represents the new value of Property 
     *                 <code>HdrDestAddress</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrDestAddress(UnsignedInteger8[] pHdrDestAddress) throws IllegalArgumentException {
        if (null == pHdrDestAddress) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HDRDESTADDRESS, CIMDataType.UINT8_ARRAY_T, pHdrDestAddress);
    }

    /**
     * Returns Property <code>HdrDestAddress</code>.
     *
     *
     * Returns the value of Property <code>HdrDestAddress</code>.
     *
     *  <p>
     *  Description: IPv4 or IPv6 address or MAC address or 802.1Q VLAN id
     *  <p>
     * Datatype of the local property  <i>HdrDestAddress</i>
     * is <code>UnsignedInteger8[]</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrDestAddress</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8[].  Represents the value of <i>HdrDestAddress</i>
     */
    public UnsignedInteger8[] getHdrDestAddress() {
        return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_HDRDESTADDRESS);
    }

    /**
     * Set the property <code>HdrDestAddressEndOfRange</code>.
     * <p>
     * Description: If non-null must be &gt; HdrDestAddress
     *  <p>
     * Datatype of the local property  <i>HdrDestAddressEndOfRange</i>
     * is <code>UnsignedInteger8[]</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrDestAddressEndOfRange</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br> 
     * <BR>
     *
     * @param pHdrDestAddressEndOfRange  <code>UnsignedInteger8[]</code>.  Represents the new value of Property 
     *                 <code>HdrDestAddressEndOfRange</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrDestAddressEndOfRange(UnsignedInteger8[] pHdrDestAddressEndOfRange)
            throws IllegalArgumentException {
        if (null == pHdrDestAddressEndOfRange) {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. The value is not compared with HdrDestAddress.
        setPropertyValue(CPN_HDRDESTADDRESSENDOFRANGE, CIMDataType.UINT8_ARRAY_T, pHdrDestAddressEndOfRange);
    }

    /**
     * Returns Property <code>HdrDestAddressEndOfRange</code>.
     *
     *
     * Returns the value of Property <code>HdrDestAddressEndOfRange</code>.
     *
     *  <p>
     *  Description: If non-null must be &gt; HdrDestAddress
     *  <p>
     * Datatype of the local property  <i>HdrDestAddressEndOfRange</i>
     * is <code>UnsignedInteger8[]</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrDestAddressEndOfRange</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8[].  Represents the value of <i>HdrDestAddressEndOfRange</i>
     */
    public UnsignedInteger8[] getHdrDestAddressEndOfRange() {
        return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_HDRDESTADDRESSENDOFRANGE);
    }

    /**
     * Set the property <code>HdrDestMask</code>.
     * <p>
     * Description: bit-by-bit AND with HdrDestAddress
     *  <p>
     * Datatype of the local property  <i>HdrDestMask</i>
     * is <code>UnsignedInteger8[]</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrDestMask</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br> 
     * <BR>
     *
     * @param pHdrDestMask  <code>UnsignedInteger8[]</code>.  Represents the new value of Property 
     *                 <code>HdrDestMask</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrDestMask(UnsignedInteger8[] pHdrDestMask) throws IllegalArgumentException {
        if (null == pHdrDestMask) {
            throw new IllegalArgumentException();
        }
        // The mask length is not compared with the HdrDestAddress length.
        setPropertyValue(CPN_HDRDESTMASK, CIMDataType.UINT8_ARRAY_T, pHdrDestMask);
    }

    /**
     * Returns Property <code>HdrDestMask</code>.
     *
     *
     * Returns the value of Property <code>HdrDestMask</code>.
     *
     *  <p>
     *  Description: bit-by-bit AND with HdrDestAddress
     *  <p>
     * Datatype of the local property  <i>HdrDestMask</i>
     * is <code>UnsignedInteger8[]</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrDestMask</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8[].  Represents the value of <i>HdrDestMask</i>
     */
    public UnsignedInteger8[] getHdrDestMask() {
        return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_HDRDESTMASK);
    }

    /**
     * Set the property <code>HdrProtocolID</code>.
     * <p>
     * Description: IPv4 or IPv6 Protocol field
     *  <p>
     * Datatype of the local property  <i>HdrProtocolID</i>
     * is <code>UnsignedInteger8</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrProtocolID</i>
     * is <code>UNSIGNED INT</code>.<br> 
     * <BR>
     *
     * @param pHdrProtocolID  <code>UnsignedInteger8</code>.  Represents the new value of Property 
     *                 <code>HdrProtocolID</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrProtocolID(UnsignedInteger8 pHdrProtocolID) throws IllegalArgumentException {
        if (null == pHdrProtocolID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HDRPROTOCOLID, CIMDataType.UINT8_T, pHdrProtocolID);
    }

    /**
     * Returns Property <code>HdrProtocolID</code>.
     *
     *
     * Returns the value of Property <code>HdrProtocolID</code>.
     *
     *  <p>
     *  Description: IPv4 or IPv6 Protocol field
     *  <p>
     * Datatype of the local property  <i>HdrProtocolID</i>
     * is <code>UnsignedInteger8</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrProtocolID</i>
     * is <code>UNSIGNED INT</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8.  Represents the value of <i>HdrProtocolID</i>
     */
    public UnsignedInteger8 getHdrProtocolID() {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_HDRPROTOCOLID);
    }

    /**
     * Set the property <code>HdrSrcPortStart</code>.
     * <p>
     * Description: TCP/IP Port values or MAC, 802.1Q Ethertype, etc. values.
     * <p>
     * Datatype of the local property  <i>HdrSrcPortStart</i>
     * is <code>UnsignedInteger16</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrSrcPortStart</i>
     * is <code>UINT16</code>.<br> 
     * <BR>
     *
     * @param pHdrSrcPortStart  <code>UnsignedInteger16</code>.  Represents the new value of Property 
     *                 <code>HdrSrcPortStart</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrSrcPortStart(UnsignedInteger16 pHdrSrcPortStart) throws IllegalArgumentException {
        if (null == pHdrSrcPortStart) {
            throw new IllegalArgumentException();
        }
        // UnsignedInteger16 already limits the value to 0 to 65535, so no range check is needed
        // here.
        setPropertyValue(CPN_HDRSRCPORTSTART, CIMDataType.UINT16_T, pHdrSrcPortStart);
    }

    /**
     * Returns Property <code>HdrSrcPortStart</code>.
     *
     *
     * Returns the value of Property <code>HdrSrcPortStart</code>.
     *
     *  <p>
     *  Description: TCP/IP Port values or MAC, 802.1Q Ethertype, etc. values.
     *  <p>
     * Datatype of the local property  <i>HdrSrcPortStart</i>
     * is <code>UnsignedInteger16</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrSrcPortStart</i>
     * is <code>UINT16</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger16.  Represents the value of <i>HdrSrcPortStart</i>
     */
    public UnsignedInteger16 getHdrSrcPortStart() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HDRSRCPORTSTART);
    }

    /**
     * Set the property <code>HdrSrcPortEnd</code>.
     * <p>
     * Description: if non-null must be &gt; HdrSrcPortStart
     *  <p>
     * Datatype of the local property  <i>HdrSrcPortEnd</i>
     * is <code>UnsignedInteger16</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrSrcPortEnd</i>
     * is <code>UINT16</code>.<br> 
     * <BR>
     *
     * @param pHdrSrcPortEnd  <code>UnsignedInteger16</code>.  Represents the new value of Property 
     *                 <code>HdrSrcPortEnd</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrSrcPortEnd(UnsignedInteger16 pHdrSrcPortEnd) throws IllegalArgumentException {
        if (null == pHdrSrcPortEnd) {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. The value is not compared with HdrSrcPortStart, so an end equal
        // to or below the start is stored.
        setPropertyValue(CPN_HDRSRCPORTEND, CIMDataType.UINT16_T, pHdrSrcPortEnd);
    }

    /**
     * Returns Property <code>HdrSrcPortEnd</code>.
     *
     *
     * Returns the value of Property <code>HdrSrcPortEnd</code>.
     *
     *  <p>
     *  Description: if non-null must be &gt; HdrSrcPortStart
     *  <p>
     * Datatype of the local property  <i>HdrSrcPortEnd</i>
     * is <code>UnsignedInteger16</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrSrcPortEnd</i>
     * is <code>UINT16</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger16.  Represents the value of <i>HdrSrcPortEnd</i>
     */
    public UnsignedInteger16 getHdrSrcPortEnd() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HDRSRCPORTEND);
    }

    /**
     * Set the property <code>HdrDestPortStart</code>.
     * <p>
     * Description: TCP/IP Port values or MAC, 802.1Q Ethertype, etc. values.
     * <p>
     * Datatype of the local property  <i>HdrDestPortStart</i>
     * is <code>UnsignedInteger16</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrDestPortStart</i>
     * is <code>UINT16</code>.<br> 
     * <BR>
     *
     * @param pHdrDestPortStart  <code>UnsignedInteger16</code>.  Represents the new value of Property 
     *                 <code>HdrDestPortStart</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrDestPortStart(UnsignedInteger16 pHdrDestPortStart) throws IllegalArgumentException {
        if (null == pHdrDestPortStart) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HDRDESTPORTSTART, CIMDataType.UINT16_T, pHdrDestPortStart);
    }

    /**
     * Returns Property <code>HdrDestPortStart</code>.
     *
     *
     * Returns the value of Property <code>HdrDestPortStart</code>.
     *
     *  <p>
     *  Description: TCP/IP Port values or MAC, 802.1Q Ethertype, etc. values.
     *  <p>
     * Datatype of the local property  <i>HdrDestPortStart</i>
     * is <code>UnsignedInteger16</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrDestPortStart</i>
     * is <code>UINT16</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger16.  Represents the value of <i>HdrDestPortStart</i>
     */
    public UnsignedInteger16 getHdrDestPortStart() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HDRDESTPORTSTART);
    }

    /**
     * Set the property <code>HdrDestPortEnd</code>.
     * <p>
     * Description: if non-null must be &gt; HdrDestPortStart
     *  <p>
     * Datatype of the local property  <i>HdrDestPortEnd</i>
     * is <code>UnsignedInteger16</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrDestPortEnd</i>
     * is <code>UINT16</code>.<br> 
     * <BR>
     *
     * @param pHdrDestPortEnd  <code>UnsignedInteger16</code>.  Represents the new value of Property 
     *                 <code>HdrDestPortEnd</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrDestPortEnd(UnsignedInteger16 pHdrDestPortEnd) throws IllegalArgumentException {
        if (null == pHdrDestPortEnd) {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. The value is not compared with HdrDestPortStart, so an end equal
        // to or below the start is stored.
        setPropertyValue(CPN_HDRDESTPORTEND, CIMDataType.UINT16_T, pHdrDestPortEnd);
    }

    /**
     * Returns Property <code>HdrDestPortEnd</code>.
     *
     *
     * Returns the value of Property <code>HdrDestPortEnd</code>.
     *
     *  <p>
     *  Description: if non-null must be &gt; HdrDestPortStart
     *  <p>
     * Datatype of the local property  <i>HdrDestPortEnd</i>
     * is <code>UnsignedInteger16</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrDestPortEnd</i>
     * is <code>UINT16</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger16.  Represents the value of <i>HdrDestPortEnd</i>
     */
    public UnsignedInteger16 getHdrDestPortEnd() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HDRDESTPORTEND);
    }

    /**
     * Set the property <code>HdrDSCP</code>.
     * <p>
     * Description: IPv4 or IPv6 DSCP  Code Points
     * <p>
     * Datatype of the local property  <i>HdrDSCP</i>
     * is <code>UnsignedInteger8[]</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrDSCP</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br> 
     * <BR>
     *
     * @param pHdrDSCP  <code>UnsignedInteger8[]</code>.  Represents the new value of Property 
     *                 <code>HdrDSCP</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrDSCP(UnsignedInteger8[] pHdrDSCP) throws IllegalArgumentException {
        if (null == pHdrDSCP) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HDRDSCP, CIMDataType.UINT8_ARRAY_T, pHdrDSCP);
    }

    /**
     * Returns Property <code>HdrDSCP</code>.
     *
     *
     * Returns the value of Property <code>HdrDSCP</code>.
     *
     *  <p>
     *  Description: IPv4 or IPv6 DSCP  Code Points
     *  <p>
     * Datatype of the local property  <i>HdrDSCP</i>
     * is <code>UnsignedInteger8[]</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrDSCP</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8[].  Represents the value of <i>HdrDSCP</i>
     */
    public UnsignedInteger8[] getHdrDSCP() {
        return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_HDRDSCP);
    }

    /**
     * Set the property <code>HdrFlowLabel</code>.
     * <p>
     * Description: IPv6 Flow Label
     *  <p>
     * Datatype of the local property  <i>HdrFlowLabel</i>
     * is <code>UnsignedInteger8[]</code>.<br> 
     * Datatype of the corresponding external property  <i>HdrFlowLabel</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br> 
     * <BR>
     *
     * @param pHdrFlowLabel  <code>UnsignedInteger8[]</code>.  Represents the new value of Property 
     *                 <code>HdrFlowLabel</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHdrFlowLabel(UnsignedInteger8[] pHdrFlowLabel) throws IllegalArgumentException {
        if (null == pHdrFlowLabel) {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. The number of elements is not checked.
        setPropertyValue(CPN_HDRFLOWLABEL, CIMDataType.UINT8_ARRAY_T, pHdrFlowLabel);
    }

    /**
     * Returns Property <code>HdrFlowLabel</code>.
     *
     *
     * Returns the value of Property <code>HdrFlowLabel</code>.
     *
     *  <p>
     *  Description: IPv6 Flow Label
     *  <p>
     * Datatype of the local property  <i>HdrFlowLabel</i>
     * is <code>UnsignedInteger8[]</code>.<br>
     *  Datatype of the corresponding external property  <i>HdrFlowLabel</i>
     * is <code>UNSIGNED INT ARRAY</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger8[].  Represents the value of <i>HdrFlowLabel</i>
     */
    public UnsignedInteger8[] getHdrFlowLabel() {
        return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_HDRFLOWLABEL);
    }

    /**
     * Set the property <code>SystemCreationClassName</code>.
     *
     * <p>
     * Datatype of the local property  <i>SystemCreationClassName</i>
     * is <code>String</code>.<br> 
     * Datatype of the corresponding external property  <i>SystemCreationClassName</i>
     * is <code>STRING</code>.<br> 
     * <BR>
     *
     * @param pSystemCreationClassName  <code>String</code>.  Represents the new value of Property 
     *                 <code>SystemCreationClassName</code>
     * @throws IllegalArgumentException
     *
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (null == pSystemCreationClassName) {
            throw new IllegalArgumentException();
        }
        // This is one of the four key properties in mKeys. It is stored like any other String
        // property value.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Returns Property <code>SystemCreationClassName</code>.
     *
     *
     * Returns the value of Property <code>SystemCreationClassName</code>.
     *
     *  <p>

     *  <p>
     * Datatype of the local property  <i>SystemCreationClassName</i>
     * is <code>String</code>.<br>
     *  Datatype of the corresponding external property  <i>SystemCreationClassName</i>
     * is <code>STRING</code>.<br>
     * <BR>
     *
     * @return String.  Represents the value of <i>SystemCreationClassName</i>
     */
    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Set the property <code>SystemName</code>.
     *
     * <p>
     * Datatype of the local property  <i>SystemName</i>
     * is <code>String</code>.<br> 
     * Datatype of the corresponding external property  <i>SystemName</i>
     * is <code>STRING</code>.<br> 
     * <BR>
     *
     * @param pSystemName  <code>String</code>.  Represents the new value of Property 
     *                 <code>SystemName</code>
     * @throws IllegalArgumentException
     *
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (null == pSystemName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Returns Property <code>SystemName</code>.
     *
     *
     * Returns the value of Property <code>SystemName</code>.
     *
     *  <p>

     *  <p>
     * Datatype of the local property  <i>SystemName</i>
     * is <code>String</code>.<br>
     *  Datatype of the corresponding external property  <i>SystemName</i>
     * is <code>STRING</code>.<br>
     * <BR>
     *
     * @return String.  Represents the value of <i>SystemName</i>
     */
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Set the property <code>CreationClassName</code>.
     *
     * <p>
     * Datatype of the local property  <i>CreationClassName</i>
     * is <code>String</code>.<br> 
     * Datatype of the corresponding external property  <i>CreationClassName</i>
     * is <code>STRING</code>.<br> 
     * <BR>
     *
     * @param pCreationClassName  <code>String</code>.  Represents the new value of Property 
     *                 <code>CreationClassName</code>
     * @throws IllegalArgumentException
     *
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (null == pCreationClassName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Returns Property <code>CreationClassName</code>.
     *
     *
     * Returns the value of Property <code>CreationClassName</code>.
     *
     *  <p>

     *  <p>
     * Datatype of the local property  <i>CreationClassName</i>
     * is <code>String</code>.<br>
     *  Datatype of the corresponding external property  <i>CreationClassName</i>
     * is <code>STRING</code>.<br>
     * <BR>
     *
     * @return String.  Represents the value of <i>CreationClassName</i>
     */
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Set the property <code>Name</code>.
     *
     * <p>
     * Datatype of the local property  <i>Name</i>
     * is <code>String</code>.<br> 
     * Datatype of the corresponding external property  <i>Name</i>
     * is <code>STRING</code>.<br> 
     * <BR>
     *
     * @param pName  <code>String</code>.  Represents the new value of Property 
     *                 <code>Name</code>
     * @throws IllegalArgumentException
     *
     */
    public void setName(String pName) throws IllegalArgumentException {
        if (null == pName) {
            throw new IllegalArgumentException();
        }
        // Name is a key property as well, and it is stored through the same setPropertyValue call
        // as non-key values.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Returns Property <code>Name</code>.
     *
     *
     * Returns the value of Property <code>Name</code>.
     *
     *  <p>

     *  <p>
     * Datatype of the local property  <i>Name</i>
     * is <code>String</code>.<br>
     *  Datatype of the corresponding external property  <i>Name</i>
     * is <code>STRING</code>.<br>
     * <BR>
     *
     * @return String.  Represents the value of <i>Name</i>
     */
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Set the property <code>IsNegated</code>.
     * <p>
     * Description: Negates the filter entry
     *  <p>
     * Datatype of the local property  <i>IsNegated</i>
     * is <code>Boolean</code>.<br> 
     * Datatype of the corresponding external property  <i>IsNegated</i>
     * is <code>BOOLEAN</code>.<br> 
     * <BR>
     *
     * @param pIsNegated  <code>Boolean</code>.  Represents the new value of Property 
     *                 <code>IsNegated</code>
     * @throws IllegalArgumentException
     *
     */
    public void setIsNegated(Boolean pIsNegated) throws IllegalArgumentException {
        if (null == pIsNegated) {
            throw new IllegalArgumentException();
        }
        // A null Boolean is rejected. To store false, pass Boolean.FALSE.
        setPropertyValue(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, pIsNegated);
    }

    /**
     * Returns Property <code>IsNegated</code>.
     *
     *
     * Returns the value of Property <code>IsNegated</code>.
     *
     *  <p>
     *  Description: Negates the filter entry
     *  <p>
     * Datatype of the local property  <i>IsNegated</i>
     * is <code>Boolean</code>.<br>
     *  Datatype of the corresponding external property  <i>IsNegated</i>
     * is <code>BOOLEAN</code>.<br>
     * <BR>
     *
     * @return Boolean.  Represents the value of <i>IsNegated</i>
     */
    public Boolean getIsNegated() {
        // This can return null. Unboxing the result to boolean then throws NullPointerException.
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISNEGATED);
    }

    /**
     * Set the property <code>InstallDate</code>.
     * <p>
     * Description: Date Filter was Applied.
     *  <p>
     * Datatype of the local property  <i>InstallDate</i>
     * is <code>CIMDateTime</code>.<br> 
     * Datatype of the corresponding external property  <i>InstallDate</i>
     * is <code>DATETIME</code>.<br> 
     * <BR>
     *
     * @param pInstallDate  <code>CIMDateTime</code>.  Represents the new value of Property 
     *                 <code>InstallDate</code>
     * @throws IllegalArgumentException
     *
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (null == pInstallDate) {
            throw new IllegalArgumentException();
        }
        // Both absolute and interval values are accepted here, while typeConversion keeps only
        // absolute ones.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Returns Property <code>InstallDate</code>.
     *
     *
     * Returns the value of Property <code>InstallDate</code>.
     *
     *  <p>
     *  Description: Date Filter was Applied.
     *  <p>
     * Datatype of the local property  <i>InstallDate</i>
     * is <code>CIMDateTime</code>.<br>
     *  Datatype of the corresponding external property  <i>InstallDate</i>
     * is <code>DATETIME</code>.<br>
     * <BR>
     *
     * @return CIMDateTime.  Represents the value of <i>InstallDate</i>
     */
    public CIMDateTime getInstallDate() {
        // The cast accepts both absolute and interval values, since both are CIMDateTime.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Set the property <code>OperationalStatus</code>.
     *
     * <p>
     * Datatype of the local property  <i>OperationalStatus</i>
     * is <code>UnsignedInteger16[]</code>.<br> 
     * Datatype of the corresponding external property  <i>OperationalStatus</i>
     * is <code>UINT16 ARRAY</code>.<br> 
     * <BR>
     *
     * @param pOperationalStatus  <code>UnsignedInteger16[]</code>.  Represents the new value of Property 
     *                 <code>OperationalStatus</code>
     * @throws IllegalArgumentException
     *
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (null == pOperationalStatus) {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. An empty array is stored as given.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Returns Property <code>OperationalStatus</code>.
     *
     *
     * Returns the value of Property <code>OperationalStatus</code>.
     *
     *  <p>

     *  <p>
     * Datatype of the local property  <i>OperationalStatus</i>
     * is <code>UnsignedInteger16[]</code>.<br>
     *  Datatype of the corresponding external property  <i>OperationalStatus</i>
     * is <code>UINT16 ARRAY</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger16[].  Represents the value of <i>OperationalStatus</i>
     */
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Set the property <code>StatusDescriptions</code>.
     *
     * <p>
     * Datatype of the local property  <i>StatusDescriptions</i>
     * is <code>String[]</code>.<br> 
     * Datatype of the corresponding external property  <i>StatusDescriptions</i>
     * is <code>STRING ARRAY</code>.<br> 
     * <BR>
     *
     * @param pStatusDescriptions  <code>String[]</code>.  Represents the new value of Property 
     *                 <code>StatusDescriptions</code>
     * @throws IllegalArgumentException
     *
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (null == pStatusDescriptions) {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. Null elements inside the array are not checked.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Returns Property <code>StatusDescriptions</code>.
     *
     *
     * Returns the value of Property <code>StatusDescriptions</code>.
     *
     *  <p>

     *  <p>
     * Datatype of the local property  <i>StatusDescriptions</i>
     * is <code>String[]</code>.<br>
     *  Datatype of the corresponding external property  <i>StatusDescriptions</i>
     * is <code>STRING ARRAY</code>.<br>
     * <BR>
     *
     * @return String[].  Represents the value of <i>StatusDescriptions</i>
     */
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Set the property <code>Status</code>.
     *
     * <p>
     * Datatype of the local property  <i>Status</i>
     * is <code>String</code>.<br> 
     * Datatype of the corresponding external property  <i>Status</i>
     * is <code>STRING</code>.<br> 
     * <BR>
     *
     * @param pStatus  <code>String</code>.  Represents the new value of Property 
     *                 <code>Status</code>
     * @throws IllegalArgumentException
     *
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (null == pStatus) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Returns Property <code>Status</code>.
     *
     *
     * Returns the value of Property <code>Status</code>.
     *
     *  <p>

     *  <p>
     * Datatype of the local property  <i>Status</i>
     * is <code>String</code>.<br>
     *  Datatype of the corresponding external property  <i>Status</i>
     * is <code>STRING</code>.<br>
     * <BR>
     *
     * @return String.  Represents the value of <i>Status</i>
     */
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Set the property <code>HealthState</code>.
     *
     * <p>
     * Datatype of the local property  <i>HealthState</i>
     * is <code>UnsignedInteger16</code>.<br> 
     * Datatype of the corresponding external property  <i>HealthState</i>
     * is <code>UINT16</code>.<br> 
     * <BR>
     *
     * @param pHealthState  <code>UnsignedInteger16</code>.  Represents the new value of Property 
     *                 <code>HealthState</code>
     * @throws IllegalArgumentException
     *
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (null == pHealthState) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Returns Property <code>HealthState</code>.
     *
     *
     * Returns the value of Property <code>HealthState</code>.
     *
     *  <p>
     * Datatype of the local property  <i>HealthState</i>
     * is <code>UnsignedInteger16</code>.<br>
     *  Datatype of the corresponding external property  <i>HealthState</i>
     * is <code>UINT16</code>.<br>
     * <BR>
     *
     * @return UnsignedInteger16.  Represents the value of <i>HealthState</i>
     */
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Set the property <code>InstanceID</code>.
     *
     * <p>
     * Datatype of the local property  <i>InstanceID</i>
     * is <code>String</code>.<br> 
     * Datatype of the corresponding external property  <i>InstanceID</i>
     * is <code>STRING</code>.<br> 
     * <BR>
     *
     * @param pInstanceID  <code>String</code>.  Represents the new value of Property 
     *                 <code>InstanceID</code>
     * @throws IllegalArgumentException
     *
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Returns Property <code>InstanceID</code>.
     *
     *
     * Returns the value of Property <code>InstanceID</code>.
     *
     *  <p>
     * Datatype of the local property  <i>InstanceID</i>
     * is <code>String</code>.<br>
     *  Datatype of the corresponding external property  <i>InstanceID</i>
     * is <code>STRING</code>.<br>
     * <BR>
     *
     * @return String.  Represents the value of <i>InstanceID</i>
     */
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the property <code>Caption</code>.
     * <p>
     * Description: Caption of the element.
     *  <p>
     * Datatype of the local property  <i>Caption</i>
     * is <code>String</code>.<br> 
     * Datatype of the corresponding external property  <i>Caption</i>
     * is <code>STRING</code>.<br> 
     * <BR>
     *
     * @param pCaption  <code>String</code>.  Represents the new value of Property 
     *                 <code>Caption</code>
     * @throws IllegalArgumentException
     *
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (null == pCaption) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Returns Property <code>Caption</code>.
     *
     *
     * Returns the value of Property <code>Caption</code>.
     *
     *  <p>
     *  Description: Caption of the element.
     *  <p>
     * Datatype of the local property  <i>Caption</i>
     * is <code>String</code>.<br>
     *  Datatype of the corresponding external property  <i>Caption</i>
     * is <code>STRING</code>.<br>
     * <BR>
     *
     * @return String.  Represents the value of <i>Caption</i>
     */
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the property <code>Description</code>.
     * <p>
     * Description: Description of the element.
     *  <p>
     * Datatype of the local property  <i>Description</i>
     * is <code>String</code>.<br> 
     * Datatype of the corresponding external property  <i>Description</i>
     * is <code>STRING</code>.<br> 
     * <BR>
     *
     * @param pDescription  <code>String</code>.  Represents the new value of Property 
     *                 <code>Description</code>
     * @throws IllegalArgumentException
     *
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (null == pDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Returns Property <code>Description</code>.
     *
     *
     * Returns the value of Property <code>Description</code>.
     *
     *  <p>
     *  Description: Description of the element.
     *  <p>
     * Datatype of the local property  <i>Description</i>
     * is <code>String</code>.<br>
     *  Datatype of the corresponding external property  <i>Description</i>
     * is <code>STRING</code>.<br>
     * <BR>
     *
     * @return String.  Represents the value of <i>Description</i>
     */
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the property <code>ElementName</code>.
     * <p>
     * Description: User-friendly name of the element.
     *  <p>
     * Datatype of the local property  <i>ElementName</i>
     * is <code>String</code>.<br> 
     * Datatype of the corresponding external property  <i>ElementName</i>
     * is <code>STRING</code>.<br> 
     * <BR>
     *
     * @param pElementName  <code>String</code>.  Represents the new value of Property 
     *                 <code>ElementName</code>
     * @throws IllegalArgumentException
     *
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (null == pElementName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Returns Property <code>ElementName</code>.
     *
     *
     * Returns the value of Property <code>ElementName</code>.
     *
     *  <p>
     *  Description: User-friendly name of the element.
     *  <p>
     * Datatype of the local property  <i>ElementName</i>
     * is <code>String</code>.<br>
     *  Datatype of the corresponding external property  <i>ElementName</i>
     * is <code>STRING</code>.<br>
     * <BR>
     *
     * @return String.  Represents the value of <i>ElementName</i>
     */
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
   
    /**
     * Builds a typed copy of pInstance in two steps. First it retypes the non-key properties, then
     * it rebuilds the object path with String key properties. No conversion failure escapes. A
     * value that cannot be converted is printed and ends up null.
     * This method never throws because of bad property text.
     */
    private void typeConversion(CIMInstance pInstance) {        
    	
    	// Each entry pairs a property name with the same CIMDataType its setter uses, so a
    	// converted value has the type a setter would have stored. Caption, Description,
    	// ElementName, Status and InstanceID are not in this list and are not retyped here.
    	final CIMProperty<?>[] propList = new CIMProperty<?>[] { 
    			 new CIMProperty<UnsignedInteger8>(CPN_HDRIPVERSION,
                		CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance,
                				CPN_HDRIPVERSION)), 
    			 new CIMProperty<UnsignedInteger8[]>(CPN_HDRSRCADDRESS,
                 		CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance,
                 				CPN_HDRSRCADDRESS)), 
    			 new CIMProperty<UnsignedInteger8[]>(CPN_HDRSRCADDRESSENDOFRANGE,
                 		CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance,
                 				CPN_HDRSRCADDRESSENDOFRANGE)), 
    			 new CIMProperty<UnsignedInteger8[]>(CPN_HDRSRCMASK,
                 		CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance,
                 				CPN_HDRSRCMASK)), 
    			 new CIMProperty<UnsignedInteger8[]>(CPN_HDRDESTADDRESS,
                 		CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance,
                 				CPN_HDRDESTADDRESS)), 
    			 new CIMProperty<UnsignedInteger8[]>(CPN_HDRDESTADDRESSENDOFRANGE,
                 		CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance,
                 				CPN_HDRDESTADDRESSENDOFRANGE)), 
    			 new CIMProperty<UnsignedInteger8[]>(CPN_HDRDESTMASK,
                 		CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance,
                 				CPN_HDRDESTMASK)), 
 			     new CIMProperty<UnsignedInteger8>(CPN_HDRPROTOCOLID,
                 		CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance,
                 				CPN_HDRPROTOCOLID)), 
    			 new CIMProperty<UnsignedInteger16>(CPN_HDRSRCPORTSTART,
                 		CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                 				CPN_HDRSRCPORTSTART)), 
    			 new CIMProperty<UnsignedInteger16>(CPN_HDRSRCPORTEND,
                 		CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                 				CPN_HDRSRCPORTEND)), 
    			 new CIMProperty<UnsignedInteger16>(CPN_HDRDESTPORTSTART,
                 		CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                 				CPN_HDRDESTPORTSTART)), 
    			 new CIMProperty<UnsignedInteger16>(CPN_HDRDESTPORTEND,
                 		CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                 				CPN_HDRDESTPORTEND)), 
    			 new CIMProperty<UnsignedInteger8[]>(CPN_HDRDSCP,
                 		CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance,
                 				CPN_HDRDSCP)), 
    			 new CIMProperty<UnsignedInteger8[]>(CPN_HDRFLOWLABEL,
                 		CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance,
                 				CPN_HDRFLOWLABEL)), 
    			 new CIMProperty<Boolean>(CPN_ISNEGATED,
                 		CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
                 				CPN_ISNEGATED)), 
    			 new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
                 		CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
                 				CPN_INSTALLDATE)), 
    			 new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
                 		CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,
                 				CPN_OPERATIONALSTATUS)), 
    			 new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
                 		CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                 				CPN_HEALTHSTATE)),
    			 new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
    	
    	// This first derivation changes property values only. The object path is still the
    	// incoming one at this point.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);

    	// Key values are read from the instance's properties, not from its object path. The four
    	// names and their order match mKeys. A key property that is absent or not a String gives a
    	// null value in the rebuilt path.
    	final CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			     new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
		           		CIMDataType.STRING_T, getStringValue(pInstance,
		           				CPN_SYSTEMCREATIONCLASSNAME)),
    			 new CIMProperty<String>(CPN_SYSTEMNAME,
		           		CIMDataType.STRING_T, getStringValue(pInstance,
		           				CPN_SYSTEMNAME)),
    			 new CIMProperty<String>(CPN_CREATIONCLASSNAME,
		           		CIMDataType.STRING_T, getStringValue(pInstance,
		           				CPN_CREATIONCLASSNAME)),
    			 new CIMProperty<String>(CPN_NAME,
		           		CIMDataType.STRING_T, getStringValue(pInstance,
		           				CPN_NAME))};
    	
        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
        // the incoming path. Only the key properties are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
        
        // The path is applied to tempInst, not pInstance. Deriving from pInstance here would drop
        // the retyped values from the first step. This call replaces the instance that CIMBase
        // holds.
        setCIMInstance(tempInst.deriveInstance(derivedOP));	   
        
    }  
    
	/**
	 * Reads one UINT8 value. The value may be an UnsignedInteger8 already or its decimal text.
	 * Returns null when the property is absent or the text cannot be converted.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {		

        UnsignedInteger8 propertyValue = null;

        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A value that already has the target type is used as is, with no parsing.
                if (property.getValue() instanceof UnsignedInteger8) {
                    propertyValue = (UnsignedInteger8) property.getValue();
                } else {
                    // Any other value is treated as a String. A value of another Java type throws
                    // ClassCastException here, which is caught, and the result stays null.
                    String strValue = (String) property.getValue();
                    // UINT8 holds 0 to 255. "200" gives 200, while "256", "-1" or non-numeric text
                    // throws and leaves the result null. A null value also fails here and gives
                    // null.
                    propertyValue = new UnsignedInteger8(strValue);
                }
            } catch (Throwable th) {
                // Failures are printed and swallowed so that one bad property does not stop the
                // whole instance from being built.
                th.printStackTrace();
            }
        }
        return propertyValue;
	}

	/**
	 * Reads a UINT8 array. Three forms are accepted: an UnsignedInteger8[] as is, a String[]
	 * parsed element by element, or a single String turned into a one-element array.
	 */
	private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger8[] propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                if (property.getValue() instanceof UnsignedInteger8[]) {
                	propertyValue = (UnsignedInteger8[]) property.getValue();
                } else {
                	// Only a String[] gets per-element parsing. An array of any other element type
                	// falls through to the single-String branch and fails on its cast.
                	if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                        	propertyValue = new UnsignedInteger8[strValueArr.length];
                            // Elements are parsed in order. The first element outside 0 to 255
                            // throws, and the loop ends in the catch below. For example, {"10",
                            // "20"} gives [10, 20].
                            for (int ndx=0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
                            }
                        }
                    } else {
                    	// A lone String becomes a one-element array, so "7" gives [7].
                    	String strValue = (String) property.getValue();
                    	propertyValue = new UnsignedInteger8[1];
                    	propertyValue[0] = new UnsignedInteger8(strValue);
                    }
                }
            } catch (Throwable th) {
                // A failure is printed, not rethrown.
                th.printStackTrace();
                propertyValue = null;
            }
        }
        return propertyValue;
    }
	
	/**
	 * Reads one UINT16 value, either already typed or as decimal text. Returns null when the
	 * property is absent or the text cannot be converted.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {		

        UnsignedInteger16 propertyValue = null;

        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                if (property.getValue() instanceof UnsignedInteger16) {
                    propertyValue = (UnsignedInteger16) property.getValue();
                } else {
                    // A non-String value of another type throws ClassCastException here, which is
                    // caught, and the result stays null.
                    String strValue = (String) property.getValue();                    
                    // UINT16 holds 0 to 65535. "65535" converts, while "65536" or "-1" throws and
                    // leaves the result null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
	}

	/**
	 * Used only for the four key properties. Returns null when the property is absent or its value
	 * is not a String.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
            	// There is no conversion here. A value of another type fails this cast and ends in
            	// the catch with a null result.
            	propertyValue = (String) property.getValue();

            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
	}

    /**
     * Reads one Boolean. A property that is absent gives null, but a property that is present with
     * text always gives TRUE or FALSE.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {		

        Boolean propertyValue = null;

        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                if (property.getValue() instanceof Boolean) {
                    propertyValue = (Boolean) property.getValue();
                } else {
                    String strValue = (String) property.getValue();
                    // new Boolean(String) is true only for "true" in any letter case. "TRUE" gives
                    // true, while "yes", "1" and "" give false without throwing. A present property
                    // with a null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
	}
    
    /**
     * Reads an absolute date-time, either already typed or as DMTF date-time text. Returns null
     * when the property is absent or the text cannot be parsed.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {		

        CIMDateTimeAbsolute propertyValue = null;

        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A CIMDateTimeInterval value is not a CIMDateTimeAbsolute. It fails the String
                // cast below and gives null, so only absolute values survive on this path.
                if (property.getValue() instanceof CIMDateTimeAbsolute) {
                    propertyValue = (CIMDateTimeAbsolute) property.getValue();
                } else {
                    String strValue = (String) property.getValue();
                    // Text not in the absolute date-time format throws here, and the result stays
                    // null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
	}

	/**
	 * Reads a UINT16 array in the same three forms as the UINT8 array reader, each element limited
	 * to 0 to 65535.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                if (property.getValue() instanceof UnsignedInteger16[]) {
                	propertyValue = (UnsignedInteger16[]) property.getValue();
                } else {
                	if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                        	propertyValue = new UnsignedInteger16[strValueArr.length];
                            // The first element outside 0 to 65535 throws, and the loop ends in
                            // the catch below. For example, {"2", "3"} gives [2, 3].
                            for (int ndx=0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                    	// A lone String becomes a one-element array, so "2" gives [2].
                    	String strValue = (String) property.getValue();
                    	propertyValue = new UnsignedInteger16[1];
                    	propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                propertyValue = null;
            }
        }
        return propertyValue;
    }
}
