/*
 * Runs a single Swing wizard that configures FCoE on switches in one of three vFC modes, held in
 * the shared static FCOE_CONFIG_MODE. Opened normally, it shows a mode selection step. Storing the
 * chosen mode through setModelValue then rebuilds the steps after it in updateSteps. Opened for
 * selected Ethernet ISLs, initializeWizard instead filters the ISLs through the FCoE configuration
 * server, collects SNMP credentials, enables FCoE, and stores the switches, interface names and
 * per-switch vFC modes in the model before the VE panels are added. Credentials are cached per
 * switch in a static map that outlives each wizard and loses entries when authorization failures
 * are detected.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.fcoe.AbstractFCoEConfigCommands;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EthIsl;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class FCoEConfigurationWizard extends JWizard {

	private static final long serialVersionUID = -2406997925953349405L;

	/**
	 * The one live wizard. getInstance creates it when null, and dispose sets it back to null so
	 * the next call builds a fresh one.
	 */
	private static FCoEConfigurationWizard _Instance = null;

	/**
	 * Package-private keys under which values are stored in and read from the wizard model.
	 */
	final static String _SelectedDomain = "SELECTED_DOMAIN"; //$NON-NLS-1$
	final static String _SelectedFCoEConfig = "SELECTED_FCOE_CONFIG"; //$NON-NLS-1$
	final static String _SelectedFCoESwitch = "SELECTED_FCOE_SWITCH"; //$NON-NLS-1$
	final static String _SelectedEthNPVSwitch = "SELECTED_ETH_NPV_SWITCH"; //$NON-NLS-1$
	final static String _SelectedVLANVSAN = "Selected VLAN VSAN Mapping"; //$NON-NLS-1$
	final static String _ActiveVLANVSANs = "Active VLAN VSAN Mappings"; //$NON-NLS-1$
	final static String _SWITCHIPMAP = "SWITCH IP ADDRESS Mappings"; //$NON-NLS-1$
	final static String _FcoeCmdObj = "fcoeCmdObj"; //$NON-NLS-1$
	/**
	 * SNMP credentials per switch key, shared by every wizard and kept after dispose. Entries are
	 * added after the authentication dialog and removed when a server call shows an authorization
	 * error or rejects them.
	 */
	final static HashMap<PKIf, SnmpUserOpt> switchCredentials = new HashMap<>();
	/**
	 * Card types that may carry FCoE, filled once by the static block below and tested in
	 * verifyLinkEndPoints.
	 */
	public static List<Integer> fcoeCardTypes = new ArrayList<Integer>();

	final static String _SelectedVEFCoESwitches = "SELECTED_VE_FCOE_SWITCHES"; //$NON-NLS-1$
	final static String _SelectedInterfaces = "SELECTED_INTERFACES"; //$NON-NLS-1$
	final static String _SwitchVFCAdminMode = "SWITCH_VFC_ADMIN_MODE"; //$NON-NLS-1$

	static
	{
		// Copies the int array into a list so card types can be tested with contains, each int
		// being boxed to Integer for the comparison.
		int[] fcoeAllowedCardTypes = FRUConstants.getAllFCoECapableCardTypes();
		for (int i = 0; i < fcoeAllowedCardTypes.length; i++)
			fcoeCardTypes.add(fcoeAllowedCardTypes[i]);
	}

	private static final String SELECT_FCoE_MODE = "Select FCoE Mode"; //$NON-NLS-1$
	private static final String SELECT_SWITCH = "Select Switch";//$NON-NLS-1$
	private static final String VLAN_VSAN_MAPPING = "Vlan Vsan Mapping";//$NON-NLS-1$
	private static final String CONFIGURE_ETHERNET_INTERFACES = "Configure Ethernet Interfaces";//$NON-NLS-1$

	private static final String SELECT_VE_SWITCHES = "Select VE Switches";//$NON-NLS-1$
	private static final String VE_VLAN_VSAN_MAPPING = "VE Vlan Vsan Mapping";//$NON-NLS-1$
	/**
	 * Has the same text as CONFIGURE_ETHERNET_INTERFACES, so either check in updateNavBtn matches
	 * the last step of any mode, including the literal title used by the ISL constructor.
	 */
	private static final String VE_CONFIGURE_ETHERNET_INTERFACES = "Configure Ethernet Interfaces";//$NON-NLS-1$

	/**
	 * Distinct bit values for the vFC modes; getVFCModeString maps each to its label and treats
	 * any other value as VF.
	 */
	public static final int VF_MODE = 0x0002;
	public static final int VE_MODE = 0x0004;
	public static final int VNP_MODE = 0x0010;

	public static final String VF_MODE_STR = "VF"; //$NON-NLS-1$
	public static final String VE_MODE_STR = "VE"; //$NON-NLS-1$
	public static final String VNP_MODE_STR = "VF-VNP"; //$NON-NLS-1$
	/**
	 * Static, so shared by all wizards: updateSteps sets it from the user's choice,
	 * initializeWizard sets it from the NPV check, and getSwitchVFCAdminModes reads it.
	 */
	public static int FCOE_CONFIG_MODE = VF_MODE;

	/**
	 * Step panels, created on first use in updateSteps and reused when a mode is picked again.
	 */
	private WizardPanel selectSwitches;
	private WizardPanel vlanVsanMapping;
	private WizardPanel configEthernet;
	private WizardPanel selectVESwitches;
	private WizardPanel veVlanVsanMapping;
	private WizardPanel veConfigEthernet;

	private WizardPanel selectEthNPVSwitches;

	public static boolean isISLLaunch = false;
	static ImageIcon _ImageFcoe = Util.loadIcon("icons/fcoe.png"); //$NON-NLS-1$

	/**
	 * Error text matched as a substring of exception messages in isAuthorizationError.
	 */
	static String SNMPAUTHERROR = SnmpException.toError(16);

	/**
	 * Gets the singleton instance of the wizard.
	 * 
	 * @param parent
	 *            the parent frame or null
	 * @return the wizard instance
	 */
	public static synchronized FCoEConfigurationWizard getInstance(JFrame parent) {

		// A wizard is built only when none exists; an existing one is just made visible again.
		if (_Instance == null) {
			_Instance = new FCoEConfigurationWizard(parent);
		}
		_Instance.setVisible(true);

		return _Instance;
	}

	/**
	 * Gets the singleton instance of the wizard for ETH-ISL selected. This
	 * provides the FCOE Facility configuration for a selected Ethernet ISL.
	 * 
	 * @param parent
	 *            the parent frame or null
	 * @param ethIsls
	 *            selected list of Ethernet ISL
	 * @return the wizard instance
	 */
	public static synchronized FCoEConfigurationWizard getInstance(JFrame parent, ArrayList<EthIsl> ethIsls) throws Exception {
		// When a wizard already exists it is shown as is and the ISL list is not read; if the
		// constructor throws, _Instance stays null and the exception reaches the caller.
		if (_Instance == null)
			_Instance = new FCoEConfigurationWizard(parent, ethIsls);
		_Instance.setVisible(true);
		return _Instance;
	}

	/**
	 * Private constructor which initializes the model and builds the GUI. Since
	 * this is a singleton the constructor is private.
	 * 
	 * @param parent
	 *            the parent frame or null
	 * @param ethIsls
	 *            selected list of Ethernet ISL
	 */
	private FCoEConfigurationWizard(JFrame parent, ArrayList<EthIsl> ethIsls) throws Exception {

		super(parent);
		isISLLaunch = true;
		setTitle("FCoE Configuration Wizard" + ClientController.getInstance().getDialogMgmtDomainTitlePostfix());

		if (DefaultLogger._DefLogger.isDebugEnabled())
			DefaultLogger._DefLogger.debug("FCoEConfigurationWizard : Initializing the FCoEConfigurationWizard."); //$NON-NLS-1$

		// Fill the model from the selected ISLs.
		initializeWizard(ethIsls);

		// Panels are added only after initializeWizard has stored the switches, interfaces and vFC
		// modes in the model; a failure there stops construction before any panel exists.
		VEVLANVSANMappingPanel mappingPanel = new VEVLANVSANMappingPanel(this);
		VEConfigureEthernetInterfacesPanel veConfigPanel = new VEConfigureEthernetInterfacesPanel(this);
		// Only the VE mapping and interface steps are added, with no mode or switch selection
		// step.
		addPanel("VE Vlan Vsan Mapping", mappingPanel); //$NON-NLS-1$
		addPanel("Configure Ethernet Interfaces", veConfigPanel); //$NON-NLS-1$
		first();
		setSize(700, 525);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Collects the distinct end switches, asks the server which are VE FCoE capable and which run
	 * NPV, and keeps each usable ISL. It then gets credentials, turns FCoE on and stores the
	 * results in the model, throwing an Exception at any failure so the constructor fails.
	 */
	private void initializeWizard(ArrayList<EthIsl> ethIsls) throws Exception {

		FCoEConfigurationRif fcoeProxy = (FCoEConfigurationRif) ClientController.getInstance().getRemoteLANServerByFacility(ClientController.getInstance().getCurrentLanPK(),
				"FCoEConfigurationBean", "com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif");

		ArrayList<AbstractSwitch> selectedSwitches = new ArrayList<AbstractSwitch>();
		LinkedHashMap<AbstractSwitch, ArrayList<String>> interfacesList = new LinkedHashMap<AbstractSwitch, ArrayList<String>>();

		ArrayList<PKIf> switchList = new ArrayList<PKIf>();
		// Duplicates are skipped, so three ISLs between switches A and B give a list of two keys,
		// A and B.
		for (EthIsl ethIsl : ethIsls) {

			PKIf sw1PK = ethIsl.getSwitch1().getPK();
			PKIf sw2PK = ethIsl.getSwitch2().getPK();

			if (!switchList.contains(sw1PK))
				switchList.add(sw1PK);
			if (!switchList.contains(sw2PK))
				switchList.add(sw2PK);
		}

		// More than two distinct switches means the ISLs do not share one switch pair.
		if (switchList.size() > 2) {
			throw new Exception("Please select ethenet ISLs between a switch pair.");
		}
		// Get the VE FCoE capable switches with their vFC bound interfaces.
		Hashtable<PKIf, HashSet<Integer>> veSwitchList = fcoeProxy.getVEFCoESwitchList(ClientController.getInstance().getCurrentLanPK(), switchList);
		// get list of NPV switches from selected switches
		Vector<PKIf> npvSwitches = fcoeProxy.getNPVSwitchList(ClientController.getInstance().getCurrentLanPK(), switchList);

		// VNP mode if any selected switch runs NPV, VE mode otherwise
		FCOE_CONFIG_MODE = npvSwitches.isEmpty() ? VE_MODE : VNP_MODE;

		// ISLs are examined only when exactly two switches are VE capable and at least one
		// selected switch is missing from the NPV list; otherwise nothing is selected and the size
		// check below throws.
		if (veSwitchList.size() == 2 && !npvSwitches.containsAll(switchList)) {

			for (EthIsl ethIsl : ethIsls) {
				// Continue only if ISL is in 'up' state.
				if (!ethIsl.isPresent())
					continue;

				PKIf sw1PK = ethIsl.getSwitch1().getPK();
				PKIf sw2PK = ethIsl.getSwitch2().getPK();

				// Verify Link end point.
				if (!verifyLinkEndPoints(ethIsl))
					continue;

				int ifIndex1 = ethIsl.getIfIndex1();
				int ifIndex2 = ethIsl.getIfIndex2();

				// Both end switches must be VE FCoE capable.
				if (!veSwitchList.containsKey(sw1PK) || !veSwitchList.containsKey(sw2PK))
					continue;
				// Check whether selected interfaces are already bound to a vFC
				// interface or not.
				if (veSwitchList.get(sw1PK).contains(ifIndex1) || veSwitchList.get(sw2PK).contains(ifIndex2))
					continue;
				// An ISL gets here only when it is present, its end points pass
				// verifyLinkEndPoints, both switches are VE capable and neither interface index is
				// in its switch's set of vFC-bound indexes; for example, an ISL whose ifIndex1 is
				// already in switch 1's set is skipped.
				selectedSwitches.add(ethIsl.getSwitch1());
				selectedSwitches.add(ethIsl.getSwitch2());
				// Interface names are keyed by the switch at each end of this ISL, in insertion
				// order. Every later accepted ISL adds each name under its own end's key.
				ArrayList<String> sw1Interfaces = interfacesList.get(ethIsl.getSwitch1());
				ArrayList<String> sw2Interfaces = interfacesList.get(ethIsl.getSwitch2());
				if (sw1Interfaces == null) {
					sw1Interfaces = new ArrayList<String>();
					interfacesList.put(ethIsl.getSwitch1(), sw1Interfaces);
				}
				sw1Interfaces.add(ethIsl.getIfIndex1Name());
				if (sw2Interfaces == null) {
					sw2Interfaces = new ArrayList<String>();
					interfacesList.put(ethIsl.getSwitch2(), sw2Interfaces);
				}
				sw2Interfaces.add(ethIsl.getIfIndex2Name());
			}
		}

		// Fewer than two entries means no ISL passed the filter.
		if (selectedSwitches.size() < 2) {
			throw new Exception("No Ethernet ISL available for VE FCoE Configuration. \n" + "The following criterions are used for filtering the VE capable Ethernet ISLs :\n"
					+ "1. Ethernet ISL should be up.\n" + "2. Ethernet ISL should be between two FCoE capable cards on VE FCoE capable switches.\n"
					+ "3. Ethernet ISL end point interface should not be already bound to an vFC interface. \n " + "\n"
					+ "Note: UCS switches currently block SNMP write-access and as such are excluded.");
		}

		// The feature and mode steps below read entries 0 and 1 as the switch pair.
		AbstractSwitch[] switches = selectedSwitches.toArray(new AbstractSwitch[2]);

		// Verify switch credentials
		if (!verifySwitchCredentials(switches))
			throw new Exception("Operation cancelled by user.");
		// Make sure the FCoE feature is enabled on selected switches.
		verifyFCoEFeatureStatus(switches[0], switches[1]);

		// Set the selected switches as model values.
		setModelValue(_SelectedVEFCoESwitches, switches);
		// Put the list of interfaces in the model for the next panel
		setModelValue(_SelectedInterfaces, interfacesList);
		// Set the vfc admin mode on the switches
		setModelValue(_SwitchVFCAdminMode, getSwitchVFCAdminModes(switches));
	}

	/**
	 * An ISL whose two ends are the same switch object fails. A switch outside the Nuova family
	 * must report slot card types, and when its port type is anything other than 22, the card in
	 * that interface's slot must be in fcoeCardTypes. Nuova family ends pass without these checks.
	 */
	public boolean verifyLinkEndPoints(EthIsl isl) {

		AbstractSwitch sw1 = isl.getSwitch1();
		AbstractSwitch sw2 = isl.getSwitch2();

		if (sw1 == sw2)
			return false;

		// Check if end point card type belongs to fcoeAllowedCardTypes
		// or not.
		if (!sw1.isNuovaFamily()) {

			int cardTypesSw1[] = sw1.getCardTypeInSlots();
			if (cardTypesSw1 == null)
				return false;
			// Check interface type
			int ifIndex1 = isl.getIfIndex1();
			int portType1 = sw1.getType(ifIndex1);
			if (22 != portType1) {
				int slot = sw1.ifIndex2Card(ifIndex1);
				if (!fcoeCardTypes.contains(cardTypesSw1[slot]))
					return false;
			}
		}
		if (!sw2.isNuovaFamily()) {

			int cardTypesSw2[] = sw2.getCardTypeInSlots();
			if (cardTypesSw2 == null)
				return false;
			// Check interface type
			int ifIndex2 = isl.getIfIndex2();
			int portType2 = sw2.getType(ifIndex2);
			if (22 != portType2) {
				int slot = sw2.ifIndex2Card(ifIndex2);
				if (!fcoeCardTypes.contains(cardTypesSw2[slot]))
					return false;
			}
		}
		return true;
	}

	/**
	 * Needs at least two switches and takes the keys of the first two. Cached credentials are
	 * reused, only switches without one go to the authentication dialog, and cancelling returns
	 * false. All credentials gathered are then sent to the server.
	 */
	public boolean verifySwitchCredentials(AbstractSwitch selectedSwitches[]) throws Exception {

		PKIf sw1Pk = selectedSwitches[0].getPK();
		PKIf sw2Pk = selectedSwitches[1].getPK();

		try {

			//Get user credentials.
			HashMap<PKIf, SnmpUserOpt> userCredentials = new HashMap<>();
			if (switchCredentials.containsKey(sw1Pk))
				userCredentials.put(sw1Pk, switchCredentials.get(sw1Pk));
			if (switchCredentials.containsKey(sw2Pk))
				userCredentials.put(sw2Pk, switchCredentials.get(sw2Pk));

			if (userCredentials.size() < 2) {
				// Prompt for user authentication
				ArrayList<AbstractSwitch> v2Switches = new ArrayList<AbstractSwitch>();
				for (AbstractSwitch sw : selectedSwitches) {
					if (!userCredentials.containsKey(sw.getPK()))
						v2Switches.add(sw);
				}
				if (!v2Switches.isEmpty()) {

					AuthenticationDialog d = new AuthenticationDialog(BrowserFrame.getInstance(), v2Switches);
					d.showDialog();

					if (d.getCancelled())
						return false;
					userCredentials.putAll(d.getUserCredentials());
					// New entries are cached before the server accepts them; the RemoteException
					// path below removes those the server reports.
					switchCredentials.putAll(userCredentials);
				}
			}

			// Busy state is turned off again in the finally block on every exit.
			Util.setBusy(true, BrowserFrame.getDataView());

			if (!userCredentials.isEmpty()) {

				FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
				fcoeProxy.setUserCredentials(userCredentials);
			}

			return true;
		} catch (RemoteException ex) {

			// The server is asked which of the two switches have failing credentials, those are
			// dropped from the cache, the error is shown, and the method calls itself so the
			// dialog reappears for them. This repeats until the server accepts, the user cancels
			// or another error occurs.
			try {
				FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
				ArrayList<PKIf> userOptions = fcoeProxy.checkUserCredentials(sw1Pk, sw2Pk);
				for (PKIf sw : userOptions) {
					if (switchCredentials.containsKey(sw))
						switchCredentials.remove(sw);
				}
				Util.setBusy(false, BrowserFrame.getDataView());
				Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
				return verifySwitchCredentials(selectedSwitches);
			} catch (Exception e) {
				// A failure while handling the error rethrows the original RemoteException; thrown
				// from a catch clause, it is not wrapped by the general catch below.
				throw ex;
			}

		} catch (Exception e) {
			// Any other failure is wrapped with the original as cause.
			throw new Exception("Failed to verify switch credentials. Reason : ", e);
		} finally {
			Util.setBusy(false, BrowserFrame.getDataView());
		}

	}

	/**
	 * In VE mode both switches get VE_MODE. Otherwise the NPV switch gets VNP_MODE and its peer
	 * gets VF_MODE once NPIV is ensured on the peer. For example, with NPV on entry 1 only, entry
	 * 0 maps to VF_MODE (2) and entry 1 to VNP_MODE (16). If neither reports NPV, which includes a
	 * failed check, it throws.
	 */
	public HashMap<PKIf, Integer> getSwitchVFCAdminModes(AbstractSwitch selectedSwitches[]) throws Exception {

		HashMap<PKIf, Integer> switchVFCAdminMode = new HashMap<PKIf, Integer>();

		PKIf sw1Pk = selectedSwitches[0].getPK();
		PKIf sw2Pk = selectedSwitches[1].getPK();

		if (FCOE_CONFIG_MODE == VE_MODE) {
			switchVFCAdminMode.put(sw1Pk, VE_MODE);
			switchVFCAdminMode.put(sw2Pk, VE_MODE);
		} else {
			// Entry 0 is tested first, so if both report NPV, entry 0 becomes the VNP end.
			if (isNPVEnabled(selectedSwitches[0])) {
				verifyNPIVFeatureStatus(selectedSwitches[1]);
				switchVFCAdminMode.put(sw1Pk, VNP_MODE);
				switchVFCAdminMode.put(sw2Pk, VF_MODE);
			} else if (isNPVEnabled(selectedSwitches[1])) {
				verifyNPIVFeatureStatus(selectedSwitches[0]);
				switchVFCAdminMode.put(sw1Pk, VF_MODE);
				switchVFCAdminMode.put(sw2Pk, VNP_MODE);
			} else {
				throw new Exception("Failed to verify NPV status on selected switches.");
			}
		}
		return switchVFCAdminMode;
	}

	public String getVFCModeString() {
		switch (FCOE_CONFIG_MODE) {
		case VE_MODE:
			return VE_MODE_STR;
		case VNP_MODE:
			return VNP_MODE_STR;
		default:
			return VF_MODE_STR;
		}
	}

	/**
	 * Any exception is logged at debug level and reported as false, so verifyFCoEFeatureStatus
	 * then tries to enable FCoE.
	 */
	public boolean isFCoEEnabled(AbstractSwitch sw1) {
		try {
			FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
			return fcoeProxy.isFCoEEnabled(sw1.getPK());
		} catch (Exception e) {

			if (DefaultLogger._DefLogger.isDebugEnabled())
				DefaultLogger._DefLogger
						.debug("FCoEConfigurationWizard: isFCoEEnabled(), Exception occurred while checking FCoE feature status on switch " + sw1.getSysName() + ". Returning fcoe status as false. ", e);
			return false;
		}
	}

	/**
	 * An exception gives false, which getSwitchVFCAdminModes counts as no NPV.
	 */
	public boolean isNPVEnabled(AbstractSwitch sw1) {
		try {
			FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
			return fcoeProxy.isNPVEnabled(sw1.getPK());
		} catch (Exception e) {

			if (DefaultLogger._DefLogger.isDebugEnabled())
				DefaultLogger._DefLogger.debug("FCoEConfigurationWizard: isNPVEnabled(), Exception occurred while checking NPV feature status on switch " + sw1.getSysName()
						+ ". Returning NPV status as false. ", e);
			return false;
		}
	}

	/**
	 * NPIV is enabled when the check reports it off or the check fails.
	 */
	public void verifyNPIVFeatureStatus(AbstractSwitch sw1) throws Exception {
		// Verify NPIV feature is enabled or not.
		if (!isNPIVEnabled(sw1))
			enableNPIV(sw1);
	}

	public boolean isNPIVEnabled(AbstractSwitch sw1) {
		try {
			FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
			return fcoeProxy.isNPIVEnabled(sw1.getPK());
		} catch (Exception e) {

			if (DefaultLogger._DefLogger.isDebugEnabled())
				DefaultLogger._DefLogger.debug("FCoEConfigurationWizard: isNPIVEnabled(), Exception occurred while checking NPIV feature status on switch " + sw1.getSysName()
						+ ". Returning NPIV status as false. ", e);
			return false;
		}
	}

	/**
	 * An authorization error also drops the switch's cached credentials, so the next
	 * verifySwitchCredentials prompts again. The error is rethrown with the switch name and only
	 * the message of the cause.
	 */
	private void enableFCoE(AbstractSwitch sw1) throws Exception {

		try {
			FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
			fcoeProxy.enableFCoE(sw1.getPK());
		} catch (Exception ex) {
			if (isAuthorizationError(ex)) {
				clearSwitchCredentials(sw1);
			}
			throw new Exception("Failed to enable FCoE on switch " + sw1.getSysName() + ". Reason  " + ex.getMessage());
		}
	}

	/**
	 * Matches when the message contains either the SNMP authorization text or the FCoE command
	 * authorization text; a null message gives false.
	 */
	public static boolean isAuthorizationError(Exception ex) {

		String msg = ex.getMessage();
		if (msg == null)
			return false;
		if (msg.indexOf(SNMPAUTHERROR) == -1 && msg.indexOf(AbstractFCoEConfigCommands.AUTHORIZATIONERROR) == -1)
			return false;
		return true;
	}

	public static void clearSwitchCredentials(AbstractSwitch sw) {
		switchCredentials.remove(sw.getPK());
	}

	/**
	 * Same failure handling as enableFCoE, for NPIV.
	 */
	private void enableNPIV(AbstractSwitch sw1) throws Exception {
		try {
			FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
			fcoeProxy.enableNPIV(sw1.getPK());
		} catch (Exception ex) {

			if (isAuthorizationError(ex)) {
				clearSwitchCredentials(sw1);
			}
			throw new Exception("Failed to enable NPIV on switch " + sw1.getSysName() + ". Reason  " + ex.getMessage());
		}
	}

	/**
	 * Switches are checked in order; a failed enable on the first throws before the second is
	 * checked.
	 */
	public void verifyFCoEFeatureStatus(AbstractSwitch sw1, AbstractSwitch sw2) throws Exception {
		// Verify FCoE is enabled or not on selected switches
		if (!isFCoEEnabled(sw1))
			enableFCoE(sw1);
		if (!isFCoEEnabled(sw2))
			enableFCoE(sw2);
	}

	/**
	 * Private constructor which builds the GUI. Since this is a singleton the
	 * constructor is private.
	 * 
	 * @param parent
	 *            the parent frame or null
	 */
	private FCoEConfigurationWizard(JFrame parent) {

		super(parent);
		isISLLaunch = false;
		setTitle("FCoE Configuration Wizard" + ClientController.getInstance().getDialogMgmtDomainTitlePostfix());

		if (DefaultLogger._DefLogger.isDebugEnabled())
			DefaultLogger._DefLogger.debug("FCoEConfigurationWizard : Initializing the FCoEConfigurationWizard."); //$NON-NLS-1$

		// Only the mode selection step is added; the steps after it come from updateSteps when a
		// mode is stored under _SelectedFCoEConfig.
		addPanel(SELECT_FCoE_MODE, new FCoEConfigurationModeSelectionPanel(this));
		first();
		setSize(700, 525);
		setLocationRelativeTo(getParent());
	}

	/**
	 * Builds a sortable table with a header mouse listener and multiple-interval row selection.
	 */
	public static SnmpKTable createNewTable(KTableModel model) {

		SnmpKTable table = new SnmpKTable(model);
		table.getTableHeader().addMouseListener(new HeaderListener());
		table.setSortable(true);
		table.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		return table;
	}

	@Override
	public void updateNavBtn() {

		// The first element of the current card entry is compared with the step titles. The mode
		// step and the last step get fixed button states, and every other step uses the JWizard
		// handling.
		Object[] o = (Object[]) _cards.elementAt(_currentCardIndex);
		if ((o == null) || (o[0] == null)) {
			return;
		}

		if (o[0].equals(SELECT_FCoE_MODE)) {
			_nav.setButtonAttr(false, false);
		} else if (o[0].equals(CONFIGURE_ETHERNET_INTERFACES)) {
			_nav.setButtonAttr(false, true);
		} else if (o[0].equals(VE_CONFIGURE_ETHERNET_INTERFACES)) {
			_nav.setButtonAttr(false, true);
		} else {
			super.updateNavBtn();
		}
	}

	/**
	 * Storing _SelectedFCoEConfig rebuilds the later steps only when the value differs from the
	 * stored one: storing VE_MODE (4) while 2 is stored rebuilds, storing 4 again does not. The
	 * value for that key must be an Integer.
	 */
	@Override
	public void setModelValue(String name, Object value) {

		// If user again selects 'Next', without selecting actual FCoE config
		// type, same step should not be added multiple times.
		if (name.equals(_SelectedFCoEConfig)) {

			int fcoeConfig = ((Integer) value).intValue();
			Integer fcoeConfigMode = (Integer) getModelValue(_SelectedFCoEConfig);

			if (fcoeConfigMode == null || fcoeConfigMode != fcoeConfig) {
				updateSteps(fcoeConfig);
			}
		}

		super.setModelValue(name, value);
	}

	/**
	 * Removes the steps after the current one, sets FCOE_CONFIG_MODE and adds the chosen mode's
	 * three steps. VE and VNP share the mapping and interface panels but each has its own switch
	 * selection panel object. A value matching no case only removes steps and leaves the mode
	 * unchanged.
	 */
	private void updateSteps(int fcoeConfig) {

		removeAllPanelAfterCurrent();

		switch (fcoeConfig) {
		case VF_MODE:
			FCOE_CONFIG_MODE = VF_MODE;
			if (selectSwitches == null)
				selectSwitches = new SelectFCoESwitchPanel(this);
			if (vlanVsanMapping == null)
				vlanVsanMapping = new VLANVSANMappingPanel(this);
			if (configEthernet == null)
				configEthernet = new ConfigureEthernetInterfacesPanel(this);

			addPanel(SELECT_SWITCH, selectSwitches);
			addPanel(VLAN_VSAN_MAPPING, vlanVsanMapping);
			addPanel(CONFIGURE_ETHERNET_INTERFACES, configEthernet);
			break;
		case VE_MODE:
			FCOE_CONFIG_MODE = VE_MODE;
			if (selectVESwitches == null)
				selectVESwitches = new VESelectFCoESwitchPanel(this);
			if (veVlanVsanMapping == null)
				veVlanVsanMapping = new VEVLANVSANMappingPanel(this);
			if (veConfigEthernet == null)
				veConfigEthernet = new VEConfigureEthernetInterfacesPanel(this);

			addPanel(SELECT_VE_SWITCHES, selectVESwitches);
			addPanel(VE_VLAN_VSAN_MAPPING, veVlanVsanMapping);
			addPanel(VE_CONFIGURE_ETHERNET_INTERFACES, veConfigEthernet);
			break;
		case VNP_MODE:

			FCOE_CONFIG_MODE = VNP_MODE;
			if (selectEthNPVSwitches == null)
				selectEthNPVSwitches = new VESelectFCoESwitchPanel(this);
			if (veVlanVsanMapping == null)
				veVlanVsanMapping = new VEVLANVSANMappingPanel(this);
			if (veConfigEthernet == null)
				veConfigEthernet = new VEConfigureEthernetInterfacesPanel(this);

			addPanel(SELECT_VE_SWITCHES, selectEthNPVSwitches);
			addPanel(VE_VLAN_VSAN_MAPPING, veVlanVsanMapping);
			addPanel(VE_CONFIGURE_ETHERNET_INTERFACES, veConfigEthernet);
			break;
		}

	}

	/**
	 * Only a VE selection clears the server's cache, and any failure doing so is ignored.
	 * _Instance is reset after disposal so getInstance builds a new wizard, while
	 * switchCredentials is kept.
	 */
	@Override
	public void dispose() {

		// If VE mode selected, clear switch cache.
		Integer selValue = (Integer) getModelValue(_SelectedFCoEConfig);
		if (selValue != null && selValue.intValue() == VE_MODE) {
			try {
				FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
				fcoeProxy.clearCache();
			} catch (Exception e) {}
		}
		super.dispose();
		_Instance = null;
	}

}
