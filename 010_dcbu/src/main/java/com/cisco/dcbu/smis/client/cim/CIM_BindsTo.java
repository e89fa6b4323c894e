package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Bindings between modules are represented directly in this association.
 * The 'dependent' module is bound to the 'antecedent' and requires it to
 * operate.
 */
public interface CIM_BindsTo extends CIMBaseInterface
{
    /*
     * Current Class Version
     */
    public String getClassVersion();
     
    /**
     * Both references are keys, so the pair identifies this binding. Swapping Antecedent and
     * Dependent reverses which module requires the other.
     */
    public String[] getKeyPropertyNames();
    
    // The \"lower\" module of the binding, which the Dependent requires in
    // order to operate.
    public void setAntecedent(CIMObjectPath inputValue) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    // The \"higher\" module of the binding, which depends upon the
    // Antecedent.
    public void setDependent(CIMObjectPath inputValue) throws IllegalArgumentException;
    public CIMObjectPath getDependent();

}
