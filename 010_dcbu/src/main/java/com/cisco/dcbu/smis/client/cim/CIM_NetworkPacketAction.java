package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * The setters declare the unchecked IllegalArgumentException, so the throws clause documents
 * rejection without forcing a catch at call sites.
 */
@SuppressWarnings("unused")
public interface CIM_NetworkPacketAction extends CIMBaseInterface
{
    /**
     * The version comes back as text. Compare it by numeric parts, since "2.10" sorts before "2.9"
     * as a String.
     */
    String getClassVersion();

    /**
     * Gets the keys (the key properties) for the class
     *
     * @return an array holding the names of the key properties
     */
    String[] getKeyPropertyNames();

    //** Attribute PacketAction
	/* Description:
	 * The type of action taken on a packet. */
    void setPacketAction(UnsignedInteger16 inValue) throws IllegalArgumentException;

    /**
     * Change PacketAction and OtherAction together. If OtherAction stays set after PacketAction
     * moves off its Other value, it keeps text that no longer applies.
     */
    UnsignedInteger16 getPacketAction();

    //** Attribute OtherAction
	/* Description:
	 * Describes the action taken when PacketAction is set to its Other value. */
    void setOtherAction(String inValue) throws IllegalArgumentException;

    String getOtherAction();

    //** Attribute SystemCreationClassName
	/* Description:
	 * The scoping System's creation classname. */
    void setSystemCreationClassName(String inValue) throws IllegalArgumentException;

    String getSystemCreationClassName();

    //** Attribute SystemName
	/* Description:
	 * The scoping System's name. */
    void setSystemName(String inValue) throws IllegalArgumentException;

    String getSystemName();

    //** Attribute PolicyRuleCreationClassName
	/* Description:
	 * The creation classname of the scoping PolicyRule. */
    void setPolicyRuleCreationClassName(String inValue) throws IllegalArgumentException;

    String getPolicyRuleCreationClassName();

    //** Attribute PolicyRuleName
	/* Description:
	 * The name of a PolicyRule. */
    void setPolicyRuleName(String inValue) throws IllegalArgumentException;

    String getPolicyRuleName();

    //** Attribute CreationClassName
	/* Description:
	 * The creation classname of the component. */
    void setCreationClassName(String inValue) throws IllegalArgumentException;

    String getCreationClassName();

    //** Attribute PolicyActionName
	/* Description:
	 * The name of a PolicyAction. */
    void setPolicyActionName(String inValue) throws IllegalArgumentException;

    String getPolicyActionName();

    //** Attribute DoActionLogging
	/* Description:
	 * The DoActionLogging property indicates whether or not the action should be logged. */
    void setDoActionLogging(Boolean inValue) throws IllegalArgumentException;

    /**
     * DoActionLogging is boxed, so test for null before unboxing it into a boolean.
     */
    Boolean getDoActionLogging();

    //** Attribute CommonName
	/* Description:
	 * The CommonName property is an administrator readable name associated with the Policy. */
    void setCommonName(String inValue) throws IllegalArgumentException;

    String getCommonName();

    //** Attribute PolicyKeywords
	/* Description:
	 * The PolicyKeywords property is an array of strings that are used to index or tag the policy in
	 * support of policy analysis, management functions, reporting and conflict analysis. */
    void setPolicyKeywords(String[] inValue) throws IllegalArgumentException;

    /**
     * An empty keyword array and a null array are different values. Callers that iterate should
     * guard against null.
     */
    String[] getPolicyKeywords();

    //** Attribute InstanceID
	/* Description:
	 * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an
	 * instance of this class. In order to ensure uniqueness within the NameSpace the value of InstanceID
	 * SHOULD be constructed using the following 'preferred' algorithm: <OrgID>:<LocalID> Where <OrgID> and
	 * <LocalID> are separated by a colon ':', and where <OrgID> MUST include a copyrighted, trademarked or
	 * other unique name that is owned by the business entity creating/defining the InstanceID, or is a
	 * registered ID that is assigned to the business entity by a recognized global authority. (This is
	 * similar to the <Schema Name>_<Class Name> structure of Schema class names.) In addition, to ensure
	 * uniqueness <OrgID> MUST NOT contain a colon (':'). When using this algorithm, the first colon to
	 * appear in InstanceID MUST appear between <OrgID> and <LocalID>. <LocalID> is chosen by the business
	 * entity and SHOULD not be re-used to identify different underlying (real-world) elements. If the above
	 * 'preferred' algorithm is not used, the defining entity MUST assure that the resultant InstanceID is
	 * not re-used across any InstanceIDs produced by this or other providers for the NameSpace of the this
	 * instance . For DMTF defined instances, the 'preferred' algorithm MUST be used with the <OrgID>
	 * component set to 'CIM'. */
    void setInstanceID(String inValue) throws IllegalArgumentException;

    /**
     * Because only OrgID must be colon-free, find the first colon with indexOf: "CIM:rule:7"
     * splits into OrgID "CIM" and LocalID "rule:7".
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
