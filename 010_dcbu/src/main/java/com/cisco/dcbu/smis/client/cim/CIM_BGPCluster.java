/*
 * Declares typed accessors for a CIM collection instance that carries an unsigned 32-bit cluster
 * identifier plus collection, instance and descriptive strings. Setters may refuse a value with
 * the unchecked IllegalArgumentException. Getters return wrapper or reference types rather than
 * primitives, so an unset value has room to come back as null.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;

public interface CIM_BGPCluster extends CIMBaseInterface
{

   public String getClassVersion();


   public String[] getKeyPropertyNames();

              /**
               * UnsignedInteger32 spans 0..4294967295, beyond what a Java int can hold, so compare
               * or compute with longValue() rather than intValue().
               */
              public void setClusterID(UnsignedInteger32 clusterID) throws IllegalArgumentException;

              public UnsignedInteger32 getClusterID();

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
