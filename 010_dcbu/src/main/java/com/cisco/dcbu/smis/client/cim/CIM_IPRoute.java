package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * Client view of an IP route. The route is scoped by a system and a service, and its destination
 * is given either by the IPDestination pair or by the Destination pair with AddressType.
 */
public interface CIM_IPRoute extends CIMBaseInterface {
    public String getClassVersion();

    /**
     * Changing any key value listed here addresses a different route instead of altering this one.
     */
    public String[] getKeyPropertyNames();

    /** The scoping system's CreationClassName.
     */
    public void setSystemCreationClassName(String newValue) throws IllegalArgumentException;

    /**
     * Together with SystemName, this names the system the route belongs to. Changing it points the
     * route at a different system.
     */
    public String getSystemCreationClassName();

    /** The scoping system's Name.
     */
    public void setSystemName(String newValue) throws IllegalArgumentException;

    public String getSystemName();

    /** The CreationClassName of the scoping service.
     */
    public void setServiceCreationClassName(String newValue) throws IllegalArgumentException;

    /**
     * Together with ServiceName, this names the service the route belongs to. Changing it points
     * the route at a different service.
     */
    public String getServiceCreationClassName();

    /** The Name of the scoping service.
     */
    public void setServiceName(String newValue) throws IllegalArgumentException;

    public String getServiceName();

    /** Indicates the name of the class or the subclass used in the creation of an instance. When used with 
     * the other key properties of this class, this property allows all instances of this class and its subclasses 
     * to be uniquely identified.
     */
    public void setCreationClassName(String newValue) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setIPDestinationAddress(String newValue) throws IllegalArgumentException;

    /**
     * This pairs with IPDestinationMask, and DestinationAddress with DestinationMask offers a
     * second form of the same destination.
     */
    public String getIPDestinationAddress();

    public void setIPDestinationMask(String newValue) throws IllegalArgumentException;

    public String getIPDestinationMask();

    /** Indicates the address type used in this route.
     */
    public void setAddressType(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getAddressType();

    /** Indicates the address prefix used for this route.
     */
    public void setDestinationAddress(String newValue) throws IllegalArgumentException;

    /**
     * This is read according to AddressType, so the two should be set together.
     */
    public String getDestinationAddress();

    /** Indicates the address prefix mask used for this route.
     */
    public void setDestinationMask(String newValue) throws IllegalArgumentException;

    public String getDestinationMask();

    /** A URI identifying the address or name of the next hop router, as appropriate for a particular Subnet.
     */
    public void setNextHop(String newValue) throws IllegalArgumentException;

    /**
     * NextHop is a URI string, not a bare address, so it can name a router by address or by name.
     */
    public String getNextHop();

    /** Indicates whether this route has been added manually (TRUE) or through dynamic route discovery or configuration 
     * (FALSE).
     */
    public void setIsStatic(Boolean newValue) throws IllegalArgumentException;

    /**
     * This uses Boolean, not boolean, so null is possible as well as TRUE and FALSE.
     */
    public Boolean getIsStatic();

    public void setInstallDate(CIMDateTime newValue) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setName(String newValue) throws IllegalArgumentException;

    public String getName();

    public void setOperationalStatus(UnsignedInteger16[] newValue) throws IllegalArgumentException;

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
     * Only the first colon splits OrgID from LocalID, so "Org:r:1" has OrgID "Org".
     */
    public String getInstanceID();

    public void setCaption(String newValue) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String newValue) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String newValue) throws IllegalArgumentException;

    public String getElementName();

}
