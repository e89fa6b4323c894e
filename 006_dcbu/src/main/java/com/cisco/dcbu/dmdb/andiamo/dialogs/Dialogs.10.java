package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditCHProfileTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditCallHomeAlertForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditCallHomeForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditCallHomeGenForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.EditSmtpServersTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertCallHomeEmail;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.InsertCallHomeProfile;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditDMConfTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditDmDomainTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.InsertFcIdPersistency;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.EditFcsDiscoveryTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.EditFcsIeTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.EditFcsPlatformTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.EditFcsPortTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fcs.InsertFcsPlatform;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.renderers.CallHomeAddrTypeAddrRenderer;
import com.cisco.dcbu.lib.mds.renderers.CallHomeEmailIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.DomainCacheIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.DomainIfIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FCSPlatformIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FspfLsrIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IntegerIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.WWNIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Factory methods that each build one DMDialog for an SNMP peer, with one tab added per setAttr
 * call; tab order follows call order.
 */
public class Dialogs {

    public static DMDialog Fabric_Config_Server(JFrame parent, SnmpPeer snmp) {
        DMDialog dlg = new DMDialog (parent, snmp);
        EditTable table;

        String[] discovery_vars = {
                "fcsDiscoveryStatus",
                "fcsDiscoveryCompleteTime"
            };
        // f1 and the shared table variable point to the same object; table is reassigned for each
        // section, so any call on it configures the most recent table.
        EditTable f1 = table = new EditFcsDiscoveryTable(discovery_vars);
        table.setIndexTitle("VSAN Id");
        String[] discoveryPath = {"fcsDiscovery"};
        dlg.setAttr(f1, "Discovery", discoveryPath);

        String[] ie_vars = {
                "fcsIeType",
                "fcsIeDomainId",
                "fcsIeMgmtId",
                "fcsIeFabricName",
                "fcsIeLogicalName",
                "fcsIeInfoList",
                "fcsIeMgmtAddrListIndex"
            };
        EditTable f2 = table = new EditFcsIeTable(ie_vars);
        // This renderer is not used by the Interconnect Elements table, which sets its own
        // renderers on the next line; it is applied to the Fabric Ports table at the end.
        IndexCellRenderer renderer3 = new DomainCacheIndexRenderer();
        // There is one renderer per index part, in the same order as the titles: VSAN as an
        // integer, then the WWN.
        table.setIndexTitles(new String [] {"VSAN Id", "WWN"}, new IndexCellRenderer [] {new IntegerIndexRenderer(), new WWNIndexRenderer()});
        String[] interfacePath = {"fcsIe"};
        dlg.setAttr(f2, "Interconnect Elements", interfacePath);

        String[] platform_vars = {
                "fcsPlatformName",
                "fcsPlatformType",
                "fcsPlatformConfigSource",
                "fcsPlatformNodeNameListIndex",
                "fcsPlatformMgmtAddrListIndex",
        };
        // These two names are the row index (VSAN Id, Index) and must be supplied when a row is
        // created.
        String[] platform_insertable = {
                "vsanIndex",
                "fcsPlatformIndex",
        };
        EditTable f3 = table = new EditFcsPlatformTable(platform_vars);
        table.setIndexTitle("VSAN Id, Index");
        table.setIndexRenderer(new FCSPlatformIndexRenderer());
        String[] platformPath = {"fcsPlatform"};
        // 4 and 6 are the SNMP RowStatus values createAndGo and destroy, which are used for row
        // insert and delete. The insertable names match the two index parts titled above.
        table.setRowStatus(MibNode.get("fcsPlatformRowStatus").getOid(), 4, 6, platform_insertable);
        table.setInsertFormClass(InsertFcsPlatform.class);
        table.setFetchSetRows(false);
        dlg.setAttr(f3, "Platforms (Enclosures)", platformPath);

        String[] port_vars = {
                "fcsPortType",
                "fcsPortTXType",
                "fcsPortModuleType",
                "fcsPortPhyPortNum",
                "fcsPortState",
                "fcsPortAttachPortNameIndex",
                };
        EditTable f4 = table = new EditFcsPortTable(port_vars);
        String[] portPath = {"fcsPort"};
        dlg.setAttr(f4, "Fabric Ports", portPath);

        String[] table3cols = {"Interface", "State", "AttachedPortList",
        };
        // table still refers to f4 here, so these calls configure the Fabric Ports table even
        // though it was already added by setAttr above.
        table.setIndexTitle("VSAN Id, WWN");
        // Headers start at column 4, counting the index as column 0, so "Interface" labels
        // fcsPortPhyPortNum, "State" labels fcsPortState and "AttachedPortList" labels
        // fcsPortAttachPortNameIndex.
        table.setColHeaderAttr(4, table3cols, null, (int[][])null);
        table.setIndexRenderer(renderer3);
        return dlg;
    }

    public static DMDialog Device_Alias(JFrame parent, SnmpPeer snmp) {
        DMDialog dlg = new DMDialog (parent, snmp);

        String[] vars = {
                "cfdaConfigDeviceId",
            };
        String[] insert_vars = {
                "cfdaConfigDeviceAlias",
                "cfdaConfigDeviceId",
        };
        EditCFSFuncTable table = new EditCFSFuncTable(vars);
        // Alias is the row index, as the title below shows, so it leads the insert list;
        // cfdaConfigDeviceId is the only editable column.
        table._insertVars = insert_vars;

        table.setIndexTitle("Alias");
        table.setIndexRenderer(new StringWLegthIndexRenderer());
        table.setCFSFeature(new int[][] {DmSystem.CFS_DEVICE_ALIAS_INDEX});
        table.setRowStatus (MibNode.get ("cfdaConfigRowStatus").getOid(), 4, 6);
        String[] devAliasPath = {"cfdaConfigDevice"};
        dlg.setAttr(table, "Device Alias", devAliasPath, "cfdaConfigDeviceId");
        return dlg;
    }

    public static DMDialog Domain_Manager(JFrame parent, SnmpPeer snmp) {
        DMDialog dlg = new DMDialog (parent, snmp);
        EditDMConfTable conf;

        String[] running_vars = 
            {
                "dmState",
                "dmDomainId",
                "dmLocalSwitchWwn",
                "dmRunningPriority",
                "dmPrincipalSwitchWwn",
                "dmPrincSwRunningPriority"
            };
        EditDMConfTable d1 = conf = new EditDMConfTable(running_vars);
        conf.setIndexTitle("VSAN Id");
        String[] runningPath = {"dm"};
        dlg.setAttr(d1, "Running", runningPath);
        // Starting at column 3 puts the first header on dmLocalSwitchWwn, after the index, dmState
        // and dmDomainId.
        d1.setColHeader (3, new String[] 
                {
                    "<html>Local<br>Switch WWN", "<html>Local<br>Priority", "<html>Principal<br>Switch WWN", "<html>Principal<br>Priority"
                });
        
        // In simple mode the dialog shows only the Running tab.
        if (DeviceManager.getInstance ().isSimpleMode ())
            return dlg;

        String[] config_vars =
            {
                "dmEnable",
                "dmDomainId",
                "dmConfigDomainId",
                "dmConfigDomainIdType",
                "dmFabricName",
                "dmPriority",
                "dmContiguousAllocation",
                "dmAutoReconfigure",
                "dmFcIdPersistency",
                "dmFcIdPurge",
                "dmRestart",
                "dmOptimize"
            };
        if (Discover.isSysVersionlessThan("4.2(0)")) {
            // versions before 4.2(0) have no dmOptimize; drop the last variable
            String[] savedVars = config_vars;
            // This depends on dmOptimize staying last in config_vars; the 12 names become 11. The
            // header arrays below must match: 10 headers before 4.2(0), 11 from 4.2(0) on.
            config_vars = new String[config_vars.length - 1];
            System.arraycopy (savedVars, 0, config_vars, 0, config_vars.length);
        }
        EditDMConfTable d2 = conf = new EditDMConfTable(config_vars);
        conf.setIndexTitle("VSAN Id");
        String[] configPath = {"dmConfigDomain", "dmFcId", "dm" };
        dlg.setAttr(d2, "Configuration", configPath);
        if (Discover.isSysVersionlessThan("4.2(0)")) {
            // Headers start at column 2 with the VSAN index as column 0, so the first entry labels
            // dmDomainId and the two nulls fall on dmFabricName and dmPriority.
            d2.setColHeader (2, new String[] 
                {"<html>Running<br>DomainId", "<html>Admin<br>DomainId", "<html>DomainId<br>Type", null, null, "<html>Contiguous<br>Allocation", "<html>Auto<br>Reconfigure", "<html>Persistent<br>FcId", "<html>Purge<br>FcIds?", "Restart?"});
        }
        else {
            d2.setColHeader (2, new String[] 
                {"<html>Running<br>DomainId", "<html>Admin<br>DomainId", "<html>DomainId<br>Type", null, null, "<html>Contiguous<br>Allocation", "<html>Auto<br>Reconfigure", "<html>Persistent<br>FcId", "<html>Purge<br>FcIds?", "Restart?", "<html>Optimization<br>(no selection for disable)"});
        }
        String[] checkVars =
            {
                "dmConfigDomainId"
            };

        // The user is asked to confirm before a change to dmConfigDomainId is written.
        d2.setCheckForWarning(checkVars, "Changing DomainId may interrupt traffic.\nContinue?");

        String[] domain_vars =
            {
                "dmDatabaseSwitchWwn"
            };
        EditTable d3 = new EditDmDomainTable(domain_vars);
        d3.setIndexTitle("VSAN Id, DomainId");
        IndexCellRenderer renderer = new FspfLsrIndexRenderer();
        d3.setIndexRenderer(renderer);
        String[] domainPath = {"dmDatabase"};
        dlg.setAttr(d3, "Domains", domainPath);

        String[] stats_vars =
            {
                "dmPrincipalSwitchSelections",
                "dmLocalPrincipalSwitchSelctns",
                "dmBuildFabrics",
                "dmFabricReconfigures",
                "dmFreeFcIds",
                "dmAssignedFcIds",
                "dmReservedFcIds"
            };
        EditDMConfTable d4 = conf = new EditDMConfTable(stats_vars);
        conf.setIndexTitle("VSAN Id");
        String[] statsPath = {"dm"};
        // dmStats is shared with the Running tab's path "dm" but is given its own key, and the
        // chart button applies only to this statistics table.
        dlg.setAttr(d4, "Statistics", statsPath, "dmStats");
        conf.showChartButton(true);
        String[] stats_cols =
            {
       "<html>PrinSel<br>Total", "<html>PrinSel<br>Local Switch",
       "<html>Fabric<br>Builds (Bf)", "<html>Fabric<br>Reconfigures (Rcf)",
       "<html>FcIds<br>Free", "<html>FcIds<br>Assigned", "<html>FcIds<br>Reserved"
            };
        // Column 1 is the first variable, dmPrincipalSwitchSelections, since column 0 is the VSAN
        // index.
        d4.setColHeader (1, stats_cols);

        String[] if_vars = 
            {
                "dmIfRole",
                "dmIfRcfReject"
            };
        EditTable d5 = new EditTable(if_vars);
        String[] ifPath = {"dmIf"};
        dlg.setAttr(d5, "Interfaces", ifPath);
        renderer = new DomainIfIndexRenderer();
        d5.setIndexRenderer(renderer);
        d5.setIndexTitle("VSAN Id, Interface");

        String[] persistent_vars =
            {
                "dmFcIdPersistencyFcId",
                "dmFcIdPersistencyNum",
                "dmFcIdPersistencyUsed",
                "dmFcIdPersistencyType"
            };
        EditTable d6 = new EditTable(persistent_vars);
        d6.setIndexTitle("VSAN Id, WWN");
        String[] persistentPath = {"dmFcIdPersistency"};
        renderer = new DomainCacheIndexRenderer();
        d6.setIndexRenderer(renderer);
        String[] persistInserVars = 
            {
                "vsanIndex","dmFcIdPersistencyWwn"
            };
        // The insert list is the two index parts shown in the "VSAN Id, WWN" title, in the same
        // order.
        d6.setRowStatus(MibNode.get ("dmFcIdPersistencyRowStatus").getOid(), 4, 6, persistInserVars);
        dlg.setAttr(d6, "Persistent FcIds", persistentPath);
        d6.setInsertFormClass (InsertFcIdPersistency.class);
        return dlg;
    }

    public static DMDialog Call_Home (JFrame parent, SnmpPeer snmp)
    {
        DMDialog dlg = new DMDialog(parent, snmp);
        String[] callhome_vars = 
            {
                "-Contact Information (Required)",
                "sysContact",
                "sysContactPhoneNumber",
                "sysContactEmailAddress",
                "sysStreetAddress",
                "-Ids",
                "callHomeCustomerId",
                "callHomeContractId",
                "callHomeSiteId",
                "-",
                "callHomeDeviceServicePriority",
                "callHomeEnable"
            };

        EditCallHomeGenForm ch1 = new EditCallHomeGenForm(callhome_vars);
        ch1.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        String[] generalPath = {"callHome", "sys", "ccm" };
        dlg.setAttr(ch1, "General", generalPath, "chGen");
        ch1.setEnumGrid(10, 4);

        String[] callhomedest_vars = null;

        // Before 4.2(0), destinations have only an email address. From 4.2(0) on, they also carry
        // a type and an HTTP URL.
        if (Discover.isSysVersionlessThan("4.2(0)"))
            callhomedest_vars = new String[] 
            {
                "callHomeDestEmailAddress",
            };
        else
            callhomedest_vars = new String[] 
            {
                "callHomeDestType",
                "callHomeDestEmailAddress",
                "callHomeDestHttpUrl",
            };

        EditTable ch2 = new EditCFSFuncTable(callhomedest_vars);
        ch2.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        ch2.setIndexTitle("ProfileName, ID");
        IndexCellRenderer renderer = new CallHomeEmailIndexRenderer();
        ch2.setIndexRenderer(renderer);

        String[] emailPath = {"callHomeDest", "callHomeDestEmail" };
        dlg.setAttr(ch2, "Destinations", emailPath);
        String[] destEmailInertVars = { "callHomeDestProfileName", "callHomeDestEmailAddressIndex" };
        // The insert list follows the "ProfileName, ID" index title: profile name first, then the
        // email address index.
        ch2.setRowStatus(MibNode.get ("callHomeDestEmailAddressStatus").getOid(), 4, 6, destEmailInertVars);
        ch2.setInsertFormClass (InsertCallHomeEmail.class);


        String[] smtpservers_vars = 
            {
                "ccmSmtpServersPort",
                "ccmSmtpServersPriority",
            };
        String[] smtpservers_insertVars = 
            {
                "ccmSmtpServersAddrType",
                "ccmSmtpServersAddr",
                "ccmSmtpServersPort",
                "ccmSmtpServersPriority",
            };
        // The extra arrays name the address column and its type column, which are read as a pair.
        EditTable ch2b = new EditSmtpServersTable(smtpservers_vars, new String[] {"ccmSmtpServersAddr"}, new String[] {"ccmSmtpServersAddrType"});
        ch2b.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        ch2b.setIndexTitle("Address Type, Address");
        IndexCellRenderer renderer2 = new CallHomeAddrTypeAddrRenderer();
        ch2b.setIndexRenderer(renderer2);

        String[] smtpserversPath = {"ccmSmtpServers" };
        dlg.setAttr(ch2b, "SMTP Servers", smtpserversPath);
        // setRowStatus below is given no insert list, so the insert variables are set here
        // instead. They include the index pair (type, address) as well as port and priority.
        ch2b._insertVars = smtpservers_insertVars;
        ch2b.setRowStatus(MibNode.get ("ccmSmtpServersStatus").getOid(), 4, 6);
        // The address and type names are passed in the same pairing as in the constructor above.
        ch2b.setInsertFormClass (InsertInetAddrIn.class, new Object [] {"ccmSmtpServersAddr", "ccmSmtpServersAddrType"});

        String[] proxy_server_vars = 
            {
                "ccmHttpProxyServerAddrType",
                "ccmHttpProxyServerAddr",
                "ccmHttpProxyServerPort",
                "ccmHttpProxyServerUseEnable"
            };

        // The address and its type are named separately so that both are handled as one address
        // value.
        EditForm ch = new EditIpAddressInForm(proxy_server_vars, "ccmHttpProxyServerAddr", "ccmHttpProxyServerAddrType");
        ch.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        String[] proxyPath = { "ccmHttpProxyServerUse", "ccmHttpProxyServer"};
        dlg.setAttr(ch, "HTTP Proxy Server", proxyPath, "ccmHttpProxy");

        String[] email_vars = {
            "callHomeEmailFrom",
            "callHomeEmailReplyTo",
            "-SMTP Server",
            "callHomeSmtpServerAddrType",
            "callHomeSmtpServerAddr",
            "callHomeSmtpServerPort"
        };

        EditCallHomeForm ch3 = new EditCallHomeForm(email_vars);
        ch3.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        String[] emailSetupPath = { "callHomeEmail", "callHomeSmtpServer" };
        dlg.setAttr(ch3, "Email Setup", emailSetupPath, "chTrans");

        String[] alertform_vars = 
            {
                "-Test",
                "callHomeAlertAction",
                "callHomeAlertActionStatus",
                "callHomeAlertActionFailureCause",
                "-",
                "callHomeLastAlertSent",
                "callHomeAlerts", "ccmMsgThrottlingEnable",
            };
        EditCallHomeAlertForm ch4 = new EditCallHomeAlertForm(alertform_vars);
        ch4.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        // The Alerts and Periodic Software Inventory tabs use the same path and the same "chAlert"
        // key and differ only in the variables they show.
        String[] alertActionPath = { "callHomeAlertAction", "ccmPeriodicSwInventoryMsg", "ccmMsg"};
        dlg.setAttr(ch4, "Alerts", alertActionPath, "chAlert");

        String[] PeriodicSwInventoryMsg_vars = 
            {
                "ccmPeriodicSwInventoryMsgEnable",
                "ccmPeriodicSwInventoryTimeFrame",
            };
        EditForm ch5 = new EditForm(PeriodicSwInventoryMsg_vars);
        ch5.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        String[] psiPath = { "callHomeAlertAction", "ccmPeriodicSwInventoryMsg", "ccmMsg"};
        dlg.setAttr(ch5, "Periodic Software Inventory", psiPath, "chAlert");

        String[] callhomeprofile_vars = null;
        // callHomeDestProfileTrnsprtMthd exists only from 4.2(0) on, the same cutoff used for the
        // destination columns.
        if (Discover.isSysVersionlessThan("4.2(0)"))
        {
            callhomeprofile_vars = new String[] 
{
                    "callHomeDestProfileMsgFormat",
                    "callHomeDestProfileMaxMsgSize",
                    "callHomeDestProfileMsgLevel",
                    "callHomeDestProfileAlertGroups"
            };
        }
        else
        {
            callhomeprofile_vars = new String[] 
            {
                    "callHomeDestProfileMsgFormat",
                    "callHomeDestProfileMaxMsgSize",
                    "callHomeDestProfileMsgLevel",
                    "callHomeDestProfileAlertGroups",
                    "callHomeDestProfileTrnsprtMthd"
            };
        }
        EditCHProfileTable ch6 = new EditCHProfileTable(callhomeprofile_vars);
        String[] profilearyPath = { "callHomeDestProfile" };
        String[] emailIndex = { "callHomeDestProfileName" };
        // The profile name is the only index part and so is the only value required on insert.
        ch6.setRowStatus(MibNode.get ("callHomeDestProfileStatus").getOid(), 4, 6, emailIndex);
        ch6.setCFSFeature(new int[][] {DmSystem.CFS_CALLHOME_INDEX});
        dlg.setAttr(ch6, "Profiles", profilearyPath);
        ch6.setIndexTitle("Profile");
        ch6.setIndexRenderer(renderer);
        ch6.setInsertFormClass (InsertCallHomeProfile.class);
        return dlg;
    }
}
