/*
 * Describes one entry in a log, with its own InstanceID, a creation timestamp, format and data
 * strings and a locale, all exchanged through getter and setter pairs. LogInstanceID and LogName
 * are plain Strings rather than a CIMObjectPath, so the log is named by value instead of
 * referenced by path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;

public interface CIM_LogEntry extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public void setInstanceID(String InstanceID)
      throws IllegalArgumentException;
    
    public String getInstanceID();
    
    public void setLogInstanceID(String LogInstanceID)
      throws IllegalArgumentException;
    
    public String getLogInstanceID();
    
    public void setLogName(String LogName)
      throws IllegalArgumentException;
    
    public String getLogName();
    
    public void setRecordID(String RecordID)
      throws IllegalArgumentException;
    
    public String getRecordID();
    
    /**
     * CreationTimeStamp is a CIMDateTime, which in JSR 48 may be either an absolute time or an
     * interval.
     */
    public void setCreationTimeStamp(CIMDateTime CreationTimeStamp)
      throws IllegalArgumentException;
    
    public CIMDateTime getCreationTimeStamp();
    
    public void setRecordFormat(String RecordFormat)
      throws IllegalArgumentException;
    
    public String getRecordFormat();
    
    /**
     * RecordData and RecordFormat are separate Strings, and nothing in this interface parses one
     * against the other.
     */
    public void setRecordData(String RecordData)
      throws IllegalArgumentException;
    
    public String getRecordData();
    
    public void setLocale(String Locale)
      throws IllegalArgumentException;
    
    public String getLocale();
    
    public void setCaption(String Caption) 
      throws IllegalArgumentException;
    
    public String getCaption();
    
    public void setDescription(String Description)
      throws IllegalArgumentException;
    
    public String getDescription();
    
    public void setElementName(String ElementName)
      throws IllegalArgumentException;
    
    public String getElementName();
}
