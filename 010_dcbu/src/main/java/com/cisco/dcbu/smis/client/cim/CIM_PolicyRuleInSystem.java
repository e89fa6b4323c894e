/*
 * Accessors for an Antecedent/Dependent association of two CIM object paths that also carries an
 * unsigned Priority value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PolicyRuleInSystem extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    CIMObjectPath getAntecedent();
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    CIMObjectPath getDependent();
    /**
     * Priority is an UnsignedInteger16, so it ranges from 0 to 65535 and cannot be negative.
     */
    void setPriority(UnsignedInteger16 priority) throws IllegalArgumentException;
    UnsignedInteger16 getPriority();
}
