/*
 * Holds a label and a method string for one navigation tree node. toString returns the label, so a
 * JTree displays it. Three static tables each list rows of tree level, label, method and
 * perspective id. load, loadDataCenter and loadLan each walk one table in order and skip rows that
 * the current perspective view does not mark visible under "tree". Each kept node is attached
 * beneath the node last placed one level up, using a stack indexed by depth, so every child row
 * must come after its parent row in its table.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Container of tree command
 */
public class TreeCommand {
    public static final String BASIC_MODE = "1";
    public static final String ADVANCED_MODE = "0";
    
    // Tree level, tree label, command method and perspective id
    private static final String[][] TREE_MENUS1 = {
        {"0", "Switches", "switchReportTableOnly", "Switches"},
        {"1", "Hardware", "moduleTab", "Hardware"},
        {"1", "Licenses", "licenseMgrTab", "Licenses"},
        {"1", "CFS", "CFSTab", "CFS"}, 
        {"1", "Clock", "ntpGeneral", "Clock"},
        {"2", "NTP", "ntpTab", "NTP"},
        {"1", "Supervisor Statistics", "utilization", "Supervisor Statistics"},
        {"1", "Copy Configuration", "copyCfg", "Copy Configuration"},
        {"1", "FC Interfaces", "-Physical, Logical", "FC Interfaces"},
        {"2", "Physical", "physicalfcInterfaceReport", "FC Physical"},
        {"3", "Port Guard", "portGuardTab", "Port Guard"},
        {"3", "SPAN", "spanTab", "SPAN"},
        {"2", "Logical", "logicalfcInterfaceSummary", "FC Logical"},
        {"3", "Port Channels", "pcInterfaceReport", "FC Port Channels"},
        {"3", "FCIP", "fcipInterfaceReport", "FCIP"},
        {"3", "iSCSI", "iSCSIInterfaceReport", "iSCSI"},
        {"3", "vFC", "vfcInterfaceReport", "VFC"},
        {"3", "Other", "otherInterfaceReport", "Other FC"},
        {"2", "Port Tracking", "portTrackingTab", "Port Tracking"},
        // Ethernet
        {"1", "Ethernet Interfaces", "-Physical, Logical", "Ethernet Interfaces"},
        {"2", "Physical", "-Physical Ethernet Interfaces", "Ethernet Physical"},
        {"3", "IPS", "physicalipInterfaceReport", "IPS"},
        {"4", "VRRP", "vrrpTab", "VRRP"},
        {"3", "FCoE Configurable", "physicalethInterfaceReport", "Ethernet Physical FCoE"},
        // Logical Ethernet 
        {"2", "Logical", "-Logical Ethernet Interfaces", "Ethernet Logical"},
        {"3", "IPS", "logicalipInterfaceReport", "IPS Logical"},
        {"3", "FCoE Configurable", "logicalethInterfaceReport", "Ethernet Logical FCoE"},
        {"3", "vEth", "logicalethVethGeneral", "Virtual Ethernet"},
        // Management 
        {"1", "Management", "mgmtInterfaceReport", "Management"},
        {"2", "CDP", "cdp", "CDP"},
        {"2", "IP", "ipRouting", "IP"},
        {"2", "DNS", "dnsTab", "DNS"},
        {"2", "Statistics", "ipStatsTab", "ipStatsTab"},
        //FC Services
        {"1", "FC Services", "-Fibre Channel Services", "FC Services"},
        {"2", "QoS", "qosTab", "QoS"},
        {"2", "FCC", "fccTab", "FCC"},
        {"2", "Timers & Policies", "timers", "Timers & Policies"},
        {"2", "WWN Manager", "wwnMgr", "WWN Manager"},
        {"2", "NPIV", "npivTab", "NPIV"},
        {"2", "N_Port Virtualizer (NPV)", "npvTab", "N_Port Virtualizer (NPV)"},
        {"3", "Flex Attach", "flexAttachTab", "Flex Attach"},
        {"3", "NP Link Statistics", "npLinkStats", "NP Link Statistics"},
        {"2", "F_Port Channel/Trunk", "evfpTab", "F_Port Channel/Trunk"},
        {"2", "FCoE", "fcoeTab", "FCoE"},
        {"2", "FCoE NPV", "fcoeNPVTab", "FCoE NPV"},
        {"2", "iSCSI", "iscsiTab", "iSCSI"},
        {"2", "iSNS", "isnsTab", "iSNS"}, 
        // Security
        {"1", "Security", "-Management & Fabric Access", "Security"},
        {"2", "AAA", "aaaTab", "AAA"}, 
		{"3", "RADIUS", "aaaRadiusTab", "RADIUS"}, 
		{"3", "TACACS+", "aaaTacacsTab", "TACACS+"},
		{"3", "LDAP", "aaaLdapTab", "LDAP"},
        {"2", "IP ACL", "ipFilterTab", "IP ACL"},
        {"2", "Users and Roles", "snmpSecurityTab", "Users and Roles"},
        {"2", "SSH and Telnet", "sshTab", "SSH and Telnet"},
        {"2", "FC-SP", "fcspTab", "FC-SP (DHCHAP)"},
        {"2", "PKI", "pkiTab", "PKI"},
        {"2", "IKE", "ikeTab", "IKE"},
        {"2", "IPSEC", "ipsecTab", "IPSEC"},
        {"2", "FIPS", "fipsConf", "FIPS"},
        
        
        {"0", "ISLs", "islTab", "ISLs"},
        {"1", "Port Channels", "portChannelTab", "Port Channels"},
        {"1", "FCIP", "fcipTab", "FCIP"},
        {"1", "Statistics", "islStatistics", "islStatistics"},

        {"0", "End Devices", "endDeviceTab", "End Devices"},
        {"1", "Hosts", "hostTab", "Hosts"},
        {"1", "Storage", "storageTab", "Storage"},
        {"1", "Device Alias", "deviceAliasTab", "Device Alias"},
        {"1", "Flow Statistics", "flows", "Flow Statistics"},

        {"0", "Events", "eventsTableOnly", "Events"},
        {"1", "Call Home", "callHomeTab", "Call Home"},
        {"1", "SysLog", "syslogTab", "SysLog"},
        {"1", "SNMP Traps", "trapTab", "SNMP Traps"},
        {"1", "RMON", "rmonTab", "RMON"},
        {"0", "Intelligent Features", "ilcTab", "Intelligent Features"},
        {"1", "Statistics", "ilcStatsTab", "ilcStatsTab"},
        {"1", "Data Mobility Manager", "DMStatus", "Data Mobility Manager"},
        {"1", "SME", "-SME Configuration", "SME"},
        {"2", "Interfaces", "smeInterfaceTab", "smeInterfaceTab"},
        {"2", "Clusters", "smeTab", "Clusters"},
    };
    
    // Tree level, tree label, command method and perspective id
    private static final String[][] TREE_MENUS_LAN = {
        {"0", "Switches", "switchReportTableOnly", "Switches"},
        {"1", "Hardware", "inventoryTableOnly", "Hardware"},

        {"1", "Ethernet Interfaces", "-Logical", "LAN Ethernet Interfaces"},
        // Ethernet
        {"2", "Physical", "LANphysicalethInterfaceReport", "LAN Ethernet Physical"},
        {"2", "Logical", "LANlogicalethInterfaceReport", "LAN Ethernet Logical"},

        {"0", "ISLs", "ifsIslSummaryTableOnly", "ISLs"},
    };
    
    // Tree level, tree label, command method and perspective id
    private static final String[][] TREE_MENUS_DATA_CENTER = {
        {"0", "Switches", "switchReportTableOnly", "Switches"},
        {"1", "Hardware", "inventoryTableOnly", "Hardware"},

        {"0", "ISLs", "ifsIslSummaryTableOnly", "ISLs"},
    };

    /**
     * Number of stack slots. Slot 0 holds the root, so table levels 0 through 6 fit; the deepest
     * level used in the tables is 4.
     */
    private static final int MAX_DEPTH = 8;    
    
    String _label;
    String _method;
    
    /**
     * The method string is stored exactly as it appears in the table, including entries that begin
     * with "-".
     */
    public TreeCommand(String label, String method) {
        _label = label;
        _method = method;
    }
    
    public String getMethod() {
        return _method;
    }

    /**
     * Builds the tree from TREE_MENUS1 under top. If the perspective manager has no view, no node
     * is added.
     */
    static void load(DefaultMutableTreeNode top) {
    	DefaultMutableTreeNode stack[] = new DefaultMutableTreeNode[MAX_DEPTH];
    	stack[0] = top;
        
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        // Trace: "Switches" (level 0) goes under top into stack[1]. "Clock" (level 1) goes under
        // stack[1] into stack[2]. "NTP" (level 2) then goes under stack[2], that is, under Clock.
        for (int i=0; i<TREE_MENUS1.length; i++) {
            try {
                // A hidden row does not update its stack slot. A visible child of it attaches to
                // the node last stored one level up, or fails on a null slot.
                if (view != null && view.isVisible("tree", TREE_MENUS1[i][3])){
                        // Shifted by one because stack[0] is the root passed in.
                        int level = Integer.parseInt(TREE_MENUS1[i][0]) + 1;
                        String method = TREE_MENUS1[i][2];
                        DefaultMutableTreeNode n = new DefaultMutableTreeNode(
                        		new TreeCommand(TREE_MENUS1[i][1], method));

                        // The parent comes from the row's own depth, so a row with a smaller level
                        // closes every deeper branch that is still open.
                        stack[level-1].add(n);
                        // Overwrites this depth's slot so that the rows that follow nest under
                        // this node. Deeper slots are left as they were.
                        stack[level] = n;
                }
            } catch (Exception e) {
                // Any failure in one row is printed and skipped, for example a non-numeric level,
                // a level beyond MAX_DEPTH or a null parent slot. The loop then carries on with
                // the next row.
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Same stack-based build as load, but over the short TREE_MENUS_DATA_CENTER table.
     */
    static void loadDataCenter(DefaultMutableTreeNode top) {
        DefaultMutableTreeNode stack[] = new DefaultMutableTreeNode[MAX_DEPTH];
        stack[0] = top;
        
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        for (int i=0; i<TREE_MENUS_DATA_CENTER.length; i++) {
        	try {
        		if (view != null && view.isVisible("tree", TREE_MENUS_DATA_CENTER[i][3])){
        			int level = Integer.parseInt(TREE_MENUS_DATA_CENTER[i][0]) + 1;
        			String method = TREE_MENUS_DATA_CENTER[i][2];
        			DefaultMutableTreeNode n = new DefaultMutableTreeNode(
        					new TreeCommand(TREE_MENUS_DATA_CENTER[i][1], method));

        			stack[level-1].add(n);
        			stack[level] = n;
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
    }

    /**
     * Same stack-based build as load, but over TREE_MENUS_LAN.
     */
    static void loadLan(DefaultMutableTreeNode top) {
        DefaultMutableTreeNode stack[] = new DefaultMutableTreeNode[MAX_DEPTH];
        stack[0] = top;
        
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        for (int i=0; i<TREE_MENUS_LAN.length; i++) {
            try {
                if (view != null && view.isVisible("tree", TREE_MENUS_LAN[i][3])){
                        int level =  Integer.parseInt(TREE_MENUS_LAN[i][0]) + 1;
                        String method = TREE_MENUS_LAN[i][2];
                        DefaultMutableTreeNode n = new DefaultMutableTreeNode(
                        		new TreeCommand(TREE_MENUS_LAN[i][1], method));
                        
                        stack[level-1].add(n);
                        stack[level] = n;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * JTree renders a node's user object by calling toString, so this is the text shown in the
     * tree.
     */
    public String toString() {
        return _label;
    }
}
