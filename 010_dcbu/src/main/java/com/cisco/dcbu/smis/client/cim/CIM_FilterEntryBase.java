package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * Neither this interface nor CIM_FilterEntry extends the other. Code that handles both has to deal
 * with them as separate types, even though they share these properties.
 */
public interface CIM_FilterEntryBase extends CIMBaseInterface {
   // The FilterEntryBase object represents the rules that are associated with data packet flowing in or out of a device
   String getClassVersion();
   /**
    * The values of the properties named here form the object path. Changing one refers to a
    * different instance.
    */
   String[] getKeyPropertyNames();

   // The scoping System's CreationClassName. 
   void setSystemCreationClassName(String SystemCreationClassName) throws IllegalArgumentException;
   String getSystemCreationClassName();
   // The system on which this object resides. 
   void setSystemName(String SystemName) throws IllegalArgumentException;
   String getSystemName();
   // CreationClassName indicates the name of the class or the subclass used in the creation of an instance. 
   void setCreationClassName(String CreationClassName) throws IllegalArgumentException;
   String getCreationClassName();
   // The Name property defines the label by which the object is known. 
   void setName(String Name) throws IllegalArgumentException;
   String getName();
   // Boolean property indicating whether the filter rule is negated. 
   void setIsNegated(Boolean IsNegated) throws IllegalArgumentException;
   /**
    * The Boolean wrapper may hold null, and unboxing a null throws NullPointerException.
    */
   Boolean getIsNegated();
   // A datetime value indicating when the object was installed. 
   void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
   CIMDateTime getInstallDate();
   // Indicates the current statuses of the element. 
   void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
   UnsignedInteger16[] getOperationalStatus();
   // Strings describing the various OperationalStatus array values. 
   void setStatusDescriptions(String[] StatusDescriptions) throws IllegalArgumentException;
   /**
    * Each entry describes the OperationalStatus entry at the same index, so update both arrays
    * together.
    */
   String[] getStatusDescriptions();
   // A string indicating the current status of the object. 
   void setStatus(String Status) throws IllegalArgumentException;
   String getStatus();
   // An enumerated value that indicates the health of this ManagedElement. 
   void setHealthState(UnsignedInteger16 HealthState) throws IllegalArgumentException;
   UnsignedInteger16 getHealthState();
   // Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. 
   void setInstanceID(String InstanceID) throws IllegalArgumentException;
   String getInstanceID();
   // The Caption property is a short textual description (one- line string) of the object. 
   void setCaption(String Caption) throws IllegalArgumentException;
   String getCaption();
   // The Description property provides a textual description of the object. 
   void setDescription(String Description) throws IllegalArgumentException;
   String getDescription();
   // A user-friendly name for the object.
   void setElementName(String ElementName) throws IllegalArgumentException;
   String getElementName();
}
