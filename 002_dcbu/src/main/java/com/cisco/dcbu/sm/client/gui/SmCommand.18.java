package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.mds.renderers.PsmIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.ShowLastIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPsmFabricBind;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPsmPortBind;
import com.cisco.dcbu.sm.client.dialogs.SmPsmActionTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmDiffTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmFabricBindTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmPortBindTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmPortEnforceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmPortViolationTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPsmTableModel;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;

import javax.swing.SwingConstants;

/**
 * Static builders that fill a DataView with one port-security, fabric-binding or NPV table, or
 * with a set of tabs through SmGenericTab. Each builder resolves the domain's VSAN, configures the
 * model, labels and trims columns, then calls updateTable.
 */
public class SmCommand {

  public static void psmPortConfig( DataView view,
                                    String title,
                                    MgmtDomainIf mgmtDomain,
                                    SmFilter[] filter,
                                    String startSubMethod,
                                    Object userData) {
    String[] vars =
        new String[] {"cpsmPortBindLoginPointType", "cpsmPortBindLoginPoint",
            "cpsmPortBindLoginDevType", "cpsmPortBindLoginDev"};
    String[] prefix = new String[] {"cpsmPortBindLogIn", "cpsmPortBind"};
    // A VSAN domain is used as is, a zone supplies its own VSAN, and any other domain leaves vsan
    // null. The model is then built with 0 instead.
    Vsan vsan =
      (mgmtDomain.isVsan() ?
        (Vsan)mgmtDomain :
          (mgmtDomain.isZone() ? ((EnforcedZone)mgmtDomain).getVsan() : null));
    // The model is kept in a local because setCfsFeatureName and setInsertFormVars are called on
    // it directly. With a null vsan, setCfsFeatureName receives null.
    SmPsmPortBindTableModel model = vsan != null ? new SmPsmPortBindTableModel(vsan) : new SmPsmPortBindTableModel(0);
    model.setCfsFeatureName("port-security", vsan);
    view.buildTable(vars, prefix, 0, false, model);
    view._tableModel.setFeatureCtrlIndices(
        new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    // Port-security views accept switches from 1.2(0) up, while the fabric-binding views below
    // require 1.3(0).
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view.setValidateInsertRowVbl("2.0(0)");
    view._tableModel.setIgnoreSegmentedVsan(true);
    // Entries starting with "-" are kept alongside the variable names and split the insert form
    // into a device part and a port part.
    String[] insertVars =
        new String[] {"-Bind Device", "cpsmPortBindLoginDevType", "cpsmPortBindLoginDev",
            "-To Port", "cpsmPortBindIndex", "cpsmPortBindLoginPointType", "cpsmPortBindLoginPoint"};
    model.setInsertFormVars(insertVars);
    String[] headers = new String[] {"Interface or fWWN", "Type"};
    // The labels start at view column 3. Changing the vars order shifts which columns they land
    // on.
    view._table.buildColHeaders(3, headers);
    // Header labels, column removals and renderers all come after tableStructureChanged, so they
    // act on the column set it produces.
    view.tableStructureChanged();
    int[] rowStatus = MibNode.get("cpsmPortBindRowStatus").getOid();
    String[] rowStatusVars = new String[] {"cpsmPortBindNwType", "cpsmPortBindNwIndex", "cpsmPortBindIndex"};
    view.setRowStatus(rowStatus, 4, 6, rowStatusVars);
    view._tableModel.setInsertFormClass(SmInsertPsmPortBind.class);
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the index col
    // The second removal also targets index 1 because the first one shifted the remaining columns
    // left, so together they drop the original columns 1 and 2.
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove type col
    updateTable(view, title, mgmtDomain, null, false, "cpsmPortSecCfgDB");
  }

  public static void psmPortEnforce(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[] vars = new String[] {"cpsmPortBindEnfLoginPointType", "cpsmPortBindEnfLoginPoint", "cpsmPortBindEnfLoginDevType", "cpsmPortBindEnfLoginDev", "cpsmPortBindEnfIsLearnt"};
    String[] prefix = new String[] {"cpsmPortBindEnf"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, false, new SmPsmPortEnforceTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, false, new SmPsmPortEnforceTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Interface or fWWN", "Type", "WWN", "AutoLearned"};
    view._table.buildColHeaders(3, headers);
    view.tableStructureChanged();
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the index col
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove type col
    updateTable(view, title, mgmtDomain, null, false, "cpsmPortSecActDB");
  }

  public static void psmPortDiff(DataView view,
                            String title,
                            MgmtDomainIf mgmtDomain,
                            SmFilter[] filter,
                            String startSubMethod,
                            Object userData) {
    String[] vars =
        new String[] {"cpsmPortBindDiffLoginPointType", "cpsmPortBindDiffLoginPoint",
            "cpsmPortBindDiffLoginDevType", "cpsmPortBindDiffLoginDev", "cpsmPortBindDiffReason"};
    String[] prefix = new String[] {"cpsmPortBindDiff"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      // Unlike the port config and active views, the diff table passes the domain's VSAN id rather
      // than 0 when a VSAN is known.
      view.buildTable(vars, prefix, mgmtDomain.getVsanId(), false, new SmPsmDiffTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, false, new SmPsmDiffTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Interface or fWWN", "Type", "WWN", "Reason"};
    view._table.buildColHeaders(3, headers);
    view.tableStructureChanged();
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the index col
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove type col
    updateTable(view, title, mgmtDomain, null, false, "cpsmPortSecDiffDB");
  }

  public static void psmPortViolations(DataView view,
                                  String title,
                                  MgmtDomainIf mgmtDomain,
                                  SmFilter[] filter,
                                  String startSubMethod,
                                  Object userData) {
    String[] vars =
        new String[] {"cpsmPortBindLoginPort", "cpsmPortBindLoginPwwn", "cpsmPortBindLoginSwwn",
            "cpsmPortBindLoginTime", "cpsmPortBindLoginCount", "cpsmPortBindFlag", "cpsmPortBindFlag",
            "cpsmPortBindLoginCount"};
    String[] prefix = new String[] {"cpsmPortBindLogin"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, false, new SmPsmPortViolationTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, false, new SmPsmPortViolationTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view._tableModel.setIgnoreSegmentedVsan(true);
    view.setValidateVbl(true);
    // There is one header per entry in vars, starting at column 1. The null label and "Select"
    // line up with the repeated flag and count vars, so both arrays must change together.
    String[] headers = new String[] {"VSAN Id", "Interface", "End Device", "Or Switch", "Time", "Count", null, "Select"};
    view._table.buildColHeaders(1, headers);
    view.tableStructureChanged();
    // Column 1 holds the row index, shown through PsmIndexRenderer under the "VSAN Id" header.
    view._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PsmIndexRenderer.class));

    // The VSAN column is dropped only when the first filter has exactly one index at level 0. A
    // null filter keeps the column, and a non-null but empty array fails on filter[0].
    if (filter != null && filter[0].getIndicesCount(0) == 1) {
      view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the vsan col
    }
    // The last index is read after the optional removal above, so this always drops whichever
    // column is currently last, the Select column.
    view._table.removeColumn(view._table.getColumnModel().getColumn(view._table.getColumnCount() - 1)); // remove Select col
    updateTable(view, title, mgmtDomain, filter, false, "cpsmPortSecViol");
  }
 
  public static void psmPortStatistics(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[] vars = new String[] {"cpsmPortBindAllowedLogins", "cpsmPortBindDeniedLogins", "cpsmPortBindClearStats"};
    String[] prefix = new String[] {"cpsmPortBind"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, mgmtDomain.getVsanId(), true, new SmPsmTableModel(vsan));
    } else {
      // With a domain that is neither a VSAN nor a zone, filter must be non-null with at least one
      // entry; its first index seeds the model, and a null or empty array fails here.
      view.buildTable(vars, prefix, 0, true, new SmPsmTableModel(filter[0].getIndex(0, 0)));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.PORT_SECURITY_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.2(0)");
    view.setValidateVbl(true);
    view.setRefreshChangedRow(true);
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    // Column 3 is relabelled "Clear" after it is built from cpsmPortBindClearStats.
    view._tableModel.setHeader(3, "Clear");
    view.tableStructureChanged();

    // The flag passed to updateTable is true whenever the domain is neither a SAN nor a fabric,
    // such as a single VSAN or zone.
    boolean isTable = mgmtDomain.isSan() || mgmtDomain.isFabric();
    updateTable(view, title, mgmtDomain, null, !isTable, "cpsmPortSecStats");
  }

  // FCoE NPV Mode related stuff
  public static void fcoeNPVTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
      String[][] cat = new String[][] {
          {"Control", "fcoeNPVFeatureCtrl"}};
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);      
    }

  // NPIV Mode related stuff
  public static void npivTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
      String[][] cat =
          new String[][] {{"Control", "npivFeatureCtrl"}
            };
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);      
  }

  // NPV Mode related stuff
  public static void npvTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[][] cat =
        new String[][] {{"Control", "npvFeatureCtrl"},
        				{"Traffic Map", "npvTrafficEngineering"},
        				{"Load Balance", "npAutoLoadBalance"},
        				{"External Interface Usage", "npSvrIfUsage"},
        				{"NP Link", "npLinkSummary"}
          };
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);      
  }
  
  
  // NPIV Enhanced VF_ID /EVFP Mode related stuff
  public static void evfpTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
      String[][] cat =
          new String[][] {{"Control", "evfpFeatureCtrl"}
            };
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);      
  }
  
  // Fabric-binding related stuff 
  public static void fabricBindStatusTab(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[][] cat = new String[][] {{"Control", "psmFabricFeatureCtrl"}, {"Status", "fabricBindStatus"}};
    (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);
  }

  public static void fabricBindStatus(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[] vars = new String[] {"cpsmFabricBindActState", "cpsmFabricBindResult"};
    String[] prefix = new String[] {"cpsmFabricBind"};
    view.buildTable(vars, prefix, 0, false);
    // This fixes the upper end of the index range the table model walks for the per-VSAN status
    // rows.
    view._tableModel._stopIndex = 4094;
    String[] headers = new String[] {"VSAN Id", "Activated", "Action Result"};
    view._table.buildColHeaders(1, headers);
    view.tableStructureChanged();
    view._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(PsmIndexRenderer.class));
    updateTable(view, title, mgmtDomain, filter, false);
  }

  public static void fabricSecurityManagerTab( DataView view,
                                          String title,
                                          MgmtDomainIf mgmtDomain,
                                          SmFilter[] filter,
                                          String startSubMethod,
                                          Object userData) {
    // Each pair is a tab label followed by the sub-method name handed to SmGenericTab, and the
    // array order is the tab order.
    String[][] cat =
        new String[][] {{"Control", "psmFabricFeatureCtrl"}, {"Actions", "psmFabricAction"},
            {"Config Database", "psmFabricConfig"}, {"Active Database", "psmFabricEnforce"},
            {"Violations","psmFabricViolations" }, {"Statistics", "psmFabricStatistics"}, {"EFMD Statistics", "psmFabricEfmdStats"}};

    String[][] catVsan =
        new String[][] {{"Control", "psmFabricFeatureCtrl"}, {"Actions", "psmFabricAction"},
            {"Config Database", "psmFabricConfig"}, {"Active Database", "psmFabricEnforce"},
            {"Database Differences", "psmFabricDiff"}, {"Violations", "psmFabricViolations"},
            {"Statistics", "psmFabricStatistics"}, {"EFMD Statistics", "psmFabricEfmdStats"}};

    // SAN and fabric domains get no "Database Differences" tab. Any other domain gets the VSAN
    // list, where that tab sits between Active Database and Violations.
    if (mgmtDomain.isSan() || mgmtDomain.isFabric()) {
      (new SmGenericTab(cat)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);
    } else {
      (new SmGenericTab(catVsan)).refresh(view, title, mgmtDomain, filter, startSubMethod, userData);
    }
  }

  public static void psmFabricAction(DataView view,
                                String title,
                                MgmtDomainIf mgmtDomain,
                                SmFilter[] filter,
                                String startSubMethod,
                                Object userData) {
    String[] vars =
        new String[] {"cpsmFabricBindActivate", "cpsmFabricBindActState", "cpsmFabricBindResult",
            "cpsmFabricBindLastActTime", "cpsmFabricBindCopyActToConfig"};
    String[] prefix = new String[] {"cpsmFabricBind"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, true, new SmPsmActionTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, true, new SmPsmActionTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
    view.setValidateVbl(true);
    view.setRefreshChangedRow(true);
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Action", "Enabled", "Result", "LastChange", "<html>CopyActive<br>ToConfig"};
    view._table.buildColHeaders(1, headers);
    view.tableStructureChanged();

    // Same rule as in psmPortStatistics: the flag is true for any domain that is neither a SAN nor
    // a fabric.
    boolean isTable = mgmtDomain.isSan() || mgmtDomain.isFabric();
    updateTable(view, title, mgmtDomain, null, !isTable);
  }

  public static void psmFabricConfig(DataView view,
                                String title,
                                MgmtDomainIf mgmtDomain,
                                SmFilter[] filter,
                                String startSubMethod,
                                Object userData) {
    String[] vars = new String[] {"cpsmFabricBindSwitchWwn", "cpsmFabricBindDomIdRev1", "cpsmFabricBindDomId"}; 
    String[] prefix = new String[] {"cpsmFabricBind"};
    SmPsmTableModel model = null;
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      // The model is assigned inside the call, so it is non-null on both branches by the time
      // setInsertFormVars runs.
      view.buildTable(vars, prefix, 0, false, model = new SmPsmFabricBindTableModel(vsan));
    } else {
      view.buildTable(vars, prefix, 0, false, model = new SmPsmFabricBindTableModel(0));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    // The insert form asks for the index, WWN and DomIdRev1 fields, while the displayed vars omit
    // the index.
    String[] insertVars = new String[] {"cpsmFabricBindIndex", "cpsmFabricBindSwitchWwn", "cpsmFabricBindDomIdRev1"};
    model.setInsertFormVars(insertVars);
    String[] headers = new String[] {"Peer WWN (Name)", "DomainId"};
    view._table.buildColHeaders(2, headers);
    view.tableStructureChanged();
    int[] rowStatus = MibNode.get("cpsmFabricBindRowStatus").getOid();
    String[] rowStatusVars = new String[] {"cpsmFabricBindNwType", "cpsmFabricBindNwIndex", "cpsmFabricBindIndex"};
    view.setRowStatus(rowStatus, 4, 6, rowStatusVars);
    view._tableModel.setInsertFormClass(SmInsertPsmFabricBind.class);
    // Column 1 is shown through ShowLastIndexRenderer, and the trailing column is then removed
    // from view.
    view._table.getColumnModel().getColumn(1).setCellRenderer(getRenderer(ShowLastIndexRenderer.class));
    // The last index is computed at call time, so this removes whatever column is currently last.
    view._table.removeColumn(view._table.getColumnModel().getColumn(view._table.getColumnCount() - 1)); // remove the last col
    updateTable(view, title, mgmtDomain, null, false, "cpsmFabricBindConfDB");
  }

  public static void psmFabricEnforce(DataView view, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData) {
    String[] vars = new String[] { "cpsmFabricBindEnfSwitchWwn", "cpsmFabricBindEnfDomId" };
    String[] prefix = new String[] {"cpsmFabricBindEnf"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, false, new SmPsmTableModel(vsan));
    } else {
      // Same rule as in psmPortStatistics: outside a VSAN or zone, filter must hold at least one
      // entry whose first index seeds the model.
      view.buildTable(vars, prefix, 0, false, new SmPsmTableModel(filter[0].getIndex(0, 0)));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Peer WWN", "DomainId"};
    view._table.buildColHeaders(2, headers);
    view.tableStructureChanged();

    // This is done to make Domain Id column right-aligned
    ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
    rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    // The renderer is attached to the TableColumn itself, so Domain Id keeps its right alignment
    // after removing column 1 moves it from view index 3 to 2.
    view._table.getColumnModel().getColumn(3).setCellRenderer(rightRenderer);

    // Removal comes after the renderer is set because column 3 is counted with the Id column still
    // present.
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the Id col
    updateTable(view, title, mgmtDomain, null, false);
  }

  public static void psmFabricDiff(DataView view,
                              String title,
                              MgmtDomainIf mgmtDomain,
                              SmFilter[] filter,
                              String startSubMethod,
                              Object userData) {
    String[] vars = new String[] {"cpsmFabricBindDiffSwitchWwn", "cpsmFabricBindDiffDomId", "cpsmFabricBindDiffReason"};
    String[] prefix = new String[] {"cpsmFabricBindDiff"};
    Vsan vsan =
        (mgmtDomain.isVsan() ? (Vsan) mgmtDomain : (mgmtDomain.isZone() ? ((EnforcedZone) mgmtDomain).getVsan()
            : null));
    if (vsan != null) {
      view.buildTable(vars, prefix, 0, false, new SmPsmDiffTableModel(vsan, 2));
    } else {
      view.buildTable(vars, prefix, 0, false, new SmPsmDiffTableModel(0, 2));
    }
    view._tableModel.setFeatureCtrlIndices(new int[][] {SmFeatureControlTableModel.FABRIC_BINDING_INDEX}, "1.3(2a)");
    view._tableModel.setSwVersionSupportedGreaterThanEqual("1.3(0)");
    // Ignore segmented vsan filter
    view._tableModel.setIgnoreSegmentedVsan(true);
    String[] headers = new String[] {"Peer WWN", "DomainId", "Reason"};
    view._table.buildColHeaders(2, headers);
    view.tableStructureChanged();
    view._table.removeColumn(view._table.getColumnModel().getColumn(1)); // remove the Id col
    updateTable(view, title, mgmtDomain, null, false);
  }

 }
