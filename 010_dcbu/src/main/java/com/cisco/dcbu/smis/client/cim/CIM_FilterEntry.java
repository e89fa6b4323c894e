package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * This interface repeats every CIM_FilterEntryBase property and adds traffic, match and action
 * properties. It extends only CIMBaseInterface, though, so a CIM_FilterEntry cannot be passed
 * where a CIM_FilterEntryBase is expected.
 */
public interface CIM_FilterEntry extends CIMBaseInterface {
   // The FilterEntry object represents the rules that are associated with data packet flowing in or out of a device
   String getClassVersion();
   String[] getKeyPropertyNames();

   // Traffic type that could be used to identity the type of traffic that is being matched. 
   void setTrafficType(UnsignedInteger16 TrafficType) throws IllegalArgumentException;
   UnsignedInteger16 getTrafficType();
   // OtherTrafficType string provides more information about the traffic type. 
   void setOtherTrafficType(String OtherTrafficType) throws IllegalArgumentException;
   String getOtherTrafficType();
   // Match Condition type that could matched with the packet. 
   void setMatchConditionType(UnsignedInteger16 MatchConditionType) throws IllegalArgumentException;
   UnsignedInteger16 getMatchConditionType();
   // OtherMatchConditionType string provides more information about the type of match supported. 
   void setOtherMatchConditionType(String OtherMatchConditionType) throws IllegalArgumentException;
   String getOtherMatchConditionType();
   // The actual match value. 
   void setMatchConditionValue(String MatchConditionValue) throws IllegalArgumentException;
   /**
    * The value is a string whatever the match type. Parse it according to MatchConditionType and
    * set both together.
    */
   String getMatchConditionValue();
   // Action which needs to be applied if information in this filter entry matches with the information in the network packet. 
   void setAction(UnsignedInteger16 Action) throws IllegalArgumentException;
   /**
    * Action is an enumeration in an UnsignedInteger16. Compare it with intValue() rather than ==,
    * which compares wrapper references.
    */
   UnsignedInteger16 getAction();
   // This is a flag to indicate if this is the default filter entry for the domain. 
   void setDefaultFilter(Boolean DefaultFilter) throws IllegalArgumentException;
   Boolean getDefaultFilter();
   // Traffic Class associated with the entry. 
   void setTrafficClass(String TrafficClass) throws IllegalArgumentException;
   String getTrafficClass();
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
    * The Boolean wrapper admits null, and unboxing a null throws NullPointerException.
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
    * Entry i here explains entry i of OperationalStatus. Keep the two arrays the same length and
    * in the same order.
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
