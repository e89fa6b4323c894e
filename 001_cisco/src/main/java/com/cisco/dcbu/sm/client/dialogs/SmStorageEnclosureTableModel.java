/*
 * Enclosure table restricted to storage. It lists the enclosures of target end ports that have at
 * least one member, and puts a "Show Path" button at the front of the shared data view's toolbar.
 * Both constructors call init after the superclass constructor, so every instance inserts the
 * button. Clicks on that button are forwarded to ShowPathAction, and column 5 is set read-only
 * once build has run.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.map.actions.ShowPathAction;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JButton;

public class SmStorageEnclosureTableModel extends SmEnclosureTableModel implements ActionListener {
  final static String RESTRICTED_TOPOLOGY_BTN_TEXT = "Show Path";

  /**
   * Each entry holds an icon (null here), the button label and the action command. init reuses the
   * third field as the button's action command.
   */
  private final static String[][] NEW_BUTTON =
  {
     {null , SmStorageEnclosureTableModel.RESTRICTED_TOPOLOGY_BTN_TEXT , "FROM_STORAGE_ENCLOSURE_TABLE"}
  };

  /* Restricted Topology Button */
  JButton _restrictedTopologyBtn;
  
  public SmStorageEnclosureTableModel(MgmtDomainIf md) {
    super(md);
    init();
  }

  public SmStorageEnclosureTableModel(MgmtDomainIf md, ArrayList enclosures) {
    super(md, enclosures);
    init();
  }

@Override
  public String [] getLabels() {
    return super.getLabels();
  }
  
  @Override
  public ArrayList getEnclosures(ArrayList enclosures) {
    // Delegates to the static helper using this model's domain.
    return getEnclosures(_mgmtDomain, enclosures);
  }
  
  public void build(String[] mibVars, String[] prefix, int offset) {
    super.build(mibVars, prefix, offset);
    // column 5 is read-only for storage enclosures
    setEditable(5, false);
    
  }
  
  private void init() {
    final DataView dataView = BrowserFrame.getDataView();
    JButton[] butts = null;
    
    // insertButtons places the button at position 0, ahead of the existing ones, and this model is
    // its listener.
    butts = dataView.insertButtons(0, NEW_BUTTON, new ActionListener[] {this, this, this});
    _restrictedTopologyBtn = butts[0];
    // The explicit action command lets actionPerformed recognise the button by a stable string as
    // well as by its label.
    _restrictedTopologyBtn.setActionCommand(NEW_BUTTON[0][2]);
  }
  
  public static ArrayList getEnclosures(MgmtDomainIf mgmtDomain, ArrayList enclosures) {
    // A null list is replaced by a new HashedArrayList. Otherwise the results are added to the
    // caller's list, and that same list is returned.
    if (enclosures == null) {
      enclosures = new HashedArrayList();
    }
    // collect enclosures of target end ports that have members
    EndPort[] endPorts = mgmtDomain.getEndPorts();
    Enclosure encl = null;

    if ((endPorts != null) && (endPorts.length > 0)) {
      for (int i = 0; i < endPorts.length; i++) {
        // The enclosure is assigned inside the condition. The contains check keeps an enclosure
        // from being added twice when several target ports share it, and enclosures with zero
        // members are skipped.
        if (endPorts[i].isTarget() 
            && (encl = endPorts[i].getEnclosure()) != null 
            && !enclosures.contains(encl)) {
          if (encl.getMemberCount() > 0) {
            enclosures.add(encl);
          }
        }
      }
    }
    return enclosures;
  }

@Override
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() instanceof AbstractButton) {
      // The event matches when it carries the button's action command, or when the "Show Path"
      // label starts with its command, as the full label does.
      if (SmStorageEnclosureTableModel.NEW_BUTTON[0][1].startsWith(e.getActionCommand())
          || (e.getActionCommand().equals(SmStorageEnclosureTableModel.NEW_BUTTON[0][2]))) {
        ShowPathAction.getInstance().actionPerformed(e);
      }
    }
  }
}
