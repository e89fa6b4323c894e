package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * The supported values listed here bound what a FileSystemSettingData instance can be set to.
 */
public interface CIM_FileSystemCapabilities extends CIMBaseInterface {
   // The Capabilities object defines capabilities that are common to any and all instances of FileSystemSettingData (representing possible configurations for a FileSystem).
   String getClassVersion();
   String[] getKeyPropertyNames();

   // An array of the type of persistence that can be configured for the file system. 
   void setSupportedPersistenceTypes(UnsignedInteger16[] SupportedPersistenceTypes) throws IllegalArgumentException;
   /**
    * A PersistenceType set on FileSystemSettingData should be one of the values in this array.
    */
   UnsignedInteger16[] getSupportedPersistenceTypes();
   // A string describing persistence types if "Other" is one of the values in the SupportedPersistenceTypes array. 
   void setSupportedOtherPersistenceTypes(String[] SupportedOtherPersistenceTypes) throws IllegalArgumentException;
   /**
    * These strings describe the Other entry of SupportedPersistenceTypes, so they carry meaning
    * only when that array contains Other.
    */
   String[] getSupportedOtherPersistenceTypes();
   // Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. 
   void setInstanceID(String InstanceID) throws IllegalArgumentException;
   String getInstanceID();
   // A user-friendly name for the object.
   void setElementName(String ElementName) throws IllegalArgumentException;
   String getElementName();
   // The Caption property is a short textual description (one- line string) of the object. 
   void setCaption(String Caption) throws IllegalArgumentException;
   String getCaption();
   // The Description property provides a textual description of the object. 
   void setDescription(String Description) throws IllegalArgumentException;
   String getDescription();
}
