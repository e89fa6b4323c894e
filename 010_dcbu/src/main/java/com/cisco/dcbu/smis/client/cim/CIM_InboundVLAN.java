/*
 * Declares a link between two CIMObjectPath ends, Antecedent and Dependent, plus two boolean
 * flags. Each is reached through a setter and getter, alongside the class version and key property
 * names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_InboundVLAN extends CIMBaseInterface {
   


    public String getClassVersion();
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setAntecedent(CIMObjectPath p_value) throws IllegalArgumentException;
    public void setDependent(CIMObjectPath p_value) throws IllegalArgumentException;
    /**
     * Tagged and the Default flag below are boxed Booleans, so each can be null when unset.
     */
    public void setTagged(Boolean p_value) throws IllegalArgumentException;
    public void setDefault(Boolean p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public CIMObjectPath getAntecedent();
    public CIMObjectPath getDependent();
    public Boolean getTagged();
    public Boolean getDefault();

}
