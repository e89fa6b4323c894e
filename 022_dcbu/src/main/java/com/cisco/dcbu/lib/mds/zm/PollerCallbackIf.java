/*
 * Callback contract for the poller: a progress or status query, then a final report through either
 * failed or success.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.VarBindList;

public interface PollerCallbackIf {
  public int pollStatus(PollerManager initiator,VarBindList response,
                        StringBuffer status);

  public void failed(PollerManager sw,SnmpException ex);
  
  public void success(PollerManager sw, StringBuffer status);
}
