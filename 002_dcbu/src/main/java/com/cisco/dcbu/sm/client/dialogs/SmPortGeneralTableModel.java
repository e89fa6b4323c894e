/*
 * Shows one row of general Fibre Channel port settings per interface, and adds alias, VSAN and
 * interface-table values the first fetch does not fill. getTableVars runs the superclass fetch,
 * which calls addElement for each row. addElement registers in _peers2Row2Data any MDS row whose
 * ifAlias instance differs from the row's ifIndex. getIfTable then sends one extra GET per
 * registered peer and blocks until the replies arrive. callback tells those replies apart from
 * ordinary table replies by their first OID and passes them to fillIfData. The file also provides
 * an Alias->Description button, opens zone merge on a double-click of the failure-cause column,
 * splits large SET PDUs and narrows the admin mode and speed combo boxes for N5K switches.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class SmPortGeneralTableModel extends SmFcInterfaceTableModel
   implements MouseListener, ActionListener
{
   /**
    * Column positions of the MIB variables, counted from _offset; for example, the interface alias
    * sits at model column IF_ALIAS_MIB + _offset, or 4 + _offset.
    */
   static final int FC_ADMIN_MIB = 0;
   static final int FC_OPER_MIB = 1;
   static final int VSANIF_MIB = 2;
   static final int IF_DPVM_VSAN = 3;
   static final int IF_ALIAS_MIB = 4;
   static final int DEV_ALIAS_MIB = 5;
   static final int SPEEDGROUP_MIB = 6;
   static final int ADMINSPEED_MIB = 7;
   static final int IF_SPEED_MIB = 8;
   static final int SPEED_MODE_MIB = 9;
   static final int SERVICE_MIB = 10;
   static final int IF_ADMINSTATUS_MIB = 11;
   static final int IF_OPERSTATUS_MIB = 12;
   static final int IF_FAILURECAUSE_MIB = 13;
   static final int IF_INITSTATUS_MIB = 14;
   static final int IF_LASTCHANGE_MIB = 15;
   static final int IF_OWNER_MIB = 16;
   /**
    * Admin speed enum values that populateSpeedModel removes or restricts when it builds the N5K
    * speed lists.
    */
   static final int SPEED_AUTOMAX2G = 5;
   static final int SPEED_8G = 6;
   static final int SPEED_AUTOMAX4G = 7;
   /**
    * Base OIDs that getIfTable requests per ifIndex. callback uses _ifDpvmVsan to recognise
    * replies to that extra fetch, because it is always the first varbind of each group.
    */
   static final int[] _ifDpvmVsan = MibNode.get("cdpvmDynPortVsan").getOid();
   static final int[] _ifAliasOid = MibNode.get("ifAlias").getOid();
   static final int[] _ifHighSpeedOid = MibNode.get("ifHighSpeed").getOid();
   static final int[] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();
   static final int[] _ifOperStatusOid = MibNode.get("ifOperStatus").getOid();
   static final int[] _ifLastChangeOid = MibNode.get("ifLastChange").getOid();
   static final int[] _fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();
   static final int[] _fcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();
   static final int[] _fcIfPortRateModeOid = MibNode.get("fcIfPortRateMode").getOid();
   static final int[] cefcModuleLocalSwitchingModeOid = MibNode.get("cefcModuleLocalSwitchingMode").getOid();
   public static final int LOCAL_SW_ENABLED = 1;
   /**
    * Maps each SnmpPeer to a map of Integer ifIndex to row array. addElement fills it, each
    * getTableVars clears it, and getIfTable and fillIfData read it.
    */
   HashMap _peers2Row2Data;
   final int[] _fcIfPortInitStatusOid = MibNode.get("fcIfPortInitStatus").getOid();
   static final int FC_IFSERVICE_OUT_OF_SERVICE = 2;
   static final int DEDICATED = 1;

   JButton _alias2DescBtn;
   static final String ALIAS_2_DESC_BTN_TEXT = "Alias->Description";

   /**
    * One button description with no icon, the label and a shortcut key. actionPerformed matches
    * clicks against the label text in slot [0][1].
    */
   private static final String[][] NEW_BUTTON =
           {
                   {
                           null,
                           ALIAS_2_DESC_BTN_TEXT, // the label
                           "T"  // short-cut
                   }
           };

   private static final String ALISDESC_BTN_TOOLTIP =
           "<html><p>Populate Alias of selected rows to the corresponding Description field.</p></html>";

   /**
    * Caches the fabric for each switch WWN, so addElement avoids a fabric lookup for every row of
    * the same switch.
    */
   private HashMap<Wwn, Fabric> _fabricBySwPK = new HashMap<Wwn, Fabric>();

   public SmPortGeneralTableModel(int ifType)
   {
      this(ifType, true);
   }

   /**
    * Registers this model as a mouse listener on the shared browser table; cleanup must remove it
    * again. The Alias->Description button is inserted at position 0 of the data view only when
    * showAlias is true.
    */
   public SmPortGeneralTableModel(final int ifType, final boolean showAlias)
   {
      super(ifType);
      _peers2Row2Data = new HashMap();

      BrowserFrame.getTable().addMouseListener(this);

      if(showAlias)
      {
         DataView dataView = BrowserFrame.getDataView();
         _alias2DescBtn = dataView.insertButton(0, NEW_BUTTON, new ActionListener[]{this});
         _alias2DescBtn.setToolTipText(ALISDESC_BTN_TOOLTIP);
      }
   }

   protected void setSpecialAttr()
   {
      //special action needed for apply change if the interface vsan is changed.
      SmTableModel.SmTableModelCellChecker[] checkers = new SmTableModel.SmTableModelCellChecker[2];
      String mibNameVsanId = "vsanIfVsan";
      String warningMsgVsanId = "Changing the Port VSAN may affect I/O. Continue?";
      checkers[0] = new SmTableModel.SmTableModelCellChecker(mibNameVsanId, null,
              warningMsgVsanId, true);
      //special action needed for apply change if ServiceState will set to "outOfService(2)".
      String mibNamefcIfServiceState = "fcIfServiceState";
      String warningMsgfcIfServiceState = "Putting an interface out-of-service will cause its shared resource configuration to revert to default.\n" +
              "Continue?";
      int[] fcIfServiceStateValue = new int[1];
      fcIfServiceStateValue[0] = FC_IFSERVICE_OUT_OF_SERVICE;
      checkers[1] = new SmTableModel.SmTableModelCellChecker(mibNamefcIfServiceState,
              fcIfServiceStateValue, warningMsgfcIfServiceState);
      setCellChecker(checkers);
   }

   /**
    * Column 5 + _offset holds the device alias, which addElement fills from the fabric's end
    * ports. It is therefore marked read-only after the superclass has built the editable flags.
    */
   public void build(String[] mibVars, String[] prefixes, int offset)
   {
      super.build(mibVars, prefixes, offset);

      boolean[] isEditable = getEditable();
      isEditable[5 + _offset] = false;	// make port alias un-editable
      setEditable(isEditable);
   }

   public Array getTableVars(SnmpPeer[] nodes)
           throws SnmpException
   {
      // Clears the map first so that only rows from this fetch can trigger the extra
      // interface-table fetch.
      _peers2Row2Data.clear();

      Array data = super.getTableVars(nodes);

      // super.getTableVars calls addElement for every row. If any row was registered there,
      // getIfTable fills the remaining columns before the data is returned.
      if(_peers2Row2Data.size() != 0)
         getIfTable();

      return (data);
   }

   public Array getTableVars(SmFilter[] invoker)
           throws SnmpException
   {
      // Same sequence as the peer-based overload, but driven by filters.
      _peers2Row2Data.clear();

      Array data = super.getTableVars(invoker);

      if(_peers2Row2Data.size() != 0)
         getIfTable();

      return (data);
   }

   /**
    * Requests six varbinds per registered ifIndex, always in the order DPVM VSAN, ifAlias,
    * ifHighSpeed, ifAdminStatus, ifOperStatus, ifLastChange. fillIfData relies on that order and
    * on the stride of six. For example, a peer with three registered ifIndexes gets one GET of 18
    * varbinds, and two such peers give two requests and an outstanding count of 2.
    */
   void getIfTable()
           throws SnmpException
   {
      HashMap peer2Vbl = new HashMap();
      Iterator it = _peers2Row2Data.keySet().iterator();

      while(it.hasNext())
      {
         SnmpPeer peer = (SnmpPeer)it.next();
         HashMap row2Data = (HashMap)_peers2Row2Data.get(peer);
         VarBindList vbl = new VarBindList();
         Iterator itData = row2Data.keySet().iterator();

         while(itData.hasNext())
         {
            int ifIndex = ((Integer)itData.next()).intValue();
            vbl.add(new SnmpVarBind(new SnmpOID(_ifDpvmVsan, ifIndex)));
            vbl.add(new SnmpVarBind(new SnmpOID(_ifAliasOid, ifIndex)));
            vbl.add(new SnmpVarBind(new SnmpOID(_ifHighSpeedOid, ifIndex)));
            vbl.add(new SnmpVarBind(new SnmpOID(_ifAdminStatusOid, ifIndex)));
            vbl.add(new SnmpVarBind(new SnmpOID(_ifOperStatusOid, ifIndex)));
            vbl.add(new SnmpVarBind(new SnmpOID(_ifLastChangeOid, ifIndex)));
         }

         peer2Vbl.put(peer, vbl);
      }

      // The counter is reset before any request is sent. callback decrements it once per reply
      // that it does not forward to the superclass.
      _numOutstanding.set(0);

      // All requests are sent while the counter's lock is held, and the counter is increased once
      // per peer.
      synchronized(_numOutstanding.getLock())
      {
         Iterator it1 = peer2Vbl.keySet().iterator();

         while(it1.hasNext())
         {
            SnmpPeer peer = (SnmpPeer)it1.next();
            VarBindList vbl = (VarBindList)peer2Vbl.get(peer);
            SnmpFetch f = new SnmpFetch();
            // Each peer gets its own SnmpFetch with this model as the response handler and a fixed
            // round-trip delay argument of 10.
            f.getWithFixedRoundTripDelay(peer, vbl, this, 10);
            _numOutstanding.increment();
         }
      }

      // Blocks until callback has brought the counter down to zero.
      if(_numOutstanding.get() > 0)
         wait(_numOutstanding);
   }

   /**
    * Adds an element into the response data, indexed by node and index id.
    */
   public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
   {
      Object[] row = super.addElement(vbl, node, index);

      if(null == row)
      {
         return (row);
      }

      // The switch is looked up by the peer's address, because MDS and Quail rows get different
      // extra handling.
      Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());

      if(sw.isMDS())
      {
         // The row's ifIndex is the first component of the index OID. It is compared with the last
         // component of the ifAlias varbind's instance.
         int ifIndex = index.getValue()[0];
         // Get ifAlias Oid
         int[] Oid = vbl.getVb(IF_ALIAS_MIB).getOid().getValue();

         // When the two differ, the row is replaced by a copy with one more trailing column. The
         // copy is moved to the end of _responseData, so its position is size() - 1. That position
         // is stored in the trailing column, where fillIfData later reads it as the row index.
         if(ifIndex != Oid[Oid.length - 1])
         {
            // Make a copy of the row, add another column to it
            Object[] newRow = new Object[row.length + 1];
            System.arraycopy(row, 0, newRow, 0, row.length);
            _responseData.removeElement(row);
            _responseData.addElement(newRow);
            // Put true index (the last column) into Object[]
            newRow[newRow.length - 1] = new Integer(_responseData.size() - 1);

            row = newRow;
            // get real index, as we have mismatch somewhere
            // index to correspond to the one used in the row ID
            Oid[Oid.length - 1] = ifIndex;
            // Get ifSpeed oid with real ifIndex
            Oid = vbl.getVb(IF_SPEED_MIB).getOid().getValue();
            Oid[Oid.length - 1] = ifIndex;
            // Get ifAdminStatus oid
            Oid = vbl.getVb(IF_ADMINSTATUS_MIB).getOid().getValue();
            Oid[Oid.length - 1] = ifIndex;
            // Get ifOperStatus oid
            Oid = vbl.getVb(IF_OPERSTATUS_MIB).getOid().getValue();
            Oid[Oid.length - 1] = ifIndex;
            // Get last changed oid with real ifIndex
            Oid = vbl.getVb(IF_LASTCHANGE_MIB).getOid().getValue();
            Oid[Oid.length - 1] = ifIndex;
            // Get dynamic port vsan oid with real ifIndex
            Oid = vbl.getVb(IF_DPVM_VSAN).getOid().getValue();
            Oid[Oid.length - 1] = ifIndex;

            // Registers the copied row under its peer and ifIndex. This makes getTableVars run
            // getIfTable and lets fillIfData find the row again.
            HashMap row2Data = (HashMap)_peers2Row2Data.get(node);

            if(row2Data == null)
            {
               row2Data = new HashMap();
               _peers2Row2Data.put(node, row2Data);
            }

            row2Data.put(new Integer(ifIndex), newRow);
         }

         Fabric fb = _fabricBySwPK.get(sw.getWwn());

         if(fb == null)
         {
            fb = ClientController.getInstance().findFabricBySwitchWwn(sw.getWwn());
            _fabricBySwPK.put(sw.getWwn(), fb);
         }

         // Fills the device-alias column from end ports. A list of exactly one gives that port's
         // alias, any other list size gives "<multiple>", and a null list gives an empty string.
         ArrayList endPorts = fb.findEndPortsBySwitchIfIndex(sw, ifIndex);

         if(null != endPorts)
         {
            if(endPorts.size() == 1)
               row[5 + _offset] = ((EndPort)endPorts.get(0)).getAlias();
            else
               row[5 + _offset] = "<multiple>";
         }
         else
         {
            row[5 + _offset] = "";
         }
      }
      else if(sw.isQuail())
      {
         // On Quail switches, the VSAN column shows the switch's whole VSAN list as a string
         // instead of a per-port value.
         row[2 + _offset] = sw.getVsansAsString();  // include vsan list in field
      }

      return (row);
   }

   public boolean isCellActive(int row, int col)
   {
      // Model column 1 holds the index OID and column 0 holds the peer. The interface type is
      // decoded from the ifIndex by IfIndexUtil.
      SnmpOID indexOid = (SnmpOID)getValueAt(row, 1);
      SnmpPeer peer = (SnmpPeer)getValueAt(row, 0);
      Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

      // Rows whose switch can no longer be found by address are never editable.
      if(sw == null)
         return false;

      int index = indexOid.getValue()[0];
      int ifType = IfIndexUtil.getType(index);

      int mibCol = col - _offset;

      //left "col - _offset" as it is for ease of changes for more cell checks
      switch(mibCol)
      {
         // Admin mode is editable for all interface types except 11, 14 and 18.
         case FC_ADMIN_MIB:
            return (ifType != 11 &&
                    ifType != 14 &&
                    ifType != 18);

         // Port VSAN is editable only on MDS switches, and only when the oper mode column (1 +
         // _offset) is present and is neither TF nor TNP.
         case VSANIF_MIB:
            //only MDS may support this column
            if(sw.isMDS() == false)
               return false;

            //TF and TNP oper modes are not editable
            Object ifOperMode = getValueAt(row, 1 + _offset);

            return (ifOperMode != null && !ifOperMode.toString().equals("TF") &&
                    !ifOperMode.toString().equals("TNP"));

         // Admin speed is disabled on Quail switches and for interface types 10, 11, 14 and 18.
         case ADMINSPEED_MIB:
            if(sw.isQuail())
               return false;

            return (ifType != 10 &&
                    ifType != 11 &&
                    ifType != 14 &&
                    ifType != 18);

         // Speed mode is editable only for interface type 1, and never on Quail switches.
         case SPEED_MODE_MIB:
            if(sw.isQuail())
               return false;

            return (ifType == 1);

         // Speed group needs interface type 1 and a card, found from the ifIndex's slot, whose
         // type supports speed groups. A missing card disables the cell.
         case SPEEDGROUP_MIB:
            if(ifType == 1)
            {
               Card card = sw.getCard(IfIndexUtil.getIfIndexCard(index));

               if(card == null)
                  return false;

               return FRUConstants.isSupportSpeedGroup(card.getType());
            }
            else
               return false;

         // Service state is editable only when the admin status cell holds an enum whose label
         // starts with "down", and never on Quail switches.
         case SERVICE_MIB:
            if(sw.isQuail())
               return false;

            //only oos will show this MIB
            Object ifadminStatus = getValueAt(row, IF_ADMINSTATUS_MIB + _offset);
            return (ifadminStatus != null &&
                    ((JnmMibEnum)ifadminStatus).getLabel().startsWith("down"));

         // On N5K switches the owner column is disabled. On other switches it, like every column
         // not listed, falls through to the superclass rule.
         case IF_OWNER_MIB:
            //N5K does not support ifOwner
            if(sw.isN5K())
               return false;
            break;

         default:
            // for compiler completeness, do nothing
            break;
      }

      return super.isCellActive(row, col);
   }

   /**
    * Gets the cell display string for the passed in varible.
    */
   public Object getCellDisplayString(
           SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var,
           int row, int col, SnmpOID index, int indexOfVbl)
   {
      // Init status shows "n/a" for interface type 18. Every other type falls through to the
      // superclass formatting.
      if(var.startsWith("fcIfPortInitStatus"))
      {
         int ifIndex = index.getValue()[0];
         int ifType = IfIndexUtil.getType(ifIndex);
         if(ifType == 18)
            return "n/a";
      }
      else if((col == 5 + _offset))
      {
         Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
         int ifIndex = index.getValue()[0];
         Fabric fb = ClientController.getInstance().findFabricBySwitchWwn(sw.getWwn());

         ArrayList endPorts = fb.findEndPortsBySwitchIfIndex(sw, ifIndex);

         if(null != endPorts)
         {
            return (endPorts.size() == 1) ? ((EndPort)endPorts.get(0)).getAlias() :
                    "<multiple>";
         }
         else
         {
            return "";
         }
      }

      return super.getCellDisplayString(node, mibNode, vbl, vb, var,
              row, col, index, indexOfVbl);
   }

   public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
   {
      // Replies are routed by their first OID. Extra-fetch replies go to fillIfData, matching
      // table replies go to the superclass, and errors, timeouts or empty replies only count down.
      SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());

      if(!checkSnmpCallbackErr(node, pdu, timedOut) && pdu.getVariables().size() > 0)
      {
         SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();

         // A first varbind under the DPVM VSAN OID marks a reply to getIfTable.
         if(firstOid.startsWith(_ifDpvmVsan))
         {
            fillIfData(node, pdu.getVariables());
         }
         else
         {
            // For a non-MDS switch, the expected first OID is that of the first non-null MIB node
            // at or after _offset in the per-model node array. MDS switches use _firstOid.
            Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
            int[] firstOid2Chk = null;

            if(sw.isMDS())
               firstOid2Chk = _firstOid;
            else
            {
               MibNode[] mibNode = (MibNode[])_switch2MibNodes.get(sw.getModelType());

               if(mibNode != null)
               {
                  int index = _offset;

                  while(mibNode[index] == null && index < mibNode.length)
                     index++;

                  if(mibNode[index] != null)
                     firstOid2Chk = mibNode[index].getOid();
               }
            }

            if(firstOid2Chk != null && firstOid.startsWith(firstOid2Chk))
            {
               // Matching table replies are handed to the superclass and return here, so this
               // method neither decrements the counter nor refreshes for them.
               super.callback(session, reqid, pdu, timedOut);
               return;
            }
         }
      }

      // This is reached for extra-fetch replies, error or timeout replies and unmatched replies.
      // When the count drops to zero or below, the waiter in getIfTable is woken.
      _numOutstanding.decrement();

      if(_numOutstanding.get() <= 0)
      {
         try
         {
            // The notify is made while holding the counter object's own monitor. An
            // IllegalMonitorStateException is ignored.
            synchronized(_numOutstanding)
            {
               _numOutstanding.notifyAll();
            }
         }
         catch(IllegalMonitorStateException ex)
         {
         }
      }

      // Repaints the table after every reply handled here, so values appear as each peer answers.
      updateTableDisplay();
   }

   void fillIfData(SnmpPeer node, VarBindList vbl)
   {
      // Replies from peers with no registered rows are ignored.
      HashMap row2Data = (HashMap)_peers2Row2Data.get(node);

      if(row2Data == null)
         return;

      // six varbinds were requested per ifIndex
      for(int i = 0; i < vbl.size(); i = i + 6)
      {
         SnmpVarBind vb = vbl.getVb(i);
         int[] oid = vb.getOid().getValue();
         int index = oid[oid.length - 1];
         Object[] row = (Object[])row2Data.get(new Integer(index));

         // Groups whose ifIndex has no registered row are skipped.
         if(row != null)
         {
            // The row index comes from the trailing column that addElement appended.
            int rowIndex = ((Integer)row[row.length - 1]).intValue();
            // Each varbind of the group is formatted and written to its column. Note that _vars is
            // indexed by the plain constant, while _mibNodes and the row are indexed with _offset
            // added.
            row[IF_DPVM_VSAN + _offset] =
                    getCellDisplayString(node, _mibNodes[IF_DPVM_VSAN + _offset], vbl, vb,
                            _vars[IF_DPVM_VSAN],
                            rowIndex,
                            IF_DPVM_VSAN + _offset,
                            new SnmpOID(new int[]{index}),
                            0);

            //  oid index increment by 1
            vb = vbl.getVb(i + 1);
            row[IF_ALIAS_MIB + _offset] =
                    getCellDisplayString(node, _mibNodes[IF_ALIAS_MIB + _offset], vbl, vb,
                            _vars[IF_ALIAS_MIB], rowIndex,
                            IF_ALIAS_MIB + _offset, new SnmpOID(
                            new int[]{index}), 0);

            vb = vbl.getVb(i + 2);
            // The ifHighSpeed value, the third varbind, is shown in the IF_SPEED_MIB column.
            row[IF_SPEED_MIB + _offset] =
                    getCellDisplayString(node, _mibNodes[IF_SPEED_MIB + _offset], vbl, vb,
                            _vars[IF_SPEED_MIB],
                            rowIndex,
                            IF_SPEED_MIB + _offset, new SnmpOID(new int[]{index}),
                            0);

            vb = vbl.getVb(i + 3);
            row[IF_ADMINSTATUS_MIB + _offset] =
                    getCellDisplayString(node, _mibNodes[IF_ADMINSTATUS_MIB + _offset], vbl, vb,
                            _vars[IF_ADMINSTATUS_MIB],
                            rowIndex,
                            IF_ADMINSTATUS_MIB + _offset,
                            new SnmpOID(new int[]{index}), 0);

            vb = vbl.getVb(i + 4);
            row[IF_OPERSTATUS_MIB + _offset] =
                    getCellDisplayString(node, _mibNodes[IF_OPERSTATUS_MIB + _offset], vbl, vb,
                            _vars[IF_OPERSTATUS_MIB],
                            rowIndex,
                            IF_OPERSTATUS_MIB + _offset,
                            new SnmpOID(new int[]{index}), 0);

            vb = vbl.getVb(i + 5);
            row[IF_LASTCHANGE_MIB + _offset] =
                    getCellDisplayString(node, _mibNodes[IF_LASTCHANGE_MIB + _offset], vbl, vb,
                            _vars[IF_LASTCHANGE_MIB],
                            rowIndex,
                            IF_LASTCHANGE_MIB + _offset,
                            new SnmpOID(new int[]{index}), 0);
         }
      }
   }

   public void cleanup()
   {
      super.cleanup();

      // Without removing the listener, the shared browser table would keep sending mouse events to
      // this discarded model.
      BrowserFrame.getTable().removeMouseListener(this);
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      if(e.getSource() instanceof AbstractButton)
      {
         // The button is recognised by its label text, not by a reference to the button object.
         if(e.getActionCommand().equals(NEW_BUTTON[0][1]))
         {
            applyChangesToSelectedRows();
         }
      }
   }

   protected void applyChangesToSelectedRows()
   {
      try
      {
         DataView dataView = BrowserFrame.getDataView();

         // Acts only while the data view is showing a model of this class.
         if(dataView._tableModel instanceof SmPortGeneralTableModel)
         {
            int sels[] = dataView._table.getSelectedRows();
            Array data = getData();

            // For each selected row, a non-empty device alias is copied into the interface alias
            // column with setValueAt. Rows with a null or empty alias are left unchanged.
            for(int i = 0; i < sels.length; ++i)
            {
               int row = sels[i];
               Object[] rowData = (Object[])data.elementAt(row);

               String alias = (String)rowData[5 + _offset]; // DEV_ALIAS_MIB

               if(alias != null && !alias.equals(""))
                  setValueAt(alias, row, 4 + _offset); // IF_ALIAS_MIB
            }
         }
      }
      catch(Exception ex)
      {
         // Any exception is shown in an error dialog on the data view instead of being thrown.
         Util.errorMessage(BrowserFrame.getDataView(), ex);
      }
   }

   public void mouseClicked(MouseEvent e)
   {
      if(e.getSource() instanceof KTable)
      {
         // Only double-clicks are handled. The view column is converted to a model column before
         // it is compared with the failure-cause column.
         if(e.getClickCount() > 1)
         {
            Point p = e.getPoint();
            KTable t = (KTable)e.getSource();
            int r = t.rowAtPoint(p);
            int c = t.columnAtPoint(p);
            int modelcol = BrowserFrame.getDataView()._table.convertColumnIndexToModel(c);

            if(modelcol == IF_FAILURECAUSE_MIB + _offset)
            {
               Array data = getData();
               Object[] row = (Object[])data.elementAt(r);
               String failureReason = (String)row[modelcol];

               // Zone merge is offered only when the failure text equals the label of entry 23 of
               // the oper status reason table.
               if(failureReason != null &&
                       MibVariableFormat._FcIfOperStatusReason[23].getLabel().equals(failureReason))
               {
                  SnmpPeer peer = (SnmpPeer)row[0];
                  Switch sw = ClientController.getInstance().getFabric().findSwitchByIpAddress(peer.getAddress());

                  // Only MDS switches are handled here.
                  if(sw.isMDS() == false)
                     return;

                  int ifIndex = ((SnmpOID)row[1]).getValue()[0];
                  // The VSAN is read from model column 2 + _offset, which is expected to hold an
                  // SnmpInt, and is narrowed to a short for the VSAN lookup.
                  short vsanId = (short)((SnmpInt)row[2 + _offset]).getValue();
                  Vsan vsan = sw.getVsan(vsanId);

                  try
                  {
                     PerspectiveIf view = PerspectiveManager.getInstance().getView();

                     // permission based check
                     if(view != null && view.isVisible("menu", "Zone Merge"))
                     {
                        UIActions.getInstance().invokeZoneMerge(
                                sw.ifIndexToName(ifIndex), vsan, peer);
                     }
                  }
                  catch(SnmpException ex)
                  {
                     Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
                  }
               }
            }
         }
      }
   }

   public void mouseEntered(MouseEvent e)
   {
   }

   public void mouseExited(MouseEvent e)
   {
   }

   public void mousePressed(MouseEvent e)
   {
   }

   public void mouseReleased(MouseEvent e)
   {
   }

   public int applyChangesSet(HashMap pdus, SnmpAggregrateIf applyChangesCallback)
           throws Exception
   {
      // Walks the keys and the values of the same HashMap side by side. This pairs each PDU with
      // its peer because both views of an unchanged HashMap iterate in the same order.
      Iterator peersIt = pdus.keySet().iterator();
      Iterator pdusIt = pdus.values().iterator();

      ArrayList peerList = new ArrayList();
      ArrayList pduList = new ArrayList();

      while(pdusIt.hasNext())
      {
         SnmpPDU pdu = (SnmpPDU)pdusIt.next();
         SnmpPeer node = (SnmpPeer)peersIt.next();
         int pduSize = pdu.getVariables().size();

         // Empty PDUs are dropped, so they never reach the aggregate set.
         if(pduSize == 0)
            continue;

         VarBindList vbl = pdu.getVariables();

         // A PDU larger than SnmpFetch._Max is rebuilt as several SET requests to the same peer. A
         // new request starts when the count reaches _Max, when an admin mode varbind arrives with
         // a count above _Max - 3, or when an admin speed varbind arrives with a count above _Max
         // - 2. For example, with _Max = 10, admin mode arriving at count 8 starts a new request,
         // since 8 > 7.
         if(pduSize > SnmpFetch._Max)
         {
            // Piece SetPDUs down into segments of maximum allowable size, keeping
            // fcIfAdminMode and fcIfAdminSpeed in the same PDU so the mode is
            // applied together with the speed.
            int vblCount = 0;
            VarBindList vblNew = new VarBindList();

            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vblNew); // SNMP set request
            pdu.setAddress(node.getAddress());

            for(int i = 0; i < vbl.size(); i++)
            {
               SnmpVarBind vb = vbl.getVb(i);
               SnmpOID oid = vb.getOid();

               if((oid.startsWith(_fcIfAdminModeOid) && vblCount > (SnmpFetch._Max - 3)) ||
                       (oid.startsWith(_fcIfAdminSpeedOid) && vblCount > (SnmpFetch._Max - 2)) ||
                       (vblCount == SnmpFetch._Max))
               {
                  peerList.add(node);
                  pduList.add(pdu);
                  vblCount = 0;
                  vblNew = new VarBindList();
                  pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vblNew);
                  pdu.setAddress(node.getAddress());
               }

               vblNew.add(vb);
               vblCount++;
            }
         }

         // Adds the last partial request, or the original PDU when no split was needed.
         peerList.add(node);
         pduList.add(pdu);
      }

      SnmpAggregrate aggregrate = new SnmpAggregrate();

      // Sends all requests through one SnmpAggregrate, which reports progress to the callback, and
      // returns its count of successful sets.
      int successfulSets = aggregrate.set((SnmpPeer[])peerList.toArray(new SnmpPeer[peerList.size()]),
              (SnmpPDU[])pduList.toArray(new SnmpPDU[pduList.size()]), pduList, applyChangesCallback,
              _fragPduOnByte);

      return successfulSets;
   }

   public void setCellEditor(SnmpKTable table)
   {
      super.setCellEditor(table);

      if(_mibNodes != null)
      {
         // Attaches an AdminComboRefresher to each column whose MIB node is admin mode or admin
         // speed, but only when that column's editor is a BoldEditor.
         for(int i = 0; i < _mibNodes.length; i++)
         {
            if((_mibNodes[i] != null) && (Arrays.equals(_mibNodes[i].getOid(), _fcIfAdminModeOid) || Arrays.equals(_mibNodes[i].getOid(), _fcIfAdminSpeedOid)))
            {
               TableColumn col = table.getColumnModel().getColumn(i);
               TableCellEditor cellEditor = col.getCellEditor();

               if(cellEditor instanceof SnmpKTable.BoldEditor)
                  ((SnmpKTable.BoldEditor)cellEditor).putClientProperty(SnmpKTable.REFRESH, new AdminComboRefresher(_mibNodes[i].getOid()));
            }
         }
      }
   }

   /**
    * Narrows the admin mode or admin speed combo per row. The filtered models are built once, from
    * the first combo model seen. A non-null defaultModel marks them as built.
    */
   class AdminComboRefresher implements SnmpKTable.Refresher
   {
      private DefaultComboBoxModel defaultModel;
      private DefaultComboBoxModel N5KModel;
      private DefaultComboBoxModel N5KNPVModel;
      private DefaultComboBoxModel N5K8GSpeedModel;
      private DefaultComboBoxModel N5KNon8GSpeedModel;
      private int[] oid;

      public AdminComboRefresher(int[] oid)
      {
         this.oid = oid;
      }

      public void refresh(final Object o, final JTable table, final int row, final int column)
      {
         // The per-row model is chosen again on every refresh, so rows from different switches in
         // one table get different choices.
         if(o instanceof JComboBox)
         {
            JComboBox adminModeCombo = (JComboBox)o;
            
            if(defaultModel == null)
            {
               populateComboBoxModels(adminModeCombo);
            }

            DefaultComboBoxModel model = getComboBoxModel(table, row, column);
            adminModeCombo.setModel(model);
         }
      }

      private void populateComboBoxModels(JComboBox comboBox)
      {
    	  // Only the models for this refresher's OID are built; the models for the other OID stay
    	  // null. getComboBoxModel never returns them, because it checks the same OID.
    	  if (Arrays.equals(oid,_fcIfAdminModeOid))
    		  populateModeModel(comboBox);
    	  else if (Arrays.equals(oid,_fcIfAdminSpeedOid))
    		  populateSpeedModel(comboBox);
      }
      
      private void populateSpeedModel(JComboBox comboBox)
      {
    	  defaultModel = (DefaultComboBoxModel)comboBox.getModel();
    	  int count = defaultModel.getSize();

          //speed enums for the different modules.
          ArrayList<MibEnum> speedEnumsForN5KNon8GModule = new ArrayList<MibEnum>();
          ArrayList<MibEnum> speedEnumsForN5K8GModule = new ArrayList<MibEnum>();

          for(int i = 0; i < count; i++)
          {
             MibEnum mibEnum = (MibEnum)defaultModel.getElementAt(i);
             int speed = mibEnum.getValue();

             // Enum values 5 and 7 are removed from both N5K lists. Value 6 goes only into the 8G
             // list. For example, a default list holding values 1, 5, 6 and 7 gives [1] for non-8G
             // modules and [1, 6] for 8G modules.
             if((speed == SPEED_AUTOMAX4G) || (speed == SPEED_AUTOMAX2G))
             {
                // not offered on N5K
             }
             else
             {
                //8G speed is only valid for N5K 8G modules.
                if(speed != SPEED_8G)
                    speedEnumsForN5KNon8GModule.add(mibEnum);
                speedEnumsForN5K8GModule.add(mibEnum);                
             }
          }

          N5KNon8GSpeedModel = new DefaultComboBoxModel(speedEnumsForN5KNon8GModule.toArray(new MibEnum[0]));
          N5K8GSpeedModel = new DefaultComboBoxModel(speedEnumsForN5K8GModule.toArray(new MibEnum[0]));
      }
      
      private void populateModeModel(JComboBox comboBox)
      {
    	  defaultModel = (DefaultComboBoxModel)comboBox.getModel();
    	  int count = defaultModel.getSize();

         //adminMode enums for the different modules.
         ArrayList<MibEnum> adminModeEnumsForN5K = new ArrayList<MibEnum>();
         ArrayList<MibEnum> adminModeEnumsForN5KNPV = new ArrayList<MibEnum>();

         for(int i = 0; i < count; i++)
         {
            MibEnum mibEnum = (MibEnum)defaultModel.getElementAt(i);
            String label = mibEnum.getLabel();

            // The NPV list keeps only NP, F and SD. The plain N5K list keeps everything except FX,
            // FV, ST, FL, TL and NP, so NP appears only in the NPV list.
            if(label.equals("NP") || label.equals("F") || label.equals("SD"))
            {
               adminModeEnumsForN5KNPV.add(mibEnum);
            }

            if(label.equals("FX") || label.equals("FV") || label.equals("ST") || label.equals("FL") || label.equals("TL") || label.equals("NP"))
            {
               // not offered on N5K
            }
            else
            {
               //all other admin mode enums are valid for N5K.
               adminModeEnumsForN5K.add(mibEnum);
            }
         }

         N5KModel = new DefaultComboBoxModel(adminModeEnumsForN5K.toArray(new MibEnum[0]));
         N5KNPVModel = new DefaultComboBoxModel(adminModeEnumsForN5KNPV.toArray(new MibEnum[0]));
      }

      private DefaultComboBoxModel getComboBoxModel(final JTable table, final int row, final int col)
      {
         
         // Model column 0 must hold the row's SnmpPeer. Otherwise, or when the switch is unknown
         // or is not an N5K, the unfiltered default model is used.
         Object o = table.getModel().getValueAt(row, 0);

         if(o instanceof SnmpPeer)
         {
            SnmpPeer peer = (SnmpPeer)o;

            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress()); 
            if (sw == null)
            	 return defaultModel;
            else if (sw.isN5K()) {
            
            if(Arrays.equals(oid, _fcIfAdminModeOid))
            {
               // On N5K switches, admin mode choices depend on whether NPV is enabled on the
               // switch.
               if(sw.isNpvEnabled())
               {
                  return N5KNPVModel;
               }
               else
               {
                  return N5KModel;
               }
            }
            else if (Arrays.equals(oid, _fcIfAdminSpeedOid))
            {
                // For admin speed, the card in the interface's slot decides the list. Cards whose
                // type is one of the listed values get the list that includes 8G, and all other
                // cards get the list without it.
                int ifIndex = ((SnmpOID)table.getModel().getValueAt(row, 1)).getValue()[0];
                // card types of the 8G capable modules
                if((sw.getCard(IfIndexUtil.getIfIndexCard(ifIndex))).getType() == 10000009 ||
                        (sw.getCard(IfIndexUtil.getIfIndexCard(ifIndex))).getType() == 10000013 ||
                        (sw.getCard(IfIndexUtil.getIfIndexCard(ifIndex))).getType() == 10000018 ||
                        (sw.getCard(IfIndexUtil.getIfIndexCard(ifIndex))).getType() == 10000017 ||
                        (sw.getCard(IfIndexUtil.getIfIndexCard(ifIndex))).getType() == 10000019 ||
                        (sw.getCard(IfIndexUtil.getIfIndexCard(ifIndex))).getType() == 30000006)
                {
                    return N5K8GSpeedModel;
                }
                else
                    return N5KNon8GSpeedModel;
            }
            }
         }

         return defaultModel;
      }
   }
}
