package com.cisco.dcbu.sm.client.gui;
import javax.swing.SwingConstants;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.portLicenseTypeIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.client.dialogs.SmClockDateTimeZoneModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertNtpPeer;
import com.cisco.dcbu.sm.client.dialogs.SmIvrFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmLicenseMgrUsageTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmLmFeatureTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmLmFileContentTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmLmPortLicenseTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNpvFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNtpTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmQosFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmSmeFeatureControlTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.GracePeriodStatusRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.SmLmFileNameRenderer;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;

/**
 * Static builders that each fill a DataView with one table: build it from MIB variable names and
 * prefixes, gate it by feature control, software version or switch model, set headers, call
 * tableStructureChanged, then load it with updateTable or update. Renderers and column removals
 * always come after tableStructureChanged, so they act on the rebuilt columns.
 */
public class SmCommand {
    
    /* Fabric */

    public static void psmFabricViolations(DataView f, String title,
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "cpsmFabricBindSwwnR1",
                "cpsmFabricBindDenialDomId",
                "cpsmFabricBindDenialTimeR1",
                "cpsmFabricBindDenialCountR1",
                "cpsmFabricBindDenialReasonCode"  
        };
        String prefix[] = { "cpsmFabricBind" };
        
        // A VSAN domain is used directly and an enforced zone gives its own VSAN. Any other domain
        // leaves vsan null and the model is built with 0 instead. The cast assumes every zone
        // domain is an EnforcedZone.
        Vsan vsan = null;
        if(mgmtDomain.isVsan()) {
            vsan = (Vsan)mgmtDomain;
        } else if (mgmtDomain.isZone()) {
            vsan = ((EnforcedZone)mgmtDomain).getVsan();
        }
        if(vsan != null) {
            f.buildTable(vars, prefix, 0, false, new SmPsmTableModel(vsan));
        } else {
            f.buildTable(vars, prefix, 0, false, new SmPsmTableModel(0));
        }
        
        // The feature-control gate and the minimum software version below use different version
        // strings; keep both when changing either.
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setIgnoreSegmentedVsan(true);
        
        // Special headers
        String headers[] = { "Peer WWN",
                "DomainId",
                "DenialTime",
                "DenialCount",
                "DenialReason"
        };
        // Headers start at column 2, one per entry of vars in the same order, so both arrays must
        // keep the same length and order.
        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        //if the filter section and domainid has only one option then domain id is not needed
		if (filter != null && filter[0].getIndicesCount(0) == 1) {
			 // This removes the view column only, and later view columns shift left by one. It
			 // runs only when a filter exists and its first filter has exactly one index at
			 // position 0.
			 f._table.removeColumn(f._table.getColumnModel().getColumn(1));
		} 
		 
		// The filter is not passed on here; it only decides whether column 1 stays visible.
		updateTable(f, title, mgmtDomain, null, false, "cpsmfabricbinviolation");		 
    } 
    
    public static void psmFabricStatistics(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "cpsmFabricBindAllowedReqs",
                "cpsmFabricBindDeniedReqs",
                "cpsmFabricBindClearStats"  
        };
        String prefix[] = { "cpsmFabricBind" };
        
        Vsan vsan = null;
        if(mgmtDomain.isVsan()) {
            vsan = (Vsan)mgmtDomain;
        } else if (mgmtDomain.isZone()) {
            vsan = ((EnforcedZone)mgmtDomain).getVsan();
        }
        if(vsan != null) {
            f.buildTable(vars, prefix, 0, true, new SmPsmTableModel(vsan));
        } else {
            f.buildTable(vars, prefix, 0, true, new SmPsmTableModel(0));
        }
        
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");        
        f.setValidateVbl(true);
        f.setRefreshChangedRow(true);
        f._tableModel.setIgnoreSegmentedVsan(true);
        
        // Special headers
        f._tableModel.setHeader(3, "Clear");
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        boolean isTable = mgmtDomain.isSan() || mgmtDomain.isFabric();
        // The fifth argument is true only when the domain is neither a SAN nor a fabric.
        updateTable(f, title, mgmtDomain, null, !isTable, "cpsmfabricbindstatistics");
    } 
    
    public static void psmFabricEfmd(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "cpsmEfmdConfigEnforce"  };
        String prefix[] = { "cpsmEfmdConfig" };
        
        f.buildTable(vars, prefix, 0, false);
        
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");        
        f._tableModel.setIgnoreSegmentedVsan(true);

        //remove domain id column when a filter is set
		if (filter != null) {
			 // Runs after the structure refresh; a later refresh would rebuild the column model.
			 f._table.removeColumn(f._table.getColumnModel().getColumn(1));
		}
		
		// Unlike psmFabricEfmdStats, no filter is passed on here.
		updateTable(f, title, mgmtDomain, null, false);
    } 

    public static void psmFabricEfmdStats(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "cpsmEfmdTxMergeReqs", 
                "cpsmEfmdRxMergeReqs",
                "cpsmEfmdTxMergeAccs",
                "cpsmEfmdRxMergeAccs",
                "cpsmEfmdTxMergeRejs",
                "cpsmEfmdRxMergeRejs",
                "cpsmEfmdTxMergeBusys",
                "cpsmEfmdRxMergeBusys",
                "cpsmEfmdTxMergeErrs",
                "cpsmEfmdRxMergeErrs" };
        String prefix[] = { "cpsmEfmd" };
        
        f.buildTable(vars, prefix, 0, false);
        
        f._tableModel.setFeatureCtrlIndices(new int[][]{SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setIgnoreSegmentedVsan(true);
        
        // Special headers
        String headers[] = { "<html>Reqs<br>Tx",
                "<html>Reqs<br>Rx",
                "<html>Acc<br>Tx",
                "<html>Acc<br>Rx",
                "<html>Rej<br>Tx",
                "<html>Rej<br>Rx",
                "<html>Busys<br>Tx",
                "<html>Busys<br>Rx",
                "<html>Errors<br>Tx",
                "<html>Errors<br>Rx"
        };
        // Ten headers from column 2 on, matching the ten vars one to one; HTML lets each header
        // wrap onto two lines.
        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
		//remove domain id column when a filter is set
		if (filter != null) {
			 // The headers above are built first, so this removal does not disturb their column
			 // positions.
			 f._table.removeColumn(f._table.getColumnModel().getColumn(1));
		}

		updateTable(f, title, mgmtDomain, filter, false);
    } 
    
    
    // NTP (General)
    
    public static void ntpGeneral(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
      
        // The same variable is listed twice so the table gets two columns, which are labelled
        // DateAndTime and Timezone below.
        String vars[] = { "csyClockDateAndTime", "csyClockDateAndTime" };
        String prefix[] = { "csy" };
        
        f.buildTable(vars, prefix, 0, true, new SmClockDateTimeZoneModel());
        
        // Special headers
        String headers[] = { "DateAndTime", "Timezone" };
        // Headers start at column 1 here, not 2 as in the fabric tables.
        f._table.buildColHeaders(1, headers);
        
        f._tableModel.setIndexTranslationNeedSwitch(true);
        f._tableModel.setRefreshChangedRow(true);
        
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        // This uses update rather than updateTable, with the flag set to true.
        update(f, title, mgmtDomain, filter, true, "sys");     
    }
    
    // NTP (Peers)
    
    public static void ntpPeer(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        String vars[] = { "cntpPeersPeerAddress", 
                "cntpPeersPeerType",
                "cntpPeersMode",
                "cntpPeersPrefPeer",
                "cntpPeersPeerName" }; 
        String prefix[] = { "cntpPeers" };
        
        SmNtpTableModel model = new SmNtpTableModel();
        model.setCfsFeatureName("ntp");
        
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
        
        // Inserted rows are validated only from software version 2.0(0) on.
        f.setValidateInsertRowVbl("2.0(0)");
        
        // Special headers
        String headers[] = { "Name or IP Address", null, null, "Preferred" };
        // With headers starting at column 2, the null entries fall on cntpPeersPeerType and
        // cntpPeersMode. cntpPeersPeerName gets no header here.
        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        // Set row status
        int rowStatus[] = MibNode.get("cntpPeersEntryStatus").getOid();
        String vi[] = { "cntpPeersAssocId" };
        // cntpPeersAssocId is passed alongside the row status OID from cntpPeersEntryStatus.
        f.setRowStatus(rowStatus, 4, 6, vi);
        
        f._tableModel.setInsertFormClass(SmInsertNtpPeer.class);
        
        // Remove last column
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
        
        updateTable(f, title, mgmtDomain, filter, false, "cntpPeersPeer");
    }
    
   
    
    // License Manager (Main Tab)
    
    public static void licenseMgrTab(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        String cat[][] = { { "Feature Usage", "lmFeatureUsage" },
                { "Keys", "lmFileContent" },
                { "Usage", "lmUsage" },
                { "Port Licensing", "globalPortLicense" } 
        };
        // The second string of each pair is the name of a builder method in this class. Keep them
        // in step when renaming one.
        new SmGenericTab(cat).refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
    }
    
    // License Manager (Feature Usage)
    
    public static void lmFeatureUsage(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        // clmLicenseGracePeriod is listed twice, giving two columns fed by the same variable.
        String vars[] = { "clmLicenseFlag", "clmNoOfLicenseMaxUsages", 
                "clmNoOfLicenseCurrentUsages", 
                "clmLicenseExpiryDate", "clmLicenseGracePeriod", "clmNoOfMissingUsageLicenses", 
                "clmLicenseGracePeriod", "clmLicenseDefaultLicenses"  };
        String prefix[] = { "clmLicense", "clmNoOfLicense" };
        
        SmLmFeatureTableModel tm = new SmLmFeatureTableModel();
        f.buildTable(vars, prefix, 0, false, tm);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
        
        f.setValidateVbl(true);
        
        // Special headers
        String headers[] = { "Feature", "<html>Installed<br>Type", "<html>Installed<br>Count", 
                "Status", "ExpiryDate", "GracePeriod", "Missing", "Errors" };
        f._table.buildColHeaders(1, headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));
        // Column 8 is the last of the eight headers set from column 1; it gets the grace period
        // status renderer.
        f._table.getColumnModel().getColumn(8).setCellRenderer(new GracePeriodStatusRenderer());
        
        updateTable(f, title, mgmtDomain, filter, false);
    }
    
    public static void lmFileContent(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "clmLicenseFileNoOfRows", "clmLicenseFileTimeStamp", "clmLicenseFileRowContents" };
        String prefix[] = { "clmLicenseFile"  };

        SmLmFileContentTableModel tm = new SmLmFileContentTableModel();
        f.buildTable(vars, prefix, 0, false, tm);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
        
        // Special headers
        String headers[] = { "Switch", 
                "Name", 
                "LastModified", 
                "Feature", 
                "Version", "Type", "Count" };
        // This replaces every header, including the Switch column, so the array must cover all
        // seven columns in order.
        f._tableModel.setHeaders(headers);
        f._tableModel.setEditable(null);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        SmLmFileNameRenderer renderer = new SmLmFileNameRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setToolTipText("Click to view file");
        f._table.getColumnModel().getColumn(1).setCellRenderer(renderer);
        
        // Add mouse listener once (remove any earlier registration first)
        f._table.removeMouseListener(tm.getMouseListener());
        f._table.addMouseListener(tm.getMouseListener());
        // With both row and column selection allowed, a JTable selects single cells, so a click
        // can target the file name column.
        f._table.setRowSelectionAllowed(true);
        f._table.getColumnModel().setColumnSelectionAllowed(true);
        
        // This sets an empty row status OID, -1 for both positions and no insert variables.
        f.setRowStatus(new int[] {}, -1, -1, null);
        f._tableModel.setInsertFormVars(new String[] {});
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        
        f.enableButton(4, false);
        
        // The filter is ignored; all domains are listed.
        updateTable(f, title, mgmtDomain, null, false, "clmLicenseKeys");
    }
    
    // License Manager (Usage)
    
    public static void lmUsage(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "clmLicensedAppName" };
        String prefix[] = { "clmLicensed"  };

        f.buildTable(vars, prefix, 0, false, new SmLicenseMgrUsageTableModel());
        
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());
        
        // Special headers
        String headers[] = { "Switch", "Name", "Application"  };
        f._tableModel.setHeaders(headers);
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        // Enable row and column selection at the same time for the app usage table
        f._table.setRowSelectionAllowed(true);
        f._table.getColumnModel().setColumnSelectionAllowed(true);
        
        f._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
        // The filter is not passed on, as in lmFileContent.
        updateTable(f, title, mgmtDomain, null, false, "clmLicensedApp");
    }
    
    // License Manager (Port Licensing)
    
    public static void globalPortLicense(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        
        String vars[] = { "clmPortLicCountMax", "clmPortLicCountUsed", 
                "clmPortLicCountMaxInternal", "clmPortLicCountUsedInternal" };
        String prefix[] = { "clmPortLicCount"  };
        
        f.buildTable(vars, prefix, 0, false, new SmLmPortLicenseTableModel());
        f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
        f._tableModel.setUnSupportedSwitchModelTypes(FRUConstants.getAllN7KTypes());

        // Replace type header
        f._tableModel.setHeader(1, "Type");
        f.tableStructureChanged(); // Table structure has changed right after it was built - need to re-set headers, col widths, etc
        
        // This is the same column 1 that is relabelled Type above.
        f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(portLicenseTypeIndexRenderer.class));
       
        updateTable(f, title, mgmtDomain, null, false);
    }
    
    /* Feature Controls */
    
    public static void ivrFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, String startSubMethod, Object userData) {
        
        int ownderIndices[][] = new int[1][];
        
        // Special Ivr model and filter fixups
        if(mgmtDomain.isSan()) {
            // For a SAN, the domain's own filters replace the incoming filter and the domain
            // becomes null. Both parameters are reassigned so the call below sees the new values.
            filter = mgmtDomain.getFilters();
            mgmtDomain = null;
        } else if (mgmtDomain.isVsan() || mgmtDomain.isZone()) {
            mgmtDomain = mgmtDomain.getFabric(); // Always get variables at fabric level
        }
        int ownerIndices[][] = { SmFeatureControlTableModel.IVR_INDEX };
        
        // This overload takes an explicit model, built with the same ownerIndices that are passed
        // alongside it.
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new SmIvrFeatureControlTableModel(ownerIndices),
                ownerIndices, 
                true, 
                "1.3(2a)", "ivr");
    }
    
    public static void fcipFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        // No model is given here, so featureCtrlGen chooses the model itself; the last argument is
        // null, unlike the ivr, isns, sme, ldap, tacacs and port-security variants.
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.FCIP_INDEX}, 
                true, 
                "1.3(2a)", null);
    }
    
    public static void fcspFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.FCSP_INDEX}, 
                true, 
                "1.3(2a)", null);
    }
    
    public static void ficonFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.FICON_INDEX}, 
                true, 
                "3.0(0)", null);
    }
 
    public static void iscsiFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        // Both index rows gate the table together, and all N7K switch types are excluded.
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.ISCSI_INDEX,
                SmFeatureControlTableModel.ISCSI_IFVSAN_INDEX},
                true, 
                "1.3(2a)", null, FRUConstants.getAllN7KTypes());
        
    }
    
    public static void isnsFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.ISCSI_INDEX,
                SmFeatureControlTableModel.ISNS_INDEX,
                SmFeatureControlTableModel.CLOUD_DISCOVERY_INDEX},
                true, 
                "2.0(0)", "isns", FRUConstants.getAllN7KTypes() );
    }
    
    public static void smeFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        int ownerIndices[][] = { SmFeatureControlTableModel.CLUSTER_INDEX, 
            SmFeatureControlTableModel.SME_INDEX };
        
        SmSmeFeatureControlTableModel model = new SmSmeFeatureControlTableModel(ownerIndices);

        featureCtrlGen(f, title, mgmtDomain, filter, 
                model,
                ownerIndices,
                true, 
                "3.2(1)", "sme");

    }
    
    public static void ldapFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.LDAP_INDEX}, 
                true, 
                "5.2(0)", "ldap");
    }
    
    public static void tacacsFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new int[][]{SmFeatureControlTableModel.TACACS_INDEX}, 
                true, 
                "1.3(2a)", "tacacs");
    }
    
    public static void qosFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {

        int ownerIndices[][] = { SmFeatureControlTableModel.QOS_MANAGER_INDEX };
        
        featureCtrlGen(f, title, mgmtDomain, filter, 
                new SmQosFeatureControlTableModel(ownerIndices),
                ownerIndices,
                true, 
                "1.3(2a)", null);
    }
    
    public static void psmPortFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        int ownerIndices[][] = { SmFeatureControlTableModel.PORT_SECURITY_INDEX };
        
        SmFeatureControlTableModel model = new SmFeatureControlTableModel(ownerIndices);
        // Segmented VSANs are ignored on the model itself before it is handed over.
        model.setIgnoreSegmentedVsan(true);
        featureCtrlGen(f, title, mgmtDomain, filter, 
                model,
                ownerIndices,
                true, 
                "1.3(2a)", "port-security");
    }
    
    public static void psmFabricFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        int ownerIndices[][] = { SmFeatureControlTableModel.FABRIC_BINDING_INDEX };
        
        SmFeatureControlTableModel model = new SmFeatureControlTableModel(ownerIndices);
        model.setIgnoreSegmentedVsan(true);
        featureCtrlGen(f, title, mgmtDomain, filter, 
                model,
                ownerIndices,
                true, 
                "1.3(2a)", null);
    }
    
    public static void npvFeatureCtrl(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData) {
        npvFeatureCtrlGen(f, title, mgmtDomain, filter, startSubMethod, userData, null);
    }
    
    /**
     * Shared NPV builder; npvFeatureCtrl passes null, which keeps the model's default unsupported
     * types.
     */
    public static void npvFeatureCtrlGen(DataView f, String title, 
            MgmtDomainIf mgmtDomain, 
            SmFilter[] filter, 
            String startSubMethod, 
            Object userData,
            int[] unSupportedModelTypes) {
        
        int ownerIndices[][] = { SmFeatureControlTableModel.NPV_INDEX };

        SmNpvFeatureControlTableModel model = new SmNpvFeatureControlTableModel(ownerIndices, false);
        model.setIgnoreSegmentedVsan(true);
        // Only a non-null list overrides the model's unsupported switch types.
        if(unSupportedModelTypes != null ) {
        model.setUnSupportedSwitchModelTypes(unSupportedModelTypes);
        }
        featureCtrlGen(f, title, mgmtDomain, filter, 
                model, 
                ownerIndices,
                true, 
                "3.2(0)", null);
    }
    
}
