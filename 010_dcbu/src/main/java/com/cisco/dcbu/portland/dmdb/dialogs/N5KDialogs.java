/*
 * Static factory methods that each build a DMDialog for one SNMP peer, tailored to the Nexus 5000
 * platform. Each method fills arrays of MIB variable names and prefixes, builds one or more table
 * or form components from them, and sets index renderers, column headers and row-status insert
 * details. Each component is then registered on the dialog through setAttr with a tab title,
 * prefix array and usually a key string. Discover version checks trim or swap entries in those
 * arrays before the components are built. Several public entry points only forward to a shared
 * helper, passing a boolean flag or an interface type number.
 */
package com.cisco.dcbu.portland.dmdb.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Dialogs;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcip.EditFcipIfConfigMultiTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe.EditFCoEConfigTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe.EditVlanVsanMappingTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcoe.InsertVlanVsanMapping;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditEthForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditVLANForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditChassisForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.vsif.EditVSifTable;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.VlanVsanMappingRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.portland.dmdb.dialogs.physical.EditSatPhysSummary;
import com.cisco.dcbu.portland.dmdb.dialogs.physical.SatInventoryIndexRenderer;
import com.cisco.dcbu.portland.dmdb.dialogs.security.EditCommonRoleExtTable;
import com.cisco.dcbu.portland.dmdb.dialogs.security.EditRoleRuleTable;
import com.cisco.dcbu.portland.dmdb.dialogs.security.FeatureGroupManagerForm;
import com.cisco.dcbu.portland.dmdb.dialogs.security.InsertCommonRoleExt;

import javax.swing.JFrame;

//====================================================================
/** Dialogs customized to the Cisco Nexus 5000 platform */
public class N5KDialogs extends Dialogs {
    //-----------------------------------------------------------------
    public static DMDialog Feature_Group_Manager(JFrame frame, SnmpPeer peer) {
        // Single-form dialog; the null passed to setAttr takes the place of a prefix array, and
        // setFetchSetRows(false) is applied after the form is registered.
        DMDialog dlg = new DMDialog(frame, peer);
        FeatureGroupManagerForm f = new FeatureGroupManagerForm();
        dlg.setAttr(f, "FGM", null, "featureGroupManager");
        f.setFetchSetRows(false);

        return dlg;
    }

    //-----------------------------------------------------------------
    /** Nexus 5000 version of System screen */
    public static DMDialog System(JFrame frame, SnmpPeer peer) {
        DMDialog dlg = new DMDialog(frame, peer);

        // The version checks below replace entries by position, so the order matters: slot 1 is
        // the uptime variable and slot 8 the processor RAM variable. csyClockDateAndTime appears
        // at both slots 6 and 7.
        String vars[] = {
            "sysDescr", "cseSysUpTime", "sysName", "sysLocation", "sysContact",
            "cffFcFeElementName", "csyClockDateAndTime",
            "csyClockDateAndTime", "ceExtProcessorRam",
            "ceExtNVRAMSize", "ceExtNVRAMUsed"
        };
        // Support old versions?
        if (Discover.isSysVersionlessThan("3.2(0)")) {
            // Agents older than 3.2(0) get the standard sysUpTime in slot 1 instead of
            // cseSysUpTime.
            vars[1] = "sysUpTime";
        }
        if (Discover.isSysVersionGreaterThanEqual("5.0(2)")) {
            // From 5.0(2) on, slot 8 uses the HC processor RAM variable. No version can pass both
            // checks, because any version below 3.2(0) is also below 5.0(2).
            vars[8] = "ceExtHCProcessorRam";
        }
        EditChassisForm f = new EditChassisForm(vars);
        // No tab title is given here, only the prefixes of the variables listed above.
        String pfx[] = {"sys", "cffFcFe", "csy", "ceExt", "cseSys"};
        dlg.setAttr(f, null, pfx);

        return dlg;
    }

    //-----------------------------------------------------------------
    /** Nexus 5000 custom Roles screen */
    public static DMDialog Roles(JFrame frame, SnmpPeer peer) {
        DMDialog dlg = new DMDialog(frame, peer);

        String vars[] = {
            "ccreRoleDescription",
            "ccreRoleResourceAccess",
            "ccreRoleScopeValue",
            "ccreRoleResourceAccess",
            "ccreRoleScopeValue",
            "ccreRoleResourceAccess",
            "ccreRoleScopeValue"

        };
        EditCommonRoleExtTable f = new EditCommonRoleExtTable(vars);
        // Positions 3 and 4 of vars are the second ccreRoleResourceAccess/ccreRoleScopeValue pair,
        // the one under the VLAN Scope headers.
        f.setRemoveMibVarIndices(new int[] {3, 4});
        f.setIndexTitle("Name");
        f.setIndexRenderer(new StringWLegthIndexRenderer()); // role name with length as prefix

        // row status insert
        String iVars[] = { "ccreRoleName",
                             "ccreRoleDescription",
                             "-VSAN Scope",
                             "ccreRoleResourceAccess",
                             "ccreRoleScopeValue",
                             "-VLAN Scope",
                             "ccreRoleResourceAccess",
                             "ccreRoleScopeValue",
                             "-Interface Scope",
                             "ccreRoleResourceAccess",
                             "ccreRoleScopeValue",
        };

        // The insert list is assigned straight to the field. After the name and description, each
        // dash-prefixed label is followed by the access/scope pair it names, in the same VSAN,
        // VLAN, interface order as vars.
        f._insertVars = iVars;
        // The row-status OID is looked up by MIB name at run time rather than hard-coded; 4 and 6
        // are passed through as given.
        f.setRowStatus(MibNode.get("ccreRoleRowStatus").getOid(), 4, 6);
        f.setInsertFormClass(InsertCommonRoleExt.class);

        String pfx[] = {"ccreRole"};
        // Headers start at column 2 because column 0 holds the Name index and column 1 the
        // description. The six headers then follow vars[1] through vars[6] in order.
        f.setColHeader(2, new String[] {"<html>VSAN Scope<br>Enable", "<html>VSAN Scope<br>List",
                                        "<html>VLAN Scope<br>Enable", "<html>VLAN Scope<br>List",
                                        "<html>Interface Scope<br>Enable", "<html>Interface Scope<br>List" });

        dlg.setAttr(f, "Roles", pfx, "commonRoleExt");
        // As in the other editable tables here, setFetchSetRows(false) is called only after the
        // table is registered with setAttr.
        f.setFetchSetRows(false);
        return dlg;
    }

    //-----------------------------------------------------------------
    public static DMDialog FCOE_Config(JFrame frame, SnmpPeer peer) {
        DMDialog dlg = new DMDialog(frame, peer);

        String vars[] = {
            "cfcoeCfgFcmap",
            "cfcoeCfgDefaultFCFPriority",
            "cfcoeCfgDATov",
        };
        EditTable f = new EditFCoEConfigTable(vars);
        String pfx[] = { "cfcoe" };

        // With the index hidden, the three headers from column 1 label the three config variables
        // in order.
        f.setIndexVisible(false);
        f.setColHeader(1, new String[] { "FC MAP", "<html>Default FCF<br> Priority",
                                         "<html>FKA Adv.<br>Period" });

        dlg.setAttr(f, "Config", pfx, "fcoeConfig");

        // VLAN-VSAN mapping dialog
        String vlx[] = { "cfcoeVLANOperState",
                         "cfcoeVLANOperState"
        };
        // Reassigning the local leaves the config table already handed to setAttr unchanged; f now
        // refers to a second, separate tab.
        f = new EditVlanVsanMappingTable(vlx);
        pfx = new String[] { "cfcoe" };

        f.setIndexTitle("VLAN Id");
        f.setIndexRenderer(new VlanVsanMappingRenderer());
        // vlx lists cfcoeVLANOperState twice, but only one header is set here, at column 1, titled
        // VSAN Id.
        f.setColHeader(1, new String[] { "VSAN Id" });

        dlg.setAttr(f, "VLAN-VSAN Mapping", pfx, "vlanVsanMapping");

        String iVars[] = {"cfcoeVLANIndex", "cfcoeFabricIndex"};
        // Unlike the role tables, the insert variables (VLAN index and fabric index) are passed to
        // setRowStatus as an argument rather than set on _insertVars, and this happens after
        // setAttr.
        f.setRowStatus(MibNode.get("cfcoeVLANRowStatus").getOid(), 4, 6, iVars);
        f.setInsertFormClass(InsertVlanVsanMapping.class);

        return dlg;
    }

    //-----------------------------------------------------------------
    /** Show Rules for a Role */
    public static DMDialog Edit_Role_Rules(JFrame frame, SnmpPeer peer) {
        DMDialog dlg = new DMDialog(frame, peer);

        String vars[] = {
            "ccreRuleOperationPermitted",
            "ccreRuleOperation",
            "ccreRuleFeatureElementType",
            "ccreRuleFeatureElementName"

        };
        EditRoleRuleTable f = new EditRoleRuleTable(vars);
        // The index column is titled Rule Order, and its cells are drawn by the nested
        // RoleRuleIndexRenderer.
        f.setIndexTitle("Rule Order");
        f.setIndexRenderer(new EditRoleRuleTable.RoleRuleIndexRenderer()); // rule index as prefix

        // row status insert
        String iVars[] = { "ccreRoleName",
                           "ccreRuleNumber",
                           "ccreRuleOperationPermitted",
                           "ccreRuleOperation",
                           "ccreRuleFeatureElementType",
                           "ccreRuleFeatureElementName" };
        // A new rule is keyed by role name plus rule number, followed by the four displayed
        // variables in the same order as vars.
        f._insertVars = iVars;
        f.setRowStatus(MibNode.get("ccreRuleRowStatus").getOid(), 4, 6);

        // Now add tab info
        String pfx[] = {"ccreRule", "ccre"};
        // The four headers from column 1 line up one-to-one with the four entries of vars.
        f.setColHeader(1, new String[] {"Permit?", "Rule Operation", "<html>Rule Element<br>Type", "Rule Element"});

        dlg.setAttr(f, "Rules", pfx, "ruleExt");
        f.setFetchSetRows(false);
        return dlg;
    }

    //-----------------------------------------------------------------
    /** Show Traffic and Discards/Errors for the Virtual Ethernet interfaces */
    public static DMDialog Virtual_Ethernet_Interface_Monitor(JFrame frame, SnmpPeer peer) {
        // Forwards type 28, which makes the three-argument overload build a VSifGraphTable instead
        // of a plain GraphTable.
        return Ethernet_Interface_Monitor(frame, peer, 28);
    }

    //-----------------------------------------------------------------
    /** Show Traffic and Discards/Errors for the Virtual FC interfaces (VSIF) */
    public static DMDialog Virtual_FC_Interface_Monitor(JFrame frame, SnmpPeer peer) {
        DMDialog dlg = new DMDialog(frame, peer);

        String prfx[];
        // -------------------------------------------------------------
        // Traffic Table
        String vars[] = {"ifHCInOctets",            // inOctets
                         "ifInUcastPkts",           // inPkts
                         "ifHCOutOctets",           // outOctets
                         "ifOutUcastPkts"};         // outPkts

        // The interface type passed to VSifGraphTable is resolved at run time through
        // getActualType(30) on the discovery root rather than fixed.
        GraphTable f = new VSifGraphTable(vars, Discover.getRoot().getActualType(30));

        // This one prefix array is shared by all three tabs: Traffic, Discards and Errors.
        prfx = new String[] {"if"};
        dlg.setAttr(f, "Traffic", prfx, "vFCTrafficB");

        // -------------------------------------------------------------
        // Discards Table
        vars = new String[] {"ifInDiscards", "ifOutDiscards"};
        // The GraphTable local is reused. Each table is registered before the local is reassigned,
        // so the dialog gets three separate tabs, each with its own key.
        f = new GraphErrorTable(vars);
        dlg.setAttr(f, "Discards", prfx, "vFCDiscards");

        // -------------------------------------------------------------
        // Errors Table
        vars = new String[] {"ifInErrors", "ifOutErrors"};
        f = new GraphErrorTable(vars);
        dlg.setAttr(f, "Errors", prfx, "vFCErrors");

        return dlg;
    }

    //-----------------------------------------------------------------
    /** Inventory dialog for the Nexus 5000 */
    public static DMDialog Inventory(JFrame frame, SnmpPeer peer) {
        DMDialog dlg = new DMDialog(frame, peer);

        String vars[] = {
            "entPhysicalName", "entPhysicalModelName",
            "entPhysicalSerialNum", "ceEntPhysicalSecondSerialNum",
            "entPhysicalHardwareRev", "entPhysicalSoftwareRev",
            "entPhysicalAlias", "entPhysicalAssetID",
        };
        // Create the Central Physical Form
        EditSatPhysSummary f = new EditSatPhysSummary(vars);
        String prfx[] = {"entPhysical", "ceEntPhysical"};
        // The form is registered before its index title, renderer and headers are set. This
        // differs from the Ethernet form, which is given its renderer before setAttr.
        dlg.setAttr(f, null, prfx);

        f.setIndexTitle("Module Id");
        f.setIndexRenderer(new SatInventoryIndexRenderer());
        // Headers start at column 3, after the index, name and model columns. They label the
        // primary serial, secondary serial, hardware revision and software revision variables in
        // order.
        f.setColHeader(3, new String[] { "<html>Serial #<br>Primary", "<html>Serial #<br>Secondary",
                                         "<html>Hardware<br>Revision", "<html>Software<br>Revision" });
        return dlg;
    }

    //-----------------------------------------------------------------
    /** Ethernet Interface Table (Config) */
    public static DMDialog Ethernet_Interfaces_and_iSCSI(JFrame frame, SnmpPeer peer) {
        DMDialog dlg = new DMDialog(frame, peer);
        // A single renderer instance is shared by the General, VLAN and CDP tables.
        PortIndexRenderer idxRend = new PortIndexRenderer();

        // get the verbose MIB variable list
        String vars[] = {
            "ifAlias",
            "cieIfMtu",
            "ifHighSpeed",
            "ifPhysAddress",
            "ifAdminStatus",
            "ifOperStatus",
            "ifLastChange",
            "ifConnectorPresent",
            "cdpInterfaceEnable",
            "ciiIPIfAddressPrefixLength",
            "ifPromiscuousMode",
        };

        EditEthForm f = new EditEthForm(vars, false);
        String prfx[] = { "if", "fcIfGigE" };
        f.setIndexRenderer(idxRend);
        f.setIndexTitle("Interface");
        dlg.setAttr(f, "General", prfx, "ifMgmt");
        // The general form is registered first and then told not to fetch set rows, the same order
        // used elsewhere in this class.
        f.setFetchSetRows(false);

        // ---------- Trunk Config Table ---------------------------------
        f.setValidateVbl(true);
        vars = new String[] {
            "fcIfAdminTrunkMode",
            "fcIfOperTrunkMode",
            "fcIfAllowedVsanList2k",
            "fcIfActiveVsanUpList2k",
        };
        prfx = new String[] {"fcIf"};
        // The trunk table gets an index title but no shared renderer, and it is registered without
        // a key argument.
        EditFcipIfConfigMultiTable tf = new EditFcipIfConfigMultiTable(vars, true);
        tf.setIndexTitle("Interface");
        dlg.setAttr(tf, "Trunk Config", prfx);
        tf.setFetchSetRows(false);

        // ---------- VLAN Table ---------------------------------
        vars = new String[] {
            "vmVlanType",
            "vmVlan",
            "vmVlans",
            "vmVlans2k",
            "vmVlans3k",
            "vmVlans4k",
        };

        EditVLANForm vlf = new EditVLANForm(vars, false);
        vlf.setIndexRenderer(idxRend);

        prfx = new String[] { "vm" };
        // The two leading nulls leave the first two slots from column 1 without new text; only the
        // third slot is titled Allowed VLAN List.
        String hdr[] = { null, null, "Allowed VLAN List" };
        // Casting null to int[][] fixes which overload of setColHeaderAttr the compiler selects
        // for that argument.
        vlf.setColHeaderAttr(1, hdr, null, (int[][]) null);

        dlg.setAttr(vlf, "VLAN", prfx, "vm");

        // ---------- CDP Table ---------------------------------
        vars = new String[] {
            "cdpCacheSysName",
            "cdpCacheDeviceId",
            "cdpCacheDevicePort",
            "cdpCacheAddress",          // IP Address
            "cdpCachePlatform",
            "cdpCacheNativeVLAN",
            "cdpCachePrimaryMgmtAddr",
            "cdpCacheSecondaryMgmtAddr",
        };
        // don't request the management addresses before 3.0
        if (Discover.isSysVersionlessThan("3.0(0)")) {
            // we shorten based on the list above
            String shortenedArray[] = new String[vars.length - 2];
            // Because the two management-address variables are the last entries, copying the first
            // length minus 2 drops exactly those two. Example: 8 entries become 6, ending at
            // cdpCacheNativeVLAN.
            System.arraycopy(vars, 0, shortenedArray, 0, shortenedArray.length);
            vars = shortenedArray;
        }
        EditTable tf2 = new EditTable(vars);
        tf2.setIndexRenderer(idxRend);

        prfx = new String[] {"cdpCache"};
        // Headers start at column 0, so the first one titles the index (the local interface). The
        // next four cover sys name, device id, device port and address; later columns get no
        // header here.
        hdr = new String[] { "Local Interface",
                             "Name", "Id", "Interface", "IP Address" };
        tf2.setColHeaderAttr(0, hdr, null, (int[][]) null);

        dlg.setAttr(tf2, "CDP Neighbors", prfx);
        // The dialog title is set explicitly here, unlike the other factories in this class.
        dlg.setDialogTitle("Ethernet Interfaces");
        return dlg;
    }

    //-----------------------------------------------------------------
    /** Show Traffic and Discards/Errors for the Ethernet Interfaces */
    public static DMDialog Ethernet_Interface_Monitor(JFrame frame, SnmpPeer peer) {
        // Any type other than 28 builds a plain GraphTable; 26 is the value used for physical
        // Ethernet.
        return Ethernet_Interface_Monitor(frame, peer, 26);
    }

    //-----------------------------------------------------------------
    /** Show Traffic and Discards/Errors for the Ethernet Interfaces */
    public static DMDialog Ethernet_Interface_Monitor(JFrame frame, SnmpPeer peer, int type) {
        DMDialog dlg = new DMDialog(frame, peer);

        String vars[] = { "ifHCInOctets",
                          "ifInUcastPkts",
                          "ifHCInMulticastPkts",
                          "ifHCInBroadcastPkts",
                          "ifHCOutOctets",
                          "ifOutUcastPkts",
                          "ifHCOutMulticastPkts",
                          "ifHCOutBroadcastPkts",
                          "ifInErrors",
                          "ifOutErrors",
                          "ifInDiscards",
                          "ifOutDiscards" };

        // Only type 28 is handed to the table (VSifGraphTable). For every other value, type
        // affects only this choice and is not passed on.
        GraphTable f = null;
        if (type == 28) {
            f = new VSifGraphTable(vars, type);
        }
        else {
            f = new GraphTable(vars);
        }
        String prfx[] = {"if"};
        dlg.setAttr(f, "General", prfx, "EthMont");

        String hdr[] = {"Rx Bytes", "Rx Frames", "Rx Multicast Frames", "Rx Broadcast Frames",
                        "Tx Bytes", "Tx Frames", "Tx Multicast Frames", "Tx Broadcast Frames",
                        "Rx Errors", "Tx Errors", "Rx Discards", "Tx Discards" };
        // Twelve headers from column 1, one for each counter in vars, in the same receive,
        // transmit, error and discard order.
        f.setColHeader(1, hdr);
        return dlg;
    }

    //-----------------------------------------------------------------
    public static DMDialog Virtual_FC_Interfaces(JFrame frame, SnmpPeer peer) {
        // Forwards with the flag true; the configuring variant below passes false.
        return doPort(frame, peer, true);
    }
    //-----------------------------------------------------------------
    public static DMDialog Configure_Virtual_FC_Interfaces(JFrame frame, SnmpPeer peer) {
        return doPort(frame, peer, false);
    }

    //-----------------------------------------------------------------
    /** Show Virtual Ethernet Interfaces */
    public static DMDialog Virtual_Ethernet_Interfaces(JFrame frame, SnmpPeer peer) {
        // The display entry passes true, so the create button is shown; the configure entry below
        // passes false.
        return doVirtualEthernetInterfaces(frame, peer, true);
    }

    //-----------------------------------------------------------------
    /** Configure Virtual Ethernet Interfaces */
    public static DMDialog Configure_Virtual_Ethernet_Interfaces(JFrame frame, SnmpPeer peer) {
        return doVirtualEthernetInterfaces(frame, peer, false);
    }

    //-----------------------------------------------------------------
    /** Create a VSIF Configuration look at the VIG-to-binding relationship
	@param allowVSifInsert If true, show the button that allows the user to create interfaces
	*/
    static DMDialog doVirtualEthernetInterfaces(JFrame frame, SnmpPeer peer, boolean allowVSifInsert) {
        PortIndexRenderer idxRend = new PortIndexRenderer();

        // -------------------------------------------------------------
        // Port / General
        DMDialog dlg = new DMDialog(frame, peer);

        String vars[] = {
            "ifAlias",
            "cvifGroupIfIndex",
            "cvifBindingIfIndex",
            "ifAdminStatus",
            "ifOperStatus",
            "ifLastChange",
        };
        // The table is built with interface type 28, the same value that selects VSifGraphTable in
        // the monitor dialog.
        EditVSifTable f = new EditVSifTable(vars, 28);
        f.setShowCreateButton(allowVSifInsert);
        String hdr[] = {"VIG Id", "<html>Bound Eth<br>Interface"};
        // Headers start at column 2 and label the group index and binding index variables, vars[1]
        // and vars[2].
        f.setColHeader(2, hdr);

        String prfx[] = {"if"};
        f.setRemoveMibVars(new String[]{"cvifGroupIfIndex"});
        dlg.setAttr(f, "General", prfx, "vEth");
        // The index renderer and title are set after setAttr, in the reverse order from the VLAN
        // form below.
        f.setIndexRenderer(idxRend);
        f.setIndexTitle("Interface");

        // -------------------------------------------------------------
        // VLAN Allowed List info
        // get the verbose MIB variable list
        vars = new String[] {
            "vmVlanType",
            "vmVlan",
            "vmVlans",
            "vmVlans2k",
            "vmVlans3k",
            "vmVlans4k",
        };

        // This VLAN tab repeats the one in Ethernet_Interfaces_and_iSCSI, using the same
        // variables, header layout and key, and it shares this method's index renderer with the
        // General tab.
        EditVLANForm vlf = new EditVLANForm(vars, false);
        vlf.setIndexRenderer(idxRend);

        prfx = new String[] { "vm" };
        String hdr2[] = { null, null, "Allowed VLAN List" };
        vlf.setColHeaderAttr(1, hdr2, null, (int[][]) null);

        dlg.setAttr(vlf, "VLAN", prfx, "vm");

        return dlg;
    }

    //-----------------------------------------------------------------
}
//====================================================================
