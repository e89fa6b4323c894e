/*
 * Declares a CIM_ScopedSetting link that holds only an Antecedent and a Dependent CIMObjectPath,
 * each with a getter and setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ScopedSetting extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    public void setAntecedent(CIMObjectPath v) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();
    public void setDependent(CIMObjectPath v) throws IllegalArgumentException;
    public CIMObjectPath getDependent();
}
