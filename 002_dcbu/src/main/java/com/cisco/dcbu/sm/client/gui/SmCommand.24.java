package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.MibVariableSet;
import com.cisco.dcbu.lib.mds.renderers.PurposeIssuerNameIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StoreTypeIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.BrowseInfoCellRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCFSControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmCertificateMapTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDeviceAliasErrorTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDeviceAliasTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlSDVTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertCertificateMapApp;
import com.cisco.dcbu.sm.client.dialogs.SmInsertDeviceAlias;
import com.cisco.dcbu.sm.client.dialogs.SmInsertLdap;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPkiTrustPoint;
import com.cisco.dcbu.sm.client.dialogs.SmInsertSingleStIdxWthLegth;
import com.cisco.dcbu.sm.client.dialogs.SmPkiTrustPointActionTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPkiTrustPointTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ActionResultRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch;
import com.cisco.dcbu.sm.client.gui.renderers.RawWWNRenderer;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Static builders, each configuring a DataView for one screen. Tab builders list {label, method}
 * pairs whose second entry matches a builder name such as "deviceAlias", so renaming a builder
 * also needs that string changed.
 */
@SuppressWarnings({ "deprecation", "unchecked" })
public class SmCommand {
	// Shows only cptPortForceState, tied to the port-tracking feature-control index and to switch
	// software 5.2(0) or later.
	public static void portTrackingForceShut(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cptPortForceState" };
		f.buildTable(vars, new String[] { "cptPortForce" }, 0, false);
		f._tableModel.setFeatureCtrlIndices(new int[][] { SmFeatureControlTableModel.PORTTRACK_INDEX }, null);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
		f._tableModel.setHeader(1, "Interface");
		// Every builder here sets headers before tableStructureChanged and renderers, editors and
		// widths after it. Keep that order when adding columns.
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PortIndexRendererMixSwitch.class));

		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void deviceAliasTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		String[][] cat = new String[][] { { "CFS", "aliasCFSCtrl" },
				 							{ "Configuration", "deviceAlias" },
											{ "Mode", "aliasGlobal" },
											{ "Discrepancies", "aliasDiscrepancies" } };

		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}

	public static void deviceAlias(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		// cfdaConfigDeviceId appears twice, giving model columns 3 and 4. Column 3 gets the raw
		// WWN renderer and column 4 the Vendor header. Column 2, the device type, is hidden below.
		String[] vars = { "cfdaConfigDeviceType", "cfdaConfigDeviceId", "cfdaConfigDeviceId" };
		SmDeviceAliasTableModel model = new SmDeviceAliasTableModel();
		model.setCfsFeatureName("device-alias");
		f.buildTable(vars, new String[] { "cfdaConfigDevice" }, 0, false, model);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
		f._tableModel.setHeader(1, "Device Alias");
		f._tableModel.setHeader(4, "Vendor");
		f.tableStructureChanged();
		f.setRowStatus(MibNode.get("cfdaConfigRowStatus").getOid(), 4, 6,
				new String[] { "cfdaConfigDeviceAlias" });
		f._tableModel.setInsertFormClass(SmInsertDeviceAlias.class);
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

		f._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(RawWWNRenderer.class));
		// Removing a view column shifts the later view indices down by one, so this stays after
		// every getColumn(n) call above. After this line, getColumn(3) would reach the Vendor
		// column.
		f._table.removeColumn(f._table.getColumnModel().getColumn(2));
		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void aliasGlobal(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		String[] vars = { "cfdaConfigMode" };
		SmTableModel model = new SmTableModel();
		model.setCfsFeatureName("device-alias");
		// In every builder in this class, the fourth buildTable argument matches the boolean
		// passed to updateTable.
		f.buildTable(vars, new String[] { "cfda" }, 0, true, model);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
		f.setValidateVbl(true);

		updateTable(f, title, mgmtDomain, filter, true, "cfdaconfigmode");
	}

	public static void aliasDiscrepancies(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
	{
		String[] vars = { "cfdaChecksum" };
		// A null domain passes VSAN 0 to the error model instead of failing.
		f.buildTable(vars, new String[] { "cfda" }, 0, true, new SmDeviceAliasErrorTableModel("device-alias",mgmtDomain == null?0:mgmtDomain.getVsanId()));
		f.setValidateVbl(true);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
		updateTable(f, title, mgmtDomain, filter, true);
	}
	
	public static void pkiTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		// Positions in this array are the tab indices used below: 6 is Certificate Map and 7 the
		// application mapping. Inserting or reordering tabs shifts both.
		String[][] cat = new String[][] { { "General", "generalPKITab" },
										 { "RSA Key-Pair", "pkiRsaKeyPair" },
										 { "Trust Point", "pkiTrustPointPair" },
										 { "Trust Point Actions", "pkiTrustPointPairActions" },
										 { "Trust Point Detail", "pkiTrustPointPairDetail" },
										 { "LDAP", "ldapTab" },
										 { "Certificate Map", "certMap" },
										 { "Certificate Map<->Application", "certMapApp" }};


		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod,userData);
		
		SmGenericTab tab2 = new SmGenericTab(cat);
		tab2.refresh(f, title, mgmtDomain, filter, startSubMethod,userData);
		
		// the application mapping tab stays disabled until the certificate map tab is visited
		tab2.setEnabledAt(7, false);
		tab2.setToolTipTextAt(7, "Please visit Certificate Map tab first");
		
		// Keys and values are indices into cat: 6 is Certificate Map and 7 its application
		// mapping. Java arrays hash by identity, so this entry is found only by iterating or with
		// this same key instance.
		HashMap tabPairs = new HashMap();
		int list1[] = {6};
		int list2[] = {7};
		tabPairs.put(list1, list2);
		tab2.setTabPairs(tabPairs);
	}

	public static void pkiRsaKeyPair(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiRSAKeyPairSize", "cpkiRSAPvtKeyFileName",
				"cpkiRSAKeyPairExportable" };
		f.buildTable(vars, new String[] { "cpkiRSAKeyPair", "cpkiRSAPvtKey" },
				0, false);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		f._tableModel.setHeader(1, "Name");
		f.tableStructureChanged();
		f.setRowStatus(MibNode.get("cpkiRSAKeyPairConfigRowStatus").getOid(), 4,
				6, new String[] { "cpkiRSAKeyPairName" });
		f._tableModel.setInsertFormClass(SmInsertSingleStIdxWthLegth.class);
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

		updateTable(f, title, mgmtDomain, filter, false);
	}

	public static void pkiTrustPointPair(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiKeyPairName", "cpkiRevokeCheckMethods", "cpkiOCSPurl" };
		f.buildTable(vars, new String[] { "cpki" }, 0, false, new SmPkiTrustPointTableModel());
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		// Headers start at column 1, the Name index, so the three vars land in columns 2 to 4.
		// Column 3 gets the revoke-method combo and column 4 the minimum width.
		String[] headers = new String[] { "Name", "<html>KeyPair<br>Name", "<html>Revoke<br>CheckMethods", "<html>OCSP<br>url"};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();
		f.setRowStatus(MibNode.get("cpkiTrustPointConfigRowStatus").getOid(),
				4, 6, new String[] { "cpkiTrustPointName" });
		f._tableModel.setInsertFormClass(SmInsertPkiTrustPoint.class);
		// A non-editable combo restricts edits to the strings in _RevokeChkMethodString.
		JComboBox combo = new JComboBox(MibVariableSet._RevokeChkMethodString);
		combo.setEditable(false);
		f._table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(combo));
		f._table.getColumnModel().getColumn(4).setMinWidth(120);

		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		updateTable(f, title, mgmtDomain, filter, false);
	}
	
	public static void pkiTrustPointPairActions(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiAction", "cpkiActionUrl", "cpkiActionPassword", "cpkiLastAction", "cpkiLastActionResult", "cpkiLastActionFailureReason" };
		SmPkiTrustPointActionTableModel model = new SmPkiTrustPointActionTableModel();
		f.buildTable(vars, new String[] { "cpki" }, 0, false, model);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		// Columns 1 to 7 follow this list: 3 is Url, 6 is Result and 7 is FailureReason. The
		// indexed calls below depend on this order.
		String[] headers = new String[] { "Name", "Command", "Url" , "Password", "<html>Last<br>Command", "Result", "FailureReason"};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();

		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		f._table.getColumnModel().getColumn(3).setCellRenderer(getRenderer(BrowseInfoCellRenderer.class));
		f._table.getColumnModel().getColumn(3).setMinWidth(130);
		// remove first so the listener is never registered twice
		f._table.removeMouseListener(model.getMouseListener());
		f._table.addMouseListener(model.getMouseListener());

		f._table.getColumnModel().getColumn(6).setMinWidth(90);
		f._table.getColumnModel().getColumn(6).setCellRenderer(new ActionResultRenderer());
		// Hides whichever column is last, currently FailureReason. Adding a var to the list
		// changes which one disappears. Removing the last column does not shift columns 3 and 6
		// set above.
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		updateTable(f, title, mgmtDomain, filter, false, "cpkiaction");
	}
	
	public static void pkiTrustPointPairDetail(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		// Twelve vars plus the Name index give the thirteen headers below. Keep both lists the
		// same length and order.
		String[] vars = { "cpkiIdCertFileName", "cpkiIdCertSubjectName", "cpkiIdCertSerialNum",
						"cpkiIdCertStartDate", "cpkiIdCertEndDate", "cpkiIdCertFingerPrint", 
						"cpkiIssuerCertFileName", "cpkiIssuerCertSubjectName", "cpkiIssuerCertSerialNum", 
						"cpkiIssuerCertStartDate", "cpkiIssuerCertEndDate", "cpkiIssuerCertFingerPrint"};
		f.buildTable(vars, new String[] { "cpki" }, 0, false);
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN5KandN6KandUCSTypes());
		String[] headers = new String[] { "Name", "<html>IdCert<br>FileName", "<html>IdCert<br>SubjName", "<html>IdCert<br>SerialNum", "<html>IdCert<br>StartDate", 
				"<html>IdCert<br>EndDate", "<html>IdCert<br>FingerPrint", "<html>IssuerCert<br>FileName", "<html>IssuerCert<br>SubjName", "<html>IssuerCert<br>SerialNum",
				"<html>IssuerCert<br>StartDate", "<html>IssuerCert<br>EndDate", "<html>IssuerCert<br>FingerPrint"};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		updateTable(f, title, mgmtDomain, filter, false, "cpkiDetail");
	}
	//For 5.1
	public static void generalPKITab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiCertStoreConfig" };
		String[] prefix = {"cpki"};
		SmTableModel model = new SmTableModel();
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.1(0)");
		f.buildTable(vars, prefix, 0, true, model);
		f.tableStructureChanged();

		updateTable(f, title, mgmtDomain, filter, true, "cpkigen");
	}
	// For 5.2 LDAP
	public static void ldapTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiRemoteCertStoreCrlTimer", "cpkiRemoteCertStoreServerGroupName" };
		String[] prefix = {"cpkiRemoteCertStore"};
		SmTableModel model = new SmTableModel();
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
		f.buildTable(vars, prefix, 0, false, model);
		
		f._tableModel.setHeader(1, "Store Type");
		f.tableStructureChanged();
		f.setValidateVbl(true);
		
		f.setRowStatus(MibNode.get("cpkiRemoteCertStoreConfigRowStatus").getOid(), 4, 6, new String[] { "cpkiRemoteCertStoreType" });
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StoreTypeIndexRenderer.class));
		
		f._tableModel.setInsertFormClass(SmInsertLdap.class);
		
		updateTable(f, title, mgmtDomain, filter, false);
	}
	// For 5.1 Certificate Map
	public static void certMap(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		String[] vars = { "cpkiMapFilterSubjectName", "cpkiMapFilterAltNameEmail", "cpkiMapFilterAltNameUPN"};
		String[] prefix = {"cpkiMapFilter"};
		SmCertificateMapTableModel model = new SmCertificateMapTableModel();
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.1(0)");
		f.buildTable(vars, prefix, 0, false, model);
		
		f._tableModel.setHeader(1, "Filter Name");		
		f.tableStructureChanged();
		
	    f.setRowStatus(MibNode.get("cpkiMapFilterConfigRowStatus").getOid(), 4, 6, new String[] { "cpkiMapFilterName" });
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
		f._tableModel.setInsertFormClass(SmInsertSingleStIdxWthLegth.class);
		
		updateTable(f, title, mgmtDomain, filter, false);
	}	
	// For 5.1 Certificate Map->application
	public static void certMapApp(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {
		
		String[] vars = { "cpkiCertPurposeMapName1", "cpkiCertPurposeMapName2"};
		SmTableModel model = new SmTableModel();
		f._tableModel.setSwVersionSupportedGreaterThanEqual("5.1(0)");
		f.buildTable(vars, new String[] { "cpkiCertPurpose" }, 0, false, model);
		
		f._tableModel.setHeader(1, "Purpose, Issuer Name");		
		f.tableStructureChanged();
		
	    // Rows are indexed by two names, purpose and issuer name. Column 1 is drawn with the
	    // renderer for that pair.
	    f.setRowStatus(MibNode.get("cpkiCertPurposeConfigRowStatus").getOid(), 4, 6, new String[] { "cpkiCertPurpose", "cpkiCertPurposeIssuerName" });
		f._tableModel.setInsertFormClass(SmInsertCertificateMapApp.class);
		f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PurposeIssuerNameIndexRenderer.class));
		updateTable(f, title, mgmtDomain, filter, false, "cpkiCertPurpose");
	}	
	
	public static void sdvStatusTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		// Unlike sdvTab, every tab here stays enabled and no tab pairs are set.
		String[][] cat = new String[][] { { "Control", "sdvFeatureCtrl" },
				  { "CFS", "sdvAllCFSCtrl" } };


		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
	}
	
	public static void sdvTab(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData) {

		String[][] cat = new String[][] { { "Control", "sdvFeatureCtrl" },
				  { "CFS", "sdvCFSCtrl" },
					{ "Virtual Devices", "sdvVirtualDevices" },
					{ "Real Devices", "sdvRealDevices" } };


		SmGenericTab tab = new SmGenericTab(cat);
		tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
		
		// device tabs stay disabled until the CFS tab is visited
		for(int i=2; i<=3; i++){
			tab.setEnabledAt(i, false);
		}
		
		// Tab 1 (CFS) is paired with tabs 2 and 3, the device tabs disabled above. Reordering cat
		// breaks these indices.
		HashMap tabPairs = new HashMap();
		int list1[] = {1};
		int list2[] = {2, 3};
		tabPairs.put(list1, list2);
		tab.setTabPairs(tabPairs);
	}
	
	public static void sdvFeatureCtrl(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData)
	{
		// The same owner-index array goes to both the model and featureCtrlGen.
		int[][] ownerIndcies = new int[][]{SmFeatureControlTableModel.SDV_INDEX};
		featureCtrlGen(f, title, mgmtDomain, filter, new SmFeatureControlSDVTableModel(ownerIndcies),
									ownerIndcies, true, "3.1(0)","sdv");
	}
	
	public static void sdvAllCFSCtrl(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData)
	{
		// mgmtDomain must not be null here. A domain that is neither a VSAN nor a zone leaves vsan
		// null, and the model then gets VSAN id 0.
		Vsan vsan = null;
		if(mgmtDomain.isVsan())
		{
			vsan = (Vsan) mgmtDomain;
		}
		else if(mgmtDomain.isZone())
		{
			vsan = ((EnforcedZone)mgmtDomain).getVsan();
		}
		
		// getId() is narrowed to int. This builder differs from sdvCFSCtrl in the model's third
		// flag (false here) and in cfsCtrlGen's flag just before the index array and its final
		// flag, which are swapped.
		SmTableModel model = new SmCFSControlTableModel(
				new String[]{"sdv"}, vsan==null?0:(int)vsan.getId(), false, true);
		
		cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[]{"sdv"}, 
				true, true, "3.1(0)", false, true, true, false, new int[][]{SmFeatureControlTableModel.SDV_INDEX}, true);
	}
	
	public static void sdvCFSCtrl(DataView f, String title,
			MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod,
			Object userData)
	{
		Vsan vsan = null;
		if(mgmtDomain.isVsan())
		{
			vsan = (Vsan) mgmtDomain;
		}
		else if(mgmtDomain.isZone())
		{
			vsan = ((EnforcedZone)mgmtDomain).getVsan();
		}
		
		SmTableModel model = new SmCFSControlTableModel(
				new String[]{"sdv"}, vsan==null?0:(int)vsan.getId(), true,true);
		
		cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "sdv"}, 
				true, true, "3.1(0)", false, true, true, true, new int[][]{SmFeatureControlTableModel.SDV_INDEX}, false);
	}

}
