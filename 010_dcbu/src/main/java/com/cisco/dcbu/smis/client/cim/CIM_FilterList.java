package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * Like a filter entry, a list is scoped by SystemCreationClassName and SystemName. The same Name
 * under another system is a different list.
 */
public interface CIM_FilterList extends CIMBaseInterface {
   // The FilterList object represents the collection of active rules that are associated with data packet flowing in or out of a device.
   String getClassVersion();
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
   // Flag to identify if these filters are applied for incoming traffic, outgoing traffic or both 
   void setDirection(UnsignedInteger16 Direction) throws IllegalArgumentException;
   /**
    * Direction is an enumeration in an UnsignedInteger16 (0 to 65535). Compare it with intValue(),
    * because == on wrapper objects compares references.
    */
   UnsignedInteger16 getDirection();
   // A datetime value indicating when the object was installed. 
   void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
   CIMDateTime getInstallDate();
   // Indicates the current statuses of the element. 
   void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
   UnsignedInteger16[] getOperationalStatus();
   // Describes the various operational or non-operational status states of this object, providing further detail to the OperationalStatus array. 
   void setStatusDescriptions(String[] StatusDescriptions) throws IllegalArgumentException;
   /**
    * Entry i here explains entry i of OperationalStatus. Set both arrays together so the indexes
    * line up.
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
   /**
    * InstanceID is unique only within the instantiating namespace, so it must be paired with the
    * namespace to identify an instance.
    */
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
