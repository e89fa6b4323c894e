/*
 * Declares an association between a managed namespace and an identification, both given as object
 * paths. It also holds two arrays describing the contained data, one of unsigned 16-bit codes and
 * one of strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_SystemInNamespace extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setManagedNamespace(CIMObjectPath managedNamespace)
            throws IllegalArgumentException;

    public CIMObjectPath getManagedNamespace();

    public void setIdentification(CIMObjectPath identification)
            throws IllegalArgumentException;

    public CIMObjectPath getIdentification();

    /**
     * Each scope code is an UnsignedInteger16 from 0 to 65535; the descriptions array below is set
     * separately and is not length-checked against this one here.
     */
    public void setScopeOfContainedData(UnsignedInteger16[] scopeOfContainedData)
            throws IllegalArgumentException;

    public UnsignedInteger16[] getScopeOfContainedData();

    public void setDescriptionOfContainedData(String[] descriptionOfContainedData)
            throws IllegalArgumentException;

    public String[] getDescriptionOfContainedData();
}
