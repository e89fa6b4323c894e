/*
 * Modal dialog that picks one port-security binding: either the port WWN of an FC end port logged
 * into the VSAN, or a switch WWN, together with the WWN of the switch interface it attaches
 * through. One SearchTable shows one of two table models, swapped by the radio buttons, and
 * selecting a row fills the text fields. The "..." button opens a port chooser that fills the
 * interface WWN. OK parses both WWN fields, stores them with the radio choice and closes the
 * dialog. The caller reads getWWN, getSelectedInterface and the is...Selected methods after the
 * modal dialog returns; Cancel leaves both WWNs null.
 */
package com.cisco.dcbu.sm.client.cfs.ps;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.PortChooser;
import com.cisco.dcbu.lib.mds.PortChooserIf;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.SearchTable;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SwitchMenuButton;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SmInsertPortSecurityDlg extends JDialog
    implements ListSelectionListener, ActionListener, ItemListener  {

    /**
     * Column indexes of the port WWN table; HEADERS_WWN lists the same columns in the same order.
     */
    static final int INTERFACE_COL  = 2;
    static final int DEVICE_NAME = 1;
    static final int WWN_COL   = 0;
    /**
     * Radio indexes, in the same order as the "Port WWN" and "Switch" labels built in buildDialog.
     */
    static final int WWN_RADIO = 0;
    static final int SWITCH_RADIO = 1;


    static final String[] HEADERS_WWN = { "Device WWN", "Name", "Attached To" };
    static final String[] HEADERS_SWITCH = { "Switch", "Interfaces" };

    private SearchTable  deviceTable;
    private KTableModel deviceTableModel;
    private KTableModel switchTableModel;
    private RadioButtonPanel select;
    private FieldPanel pwwnOrSwitch;
    private FieldPanel switchInterface;
    private SwitchMenuButton swMenuBtn;
    private Vsan selVsan;
    private FieldPanel switchPanel;
    private Wwn selectedWwn;
    private Wwn selectedInterface;
    private IfPortChooser portChooser;
    /**
     * Holds the radio index saved by validateData; it stays 0 until OK succeeds, so
     * isWWNLoginDevSelected is true by default.
     */
    private int loginDevTpe;

    public SmInsertPortSecurityDlg(JDialog parent, Vsan v) {
    	super(parent);
    	selVsan = v;

    	setTitle("Insert Port Security Devices " + ClientController.getInstance().getDialogFabricTitlePostfix());
    	buildDialog();
    }

	protected void buildDialog() {
		select = new RadioButtonPanel(new String[] {"Port WWN", "Switch"},
									2, this);
		deviceTableModel = new KTableModel();
		deviceTableModel.setHeaders(HEADERS_WWN);
		// Both models are filled only once, here, from the fabric as it is when the dialog opens.
		deviceTableModel.setData(updateData(true));

		// The table starts with the port WWN model, which matches the first radio button.
		deviceTable = new SearchTable(deviceTableModel, this);
		deviceTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		deviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		deviceTable.getSelectionModel().addListSelectionListener(this);

		deviceTable.getTableHeader().addMouseListener(new HeaderListener());
		deviceTable.setSortable(true);
		deviceTable.calcPreferredSize();

		switchTableModel = new KTableModel();
		switchTableModel.setHeaders(HEADERS_SWITCH);
		switchTableModel.setData(updateData(false));

		JPanel controlPnl = new JPanel(new BorderLayout());
		JScrollPane sp = new JScrollPane(deviceTable);
		sp.setPreferredSize(new Dimension(600,265));
		DialogSeparator sep = new DialogSeparator("To");
		pwwnOrSwitch = new FieldPanel(20);

		JButton portEllipsis = new JButton("...");
		portEllipsis.setToolTipText("Select Switch Port");
		portEllipsis.setActionCommand("Interfaces");
		portEllipsis.setMargin(Util.getNoBorder());
		portEllipsis.addActionListener(this);

		switchInterface = new FieldPanel(20, portEllipsis);

		swMenuBtn = new SwitchMenuButton(null);
		switchPanel = new FieldPanel(20, swMenuBtn);
		// The switch field cannot be typed into; its text comes from the switch menu button or
		// from a table row selection.
		switchPanel.getField().setEditable(false);

		controlPnl.add(DialogUtil.buildPanel(
				DialogUtil.buildLabels(
				new String[] { "Bind:", "Port or Switch WWN:", null,
								"Switch:", "Interface WWN:"}),
				new JComponent[] { select, pwwnOrSwitch, sep, switchPanel,  switchInterface }),
				BorderLayout.CENTER);

		DialogUtil.buildDialog(this, Util.getFrameAncestor(this), controlPnl);
		// Runs after the dialog is laid out, because it writes to switchPanel and fills swMenuBtn.
		populateSwitchMenuBtn();

		pack();
		setSize(getPreferredSize().width+5, getPreferredSize().height);
		setModal(true);
		setResizable(true);
	}

	private void populateSwitchMenuBtn() {
        switchPanel.setText("");
        // Offers only switches that are MDS, manageable and not NPV-enabled, sorted before being
        // added to the menu.
        Switch[] sw = selVsan.getFabric().getSwitches();
        Arrays.sort(sw);
        ArrayList switches = new ArrayList();
        for (int i = 0; i < sw.length; i++) {
            if (sw[i].isMDS() && sw[i].isManageable() && !sw[i].isNpvEnabled()) {
                switches.add(sw[i]);
            }
        }
        Collections.sort(switches);
        swMenuBtn.buildMenu(switches.toArray(),
                    false, null,  this);
    }

	public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            updateRadioSelection();
        }
    }

    /**
     * The null check covers item events that arrive before buildDialog has created the table,
     * since the radio panel is built first.
     */
    private void updateRadioSelection() {
        if (deviceTable != null) {

            if (select.getSelected() == SWITCH_RADIO) {
                // The model is swapped only when it differs. Firing a structure change rebuilds
                // the columns, because the two models have different headers, and the size is then
                // measured again.
                if (deviceTable.getModel() != switchTableModel)  {
                    deviceTable.setModel(switchTableModel);
                    switchTableModel.fireTableStructureChanged();
                    deviceTable.calcPreferredSize();
                }
            } else {
                if (deviceTable.getModel() != deviceTableModel)  {
                    deviceTable.setModel(deviceTableModel);
                    deviceTableModel.fireTableStructureChanged();
                    deviceTable.calcPreferredSize();
                }
            }

            pack();
        }
    }

    /**
	 * Builds the table rows for either the port WWN view or the switch view.
	 * @return Array
	 */
	private Array updateData(boolean wwnSel) {
        // Switch rows hold five cells: the Switch at 0, the interface names at 1, null at 2, the
        // switch Wwn at 3 and the first interface WWN as hex at 4. Port WWN rows hold the hex port
        // WWN at 0, the EndPort at 1, the display text at 2, null at 3 and the raw interface WWN
        // bytes at 4. Cells past the header count are read only by valueChanged. A null switch
        // array gives an empty table.
        Array data = new Array();
        if (!wwnSel) {
            Switch [] sw = selVsan.getFabric().getSwitches();
            if (sw == null) {
                return data;
            }
            Arrays.sort(sw);

            for (int i = 0; i < sw.length; i++) {
                Object [] ob = new Object[HEADERS_SWITCH.length + 3];
                ob[0] = sw[i];

                int [] indices = sw[i].getIfCache().getXEIfIndeces();

                StringBuffer buf = new StringBuffer();
                String indiceWwn = "";
                if (indices != null) {
                    // The names are joined as "a ,b ,c". Only the first interface gets a WWN,
                    // computed from its ifIndex and the switch WWN; a switch with no interfaces
                    // keeps an empty WWN.
                    for (int in = 0; in < indices.length; in++) {
                        if (in > 0) {
                            buf.append(" ,");
                        } else {
                            indiceWwn = SnmpString.toHexString(
                                sw[i].ifIndex2wwn(indices[in], sw[i].getWwn().getValue()));
                        }
                        buf.append(sw[i].ifIndexToName(indices[in]));

                    }
                }

                ob[1] = buf;
                ob[HEADERS_SWITCH.length+1] = sw[i].getWwn();
                ob[HEADERS_SWITCH.length + 2] = indiceWwn;
                data.addElement(ob);
            }
            ArrayList swMem = new ArrayList();
            for (int i = 0; i < sw.length; i++) {
                if (sw[i].isMDS() && sw[i].isManageable() ) {
                    swMem.add(sw[i]);
                }
            }

        } else {

            // End ports come from the client's current fabric. A port is kept only if it is on an
            // FC-type interface, is not virtualized and belongs to the selected VSAN.
            EndPort [] ep = ClientController.getInstance().getFabric().getEndPorts();
            if (ep != null) {
                for (int i = 0; i < ep.length; i++) {
                    if (IfIndexUtil.getType(ep[i].getSwitchIntKey()._index) != IfIndexUtil.FC_TYPE ||
                               ep[i].isVirtualized() || !ep[i].isMemberOfVsan(selVsan)) {
                        continue;
                    }
                    Object [] ob = new Object[HEADERS_WWN.length+2];
                    // Builds text such as "sw1(fc1/2) (hex WWN)": the switch, then the interface
                    // name, then the interface WWN derived from the switch WWN.
                    ob[2] =  (new StringBuilder()).append(ep[i].getSwitch()).append("")
                    	.append("(").append(ep[i].getIfIndexName()).append(")")
                    	.append(" (" +
                            SnmpString.toHexString(ep[i].getSwitch().ifIndex2wwn(ep[i].getSwitchIntKey()._index,
                                    ep[i].getSwitch().getWwn().getValue())) + ")").toString();
                    ob[1] = ep[i];

                    ob[0] = SnmpString.toHexString(ep[i].getPortWwn().getValue());
                    ob[HEADERS_WWN.length+1] =  ep[i].getSwitch().ifIndex2wwn(ep[i].getIfIndex(),
                                    ep[i].getSwitch().getWwn().getValue());

                    data.addElement(ob);
                }
            }

        }

        return data;
    }

    /**
     * Only the first character of the command picks the branch: 'C' closes without a result, 'I'
     * comes from the "..." button and 'O' validates the fields and closes.
     */
    public void actionPerformed(ActionEvent e) {
        char ch = e.getActionCommand().charAt(0);
        if (ch == 'C') {
            selectedWwn = null;
            selectedInterface = null;
            dispose();
        } else if (ch == 'I') {
            // Only one port chooser is kept at a time; the previous one is disposed before a new
            // one is made.
            if (portChooser != null) portChooser.dispose();
	        Switch sw = swMenuBtn.getSwitch(switchPanel.getText().trim());
            InetAddress address = null;
	        // When the text is not a switch name in the menu, it is treated as a host name or IP
	        // address and looked up in the VSAN's fabric. A failed lookup, or an address with no
	        // matching switch, shows an error and opens no chooser.
	        if (sw == null) {
                try {
        		    address = InetAddress.getByName(switchPanel.getText().trim());
                    sw = selVsan.getFabric().findSwitchByIpAddress(address);
                    if (sw == null) {
                        Util.errorMessage(this,
                           "Please select a switch.");
                        return;
        		    }
                } catch (UnknownHostException ex) {
                    Util.errorMessage(this,
            		    "Could not find switch " + switchPanel.getText().trim() +
                            " in fabric.");
        			return;
        		}
        	}

	        portChooser = new IfPortChooser(this, sw);
            portChooser.setTitle(getTitle());
            portChooser.setType(3);
            portChooser.setIsFICON(false, sw.getPeer());
            portChooser.setLogicalInterfaceType(20);
            portChooser.setFilters(new PortEditorFilter(new int[] {1}));
            updatePortPicker(sw.getPeer(), portChooser);
            // The chooser is modal, so showPortDialog blocks, and the second update runs only
            // after the user has closed it.
            portChooser.showPortDialog((JComponent)e.getSource());
            updatePortPicker(sw.getPeer(), portChooser);
        } else if (ch == 'O') {

            if (!validateData()) return;

            dispose();
        }
    }

    /**
	 * Listens to the dialogs list selection and sets
     * the other fields values accordingly
	 */
	public void valueChanged(ListSelectionEvent e) {
        // Events fired while the selection is still changing are ignored, so the fields are filled
        // once per final selection.
        if (e.getValueIsAdjusting()) return;

        int row = deviceTable.getSelectedRow();
        if (row != -1) {
            if (select.getSelected() == WWN_RADIO) {
                // Reads the hidden cell 4, which holds raw WWN bytes in port rows; a null value
                // clears the interface field.
                byte[] v = (byte[])deviceTable.getModel().getValueAt(row, HEADERS_WWN.length+1);
                switchInterface.setText(v == null ? "" : SnmpWWN.toHexString(v));

                pwwnOrSwitch.setText((String)deviceTable.getModel().getValueAt(row, WWN_COL));
                switchPanel.setText(((EndPort)deviceTable.getModel().getValueAt(row, DEVICE_NAME)).getSwitch().toString());
            } else {

                // Switch rows keep the switch Wwn in hidden cell 3 and the hex interface WWN
                // string in cell 4.
                Wwn swWwn = (Wwn)deviceTable.getModel().getValueAt(row, HEADERS_SWITCH.length+1);
                pwwnOrSwitch.setText(SnmpString.toHexString(swWwn.getValue()));
                switchPanel.setText(deviceTable.getModel().getValueAt(row,0).toString());
                switchInterface.setText((String) deviceTable.getModel().getValueAt(row, HEADERS_SWITCH.length+2));
            }
        }
    }

    /**
     * Both fields must parse as WWNs. The first NumberFormatException shows an error and returns
     * false, which keeps the dialog open; the radio choice is saved only when both values parse.
     */
    private boolean validateData() {
        String wwn = pwwnOrSwitch.getText().trim();
        try {
            selectedWwn = new Wwn(SnmpWWN.parse(wwn, false));
        } catch (NumberFormatException ex) {
            Util.errorMessage(this, "Invalid Port WWN.");
            return false;
        }

        try {
            selectedInterface = new Wwn(SnmpWWN.parse(
                switchInterface.getText().trim(),
                false));
        } catch (NumberFormatException ex) {
            Util.errorMessage(this, "Invalid Switch Interface WWN.");
            return false;
        }
        loginDevTpe = select.getSelected();
        return true;
    }

    boolean isWWNLoginDevSelected() {
        return loginDevTpe == WWN_RADIO;
    }

    boolean isSwitchLoginDevSelected() {
        return loginDevTpe == SWITCH_RADIO;
    }

    Wwn getWWN() {
        return selectedWwn;
    }

    Wwn getSelectedInterface() {
        return selectedInterface;
    }

    private void updatePortPicker(SnmpPeer peer, PortChooser chooser) {
        PortEditorCardAttribute[] slotMembers = findSlotInfo(peer);
        // Without card data the chooser is left without slot members or an interface source.
        if(slotMembers == null) return;
        ClientController.getInstance();
		Switch sww = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        if (sww != null) {
            chooser.setIfIndexIf(sww);
            chooser.setSlotMembers(slotMembers);
        }
    }

    private PortEditorCardAttribute [] findSlotInfo(SnmpPeer peer) {

        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

        Card [] cards = sw.getCards();
        if (cards == null) return null;
        // The array has one entry per slot, and a card goes to entry slotId - 1, so slot 1 fills
        // entry 0. Slots with no card, or with a FEX card, stay null.
        PortEditorCardAttribute[] slotMembers = new PortEditorCardAttribute[sw.getNumSlots()];
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null && !cards[i].isFex()) {
                int nOfPortonCard = cards[i].getNumPorts();
                int [] ifTypes = new int[nOfPortonCard];
                for (int j = 0; j < nOfPortonCard; j++) {
                    // Port numbers start at 1, so interface type j comes from port j+1.
                    ifTypes[j] = cards[i].getIfType(j+1);
                }
                slotMembers[cards[i].getSlotId() - 1] = new PortEditorCardAttribute(
                       cards[i].getType(), nOfPortonCard, ifTypes, 0, Integer.toString(cards[i].getSlotId()));
            }
        }
        return slotMembers;
    }

	/**
	 * The chooser is its own target, so choosing a port calls portChooserCB. The callback turns
	 * the interface name into an ifIndex, then into an interface WWN built from the switch WWN,
	 * and writes it to the interface field as hex. A name that raises IllegalArgumentException
	 * leaves the field as it was.
	 */
	class IfPortChooser extends PortChooser implements PortChooserIf {
        Switch _sw;
        public IfPortChooser(JDialog dlg, Switch sw) {
            super(Util.getFrameAncestor(dlg));
            _sw = sw;
            setTarget(this);
            setModal(true);
        }

        public void portChooserCB(String ifName, Object context) {
            try {
                switchInterface.setText(
                    SnmpWWN.toHexString(
                        _sw.ifIndex2wwn(_sw.nameToIfIndex(ifName),
                            _sw.getWwn().getValue())));
            } catch (IllegalArgumentException ex) {
            }
        }
    }
}
