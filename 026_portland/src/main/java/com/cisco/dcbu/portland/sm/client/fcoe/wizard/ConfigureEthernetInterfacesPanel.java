/*
 * Third wizard step, where the user binds Virtual FC interfaces to Ethernet interfaces and applies
 * the FCoE changes. refresh reads the selected switch and the VLAN/VSAN maps from the wizard model
 * and rebuilds the content with a summary label and an FCoEConfigurationPanel. The panel listens
 * to that table's model: once Finish is disabled, a whole-table change or a checked first column
 * re-enables Finish and Back. doFinish applies the configuration and, on success, disables Back
 * and renames Cancel to Close.
 */
package com.cisco.dcbu.portland.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.portland.lib.ui.fcoe.FCoEConfigurationPanel;
import com.cisco.dcbu.portland.lib.ui.fcoe.FCoEConfigurationTableModel;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Panel for configuration of interfaces.
 */
public class ConfigureEthernetInterfacesPanel extends WizardPanel implements TableModelListener {
    private static final long serialVersionUID = 5624281884788576263L;
    private FCoEConfigurationPanel tablePanel;
    private FCoEConfigurationTableModel tableModel;
    /**
     * An empty placeholder until refresh replaces it with the configuration content.
     */
    private JPanel mainPanel = new JPanel();
    private Switch selectedSwitch;
    /**
     * The navigator's Next button, which tableChanged enables again.
     */
    private JButton finishButton;
    private JButton backButton;
    private JLabel selSwitchLbl;

    public ConfigureEthernetInterfacesPanel(JWizard wizard) {
	super("3 of 3: Configure Ethernet Interfaces",
		"Create and Bind Virtual FC interfaces to the Ethernet interfaces/Channels. Configure the appropriate Virutal FC interfaces and Ethernet interfaces/Channels. Apply FCoE changes to the Switch.", wizard, FCoEConfigurationWizard._ImageFcoe);
	add(mainPanel, BorderLayout.CENTER);
	finishButton = getWizard().getNavigator().getNextBtn();
	backButton = getWizard().getNavigator().getBackBtn();	
    }
    
    private JPanel createSummaryPanel() {

	JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

	JLabel lbl = new JLabel("Selected Switch: ");

	panel.add(lbl);
	// Requires selectedSwitch to be set, which refresh checks before it gets here.
	selSwitchLbl = new JLabel(selectedSwitch.toString());
	Font lblFont = selSwitchLbl.getFont().deriveFont(Font.BOLD);
	selSwitchLbl.setFont(lblFont);
	panel.add(selSwitchLbl);

	return panel;
    }
    
    public JPanel createFCoEConfigurationPanel(TreeMap<Integer, Integer> activeVlanVsans, TreeMap<Integer, Integer> selectedVlanVsan, Switch selectedSwitch) {

	JPanel panel = new JPanel(new BorderLayout());

	panel.add(createSummaryPanel(), BorderLayout.NORTH);

	tablePanel = new FCoEConfigurationPanel(activeVlanVsans, selectedVlanVsan, selectedSwitch, BrowserFrame.getInstance(), selectedSwitch.getPeer(), true);
	panel.add(tablePanel, BorderLayout.CENTER);
	// A new model exists after each rebuild, so the listener is registered on each new model.
	tableModel = (FCoEConfigurationTableModel)tablePanel.getTable().getModel();
	tableModel.addTableModelListener(this);

	return panel;
    }

    public boolean refresh() {
	selectedSwitch = (Switch)getModelValue(FCoEConfigurationWizard._SelectedFCoESwitch);
	TreeMap<Integer, Integer> activeVlanVsans = (TreeMap<Integer, Integer>)getModelValue(FCoEConfigurationWizard._ActiveVLANVSANs);
	TreeMap<Integer, Integer> selectedVlanVsan = (TreeMap<Integer, Integer>)getModelValue(FCoEConfigurationWizard._SelectedVLANVSAN);

	// The content is rebuilt only with a switch and at least one active mapping. Otherwise the
	// previous content stays. The method returns true either way.
	if (selectedSwitch != null && activeVlanVsans != null && activeVlanVsans.size() > 0) {
	    // The old content is removed first so that only one panel occupies the center.
	    remove(mainPanel);

	    setBusy(true);

	    mainPanel = createFCoEConfigurationPanel(activeVlanVsans, selectedVlanVsan, selectedSwitch);
	    add(mainPanel, BorderLayout.CENTER);

	    setBusy(false);

	    repaint();
	}

	return true;
    }

    public void setDataValid(boolean b) {
	super.setDataValid(b);
    }
    
    public void setVisible(boolean flag) {
	// A valid step that is shown again pushes the current maps into the existing table panel
	// instead of rebuilding it. This relies on refresh having created tablePanel.
	if (flag && isDataValid()) {
	    TreeMap<Integer, Integer> activeVlanVsans = (TreeMap<Integer, Integer>)getModelValue(FCoEConfigurationWizard._ActiveVLANVSANs);
	    TreeMap<Integer, Integer> selectedVlanVsan = (TreeMap<Integer, Integer>)getModelValue(FCoEConfigurationWizard._SelectedVLANVSAN);
	    
	    tablePanel.refreshVlanVsanData(activeVlanVsans, selectedVlanVsan);
	}
	
	super.setVisible(flag);
    }


    public void doFinish() {

	// If the configuration fails to start, the step stays open and the buttons keep their state.
	if (tablePanel.startConfiguration()) {
	    super.doFinish();
	    backButton.setEnabled(false);
	    getWizard().getNavigator().setCancelButton("Close");
	}
    }

    public void tableChanged(TableModelEvent e) {
	// Re-enables the Finish and Back buttons when the whole table changes
	// or when a row is checked in column 1.
	if (!finishButton.isEnabled()) {
	    // A column of -1 is TableModelEvent.ALL_COLUMNS, meaning the whole table changed.
	    if (e != null && e.getColumn() == -1) {
		finishButton.setEnabled(true);
		backButton.setEnabled(true);
		getWizard().getNavigator().setCancelButton("Cancel");
	    }
	    else if (e != null && e.getColumn() == 1) {
		// Only the first row of the event is checked. The buttons come back only when that cell
		// holds Boolean true.
		int row = e.getFirstRow();

		Object value = tableModel.getValueAt(row, e.getColumn());
		if (value instanceof Boolean) {
		    Boolean obj = (Boolean)value;
		    boolean colValue = obj.booleanValue();
		    if (colValue) {
			finishButton.setEnabled(true);
			backButton.setEnabled(true);
			getWizard().getNavigator().setCancelButton("Cancel");
		    }

		}
	    }
	}
    }
}
