/*
 * Builds a form that inserts an SVC port row. The interface field is a plain text field prefilled
 * with "svc", and its name is converted to an ifIndex. The VSAN is picked from a sorted box of the
 * fabric's VSANs and sent as its numeric id. The PWWN field is hidden and marked as not to be
 * read.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class InsertSvcPort extends InsertForm {
  /**
   * Positions of form fields; other positions use the superclass's handling.
   */
  private final static int INTERFACE = 0;
  private final static int VSANID = 2;
  private final static int PWWN = 3;

  public InsertSvcPort(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    super(peers, parent, table);
  }

  protected void build() throws Exception {
    super.build();
    // Prefills the interface name so the user completes it.
    setComponentText(INTERFACE, "svc");
    setComponentVisibleAt(PWWN,false);
  }

  protected boolean toGetComponentValue(int index) {
    // Reports PWWN as not to be read, matching its hidden field; the other positions defer to the
    // superclass.
    return (index != PWWN) && super.toGetComponentValue(index);
  }

  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
    // A plain text field sized from the MIB node's maximum width, so the name can be typed and
    // then converted.
    if (index == INTERFACE)
      return new FieldPanel(mibNode.getMaxWidth());
    else if (index == VSANID) {
      Collection vsanCollection = ClientController.getInstance().getFabric().getVsansCollection();
      ArrayList vsanList = new ArrayList(vsanCollection);
      // The fabric's VSANs are copied into a list and sorted in their natural order before filling
      // the box.
      Collections.sort(vsanList);
      return new JComboBox((Vsan[]) vsanList.toArray(new Vsan[vsanList.size()]));
    } else
      return super.buildComponent(mibVar, mibNode, index);
  }

  protected JLabel createFormLabel(String mibVar, int index) {
    if (index == INTERFACE)
      return new JLabel("Svc Interface:", SwingConstants.RIGHT);
    else
      return super.createFormLabel(mibVar, index);
  }

  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
    if (index == INTERFACE) {
      String ifName = ((FieldPanel) _values[index]).getText();
      // An empty name is rejected; any other name is converted to an ifIndex through the selected
      // interface helper.
      if (ifName.length() == 0) {
        throw new Exception("Interface: invalid entry");
      }
      return new SnmpInt(getSelectedIfIndexIf().nameToIfIndex(ifName));
    } else if (index == VSANID) {
      Vsan vsan = (Vsan) ((JComboBox) _values[index]).getSelectedItem();
      // Sends the selected VSAN's numeric id, not its display text.
      return new SnmpInt(vsan.getId());
    } else
      return super.getComponentValue(index);
  }
}
