/*
 * Adapts the iSCSI table model to iSCSI targets. Each row the base class builds gets empty buffers
 * for its FC address, LUN, permit and advertise columns, and is registered per switch peer in one
 * of four lookup maps, keyed by a list index or by node name. getTableVars clears those maps, runs
 * the base fetch, and then calls getExtraTableData for each map that addElement filled. Replies
 * arrive in callback, which routes them by the prefix of their first OID: LUN-mapping replies are
 * merged into rows by node name, and other extra-fetch replies go to the base class's
 * processExtraTableData. The outstanding-request counter is decremented for each handled reply,
 * and waiters are notified once it reaches zero.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpIscsiLun;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;

/*
 * SM Iscsi Target Table Model.
 */

public class SmIscsiTargetTableModel extends SmIscsiTableModel
{
  /**
   * callback compares the first OID of a reply with these OID arrays to tell which extra fetch the
   * reply answers; the String arrays are the MIB column names passed to getExtraTableData.
   */
  static final int[] _fc2IscsiNodeNameOid = MibNode.get("fc2IscsiNodeName").getOid();
  static final int[] _fcAddressOid = MibNode.get("fcAddress").getOid();
  static final String[] _fcAddress = new String[] { "fcAddress", "fcSecondaryAddress" };
  static final int[] _iscsiNodeNameOid = MibNode.get("iscsiNodeName").getOid();
  static final String[] _iscsiNodeName = new String[] { "iscsiNodeName" };
  static final int[] _nodeAdvIntfIfIndexOid = MibNode.get("nodeAdvIntfIfIndex").getOid();
  static final String[] _nodeAdvIntfIfIndex = new String[] { "nodeAdvIntfIfIndex" };
  static final int[] _scsiLuExtLocalTargetAddressOid
    = MibNode.get("scsiLuExtLocalTargetAddress").getOid();
  /**
   * Order matters: processLunMappingTableData reads each reply in groups of this length. At
   * offsets 0 to 5 it expects the local target address, the primary and secondary remote FC
   * addresses, the local LUN, the remote LUN and the secondary remote LUN.
   */
  static final String[] _lunMappingMibs = new String[] {
    "scsiLuExtLocalTargetAddress", "scsiLuExtRemotePortFcAddress",
    "scsiLuExtRemotePortSecFcAddress", "scsiLuExtLocalLun", "scsiLuExtRemoteLun",
    "scsiLuExtRemoteSecLun"
  };
  static final int[] _scsiLuExtRemoteSecLunOid
    = MibNode.get("scsiLuExtRemoteSecLun").getOid();

  /**
   * Positions of the base MIB variables: used directly as indexes into a row's VarBindList, and
   * shifted by _offset when indexing a row array.
   */
  static final int NODE_MIB = 0;
  static final int NODEDISCOVER_MIB = 1;
  static final int ADDRLISTINDEX_MIB = 2;
  static final int ADDRLISTINDEX_SEC_MIB = 3;
  static final int LOCALLUN_MIB = 4;
  static final int REMOTELUN_MIB = 5;
  static final int REMOTELUN_SEC_MIB = 6;
  static final int ACCESSALL_MIB = 7;
  static final int PERMITINDEX_MIB = 8;
  static final int ADVERTISEINDEX_MIB = 9;
  static final int LOADBALANCE_MIB = 10;
  static final int REVERTTOPRIMARYPORT_MIB = 11;

  /**
   * Each map goes from SnmpPeer to an inner HashMap whose values are row arrays still to be
   * filled. The keys are the Integer list index read from the row, or the node name String for
   * _peer2GetLunTable. The maps carry state from addElement to the extra-fetch callbacks.
   */
  HashMap _peer2FCAddrListIndex = new HashMap();
  HashMap _peer2GetLunTable = new HashMap();
  HashMap _peer2PermitListIndex = new HashMap();
  HashMap _peer2AdvListIndex = new HashMap();

  /**
   * Besides the base setup, the primary and secondary FC address columns are made non-editable;
   * their cells are filled from the extra fetches rather than from the row's own variables.
   */
  public void build(String[] mibVars, String[] prefixes, int offset)
  {
    super.build(mibVars, prefixes, offset);
    boolean[] isEditable = getEditable();
    isEditable[ADDRLISTINDEX_MIB + _offset] = false;
    isEditable[ADDRLISTINDEX_SEC_MIB + _offset] = false;
    setEditable(isEditable);
  }

  /**
   * Clearing first keeps rows from an earlier refresh out of the maps. A map left empty means no
   * row needed that lookup, so no extra request is made for it. The result is _responseData as the
   * base call left it.
   */
  public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
  {
    _peer2FCAddrListIndex.clear();
    _peer2GetLunTable.clear();
    _peer2PermitListIndex.clear();
    _peer2AdvListIndex.clear();
    super.getTableVars(nodes);
    if( _peer2FCAddrListIndex.size()  != 0 )  {
      getExtraTableData(_peer2FCAddrListIndex,      _fcAddress);
    }
    if( _peer2GetLunTable.size()      != 0 )  {
      getExtraTableData(_peer2GetLunTable,          _lunMappingMibs);
    }
    if( _peer2PermitListIndex.size()  != 0 )  {
      getExtraTableData(_peer2PermitListIndex,      _iscsiNodeName);
    }
    if( _peer2AdvListIndex.size()     != 0 )  {
      getExtraTableData(_peer2AdvListIndex,         _nodeAdvIntfIfIndex);
    }
    return _responseData;
  }

  /* Should be synchronized to prevent two simultaneous calls from messing up the table. */
  public synchronized Object[] addElement(final VarBindList vbl, SnmpPeer node, SnmpOID index)
  {
    Object[] row = super.addElement(vbl, node, index);
    // A null row from the base class is passed back unchanged and nothing is registered for it.
    if (row == null)
      return row;
    // The LUN buffers must start empty, because processLunMappingTableData adds a ", " separator
    // only when a buffer already holds text.
    row[ADDRLISTINDEX_MIB + _offset]     = new StringBuffer();
    row[ADDRLISTINDEX_SEC_MIB + _offset] = new StringBuffer();
    row[LOCALLUN_MIB + _offset]          = new StringBuffer();
    row[REMOTELUN_MIB + _offset]         = new StringBuffer();
    row[REMOTELUN_SEC_MIB + _offset]     = new StringBuffer();

    // A nonzero index means the addresses come from the fcAddress table, keyed by that index. Zero
    // means they come from the LUN mapping reply, so the row is keyed by its node name, which
    // processLunMappingTableData matches against the local target address. A later row with the
    // same key for the same peer replaces the earlier one.
    int fcAddrListIndex = vbl.intValue(ADDRLISTINDEX_MIB);
    if (fcAddrListIndex != 0) {
      // remember index of row using this iscsi target, will be used for 2nd get of fc address
      // table to get fc addresses then put into the table cells
      HashMap addrIndex2RowData = (HashMap)_peer2FCAddrListIndex.get(node);
      if (addrIndex2RowData == null) {
        addrIndex2RowData = new HashMap();
        _peer2FCAddrListIndex.put(node, addrIndex2RowData);
      }
      addrIndex2RowData.put(new Integer(fcAddrListIndex), row);
    } else {
      HashMap nodeName2RowData = (HashMap)_peer2GetLunTable.get(node);
      if (nodeName2RowData == null) {
        nodeName2RowData = new HashMap();
        _peer2GetLunTable.put(node, nodeName2RowData);
      }
      nodeName2RowData.put(vbl.stringValue(NODE_MIB), row);
    }

    // Permit List logic
    int permitListIndex = vbl.intValue(PERMITINDEX_MIB);
    if (permitListIndex != 0) {
      // remember index of row created for this target, used later for updating permit list column
      row[PERMITINDEX_MIB + _offset] = new StringBuffer();
      HashMap permitIndex2RowData = (HashMap)_peer2PermitListIndex.get(node);
      if (permitIndex2RowData == null) {
        permitIndex2RowData = new HashMap();
        _peer2PermitListIndex.put(node, permitIndex2RowData);
      }
      permitIndex2RowData.put(new Integer(permitListIndex), row);
    } else {
      // With no permit list the cell stays empty and the row is not registered for a lookup.
      row[PERMITINDEX_MIB + _offset] = new StringBuffer("");
    }

    // Advertise List logic
    int advListIndex = vbl.intValue(ADVERTISEINDEX_MIB);
    if (advListIndex != 0) {
      // remember index of row created for this target, used later for updating advertise list
      // column
      row[ADVERTISEINDEX_MIB + _offset] = new StringBuffer();
      HashMap advIndex2RowData = (HashMap)_peer2AdvListIndex.get(node);
      if (advIndex2RowData == null) {
        advIndex2RowData = new HashMap();
        _peer2AdvListIndex.put(node, advIndex2RowData);
      }
      advIndex2RowData.put(new Integer(advListIndex), row);
    } else {
      // A zero advertise index shows "all" and needs no lookup.
      row[ADVERTISEINDEX_MIB + _offset] = new StringBuffer("all");
    }
    return row;
  }

  public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
  {
    // Replies are routed by their first OID only. A reply whose first OID matches none of the four
    // prefixes goes whole to the base callback, and the return skips the counter update and redraw
    // below.
    SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
    if (!checkSnmpCallbackErr(node, pdu, timedOut)) {
      // do nothing with results if no data (in case of timeouts)
      if (pdu.getVariables().size() > 0) {
        int[] mibColIndices;
        SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
        if (firstOid.startsWith(_fcAddressOid)) {
          mibColIndices = new int[] { ADDRLISTINDEX_MIB, ADDRLISTINDEX_SEC_MIB };
          processExtraTableData(node, pdu.getVariables(), _fcAddressOid, _peer2FCAddrListIndex,
                                mibColIndices);
        } else if (firstOid.startsWith(_iscsiNodeNameOid)) {
          mibColIndices = new int[] { PERMITINDEX_MIB };
          processExtraTableData(node, pdu.getVariables(), _iscsiNodeNameOid, _peer2PermitListIndex,
                                mibColIndices);
        } else if (firstOid.startsWith(_nodeAdvIntfIfIndexOid)) {
          mibColIndices = new int[] { ADVERTISEINDEX_MIB };
          processExtraTableData(node, pdu.getVariables(), _nodeAdvIntfIfIndexOid, _peer2AdvListIndex,
                                mibColIndices);
        } else if (firstOid.startsWith(_scsiLuExtLocalTargetAddressOid)) {
          mibColIndices = new int[] { ADDRLISTINDEX_MIB };
          processExtraTableData(node, pdu.getVariables(), _scsiLuExtLocalTargetAddressOid, 
                                _peer2GetLunTable, mibColIndices);
        }  else {
          super.callback(session, reqid, pdu, timedOut);
          return;
        }
      }
    }
    // Reached for every reply handled here, including errors, timeouts and empty results, so each
    // outstanding request is counted down once. IllegalMonitorStateException from the notify is
    // ignored.
    _numOutstanding.decrement();
    if (_numOutstanding.get() <= 0) try {
      synchronized (_numOutstanding) {
        _numOutstanding.notifyAll();
      }
    } catch (IllegalMonitorStateException e) {
    }
    updateTableDisplay();
  }

  /**
   * This method processes data from a peer.  It is used to postprocess the fcAddress and
   * iscsiNodeName get tables.  The base class method is overridden by this method in order to
   * process scsiLuExtLocalTargetAddress's upclass nodeName.  This method calls the base class
   * method for all other mib operations.
   *
   * This method determines all rows that need to be filled in through a get of fcAddress, and
   * performs the update.
   */
  protected void processExtraTableData(SnmpPeer peer, VarBindList vbl, int[] targetMibOid,
                                       HashMap peer2IndexedData, int[] mibColIndices)
  {
    // Only the LUN mapping table is handled here, and only the first column index is passed on.
    if (!SnmpOID.startsWith(targetMibOid, _scsiLuExtLocalTargetAddressOid))
    {
      super.processExtraTableData(peer, vbl, targetMibOid, peer2IndexedData, mibColIndices);
      return;
    }
    processLunMappingTableData(peer, vbl, targetMibOid, peer2IndexedData, mibColIndices[0]);
  }

  protected void processLunMappingTableData(SnmpPeer peer, VarBindList vbl, int[] targetMibOid,
                                            HashMap peer2IndexedData, int mibColIndex)
  {
    // No rows were registered for this peer, so the reply is ignored.
    HashMap nodeName2RowData = (HashMap)peer2IndexedData.get(peer);
    if (nodeName2RowData == null)
      return;

    int miblen = _lunMappingMibs.length;
    // Example: a reply of 12 variables holds two entries, read at i = 0 and i = 6. If both match
    // the same row, its address columns end up with the second entry's values, while local LUNs
    // rendered as "1" and then "2" accumulate to "1, 2".
    for (int i = 0; i < vbl.size(); i += miblen) {
      String localTargetAddress = vbl.stringValue(i);
      Object[] row = (Object[])nodeName2RowData.get(localTargetAddress);
      // Entries whose local target address matches no registered node name are skipped.
      if (row != null) {
        String portWwn = vbl.stringValue(i + 1);
        row[ADDRLISTINDEX_MIB + _offset] = new StringBuffer(portWwn);
        // BUGBUG - need to check for 0x02 type not having seconday element
        String portSecWwn = vbl.stringValue(i + 2);
        row[ADDRLISTINDEX_SEC_MIB + _offset] = new StringBuffer(portSecWwn);
        StringBuffer sb = (StringBuffer)row[LOCALLUN_MIB + _offset];
        if (sb.length() != 0) sb.append(", ");
        SnmpIscsiLun lun = new SnmpIscsiLun(vbl.byteValue(i + 3));
        String localLun = lun.toString();
        sb.append(localLun);
        sb = (StringBuffer)row[REMOTELUN_MIB + _offset];
        if (sb.length() != 0) sb.append(", ");
        lun = new SnmpIscsiLun(vbl.byteValue(i + 4));
        String remoteLun = lun.toString();
        sb.append(remoteLun);
        // The secondary LUN is read only when its variable is not NULL and its OID lies under
        // scsiLuExtRemoteSecLun. A rendered value of "0" is appended as empty text.
        SnmpVar secLunVar = vbl.getVb(i + 5).getVar();
        int[] secLunOid = vbl.getVb(i + 5).getOid().getValue();
        // skip entries whose secondary LUN does not exist (type 5)
        if (secLunVar.getType() != SnmpVar.NULL &&
            SnmpOID.startsWith(secLunOid, _scsiLuExtRemoteSecLunOid))
        {
          sb = (StringBuffer)row[REMOTELUN_SEC_MIB + _offset];
          if (sb.length() != 0) sb.append(", ");
          lun = new SnmpIscsiLun(vbl.byteValue(i + 5));
          String secLun = lun.toString();
          sb.append((secLun.equals("0") ? "" : secLun));
        }
      }
    }
  }

  protected String getVarString(SnmpPeer node, int mibColIndex, SnmpVar v)
  {
    // Permit list values are shown as node name strings. Advertise list values are interface
    // indexes, turned into interface names through the switch found by the peer's address.
    if (mibColIndex == PERMITINDEX_MIB) {
      return ((SnmpString)v).toString();
    } else if (mibColIndex == ADVERTISEINDEX_MIB) {
      Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
      return sw.ifIndexToName(((SnmpInt)v).getValue());
    } else {
      return super.getVarString(node, mibColIndex, v);
    }
  }

  /**
   * When AutoCreate is false, AccessAll and RevertToPrimaryPort are active for read/edit.
   */
  public boolean isCellActive(int row, int col)
  {
    // Other columns defer to the base class. The value is compared with the String "false", so
    // null or any other value, including a Boolean, leaves the cell inactive.
    if (col != ACCESSALL_MIB + _offset && col != REVERTTOPRIMARYPORT_MIB + _offset)
      return super.isCellActive(row, col);
    Object autoCreate = getValueAt(row, 1 + _offset);
    return autoCreate != null && autoCreate.equals("false");
  }
}
