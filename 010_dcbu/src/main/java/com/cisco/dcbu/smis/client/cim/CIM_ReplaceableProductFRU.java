/*
 * Declares accessors for an association whose two ends, Product and FRU, are CIMObjectPath
 * references; setters may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ReplaceableProductFRU extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    void setProduct(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getProduct();

    void setFRU(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getFRU();

}
