/*
 * Contract for a managed switch, exposing its addresses, name, keys, version, uptime and
 * ifIndex-to-name lookup. The type parameter E fixes the key type returned by getSwitchPK, while
 * getPK returns the general PKIf.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;

import java.net.InetAddress;

public interface SwitchIf<E extends PKIf> {
  public InetAddress[] getManagementAddresses();
  public String getIpAddress();
  public InetAddress getInetAddress();
  
  public boolean isCdpEnabled();
  
  public String getName();
  
  public E getSwitchPK();
  
  public PKIf getPK();
  
  public SerialNumKey getChassisKey();
  
  public void setTrapRegistered(boolean trapRegistered);
  
  public long getSysUpTime(); 
  
  public String getVersion();
  
  public int getModuleIndexOffset();
  
  public String ifIndexToName(int ifIndex);  
}
