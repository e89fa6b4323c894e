/*
 * Declares accessors for an association from an Antecedent to a Dependent, both CIMObjectPath
 * references, qualified by an IsDefault flag and an OrderOfAccess number; setters may throw
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_RemoteAccessAvailableToElement extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    void setAntecedent(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getAntecedent();

    void setDependent(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getDependent();

    void setIsDefault(Boolean v)
        throws IllegalArgumentException;

    Boolean getIsDefault();

    /**
     * OrderOfAccess is an unsigned 16-bit value from 0 to 65535, held as UnsignedInteger16 because
     * Java's short is signed.
     */
    void setOrderOfAccess(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getOrderOfAccess();

}
