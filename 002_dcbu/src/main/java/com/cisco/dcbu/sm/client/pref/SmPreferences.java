/*
 * Keeps the user's client preferences as a Properties map stored on the server under the login
 * user name plus ".pref", and copies each entry into static settings across the client: map
 * display, SNMP, external tools, logging and UI. load() fetches the map and sends every entry
 * through setProperty, which picks a branch by the key's first character and then by exact key.
 * save() reads the current values back from those same static holders into the map and stores it.
 * The static _Properties map is the only shared state; save writes into whatever load fetched, so
 * keys that save does not write keep their loaded values.
 */
package com.cisco.dcbu.sm.client.pref;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.LogWriter;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.map.common.MultipleLinkHandler;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.ui.IdleTimeOut;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmHostTableModel;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.SwitchNode;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.map.actions.OverViewMapAction;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.common.dto.LunDiscOS;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Loads, applies and saves the per-user client preferences kept on the server.
 */
public class SmPreferences {

	/**
	 * Keys in the stored map. setProperty matches a key first by its first character. A new key
	 * needs a branch under the case for its first letter. If that letter has no case, the key goes
	 * to default and becomes a JVM system property. If the letter has a case but no matching
	 * branch, the key is ignored.
	 */
	public static final String CONFIRM_ROW_DELETION = "ConfirmRowDeletion";

	public static final String SHOW_DEVICE_NAME_BY = "ShowDeviceNameBy";

	public static final String SHOW_WWN_VENDOR_BY = "ShowWWNVendorBy";

	public static final String WWN_VENDOR_BY = "WWNVendorBy";

	public static final String WWN_ALIAS = "WWNAlias";

	public static final String SHOW_ENCLOSURE = "ShowEnclosure";

	public static final String SHORT_ISCSI_NAME = "ShortIscsiName";

	public static final String SHOW_TIMESTAPMS_AS_DATE = "ShowTimestampsAsDate";

	/**
	 * Starts with a lowercase 'm', so it reaches its branch through the 'm' case label in
	 * setProperty.
	 */
	public static final String TELNET_PATH = "mds.telnetClient";

	public static final String USE_SSH = "UseSSH";

	public static final String SSH_PATH = "SSHPath";

	public static final String EXPORT_FORMAT = "ExportFormat";

	public static final String CFS_WARNING = "CFSWarning";

	public static final String ALIASENCL_WARN = "AliasEnclWarning";

	public static final String LIC_SERVER = "mds.licenseServer";

	public static final String UNIX_BROWSER = "UnixBrowser";

	public static final String ENABLE_ROLLOVER_DOCKED_JIDE_FRAMES = "EnableRolloverDockedJideFrames";

	public static final String LOG_BUFFER_SIZE = "LogBufferSize";

	public static final String IDLE_TIME_OUT = "IdleTimeOut";

	public static final String SNMP_RETRIES = "SnmpRetries";

	public static final String SNMP_TIMEOUT = "SnmpTimeout";

	public static final String ENABLE_STATUS_POLLING = "EnableStatusPolling";

	public static final String POLLING_INTERVAL = "PollingInterval";

	public static final String REGISTER_FOR_TRAPS = "RegisterForTraps";

	public static final String AUDIBLE_ALTER = "AudibleAlert";

	public static final String TRACE_SNMP_PACKETS = "TraceSNMPPackets";

	public static final String LUN_DISC_OS = "LunDiscOs";

	public static final String SAVE_DISCOVERED_DATA = "SaveDiscoveredData";

	public static final String PROMPT_TO_SAVE = "PromptToSave";

	public static final String TRACE_TOPOLOGY_DISCOVERY = "TraceTopologyDiscovery";

	public static final String NON_MDS_READ = "NonMDSReadCommunity";

	public static final String NON_MDS_WRITE = "NonMDSWriteCommunity";

	public static final String DISPLAY_UNSELECTED_VSAN = "DisplayUnselectedVsan";

	public static final String DISPLAY_UNSELECTED_GROUP_MEMBERS = "DisplayUnselectedGroupMembers";

	public static final String DISPLAY_END_DEVICES = "DisplayEndDevices";

	public static final String DISPLAY_ISCSI = "DisplayISCSI";

	public static final String DISPLAY_TARGETS = "DisplayTargets";

	public static final String DISPLAY_INITIATORS = "DisplayInitiators";

	public static final String DISPLAY_END_DEVICE_LABELS = "DisplayEndDeviceLabels";

	public static final String EXPAND_LOOPS = "ExpandLoops";

	public static final String EXPAND_MULTI_LINKS = "ExpandMultipleLinks";

	public static final String OPEN_NEW_DM_EACH_TIME = "OpenNewDMEachTime";

	public static final String DEVICE_MANAGER_PORT = "DeviceManagerPort";

	public static final String SELECT_DEVICE_FROM_TABLE = "SelectDeviceFromTable";

	public static final String SHOW_GRID = "ShowGrid";

	public static final String MULTIPLE_LINK_SPACING = "MultipleLinkSpacing";

	public static final String DISPLAY_DOMAIN_ID_AS = "DisplayDomainIdAs";

	public static final String SHOW_MINOR_ALARMS_ON_LINKS = "ShowMinorAlarmsOnLinks";

	public static final String DISPLAY_KUBRICK_ICONS = "DisplayKubrickIcons";

	public static final String MAP_NODE_LIMIT = "MapNodeLimit";

	public static final String DISPLAY_NPV_SWITCHES = "DisplayNpvSwitches";

	public static final String PERFORM_LAYOUT_ON_NEW = "PerformLayoutOnNew";

	public static final String QUICK_LAYOUT_NODE_COUNT = "QuickLayoutNodeCount";

	public static final String OVERRIDE_PREFERENCES = "OverridePreferences";

	public static final String AUTOMATICALLY_SAVE_LAYOUT = "AutomaticallySaveLayout";

	public static final String DETACH_OVERVIEW = "DetachOverviewWindow";

	public static final String SIMPLEMODE = "SimpleMode";

	static final String FILENAME = "smpref.dat";

	/**
	 * Appended to values to turn them into strings in save, and used as the default for the system
	 * property lookup of the license server.
	 */
	static final String EMPTY_STRING = "";

	/**
	 * Null until load or save runs. After load it holds the fetched map, and save updates that
	 * same object instead of starting a new one.
	 */
	private static Properties _Properties = null;

	/**
	 * The file name is built from the login dialog user name, so each user gets a separate
	 * preference file on the server.
	 */
	public static void load() {
		_Properties = ClientController.getInstance().loadPropertiesFromServer(ClientController.getInstance().getLoginDialogUserName() + ".pref", true);
		// A null or empty result applies no stored settings. An SA admin still gets dim node
		// display policy 2 and the "hostServerAdmin" perspective. _Properties stays null or empty,
		// so a later save creates or fills a map from the current live values.
		if (_Properties == null || _Properties.size() <= 0) {
			DefaultLogger._ExLogger.debug("loadPropertiesFromServer(" + ClientController.getInstance().getLoginDialogUserName() + ".pref" + ") load skipped, properties is null/empty");
			//set prefs if SA Admin
			if(ClientController.getInstance().isSAAdmin()){
				ClientController.getInstance().getPerspective("hostServerAdmin");
				SmMap.setDimNodeDisplayPolicy(2);
			}
			return;
		}
		// Spacing is applied here rather than in the loop below. MULTIPLE_LINK_SPACING starts with
		// 'M' and the 'M' case has no branch for it, so setProperty ignores this key. A value that
		// cannot be parsed as a double is logged and the remaining keys still load.
		String str = _Properties.getProperty(MULTIPLE_LINK_SPACING);
		if (str != null && str.length() > 0) {
			try {
				MultipleLinkHandler.setClassSpacing(Double.parseDouble(str));
			} catch (NumberFormatException ex) {
				DefaultLogger._ExLogger.error(ex.getMessage(), ex);
			}
		}
		
		// Each entry is applied inside its own try, so a bad value is logged and skipped without
		// stopping the rest. A bad value is, for example, a parseInt failure on "abc". Properties
		// is a Hashtable, so the order in which entries are applied is not defined.
		Iterator itr = _Properties.entrySet().iterator();
		while (itr.hasNext()) {
			try {
				Map.Entry entry = (Map.Entry) itr.next();
				final String key = (String) entry.getKey();
				final String val = (String) entry.getValue();
				setProperty(key, val);
			} catch (Exception ex) {
				DefaultLogger._ExLogger.error(ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Returns without change on a null or empty name or value, so a stored empty string never
	 * clears a setting. Boolean settings use Boolean.valueOf, so any text other than "true" (in
	 * any case) gives false. Integer settings use parseInt, and its NumberFormatException reaches
	 * the caller.
	 */
	public static void setProperty(final String name, String value) {
		if (name == null || name.length() == 0 || value == null || value.length() == 0) {
			return;
		}
		switch (name.charAt(0)) {
		case 'A':
			if (name.equals(AUDIBLE_ALTER)) {
				EventLog.setAudibleAlert(Boolean.valueOf(value));
			} else if (name.equals(AUTOMATICALLY_SAVE_LAYOUT)) {
				SmMap.setAutoSaveLayout(Boolean.valueOf(value));
			} else if (name.equals(ALIASENCL_WARN)) {
				SmHostTableModel.setPromptAliasEnclosureFlag(Boolean.valueOf(value));
			}
			break;
		case 'C':
			// Uses two separate ifs instead of else-if; since the names differ, at most one of
			// them matches.
			if (name.equals(CONFIRM_ROW_DELETION)) {
				DataView._ConfirmRowDeletion = Boolean.valueOf(value);
			}
			if (name.equals(CFS_WARNING)) {
				SmCfsUtil._PromptCFSWarning = Boolean.valueOf(value);
			}
			break;
		case 'D':
			if (name.equals(DISPLAY_UNSELECTED_VSAN)) {
				// For an SA admin the stored value is ignored and the policy is forced to 2, the
				// same value load sets when nothing is stored.
				if(ClientController.getInstance().isSAAdmin()){ 
					SmMap.setDimNodeDisplayPolicy(2); //override
				}else{
					SmMap.setDimNodeDisplayPolicy(Integer.parseInt(value));
				}
			} else if (name.equals(DISPLAY_UNSELECTED_GROUP_MEMBERS)) {
				SmMap.setGroupDimNodeDisplayPolicy(Integer.parseInt(value));
			} else if (name.equals(DISPLAY_END_DEVICES)) {
				SmMap.setDisplayEndDevices(Boolean.valueOf(value));
			} else if (name.equals(DISPLAY_ISCSI)) {
				SmMap.setClassDisplayISCSI(Boolean.valueOf(value));
			} else if (name.equals(DISPLAY_TARGETS)) {
				SmMap.setClassDisplayTargets(Boolean.valueOf(value));
			} else if (name.equals(DISPLAY_INITIATORS)) {
				SmMap.setClassDisplayInitiators(Boolean.valueOf(value));
			} else if (name.equals(DISPLAY_END_DEVICE_LABELS)) {
				SmMap.setDisplayNodeLabels(Boolean.valueOf(value));
			} else if(name.equals(DETACH_OVERVIEW)){
				// Unlike most branches, this one sets state on the OverViewMapAction singleton
				// instead of a static setter.
				OverViewMapAction.getInstance().setDetached(Boolean.valueOf(value).booleanValue());
			} else if (name.equals(DEVICE_MANAGER_PORT)) {
				DMMapAction.setDmSocket(Integer.parseInt(value));
			} else if (name.equals(DISPLAY_DOMAIN_ID_AS)) {
				SwitchNode.setDisplayDomainIdAsD(Integer.parseInt(value));
			} else if (name.equals(DISPLAY_KUBRICK_ICONS)) {
				SmMap.setClassUseKubrickIcons(Boolean.valueOf(value), true);
			} else if (name.equals(DISPLAY_NPV_SWITCHES)) {
				SmMap.setClassDisplayNpvSwitches(Boolean.valueOf(value));				
			}
			break;
		case 'E':
			if (name.equals(EXPORT_FORMAT)) {
				KTable._ExportAsXML = Boolean.valueOf(value);
			} else if (name.equals(EXPAND_LOOPS)) {
				// The stored key means "expand" while SmMap holds "collapsed", so the value is
				// inverted: "true" sets collapsed to false. save writes the negation back, so the
				// round trip keeps the same meaning.
				SmMap.setClassLoopsCollapsed((Boolean.valueOf(value).booleanValue() ? false : true));
			} else if (name.equals(EXPAND_MULTI_LINKS)) {
				// Inverted in the same way as the loops setting above.
				SmMap.setClassMultiLinksCollapsed((Boolean.valueOf(value).booleanValue() ? false : true));
			} else if (name.equals(ENABLE_ROLLOVER_DOCKED_JIDE_FRAMES)){
				BrowserFrame.setShowRolloverDockedJideFrames(Boolean.valueOf(value));
			}
			break;
		// Lowercase 'i' is also accepted, although the only key matched here starts with 'I'.
		case 'i':
		case 'I':
			if (name.equals(IDLE_TIME_OUT)) {
				IdleTimeOut.setTimeOutInterval(Integer.parseInt(value));
			}
			break;
		case 'L':
			if (name.equals(LUN_DISC_OS)) {
				// The stored number is used directly as an index into LunDiscOS._EnumValueTable.
				// save writes getLunDiscOS().value(), so value() must match the table index for
				// the setting to reload.
				ClientController.getInstance().setLunDiscOS(LunDiscOS._EnumValueTable[Integer.parseInt(value)]);
			} else if (name.equals(LOG_BUFFER_SIZE)) {
				LogWriter.setMaxLines(Integer.parseInt(value));
			}
			break;
		case 'm':
		case 'M':
			if (name.equals(LIC_SERVER)) {
				// Avoid overriding JVM property
				String setV = System.getProperty(LIC_SERVER, EMPTY_STRING);
				// The JVM value read back here is also what save stores, so a value given at JVM
				// start is written into the preferences too.
				if ((setV == null) || setV.equals(EMPTY_STRING)) {
					System.setProperty(LIC_SERVER, value);
				}
			} else if (name.equals(TELNET_PATH)) {
				// Any value without the text "host" gets " $host" appended. For example, "telnet"
				// becomes "telnet $host", while "ssh host1" is kept unchanged. The saved value
				// already contains "$host", so reloading it does not append a second one.
				if (value.indexOf("host") == -1) { // no host macro
					value = value.concat(" $host");
				}
				ExternalTools._TelnetClient = value;
			} else if (name.equals(MAP_NODE_LIMIT)) {
				SmMap.setMapNodeLimit(Integer.parseInt(value));
			}
			break;
		case 'O':
			if (name.equals(OPEN_NEW_DM_EACH_TIME)) {
				DMMapAction.setNewWinDM(Boolean.valueOf(value));
			} else if (name.equals(OVERRIDE_PREFERENCES)) {
				SmMap.setOverridePreferences(Boolean.valueOf(value));
			}
			break;
		case 'P':
			if (name.equals(PERFORM_LAYOUT_ON_NEW)) {
				SmMap.setLayoutNewDevices(Boolean.valueOf(value));
			}
			break;
		case 'Q':
			if (name.equals(QUICK_LAYOUT_NODE_COUNT)) {
				LayoutAction.setQuickLayoutNodeCount(Integer.parseInt(value));
			}
			break;
		// Keys beginning with 'R', such as REGISTER_FOR_TRAPS, stop here and are neither applied
		// nor turned into system properties.
		case 'R':
			break;
		// "SM.version", written by save, also lands in this case. It matches no branch, so it is
		// ignored on load.
		case 'S':
			if (name.equals(SHOW_DEVICE_NAME_BY)) {
				SnmpPeer.setShowNameBy(Integer.parseInt(value));
			} else if (name.equals(SHOW_WWN_VENDOR_BY)) {
				WwnDictionary.setEnabled(Boolean.valueOf(value));
			} else if (name.equals(SHOW_TIMESTAPMS_AS_DATE)) {
				SnmpTimeticks._ShowDateTime = Boolean.valueOf(value);
			} else if (name.equals(SSH_PATH)) {
				ExternalTools._SSHPath = value;
			} else if (name.equals(SNMP_RETRIES)) {
				ClientController.getInstance().setRetries(Integer.parseInt(value));
			} else if (name.equals(SNMP_TIMEOUT)) {
				ClientController.getInstance().setTimeout(Integer.parseInt(value));
			} else if (name.equals(SELECT_DEVICE_FROM_TABLE)) {
				DataView._SelectMapFrmTable = Boolean.valueOf(value);
			} else if (name.equals(SHOW_GRID)) {
				MiscMapActions.setGridEnabled(Boolean.valueOf(value));
			} else if (name.equals(SHOW_ENCLOSURE)) {
				EndPort.setAppendEnclosure(Boolean.valueOf(value));
			} else if (name.equals(SHORT_ISCSI_NAME)) {
				EndPort._ShowShortIscsiName = Boolean.valueOf(value);
			} else if (name.equals(SHOW_MINOR_ALARMS_ON_LINKS)) {
        		SmMap.setDisplayMinorAlarmsOnLinks(Boolean.valueOf(value), true);
        	}
			else if(name.equals(SIMPLEMODE)) {
				// For an SA admin the stored simple-mode value is ignored. The admin perspective
				// is fetched and the perspective view refreshed on every call.
				if (ClientController.getInstance().isSAAdmin()){
					ClientController.getInstance().getPerspective("hostServerAdmin");
					BrowserFrame.getInstance().updatePerspectiveView();
				}else{
					//Get the saved state
					boolean savedSimpleMode = Boolean.valueOf(value);
					
					//Refresh the perspective view only when the mode actually changes
					if(UIControls.getInstance().getPerspectiveName().equalsIgnoreCase("simple") != savedSimpleMode){
						UIControls.getInstance().setSimpleMode(savedSimpleMode, true);
						BrowserFrame.getInstance().updatePerspectiveView();
					}else{
						UIControls.getInstance().setSimpleMode(savedSimpleMode, true);
					}
				}
			}
			break;
		case 'T':
			if (name.equals(TRACE_TOPOLOGY_DISCOVERY)) {
				ClientController.setTrace(Boolean.valueOf(value));
			}
			break;
		// Accepts lowercase 'u' as well; both keys matched here start with 'U'.
		case 'u':
		case 'U':
			if (name.equals(USE_SSH)) {
				ExternalTools._UseSSH = Boolean.valueOf(value);
			} else if (name.equals(UNIX_BROWSER)) {
				ExternalTools._UnixBrowser = value;
			}
			break;
		case 'W':
			if (name.equals(WWN_VENDOR_BY)) {
				WwnDictionary.setPrepend(Boolean.valueOf(value));
			}
			break;
		// Any key whose first character has no case becomes a JVM system property. For example,
		// "NonMDSReadCommunity" starts with 'N', which has no case. Keys starting with lowercase
		// letters other than 'i', 'm' and 'u' also end up here.
		default:
			System.setProperty(name, value);
		}
	}

	/**
	 * Creates an empty map if load never produced one, then overwrites each known key from the
	 * live static settings. Keys that are not written here keep whatever load fetched.
	 */
	public static void save() {
		if (_Properties == null) {
			_Properties = new Properties();
		}
		// All writes share one try block. If a getter throws, the remaining keys are not updated,
		// but those already set are still stored below.
		try {
			// Writes a fixed version string with each save. On load this key matches no branch, so
			// it has no effect there.
			_Properties.setProperty("SM.version", "6.3(2)");
			_Properties.setProperty(CONFIRM_ROW_DELETION, EMPTY_STRING + DataView._ConfirmRowDeletion);
			_Properties.setProperty(SHOW_DEVICE_NAME_BY, SnmpPeer.getShowNameBy() + EMPTY_STRING); // Integer
			_Properties.setProperty(SHOW_WWN_VENDOR_BY, WwnDictionary.isEnabled() + EMPTY_STRING);
			_Properties.setProperty(WWN_VENDOR_BY, WwnDictionary.isPrepend() + EMPTY_STRING);
			_Properties.setProperty(SHORT_ISCSI_NAME, EMPTY_STRING + EndPort._ShowShortIscsiName);
			_Properties.setProperty(SHOW_ENCLOSURE, EMPTY_STRING + EndPort.appendEnclosure());
			_Properties.setProperty(SHOW_TIMESTAPMS_AS_DATE, EMPTY_STRING + SnmpTimeticks._ShowDateTime);
			_Properties.setProperty(TELNET_PATH, EMPTY_STRING + ExternalTools._TelnetClient);
			_Properties.setProperty(USE_SSH, EMPTY_STRING + ExternalTools._UseSSH);
			_Properties.setProperty(SSH_PATH, EMPTY_STRING + ExternalTools._SSHPath);
			_Properties.setProperty(EXPORT_FORMAT, EMPTY_STRING + KTable._ExportAsXML);
			// Reads the JVM system property, so a value set at JVM start is saved. An unset
			// property is saved as empty, and setProperty skips empty values on the next load.
			_Properties.setProperty(LIC_SERVER, System.getProperty(LIC_SERVER, EMPTY_STRING));
			_Properties.setProperty(CFS_WARNING, EMPTY_STRING + SmCfsUtil._PromptCFSWarning);
			_Properties.setProperty(ALIASENCL_WARN, EMPTY_STRING + SmHostTableModel._PromptAliasEnclosureInfo);
			_Properties.setProperty(UNIX_BROWSER, EMPTY_STRING + ExternalTools._UnixBrowser);
			_Properties.setProperty(LOG_BUFFER_SIZE, EMPTY_STRING + LogWriter.getMaxLines());
			_Properties.setProperty(IDLE_TIME_OUT, EMPTY_STRING + IdleTimeOut.getTimeOutInterval());
			_Properties.setProperty(ENABLE_ROLLOVER_DOCKED_JIDE_FRAMES, EMPTY_STRING + BrowserFrame.getInstance().getShowRolloverDockedJideFrames());
			_Properties.setProperty(SNMP_RETRIES, ClientController.getInstance().getRetries() + EMPTY_STRING);
			_Properties.setProperty(SNMP_TIMEOUT, ClientController.getInstance().getTimeout() + EMPTY_STRING);
			_Properties.setProperty(AUDIBLE_ALTER, EventLog.getAudibleAlert() + EMPTY_STRING);
			// Saved as value(); load uses the number as a table index.
			_Properties.setProperty(LUN_DISC_OS, ClientController.getInstance().getLunDiscOS().value() + EMPTY_STRING);
			_Properties.setProperty(TRACE_TOPOLOGY_DISCOVERY, ClientController.isTrace() + EMPTY_STRING);
			_Properties.setProperty(MULTIPLE_LINK_SPACING, Double.toString(MultipleLinkHandler.getClassSpacing()));
			_Properties.setProperty(DISPLAY_UNSELECTED_VSAN, SmMap.getDimNodeDisplayPolicy() + EMPTY_STRING);
			_Properties.setProperty(DISPLAY_UNSELECTED_GROUP_MEMBERS, SmMap.getGroupDimNodeDisplayPolicy() + EMPTY_STRING);
			_Properties.setProperty(DISPLAY_END_DEVICES, SmMap.isDisplayEndDevices() + EMPTY_STRING);
			_Properties.setProperty(DISPLAY_ISCSI, SmMap.isClassDisplayISCSI() + EMPTY_STRING);
			_Properties.setProperty(DISPLAY_TARGETS, SmMap.isClassDisplayTargets() + EMPTY_STRING);
			_Properties.setProperty(DISPLAY_INITIATORS, SmMap.isClassDisplayInitiators() + EMPTY_STRING);
			_Properties.setProperty(DISPLAY_END_DEVICE_LABELS, SmMap.isDisplayNodeLabels() + EMPTY_STRING);
			// Stored inverted, as "expanded", to match the inversion done in setProperty.
			_Properties.setProperty(EXPAND_LOOPS, !SmMap.isClassLoopsCollapsed() + EMPTY_STRING);
			_Properties.setProperty(EXPAND_MULTI_LINKS, !SmMap.isClassMultiLinksCollapsed() + EMPTY_STRING);
			_Properties.setProperty(OPEN_NEW_DM_EACH_TIME, DMMapAction.getNewWinDM() + EMPTY_STRING);
			// Reads the DM_SOCKET field directly, while load writes it through setDmSocket.
			_Properties.setProperty(DEVICE_MANAGER_PORT, DMMapAction.DM_SOCKET + EMPTY_STRING);
			_Properties.setProperty(SELECT_DEVICE_FROM_TABLE, DataView._SelectMapFrmTable + EMPTY_STRING);
			_Properties.setProperty(SHOW_GRID, MiscMapActions.isGridEnabled() + EMPTY_STRING);
			_Properties.setProperty(PERFORM_LAYOUT_ON_NEW, SmMap.isLayoutNewDevices() + EMPTY_STRING);
			_Properties.setProperty(QUICK_LAYOUT_NODE_COUNT, LayoutAction.getQuickLayoutNodeCount() + EMPTY_STRING);
			_Properties.setProperty(OVERRIDE_PREFERENCES, SmMap.isOverridePreferences() + EMPTY_STRING);
			_Properties.setProperty(AUTOMATICALLY_SAVE_LAYOUT, SmMap.isAutoSaveLayout() + EMPTY_STRING);
			_Properties.setProperty(DETACH_OVERVIEW, OverViewMapAction.getInstance().isDetached()+EMPTY_STRING);
			_Properties.setProperty(DISPLAY_DOMAIN_ID_AS, SwitchNode.getDisplayDomainIdAs() + EMPTY_STRING);
			_Properties.setProperty(SHOW_MINOR_ALARMS_ON_LINKS, SmMap.isDisplayMinorAlarmsOnLinks() + EMPTY_STRING);
			_Properties.setProperty(DISPLAY_KUBRICK_ICONS, SmMap.isClassUseKubrickIcons() + EMPTY_STRING);
			_Properties.setProperty(MAP_NODE_LIMIT, SmMap.getMapNodeLimit() + EMPTY_STRING);
			_Properties.setProperty(DISPLAY_NPV_SWITCHES, SmMap.isClassDisplayNpvSwitches() + EMPTY_STRING);	

			// True when the current perspective name equals "simple", ignoring case. This is the
			// same test setProperty uses to decide whether the view must be refreshed.
			_Properties.setProperty(SIMPLEMODE, UIControls.getInstance().getPerspectiveName().equalsIgnoreCase("simple") + EMPTY_STRING);	
			
		} catch (Exception ex) {
			DefaultLogger._ExLogger.error(ex.getMessage(), ex);
		}
		// Stored under the same user-name-based ".pref" name that load reads, so the next load
		// applies these values.
		if(_Properties != null && _Properties.size() > 0){
			ClientController.getInstance().storePropertiesToServer(ClientController.getInstance().getLoginDialogUserName() + ".pref", _Properties, EMPTY_STRING, true);
		}
	}

}
