/*
 * Describes a log record through getter and setter pairs. The owning log is named by the
 * LogCreationClassName and LogName strings rather than by a CIMObjectPath, and the record itself
 * by CreationClassName and RecordID. A message timestamp, format and data strings and a locale
 * complete the record.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;

public interface CIM_LogRecord extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
    public void setLogCreationClassName(String LogCreationClassName)
      throws IllegalArgumentException;
    
    public String getLogCreationClassName();
    
    public void setLogName(String LogName)
      throws IllegalArgumentException;
    
    public String getLogName();
    
    public void setCreationClassName(String CreationClassName)
      throws IllegalArgumentException;
    
    public String getCreationClassName();
    
    public void setRecordID(String RecordID)
      throws IllegalArgumentException;
    
    public String getRecordID();
    
    /**
     * MessageTimestamp is a CIMDateTime, which may hold either an absolute time or an interval.
     */
    public void setMessageTimestamp(CIMDateTime MessageTimestamp)
      throws IllegalArgumentException;
    
    public CIMDateTime getMessageTimestamp();
    
    /**
     * DataFormat and RecordFormat are declared as two separate String properties, so a caller
     * reading format information may need to check both.
     */
    public void setDataFormat(String DataFormat)
      throws IllegalArgumentException;
    
    public String getDataFormat();
    
    public void setRecordFormat(String RecordFormat)
      throws IllegalArgumentException;
    
    public String getRecordFormat();
    
    public void setRecordData(String RecordData)
      throws IllegalArgumentException;
    
    public String getRecordData();
    
    public void setLocale(String Locale)
      throws IllegalArgumentException;
    
    public String getLocale();
    
    public void setInstanceID(String InstanceID)
      throws IllegalArgumentException;
    
    public String getInstanceID();
    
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
