/*
 * Pairs a last rule index with a HashMap, and the getters return both exactly as stored.
 */
package com.cisco.dcbu.lib.mds;

import java.util.HashMap;

class commonRoleHash
  {
  int _lastRuleIndex;
  HashMap _map;

  public commonRoleHash(int lastRuleIndex, HashMap map)
    {
    _lastRuleIndex = lastRuleIndex;
    _map = map;
    }

  public HashMap getHashMap()
    {
    return _map;
    }

  public int getLastRuleIndex()
    {
    return _lastRuleIndex;
    }

 }
