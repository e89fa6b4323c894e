/*
 * Declares only an Antecedent and a Dependent, each a CIMObjectPath with its own getter and
 * setter. An instance therefore carries nothing beyond the two ends of the link.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_UoWMetricDefinition extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    CIMObjectPath getAntecedent();
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    CIMObjectPath getDependent();

}
