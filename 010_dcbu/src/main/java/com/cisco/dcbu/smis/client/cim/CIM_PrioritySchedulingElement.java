/*
 * Declares getter/setter pairs for an element with a Boolean work-conserving flag, an unsigned
 * 16-bit priority (0 to 65535) and identity and description strings. It declares no operations, so
 * nothing here throws WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_PrioritySchedulingElement extends CIMBaseInterface {
String getClassVersion();
String[] getKeyPropertyNames();
void setWorkConserving(Boolean workConserving) throws IllegalArgumentException;
Boolean getWorkConserving();
void setPriority(UnsignedInteger16 priority) throws IllegalArgumentException;
UnsignedInteger16 getPriority();
void setInstanceID(String instanceID) throws IllegalArgumentException;
String getInstanceID();
void setCaption(String caption) throws IllegalArgumentException;
String getCaption();
void setDescription(String description) throws IllegalArgumentException;
String getDescription();
void setElementName(String elementName) throws IllegalArgumentException;
String getElementName();
}
