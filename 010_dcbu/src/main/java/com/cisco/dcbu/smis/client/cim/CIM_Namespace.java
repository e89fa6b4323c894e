package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * The setters declare the unchecked IllegalArgumentException, so the compiler never requires
 * callers to handle a rejected value.
 */
@SuppressWarnings("unused")
public interface CIM_Namespace extends CIMBaseInterface
{
    /**
     * Treat the version as text made of numeric parts. A plain string comparison would place
     * "2.10" before "2.9".
     */
    String getClassVersion();

    /**
     * Gets the keys (the key properties) for the class
     *
     * @return an array holding the names of the key properties
     */
    String[] getKeyPropertyNames();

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

    //** Attribute ObjectManagerCreationClassName
	/* Description:
	 * The creation classname of the scoping ObjectManager. */
    void setObjectManagerCreationClassName(String inValue) throws IllegalArgumentException;

    String getObjectManagerCreationClassName();

    //** Attribute ObjectManagerName
	/* Description:
	 * The name of the scoping ObjectManager. */
    void setObjectManagerName(String inValue) throws IllegalArgumentException;

    String getObjectManagerName();

    //** Attribute CreationClassName
	/* Description:
	 * The creation classname for this Namespace. */
    void setCreationClassName(String inValue) throws IllegalArgumentException;

    String getCreationClassName();

    //** Attribute Name
	/* Description:
	 * The name of this Namespace. */
    void setName(String inValue) throws IllegalArgumentException;

    String getName();

    //** Attribute ClassInfo
	/* Description:
	 * An enumeration that describes the types of classes supported by the Namespace. */
    void setClassInfo(UnsignedInteger16 inValue) throws IllegalArgumentException;

    /**
     * DescriptionOfClassInfo only describes the ClassInfo code, so when the code changes, update
     * the text with it.
     */
    UnsignedInteger16 getClassInfo();

    //** Attribute DescriptionOfClassInfo
	/* Description:
	 * A text description of the value in ClassInfo. */
    void setDescriptionOfClassInfo(String inValue) throws IllegalArgumentException;

    String getDescriptionOfClassInfo();

    //** Attribute ClassType
	/* Description:
	 * An enumeration describing the types of classes supported by the Namespace. */
    void setClassType(UnsignedInteger16 inValue) throws IllegalArgumentException;

    /**
     * ClassType, ClassTypeVersion and DescriptionOfClassType describe one choice, so change them
     * together to keep them consistent.
     */
    UnsignedInteger16 getClassType();

    //** Attribute ClassTypeVersion
	/* Description:
	 * The version of the class types given by ClassType. */
    void setClassTypeVersion(String inValue) throws IllegalArgumentException;

    String getClassTypeVersion();

    //** Attribute DescriptionOfClassType
	/* Description:
	 * A text description of the value in ClassType. */
    void setDescriptionOfClassType(String inValue) throws IllegalArgumentException;

    String getDescriptionOfClassType();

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
     * Split at the first colon: "CIM:ns:1" gives OrgID "CIM" and LocalID "ns:1".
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
