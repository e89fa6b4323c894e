package com.cisco.dcbu.dmdb.andiamo;
import com.cisco.dcbu.dm.DM;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalStatus;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dm.WriteCmtVerify;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.CfsStatusCache;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Summary;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditFlashFilesCLI;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.SaveConfiguration;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowConfig;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowEpldVersion;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowImageVersion;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowOnboardLog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowTech;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.ThresholdManager;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.PortDescFetch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.CheckOversubscription;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.CommonRoleFeatureCache;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.IscsiUser;
import com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SyslogVerification;
import com.cisco.dcbu.dmdb.andiamo.elements.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshDumpAdv;
import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.TrapRegister;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.VshManager;
import com.cisco.dcbu.lib.ui.MnemonicTabbedPane;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.NetUtil;

import java.awt.Color;
import java.net.InetAddress;
import java.util.Vector;
import javax.swing.JMenuItem;

public abstract class DmSystem implements SystemAttrIf, IfIndexIf {
    private boolean _needRefreshNPVState;
    
    protected final static Color SPRNGFLD_BG = new Color(48, 68, 79);
    protected final static Color SPRNGFLD_FG = Color.WHITE;
    protected final static Color OREGON_BG = new Color(186, 187, 187);
    protected final static Color OREGON_FG = Color.BLACK;
    protected final static Color MDS_BG = new Color(66, 66, 66);
    protected final static Color MDS_FG = Color.WHITE;
    
    static int _SlotMembers[];
    static PortEditorCardAttribute _cardAttributes[];
    
    static int _cardTypes[];
    
    static int _IfNameTypes[][];
    
    static SaveConfiguration _SaveConfiguration;
    
    public static Summary _SummaryPanel;
    
    protected static ThresholdManager _ThresholdManager;
    
    static SyslogVerification _SyslogVerification;
    
    public static CheckOversubscription _CheckOversubscription;
    
    public static RateModeConfig _RateModeConfig;
    
    static EditFlashFilesCLI _flashFilesCLI;
    
    public static AutoSave _AutoSave;
    
    static ShowTech _showTech;
    
    static ShowConfig _showConfig;
    
    static ShowOnboardLog _showOnboardLog;
    
    static IscsiUser _iscsiUser;
    
    static ShowImageVersion _showImageVersion;
    
    static ShowEpldVersion _showEpldVersion;
    
    static VshDumpAdv _showCores;
    
    static VshDumpAdv _showFlogi;
    
    static VshDumpAdv _showPortIndexAllocation;
    
    static VshDumpAdv _showPortIndexAllocationStartup;
    
    static MyVsanMenuButton _vsanMemberMenuButton;
    static PortReserveMenuButton _portReserveMenuButton;
    
    static int _selectedVsan = 0;
    static JMenuItem _selectedVsanButton = null;
    
    public static Color _bg = MDS_BG;
    public static Color _fg = MDS_FG;
    
    static boolean _isNPVMode;
    
    /**
     * Return the Chassis associated with the core switch.
     */
    public final static Chassis getCoreSwitchChassis() {
        // Element 0 of the found chassis is taken as the core switch; if the view holds no
        // Chassis, this throws ArrayIndexOutOfBoundsException.
        return (Chassis) DeviceManager.getInstance().getView().find(Chassis.class)[0];
    }
    
    /**
     * Return the core switch chassis if nothing is selected, otherwise the
     * chassis that are ancestors of the selected elements.
     */
    public final static PhysicalElement[] getSelectedChassisOrCoreSwitchChassis() {
        PhysicalView view = DeviceManager.getInstance().getView();
        PhysicalElement[] sel = view.getSelected();
        
        PhysicalElement[] elems = (sel.length == 0) ? new PhysicalElement[] { getCoreSwitchChassis() } : view.getAncestorOfSelected(Chassis.class);
        
        return elems;
    }
    
    public final static PortEditorCardAttribute[] getCardAttributes() {
        return _cardAttributes;
    }
    
    public final static int[] getSlotMembers() {
        return _SlotMembers;
    }
    
    public final static int[][] getIfNameTypes() {
        return _IfNameTypes;
    }
    
    public final static int[] getCardTypes() {
        return _cardTypes;
    }
    
    public final static boolean getIsNPVMode() {
        return _isNPVMode;
    }
    
    /**
     * Inagua is only tested inside the blade-server branch, so the Inagua mapping applies to blade
     * servers only.
     */
    public int nameToIfIndex(int card, int port, int type) {
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            if (DmId.isInagua(Discover.getSysObjectID())) {
                return IfIndexUtil.nameToIfIndexInagua(card, port);
            }
            return IfIndexUtil.nameToIfIndexChester(card, port, type);
        }
        
        return IfIndexUtil.nameToIfIndex(card, port, type);
    }
    
    /**
     * The Oregon below 4.1(3) mapping is checked first and takes precedence over the blade-server
     * mappings.
     */
    public int nameToIfIndex(String ifName) throws IllegalArgumentException {
        if (isOregonVerLT413()) {
            return IfIndexUtil.nameToIfIndexForN5KLT413(ifName);
        }
        
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            if (DmId.isInagua(Discover.getSysObjectID())) {
                return IfIndexUtil.nameToIfIndexInagua(ifName);
            }
            return IfIndexUtil.nameToIfIndexChester(ifName);
        }
        
        return IfIndexUtil.nameToIfIndex(ifName);
    }
    
    public String ifIndexToName(int ifIndex) {
        if (isOregonVerLT413()) {
            return IfIndexUtil.ifIndexToNameForN5KLT413(ifIndex);
        }
        
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            if (DmId.isInagua(Discover.getSysObjectID())) {
                return IfIndexUtil.ifIndexToNameInagua(ifIndex);
            }
            return IfIndexUtil.ifIndexToNameChester(ifIndex);
        }
        
        return IfIndexUtil.ifIndexToName(ifIndex);
    }
    
    public String ifTypeToifName(int ifType) {
        if (isOregonVerLT413()) {
            ifType = IfIndexUtil.convertN5KType(ifType, true);
        }
        
        return IfIndexUtil.ifTypeToifName(ifType);
    }
    
    public int getType(int ifIndex) {
        if (isOregonVerLT413()) {
            return IfIndexUtil.getTypeForN5kLT413(ifIndex);
        }
        
        return IfIndexUtil.getType(ifIndex);
    }
    
    /**
     * The type is returned unchanged except on Oregon below 4.1(3).
     */
    public int getActualType(int type) {
        if (isOregonVerLT413()) {
            return IfIndexUtil.getActualN5KType(type);
        }
        
        return type;
    }
    
    public int ifWwn2IfIndex(byte[] fWwn, boolean endport) {
        if (isOregonVerLT413()) {
            return IfIndexUtil.ifWwn2IfIndexForN5kLT413(fWwn, endport);
        }
        
        return IfIndexUtil.ifWwn2IfIndex(fWwn, endport);
    }
    
    public byte[] ifIndex2wwn(int ifIndex, byte[] swWwn) {
        if (isOregonVerLT413()) {
            return IfIndexUtil.ifIndex2wwnForN5kLT413(ifIndex, swWwn);
        }
        
        return IfIndexUtil.ifIndex2wwn(ifIndex, swWwn);
    }
    
    static int _ethType;
    
    /**
     * True only for Oregon with a version below 4.1(3); it is re-read from Discover on every call,
     * so it follows rediscovery.
     */
    public boolean isOregonVerLT413() {
        return ((isOregon() == true) && (Discover.isSysVersionlessThan("4.1(3)") == true));
    }
    
    /**
     * Return if it's a Quail.
     */
    public boolean isQuail() {
        return DmId.isQuail(Discover.getSysObjectID());
    }
    
    /**
     * This is the exact negation of isQuail, so any system that is not Quail, Oregon included,
     * counts as MDS.
     */
    public boolean isMDS() {
        return !DmId.isQuail(Discover.getSysObjectID());
    }
    
    public boolean isOregon() {
        return DmId.isOregon(Discover.getSysObjectID());
    }
    
    /**
     * Blade servers always report card 0.
     */
    public int ifIndex2Card(int ifIndex) {
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            return 0;
        }
        
        return IfIndexUtil.ifIndex2Card(ifIndex);
    }
    
    public int ifIndex2Port(int ifIndex) {
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            if (DmId.isInagua(Discover.getSysObjectID())) {
                return IfIndexUtil.ifIndex2PortInagua(ifIndex);
            }
            return IfIndexUtil.ifIndex2PortChester(ifIndex);
        }
        
        return IfIndexUtil.ifIndex2Port(ifIndex);
    }
    
    /**
     * Port ranges are disabled only on blade servers.
     */
    public boolean isPortRangeSupport() {
        return !DmId.isBladeServer(Discover.getSysObjectID());
    }
    
    
    /**
     * Return the status of feature support for NPV.
     * 
     * @param featureIndex
     * @return boolean
     */
    public static boolean isFeatureSupported4NPV(int featureIndex) {
        if (getIsNPVMode() == false) {
            return true;
        }
        
        // features not available in NPV mode
        switch (featureIndex) {
        case 3:
        case 4:
        case 7:
        case 15:
        case 8:
        case 9:
        case 18:
        case 31:
            return false;
        default:
            return true;
        }
    }
    
    /**
     * Register Andiamo Trap Agent.
     * 
     */
    public void trapRegister(SnmpPeer peer) throws Exception {
        TrapRegister.getInstance().setStatusLine(DeviceManager.getInstance().getStatusLine());
        // Traps are sent to the local host of the discovered peer's session on port DM._Port, not
        // to an address taken from the given peer.
        TrapRegister.getInstance().asyncRegister(peer, Discover.getInstance().getPeer().getSession().getLocalHost(), DM._Port);
    }
    
    /**
     * Return the client's IP address the client is using to talk to the switch.
     * If the VPN is turned on, then return the VPN client address.
     * 
     * @return InetAddress
     */
    public static InetAddress getLocalHostAddress() throws Exception {
        // Address order is the non-empty VPN address, then the address returned by cgi-bin/ip.jnlp
        // on the switch, then InetAddress.getLocalHost(). An empty reply keeps the local host, and
        // getLocalHost runs first even when a VPN address is used.
        InetAddress adr = InetAddress.getLocalHost();
        if ((Discover.getLocalVPNAddress() != null) && (!Discover.getLocalVPNAddress().equals(""))) {
            adr = InetAddress.getByName(Discover.getLocalVPNAddress());
            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.debug("localHostAddress(vpn): " + adr);
            }
        } else {
            String localAddr = NetUtil.getHtml(Discover.getPeer().getAddress().getHostAddress(),
                    "cgi-bin/ip.jnlp");
            if (!localAddr.equals("")) {
                adr = InetAddress.getByName(localAddr);
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.debug("localHostAddress(cgi): " + adr);
                }
            }
        }
        return adr;
    }
    
    /**
     * Return if VPN detection is supported.
     * 
     * @return boolean
     */
    public static boolean supportVPNDetect() {
        // System9020 always supports it. Other systems use a character-by-character String
        // comparison, for example "1.3(4.1)" passes because '4' > '3' at index 4.
        if (Discover.getSystemAttrIf() instanceof System9020) {
            return true;
        } else {
            String ver = Discover.getSysVersionWithMinor();
            return ver.compareTo("1.3(3.29)") >= 0;
        }
    }
    
    /**
     * One static list is shared by all instances.
     */
    public static Vector<VshLog> _vshDlgs = new Vector<VshLog>();
    
    public static void registerDialogHandler(VshLog dialog) {
        _vshDlgs.add(dialog);
    }
    
    /**
     * Null entries are skipped, every registered dialog is disposed, and then the list is emptied.
     */
    static void closeNonHanlderDialogs() {
        for (int i = 0; i < _vshDlgs.size(); i++) {
            VshLog log;
            if ((log = _vshDlgs.elementAt(i)) != null) {
                log.dispose();
                log = null;
            }
        }
        _vshDlgs.removeAllElements();
    }
    
    /**
     * Close device.
     */
    public boolean closeDevice() {
        if (!(Discover.getSystemAttrIf() instanceof System9020)) {
            if (checkCfsPending(DeviceManager.getInstance(), Discover.getPeer()) == true) {
                return true; // user cancelled
            }
        }
        
        if (Discover.getPeer().getNumSets() > 0) {
            if (Discover.getSystemAttrIf() instanceof System9020) {
                // The System9020 save gives no cancel result, so closing always continues on this
                // path.
                System9020.SaveConfig(DeviceManager.getInstance(), Discover.getPeer());
            } else {
                boolean isCancel = SaveConfig(DeviceManager.getInstance(), Discover.getPeer());
                if (isCancel == true) {
                    return true; // return if user cancelled
                }
            }
        }
        
        // Vsh is closed before the dialogs are disposed; each dialog reference is then nulled so
        // the next device gets new instances.
        Vsh.close();
        
        VshManager.getInstance().closeVsh(Discover.getInstance().getPeer().getAddress().getHostAddress());
        
        // The summary panel is kept rather than disposed; it is only flagged to refresh.
        if (_SummaryPanel != null) {
            _SummaryPanel._needsRefresh = true;
        }
        if (_ThresholdManager != null) {
            _ThresholdManager.dispose();
            _ThresholdManager = null;
        }
        if (_SyslogVerification != null) {
            _SyslogVerification.dispose();
            _SyslogVerification = null;
        }
        if (_CheckOversubscription != null) {
            _CheckOversubscription.dispose();
            _CheckOversubscription = null;
        }
        if (_RateModeConfig != null) {
            _RateModeConfig.dispose();
            _RateModeConfig = null;
        }
        if (_flashFilesCLI != null) {
            _flashFilesCLI.dispose();
            _flashFilesCLI = null;
        }
        if (_showTech != null) {
            _showTech.dispose();
            _showTech = null;
        }
        
        if (_showConfig != null) {
            _showConfig.dispose();
            _showConfig = null;
        }
        if (_showOnboardLog != null) {
            _showOnboardLog.dispose();
            _showOnboardLog = null;
        }
        if (_iscsiUser != null) {
            _iscsiUser.dispose();
            _iscsiUser = null;
        }
        
        if (_showImageVersion != null) {
            _showImageVersion.dispose();
            _showImageVersion = null;
        }
        
        if (_showEpldVersion != null) {
            _showEpldVersion.dispose();
            _showEpldVersion = null;
        }
        if (_showCores != null) {
            _showCores.dispose();
            _showCores = null;
        }
        
        if (_showFlogi != null) {
            _showFlogi.dispose();
            _showFlogi = null;
        }
        
        if (_showPortIndexAllocation != null) {
            _showPortIndexAllocation.dispose();
            _showPortIndexAllocation = null;
        }
        
        if (_showPortIndexAllocationStartup != null) {
            _showPortIndexAllocationStartup.dispose();
            _showPortIndexAllocationStartup = null;
        }
        
        if (_SaveConfiguration != null) {
            _SaveConfiguration.dispose();
            _SaveConfiguration = null;
        }
        
        // deregister traps
        try {
            if (Discover.getSystemAttrIf() instanceof System9020) {
                TrapRegister.getInstance().asyncDeregisterQuail(Discover.getPeer());
            } else {
                TrapRegister.getInstance().asyncDeregister(Discover.getPeer());
            }
        } catch (SnmpException ignore) {
        }
        
        // The reference is dropped after stopping, so the next discoverySetup creates and starts a
        // fresh AutoSave.
        if (_AutoSave != null) {
            _AutoSave.setContinueFalse();
            _AutoSave.enable(false);
            _AutoSave = null;
        }
        
        com.cisco.dcbu.dmdb.andiamo.elements.Port.resetMenuComponent();
        EthPort.resetMenuComponent();
        
        // Clicking the first menu item puts the VSAN menu back on that entry before the next
        // device is opened.
        if ((_vsanMemberMenuButton != null) && (_vsanMemberMenuButton.getMenu() != null)
                && (_vsanMemberMenuButton.getMenu().getItemCount() > 0)) {
            JMenuItem vsanAllBtn = _vsanMemberMenuButton.getMenu().getItem(0);
            if (vsanAllBtn != null) {
                vsanAllBtn.doClick();
            }
        }
        
        if ((_portReserveMenuButton != null) && (_portReserveMenuButton.getMenu() != null)
                && (_portReserveMenuButton.getMenu().getItemCount() > 0)) {
            JMenuItem portAllBtn = _portReserveMenuButton.getMenu().getItem(0);
            if (portAllBtn != null) {
                portAllBtn.doClick();
            }
        }
        
        closeNonHanlderDialogs();
        
        return false;
    }
    
    /**
     * The card types array must be set before this is called; a null array throws
     * NullPointerException.
     */
    public static boolean hasType(int type) {
        int[] types = getCardTypes();
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Prepare the device state for discovery; on rediscovery the system
     * identity is read again from the switch.
     */
    public void discoverySetup(boolean isRediscover) throws SnmpException {
        // The NPV state is marked for refresh on every discovery, including rediscovery.
        this._needRefreshNPVState = true;
        if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger.debug( "discoverySetup init _needRefreshNPVState " + _needRefreshNPVState);
        }
        if (_vsanMemberMenuButton != null) {
            _vsanMemberMenuButton.setPeer(Discover.getPeer());
        }
        
        if (_portReserveMenuButton != null) {
            _portReserveMenuButton.setPeer(Discover.getPeer());
        }
        
        MnemonicTabbedPane tabs = DeviceManager.getInstance().getViewTabs();  
        tabs.setEnabledAt(1, true);
        
        if (isRediscover) {
            // read system identity (SNMP GET request)
            SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(3));
            pdu.addNull(Discover._SysObjectIDOid);
            pdu.addNull(Discover._SysDescrOid);
            pdu.addNull(Discover._SysNameOid);
            
            SnmpPDU response = Discover.getInstance().getPeer().send(pdu);
            
            // A null sysObjectID aborts after the error message, so AutoSave, the FICON callback
            // settings, the per-module flag and the varbind limit below are not set on this path.
            if (response.getVar(0) instanceof SnmpNull) {
                Util.errorMessage(DeviceManager.getInstance(), "Can't read SysObjectID");
                return;
            }
            
            Discover.getInstance().setSysVersion(response.getVar(1).toString());
            Discover.getInstance().setSysObjectID((SnmpOID) response.getVar(0));
            Discover.getInstance().setSysDescr(response.getVar(1).toString());
            Discover.getInstance().setSystemName(response.getVar(2).toString());
        }
        
        // One AutoSave is kept across rediscoveries until closeDevice clears it, and it is always
        // left disabled here.
        if (_AutoSave == null) {
            _AutoSave = new AutoSave();
            _AutoSave.start();
        }
        _AutoSave.enable(false);
        
        FiconPortByIfIndexCache._updateTypeMethods = "drawFiconMode";
        FiconPortByIfIndexCache._updateTypeClass = DmSystem.class;
        
        Card._isSupportPortStatusPerModuleFeature = Discover.isSysVersionGreaterThanEqual("2.0(1)");
        
        PhysicalStatus.getInstance().setMaxVbl(50);
    }
    
    /**
     * Finish discovery: set the colours, menus, caches and port labels for
     * the discovered system type.
     */
    public void endDiscovery(boolean isRediscover) throws SnmpException {
        String version = Discover.getSysVersionInterim();
        // This is a plain string comparison: "1.3(1)" is greater than "1.3" because it is longer
        // with the same prefix, so any 1.3 release passes.
        boolean is1dot3 = version.compareTo("1.3") >= 0;
        
        // _ethType is only assigned in this case; otherwise it keeps its previous value.
        if (isOregonVerLT413()) {
            _ethType = (isOregon()) ? getActualType(26) : 2;
        }
        
        // Springfield is tested before Oregon, and the colours are reassigned on every discovery
        // so a previous device's colours never carry over.
        if (DmId.isSpringfield(Discover.getSysObjectID())) {
            _bg = SPRNGFLD_BG;
            _fg = SPRNGFLD_FG;
        } else if (DmId.isOregon(Discover.getSysObjectID())) {
            _bg = OREGON_BG;
            _fg = OREGON_FG;
        } else {
            _bg = MDS_BG;
            _fg = MDS_FG;
        }

        updateMenu();
        DeviceManager.getInstance().reSetLogTitle();
        
        // System9020 skips the role, FICON and CFS caches, the VSAN reset and the port labels.
        if (!(Discover.getSystemAttrIf() instanceof System9020)) {
            CommonRoleFeatureCache.getInstance().clearCache();
            
            FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
            CfsStatusCache.getInstance().init();
            
            // The VSAN selection goes back to 0 with no button for each newly discovered device.
            _selectedVsan = 0;
            _selectedVsanButton = null;
            
            // FICON labels are used only when _LabelPort is 0, the version passes is1dot3, and
            // FICON is enabled; all other cases get interface labels.
            if ((PhysicalView._LabelPort == 0) && is1dot3
                    && FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getIsFiconEnabled()) {
                showPortLabelsAsFICON(null, Discover.getPeer());
            } else {
                showPortLabelsAsIf(null, Discover.getPeer());
            }
        }
        
        Discover.testVPN();
        
        // Editors built for the previous device are disposed; the static references themselves
        // stay set.
        if (InterfacePortsCellEditor._PortChooser != null) {
            InterfacePortsCellEditor._PortChooser.dispose();
        }
        if (InterfacePortsCellEditor._interfaceEditor != null) {
            InterfacePortsCellEditor._interfaceEditor.dispose();
        }
        
        PortDescFetch.getInstance().asyncDescFetch(Discover.getPeer(), DeviceManager.getInstance());
        
        // Write-community verification runs only for non-v3 sessions with a non-empty write
        // community on systems other than System9020.
        if (Discover.getIsV3() == false
                && (Discover.getPeer().getWriteCommunity() != null && Discover.getPeer().getWriteCommunity().length() > 0)
                && !(Discover.getSystemAttrIf() instanceof System9020)) {
            WriteCmtVerify.getInstance().asyncVerification(Discover.getPeer(), DeviceManager.getInstance());
        }
    }

	private void updateMenu() {
		// Advanced mode is the inverse of simple mode.
		boolean isAdvancedMode = !DeviceManager.getInstance().isSimpleMode();
        updateMenu(isAdvancedMode);
	}
    
}
