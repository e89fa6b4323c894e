/*
 * Declares a link whose ends, TraceLevelType and UoWDefn, are each stored as a CIMObjectPath to
 * another instance and read or replaced through matching getter and setter pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_UoWDefTraceLevelType extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setTraceLevelType(CIMObjectPath traceLevelType) throws IllegalArgumentException;
    CIMObjectPath getTraceLevelType();
    void setUoWDefn(CIMObjectPath uoWDefn) throws IllegalArgumentException;
    CIMObjectPath getUoWDefn();

}
