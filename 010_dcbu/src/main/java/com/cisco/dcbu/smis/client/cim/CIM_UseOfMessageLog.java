/*
 * Declares the same accessor set as CIM_UseOfLog: Antecedent and Dependent as CIMObjectPath plus a
 * RecordedData String. It is a separate interface rather than an extension of CIM_UseOfLog, so
 * code typed against one cannot take the other.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_UseOfMessageLog extends CIMBaseInterface {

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
