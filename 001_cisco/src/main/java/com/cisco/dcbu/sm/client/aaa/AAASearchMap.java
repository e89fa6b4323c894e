/*
 * Holds one LDAP search map: base DN, filter and attribute as SNMP values plus a numeric type,
 * always under the fixed name set below.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

/**
 * Collection of LDAP search map data fields.
 */
class AAASearchMap
{
  SnmpVar name;
  SnmpVar baseDN, filter, attribute;
  int type;
  
  AAASearchMap(SnmpVar bDN, SnmpVar f, SnmpVar a, int t)
  {
    name = new SnmpString("FM_LDAPSearchMap");
    baseDN = bDN;
    filter = f;
    attribute = a;
    type = t;
  }
}
