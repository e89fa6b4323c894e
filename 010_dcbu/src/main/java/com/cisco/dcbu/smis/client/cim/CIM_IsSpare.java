/*
 * Declares a typed view of a CIM association instance that ties two objects together through
 * CIMObjectPath references, Antecedent and Dependent, and carries two unsigned 16-bit status
 * codes, each read and written through its own getter and setter pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_IsSpare extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath aVal) throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath aVal) throws IllegalArgumentException;

    public CIMObjectPath getDependent();

    public void setSpareStatus(UnsignedInteger16 aVal) throws IllegalArgumentException;

    public UnsignedInteger16 getSpareStatus();

    public void setFailoverSupported(UnsignedInteger16 aVal) throws IllegalArgumentException;

    public UnsignedInteger16 getFailoverSupported();

}
