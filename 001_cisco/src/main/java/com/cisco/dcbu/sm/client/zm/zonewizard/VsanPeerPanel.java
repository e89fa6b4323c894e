/*
 * A wizard step that lets the user pick a VSAN and then one switch in that VSAN, using the fabric
 * stored in the wizard model under "IVR_SELECTED_FABRIC". refresh fills the VSAN box first and
 * then rebuilds the switch box from whichever VSAN is selected. Choosing another VSAN triggers the
 * same switch rebuild through itemStateChanged. doNext only moves the wizard on when the model's
 * switch list contains at least one IVR-capable switch.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

class VsanPeerPanel extends WizardPanel implements ItemListener
{
  private static final String VSAN_ZONE_HEADING = "Select Zoning Type";

  private JComboBox _switchCb;
  private JComboBox _vsanCb;
  private Vsan      _preSelectedVsan;

  VsanPeerPanel(JWizard wiz)
  {
    super("", "", wiz, IvrZoneWizardController.IMAGE_ZONE);
    // The step title is step 1's title from the wizard followed by the heading, so the wizard
    // passed in must be a ZoneMemWizard or the cast fails.
    setTitle(((ZoneMemWizard) getWizard()).getStepTitle(1) + VSAN_ZONE_HEADING);
    buildControls();
    refresh();
    setDataValid(true);
  }

  VsanPeerPanel(JWizard wiz, Vsan selectedVsan)
  {
    super("", "", wiz, IvrZoneWizardController.IMAGE_ZONE);
    setTitle(((ZoneMemWizard) getWizard()).getStepTitle(1) + VSAN_ZONE_HEADING);
    buildControls();
    // This is set before refresh so that updateVsanList can apply it. The other constructor leaves
    // it null, so the VSAN the new combo model selects by default stays selected.
    _preSelectedVsan = selectedVsan;
    refresh();
    setDataValid(true);
  }

  private void buildControls()
  {
    _vsanCb = new JComboBox();
    _vsanCb.addItemListener(this);

    _switchCb = new JComboBox();
    _switchCb.addItemListener(this);

    JPanel p = new JPanel(new GridBagLayout());
    DialogUtil.buildPanel(p, DialogUtil.buildLabels(new String[]
    { "VSAN:", "Switch:" }), new JComponent[]
    { _vsanCb, _switchCb });

    add(p, BorderLayout.CENTER);
  }

  public boolean refresh()
  {
    // VSANs must be loaded before switches because updateSwitchList reads the VSAN box's current
    // selection.
    updateVsanList((Fabric) getModelValue("IVR_SELECTED_FABRIC"));
    updateSwitchList();
    return true;
  }

  void updateVsanList(Fabric fa)
  {
    Vsan[] vsans = fa.getVsans();
    // The sort reorders the array returned by getVsans and relies on Vsan's natural ordering.
    Arrays.sort(vsans);
    _vsanCb.setModel(new DefaultComboBoxModel(vsans));
    // The preselection is used once and then cleared, so a later refresh does not force the same
    // VSAN again.
    if (_preSelectedVsan != null) {
      _vsanCb.setSelectedItem(_preSelectedVsan);
      _preSelectedVsan = null;
    }
  }

  void updateSwitchList()
  {
    Vsan v = (Vsan) _vsanCb.getSelectedItem();
    Switch[] sws = v.getSwitches();
    ArrayList swLst = new ArrayList();
    if (sws != null) {
      for (int i = 0; i < sws.length; i++) {
        // Only switches that are both manageable and MDS are offered. A null switch array produces
        // an empty list.
        if (sws[i].isManageable() && sws[i].isMDS()) {
          swLst.add(sws[i]);
        }
      }
    }

    Object[] sw = swLst.toArray();
    Arrays.sort(sw);
    _switchCb.setModel(new DefaultComboBoxModel(sw));
    // The principal switch is chosen when it is an MDS switch; otherwise the VSAN's seed switch is
    // chosen.
    _switchCb.setSelectedItem(v.getPrincipalSwitch().isMDS() ? v.getPrincipalSwitch() : v.getSeedSwitch());
  }

  public void doNext()
  {
    ArrayList swLst = (ArrayList) getModelValue("IVR_ZONE_SWITCH_OBJECT_LIST");
    // If the model's switch list yields no IVR switches, an error is shown and the wizard stays on
    // this step.
    if (IvrZoneSwitch.getIvrSwitches(swLst, false).size() == 0) {
      Util.errorMessage(getWizard(), "There are no IVR capable switches in fabric.");

    } else
      super.doNext();
  }

  public void itemStateChanged(ItemEvent e)
  {
    int state = e.getStateChange();
    Object selOb = e.getSource();

    // Only the SELECTED event from the VSAN box is handled. The matching DESELECTED event and all
    // switch-box events are ignored, so the switch list is rebuilt once per VSAN change.
    if (state == ItemEvent.SELECTED && selOb == _vsanCb) {
      updateSwitchList();
    }
  }

}
