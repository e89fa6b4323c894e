package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.CallHomeEmailIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.SSHIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.UsmUserIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmCommonRoleExtTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCommonUserTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCommunityTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIfIpProfileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCommonRoleExt;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCommonUser;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCommunity;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIfIpProfile;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpFilterProfile;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSSHKey;
import com.cisco.dcbu.sm.client.dialogs.SmInsertUser;
import com.cisco.dcbu.sm.client.dialogs.SmIpFilterProfileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpFilterTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmUserTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.IpFilterIfIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import java.util.HashMap;

public class SmCommand {

    //=========BEGIN: Security=====================
    public static void snmpSecurityTab(DataView f, String title, MgmtDomainIf mgmtDomain,
                                      SmFilter[] filter, String startSubMethod, Object userData) {
        // The positions matter: index 1 must stay "Roles" and index 2 "Users", because the tab
        // disabling and the tab pair below refer to them by number.
        final String[][] cat = {{"Roles CFS", "roleCFSCtrl"},
                                {"Roles", "commonRole"},
                                {"Users", "commonUser"},
                                {"Communities", "securityCommunities"},
                                {"Privacy", "userPrivacy"}};
        // This differs from cat only in the last label ("Global" instead of "Privacy"). Both lists
        // run userPrivacy.
        final String[][] catEqualAbove30 = {{"Roles CFS", "roleCFSCtrl"},
                                {"Roles", "commonRole"},
                                {"Users", "commonUser"},
                                {"Communities", "securityCommunities"},
                                {"Global", "userPrivacy"}};

        String[][] catStringList;

        // A null domain falls back to the domain currently selected in the client, so callers may
        // pass null.
        if (mgmtDomain == null) {
            mgmtDomain = ClientController.getInstance().getSelectedDomain();
        }
        boolean allEqualAbove30 = true;
        Switch[] sws = mgmtDomain.getSwitches();

        // With no switch list no tabs are built at all. An empty array passes this check and gets
        // the 3.0(0)-and-above labels.
        if ( sws == null ) {
            return;
        }

        // One MDS switch older than 3.0(0) is enough to switch to the older labels. Non-MDS
        // switches never affect the choice.
        for (int i=0;i<sws.length;i++) {
            final Switch sw = sws[i];
            if (sw.isMDS() && sw.isVersionLessThan("3.0(0)")) {
                allEqualAbove30 = false;
                break;
            }
        }
        if (allEqualAbove30) {
            catStringList = catEqualAbove30;
        } else {
            catStringList = cat;
        }
        new SmGenericTab(catStringList).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);

        final SmGenericTab tab = new SmGenericTab(catStringList);
        tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);

        // the Users tab stays disabled until the Roles tab has been visited
        for (int i = 2; i < 3; i++) {
            tab.setEnabledAt(i, false);
            tab.setToolTipTextAt(i, "Visit Roles tab first to fetch latest");
        }

        HashMap tabPairs = new HashMap();
        // The pair links Roles (1) to Users (2). The keys are int arrays, which HashMap compares
        // by identity, so a lookup with a newly built int[]{1} would not find this entry.
        tabPairs.put(new int[] { 1 }, new int[] { 2 });
        tab.setTabPairs(tabPairs);
    }

    public static void commonRole(DataView f, String title, MgmtDomainIf mgmtDomain,
                                      SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "commonRoleDescription", 
            "commonRoleScopeRestriction",
            "commonRoleScope1",
            "commonRoleScope2",
            null,
            null,
            null
        };
        // This must keep the same seven positions as vars. The VSAN and VLAN pairs reuse the same
        // two MIB objects, so only position distinguishes the scopes.
        final String[] N5KVars = {
            "ccreRoleDescription",
            "ccreRoleResourceAccess",
            "ccreRoleScopeValue",
            "ccreRoleResourceAccess", //vsan
            "ccreRoleScopeValue",     //vsan
            "ccreRoleResourceAccess", //vlan
            "ccreRoleScopeValue"      //vlan
        };
        SmCommonRoleExtTableModel model = new SmCommonRoleExtTableModel();
        String[] prefix = { "ccreRole", "commonRole" };
        f.buildTable(vars, prefix, 0, false, model);
        // Every N5K, N6K and UCS type reads these ccreRole objects in place of the commonRole
        // ones.
        for (int type: FRUConstants.getAllN5KandN6KandUCSTypes() ) {
            f._tableModel.addSwitchMibVars(type , N5KVars);
        }

        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        // N7K models are excluded even though they meet the 1.2(0) minimum.
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());

        f.setValidateInsertRowVbl("2.0(0)");
        int[] rowStatus = MibNode.get("commonRoleRowStatus").getOid();
        String[] vi = {"commonRoleName"};
        f.setRowStatus(rowStatus,4,6,vi);
        // Entries starting with "-" are captions, not MIB names. commonRoleScopeRestriction and
        // commonRoleScope1 appear once per scope, so their order ties each one to its caption.
        String[] vInsert = {
            "commonRoleName",
            "commonRoleDescription",
            "commonRoleScopeRestriction",
            "-VSAN Scope",
            "commonRoleScopeRestriction",
            "commonRoleScope1",
            "-VLAN Scope (Cisco N5K Series Only)",
            "commonRoleScopeRestriction",
            "commonRoleScope1"
        };
        model.setInsertFormVars(vInsert);
        f._tableModel.setInsertFormClass(SmInsertCommonRoleExt.class);
        String[] headers = {
            "Name", 
            "Description", 
            "<html>VSAN Scope<br>Enable",
            "<html>VSAN Scope<br>Id List",
            "<html>VLAN Scope<br>Enable",
            "<html>VLAN Scope<br>Id List",
            "<html>Interface Scope<br>Enable",
            "<html>Interface Scope<br>Id List",
        };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        // Editors are cleared while the view columns still have their build-time indices, that is
        // before the removals below shift them.
        f._table.getColumnModel().getColumn(3).setCellEditor(null);
        f._table.getColumnModel().getColumn(5).setCellEditor(null);
        f._table.getColumnModel().getColumn(7).setCellEditor(null);
        // Column 6 is removed before column 5. Removing 5 first would slide the old column 6 into
        // index 5, and the second call would drop the wrong column.
        f._table.removeColumn( f._table.getColumnModel().getColumn(6) );
        f._table.removeColumn( f._table.getColumnModel().getColumn(5) );

        // The failure is logged and then rethrown, so the caller still sees it.
        try {
            updateTable(f, title, mgmtDomain, filter, false, "commonRoleExt");
        } catch(RuntimeException e ) {
            DefaultLogger._DefLogger.debug(e);
            throw e;
        }

    }


    //ccmCommonUsersTable
    public static void commonUser(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
       final String[] vars = {
            "ccmCommonUserSshKeyFilename",
            "ccmCommonUserPassword",
            "ccmCommonUserSNMPAuthProtocol",
            "ccmCommonUserSNMPPrivProtocol",
            "ccmCommonUserExpiryDate",
            "ccmCommonUserSshKeyConfigured",
            "ccmCommonUserSshKeyFilename",
            "ccmCommonUserCredType"
        };
        final String[] prefix = { "ccmCommonUser" };
        SmCommonUserTableModel model = new SmCommonUserTableModel();

        f.buildTable(vars, prefix, 0, false, model);
        // This is the reverse of userAccess, which accepts only versions below 3.0(0), so a switch
        // at or above 3.0(0) is listed here and an older one there.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        //the ssh key filename appears twice in vars: once as the index column and
        //once beside the configured flag
        String[] headers = {
            "User",
            "Role",
            "<html>Password<br>(not echoed)",
            null,
            null,
            "<html>ExpiryDate<br>(eg. yyyy/mm/dd-hh:mm:ss)",
            "<html>SSH Key File<br>Configured",
            "<html>SSH Key File ([bootflash:|volatile:])<br>(not echoed)",
            "Creation Type"
        };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        ClientController.getInstance().getFabric();
        Fabric.getReferencePeer();
        String[] vInsert = {
            "ccmCommonUserName",
            "ccmCommonUserPassword",
            "ccmCommonUserSNMPAuthProtocol",
            "ccmCommonUserSNMPPrivProtocol",
            "-Optional",
            "ccmCommonUserExpiryDate",
            "ccmCommonUserSshKeyFilename"
        };
        model.setInsertFormVars(vInsert);

        int[] rowStatus = MibNode.get("ccmCommonUserRowStatus").getOid();
        String[] vi = {"ccmCommonUserName"};
        // The row is identified by ccmCommonUserName alone, which is also the first field of the
        // insert form.
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertCommonUser.class);
        updateTable(f, title, mgmtDomain, filter, false, "vacm");
    }


    //usmUserTable
    public static void userAccess(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "usmUserSecurityName",
            "usmUserSecurityName",
            "usmUserAuthProtocol",
            "usmUserPrivProtocol"
        };
        final String[] prefix = { "usmUser" };
        f.buildTable(vars, prefix, 0, false, new SmUserTableModel());
        // Only switches below 3.0(0) appear here. Newer ones are covered by commonUser.
        f._tableModel.setSwVersionSupportedLessThan("3.0(0)");
        String[] headers = {"User", "Primary Role", "Other Role", "Digest", "Encryption"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(UsmUserIndexRenderer.class));
        ClientController.getInstance().getFabric();
        SnmpPeer seedPeer = Fabric.getReferencePeer();
        // Row status and the insert form are set only when a reference peer exists and talks
        // SNMPv3. Otherwise neither is configured.
        if (seedPeer != null && seedPeer.isV3()) {
            int[] rowStatus = MibNode.get("usmUserStatus").getOid();
            // The row status is keyed by engine ID plus user name, both taken from the row index.
            String[] vi = {"usmUserEngineID","usmUserName"};
            f.setRowStatus(rowStatus,4,6,vi);
            f._tableModel.setInsertFormClass(SmInsertUser.class);
       }
        updateTable(f, title, mgmtDomain, filter, false);
    }


    //snmpCommunityTable
    public static void securityCommunities(DataView f, String title, MgmtDomainIf mgmtDomain,
                                           SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "snmpCommunityName",
            "snmpCommunitySecurityName"
        };
        final String[] prefix = { "snmpCommunity" };
        f.buildTable(vars, prefix, 0, false, new SmCommunityTableModel());
        f._tableModel.setHeader(1, "Community");
        f._tableModel.setHeader(3, "Role");
        f.tableStructureChanged();
        f._table.removeColumn( f._table.getColumnModel().getColumn( 1 ) );
        int[] rowStatus = MibNode.get("snmpCommunityStatus").getOid();
        String[] vi = {"snmpCommunityIndex"};
        // Rows are addressed by snmpCommunityIndex, not by the community name shown.
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertCommunity.class);
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void userPrivacy(DataView f, String title, MgmtDomainIf mgmtDomain,
                                      SmFilter[] filter, String startSubMethod, Object userData) {
       // Both objects are read as single values for the whole switch, not per row.
       final String[] vars = {
            "ccmCommonUsersGlobalEnforcePriv",
            "ccmCommonUserCacheTimeout"
        };
        final String[] prefix = { "ccmCommonUsers","ccmCommonUser" };
        f.buildTable(vars, prefix, 0, true); 
        String[] headers = {"AAA CacheTimeout (sec)"};
        // The header list starts at column 2, so the column before it keeps its default header.
        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged();
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
        f.setValidateVbl(true);
        f.tableStructureChanged();
        updateTable(f, title, mgmtDomain, filter, true, "ccmCommonUsersGlobal");
    }



//=========BEGIN: IpFilterTab=====================
    public static void ipFilterTab(DataView f, String title, MgmtDomainIf mgmtDomain,
                                 SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = {{"Profiles", "ipFilterProfile"},
                                {"Filters", "ifIpFilter"},
                                {"Interfaces", "ifIpProfile"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void ipFilterProfile(DataView f, String title, MgmtDomainIf mgmtDomain,
                                     SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cippfIpProfileType",
        };
        final String[] prefix = { "cippfIpProfile" };
        SmIpFilterProfileTableModel model = new SmIpFilterProfileTableModel();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        // All three IP filter tables exclude the same N5K, N6K, UCS and N7K types and require at
        // least 1.2(0).
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        f.setWizSignature("IPACL");
        f._tableModel.setHeader(1, "Name");
        f.tableStructureChanged();
        String[] vInsert = {
            "cippfIpProfileName",
        };
        model.setInsertFormVars(vInsert);
        int[] rowStatus = MibNode.get("cippfIpProfileStatus").getOid();
        String[] vi = {"cippfIpProfileName"};
        // Profiles are identified by name alone.
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertIpFilterProfile.class);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        // hide the last column
        int nonBrowsableColNum = f._table.getColumnCount() - 1;
        f._table.removeColumn(f._table.getColumnModel().getColumn(nonBrowsableColNum));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ifIpFilter(DataView f, String title, MgmtDomainIf mgmtDomain,
                                     SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cippfIpFilterOrderPosition",
            "cippfIpFilterAction",
            "cippfIpFilterProtocol",
            "cippfIpFilterSrcAddress",
            "cippfIpFilterSrcMask",
            "cippfIpFilterSrcPortLow",
            "cippfIpFilterSrcPortHigh",
            "cippfIpFilterDestAddress",
            "cippfIpFilterDestMask",
            "cippfIpFilterDestPortLow",
            "cippfIpFilterDestPortHigh",
            "cippfIpFilterTos",
            "cippfIpFilterICMPType",
            "cippfIpFilterICMPCode",
            "cippfIpFilterTCPEstablished",
            "cippfIpFilterLogEnabled"
        };
        final String[] prefix = { "cippfIpFilter" };
        SmIpFilterTableModel model = new SmIpFilterTableModel();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        // That gives 17 headers for 16 vars. The first one covers the combined profile-and-id
        // index, which the CallHomeEmailIndexRenderer on column 1 draws.
        String[] headers = {"Profile, Id", "Order", "Action", "Protocol", "Src Addr", "Src Wildcard", "Src Port Low",
                            "Src Port High", "Dest Addr", "Dest Wildcard", "Dest Low", "Dest High", "ToS", "ICMP Type", "ICMP Code", "Established", "Logging"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cippfIpFilterStatus").getOid();
        // Row status is addressed by order position only, although the index shown also carries
        // the profile.
        String[] vi = {"cippfIpFilterOrderPosition"};
        f.setRowStatus(rowStatus, 4, 6, vi);
        // filters are not created from this table
        f.displayButton(3, false);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(CallHomeEmailIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "cippfIpFilterSrc");
    }

    public static void ifIpProfile(DataView f, String title, MgmtDomainIf mgmtDomain,
                                      SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cippfIfIpProfileName"
        };
        final String[] prefix = { "cippfIfIp" };
        f.buildTable(vars, prefix, 0, false, new SmIfIpProfileTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSandN7KTypes());
        // The index is the interface plus direction, matching the two index parts given to
        // setRowStatus below.
        f._tableModel.setHeader(1, "Interface, Direction");
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cippfIfIpProfileStatus").getOid();
        String[] vi = {"ifIndex", "cippfIfIpProfileDirection"};
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertIfIpProfile.class);

        // This renderer draws the ifIndex part of the index.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IpFilterIfIndexMixSwitchRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }
//=========END: IpFilterTab=====================


//=========BEGIN: SshTab=====================
    public static void sshTab(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = {{"Control", "sshAction"},
                                {"SSH Keys", "sshKey"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void sshKey(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cssKeyNBits",
            "cssKeyString",
            "cssKeyLastCreationTimeStamp"
        };
        final String[] prefix = { "cssKey" };
        f.buildTable(vars, prefix, 0, false);
        // SSH keys need 3.4(0), a later minimum than the 1.3(0) of the control tab.
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.4(0)");
        // "Protocol" heads the index column that SSHIndexRenderer draws.
        String[] headers = {"Protocol", "NumBits", "Key Fingerprint"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        int[] rowStatus = MibNode.get("cssKeyRowStatus").getOid();
        String[] vi = {"cssKeyIndex"};
        f.setRowStatus(rowStatus,4,6,vi);
        f._tableModel.setInsertFormClass(SmInsertSSHKey.class);

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SSHIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false, "SSH");
    }

    public static void sshAction(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cssServiceActivation",
            "cseSysTelnetServiceActivation"
        };
        // With a null prefix the MIB names are used as they stand.
        f.buildTable(vars, null, 0, true);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.tableStructureChanged();
        f.setValidateVbl(true);
        updateTable(f, title, mgmtDomain, filter, true, "SSH");
    }
//=========END: SshTab=====================

    public static void fcspTab(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[][] cat = {{"Control", "fcspFeatureCtrl"},
                                {"General/Password", "fcspGeneral"},
                                {"Local Passwords", "fcspdhchaplocalpswd"},
                                {"Remote Passwords", "fcspdhchapremotepswd"},
                                {"SA", "saTable"},
                                {"ESP Interface", "saIfTable"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void fcspGeneral(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        final String[] vars = {
            "cfcspTimeout",
            "cfcspDhChapHashList",
            "cfcspDhChapGroupList",
            "cfcspDhChapGenericPasswd"
        };
        final String[] prefix = { "cfcsp", "cfcspDh" };
        f.buildTable(vars, prefix, 0, true);
        // The FCSP feature-control entry gates this tab with its own version string, 1.3(2a),
        // separate from the 1.3(0) minimum set next.
        f._tableModel.setFeatureCtrlIndices( new int[][] {SmFeatureControlTableModel.FCSP_INDEX}, "1.3(2a)" );
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f.setValidateVbl(true);

        String[] headers = {
            "Timeout (sec)",
            "DH-CHAP HashList",
            "DH-CHAP GroupList",
            "GenericPassword"
        };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        // All four values are read as one row per switch and validated before being written.
        updateTable(f, title, mgmtDomain, filter, true, "cfcspDhChap");
    }

    public static void fcspInterface(DataView f, String title, MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter, String startSubMethod, Object userData) {
        // This is the same generator with 0 and false as its last two arguments.
        fcspInterfaceGen(f, title, mgmtDomain, filter, startSubMethod, userData,
                         0, false);
    }

}
