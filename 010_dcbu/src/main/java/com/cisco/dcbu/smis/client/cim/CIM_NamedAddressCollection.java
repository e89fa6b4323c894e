package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * Every setter declares IllegalArgumentException, which is unchecked. The throws clause records
 * that a value may be rejected but does not force callers to catch it.
 */
@SuppressWarnings("unused")
public interface CIM_NamedAddressCollection extends CIMBaseInterface
{
    String getClassVersion();

    /**
     * Gets the keys (the key properties) for the class
     *
     * @return an array holding the names of the key properties
     */
    String[] getKeyPropertyNames();

    //** Attribute CollectionAlias
	/* Description:
	 * Alias name for the collection of addresses. */
    void setCollectionAlias(String inValue) throws IllegalArgumentException;

    String getCollectionAlias();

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
     * Only OrgID is barred from holding a colon, so split at the first colon with indexOf and not
     * with split(":"). For example, "CIM:a:b" yields OrgID "CIM" and LocalID "a:b".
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

    /**
     * ElementName carries no uniqueness rule, so two instances may share it. Look instances up by
     * their key properties instead.
     */
    String getElementName();

}
