/*
 * Holds a last rule index together with an Array of data and exposes both through getters.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.util.Array;

public class CommonRoleFeature
{
  int _lastRuleIndex;
  Array _data;

  public CommonRoleFeature( int lastRuleIndex, Array data)
  {
    _lastRuleIndex = lastRuleIndex;
    _data = data;
  }

  public int getLastRuleIndex()
  {
    return _lastRuleIndex;
  }

  public Array getData()
  {
    return _data;
  }
}
