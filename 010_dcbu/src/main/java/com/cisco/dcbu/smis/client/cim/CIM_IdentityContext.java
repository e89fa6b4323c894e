/*
 * Declares an association joining an element to the element providing its context. Both ends are
 * stored as CIMObjectPath references with matching setters and getters, and no operations beyond
 * property access and the version and key-name lookups exist.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_IdentityContext extends CIMBaseInterface {
   


    public String getClassVersion();
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setElementInContext(CIMObjectPath p_value) throws IllegalArgumentException;
    public void setElementProvidingContext(CIMObjectPath p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public CIMObjectPath getElementInContext();
    public CIMObjectPath getElementProvidingContext();

}
