package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * The setters list IllegalArgumentException for documentation only. Because it is unchecked, call
 * sites need no catch block for it.
 */
@SuppressWarnings("unused")
public interface CIM_NamedSharedIKESecret extends CIMBaseInterface
{
    String getClassVersion();

    /**
     * Gets the keys (the key properties) for the class
     *
     * @return an array holding the names of the key properties
     */
    String[] getKeyPropertyNames();

    //** Attribute SystemCreationClassName
	/* Description:
	 * Creation classname for the System. */
    void setSystemCreationClassName(String inValue) throws IllegalArgumentException;

    String getSystemCreationClassName();

    //** Attribute SystemName
	/* Description:
	 * The System name. */
    void setSystemName(String inValue) throws IllegalArgumentException;

    String getSystemName();

    //** Attribute ServiceCreationClassName
	/* Description:
	 * Creation classname for the Service. */
    void setServiceCreationClassName(String inValue) throws IllegalArgumentException;

    String getServiceCreationClassName();

    //** Attribute ServiceName
	/* Description:
	 * The Service name. */
    void setServiceName(String inValue) throws IllegalArgumentException;

    String getServiceName();

    //** Attribute LocalIdentity
	/* Description:
	 * The name (address) of the local IKE peer using this shared secret. This string contains characters
	 * as allowed by the property LocalIdentityType. */
    void setLocalIdentity(String inValue) throws IllegalArgumentException;

    String getLocalIdentity();

    //** Attribute LocalIdentityType
	/* Description:
	 * An enumeration that indicates how the property LocalIdentity should be interpreted. */
    void setLocalIdentityType(UnsignedInteger16 inValue) throws IllegalArgumentException;

    /**
     * LocalIdentity is read according to this value, so change the two together. Updating only one
     * can leave the string interpreted under the wrong type.
     */
    UnsignedInteger16 getLocalIdentityType();

    //** Attribute PeerIdentity
	/* Description:
	 * The name (address) of the remote IKE peer being authenticated by this shared secret. This string
	 * contains characters as allowed by the property PeerIdentityType. */
    void setPeerIdentity(String inValue) throws IllegalArgumentException;

    String getPeerIdentity();

    //** Attribute PeerIdentityType
	/* Description:
	 * An enumeration that indicates how the property PeerIdentity should be interpreted. */
    void setPeerIdentityType(UnsignedInteger16 inValue) throws IllegalArgumentException;

    /**
     * PeerIdentity and this type form the same kind of pair, so update them together for the same
     * reason.
     */
    UnsignedInteger16 getPeerIdentityType();

    //** Attribute SharedSecretName
	/* Description:
	 * The name by which the shared secret is identified. */
    void setSharedSecretName(String inValue) throws IllegalArgumentException;

    String getSharedSecretName();

    //** Attribute Issued
	/* Description:
	 * The time this instance was issued. */
    void setIssued(CIMDateTime inValue) throws IllegalArgumentException;

    /**
     * Issued and Expires are CIMDateTime, which may hold an absolute time or an interval.
     * Comparing the two is meaningful only when both are absolute.
     */
    CIMDateTime getIssued();

    //** Attribute Expires
	/* Description:
	 * The time until which this instance is in effect. */
    void setExpires(CIMDateTime inValue) throws IllegalArgumentException;

    CIMDateTime getExpires();

    //** Attribute InstanceID
	/* Description:
	 * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an
	 * instance of this class. In order to ensure uniqueness within the NameSpace, the value of InstanceID
	 * should be constructed using the following 'preferred' algorithm:
	 * <OrgID>:<LocalID>
	 * Where <OrgID> and <LocalID> are separated by a colon (:), and where <OrgID> must include a copyrighted,
	 * trademarked or otherwise unique name that is owned by the business entity creating/defining the
	 * InstanceID, or is a registered ID that is assigned to the business entity by a recognized global
	 * authority. (This is similar to the <Schema Name>_<Class Name> structure of Schema class names.)
	 * In addition, to ensure uniqueness <OrgID> must not contain a colon (:).
	 * When using this algorithm, the first colon to appear in InstanceID must appear between <OrgID> and
	 * <LocalID>.
	 * <LocalID> is chosen by the business entity and should not be re-used to identify different underlying
	 * (real-world) elements.
	 * If the above 'preferred' algorithm is not used, the defining entity must assure that the resulting
	 * InstanceID is not reused across any InstanceIDs produced by this or other providers for the NameSpace
	 * of this instance.
	 * For DMTF defined instances, the 'preferred' algorithm must be used with the <OrgID> set to 'CIM'. */
    void setInstanceID(String inValue) throws IllegalArgumentException;

    /**
     * Parse this ID at the first colon only. For example, "CIM:x:y" splits into OrgID "CIM" and
     * LocalID "x:y", because LocalID may itself contain colons.
     */
    String getInstanceID();

    //** Attribute Caption
	/* Description:
	 * The Caption property is a short textual description (one- line string) of the object. */
    void setCaption(String inValue) throws IllegalArgumentException;

    String getCaption();

    //** Attribute Description
	/* Description:
	 * The Description property provides a textual description of the object. */
    void setDescription(String inValue) throws IllegalArgumentException;

    String getDescription();

    //** Attribute ElementName
	/* Description:
	 * A user-friendly name for the object. This property allows each instance to define a user-friendly name
	 * in addition to its key properties, identity data, and description information.
	 * Note that the Name property of ManagedSystemElement is also defined as a user-friendly name. But, it
	 * is often subclassed to be a Key. It is not reasonable that the same property can convey both identity
	 * and a user-friendly name, without conflict. Therefore, this property is defined to allow a free-form
	 * string to address the requirement.
	 * Note that no requirement is placed on how the Name property (inherited from ManagedSystemElement) is
	 * set. For a ComputerSystem, Name may be a Fully Qualified Domain Name or an IP address, for example.
	 * Alternately, another instance of ManagedSystemElement may set Name to conform to an asset tracking
	 * naming scheme. */
    void setElementName(String inValue) throws IllegalArgumentException;

    String getElementName();

}
