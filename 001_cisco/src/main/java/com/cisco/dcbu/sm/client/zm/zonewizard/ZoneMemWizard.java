package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.CfsClientActionCommiter;
import com.cisco.dcbu.sm.client.map.EdgeMapLink;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;
import com.cisco.dcbu.sm.client.zm.common.OutputTextArea;
import com.cisco.dcbu.sm.client.zm.common.SelectFabricPanel;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.client.zm.common.ZoneDeactivationDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class implements The IVR Wizard which creates a TopLogy, IvrZoneSet,
 * ZoneSet , Zones for the selected EndPoints thereby allowing end devices to
 * talk to each other by enforcing zoning across non merged VSANs in a fabric.
 */
public class ZoneMemWizard extends JWizard implements StatusIf
{

   /**
    * Handles the zone actions for the wizard; setVisible(false) stops its polling and its command
    * handler's discovery.
    */
   private WizardZoneAction _zoneAction;
   // Wizard steps used to print the progress status or step number.
   private int _wizardSteps = 6;
   private IvrResultsPanel _ivrResults;

   
   
   /*
    * Checks the selected ports, the IVR switches of the fabric and their
    * CFS state, decides between NAT and non-NAT mode and starts the wizard.
    * f: Fabric whose IVR switches are discovered.
    * selectedPorts: ports to preselect, may be null or empty.
    * vsans: VSANs to preselect.
    */
   public static void launchIvrWizard(JFrame frame, Fabric f, ArrayList selectedPorts, Array vsans)
      throws SnmpException
   {
      // validate consistency of the ports selected
      int regionId = -1;
      // Every port must be in the fabric of the first port, compared with equals; any other fabric
      // throws.
      if (selectedPorts != null && selectedPorts.size() > 0)
      {
         boolean allPortsInSameFabric = true;
         Fabric cachedFabric = ((EndPort) selectedPorts.get(0)).getFabric();
         for (int i = 0; i < selectedPorts.size(); ++i) {
            EndPort epp = (EndPort)selectedPorts.get(i);
            if (!epp.getFabric().equals(cachedFabric))
            {
               throw new SnmpException("Only the ports in same Fabric can be zoned. \n" + 
                                       "Please select ports in same Fabric.");
            }
         }
      }
      // Collect Ivr switches and their properties.
      ArrayList ivrZnSwList = SmIvrZoneSwitch.discoverSwitchProperties(f);

      // getCfsRegionsInfo fills warning, and checkCfsRegions shows it when more than one region is
      // found.
      StringBuffer warning = new StringBuffer();
      HashMap ivrRegionMap = IvrZoneSwitch.getCfsRegionsInfo(ivrZnSwList, warning);
      boolean ok = checkCfsRegions(frame, ivrZnSwList, ivrRegionMap, warning);
      if (!ok)
      {  // If IVR CFS regions consistency test fails, then return with no action
         return;
      }
      // Check to see if we're in "pending" config mode.  If we're in pending
      // mode we need to send an SNMP set to switch to running mode.
      ok = checkCfsShowCfg(frame, ivrZnSwList, true);
      if (!ok)
      {  // If CFS pending show config validation fails, then return with no action
         return;
      }
      Integer mode = IvrZoneWizardController.IVR_1_MODE;
      // If we get an empty list, then there are no IVR capable switches
      // in the fabric, hence throw exception.
      if (ivrZnSwList.size() == 0)
      {
         throw new SnmpException("There are no IVR capable and " +
                                 "manageable switches in fabric.");
      }
      // get the list of switches in which IVR merge is failed.
      ArrayList mergeFailedSw = IvrZoneSwitch.getMergeFailedSwitches(ivrZnSwList);
      if (mergeFailedSw.size() > 0)
      {
         throw new SnmpException("IVR merge is failed at switches \n" +
                                 mergeFailedSw + ".\n" + 
                                 "Please correct merge failure and relaunch the wizard.");
      }
      boolean areAllSwLowerThan21 = IvrZoneSwitch.areAllSwitchesLowerThan21(ivrZnSwList);
      boolean areSwAbove21andIvrEnabled =
         IvrZoneSwitch.areAllIvrEnabledSwitches21OrAbove(ivrZnSwList);
      // get List of switches with NAT Enabled.
      ArrayList natSw = IvrZoneSwitch.getNatEnabledSwitches(ivrZnSwList);
      // get List of switches with auto topology enabled.
      ArrayList autoTopoSw = IvrZoneSwitch.getAutoTopoEnabledSwitches(ivrZnSwList);
      
      // NAT needs every IVR-enabled switch at 2.1 or above. Otherwise non-NAT mode is used, and
      // any NAT or auto topology switch stops the launch.
      if (areAllSwLowerThan21 || !areSwAbove21andIvrEnabled)
         // NAT mode is not possible, the wizard runs in non-NAT mode.
      {
         mode = IvrZoneWizardController.IVR_1_MODE;
         // if auto topology or Nat Flag seed switch is on error.
         if (autoTopoSw.size() > 0 || natSw.size() > 0)
         {
            // The message lists only the non-empty groups, then asks to upgrade or disable.
            throw new SnmpException(((autoTopoSw.size() > 0) ?
                                     ("Auto Topology Discovery is enabled on:\n"
                                      + autoTopoSw + ".\n") : "") +
                                    ((natSw.size() > 0) ?
                                     ("IVR NAT is enabled on:\n" + natSw + ".\n") :
                                     "") +
                                    "Either upgrade all IVR switches to 2.1+\n" +
                                    "or disable IVR NAT/Auto Topology.\n");
         }
      }
      else
         // all IVR enabled switches are 2.1 or above.
      {
         // we should ask the user if he wants
         // migrate to NAT mode
         String info = (natSw.size() == 0) ?
            "Do you wish to use IVR NAT mode?\n" +
            "(Note: NAT & auto topology should be disabled" +
            " for FICON ports)" :
            "Currently some switches in fabric are using IVR NAT feature.";
         ArrayList nonNatActZnstSw =
            IvrZoneSwitch.getNatDisabledActiveIvrZnstSwitches(ivrZnSwList);
         // A second, empty label is added only when an active non-NAT IVR zoneset must be
         // deactivated first.
         String[] labels = new String[(nonNatActZnstSw.size() > 0) ? 2 : 1];
         labels[0] = (natSw.size() == 0) ?
            ("Do you wish to use IVR NAT mode?\n" +
               "(Note: NAT & auto topology should be disabled" +
               " for FICON ports)") :
            ("Currently some switches in fabric are using IVR NAT feature.");
         if (nonNatActZnstSw.size() > 0)
         {
            labels[0] = "<html>To use IVR NAT mode it is necessary " +
               "to deactivate the active IVR zoneset.<br>This process will " +
               "disrupt traffic, are you sure?<br>Press Continue to " +
               "Deactivate.</html>";
            labels[1] = "";
         }
         // NAT is the default here. When some switch already uses NAT, the user is not asked and
         // NAT stays.
         mode = IvrZoneWizardController.IVR_2_MODE;
         if (natSw.size() == 0)
         {
            int opt = JOptionPane.showConfirmDialog(frame,
               "Some Cisco switches in fabric are IVR NAT capable.\n" + info,
               "Migrate to IVR NAT " + ClientController.getInstance().getDialogFabricTitlePostfix(),
               JOptionPane.YES_NO_CANCEL_OPTION);
            // 0 is Yes and 1 is No. Cancel or closing the dialog returns without starting the
            // wizard.
            if (opt == 0)
            {
               mode = IvrZoneWizardController.IVR_2_MODE;
            }
            else if (opt == 1)
            {
               // Choosing non-NAT while auto topology is on is refused.
               if (autoTopoSw.size() > 0)
                  // If not migrating to NAT than AutoDiscTopo must be off.
               {
                  JOptionPane.showMessageDialog(frame,
                     "The wizard does not support IVR NON-NAT with " +
                     "Auto Discover Topology on.  Please Turn off Auto " +
                     "Discover Topology and restart the wizard.",
                     "IVR Zone Wizard", JOptionPane.ERROR_MESSAGE);
                  return;
               }
               mode = IvrZoneWizardController.IVR_1_MODE;
            }
            else
            {
               return;
            }
         }
         // If migrating to 2.1 or above then unmigrated switches should be
         // pointed out.
         if (mode == IvrZoneWizardController.IVR_2_MODE)
         {
            ArrayList nonMgblSws = SmIvrZoneSwitch.getNonIvrNatAndNonManageableSwitches(f);
            if (nonMgblSws.size() > 0)
            {
               int opt = JOptionPane.showConfirmDialog(frame,
                  "The following switches are not IVR NAT capable or " +
                  "are unmanageable:\n" + nonMgblSws + "\n" +
                  "IVR host zone members may not be able to access target " +
                  "zone members.\n" + "Continue? ", "IVR Configuration" + ClientController.getInstance().getDialogFabricTitlePostfix(),
                  JOptionPane.YES_NO_OPTION);
               // Any answer but Yes, including closing the dialog, aborts.
               if (opt != 0)
               {
                  return;
               }
            }
            if (nonNatActZnstSw.size() > 0 &&
                mode == IvrZoneWizardController.IVR_2_MODE)
            {
               // The dialog receives the launch data and takes over from here; this method does
               // not start the wizard in this case.
               ZoneDeactivationDialog dlg = new ZoneDeactivationDialog(frame, null,
                  f.getFirstIvrSeedSwitch(), labels,
                  new Object[]{ frame, ivrZnSwList, selectedPorts, vsans, mode}, ivrZnSwList,
                  regionId);
               dlg.setVisible(true);
               return;
            }
         }
      }
      // ivrZnSwList - IVR switches of the fabric, selectedPorts - list of ports,
      // vsans - preselected VSANs, mode - non-NAT or NAT, f - fabric
      runWizard(new Object[] {
         frame, ivrZnSwList, selectedPorts, vsans, mode, f, ivrRegionMap});
   }
   /**
    * Expects data laid out as {frame, IVR switch list, selected ports, VSANs, mode, fabric, CFS
    * region map}, read by index 0 to 6.
    */
   public static void runWizard(Object[] data) throws SnmpException
   {
      HashMap ivrRegionMap = (HashMap) data[6];
      int regionId = -1;  // default region id
      if (ivrRegionMap != null)
      {
         // checkCfsRegions has already rejected more than one region, so the first entry is the
         // only region and its key is the region id.
         Iterator itr = ivrRegionMap.entrySet().iterator();
         Map.Entry obEntry = (Map.Entry) itr.next();
         regionId = ((Integer) obEntry.getKey()).intValue();
      }

      JFrame frame = (JFrame) data[0];
      ArrayList ivrZnSwList = (ArrayList) data[1];
      ArrayList selectedPorts = (ArrayList) data[2];
      Array vsans = (Array) data[3];
      Integer mode = (Integer) data[4];
      // Use of the size here for extra protection since the user
      // can select port less operations.
      if (selectedPorts != null && selectedPorts.size() > 0)
      {
         int portState = ZoneMemWizard.getSelectePortState(selectedPorts);
         // 1: only non-FICON ports selected
         if ((portState != 1) &&
             (mode != IvrZoneWizardController.IVR_1_MODE))
         {
            Util.errorMessage(frame,
               "The IVR with FICON ports is supported only " +
               "in non NAT & no AutoTopology mode.\nPlease disable NAT & Autotopology " +
               "and restart the wizard");
            return;
         }
      }
      Fabric fab = (Fabric)data[5];
      ZoneMemWizard wiz =
         new ZoneMemWizard(frame, selectedPorts, vsans, ivrZnSwList, mode, regionId, fab);
      wiz.setVisible(true);
   }
   
   int getWizardSteps()
   {
      return this._wizardSteps;
   }

   /*
    * Prefix "step of total: " for the panel titles.
    */
   String getStepTitle(int step)
   {
      // For example, step 1 gives "1 of 6: ".
      return step + " of " + _wizardSteps + ": ";
   }

   private ZoneMemWizard(JFrame parent, ArrayList selectedPortsLs, Array vsansLs,
                         ArrayList ivrZoneInfo, Integer mode, int regionId, Fabric fab)
      throws SnmpException
   {
      super(parent);
      // Created before the model values so that ZONE_DATA holds this instance.
      this._zoneAction = new WizardZoneAction(this, ivrZoneInfo, regionId);
      setModelValue("IVR_SELECTED_FABRIC", fab);
      setModelValue("ZONE_DATA", this._zoneAction);
      setModelValue("IVR_ZONE_SWITCH_OBJECT_LIST", ivrZoneInfo);
      setModelValue("IVR2_ZONE_SWITCH_OBJECT_LIST",
         IvrZoneSwitch.getIvr2CapableZnstSwitches(ivrZoneInfo));
      setModelValue("IVR_OPER_MODE", mode);
      setSize(620, 520);
      createZoneWizard(selectedPortsLs, vsansLs, mode);
      setLocationRelativeTo(getParent());
   }

   void createZoneWizard(ArrayList selectedPortsLs, Array vsansLs, Integer mode)
      throws SnmpException
   {
      // Runs after the constructor stored fab, so the fabric of the first preselected VSAN takes
      // its place.
      if (vsansLs != null && vsansLs.size() > 0)
      {
         this.setModelValue("IVR_SELECTED_FABRIC",
            ((Vsan) vsansLs.elementAt(0)).getFabric());
      }
      this.addPanel("select Fabric",
         new SelectFabricPanel(this, IvrZoneWizardController.IMAGE_ZONE,
         "IVR_SELECTED_FABRIC",
         getStepTitle(1) + "Select Fabric "));
      if (selectedPortsLs == null || selectedPortsLs.size() == 0)
      {
         this.addPanel("select VSANs",
            new IvrVsanSelPanel(this));
         this.addPanel("select Nx ports",
            new NxPortsPanel(this));
      }
      else
      {
         this.addPanel("select VSANs",
            new IvrVsanSelPanel(this, vsansLs));
         this.addPanel("select Nx ports",
            new NxPortsPanel(this, selectedPortsLs));
      }
      setTitle("IVR Zone Wizard" + ClientController.getInstance().getDialogFabricTitlePostfix());
      // Reference comparison as in runWizard: anything but the IVR_1_MODE object gets the NAT
      // panel.
      if (mode == IvrZoneWizardController.IVR_1_MODE)
      {
         this.addPanel("select transition vsan",
            new TopologyPanel(this));
      }
      else
      {
         this.addPanel("select nat Mode",
            new NatPanel(this));
      }
      this.addPanel("select zone, zoneset",
         new IvrZoneSetPanel(this));
      setIvrPanel(new IvrResultsPanel(this));
      // Panels were added in the order fabric, VSANs, Nx ports, so two next() calls skip the first
      // two and open on the Nx ports panel with the preselected ports.
      if (selectedPortsLs != null && selectedPortsLs.size() != 0)
      {
         this.next();
         this.next();
      }
      else  // non-Port selection: Reach first = SelectFab
      {
         this.first();
      }
   }

   /**
    * Defaults: throwException and checkIsPresent are both true.
    */
   public static void getSelectedPortsAndVsans(ArrayList selectedPorts, Array vsans)
      throws SnmpException
   {
      ZoneMemWizard.getSelectedPortsAndVsans(selectedPorts, vsans, true);
   }

   public static void getSelectedPortsAndVsans(ArrayList selectedPorts, Array vsans, boolean throwException)
      throws SnmpException
   {
      ZoneMemWizard.getSelectedPortsAndVsans(selectedPorts, vsans, throwException, true);
   }
   public static void getSelectedPortsAndVsans(ArrayList selectedPorts, Array vsans, boolean throwException, boolean checkIsPresent)
      throws SnmpException
   {
      // Only selected map links of type EdgeMapLink whose model is an EndPort are used; other
      // selections are ignored.
      SmMap smMap = SmMap.getSelectedMap();
      ArrayList coll = smMap.getSelectedLinks();
      Iterator itr = coll.iterator();
      while (itr.hasNext())
      {
         Object link = itr.next();
         if (link instanceof EdgeMapLink)
         {
            Object obNode = ((EdgeMapLink) link).getModel();
            if (obNode instanceof EndPort)
            {
               // A port with more than one VSAN throws only when throwException is set; otherwise
               // it is added with all its VSANs.
               if (((EndPort)obNode).getVsans() != null &&
                   ((EndPort)obNode).getVsans().length > 1 &&
                   throwException)
               {
                  throw new SnmpException("Zoning Multi-VSAN End Devices is not supported.");
               }
               Vsan[] v = ((EndPort)obNode).getVsans();
               // With checkIsPresent false, ports that are not present are also added.
               if (v != null && (!checkIsPresent || ((EndPort) obNode).isPresent()))
               {
                  for (int vs = 0; vs < v.length; vs++)
                  {
                     // VSANs are deduplicated with findEquals, while ports are added once per
                     // link.
                     if (vsans.findEquals(v[vs]) == -1)
                        vsans.addElement(v[vs]);
                  }
                  selectedPorts.add(obNode);
               }
            }
         }
      }
   }

   /**
    * Setter Method for the activation progress panel
    */
   void setIvrPanel(IvrResultsPanel pnl)
   {
      _ivrResults = pnl;
      if (_ivrResults != null)
      {
         this.addPanel("activation progress", pnl);
      }
   }

   /**
    * Shows or hides the wizard. On hiding, polling, discovery and the
    * results panel are stopped.
    */
   public void setVisible(boolean b)
   {
      super.setVisible(b);
      // On hide, stops polling, discovery and the results panel so that no background work keeps
      // updating a hidden wizard.
      if (!b)
      {
         _zoneAction.stopPolling();
         if (_zoneAction.getCmdHandler() != null)
         {
            _zoneAction.getCmdHandler().stopDiscovery();
         }
         if (_ivrResults != null)
         {
            _ivrResults.stop();
         }
         if (_ivrResults != null)
         {
            _ivrResults.disposeLog();
         }
      }
   }

   /**
    * Setter method to property keeping the ratio completion in process bar of
    * action panel
    */
   void setProgressBar()
   {
      if (_ivrResults != null && this.isVisible())
      {
         _ivrResults.setProgressBar();
      }
   }

   /**
    * Call back method from API, checks for error array and output a message
    * to ErrorMessage Dialog
    */
   public void handleError(Exception[] ex)
   {
      Util.errorMessage(this, SmZoneUtil.buildErrorMessage(ex).toString());
      // Re-enables Next so the user can try again after an error.
      getNavigator().getNextBtn().setEnabled(true);
   }

   /*
    * called from API after completion of activation
    * sets Next btn to Finish
    */
   public void actionFinished()
   {
      // Callbacks arriving after the wizard is hidden are ignored.
      if (this.isVisible())
      {
         getNavigator().getNextBtn().setText("Finish");
      }
   }

   /*
    * called from API to display status of actvation
    */
   public void setStatus(String status)
   {
      if (!this.isVisible())
      {
         return;
      }
      // This is an exact, case-sensitive match. After success both navigation buttons are
      // disabled.
      if (status.equals("Success"))
      {
         getNavigator().getNextBtn().setEnabled(false);
         getNavigator().getBackBtn().setEnabled(false);
      }
      super.setStatus(status);
   }

   /*
    * The out text area shows the result 
    * of IVR operation after activation.
    */
   void setOutput(OutputTextArea out)
   {
      _zoneAction.setOutStream(out);
   }

   /**
    * Fills pendingSw with the switches holding an IVR CFS lock;
    * returns false if there are any.
    */
   boolean validateCFSPending(ArrayList topologySw, ArrayList cfsSw, ArrayList nonCfsSw,
                              ArrayList pendingSw)
      throws SnmpException
   {
      // Cleared first, so the caller's list holds only the lock holders found by this call.
      pendingSw.clear();
      pendingSw.addAll(SmZoneUtil.getIVRCfsLockSw(topologySw, cfsSw, nonCfsSw));
      if (pendingSw != null && pendingSw.size() > 0)
      {
         return false;
      }
      return true;
   }

   private static boolean checkCfsRegions(JFrame frame, ArrayList ivrZnSwList,
                                          HashMap ivrRegionMap, StringBuffer warning)
   {
      // Zero or one region passes; more than one shows the switch list from warning.
      if (ivrRegionMap.size() > 1)
      {
         // We have discovered switches in more than one CFS region, so
         // we give up, as the wizard does not support this, and
         // quit
         String msg;
         msg = "The wizard does not support zone configuraion for multiple IVR CFS regions\n"
            + "The following switches belong to different IVR regions\n";
         msg += warning.toString() + "\n";
         msg +=  "Please configure zones by selecting CFS region ID from Zone Dialog";
         JOptionPane.showMessageDialog(frame, msg,
            "IVR Zone Wizard", JOptionPane.ERROR_MESSAGE);
         return false;      // Caller should return immediately
      }
      return true;
   }

   private static boolean checkCfsShowCfg(JFrame frame, ArrayList ivrZnSwList, boolean retry)
   {
      // Both objects use the IVR feature index; getVar(0) and getVar(1) follow this add order.
      VarBindList vbl = new VarBindList();
      vbl.add(MibNode.get("cfsFeatureOpStatus").getOid(), CfsClientActionCommiter.IVR_INDEX);
      vbl.add(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), CfsClientActionCommiter.IVR_INDEX);

      if (ivrZnSwList != null && ivrZnSwList.size() > 0)
      {
         StringBuffer pendingSwitches = new StringBuffer(132);
         ArrayList peers = new ArrayList();
         for (int i = 0; i < ivrZnSwList.size(); i++)
         {
            try
            {
               SmIvrZoneSwitch zs = (SmIvrZoneSwitch) ivrZnSwList.get(i);
               SnmpPeer peer = zs.getPeer();
               SnmpPDU pdu = SnmpFetch.get(peer, vbl);
               // if both cfsFeatureOpStatus and cfsFeatureOpShowCfgOption
               // are 2, add this switch to the list of switches
               // we are going to report to the user
               if (pdu.getVar(0).toString().equals("2") && pdu.getVar(1).toString().equals("2"))
               {
                  Switch sw = zs.getSwitch();
                  pendingSwitches.append(sw.getName()).append(", ");
                  // The set uses the peer of the Switch model, while the get used the peer of the
                  // zone switch.
                  peers.add(sw.getPeer());
               }
            }
            catch (SnmpException ex)
            {
               // Don't fail out the check
            }
         }
         // Switches whose SNMP get failed are not listed, so they never block the wizard.
         if (pendingSwitches.length() > 0)
         {
            // On the recheck after the set, any switch still pending fails the check. This limits
            // the set and recheck to one round.
            if (!retry)
            {
               return false;
            }
            // Remove the trailing ", "
            pendingSwitches.setLength(pendingSwitches.length() - 2);
            int opt = JOptionPane.showConfirmDialog(frame,
               "IVR Wizard needs a consistent CFS view.  The following switches have pending instead of running views:\n"
               + pendingSwitches.toString() + "\n"
               + "We must set the view to running before the wizard starts.  Continue?",
               "Consistent CFS view required" + ClientController.getInstance().getDialogFabricTitlePostfix(),
               JOptionPane.YES_NO_OPTION);
            // Closing the dialog matches neither branch and falls through to return true.
            if (opt == JOptionPane.YES_OPTION)
            {
               vbl.clear();
               // Sets the show-config option to 1 on every pending switch. Failed sets are ignored
               // here, and the recheck below reports them.
               vbl.add(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), CfsClientActionCommiter.IVR_INDEX, new SnmpInt(1));
               for (int i = 0; i < peers.size(); i++)
               {
                  try
                  {
                     SnmpPeer peer = (SnmpPeer)peers.get(i);
                     SnmpFetch.set(peer, vbl);
                  }
                  catch (SnmpException ex)
                  {
                     // Don't fail out the check
                  }
               }
               // Re-check.
               return checkCfsShowCfg(frame, ivrZnSwList, false);
            }
            else if (opt == JOptionPane.NO_OPTION)
            {
               return false;
            }
         }
      }
      return true;
   }

   /*
    * Returns 0 for mixed FICON and non-FICON ports, 2 for FICON ports
    * and 1 for non-FICON ports.
    */
   public static int getSelectePortState(ArrayList arSel)
   {
      boolean isFiconPort = false;
      if (arSel.size() > 0)
      {
         for (int i = 0; i < arSel.size(); i++)
         {
            Object selObj = arSel.get(i);
            EndPort prt = (EndPort)selObj;
            Vsan frVsan = prt.getFirstVsan();
            if (i == 0)
            {
               isFiconPort = (frVsan != null ? frVsan.isFicon() : false);
            }
            else
            {
               if (frVsan != null &&
                   (isFiconPort != frVsan.isFicon()))
               {
                  return 0;
               }
            }
         }
      }
      return isFiconPort ? 2 : 1;
   }

   /* Same port state as getSelectePortState; also collects the IVR
    * VSANs of the selected ports into vsanList.
    */
   public static int getSelectePortVsans(Array arSel, ArrayList vsanList)
   {
      boolean isFiconPort = false;
      if (arSel.size() > 0)
      {
         for (int i = 0; i < arSel.size(); i++)
         {
            Object selObj = arSel.elementAt(i);

            EndPort prt = ((IvrEndPort) selObj).getEndPort();
            if (prt != null)
            {
               Vsan frVsan = prt.getFirstVsan();
               if (i == 0)
               {
                  isFiconPort = (frVsan != null ? frVsan.isFicon() : false);
               }
               else
               {
                  if (frVsan != null &&
                      (isFiconPort != frVsan.isFicon()))
                  {
                     return 0;
                  }
               }
               // Looks up the entry's IVR VSAN on the port's switch; a VSAN not found there is not
               // added, and duplicates are skipped.
               Vsan v = prt.getSwitch().getVsan((short) ((IvrEndPort) selObj).getIvrVsan());
               if (v != null && !vsanList.contains(v))
               {
                  vsanList.add(v);
               }
            }
         }
      }
      return isFiconPort ? 2 : 1;
   }
}
