package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Table for the autoCreated port-channel configuration.
 * Only FC port-channels are kept in the table.
 */
public class EditChannelAutoCrtTable extends EditTable {
  // Enum values
  private static final int AUTO_CREATION = 1;
  private static final int PERSISTENT    = 2;
  
  // Table specific information
  private static final int[] _ifTypeOid;
  
  static {
    _ifTypeOid = MibNode.get("ifType").getOid();
  }

  public EditChannelAutoCrtTable(String[] vars) {
    super(vars);
  }

  protected void postProcessing() throws SnmpException {
	
	  VarBindList vbl = new VarBindList();
	  // check if channel is of type FC
	  SnmpPDU resp;
	  for(int i = 0; i < _data.size();i++) {
      final Object[] row = (Object[]) (Object[]) _data.elementAt(i);
      // Channel n maps to ifIndex 0x4000000 + n - 1, so channel 1 is 0x4000000.
      int channel = 0x4000000 + ((SnmpOID)row[0]).getValue()[0] - 1;
      vbl.add(new SnmpVarBind(new SnmpOID(_ifTypeOid, new int[] { channel })));		
	  }
	  resp = SnmpFetch.get(getPeer(), vbl);

	  if ((resp == null) || (resp.getVariables().size() == 0)) {
		  // We can't get ifType information, better skip
		  // all filtering activity ...
		  return;
      }

	  vbl     = resp.getVariables();
	  // Response varbinds are taken to match the _data rows one to one. Walking backwards keeps
	  // the indexes of unvisited rows valid after each removal.
	  for(int i = vbl.size() - 1; i >= 0; i--) {
		 final Object[] row = (Object[]) (Object[]) _data.elementAt(i);
		 // ifType 56 is what marks a channel as FC here.
		 boolean isFcChannel = vbl.intValue(i) == 56;
			if (!isFcChannel) {
				_data.removeElementAt(i);
			}
	  }
	 setStatus(_data.size() + " row(s)");
  }


  protected DmTableModel buildTableModel() {
    return new SnmpChannelAutoTableModel();
  }
}
