/*
 * Declares typed accessors for the properties of an alert indication: the affected element and its
 * format code, the alert type, severity, probable cause, trend, recommended actions, identifiers
 * and times. Every property has a getter and a void setter that declares IllegalArgumentException.
 * Unlike most interfaces in this package, it declares no getKeyPropertyNames and no operations
 * that throw WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public abstract interface CIM_AlertIndication
  extends CIMBaseInterface
{
  public abstract String getClassVersion();
  
  public abstract void setDescription(String description)
    throws IllegalArgumentException;
  
  public abstract String getDescription();
  
  /**
   * Held as a plain String rather than a CIMObjectPath, unlike the association ends elsewhere in
   * this package. AlertingElementFormat is the code stored beside it.
   */
  public abstract void setAlertingManagedElement(String alertingManagedElement)
    throws IllegalArgumentException;
  
  public abstract String getAlertingManagedElement();
  
  public abstract void setAlertingElementFormat(UnsignedInteger16 alertingElementFormat)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getAlertingElementFormat();
  
  /**
   * Pairs a free-text String with the code property above it. The same code-plus-text pairing
   * recurs for AlertType with OtherAlertType, and for PerceivedSeverity with OtherSeverity.
   */
  public abstract void setOtherAlertingElementFormat(String otherAlertingElementFormat)
    throws IllegalArgumentException;
  
  public abstract String getOtherAlertingElementFormat();
  
  public abstract void setAlertType(UnsignedInteger16 alertType)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getAlertType();
  
  public abstract void setOtherAlertType(String otherAlertType)
    throws IllegalArgumentException;
  
  public abstract String getOtherAlertType();
  
  /**
   * PerceivedSeverity, ProbableCause and Trending are each UnsignedInteger16 codes, so values are
   * limited to 0 through 65535.
   */
  public abstract void setPerceivedSeverity(UnsignedInteger16 perceivedSeverity)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getPerceivedSeverity();
  
  public abstract void setProbableCause(UnsignedInteger16 probableCause)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getProbableCause();
  
  public abstract void setProbableCauseDescription(String probableCauseDescription)
    throws IllegalArgumentException;
  
  public abstract String getProbableCauseDescription();
  
  public abstract void setTrending(UnsignedInteger16 trending)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getTrending();
  
  /**
   * Array-valued, and the setter takes the whole array; this interface has no per-element add or
   * remove.
   */
  public abstract void setRecommendedActions(String[] recommendedActions)
    throws IllegalArgumentException;
  
  public abstract String[] getRecommendedActions();
  
  public abstract void setEventID(String eventID)
    throws IllegalArgumentException;
  
  public abstract String getEventID();
  
  /**
   * EventTime and IndicationTime are two separate CIMDateTime properties, each with its own
   * setter.
   */
  public abstract void setEventTime(CIMDateTime eventTime)
    throws IllegalArgumentException;
  
  public abstract CIMDateTime getEventTime();
  
  public abstract void setSystemCreationClassName(String systemCreationClassName)
    throws IllegalArgumentException;
  
  public abstract String getSystemCreationClassName();
  
  public abstract void setSystemName(String systemName)
    throws IllegalArgumentException;
  
  public abstract String getSystemName();
  
  public abstract void setProviderName(String providerName)
    throws IllegalArgumentException;
  
  public abstract String getProviderName();
  
  public abstract void setIndicationIdentifier(String indicationIdentifier)
    throws IllegalArgumentException;
  
  public abstract String getIndicationIdentifier();
  
  /**
   * A String array whose entries are not typed as object paths, so callers have to supply them in
   * whatever string form the implementation expects.
   */
  public abstract void setCorrelatedIndications(String[] correlatedIndications)
    throws IllegalArgumentException;
  
  public abstract String[] getCorrelatedIndications();
  
  public abstract void setIndicationTime(CIMDateTime indicationTime)
    throws IllegalArgumentException;
  
  public abstract CIMDateTime getIndicationTime();
  
  public abstract void setOtherSeverity(String otherSeverity)
    throws IllegalArgumentException;
  
  public abstract String getOtherSeverity();
}
