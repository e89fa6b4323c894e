/*
 * Declares typed access to a CIM instance for a BGP route map. It is named by system and
 * class-name strings plus its own name. It carries direction, action and match-condition codes, a
 * metric type with a string metric value, and the common status and descriptive properties.
 * Setters may reject a value with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_BGPRouteMap extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              /**
               * The system class name, system name, class name and name are the naming strings;
               * getKeyPropertyNames reports which of them identify the instance.
               */
              public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

              public String getSystemCreationClassName();

              public void setSystemName(String systemName) throws IllegalArgumentException;

              public String getSystemName();

              public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

              public String getCreationClassName();

              public void setName(String name) throws IllegalArgumentException;

              public String getName();

              /**
               * Direction and action are unsigned 16-bit codes in 0..65535; this interface defines
               * no constants for them.
               */
              public void setDirection(UnsignedInteger16 direction) throws IllegalArgumentException;

              public UnsignedInteger16 getDirection();

              public void setAction(UnsignedInteger16 action) throws IllegalArgumentException;

              public UnsignedInteger16 getAction();

              /**
               * The match-condition type code and the other-match-condition-type string are
               * separate properties; nothing here enforces that the string is set for a particular
               * code.
               */
              public void setMatchConditionType(UnsignedInteger16 matchConditionType) throws IllegalArgumentException;

              public UnsignedInteger16 getMatchConditionType();

              public void setOtherMatchConditionType(String otherMatchConditionType) throws IllegalArgumentException;

              public String getOtherMatchConditionType();

              /**
               * The doubled word in setSetMetricType comes from the property name SetMetricType,
               * so the setter prefix is added to a name that already starts with Set.
               */
              public void setSetMetricType(UnsignedInteger16 setMetricType) throws IllegalArgumentException;

              public UnsignedInteger16 getSetMetricType();

              /**
               * The metric value is a String even though the metric type is numeric, so conversion
               * falls to the caller.
               */
              public void setSetMetricValue(String setMetricValue) throws IllegalArgumentException;

              public String getSetMetricValue();

              /**
               * The install date is a CIMDateTime, which can be absolute or an interval.
               */
              public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

              public CIMDateTime getInstallDate();

              /**
               * Operational status codes and their descriptions are independent arrays with no
               * length check between them.
               */
              public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

              public UnsignedInteger16[] getOperationalStatus();

              public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

              public String[] getStatusDescriptions();

              public void setStatus(String status) throws IllegalArgumentException;

              public String getStatus();

              /**
               * The health state is a single unsigned 16-bit code kept apart from the status array
               * and the status string.
               */
              public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

              public UnsignedInteger16 getHealthState();

              public void setInstanceID(String instanceID) throws IllegalArgumentException;

              public String getInstanceID();

              public void setCaption(String caption) throws IllegalArgumentException;

              public String getCaption();

              public void setDescription(String description) throws IllegalArgumentException;

              public String getDescription();

              public void setElementName(String elementName) throws IllegalArgumentException;

              public String getElementName();

}
