/*
 * Models a CIM association between a log and one of its records, with both the Log and Record ends
 * held as CIMObjectPath references.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_LogManagesRecord extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public void setLog(CIMObjectPath Log)
      throws IllegalArgumentException;
    
    public CIMObjectPath getLog();
    
    public void setRecord(CIMObjectPath Record)
      throws IllegalArgumentException;
    
    public CIMObjectPath getRecord();
}
