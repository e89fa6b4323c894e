/*
 * Declares accessors for an event record: an identifier, a list of correlated identifiers, a
 * CIMDateTime time stamp and two severity fields, each settable and readable. It declares
 * getClassVersion but no getKeyPropertyNames, so callers cannot ask it for key names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_ProcessIndication extends CIMBaseInterface
{
  String getClassVersion();
  
  
  void setIndicationIdentifier(String prop)
    throws IllegalArgumentException;
  
  String getIndicationIdentifier();
  
  /**
   * Correlated identifiers are a String array with no per-element setter, so the whole list is
   * replaced at once.
   */
  void setCorrelatedIndications(String[] prop)
    throws IllegalArgumentException;
  
  String[] getCorrelatedIndications();
  
  void setIndicationTime(CIMDateTime prop)
    throws IllegalArgumentException;
  
  CIMDateTime getIndicationTime();
  
  void setPerceivedSeverity(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getPerceivedSeverity();
  
  void setOtherSeverity(String prop)
    throws IllegalArgumentException;
  
  String getOtherSeverity();
}
