/*
 * Describes a server group by index, name, protocol number and server list. toString and getName
 * both return the name.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.jnm.SnmpLongList;

/**
 * Collection of AAA server group data fields.
 */
public class AAAServerGroup
{
  int index;
  String name;
  SnmpLongList srvList;
  int protocol;
  
  AAAServerGroup(int i, String n, int pr, SnmpLongList list)
  {
    index = i;
    name = n;
    protocol = pr;
    srvList = list;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    // Equality compares index, name and protocol only, so two groups that differ only in their
    // server list are equal.
    if(obj instanceof AAAServerGroup) {
      AAAServerGroup o = (AAAServerGroup)obj;
      if(o.index == index && o.name.equals(name) && o.protocol == protocol) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  @Override
  public int hashCode() 
  {
    // Hashes the same three fields equals uses. For example, index 1, a null name and protocol 2
    // give 7, then 218, then 6758, then 209500.
    int hash = 7;
    hash = 31 * hash + index;
    hash = 31 * hash + (null == name ? 0 : name.hashCode());
    hash = 31 * hash + protocol;
    return hash;
  }
  
  @Override
  public String toString()
  {
    return name;
  }
  
  public String getName()
  {
    return name;
  }
  
  public int getIndex()
  {
    return index;
  }
  
  public SnmpLongList getSrvList()
  {
    return srvList;
  }
}
