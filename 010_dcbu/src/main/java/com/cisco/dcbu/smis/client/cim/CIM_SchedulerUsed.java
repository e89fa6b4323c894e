/*
 * Declares a CIM_SchedulerUsed link between two objects, held as CIMObjectPath references. It adds
 * a 16-bit dependency type and a Boolean restart flag, each with its own getter and setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_SchedulerUsed extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    /**
     * Antecedent and Dependent hold object paths, not objects, so reading them yields references
     * that must be resolved separately.
     */
    public void setAntecedent(CIMObjectPath v) throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();
    public void setDependent(CIMObjectPath v) throws IllegalArgumentException;
    public CIMObjectPath getDependent();
    public void setTypeOfDependency(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getTypeOfDependency();
    public void setRestartService(Boolean v) throws IllegalArgumentException;
    public Boolean getRestartService();
}
