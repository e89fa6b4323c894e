package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.BackgroundRenderer;
import com.cisco.dcbu.lib.mds.renderers.CfsRegionRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLegthIndexRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmCFSControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFCoENPVFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlEVFPTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmNpvFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortSecurityCFSControlTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.ActionResultRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.ProgressStatusWithFailButtonRenderer;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Static entry points that build the feature-control and CFS-control table views. Every method
 * configures the DataView in place and then triggers its refresh.
 */
public class SmCommand {

    // feature control
    public static void fcoeNPVFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // One row of owner indices, so featureCtrlGen always removes column 2 for this view.
        int[][] ownerIndcies = { SmFeatureControlTableModel.FCOE_NPV_INDEX };
        SmFCoENPVFeatureControlTableModel fcoeNPVModel = new SmFCoENPVFeatureControlTableModel(ownerIndcies);
        // The segmented-VSAN flag is set on the model before featureCtrlGen calls buildTable with
        // it.
        fcoeNPVModel.setIgnoreSegmentedVsan(true);
        // Switches whose software is below "5.0(3)" are filtered by the version rule set on the
        // table model.
        featureCtrlGen(f, title, mgmtDomain, filter, fcoeNPVModel, ownerIndcies, true, "5.0(3)", null);
    }

    public static void npivFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        int[][] ownerIndcies = { SmFeatureControlTableModel.NPIV_INDEX };
        SmNpvFeatureControlTableModel npivModel = new SmNpvFeatureControlTableModel(ownerIndcies, true);
        npivModel.setIgnoreSegmentedVsan(true);
        featureCtrlGen(f, title, mgmtDomain, filter, npivModel, ownerIndcies, true, "3.0(1)", null);
    }

    public static void evfpFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        int[][] ownerIndcies = { SmFeatureControlTableModel.EVFP_INDEX };
        featureCtrlGen(f, title, mgmtDomain, filter, new SmFeatureControlEVFPTableModel(ownerIndcies), ownerIndcies,
                true, "4.1(2)", null);
    }

    /**
     * Uses a plain SmFeatureControlTableModel with no unsupported switch models.
     */
    public static void featureCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, int[][] ownerIndcies, boolean config_global, String version, String cfsCtrlIndex) {

        featureCtrlGen(f, title, mgmtDomain, filter, new SmFeatureControlTableModel(ownerIndcies), ownerIndcies,
                config_global, version, cfsCtrlIndex);
    }

    public static void featureCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, int[][] ownerIndcies, boolean config_global, String version, String cfsCtrlIndex,
            int[] unSupportedModelTypes) {
        SmFeatureControlTableModel model = new SmFeatureControlTableModel(ownerIndcies);
        // A null array leaves the model's unsupported-model list untouched.
        if (unSupportedModelTypes != null) {
            model.setUnSupportedSwitchModelTypes(unSupportedModelTypes);
        }
        featureCtrlGen(f, title, mgmtDomain, filter, model, ownerIndcies, config_global, version, cfsCtrlIndex);
    }

    /**
     * The header, renderer and removal column indices below are view positions, so they depend on
     * the exact order of the steps.
     */
    public static void featureCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, SmFeatureControlTableModel model, int[][] ownerIndcies, boolean config_global,
            String version, String cfsCtrlIndex) {

        String vars[] = {"cfcFeatureCtrlName",               // 0
            "cfcFeatureCtrlOpStatus",          // 1
            "cfcFeatureCtrlAction",          // 2
            "cfcFeatureCtrlLastAction",              // 3
            "cfcFeatureCtrlLastActionResult",
            "cfcFeatureCtrlLastFailureReason"};

        // create a table containing rows of individual scalars
        // each with a specific prefix
        String prefixes[] = { "cfcFeatureCtrl" };

        f.buildTable(vars, prefixes, 0, false, model);
        // This is a minimum version: rows from older switch software are treated as unsupported.
        f._tableModel.setSwVersionSupportedGreaterThanEqual(version);
        if (cfsCtrlIndex != null) {
            model.setCfsCtrlIndex(cfsCtrlIndex);
        }

        // The headers start at column 2, so "Result" lands on column 6 and "Feature" on column 2.
        String[] hdr = { "Feature", "Status", "Command", "LastCommand", "Result", "FailureReason" };
        f._table.buildColHeaders(2, hdr);

        f.tableStructureChanged();

        // Renderers are attached before any column is removed, while indices 6 and 2 still point
        // at Result and Feature.
        f._table.getColumnModel().getColumn(6).setMinWidth(90);
        f._table.getColumnModel().getColumn(6).setCellRenderer(new ActionResultRenderer());
        f._table.getColumnModel().getColumn(2).setCellRenderer(new BackgroundRenderer());

        // removeColumn shifts later columns left. Removing column 2 before column 1 keeps each
        // index pointing at the intended column.
        if (ownerIndcies.length == 1) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        }
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        // The last column is read after the earlier removals, so the count already reflects them.
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount() - 1));

        // config_global chooses updateTable; otherwise update refreshes the view. Both are driven
        // by the "cfcFeatureCtrl" prefix.
        if (config_global) {
            updateTable(f, title, mgmtDomain, filter, false, "cfcFeatureCtrl");
        } else {
            update(f, title, mgmtDomain, filter, false, "cfcFeatureCtrl");
        }
    }

    // cfs control
    public static void vsanCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // A null feature-control index array makes cfsCtrlGen skip setFeatureCtrlIndices.
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "fctimer" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null);
    }

    public static void isnsCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // This call maps onlyEnable=true and disables owner, merge and master. Three
        // feature-control rows are passed, one per listed index.
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "isns", "cloud" }, false, true, "2.0(0)", true, false,
                false, false, new int[][] { SmFeatureControlTableModel.ISCSI_INDEX,
                        SmFeatureControlTableModel.ISNS_INDEX, SmFeatureControlTableModel.CLOUD_DISCOVERY_INDEX });
    }

    public static void portSecurityAllCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData){
        // The VSAN id is 0 when the domain is neither a VSAN nor a zone. For a zone, the id comes
        // from its enclosing VSAN.
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }

        // The "All" variant passes false where the single-VSAN variant passes true. It also drops
        // the Master column and sets isALLvsan.
        SmTableModel model = new SmPortSecurityCFSControlTableModel(new String[]{"port-security" },
                vsan != null ? (int)vsan.getId() : 0, false, true);
        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "port-security" }, true, true, "2.1(0)", false, true, true,
                false, new int[][] { SmFeatureControlTableModel.PORT_SECURITY_INDEX }, true);

    }

    public static void portSecurityCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }

        // The single-VSAN variant keeps the Master column (hasMaster=true) and passes
        // isALLvsan=false.
        SmTableModel model = new SmPortSecurityCFSControlTableModel(new String[]{"port-security" },
                vsan != null ? (int)vsan.getId() : 0,  true, true);
        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "port-security" }, true, true, "2.1(0)", false, true, true,
                true, new int[][] { SmFeatureControlTableModel.PORT_SECURITY_INDEX }, false);
    }
    public static void dmAllowedIdAllCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        // The fcdomain model follows the same VSAN id rule as port-security: 0 when no VSAN can be
        // derived.
        SmTableModel model = new SmCFSControlTableModel(new String[]{"fcdomain" },
                vsan != null ? (int)vsan.getId() : 0, false, true);

        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "fcdomain" }, true, true, "3.0(0)", false, true, true,
                false, null, true);

    }

    public static void dmAllowedIdCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain,
            SmFilter[] filter, String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        SmTableModel model = new SmCFSControlTableModel(new String[]{"fcdomain" },
                vsan != null ? (int)vsan.getId() : 0, true, true);

        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "fcdomain" }, true, true, "3.0(0)", false, true, true,
                true, null, false);
    }
    public static void syslogCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        // Every N7K switch type is marked unsupported for this feature.
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "syslogd" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null, FRUConstants.getAllN7KTypes());
    }

    public static void roleCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "role" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null, FRUConstants.getAllN7KTypes());
    }

    public static void ntpCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "ntp" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null, FRUConstants.getAllN7KTypes());
    }

    public static void ivrCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "ivr" }, false, true, "2.0(0)", true, true, true, new int[][] { SmFeatureControlTableModel.IVR_INDEX });
    }

    public static void radiusCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "radius" }, false, true, "2.0(0)", true, true, true, (int[][]) null);
    }

    public static void tacacsCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "tacacs" }, false, true, "2.0(0)", true, true, true, new int[][] { SmFeatureControlTableModel.TACACS_INDEX });
    }

    public static void dpvmCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "dpvm" }, false, true, "2.0(0)", true, true, true, new int[][] { SmFeatureControlTableModel.DPVM_INDEX });
    }

    public static void callHomeCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "callhome" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null);
    }

    public static void aliasCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new String[] { "device-alias" }, false, true, "2.0(0)", true, true, true,
                (int[][]) null);
    }

    public static void rscnAllCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        SmTableModel model = new SmCFSControlTableModel(new String[]{"rscn" },
                vsan != null ? (int)vsan.getId() : 0, false, true);

        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "rscn" }, true, true, "3.0(0)", false, true, true,
                false, null, true);
    }

    public static void rscnCFSCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String startSubMethod, Object userData) {
        Vsan vsan = null;
        if(mgmtDomain.isVsan()){
            vsan = (Vsan) mgmtDomain;
        }
        else if(mgmtDomain.isZone()){
            vsan = ((EnforcedZone) mgmtDomain).getVsan();
        }
        SmTableModel model = new SmCFSControlTableModel(new String[]{"rscn" },
                vsan != null ? (int)vsan.getId() : 0, true, true);

        cfsCtrlGen(f, title, mgmtDomain, filter, model, new String[] { "rscn" }, true, true, "3.0(0)", false, true, true,
                true, null, false);
    }
    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version,
            boolean hasOwner, boolean hasMerge, boolean hasMaster, int[][] entFeatureCtrlIndices) {
        cfsCtrlGen(f, title, mgmtDomain, filter, ownerIndcies, isVsanCentric, config_global, version,
                hasOwner, hasMerge, hasMaster, entFeatureCtrlIndices, null);
    }
    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version,
            boolean hasOwner, boolean hasMerge, boolean hasMaster, int[][] entFeatureCtrlIndices, int[] unSupportedModelTypes) {
        // This overload always uses onlyEnable=false and isALLvsan=false.
        cfsCtrlGen(f, title, mgmtDomain, filter, new SmCFSControlTableModel(ownerIndcies, hasMaster), ownerIndcies,
                isVsanCentric, config_global, version, false, hasOwner, hasMerge, hasMaster,
                entFeatureCtrlIndices, false, unSupportedModelTypes);
    }

    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version, boolean onlyEnable,
            boolean hasOwner, boolean hasMerge, boolean hasMaster, int[][] entFeatureCtrlIndices){
        cfsCtrlGen(f, title, mgmtDomain, filter, ownerIndcies, isVsanCentric, config_global, version, onlyEnable,
                hasOwner, hasMerge, hasMaster, entFeatureCtrlIndices, null);
    }
    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version, boolean onlyEnable,
            boolean hasOwner, boolean hasMerge, boolean hasMaster, int[][] entFeatureCtrlIndices, int[] unSupportedModelTypes) {
        cfsCtrlGen(f, title, mgmtDomain, filter, new SmCFSControlTableModel(ownerIndcies, hasMaster), ownerIndcies,
                isVsanCentric, config_global, version, onlyEnable, hasOwner, hasMerge, hasMaster,
                entFeatureCtrlIndices, false, unSupportedModelTypes);
    }

    /**
     * The caller supplies its own model, typically one already bound to a VSAN id.
     */
    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            SmTableModel model, String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version,
            boolean onlyEnable, boolean hasOwner, boolean hasMerge, boolean hasMaster,
            int[][] entFeatureCtrlIndices, boolean isALLvsan){
        cfsCtrlGen(f, title, mgmtDomain, filter, model, ownerIndcies, isVsanCentric, config_global, version, onlyEnable,
                hasOwner, hasMerge, hasMaster, entFeatureCtrlIndices, isALLvsan, null);

    }
    public static void cfsCtrlGen(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter,
            SmTableModel model, String[] ownerIndcies, boolean isVsanCentric, boolean config_global, String version,
            boolean onlyEnable, boolean hasOwner, boolean hasMerge, boolean hasMaster,
            int[][] entFeatureCtrlIndices, boolean isALLvsan, int[] unSupportedModelTypes) {

        String cfsFeatureVars[] = {
                "cfsFeatureOpScopeType", // 0
                "cfsFeatureOpScopeVal", // 1
                "cfsFeatureOpAction", // 2
                "cfsFeatureOpStatus", // 3
                "cfsDistCtrl", // 4
                "cfsFeatureOpAction", // 5
                "cfsFeatureOpShowCfgOption", // 6
                "cfsFeatureOpLastAction", // 7
                "cfsFeatureOpLastActionResult", // 8
                "cfsPendingConfOwnerAddr", // 9
                "cfsPendingConfOwnerID", // 10
                "cfsMergeStatusValue", // 11
                "cfsFeatureOpStatus", // 12
                "cfsFeatureOpLastFailureReason", // 13
                "cfsFeatureOpAttribs", // 14
                "cfsFeatureRegionId", // 15
        };

        // create a table containing rows of individual scalars
        // each with a specific prefix

        String prefixes[] = { "cfsFeatureOp", "cfsFeature" };

        // The model must be attached here, before the version, unsupported-type and feature-index
        // rules are set on f._tableModel.
        f.buildTable(cfsFeatureVars, prefixes, 0, false, model);
        f._tableModel.setSwVersionSupportedGreaterThanEqual(version);
        if(unSupportedModelTypes != null) {
            f._tableModel.setUnSupportedSwitchModelTypes(unSupportedModelTypes);
        }
        if (entFeatureCtrlIndices != null) {
            f._tableModel.setFeatureCtrlIndices(entFeatureCtrlIndices, null);
        }

        f.setValidateVbl(true);

        // These 11 headers start at column 4, so they label columns 4 through 14. For example,
        // "Merge Status" is column 13 and "Master" is column 14.
        String[] cfsFeatureHdr = { "<html>Feature<br>Admin", "<html>Feature<br>Oper", "<html>Global<br>State",
                "<html>Config<br>Action", "<html>Config<br>View as", "<html>Last<br>Command", "<html>Last<br>Result",
                "<html>Lock Owner<br>Switch", "<html>Lock Owner<br>User Name", "<html>Merge<br>Status", "Master" };
        f._table.buildColHeaders(4, cfsFeatureHdr);

        f.tableStructureChanged();

        // Renderers and editors are attached while the original column indices are still valid.
        // Later removals would shift them.
        f._table.getColumnModel().getColumn(5).setCellRenderer(new BackgroundRenderer());
        f._table.getColumnModel().getColumn(10).setCellRenderer(new ActionResultRenderer());
        ProgressStatusWithFailButtonRenderer mgrRendere = new ProgressStatusWithFailButtonRenderer();
        mgrRendere.setToolTipText("Double-click to see Merge Failure Details");
        // Column 13 is the Merge Status column, removed below when hasMerge is false.
        f._table.getColumnModel().getColumn(13).setCellRenderer(mgrRendere);

        // combo box editors for the action columns
        JComboBox comboActEnable = new JComboBox(SmCFSControlTableModel.CFSActionsEnable);
        f._table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(comboActEnable));

        JComboBox comboActCmd = new JComboBox(SmCFSControlTableModel.CFSActionsCmd);
        f._table.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(comboActCmd));

        // Region info only applies to non-VSAN-centric features. VSAN-centric views drop column 17
        // instead of rendering it.
        if (isVsanCentric) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(17));
        } else {
            f._table.getColumnModel().getColumn(17).setCellRenderer(new CfsRegionRenderer());
        }

        // Removals run from the highest index down, so each earlier index is still the original
        // column when it is removed.
        f._table.removeColumn(f._table.getColumnModel().getColumn(15));

        if (!hasMaster) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(14));
        }
        if (!hasMerge) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(13));
        }
        if (!hasOwner) {
            // Both lock-owner columns go together; column 12 is removed first so that 11 does not
            // shift.
            f._table.removeColumn(f._table.getColumnModel().getColumn(12));
            f._table.removeColumn(f._table.getColumnModel().getColumn(11));
        }
        // Column 8 ("Config View as") is always hidden.
        f._table.removeColumn(f._table.getColumnModel().getColumn(8));

        // && binds tighter, so this reads onlyEnable || (isVsanCentric && isALLvsan). The Config
        // Action column is hidden in either case.
        if (onlyEnable || isVsanCentric && isALLvsan) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(7));
        }
        // A single-VSAN vsan-centric view drops the Feature Admin column with its enable combo. It
        // can combine with the removal above, and 7 is removed before 4.
        if(isVsanCentric && !isALLvsan) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(4));

        }
        // Both branches hide columns 3 and 2. Only the non-VSAN-centric branch also clears the
        // filter, so its refresh is unfiltered.
        if (!isVsanCentric) {
            filter = null;
            f._table.removeColumn(f._table.getColumnModel().getColumn(3));
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));

        } else {
            f._table.removeColumn(f._table.getColumnModel().getColumn(3));
            f._table.removeColumn(f._table.getColumnModel().getColumn(2));
        }

        // With at most one owner, the index column carries no information and is hidden. Otherwise
        // it is rendered as a string.
        if (ownerIndcies.length <= 1) {
            f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        } else { // render index to string conversion
            f._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(StringWLegthIndexRenderer.class));

        }
        updateTable(f, title, mgmtDomain, filter, false);
    }
}
