/*
 * Backs a port-security violation table for one VSAN whose rows can be pushed into the
 * configuration database through the VSAN's CFS master switch. Each fetched row is built by
 * addElement, which resolves interface and device names and records whether that row qualifies for
 * adding, and getTableVars uses that count to decide whether to show the Add button. The button's
 * click runs addViolationPorts. That method reads the master's next free binding index, then sends
 * one SET holding a binding entry per selected row plus an activate variable, then starts a CFS
 * action and refreshes the view.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class SmPsmPortViolationTableModel extends SmPsmTableModel implements ActionListener
{
   static final int IF_COL         = 2;
   static final int ENDDEVICE_COL  = 3;
   static final int SWITCH_COL     = 4;
   static final int TIME_COL       = 5;
   static final int COUNT_COL      = 6;
   /**
    * Column indices below are positions in each row array, so SELECT_ADD_TO_DB_COL is 8 and
    * ROW_VAL_COL is 9.
    */
   static final int In_CONFIG_DB_COL = 7;
   /**
    * Holds a PsmViolationRowValue with the raw WWNs that addViolationPorts needs, since the
    * displayed columns hold resolved names instead.
    */
   static final int ROW_VAL_COL    = In_CONFIG_DB_COL + 2;

   /**
    * Column OIDs resolved once from the MIB by name; addViolationPorts appends a per-row index to
    * each to address one binding entry.
    */
   static final int [] _cpsmPortBindRowStatusOid    = MibNode.get ("cpsmPortBindRowStatus").getOid ();
   static final int [] _cpsmPortBindLoginDevTypeOid = MibNode.get ("cpsmPortBindLoginDevType").getOid ();
   static final int [] _cpsmPortBindLoginDevOid     = MibNode.get ("cpsmPortBindLoginDev").getOid ();
   static final int [] _cpsmPortBindLoginPointTypeOid = MibNode.get ("cpsmPortBindLoginPointType").getOid ();
   static final int [] _cpsmPortBindLoginPointOid   = MibNode.get ("cpsmPortBindLoginPoint").getOid ();
   static final int [] _cpsmPortBindActivateOid     = MibNode.get ("cpsmPortBindActivate").getOid ();
   
   static final int SELECT_ADD_TO_DB_COL = In_CONFIG_DB_COL + 1;
   JButton _addViolationPortBtn;
   /**
    * Count of rows seen since the last getTableVars call that qualify for adding; addElement
    * raises it and getTableVars reads it.
    */
   protected int _qualifyViolationEntries = 0;
   
   /**
    * Button descriptor passed to DataView.insertButton as a one-row array.
    */
   private static final String[] NEW_BUTTON = {null, "Add", "T"};

   //////////////////////////  SmPsmPortViolationTableModel  //////////////////////////
   public SmPsmPortViolationTableModel (int vsanId)
   {
      super (vsanId);
      // The Add button is created hidden and only made visible by getTableVars once at least one
      // row qualifies.
      addActionButton ();
   }

   //////////////////////////  SmPsmPortViolationTableModel  //////////////////////////
   public SmPsmPortViolationTableModel(Vsan vsan)
   {
      super (vsan);
      addActionButton ();
   }

   //////////////////////////  addActionButton  //////////////////////////
   void addActionButton ()
   {
      DataView dataView = BrowserFrame.getDataView ();
      // Inserted at position 0 of the data view's button bar, with this model as its listener so a
      // click reaches actionPerformed.
      _addViolationPortBtn = dataView.insertButton (0, new String [][] { NEW_BUTTON },
            new ActionListener [] { this });
      _addViolationPortBtn.setToolTipText ("Adding selected violation ports on CFS enabled switches to the Config Database..");
      _addViolationPortBtn.setVisible (false);
   }

   //////////////////////////  build  //////////////////////////
   public void build (String[] mibTable, String [] varbinds, int offset)
   {
      super.build (mibTable, varbinds, offset);
      // Marks the selection column editable after the base build has set up the editable flags for
      // the other columns.
      boolean[] isEditable = getEditable();
      isEditable [SELECT_ADD_TO_DB_COL] = true;
      setEditable(isEditable);
   }
   
   //////////////////////////  getTableVars  //////////////////////////
   public Array getTableVars (SmFilter [] invoker) throws SnmpException
   {
      // Reset before the base fetch so the count reflects only the rows returned by this fetch.
      _qualifyViolationEntries = 0;
      Array data = super.getTableVars (invoker);
      if (_qualifyViolationEntries > 0)
        _addViolationPortBtn.setVisible (true); 
      return data;
   }

   ///////////////////////////////  addElement  ///////////////////////////////
   public synchronized Object [] addElement (VarBindList vbl, SnmpPeer node, SnmpOID index)
   {
      Object[] row = super.addElement (vbl, node, index);
      Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());

      // An 8-byte value is treated as an interface WWN and mapped to an interface name on the
      // reporting switch; any other length is shown as the raw variable.
      byte[] portfWwn = vbl.byteValue (0);
      if (portfWwn.length == 8)
         row[IF_COL] = sw.ifIndexToName (sw.ifWwn2IfIndex (portfWwn, IfIndexIf.FwwnInfo.Config));
      else
         row[IF_COL] = vbl.get (0);
         
      byte[] pWwn = vbl.byteValue (1);
      byte[] sWwn = vbl.byteValue (2);
      byte[] loginDevWwn = null;
      // Defaults to a port-WWN binding and switches to a switch-WWN binding only when the port WWN
      // is absent and an 8-byte switch WWN is present; if neither is 8 bytes, loginDevWwn stays
      // null and addViolationPorts will skip the row.
      int loginType = PSM_PortBindDevType_PWWN;
      if (pWwn.length == 8) {
          Wwn w = new Wwn(pWwn);
          EndPort ep = ClientController.findFabricEndPortByWwn (w);
          row[ENDDEVICE_COL] = ep != null ? ep.getName() : w.toString();
          loginDevWwn = pWwn;
      }
      else if (sWwn.length == 8){
         Wwn w = new Wwn (sWwn);
         Switch sw1 = ClientController.findFabricSwitchByWwn (w);
         row[SWITCH_COL] = sw1 != null ? sw1.getName() : w.toString ();
         loginDevWwn = sWwn;
         loginType = PSM_PortBindDevType_SWWN;
      }

      //Config-db local index for later CFS add to remote config-db.
      row [ROW_VAL_COL] = new PsmViolationRowValue (portfWwn, loginType, loginDevWwn);
      // The variable list starts at column _offset, so the config-DB column is read at
      // In_CONFIG_DB_COL minus _offset.
      SnmpVar vbInConfigDbVb = vbl.getVb (In_CONFIG_DB_COL - _offset).getVar ();
      boolean isCfsOnForThisPeer = SmCfsUtil.getInstance().getPeerCfsState ("port-security", node)
                                   == 2; 
      // A row qualifies only when the peer's port-security CFS state equals 2 and the config-DB
      // variable is a non-null integer equal to 2; a null variable never qualifies.
      boolean bQualifyViolationEntry = 
               isCfsOnForThisPeer &&
               !(vbInConfigDbVb instanceof SnmpNull) && ((SnmpInt)vbInConfigDbVb).getValue () == 2;
      if (bQualifyViolationEntry)
          _qualifyViolationEntries ++;
      // Always stores a non-null Boolean, which addViolationPorts unboxes without a null check.
      row [SELECT_ADD_TO_DB_COL] = bQualifyViolationEntry ? Boolean.TRUE : Boolean.FALSE;

      updateGetProgress();

      return row;
   }
   
   //////////////////////////  isCellActive  //////////////////////////
   public boolean isCellActive (int row, int col)
   {
       // The selection cell is editable only when the displayed config-DB value is the string
       // "false" and CFS state for the row's peer (column 0) equals 2; a null value disables it.
       if (col == SELECT_ADD_TO_DB_COL) { 
          SnmpPeer peer   = (SnmpPeer)getValueAt (row, 0);
          boolean isCfsOnForThisPeer = SmCfsUtil.getInstance().getPeerCfsState ("port-security", peer)
                                       == 2; 
          Object inConfigDB = getValueAt (row, In_CONFIG_DB_COL);
              if (inConfigDB instanceof SnmpNull)
                  return false;
              return ((String)inConfigDB).equals ("false") && isCfsOnForThisPeer;
       }
       return super.isCellActive (row, col);
   }

   /**
    * Handles the Add button click, showing a wait cursor while addViolationPorts runs.
    */
   public void actionPerformed (ActionEvent e)
   {
      try
      {
         if (e.getSource () instanceof JButton)
         {
            BrowserFrame.getDataView ().setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
            addViolationPorts ();
            BrowserFrame.getDataView ().setCursor (Cursor.getDefaultCursor ());
         }
      }
      catch (Exception ex)
      {
         // Restores the cursor on failure too, so the wait cursor does not stay after an error;
         // the exception text, including the validation messages from addViolationPorts, is shown
         // to the user.
         BrowserFrame.getDataView ().setCursor (Cursor.getDefaultCursor ());
         Util.errorMessage (BrowserFrame.getDataView (), ex);
      }
   }

   //////////////////////////  addViolationPorts  //////////////////////////
   /*
    * The function executes the following:
    * 1. Get the next available local index from the CFS master.
    * 2. Add selected violation ports to the config-db of CFS master 
    */
   /*
    * cpsmPortBindRowStatus (rowstatus)
    * cpsmPortBindLoginDevType (type)
    * cpsmPortBindLoginDev (OctetString)
    * cpsmPortBindLoginPointType (curDevPortType)
    * cpsmPortBindLoginPoint (OctetString)
    * cpsmPortBindActivate (rowstatus)
    * 
    */
   void addViolationPorts () throws Exception
   {
       // Fails before any network access if no row has its selection cell set.
       boolean bCanAdd = false;
       for (int i = 0; i < _responseData.size(); i ++) {
          Object[] row = (Object[])_responseData.elementAt (i);
          if ((Boolean)row [SELECT_ADD_TO_DB_COL]) {
             bCanAdd = true;
             break;
          }
       }
       if (!bCanAdd)
          throw new Exception ("Please select row(s) that you want to add to the Configure Database!");       
       // The CFS master is looked up by the application name followed by the VSAN id, for example
       // "port-security10" for VSAN 10.
       String lookupIndex = "port-security" + Integer.toString (_vsan.getVsanId());
       SnmpPeer cfsMaster = SmCfsUtil.getInstance().getMaster (lookupIndex);
       if (cfsMaster == null)
           throw new Exception ("This action requires CFS enabled and a CFS master switch available in the selected VSAN!");

       // Any answer other than Yes, including Cancel or closing the dialog, returns without
       // sending anything.
       if (JOptionPane.showConfirmDialog (BrowserFrame.getInstance(), 
              "<html>This will perform the following via CFS master switch: " + cfsMaster + "<br><br>" + 
                "1. Add selected rows into the Config Database.<br>" +
                "2. Copy Config to Active Database.<br>" +
                 "3. CFS commit pending changes.<br><br>" +
                "Do you want to continue?</html>",
              "DCNM-SAN", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
            return;
       //Get the next available psm index for local switch.
       VarBindList vblGet = new VarBindList ();
       // Index {1, vsanId} addresses the per-VSAN scalar for the next free binding index and is
       // reused below for the activate variable.
       int getAvIndex [] = new int [] {1, _vsanId};
       vblGet.add (MibNode.get("cpsmPortBindNextFreeIndex").getOid(), getAvIndex);
       SnmpPDU respPdu = cfsMaster.send (new SnmpPDU (SnmpPDU.GET_REQ_MSG, vblGet));
       int nextAvailablePsmIndex = respPdu.getVariables().intValue (0);
       //Add violation ports to the config database to the selected VSAN
       VarBindList vblSet = new VarBindList ();
       // Each selected row with an 8-byte interface WWN and an 8-byte login device WWN takes the
       // next index. For example, with a free index of 5 and two such rows, entries 5 and 6 get
       // five variables each, and the SET carries 11 bindings including the activate variable.
       for (int i = 0; i < _responseData.size (); i ++) {
           Object row[]    = (Object[])_responseData.elementAt (i);
           PsmViolationRowValue rowVal = (PsmViolationRowValue)row [ROW_VAL_COL];
           byte[] portfWwn = rowVal._portfWwn;
           byte[] loginDevWwn = rowVal._loginDevWwn;
           if ((Boolean)row [SELECT_ADD_TO_DB_COL] &&
               portfWwn != null && portfWwn.length == 8 && loginDevWwn != null && loginDevWwn.length == 8)
           {
               int index[] = new int [] {1, _vsanId, nextAvailablePsmIndex++};
               //cpsmPortBindRowStatus (rowstatus)
               vblSet.add (new SnmpVarBind (new SnmpOID (_cpsmPortBindRowStatusOid, index), 
                                 new SnmpInt (4)));
               //cpsmPortBindLoginDevType (type)
               vblSet.add (new SnmpVarBind (new SnmpOID (_cpsmPortBindLoginDevTypeOid, index), 
                                 new SnmpInt (rowVal._loginDevType)));
               //cpsmPortBindLoginDev (OctetString)
               vblSet.add (new SnmpVarBind (new SnmpOID (_cpsmPortBindLoginDevOid, index), new SnmpString (loginDevWwn)));
               //cpsmPortBindLoginPointType (curDevPortType)
               vblSet.add (new SnmpVarBind (new SnmpOID (_cpsmPortBindLoginPointTypeOid, index), 
                                 new SnmpInt (PSM_PortBindSwPortType_FWWN)));
               //cpsmPortBindLoginPoint (OctetString)
               vblSet.add (new SnmpVarBind (new SnmpOID (_cpsmPortBindLoginPointOid, index), new SnmpString (portfWwn)));
           }
       }
       //cpsmPortBindActivate (rowstatus)
       vblSet.add (new SnmpVarBind (new SnmpOID (_cpsmPortBindActivateOid, getAvIndex), new SnmpInt (4)));
       // All bindings go in a single SET request to the CFS master.
       SnmpPDU setPdu = new SnmpPDU (SnmpPDU.SET_REQ_MSG, vblSet);
       cfsMaster.set (setPdu);
       // After the SET, a CFS action for port-security in this VSAN is started with the value 4,
       // then the view is refreshed to show the new state.
       SmCfsUtil.getInstance().setCfsAction (this, "port-security", _vsan, 4); 
       //Update table row content.
       BrowserFrame.getDataView ().refresh ();
    }

    /**
     * Holds the raw values for one row: the interface WWN, the binding type (port or switch WWN)
     * and the login device WWN, which may be null.
     */
    class PsmViolationRowValue {
       byte[] _portfWwn;
       int _loginDevType;
       byte[] _loginDevWwn;
       public PsmViolationRowValue(byte[] portfWwn, int loginDevType, byte[] loginDevWwn) {
           _portfWwn = portfWwn;
           _loginDevType = loginDevType;
           _loginDevWwn = loginDevWwn;
       }
    }

}
