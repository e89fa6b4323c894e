package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * Client view of a network identity. IdentityType says how to read IdentityValue.
 */
public interface CIM_IPNetworkIdentity extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setIdentityType(UnsignedInteger16 newValue) throws IllegalArgumentException;

    /**
     * This is a numeric code that selects the format of the string in IdentityValue. Changing one
     * of the two without the other leaves the pair inconsistent.
     */
    public UnsignedInteger16 getIdentityType();

    public void setIdentityValue(String newValue) throws IllegalArgumentException;

    public String getIdentityValue();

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

    public String getInstanceID();

    /** Indicates whether a client is currently authenticated using this identity.
     */
    public void setCurrentlyAuthenticated(Boolean newValue) throws IllegalArgumentException;

    /**
     * This uses Boolean, not boolean, so null is a possible value besides true and false.
     */
    public Boolean getCurrentlyAuthenticated();

    public void setCaption(String newValue) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String newValue) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String newValue) throws IllegalArgumentException;

    public String getElementName();

}
