package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.AAAMapnameTypeRenderer;
import com.cisco.dcbu.lib.mds.renderers.AAAProtoIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.AAASvrIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.dialogs.SmAAAProtocolTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertESPInterface;
import com.cisco.dcbu.sm.client.dialogs.SmInsertFcspPassWord;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSA;
import com.cisco.dcbu.sm.client.dialogs.SmSATableModel;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.SmSwitchWWNIndexRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import java.util.HashMap;

/**
 * Static builders, one per screen: each sets up the DataView table or tab set, applies version and
 * feature gates, then loads rows with updateTable.
 */
public class SmCommand {

    /**
     * Per-interface FC-SP table. ifType goes to the table model, and ignoreFeatureCtrl lets a
     * caller skip the FC-SP feature-control gate.
     */
    public static void fcspInterfaceGen(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData,
	int ifType, boolean ignoreFeatureCtrl) {
	String [] vars =  { "cfcspMode", "cfcspReauthInterval", "cfcspReauthenticate",   "cfcspIfAuthSucceeded",
			    "cfcspIfAuthFailed", "cfcspIfAuthByPassed",
			    "cfcspIfEspSpiMismatch", "cfcspIfEspAuthFailed" };

	String [] prefix = { "cfcspIfAuth" };
	dataView.buildTable(vars, prefix, 0, false,new SmFcInterfaceTableModel(ifType));
	// Only the feature-control gate is optional; the 1.3(0) version floor below applies either
	// way.
	if(!ignoreFeatureCtrl) {
	    dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	}
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");

	dataView.setValidateVbl(true); 
	SmTableModel model = dataView._tableModel;
	// Changing the FC-SP mode on a virtual FC interface asks for confirmation first
	dataView._tableModel.setCellChecker(new SmTableModel.SmTableModelCellChecker [] {
			model.new SmTableModelCellChecker("cfcspMode", new int[] { 1,2,3,4 } ,"Changing FC-SP mode will require a port flap on both ends. Do you want to continue?\n" ) {
				@Override
				public boolean doCheck(SnmpPeer peer, SnmpOID changedCellOid, SnmpVar changedCellVar) {
				    // In this ifIndex-indexed table the last arc of the changed cell's OID is the
				    // interface index. Non-VFC rows return false and change without the prompt.
				    int ifIndex = changedCellOid.getIndexFromEnd(0);
				    return IfIndexUtil.isVfcIfIndex(ifIndex);
				}
			    }
		    });
	// Renderers go on only after tableStructureChanged, as in every builder here, so they sit on
	// the final column model.
	dataView.tableStructureChanged();

	// This is paired with PortIndexRendererMixSwitch on column 1; saIfTable uses the same pair.
	dataView._tableModel.setIndexTranslationNeedSwitch(true);
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "FCSPInterface");
    }

    /**
     * Local DH-CHAP passwords, one row per switch WWN. Rows are added through
     * SmInsertFcspPassWord.
     */
    public static void fcspdhchaplocalpswd(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String [] vars =  { "cfcspLocalPasswd" };
	String [] prefix = { "cfcsp","cfcspLocal" };
	dataView.buildTable(vars, prefix, 0, false);
	dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	// Headers start at column 1, so "Remote WWN" labels the index column that gets the WWN
	// renderer below.
	String [] headers = {"Remote WWN", "Password" };
	dataView._table.buildColHeaders(1,headers);
	dataView.tableStructureChanged();
	int[] rowStatus = MibNode.get("cfcspLocalPassRowStatus").getOid();
	String[] indexNames = { "cfcspSwitchWwn" };
	// Rows are created and removed through this RowStatus column and keyed by cfcspSwitchWwn.
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(SmInsertFcspPassWord.class);
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmSwitchWWNIndexRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "cfcspLocal");
    }

    /**
     * Remote DH-CHAP passwords. This is built like the local table, but it uses the remote
     * RowStatus column and the cfcspRemoteSwitchWwn index.
     */
    public static void fcspdhchapremotepswd(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String [] vars =  { "cfcspRemotePasswd" };
	String [] prefix = { "cfcsp","cfcspLocal" };
	dataView.buildTable(vars, prefix, 0, false);
	dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	String [] headers = {"Remote WWN", "Password" };
	dataView._table.buildColHeaders(1,headers);
	dataView.tableStructureChanged();
	int[] rowStatus = MibNode.get("cfcspRemotePassRowStatus").getOid();
	String[] indexNames = { "cfcspRemoteSwitchWwn" };
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(SmInsertFcspPassWord.class);
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(SmSwitchWWNIndexRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "cfcspRemote");
    }

    /**
     * ESP security associations, keyed by SPI. This needs 4.2(0) or later, which is stricter than
     * the feature-control version.
     */
    public static void saTable(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String[] vars =  { "cfcspSalt", "cfcspKey" };
	String[] prefix = { "cfcsp" };
	// There are three headers for two vars: "SPI" labels the cfcspSPI index column at column 1,
	// then Salt and Key follow.
	String[] headers = {"SPI", "Salt", "Key" };
	dataView.buildTable(vars, prefix, 0, false, new SmSATableModel());
	dataView._table.buildColHeaders(1,headers);
	dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
	dataView.tableStructureChanged();
	int[] rowStatus = MibNode.get("cfcspSARowStatus").getOid();
	String[] indexNames = { "cfcspSPI" };
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(SmInsertSA.class);
	updateTable(dataView, title, mgmtDomain, filter, false, "cfcspsa");
    }

    /**
     * Per-interface ESP settings. There are six headers for five vars, because "Interface" labels
     * the ifIndex column.
     */
    public static void saIfTable(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String[] vars =  { "cfcspESPMode", "cfcspEgressSA", "cfcspIngressSA1", "cfcspIngressSA2", "cfcspEspFailureReason" };
	String[] prefix = { "cfcsp" };
	dataView.buildTable(vars, prefix, 0, false);
	dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FCSP_INDEX},"1.3(2a)");
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("4.2(0)");
	String[] headers = {"Interface", "ESP Mode", "Egress SA", "Ingress SA1", "Ingress SA2", "Failure reason" };
	dataView._table.buildColHeaders(1,headers);
	dataView.tableStructureChanged();
	int[] rowStatus = MibNode.get("cfcspEspRowStatus").getOid();
	String[] indexNames = { "ifIndex" };
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(SmInsertESPInterface.class);
	dataView._tableModel.setIndexTranslationNeedSwitch(true);
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "fcspespInterface");
    }

    public static void aaaTab(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	final String[][] catNew13 =
	    { 
		{ "Server Groups", "aaaServerGrp" }, 
		{ "Applications", "aaaAppGrp" },
		{ "Log Size", "aaaGeneral" },
		{ "General", "aaaAuth"} 		
	    };
	final String[][] catNew20 =
	    { 
		{ "Server Groups", "aaaServerGrp" }, 
		{ "LDAP Server Groups", "aaaLdapServerGrp" },
		{ "Applications", "aaaAppGrp" },
		{ "General", "aaaAuth"} 		
	    };
	String[][] catStringList;
	// This starts true, so an empty switch list picks the 2.0 tabs. Only an MDS switch below
	// 2.0(0) clears it, and non-MDS switches never do.
	boolean allAbove20 = true;
	Switch[] sws = mgmtDomain.getSwitches();
	// With no switch list, no tabs are built at all.
	if(sws == null)
	    return;
	for (int i = 0; i < sws.length; i++) {
	    Switch sw = sws[i];
	    if (sw.isMDS())
		{
		    if(!sw.isVersionGreaterThanEqual("2.0(0)"))
			allAbove20 = false;
		    // One older MDS switch is enough to fall back to the 1.3 tabs for the whole domain.
		    if(!allAbove20)
			break;
		}
	}
	// The 1.3 list keeps "Log Size" (aaaGeneral, which only works below 2.0(0)). The 2.0 list
	// replaces it with LDAP server groups.
	if (allAbove20) {
	    catStringList = catNew20;
	} else 
	catStringList = catNew13;
	
	SmGenericTab smGenericTab = new SmGenericTab(catStringList);
	smGenericTab.refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
    }
    public static void aaaTacacsTab(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	final String[][] cat =
	    { 
		{ "Control", "tacacsFeatureCtrl" },
		{ "CFS", "tacacsCFSCtrl" },
		{ "Servers", "aaaTacacsServer" },		
		{ "Defaults", "aaaTacacsProto" },
		{ "Authentication Statistics", "aaaTacacsAuthStatistics" },
		{ "Authorizaton Statistics", "aaaTacacsAuthorStatistics" },
		{ "Accounting Statistics", "aaaTacacsAcctStatistics" },
		{ "Statistics", "aaaTacacsStatistics" },
	    };
	SmGenericTab smGenericTab = new SmGenericTab(cat);
	smGenericTab.refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
	// Counting cat from 0, tabs 2 and 3 (Servers and Defaults) start disabled.
	for(int i = 2;i<4 ;i++)
	    smGenericTab.setEnabledAt(i,false);
	// The map ties tab 1 (CFS) to tabs 2 and 3. Array keys hash by identity, so a lookup with a
	// new int[]{1} finds nothing and entries can only be reached by iterating.
	HashMap tabPairs = new HashMap();
	tabPairs.put(new int []{1},new int[]{2,3});
	smGenericTab.setTabPairs(tabPairs);
    }

    public static void aaaLdapTab(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	final String[][] cat =
	    { 
		{ "Control", "ldapFeatureCtrl" },
		{ "Servers", "aaaLdapServer" },		
		{ "Defaults", "aaaLdapProto" },
		{ "Search Map", "aaaLdapSearchMap" }
	    };
	SmGenericTab smGenericTab = new SmGenericTab(cat);
	smGenericTab.refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
    }

    /**
     * Unlike TACACS+, there is no Control tab and no tab starts disabled.
     */
    public static void aaaRadiusTab(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	final String[][] cat =
	    { 
		{ "CFS", "radiusCFSCtrl" },
		{ "Servers", "aaaRadiusServer" },		
		{ "Defaults", "aaaRadiusProto" },
		{ "Authentication Statistics", "aaaRadiusAuthStatistics" },
		{ "Authorization Statistics", "aaaRadiusAuthorStatistics" },
		{ "Accounting Statistics", "aaaRadiusAcctStatistics" },
		{ "Statistics", "aaaRadiusStatistics" },
	    };
	new SmGenericTab(cat).refresh(dataView, title, mgmtDomain, filter, startSubMethod, userData);
    }

    /**
     * The local accounting log size is only offered in the range 1.3(0) up to, but not including,
     * 2.0(0). A 2.0(0) switch is excluded.
     */
    public static void aaaGeneral(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String[] vars =  { "cAAASvrExtLocalAccLogMaxSize" };
	String[] prefix = { "cAAASvrExtLocal" };
	dataView.buildTable(vars, prefix, 0, true);
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	dataView._tableModel.setSwVersionSupportedLessThan("2.0(0)");
	dataView.setValidateVbl(true);
	updateTable(dataView, title, mgmtDomain, filter, true);
    }

    /**
     * There is no version floor or ceiling here, so every switch is queried.
     */
    public static void aaaAuth(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) { 
	String[] vars =  { "cAAALoginAuthTypeMSCHAP", "cAAALoginAuthTypeMSCHAPv2" };
	String[] prefix = { "cAAALogin" };
	dataView.buildTable(vars, prefix, 0, true);
	dataView.setValidateVbl(true);
	updateTable(dataView, title, mgmtDomain, filter, true);
    }

    public static void aaaTacacsProto(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	aaaProto(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }
    public static void aaaRadiusProto(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	aaaProto(dataView, title, mgmtDomain, filter, startSubMethod, userData, 2);
    }
    public static void aaaLdapProto(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	aaaProto(dataView, title, mgmtDomain, filter, startSubMethod, userData, 3);
    }

    // serverType: 1 = TACACS+, 2 = RADIUS, 3 = LDAP
    public static void aaaProto(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData, int serverType) {
	String[] vars =  { "cAAAServerProtoKeyEncrType", "cAAAServerProtoAuthKey", "cAAAServerProtoTimeOut", "cAAAServerProtoRetransmits", "cAAAServerProtoDirectedReq", "cAAAServerProtoDeadTime" };
	String[] prefix = { "cAAAServerProto" };	
	SmAAAProtocolTableModel model = new SmAAAProtocolTableModel(serverType);
	// LDAP has no retransmit or directed-request columns, no CFS feature name, and a 5.2(0) floor.
	if(serverType != 3)
	    {
		dataView.buildTable(vars, prefix, 0, false,model);
		// Any serverType other than 1 gets "radius" here; type 3 never reaches this line.
		dataView._tableModel.setCfsFeatureName(serverType == 1?"tacacs":"radius");
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
	    }
	else
	    {
		String[] vars_ldap =  { "cAAAServerProtoKeyEncrType", "cAAAServerProtoAuthKey", "cAAAServerProtoTimeOut", "cAAAServerProtoDeadTime" };
	   
		dataView.buildTable(vars_ldap, prefix, 0, false,model);
		dataView._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
		
	    }
	// Only TACACS+ is gated by feature control.
	if(serverType == 1) 
	    {
		dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.TACACS_INDEX},"1.3(2a)");
	    }
	
	// Header i lands on column 1+i, so "Auth Key" is column 3, which gets the minimum width below.
	// The first three vars match in both lists, so these headers also fit LDAP. Later columns are
	// not named by this list.
	String[] headers = {"Protocol", "Auth Type", "Auth Key", "Timeout (sec)" };
	dataView._table.buildColHeaders(1,headers);
	dataView.tableStructureChanged();
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(AAAProtoIndexRenderer.class));
	dataView._table.getColumnModel().getColumn(3).setMinWidth(100);
	updateTable(dataView, title, mgmtDomain, filter, false, "caaafeatures");
    }

    /**
     * LDAP search maps are keyed by name and type. Rows are added through InsertForm, and the
     * table needs 5.2(0) or later.
     */
    public static void aaaLdapSearchMap(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData) {
	String[] vars =  { "cAAASvrExtLDAPSearchMapBaseDN", "cAAASvrExtLDAPSearchMapFilter",  "cAAASvrExtLDAPSearchMapAttribute" };
	String[] prefix = { "cAAASvrExtLDAPSearchMap" };
	dataView.buildTable(vars, prefix, 0, false);
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
	// One header labels the two-part index column. The other entries are null.
	String[] headers = {"Name,Type", null, null, null };
	dataView._table.buildColHeaders(1,headers);

	int[] rowStatus = MibNode.get("cAAASvrExtLDAPSearchMapRowStatus").getOid();
	String[] indexNames = { "cAAASvrExtLDAPSearchMapName", "cAAASvrExtLDAPSearchMapType" };
	dataView.setRowStatus(rowStatus, 4, 6, indexNames);
	dataView._tableModel.setInsertFormClass(InsertForm.class);
	// Unlike the other builders, the structure change comes after the row-status and insert-form
	// setup. It still precedes the renderer.
	dataView.tableStructureChanged();
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(AAAMapnameTypeRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false);
    }

    /**
     * These wrappers only fix serverType (1 for TACACS+, 2 for RADIUS) for the shared statistics
     * builders.
     */
    public static void aaaTacacsAuthStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAuthStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }
    public static void aaaTacacsAuthorStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAuthorStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }
    public static void aaaTacacsAcctStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAcctStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }
    public static void aaaTacacsStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 1);
    }

    public static void aaaRadiusAuthStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAuthStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 2);
    }
    public static void aaaRadiusAuthorStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAuthorStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 2);
    }
    public static void aaaRadiusAcctStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaAcctStatistics(dataView, title, mgmtDomain, filter,startSubMethod, userData, 2);
    }
    public static void aaaRadiusStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData)
    {
	aaaStatistics(dataView, title, mgmtDomain, filter, startSubMethod, userData, 2);
    }

    /**
     * Authentication counters per AAA server. These need 3.0(0) or later, and only TACACS+ is
     * gated by feature control.
     */
    public static void aaaAuthStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData, int serverType) {
	String[] vars = { "casAuthenRequests", "casAuthenRequestTimeouts", "casAuthenUnexpectedResponses",
			  "casAuthenServerErrorResponses", "casAuthenIncorrectResponses", "casAuthenResponseTime",
			  "casAuthenTransactionSuccesses", "casAuthenTransactionFailures" };
	String[] prefix = { "casAuthenTransaction", "casAuthen" };
	dataView.buildTable(vars, prefix, 0, false, new SmAAAProtocolTableModel(serverType));
	if(serverType == 1) 
	    {
		dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.TACACS_INDEX},"1.3(2a)");
	    }
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
	dataView.tableStructureChanged();
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(AAASvrIndexRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "cas");
    }

    /**
     * This is the authorization counterpart of aaaAuthStatistics, with the same gates and
     * renderer.
     */
    public static void aaaAuthorStatistics(DataView dataView, String title, MgmtDomainIf mgmtDomain, SmFilter [] filter, String startSubMethod, Object userData, int serverType) {
	String[] vars = { "casAuthorRequests", "casAuthorRequestTimeouts", "casAuthorUnexpectedResponses",
			  "casAuthorServerErrorResponses", "casAuthorIncorrectResponses", "casAuthorResponseTime",
			  "casAuthorTransactionSuccesses", "casAuthorTransactionFailures" };
	String[] prefix = { "casAuthorTransaction", "casAuthor" };
	dataView.buildTable(vars, prefix, 0, false, new SmAAAProtocolTableModel(serverType));
	if(serverType == 1) 
	    {
		dataView._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.TACACS_INDEX},"1.3(2a)");
	    }
	dataView._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");

	dataView.tableStructureChanged();
	dataView._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(AAASvrIndexRenderer.class));
	updateTable(dataView, title, mgmtDomain, filter, false, "cas");
    }

}
