package com.cisco.dcbu.sm.client.gui;
import com.cisco.dcbu.lib.mds.renderers.IpsecTunnelSaIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.StringWLengthIntegerIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmDPVMDiffTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDpvmActionsTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDpvmActiveTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmDpvmTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmInsertDpvm;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpsecCryptoMap;
import com.cisco.dcbu.sm.client.dialogs.SmInsertIpsecIf;
import com.cisco.dcbu.sm.client.dialogs.SmInsertPortTrack;
import com.cisco.dcbu.sm.client.dialogs.SmIpsecCryptoMapSummaryTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmIpsecCryptoMapTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmMultiIndexedEditTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortTrackTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.DoubleIfIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.gui.renderers.IpsecStringWLengthIfIndexMixSwitchRenderer;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Each static method sets up one DataView screen: it builds the table from MIB variable names,
 * applies the feature-control index and the minimum switch software version, sets headers,
 * renderers and row status, and then loads data. Tab tables and buildTable refer to some of these
 * methods by their names as strings, so renaming a method also means changing those strings.
 */
public class SmCommand
  {








  // begin ipsec
  public static void ipsecCryptoMapEntry(DataView f, String title, MgmtDomainIf mgmtDomain, 
      SmFilter[] filter, String startSubMethod, Object userData)
    {
    // Columns follow this order starting at column 2, because column 1 holds the combined index
    // shown as "Name, Priority". Keep this array and the headers below in step.
    String[] vars = {
      "cipsStaticCryptomapIpFilter",
      "cipsStaticCryptomapXformSetList",
      "cipsStaticCryptomapAutoPeer",
      "cipsStaticCryptomapIpFilter",
      "cipsStaticCryptomapCurPAddr",
      "cipsStaticCryptomapPfs",
      "cipsStaticCryptomapLifetime",
      "cipsStaticCryptomapLifesize",
      "cipsStaticCryptomapPfs",
      };
    // Unlike vars, the insert form also lists the set name and priority, because a new row needs
    // its index values supplied.
    String[] vInsert =
      {
      "cipsStaticCryptomapSetName",
      "cipsStaticCryptomapPriority",
      "cipsStaticCryptomapIpFilter",
      "cipsStaticCryptomapXformSetList",
      "cipsStaticCryptomapAutoPeer",
      "cipsStaticCryptomapIpFilter",
      "cipsStaticCryptomapPfs",
      "cipsStaticCryptomapLifetime",
      "cipsStaticCryptomapLifesize",
      };    

    String[] prefix = {
        "cipsStaticCryptomap",
        "cipsExtStaticCryptomap"
        };
    SmIpsecCryptoMapTableModel model = new SmIpsecCryptoMapTableModel();
    model.setInsertFormVars(vInsert);
    f.buildTable(vars, prefix, 0, false, model);        
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
    f.setRefreshChangedRow(true);
    // Header i goes to column 1 + i. So "Name, Priority" is on column 1 and the tenth entry,
    // "Lifesize Units", lands on column 10. The combo editor below depends on that.
    String [] headers=
      { "Name, Priority", 
        null, 
        "TransformSetIdList", 
        null,
        "Peer Address", 
        "CurrentPeer",null,
        "<html>LifeTime<br>(sec, 0=global)", 
        "<html>Lifesize Value<br>(0=global)", 
        "<html>Lifesize<br>Units"};   
    f._table.buildColHeaders(1, headers);  
    f.tableStructureChanged();
    // The index names must appear in the same order as the "Name, Priority" index header.
    f.setRowStatus(MibNode.get("cipsStaticCryptomapStatus").getOid(), 4, 6,
        new String[]
{"cipsStaticCryptomapSetName", 
    "cipsStaticCryptomapPriority" });
    f._tableModel.setInsertFormClass(SmInsertIpsecCryptoMap.class);
    f._table.getColumnModel().getColumn(1).setCellRenderer(
        getRenderer(StringWLengthIntegerIndexRenderer.class));    
    // These are the only units offered on the Lifesize Units column, which is column 10 by the
    // header mapping above.
    String[] livesizeUnits = 
      {
      "KB",
      "MB",
      "GB"
      };
      // With a non-editable combo, users can only pick one of the three listed units.
      JComboBox combo = new JComboBox<Object>(livesizeUnits);;
      combo.setEditable(false);
      f._table.getColumnModel().getColumn(10).
          setCellEditor(new DefaultCellEditor(combo));   

    updateTable(f, title, mgmtDomain, filter, false);
    }

  
  public static void ipsecIfs(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    // FIXME: may want to change the table rendering a bit?
    
    String[] vars = {
        "cipsCryptomapSetIfStatus",
        };
    // The only variable is the status column. Once it is hidden below, the view shows just the
    // interface and cryptomap-name index.
    String[] prefix = {
        "cipsCryptomapSetIf",
        "cipsStatic"
        };    
    f.buildTable(vars, prefix, 0, false);        
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
    f._tableModel.setHeader(1, "Interface, CryptomapName");
    f.tableStructureChanged();
    // The index names "ifIndex" and the set name match the "Interface, CryptomapName" header in
    // the same order.
    f.setRowStatus(MibNode.get("cipsCryptomapSetIfStatus").getOid(), 4 , 6,
          new String []{"ifIndex" , "cipsStaticCryptomapSetName"});
    f._tableModel.setInsertFormClass(SmInsertIpsecIf.class);
    f._table.getColumnModel().getColumn(1).setCellRenderer(
        getRenderer(IpsecStringWLengthIfIndexMixSwitchRenderer.class));
    // JTable.removeColumn hides the status column from the view only; the model still holds it.
    // This runs after tableStructureChanged because a structure change rebuilds the view columns
    // from the model.
    f._table.removeColumn(f._table.getColumnModel().getColumn(2));
    updateTable(f, title, mgmtDomain, filter, false);
    }
  
  public static void ipsecCryptoMapSummary(DataView f, String title, 
      MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
  
  String[] vars = {
      "cipsCryptomapSetIfStatus",
      };
  String[] prefix = {
      "cipsCryptomapSetIf",
      };    
  f.buildTable(vars, prefix, 0, false,new SmIpsecCryptoMapSummaryTableModel());        
  f._tableModel.setFeatureCtrlIndices(
      new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
  f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
  String[] headers=
      { "CryptomapName", 
        "Interface List" };      
  // CryptomapName goes on column 1 and "Interface List" on column 2, which is the column that gets
  // the minimum width below.
  f._table.buildColHeaders(1,headers);
  f.tableStructureChanged();
  f._table.getColumnModel().getColumn(2).setMinWidth(120);
  updateTable(f, title, mgmtDomain, filter, false);
  }
  
  public static void ipsecCryptoMapEntryPeers(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
  String[] vars = {
      "cipsCryMapPeerStatus",
      };
  String[] prefix = {
      "cipsCryMapPeer",
      };
  f.buildTable(vars, prefix, 0, false);      
  f._tableModel.setFeatureCtrlIndices(
      new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
  f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
  f._tableModel.setHeader(1, "Name, Priority, Seq No., AddrType, Addr");
  f.tableStructureChanged();
  // These five index names follow the order of the "Name, Priority, Seq No., AddrType, Addr"
  // header.
  f.setRowStatus(MibNode.get("cipsCryMapPeerStatus").getOid(), 4 , 6,
        new String []{
      "cipsStaticCryptomapSetName", 
      "cipsStaticCryptomapPriority",
      "cipsCryMapPeerSeqNo",
      "cipsCryMapPeerAddrType",
      "cipsCryMapPeerAddr"
        });
  // Column 2 is the sole status variable. It is hidden from the view but stays in the model.
  f._table.removeColumn(f._table.getColumnModel().getColumn(2));
  updateTable(f, title, mgmtDomain, filter, false);
  }
  
  public static void ipsecCryptoMapEntryXform(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
  String[] vars = {
      "cipsIPsecCryMapXformBindStatus",
      };
  String[] prefix = {
      "cipsIPsecCryMapXformBind",
      };
  f.buildTable(vars, prefix, 0, false);      
  f._tableModel.setFeatureCtrlIndices(
      new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
  f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
  f._tableModel.setHeader(1, "Name, Priority, XformSetId, ");
  f.tableStructureChanged();
  // The index order matches the "Name, Priority, XformSetId" header.
  f.setRowStatus(MibNode.get("cipsIPsecCryMapXformBindStatus").getOid(), 4 , 6,
        new String []{
      "cipsStaticCryptomapSetName", 
      "cipsStaticCryptomapPriority",
      "cipsXformSetId",
        });
  // This hides the status column from the view the same way as for the peers table.
  f._table.removeColumn(f._table.getColumnModel().getColumn(2));
  updateTable(f, title, mgmtDomain, filter, false);
  }
  
  public static void ipsecTunnels(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
  // FIXME: need TunnelDetails link that send each cell into appropriate row.
    String[] vars = {
        "ceipSecTunLocalAddress",
        "ceipSecIfIndex",
        "ceipSecTunRemoteAddress",
        "ceipSecTunInSaEncryptAlgo",
        "ceipSecTunInSaEncryptKeySize",
        "ceipSecTunInSaEspAuthAlgo",
        "ceipSecTunLifeSize","ceipSecTunLifeTime",
        "ceipSecTunStatus"
      };
  String[] prefix = {
      "ceipSecTun"
    };
   // The last argument names the ipsecTunnelDetails method below, which builds the SA detail table
   // for these tunnels.
   f.buildTable(vars, prefix, 0, false,"ipsecTunnelDetails");
   f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
   f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
   f.setValidateVbl(true);
   // Headers start at column 2 here, leaving column 1 as the index column. The nine headers map
   // one-to-one onto the nine vars.
   f._table.buildColHeaders(2, new 
        String[]{"<html>Local<br>Address",
        "<html>Local<br>Interface",
        "RemoteAddress",
        "<html>ESP<br>Encryption",
        "<html>ESP Encryption<br>KeySize",
        "<html>ESP<br>Authentication",
        "<html>LifeSize<br>(KB)",
        "<html>LifeTime<br>(sec)",
        "Action"
        
        });
   f.tableStructureChanged();

    updateTable(f, title, mgmtDomain, filter, false);

  
  
  }
  
  public static void ipsecTunnelDetails(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
  {
    String[] vars = {
        "ceipSecTunSaValue"
      };
  String[] prefix = {
      "ceipSecTunSa"
    };
   f.buildTable(vars, prefix, 0, false, new SmMultiIndexedEditTableModel(f));
   f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.IPSEC_INDEX }, null);
   // This detail table needs 2.1(0), a later version than the 2.0(0) required by the other IPsec
   // tables.
   f._tableModel.setSwVersionSupportedGreaterThanEqual("2.1(0)");
   String[] headers=
     { "Tunnel Id, SA Protocol, SA Id, SA Direction", 
       "SPI", 
       };
   
   // Column 1 holds the four-part tunnel SA index, which the renderer below draws.
   f._table.buildColHeaders(1, headers);
   f.tableStructureChanged();
   f._table.getColumnModel().getColumn(1).
        setCellRenderer(getRenderer(IpsecTunnelSaIndexRenderer.class));    
    update(f, title, mgmtDomain, filter, false);
  }
  // end ipsec

  // begin FIPS
  public static void fipsConf(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    String[] vars = {
        "cseSysFIPSModeActivation"
    };
    String[] prefix = {
        "cseSysFIPS"
    };
    f.buildTable(vars, prefix, 0, true);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("3.1(0)");
    // Programatically set the CellChecker for the
    // cseSysFIPSModeActivation row to warn before FIPS Mode Activation
    SmTableModel.SmTableModelCellChecker[] checkers =
      new SmTableModel.SmTableModelCellChecker[1];
    // The checker is attached to this one variable, and only the value 1 listed in the array below
    // triggers the warning.
    String mibName = "cseSysFIPSModeActivation";
    // The message and the version argument passed to the checker both name 5.2(1). If one changes,
    // the other must change too.
    String warningMsg = "System reboot is required after saving the"
      + " configuration for the system to be in FIPS mode on switches"
      + " running NX-OS version 5.2(1) or higher.\nContinue?";
    checkers[0] =
      f._tableModel.new SmTableModelCellChecker(mibName,
          new int[] { 1 }, warningMsg, "5.2(1)");
    f._tableModel.setCellChecker(checkers);

    f.tableStructureChanged();
    update(f, title, mgmtDomain, filter, true);
    }
  //end FIPS

  // begin dpvm

  public static void dpvmManagerTab(DataView f, String title, MgmtDomainIf mgmtDomain, 
      SmFilter[] filter, String startSubMethod, Object userData)
{
  // The tab index follows the row order here: 0 Control, 1 CFS, 2 Actions, 3 Config Database, 4
  // Active Database. The disable loop and tabPairs below use these positions, so reordering rows
  // means updating both. Each second entry names the method that builds that tab, as with
  // dpvmPortConfig below.
  String[][] cat = new String[][] {
      { "Control", "dpvmFeatureCtrl" },
      { "CFS", "dpvmCFSCtrl" }, 
      { "Actions", "dpvmPortAction" },
      { "Config Database", "dpvmPortConfig" },
      { "Active Database", "dpvmPortEnforce" },
  };
  SmGenericTab tab =new SmGenericTab(cat);
  tab.refresh(f, title, mgmtDomain, filter,startSubMethod, userData);
  // the Actions, Config and Active tabs start disabled and are paired with the CFS tab
  for (int i=2;i<=4;i++)  
    tab.setEnabledAt(i, false);
  HashMap tabPairs=new HashMap<Object,Object>();
  // This pairs the CFS tab at index 1 with the Actions, Config and Active tabs at indexes 2 to 4.
  tabPairs.put(new int[]{1},new int[]{2,3,4});
  tab.setTabPairs(tabPairs);

}
  
  public static void dpvmFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
      // "dpvm" is the same CFS feature name that the DPVM action, config and active models set.
      featureCtrlGen(f, title, mgmtDomain, filter, new int[][]{SmFeatureControlTableModel.DPVM_INDEX}, true, "2.0(0)", "dpvm");

    }
  
  public static void dpvmPortAction(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    String[] vars = {
        "cdpvmActivate",
        "cdpvmActivateResult",
        "cdpvmActivationState",
        "cdpvmCopyEnfToConfig",
        "cdpvmAutoLearn",
        "cdpvmClearAutoLearn",
        "cdpvmClearAutoLearnWwn",
      };
    String[] prefix = {
          "cdpvm",
      };

    SmDpvmActionsTableModel model = new SmDpvmActionsTableModel();
    model.setCfsFeatureName("dpvm");
    f.buildTable(vars, prefix, 0, true, model);
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.DPVM_INDEX }, null);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
    f.setValidateVbl(true);
    f.setRefreshChangedRow(true);
    
    String[] headers=
    { 
      "Action",
      "Result",
      "Status", 
      "<html>CopyActive<br>To Config",
      "<html>Auto Learn<br>Enable",
      "<html>Auto Learn<br>Clear",
      "Clear WWN"
    };

    f._table.buildColHeaders(1, headers);
    f.tableStructureChanged();
    // With headers starting at column 1, "Action" is column 1 and "Result" is column 2. The
    // severity renderer therefore goes on Result and is keyed on the strings "success" and "Fail".
    f._table.getColumnModel().getColumn(2).
    setCellRenderer(new SeverityRenderer("success","Fail"));
    updateTable(f, title, mgmtDomain, filter, true);

  }
  
  public static void dpvmPortConfig(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    String [] vars = {
      "cdpvmLoginDevType",
      "cdpvmLoginDev",
      "cdpvmLoginDevVsan",
      "cdpvmEnfLoginDevVsan",
      "cdpvmDeviceAlias",
      "cdpvmLoginDevMac",
    };
    String [] prefix = {
      "cdpvmLogin",
      "cdpvm",
    };
    SmDpvmTableModel model = new SmDpvmTableModel();
    model.setCfsFeatureName("dpvm");
    f.buildTable(vars, prefix, 0, false, model);
    f._tableModel.setFeatureCtrlIndices(
        new int[][] { SmFeatureControlTableModel.DPVM_INDEX }, null);
    f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
    f.setValidateVbl(true);
    f.setValidateInsertRowVbl("2.0(0)");
    String[] headers=
      { 
       "Type", "WWN or Name or MAC", 
       "VSAN Id", "Switch Interface"
      };

    // Headers cover columns 2 to 5 (Type, device, VSAN, interface). The device alias and MAC
    // columns, at 6 and 7, get no header.
    f._table.buildColHeaders(2, headers);
    f.tableStructureChanged();
    int rowStatus[] = MibNode.get("cdpvmRowStatus").getOid();
    // Rows are created and deleted by cdpvmIndex alone.
    String[] vi = {
        "cdpvmIndex",
      };
    f.setRowStatus(rowStatus, 4, 6, vi);
    f._tableModel.setInsertFormClass(SmInsertDpvm.class);
    // Removing column 1 hides the index first, which shifts the remaining columns left. Each later
    // call rereads the column count, so the next two lines hide the alias and MAC columns. The
    // model keeps all of them.
    f._table.removeColumn(f._table.getColumnModel().getColumn(1));
    f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
    f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));

    updateTable(f, title, mgmtDomain, filter, false);
   }
  
  public static void dpvmPortDiff(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    String [] vars = {
        "cdpvmDiffLoginDevType",
        "cdpvmDiffLoginDev",
        "cdpvmDiffLoginDevVsan" ,
        "cdpvmDiffReason",        
      };
      String [] prefix = {
        "cdpvmDiff",      
      };       
      SmDPVMDiffTableModel model = new SmDPVMDiffTableModel(3);
      f.buildTable(vars, prefix, 0, false, model);
      f._tableModel.setFeatureCtrlIndices(
          new int[][] { SmFeatureControlTableModel.DPVM_INDEX }, null);
      f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
      f.setValidateVbl(true);
      String[] headers=
      { 
        "Type", "WWN or Name or MAC", 
        "VSAN Id", "Reason"
      };

      // Four headers map onto the four vars at columns 2 to 5. Column 1 is the index, which is
      // hidden next.
      f._table.buildColHeaders(2, headers);
      f.tableStructureChanged();
      f._table.removeColumn(f._table.getColumnModel().getColumn(1));

      updateTable(f, title, mgmtDomain, filter, false);
  }
  public static void dpvmPortEnforce(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
      // Columns run from Type at 2 through MAC at 8. The five headers below cover columns 2 to 6.
      String [] vars = {
          "cdpvmEnfLoginDevType",
          "cdpvmEnfLoginDev",
          "cdpvmEnfLoginDevVsan" ,
          "cdpvmEnfLoginDevVsan",
          "cdpvmEnfIsLearnt",
          "cdpvmEnfDeviceAlias",
          "cdpvmEnfLoginDevMac",
        };
        String [] prefix = {
          "cdpvmEnfLogin",
          "cdpvmEnf",
        };         
        SmDpvmActiveTableModel model = new SmDpvmActiveTableModel();
        model.setCfsFeatureName("dpvm");
        // This is called before buildTable, so the model is fully configured when the table is
        // built from it.
        model.addCompare();
        f.buildTable(vars, prefix, 0, false, model);
        f._tableModel.setFeatureCtrlIndices(
            new int[][] { SmFeatureControlTableModel.DPVM_INDEX }, null);
        f._tableModel.setSwVersionSupportedGreaterThanEqual("2.0(0)");
        f.setValidateVbl(true);
        String[] headers=
        { 
          "Type", "WWN or Name or MAC", 
          "VSAN Id","Interface","IsLearnt"
        };

        f._table.buildColHeaders(2, headers);
        f.tableStructureChanged();
        // This first hides the index column. The count-based removals that follow then hide the
        // last two columns, the device alias and MAC, which have no header.
        f._table.removeColumn(f._table.getColumnModel().getColumn(1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
        f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
        updateTable(f, title, mgmtDomain, filter, false);

    }

  // end dpvm

  // start port tracking/port guard
  public static void portTrackingTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {

      // Unlike the DPVM tab, there is no CFS tab here, and no tabs are disabled or paired.
      String[][] cat = new String[][] {
          { "Control", "portTrackFeatureCtrl" },
          { "Dependencies", "portTrackingDependencies" }, 
          { "Force Shut", "portTrackingForceShut" },          
      };
      SmGenericTab tab =new SmGenericTab(cat);
      tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
  
    }
  public static void portGuardTab(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
      String[][] cat = new String[][] {
          { "Link Down", "portGuard" },
          { "TrustSec Violation", "portGuardESP" }, 
          { "Bit Errors", "portGuardBitError" },
          { "Signal Loss", "portGuardSignalLoss" },
          { "Sync Loss", "portGuardSyncLoss" },
          { "Link-reset", "portGuardLinkReset" },
          { "Credit Loss", "portGuardCreditLoss" },
      };
      SmGenericTab tab =new SmGenericTab(cat);
      tab.refresh(f, title, mgmtDomain, filter, startSubMethod, userData);
  
    }
  
  public static void portTrackFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    // The CFS feature name is null for port tracking, while DPVM passes "dpvm".
    featureCtrlGen(f, title, mgmtDomain, filter, new int[][]{SmFeatureControlTableModel.PORTTRACK_INDEX}, true, "5.2(0)", null);
    }
  
  public static void portTrackingDependencies(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter[] filter, String startSubMethod, Object userData)
    {
    
      String[] vars = {
          "cptPortTrackVsanType",
          "cptPortTrackVsanIndex",
        };
      String[] prefix = {
        "cptPortTrackVsan",
        "cptPortTrack",
      };
      // The insert form sets both port indexes and the force state, none of which appear as table
      // columns.
      String[] vInsert=
        { 
          "cptPortTrackLinkedPort",
          "cptPortTrackTrackedPort", 
          "cptPortTrackVsanType",
          "cptPortTrackVsanIndex",
          "cptPortForceState" 
        };
      SmPortTrackTableModel model = new SmPortTrackTableModel();
      model.setInsertFormVars(vInsert);
      f.buildTable(vars, prefix, 0, false, model);
      f._tableModel.setFeatureCtrlIndices(
          new int[][] { SmFeatureControlTableModel.PORTTRACK_INDEX }, null);
      f._tableModel.setSwVersionSupportedGreaterThanEqual("5.2(0)");
      // Column 1 is the two-interface index, and the VSAN type and id go on columns 2 and 3.
      String[] headers=
        {
        "Linked, Tracked Interfaces", 
        "VSAN Type",
        "VSAN Id",
        };   
      f._table.buildColHeaders(1, headers);  
      f.tableStructureChanged();
      int rowStatus[] = MibNode.get("cptPortTrackRowStatus").getOid();
      // These index names follow the "Linked, Tracked Interfaces" header order.
      String[] vi = {
          "cptPortTrackLinkedPort", 
          "cptPortTrackTrackedPort",
        };
      f.setRowStatus(rowStatus, 4, 6, vi);
      f._tableModel.setInsertFormClass(SmInsertPortTrack.class);
      // The index column holds two interfaces, so it gets the double-interface renderer.
      f._table.getColumnModel().getColumn(1).
      setCellRenderer(getRenderer(DoubleIfIndexMixSwitchRenderer.class));

      updateTable(f, title, mgmtDomain, filter, false);
    }






  
  //end port tracking/port guard
}
