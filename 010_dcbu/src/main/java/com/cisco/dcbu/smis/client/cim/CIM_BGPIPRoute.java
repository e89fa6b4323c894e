/*
 * Declares typed access to a CIM instance describing a BGP-learned IP route. It carries flags for
 * backdoor and loopback-peering use, the strings that name its hosting system and service, two
 * destination address and mask pairs, a next hop, and the common status and descriptive
 * properties. Flags use Boolean rather than boolean, so a getter can report "not set" as null as
 * well as true or false. Setters may reject a value with IllegalArgumentException; nothing here
 * contacts a server.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_BGPIPRoute extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              /**
               * Boolean wrappers give three states: true, false and null for a property with no
               * value.
               */
              public void setIsBackDoorRoute(Boolean isBackDoorRoute) throws IllegalArgumentException;

              public Boolean getIsBackDoorRoute();

              public void setUsesLoopbackPeering(Boolean usesLoopbackPeering) throws IllegalArgumentException;

              public Boolean getUsesLoopbackPeering();

              /**
               * System and service identity is split into class-name and name strings; which of
               * them form the key is reported by getKeyPropertyNames rather than fixed here.
               */
              public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

              public String getSystemCreationClassName();

              public void setSystemName(String systemName) throws IllegalArgumentException;

              public String getSystemName();

              public void setServiceCreationClassName(String serviceCreationClassName) throws IllegalArgumentException;

              public String getServiceCreationClassName();

              public void setServiceName(String serviceName) throws IllegalArgumentException;

              public String getServiceName();

              public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

              public String getCreationClassName();

              /**
               * Two address and mask pairs are declared, the IP-prefixed one and the plain
               * DestinationAddress/DestinationMask one; nothing in this interface keeps the pairs
               * in step, so setting one leaves the other as it was.
               */
              public void setIPDestinationAddress(String ipDestinationAddress) throws IllegalArgumentException;

              public String getIPDestinationAddress();

              public void setIPDestinationMask(String ipDestinationMask) throws IllegalArgumentException;

              public String getIPDestinationMask();

              /**
               * The address type is an unsigned 16-bit code in 0..65535; the interface defines no
               * constants for its values.
               */
              public void setAddressType(UnsignedInteger16 addressType) throws IllegalArgumentException;

              public UnsignedInteger16 getAddressType();

              public void setDestinationAddress(String destinationAddress) throws IllegalArgumentException;

              public String getDestinationAddress();

              public void setDestinationMask(String destinationMask) throws IllegalArgumentException;

              public String getDestinationMask();

              public void setNextHop(String nextHop) throws IllegalArgumentException;

              public String getNextHop();

              public void setIsStatic(Boolean isStatic) throws IllegalArgumentException;

              public Boolean getIsStatic();

              /**
               * The install date is a CIMDateTime, which may hold an absolute time or an interval,
               * so check the form before use.
               */
              public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

              public CIMDateTime getInstallDate();

              public void setName(String name) throws IllegalArgumentException;

              public String getName();

              /**
               * Operational status codes and status descriptions are separate arrays; no method
               * ties their lengths or order together.
               */
              public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

              public UnsignedInteger16[] getOperationalStatus();

              public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

              public String[] getStatusDescriptions();

              public void setStatus(String status) throws IllegalArgumentException;

              public String getStatus();

              /**
               * The health state is a single unsigned 16-bit code, separate from the operational
               * status array and from the status string.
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
