/*
 * Builds a graph table with one row per iSCSI connection found on the chosen interface or
 * interfaces, labelled with the interface name, initiator or alias, target and IPsec use. Before
 * each fetch, preGet clears all state. getConnections then walks the IPsec-in-use column for each
 * interface, filling a connection key list, a parallel IPsec list and a key-to-interface map.
 * getMultipleIndex turns a row number into a five-part connection index from those collections,
 * and getInitiatorTargetInfo fetches session names to rewrite and size the first column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.ChartDialog;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/* 
GraphIscsiConnectionTable dynamically creates a GraphTable with one row for each iSCSI
connection on the selected iSCSI interface(s).
 */
public class GraphIscsiConnectionTable extends GraphTable {

  /**
   * Maps each connection key to the iSCSI interface index it was found under; a key returned under
   * two interfaces keeps the last one stored.
   */
  HashMap _iscsiHash = new HashMap();
  Array _iSCSIConnectionList;	
  /**
   * Parallel to _iSCSIConnectionList: element i holds the IPsec-in-use value read for connection
   * i.
   */
  Array _ipSecList;
  int _iSCSIIndexNo;

  public GraphIscsiConnectionTable(String[] vars) {
    super(vars);
  }

  protected int getNumObjects() {
    if (_iSCSIConnectionList == null)
      return 0;
    return _iSCSIConnectionList.size();
  }

  protected int[] getIndex() {
    // Keeps the low 25 bits of the parent's first index and adds 0xb000000; for example 0x1080000
    // becomes 0xc080000, and any higher bits are dropped.
    int ifIndex[] = { super.getIndex()[0] };
//	iscsiindex =0xb000000 = 184549376 in decimal
    ifIndex[0] = (ifIndex[0] & 0x1FFFFFF) + 184549376;
    return ifIndex;
  }

  protected int[] getOriginalMultipleIndex(int row) {
    // Applies the same remapping as getIndex to the parent's index for one selected row, so preGet
    // can walk each selected interface.
    int ifIndex[] = { super.getMultipleIndex(row)[0] };
//	iscsiindex =0xb000000 = 184549376 in decimal
    ifIndex[0] = (ifIndex[0] & 0x1FFFFFF) + 184549376;
    return ifIndex;
  }

  protected int[] getMultipleIndex(int row) {
	 //with a single connection always use row 0, otherwise use the row number
	 //to access _iSCSIConnectionList. 
    row = (_iSCSIConnectionList.size() > 1) ? row : 0;

    // Throws on an empty list, so a caller must only use this after preGet has found at least one
    // connection.
    connectionkey key = (connectionkey)_iSCSIConnectionList.elementAt(row);
    int[] index = new int[5];

    index[1] = 1;
    index[2] = key._index[0]; // iscsiSsnId
    index[3] = key._index[1]; // iscsiSsnTSIH
    index[4] = key._index[2]; // iscsiCid

    // Looks up the interface index stored by getConnections, giving {ifIndex, 1, ssnId, TSIH,
    // cid}.
    index[0] = ((Integer)_iscsiHash.get(key)).intValue();
    return index;
  }

  protected void preGet() {
    // Fresh collections on every refresh let connections that no longer exist drop out of the
    // table.
    _iscsiHash = new HashMap();
    _iSCSIConnectionList = new Array();
    _ipSecList = new Array();

    _iSCSIIndexNo = 0;
    if (isMultiple()) {
      for (int i = 0; i < _parent._multipleIndeces.length; i++) {
        getConnections(getOriginalMultipleIndex(i)[0], _iSCSIConnectionList, _ipSecList);
      }
    } 
    else {
      getConnections(getIndex()[0], _iSCSIConnectionList, _ipSecList);
    }

    Array data = new Array();
    for (int i = 0; i < getNumObjects(); i++) {
      // One slot beyond the variables, so column 0 can hold the label ahead of the counter
      // columns.
      Object d[] = new Object[_vars.length + 1];
      // first column shows the interface's long name
      d[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0]);
      data.addElement(d);
    }

    _data = data;
    _model.setData(_data);
    // The statistics arrays are reallocated as rows × variables, which discards earlier samples
    // whenever the row set is rebuilt.
    _absolutes = new SnmpVar[_data.size()][_vars.length];
    _cumulatives = new long[_data.size()][_vars.length];
    _minimums = new long[_data.size()][_vars.length];
    _maximums = new long[_data.size()][_vars.length];
    _lastValues = new long[_data.size()][_vars.length];

    _scrollPane.setPreferredSize(_table.calcPreferredSize());

    // With no connections only sizing is done; a preferred width above 1008 turns auto-resize off
    // so the table can scroll horizontally.
    if (_iSCSIConnectionList == null || _iSCSIConnectionList.size() == 0) {
      Dimension d = _table.calcPreferredSize();
      _scrollPane.setPreferredSize(d);
	  //   To add a scroll bar for the child iSCSI connections
	  
      if (d.width > 1008) {
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      }
      _table.getTableHeader().resizeAndRepaint();
      ((KTableModel)_table.getModel()).fireTableDataChanged();
      return;
    }

    // Receives the widest label in pixels, or 0 when the session names could not be fetched.
    int indexColWidth = getInitiatorTargetInfo(data);
	//set width of the port number column to acommodate all target names
    _table.getColumnModel().getColumn(0).setPreferredWidth(indexColWidth);
	//set width of whole table to acommodate all target names
    Dimension d = _scrollPane.getPreferredSize();
    _scrollPane.setPreferredSize(new Dimension(d.width + indexColWidth, d.height));

    ((AbstractTableModel)_table.getModel()).fireTableDataChanged();
  }

  /**
   * Sends one bulk request starting after the IPsec-in-use OID suffixed with iscsiIndex and
   * appends each matching connection to the given lists; an SnmpException is swallowed, keeping
   * whatever was appended before it.
   */
  void getConnections(int iscsiIndex, Array iscsiConnectionList, Array ipSecList) {

  try {
    VarBindList vbl = new VarBindList();
    int ipSecInUseOid[] = MibNode.get("cIscsiStatsIpSecInUse").getOid();
    vbl.add(new SnmpVarBind(new SnmpOID(ipSecInUseOid, iscsiIndex)));
    SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl); 
    vbl = resp.getVariables();

      if (vbl.size() == 0) 
        return;

    for (int i = 0; i < vbl.size(); i++) {
      int oid[] = vbl.get(i).getOid().getValue();
      // The first suffix component is the interface index; once it differs, the response has moved
      // past this interface's rows, so reading stops.
      if (oid[ipSecInUseOid.length] != iscsiIndex)
        return;
        
//	  0	 4	  8	  12  15  18  21  24
// 	  ipsec  iscsiIf  iscsiSsnId  iscsiSsnTSIH  iscsiCid    #oid
// 	  idx    idx	  0	      2 		 3       #oidIndex
// 	  |	 |	  |	      |		 |       #1.4.4.2.6.24.1.17.1.3.2.0.2.3
// 	  iscsiindex	  iscsiSsnId                          #iscsiindex2

      int keyIndex[] = { oid[ipSecInUseOid.length + 2], oid[ipSecInUseOid.length + 3], oid[ipSecInUseOid.length + 4] };
      // Suffix positions 2 to 4 after the column OID hold session id, TSIH and connection id;
      // position 1 is not used in the key.
      connectionkey key = new connectionkey(keyIndex);
      iscsiConnectionList.addElement(key);
      ipSecList.addElement(new Integer(vbl.intValue(i)));
      _iscsiHash.put(key, new Integer(iscsiIndex)); 
    }
    } 
  catch (SnmpException ex) {}
  }

  int getInitiatorTargetInfo(Array data) {

    VarBindList vbl = new VarBindList();	
    for (int i = 0; i < _iSCSIConnectionList.size(); i++) {
	
      int[] connectionStatsIndex = getMultipleIndex(i);
      // Copies positions 1 to 3 of the five-part index; for example {ifx,1,5,7,2} gives the
      // session index {1,5,7}, dropping the interface and connection id.
      int[] sessionIndex = new int[connectionStatsIndex.length - 2];
      System.arraycopy(connectionStatsIndex, 1, sessionIndex, 0, sessionIndex.length);
      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cIscsiSsnInitiatorName").getOid(), sessionIndex)));
      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cIscsiSsnInitiatorAlias").getOid(), sessionIndex)));
      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cIscsiSsnTargetName").getOid(), sessionIndex)));
    }

    try {

      SnmpPDU resp =  SnmpFetch.get(getPeer(), vbl);
      vbl = resp.getVariables();

      if (vbl.size() == 0)
        return 0;

      int minWidth = 0;

      // Three variables were requested per connection in a fixed order, so i/3 is the row; for
      // example i=6 is row 2, shown as number 3.
      for (int i = 0; i < vbl.size(); i = i + 3) {
        
        Object[] row = (Object[])_data.elementAt(i/3);
        int id =  (i / 3) + 1; // 1-based row number
	
        String initiator = vbl.stringValue(i);
        String alias = vbl.stringValue(i+1);
        String target = vbl.stringValue(i+2);
        int ipSecInUse = ((Integer)_ipSecList.elementAt(i/3)).intValue();
        StringBuffer sb = new StringBuffer();
        sb.append(", ");
		// A blank alias falls back to the initiator name.
		if (alias.equals(""))
          {
            sb.append(initiator);
		  }
		else {
		  sb.append(alias);
		}
        if (target.equals(""))
          {
          //empty target name --> must be connection to discovery session 
		   sb.append(" (Discovery)");
		  }
		else {
          sb.append(", ");
          sb.append(target);  // Target Name 
        }

        if (ipSecInUse == 1){ 
          sb.append(", ");
          sb.append(" (IPSEC)"); //IPsec in use on this connection
        }

        // Produces labels such as "3: name, alias, target"; the number and names are added once
        // per refresh because preGet rebuilds the row data.
        row[0] = id + ": " + row[0] + sb.toString();
        // Measured with the table's current font, and the largest width over all rows is returned.
        int width = _table.getFontMetrics(_table.getFont()).stringWidth(row[0].toString());
        if (width > minWidth) {
          minWidth = width;
        }
      }

      // set preferred of the port number column to acommodate all initiator and target names for a given iscsi interface
      _table.getColumnModel().getColumn(0).setPreferredWidth(minWidth);
      return minWidth;
    } 
    catch (SnmpException ex) { }

    return 0;
  }

  protected ChartDialog getChartDialog(DMDialog parent, int type, SnmpKTable table, int[] selRows, int[] selCols, String title, boolean isSnapshot) throws Exception {
    return new IscsiConnectionChartDialog(parent, type, table, selRows, selCols, title, isSnapshot);
  }

  /**
   * Key for the connection map: equals compares the index arrays element by element, and hashCode
   * XORs the first three elements, so arrays need at least three entries. The constructor keeps
   * the caller's array, so it must not change after the key is stored.
   */
  static class connectionkey {
    public int[] _index;

    public connectionkey(int[] connectionIndex) {
      _index = connectionIndex;
    }

    public boolean equals(Object x) {
      if (x == this) return true;
      if (x == null || !(x instanceof connectionkey)) return false;
      if (_index.length != ((connectionkey)x)._index.length) return false;
      for (int i = 0; i < _index.length; i++) {
      	if (_index[i] != ((connectionkey)x)._index[i]) return false;
      }
      return true;
    }

    public int hashCode() {
      return _index[0] ^ _index[1] ^ _index[2];
    }
  }

}
