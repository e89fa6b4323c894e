/*
 * Exposes antecedent and dependent as object-path references rather than full instances, with
 * getter and setter pairs, the class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_HostedAccessPoint extends CIMBaseInterface {

    public String getClassVersion();

    public String [] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

    public CIMObjectPath getDependent();
}
