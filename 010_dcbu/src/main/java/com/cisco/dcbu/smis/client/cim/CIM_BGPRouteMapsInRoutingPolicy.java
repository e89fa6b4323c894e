/*
 * Declares a CIM aggregation that links a group component to a part component by object paths. Its
 * one extra property is an unsigned 16-bit map sequence.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_BGPRouteMapsInRoutingPolicy extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              public void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;

              public CIMObjectPath getGroupComponent();

              public void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;

              public CIMObjectPath getPartComponent();

              /**
               * The map sequence is an UnsignedInteger16, so positions run from 0 to 65535;
               * ordering among parts depends on these values.
               */
              public void setMapSequence(UnsignedInteger16 mapSequence) throws IllegalArgumentException;

              public UnsignedInteger16 getMapSequence();

}
