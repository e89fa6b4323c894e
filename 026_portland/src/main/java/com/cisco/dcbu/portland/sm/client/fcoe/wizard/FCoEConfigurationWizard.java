package com.cisco.dcbu.portland.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigurationCommandsFactory;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;

/**
 * Wizard for configuring ports to use FCoE.
 */
public class FCoEConfigurationWizard extends JWizard {
	private static final long serialVersionUID = -2406997925953349405L;
	/**
	 * Single wizard, created on demand by getInstance and cleared in dispose so the next call
	 * builds a new one.
	 */
	private static FCoEConfigurationWizard _Instance = null;
	/**
	 * Keys the panels use with getModelValue to share the selected switch and mappings.
	 */
	final static String _SelectedDomain = "SELECTED_DOMAIN";
	final static String _SelectedFCoESwitch = "SELECTED_FCOE_SWITCH";
	final static String _SelectedVLANVSAN = "Selected VLAN VSAN Mapping";
	final static String _ActiveVLANVSANs = "Active VLAN VSAN Mappings";	
	private final static String SELECT_SWITCH = "Select";
	private final static String VLAN_VSAN_MAPPING = "Vlan Vsan Mapping";
	private final static String CONFIGURE_ETHERNET_INTERFACES = "Configure Ethernet Interfaces";
	static ImageIcon _ImageFcoe = Util.loadIcon("icons/fcoe.png");

	/**
	 * Returns this wizard instance, making it visible.
	 * @param parent parent frame
	 * @param switches switches offered for selection
	 * @return the wizard instance
	 */
	public static synchronized FCoEConfigurationWizard getInstance(JFrame parent, Switch[] switches) {
		// Later calls reuse the open wizard and ignore the parent and switches passed in.
		if (_Instance == null) {
			_Instance = new FCoEConfigurationWizard(parent, switches);
		}
		_Instance.setVisible(true);

		return _Instance;
	}

	private FCoEConfigurationWizard(JFrame parent, Switch[] switches) {
		super(parent);

		setTitle("FCoE Configuration Wizard" +
				ClientController.getInstance().getDialogFabricTitlePostfix());

		DefaultLogger._DefLogger.debug("FCoEConfigurationWizard : Initializing the FCoEConfigurationWizard.");
		// SelectFCoE creates a panel that shows a list of switches to configure and allows for disabling FCoE on a port.

		addPanel(SELECT_SWITCH, new SelectFCoESwitchPanel(switches, this));
		// Panels are shown in the order they are added here.
		addPanel(VLAN_VSAN_MAPPING, new VLANVSANMappingPanel(this));
		//ConfigureEthernetInterfacesPanel is the final step in which the user binds/unbinds FC interfaces to FCoE interfaces
		addPanel(CONFIGURE_ETHERNET_INTERFACES, new ConfigureEthernetInterfacesPanel(this));

		first();
		setSize(700,525);
		setLocationRelativeTo(getParent());
	}

	public static SnmpKTable createNewTable(KTableModel model) {
		SnmpKTable table = new SnmpKTable(model);

		table.getTableHeader().addMouseListener(new HeaderListener());
		table.setSortable(true);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		return table;
	}

	public void dispose() {
		Switch _selectedSwitch = (Switch) getModelValue(_SelectedFCoESwitch);

		if (_selectedSwitch != null) {
			// we need to reset all of the configuration flags as the configuration may not have succeeded yet if the user clicks on Cancel.
			FCoEConfigCommandsIf fcoeCmdObj = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(BrowserFrame.getInstance(), _selectedSwitch.getPeer(), _selectedSwitch);
			// Flags are reset on every close, including Cancel, so a later wizard starts without
			// them.
			fcoeCmdObj.resetFlags();
		}

		super.dispose();
		// Cleared after super.dispose so the next getInstance builds a new wizard.
		_Instance = null;
	}

}
