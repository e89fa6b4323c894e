/*
 * Runs the first step of a four-step FCoE wizard, where the user picks one of three VFC modes
 * (codes 2, 4 and 16) that the selected logical domain allows. The radio buttons update
 * selectedFCoEConfig, and doNext compares it with the wizard model value "SELECTED_FCOE_CONFIG" to
 * decide whether later panels must be invalidated and reloaded. On reload the next panel's table
 * is filled, either with candidate FCoE switches for mode 2 or with candidate Ethernet ISLs for
 * modes 4 and 16. The wizard advances only if the next panel's refresh reports data; otherwise an
 * error message explains why.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EthIsl;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class FCoEConfigurationModeSelectionPanel extends WizardPanel implements ActionListener {

	private static final long serialVersionUID = 5028397163478658326L;

	protected static String _panelName = new String("Step 1 of 4: Select FCoE Configuration Mode");
	protected static String _panelDesc = new String("Select FCoE configuration mode.\n\n" + "Note: VE and VF-VNP mode options are only available for DataCenter and LAN logical domains.  VF mode option is only available for DataCenter and SAN logical domains.");

	protected JRadioButton vfMode;
	protected JRadioButton veMode;
	protected JRadioButton vnpMode;
	// 2 = VF mode, 4 = VE mode, 16 = VF-VNP mode
	private	int	selectedFCoEConfig = 2;
	/**
	 * Static, so it is shared by every instance of this panel; each radio handler sets it to 4
	 * before rebuilding the title.
	 */
	private static int TOTAL_STEPS = 4;
	
	/**
	 * True only after the next panel's refresh returned true for the current selection; doNext
	 * resets it whenever the selection changes.
	 */
	private boolean nextPanelData = false;
	/**
	 * Per-load cache of FCoE feature state keyed by switch IP address, so a switch shared by
	 * several ISLs is queried only once; getVETableData creates it anew on each load.
	 */
	private HashMap<String, Boolean> switchFCoEFeatureMap;
	private FCoEConfigurationWizard _wizard;

	/**
	 * The mode panel is built before _wizard is assigned, which works because building it only
	 * reads the selected domain, so a domain must already be selected.
	 */
	public FCoEConfigurationModeSelectionPanel(JWizard wizard) {
		super(_panelName, _panelDesc, wizard, FCoEConfigurationWizard._ImageFcoe);
		add(createFCoEConfigModePanel(), "Center");
		_wizard = (FCoEConfigurationWizard)wizard;
	}

	private JPanel createFCoEConfigModePanel() {
		int y = 0;
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridy = y;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;

		ButtonGroup bg = new ButtonGroup();

		// Radio Button
		vfMode = new JRadioButton("<html>VF Mode VFC <br> (Create a VF mode VFC on ethernet port/port-channel and connect to directly connected end device)<br></html>");
		veMode = new JRadioButton("<html>VE Mode VFC <br>(Create VE mode VFC on ethernet ISL end points and convert ethernet ISL between two FCoE capable FCF switches to FCoE link)<br></html>");
		vnpMode = new JRadioButton("<html>VF-VNP Mode VFC <br>(Create VF-VNP mode VFC on ethernet ISL end points and convert ethernet ISL between an FCoE capable FCF and NPV/FCoE-NPV switch to FCoE link)<br></html>");
		
		vfMode.setVerticalTextPosition(JRadioButton.TOP);
		veMode.setVerticalTextPosition(JRadioButton.TOP);
		vnpMode.setVerticalTextPosition(JRadioButton.TOP);

		bg.add(vfMode);
		bg.add(veMode);
		bg.add(vnpMode);
		
		vfMode.setSelected(true);
		
		// Enable/Disable modes based on Logical domain.
		if (ClientController.getInstance().getSelectedDomain().isSan() ||
		    ClientController.getInstance().getSelectedDomain().isFabric() ||
			ClientController.getInstance().getSelectedDomain().isVsan()) {
			veMode.setEnabled(false);
			veMode.setForeground(Color.GRAY);
			vnpMode.setEnabled(false);
			vnpMode.setForeground(Color.GRAY);
		}

		// LAN and VLAN domains move the default to VE mode (4) and grey out VF, keeping the field
		// in step with the selected button.
		if (ClientController.getInstance().getSelectedDomain().isLAN() ||
		    ClientController.getInstance().getSelectedDomain().isVlan()) {
		    selectedFCoEConfig = 4;
		    veMode.setSelected(true);
		    vfMode.setEnabled(false);
		    vfMode.setForeground(Color.GRAY);
		}

		// Add Listeners.
		vfMode.addActionListener(this);
		veMode.addActionListener(this);
		vnpMode.addActionListener(this);

		// Buttons land on grid rows 1, 3 and 5, because gridy is advanced twice between them, and
		// the shared weighty spreads spare height across the rows.
		gbc.weighty = 2.0;
		
		gbc.gridy++;
		panel.add(vfMode, gbc);

		gbc.gridy++;
		gbc.gridy++;
		panel.add(veMode, gbc);

		gbc.gridy++;
		gbc.gridy++;
		panel.add(vnpMode, gbc);

		return panel;
	}

	/**
	 * Returns an empty array rather than null when the domain has no FCoE switches; only
	 * manageable, present, non-UCS switches pass.
	 */
	private Switch[] getFCoESwitches() {
		MgmtDomainIf selectedDomain = ClientController.getInstance().getSelectedDomain();
		Switch[] switches = selectedDomain.getFCoESwitches();
		ArrayList<Switch> filteredSwitches = new ArrayList<Switch>();

		if (switches != null) {
			for (Switch sw : switches) {
				if (sw.isManageable() && sw.isPresent() && !sw.isUCS()) {
					filteredSwitches.add(sw);
				}
			}
		}
		
		return filteredSwitches.toArray(new Switch[filteredSwitches.size()]);
	}

	/**
	 * Looks up each end's state in switchFCoEFeatureMap, querying the wizard on a miss, so it
	 * needs that map to be created first. If both are on, it returns "Enabled"; if both are off,
	 * "Disabled"; otherwise it names the disabled switch, e.g. sw1 on and sw2 off gives "Disabled
	 * on Switch " plus sw2's name.
	 */
	private String getFCoEFeatureStatus(AbstractSwitch sw1, AbstractSwitch sw2){

		if(DefaultLogger._DefLogger.isDebugEnabled())
			DefaultLogger._DefLogger.debug("FCoEConfigurationModeSelectionPanel" + " : getFCoEFeatureStatus() Finding the FCoE feature status " + " on switch " + sw1.getSysName()+ " and "+  sw2.getSysName() );

		Boolean sw1Status = switchFCoEFeatureMap.get(sw1.getIpAddress());
		if (sw1Status == null) {
			sw1Status = this._wizard.isFCoEEnabled(sw1);
			switchFCoEFeatureMap.put(sw1.getIpAddress(), sw1Status);
		}
		
		Boolean sw2Status = switchFCoEFeatureMap.get(sw2.getIpAddress());
		if (sw2Status == null) {
			sw2Status = this._wizard.isFCoEEnabled(sw2);
			switchFCoEFeatureMap.put(sw2.getIpAddress(), sw2Status);
		}

		if (sw1Status.booleanValue() && sw2Status.booleanValue())
			return "Enabled";
		else if (!sw1Status.booleanValue() && !sw2Status.booleanValue())
			return "Disabled";
		else if (!sw1Status.booleanValue())
			return "Disabled on Switch " + sw1.getName();
		else
			return "Disabled on Switch " + sw2.getName();
	}

	/**
	 * Delegates to the helper with the switch and its peer and returns the helper's boolean.
	 */
	private boolean getFCoEFeatureStatus(Switch sw){

		if(DefaultLogger._DefLogger.isDebugEnabled())
			DefaultLogger._DefLogger.debug("FCoEConfigurationModeSelectionPanel" + " : getFCoEFeatureStatus() Finding the FCoE feature status " + " on switch " + sw.getSysName()+ "." );

		return FCoEConfigurationHelper.isFCoEEnabled(sw, sw.getPeer());
	}

	/**
	 * Clears the VE table first, so each early return below leaves it empty: no ISLs at all,
	 * VF-VNP mode with no NPV switch, or fewer than two VE-capable switches.
	 */
	private void getVETableData() throws Exception {

		try {

			KTableModel tableModel = ((VESelectFCoESwitchPanel)getWizard().getNext()).getTableModel();
			tableModel.setData(new Array());

			EthIsl[] isls = Lan.getInstance().getEthIsls();
			if(isls.length <= 0)
				return;

			switchFCoEFeatureMap = new HashMap<String, Boolean>();
			// Filter out the switches which has VE interface binded to them, filter out FCoE switches to eliminate them for VNP mode.
			FCoEConfigurationRif fcoeProxy = (FCoEConfigurationRif)ClientController.getInstance().getRemoteLANServerByFacility(ClientController.getInstance().getCurrentLanPK(), "FCoEConfigurationBean", FCoEConfigurationRif.class.getName());
			// Get NPV switches.
			Vector<PKIf> npvSwitches = fcoeProxy.getNPVSwitchList(ClientController.getInstance().getCurrentLanPK());

			if (selectedFCoEConfig == 16 &&
					npvSwitches.isEmpty())
				return;
			
			Hashtable<PKIf, HashSet<Integer>> veSwitchList = fcoeProxy.getVEFCoESwitchList(ClientController.getInstance().getCurrentLanPK());

			// veSwitchList maps each VE-capable switch to the ifIndexes it already uses for VE; an
			// ISL needs two distinct such switches, hence the size check.
			if (veSwitchList.isEmpty() ||
					veSwitchList.size() < 2)
				return;

			for (int j = 0; j < isls.length; j++) {

				if (!isls[j].isPresent())
					continue;

				PKIf sw1PK = isls[j].getSwitch1().getPK();
				PKIf sw2PK = isls[j].getSwitch2().getPK();
				// VF-VNP keeps an ISL only when exactly one end is an NPV switch, e.g. sw1 NPV and
				// sw2 not, is kept, while both or neither are skipped; VE mode skips any ISL
				// touching an NPV switch.
				if (selectedFCoEConfig == 16) {

					if ((npvSwitches.contains(sw1PK) && npvSwitches.contains(sw2PK)) ||
					    (!npvSwitches.contains(sw1PK) && !npvSwitches.contains(sw2PK)))
						continue;
						
				} else {

					if (npvSwitches.contains(sw1PK) || npvSwitches.contains(sw2PK))
						continue;
				}

				if (veSwitchList.containsKey(sw1PK) && 
						veSwitchList.containsKey(sw2PK) &&
						_wizard.verifyLinkEndPoints(isls[j])) {

					int ifIndex1 = isls[j].getIfIndex1();
					int ifIndex2 = isls[j].getIfIndex2();
					
					// An ISL is listed only when neither end's ifIndex appears in its switch's
					// set.
					if ((!veSwitchList.get(sw1PK).contains(ifIndex1)) &&
							(!veSwitchList.get(sw2PK).contains(ifIndex2))) {
						// Row columns are: checkbox initially false, the ISL itself, the combined
						// feature status string, and an empty last cell.
						tableModel.getData().addElement(new Object[]{ false, 
								isls[j], 
								getFCoEFeatureStatus(isls[j].getSwitch1(), isls[j].getSwitch2()),
								null});
					}
				}
			}

			tableModel.fireTableDataChanged();
		} catch (Exception e) {
			// Any failure, including the casts and remote calls above, is rewrapped keeping only
			// its message.
			throw new Exception("Failed to get the ethernet ISL List. Reason : " + e.getMessage());
		} 
	}

	/**
	 * Mode 2 fills the switch table with a wrapper, model and "Enabled"/"Disabled" status per
	 * switch; modes 4 and 16 use the ISL table; any other value changes nothing. The next panel
	 * must be of the type cast for that mode.
	 */
	public void getSwitchPanelData(int fcoeMode) throws Exception {

		KTableModel tableModel = null;
		if (fcoeMode == 2) {

			tableModel = ((SelectFCoESwitchPanel)getWizard().getNext()).getTableModel();
			tableModel.setData(new Array());

			Switch[] _fcoeSwitches= getFCoESwitches();

			if (_fcoeSwitches != null) {
				for (int i = 0; i < _fcoeSwitches.length; i++) {
					tableModel.getData().addElement(new Object[]{  new SwitchObject(_fcoeSwitches[i]), 	_fcoeSwitches[i].getModel(), getFCoEFeatureStatus(_fcoeSwitches[i])?"Enabled":"Disabled", null});
				}
			}
			tableModel.fireTableDataChanged();
		} else if (fcoeMode == 4 ||
				   fcoeMode == 16) {
		    getVETableData();                                                         
		}
	}

	/**
	 * The finally block clears the busy state even when loading or refresh throws, and
	 * nextPanelData takes refresh's result.
	 */
	private void getNextPanelData() throws Exception {
		Util.setBusy(true, this);
		try
		{
			getSwitchPanelData(selectedFCoEConfig);
			WizardPanel nextPanel = getWizard().getNext();
			nextPanelData = nextPanel.refresh();
		}
		finally
		{
			Util.setBusy(false, this);
		}
	}

	@Override
	public void doNext(){

		try {

			// A changed or first-time selection is stored, later panels are invalidated, this
			// panel is marked valid again, since the helper also clears the current one, and data
			// is reloaded. An unchanged selection reloads only if the last load gave no data.
			Integer selValue = (Integer)getModelValue("SELECTED_FCOE_CONFIG");
			if ( selValue == null || (selValue.intValue() != getSelectedFCoEConfig()) )
				{
				setModelValue("SELECTED_FCOE_CONFIG", selectedFCoEConfig);
				setDataValidForAllPanels(false);
				setDataValid(true);
				nextPanelData = false;
				getNextPanelData();
				}
				else
				{
				// User has not changed the selection
				// check if next panel has been updated
				if ( ! nextPanelData)
					getNextPanelData();
				}
		} catch (Exception ex) {
			// Errors are shown and the wizard stays on this step.
			Util.errorMessage(getWizard(), ex);
			return;
		}

		// Advances only when the next panel reported data; otherwise the message matches the mode,
		// and mode 16 text comes from the wizard's mode string.
		if(nextPanelData)
		{
		super.doNext();
	}else {
		if(selectedFCoEConfig == 2) {
			Util.errorMessage(BrowserFrame.getInstance(), "No FCoE capable switch is available.");
		}else if (selectedFCoEConfig == 4 ||
				selectedFCoEConfig == 16) {
			String modeStr = _wizard.getVFCModeString();
			Util.errorMessage(BrowserFrame.getInstance(), "No ethernet ISL available for " + modeStr + " FCoE configuration. \n" +
					"The following criterions are used for filtering the "+ modeStr + " capable ethernet ISLs:\n" +
					"1. Ethernet ISL should be up.\n" +
					"2. Ethernet ISL should be between two FCoE capable cards on " + 
					modeStr + " FCoE capable switches.\n" +
					"3. Ethernet ISL end point interface should not be already bound to an vFC interface. \n \n" +
				
					"Note: UCS switches currently block SNMP write-access and as such are excluded.");
		}
		}
	}

	/**
	 * Walks from the current card index upward until get returns null, so earlier panels keep
	 * their state and the current one is included.
	 */
	protected void setDataValidForAllPanels(boolean flag) {
		int panelIndex = getWizard().getCurrentCardIndex();
		WizardPanel pnl = null;
		do
		{
			pnl = getWizard().get(panelIndex);
			if (null != pnl)
			{
				pnl.setDataValid(flag);
			}
			panelIndex++;
		}
		while (pnl != null);
	}


	public int getSelectedFCoEConfig() {
		return selectedFCoEConfig;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Only the button that fired changes the mode; a null event or other source leaves
		// everything as it was.
		if(e != null && e.getSource() == vfMode) {
            TOTAL_STEPS = 4;
            updateStepTitle();
			selectedFCoEConfig = 2;
		}else if (e != null && e.getSource() == veMode) {
            TOTAL_STEPS = 4;
            updateStepTitle();
			selectedFCoEConfig = 4;
		}else if (e != null && e.getSource() == vnpMode) {
            TOTAL_STEPS = 4;
            updateStepTitle();
			selectedFCoEConfig = 16;
		}
	}

    /**
     * Rebuilds the title from TOTAL_STEPS, keeping the same wording as _panelName.
     */
    private void updateStepTitle() {
        setTitle("Step 1 of " + TOTAL_STEPS + ": " + "Select FCoE Configuration Mode");
    }

}
