package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/**
 * Table for managing, the FC channel fabric logins.
 */
public class EditChannelFlogiTable extends EditTable {
  // Iteration specific information 
  final static int[] _Index;
  static final int _FcTrunkIfOperStatusOidLen;

  static {
	  // One below ifIndex 0x4000000, so the walk begins at the first port-channel.
	  _Index = new int[] { 0x3FFFFFF };
	  _FcTrunkIfOperStatusOidLen =
		  MibNode.get("fcTrunkIfOperStatus").getOid().length;
  }

  public EditChannelFlogiTable(String[] vars) {
    super(vars);
  }
  
  /**
   * Overwrite the functionality of getIndex().
   */
  protected int[] getIndex() {
	    return _Index;
	  }
  
  protected void build() {
    super.build();

    // Set up a renderer to show the channel number column
    _table.getColumnModel().getColumn(0).setCellRenderer(new TrunkPortIndexRenderer(getPeer()));
  }
  
  protected boolean isEnd(int[] req, SnmpVarBind vb) {
	// Check for snmp return status
	final int[] rawReq = new int[req.length -1];
	System.arraycopy(req, 0, rawReq, 0, rawReq.length);
	if((vb.getError() == 21) || ! SnmpOID.startsWith(vb.getOid().getValue(), rawReq)) {
		return true;
	}
	final int[] oid = vb.getOid().getValue();
	// Stop once the interface is no longer a port-channel
	return IfIndexUtil.getType(oid[oid.length - 3]) != IfIndexUtil.PCHANNEL_TYPE;
  }
}
