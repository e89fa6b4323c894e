/*
 * Pairs two CIMObjectPath references, FRU and Component, each with a setter and a getter. Because
 * only paths are stored, a caller needs a separate lookup by path to reach either referenced
 * instance's properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Interface for CIM_FRUIncludesSoftwareFeature
 */
public interface CIM_FRUIncludesSoftwareFeature extends CIMBaseInterface {

    public String getClassVersion();
    public String[] getKeyPropertyNames();

    //-------------------------------------------    
    // CIM_FRUIncludesSoftwareFeature Property set/get methods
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
