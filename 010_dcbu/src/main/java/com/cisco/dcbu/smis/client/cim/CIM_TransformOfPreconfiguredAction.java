/*
 * Declares accessors for an object that refers to two instances by path, Antecedent and Dependent,
 * plus a 32-bit SPI and a boxed Boolean InboundDirection. There are no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;

public interface CIM_TransformOfPreconfiguredAction extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    /**
     * Both ends are CIMObjectPath values, so they name instances rather than holding their data.
     */
    void setAntecedent(CIMObjectPath v) throws IllegalArgumentException;
    CIMObjectPath getAntecedent();
    void setDependent(CIMObjectPath v) throws IllegalArgumentException;
    CIMObjectPath getDependent();
    void setSPI(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getSPI();
    void setInboundDirection(Boolean v) throws IllegalArgumentException;
    Boolean getInboundDirection();
}
