/*
 * Declares typed access to a CIM instance whose Antecedent and Dependent are CIMObjectPath
 * references to other instances, plus two UnsignedInteger16 codes and a Boolean, all exposed
 * through getter and setter pairs only.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_EGPRouteCalcDependency extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();
    
    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    public CIMObjectPath getDependent();
    
    public void setIGPInjection(UnsignedInteger16 IGPInjection) throws IllegalArgumentException;
    public UnsignedInteger16 getIGPInjection();
    
    public void setTypeOfDependency(UnsignedInteger16 typeOfDependency) throws IllegalArgumentException;
    public UnsignedInteger16 getTypeOfDependency();
    
    /**
     * Boxed Boolean, so null is a third possible value besides true and false.
     */
    public void setRestartService(Boolean restartService) throws IllegalArgumentException;
    public Boolean getRestartService();
}
