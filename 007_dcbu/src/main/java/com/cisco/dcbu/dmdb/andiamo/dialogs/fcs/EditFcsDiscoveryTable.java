/*
 * Adds a Discover button to an SNMP edit table and, when it is pressed, asks the device to run
 * discovery for every VSAN listed in the table's rows. It first reads fcsVsanDiscoverySpinLock
 * with a GET and sends that value back in one SET. The same SET carries bitmaps of the listed
 * VSANs as the cache invalidation and discovery lists, followed by the start trigger. Any other
 * action character goes to the base table.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcs;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

public class EditFcsDiscoveryTable extends EditTable
{

	public EditFcsDiscoveryTable(String[] vars)
	{
		super(vars);
	}

	 
	 protected Array getButtons() {
	    Array buttons = super.getButtons();
	    // Index 0 puts Discover ahead of every button the base table supplies.
	    buttons.insertElementAt("Discover", 0);
	    return buttons;
	  }

	 
     protected void doIt(char ch, ActionEvent e) throws Exception {
    	    if(ch == 'D') {
    	      // Get the spin lock integer (SNMP get request)
    	      SnmpPDU spinLockPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,new VarBindList());
    	      spinLockPdu.addNull(new SnmpOID(MibNode.get("fcsVsanDiscoverySpinLock").getOid(),0));
    	      spinLockPdu.setIgnoreSetCount(true);
    	      SnmpPDU resp =  getPeer().send(spinLockPdu);
    	      // The GET asked for one variable, so variable 0 of the response is the current spin
    	      // lock value.
    	      SnmpInt nSpinLock = (SnmpInt)resp.getVar(0);
    	     
    	      // SNMP set request
    	      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,new VarBindList());
    	      // The spin lock is the first varbind, and it carries exactly the value just read.
    	      pdu.addVar(new SnmpOID(MibNode.get("fcsVsanDiscoverySpinLock").getOid(),0),nSpinLock);
    	      // 256 bytes give 2048 bits, one per VSAN id in the lower range.
    	      byte[] vsans2k = new byte[256];
    	      byte[] vsans4k = null;
    	      
    	      int n;
    	      for (n = 0; n < _data.size(); n++) {
    	        Object []row = (Object[])_data.elementAt(n);
    	        // The VSAN id is the first component of the row's index OID.
    	        int vsan = ((SnmpOID)row[0]).getValue()[0];
    	        // Ids above 2048 go to the second bitmap, shifted down: VSAN 3000 sets bit 952 of
    	        // vsans4k.
    	        if (vsan > 2048) {
    	          // The upper bitmap is only created once such a VSAN appears, and that is what
    	          // decides whether the 4k varbinds are sent.
    	          if (vsans4k == null)
    	            vsans4k = new byte[256];
    	          SnmpString.setBit(vsans4k,vsan - 2048);
    	        }
    	        else
    	          SnmpString.setBit(vsans2k,vsan);
    	      }

    	      // Each bitmap is sent twice, first as the cache invalidation list and then as the
    	      // discovery list.
    	      pdu.addVar(new SnmpOID(MibNode.get("fcsDiscoveryInvalidateCache2k").getOid(),0),new SnmpString(vsans2k));
    	      if (vsans4k != null)
    	        pdu.addVar(new SnmpOID(MibNode.get("fcsDiscoveryInvalidateCache4k").getOid(),0),new SnmpString(vsans4k));
    	      pdu.addVar(new SnmpOID(MibNode.get("fcsVsanDiscoveryList2k").getOid(),0),new SnmpString(vsans2k));
    	      if (vsans4k != null)
    	        pdu.addVar(new SnmpOID(MibNode.get("fcsVsanDiscoveryList4k").getOid(),0),new SnmpString(vsans4k));
    	      // The start trigger is added last, so it follows the lists inside the same SET.
    	      pdu.addVar(new SnmpOID(MibNode.get("fcsStartDiscovery").getOid(),0),new SnmpInt(1));
    	      
    	      pdu.setIgnoreSetCount(true); 
    	      // Exceptions from the send are not caught here and propagate out of doIt.
    	      getPeer().set(pdu);
    	    }
    	    else
    	      super.doIt(ch,e);
    	  }
}
