/*
 * Declares a CIM membership link between a Collection and a Member, each held as a CIMObjectPath,
 * with setters that declare IllegalArgumentException and getters for class version and key names.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMObjectPath;

public interface CIM_RoutersInBGPCluster extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setCollection(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getCollection();

    public void setMember(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getMember();

}
