/*
 * Holds an iSCSI proxy's port WWN, switch address and interface index. Equality and text depend
 * only on the WWN bytes.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.snmp.SnmpString;

import java.net.InetAddress;

public class IscsiProxy 
{
	public byte[] _pWWN;
	public InetAddress _switchAdd;
	public int _ifIndex;
	
	public boolean equals(Object object) 
  { 
	  if (object instanceof IscsiProxy) 
    {
      IscsiProxy proxy = (IscsiProxy)object;
    
		  // Switch address and interface index are ignored, so two proxies with the same WWN on
		  // different switches compare equal.
		  return SnmpString.equals(_pWWN, proxy._pWWN);
    }
		
    return false;
	}
			
	public String toString() 
  {
		return SnmpString.toHexString(_pWWN);
  }
}
