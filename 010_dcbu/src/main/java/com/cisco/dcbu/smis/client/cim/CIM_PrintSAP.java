package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Interface for CIM_PrintSAP class/instance.
 * 
 */
public interface CIM_PrintSAP extends CIMBaseInterface {
  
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
   * Protocol used to send data to the device. smis.mof 370
   *
   */
  void setPrintProtocol(UnsignedInteger16[] newInst) throws IllegalArgumentException;
  
  /**
   * A device may accept several protocols, so this is an array of numeric codes rather than one
   * value.
   */
  public UnsignedInteger16[] getPrintProtocol();
  
  /**
   * Information other than that explicitly defined in the 
   * property &apos;PrintIO&apos;. This information may be 
   * necessary or optional in order for a job to be serviced. 
   * smis.mof 371
   *
   */
  void setPrintProtocolInfo(String[] newInst) throws IllegalArgumentException;
  
  /**
   * Read together with getPrintProtocol; some entries may be needed before a job can be serviced.
   */
  public String[] getPrintProtocolInfo();
  
  /**
   * The scoping system&apos;s CreationClassName. smis.mof 4, 
   * 374
   *
   */
  void setSystemCreationClassName(String newInst) throws IllegalArgumentException;
  
  /**
   * Scoping pair with getSystemName; both are needed to locate the system that hosts this access
   * point.
   */
  public String getSystemCreationClassName();
  
  /**
   * The scoping system&apos;s Name. smis.mof 7
   *
   */
  void setSystemName(String newInst) throws IllegalArgumentException;
  
  public String getSystemName();
  
  /**
   * The CreationClassName of this instance of CIM_PrintSAP. 
   * smis.mof 375
   *
   */
  void setCreationClassName(String newInst) throws IllegalArgumentException;
  
  /**
   * With the system pair and getName this identifies the access point instance.
   */
  public String getCreationClassName();
  
  /**
   * Name of the instance. smis.mof 7
   *
   */
  void setName(String newInst) throws IllegalArgumentException;
  
  public String getName();
  
  /**
   * (Inherited from EnabledLogicalElement) smis.mof 5, 135
   *
   */
  void setEnabledState(UnsignedInteger16 newInst) throws IllegalArgumentException;
  
  /**
   * May differ from getRequestedState while a state change is still pending.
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
   * Target of the most recent state change request; compare with getEnabledState to see whether it
   * has taken effect.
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
   * this instance of Print Service Access Point. In addition, 
   * the user friendly name can be used as a key for a search 
   * or query. (Note: Name does not have to be unique within 
   * a namespace.) smis.mof 10
   *
   */
  void setElementName(String newInst) throws IllegalArgumentException;
  
  /**
   * Not unique within a namespace, so it is not a lookup key for one access point.
   */
  public String getElementName();
  
  /**
   * Requests a state change to the desired state, as indicated 
   * in the &apos;requestedState&apos; parameter. If one does 
   * not specify the time that the transition is to occur, then 
   * the state will change immediately. Results may vary based 
   * on the implementation of this method on a vendor-specific 
   * profile. smis.mof 141
   */
  public UnsignedInteger32 requestStateChange(
    UnsignedInteger16 requestedState,
    CIMObjectPath job,
    CIMDateTime timeoutPeriod
  ) throws WBEMException;


  
  
}
