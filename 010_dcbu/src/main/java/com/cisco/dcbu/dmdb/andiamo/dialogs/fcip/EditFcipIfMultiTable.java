/*
 * Loads FCIP interface rows for the selected GigE interfaces by sending one GET per FCIP ifIndex
 * instead of walking the table. preGet bulk-fetches the GigE-to-FCIP link pairs, groups the FCIP
 * ifIndexes under a masked GigE ifIndex, and collects those for the selected indexes into
 * _fcipIndexList. sendGetPdu then works through that list, advancing _fcipIndexNo with each
 * request, and finishes the refresh once the list is used up. isSkip drops rows by the value of
 * the last requested column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.util.HashMap;

public class EditFcipIfMultiTable extends EditTable
{

   /**
    * Maps a masked GigE ifIndex to the Array of FCIP ifIndexes on it, and is rebuilt on every
    * preGet.
    */
   HashMap _gigEHash = new HashMap();
   public Array _fcipIndexList;
   public int _fcipIndexNo;

   public EditFcipIfMultiTable(String[] vars)
   {
      super(vars);
   }


   protected void preGet()
   {
      _gigEHash = new HashMap();
      _fcipIndexList = new Array();

      try{
         VarBindList vbl = new VarBindList();
         vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid())));
         vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid())));

         // bulk-fetch the GigE/FCIP interface pairs
         SnmpPDU resp;
         resp = SnmpFetch.getBulk(getPeer(), vbl);
         vbl = resp.getVariables();
         // group the FCIP interfaces by their GigE interface
         if(vbl.size() == 0) return;
         // The response alternates the two requested columns, so bindings i and i+1 form one link:
         // GigE ifIndex first, then FCIP ifIndex.
         for(int i =0; i < vbl.size(); i+=2){
            int gigEInterface = vbl.intValue(i);
            int fcipInterface = vbl.intValue(i + 1);
            // Only bits 12..27 are kept in the key, e.g. 0x1080A123 becomes 0x0080A000.
            // getFcipList masks the selected index the same way before the lookup.
            gigEInterface &= 0xffff000;
            Array fcipList = (Array)_gigEHash.get(new Integer(gigEInterface));
            if(fcipList == null){
               fcipList = new Array(1);
               fcipList.addElement(new Integer(fcipInterface));
               _gigEHash.put(new Integer(gigEInterface), fcipList);
            }else{
               fcipList.addElement(new Integer(fcipInterface));
               _gigEHash.put(new Integer(gigEInterface), fcipList);
            }
         }
      }
      catch(SnmpException ex){}
      _fcipIndexNo = 0;
      // Collects the FCIP ifIndexes for every selected GigE index in selection order, or for the
      // single index.
      if (isMultiple())
      {
         for (int i=0; i< _parent._multipleIndeces.length; i++)
         {
            getFcipList(getMultipleIndex(i)[0], _fcipIndexList);
         }
      }
      else
      {getFcipList(getIndex()[0], _fcipIndexList);}

   }

   /**
    * Appends, in link order, every FCIP ifIndex found under the masked GigE ifIndex; an unknown
    * interface adds nothing.
    */
   void getFcipList(int gigEIfIndex, Array fcipIndexList){
         Array fcipList = (Array)_gigEHash.get(new Integer(gigEIfIndex & 0xffff000));
         if (fcipList == null || fcipList.size() == 0) return;

         for(int i=0; i< fcipList.size(); i++)
            fcipIndexList.addElement(fcipList.elementAt(i));
   }



   protected void sendGetPdu(SnmpPDU pdu) throws SnmpException
   {
      // -95: pre-get state
      if(_state == -95)
      {
        // When every FCIP index has been requested, this restores the cursor, reports the row
        // count and schedules a table update without sending anything.
        if (_fcipIndexNo >= _fcipIndexList.size())
         {
            _parent.setCursor(Cursor.getDefaultCursor());
            setStatus(_data.size() + " row(s)");
            _refreshing = false;
            updateTableLater();
            return;
         }
         pdu= new SnmpPDU(SnmpPDU.GET_REQ_MSG,new VarBindList(_mibNodes.length));

         // Builds one GET for the current FCIP ifIndex over every MIB column from 1 onward, and
         // sets _firstOid from the first binding of the new request.
         for(int i=1;i<_mibNodes.length;i++)
            pdu.addNull(new SnmpOID(_mibNodes[i].getOid(),((Integer)_fcipIndexList.elementAt(_fcipIndexNo)).intValue()));
          _firstOid = pdu.getVariables().get(0).getOid().getValue();
         _fcipIndexNo ++;
      }
      super.sendGetPdu(pdu);
   }

   /**
    * Ignores the request and the binding and decides only by position in the FCIP index list.
    */
   protected boolean isEnd(int[] req, SnmpVarBind vb)
   {
     return _fcipIndexNo > _fcipIndexList.size();
   }

   /**
    * Certain rows in certain tables cannot be populated because of implementation or protocol error on the
    * agent side.  So these rows are skipped.
    *
    * @param pdu resulting pdu
    * @return true for exclusion
    */

   protected boolean isSkip(SnmpPDU pdu)
   {
      // Looks only at the last requested column: a NULL value or the value 2 drops the row before
      // the superclass check runs.
      SnmpVar thisVar = pdu.getVar(pdu.getVariables().size()-1);
      if (thisVar.getType() == SnmpVar.NULL)
         return true;
      int serviceType = ((SnmpInt)  thisVar).getValue();
      if(serviceType == 2) return true;
      return super.isSkip(pdu);

   }

}
