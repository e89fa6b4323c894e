/*
 * Declares a link from an Antecedent to a Dependent, each held as a CIMObjectPath, plus a
 * RecordedData String. All three are read and written through matching accessor pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_UseOfLog extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
    CIMObjectPath getAntecedent();
    void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
    CIMObjectPath getDependent();
    void setRecordedData(String recordedData) throws IllegalArgumentException;
    String getRecordedData();

}
