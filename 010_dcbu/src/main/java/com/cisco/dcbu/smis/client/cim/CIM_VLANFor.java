package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Relates a Virtual LAN (CIM_VLAN) to Logical Port (CIM_LogicalPort)
 * that is assigned to the VLAN.
 */
public interface CIM_VLANFor extends CIMBaseInterface {

    /**
     * Get the class version
     *
     * @return the class version
     */
    public String getClassVersion();
    
    /**
     * Get the key property names
     */
    public String[] getKeyPropertyNames();
    /**
     * Must reference the VLAN. Swapping it with Dependent reverses the association.
     */
    public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    
    /**
     * The virtual LAN.
     */
    public CIMObjectPath getAntecedent();
    /**
     * Must reference the logical port assigned to the Antecedent VLAN.
     */
    public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    
    /**
     * The logical port that is assigned.
     */
    public CIMObjectPath getDependent();
}
