package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.FICONVsanFileIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.FiconVsanPortFileIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IkeIdentityIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IkePolicyIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IkePresharedKeyIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.IkeTunnelIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.client.dialogs.SmDnsClientTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFiconFileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFiconPortCfgTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFiconPortFileDiffTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFiconPortFileTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmISLCellEditor;
import com.cisco.dcbu.sm.client.dialogs.SmIkeInitiatorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIkePresharedKeyTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIkeTunnelTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertDnsClient;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIkeInitiatorVer;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIkePolicy;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIkePresharedKey;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpsecXFormSet;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPreferredPath;
import com.cisco.dcbu.sm.client.dialogs.SmIpsecGlobalTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpsecXformSetTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPreferredPathTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.SmFiconVsanPortIndexRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;

/**
 * Defines functions to be executed in response to GUI menu commands.
 */
public class SmCommand {

    /**
     * Builds the FICON port running-configuration table for the VSAN of mgmtDomain. The view only
     * shows data from switches at software version 1.3(4) or later.
     */
    public static void ficonPortCfg(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars 
            = {"cficonPortRunCfgName", "cficonPortRunCfgBlock", "cficonRunCfgProhibitPrtNums"};
        // The third argument is the VSAN id, so the FICON tables are scoped to one VSAN. The DNS,
        // IKE and IPsec tables below pass 0 here instead.
        f.buildTable(vars, null, mgmtDomain.getVsanId(), false, new SmFiconPortCfgTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(4)");

        final String[] headers = {"VSAN, Port Addr", "Port Name", "Blocked", "Prohibit List"};
        // Headers are applied from column 1 onward. Column 1 is the index column ("VSAN, Port
        // Addr") and gets the index renderer below, and columns 2 to 4 follow the three vars in
        // order.
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmFiconVsanPortIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "cficonPortRunCfg");
    }
    
    /**
     * Builds the FICON port table from the saved configuration file. It uses the same vars and
     * headers as the running config, but a file-aware model and renderer.
     */
    public static void ficonPortFile(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {
        
        final String[] vars 
            = {"cficonPortName", "cficonPortBlock", "cficonProhibitPortNumbers"};
        f.buildTable(vars, null, mgmtDomain.getVsanId(), false, new SmFiconPortFileTableModel(f));
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(4)");

        final String[] headers = {"VSAN, Port Addr", "Port Name", "Blocked", "Prohibit List"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FiconVsanPortFileIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false);
    }

    /**
     * Same table as ficonPortFile, but using a diff model and without the port name column.
     */
    public static void ficonPortFileDiff(
            DataView f,
            String title,
            MgmtDomainIf mgmtDomain,
            SmFilter[] filter,
            String startSubMethod,
            Object userData) {
            
            final String[] vars 
                = {"cficonPortName", "cficonPortBlock", "cficonProhibitPortNumbers"};
            f.buildTable(vars, null, mgmtDomain.getVsanId(), false, new SmFiconPortFileDiffTableModel(f));
            f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(4)");

            final String[] headers = {"VSAN, Port Addr", "Port Name", "Blocked", "Prohibit List"};
            f._table.buildColHeaders(1, headers);
            f.tableStructureChanged();
            f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FiconVsanPortFileIndexRenderer.class));
            // After the headers above, column 2 is "Port Name". Removing it leaves the index,
            // Blocked and Prohibit List columns. Do this after the renderer is set on column 1,
            // because removal shifts every later column left.
            f._table.removeColumn(f._table.getColumnModel().getColumn(2) );
            updateTable(f, title, mgmtDomain, filter, false);
    }
    
    public static void ficonFiles(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars 
            = {"cficonCfgFileDescr", "cficonCfgFileStatus", "cficonCfgFileLastUpdated"};
        // The extra string matches the name of the ficonPortFile command in this class.
        f.buildTable(vars, null, mgmtDomain.getVsanId(), false, new SmFiconFileTableModel(), "ficonPortFile");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(4)");

        final String[] headers = {"VSAN, Name", "Description", "Status", "LastUpdated"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(FICONVsanFileIndexRenderer.class));

        updateTable(f, title, mgmtDomain, filter, false, "cficonCfgFile");
    }

    /**
     * Builds the FC preferred-path table. It requires software 4.1(0) or later, a higher minimum
     * than the other views here.
     */
    public static void preferredPath(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"fcPrefPathPrimaryInt", "fcPrefPathPrimaryInt",
                "fcPrefPathPrimaryInt", "fcPrefPathPrimaryInt", 
                "fcPrefPathSecInt" };
        final String[] prefix = {"fcPrefPath"};

        // mgmtDomain must be a Vsan, or this cast throws ClassCastException before any table is
        // built.
        final Vsan vsan = (Vsan)mgmtDomain;
        final SmPreferredPathTableModel model = new SmPreferredPathTableModel(vsan);
        f.buildTable(vars, prefix, vsan.getVsanId(), false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("4.1(0)");
        f._tableModel.setIgnoreSegmentedVsan(true);
        model.setIndexTranslationNeedSwitch(true);
        
        // Renderers and editors are attached by index while column 1 is still present. Column 1 is
        // removed only at the end of the method. After that removal, old columns 5 and 6 become 4
        // and 5, so moving the removal earlier would attach these to the wrong columns.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        f._table.getColumnModel().getColumn(5).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        f._table.getColumnModel().getColumn(6).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
        
        // The first four entries are the same index variables as vi below, in the same order. The
        // entries starting with "-" sit between variable names, so keep their positions when
        // editing this list.
        final String[] vInsert = { "vsanIndex", 
                "fcPrefPathSourceInterface",  "fcPrefPathDestDomainID", "fcPrefPathDestMask" ,
                "-ISLs", "fcPrefPathPrimaryInt", 
                "-Primary ISL", "fcPrefPathPrimaryInt",
                "-Secondary ISL", "fcPrefPathSecInt" };

        model.setInsertFormVars(vInsert);
        
        final String[] headers = { "Interface", "VSAN Id", "Destination Domain",
                "Primary ISL", "Secondary ISL" };
        f._table.buildColHeaders(2, headers);
        
        f.tableStructureChanged();

        final int[] rowStatus = MibNode.get("fcPrefPathRS").getOid();
        // These name the row's index parts for row-status create and delete. Keep them in step
        // with the leading entries of vInsert.
        final String[] vi = { "vsanIndex", "fcPrefPathSourceInterface", "fcPrefPathDestDomainID", 
                "fcPrefPathDestMask" };
        f.setRowStatus(rowStatus, 4, 6, vi);
        f._tableModel.setInsertFormClass(SmInsertPreferredPath.class);
        
        // A single editor instance serves both the primary and the secondary ISL columns.
        final SmISLCellEditor islCellEditor = new SmISLCellEditor(BrowserFrame.getDataView()._table);
        f._table.getColumnModel().getColumn(5).setCellEditor(islCellEditor);
        f._table.getColumnModel().getColumn(6).setCellEditor(islCellEditor);

        // Must remove this column
        f._table.removeColumn( f._table.getColumnModel().getColumn(1) );
        updateTable(f, title, mgmtDomain, filter, false, "cficonPrefPath");
    }

    /**
     * Each pair is a tab label and the name of the command method that fills that tab, as with
     * dnsGen and dnsClient below. A renamed method must be renamed here too.
     */
    public static void dnsTab(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[][] cat = {
                {"General", "dnsGen"},
                {"Server", "dnsClient"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void dnsGen(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cdcDNSConfigEnable", "cdcDefaultDNSDomainName"};
        final String[] prefix = {"cdcDNSConfig", "cdcDNS"};
        // Built with the true flag and a VSAN id of 0. Like ipsecGen, its update passes a null
        // filter rather than the caller's filter.
        f.buildTable(vars, prefix, 0, true);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        
        updateTable(f, title, mgmtDomain, null, true);
    }

    public static void dnsClient(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cdcDNSServerAddr"};
        final String[] prefix = {"cdcDNSServer"};
        f.buildTable(vars, prefix, 0, false, new SmDnsClientTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        
        final int[] rowStatus = MibNode.get("cdcDNSServerStatus").getOid();
        final String[] vi = { "cdcDNSServerIndex" };
        f.setRowStatus(rowStatus, 4, 6, vi );
        f._tableModel.setInsertFormClass(SmInsertDnsClient.class);

        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikeTab(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[][] cat = {
                {"Control", "ikeFeatureCtrl"},
                {"Global", "ikeGen"},
                {"Pre-Shared AuthKey", "ikePreSharedAuthKey"},
                {"Policies", "ikePolicies"},
                {"Initiator Version", "ikeInitiatorVer"},
                {"Tunnels", "ikeTunnels"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }
    
    public static void ikeFeatureCtrl(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {
        // Feature control for IKE only, gated at software 2.0(0).
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][] {SmFeatureControlTableModel.IKE_INDEX}, true, "2.0(0)", null);
    }

    public static void ikeGen(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cicIkeKeepAliveInterval", "cicIkeCfgIdentityType"};
        final String[] prefix = {"cicIkeCfg", "cicIke"};

        f.buildTable(vars, prefix, 0, false);
        // Ties this table to the IKE feature-control entry. Every IKE table below sets the same
        // index.
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);

        final String[] headers = {"DOI", "KeepAliveInterval (sec)"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkeIdentityIndexRenderer.class));
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikePreSharedAuthKey(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = { "cicIkeCfgPskRemIdentity", "cicIkeCfgPskRemIdentType",
            "cicIkeCfgPskKey"};
        final String[] vInsert = { "cicIkeCfgIdentityDoi",  "cicIkeCfgPskIndex", 
                "-Remote Identity", "cicIkeCfgPskRemIdentity",  "cicIkeCfgPskRemIdentType",  "cicIkeCfgPskKey" };
        final String[] prefix = {"cicIkeCfgPsk", "cicIkeCfgIdentity"};
        final SmIkePresharedKeyTableModel model = new SmIkePresharedKeyTableModel();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        model.setInsertFormVars(vInsert);

        final String[] headers = {"RemoteAddress"};
        f._table.buildColHeaders(3, headers);
        f.tableStructureChanged();
        
        final int[] rowStatus = MibNode.get("cicIkeCfgPskStatus").getOid();
        final String[] vi = {"cicIkeCfgIdentityDoi",  "cicIkeCfgPskIndex"};
        f.setRowStatus(rowStatus, 4, 6, vi );
        
        f._tableModel.setInsertFormClass(SmInsertIkePresharedKey.class);
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkePresharedKeyIndexRenderer.class));
        // The width is set before the removals below. Once columns 3 and 1 are gone, this column
        // sits at index 2.
        f._table.getColumnModel().getColumn(4).setMinWidth(160);
        // Remove the higher index first. Removing column 1 first would shift the old column 3 to
        // index 2, and the wrong column would be dropped.
        f._table.removeColumn(f._table.getColumnModel().getColumn(3));
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikePolicies(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cicIkeCfgPolicyEncr", "cicIkeCfgPolicyHash", "cicIkeCfgPolicyAuth",
                "cicIkeCfgPolicyDHGroup", "cicIkeCfgPolicyLifetime"};
        final String[] prefix = {"cicIkeCfgPolicy"};

        f.buildTable(vars, prefix, 0, false);
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        
        // Headers start at column 1, which is the index. The four nulls hold the places of the
        // encryption, hash, auth and DH group columns, so "Lifetime (sec)" lands on column 6, the
        // fifth var.
        final String[] headers = {"DOI, Priority", null, null, null, null, "Lifetime (sec)"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        
        final int[] rowStatus = MibNode.get("cicIkeCfgPolicyStatus").getOid();
        final String[] vi = {"cicIkeCfgIdentityDoi", "cicIkeCfgPolicyPriority"};
        // The rows are keyed by DOI and priority. Inserts go through SmInsertIkePolicy rather than
        // a var list on the model.
        f.setRowStatus(rowStatus, 4, 6, vi );
        
        f._tableModel.setInsertFormClass(SmInsertIkePolicy.class);
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkePolicyIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikeInitiatorVer(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cicIkeCfgInitiatorPAddrType", "cicIkeCfgInitiatorPAddr", "cicIkeCfgInitiatorVer"};
        final String[] vInsert = { "cicIkeCfgIdentityDoi", "cicIkeCfgInitiatorIndex","-Initiator", 
                "cicIkeCfgInitiatorPAddrType", 
                "cicIkeCfgInitiatorPAddr", 
                "cicIkeCfgInitiatorVer"};
        final String[] prefix = {"cicIkeCfgInitiator", "cicIkeCfgInitiator"};

        final SmIkeInitiatorTableModel model = new SmIkeInitiatorTableModel();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        model.setInsertFormVars(vInsert);
        
        final int[] rowStatus = MibNode.get("cicIkeCfgInitiatorStatus").getOid();
        final String[] vi = {  "cicIkeCfgIdentityDoi", "cicIkeCfgInitiatorIndex",  };
        f.setRowStatus(rowStatus, 4, 6, vi )
        ;
        f._tableModel.setInsertFormClass(SmInsertIkeInitiatorVer.class);
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkePresharedKeyIndexRenderer.class));
        // Column 2 goes before column 1 for the same reason as in ikePreSharedAuthKey: removing 1
        // first would shift 2 down to 1.
        f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ikeTunnels(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars = {"cifeTunnelExtLocalIdentity", "cifeTunnelExtRemoteIdentity", 
                "cisgIpsSgTunAuthMethod", "cisgIpsSgTunAction"};
        final String[] prefix = {"cifeTunnelExt", "cisgIpsSgTun"};

        f.buildTable(vars, prefix, 0, false, new SmIkeTunnelTableModel());
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IKE_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);

        final String[] headers = {"DOI, Signaling Protocol, Id", "LocalAddress", "RemoteAddress"};
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();

        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(IkeTunnelIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

    public static void ipsecTab(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {
        final String[][] cat = {
                {"Control", "ipsecFeatureCtrl"},
                {"Global", "ipsecGen"},
                {"Transform Set", "ipsecTransformSet"},
                {"CryptoMap Set Entry", "ipsecCryptoMapEntry"},
                {"Interfaces", "ipsecIfs"},
                {"CryptoMap Summary", "ipsecCryptoMapSummary"},
                {"Tunnels", "ipsecTunnels"}};
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }

    public static void ipsecFeatureCtrl(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {
        // Unlike ikeFeatureCtrl, this also passes the full N7K type list from FRUConstants.
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][] {SmFeatureControlTableModel.IPSEC_INDEX}, true, "2.0(0)", null, 
                FRUConstants.getAllN7KTypes());
    }
    
    public static void ipsecGen(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars 
            = { "cipsTunnelLifetime",
                    "cipsTunnelLifesize" };

        final String[] prefix = {"cipsTunnel"};

        // Built with the true flag, as dnsGen is, and updated with a null filter instead of the
        // caller's filter.
        f.buildTable(vars, prefix, 0, true, new SmIpsecGlobalTableModel());
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IPSEC_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);
        
        final String[] headers = { "Lifetime (sec)", "Lifesize (KB)" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
        
        updateTable(f, title, mgmtDomain, null, true);
    }

    public static void ipsecTransformSet(
        DataView f,
        String title,
        MgmtDomainIf mgmtDomain,
        SmFilter[] filter,
        String startSubMethod,
        Object userData) {

        final String[] vars 
            = { "cipsXformSetId",
                    "cipsXformSetSuite",
                    "cipsXformSetEncryptionXform",
                    "cipsXformSetIntegrityXformEsp",
                    "cipsXformSetMode"
            } ;
        final String[] prefix = {"cipsXformSet"};

        f.buildTable(vars, prefix, 0, false, new SmIpsecXformSetTableModel() );
        f._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.IPSEC_INDEX}, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        
        // Headers start at column 1. Name is the index column, Id is cipsXformSetId, the null
        // holds the suite column's place, and the two ESP headers follow. The mode column gets no
        // entry. The "<html>" prefix makes Swing draw each of these headers on two lines.
        final String[] headers = { "Name", "Id",  null, "<html>ESP<br>Encryption", "<html>ESP<br>Authentication"} ;
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged();
            
        final int[] rowStatus = MibNode.get("cipsXformSetStatus").getOid();
        // Rows are keyed by the set name alone, which is rendered in column 1 by
        // StringWLegthIndexRenderer.
        final String[] vi = { "cipsXformSetName" };
        f.setRowStatus(rowStatus, 4, 6, vi );
        f._tableModel.setInsertFormClass(SmInsertIpsecXFormSet.class);
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
        updateTable(f, title, mgmtDomain, filter, false);
    }

}
