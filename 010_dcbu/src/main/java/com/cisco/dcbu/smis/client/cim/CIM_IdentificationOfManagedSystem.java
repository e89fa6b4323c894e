/*
 * Models a link between two instances, each end held as a CIMObjectPath reference named Antecedent
 * and Dependent. Only property access, the class version and the key property names are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_IdentificationOfManagedSystem extends CIMBaseInterface {
   


    public String getClassVersion();
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setAntecedent(CIMObjectPath p_value) throws IllegalArgumentException;
    public void setDependent(CIMObjectPath p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public CIMObjectPath getAntecedent();
    public CIMObjectPath getDependent();

}
