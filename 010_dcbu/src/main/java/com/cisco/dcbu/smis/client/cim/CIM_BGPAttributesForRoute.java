/*
 * Declares typed access to a CIM association instance that joins two other instances through the
 * antecedent and dependent object paths. It adds three properties of its own: a peer string, an IP
 * prefix string and the prefix length. Values are read and written through paired setters and
 * getters, alongside the class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger8;

public interface CIM_BGPAttributesForRoute extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

              public CIMObjectPath getAntecedent();

              public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

              public CIMObjectPath getDependent();

              public void setPathAttrPeer(String pathAttrPeer) throws IllegalArgumentException;

              public String getPathAttrPeer();

              /**
               * UnsignedInteger8 holds 0..255, so an out-of-range prefix length is rejected when
               * the wrapper is built, before this setter is called; checks specific to the prefix
               * belong to the implementation behind IllegalArgumentException.
               */
              public void setPathAttrIPAddrPrefixLen(UnsignedInteger8 pathAttrIPAddrPrefixLen) throws IllegalArgumentException;

              public UnsignedInteger8 getPathAttrIPAddrPrefixLen();

              public void setPathAttrIPAddrPrefix(String pathAttrIPAddrPrefix) throws IllegalArgumentException;

              public String getPathAttrIPAddrPrefix();

}
