/*
 * Declares a buffer pool object with collection and class identifiers, a buffer size, counts of
 * total, available and shared buffers, and descriptive Strings. All of these are getter and setter
 * pairs, and there are no operations. The setters declare the unchecked IllegalArgumentException.
 * The counts are independent properties, so nothing here keeps available or shared buffers within
 * the total.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public abstract interface CIM_BufferPool extends CIMBaseInterface
{
  public abstract String getClassVersion();

  public abstract String[] getKeyPropertyNames();

  public abstract void setCollectionID(String collectionID)
    throws IllegalArgumentException;

  public abstract String getCollectionID();

  public abstract void setCreationClassName(String creationClassName)
    throws IllegalArgumentException;

  public abstract String getCreationClassName();

  public abstract void setName(String name)
    throws IllegalArgumentException;

  public abstract String getName();

  /**
   * bufferSize is UnsignedInteger16 while sizeOfBuffers is UnsignedInteger32, so the two size
   * properties differ in range (0 to 65535 versus 0 to 4294967295) and the interface does not keep
   * them in step.
   */
  public abstract void setBufferSize(UnsignedInteger16 bufferSize)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getBufferSize();

  public abstract void setSizeOfBuffers(UnsignedInteger32 sizeOfBuffers)
    throws IllegalArgumentException;

  public abstract UnsignedInteger32 getSizeOfBuffers();

  /**
   * The buffer counts all use UnsignedInteger32; unwrapping one to a Java int overflows above
   * 2147483647, so unwrap to long instead.
   */
  public abstract void setTotalBuffers(UnsignedInteger32 totalBuffers)
    throws IllegalArgumentException;

  public abstract UnsignedInteger32 getTotalBuffers();

  public abstract void setAvailableBuffers(UnsignedInteger32 availableBuffers)
    throws IllegalArgumentException;

  public abstract UnsignedInteger32 getAvailableBuffers();

  public abstract void setSharedBuffers(UnsignedInteger32 sharedBuffers)
    throws IllegalArgumentException;

  public abstract UnsignedInteger32 getSharedBuffers();

  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;

  public abstract String getInstanceID();

  public abstract void setCaption(String caption)
    throws IllegalArgumentException;

  public abstract String getCaption();

  public abstract void setDescription(String description)
    throws IllegalArgumentException;

  public abstract String getDescription();

  public abstract void setElementName(String elementName)
    throws IllegalArgumentException;

  public abstract String getElementName();
}
