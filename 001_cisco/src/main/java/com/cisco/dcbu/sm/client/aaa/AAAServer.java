/*
 * Holds one AAA server's settings as the config panel builds them: index, address type, address,
 * key encryption type, key, root DN and its password.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.snmp.SnmpVar;

/**
 * Collection of AAA server data fields.
 */
 class AAAServer
{
  int index;
  /**
   * The address type and address are SNMP values. The key and root DN password stay char arrays,
   * as read from the password fields.
   */
  SnmpVar addrType;
  SnmpVar address;
  SnmpVar keyType;
  char[] key;
  SnmpVar rootDN;
  char[] rootDNPassword;
  
  AAAServer(int index, SnmpVar addrType, SnmpVar address, SnmpVar keyType, char[] key, SnmpVar rootDN, char[] rootDNPassword)
  {
    this.index = index;
    this.addrType = addrType;
    this.address = address;
    this.keyType = keyType;
    this.key = key;
    this.rootDN = rootDN;
    this.rootDNPassword = rootDNPassword;
  }
}
