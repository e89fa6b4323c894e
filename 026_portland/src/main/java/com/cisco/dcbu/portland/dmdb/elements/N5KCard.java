package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.elements.FCCard;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.Arrays;

import javax.swing.JPopupMenu;

public abstract class N5KCard extends FCCard {
  
  protected Class _PortClass[];
  public static int _fcPortVendorType[] = { 1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 10, 131 };
  
  // Set when the system version is at least 4.2(0)
  public static boolean _isSupportEthPortStatusPerModuleFeature = false;
  
  // Refreshes the per-module Eth port status flag before delegating to FCCard
  @Override
  public SnmpVarBind[]
  getStatusVar() {
    // Static and shared by every card, and read by N5KEthPort.getStatusVar. It is refreshed on
    // each status poll, before the status vars are built.
    _isSupportEthPortStatusPerModuleFeature = Discover.isSysVersionGreaterThanEqual("4.2(0)");
    return super.getStatusVar();
  }


  // Helper method that operates on a set of individual X and Y values
  //   rather than a continuous grid; negative entries are filled in from the offset
  protected static int[][]
  buildPortPos(int[] pX_pos, int[] pY_pos, int pX_offset, int pY_offset, boolean pIsNamingOrderVertical) {
    // prepareArray rewrites the caller's arrays in place, so static position tables passed here
    // hold the filled values afterwards.
    prepareArray(pX_pos, pX_offset);
    prepareArray(pY_pos, pY_offset);
    return buildPortPos(pX_pos, pY_pos, pIsNamingOrderVertical);
  }
  
  public abstract int getNumPorts();

  protected Class[]
  discoverPorts() throws Exception {
      _PortClass = new Class[getNumPorts()];
      // The first index entry is offset by 21, so index 22 gives slot 1.
      int slot = getIndex()[0] - 21;
      MibNode entPhysicalVendortype = MibNode.get("entPhysicalVendorType");
      int[] vendorType_OID = entPhysicalVendortype.getOid();
    // build the VarBindList
    VarBindList lVbl = new VarBindList(1);
    lVbl.add(vendorType_OID);
    // Slot 1 starts at 0x1355 and slot 2 at 0x1455; each slot advances by 0x100.
    int portStartNum = 0x1355 + 0x100 * (slot-1);
    // With 16 ports, slot 1 requests 0x1355 up to 0x1366.
    int portEndNum =   portStartNum+getNumPorts()+1;

    // Fetch the vendor types of this slot's ports in one bulk request
    try {
      SnmpPDU resp = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), lVbl, 0, new int[] {portStartNum}, new int[] {portEndNum});  
      // A short or empty response returns null rather than throwing.
      if (resp.getVariables().size() == 0 || resp.getVariables().size() < getNumPorts())
    	  return null;
      // Results are stored by response position, so response order must match port order. Entries
      // whose OID lies outside entPhysicalVendorType stay null.
      for (int i=0; i< resp.getVariables().size(); i++)  {
        SnmpVarBind vb = (SnmpVarBind)resp.getVariables().get(i);   
         if (vb.getOid().startsWith(vendorType_OID)) {
          SnmpOID oid = ( SnmpOID ) vb.getVar();
          int [] entityVendorType = oid.getValue();
          _PortClass[i] = (isFCPortType(entityVendorType)) ?   N5KPort.class : N5KEthPort.class ;
        }
      }
    } catch (SnmpException ex) {
      // The SNMP exception survives only as message text.
      throw  new Exception("discoverPorts: "+ex);
    } 

    return  _PortClass;
  }
  
  private boolean
  isFCPortType(int entityVendorType[]) {
    // Only an exact match of all twelve OID elements counts as FC; anything else becomes an Eth
    // port.
    return Arrays.equals(entityVendorType, _fcPortVendorType);
  }

  
  private static void
  prepareArray(int[] pPos, int pOffset) {
    // A negative first entry becomes the offset itself, so {-1,-1} with offset 17 becomes {17,34}.
    if (pPos[0] < 0) {
      pPos[0] = pOffset;
    }
    for (int i=1; i<pPos.length; i++) {
      if (pPos[i] < 0) {
        pPos[i] = pPos[i-1] + pOffset;
      }
    }
  }

  // Helper function to rearrange the MDS-formatted number of columns and rows
  //   into the array of x and y positions defining the granular positions of each port
  private static int[][]
  buildPortPos(int[] pX_pos, int[] pY_pos, boolean pIsNamingOrderVertical) {
    int size = pX_pos.length*pY_pos.length;
    int[][] port_pos = new int[size][2];
    int i=0;
    for (int x=0; x<pX_pos.length; x++) {
      for (int y=0; y<pY_pos.length; y++) {
        if (pIsNamingOrderVertical) {
          // Vertical order numbers down each column first: with 2 rows, {x=1,y=0} is port 2, while
          // horizontal order makes it port 1.
          i = y + pY_pos.length*x;
        } else {
          i = x + pX_pos.length*y;
        }
        port_pos[i] = new int[] {pX_pos[x], pY_pos[y]}; // Array of {x,y} offset to this port
      }
    }
    return port_pos;
  }
  
  public
  JPopupMenu getMenu() {
    // Built once and cached for the card's lifetime.
    if (_Menu == null)
      _Menu = buildMenu(this);
    return _Menu;
  }
  
  public
  String getToolTipText() {
    if (_toolTipText == null)
      _toolTipText = getHTMLToolTipText();
    return _toolTipText;
  }       

  // Eth ports handle their status themselves; other ports go through FCCard
  @Override
  protected void 
  updatePortStatus(PhysicalView view, PhysicalElement e, int operMode, int operCause) {
    // Reset first so the old connector and tooltip are cleared. N5KEthPort.setStatus then derives
    // the state from operCause, not from the mapped mode.
    if (e != null && e instanceof N5KEthPort) {
      ((N5KEthPort)e).resetStatus();
      ((N5KEthPort)e).setStatus(portModeMap[operMode], operCause, view);
    } else {
      super.updatePortStatus(view, e, operMode, operCause);
    }
  }

  protected boolean
  isUpStatus() {
    // The card is up only when its status text is "ok", ignoring case.
    return getStatus().equalsIgnoreCase("ok");
  }
  
  protected String
  getStatusForTooltip() {
    return getStatus();
  }


  public String
  toString() {
    return FRUConstants.getCardTypeName(getCardType());
 }

  public abstract int getCardType();
}
