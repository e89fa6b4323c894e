package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * A user's identity.
 */
public interface CIM_UserEntity extends CIMBaseInterface {

    /**
     * Get the class version
     *
     * @return the class version
     */
    public String getClassVersion();

    /**
     * Only the first colon splits OrgID from LocalID. For example, "Org:user:42" has OrgID "Org"
     * and LocalID "user:42".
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
     * Meant to be a one-line string. Longer text belongs in Description.
     */
    public void setCaption(String caption) throws IllegalArgumentException;
    
    /**
     * The Caption property is a short textual description (one- line string) of
     * the object.
     */
    public String getCaption();

    /**
     * Free-form text with no part in the identity of the user entity.
     */
    public void setDescription(String description) throws IllegalArgumentException;
    
    /**
     * The Description property provides a textual description of the object.
     */
    public String getDescription();

    /**
     * Not required to be unique within a namespace. Lookups should not rely on it.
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
