package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Interface for CIM_PrintService class/instance.
 * 
 */
public interface CIM_PrintService extends CIMBaseInterface {
  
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
   * A list of paper types the device supports. The &apos;paper 
   * type&apos; can be anything from a high-level description 
   * like &quot;thick paper&quot; to a very specific description 
   * like &quot;Savoy&quot;. This property shall not be supported 
   * for AppletExe, BIOSBootSpecification and Service subclasses. 
   * smis.mof 346
   *
   */
  void setPaperTypesAvailable(String[] newInst) throws IllegalArgumentException;
  
  /**
   * Free-text paper names, from general to specific; a job's getRequiredPaperType is matched
   * against these by string.
   */
  public String[] getPaperTypesAvailable();
  
  /**
   * Indicates language as defined in the PrintJob object. 
   * smis.mof 347
   *
   */
  void setLanguagesSupported(UnsignedInteger16[] newInst) throws IllegalArgumentException;
  
  /**
   * Same numeric language codes as a job's getLanguage, so support is a membership test on this
   * array.
   */
  public UnsignedInteger16[] getLanguagesSupported();
  
  /**
   * Mime Media Type supported by the PrintJob. smis.mof 348
   *
   */
  void setMimeTypesSupported(String[] newInst) throws IllegalArgumentException;
  
  /**
   * Check each of a job's getMimeTypes entries against this list before sending it here.
   */
  public String[] getMimeTypesSupported();
  
  /**
   * Information describing the print service capabilities. 
   * &apos;Other&apos; (value =1) - Print service has capabilities 
   * which are not listed. &apos;Main list&apos; (2) - List 
   * nodes in queue in alpha-sorted order using --Key--/--Name--/--Description--. 
   * &apos;Queue State&apos; (3) - Indicate queue state operational, 
   * up, down, rebooting. &apos;Number of Jobs&apos; (4) - Indicate 
   * the number of all jobs in all states. &apos;Number of Jobs(x)&apos; 
   * (5) - Indicate the number of all jobs in a specific state 
   * x, where state x is one of these [number value] states: 
   * - &apos;Held[2]&apos; - &apos;Spooling[3]&apos; - &apos;Done[4]&apos; 
   * - &apos;Error[5]&apos; &apos;Restart Jobs&apos; (6) - Addition 
   * of this capability implies that printer supports Restart 
   * Method as part of the Job interface. If this is present 
   * that means both the Provider and the Client support the 
   * job restart mechanism. &apos;Print Files&apos; (7) - Addition 
   * of this supported capability implies that the provider will 
   * support copying physical file contents associated with the 
   * printer. These files may be accessed through the PrintFileService.EnumerateFiles() 
   * method, and associated with the PrintJob and Print queue 
   * by using the PrintJobsFiles and PrintQueueForms associations 
   * respectively. If this is present, a client can be certain 
   * that the (files associated with a document) underlying print 
   * job affected by this print service can be retrieved through 
   * the aforementioned methods. &apos;Print Data&apos; (8) - 
   * Addition of this supported capability implies that the provider 
   * will support copying physical data associated with the job. 
   * These files may be accessed through the PrintFileService.EnumerateFiles() 
   * method, and associated with the PrintJob and Print queue 
   * by using the PrintJobsData and appropriate associations. 
   * If this is present, a client can be certain that the file/data 
   * associated with a document affected by this print service 
   * can be retrieved through the afore mentioned methods. smis.mof 
   * 32, 349
   *
   */
  void setCapabilities(UnsignedInteger16[] newInst) throws IllegalArgumentException;
  
  /**
   * Numeric capability codes; for example 3, 4 and 6 together mean queue state, job counts and job
   * restart are supported, while 7 and 8 mean file contents and job data can be fetched through
   * EnumerateFiles.
   */
  public UnsignedInteger16[] getCapabilities();
  
  /**
   * Capability descriptions for print services.This property 
   * shall not be supported for AppletExe, BIOSBootSpecification 
   * and Service subclasses. smis.mof 32, 350
   *
   */
  void setCapabilityDescriptions(String[] newInst) throws IllegalArgumentException;
  
  /**
   * Describes the entries of getCapabilities, so read the two arrays together.
   */
  public String[] getCapabilityDescriptions();
  
  /**
   * List of file transform filters that this Print Service 
   * can peform on job documents in order for it to be able 
   * to print them. smis.mof 351
   *
   */
  void setAvailableFilters(String[] newInst) throws IllegalArgumentException;
  
  /**
   * Transforms the service can apply so a job document becomes printable here.
   */
  public String[] getAvailableFilters();
  
  /**
   * The creation class name of the hosting system. smis.mof 
   * 4, 364
   *
   */
  void setSystemCreationClassName(String newInst) throws IllegalArgumentException;
  
  /**
   * Scoping pair with getSystemName; both are needed to locate the hosting system.
   */
  public String getSystemCreationClassName();
  
  /**
   * The name of the hosting system (this could be any OS/system). 
   * smis.mof 7
   *
   */
  void setSystemName(String newInst) throws IllegalArgumentException;
  
  /**
   * Combined with getName to make the service name unique across a network.
   */
  public String getSystemName();
  
  /**
   * The CreationClassName of this instance of CIM_PrintService. 
   * smis.mof 365
   *
   */
  void setCreationClassName(String newInst) throws IllegalArgumentException;
  
  /**
   * With the system pair and getName this identifies the service instance.
   */
  public String getCreationClassName();
  
  /**
   * The name of the service object. This string, used as a 
   * key property, is usually added to the base name of the 
   * hosting system to ensure global uniqueness of the PrintService 
   * instance name across a network. smis.mof 7
   *
   */
  void setName(String newInst) throws IllegalArgumentException;
  
  /**
   * Unique only when joined to the hosting system's name, so the same service name on two systems
   * is allowed.
   */
  public String getName();
  
  /**
   * The name of the primary system owner. smis.mof 4, 366
   *
   */
  void setPrimaryOwnerName(String newInst) throws IllegalArgumentException;
  
  public String getPrimaryOwnerName();
  
  /**
   * Contact information for the primary owner. smis.mof 367
   *
   */
  void setPrimaryOwnerContact(String newInst) throws IllegalArgumentException;
  
  public String getPrimaryOwnerContact();
  
  /**
   * Service StartMode may be &quot;Manual&quot; or &quot;Automatic&quot;. 
   * When the Service is enabled (ie, set to the Started=true 
   * state) by a user action, then the ServiceMode should not 
   * be modified. Similarly, this property should not change 
   * when the Service is disabled by a user request. For more 
   * information of the nature of this state change, the reader 
   * should consult the Service State Model description. In the 
   * case of AutomaticStart, rebooting a system should result 
   * in invoking the StartService() method on all installed services 
   * with this mode. smis.mof 368
   *
   */
  void setStartMode(String newInst) throws IllegalArgumentException;
  
  /**
   * Start or stop requests from a user must leave this value unchanged; with Automatic, a reboot
   * starts the service through StartService().
   */
  public String getStartMode();
  
  /**
   * Started defines the operational state of the Service. The 
   * Service may not necessarily be doing any useful work at 
   * any given instance in time. See the description of the &apos;Service 
   * State Model&apos; for more information on the relationship 
   * between this property and the Service&apos;s EnabledState 
   * and ResultingState properties. In the case of &apos;StopService&apos;, 
   * &apos;PauseService&apos;, or &apos;ResumeService&apos; 
   * methods being called either locally or remotely, for example, 
   * by a SystemAdministrator, the Service&apos;s &apos;StartMode&apos; 
   * should not be modified. In the case of AutomaticStart, rebooting 
   * a system should result in invoking the StartService() method 
   * on all installed services with this mode. smis.mof 369
   *
   */
  void setStarted(Boolean newInst) throws IllegalArgumentException;
  
  /**
   * Becomes true after a successful startService and false after a successful stopService; stop,
   * pause and resume calls must not touch getStartMode.
   */
  public Boolean getStarted();
  
  /**
   * (Inherited from EnabledLogicalElement) smis.mof 5, 135
   *
   */
  void setEnabledState(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * Current enabled state; the service may be started yet doing no useful work.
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
   * Target of the last state change request; when it is stopped the service stays visible but
   * requests to it do not succeed.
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
   * this instance of Print Service. In addition, 
   * the user friendly name can be used as a key for a search 
   * or query. (Note: Name does not have to be unique within 
   * a namespace.) smis.mof 10
   *
   */
  void setElementName(String newInst) throws IllegalArgumentException;
  
  /**
   * Not unique within a namespace, so it is not a lookup key for one service.
   */
  public String getElementName();
  
  /**
   * Requests the Service to start. The Started property will 
   * be set to TRUE if successful. smis.mof 137
   */
  public UnsignedInteger32 startService(
  ) throws WBEMException;
  
  /**
   * Requests the Service to stop. The Started property will 
   * be set to FALSE if successful. smis.mof 138
   */
  public UnsignedInteger32 stopService(
  ) throws WBEMException;
  
  /**
   * Requests a state change to the desired state, as indicated 
   * in the &apos;requestedState&apos; parameter. If one does 
   * not specify the time that the transition is to occur, then 
   * the state will change immediately. Results may vary based 
   * on the implementation of this method on a vendor-specific 
   * profile. When the desired state is stopped, a print service 
   * will continue to be exposed, but requests to this service 
   * will not succeed. A pause will cause a print service to 
   * be available for requests, but will result in plugging 
   * all of the associated jobs. A resume will cause the pending 
   * jobs to continue. When the desired state is stopped, the 
   * health state should indicate health state stopped. When 
   * the desired state is started, the health state should indicate 
   * normal operation or degraded, if the health service detects 
   * failures in printer and print queue. smis.mof 141
   */
  public UnsignedInteger32 requestStateChange(
    UnsignedInteger16 requestedState,
    CIMObjectPath job,
    CIMDateTime timeoutPeriod
  ) throws WBEMException;


  
  
}
