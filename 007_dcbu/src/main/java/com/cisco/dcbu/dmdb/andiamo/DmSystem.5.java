package com.cisco.dcbu.dmdb.andiamo;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.ui.DefaultPerspectiveAdapter;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.Util;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Builds the device window's menu bar and toolbar. The toolbar buttons that are kept for later use
 * sit in static fields, so every instance shares them.
 */
public abstract class DmSystem implements SystemAttrIf, IfIndexIf {

  //------------------------------------------------------------------------
  // Menu
  //------------------------------------------------------------------------

  /**
   * Add the menu to the menu bar.
   */
  public void addUI(JMenuBar menubar, JPanel toolbar, ActionListener listener) {
    // Read once and used three times below, to shorten the FC F/FL/TL, Ethernet and iSCSI, and
    // Monitor Ethernet labels.
    boolean isOregon = isOregon();
    // Physical menu
    JMenu mE = Util.createMenu("Physical");
    menubar.add(mE);
    // Each command string is a verb (dialogAction, deviceAction, sysLogAction, vshAction) followed
    // by names. Multi-word names use underscores instead of spaces.
    mE.add(Util.createMenuItem("Inventory...", "dialogAction Inventory",
        listener));
    mE.addSeparator();
    mE.add(Util
        .createMenuItem("Modules...", "deviceAction editCards", listener));
    mE.add(Util.createMenuItem("Temperature Sensors...",
        "dialogAction Temperature_Sensors", listener));
    mE.add(Util.createMenuItem("Power Supplies...",
        "dialogAction Power_Supplies", listener));
    mE.add(Util.createMenuItem("Fans...", "dialogAction Fans", listener));
    mE.add(Util.createMenuItem("Clocks...", "dialogAction Clocks", listener));
    mE.addSeparator();
    mE.add(Util.createMenuItem("System...", "dialogAction System", listener));

    // Interface menu
    JMenu mEP = Util.createMenu("I&nterface");
    menubar.add(mEP);
    mEP.add(Util.createMenuItem("Port Channels...",
        "dialogAction Port_Channels", listener));
    mEP.addSeparator();
    mEP.addSeparator();
    // One variable is reused for every item. Each item is added to its menu before the variable is
    // reassigned, so no item is lost.
    JMenuItem btn;
    JMenu mVSIF = Util.createMenu("Virtual Interfaces");
    btn = Util.createMenuItem("Fibre Channel...", "deviceAction editFCVSifs",
        listener);
    mVSIF.add(btn);
    mEP.add(mVSIF);
    btn = Util.createMenuItem("Quick Configuration Tool...",
        "deviceAction quickConfig", listener);
    mEP.add(btn);
    mEP.addSeparator();

    // On Oregon the label drops FL/TL. The command stays editFPorts either way.
    String fcfString = "FC &F/FL/TL...";
    if (isOregon)
      fcfString = "FC &F...";
    btn = Util.createMenuItem(fcfString, "deviceAction editFPorts", listener);
    mEP.add(btn);

    btn = Util.createMenuItem("FC E/&TE...", "deviceAction editEPorts",
        listener);
    mEP.add(btn);

    // The TF, TNP/NP and NP items all send the same editTFNPPorts command. The listener cannot
    // tell which one was chosen from the command alone.
    btn = Util.createMenuItem("F&C TF...", "deviceAction editTFNPPorts",
        listener);
    mEP.add(btn);

    btn = Util.createMenuItem("F&C TNP/NP...",
        "deviceAction editTFNPPorts", listener);
    mEP.add(btn);

    btn = Util.createMenuItem("F&C NP...", "deviceAction editTFNPPorts",
        listener);
    mEP.add(btn);

    // Same label as the Monitor item below, but this one sends editEnabledPorts and that one sends
    // graphFCPorts.
    btn = Util.createMenuItem("FC Ena&bled...",
        "deviceAction editEnabledPorts", listener);
    mEP.add(btn);

    btn = Util.createMenuItem("FC &All...", "deviceAction editPorts", listener);
    mEP.add(btn);

    JMenu mEPV = Util.createMenu("FC &Virtual...");
    mEP.add(mEPV);
    btn = Util.createMenuItem("SVC...", "deviceAction editSvcPorts", listener);
    mEPV.add(btn);

    btn = Util.createMenuItem("FV (ILC, 18+4)...",
        "dialogAction FV_Interfaces", listener);
    mEPV.add(btn);

    JMenu mSME = Util.createMenu("SME");
    mEP.add(mSME);
    mSME.add(Util.createMenuItem("Interfaces...",
        "deviceAction SME_Interfaces", listener));
    mSME.add(Util.createMenuItem("Clusters...", "deviceAction SME_Clusters",
        listener));

    // FICON selection in the Interface menu.
    btn = Util.createMenuItem("F&ICON...", "deviceAction selectFICONPorts",
        listener);
    mEP.add(btn);

    JMenu mEPL = Util.createMenu("Diagnostics");
    mEP.add(mEPL);
    btn = Util.createMenuItem("Internal Loopback...",
        "deviceAction loopbackInternal", listener);
    mEPL.add(btn);
    btn = Util.createMenuItem("External Loopback...",
        "deviceAction loopbackExternal", listener);
    mEPL.add(btn);
    btn = Util.createMenuItem("Bootup Level...", "deviceAction diagBootupLevel",
        listener);
    mEPL.add(btn);
    btn = Util.createMenuItem("Result...", "deviceAction diagResult", listener);
    mEPL.add(btn);
    mEP.addSeparator();

    // On Oregon the iSCSI part of the label is dropped. The command is editEthPort in both cases.
    String ethString = "Ethernet and iSCSI...";
    if (isOregon)
      ethString = "Ethernet...";
    btn = Util.createMenuItem(ethString, "deviceAction editEthPort", listener);
    mEP.add(btn);

    btn = Util.createMenuItem("F&CIP...", "dialogAction FCIP_Interfaces",
        listener);
    mEP.add(btn);

    mEP.addSeparator();

    JMenu mEPm = Util.createMenu("Mgmt");
    mEP.add(mEPm);
    btn = Util.createMenuItem("Mgmt0...", "deviceAction editMgmtPort", listener);
    mEPm.add(btn);
    btn = Util.createMenuItem("DNS...", "dialogAction DNS", listener);
    mEPm.add(btn);
    btn = Util.createMenuItem("IPFC...", "dialogAction IPFC", listener);
    mEPm.add(btn);
    btn = Util.createMenuItem("TCP/UDP...", "dialogAction TCP_UDP", listener);
    mEPm.add(btn);
    btn = Util.createMenuItem("Statistics...", "dialogAction IP_Statistics",
        listener);
    mEPm.add(btn);

    mEP.addSeparator();

    JMenu mEPM = Util.createMenu("Mo&nitor");
    mEP.add(mEPM);
    btn = Util.createMenuItem("FC Ena&bled...", "deviceAction graphFCPorts",
        listener);
    mEPM.add(btn);

    // On Oregon the label says "Ethernet Enabled...". The command is graphEthPorts in both cases.
    String monitorEthString = "Ethernet...";
    if (isOregon)
      monitorEthString = "Ethernet Enabled...";
    btn = Util.createMenuItem(monitorEthString, "deviceAction graphEthPorts",
        listener);
    mEPM.add(btn);
    btn = Util.createMenuItem("F&CIP...", "dialogAction FCIP_Monitor", listener);
    mEPM.add(btn);
    btn = Util.createMenuItem("&SVC...", "deviceAction graphSvcPorts", listener);
    mEPM.add(btn);
    btn = Util.createMenuItem("SM&E...", "dialogAction SME_Monitor", listener);
    mEPM.add(btn);
    btn = Util.createMenuItem("&Port Channel...",
        "dialogAction PortChannel_Monitor", listener);
    mEPM.add(btn);

    JMenu mEPS = Util.createMenu("Select By Speed");
    mEP.add(mEPS);

    // Every speed item uses this method name. The value after it pairs with the label: 1G is 1000,
    // 2G is 2000, 4G is 4000, 8G is 8000 and 10G is 10000.
    String speedMethod = "deviceAction selectSpeed";

    JMenu fcSpeedMenu = Util.createMenu("FC");
    mEPS.add(fcSpeedMenu);
    // The third argument is 1 only on the labels ending in "+" (4G+, 8G+) and 0 on the others. The
    // last argument is an int for the FC and SVC menus and a String for Ethernet.
    btn = Util.createMenuItem("1G", createMenuActionString(speedMethod, 1000,
        0, 1), listener);
    fcSpeedMenu.add(btn);

    btn = Util.createMenuItem("2G", createMenuActionString(speedMethod, 2000,
        0, 1), listener);
    fcSpeedMenu.add(btn);

    btn = Util.createMenuItem("4G", createMenuActionString(speedMethod, 4000,
        0, 1), listener);
    fcSpeedMenu.add(btn);

    btn = Util.createMenuItem("4G+", createMenuActionString(speedMethod, 4000,
        1, 1), listener);
    fcSpeedMenu.add(btn);

    btn = Util.createMenuItem("8G+", createMenuActionString(speedMethod, 8000,
        1, 1), listener);
    fcSpeedMenu.add(btn);

    JMenu ethSpeedMenu = Util.createMenu("Ethernet");
    mEPS.add(ethSpeedMenu);
    btn = Util.createMenuItem("1G", createMenuActionString(speedMethod, 1000,
        0, "ETH"), listener);
    ethSpeedMenu.add(btn);
    btn = Util.createMenuItem("2G", createMenuActionString(speedMethod, 2000,
        0, "ETH"), listener);
    ethSpeedMenu.add(btn);
    btn = Util.createMenuItem("4G+", createMenuActionString(speedMethod, 4000,
        1, "ETH"), listener);
    ethSpeedMenu.add(btn);
    btn = Util.createMenuItem("10G",
        createMenuActionString(speedMethod, 10000, 0, "ETH"), listener);
    ethSpeedMenu.add(btn);

    JMenu svcSpeedMenu = Util.createMenu("SVC");
    mEPS.add(svcSpeedMenu);
    btn = Util.createMenuItem("1G", createMenuActionString(speedMethod, 1000,
        0, 12), listener);
    svcSpeedMenu.add(btn);
    btn = Util.createMenuItem("2G", createMenuActionString(speedMethod, 2000,
        0, 12), listener);
    svcSpeedMenu.add(btn);

    btn = Util.createMenuItem("4G+", createMenuActionString(speedMethod, 4000,
        1, 12), listener);
    svcSpeedMenu.add(btn);

    btn = Util.createMenuItem("S&PAN...", "dialogAction SPAN", listener);
    mEP.add(btn);
    btn = Util
        .createMenuItem("P&ort Tracking...", "deviceAction Port_Tracking",
            listener);
    mEP.add(btn);
    btn = Util.createMenuItem("P&ort Guard...", "dialogAction Port_Guard",
        listener);
    mEP.add(btn);

    JMenu mEPA = Util.createMenu("S&how Port Index Allocation");
    mEP.add(mEPA);
    btn = Util.createMenuItem("Current...",
        "deviceAction showPortIndexAllocation", listener);
    mEPA.add(btn);
    btn = Util.createMenuItem("Startup...",
        "deviceAction showPortIndexAllocationStartup", listener);
    mEPA.add(btn);

    // FC menu
    JMenu mF = Util.createMenu("FC");
    menubar.add(mF);
    mF.add(Util.createMenuItem("VSANs...", "dialogAction VSAN", listener));
    mF.add(Util.createMenuItem("Quick Config...", "deviceAction zoneConfiguration",
        listener));
    mF.add(Util.createMenuItem("Domain Manager...",
        "deviceAction Domain_Manager", listener));
    mF.add(Util.createMenuItem("Name Server...", "dialogAction Name_Server",
        listener));
    mF.add(Util.createMenuItem("Flex Attach...", "deviceAction Flex_Attach",
        listener));
    mF.addSeparator();
    JMenu mFA = Util.createMenu("Advanced");
    mF.add(mFA);
    mFA.add(Util.createMenuItem("RSCN...", "deviceAction RSCN", listener));
    mFA.add(Util.createMenuItem("Timers/Policies...",
        "dialogAction Timers_Policies", listener));
    mFA.add(Util.createMenuItem("VSAN Timers...", "deviceAction VSAN_Timers",
        listener));
    mFA.add(Util.createMenuItem("WWN Manager...",
        "dialogAction WWN_Manager", listener));
    // show FLOGI database
    mFA.add(Util.createMenuItem("FcId Area Allocation...",
            "deviceAction showFlogi", listener));
    mFA.addSeparator();
    mFA.add(Util.createMenuItem("F&abric Config Server...",
        "dialogAction Fabric_Config_Server", listener));
    mFA.add(Util.createMenuItem("F&DMI...", "dialogAction FDMI", listener));
    mFA.add(Util.createMenuItem("LUNs...", "dialogAction LUN", listener));
    mFA.add(Util.createMenuItem("D&evice Alias...",
        "deviceAction Device_Alias", listener));
    mFA.addSeparator();
    mFA.add(Util.createMenuItem("FS&PF...", "dialogAction FSPF", listener));
    mFA.add(Util.createMenuItem("Multicast Root...", "dialogAction Multicast",
        listener));
    mFA.add(Util.createMenuItem("Ro&utes...", "dialogAction FC_Routes",
        listener));
    mFA.add(Util.createMenuItem("F&CC...", "dialogAction FCC", listener));
    mFA.add(Util.createMenuItem("Fl&ow Statistics...",
        "dialogAction Flow_Statistics", listener));

    // FCOE menu
    JMenu mFCoE = Util.createMenu("FCoE");
    menubar.add(mFCoE);
    mFCoE.add(Util.createMenuItem("Config...", "deviceAction fcoeConfig",
        listener));

    // FICON menu
    JMenu mFI = Util.createMenu("FI&CON");
    menubar.add(mFI);
    mFI.add(Util.createMenuItem("VSANs...", "dialogAction FICON_VSANs",
        listener));
    mFI.add(Util.createMenuItem("RLIR ERL...", "deviceAction ficonRlir",
        listener));
    mFI.addSeparator();
    mFI.add(Util.createMenuItem("Swap Selected Ports",
        "deviceAction swapFiconPorts", listener));
    mFI.addSeparator();
    mFI.add(Util.createMenuItem("Port Numbers...",
        "dialogAction FICON_Port_Numbers", listener));

    // IP menu
    JMenu mO = Util.createMenu("IP");
    menubar.add(mO);
    JMenuItem mIname = Util.createMenuItem("FCIP...", "deviceAction FCIP",
        listener);
    mO.add(mIname);
    JMenuItem miiscsi = Util.createMenuItem("iSCSI...",
        "deviceAction iSCSI", listener);
    mO.add(miiscsi);
    JMenuItem iislb = Util.createMenuItem("iSCSI iSLB...",
        "deviceAction iSCSI_iSLB", listener);
    mO.add(iislb);

    JMenuItem iglb = Util.createMenuItem("iSCSI Global...",
        "deviceAction iSCSI_Global", listener);
    mO.add(iglb);

    JMenuItem isns = Util.createMenuItem("i&SNS...", "deviceAction iSNS",
        listener);
    mO.add(isns);
    mO.addSeparator();
    mIname = Util.createMenuItem("Routes...", "dialogAction IP_Routes",
        listener);
    mO.add(mIname);
    mO.add(Util.createMenuItem("VRRP...", "dialogAction VRRP", listener));
    mO.add(Util.createMenuItem("CDP...", "dialogAction CDP", listener));

    // Security menu
    JMenu ms = Util.createMenu("Security");
    menubar.add(ms);
    ms.add(Util.createMenuItem("FC SP...", "deviceAction FC_SP", listener));
    ms.add(Util.createMenuItem("Port...", "deviceAction Port_Security", listener));
    ms.add(Util.createMenuItem("iSCSI...", "deviceAction iscsiUserAction", listener));
    ms.addSeparator();
    ms.add(Util.createMenuItem("Roles...", "deviceAction Roles", listener));
    ms.add(Util.createMenuItem("Users...", "deviceAction Users", listener));
    ms.add(Util.createMenuItem("SS&H and Telnet...",
        "dialogAction SSH_Telnet", listener));
    ms.add(Util.createMenuItem("AAA...", "deviceAction AAA", listener));
    ms.add(Util.createMenuItem("I&P ACL...", "dialogAction IP_ACL", listener));

    // Admin menu
    JMenu mS = Util.createMenu("Admin");
    menubar.add(mS);
    JMenu mV = Util.createMenu("Events");
    mS.add(mV);
    mV.add(Util.createMenuItem("Destinations...",
        "dialogAction Event_Destinations", listener));
    mV.add(Util.createMenuItem("Filters...", "dialogAction Event_Filters",
        listener));
    mV.addSeparator();
    mV.add(Util.createMenuItem("Threshold Manager...",
        "deviceAction thresholdManager", listener));
    mV.add(Util.createMenuItem("Call Home...", "deviceAction Call_Home",
        listener));

    // Logs menu top
    JMenu mL = Util.createMenu("Logs");
    menubar.add(mL);

    // logs top level local items
    JMenuItem mi = Util.createMenuItem("Message...", "errorLogAction",
        DeviceManager.getInstance()._listener);
    // Ctrl+L opens the message log. Ctrl+S, set below, opens summary statistics.
    mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,
        KeyEvent.CTRL_MASK));
    mL.add(mi);
    JMenuItem msl = Util.createMenuItem("Summary Statistics...",
        "summaryLogAction", DeviceManager.getInstance()._listener);
    msl.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
        KeyEvent.CTRL_MASK));
    mL.add(msl);
    mi = Util.createMenuItem("Show Onboar&d Log...", "deviceAction showOnboardLog", listener);
    mL.add(mi);

    // Top level FM Server
    mL.addSeparator();
    JMenu mFF = Util.createMenu("FM Server");
    mL.add(mFF);

    // FM Server Hardware
    JMenu mSlog = Util.createMenu("Hardware");
    mFF.add(mSlog);
    // "Current" sends Recent and "Older" sends File, for each FM Server log category.
    mSlog.add(Util.createMenuItem("Current...", "sysLogAction Hardware Recent",
        listener));
    mSlog.add(Util.createMenuItem("Older...", "sysLogAction Hardware File",
        listener));

    // FM Server Events
    mSlog = Util.createMenu("Events");
    mFF.add(mSlog);
    mSlog.add(Util.createMenuItem("Current...", "sysLogAction Events Recent",
        listener));
    mSlog.add(Util.createMenuItem("Older...", "sysLogAction Events File",
        listener));

    // FM Server Accounting
    mSlog = Util.createMenu("Accounting");
    mFF.add(mSlog);
    mSlog.add(Util.createMenuItem("Current...",
        "sysLogAction Accounting Recent", listener));
    mSlog.add(Util.createMenuItem("Older...", "sysLogAction Accounting File",
        listener));

    // FM Server FICON Link Incidents
    mSlog = Util.createMenu("FICON Link Incidents");
    mFF.add(mSlog);
    mSlog
        .add(Util.createMenuItem("Current...", "sysLogAction Rlir Recent",
            listener));
    mSlog.add(Util.createMenuItem("Older...", "sysLogAction Rlir File",
        listener));

    // Top level Switch resident
    JMenu mLS = Util.createMenu("S&witch Resident");
    mL.add(mLS);

    // Switch SysLog
    JMenu mLSS = Util.createMenu("SysLog");
    mLS.add(mLSS);

    // The format is "vshAction <dialog class> <CLI command>", then a newline and a " #" tag. The
    // RLIR entry ends right after the newline and has no tag.
    String cliPragmaString;

    // Switch Syslog since reboot
    cliPragmaString = "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SysLog Show Logging Log\n" + " #sysLogVsh";
    mLSS.add(Util.createMenuItem("Since Reboot...", cliPragmaString, listener));

    // Switch Syslog events
    cliPragmaString = "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.NvramLog Show Logging NVRAM\n" + " #NvramLog";
    mLSS.add(Util.createMenuItem("Severe &Events...", cliPragmaString, listener));

    // Switch Accounting
    cliPragmaString =
      "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.AccountingLog Show Accounting Log\n"
        + " #ActLog";
    mLS.add(Util.createMenuItem("Accounting...", cliPragmaString, listener));

    cliPragmaString =
      "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.RlirLog Show RLIR History\n";
    mLS.add(Util.createMenuItem("FICON Link Incidents...", cliPragmaString, listener));

    mLS.addSeparator();
    mLS.add(Util.createMenuItem("Threshold Manager...",
        "dialogAction Threshold_Manager_Log", listener));

    // top level syslog item
    mL.addSeparator();
    JMenu mSyslog = Util.createMenu("S&ysLog");
    mL.add(mSyslog);
    mSyslog.add(Util.createMenuItem("Setup...", "deviceAction Syslog",
        listener));
    mSyslog.add(Util.createMenuItem("Verify...", "deviceAction syslogVerification",
        listener));

    // Admin top level again
    mS.add(Util.createMenuItem("Copy Configuration...",
        "dialogAction Copy_Configuration", listener));
    mS.add(Util.createMenuItem("Save Configuration",
        "deviceAction saveConfiguration", listener));
    mS.add(Util.createMenuItem("Flash Files...",
        "deviceAction showFlashFiles", listener));
    mS.addSeparator();
    mS.add(Util.createMenuItem("NTP (Network Time Protocol)...",
        "deviceAction NTP", listener));
    mS.add(Util.createMenuItem("Running &Processes...", "dialogAction Running_Processes",
        listener));
    mS.addSeparator();
    mS.add(Util.createMenuItem("Licenses...", "dialogAction Licenses", listener));
    mS.add(Util.createMenuItem("Fe&ature Control...", "dialogAction Feature_Control",
        listener));
    mS.add(Util.createMenuItem("CFS (Cisco Fa&bric Services)...",
        "dialogAction CFS", listener));
    mS.addSeparator();

    mS.add(Util.createMenuItem("Show &Tech Support...", "deviceAction showTechAction",
        listener));
    mS.add(Util.createMenuItem("Show &Image Version...", "deviceAction showImageVersion",
        listener));
    mS.add(Util.createMenuItem("Show E&pld Version...", "deviceAction showEpldVersion",
        listener));
    mS.add(Util.createMenuItem("Show C&ores...", "deviceAction showCores", listener));
    mS.add(Util.createMenuItem("Show St&artup/Running Config...",
        "deviceAction showConfig", listener));

    mS.addSeparator();
    mS.add(Util.createMenuItem("Erase Start&up Configuration",
        "deviceAction erase_Startup_Configuration", listener));
    mS.add(Util.createMenuItem("Reset Switch", "deviceAction resetSwitch",
        listener));

    // Toolbar
    JButton button = Util
        .createButton(
            "icons/log16.gif",
            "Syslog...",
            "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SysLog Show Logging Log\n"
                + " #sysLogVsh",
            listener);
    toolbar.add(button);
    button =
      Util.createButton("icons/vlan16.gif", "VSANs", "dialogAction VSAN",
        listener);
    toolbar.add(button);
    button = Util.createButton("icons/file16_save.gif", "Save Configuration",
        "deviceAction saveConfiguration", listener);
    toolbar.add(button);
    button = Util.createButton("icons/export_policyconfig_16.gif",
        "Copy Configuration File between Server and Switch",
        "dialogAction Copy_Configuration", listener);
    toolbar.add(button);
    // Kept in a static field, so a later addUI call replaces the shared reference. It sends the
    // same command as FC > Quick Config.
    _qConfigBtn = Util.createButton("icons/AAA_rule.gif",
        "Quick Config Wizard...", "deviceAction zoneConfiguration", listener);
    toolbar.add(_qConfigBtn);

    String sysVersion = Discover.getSysVersionInterim();
    // String.compareTo compares character by character, not numerically. For example, "1.3" and
    // "2.0" pass, while "1.2" fails.
    if (sysVersion.compareTo("1.3") >= 0) {
      // The FICON label toggle appears only when the version check passes and DmId reports FICON
      // support for this sysObjectID.
      if (DmId.isSupportFICON(Discover.getSysObjectID())) {
        // FICON toggle buttons
        button = Util.createButton("icons/toggle_labels16.gif",
            "Toggle FICON/Interface Port Labels", "deviceAction toggleLabels", listener);
        toolbar.add(button);
      }
      // VSAN
      _vsanMemberMenuButton = new MyVsanMenuButton(null, Discover.getPeer(), 1);
      _vsanMemberMenuButton.setMargin(new Insets(2, 2, 2, 2));
      _vsanMemberMenuButton.setText("VSAN All");
      _vsanMemberMenuButton.addActionListener(listener);
      _vsanMemberMenuButton.setToolTipText("Label Ports By VSAN");
      // The listener receives "VSAN" from this button. The "VSAN All" text is only the label.
      _vsanMemberMenuButton.setActionCommand("VSAN");
      toolbar.add(_vsanMemberMenuButton);
    }

    // This check uses the parenthesised version format through Discover, not the string comparison
    // above.
    if (Discover.isSysVersionGreaterThanEqual("4.2(0)")) {
      _portReserveMenuButton = new PortReserveMenuButton(Discover.getPeer(), Discover.getRoot());
      _portReserveMenuButton.setText("Ports All");
      _portReserveMenuButton.addActionListener(listener);
      toolbar.add(_portReserveMenuButton);

    }

    // Runs on every addUI call, so the view is always reset to a fresh DefaultPerspectiveAdapter.
    PerspectiveManager.getInstance().setView(new DefaultPerspectiveAdapter());
  }

  /**
   * Passes the flag through to updateMenu unchanged.
   */
  public void updateSimpleModeDisplay(boolean isAdvancedMode) {
    updateMenu(isAdvancedMode);
  }

  /**
   * Static, so these buttons are shared by all DmSystem instances and hold whatever the most
   * recent addUI call created.
   */
  static MyVsanMenuButton _vsanMemberMenuButton;
  static PortReserveMenuButton _portReserveMenuButton;
  static JButton _qConfigBtn;
}
