/*
 * Holds the shared state and the switch and module filtering for a wizard that runs in one of two
 * modes. The mode is fixed at construction and selects the minimum version, the license names and
 * the card types used. The constructor sets the mode and the supported card types, then calls the
 * subclass hooks initialize and addWizardSteps in that order. Candidate lists come from the
 * switches of the client controller's selected domain. Wizard steps pass results to each other
 * through setters and getters for the selected modules and the discovered SSH, VSAN IP and
 * per-card IP data, and dispose clears them all.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.dto.SSHConfigInfo;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;

public abstract class DmmSeWizardBase extends JWizard {
	/**
	 * Read once, when the class loads, from the look-and-feel default "Table.font"; every column
	 * width computed here is measured in this font, not the table's own.
	 */
	private static final Font TableFont = (Font) UIManager.getDefaults().get("Table.font");

	public static final Dimension Default_Wizard_Size = new Dimension(750, 600);

	public static final String SE_FEATURE_NAME = "se";

	public static final String DMM_MIN_VERSION = "4.2(0)";
	public static final String SE_MIN_VERSION = "5.0(0)";

	/**
	 * Only the constructor reads this array and SE_SUPPORTED_CARDS, to fill _supportedCards, which
	 * only the peer lookup uses; candidate lookup takes card types from the license maps instead.
	 */
	public static final int[] DMM_SUPPORTED_CARDS = { 5, 20, 39, 41, 68 };

	public static final int[] SE_SUPPORTED_CARDS = { 39, 41 };

	/**
	 * Each name here and in SE_LICENSE must be a key in its license-to-card map, because
	 * getSupportedCardsBasedOnLicense loops over the mapped list without a null check.
	 */
	public static final String[] DMM_LICENSE = { "DMM_FOR_SSM_PKG", "DMM_184_PKG", "DMM_9222i_PKG", "DMM_9250" };
	public static final String[] SE_LICENSE = { "STORAGE_SERVICES_ENABLER_PKG", "STORAGE_SERVICES_184",
			"STORAGE_SERVICES_9222i" };

	/**
	 * Filled once by the static block below, mapping each license name to the card types it
	 * enables; a type may appear under several licenses.
	 */
	private static Map<String, List<Integer>> dmmMapLicenseToCardType = new HashMap<String, List<Integer>>();

	private static Map<String, List<Integer>> seMapLicenseToCardType = new HashMap<String, List<Integer>>();
	private List<Integer> _supportedCards = new ArrayList<Integer>();

	private WizardType _wizardType = null;
	private JFrame _parent;

	private List<SwitchCardContainer> _selectedSwitchModules = new ArrayList<SwitchCardContainer>();

	/**
	 * Discovery results passed between steps: each setter replaces the whole content, and each
	 * getter returns a new shallow copy, so callers cannot change these maps directly.
	 */
	private Map<SwitchBase, SSHConfigInfo> _discoveredSSHInfo = new HashMap<SwitchBase, SSHConfigInfo>();

	private Map<SwitchBase, List<String>> _discoveredVsanIpInfo = new HashMap<SwitchBase, List<String>>();

	private Map<Card, List<String>> _discoveredCppIpInfo = new HashMap<Card, List<String>>();

	private ImageIcon _wizardIcon;

	public enum WizardType {
		DMM_WIZARD("DMM"), SE_WIZARD("Secure Erase");
		private String name;

		WizardType(String typeName) {
			name = typeName;
		}

		public String getName() {
			return name;
		}

	}

	static {

		List<Integer> cardTypes = new ArrayList<Integer>();
		cardTypes.add(5);
		cardTypes.add(20);
		dmmMapLicenseToCardType.put("DMM_FOR_SSM_PKG", cardTypes);

		cardTypes = new ArrayList<Integer>();
		cardTypes.add(39);
		dmmMapLicenseToCardType.put("DMM_184_PKG", cardTypes);

		cardTypes = new ArrayList<Integer>();
		cardTypes.add(41);
		dmmMapLicenseToCardType.put("DMM_9222i_PKG", cardTypes);

		cardTypes = new ArrayList<Integer>();
		cardTypes.add(68);
		dmmMapLicenseToCardType.put("DMM_9250", cardTypes);

		cardTypes = new ArrayList<Integer>();
		cardTypes.add(39);
		cardTypes.add(41);
		seMapLicenseToCardType.put("STORAGE_SERVICES_ENABLER_PKG", cardTypes);

		cardTypes = new ArrayList<Integer>();
		cardTypes.add(39);
		seMapLicenseToCardType.put("STORAGE_SERVICES_184", cardTypes);

		cardTypes = new ArrayList<Integer>();
		cardTypes.add(41);
		seMapLicenseToCardType.put("STORAGE_SERVICES_9222i", cardTypes);

	}

	/**
	 * Fields are set before the two abstract hooks run, so the hooks can read the mode, icon and
	 * supported cards; subclass field initializers have not yet run when the hooks execute.
	 */
	protected DmmSeWizardBase(JFrame parent, WizardType wizardType, ImageIcon icon) {
		super(parent);

		_parent = parent;
		_wizardIcon = icon;

		_wizardType = wizardType;

		if (wizardType == WizardType.DMM_WIZARD) {
			populateSupportedCards(DMM_SUPPORTED_CARDS);
		} else {
			populateSupportedCards(SE_SUPPORTED_CARDS);
		}

		initialize();
		addWizardSteps();
	}

	@Override
	public void dispose() {
		// After this, getters return empty collections, and getWizardType, getFrame and getIcon
		// return null.
		super.dispose();

		_supportedCards.clear();
		_wizardType = null;

		_parent = null;

		_selectedSwitchModules.clear();
		_discoveredSSHInfo.clear();
		_discoveredVsanIpInfo.clear();
		_discoveredCppIpInfo.clear();

		_wizardIcon = null;
	}

	private void populateSupportedCards(int[] cards) {
		_supportedCards.clear();
		for (int nextCard : cards) {
			_supportedCards.add(nextCard);
		}
	}

	public ImageIcon getIcon() {
		return _wizardIcon;
	}

	public JFrame getFrame() {
		return _parent;
	}

	public WizardType getWizardType() {
		return _wizardType;
	}

	/**
	 * The list is copied in, so later changes to the caller's list have no effect; a null argument
	 * throws NullPointerException from addAll.
	 */
	public void setSelectedSwitchModules(List<SwitchCardContainer> swModules) {
		_selectedSwitchModules.clear();
		_selectedSwitchModules.addAll(swModules);
	}

	public List<SwitchCardContainer> getSelectedSwitchModules() {
		List<SwitchCardContainer> swModules = new ArrayList<SwitchCardContainer>();
		swModules.addAll(_selectedSwitchModules);
		return swModules;
	}

	/**
	 * Leaves out every module whose card type is 41 or 68 and keeps the others in selection order.
	 */
	public List<SwitchCardContainer> getNonSUPSelectedSwitchModules() {
		List<SwitchCardContainer> swModules = new ArrayList<SwitchCardContainer>();
		for (SwitchCardContainer next : _selectedSwitchModules) {
			if (next.getCard().getType() != 41 && next.getCard().getType() != 68) {
				swModules.add(next);
			}
		}
		return swModules;
	}

	/**
	 * Each switch is listed once, in order of first appearance, with duplicates judged by
	 * Switch.equals; three modules on two switches give two entries.
	 */
	public List<Switch> getSelectedSwitches() {
		List<Switch> sws = new ArrayList<Switch>();
		for (SwitchCardContainer nextSwitchCon : _selectedSwitchModules) {
			Switch nextSw = nextSwitchCon.getSwitch();
			if (!sws.contains(nextSw)) {
				sws.add(nextSw);
			}
		}

		return sws;
	}

	public void setSSHConfigInfo(Map<SwitchBase, SSHConfigInfo> sshInfo) {
		_discoveredSSHInfo.clear();
		_discoveredSSHInfo.putAll(sshInfo);
	}

	public Map<SwitchBase, SSHConfigInfo> getSSHConfigInfo() {
		Map<SwitchBase, SSHConfigInfo> sshInfo = new HashMap<SwitchBase, SSHConfigInfo>();
		sshInfo.putAll(_discoveredSSHInfo);
		return sshInfo;
	}

	public void setCppIpAddressInfo(Map<Card, List<String>> vsanIpInfo) {
		_discoveredCppIpInfo.clear();
		_discoveredCppIpInfo.putAll(vsanIpInfo);
	}

	public Map<Card, List<String>> getCppIpAddressInfo() {
		Map<Card, List<String>> ipInfo = new HashMap<Card, List<String>>();
		ipInfo.putAll(_discoveredCppIpInfo);
		return ipInfo;
	}

	public void setVSANIpAddressInfo(Map<SwitchBase, List<String>> vsanIpInfo) {
		_discoveredVsanIpInfo.clear();
		_discoveredVsanIpInfo.putAll(vsanIpInfo);
	}

	public Map<SwitchBase, List<String>> getVSANIpAddressInfo() {
		Map<SwitchBase, List<String>> ipInfo = new HashMap<SwitchBase, List<String>>();
		ipInfo.putAll(_discoveredVsanIpInfo);
		return ipInfo;
	}

	/**
	 * Applies the mode-specific version, license and card checks; exceptions from the SE feature
	 * query in findCardBySwitch propagate to the caller.
	 */
	public List<SwitchCardContainer> getCapableSwitchesForUserSelection() throws Exception {
		MgmtDomainIf selDomain = ClientController.getInstance().getSelectedDomain();
		Switch[] switches = selDomain.getSwitches();
		return filterNonValidSwitches(switches);
	}

	/**
	 * Returns cards whose DMM state is 1, the opposite of the candidate test, so a card is never
	 * both a candidate and a peer in DMM mode.
	 */
	public List<SwitchCardContainer> getValidPeers() {
		MgmtDomainIf selDomain = ClientController.getInstance().getSelectedDomain();
		Switch[] switches = selDomain.getSwitches();
		return filterNonValidPeers(switches);
	}

	/**
	 * Produces text in the form "Module <slot> (<model>) <name>".
	 */
	public String cardToString(Card card) {
		return new StringBuffer("Module ").append(card.getSlotId()).append(" (").append(card.getModelName())
				.append(") ").append(card.getName()).toString();
	}

	/**
	 * Replaces spaces with newlines so that each line is at most charWidth characters where a
	 * space allows it; a word longer than charWidth stays whole on its line. Example with width 8:
	 * "aaa bbb ccc ddd" advances past the space at 3 to the one at 7, finds that 11 would exceed
	 * 8, breaks at 7 and returns "aaa bbb\nccc ddd". A message with no space is returned
	 * unchanged.
	 */
	public static String getWrapErrorMessage(String msg, int charWidth) {

		int lastPos = msg.indexOf(' ');

		// Make Word wrap on dialog if needed
		int posLastReturn = 0;
		if (msg.length() > charWidth && lastPos != -1) {
			while (msg.length() - posLastReturn > charWidth) {

				int nextPos = msg.indexOf(' ', lastPos + 1);

				// advance while the current line still fits, or no break point exists yet on this line
				if (nextPos != -1 && (nextPos - posLastReturn < charWidth || lastPos <= posLastReturn)) {
					lastPos = nextPos;
					continue;
				}

				// no space left to break the rest of the message at
				if (lastPos <= posLastReturn) {
					break;
				}

				posLastReturn = lastPos;
				// A single newline replaces the single space, so the string length and all later
				// indices stay the same and the search can go on from lastPos.
				msg = msg.substring(0, lastPos) + "\n" + msg.substring(lastPos + 1);
			}
		}
		return msg;
	}

	/**
	 * A switch qualifies only if it is present, meets the mode's minimum version and holds at
	 * least one license that can be checked out; its cards are then matched against the types
	 * those licenses cover.
	 */
	private List<SwitchCardContainer> filterNonValidSwitches(Switch[] switches) throws Exception {
		List<SwitchCardContainer> resultSwitches = new ArrayList<SwitchCardContainer>();
		for (Switch nextSwitch : switches) {
			// check for Min version
			if (nextSwitch.isPresent() && checkMinVersion(nextSwitch) && checkIsLicensed(nextSwitch)) {
				List<Integer> supportedCardsForSwitchLicense = getSupportedCardsBasedOnLicense(nextSwitch);
				findCardBySwitch(nextSwitch, resultSwitches, supportedCardsForSwitchLicense);
			}
		}
		return resultSwitches;
	}

	/**
	 * Collects the union of card types for the licenses that can be checked out, without
	 * duplicates. Example: in DMM mode, DMM_FOR_SSM_PKG and DMM_184_PKG give [5, 20, 39]; in SE
	 * mode, STORAGE_SERVICES_184 alone gives [39].
	 */
	private List<Integer> getSupportedCardsBasedOnLicense(Switch sw) {
		List<Integer> cardslicensedOnSwitch = new ArrayList<Integer>();

		if (_wizardType == WizardType.DMM_WIZARD) {
			for (String nextLicName : DMM_LICENSE) {
				LicenseInfo info = sw.getLicense(nextLicName);
				if (info != null && info.canCheckout()) {

					List<Integer> cardTypesForLicense = dmmMapLicenseToCardType.get(nextLicName);
					for (Integer nextType : cardTypesForLicense) {
						if (!cardslicensedOnSwitch.contains(nextType)) {
							cardslicensedOnSwitch.add(nextType);
						}
					}
				}
			}

			return cardslicensedOnSwitch;
		}

		for (String nextLicName : SE_LICENSE) {
			LicenseInfo info = sw.getLicense(nextLicName);
			if (info != null && info.canCheckout()) {

				List<Integer> cardTypesForLicense = seMapLicenseToCardType.get(nextLicName);
				for (Integer nextType : cardTypesForLicense) {
					if (!cardslicensedOnSwitch.contains(nextType)) {
						cardslicensedOnSwitch.add(nextType);
					}
				}
			}
		}

		return cardslicensedOnSwitch;

	}

	private boolean checkMinVersion(Switch sw) {
		if (_wizardType == WizardType.DMM_WIZARD) {
			return sw.isVersionGreaterThanEqual(DMM_MIN_VERSION);
		}
		return sw.isVersionGreaterThanEqual(SE_MIN_VERSION);

	}

	/**
	 * Appends to list rather than returning a new one, so results from all switches build up in
	 * the caller's list.
	 */
	private void findCardBySwitch(Switch sw, List<SwitchCardContainer> list,
			List<Integer> supportedCardsLicensedOnSwitch) throws Exception {
		Card[] cards = sw.getCards();
		if (_wizardType == WizardType.DMM_WIZARD) {
			for (Card card : cards) {
				if (supportedCardsLicensedOnSwitch.contains(card.getType())
						&& (card.getPowerOperStatus() == 2)) {
					int dmmState = card.getDmmState();
					if (dmmState != 1) {
						SwitchCardContainer switchCard = new SwitchCardContainer(sw, card);
						// DMM results are deduplicated through SwitchCardContainer.equals; the SE
						// branch below adds without this check.
						if (!list.contains(switchCard)) {
							list.add(switchCard);
						}
					}
				}
			}
		} else {

			// One remote query per switch lists the cards that already have the "se" feature
			// enabled, and those cards are left out; a failure here throws out of
			// getCapableSwitchesForUserSelection.
			ModelFacadeRif modelF = ClientController.getInstance().assertModelFacade();
			List<SwitchBase> swList = new ArrayList<SwitchBase>();
			swList.add(sw.getSwitchBase());
			List<Card> cardsFeatureEnabled = modelF.getCardsWithFeatureEnabled(swList, SE_FEATURE_NAME);

			for (Card card : cards) {
				if (supportedCardsLicensedOnSwitch.contains(card.getType())
						&& (card.getPowerOperStatus() == 2) && !cardsFeatureEnabled.contains(card)) {

					SwitchCardContainer switchCard = new SwitchCardContainer(sw, card);
					list.add(switchCard);
				}
			}

		}
	}

	/**
	 * The version floor is DMM_MIN_VERSION in both modes, while checkIsLicensed still uses the
	 * current mode's license list.
	 */
	private List<SwitchCardContainer> filterNonValidPeers(Switch[] switches) {
		List<SwitchCardContainer> resultSwitches = new ArrayList<SwitchCardContainer>();
		for (Switch nextSwitch : switches) {
			// check for Min version

			if (nextSwitch.isPresent() && nextSwitch.isVersionGreaterThanEqual(DMM_MIN_VERSION)
					&& checkIsLicensed(nextSwitch)) {
				findDmmEnabledCardBySwitch(nextSwitch, resultSwitches);

			}
		}
		return resultSwitches;
	}

	private void findDmmEnabledCardBySwitch(Switch sw, List<SwitchCardContainer> list) {
		Card[] cards = sw.getCards();
		for (Card card : cards) {
			// Card types come from _supportedCards, set by the mode in the constructor, not from
			// the switch's licenses.
			if (_supportedCards.contains(card.getType()) && (card.getPowerOperStatus() == 2)) {
				int dmmState = card.getDmmState();
				if (dmmState == 1) {
					SwitchCardContainer ddmSwitch = new SwitchCardContainer(sw, card);
					list.add(ddmSwitch);

				}
			}
		}
	}

	/**
	 * Returns true on the first license that exists and can be checked out, and false if the
	 * mode's list has none.
	 */
	private boolean checkIsLicensed(Switch sw) {
		if (_wizardType == WizardType.DMM_WIZARD) {
			for (String nextLicName : DMM_LICENSE) {
				LicenseInfo info = sw.getLicense(nextLicName);
				if (info != null && info.canCheckout()) {
					return true;
				}
			}

			return false;
		}

		for (String nextLicName : SE_LICENSE) {
			LicenseInfo info = sw.getLicense(nextLicName);
			if (info != null && info.canCheckout()) {
				return true;
			}
		}

		return false;

	}

	protected abstract void initialize();

	protected abstract void addWizardSteps();

	/**
	 * The table may have fewer columns than entries in columnNumChars, and the extra entries are
	 * ignored; more columns than entries throws IllegalArgumentException.
	 */
	public static void setColumnWidth(KTable table, int[] columnNumChars) {
		int cols = table.getColumnCount();
		if (cols > columnNumChars.length) {
			throw new IllegalArgumentException("");
		}
		for (int i = 0; i < cols; i++) {
			int width = calcColumnWidth(table, i, TableFont, columnNumChars[i]);
			setColumnWidth(table, i, width);
		}
	}

	/**
	 * The width is the larger of the header width and the width of a run of 'M' characters
	 * measured with charsWidth over charLen - 1 of them, plus 4 pixels. Example: if the header
	 * needs 60 and the M run 72, the result is 76.
	 */
	private static int calcColumnWidth(KTable table, int col, Font font, int charLen) {
		FontMetrics fm = table.getFontMetrics(font);
		int widest = table.getHeaderColumnWidth(fm, col);
		char[] chars = new char[charLen];
		for (int i = 0; i < charLen; i++) {
			chars[i] = 'M';
		}
		int cwidth = fm.charsWidth(chars, 0, charLen - 1);
		if (widest < cwidth) {
			widest = cwidth;
		}
		widest = widest + 4;
		return widest;
	}

	private static void setColumnWidth(KTable table, int col, int width) {
		// Sets only the preferred width, so the table's resize mode can still change the final
		// column size.
		table.getColumnModel().getColumn(col).setPreferredWidth(width);
	}
}
