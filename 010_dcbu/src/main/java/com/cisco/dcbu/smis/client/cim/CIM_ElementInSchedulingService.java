/*
 * Declares getter and setter pairs for two CIMObjectPath references, GroupComponent and
 * PartComponent. Each setter may reject a path with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementInSchedulingService extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
    public CIMObjectPath getGroupComponent();
    
    public void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
    public CIMObjectPath getPartComponent();
}
