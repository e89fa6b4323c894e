/*
 * Turns each table row, which holds one interface on each of two switches plus VLAN and VSAN lists
 * and optional vFC ids, into an FCoEConfigObj. All rows are then sent in a single call to the FCoE
 * configuration proxy. startConfiguration asks for confirmation, commits any open cell edit and
 * starts a thread that runs configureVEDevice. That method marks each row as in progress, writes
 * each returned status into column 5 and shows the success count in the result label. The
 * auto-assign checkbox decides whether vFC id columns 1 and 3 are shown, and whether their values
 * are turned into interface indexes or an empty index list is sent.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.fcoe.InterfaceObj;
import com.cisco.dcbu.lib.util.fcoe.StatusMsg;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.fcoe.model.VEFCoEConfigurationTableModel;
import com.cisco.dcbu.sm.client.fcoe.view.VEFCoEConfigurationTable;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.common.model.FCoEConfigObj;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;

public class VEFCoEConfigurationPanel extends JPanel implements ActionListener {

	private JCheckBox autoVFCCheckBox;
	private VEFCoEConfigurationTableModel veTableModel;
	private VEFCoEConfigurationTable configEthTable;
	private LinkedHashMap<AbstractSwitch, ArrayList<String>> interfaceList;
	private HashMap<PKIf, Integer> switchVFCAdminMode;
	private JLabel resultMsg;
	private static final long serialVersionUID = 1L;

	/**
	 * The checkbox row sits at the top, the table takes all extra space below it, and the result
	 * label fills the bottom row.
	 */
	public VEFCoEConfigurationPanel(TreeMap<Integer, Integer> activeVlanVsans,
			TreeMap<Integer, Integer> selectedVlanVsan, LinkedHashMap<AbstractSwitch, ArrayList<String>> interfaceList,
			HashMap<PKIf, Integer> switchVFCAdminMode) {
		this.interfaceList = interfaceList;
		this.switchVFCAdminMode = switchVFCAdminMode;
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		this.add(createUpperPanel(), gbc);
		gbc.gridy = 1;
		gbc.gridheight = 2;
		gbc.gridwidth = 2;
		gbc.weightx = 2.0;
		gbc.weighty = 2.0;
		gbc.fill = GridBagConstraints.BOTH;
		JScrollPane panel = createTablePanel(activeVlanVsans, selectedVlanVsan, interfaceList);
		this.add(panel, gbc);
		gbc.gridy = 3;
		gbc.weightx = 2.0;
		gbc.weighty = 0.0;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		this.add(this.createResultPanel(), gbc);
	}

	private JPanel createResultPanel() {
		JPanel resultPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 2.0;
		gbc.anchor = GridBagConstraints.LINE_START;
		resultMsg = new JLabel();
		Font font = resultMsg.getFont().deriveFont(Font.BOLD);
		resultMsg.setFont(font);
		resultPanel.add(resultMsg, gbc);
		return resultPanel;
	}

	private JScrollPane createTablePanel(TreeMap<Integer, Integer> activeVlanVsans,
			TreeMap<Integer, Integer> selectedVlanVsan, LinkedHashMap<AbstractSwitch, ArrayList<String>> interfaceList) {
		this.veTableModel = new VEFCoEConfigurationTableModel(activeVlanVsans, selectedVlanVsan, interfaceList);
		configEthTable = new VEFCoEConfigurationTable(veTableModel);
		JScrollPane scrollPane = new JScrollPane(configEthTable);

		return scrollPane;
	}

	private JPanel createUpperPanel() {
		JPanel upperPanel = new JPanel();
		autoVFCCheckBox = new JCheckBox();
		// Starts checked, so by default no vFC ids are read from the table.
		autoVFCCheckBox.setSelected(true);
		upperPanel.add(autoVFCCheckBox);
		autoVFCCheckBox.addActionListener(this);
		JLabel autoVFCLbl = new JLabel("Auto Assign vFC Id");
		upperPanel.add(autoVFCLbl);
		return upperPanel;
	}

	/**
	 * For example, three rows with two statuses equal to 1 show "2/3 vFCs enabled."
	 */
	private void updateResultMsg(int attemptCount, int successCount) {
		resultMsg.setText(successCount + "/" + attemptCount + " vFCs enabled.");
	}

	/**
	 * A new thread is made for each start, so configureVEDevice runs off the event thread and the
	 * confirmation call returns at once.
	 */
	private Thread createVEConfigurationThread() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				configureVEDevice();
			}
		};
		return new Thread(runnable);
	}

	public VEFCoEConfigurationTable getTable() {
		return this.configEthTable;
	}

	public VEFCoEConfigurationTableModel getTableModel() {
		return this.veTableModel;
	}

	private void configureVEDevice() {
		// The array holds one config object per row, indexed by row, and the attempted count is
		// the row count.
		FCoEConfigObj[] sw1ConfigObj = new FCoEConfigObj[veTableModel.getData().size()];
		int attemptedVFCCount = veTableModel.getData().size();
		int success = 0;
		for (int row = 0; row < veTableModel.getData().size(); row++) {
			StatusMsg inProgressStatus = new StatusMsg(4, "In progres ...");
			List<String> vlanNo = veTableModel.getVlanValueAt(row);
			List<String> vsanNo = veTableModel.getVsanValueAt(row);
			HashMap<Integer, Integer> mappings = new HashMap<Integer, Integer>();
			LinkedHashMap<PKIf, String> switchInterfaceMap = new LinkedHashMap<PKIf, String>();
			// The i-th VLAN is paired with the i-th VSAN. For example, VLANs "10","20" and VSANs
			// "100","200" give {10→100, 20→200}; a repeated VLAN keeps the last VSAN paired with
			// it.
			for (int i = 0; i < vlanNo.size(); i++) {
				mappings.put(Integer.valueOf(vlanNo.get(i)), Integer.valueOf(vsanNo.get(i)));
			}
			// Columns: 0/2 interfaces of switch 1/2, 1/3 vFC ids of switch 1/2, 5 status
			String sw1InterfaceName = ((InterfaceObj) veTableModel.getValueAt(row, 0)).toString();
			String sw2InterfaceName = ((InterfaceObj) veTableModel.getValueAt(row, 2)).toString();
			// The map's keys come out in insertion order, so the first key is switch 1 and the
			// second is switch 2, matching table columns 0 and 2.
			SwitchAttrIf switches[] = this.interfaceList.keySet().toArray(new SwitchAttrIf[2]);
			switchInterfaceMap.put(((AbstractSwitch) switches[0]).getPK(), sw1InterfaceName);
			switchInterfaceMap.put(((AbstractSwitch) switches[1]).getPK(), sw2InterfaceName);
			// With auto-assign on, an empty index list is passed instead of vFC interface indexes.
			if (autoVFCCheckBox.isSelected()) {
				sw1ConfigObj[row] = new FCoEConfigObj(switchInterfaceMap, mappings, new ArrayList<Integer>(),
					switchVFCAdminMode);
			} else {
				String vfcIdStr1 = (String) veTableModel.getValueAt(row, 1);
				String vfcIdStr2 = (String) veTableModel.getValueAt(row, 3);
				int vfcIfIndex1 = 0, vfcIfIndex2 = 0;
				try {
					// Each id must parse as a positive integer. For example, "12" becomes "vfc12"
					// and is converted to that switch's ifIndex. Any failure in any row shows an
					// error, refreshes the table and returns before anything is sent, even for
					// rows already built.
					int vfcId1 = getVsifId(vfcIdStr1, switches[0].getName());
					int vfcId2 = getVsifId(vfcIdStr2, switches[1].getName());
					vfcIfIndex1 = switches[0].nameToIfIndex("vfc" + vfcId1);
					vfcIfIndex2 = switches[1].nameToIfIndex("vfc" + vfcId2);
				} catch (Exception ex) {
					Util.errorMessage(BrowserFrame.getInstance(), ex);
					veTableModel.fireTableChanged(new TableModelEvent(veTableModel));
					return;
				}
				ArrayList<Integer> vsifIndexes = new ArrayList<Integer>();
				vsifIndexes.add(Integer.valueOf(vfcIfIndex1));
				vsifIndexes.add(Integer.valueOf(vfcIfIndex2));
				sw1ConfigObj[row] = new FCoEConfigObj(switchInterfaceMap, mappings, vsifIndexes, switchVFCAdminMode);
			}
			// Only the status column is updated here; the real results overwrite it after the
			// remote call.
			veTableModel.setValueAt(inProgressStatus, row, 5);
		}
		Util.setBusy(true, this);
		try {
			// A single remote call handles every row. statusMsgs[i] is written to row i, so
			// results are matched to rows by position, and a status of 1 counts as a success.
			FCoEConfigurationRif fcoeProxy = ClientController.getInstance().assertFCoEConfiguration();
			StatusMsg[] statusMsgs = fcoeProxy.configureFCoE(sw1ConfigObj);
			for (int i = 0; i < statusMsgs.length; i++) {
				if (statusMsgs[i].getStatus() == 1) {
					success++;
				}
				veTableModel.setValueAt(statusMsgs[i], i, 5);
			}
		} catch (Exception ex) {
			// After an authorization error, the stored credentials of both switches are cleared
			// before the error is shown.
			if (FCoEConfigurationWizard.isAuthorizationError(ex)) {
				SwitchAttrIf switches[] = this.interfaceList.keySet().toArray(new SwitchAttrIf[2]);
				FCoEConfigurationWizard.clearSwitchCredentials(((AbstractSwitch) switches[0]));
				FCoEConfigurationWizard.clearSwitchCredentials(((AbstractSwitch) switches[1]));
			}
			Util.errorMessage(BrowserFrame.getInstance(), ex);
			veTableModel.fireTableChanged(new TableModelEvent(veTableModel));
			if (DefaultLogger._DefLogger.isDebugEnabled()) {
				DefaultLogger._DefLogger.debug("Caught Exception in FCoEConfigurationPanel : configureVEDevice()", ex);
			}
			return;
		} finally {
			// This runs even after the exception path returns, so a failed call shows, for
			// example, "0/3".
			updateResultMsg(attemptedVFCCount, success);
			Util.setBusy(false, this);
		}
	}

	/**
	 * "7" returns 7. "abc", "0" and "-2" all fail with the same message naming the switch.
	 */
	private int getVsifId(String vsifId, String switchName) throws Exception {
		int pVsifId = 0;
		try {
			pVsifId = Integer.parseInt(vsifId);
		} catch (Exception ex) {
			throw new Exception("Pleae enter a valid VFC ID for switch " + switchName);
		}
		if (pVsifId <= 0)
			throw new Exception("Pleae enter a valid VFC ID for switch " + switchName);
		return pVsifId;
	}

	public boolean startConfiguration() {
		// Commits a cell that is still being edited, so the typed value is in the model before the
		// run starts.
		if (configEthTable.isEditing()) {
			configEthTable.getCellEditor().stopCellEditing();
		}
		String confirmationMsg = new String(
			"You are about to create new virtual FC interfaces, \nbind them to corresponding ethernet interfaces/channels and enable them. \nDo you want to continue?");
		Object[] options = { "Yes", "No" };

		// The options array makes index 0 mean "Yes", and "No" is the default. Closing the dialog
		// returns -1, which counts as declining.
		int response = JOptionPane.showOptionDialog(this, confirmationMsg, "FCoE Configuration Confirmation", 0,
			JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

		if (response == 0) {
			if (configEthTable.isEditing()) {
				configEthTable.getCellEditor().stopCellEditing();
			}
			Thread t = this.createVEConfigurationThread();
			t.start();
			return true;
		}
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Checked hides the vFC id columns for both switches; unchecked shows them so ids can be
		// entered by hand.
		if (source == autoVFCCheckBox) {
			if (autoVFCCheckBox.isSelected()) {
				configEthTable.hideColumn(1);
				configEthTable.hideColumn(3);
			} else {
				configEthTable.showColumn(1);
				configEthTable.showColumn(3);
			}
		}

	}
}
