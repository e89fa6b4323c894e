/*
 * Lists communities and replaces the security group column with each community's VACM group. After
 * the base fetch, getTableVars sends one get per peer for vacmGroupName, indexed by security model
 * 2 and the name in that column. It then waits on _responseData until the counter _grpReq falls to
 * zero in the callback. addElement keeps the fetched name in an extra last cell, because the group
 * column is overwritten. deleteRows destroys the matching vacmSecurityToGroup entries for models 1
 * and 2 before the base deletion.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.HashMap;
import java.util.Iterator;

public class SmCommunityTableModel extends SmTableModel {
    /**
     * Column positions in a row and the security model numbers used in VACM indexes.
     */
    final static int  SECURITYNAMECOL = 2;
    final static int  SECURITYGRPCOL = 3;
  final static int SECURITYMODEL_V1 = 1;
    final static int SECURITYMODEL_V2 = 2;

  final int[] _vacmGroupNameOid = MibNode.get("vacmGroupName").getOid();
  final int[] _vacmSecurityToGroupStatusOid = MibNode.get("vacmSecurityToGroupStatus").getOid();

  int _grpReq;
  /**
   * One callback instance serves every peer's get; the peer is found again from the reply's
   * address.
   */
  GetSecurityGrpCallback _getSecurityGrpCallback  =  new GetSecurityGrpCallback();
  HashMap             _peer2RowIndices = new HashMap();

  public SmCommunityTableModel()
  {
      super();
  }

  //get the security group for the associated security name
  public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
      super.getTableVars(nodes);

      _grpReq = 0;
      _peer2RowIndices.clear();
      VarBindList vbl = null;
      Array rowIndices = null;
      HashMap peer2Vbl = new HashMap();

      //create varbinds for each row
      for (int j = 0; j < _responseData.size(); j++) {
          SnmpPeer wrkPeer = (SnmpPeer)((Object[])_responseData.elementAt(j))[0];
          if (!_peer2RowIndices.containsKey(wrkPeer)) {
              rowIndices = new Array();
              _peer2RowIndices.put(wrkPeer, rowIndices);
              vbl = new VarBindList();
              peer2Vbl.put(wrkPeer, vbl);
          } else {
              rowIndices = (Array)_peer2RowIndices.get(wrkPeer);
              vbl = (VarBindList)peer2Vbl.get(wrkPeer);
          }
          rowIndices.addElement(new Integer(j));

          Object[] row = (Object[])_responseData.elementAt(j);
          // At this point the column still holds the fetched security name. It is cleared so that
          // rows with no group reply stay empty.
          SnmpVar v = (SnmpVar)row[SECURITYGRPCOL];
          byte[] secnameVal = ((SnmpString)v).getValue();
          row[SECURITYGRPCOL] = null;

          //vacmGroupName.model.groupname(security name)
          int[] index = new int[secnameVal.length + 2];
          // For a 3-byte name the index is [2, 3, b0, b1, b2], and the & 0xff keeps each byte
          // unsigned.
          index[0] = SECURITYMODEL_V2; //security model
          index[1] = secnameVal.length;
          for (int k = 0; k < secnameVal.length; k++)
              index[k+2] = secnameVal[k] & 0xff;

          // Varbinds are added in the same order as the peer's row numbers, and the callback maps
          // the i-th reply varbind to the i-th row number.
          vbl.add(new SnmpVarBind(new SnmpOID(_vacmGroupNameOid, index)));
      }
      _timedoutPeers.clear();

      //get security group
      for (Iterator it=peer2Vbl.keySet().iterator();it.hasNext(); ) {
          SnmpPeer peer = (SnmpPeer)it.next();
          vbl = (VarBindList)peer2Vbl.get(peer);
          _grpReq ++;
          SnmpFetch f = new SnmpFetch();
          f.get(peer, vbl, _getSecurityGrpCallback);
      }
      // Waits only when at least one request was sent, since otherwise no callback would notify.
      if (peer2Vbl.size() != 0)
          wait(_responseData);

      return _responseData;
  }

  public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
      // The row has one cell more than the base layout, and its last cell keeps a copy of the
      // security group column as first displayed, which deleteRows reads as the security name.
      Object[] row = new Object[vbl.size() + _offset + 1 + 1];
      _responseData.addElement(row);

      row[0] = node;
      if (index != null) {
          row[1] = index;
      }

      for (int i = 0; i < vbl.size(); i++) {
          row[i + _offset] = getCellDisplayString(node, _mibNodes[i + _offset], vbl, vbl.getVb(i), _vars[i], (_responseData.size() - 1), i + _offset, index, 0);
          if ((i + _offset) == SECURITYGRPCOL)
              row[row.length-1] = row[(i + _offset)];
      }
      updateGetProgress();

      return row;
  }

    /**
     * Each reply varbind at position i sets the group of the i-th row of that peer, and NULL
     * values are skipped. The counter is decremented even on error or timeout, so the waiting
     * fetch is released once the count reaches zero or below.
     */
    protected void getSecurityGrpCallback(SnmpPDU pdu, boolean timedOut) {
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        if (!checkSnmpCallbackErr(node, pdu, timedOut)) {
            if (pdu.getVariables().size() > 0) {
                Array rowIndices = (Array)_peer2RowIndices.get(node);
                VarBindList vbl = pdu.getVariables();

                for (int i = 0; i < pdu.getVariables().size(); i++) {
                    SnmpVar v = vbl.getVb(i).getVar();
                    if (v.getType() != SnmpVar.NULL) {
                        SnmpString grpName = (SnmpString)v;
                        int  rowIndex = ((Integer)rowIndices.elementAt(i)).intValue();

                        //set the group for the current row
                        Object[] row = (Object[])_responseData.elementAt(rowIndex);
                        row[SECURITYGRPCOL] = grpName;
                    }
                }
            }
        }

      _grpReq --;
      if (_grpReq <= 0) {
          try {
              synchronized (_responseData) {
                  _responseData.notifyAll();
              }
          } catch (IllegalMonitorStateException ex) {
              DefaultLogger._DefLogger.error(ex);
          }
      }
  }

  class GetSecurityGrpCallback implements SnmpCallbackIf {
      public GetSecurityGrpCallback() {
      }

      public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
          getSecurityGrpCallback(pdu, timedOut);
      }
  }

  public void deleteRows(int[] rows) throws Exception
  {
        //find the corresponding row in security group table
        HashMap pdus = new HashMap();

        // One SET PDU per peer collects two entries per selected row: the security name under
        // model 1 and under model 2. Each is set to RowStatus 6 (destroy). Name characters are
        // used directly as index elements after the length.
        for (int i=0; i<rows.length ; i++) {
            SnmpPeer node = getRowPeer(rows[i]);
            SnmpPDU pdu = (SnmpPDU)pdus.get(node);
            if (pdu == null) {
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.setAddress(node.getAddress());
                pdus.put(node, pdu);
            }

            Array data = getData();
            Object[] row = (Object[])data.elementAt(rows[i]);

            String securityName = ((SnmpString)row[row.length - 1]).toString();

            //add vars
            int[] index = new int[securityName.length() + 2];
            index[0] = SECURITYMODEL_V1; //security model
            index[1] = securityName.length();
            for(int j = 0; j < securityName.length(); j++)
                index[j+2] = securityName.charAt(j);
            pdu.addVar(new SnmpOID(_vacmSecurityToGroupStatusOid, index), new SnmpInt(6));

            index[0] = SECURITYMODEL_V2; //security model
            pdu.addVar(new SnmpOID(_vacmSecurityToGroupStatusOid, index), new SnmpInt(6));
        }
        SnmpAggregrate aggregrate = new SnmpAggregrate();
        int successfulSets = aggregrate.set(pdus.keySet().iterator(), pdus.values().iterator(), this);
        // A partial failure only adds a message to _setErrMsg; the base rows are still deleted.
        if( successfulSets < pdus.size())
            _setErrMsg.addElement("Succeeded on " + successfulSets + " of " + pdus.size() + " device(s) on deletion of selected row(s) in vacmSecurityToGroupTable. See log for details.");

      super.deleteRows(rows);
  }
}
