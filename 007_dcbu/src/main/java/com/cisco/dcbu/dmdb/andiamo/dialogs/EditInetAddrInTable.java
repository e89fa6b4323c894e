/*
 * Edit table for rows in which each address column has an address type column that is itself a
 * table variable. buildRow reads the row's types into _addrType, and the table model uses them to
 * show type 1 or 2 addresses as IP address cells. Edits go through getSetValueAt and
 * getChangedCell, which use getAddrTypePos to find the matching type column. _addrType holds only
 * the types of the row built most recently.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.Util;

public class EditInetAddrInTable extends EditTable
{
   String[] _addrVar;
   String[] _addrTypeVar;
   int[][] _addrTypeOid;
   int[][] _addrOid;
   int[] _addrType;
   int[] _addrTypePos;
   int[] _addrPos;

   public EditInetAddrInTable(String[] vars, String[] addrVar, String[] addrTypeVar)
   {
      super(vars);
      _addrVar = addrVar;
      _addrTypeVar = addrTypeVar;
      _addrType = new int[addrTypeVar.length];
      _addrOid = new int[addrVar.length][];
      _addrTypeOid = new int[addrTypeVar.length][];
      _addrTypePos = new int[addrTypeVar.length];
      _addrPos = new int[addrVar.length];
      // addrTypeVar is read with the same index as addrVar, so each address needs a type entry at
      // the same index. The positions are what getVarIndex reports.
      for (int i = 0; i < addrVar.length; i++)
      {
         _addrOid[i] = MibNode.get(addrVar[i]).getOid();
         _addrTypeOid[i] = MibNode.get(addrTypeVar[i]).getOid();
         _addrTypePos[i] = getVarIndex(addrTypeVar[i]);
         _addrPos[i] = getVarIndex(addrVar[i]);
      }
   }

   protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo)
   {
      // _addrType must hold this row's types before the parent builds the cells, because
      // toCellEditTable reads it while the row is being built.
      for (int i = 0; i < _addrTypeVar.length; i++)
      {
         _addrType[i] = pdu.getVariables().intValue(_addrTypePos[i]);
      }
      
      return (super.buildRow(pdu, responseOid, rowNo));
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
                  // The raw address bytes are read from PDU position col - 1.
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
         if (col != -1)
         {
            int pos = getAddrTypePos(col);
            if (pos != -1)
            {
               Object[] data = (Object[]) (Object[]) getData().elementAt(row);
               Object target = data[col];
               // Only a cell that already holds an inet address is reparsed. If the text does not
               // parse, the error is shown and the typed value is returned unchanged.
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
         }
         return super.getSetValueAt(aValue, row, col);
      }

      protected SnmpVar getChangedCell(int row, int col) throws Exception
      {
         if (_addrPos[0] != -1)
         {
            int pos = getAddrTypePos(col);
            if (pos != -1)
            {
               Object o = getValueAt(row, col);
               // The type shown in the matching type column decides the SNMP value: 1 or 2 sends
               // the text as an inet address, any other type as a plain string.
               int type = ((JnmMibEnum) getValueAt(row, pos)).getValue();
               if (type == 1 || type == 2)
               {
                  return new SnmpInetAddress(o.toString(), true);
               }
               else
               {
                  return new SnmpString(o.toString());
               }
            }
         }
         return super.getChangedCell(row, col);
      }

      /**
       * Columns sit one past variable positions. For an address at position 3 with its type at
       * position 2, column 4 maps to type column 3. Columns that are not addresses give -1.
       */
      private int getAddrTypePos(int pos)
      {
         for (int i = 0; i < _addrPos.length; i++)
         {
            if (pos == _addrPos[i] + 1)
            {
               return _addrTypePos[i] + 1;
            }
         }
         return -1;
      }
   }
}
