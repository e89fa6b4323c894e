/*
 * Shows an FCoE quick configuration panel for the discovered switch. build first runs
 * checkPreConditions, which checks FCoE feature status over SNMP, telnet/SSH availability, a test
 * connection and eth write access. It then loads the up VLAN–VSAN mappings and hands them to an
 * FCoEConfigurationPanel that forms the whole form. Button presses reach actionPerformed, which
 * dispatches on the action command's first letter to refresh or apply through that panel and shows
 * any exception in an error dialog.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.vsif;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.portland.lib.ui.fcoe.FCoEConfigurationPanel;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigurationCommandsFactory;
import com.cisco.dcbu.portland.lib.util.fcoe.UnAuthorizedUserException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

public final class QuickConfigForm extends DMPanel implements ActionListener
{
  private FCoEConfigurationPanel tablePanel;
  private final static int[] FEATURE_CTRL_OP_STATUS = (MibNode.get("cfcFeatureCtrlOpStatus")).getOid();
  /**
   * FCOE_INDEX is the instance suffix appended to the feature status OID; ENABLE is the status
   * value build requires.
   */
  private final static int FCOE_INDEX = 66;
  private final static int ENABLE = 2;

  public QuickConfigForm(String[] pVars)
  {
    super(pVars);
  }

  protected void build() throws SnmpException
  {
    try
    {
      // The wait cursor is restored in the finally block even when a check or fetch fails.
      DeviceManager.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      DefaultLogger._DefLogger.debug("QuickConfigForm : Building the QuickConfigForm.");

      String errorMsg = checkPreConditions();
      // A precondition message aborts the build; the catch below rewraps it as an SnmpException,
      // so callers see one exception type.
      if (errorMsg != null) throw new Exception(errorMsg);

      TreeMap<Integer, Integer> activeVlanVsans = getActiveVlanVsans(Discover.getPeer());
      tablePanel = new FCoEConfigurationPanel(activeVlanVsans, new TreeMap<Integer, Integer>(),
          Discover.getRoot(), DeviceManager.getInstance(), Discover.getPeer(), false);
      _container = new JPanel();
      _container.setLayout(new BorderLayout());
      // Setting _formPanel and _container hands the panel to DMPanel's layout; tablePanel being
      // non-null is what isBuilt reports.
      _formPanel = tablePanel;
      _container.add("Center", _formPanel);
      buildButtons();
    }
    catch (SnmpException ex)
    {
      throw ex;
    }
    catch (Exception e)
    {
      throw new SnmpException(e.getMessage());
    }
    finally
    {
      DeviceManager.getInstance().setCursor(Cursor.getDefaultCursor());
    }
  }

  /**
   * Returns null when every check passes. All checks run even after one fails, and each failure
   * overwrites errorMsg, so only the last failing check is reported; for example, a disabled
   * feature plus disabled telnet/SSH yields the telnet/SSH message.
   */
  private String checkPreConditions()
  {
    String errorMsg = null;
    try
    {
      if (getFCoEFeatureStatus() != ENABLE)
      {
        errorMsg = "The fcoe feature is currently disabled. To continue, please enable the feature \n"
          + "Save the current configuration and Reboot the switch to make the feature changes effective.";
      }
    }
    catch (SnmpException e)
    {
      errorMsg = e.getMessage();
    }

    FCoEConfigCommandsIf cmdObj = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(
      DeviceManager.getInstance(), Discover.getPeer(), Discover.getRoot());
    if (!cmdObj.isTelnetSSHEnabled())
    {
      errorMsg = "Please enable telnet or secure shell server on switch.";
    }


    try
    {
      cmdObj.connect();
      // check whether the user has eth write privilage
      if (!cmdObj.hasEthWriteAccess())
      {
        errorMsg = "User does not have eth write access on the switch, it will cause incomplete configurations. " +
            "Please try with different credentials.";
      }
    }
    catch (IOException e)
    {
      errorMsg = "Could not establish a telnet or secure shell connection to the switch. Please try again.";
    }
    catch (UnAuthorizedUserException e)
    {
      errorMsg = e.getMessage();
    }
    finally
    {
      // The test connection is always closed, whether the write-access check passed, failed or
      // threw.
      if (cmdObj != null)
      {
        cmdObj.disconnect();
      }
    }

    return errorMsg;
  }

  private int getFCoEFeatureStatus() throws SnmpException
  {
    VarBindList vbl = new VarBindList();
    // Requests a single instance, the status OID with FCOE_INDEX appended, so intValue(0) reads
    // the only response variable.
    vbl.add(QuickConfigForm.FEATURE_CTRL_OP_STATUS, QuickConfigForm.FCOE_INDEX);

    SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), vbl);
    return resp.getVariables().intValue(0);
  }

  private static TreeMap<Integer, Integer> getActiveVlanVsans(SnmpPeer node) throws Exception
  {
    DefaultLogger._DefLogger.debug("QuickConfigForm : Getting the active vlan-vsan map.");

    byte quickConfigVSANIDs[] = new byte[]{8};

    // Get the vsif info based on the QuickConfig Vsan's
    VSifObj vsifObj = VSifObj.get(node, Discover.getRoot(), quickConfigVSANIDs);
    TreeMap<Integer, Integer> vlanVsanMap = vsifObj.getUpVlanVsanMap();

    // If no mappings available then throw exception.
    if (vlanVsanMap == null || vlanVsanMap.size() <= 0)
    {
      throw new Exception("No Active Vlan Vsan mappings are available on the switch.");
    }

    return vlanVsanMap;
  }

  /**
   * Form data comes from the FCoE panel itself, so there is nothing to fetch here.
   */
  protected void get()
  {
    //nothing to do
  }

  /**
   * The first characters of these labels, 'A' and 'R', are the keys doIt switches on.
   */
  protected Array getButtons()
  {
    Array b = new Array();
    b.addElement("Apply");
    b.addElement("Refresh");
    return b;
  }

  protected boolean isBuilt()
  {
    return tablePanel != null;
  }

  protected void removeMibVars()
  {
    //nothing to do
  }

  public void actionPerformed(ActionEvent e)
  {
    try
    {
      if (e.getSource() instanceof AbstractButton)
      {
        // Only button events are handled; the command's first character selects the action in
        // doIt.
        doIt(((AbstractButton)e.getSource()).getActionCommand().charAt(0));
      }
    }
    catch (Exception ex)
    {
      // The stack trace is printed only when SNMP tracing is on; the user always gets the message.
      if (SnmpSession.isTrace()) ex.printStackTrace();
      Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
    }
  }

  protected void doIt(char ch) throws Exception
  {
    switch (ch)
    {
      case 'H':
        helpAction();
        break;
      case 'C':
        closeAction();
        break;
      case 'R':
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        tablePanel.refresh();
        _parent.setCursor(Cursor.getDefaultCursor());
        break;
      case 'A':
        // Refresh is disabled during apply and re-enabled in finally even if startConfiguration
        // throws; the exception still reaches actionPerformed.
        enableButton('R', false);
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
          tablePanel.startConfiguration();
        }
        finally
        {
          _parent.setCursor(Cursor.getDefaultCursor());
          enableButton('R', true);
        }
        break;
    }
  }

  @Override
  public void dispose() {
    // Asks the factory for the command object again and resets its flags before the panel is torn
    // down.
    FCoEConfigCommandsIf cmdObj = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(
      DeviceManager.getInstance(), Discover.getPeer(), Discover.getRoot());
    cmdObj.resetFlags();
    super.dispose();
  }
}
