/*
 * Edit table for FCS port rows where column 6 holds a list index that postProcessing replaces with
 * WWNs. The WWNs are decoded from the OIDs returned by a bulk fetch of fcsAttachPortName. Its
 * table model shows the fcsPortPhyPortNum value as an interface name instead of a number.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcs;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

// edit table for the FCS port table
public class EditFcsPortTable extends EditFcsIeTable
{
	final static int PORT = 6;
	
	 public EditFcsPortTable(String[] vars) {
		    super(vars);
		  }

	 
	  /**
	   * Unlike the parent, the fetch always runs without checking for nonzero indexes; zero cells
	   * still end up null in updateColumn.
	   */
	  protected void postProcessing() throws SnmpException {
	    // perform port name lookups
	      VarBindList vbl = new VarBindList();
	      vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("fcsAttachPortName").getOid())));
	      SnmpPDU resp = SnmpFetch.getBulk(getPeer(),vbl);
	      updateColumn(PORT,OID_OFFSET,resp.getVariables(),true);
		
	  }

	  protected DmTableModel buildTableModel() {
	    return new SnmpFcsPortTableModel();
	  }

	  // table model that converts physical port numbers to port names
	  class SnmpFcsPortTableModel extends DmTableModel {
	    public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu,
	                                  SnmpVarBind vb, String var, SnmpOID index,
	                                  int row, int col) {
	      // Only fcsPortPhyPortNum is converted; other variables use the base conversion.
	      if (var.equals("fcsPortPhyPortNum")) {
	        IfIndexUtil.ifIndexToName(vb.intValue());
	        // The cell gets the name IfIndexUtil derives from the integer value.
	        return IfIndexUtil.ifIndexToName(vb.intValue());
	      }
	      else
	        return super.toCellEditTable(mibNode,pdu,vb,var,index,row,col);
	    }
	  }


}
