/*
 * Edit table for address columns whose address type objects are fetched and written alongside them
 * without being table variables. sendGetPdu appends a null varbind for each type object at the
 * row's index. buildRow pops those trailing values into _addrType, and the model reads _addrType
 * to show type 1 or 2 addresses as IP address cells. On write, sendPdu encodes each address
 * varbind and puts a type varbind in front of it. Edited cells become inet addresses only when an
 * address position other than -1 was given.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

public class EditInetAddrTable extends EditTable
{
   String[] _addrVar;
   String[] _addrTypeVar;
   int[][] _addrTypeOid;
   int[][] _addrOid;
   int[] _addrType;
   int[] _addrPos;

    static final int PRIMARY = 2;

   public EditInetAddrTable(String[] vars, String addrVar, String addrTypeVar)
   {
      // Single-address constructors wrap their arguments in one-element arrays. An address
      // position of -1 turns off the conversion in getChangedCell.
      this(vars, new String[] {addrVar}, new String[] {addrTypeVar}, new int[]{-1} );
   }

   public EditInetAddrTable(String[] vars, String addrVar, String addrTypeVar, int addrPos)
   {
      this(vars, new String[] {addrVar}, new String[] {addrTypeVar}, new int[]{addrPos} );
   }

   public EditInetAddrTable(String[] vars, String[] addrVar, String[] addrTypeVar)
   {
       this(vars, addrVar, addrTypeVar, new int[]{-1} );        
   }

   public EditInetAddrTable(String[] vars, String[] addrVar, String[] addrTypeVar, int[]addrPos)
   {
      super(vars);
      _addrVar = addrVar;
      _addrTypeVar = addrTypeVar;
      _addrPos = addrPos;
      _addrType = new int[addrVar.length];
      _addrOid = new int[addrVar.length][];
      _addrTypeOid = new int[addrVar.length][];
      // addrTypeVar is read with the same i, so it needs at least as many entries as addrVar.
      for (int i = 0; i < addrVar.length; i++)
      {
         _addrOid[i] = MibNode.get(addrVar[i]).getOid();
         _addrTypeOid[i] = MibNode.get(addrTypeVar[i]).getOid();
      }
   }

   protected void sendGetPdu(SnmpPDU pdu) throws SnmpException
   {
      if (_addrOid.length > 0)
      {
         int[] oid = pdu.getVariables().get(0).getOid().getValue();
         int[] index;
         // The row index is whatever follows the first address object's OID length in the first
         // varbind. An OID of exactly that length is treated as a scalar with index 0. For
         // example, a 12-part address OID and a 14-part varbind OID give a 2-part index.
         if(oid.length == _addrOid[0].length)
         {
            index = new int[]{0};
         }
         else
         {
            index = new int[oid.length - _addrOid[0].length];
            System.arraycopy(oid, _addrOid[0].length, index, 0, index.length);
         }
         for (int i = 0; i < _addrTypeOid.length; i++)
         {
            pdu.addNull(new SnmpOID(_addrTypeOid[i], index));
         }
      }
      super.sendGetPdu(pdu);
   }

   protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo)
   {
      // Type values sit at the end of the response in the order sendGetPdu added them, so popping
      // from the end fills _addrType from its last slot down. With two addresses, the last varbind
      // goes to _addrType[1] and the one before it to _addrType[0]. Removing them keeps the parent
      // from seeing the extra varbinds.
      for (int i = 1; i <= _addrVar.length; i++)
      {
         int pos = pdu.getVariables().size() - 1;
         _addrType[_addrType.length - i] = pdu.getVariables().intValue(pos);
         pdu.removeVarAt(pos);
      }
      return (super.buildRow(pdu, responseOid, rowNo));
   }

   protected void sendPdu(SnmpPDU pdu) throws SnmpException
   {
      //convert jnmip pseudo mibobjects to ip address and addresstype.
      VarBindList vbl = pdu.getVariables();
      // The loop walks backwards so that inserting a type varbind at i shifts only entries already
      // handled.
      for (int i = pdu.getVariables().size() - 1; i >= 0; i--)
      {
         SnmpVarBind vb = pdu.getVariables().get(i);
         SnmpOID oid = vb.getOid();
         for (int j = 0; j < _addrOid.length; j++)
         {
            if (oid.startsWith(_addrOid[j]))
            {
               String addr = ((SnmpString) vb.getVar()).toString();
               int addrType = 1;
               int[] index = new int[oid.getValue().length - _addrOid[j].length];
               System.arraycopy(oid.getValue(), _addrOid[j].length, index, 0, index.length);
               try
               {
                  byte[] addrB = SnmpIpAddress.parse(addr);
                  vbl.remove(i);
                  vb = new SnmpVarBind(new SnmpOID(_addrOid[j], index), new SnmpString(SnmpIpAddress.parse(addr)));
                  vbl.add(i, vb);
                  // A numeric address goes out as its parsed bytes, typed 2 for a 16-byte result
                  // and 1 otherwise.
                  addrType = addrB.length == 16 ? 2 : 1;
               } catch (SnmpException ex)
               {
                  // not a numeric address, send it as a name
                  addrType = 16;
                  vbl.remove(i);
                  vb = new SnmpVarBind(new SnmpOID(_addrOid[j], index), new SnmpString(addr));
                  vbl.add(i, vb);
               }

               // The type varbind is inserted at i, ahead of the address, so [addr] becomes [type,
               // addr].
               vb = new SnmpVarBind(new SnmpOID(_addrTypeOid[j], index), new SnmpInt(addrType));
               vbl.add(i, vb);
            }
         }
      }
      super.sendPdu(pdu);
   }

   protected DmTableModel buildTableModel()
   {
      return (new SnmpInetAddrTableModel());
   }

   public class SnmpInetAddrTableModel extends DmTableModel
   {
      public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb,
            String var, SnmpOID index, int row, int col)
      {
         for (int i = 0; i < _addrVar.length; i++)
         {
            if (var.equals(_addrVar[i]))
            {
               // address types 1 and 2 are IPv4 and IPv6
               if (_addrType[i] == 1 || _addrType[i] == 2)
               {
                  return (new SnmpIpAddress(pdu.getVariables().byteValue(col - 1)));
               }
               else
               {
                  return (vb.getVar());
               }
            }
         }
         return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
      }

      public Object getSetValueAt(Object aValue, int row, int col)
      {
         if (col != -1 && isMatchAddrPos(col)) // this cell is an address cell, convert it to an inet address
         {
            Object[] data = (Object[]) (Object[]) getData().elementAt(row);
            Object target = data[col];
            // Only a cell that already holds an inet address is reparsed. On a parse error the
            // message is shown and the raw value is kept.
            if (target instanceof SnmpInetAddress)
            {
               try
               {
                  aValue = new SnmpInetAddress(aValue.toString(), true);
               } catch (SnmpException ex)
               {
                  Util.errorMessage(getErrorComponent(), ex);
               }
               return aValue;
            }
         }
         return super.getSetValueAt(aValue, row, col);
      }

      protected SnmpVar getChangedCell(int row, int col) throws Exception
      {
         // The address type is not consulted here: a matching column's text is sent as an inet
         // address whatever its type.
         if (_addrPos[0] != -1 && isMatchAddrPos(col))
         {
            Object o = getValueAt(row, col);
            return new SnmpInetAddress(o.toString(), true);
         }
         return super.getChangedCell(row, col);
      }


      private boolean isMatchAddrPos(int pos)
      {
         // Columns are compared with the given positions as they are, with no offset.
         for (int i = 0; i < _addrPos.length; i++)
         {
            if (pos == _addrPos[i])
            {
               return true;
            }
         }
         return false;
      }

   }
}
