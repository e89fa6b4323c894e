package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

/**
 * Form of the reserved logical FICON port numbers (cficonLogicReservedPN). After a set, the FICON
 * port numbers are read again and the physical view shows them, as after a change of the physical
 * port numbers.
 */
public class EditFiconPortNumberLogicForm extends EditForm {

  public EditFiconPortNumberLogicForm(String[] vars) {
    super(vars);
  }

  protected void sendPdu(SnmpPDU pdu) throws SnmpException {
    super.sendPdu(pdu);
    // Re-init the FICON port number
    FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    // update physical view
    if( PhysicalView._LabelPort == 0 )
        DmSystem.showPortLabelsAsFICON(DeviceManager.getInstance(), getPeer());
  }
}
