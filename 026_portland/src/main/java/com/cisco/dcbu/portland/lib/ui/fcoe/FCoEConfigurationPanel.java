/*
 * Builds a Swing panel that lists Ethernet interfaces with VLAN and VSAN choices, and turns the
 * user's checked rows into vfc interfaces on the switch. The constructor creates the table model
 * and table, and startConfiguration hands the work to a background thread that runs
 * configureDevice. For each checked row, createFCoE sends two SNMP sets: the first creates and
 * binds the vfc, the second sets its VSAN and brings its admin status up. checkDeviceConfiguration
 * then verifies the Ethernet port over a CLI connection and brings the port up if needed. Row
 * results reach the table through setStatusInTable on the event thread, while the set of used vfc
 * ids and the list of failed interfaces are shared across the whole run.
 */
package com.cisco.dcbu.portland.lib.ui.fcoe;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigurationCommandsFactory;
import com.cisco.dcbu.portland.lib.util.fcoe.UnAuthorizedUserException;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

/**
 * The panel which shows all Ethernet interfaces, their status,associated VLAN and VSAN and allows us to
 * create new vfcs, bind them to Ethernet interfaces and bring up vfc interfaces
 * 
 * 
 */
public class FCoEConfigurationPanel extends JPanel implements ActionListener {

  private static final long serialVersionUID = 4771629821229512875L;

  // The table model which contains all data to be displayed in the table.
  private FCoEConfigurationTableModel tableModel;

  /**
   * Table view over tableModel; configureDevice moves its selection to each row as that row is
   * processed.
   */
  private FCoEConfigurationTable configEthTable;

  private JButton refreshButton;

  private JCheckBox showAllCheckBox;

  /**
   * When selected, vfc ids are assigned automatically from the id set; otherwise createFCoE reads
   * them from the VFC ID column, which actionPerformed shows only while this box is cleared.
   */
  private JCheckBox autoVFCCheckBox ;

  /**
   * Converts interface names to ifIndex values and identifies the switch for VSifObj and the CLI
   * factory.
   */
  private SwitchAttrIf selectedSwitch;

  private SnmpPeer peer;

  private JFrame frame;

  /**
   * These MIB column OIDs are resolved once at class load; createFCoE appends the vfc row index
   * from VigVSifObj.getVFCIndex to each of them to address one row.
   */
  private static final int[] VFC_ROW_STATUS_OID = MibNode.get("cfcoeStaticVfcRowStatus").getOid();

  private static final int[] VIGLESS_VFC_BIND_TYPE_OID =
      MibNode.get("cfcoeStaticVfcBindType").getOid();

  private static final int[] VIGLESS_VFC_BINDING_IF_OID =
      MibNode.get("cfcoeStaticVfcBindIfIndex").getOid();

  /**
   * Indexed by the vfc's interface ifIndex rather than by the row index used for the three columns
   * above.
   */
  private static final int[] _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();

  /**
   * Written to the row status column in the same PDU as the bind columns, so the row is created
   * together with its binding.
   */
  private static final SnmpInt INSERT_VALUE = new SnmpInt(4);

  /**
   * Written to ifAdminStatus both for each new vfc and for an Ethernet port that is not yet up.
   */
  private static int INTERFACE_STATUS_UP = 1;

  /**
   * Reloaded at the start of each configureDevice run and extended as each vfc is created, so
   * automatic ids are not reused within one run.
   */
  private TreeSet<Integer> mViglessVFCIdsSet;

  /**
   * Filled only when the CLI check reports that the user lacks rights, and cleared only by
   * refresh, so names from earlier runs are listed again until then.
   */
  private ArrayList<String> failedEthernetConfigs = new ArrayList<String>();

  /**
   * Constants for setting the configuration status of a row.
   */
  public static final int STATUS_SUCCESS = 1;

  public static final int STATUS_FAIL = 2;

  public static final int STATUS_ALERT = 3;

  private static final String SUCCESS_ICON_PATH = "com/cisco/dcbu/portland/icons/check.gif";

  private static final String FAIL_ICON_PATH = "com/cisco/dcbu/portland/icons/cross.gif";

  private static final String WARNING_ICON_PATH = "com/cisco/dcbu/portland/icons/alert.gif";

  /**
   * Loaded once at class load and shared by every panel instance.
   */
  public static final ImageIcon SUCCESS_ICON = Util.loadIcon(SUCCESS_ICON_PATH);

  public static final ImageIcon FAIL_ICON = Util.loadIcon(FAIL_ICON_PATH);

  public static final ImageIcon WARNING_ICON = Util.loadIcon(WARNING_ICON_PATH);

  /**
   * Leaves every field null; only the other constructor builds the checkboxes, the table and the
   * optional button.
   */
  public FCoEConfigurationPanel() {
    super();
  }

  /**
   * Lays out three grid rows: the checkbox strip at top left, the table taking all extra space at
   * rows 1 to 2, and an optional Refresh button at row 3.
   */
  public FCoEConfigurationPanel(TreeMap<Integer, Integer> activeVlanVsans,
      TreeMap<Integer, Integer> selectedVlanVsan, SwitchAttrIf selectedSwitch, JFrame frame,
      SnmpPeer peer, boolean addRefreshButton) {
    this.selectedSwitch = selectedSwitch;
    this.frame = frame;
    this.peer = peer;
    setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    add(createUpperPanel(), gbc);

    gbc.gridy = 1;
    gbc.gridheight = 2;
    gbc.gridwidth = 2;
    gbc.weightx = 2.0;
    gbc.weighty = 2.0;
    gbc.fill = GridBagConstraints.BOTH;


    // The fields above must already be set here, because the model receives the frame field.
    JScrollPane panel = createTablePanel(activeVlanVsans, selectedVlanVsan, selectedSwitch, peer);
    add(panel, gbc);

    if (addRefreshButton)
    {
      // Add the Refresh button panel
      gbc.gridy = 3;
      // Resets the weights and height carried over from the table constraints, so the button row
      // keeps its natural height.
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.CENTER;
      JPanel buttonPanel = createButtonsPanel();
      add(buttonPanel, gbc);
    }
  }


  /**
   * Stores the model and table in fields that every other method depends on.
   */
  private JScrollPane createTablePanel(TreeMap<Integer, Integer> activeVlanVsans,
      TreeMap<Integer, Integer> selectedVlanVsan, SwitchAttrIf selectedSwitch, SnmpPeer peer) {
    tableModel =
        new FCoEConfigurationTableModel(activeVlanVsans, selectedVlanVsan, selectedSwitch, frame,
            peer);
    configEthTable = new FCoEConfigurationTable(tableModel);

    return new JScrollPane(configEthTable);
  }


  /**
   * Both checkboxes start selected and send their clicks to actionPerformed.
   */
  private JPanel createUpperPanel() {
    JPanel upperPanel = new JPanel();

    showAllCheckBox = new JCheckBox();
    showAllCheckBox.setSelected(true);
    upperPanel.add(showAllCheckBox);

    showAllCheckBox.addActionListener(this);
    JLabel showAll = new JLabel("Show All Interfaces");
    upperPanel.add(showAll);

    autoVFCCheckBox = new JCheckBox();
    autoVFCCheckBox.setSelected(true);
    upperPanel.add(autoVFCCheckBox);

    autoVFCCheckBox.addActionListener(this);
    JLabel autoVFCLbl = new JLabel("Auto Assign vFC Id");
    upperPanel.add(autoVFCLbl);

    return upperPanel;
  }

  // Return the table that is displayed by this panel.
  public FCoEConfigurationTable getTable() {
    return configEthTable;
  }


  /**
   * Creates the panel which contains refresh button for the Ethernet interface tab.
   */
  private JPanel createButtonsPanel() {
    JPanel buttonsPanel = new JPanel();
    refreshButton = new JButton("Refresh");
    refreshButton.addActionListener(this);
    buttonsPanel.add(refreshButton);
    return buttonsPanel;
  }

  /**
   * Any status other than fail or alert, including success, gives the check icon.
   */
  private Icon getIcon(int status) {
    if (status == STATUS_FAIL) // Fail Status
      return FAIL_ICON;
    if (status == STATUS_ALERT) // Alert Status
      return WARNING_ICON;
    return SUCCESS_ICON;
  }

  /**
   * Posted with invokeLater because configureDevice runs off the event thread, and the table model
   * must be changed on the event thread.
   */
  private void setStatusInTable(final int pRow, final int status, final String pMsgPrefix,
      final String pStatusMsg) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        DefaultLogger._DefLogger
            .debug("FCoEConfigurationPanel : setStatusInTable() Setting the configuration status for row "
                + pRow + ".");
        StringBuilder statusStr = new StringBuilder();
        // Here 2 equals STATUS_FAIL: for example, a prefix of "vfc creation/binding failed." and a
        // message of "timeout." give "vfc creation/binding failed. Reason : timeout."; other
        // statuses show only the prefix, and an empty text if the prefix is null.
        if (status == 2) // fail Status
        {
          statusStr.append(pMsgPrefix).append(" Reason : ").append(pStatusMsg);
        } else if (pMsgPrefix != null) {
          statusStr.append(pMsgPrefix);
        }
        StatusMsg statusObj = new StatusMsg(getIcon(status), statusStr.toString());
        tableModel.setValueAt(statusObj, pRow, tableModel.STATUS_COLUMN);

        // Set the checkbox status to false to avoid redundant operation
        tableModel.setValueAt(Boolean.FALSE, pRow, tableModel.SELECT_COLUMN);
        // Limits the update event to this row's status column.
        tableModel.fireTableChanged(new TableModelEvent(tableModel, pRow, pRow,
            tableModel.STATUS_COLUMN));
      }
    });

  }

  /**
   * Runs on the background thread. The id set and the CLI connection are prepared before the loop,
   * so a failure in either stops the run before any row is touched. An exception thrown for one
   * row, such as a bad manual id, skips all later rows. The finally block always closes the CLI
   * connection.
   */
  private void configureDevice() {
    Util.setBusy(true, this);

    FCoEConfigCommandsIf fcoeCmdObj = null;

    try {
      buildExistingViglessVifIdsSet();
      fcoeCmdObj = getFCoEConfigurationCommandsObj();

      for (int row = 0; row < tableModel.getData().size(); row++) {

        Boolean vfcColVal = (Boolean) tableModel.getValueAt(row, tableModel.SELECT_COLUMN);
        // Creates a vfc for each selected port
        if (vfcColVal) {
          configEthTable.changeSelection(row, tableModel.STATUS_COLUMN, false, false);
          int vfcId = -1;
          String vlanNo = tableModel.getVlanValueAt(row);
          String vsanNo = tableModel.getVsanValueAt(row);
          String interfaceName = tableModel.getInterfaceValueAt(row);

          DefaultLogger._DefLogger
              .debug("FCoEConfigurationPanel : configureDevice() Configuring FCoE for port "
                  + interfaceName + ".");

          vfcId = createFCoE(row, interfaceName, vsanNo);
          // Runs even when vfc creation failed; in that case the send method has already written
          // the row's failure status.
          boolean ethernetConfig = checkDeviceConfiguration(fcoeCmdObj, interfaceName, vlanNo);
          // -1 means one of the two SNMP sets failed.
          if (vfcId != -1) {
            if (ethernetConfig) {
              setStatusInTable(row, STATUS_SUCCESS, "vfc " + vfcId
                  + " created/bound and set \"Admin Status\" as UP successfully.", null);
            } else {
              setStatusInTable(row, STATUS_ALERT, "vfc " + vfcId
                  + " created/bound and set \"Admin Status\" as UP successfully."
                  + "Missing Ethernet configuration.", null);
            }
          }
        }
      }

    } catch (Exception ex) {
      // Rows after the failing one keep their checked boxes, and the whole table is repainted.
      Util.errorMessage(frame, ex);
      tableModel.fireTableChanged(new TableModelEvent(tableModel));
      DefaultLogger._DefLogger.debug("Caught Exception in FCoEConfigurationPanel : configureDevice()", ex);
    } finally {
      if (fcoeCmdObj != null) {
        fcoeCmdObj.disconnect();
      }
    }

    // Also reached after the catch block, so the busy cursor is cleared on error too.
    Util.setBusy(false, this);

    if (failedEthernetConfigs.size() > 0) {
      StringBuilder errorMsg =
          new StringBuilder(
              "Virtual FC Interfaces bound to the following Ethernet interfaces will not come up because the Ethernet interfaces are either in the \ufffddown\ufffd state or not configured properly. \nSince you do not have rights to configure the Ethernet interfaces, please have your LAN Admin appropriately configure for enabling FCoE and bring up the Ethernet interfaces \nbefore the corresponding virtual FC interfaces can be brought up: \n");
      for (String interfaceName : failedEthernetConfigs) {
        errorMsg.append(interfaceName + "\n");
      }
      JOptionPane.showMessageDialog(this, errorMsg.toString(), "FCoEConfigurationWizard",
          JOptionPane.ERROR_MESSAGE);
    }
  }

  private void buildExistingViglessVifIdsSet() throws SnmpException {
    // 6 selects the vigless vfc interface type
    VSifObj lVSifObj = VSifObj.get(peer, selectedSwitch, new byte[] {6});
    mViglessVFCIdsSet = lVSifObj.getVFCIdsSet();
  }

  // Return the highest id of the consecutive run starting at 1, or 0 if there is none
  private int getLastId(TreeSet<Integer> idsSet) {
    // TreeSet iterates in ascending order; for {1,2,3,5}, nextIndex reaches 4, stops at 5 and the
    // method returns 3, so automatic assignment picks 4. A null or empty set gives 0, so the first
    // id is 1.
    int nextIndex = 1;
    if (idsSet != null) {
      for (int id : idsSet) {
        if (id > nextIndex)
          break;
        nextIndex++;
      }
    }
    return nextIndex - 1;
  }

  /**
   * Returns the new vfc id only when both SNMP sets succeed, and -1 otherwise. Errors in a
   * manually entered id are thrown instead and end the whole run in configureDevice.
   */
  private int createFCoE(int pRow, String interfaceName, String vsanNo) throws Exception {
    int portIndex = selectedSwitch.nameToIfIndex(interfaceName);
    SnmpInt ethIfIndex = new SnmpInt(portIndex);
    int pVsifId = -1;
    SnmpPDU pdu = null;
    if (autoVFCCheckBox.isSelected()) {
      pVsifId = getLastId(mViglessVFCIdsSet) + 1;
    } else {
      // The VFC ID cell holds text; a non-number, zero, a negative value or an id already in the
      // set is rejected.
      String vfcId = (String) tableModel.getValueAt(pRow, tableModel.VFC_ID_COLUMN);
      try {
        pVsifId = Integer.parseInt(vfcId);
      } catch (Exception ex) {
        throw new Exception("Pleae enter a valid VFC ID.");
      }
      if (pVsifId <= 0) {
        throw new Exception("Pleae enter a valid VFC ID.");
      }
      if (mViglessVFCIdsSet.contains(pVsifId)) {
        throw new Exception("VFC ID " + pVsifId + " is already used."
            + "Pleae enter a valid VFC ID.");
      }
    }
    DefaultLogger._DefLogger
        .debug("FCoEConfigurationPanel : createFCoE() Creating a vfc interface " + pVsifId
            + " to bind to etherner interface " + interfaceName + ".");
    // Turns the vfc id into the MIB row index used as the suffix of all three column OIDs below.
    int[] index = VigVSifObj.getVFCIndex(pVsifId);
    // SNMP set request
    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

    int[] rowStatusOid = VFC_ROW_STATUS_OID;
    pdu.addVar(new SnmpOID(rowStatusOid, index), INSERT_VALUE);

    // Set the bind type for this row.
    pdu.addVar(new SnmpOID(VIGLESS_VFC_BIND_TYPE_OID, index), new SnmpInt(1));

    // Set the index of the Ethernet interface this vFc binds to.
    SnmpInt bindIfIndex = ethIfIndex;
    pdu.addVar(new SnmpOID(VIGLESS_VFC_BINDING_IF_OID, index), bindIfIndex);

    if (sendVsifBindPdu(pdu, pRow, pVsifId) == STATUS_SUCCESS) {
      DefaultLogger._DefLogger
          .debug("FCoEConfigurationPanel : createFCoE() Setting the admin status as UP for vfc interface "
              + pVsifId + ".");
      // The id is marked used as soon as the bind succeeds, even if the admin-status set that
      // follows fails.
      mViglessVFCIdsSet.add(pVsifId);
      MibNode adminStatusMib = MibNode.get("ifAdminStatus");
      pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
      // This is the vfc's interface ifIndex derived from its id, which is not the same as the row
      // index used in the first PDU.
      int vsifIndex =
          IfIndexUtil.nameToVSIFIfIndex(pVsifId, selectedSwitch.getActualType(30));
      // The VSAN comes from the table as text and is converted by SnmpInt.
      pdu.addVar(new SnmpOID(_vsanIfVsanOid, vsifIndex), new SnmpInt(vsanNo));
      pdu.addVar(new SnmpOID(adminStatusMib.getOid(), vsifIndex),
          new SnmpInt(INTERFACE_STATUS_UP));
      if (sendSetAdminStatPdu(pdu, pRow, pVsifId) == STATUS_SUCCESS)
        return pVsifId;
    }
    return -1;
  }

  /**
   * Swallows any send error and reports only STATUS_SUCCESS or STATUS_FAIL; on failure the row
   * message says the vfc exists but its admin status was not set.
   */
  private int sendSetAdminStatPdu(SnmpPDU pSnmpPDU, int pRow, int vsifId) {
    int status = STATUS_FAIL;
    String errMsg = null;
    try {
      peer.set(pSnmpPDU);
      status = STATUS_SUCCESS;
    } catch (Exception e) {
      if (SnmpSession.isTrace()) {
        DefaultLogger._DefLogger.debug(e);
      }
      errMsg = e.getMessage() + ".";
      setStatusInTable(pRow, status, "vfc " + vsifId
          + " created/bound successfully. Failed to set \"Admin Status\" as UP.", errMsg);

    }
    return status;
  }

  /**
   * Same pattern for the create-and-bind PDU; on failure the row is marked as a failed creation or
   * binding and createFCoE skips the admin-status set.
   */
  private int sendVsifBindPdu(SnmpPDU pSnmpPDU, int pRow, int vsifId) {
    int status = STATUS_FAIL;
    String errMsg = null;
    try {
      peer.set(pSnmpPDU);
      status = STATUS_SUCCESS;
    } catch (Exception e) {
      if (SnmpSession.isTrace()) {
        DefaultLogger._DefLogger.debug(e);
      }
      errMsg = e.getMessage() + ".";
      setStatusInTable(pRow, status, "vfc creation/binding failed.", errMsg);

    }
    return status;
  }

  /**
   * Performs the needed configuration on the switch based on the user's selections.
   * 
   * @return Returns true if the user confirmed and the configuration was started, otherwise false.
   */
  public boolean startConfiguration() {
    // isChanged tells whether any row was selected; if none was, only a prompt is shown.
    if (tableModel.isChanged()) {
      final String confirmationMsg =
          new String(
              "You are about to create new Virtual FC interfaces, \nBind them to corresponding Ethernet interfaces and set their Admin State as \"UP\" . Continue?");
      int response =
          JOptionPane.showConfirmDialog(this, confirmationMsg,
              "FCoEConfiguration Confirmation Dialog", JOptionPane.YES_NO_OPTION);
      if (response == JOptionPane.YES_OPTION) {
        // Commits an edit still in progress, so a typed vfc id or chosen VLAN is in the model
        // before the thread reads it.
        if (configEthTable.isEditing())
          configEthTable.getCellEditor().stopCellEditing();

        Thread t = createBackgroundThreadForConfiguration();
        try {
          t.join();
        } catch (Exception ex) {
        }
        // Returns true at once; results appear later in the table's status column and in any error
        // dialogs.
        t.start();
        return true;
      }
    } else {
      JOptionPane.showMessageDialog(this, "Please select Ethernet interface[s] to bind.");
    }
    return false;
  }


  /**
   * Returns a new Thread that runs the vfc configuration on the switch as a background operation.
   */
  private Thread createBackgroundThreadForConfiguration() {
    // Checks isChanged again on the background thread before configuring.
    Runnable runnable = new Runnable() {
      public void run() {
        if (tableModel.isChanged()) {
          configureDevice();
        }
      }
    };
    return new Thread(runnable);
  }

  /**
   * Returns a connected CLI object used to verify the Ethernet configuration on the switch.
   */
  private FCoEConfigCommandsIf getFCoEConfigurationCommandsObj() throws Exception {
    // A connect failure is rethrown with a retry hint; configureDevice shows it and stops before
    // any row.
    FCoEConfigCommandsIf fcoeCmdObj =
        FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(frame, peer,
            selectedSwitch);
    try {
      fcoeCmdObj.connect();
    } catch (Exception ex) {
      throw new Exception("Failed to get the CLI connection from the switch. Reason : "
          + ex.getMessage() + ".\nYou may try again.");
    }

    return fcoeCmdObj;
  }

  /**
   * Returns false when the CLI check fails or the port cannot be brought up, and true when the
   * port is already up or was set up. An authorization failure also records the interface for the
   * summary dialog, while other CLI errors return false without it.
   */
  private boolean checkDeviceConfiguration(FCoEConfigCommandsIf fcoeCmdObj, String interfaceName,
      String vlanNo) {
    DefaultLogger._DefLogger
        .debug("FCoEConfigurationPanel : checkDeviceConfiguration() Checking the ethernet configuration on port "
            + interfaceName + ".");
    try {
      fcoeCmdObj.verifyInterfaceConfig(interfaceName, vlanNo);
    } catch (UnAuthorizedUserException ex) {
      failedEthernetConfigs.add(interfaceName);
      return false;
    } catch (Exception ex) {
      return false;
    }


    boolean statusUp = checkInterfaceStatus(interfaceName);
    if (!statusUp) {
      MibNode adminStatusMib = MibNode.get("ifAdminStatus");
      // SNMP set request
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
      int portIndex = selectedSwitch.nameToIfIndex(interfaceName.toString());
      pdu.addVar(new SnmpOID(adminStatusMib.getOid(), portIndex), new SnmpInt(
          INTERFACE_STATUS_UP));
      try {
        // The PDU is a set request, and any SnmpException counts as a failed Ethernet
        // configuration.
        peer.send(pdu);
      } catch (SnmpException e) {
        return false;
      }
    }

    return true;
  }


  /**
   * Reads ifAdminStatus for the port and compares its enum text with "up", ignoring case. An SNMP
   * error counts as not up, which makes the caller try to set the port up.
   */
  private boolean checkInterfaceStatus(String interfaceName) {
    DefaultLogger._DefLogger
        .debug("FCoEConfigurationPanel : checkDeviceConfiguration() Checking the admin status of port "
            + interfaceName + ".");
    // SNMP get request
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    int portIndex = selectedSwitch.nameToIfIndex(interfaceName.toString());
    MibNode operStatusMib = MibNode.get("ifAdminStatus");
    pdu.addVar(new SnmpOID(operStatusMib.getOid(), portIndex));

    try {
      SnmpPDU respPDU = peer.send(pdu);
      SnmpVarBind vb = respPDU.getVariables().getVb(0);
      String operStatus = vb.enumValue();
      if (!operStatus.equalsIgnoreCase("up")) {
        return false;
      }
      return true;
    } catch (SnmpException ex) {
      return false;
    }

  }



  /**
   * The active map is set before the VLAN column editor is rebuilt so that the editor offers the
   * new VLANs; the selected mapping is applied afterwards.
   */
  public void refreshVlanVsanData(TreeMap<Integer, Integer> activeVlanVsans,
      TreeMap<Integer, Integer> selectedVlanVsan) {
    tableModel.setActiveVlanVsans(activeVlanVsans);
    configEthTable.setVlanColumnEditor();
    tableModel.setSelectedVlanVsan(selectedVlanVsan);
  }

  /**
   * Reloads the model and resets the headers. It reselects "Show All" to match the full data now
   * shown and clears the failed-interface list gathered by earlier runs.
   */
  public void refresh() {
    Util.setBusy(true, this);
    tableModel.refresh();
    configEthTable.resetHeaderValues();
    showAllCheckBox.setSelected(true);
    tableModel.fireTableDataChanged();
    failedEthernetConfigs.clear();
    Util.setBusy(false, this);
  }

  public void actionPerformed(ActionEvent e) {
    final Object source = e.getSource();
    if (source == refreshButton) {
      refresh();
    } else if (source == showAllCheckBox) {
      boolean showAll = showAllCheckBox.isSelected();
      if (!showAll) {
        Util.setBusy(true, this);
        // Clearing the box replaces the model rows with the filtered subset, and checking it
        // restores the full list.
        tableModel.setData(tableModel.getFilteredData());
        tableModel.fireTableDataChanged();
        Util.setBusy(false, this);
      } else {
        Util.setBusy(true, this);
        tableModel.setData(tableModel.getAllData());
        tableModel.fireTableDataChanged();
        Util.setBusy(false, this);
      }}
      else if (source == autoVFCCheckBox)
      {
        // The VFC ID column is hidden while automatic ids are on, because createFCoE reads that
        // column only when the box is cleared.
        if (autoVFCCheckBox.isSelected())
        {
          configEthTable.hideColumn(tableModel.VFC_ID_COLUMN);
        } else
        {
          configEthTable.showColumn(tableModel.VFC_ID_COLUMN);
        }

      }
    }
  }
