package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfTrunkConfigForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditTrunkFailureTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditVLANForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.vsif.EditFCVSifTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.vsif.EditVSifTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.vsif.InsertVSif;
import com.cisco.dcbu.dmdb.andiamo.dialogs.vsif.QuickConfigForm;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

public class Dialogs {

   public static DMDialog VFC_Quick_Configuration_Tool(JFrame owner, SnmpPeer peer) {
      DMDialog ed = new DMDialog(owner, peer);
      // The list repeats names on purpose, because entries are positional. The indices given to
      // setRemoveMibVarIndices point into this array, so reordering it changes which columns are
      // removed.
      String vars[] = { "cvifGroupIfIndex", "cvifIfIndex", "cvifIfIndex", "cvifGroupIfIndex", "cvifGroupIfIndex", "cvifGroupIfIndex" };
      QuickConfigForm qcw = new QuickConfigForm(vars);
      String vethVfc = "vFC -> vEth";
      qcw.setColHeader(1, new String[] { "Eth Only", "vEth Only", "vFC", vethVfc, "Configure Action Status" });
      qcw.setIndexTitle("Interface");
      // Indices 1, 3 and 5 are positions in vars, not names. Removal by name could not tell the
      // repeated cvifIfIndex and cvifGroupIfIndex entries apart.
      qcw.setRemoveMibVarIndices(new int[] { 1, 3, 5 });
      qcw.setRefreshTable(true);
      ed.setAttr(qcw, "QCW", null, "quickConfigWizard");
      qcw.setFetchSetRows(false);
      return ed;
   }

   /*
    * Port Dialog. Some objects are only fetched on newer releases, and some
    * tabs are hidden in simple mode.
    */

   protected static DMDialog doPort(JFrame owner, SnmpPeer peer, boolean allowInsert) {
      DMDialog ed = new DMDialog(owner, peer);

      /*
       * Generic Port Dialog.
       */

      String vars[] = { "ifAlias", "cfcoeStaticVfcBindType", "cfcoeStaticVfcBindIfIndex", "cfcoeStaticVfcBindMACAddress", "cfcoeStaticVfcFCFPriority",
            "vsanIfVsan", "cdpvmDynPortVsan", "fcIfAdminMode", "fcIfOperMode", "fcIfAdminSpeed", "ifHighSpeed", "fcIfServiceState", "ifAdminStatus",
            "ifOperStatus", "fcIfOperStatusCause", "fcIfPortInitStatus", "ifLastChange", "cieIfOwner" };
      EditVSifTable table = new EditFCVSifTable(vars);

      table.setShowCreateButton(allowInsert);
      // Releases older than 4.1(3) do not get the bind type, MAC and FCF priority objects. The
      // bind interface column is still shown there.
      if (Discover.isSysVersionlessThan("4.1(3)")) {
         String removeMaVars[] = { "cfcoeStaticVfcBindType", "cfcoeStaticVfcBindMACAddress", "cfcoeStaticVfcFCFPriority" };
         table.setRemoveMibVars(removeMaVars);
      }
      String prefix[] = { "if", "fcIf" };
      ed.setAttr(table, "General", prefix, "VFC");

      String colHeaders[] = { "Bind Type", "<html>Bind <br>Interface", "<html>Bind <br> MACAddress", "<html>FCF <br> Priority", "<html>VSAN Id<br>Port",
            "<html>VSAN Id<br>Dynamic", "<html>Mode<br>Admin", "<html>Mode<br>Oper", "<html>Speed<br>Admin", "<html>Speed<br>Oper", "<html>Status<br>Service",
            "<html>Status<br>Admin", "<html>Status<br>Oper", "<html>Status<br>FailureCause", "<html>Status<br>WasEnabled", "<html>Status<br>LastChange",
            "Owner" };
      // Column 0 is the index and column 1 is ifAlias, so the headers start at column 2, with Bind
      // Type. Keep this list in step with vars.
      table.setColHeader(2, colHeaders);

      // warn before changing the port VSAN
      String varsForWarning[] = { "vsanIfVsan" };
      String msg = "Changing the Port VSAN may affect I/O.\n" + "Continue?";
      // A change to the port VSAN triggers this confirmation before it is applied.
      table.setCheckForWarning(varsForWarning, msg);

      table.setInsertFormClass(InsertVSif.class);
      String insertVars[] = { "cfcoeStaticVfcIndex", "cfcoeStaticVfcBindType", "fcIfAdminMode", "cfcoeStaticVfcBindIfIndex", "cfcoeStaticVfcBindMACAddress" };
      int rowStatusOid[] = MibNode.get("cfcoeStaticVfcRowStatus").getOid();
      // The first insert variable is the row index; the remaining ones are what the insert form
      // asks for.
      table._insertVars = insertVars;
      // The numbers are SNMP RowStatus values: 4 is createAndGo, used to insert a row, and 6 is
      // destroy, used to delete one.
      table.setRowStatus(rowStatusOid, 4, 6);
      table.setIndexRenderer(new PortIndexRenderer());
      table.setIndexTitle("Interface");

      // In simple mode the Other and F&LOGI tabs are never added, so the tab set differs between
      // modes.
      if (!DeviceManager.getInstance().isSimpleMode()) {
         String wwnVars[] = { "fcIfWwn" };
         EditFiconRendererForm form = new EditFiconRendererForm(wwnVars);
         form.setIndexTitle("Interface");
         form.setRefreshTable(true);
         String prefix2[] = { "fcIf", "if" };
         ed.setAttr(form, "Other", prefix2, "Other");

         // fcIfNx
         String vars3[] = { "fcIfNxPortAddress", "fcIfNxPortName", "fcIfNxPortNodeName", "fcIfNxFcphVersionAgreed", "fcIfNxCosSuppAgreed",
               "fcIfNxClass3RxDataFieldSize", "fcIfNxClass3SeqDelivAgreed" };
         EditFiconRendererTable table3 = new EditFiconRendererTable(vars3);
         String prefix3[] = { "fcIfNx" };
         ed.setAttr(table3, "F&LOGI", prefix3, "fcIfNx");
         colHeaders = new String[] { "<html>Class 3<br>RxDataSize", "<html>Class 3<br>SeqDeliv" };
         // With column 0 as the index, column 6 is the seventh column. Only the two Class 3
         // columns get custom headers; the others keep their defaults.
         table3.setColHeader(6, colHeaders);
         table3.setIndexTitle("Interface, VSAN Id");
         table3.setRefreshTable(true);
      }

      // fcIfElp
      String vars4[] = { "fcIfElpNbrPortName", "fcIfElpNbrNodeName", "fcIfElpRxBbCredit", "fcIfElpTxBbCredit", "fcIfElpCosSuppAgreed", "-Class 2",
            "fcIfElpClass2SeqDelivAgreed", "fcIfElpClass2RxDataFieldSize", "-Class 3", "fcIfElpClass3SeqDelivAgreed", "fcIfElpClass3RxDataFieldSize",
            "-Class F", "fcIfElpClassFXII", "fcIfElpClassFRxDataFieldSize", "fcIfElpClassFConcurrentSeq", "fcIfElpClassFEndToEndCredit",
            "fcIfElpClassFOpenSeq" };
      EditFiconRendererForm form4 = new EditFiconRendererForm(vars4);
      String prefix4[] = { "fcIfElp" };
      // N5K switches drop the whole Class 2 section and the Class F end-to-end credit.
      if (DmId.isN5K(Discover.getSysObjectID())) {
         String removeVars[] = { "-Class 2", "fcIfElpClass2SeqDelivAgreed", "fcIfElpClass2RxDataFieldSize", "fcIfElpClassFEndToEndCredit" };
         form4.setRemoveMibVars(removeVars);
      }
      ed.setAttr(form4, "ELP", prefix4, "fcipElp");
      colHeaders = new String[] { "Interface", "<html>Neighbor<br>Port", "<html>Neighbor<br>Switch", "<html>BBCredit<br>Rx", "<html>BBCredit<br>Tx",
            null, "<html>Class 2<br>SeqDeliv", "<html>Class 2<br>RxDataSize", "<html>Class 3<br>SeqDeliv", "<html>Class 3<br>RxDataSize", "<html>Class F<br>X_ID",
            "<html>Class F<br>RxDataSize", "<html>Class F<br>ConSeq", "<html>Class F<br>EECredit", "<html>Class F<br>OpenSeq" };
      // These headers start at the index column. The null at position 5 leaves that column's
      // default header, and the "-" entries of vars4 have no slot in this list.
      form4.setColHeader(0, colHeaders);
      form4.setRefreshTable(true);

      // fcIf Trunk config
      String vars5[] = { "fcIfAdminTrunkMode", "fcIfOperTrunkMode", "fcIfAllowedVsanList2k", "fcIfActiveVsanUpList2k", "fcIfOperMode" };
      String prefix5[] = { "fcIf" };
      EditIfTrunkConfigForm form5 = new EditIfTrunkConfigForm(vars5);
      form5.setIndexTitle("Interface");
      ed.setAttr(form5, "Trunk Config", prefix5);

      String vars6[] = { "fcTrunkIfOperStatusCause" };
      EditTrunkFailureTable table6 = new EditTrunkFailureTable(vars6);
      String prefix6[] = { "fcTrunkIf" };
      ed.setAttr(table6, "Tr&unk Failures", prefix6, "fcipTrunkStatus");
      table6.setIndexTitle("Interface, VSAN Id");

      String vars7[] = { "cfcspMode", "cfcspReauthInterval", "cfcspReauthenticate", "cfcspIfAuthSucceeded", "cfcspIfAuthFailed", "cfcspIfAuthByPassed" };
      EditFiconRendererForm form7 = new EditFiconRendererForm(vars7);
      form7.setIndexTitle("Interface");
      String prefix7[] = { "vfcspIfAuth" };
      ed.setAttr(form7, "FC-SP", prefix7, "fcspInterface");

      return ed;
   }

   /*
    * Discard graph table
    */
   protected static class GraphDiscardTable extends GraphTotalTable {
      /**
       * rulerOff and maxPollsSec go to GraphTotalTable unchanged. Only the value mode and the
       * starting poll interval differ.
       */
      public GraphDiscardTable(String varsList[], int rulerOff, int maxPollsSec) {
         super(varsList, rulerOff, maxPollsSec);
         _showValue = 0;
         super.setPreSelectedPollInterval(60000); // 60,000msec, 1 minute
      }
   }

   /*
    * Error graph table
    */
   protected static class GraphErrorTable extends GraphFiconRendererTable {
      public GraphErrorTable(String varsList[]) {
         super(varsList);
         _showValue = 0;
         super.setPreSelectedPollInterval(60000); // 60,000msec, 1 minute
      }
   }

   /*
    * This sets up the Virtual Ethernet Interfaces dialog.
    */

   static DMDialog doVirtualEthernetInterfaces(JFrame owner, SnmpPeer peer, boolean allowInsert) {
      // One renderer is shared by the General and VLAN tabs, so both show interface indices the
      // same way.
      PortIndexRenderer pir = new PortIndexRenderer();
      DMDialog ed = new DMDialog(owner, peer);

      // Generic
      String vifVars[] = { "ifAlias", "cvifGroupIfIndex", "cvifBindingIfIndex", "ifAdminStatus", "ifOperStatus", "ifLastChange" };
      EditVSifTable vifTable = new EditVSifTable(vifVars, 28);
      vifTable.setShowCreateButton(allowInsert);
      String header[] = { "VIG Id", "<html>Bound Eth<br>Interface" };
      vifTable.setColHeader(2, header);
      String prefix[] = { "if" };
      // The column is set up and given a header but then removed from the General tab.
      vifTable.setRemoveMibVars(new String[] { "cvifGroupIfIndex" });
      ed.setAttr(vifTable, "General", prefix, "vEth");
      vifTable.setInsertFormClass(InsertVSif.class);

      String insertVars[] = { "cvifIndex", "cvifBindingIfIndex", "cvifType" };
      int rowStatusNode[] = MibNode.get("cvifRowStatus").getOid();
      vifTable._insertVars = insertVars;
      // This uses the same RowStatus values as the port dialog: 4 (createAndGo) to create a row
      // and 6 (destroy) to delete it.
      vifTable.setRowStatus(rowStatusNode, 4, 6);
      vifTable.setIndexRenderer(pir);
      vifTable.setIndexTitle("Interface");

      // VLAN mapping
      String vlanVars[] = { "vmVlanType", "vmVlan", "vmVlans", "vmVlans2k", "vmVlans3k", "vmVlans4k" };
      EditVLANForm vlanForm = new EditVLANForm(vlanVars, false, 2, 3);
      vlanForm.setIndexRenderer(pir);
      String prefixVLAN[] = { "vm" };

      // A null keeps the default header; only the third entry is renamed.
      String vlanColHeader[] = { null, null, "VLAN List" };
      vlanForm.setColHeaderAttr(1, vlanColHeader, null, (int[][]) null);

      ed.setAttr(vlanForm, "VLAN", prefixVLAN, "vm");

      return ed;
   }

}
