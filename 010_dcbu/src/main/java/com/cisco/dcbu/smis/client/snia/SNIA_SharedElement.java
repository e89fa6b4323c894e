package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Both ends are CIMObjectPath references, so setting them records object paths rather than the
 * elements themselves.
 */
public interface SNIA_SharedElement extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    /**
     * The element being shared.
     */
    public void setSystemElement(CIMObjectPath val) throws java.lang.IllegalArgumentException;
    public CIMObjectPath getSystemElement();

    /**
     * The LogicalElement that represents the shared element
     * within the context of local system.
     */
    public void setSameElement(CIMObjectPath val) throws java.lang.IllegalArgumentException;
    public CIMObjectPath getSameElement();
}
