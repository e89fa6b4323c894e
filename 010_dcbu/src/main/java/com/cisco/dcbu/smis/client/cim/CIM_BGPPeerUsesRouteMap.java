/*
 * Declares a CIM membership association that links a collection instance to a member instance by
 * object paths. It carries one ordering property, an unsigned 16-bit map sequence.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_BGPPeerUsesRouteMap extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              public void setCollection(CIMObjectPath collection) throws IllegalArgumentException;

              public CIMObjectPath getCollection();

              public void setMember(CIMObjectPath member) throws IllegalArgumentException;

              public CIMObjectPath getMember();

              /**
               * The map sequence is an UnsignedInteger16, so ordering positions range over
               * 0..65535.
               */
              public void setMapSequence(UnsignedInteger16 mapSequence) throws IllegalArgumentException;

              public UnsignedInteger16 getMapSequence();

}
