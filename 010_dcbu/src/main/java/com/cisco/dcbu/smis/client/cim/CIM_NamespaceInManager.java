package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

@SuppressWarnings("unused")
public interface CIM_NamespaceInManager extends CIMBaseInterface
{
    String getClassVersion();

    /**
     * Gets the keys (the key properties) for the class
     *
     * @return an array holding the names of the key properties
     */
    String[] getKeyPropertyNames();

    //** Attribute Antecedent
	/* Description:
	 * The ObjectManager that scopes the Namespace. */
    void setAntecedent(CIMObjectPath inValue) throws IllegalArgumentException;

    /**
     * Antecedent and Dependent are object paths, not loaded instances. Reading the objects they
     * point to takes a separate fetch through a WBEM client.
     */
    CIMObjectPath getAntecedent();

    //** Attribute Dependent
	/* Description:
	 * The reference to the Namespace that is scoped by this ObjectManager. */
    void setDependent(CIMObjectPath inValue) throws IllegalArgumentException;

    CIMObjectPath getDependent();

}
