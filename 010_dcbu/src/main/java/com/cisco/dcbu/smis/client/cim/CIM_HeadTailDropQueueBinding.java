/*
 * Declares two CIMObjectPath reference properties, antecedent and dependent, with setters and
 * getters, plus the class version and key property names, on top of CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_HeadTailDropQueueBinding extends CIMBaseInterface {

    public String getClassVersion();

    public String [] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

    public CIMObjectPath getDependent();
}
