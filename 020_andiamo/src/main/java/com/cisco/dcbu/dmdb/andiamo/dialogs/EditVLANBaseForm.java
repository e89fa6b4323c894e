package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditEChannelTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Form for a vlan list spread over four variables: _first holds the list and the next three hold
 * the 2k, 3k and 4k blocks. Sets are expanded with the extra blocks, and the extra bindings are
 * removed from responses.
 */
public class EditVLANBaseForm extends EditForm {
  
  boolean _removeHelpBtn; //removes the refresh and help buttons
  SnmpString _vlanVar; // The selected vlan/vsan in the edit form
  /**
   * The indexes are consecutive: with first = 3 they are 4, 5 and 6.
   */
  protected int _first, _2k, _3k, _4k; //index covering vlan 2k..4k
  protected int _utilType;
  
  public EditVLANBaseForm(String[] vars, int first, int type) {
    this(vars, false, first, type);
  }
  
  public EditVLANBaseForm(String[] vars, boolean removeHelpBtn, int first, int utilType) {
    super(vars);
    
    _removeHelpBtn = removeHelpBtn;
    _utilType = utilType;
    _first = first;
    _2k = _first+1;
    _3k = _first+2;
    _4k = _first+3;
  }
  
  protected void buildButtons() {
    super.buildButtons();
    if (_removeHelpBtn) {
      AbstractButton refreshBtn = getButton('R');
      AbstractButton helpBtn = getButton('H');
      _buttonPanel.remove(refreshBtn);
      _buttonPanel.remove(helpBtn);
    }
  }
  
  protected void build() {
    super.build();
    
    if (isMultiple()) {
      // Removes columns from the highest index down so the lower indexes stay valid; with _first =
      // 3 it removes columns 7, 6 and 5.
      for (int i=_4k+1; i > _2k; i--) _table.removeColumn(_table.getColumnModel().getColumn(i));
    } else {        
      // Hides the three block fields so only the list field is shown.
      for (int i=_first+1; i < _4k+1; i++) {
        _labels[i].setVisible(false);
        _values[i].setVisible(false);
      }
      _labels[_first].setText("VLAN List:"); //Fix labeling
    }
  }
  
  protected boolean isEditable(MibNode mibNode){ //Read-only on N5K
    if(DmId.isN5K(Discover.getSysObjectID())) return false;
    return super.isEditable(mibNode);
  }
  
  public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
    // Only responses that arrived are reworked; a timed-out pdu is passed on as is.
    if(!timedOut) pdu = getVlans(pdu);//Appends 2k-4k Vlan to first Var
    super.callback(session, reqid, pdu, timedOut);
  }
  
  protected void sendPdu(SnmpPDU pdu) throws SnmpException {
    pdu=splitVar2k4k(pdu); //Appends var bindings for the three additional Vlan worths of data.
    getPeer().setFrag(pdu);
  }
  
  protected SnmpPDU getVlans(SnmpPDU pdu) {
    VarBindList vbl = pdu.getVariables();
    
    appendVlan4kTo2kVar(vbl, _first);
    
    return pdu;
  }
  //Assumes varbind list resulted for GET and they are ordered non-repeaters then fields we care about,
  void appendVlan4kTo2kVar(VarBindList vbl, int first){
    // Each position is the row offset plus the form index; first = 10 and _first = 2 give 12, 13,
    // 14 and 15.
    int pos_vlan = (first+_first);
    int pos_2k = (first+_2k);
    int pos_3k = (first+_3k);
    int pos_4k = (first+_4k);
    
    SnmpVar vlansVar = vbl.get(pos_vlan).getVar();
    if(vlansVar.getType() == SnmpVar.NULL){ //No Vlan worth of data at all. we need to remove the whole group
      // With no list data the three block bindings are still dropped, so the list always shrinks
      // by three on this path.
      vbl.removeRange(pos_2k, pos_4k+1);
      return;
    }
    if (pos_2k >= 0 && pos_4k <= vbl.size()) {
      SnmpString vlans = null;
      SnmpString vlan2k = null;
      SnmpString vlan3k = null;
      SnmpString vlan4k = null;
      if(vlansVar.getType() != SnmpVar.NULL){
        try{
          vlans = (SnmpString) vlansVar;
          vlan2k = (SnmpString) vbl.get(pos_2k).getVar();
          vlan3k = (SnmpString) vbl.get(pos_3k).getVar();
          vlan4k = (SnmpString) vbl.get(pos_4k).getVar();
          vlans = PortInterfaceUtil.getInstance(_utilType).getVlans(vlans, vlan2k, vlan3k, vlan4k);
        } catch (ClassCastException ex) {
          DefaultLogger._DefLogger.debug("Agent does not return the proper number of VarBinds: vlans=" 
                                         + vbl.get(pos_vlan).getVar() + "vlan2k=" + vbl.get(pos_2k).getVar());
          DefaultLogger._DefLogger.debug("Agent does not return the proper number of VarBinds: vlan3k=" 
                                         + vbl.get(pos_3k).getVar() + "vlan4k=" + vbl.get(pos_4k).getVar());
        }
      }
      // remove 2k-4k vlans
      vbl.removeRange(pos_2k, pos_4k+1);
    }
    return;
  }
  
  protected SnmpPDU splitVar2k4k(SnmpPDU pdu) {
    for (int i=0; i<pdu.getVariables().size(); i++) {
      SnmpVarBind vb = (SnmpVarBind)pdu.getVariables().get(i);
      int[] oid = vb.getOid().getValue();
      // Every binding under the first vlan OID gets its extra block bindings added, keyed by the
      // last sub-id of its OID.
      if (vb.getOid().startsWith(PortInterfaceUtil.getInstance(_utilType).getFirstOid())) {
        PortInterfaceUtil.getInstance(_utilType).addVlan4k2Pdu(pdu, vb.getOid(), vb.getVar(), oid[oid.length-1]);
      }
    }
    return pdu;
  }
  

  protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) throws SnmpException {
    SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
    
    //Append vlansAllowed of 2K-4K back to first var
    vbl = respPDU.getVariables();
    // Rows are walked from the end so removing three bindings from one row does not shift the rows
    // still to be processed. With objPerRow = 5 and 10 bindings, the offsets are 5 and then 0.
    int objPerRow = _mibNodes.length-1;
    int len = vbl.size()-1; 
    for(int i = len; i >= 0; i-=objPerRow){
      int pos_firstObjInRow = i-objPerRow+1;
      appendVlan4kTo2kVar(vbl, pos_firstObjInRow);
    }
    
    return respPDU;
  }
  
  //Updates the changed cells from the response, skipping the vlan 2k, 3k and 4k columns
  protected void updateFetchAllSetRowsPDU(DmTableModel model, Array changedCells, SnmpPDU respPDU){
    Cell fetchCell; //Cell to update in table
    SnmpVarBind vb;
    int i= 0;
    // j walks all changed cells, while i only advances for cells outside the 2k, 3k and 4k
    // columns, because those bindings were removed from the response.
    for(int j=0; j < changedCells.size() && i < respPDU.getVariables().size(); j++){
      vb = (SnmpVarBind)respPDU.getVariables().get(i);
      fetchCell = (Cell) changedCells.elementAt(j);
      if (!PortInterfaceUtil.getInstance(_utilType).is2k3k4kOid(new SnmpOID(_mibNodes[fetchCell._col].getOid()))) {
        //Stays in sync with respPDU data
        i++;
        //Update the cell with a new value
        Object fetchObject = model.toCellEditTable(_mibNodes[fetchCell._col],
                                                   respPDU,
                                                   vb,
                                                   _vars[fetchCell._col-1],
                                                   null, 
                                                   fetchCell._row, fetchCell._col);

        Object[] row = (Object[])model.getData().elementAt(fetchCell._row);
        row[fetchCell._col] = fetchObject;
        
        //Flag there is SNMP data again
        model.setNoSuchInstance(fetchCell._row, fetchCell._col-1, false);
      }//end if
    }//end for loop
  }
  
  protected void updateForm(SnmpPDU pdu) {
    super.updateForm(pdu);
    // Keeps the list as loaded so isChanged can compare against it.
    _vlanVar = (SnmpString)pdu.getVar(_first);
  }
  
  //On N5K the vlans are displayed in the non-IPS format
  protected void setComponentLabel(JLabel l, SnmpVar v, String var, MibNode mibNode){
    if(DmId.isN5K(Discover.getSysObjectID()) && var.equals("vmVlans")){
      setComponentValueLabel(l, v, "vmVlansNonIPS", mibNode);
    }else{
      super.setComponentLabel(l, v, var, mibNode);
    }
  }
  
  protected boolean isChanged(int index) {
    try {
      // Only the list field is compared against the list as loaded; other fields use the default
      // check. If the list cannot be read, the default check is used.
      SnmpVar newVlanVar = getComponentValue(_first);
      if (index == _first && ((SnmpString)newVlanVar).equals(_vlanVar)) return false;
    } catch(Exception ex) {}
    return super.isChanged(index);
  }
  
  //Add extra columns; the last one keeps track of the original vlan values
  protected Object[] buildTableRow(int[] index) {
    // The row has _vars.length + 3 slots; slot 0 holds the row index and the last slot holds the
    // list as loaded.
    Object[] row = new Object[_vars.length+3]; 
    row[0] = new SnmpOID(index);
    return row;
  }
  //Initialize row with extra column for second list of vlans (used to track original values)
  protected void buildRow(Object[] row, SnmpPDU pdu, int rowNo) {
    super.buildRow(row, pdu, rowNo);
    // The list as loaded is copied into the last slot so markUndo can tell when an edit restores
    // it.
    row[row.length-1] = row[_first+1];
  }
  
  //Refresh the table contents to reflect changes in vlans
  protected void doIt(char ch, ActionEvent e) throws Exception {
    super.doIt(ch, e);
    
    // refresh the parent table after apply
    if (ch == 'A' && (_parentTable != null)) {
      ((EditEChannelTable)_parentTable).get();
    }
  }
  protected DmTableModel buildTableModel() { return new SnmpVlanTableModel(); };
  
  class SnmpVlanTableModel extends DmTableModel {
    public void markUndo(int row, int col, Object aValue) {
      Object[] values = (Object[])EditVLANBaseForm.this._data.elementAt(row);
      Object[] changed = (Object[])values[getHeaders().length];
      
      // Editing the list back to its loaded value clears its change mark instead of recording an
      // undo; aValue must be a String here.
      if (col == EditVLANBaseForm.this._first+1 && ((String)aValue).equals((String)values[values.length-1])) {
        if (changed != null && changed[col] != null) changed[col] = null;
        return;
      }
      super.markUndo(row, col, aValue);
    }
    
    public boolean isCellEditable(int row, int col) {
      if(DmId.isN5K(Discover.getSysObjectID())) return false;
      return super.isCellEditable(row, col);
    }
    
    public Object toCell(MibNode mibNode, SnmpVar v, String var, int row) {
      if(DmId.isN5K(Discover.getSysObjectID()) && var.equals("vmVlans")){
        var = "vmVlansNonIPS";
      }
      return super.toCell(mibNode, v, var, row);
    }
  }

}
