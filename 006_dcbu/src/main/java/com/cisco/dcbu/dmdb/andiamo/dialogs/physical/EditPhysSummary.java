/*
 * Walks the physical inventory table through a list of inclusive {START, STOP} index ranges and
 * jumps over the gaps between them. The constructor builds the list from FRU offsets. From system
 * version 3.0(0) the card range comes first, and each expanded satellite chassis adds four shifted
 * ranges. During a walk, get resets the cursor _inventoryCurr and sendGetPdu moves it on,
 * rewriting the request index once a range is used up. isSkip re-syncs the cursor to the range
 * holding each response, and isEnd stops the walk once the index passes the last range.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditPhysSummary extends EditTable {
  int _chassisOffset = FRUConstants.getChassisoffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
  int _cardOffset = FRUConstants.getCardOffset() + 1;
  int _cardStopOffset = FRUConstants.getCardStopOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
  int _powerSupplyOffset = FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
  int _powerSupplyStopOffset = FRUConstants.getPowerSupplyStopOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
  int _fanOffset = FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
  int _fanStopOffset = FRUConstants.getFanStopOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

  /**
   * Each row is a {START, STOP} pair of last OID sub-identifiers, visited in array order, so the
   * row order decides the walk order; the constructor replaces this empty array.
   */
  int[][] _inventoryRange = new int[0][0];
  int _inventoryCurr;
  final static int START = 0;
  final static int STOP = 1;

  public EditPhysSummary(String[] vars) {
    super(vars);
    if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
      _inventoryRange = new int[][] {
          {_cardOffset, _cardStopOffset},
          {_chassisOffset, _chassisOffset},
          {_powerSupplyOffset, _powerSupplyStopOffset},
          {_fanOffset, _fanStopOffset},
      };

      PhysicalElement[] satChassises = DmSystem.getAllExpandedFEXChassises();
      if (satChassises != null && satChassises.length > 0) {
        _inventoryRange = buildInventoryRange(satChassises, _inventoryRange);
      }
    } else {
      _inventoryRange = new int[][] {
          {_chassisOffset, _chassisOffset},
          {_cardOffset, _cardStopOffset},
          {_powerSupplyOffset, _powerSupplyStopOffset},
          {_fanOffset, _fanStopOffset},
      };
    }
  }

  protected int[][] buildInventoryRange(PhysicalElement[] satChassises, int[][] coreSwitchRange) {
    // Four ranges per satellite chassis follow the core switch ranges, each being a core offset
    // shifted by that satellite's component offset; 4 core ranges and 2 satellites give 12 rows.
    int[][] newRange = new int[coreSwitchRange.length + 4 * satChassises.length][];

    System.arraycopy(coreSwitchRange, 0, newRange, 0, coreSwitchRange.length);
    int j = coreSwitchRange.length;
    for (PhysicalElement satChasis : satChassises) {
      int satId = ((SatChassisIf) satChasis).getSatSwitchId();
      int satOffset = FRUConstants.getSatelliteSwitchComponentOffset(satId);
      newRange[j++] = new int[]
          {satOffset + _cardOffset, satOffset + _cardStopOffset};
      newRange[j++] = new int[]
          {satOffset + _chassisOffset, satOffset + _chassisOffset};
      newRange[j++] = new int[]
          {satOffset + _powerSupplyOffset, satOffset + _powerSupplyStopOffset};
      newRange[j++] = new int[]
          {satOffset + _fanOffset,satOffset +  _fanStopOffset};
    }

    return newRange;
  }

  protected void get() {
    // The cursor must be back on the first range before the base class starts a walk, or
    // sendGetPdu would compare indexes against a stale range.
    _inventoryCurr = 0;
    super.get();

  }

  protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
    VarBindList vbl = pdu.getVariables();
    int[] oid = vbl.get(0).getOid().getValue();
    if (oid.length > getFirstOid().length) {
      int currIndex = oid[oid.length - 1];
      // Once the index reaches the current STOP, the cursor advances, and unless the index already
      // equals the next START, every OID is set to START - 1 so the request resumes just below
      // that range. With ranges {10,20},{30,30} and index 20, the cursor becomes 1 and the index
      // becomes 29.
      if (_inventoryCurr < _inventoryRange.length
          && currIndex >= _inventoryRange[_inventoryCurr][STOP]) {
        _inventoryCurr ++;
        if (_inventoryCurr < _inventoryRange.length
            && currIndex != _inventoryRange[_inventoryCurr][START]) {
          setNextIndex(pdu, _inventoryRange[_inventoryCurr][START] - 1);
        }
      }
    }

    super.sendGetPdu(pdu);
  }

  private SnmpPDU setNextIndex(SnmpPDU pdu, int index) {
    // Overwrites the last element of the OID array of every varbind in the PDU.
    for (int i = 0; i < pdu.getVariables().size(); i ++) {
      int[] oid = pdu.getVariables().get(i).getOid().getValue();
      oid[oid.length -1] = index;
    }

    return pdu;
  }

  protected boolean isSkip(SnmpPDU pdu) {

      int[] oid = pdu.getVariables().get(0).getOid().getValue();
      int currIndex = oid[oid.length - 1];

      // The first range containing the index also resets the cursor, keeping it in step with the
      // responses. Inside a range, a row whose first value starts with "module" is skipped; an
      // index outside all ranges is skipped.
      for (int i = 0; i < _inventoryRange.length; i ++) {
        if (currIndex >= _inventoryRange[i][START] && currIndex <= _inventoryRange[i][STOP]) {
          _inventoryCurr = i;
          String name = pdu.getVariables().get(0).stringValue();
          if (name.startsWith("module")) return true;
          else return false;
        }
      }

      return true;
  }

  protected boolean isEnd(int[] req, SnmpVarBind vb) {
    if (super.isEnd(req, vb)) {
      return true;
    }

    int[] oid = vb.getOid().getValue();
    String name = ((SnmpString)vb.getVar()).toString();
    // With a last STOP of 50, this check lets index 51 through and ends the walk at 52.
    return (oid[oid.length - 1] > (_inventoryRange[_inventoryRange.length - 1][STOP] + 1));
  }
}
