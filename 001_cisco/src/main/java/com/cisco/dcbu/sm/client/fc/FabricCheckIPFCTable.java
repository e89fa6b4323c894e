/*
 * Compares IPFC address masks per VSAN between a source and a target switch, reporting each VSAN
 * as missing, mismatched or extra. createMap turns each row into a VSAN-keyed entry that holds the
 * network address, meaning the row's address ANDed with a mask built from its mask range. compare
 * walks the source map against the target and removes matched VSANs, so what remains in the target
 * map are extras. Every finding is reported as not resolvable through the overridden addData.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class FabricCheckIPFCTable extends FabricCheckTable
{
   /**
    * Reports every discrepancy of this table as not resolvable.
    */
   protected void addData (SnmpPeer peer, boolean resolvable, String type, String description, ResolveData data)
   {
      // Even when ResolveData is supplied, as it is for mismatches, the discrepancy is flagged not
      // resolvable.
      super.addData (peer, false, type, description, data);
   }
   
   /** 
    * Compare the IPFC masks per VSAN of source and target
    */
   protected void compare (SnmpPeer peer, String name, Array source, Array target)
   {
      try
      {
         // map is Integer(vsan) -> maskInfo
         HashMap hmSrc = createMap (source);
         // Both maps are built before any report, so an invalid address type in either table lands
         // in the catch, and only "Invalid ip address" is reported.
         HashMap hmTr = createMap (target);
         //for each vsan in hmSrc
         for (Iterator itr = hmSrc.entrySet().iterator(); itr.hasNext();)
         {
            // compare with vsan in hmTr and if not present then report as missing
            Map.Entry entry = (Map.Entry)itr.next();
            Integer vsanSrc = (Integer)entry.getKey();
            maskInfo info = (maskInfo)entry.getValue();

            byte[] mask = info._mask;
            Object obTr = hmTr.get (vsanSrc);
            // A source VSAN absent from the target is reported as missing, with no resolve data.
            if (null == obTr)
            {
               StringBuffer miss = new StringBuffer ("Missing in VSAN ");
               miss.append (vsanSrc + ", mask " + info._varbind.getVar());
               addData (peer, false, name, miss.toString(), null);
               continue;
            }
            
            // if the masks are different then report a mismatch
            maskInfo infoMiss = (maskInfo)obTr; 
            StringBuffer miss = new StringBuffer ("Mismatch in VSAN ");
            miss.append (vsanSrc + ", mask " + info._varbind.getVar());
            // Equal network addresses produce no report, even if the raw addresses in the two
            // indexes differ.
            if (!SnmpString.equals (mask, infoMiss._mask))
            {
               // The target's varbind now carries the source's mask value, so the resolve data
               // sets the source mask on the target.
               infoMiss._varbind.setVar (info._varbind.getVar());
               Array varbinds = new Array();
               varbinds.addElement (infoMiss._varbind);
               // create a resolve message
               StringBuffer strMsg = new StringBuffer (peer + "\t" + name + "\t" + "set ");
               strMsg.append (MibNode.oidToName (infoMiss._varbind.getOid().getValue()));
               strMsg.setCharAt(strMsg.length() - 1, 'x');
               strMsg.append ("  to  " + infoMiss._varbind.getVar());
               Array msgsArr = new Array();
               msgsArr.addElement (strMsg.toString());
               addData (peer, false, name, miss.toString(), new ResolveData(varbinds, _rndr, msgsArr));
            }
            // Removing each source VSAN, whether or not it matched, leaves only target-only VSANs
            // for the next loop.
            hmTr.remove (vsanSrc);
         }
         //for each vsan left in hmTr
         for (Iterator itrTr = hmTr.entrySet().iterator(); itrTr.hasNext();)
         {
            Map.Entry entry = (Map.Entry)itrTr.next();
            Integer vsanSrc = (Integer)entry.getKey();
            maskInfo infoTr = (maskInfo)entry.getValue();

            StringBuffer extr = new StringBuffer ("Extra in VSAN ");
            extr.append (vsanSrc + ", mask " + infoTr._varbind.getVar());
            if (null != _rowAddRm)
            {
               Array varbinds = new Array();
               varbinds.addElement (new SnmpVarBind (new SnmpOID (_rowAddRm.getValue(), infoTr._index), new SnmpInt (4)));
            }
            addData (peer, false, name, extr.toString(), null);
         }
      }
      catch (SnmpException ex)
      {
         addData(peer, false, name, "Invalid ip address", null);
      }
   }
   /** 
    * create a hash map of mask per vsan per switch
    */
   protected HashMap createMap (Array source)
      throws SnmpException
   {
      HashMap hm = new HashMap();
      for (int i = 0; i < source.size(); ++i)
      {
         SnmpRow sRow = (SnmpRow)source.elementAt (i);
         int[] index = sRow._index; // 0 = ifIndex; 1 = addrType [1,2]; 2-5 or 2-17 = addr bytes;
         SnmpVarBind[] vars = sRow._vars; // vars[0] - maskRange
         
         // get mask for each vsan 
         int type = index[1];
         int len;
         // Address type 1 is IPv4 with 4 bytes and type 2 is IPv6 with 16; any other type throws,
         // which ends compare.
         if (1 == type)
            len = 4;
         else // type 2 = ipv6 
         if (2 == type)
            len = 16;
         else
            throw new SnmpException ("Invalid address type in " + SnmpString.toString (index, 0, index.length));
         byte[] add = new byte[len];
         // The address bytes follow the type in the index, and each int is narrowed to one byte.
         for (int j = 0; j < len; ++j)
            add[j] = (byte)(index[2+j] & 0xff);

         // construct mask
         int maskRange = (int)((SnmpUnsignedInt)vars[0].getVar()).getValue();
         byte[] msk = new byte[len];
         int unMskByte = maskRange / 8;
         for (int b = 0; b < unMskByte; ++b)
            msk[unMskByte - 1 - b] = (byte)0xff;
         int MskBits = maskRange - unMskByte * 8;
         if (MskBits > 0)
            msk[unMskByte] = (byte)(0xff << (8 - MskBits));

         // calculate net address
         for (int k = 0; k < len; ++k)
            add[k] &= msk[k];
         // create hash
         if (ifIndexToVsan (index[0]) != -1)
            hm.put (new Integer (ifIndexToVsan (index[0])), new maskInfo (add, vars[0], index));
      }
      return hm;
   }

   /**
    * Treats an interface index whose top byte is 8 as a VSAN interface, with the VSAN number in
    * the low 12 bits: 0x08000064 gives 100, and any other top byte gives -1.
    */
   public int ifIndexToVsan (int ifIndex)
   {
      if ((ifIndex >> 24) != 8)
         return -1;
      return ifIndex & 0xfff;
   }
   
   /**
    * Per-VSAN entry holding the network address, the row's mask-range varbind and the full row
    * index.
    */
   class maskInfo
   {
      byte[] _mask;
      SnmpVarBind _varbind;
      int[] _index;
      
      public maskInfo (byte[] mask, SnmpVarBind varbind, int[] index)
      { 
         _mask = mask;
         _varbind = varbind;
         _index = index;
      }
   }
}
