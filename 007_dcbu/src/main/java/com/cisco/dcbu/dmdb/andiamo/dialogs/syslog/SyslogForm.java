/*
 * Edit form that labels the field at index 7 with a fixed, right-aligned log directory prefix; all
 * other labels come from EditForm unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.EditForm;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class SyslogForm extends EditForm {

  public SyslogForm(String[] vars) {
    super(vars);
  }

  /** 
      Differentiate between the server IP address and the file name.
  */
  @Override
  protected JLabel createFormLabel(String mibVar, int index)  {
    if (index==7) {
      return new JLabel("/var/log/external/:", SwingConstants.RIGHT);
    }
    return super.createFormLabel(mibVar,index);
  }
}
