/*
 * Declares getter/setter pairs describing what privilege management supports: a shared-privilege
 * flag, arrays of supported activities, qualifier strings, qualifier formats and method
 * identifiers, plus identity and description strings. It declares no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_PrivilegeManagementCapabilities extends CIMBaseInterface {
String getClassVersion();
String[] getKeyPropertyNames();
void setSharedPrivilegeSupported(Boolean sharedPrivilegeSupported) throws IllegalArgumentException;
Boolean getSharedPrivilegeSupported();
void setActivitiesSupported(UnsignedInteger16[] activitiesSupported) throws IllegalArgumentException;
UnsignedInteger16[] getActivitiesSupported();
void setActivityQualifiersSupported(String[] activityQualifiersSupported) throws IllegalArgumentException;
String[] getActivityQualifiersSupported();
void setQualifierFormatsSupported(UnsignedInteger16[] qualifierFormatsSupported) throws IllegalArgumentException;
UnsignedInteger16[] getQualifierFormatsSupported();
/**
 * Supported methods are given as UnsignedInteger16 values rather than names, so each element must
 * lie between 0 and 65535.
 */
void setSupportedMethods(UnsignedInteger16[] supportedMethods) throws IllegalArgumentException;
UnsignedInteger16[] getSupportedMethods();
void setInstanceID(String instanceID) throws IllegalArgumentException;
String getInstanceID();
void setElementName(String elementName) throws IllegalArgumentException;
String getElementName();
void setCaption(String caption) throws IllegalArgumentException;
String getCaption();
void setDescription(String description) throws IllegalArgumentException;
String getDescription();
}
