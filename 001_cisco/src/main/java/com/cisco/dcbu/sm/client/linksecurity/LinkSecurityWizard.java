package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.wizardTask.ObjectActionTracker;
import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Link Security Wizard for fc-sp configurations such as Security Association
 * creations and ISL ESP settings
 * 
 */
public class LinkSecurityWizard extends JWizard {

	public static final Logger _Logger=Logger.getLogger(LinkSecurityWizard.class);
	public static final String Wizard_Title = "FC-SP ESP Setup Wizard";
	public static final Dimension Default_Wizard_Size = new Dimension(750, 600);
	public static final ImageIcon WIZARD_ICON = Util.loadIcon("icons/LockAndPipe11.gif");

	public static final String Card_Step1 = "Step1";
	public static final String Card_Step2 = "Step2";
	public static final String Card_Step3 = "Step3";
	public static final String Card_Step4 = "Step4";

	/**
	 * Enum<code>ActionType</code> used by ActionTracker to track actions
	 * 
	 * 
	 */
	public enum ActionType {
		/**
		 * Trackers record ordinal(), not the name, so reordering or inserting constants changes
		 * the action codes they carry.
		 */
		CreateSA ("Creating Security Associations"),
		SetESP ("Setting ESP per ISL"),  
		SaveRS   ("Save running configuration.");

		private String name;
		private ActionType(String typeName) {
			name = typeName;
		}
		public String getName() {
			return name;
		}
	};

	/**
	 * Counts every construction across the process. The newest instance owns the current value,
	 * which isDisposed compares against.
	 */
	private static int _WizardId = 0;
	private static LinkSecurityWizard _Instance = null;
	private JFrame _parent;

	private List<Isl> _selectedIsls = new ArrayList<Isl> ();
	private List<SASwitchPair> _swPairsForSelectedIsls = new ArrayList<SASwitchPair>();
	/* map for selected ISLs to their Egress/Ingress SA indexes */
	private Map<Isl, ESPDto> _islESPData = new HashMap<Isl, ESPDto>();
	/* map for secured ISLs to their Egress/Ingress SA indexes */
	Map<IslBase, List<ESPDto>> _secIslData = new HashMap<IslBase, List<ESPDto>>();

	/**
	 * Creates a singleton instance of <code>LinkSecurityWizard</code>
	 * @param parent
	 * @param selIsls
	 * @return LinkSecurityWizard
	 * @throws Exception
	 */
	public static synchronized LinkSecurityWizard createInstance(JFrame parent, List<Isl> selIsls) throws Exception {
		// At most one wizard is kept. If this first construction throws, the exception is
		// rethrown to the caller, which shows it.
		if (_Instance == null) {
			try {
				_Instance = new LinkSecurityWizard(parent, selIsls);
			} catch (Exception e) {
				if (_Instance != null) {
					_Instance.dispose();
					_Instance = null;
				}
				throw e;
			}
		} else {
			int option = JOptionPane
					.showConfirmDialog(
							_Instance.getFrame(),
							_Instance.getTitle()
									+ " is running. \n\nDo you want to dispose the current one and open a new one?",
							"FC-SP ESP Setup Wizard Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
			// 0 is OK. On Cancel the running wizard is kept and returned unchanged.
			if (option == 0) {
				// dispose() clears _Instance, so if the new constructor throws, _Instance stays
				// null and the exception reaches the caller.
				_Instance.dispose();
				try {
					_Instance = new LinkSecurityWizard(parent, selIsls);
				} catch(Exception e) {
					if (_Instance != null) { 
						_Instance.dispose();
					} 
					throw e;
				}
			}
		}
		return _Instance;
	}

	/**
	 * Constructs a <code>LinkSecurityWizard</code> instance
	 * 
	 * @param parent
	 * @param selIsls
	 */
	protected LinkSecurityWizard(JFrame parent, List<Isl> selIsls) {
		super(parent);
		_parent = parent;
		// Incremented before the steps are built so step 1 receives this instance's id.
		_WizardId++;
		initialize();
		addWizardSteps(selIsls);
	}

	/**
	 * Initializes the <code>LinkSecurityWizard</code> dialog
	 */
	protected void initialize() {
		setSize(Default_Wizard_Size);
		setTitle(Wizard_Title);
		setLocationRelativeTo(getParent());

		/* add wizard window listener */
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				/* call JWizard.doCancel() to check if popup the confirm dialog */
				try {
					// Goes through the static _Instance rather than this dialog. Any exception,
					// including a missing instance, is only logged and the window stays open.
					if (_Instance.getCurrent() != null)
						_Instance.getCurrent().doCancel();
				} catch (Exception ex) {
					_Logger.error(ex.getMessage());
				}
			}
		});
	}

	/**
	 * Returns if the <code>LinkSecurityWizard</code> instance is disposed
	 * 
	 * @param instanceId
	 * @return boolean true - if disposed; false - not disposed
	 */
	public boolean isDisposed(int instanceId) {
		// True once no wizard is live, or a newer wizard has been constructed since the caller got
		// its id.
		if (_Instance == null || instanceId != _WizardId)
			return true;

		return false;
	}

	/**
	 * Cleans up and disposes the <code>LinkSecurityWizard</code> instance
	 */
	public void dispose() {
		_Instance = null;
		super.dispose();
		_selectedIsls.clear();
		_swPairsForSelectedIsls.clear();
		_islESPData.clear();
		_secIslData.clear();
		_parent = null;
	}

	/**
	 * Returns the parent frame of this dialog
	 */
	public JFrame getFrame() {
		return _parent;
	}

	/**
	 * Sets the selected ISL list. Also updates corresponding switch pairs for
	 * the security associations creation if needed.
	 * 
	 * @param selectedIsls
	 */
	protected synchronized void setSelectedIslList(List<Isl> selectedIsls) {
		// The pair list is rebuilt from the new selection. Pairs still selected keep their
		// existing objects and SA data.
		_selectedIsls.clear();
		_selectedIsls.addAll(selectedIsls);
		calculateSwitchPairs();
	}

	/**
	 * Returns a copy of the selected ISL list
	 * 
	 * @return List
	 */
	protected synchronized List<Isl> getSelectedIslList() {
		ArrayList<Isl> resultList = new ArrayList<Isl>();
		resultList.addAll(_selectedIsls);
		return resultList;
	}

	/**
	 * Sets the ISL and ESP data map
	 * 
	 * @param islEsp
	 */
	protected synchronized void setESPData(Map<Isl, ESPDto> islEsp) {
		// Merges rather than replaces. Entries for ISLs no longer selected are dropped, and a
		// repeated ISL key takes the new value.
		_islESPData.keySet().retainAll(_selectedIsls);
		_islESPData.putAll(islEsp);
	}

	/**
	 * Returns a copy of the ISL and ESP data map
	 * 
	 * @return Map
	 */
	protected synchronized Map<Isl, ESPDto> getESPData() {
		Map<Isl, ESPDto> resultMap = new HashMap<Isl, ESPDto>();
		resultMap.putAll(_islESPData);
		return resultMap;
	}

	/**
	 * Updates the switch pair list for selected ISLs
	 * 
	 * @param swPairs
	 *            -- new switch pair list
	 */
	protected synchronized void updateSwitchPairs(List<SASwitchPair> swPairs) {
		_swPairsForSelectedIsls.clear();
		_swPairsForSelectedIsls.addAll(swPairs);
	}

	/**
	 * Returns a SASwithPair list for the dialog field init and update.
	 * 
	 * @return List<SASwitchPair>
	 */
	protected synchronized List<SASwitchPair> getSwitchPairs() {
		ArrayList<SASwitchPair> resultList = new ArrayList<SASwitchPair>();
		resultList.addAll(_swPairsForSelectedIsls);
		return resultList;
	}

	/**
	 * Returns the number of SA Switch Pairs
	 * 
	 * @return int
	 */
	protected synchronized int getSwitchPairsCount() {
		return _swPairsForSelectedIsls.size();
	}

	/**
	 * Sets the discovered switch SA data. This data will be used to display SAs
	 * on step2. The use of this function has to guarantee not override existing
	 * SA list and create duplicated entries.
	 * 
	 * @param swSa
	 */
	protected synchronized void setDiscoveredSaData(
			Map<SwitchBase, List<SecurityAssociationDto>> swSa) {
		// Only pairs not yet discovered are filled. A switch missing from swSa gives a null list,
		// which the pair treats as no SAs while still marking itself discovered.
		for (SASwitchPair nextPair : _swPairsForSelectedIsls) {
			if (!nextPair.isSADiscoveredAlready()) {
				List<SecurityAssociationDto> sa1 = swSa.get(nextPair
						.getSw1().getBaseModelObject());
				List<SecurityAssociationDto> sa2 = swSa.get(nextPair
						.getSw2().getBaseModelObject());
				nextPair.addDiscoveredSAs(sa1, sa2);
			}
		}
	}

	/**
	 * Sets the current secured ISL data which has its own ISL Egress/Ingress SA
	 * indexes and used in ESP configuration step
	 * 
	 * This function has to make sure that existing list will be overridden.
	 * 
	 * @param secIslData
	 */
	protected synchronized void setSecuredIslData(Map<IslBase, List<ESPDto>> secIslData) {
		_secIslData.clear();
		_secIslData.putAll(secIslData);
	}

	/**
	 * Returns a copy of the secured ISL data with and Egress/Ingres indexes
	 * information
	 * 
	 * @return Map<IslBase, List<ESPDto>>
	 */
	protected synchronized Map<IslBase, List<ESPDto>> getSecuredIslData() {
		Map<IslBase, List<ESPDto>> resultMap = new HashMap<IslBase, List<ESPDto>>();
		resultMap.putAll(_secIslData);
		return resultMap;
	}

	/**
	 * Returns a list of switches with no SA found
	 * 
	 * @return List<SwitchBase> switch that has no SA can be created yet
	 */
	protected synchronized List<SwitchBase> getSwitchesFromSwitchPairsWithNoSA() {
		// Each switch appears once, in pair order, and only from pairs still waiting for
		// discovery.
		List<SASwitchPair> pairs = getSwitchPairs();
		List<SwitchBase> results = new ArrayList<SwitchBase>();

		for (SASwitchPair nextPair : pairs) {
			if (!nextPair.isSADiscoveredAlready()) {
				SwitchBase sw1 = (SwitchBase)nextPair.getSw1().getBaseModelObject();
				SwitchBase sw2 = (SwitchBase)nextPair.getSw2().getBaseModelObject();
				if (!results.contains(sw1))
					results.add(sw1);
				if (!results.contains(sw2))
					results.add(sw2);
			}
		}
		return results;
	}

	/**
	 * Returns a list of switches for Save Running Config action
	 * 
	 * @return List<SwitchBase>
	 */
	protected synchronized List<SwitchBase> getSwitchesForSaveRS() {
		List<SASwitchPair> pairs = getSwitchPairs();
		List<SwitchBase> results = new ArrayList<SwitchBase>();

		for (SASwitchPair nextPair : pairs) {
			SwitchBase sw1 = (SwitchBase)nextPair.getSw1().getBaseModelObject();
			SwitchBase sw2 = (SwitchBase)nextPair.getSw2().getBaseModelObject();
			if (!results.contains(sw1))
				results.add(sw1);
			if (!results.contains(sw2))
				results.add(sw2);
		}
		return results;
	}

	/**
	 * Returns all switches that need to create SA.
	 * 
	 * @return Map<SwitchBase, List<SecurityAssociationDto>>
	 */
	protected synchronized Map<SwitchBase, List<SecurityAssociationDto>> getSwitchSAToSet() {
		// Each switch of a pair with pending SAs receives that pair's SAs. These are merged
		// without duplicates when the switch is in several pairs. Example: A-B pending SPI 300 and
		// B-C pending SPIs 300 and 400 give A:[300], B:[300, 400], C:[300, 400].
		Map<SwitchBase, List<SecurityAssociationDto>> results = new HashMap<SwitchBase, List<SecurityAssociationDto>>();

		for (SASwitchPair nextPair : _swPairsForSelectedIsls) {
			Collection<SecurityAssociationDto> saToCreate = nextPair
					.getSaToCreate().values();
			if (!saToCreate.isEmpty()) {
				SwitchBase sw1 = (SwitchBase)nextPair.getSw1().getBaseModelObject();
				SwitchBase sw2 = (SwitchBase)nextPair.getSw2().getBaseModelObject();
				List<SecurityAssociationDto> sa = new ArrayList<SecurityAssociationDto>();
				// This is the list already in the map, so addAll extends it in place.
				if (results.containsKey(sw1))
					sa = results.get(sw1);

				List<SecurityAssociationDto> noDupSa = new ArrayList<SecurityAssociationDto>();
				noDupSa.addAll(saToCreate);
				noDupSa.removeAll(sa);
				sa.addAll(noDupSa);
				results.put(sw1, sa);
				sa = new ArrayList<SecurityAssociationDto>();
				if (results.containsKey(sw2))
					sa = results.get(sw2);
				// noDupSa is reused for the second switch and must be emptied first.
				noDupSa.clear();
				noDupSa.addAll(saToCreate);
				noDupSa.removeAll(sa);
				sa.addAll(noDupSa);
				results.put(sw2, sa);
			}
		}
		return results;
	}

	/**
	 * Calculates switch pair list based on the selected ISLs
	 */
	private synchronized void calculateSwitchPairs() {
		List<SASwitchPair> swPairs = new ArrayList<SASwitchPair>();

		if (_selectedIsls != null)
			for (Isl nextIsl : _selectedIsls) {
				// SASwitchPair equality ignores order, so ISLs A-B and B-A collapse into one pair.
				SASwitchPair nextPair = new SASwitchPair(nextIsl.getSwitch1(),
						nextIsl.getSwitch2());
				if (!swPairs.contains(nextPair)) {
					swPairs.add(nextPair);
				}
			}

		if (!_swPairsForSelectedIsls.equals(swPairs)) {
			// To avoid deleting common elements which could be deleted and added
			// again.
			_swPairsForSelectedIsls.retainAll(swPairs);
			swPairs.removeAll(_swPairsForSelectedIsls);
			_swPairsForSelectedIsls.addAll(swPairs);
		}
	}

	/**
	 * Creates and returns a list of ObjectActionTracker for the Security
	 * Association creation actions. The ObjectActionTracker's actionOutput will
	 * be extended by the Security Association dtos to be created.
	 * 
	 * @return List<ObjectActionTracker>
	 */
	public synchronized List<ObjectActionTracker> createSaTaskActions() {
		List<ObjectActionTracker> actions = new ArrayList<ObjectActionTracker>();
		// One tracker per switch. An empty result yields an empty list and no action.
		Map<SwitchBase, List<SecurityAssociationDto>> swSa = getSwitchSAToSet();
		if ((swSa == null) || (swSa.isEmpty()))
			return actions;

		Set<SwitchBase> switches = swSa.keySet();
		for (SwitchBase nextSwitch : switches) {
			StringBuilder strMsg = new StringBuilder();
			List<SecurityAssociationDto> dtos = swSa.get(nextSwitch);
			for (SecurityAssociationDto nextDto : dtos) {
				strMsg.append("SPI: ").append(nextDto.getSpi()).append(", ");
				strMsg.append("SALT: ").append(nextDto.getSalt()).append(", ");
				strMsg.append("Key: ").append(nextDto.getKey()).append("\n");
			}
			ObjectActionTracker tracker = new ObjectActionTracker(nextSwitch, "Create Security Associations: \n" + strMsg.toString(),
                                                              ActionType.CreateSA.ordinal());
			actions.add(tracker);
		}
		return actions;
	}

	/**
	 * Creates and returns a list of ObjectActionTracker for the ESP configuration actions
	 * The ObjectActionTracker's actionOutput will be extended by the Egress/Ingress SA indexes
	 * and ESP Mode settings.
	 * 
	 * @return List<ObjectActionTracker>
	 */
	public synchronized List<ObjectActionTracker> createEspTaskActions() {
		List<ObjectActionTracker> actions = new ArrayList<ObjectActionTracker>();
		Map<Isl, ESPDto> espData = getESPData();
		if ((espData == null) || (espData.isEmpty()))
			return actions;

		Set<Isl> isls = espData.keySet();
		for (Isl nextIsl : isls) {
			StringBuilder strMsg = new StringBuilder();
			Switch sw1 = nextIsl.getSwitch1();
			Switch sw2 = nextIsl.getSwitch2();
			ESPDto dto = espData.get(nextIsl);
			// Text for the numeric ESP mode. A mode missing from the map prints as null.
			String mode = IslEspTableModel.reverseModeMap.get(dto.getEspMode());
			strMsg.append("Switch, Port: ").append(sw1).append(", ")
					.append(sw1.ifIndexToName(nextIsl.getIfIndex1())).append("\n");
			strMsg.append("     Ingress-SA(SPI): ").append(dto.getIngress1())
					.append("     Egress-SA(SPI): ").append(dto.getEgress())
					.append("\n");
			strMsg.append("     Mode: ").append(mode).append("\n");
			strMsg.append("Switch, Port: ").append(sw2).append(", ")
					.append(sw2.ifIndexToName(nextIsl.getIfIndex2())).append("\n");
			// The second switch mirrors the first: its ingress is the first switch's egress and
			// vice versa. Example: ingress1 300 and egress 400 give sw1 in 300/out 400 and sw2 in
			// 400/out 300.
			strMsg.append("     Ingress-SA(SPI): ").append(dto.getEgress())
					.append("     Egress-SA(SPI): ").append(dto.getIngress1())
					.append("\n");
			strMsg.append("     Mode: ").append(mode);
			ObjectActionTracker tracker;
			// Only the wording differs for an ISL already ESP-secure. The action type is SetESP
			// either way.
			if (nextIsl.getIslBase().getEspSecure()) 
			    tracker = new ObjectActionTracker(nextIsl, "Modify ESP settings to: \n" + strMsg,
					ActionType.SetESP.ordinal());
			else
				tracker = new ObjectActionTracker(nextIsl, "Create ESP Settings: \n" + strMsg,
					ActionType.SetESP.ordinal());
			actions.add(tracker);
		}
		return actions;
	}

	/**
	 * Creates the wizard steps for the LinkSecuirtyWizard
	 */
	protected void addWizardSteps(List<Isl> selIsls) {
		// Step 1 gets the wizard id so it can later ask isDisposed whether this wizard is still
		// current.
		LinkSecuritySelectIslStep step1 = new LinkSecuritySelectIslStep(this,
				selIsls, _WizardId);
		step1.setDataValid(false);
		addPanel(Card_Step1, step1);

		LinkSecuritySAConfigStep step2 = new LinkSecuritySAConfigStep(this);
		step2.setDataValid(false);
		addPanel(Card_Step2, step2);

		LinkSecurityESPConfigStep step3 = new LinkSecurityESPConfigStep(this);
		step3.setDataValid(false);
		addPanel(Card_Step3, step3);

		LinkSecurityCompleteStep step4 = new LinkSecurityCompleteStep(this);
		step4.setDataValid(false);
		addPanel(Card_Step4, step4);

		// Runs last in construction, after all four panels exist, so first() lands on step 1 when
		// the dialog appears.
		this.first();
		setVisible(true);
	}

}
