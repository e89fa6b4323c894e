/*
 * Dialog that runs a LUN discovery between one host port and one storage port of a chosen VSAN and
 * shows the resulting LUN map. Discover picks a switch and a DMM-enabled card for the VSAN, sends
 * an sld discover command over a CLI session, and starts a Swing Timer whose ticks arrive through
 * actionPerformed. Each tick runs queryLunMap, which reuses the command prefix that discoverLun
 * stored in _commonCli, until the switch returns output or the poll limit is reached. The CLI
 * session in _smlCmd is kept between discoveries and closed in dispose.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** Tool to discover LUNs. */
public class LunDiscovery extends JDialog implements ActionListener {
        JComboBox _vsanList;
        JList _server;
        JScrollPane _serverSp;
        JList _storage;
        JScrollPane _storageSp;

        JCheckBox _chkDetail;

        /**
         * Set by each discoverLun call and described in _cardLabel.
         */
        Card _selectedCard;
        JLabel _cardLabel;
        JResultTextArea _result;

        JButton[] _buttons;
        JLabel _status;

        /**
         * Together with _smlSwitch, this records which switch the open CLI session belongs to.
         */
        CliCommandHandler _smlCmd;
        private Switch _smlSwitch;
        /**
         * The shared sld prefix, written by discoverLun and read by every queryLunMap; _showLunMap
         * is rebuilt for each query.
         */
        StringBuffer _commonCli;
        StringBuffer _showLunMap;

        /**
         * Counts timer ticks since the last discovery started.
         */
        int _pollCount;
        protected Timer _pollTimer;

   static final String PORT_LIST_NAME = "Ports: (Name, Switch Interface)";
   /**
    * Indexed by the *_BTN constants. Cancel and Close share a first letter, and actionPerformed
    * tells them apart by label.
    */
   static final String[] _BtnLabels = new String[]{"Discover", "Show", "Cancel", "Close"};
    static final int DISCOVER_BTN = 0;
        static final int SHOW_BTN = 1;
        static final int CANCEL_BTN = 2;
   static final int CLOSE_BTN = 3;
        /**
         * Poll period in milliseconds.
         */
        static final int POLL_INTERVAL = 1500;
        static final int MAX_NUM_OF_POLL = 14; // (21 sec total) = 1500 * 14

        /** Constructor */
        public LunDiscovery(JFrame parent) throws Exception {
       super(parent, "LUN Discovery Tool " + ClientController.getInstance().getDialogFabricTitlePostfix());

                JLabel vsanLabel = new JLabel("VSAN:");
                ArrayList vsanList = ClientController.getInstance().getLunDiscoverCapableVsanList();
                _vsanList = new JComboBox((Vsan[])vsanList.toArray(new Vsan[vsanList.size()]));
                // Selection changes reach actionPerformed with the "VSAN" command and reload both
                // port lists.
                _vsanList.addActionListener(this);
                _vsanList.setActionCommand("VSAN");
                JPanel vsanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
                vsanPanel.add(vsanLabel);
                vsanPanel.add(_vsanList);

                // At least one VSAN is required: with an empty list getSelectedItem returns null
                // and this call throws out of the constructor. getEndPorts(false) fills the host
                // list and getEndPorts(true) the storage list.
                EndPort[] hosts = ((Vsan) _vsanList.getSelectedItem()).getEndPorts(false);
                JComponent[] serverGrp = new JComponent[2];
                serverGrp[0] = new JLabel("Host " + PORT_LIST_NAME);
                // Ports are sorted by EndPort's natural ordering and the first is preselected;
                // single selection limits each discovery to one pair.
                Arrays.sort(hosts);
                _server = new JList(hosts);
                _server.setSelectedIndex(0);
                _server.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                _server.setCellRenderer(new EndPortCellRenderer());
                _serverSp = new JScrollPane(_server);
                _serverSp.setPreferredSize(new Dimension(400, 100));
                serverGrp[1] = _serverSp;
                JPanel hostPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[]{null, null}), serverGrp);

                EndPort[] storages = ((Vsan) _vsanList.getSelectedItem()).getEndPorts(true);
                JComponent[] stgGrp = new JComponent[2];
                stgGrp[0] = new JLabel("Storage " + PORT_LIST_NAME);
                Arrays.sort(storages);
                _storage = new JList(storages);
                _storage.setSelectedIndex(0);
                _storage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                _storage.setCellRenderer(new EndPortCellRenderer());
                _storageSp = new JScrollPane(_storage);
                _storageSp.setPreferredSize(new Dimension(400, 100));
                stgGrp[1] = _storageSp;
                JPanel storagePanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[]{null, null}), stgGrp);

                JPanel endPortGrpPanel = new JPanel();
                endPortGrpPanel.setLayout(new GridLayout());
                endPortGrpPanel.add(hostPanel);
                endPortGrpPanel.add(storagePanel);

                JPanel cardPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                _cardLabel = new JLabel("");
                cardPanel.add(_cardLabel);

                Box topPanel = new Box(BoxLayout.Y_AXIS);
                topPanel.add(vsanPanel);
                topPanel.add(endPortGrpPanel);
                topPanel.add(cardPanel);

                JPanel bottomPanel = new JPanel(new BorderLayout());
                bottomPanel.add(new DialogSeparator("LUN Map"));

                JPanel chkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                _chkDetail = new JCheckBox("Detail");
                _chkDetail.setAlignmentX(Component.LEFT_ALIGNMENT);
                chkPanel.add(_chkDetail);
                bottomPanel.add(chkPanel, BorderLayout.NORTH);

                _result = new JResultTextArea();
                _result.setEditable(false);
                JScrollPane sp = new JScrollPane(_result);
                sp.setPreferredSize(new Dimension(400, 200));
                bottomPanel.add(sp, BorderLayout.CENTER);

                JPanel p = new JPanel(new BorderLayout());
                p.add(BorderLayout.NORTH, topPanel);
                p.add(BorderLayout.CENTER, bottomPanel);

                _status = new JLabel(" ");
                _buttons = DialogUtil.buildButtons(_BtnLabels, this);
                // Enter triggers Discover.
                getRootPane().setDefaultButton(_buttons[DISCOVER_BTN]);
                DialogUtil.buildDialog(this, parent, p, DialogUtil.buildStatusPanel(_buttons, _status));
                setResizable(true);

                // The timer reports to this dialog, so actionPerformed tells ticks apart from
                // other events by their source.
                _pollTimer = new Timer(POLL_INTERVAL, this);
       defaultButtonState();
       // Show stays hidden, so the map is fetched by polling.
       _buttons[SHOW_BTN].setVisible(false);
        }

        /** ActionListener */
        public void actionPerformed(ActionEvent e) {
                try {
                        // A non-empty map stops polling and restores the controls. The count still
                        // rises on every tick, and once it reaches MAX_NUM_OF_POLL the exception
                        // goes to the catch below, which stops the timer and shows the timeout.
                        if (e.getSource() == _pollTimer) {
                                String lunMap = queryLunMap();
                       if (lunMap.length() != 0) {
                                        _pollTimer.stop();
                                        _buttons[DISCOVER_BTN].setEnabled(true);
                                        _buttons[CANCEL_BTN].setEnabled(false);
                                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                }
                                _pollCount++;
                                if (_pollCount >= MAX_NUM_OF_POLL) {
                                        throw new Exception("Error querying LUN Map, timeout!");
                                }
                                return;
                        }

                        String cmd = e.getActionCommand();
                        // Apart from the timer, the VSAN combo is the only source that is not a
                        // button; every other event is cast to JButton.
                        if (e.getActionCommand().equals("VSAN")) {
                                updateEndPortListOnVsanChange();
                                return;
                        }

                        String btnLabel = ((JButton) e.getSource()).getText();
                        // Dispatches on the first letter of the action command: D for Discover, S
                        // for Show, and C for both Cancel and Close, which the button text then
                        // separates.
                        switch (((JButton) e.getSource()).getActionCommand().charAt(0)) {
                                case 'D':
                                        // Discover is disabled and Cancel enabled before the CLI
                                        // runs. They are restored when the map arrives, on Cancel,
                                        // or in the catch.
                                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                        _buttons[DISCOVER_BTN].setEnabled(false);
                                        _buttons[CANCEL_BTN].setEnabled(true);
                                        discoverLun();
                                       break;

                                case 'S':
                                        queryLunMap();
                                        break;

                                case 'C':
                                        if (btnLabel.equals("Cancel")) {
                                                cancelOp();
                                                break;
                                        }
                                        dispose();
                                        break;

                                 default:
                                       break;
                        } // switch
                } // try
                catch (Exception ex) {
                        // Any failure, whether from the CLI, a missing switch or card, or a poll
                        // timeout, resets the cursor, polling, buttons and status, and then shows
                        // the error.
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                      if (_pollTimer != null) {
                              _pollTimer.stop();
                        }
                      defaultButtonState();
                      setStatus("");
                      Util.errorMessage(this, ex);
                }
        }

        /** Update host and storage port lists for the selected VSAN */
        void updateEndPortListOnVsanChange() {
                // Both lists are reloaded and their first entries reselected, so a discovery never
                // uses a port from the previous VSAN.
                Vsan selectedVsan = (Vsan) _vsanList.getSelectedItem();
                EndPort[] hosts = selectedVsan.getEndPorts(false);
                Arrays.sort(hosts);
                _server.setListData(hosts);
                _server.setSelectedIndex(0);

                EndPort[] storages = selectedVsan.getEndPorts(true);
                Arrays.sort(storages);
                _storage.setListData(storages);
                _storage.setSelectedIndex(0);
        }

        /**
         * Idle state: Discover enabled, Cancel disabled.
         */
        void defaultButtonState() {
                _buttons[DISCOVER_BTN].setEnabled(true);
                _buttons[CANCEL_BTN].setEnabled(false);
        }

        /** Run the CLI to start LUN discovery */
        void discoverLun() throws Exception {
                Vsan selectedVsan = (Vsan) _vsanList.getSelectedItem();
                // Throws when no switch with a valid SSM card serves this VSAN, or when that
                // switch has no DMM-enabled card.
                Switch ssmSw = ClientController.getInstance().getLunDiscoveryMasterSwitchFromVsan(selectedVsan);
                if (ssmSw == null) {
                        throw new Exception("Cannot find any switch in the selected VSAN which contains a valid SSM card!");
                }

                _selectedCard = ClientController.getInstance().getDMMenabledCardSlotId(ssmSw);
                if (_selectedCard == null) {
                        throw new Exception("Cannot find any DMM enabled card in the Switch " + ssmSw);
                }
                int slotId = _selectedCard.getSlotId();
                _cardLabel.setText("Selected Switch : " + ssmSw + " Module : " + _selectedCard.getSlotId() + " (" + _selectedCard.getName() + ")");

                // A CLI handler is created for each new switch and reconnected on later discoveries
                // to the same switch. dispose closes it.
                if (_smlCmd == null || !ssmSw.equals(_smlSwitch)) {
                        // A session to a different switch is closed and cleaned up before the new
                        // one is opened.
                        if (_smlCmd != null) {
                                _smlCmd.closeVsh();
                                _smlCmd.cleanup();
                        }
                        _smlCmd = new CliCommandHandler(BrowserFrame.getInstance(), ssmSw.getPeer(), true);
                        _smlSwitch = ssmSw;
                }
                else {
                        _smlCmd.reconnect(true);
                }

                // Issue CLI - sld module <slot> vsan <vsan-num> server-pwwn <pwwn> target-pwwn <pwwn>
                _commonCli = new StringBuffer();
                // Each part ends with a space so the next keyword, "discover" or "fm", can be
                // appended directly.
                _commonCli.append("sld module " + slotId + " ");
                _commonCli.append("vsan " + selectedVsan.getId() + " ");
                // With an empty port list nothing is selected, so this is null, and the resulting
                // exception is shown by actionPerformed.
                EndPort serverEndPort = (EndPort) _server.getSelectedValue();
                // The port WWN bytes are written as a hex string for the CLI.
                String hexServerString = SnmpString.toHexString(serverEndPort.getPortWwn().getValue());
                _commonCli.append("server-pwwn " + hexServerString + " ");
                EndPort storageEndPort = (EndPort) _storage.getSelectedValue();
                String hexStorageString = SnmpString.toHexString(storageEndPort.getPortWwn().getValue());
                _commonCli.append("target-pwwn " + hexStorageString + " ");

                StringBuffer discoverCli = new StringBuffer();
                discoverCli.append(_commonCli.toString());
                discoverCli.append("discover");

                String status = _smlCmd.executeCLICommandPromptError(discoverCli.toString(), (String) null, false);
                // Any reply containing "Failed" aborts before polling starts.
                if (status.indexOf("Failed") != -1) {
                        throw new Exception(status);
                }
                // This status is replaced at once by the querying message.
                setStatus(status);
                setStatus("querying LUN Map...");

                // The counter is reset so that each discovery gets the full number of polls.
                _pollCount = 0;
                _pollTimer.start();
        }

        /**
         * Builds "show " plus the discovery prefix plus "fm", or "detail fm" when Detail is
         * checked, so the checkbox is read again on every poll. It needs discoverLun to have run
         * first, for _commonCli and _smlCmd. Only non-empty output replaces the shown map and
         * clears the status, and an empty string keeps the timer polling.
         */
        String queryLunMap() throws Exception {
                _showLunMap = new StringBuffer();
                _showLunMap.append("show ");
                _showLunMap.append(_commonCli.toString());
                _showLunMap.append(_chkDetail.isSelected() ? "detail fm" : "fm");

                String lunMap = _smlCmd.executeCLICommandPromptError(_showLunMap.toString(), (String) null, false);

                if (lunMap.length() != 0) {
                        setStatus("");
                        _result.setText(lunMap);
                }
                return lunMap;
        }

        /** Cancel outstanding polling */
        void cancelOp() {
                // Stops only the local polling; no command is sent to the switch.
                defaultButtonState();
                if (_pollTimer != null) {
                        _pollTimer.stop();
                }
        }

        /** Overridden to close and cleanup resource */
        public void dispose() {
                // Polling is stopped before the CLI session is closed.
                cancelOp();
                // _smlCmd is null when no discovery has run.
                if (_smlCmd != null) {
                        _smlCmd.closeVsh();
                        _smlCmd.cleanup();
                }
                super.dispose();
        }

        /** Update status message area */
        void setStatus(String text) {
                _status.setText(text);
        }

        /**
         * Result area with a right-click menu whose only item, Clear, empties the text.
         */
        class JResultTextArea extends JTextArea implements ActionListener {
                protected JPopupMenu _menu;

                public JResultTextArea() {
                        super();
                        addMouseListener(new MouseAdapter() {
                                // Checked on both press and release because, depending on the
                                // platform, the popup trigger arrives on one or the other. The
                                // menu is built once, on first use.
                                void checkPopup(MouseEvent e) {
                                        if (e.isPopupTrigger()) {
                                                if (_menu == null) {
                                                        _menu = buildMenu();
                                                }
                                                _menu.show(JResultTextArea.this, e.getX(), e.getY());
                                        }
                                }

                                public void mousePressed(MouseEvent e) {
                                        checkPopup(e);
                                }

                                public void mouseReleased(MouseEvent e) {
                                        checkPopup(e);
                                }
                        });
                }

                protected JPopupMenu buildMenu() {
                        JPopupMenu menu = new JPopupMenu();
                        String[] labels = {
                                "Clear",
                        };
                        for (int i = 0; i < labels.length; i++) {
                                JMenuItem mi = new JMenuItem(labels[i]);
                                menu.add(mi);
                                mi.addActionListener(this);
                        }
                        return menu;
                }

                /**
                 * Clear is matched by its first two letters. The text is set to a space and then
                 * to null, and a garbage collection is requested later on the event thread.
                 */
                public void actionPerformed(ActionEvent e) {
                        String cmd = ((AbstractButton) e.getSource()).getText();
                        switch (cmd.charAt(0)) {
                                case 'C':
                                        if (cmd.charAt(1) == 'l') {
                                                setText(" ");
                                           setText(null);
                                                SwingUtilities.invokeLater(new Runnable() {
                                                        public void run() {
                                                                System.gc();
                                                        }
                                                });
                                        }
                                        break;
                        }
                }
        }

        // customize to show EndPort with its switch and interface name
        class EndPortCellRenderer extends DefaultListCellRenderer {
                public EndPortCellRenderer() {
                }

                /**
                 * Shows each port as "<port>, <switch> <interface name>", with the name looked up
                 * from the port's ifIndex on its switch. Each value must be an EndPort that has a
                 * switch.
                 */
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                        // The superclass call sets the colours and selection and returns this
                        // renderer, so the setText below changes the returned component.
                        Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                        StringBuffer buf = new StringBuffer();
                        EndPort ep = (EndPort) value;
                       buf.append(ep);
                       buf.append(", ");
                      Switch sw = ep.getSwitch();
                        buf.append(sw);
                        buf.append(" ");
                        buf.append(sw.ifIndexToName(ep.getIfIndex()));
                        setText(buf.toString());
                        return retValue;
                }
        }
}
