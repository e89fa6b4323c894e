/*
 * Declares an association between two instances referenced by CIMObjectPath, Antecedent and
 * Dependent, with get/set pairs for both and getters for class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMObjectPath;

public interface CIM_RoutesBGP extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getDependent();

}
