package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Interface for CIM_PrintQueue class/instance.
 * 
 */
public interface CIM_PrintQueue extends CIMBaseInterface {
  
  /**
   * Get the version number of this class.
   * smis.mof Qualifier.
   *
   */
  public String getClassVersion();
  
  /**
   * Get name of Key properties for this class.
   */
  public String[] getKeyPropertyNames();
  
  /**
   * Indicates that the queue is enabled and available to accept 
   * and process jobs. This may also reflect operational status 
   * of the various print system components. For example, if 
   * the device is powered down or offline (i.e., paused), then 
   * the queue may be disabled. smis.mof 337
   *
   */
  void setQueueEnabled(Boolean newInst) throws IllegalArgumentException;
  
  /**
   * Independent of getQueueAccepting: a queue can be enabled yet reject new jobs, or accept jobs
   * it is not currently processing.
   */
  public Boolean getQueueEnabled();
  
  /**
   * If true enqueue new jobs. Else, reject newly submitted 
   * jobs. smis.mof 338
   *
   */
  void setQueueAccepting(Boolean newInst) throws IllegalArgumentException;
  
  /**
   * False means newly submitted jobs are rejected, whatever getQueueEnabled says.
   */
  public Boolean getQueueAccepting();
  
  /**
   * Number of outstanding jobs on the queue. smis.mof 339
   *
   */
  void setNumberOnQueue(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  /**
   * Count of outstanding jobs as an unsigned 32-bit value, so it is never negative; 0 means the
   * queue is empty.
   */
  public UnsignedInteger32 getNumberOnQueue();
  
  /**
   * Current queue state. smis.mof 340
   *
   */
  void setQueueStatus(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * Numeric queue state; getQueueStatusInfo holds the free text that goes with it.
   */
  public UnsignedInteger16 getQueueStatus();
  
  /**
   * Free form status descriptions text. smis.mof 341
   *
   */
  void setQueueStatusInfo(String newInst) throws IllegalArgumentException;
  
  public String getQueueStatusInfo();
  
  /**
   * Maximum size of any one job that this queue can handle. 
   * smis.mof 342
   *
   */
  void setMaxJobSize(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  /**
   * A job larger than this cannot be handled by this queue, so check a job's size against it
   * before submitting.
   */
  public UnsignedInteger32 getMaxJobSize();
  
  /**
   * -1 means property is supported but no default is specified. 
   * 1-99 Default Job priority, 1=lowest priority. smis.mof 343
   *
   */
  void setDefaultJobPriority(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  public UnsignedInteger32 getDefaultJobPriority();
  
  /**
   * The highest job priority in the queue. smis.mof 344
   *
   */
  void setJobPriorityHigh(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  /**
   * Describes jobs currently in the queue, so it changes as jobs arrive and leave; pairs with
   * getJobPriorityLow to give the range in use.
   */
  public UnsignedInteger32 getJobPriorityHigh();
  
  /**
   * The lowest job priority in the queue. smis.mof 345
   *
   */
  void setJobPriorityLow(UnsignedInteger32 newInst) throws IllegalArgumentException;
  
  /**
   * Changes as jobs enter and leave the queue, like getJobPriorityHigh.
   */
  public UnsignedInteger32 getJobPriorityLow();
  
  /**
   * Represents job cover pages that may be specified by the 
   * user. This is the old (now replaced) mechanism of specifying 
   * job sheets. Notes: This property has been replaced with 
   * the &quot;CoverPages&quot; property of the &quot;CIM_LogicalElementCapabilities&quot; 
   * class. Because &quot;CIM_LogicalElementCapabilities&quot; has 
   * an array property called &quot;CIM_CoverPages&quot;, this function 
   * can be described more accurately and with greater flexibility 
   * than this property provides. Nevertheless, the property should 
   * continue to be regarded as &quot;required&quot;. If it is not 
   * implemented directly, like any required property, it must 
   * return a reasonable value indicating &quot;not applicable&quot; 
   * or &quot;unknown&quot;. smis.mof 345
   *
   */
  void setAvailableJobSheets(String[] newInst) throws IllegalArgumentException;
  
  /**
   * Treated as required: when not implemented it still returns a value meaning not applicable or
   * unknown, so do not read that as a list of sheets.
   */
  public String[] getAvailableJobSheets();
  
  /**
   * The scoping system's CreationClassName. smis.mof 278
   *
   */
  void setSystemCreationClassName(String newInst) throws IllegalArgumentException;
  
  /**
   * Scoping pair with getSystemName; both are needed to locate the system that hosts this queue.
   */
  public String getSystemCreationClassName();
  
  /**
   * The scoping system's Name. smis.mof 7
   *
   */
  void setSystemName(String newInst) throws IllegalArgumentException;
  
  public String getSystemName();
  
  /**
   * The CreationClassName of this instance of the CIM_PrintQueue. 
   * smis.mof 279
   *
   */
  void setCreationClassName(String newInst) throws IllegalArgumentException;
  
  /**
   * With the system pair and getName this identifies the queue instance.
   */
  public String getCreationClassName();
  
  /**
   * A user-friendly name for the print queue. This name will 
   * be listed in the &apos;Printers Folder&apos; and referenced 
   * by clients attempting to connect to this queue. smis.mof 
   * 7
   *
   */
  void setName(String newInst) throws IllegalArgumentException;
  
  /**
   * Clients connect to the queue by this name, so renaming it breaks clients that still use the
   * old name.
   */
  public String getName();
  
  /**
   * (Inherited from EnabledLogicalElement) smis.mof 5, 135
   *
   */
  void setEnabledState(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * Current state; it may differ from getRequestedState while a requested change is still in
   * progress.
   */
  public UnsignedInteger16 getEnabledState();
  
  /**
   * (Inherited from EnabledLogicalElement) smis.mof 5, 136
   *
   */
  void setOtherEnabledState(String newInst) throws IllegalArgumentException;
  
  /**
   * Only meaningful when getEnabledState reports Other.
   */
  public String getOtherEnabledState();
  
  /**
   * (Inherited from EnabledLogicalElement) smis.mof 5, 137
   *
   */
  void setRequestedState(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * The last requested target, not the current state; compare with getEnabledState to see whether
   * the change has taken effect.
   */
  public UnsignedInteger16 getRequestedState();
  
  /**
   * (Inherited from EnabledLogicalElement) smis.mof 5
   *
   */
  void setEnabledDefault(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  public UnsignedInteger16 getEnabledDefault();
  
  /**
   * (Inherited from EnabledLogicalElement) smis.mof 5, 138
   *
   */
  void setTimeOfLastStateChange(CIMDateTime newInst) throws IllegalArgumentException;
  
  /**
   * A CIM timestamp of the last enabled-state change, not an interval.
   */
  public CIMDateTime getTimeOfLastStateChange();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77
   *
   */
  void setInstallDate(CIMDateTime newInst) throws IllegalArgumentException;
  
  public CIMDateTime getInstallDate();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77, 34
   *
   */
  void setOperationalStatus(UnsignedInteger16[] newInst) throws IllegalArgumentException;
  
  /**
   * Entries line up by index with getStatusDescriptions: description i explains status i.
   */
  public UnsignedInteger16[] getOperationalStatus();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77, 35
   *
   */
  void setStatusDescriptions(String[] newInst) throws IllegalArgumentException;
  
  /**
   * Index-matched to getOperationalStatus, so keep both arrays the same length and order when
   * setting them.
   */
  public String[] getStatusDescriptions();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77
   *
   */
  void setStatus(String newInst) throws IllegalArgumentException;
  
  public String getStatus();
  
  /**
   * (Inherited from ManagedSystemElement) smis.mof 77, 39
   *
   */
  void setHealthState(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  public UnsignedInteger16 getHealthState();
  
  /**
   * (Inherited from ManagedElement) 
   * An instance will be identified uniquely, within the NameSpace, 
   * by combining the identity of the source Namespace with this 
   * identity. A key may be chosen by users or central Namespace 
   * allocation. Or, the key could be chosen by the algorithm used 
   * to define the &quot;SourceInstanceModelKey&quot; (see below) 
   * for WBEM namespaces, which uses keybindings. The &quot;Namespace&quot; 
   * property portion is REQUIRED if the &quot;UtilizesGlobalUid&quot; 
   * flag is true. (Namespace + Uid is defined as the global UID 
   * for this instance.) If the &quot;UtilizesGlobalUid&quot; flag 
   * is true, and if this is a derivative of an instance that is 
   * located in another NameSpace (because its managed system element 
   * subclass is derived from another managed system element instance), 
   * then the &quot;SourceNameSpace&quot; and &quot;SourceInstanceModelKey&quot; 
   * properties must be populated. Otherwise, they must be set 
   * to NULL. In a WBEM namespace, these properties use a path-based 
   * OR (preferably) a substring representation of the model path 
   * of the source instance where: namespacePath = <protocol>://[<host>]/ 
   * [<path>] protocol = &quot;http&quot; | &quot;https&quot; | 
   * &quot;CIMXML&quot; | ... etc. host = TCPAddress [ : port ] 
   * port = (a non-zero, positive integer) path = Path string, 
   * formatted according to protocol rules, for a CIM namespace 
   * within the CIM server. For example, CIM/V2_5 is a path to 
   * a V2.5 CIM namespace (no host or port specified). An example 
   * representation for a complete namespace path: http://203.0.113.1:8080/cimv2/711 
   * When used as a substring representation (preferably lengths 
   * less than 256 chars), an equally acceptable representation 
   * could be: [<root>] :<leftBracket><className> <modelKey1>=<alternativeKey1> 
   * [<modelKey2>=<alternativeKey2> [...]]<rightBracket>[CIM/V2_5] 
   * :Win2K_12345<leftBracket>Win2K_SerialComputerSystem Tag=Win2000Advanced_0012345<rightBracket>[CIM/711] 
   * that is: : Win2K_12345 [Win2K_SerialComputerSystem Tag=Win2000Advanced_0012345] 
   * smis.mof 1-3, 149
   *
   */
  void setInstanceID(String newInst) throws IllegalArgumentException;
  
  public String getInstanceID();
  
  /**
   * (Inherited from ManagedElement) The Caption property is a 
   * short textual description (one-line string) of the object. 
   * smis.mof 5
   *
   */
  void setCaption(String newInst) throws IllegalArgumentException;
  
  /**
   * A one-line string, so line breaks do not belong in it.
   */
  public String getCaption();
  
  /**
   * (Inherited from ManagedElement) Provides a textual description 
   * of the object. smis.mof 8
   *
   */
  void setDescription(String newInst) throws IllegalArgumentException;
  
  public String getDescription();
  
  /**
   * (Inherited from ManagedElement) The user friendly name for 
   * this instance of Print Queue. In addition, the user friendly 
   * name can be used as an index property for a search of query. 
   * (Name does not have to be unique within a namespace.) smis.mof 
   * 10
   *
   */
  void setElementName(String newInst) throws IllegalArgumentException;
  
  /**
   * Not unique within a namespace, so it is not a lookup key for one queue.
   */
  public String getElementName();
  
  /**
   * Requests a state change to the desired state as indicated 
   * in the RequestedState parameter. If one does not specify 
   * the time that the transition is to occur, then the state 
   * will change immediately. Results may vary based on the implementation 
   * of this method on a vendor-specific profile. This method 
   * cannot be used to hold or release jobs. Use the CIM_Jobmethod 
   * &apos;RequestStateChange&apos; for this case. smis.mof 141
   */
  public UnsignedInteger32 requestStateChange(
    UnsignedInteger16 requestedState,
    CIMObjectPath job,
    CIMDateTime timeoutPeriod
  ) throws WBEMException;


  
  
}
