/*
 * Holds two CIMObjectPath references, FRU and Component, each written and read through its own
 * setter and getter. The getters return paths rather than instances, so reading a referenced
 * element's properties takes a separate lookup by that path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Interface for CIM_FRUIncludesProduct
 */
public interface CIM_FRUIncludesProduct extends CIMBaseInterface {

    public String getClassVersion();
    public String[] getKeyPropertyNames();

    //-------------------------------------------    
    // CIM_FRUIncludesProduct Property set/get methods
    //-------------------------------------------    
    // javaType=CIMObjectPath,cimType=reference
    public void setFRU(
        CIMObjectPath fRU
        ) throws IllegalArgumentException;

    public CIMObjectPath getFRU();

    // javaType=CIMObjectPath,cimType=reference
    public void setComponent(
        CIMObjectPath component
        ) throws IllegalArgumentException;

    public CIMObjectPath getComponent();

}
