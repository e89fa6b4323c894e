/*
 * Declares accessors for a named set instance with Name, InstanceID, Caption, Description and
 * ElementName, all plain Strings. No operation is declared, so each member is either class
 * metadata or a value accessor.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_ReplacementSet extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    void setName(String v)
        throws IllegalArgumentException;

    String getName();

    void setInstanceID(String v)
        throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String v)
        throws IllegalArgumentException;

    String getCaption();

    void setDescription(String v)
        throws IllegalArgumentException;

    String getDescription();

    void setElementName(String v)
        throws IllegalArgumentException;

    String getElementName();

}
