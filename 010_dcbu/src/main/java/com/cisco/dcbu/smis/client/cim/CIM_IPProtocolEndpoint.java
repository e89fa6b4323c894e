package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Client view of an IP endpoint. It can describe its address through the IPv4Address and
 * IPv6Address pair or through Address plus AddressType.
 */
public interface CIM_IPProtocolEndpoint extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setIPv4Address(String newValue) throws IllegalArgumentException;

    public String getIPv4Address();

    public void setIPv6Address(String newValue) throws IllegalArgumentException;

    public String getIPv6Address();

    /** The IP address(es) in format and as indicated by the AddressType property of this IP Protocol Endpoint.
     */
    public void setAddress(String newValue) throws IllegalArgumentException;

    /**
     * Address is read according to AddressType, so the two must be set together. An IPv6 string
     * placed under an IPv4 type would be read wrongly.
     */
    public String getAddress();

    public void setSubnetMask(String newValue) throws IllegalArgumentException;

    public String getSubnetMask();

    public void setPrefixLength(UnsignedInteger8 newValue) throws IllegalArgumentException;

    /**
     * One unsigned byte is enough here, since the largest prefix is 32 for IPv4 and 128 for IPv6.
     */
    public UnsignedInteger8 getPrefixLength();

    public void setAddressType(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getAddressType();

    public void setIPVersionSupport(UnsignedInteger16 newValue) throws IllegalArgumentException;

    /**
     * This states which IP versions the endpoint supports. It is separate from AddressType, which
     * describes only the address stored in Address.
     */
    public UnsignedInteger16 getIPVersionSupport();

    public void setProtocolIFType(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getProtocolIFType();

    public void setAddressOrigin(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getAddressOrigin();

    public void setDescription(String newValue) throws IllegalArgumentException;

    public String getDescription();

    public void setOperationalStatus(UnsignedInteger16[] newValue) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setEnabledState(UnsignedInteger16 newValue) throws IllegalArgumentException;

    /**
     * EnabledState is the current state, while RequestedState is the last state asked for. The two
     * differ while a change is still in progress.
     */
    public UnsignedInteger16 getEnabledState();

    public void setTimeOfLastStateChange(CIMDateTime newValue) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setName(String newValue) throws IllegalArgumentException;

    public String getName();

    public void setNameFormat(String newValue) throws IllegalArgumentException;

    public String getNameFormat();

    public void setProtocolType(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getProtocolType();

    public void setOtherTypeDescription(String newValue) throws IllegalArgumentException;

    /**
     * This text is meant for the case where ProtocolType is set to its "Other" value.
     */
    public String getOtherTypeDescription();

    /** The scoping System's CreationClassName.
     */
    public void setSystemCreationClassName(String newValue) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    /** The scoping System's Name.
     */
    public void setSystemName(String newValue) throws IllegalArgumentException;

    public String getSystemName();

    /** Indicates the name of the class or the subclass used in the creation of an instance. When used with 
     * the other key properties of this class, this property allows all instances of this class and its subclasses 
     * to be uniquely identified.
     */
    public void setCreationClassName(String newValue) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setOtherEnabledState(String newValue) throws IllegalArgumentException;

    /**
     * This text is meant for the case where EnabledState is set to its "Other" value.
     */
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setInstallDate(CIMDateTime newValue) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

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
     * Only the first colon splits OrgID from LocalID, so "Org:ip:7" has OrgID "Org".
     */
    public String getInstanceID();

    public void setCaption(String newValue) throws IllegalArgumentException;

    public String getCaption();

    public void setElementName(String newValue) throws IllegalArgumentException;

    public String getElementName();

    /**
     * Calls the RequestStateChange method on the server and returns its numeric result, where 0
     * means it completed without error. WBEMException reports a failed call, which is separate
     * from a nonzero result. timeoutPeriod is a length of time, so it fits a CIMDateTimeInterval.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
