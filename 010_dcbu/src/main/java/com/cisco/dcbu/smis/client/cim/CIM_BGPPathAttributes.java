/*
 * Declares typed access to a CIM instance holding the path attributes of a BGP route. These cover
 * the AS numbers and AS path segment, origin, next hop, MED, local preference, aggregator details,
 * a best-path marker and unrecognised attributes, along with the common status and naming
 * properties. Numeric properties use a mix of signed Java wrappers and unsigned javax.cim
 * wrappers, so the reachable range differs per property. Setters may reject a value with
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;

public interface CIM_BGPPathAttributes extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              /**
               * AS numbers are kept as one String rather than a numeric array, so any parsing into
               * individual numbers falls to the caller.
               */
              public void setASNumbers(String aSNumbers) throws IllegalArgumentException;

              public String getASNumbers();

              public void setPathAttrNextHop(String pathAttrNextHop) throws IllegalArgumentException;

              public String getPathAttrNextHop();

              /**
               * The AS path segment is an array of unsigned bytes, each 0..255; multi-byte values
               * inside it have to be assembled by the caller.
               */
              public void setPathAttrASPathSegment(UnsignedInteger8[] pathAttrASPathSegment) throws IllegalArgumentException;

              public UnsignedInteger8[] getPathAttrASPathSegment();

              public void setPathAttrOrigin(UnsignedInteger16 pathAttrOrigin) throws IllegalArgumentException;

              public UnsignedInteger16 getPathAttrOrigin();

              /**
               * MED and local preference are signed Integer wrappers, so they top out at
               * 2147483647 and can carry negative values, unlike the unsigned aggregator and
               * atomic-aggregate properties below.
               */
              public void setPathAttrMultiExitDisc(Integer pathAttrMultiExitDisc) throws IllegalArgumentException;

              public Integer getPathAttrMultiExitDisc();

              public void setPathAttrLocalPref(Integer pathAttrLocalPref) throws IllegalArgumentException;

              public Integer getPathAttrLocalPref();

              /**
               * Atomic aggregate is an UnsignedInteger32 in 0..4294967295, not a Boolean, so a
               * caller testing it reads a number.
               */
              public void setPathAttrAtomicAggregate(UnsignedInteger32 pathAttrAtomicAggregate) throws IllegalArgumentException;

              public UnsignedInteger32 getPathAttrAtomicAggregate();

              /**
               * The aggregator AS is an UnsignedInteger16, so it holds at most 65535; a larger AS
               * number cannot be represented here.
               */
              public void setPathAttrAggregatorAS(UnsignedInteger16 pathAttrAggregatorAS) throws IllegalArgumentException;

              public UnsignedInteger16 getPathAttrAggregatorAS();

              public void setPathAttrAggregatorAddr(String pathAttrAggregatorAddr) throws IllegalArgumentException;

              public String getPathAttrAggregatorAddr();

              /**
               * The calculated local preference is a Short in -32768..32767, narrower than the
               * Integer local preference above, so copying one into the other needs a range check.
               */
              public void setPathAttrCalcLocalPref(Short pathAttrCalcLocalPref) throws IllegalArgumentException;

              public Short getPathAttrCalcLocalPref();

              public void setPathAttrBest(UnsignedInteger16 pathAttrBest) throws IllegalArgumentException;

              public UnsignedInteger16 getPathAttrBest();

              /**
               * Unknown attributes and their count are separate properties; nothing in this
               * interface makes the count equal the array length.
               */
              public void setPathAttrUnknown(String[] pathAttrUnknown) throws IllegalArgumentException;

              public String[] getPathAttrUnknown();

              public void setPathAttrUnknownNumber(UnsignedInteger16 pathAttrUnknownNumber) throws IllegalArgumentException;

              public UnsignedInteger16 getPathAttrUnknownNumber();

              /**
               * From here the interface repeats the common managed-element properties: install
               * date, name, status arrays, health, identity and descriptive text.
               */
              public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

              public CIMDateTime getInstallDate();

              public void setName(String name) throws IllegalArgumentException;

              public String getName();

              public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

              public UnsignedInteger16[] getOperationalStatus();

              public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

              public String[] getStatusDescriptions();

              public void setStatus(String status) throws IllegalArgumentException;

              public String getStatus();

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
