/*
 * Insert form for a call-home profile that, on devices at 4.2(0) or later, relabels the transport
 * method field.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;

public class InsertCallHomeProfile extends InsertForm {

  private static int TRANSPORT_METHOD = 5;
  
  public InsertCallHomeProfile(InsertDialog parent, EditTable table) {
    super(parent, table);
  }

  protected void build() {
    super.build();
   
    if (!Discover.isSysVersionlessThan("4.2(0)")) {
      _labels[TRANSPORT_METHOD].setText("TransportMethod:");
    }
  }
 
}
