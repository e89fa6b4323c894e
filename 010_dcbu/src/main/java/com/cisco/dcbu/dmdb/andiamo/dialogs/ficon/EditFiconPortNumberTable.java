/*
 * Extends the generic edit table so each module row also shows a port count and the module's
 * entPhysicalName text, both derived rather than read from the table. The port count comes from
 * the per-slot card-type array. The name comes from one SNMP GET with a varbind per row, matched
 * back to rows by position. The same fill-in runs after the initial load and again for rows
 * changed by a set, which also re-initialises the FICON port cache and may relabel the physical
 * view.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

public class EditFiconPortNumberTable extends EditTable {
  static final int[] entPhysicalNameOid = MibNode.get("entPhysicalName").getOid();

  /**
   * Row column positions: 2 holds the port count and 3 the entPhysicalName text, the same literal
   * indices the methods below write.
   */
  static final int PORTNUMS   = 2;
  static final int TYPE       = 3;
  
  /**
   * Card type per slot, read once at construction and indexed by slot number minus one; a zero
   * entry gives an empty port count.
   */
  int _cardTypes[] = DmSystem.getCardTypes();

  public EditFiconPortNumberTable(String[] vars) {
    super(vars);
  }
 
  protected void postProcessing() throws SnmpException {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
    for (int i = 0; i < _data.size(); i++) {
      Object row[] = (Object[])_data.elementAt(i);
      // The entPhysical index is the row's first index value plus 21, so a row for slot 1 queries
      // entPhysicalName.22.
      int module = ((SnmpOID)row[0]).getValue()[0] + 21;
      pdu.addVar(new SnmpVarBind(new SnmpOID(entPhysicalNameOid, module), null));
      int cardType = _cardTypes[((SnmpOID)row[0]).getValue()[0] - 1];
      row[2] = (cardType == 0) ? "" : Integer.toString(FRUConstants.getNumPorts(cardType)); 
      row[3] = "";
    }
    SnmpPDU resp = getPeer().send(pdu);
    // Response varbinds are taken in request order, so response i fills row i; a null value leaves
    // column 3 blank.
    for (int i = 0; i < resp.getVariables().size(); i++) {
      Object row[] = (Object[])_data.elementAt(i);
      SnmpVar value = resp.getVariables().get(i).getVar();
      if (value instanceof SnmpNull)
        row[3] = "";
      else
        row[3] = value.toString();
    }
  }
  
  protected void postProcessFetchAllSetRowsPDU(Array changedRows, SnmpPDU pdu) {
    super.postProcessFetchAllSetRowsPDU(changedRows, pdu);
    SnmpPDU fetchPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
    for ( int i = 0; i < changedRows.size(); i++) {
      int updateRow = ((Integer)changedRows.elementAt(i)).intValue();
      Object row[] = (Object[])_data.elementAt(updateRow);
      int module = ((SnmpOID)row[0]).getValue()[0] + 21;
      fetchPdu.addVar(new SnmpVarBind(new SnmpOID(entPhysicalNameOid, module), null));
      row[3] = "";
      int cardType = _cardTypes[((SnmpOID)row[0]).getValue()[0] - 1];
      row[2] = (cardType == 0) ? "" : Integer.toString(FRUConstants.getNumPorts(cardType)); 
      _tableModel.setNoSuchInstance(updateRow, 2, false);
    }
    try {
      SnmpPDU resp = getPeer().send(fetchPdu);
      for (int i = 0; (i < resp.getVariables().size()) && (i < changedRows.size()); i++) {
        int updateRow = ((Integer)changedRows.elementAt(i)).intValue();
        Object row[] = (Object[])_data.elementAt(updateRow);
        _tableModel.setNoSuchInstance(updateRow, 3, false);
        SnmpVar value = resp.getVariables().get(i).getVar();
        // Here a null name shows as Slot Empty, unlike the blank used on initial load; an
        // SnmpException leaves the blank set above in place.
        if (value instanceof SnmpNull)
          row[3] = "Slot Empty";
        else
          row[3] = value.toString();
      }
    } catch(SnmpException ex){}
    // Re-init the FICON port number
    FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    // update physical view
    if( PhysicalView._LabelPort == 0 )
        DmSystem.showPortLabelsAsFICON(DeviceManager.getInstance(), getPeer());
  }
}
