/*
 * Declares two CIMObjectPath references, Set and Element, each with a getter and setter, plus
 * read-only class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ParticipatesInSet extends CIMBaseInterface
{
    public String getClassVersion();
    public void setSet(CIMObjectPath set)
        throws IllegalArgumentException;
    public CIMObjectPath getSet();

    public void setElement(CIMObjectPath element)
        throws IllegalArgumentException;
    public CIMObjectPath getElement();

    public String[] getKeyPropertyNames();
}
