/*
 * Final wizard step: shows the switch chosen earlier and an FCoEConfigurationPanel table of its
 * ethernet interfaces, then applies the configuration when the wizard finishes. refresh reads the
 * switch, the command object and the VLAN-VSAN mappings from the wizard model, rebuilds the
 * content panel, and defers loading the table rows to a later event-thread pass. tableChanged
 * listens to the table model and enables or disables the wizard's Next button, which serves as
 * finish here, based on row count and checkbox edits. doFinish applies the changes through the
 * table panel and relabels Cancel as Close when startConfiguration reports success.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.fcoe.FCoEConfigurationPanel;
import com.cisco.dcbu.lib.ui.fcoe.FCoEConfigurationTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class ConfigureEthernetInterfacesPanel extends WizardPanel implements
      TableModelListener {

   private static final long serialVersionUID = 5624281884788576263L;
   /**
    * tablePanel and tableModel stay null until refresh finds a switch and active mappings;
    * doFinish checks tablePanel for that case.
    */
   protected FCoEConfigurationPanel tablePanel;
   protected FCoEConfigurationTableModel tableModel;
   protected JPanel mainPanel;
   private Switch selectedSwitch;
   private JButton finishButton;
   protected JLabel selSwitchLbl;
   private FCoEConfigCommandsIf fcoeCmdObj;

   protected static String _panelName = new String(
         "Step 4 of 4: Configure Ethernet Interfaces");
   protected static String _panelDesc = new String(
         "Create and bind virtual FC interfaces to the ethernet interfaces/channels. Configure the appropriate virtual FC interfaces and ethernet interfaces/channels. Apply FCoE changes to the switch.");

   public ConfigureEthernetInterfacesPanel(JWizard wizard, String panelName,
         String panelDesc) {
      super(panelName, panelDesc, wizard,
            com.cisco.dcbu.sm.client.fcoe.wizard.FCoEConfigurationWizard._ImageFcoe);

      initializePanel();
   }

   public ConfigureEthernetInterfacesPanel(JWizard wizard) {
      super(_panelName, _panelDesc, wizard, FCoEConfigurationWizard._ImageFcoe);

      initializePanel();
   }

   /**
    * Starts with an empty placeholder that refresh swaps out; the Next button is cached here
    * because tableChanged uses it as the finish control.
    */
   private void initializePanel() {
      mainPanel = new JPanel();
      add(mainPanel, BorderLayout.CENTER);

      finishButton = getWizard().getNavigator().getNextBtn();
   }

   /**
    * Also stores the bold switch label in selSwitchLbl, replacing any label from an earlier
    * refresh.
    */
   protected JPanel createSummaryPanel(Switch selectedSwitch) {
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel lbl = new JLabel("Selected Switch: ");
      panel.add(lbl);

      selSwitchLbl = new JLabel(selectedSwitch.toString());

      Font lblFont = selSwitchLbl.getFont().deriveFont(Font.BOLD);
      selSwitchLbl.setFont(lblFont);
      panel.add(selSwitchLbl);

      return panel;
   }

   public JPanel createFCoEConfigurationPanel(
         TreeMap<Integer, Integer> activeVlanVsans,
         TreeMap<Integer, Integer> selectedVlanVsan, Switch selectedSwitch) {
      JPanel panel = new JPanel(new BorderLayout());

      panel.add(createSummaryPanel(selectedSwitch), BorderLayout.NORTH);

      tablePanel = new FCoEConfigurationPanel(activeVlanVsans,
            selectedVlanVsan, selectedSwitch, BrowserFrame.getInstance(),
            selectedSwitch.getPeer(), true, false, fcoeCmdObj,
            selectedSwitch.isNpvEnabled());

      panel.add(tablePanel, BorderLayout.CENTER);

      // The model is watched so tableChanged can track the filtered row count and checkbox
      // selections.
      tableModel = (FCoEConfigurationTableModel) tablePanel.getTable().getModel();
      tableModel.addTableModelListener(this);
      return panel;
   }

   /**
    * Run through invokeLater on the event thread: it marks the content busy, reloads the rows,
    * disables Next if no rows survive filtering, then clears the busy state.
    */
   private Runnable getTableDataThread() {
      return new Runnable() {
         public void run() {
            Util.setBusy(true, mainPanel);
            tableModel.refresh();
            if (tableModel.getFilteredData().size() == 0)
               getWizard().getNavigator().getNextBtn().setEnabled(false);
            Util.setBusy(false, mainPanel);
         }
      };
   }

   @Override
   public boolean refresh() {
      // fcoeCmdObj must be read before the panel is built, because createFCoEConfigurationPanel
      // hands it to the table panel.
      selectedSwitch = (Switch) getModelValue("SELECTED_FCOE_SWITCH");
      fcoeCmdObj = (FCoEConfigCommandsIf) getModelValue("fcoeCmdObj");
      TreeMap<Integer, Integer> activeVlanVsans = 
            (TreeMap<Integer, Integer>) getModelValue("Active VLAN VSAN Mappings");
      TreeMap<Integer, Integer> selectedVlanVsan = 
            (TreeMap<Integer, Integer>) getModelValue("Selected VLAN VSAN Mapping");

      // Without a switch or at least one active VLAN-VSAN mapping, the previous content, initially
      // the empty placeholder, is left unchanged.
      if (selectedSwitch == null || activeVlanVsans == null
            || activeVlanVsans.size() <= 0)
         return true;

      // The old content panel is removed before the new one takes the CENTER slot, and repaint
      // shows the swap.
      this.remove(mainPanel);
      mainPanel = createFCoEConfigurationPanel(activeVlanVsans,
            selectedVlanVsan, selectedSwitch);
      this.add(mainPanel, BorderLayout.CENTER);
      this.repaint();

      // load the table data later on the event thread
      SwingUtilities.invokeLater(getTableDataThread());
      return true;
   }

   @Override
   public void setDataValid(boolean b) {
      super.setDataValid(b);
   }

   @Override
   public void doFinish() {
      if (tablePanel == null) {
         super.doFinish();
         return;
      }
      // If startConfiguration returns false, the wizard stays on this step without finishing.
      if (!tablePanel.startConfiguration())
         return;
      super.doFinish();
      // change the cancel button to close
      getWizard().getNavigator().setCancelButton("Close");
   }

   @Override
   public void tableChanged(TableModelEvent e) {
      // Events can enable Next only while it is disabled; once it is enabled, any event arriving
      // with an empty filtered list disables it again.
      if (!finishButton.isEnabled()) { // enable the finishbutton
         // event fired by framework
         if (e != null && e.getColumn() == -1) {
            if (tableModel.getFilteredData().size() > 0)
               finishButton.setEnabled(true);

            // restore the cancel button
            getWizard().getNavigator().setCancelButton("Cancel");
         }
         // event fired when one of the eth interfs/channels were
         // selected
         else if (e != null) {
            // column 0 holds the selection check box
            if (e.getColumn() == 0) {
               // For example, ticking the checkbox in row 3 yields a Boolean true at (3, 0), which
               // enables Next when the filtered list is non-empty.
               Object value = tableModel.getValueAt(e.getFirstRow(),
                     e.getColumn());
               if (value instanceof Boolean) {
                  boolean colValue = ((Boolean)value).booleanValue();
                  // make sure one row is selected
                  if (colValue) {
                     if (tableModel.getFilteredData().size() > 0)
                        finishButton.setEnabled(true);
   
                     // restore the cancel button
                     getWizard().getNavigator().setCancelButton("Cancel");
                  }
               }
            }
         }
      } else if (tableModel.getFilteredData().size() == 0)
         finishButton.setEnabled(false);
   }

}
