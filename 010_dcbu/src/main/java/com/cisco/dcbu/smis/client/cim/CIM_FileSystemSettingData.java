package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_FileSystemSettingData extends CIMBaseInterface {
   // The FileSystemSettingData object defines a possible configuration for a FileSystem.
   String getClassVersion();
   String[] getKeyPropertyNames();

   // An integer enumeration describing the persistence abilities of the file system. 
   void setPersistenceType(UnsignedInteger16 PersistenceType) throws IllegalArgumentException;
   /**
    * This is an enumeration held as UnsignedInteger16 (0 to 65535). Compare it with intValue(),
    * since == on two wrapper objects compares references.
    */
   UnsignedInteger16 getPersistenceType();
   // A string describing the persistence type if PersistenceType is "Other". 
   void setOtherPersistenceType(String OtherPersistenceType) throws IllegalArgumentException;
   String getOtherPersistenceType();
   // Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. 
   void setInstanceID(String InstanceID) throws IllegalArgumentException;
   /**
    * An InstanceID is unique only within the instantiating namespace, not across namespaces.
    */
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
