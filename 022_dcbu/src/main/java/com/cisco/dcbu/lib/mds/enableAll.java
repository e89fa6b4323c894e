/*
 * Holds an enable-all flag with an Array of unchecked cells, both set in the constructor and
 * returned as stored.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.util.Array;

class enableAll
  {
  boolean _isEnableAll;
  Array _unCheckedCells;

  public enableAll(boolean isEnableAll, Array unCheckedCells)
    {
    _isEnableAll = isEnableAll;
    _unCheckedCells = unCheckedCells;
    }

  public boolean getIsEnableAll()
    {
    return _isEnableAll;
    }

  public Array getUnCheckedCells()
    {
    return _unCheckedCells;
    }
 }
