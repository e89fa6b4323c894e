/*
 * Accessors for an Antecedent/Dependent association, both ends CIM object paths, with an extra
 * unsigned 16-bit Priority property.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PolicyGroupInSystem extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    CIMObjectPath getAntecedent();
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    CIMObjectPath getDependent();
    /**
     * Priority fits 0 to 65535 as an UnsignedInteger16.
     */
    void setPriority(UnsignedInteger16 priority) throws IllegalArgumentException;
    UnsignedInteger16 getPriority();
}
