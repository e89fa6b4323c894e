package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

/**
 * Client view of a filter on IP header fields, with one setter and getter per property. Setters
 * declare only the unchecked IllegalArgumentException, so callers are not forced to catch it.
 */
public interface CIM_IPHeadersFilter extends CIMBaseInterface {
    public String getClassVersion();

    /**
     * These names mark the key properties. Changing any key value makes this object address a
     * different filter instead of altering the current one.
     */
    public String[] getKeyPropertyNames();

    /**
     * This is the IP version number from the header, normally 4 or 6. An UnsignedInteger8 holds
     * only 0 to 255.
     */
    public void setHdrIPVersion(UnsignedInteger8 newValue) throws IllegalArgumentException;

    public UnsignedInteger8 getHdrIPVersion();

    public void setHdrSrcAddress(UnsignedInteger8[] newValue) throws IllegalArgumentException;

    public UnsignedInteger8[] getHdrSrcAddress();

    /** Indicates the end of the range of IP source addresses in the header to be matched. For an IPv4 address 
     * specification the ::FFFF- notation should be used. For example, ::FFFF:129.128.34.55.
     */
    public void setHdrSrcAddressEndOfRange(UnsignedInteger8[] newValue) throws IllegalArgumentException;

    /**
     * This is the upper end of a range whose lower end is HdrSrcAddress, so it uses the same byte
     * layout.
     */
    public UnsignedInteger8[] getHdrSrcAddressEndOfRange();

    /** Indicates the mask to be applied to the source address specified in the match header.
     */
    public void setHdrSrcMask(UnsignedInteger8[] newValue) throws IllegalArgumentException;

    public UnsignedInteger8[] getHdrSrcMask();

    /** Indicates the IP destination address(es) in the header to be matched. For an IPv4 address specification 
     * the ::FFFF- notation should be used. For example, ::FFFF:129.128.34.55.
     */
    public void setHdrDestAddress(UnsignedInteger8[] newValue) throws IllegalArgumentException;

    public UnsignedInteger8[] getHdrDestAddress();

    /** Indicates the end of the range of IP destination addresses in the header to be matched. For an IPv4 
     * address specification the ::FFFF- notation should be used. For example, ::FFFF:129.128.34.55.
     */
    public void setHdrDestAddressEndOfRange(UnsignedInteger8[] newValue) throws IllegalArgumentException;

    /**
     * This is the upper end of a range whose lower end is HdrDestAddress, so it uses the same byte
     * layout.
     */
    public UnsignedInteger8[] getHdrDestAddressEndOfRange();

    /** Indicates the mask to be applied to the destination address specified in the match header.
     */
    public void setHdrDestMask(UnsignedInteger8[] newValue) throws IllegalArgumentException;

    public UnsignedInteger8[] getHdrDestMask();

    /** Indicates the value of the protocol type field of the IP packet to be matched.
     */
    public void setHdrProtocolID(UnsignedInteger8 newValue) throws IllegalArgumentException;

    /**
     * This single byte holds the IP protocol number, for example 6 for TCP, 17 for UDP and 1 for
     * ICMP. That number decides how the port fields below are read.
     */
    public UnsignedInteger8 getHdrProtocolID();

    /** Indicates the start of a range of source port values that is matched. Based on the value of Protocol 
     * ID, this field may be set to reflect sourceport, icmp-type, or mh-type.
     */
    public void setHdrSrcPortStart(UnsignedInteger16 newValue) throws IllegalArgumentException;

    /**
     * Port values are UnsignedInteger16, which spans 0 to 65535, the full width of a TCP or UDP
     * port field.
     */
    public UnsignedInteger16 getHdrSrcPortStart();

    /** Indicates the end of a range of source port values that is matched. Based on the value of Protocol ID, 
     * this field may be set to reflect sourceport, icmp-type, or mh-type.
     */
    public void setHdrSrcPortEnd(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getHdrSrcPortEnd();

    /** Indicates the start of a set of destination port values that is matched. Based on the value of Protocol 
     * ID filter field this property may be set to reflect destination port, icmp-type, and mh-type.
     */
    public void setHdrDestPortStart(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getHdrDestPortStart();

    /** Indicates the end of a set of destination port values that is matched. Based on the value of Protocol 
     * ID filter field this property may be set to reflect destination port, icmp-type, and mh-type.
     */
    public void setHdrDestPortEnd(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getHdrDestPortEnd();

    /** Indicates the value that is matched against the DSCP (DifferentiatedServicesCodePoint) portion of a 
     * packet. DSCP represents the high order six bits of the IPv4 TypeofService byte or the high order six 
     * bits of the IPv6 TrafficClass byte.
     */
    public void setHdrDSCP(UnsignedInteger8[] newValue) throws IllegalArgumentException;

    /**
     * DSCP is the top six bits of the byte. A TypeofService byte of 184 (binary 10111000) gives
     * DSCP 46, which is 184 shifted right by two. This is an array, so more than one code point
     * can be listed.
     */
    public UnsignedInteger8[] getHdrDSCP();

    /** Indicates the IPv6 flow label.
     */
    public void setHdrFlowLabel(UnsignedInteger8[] newValue) throws IllegalArgumentException;

    /**
     * The IPv6 flow label is 20 bits wide, so the value it holds cannot exceed 1048575 however
     * many bytes the array carries.
     */
    public UnsignedInteger8[] getHdrFlowLabel();

    /** The CreationClassName, SystemName and Name keys, and inherited key of Name from FilterEntryBase, are 
     * used to identify the Filter.
     */
    public void setSystemCreationClassName(String newValue) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String newValue) throws IllegalArgumentException;

    public String getSystemName();

    /** Indicates the name of the class or the subclass used in the creation of an instance. When used with 
     * the other key properties of this class, this property allows all instances of this class and its subclasses 
     * to be uniquely identified.
     */
    public void setCreationClassName(String newValue) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String newValue) throws IllegalArgumentException;

    public String getName();

    /** Indicates whether the Filter is negated, that is, excludes the data identified in the Filter.
     */
    public void setIsNegated(Boolean newValue) throws IllegalArgumentException;

    /**
     * This uses Boolean, not boolean, so null can be passed in and can come back from the getter.
     */
    public Boolean getIsNegated();

    public void setInstallDate(CIMDateTime newValue) throws IllegalArgumentException;

    /**
     * An install time is a point in time, so it fits a CIMDateTimeAbsolute rather than a
     * CIMDateTimeInterval.
     */
    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] newValue) throws IllegalArgumentException;

    /**
     * Several status codes can apply at once. Entries in StatusDescriptions line up by index with
     * the entries in this array.
     */
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] newValue) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    /** A string indicating the current status of the object. Various operational and non-operational statuses 
     * can be defined. Operational statuses are: ""OK"", ""Degraded"" and ""Pred Fail"". ""Pred Fail"" (an abbreviation 
     * for ""Predictive Failure"") indicates that an element is functioning nominally but predicting a failure 
     * in the near future. Non-operational statuses indicate that the element is not functioning. These statuses 
     * can be: ""Error"", ""Starting"", ""Stopping"", and ""Service"". ""Starting"" and ""Stopping"" indicate a 
     * temporary state during intialization and deinitialization, respectively, and cannot be considered in 
     * error. If the element status is unknown, use an empty string ("").
     */
    public void setStatus(String newValue) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 newValue) throws IllegalArgumentException;

    /**
     * HealthState carries health as a numeric code, while Status carries it as free text.
     */
    public UnsignedInteger16 getHealthState();

    /** Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance 
     * of this class. To ensure uniqueness within the NameSpace, the value of InstanceID should be constructured 
     * using the following 'preferred' algorithm: <OrgID>:<LocalID> Where <OrgID> and <LocalID> are separated 
     * by a colon ':', and where <OrgID> must include a copyrighted, trademarked or otherwise unique name that 
     * is owned by the business entity creating/defining the InstanceID, or is a registered ID that is asigned 
     * to the business entity by a recognized global authority (This is similiar to the <Schema Name>_<Class 
     * Name> structure of Schema class names.) In addition, to ensure uniqueness <OrgID> must not contain a 
     * colon (':'). When using this algorithm, the first colon to appear in InstanceID must appear between <OrgId> 
     * and <LocalID>. <LocalID> is chosen by the business entity and should not be re-used to identify different 
     * underlying (real-world) elements. If the above 'preferred' algorithm is not used, the defining entity 
     * must assure that the resultant InstanceID is not re-used across any InstanceIDs produced by this or other 
     * providers for the NameSpace of this instance. For DMTF defined instances, the 'preferred' algorithm must 
     * be used with the <OrgID> set to 'CIMClass'.
     */
    public void setInstanceID(String newValue) throws IllegalArgumentException;

    /**
     * Only the first colon splits OrgID from LocalID, so LocalID may hold more colons. In
     * "Org:port:3" the OrgID is "Org" and the LocalID is "port:3".
     */
    public String getInstanceID();

    public void setCaption(String newValue) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String newValue) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String newValue) throws IllegalArgumentException;

    public String getElementName();

}
