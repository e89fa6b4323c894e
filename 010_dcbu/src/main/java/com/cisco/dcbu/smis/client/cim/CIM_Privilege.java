/*
 * Declares getter/setter pairs for a privilege record: a Boolean granted flag, arrays of
 * activities, activity qualifiers and qualifier formats, and identity and description strings. No
 * operations are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_Privilege extends CIMBaseInterface {
String getClassVersion();
String[] getKeyPropertyNames();
void setInstanceID(String instanceID) throws IllegalArgumentException;
String getInstanceID();
void setPrivilegeGranted(Boolean privilegeGranted) throws IllegalArgumentException;
Boolean getPrivilegeGranted();
/**
 * Activities, activity qualifiers and qualifier formats are set through three separate calls, and
 * the interface cannot enforce that their lengths agree, so keeping them consistent falls to
 * callers or the implementation.
 */
void setActivities(UnsignedInteger16[] activities) throws IllegalArgumentException;
UnsignedInteger16[] getActivities();
void setActivityQualifiers(String[] activityQualifiers) throws IllegalArgumentException;
String[] getActivityQualifiers();
void setQualifierFormats(UnsignedInteger16[] qualifierFormats) throws IllegalArgumentException;
UnsignedInteger16[] getQualifierFormats();
void setCaption(String caption) throws IllegalArgumentException;
String getCaption();
void setDescription(String description) throws IllegalArgumentException;
String getDescription();
void setElementName(String elementName) throws IllegalArgumentException;
String getElementName();
}
