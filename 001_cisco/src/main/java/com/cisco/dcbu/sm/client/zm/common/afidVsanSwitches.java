/*
 * Groups an int id, a VSAN and a switch list in public fields that the constructor sets directly;
 * the list reference is kept as given, not copied.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;

public class afidVsanSwitches {

      public int _afId;
      public Vsan _vsan;
      public ArrayList _switchList;

      //============================================================================================
      // afidVsanSwitches
      //============================================================================================
      public afidVsanSwitches(int afId, Vsan v, ArrayList swLst)
      {
          _afId = afId;
          _vsan = v;
          _switchList = swLst;
      }
}
