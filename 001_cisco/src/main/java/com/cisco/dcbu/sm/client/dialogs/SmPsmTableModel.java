/*
 * Base model for the port-security MIB tables of one VSAN. Its constructors record the VSAN, and
 * that VSAN id drives both the index used for scalar reads and the cutoff that ends a get-next
 * walk once rows leave the VSAN. Switch-WWN columns of the fabric-binding tables are shown with
 * the switch name added when the fabric knows that switch.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmPsmTableModel extends SmTableModel
{
   /**
    * Only the Vsan constructor sets _vsan; the int constructor leaves it null and sets only
    * _vsanId.
    */
   protected Vsan _vsan;
   protected int _vsanId;
   
   /**
    * Binding type and port type codes written to and compared with the port-security MIB by
    * subclasses.
    */
   static final int PSM_PortBindDevType_NWWN        = 2;
   static final int PSM_PortBindDevType_PWWN        = 3;
   static final int PSM_PortBindDevType_SWWN        = 4;
   
   static final int PSM_PortBindSwPortType_FWWN     = 1;
   
   static final int PSM_ACTIVE_FORCEACTIVATE        = 3;
   static final int PSM_ACTIVE_FORCEACTIVATE_AUTO_LEARN_OFF = 4;

   //////////////////////////  SmPsmTableModel  //////////////////////////
   public SmPsmTableModel (int vsanId)
   {
      _vsanId = vsanId;
   }

   public SmPsmTableModel(Vsan vsan)
   {
      _vsan = vsan;
      _vsanId = _vsan.getId();
   }

   //////////////////////////  getTableVars  //////////////////////////
   /**
    * Get the table.
    * @param invoker the filters of the current view
    * @throws SnmpException in case of SNMP error
    * @return a vector of table rows, where each row is array of variables
    */
   public Array getTableVars (SmFilter [] invoker) throws SnmpException
   {
       // Only when the first filter has exactly one index in dimension 0 does this model fetch
       // from the working peers itself; otherwise the base fetch is used.
       if (invoker [0].getIndicesCount (0) != 1)
           return super.getTableVars (invoker);

       SnmpPeer[] peers = super.getWrkingPeers ();
       return _isScalar ? getVars (peers) : getTableVars (peers);
   }

   /**
    * Return index for the table
    * @return index
    */
   protected int[] getIndex ()
   {
      // Scalar objects of this MIB are indexed by {1, vsanId}, for example {1, 20} for VSAN 20.
      int[] index = new int[2];
      index[0] = 1;
      index[1] = _vsanId;
      return index;
   }

   public int [] getIndex (int row)
   {
       if (_isScalar) 
          return getIndex ();
       return super.getIndex (row); 
   }

   public int getVsanId ()
   {
      return _vsanId;
   }

   protected boolean isEnd (SnmpPeer peer, int req [], SnmpVarBind vb, int [] index, int reqId)
   {
      boolean isEnd = super.isEnd (peer, req, vb, index, reqId);
      // For VSAN 10, a returned index {1, 11, 3} ends the walk; a vsanId of 0 turns this cutoff
      // off.
      if (isEnd == false && 
          _vsanId != 0 &&
          index.length > 1 &&
          index [1] != _vsanId)
         return true; //terminate snmp get-next once the index leaves the selected VSAN.
      return isEnd;
   }

   public Object getCellDisplayString (SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb,
      String var, int row, int col, SnmpOID index, int indexOfVbl)
   {
     // For the four fabric-binding switch WWN columns, a known switch shows as the dictionary name
     // followed by the switch name in parentheses; an unknown switch falls through to the default
     // display.
     if (var.equals ("cpsmFabricBindSwitchWwn") ||
         var.equals ("cpsmFabricBindEnfSwitchWwn") ||
         var.equals ("cpsmFabricBindDiffSwitchWwn") ||
         var.equals ("cpsmFabricBindSwwnR1"))
     {
        byte [] sWwn = ((SnmpString)vb.getVar ()).getValue ();
        Switch sw = ClientController.findFabricSwitchByWwn (new Wwn (sWwn));
        if (sw != null)
            return WwnDictionary.get(sWwn) + " (" + sw.getName () + ')';
     }
     return super.getCellDisplayString (node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
   }
}
