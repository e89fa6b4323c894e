/*
 * Describes a CIM-XML listener destination. It has all the properties of CIM_ListenerDestination
 * plus Destination, a string locating where the listener receives CIM-XML messages. Each property
 * has a getter and a setter declaring IllegalArgumentException, and no extrinsic methods are
 * declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_ListenerDestinationCIMXML
        extends CIMBaseInterface {

    public abstract java.lang.String getClassVersion();

    public abstract java.lang.String[] getKeyPropertyNames();

    /**
     * Destination is a plain String, so no address parsing happens at this type level; a malformed
     * address is only caught if the implementation's setter throws IllegalArgumentException.
     */
    public abstract void setDestination( java.lang.String destination )
            throws IllegalArgumentException;

    public abstract java.lang.String getDestination();

    /**
     * As in CIM_ListenerDestination, SystemCreationClassName, SystemName, CreationClassName and
     * Name together select the instance.
     */
    public abstract void setSystemCreationClassName( java.lang.String systemCreationClassName )
            throws IllegalArgumentException;

    public abstract java.lang.String getSystemCreationClassName();

    public abstract void setSystemName( java.lang.String systemName )
            throws IllegalArgumentException;

    public abstract java.lang.String getSystemName();

    public abstract void setCreationClassName( java.lang.String creationClassName )
            throws IllegalArgumentException;

    public abstract java.lang.String getCreationClassName();

    public abstract void setName( java.lang.String name )
            throws IllegalArgumentException;

    public abstract java.lang.String getName();

    /**
     * OtherPersistenceType gives text for the case PersistenceType marks as other, so keep the
     * pair consistent.
     */
    public abstract void setPersistenceType( UnsignedInteger16 persistenceType )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getPersistenceType();

    public abstract void setOtherPersistenceType( java.lang.String otherPersistenceType )
            throws IllegalArgumentException;

    public abstract java.lang.String getOtherPersistenceType();

    public abstract void setInstanceID( java.lang.String instanceID )
            throws IllegalArgumentException;

    public abstract java.lang.String getInstanceID();

    public abstract void setCaption( java.lang.String caption )
            throws IllegalArgumentException;

    public abstract java.lang.String getCaption();

    public abstract void setDescription( java.lang.String description )
            throws IllegalArgumentException;

    public abstract java.lang.String getDescription();

    public abstract void setElementName( java.lang.String elementName )
            throws IllegalArgumentException;

    public abstract java.lang.String getElementName();

}
