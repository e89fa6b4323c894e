/*
 * Declares the typed property view of a CIM_UnsignedPublicKey instance, with one getter and one
 * setter per property. String names identify the system and the service. A peer identity carries
 * an UnsignedInteger16 type code, the key material is an UnsignedInteger8 array, and Issued and
 * Expires are CIMDateTime values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

public interface CIM_UnsignedPublicKey extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    String getSystemCreationClassName();
    void setSystemName(String systemName) throws IllegalArgumentException;
    String getSystemName();
    void setServiceCreationClassName(String serviceCreationClassName) throws IllegalArgumentException;
    String getServiceCreationClassName();
    void setServiceName(String serviceName) throws IllegalArgumentException;
    String getServiceName();
    void setPeerIdentity(String peerIdentity) throws IllegalArgumentException;
    String getPeerIdentity();
    void setPeerIdentityType(UnsignedInteger16 peerIdentityType) throws IllegalArgumentException;
    UnsignedInteger16 getPeerIdentityType();
    /**
     * Each UnsignedInteger8 element holds 0 to 255, so a Java byte of -1 must be widened to 255
     * before it is wrapped. The array goes in and comes out whole.
     */
    void setPublicKey(UnsignedInteger8[] publicKey) throws IllegalArgumentException;
    UnsignedInteger8[] getPublicKey();
    /**
     * Issued and Expires are set by separate calls, and nothing in this interface checks that
     * Expires falls after Issued.
     */
    void setIssued(CIMDateTime issued) throws IllegalArgumentException;
    CIMDateTime getIssued();
    void setExpires(CIMDateTime expires) throws IllegalArgumentException;
    CIMDateTime getExpires();
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();

}
