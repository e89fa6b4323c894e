/*
 * Declares a link between an Antecedent and a Dependent, each held as a CIMObjectPath, plus a
 * Value property, all accessed through matching getter and setter pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_UoWMetric extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    CIMObjectPath getAntecedent();
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    CIMObjectPath getDependent();
    /**
     * Value is typed as a String, so a numeric reading must be formatted to text on set and parsed
     * back on get.
     */
    void setValue(String value) throws IllegalArgumentException;
    String getValue();

}
