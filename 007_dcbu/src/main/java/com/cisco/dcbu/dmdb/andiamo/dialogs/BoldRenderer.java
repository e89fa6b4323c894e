/*
 * Renders SNMP numbers as the default renderer does, then applies the font used for changed cells.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

class BoldRenderer extends DefaultSnmpNumberRenderer {
  @Override
  protected void setValue(Object value) {
    super.setValue(value);
    setFont(ChangedCellRenderer.getChangeFont());    
  }
}
