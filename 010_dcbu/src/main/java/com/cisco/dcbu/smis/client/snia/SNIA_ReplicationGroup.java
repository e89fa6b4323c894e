/*
 * Declares typed access to a CIM instance with four boxed Boolean flags, identity and naming
 * strings, and an UnsignedInteger64 generation counter. Each property has a getter and a setter,
 * and every setter declares IllegalArgumentException. It has no operation methods.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger64;

public interface SNIA_ReplicationGroup extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Each flag is a boxed Boolean, so null is possible on both set and get, and unboxing a null
     * throws NullPointerException.
     */
    public void setConsistentPointInTime(Boolean __data) throws IllegalArgumentException;

    public Boolean getConsistentPointInTime();

    public void setDeleteOnEmptyElement(Boolean __data) throws IllegalArgumentException;

    public Boolean getDeleteOnEmptyElement();

    public void setDeleteOnUnassociated(Boolean __data) throws IllegalArgumentException;

    public Boolean getDeleteOnUnassociated();

    public void setPersistent(Boolean __data) throws IllegalArgumentException;

    public Boolean getPersistent();

    public void setInstanceID(String __data) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String __data) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String __data) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String __data) throws IllegalArgumentException;

    public String getElementName();

    /**
     * Generation can reach 18446744073709551615, beyond long, so compare two generations with
     * bigIntegerValue() rather than longValue().
     */
    public void setGeneration(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getGeneration();
}
