/*
 * Declares antecedent and dependent as CIMObjectPath reference properties with getters and
 * setters, plus the class version and key property names, extending CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_HomeForMedia extends CIMBaseInterface {

    public String getClassVersion();

    public String [] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

    public CIMObjectPath getDependent();
}
