package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * Information about the physical implementations of a user, for the
 * purposes of authentication.  For example, if a user uses
 * a smart card and biometrics, this class supplies the details.
 */
public interface CIM_UsersAccess extends CIMBaseInterface {

    /**
     * Get the class version
     *
     * @return the class version
     */
    public String getClassVersion();
    
    /**
     * Get the key property names
     */
    public String[] getKeyPropertyNames();

    /**
     * Should name this class or a subclass. Together with the other key properties it forms the
     * instance's identity.
     */
    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    
    /**
     * CreationClassName indicates the name of the class or the subclass
     * used in the creation of an instance. When used with the other key
     * properties of this class, this property allows all instances of this class
     * and its subclasses to be uniquely identified.
     */
    public String getCreationClassName();

    /**
     * The getter describes this as a unique identifier for the access information. Reusing a value
     * for different access records breaks that.
     */
    public void setName(String name) throws IllegalArgumentException;
    
    /**
     * A unique identifier for the access information.
     */
    public String getName();

    /**
     * Identifies the element the access information belongs to. It is a plain string, not an
     * object path.
     */
    public void setElementID(String elementID) throws IllegalArgumentException;
    
    /**
     * ElementID uniquely identifies the Element.
     */
    public String getElementID();

    /**
     * Each entry is a 16-bit unsigned code for one implementation type. A user with a smart card
     * and biometrics would have two entries, one per type. Code meanings come from the CIM schema
     * value map.
     */
    public void setBiometric(UnsignedInteger16[] biometric) throws IllegalArgumentException;
    
    /**
     * The implementation types of the user's access information, such as
     * smart card or biometrics.
     */
    public UnsignedInteger16[] getBiometric();

    /**
     * Only the first colon splits OrgID from LocalID. For example, "Org:access:3" has OrgID "Org"
     * and LocalID "access:3".
     */
    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    
    /**
     * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely
     * identifies an instance of this class. In order to ensure uniqueness within the NameSpace,
     * the value of InstanceID should be constructed using the following 'preferred' algorithm:
     * OrgID:LocalID Where OrgID and LocalID are separated by a colon ':', and where OrgID
     * must include a copyrighted, trademarked or otherwise unique name that is owned by the
     * business entity creating/defining the InstanceID, or is a registered ID assigned to the
     * business entity by a recognized global authority (This is similar to the <Schema Name>
     * "_" <Class Name> structure of Schema class names. In addition, to ensure uniqueness,
     * OrgID must not contain a colon (':'). When using this algorithm, the first colon to appear
     * in InstanceID must appear between OrgID and LocalID. LocalID is chosen by the business
     * entity and should not be re-used to identify different underlying (real-world) elements.
     * If the above 'preferred' algorithm is not used, the defining entity must assure that the
     * resulting InstanceID is not re-used across any InstanceIDs produced by this or other
     * providers for the NameSpace of this instance. For DMTF defined instances, the 'preferred'
     * algorithm must be used with the <OrgID> set to 'CIM'.
     */
    public String getInstanceID();

    /**
     * Meant to be a one-line string.
     */
    public void setCaption(String caption) throws IllegalArgumentException;
    
    /**
     * The Caption property is a short textual description (one- line string) of
     * the object.
     */
    public String getCaption();

    /**
     * Free-form text with no effect on identity.
     */
    public void setDescription(String description) throws IllegalArgumentException;
    
    /**
     * The Description property provides a textual description of the object.
     */
    public String getDescription();

    /**
     * Not required to be unique. Do not use it to find an instance.
     */
    public void setElementName(String elementName) throws IllegalArgumentException;
    
    /**
     * A user-friendly name for the object. This property allows each instance
     * to define a user-friendly name in addition to its key properties,
     * identity data, and description information.
     * ElementName does not have to be unique within a namespace.
     */
    public String getElementName();
}
