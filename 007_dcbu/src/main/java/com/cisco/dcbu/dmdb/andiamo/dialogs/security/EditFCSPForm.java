/*
 * Edits a form whose field 3 holds a group list: that field's text goes through
 * MibVariableSet.cfcspDhChapGroupList, and every other field uses the base conversion.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.mds.MibVariableSet;
import com.cisco.dcbu.lib.snmp.SnmpVar;

public class EditFCSPForm extends EditForm {
  private int GROUPLIST = 3;

  public EditFCSPForm(String[] vbl) {
    super(vbl);
  }

  protected SnmpVar getComponentValue(int idx) throws NumberFormatException, Exception {
    if(idx == GROUPLIST) {
      return MibVariableSet.cfcspDhChapGroupList(getComponentText(idx));
    }
    return super.getComponentValue(idx);
  }
}
