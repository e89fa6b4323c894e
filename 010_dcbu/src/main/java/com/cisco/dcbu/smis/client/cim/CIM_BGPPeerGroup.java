/*
 * Declares typed access to a CIM collection instance for a BGP peer group. It holds the system and
 * class-name strings that name it, the group name, and the group's timer settings: connect retry,
 * hold time, keepalive and minimum advertisement intervals. Collection, instance and descriptive
 * strings are declared alongside. Timer widths differ, so the connect retry interval accepts far
 * larger values than the other timers.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_BGPPeerGroup extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              /**
               * The owning system's class name and name are declared ahead of the group's own
               * class name and name; getKeyPropertyNames reports which of these identify the
               * instance.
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
               * The connect retry interval is UnsignedInteger32 (0..4294967295), while the hold,
               * keepalive and minimum-interval timers below are UnsignedInteger16 and stop at
               * 65535.
               */
              public void setConnectRetryInterval(UnsignedInteger32 connectRetryInterval) throws IllegalArgumentException;

              public UnsignedInteger32 getConnectRetryInterval();

              public void setHoldTimeConfigured(UnsignedInteger16 holdTimeConfigured) throws IllegalArgumentException;

              public UnsignedInteger16 getHoldTimeConfigured();

              public void setKeepAliveConfigured(UnsignedInteger16 keepAliveConfigured) throws IllegalArgumentException;

              public UnsignedInteger16 getKeepAliveConfigured();

              /**
               * Both minimum origination and advertisement intervals share the 0..65535 range;
               * values outside it fail when the UnsignedInteger16 is constructed.
               */
              public void setMinASOriginationInterval(UnsignedInteger16 minASOriginationInterval) throws IllegalArgumentException;

              public UnsignedInteger16 getMinASOriginationInterval();

              public void setMinRouteAdvertisementInterval(UnsignedInteger16 minRouteAdvertisementInterval) throws IllegalArgumentException;

              public UnsignedInteger16 getMinRouteAdvertisementInterval();

              /**
               * Collection ID and instance ID are separate strings; nothing here derives one from
               * the other.
               */
              public void setCollectionID(String collectionID) throws IllegalArgumentException;

              public String getCollectionID();

              public void setInstanceID(String instanceID) throws IllegalArgumentException;

              public String getInstanceID();

              public void setCaption(String caption) throws IllegalArgumentException;

              public String getCaption();

              public void setDescription(String description) throws IllegalArgumentException;

              public String getDescription();

              public void setElementName(String elementName) throws IllegalArgumentException;

              public String getElementName();

}
