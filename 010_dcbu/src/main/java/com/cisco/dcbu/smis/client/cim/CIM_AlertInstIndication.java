/*
 * Declares typed accessors for an alert instance indication, with the same property set as
 * CIM_AlertIndication plus one extra String property, IndObject. Each property has a getter and a
 * void setter declaring IllegalArgumentException, and there is no getKeyPropertyNames and no WBEM
 * operation. This interface extends CIMBaseInterface directly rather than CIM_AlertIndication, so
 * an object of one type cannot be passed where the other is expected.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public abstract interface CIM_AlertInstIndication
  extends CIMBaseInterface
{
  public abstract String getClassVersion();
  
  /**
   * AlertType is declared first here, ahead of the properties shared with CIM_AlertIndication; the
   * declaration order has no effect on how callers use it.
   */
  public abstract void setAlertType(UnsignedInteger16 alertType)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getAlertType();
  
  /**
   * IndObject is a plain String property, and it is the only accessor pair this interface has
   * beyond those of CIM_AlertIndication.
   */
  public abstract void setIndObject(String indObject)
    throws IllegalArgumentException;
  
  public abstract String getIndObject();
  
  public abstract void setDescription(String description)
    throws IllegalArgumentException;
  
  public abstract String getDescription();
  
  public abstract void setAlertingManagedElement(String alertingManagedElement)
    throws IllegalArgumentException;
  
  public abstract String getAlertingManagedElement();
  
  /**
   * AlertingElementFormat is an UnsignedInteger16 code stored next to the String
   * AlertingManagedElement, and OtherAlertingElementFormat holds the matching free text.
   */
  public abstract void setAlertingElementFormat(UnsignedInteger16 alertingElementFormat)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getAlertingElementFormat();
  
  public abstract void setOtherAlertingElementFormat(String otherAlertingElementFormat)
    throws IllegalArgumentException;
  
  public abstract String getOtherAlertingElementFormat();
  
  public abstract void setOtherAlertType(String otherAlertType)
    throws IllegalArgumentException;
  
  public abstract String getOtherAlertType();
  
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
   * Both setter and getter handle the whole String array; no per-element access is declared.
   */
  public abstract void setRecommendedActions(String[] recommendedActions)
    throws IllegalArgumentException;
  
  public abstract String[] getRecommendedActions();
  
  public abstract void setEventID(String eventID)
    throws IllegalArgumentException;
  
  public abstract String getEventID();
  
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
   * A String array rather than object paths, so the entries carry no type checking of their own.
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
