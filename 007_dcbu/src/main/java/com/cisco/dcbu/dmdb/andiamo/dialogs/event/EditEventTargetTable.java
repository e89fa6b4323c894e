/*
 * Presents the device's event target table for editing. After loading, it fills a read-only
 * security model column with a label fetched from the target parameters table for each row.
 * Deleting a target also removes matching parameter entries and cloned trap user entries. delete()
 * reads everything it needs from the selected rows before calling super.delete(), then sends the
 * parameter and user deletions afterwards.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.EditUserTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditEventTargetTable extends EditTable {

  /**
   * Column positions in the row arrays held in _data and in the table model.
   */
  private int SECURITY = 2;
  private int MODEL = 3;
  private int TYPE = 4;
  private int INFORM_TO = 5;
  private int INFORM_RETRY  = 6;

  /**
   * Base OID and enum labels of the security model column, looked up once per instance and used by
   * postProcessing().
   */
  int[]     _snmpTargetParamsSecurityModelOid = MibNode.get("snmpTargetParamsSecurityModel").getOid();
  MibEnum[] _snmpTargetParamsSecurityModelEnums = MibNode.get("snmpTargetParamsSecurityModel").getEnums();

  public EditEventTargetTable(String[] vars) {
    super(vars);
  }

  protected void buildTable() {
    super.buildTable();
    boolean[] isEditable = _tableModel.getEditable();
    // The security model is filled in by postProcessing() from a separate query, so users may not
    // edit it in this table.
    isEditable[MODEL] = false;
    _tableModel.setEditable(isEditable);            
  }  

  protected void postProcessing() throws SnmpException {
    VarBindList vbl = new VarBindList();
    int[] rows = new int[_data.size()];
    int n = 0;
    
    for(int i=0; i<_data.size(); i++) {
      Object[] row = (Object[]) _data.elementAt(i);
     
      // Only rows whose security cell holds an SnmpString get a request; the others keep whatever
      // value was loaded.
      if (row[SECURITY] instanceof SnmpString) {
        byte[] b = ((SnmpString) row[SECURITY]).getValue();
        int[] index = new int[b.length];
        for(int j=0; j<b.length; j++) {
          // Masking makes each octet unsigned before it becomes an OID sub-identifier, so byte -1
          // becomes 255 rather than -1.
          index[j] = ((int) b[j]) & 0xff;
        }
        
        vbl.add(new SnmpVarBind(new SnmpOID(_snmpTargetParamsSecurityModelOid, index)));
        // rows[k] records which data row the k-th request belongs to; n counts the requests.
        rows[n++] = i;
      }            
    }  
   
    if (vbl.size() == 0) { return; }
    
    SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
    // With no reply or an empty reply, the model cells stay as loaded.
    if (resp == null || resp.getVariables().size() == 0) { return; }
  
    vbl = resp.getVariables();    
    // Responses are matched, in order, to the rows that were requested. The loop stops at whichever list is shorter.
    for(int i=0; i<vbl.size() && i<n; i++) {
      Object[] row = (Object[]) _data.elementAt(rows[i]);
      row[MODEL] = MibEnum.getLabel(_snmpTargetParamsSecurityModelEnums, vbl.intValue(i));
  
      // Clears the no-such-instance flag for the cell so the label just written is treated as a
      // real value.
      _tableModel.setNoSuchInstance(rows[i], MODEL, false);
    }
  }
 
  /** Need to delete v3 user as well */ 
  protected void delete() throws SnmpException {  
    int[] selected = _table.getSelectedRows();
    
    // Find all selected security parameters 
    int[][] index = new int[selected.length][];
    // index[i] stays null for rows that are skipped, and securityParamDelete() passes over nulls.
    for(int i=0; i<selected.length; i++) {
      Object securityParam = _tableModel.getValueAt(selected[i], SECURITY);
  
      // SNMPv1/v2c/v3 do not contain a user name so ignore them
      if (securityParam instanceof SnmpString) {
        String security = ((SnmpString) securityParam).toString();
        if (security.equals("v1") || security.equals("v2c") || security.equals("v3")) { continue; }
        
        byte[] b = ((SnmpString) securityParam).getValue();
        int[] paramIndex = new int[b.length];
        for(int j=0; j<paramIndex.length; j++) {
          paramIndex[j] = ((int) b[j]) & 0xff;
        }
        // The OID index is the raw octets of the name, one sub-identifier per byte, with no length
        // prefix.
        index[i] = paramIndex;
      }            
    }      
    
    // Prepare usmTrapUserClone table
    SnmpPDU deletePdu = usmV3TrapUserDelete();
    
    // Delete target entry
    super.delete();
     
    // Delete security parameter entry
    securityParamDelete(index);
 
    // Delete usmTrapUserClone table
    if (deletePdu.getVariables().size() > 0) {
      // Sent only when at least one cloned user entry was found; its status was set to 6 (destroy
      // in the standard RowStatus values).
      getPeer().send(deletePdu);
    }
  } 
  
  /** Delete target security parameter entries */
  void securityParamDelete(int[][] index) throws SnmpException {
      
    // All requested rows share one SET PDU, which is sent only if at least one row carried a name.
    if (index.length == 0) { return; }
  
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(index.length));      
    for(int i=0; i<index.length; i++) {
      if (index[i] == null) { continue; }
      
      pdu.addVar(
          new SnmpOID(InsertEventTarget._snmpTargetParamsRowStatusOid, index[i]), 
          new SnmpInt(_deleteValue));
    }
    if (pdu.getVariables().size() > 0) { SnmpFetch.set(getPeer(), pdu); }   
  } 
  
  /** Find usmTrapUserClone oid for target entries */
  SnmpPDU usmV3TrapUserDelete() throws SnmpException {
 
    // Prepare usmTrapUserClone table
    SnmpPDU deletePdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    SnmpPDU getPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    
    // Reads the same selection as delete(), which is why delete() calls this before
    // super.delete().
    int[] selected = _table.getSelectedRows();
    for(int i=0; i<selected.length; i++) {
      
      // Calculate engine id from ip address of selected row
      String ip = (String) _tableModel.getValueAt(selected[i], 1);
      int slash = ip.indexOf('/');      
      byte[] myEngineId = SnmpSession.formEngineId(SnmpIpAddress.parse(ip.substring(0, slash)));

      // Calculate index of usmTrapUserClone table.
      int[] index = EditUserTable.getUserIndex(myEngineId, "TrapUserV3");
      
      // Find usmUserCloneFrom Oid
      if (_tableModel.getValueAt(selected[i], 2) instanceof SnmpString &&
          ((SnmpString) _tableModel.getValueAt(selected[i], 2)).toString().equals("v3")) {
        // A GET is queued only when the security cell reads exactly "v3".
        getPdu.addNull(new SnmpOID(InsertEventTarget._usmUserCloneFromOid, index));
      }    
    }
    
    // Find usmUserCloneFrom Oid
    if (getPdu.getVariables().size() > 0) {
      SnmpPDU resp = getPeer().send(getPdu);
      for(int i=0; i<resp.getVariables().size(); i++) {
        SnmpVar v = resp.getVar(i);
        // Entries that come back as NULL are skipped, so no delete is built for them.
        if (v.getType() == SnmpVar.NULL) { continue; }
        
        int[] oid = resp.getVariables().get(i).getOid().getValue();      
        // The index is the response OID with the usmUserCloneFrom prefix removed; a 20-element OID
        // under a 12-element prefix gives an 8-element index.
        int[] index = new int[oid.length-InsertEventTarget._usmUserCloneFromOid.length];
        System.arraycopy(oid, InsertEventTarget._usmUserCloneFromOid.length, index, 0, index.length);
        
        deletePdu.addVar(
              new SnmpOID(InsertEventTarget._usmUserStatusOid, index),
              new SnmpInt(6));
      } 
    } 
    
    return deletePdu;
  }
  
  protected DmTableModel buildTableModel() {
    return new SnmpDestTableModel();
  }

  class SnmpDestTableModel extends DmTableModel {
    public boolean isCellActive(int row, int col) {

      // Only condition where inform parameters will ever be active
      if ((col==INFORM_TO || col==INFORM_RETRY) && row<_data.size()) {
        Object o = getValueAt(row, TYPE);
        return o != null && o.toString().length()>0 && 
                o.toString().charAt(0) == 'i';
      }
      return super.isCellActive(row, col);
    }
  }
}
