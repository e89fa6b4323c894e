/*
 * Describes a CIM listener destination, the place where indications are delivered. It is
 * identified by its hosting system, creation class and Name, and carries persistence settings and
 * descriptive text. Every property is a getter and setter pair, the setters declaring
 * IllegalArgumentException, and no extrinsic methods are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_ListenerDestination
        extends CIMBaseInterface {

    public abstract java.lang.String getClassVersion();

    public abstract java.lang.String[] getKeyPropertyNames();

    /**
     * SystemCreationClassName, SystemName, CreationClassName and Name are the keys in CIM, so
     * changing any of them identifies a different destination.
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
     * PersistenceType is an UnsignedInteger16 code. OtherPersistenceType holds free text for when
     * that code selects the other case, so the two should be set together.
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
