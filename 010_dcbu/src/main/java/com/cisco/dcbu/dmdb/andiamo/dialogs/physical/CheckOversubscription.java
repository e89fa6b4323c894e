/*
 * Shows a dialog that sums the SNMP input and output octet rates of each port group on the
 * selected modules and compares each sum with a maximum chosen from the card type. showDialog()
 * checks that all selected elements share one class, hands the group layout to the Monitor menu
 * button, and fills the text area from updateLog(), which does a single SNMP get for every port.
 * The Monitor button builds a "Module N  Group M" menu entry for each group, and choosing an entry
 * opens a monitor dialog for that group's ifIndexes. A single instance is cached and reused until
 * it is disposed.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog that reports port group traffic rates against the module's maximum throughput
 */
public class CheckOversubscription extends JDialog implements ActionListener {
    private static CheckOversubscription _Instance;
    
    /**
     * OIDs are resolved once when the class loads, and an ifIndex is appended to them for each
     * port.
     */
    private static final int[] _cieIfInOctetRateOid = MibNode.get("cieIfInOctetRate").getOid();
    private static final int[] _cieIfOutOctetRateOid = MibNode.get("cieIfOutOctetRate").getOid();
    
    static final String[] BTNS = new String[] {"Close"};
   
    MonitorMenuButton _monitorBtn;
    JButton[] _btns;
    SnmpPeer _peer;
    JFrame _parent;
    JTextArea _log;
    /**
     * The wide tab stops keep the tab-separated columns of the report aligned.
     */
    int TAB_SIZE = 12;

    /**
     * constructor
     */
    public CheckOversubscription(JFrame parent, SnmpPeer peer) {
        super(parent);
        _parent = parent;
        _peer = peer;
        
        _log = new JTextArea();
        _log.setEditable(false);
        _log.setWrapStyleWord(true);
        _log.setLineWrap(true);
        _log.setTabSize(TAB_SIZE);
        
        JScrollPane sp = new JScrollPane(_log);
        sp.setPreferredSize(new Dimension(680,200));
        
        _btns = DialogUtil.buildButtons(BTNS, this);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        // The button starts with no menu, and actionPerformed builds it on the first click after
        // setGroups.
        _monitorBtn = new MonitorMenuButton(null, "Monitor", Discover.getPeer());
        buttonPanel.add(_monitorBtn);
        for (int i=0; i<_btns.length; i++) {
            buttonPanel.add(_btns[i]);
        }
        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add("North", buttonPanel);
        
        DialogUtil.buildDialog(this, parent, sp, southPanel);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(true);
    }

    /**
     * Frame and peer come from the first call only; later calls return the cached dialog and
     * ignore their arguments.
     */
    public static CheckOversubscription getInstance(JFrame frame, SnmpPeer peer) {
        if (_Instance == null) {
            _Instance = new CheckOversubscription(frame, peer);
        }
        return _Instance;
    }

    /**
     * With _monitorBtn cleared, this instance no longer sets up groups in showDialog, so it is
     * dropped from the cache.
     */
    public void dispose() {
        super.dispose();
        _monitorBtn = null;
        if (_Instance == this) {
            _Instance = null;
        }
    }
    
    /**
     * The Integer arguments are unboxed when passed to updateLog, so a null value throws.
     */
    public void showDialog(PhysicalElement[] selected, Integer offset, Integer max, Integer numPortPerGroup) {
        if (!checkModuleType(selected))  {
            Util.errorMessage(DeviceManager.getInstance(), "Please select the same module type to Check OverSubscription.");
            return;
        }
        setTitle(_peer + " - Check Oversubscription");
        if (_monitorBtn != null) {
            _monitorBtn.setGroups(selected, offset, max, numPortPerGroup);
        }
        String result = updateLog(selected, offset, max, numPortPerGroup);
        // An empty result means the fetch failed and an error was already shown, so the dialog
        // stays hidden.
        if(!result.equals("")) {
            _log.setText(result);
            setVisible(true);
        }
    }
    
    /**
     * Returns the bytes/sec limit that each group total is compared against; getMaxSpeedString
     * gives the same value as the label shown in the report.
     */
    private long getMaxSpeed(int cardType) {
        switch (cardType) {
        case 53:
        case 54:
            return 3360000000L; 
        case 61:
            return 6724000000L; 
        default:
            return 1200000000L;
        }
    }
    
    private String getMaxSpeedString(int cardType) {
        switch (cardType) {
        case 53:
        case 54:
            return "3360 MB/s"; 
        case 61:
            return "6724 MB/s"; 
        default:
            return "1200 MB/s";
        }
    }
    
    private String updateLog(PhysicalElement[] selected, int offset, int max, int numPortPerGroup) {   
        int[] cardTypes = DmSystem.getCardTypes();
        int cardType =  cardTypes[selected[0].getIndex()[0] - 21 - 1];
        long maxSpeed = getMaxSpeed(cardType);
        VarBindList vbl = new VarBindList();
        int ifIndex;
        // Bindings are added module by module, with ports running from offset to max inclusive, as
        // an input/output pair per port; the grouping loop below depends on this order.
        for (int j=0; j<selected.length; j++) {
            int card = selected[j].getIndex()[0] - 21;
            for (int i=offset; i<=max; i++) {
                ifIndex = Discover.getRoot().nameToIfIndex(card, i, 1);
                vbl.add(new SnmpVarBind(new SnmpOID(_cieIfInOctetRateOid, ifIndex)));
                vbl.add(new SnmpVarBind(new SnmpOID(_cieIfOutOctetRateOid, ifIndex)));
            }
        } 
        // This happens when offset is greater than max, because then no ports are added.
        if (vbl.size() == 0) return "No card matched";
        
        int group;
        int startPort;
        int stopPort;
        long totalRxSpeed = 0;
        long totalTxSpeed = 0;
        String maxSpeedString = getMaxSpeedString(cardType);
        StringBuffer sb = new StringBuffer();
        try {
            // The fetch goes to Discover.getPeer(), while _peer is used only for the title.
            SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), vbl);
            vbl = resp.getVariables();
            
            // each port contributes an input and an output rate
            int numOfObject = numPortPerGroup * 2;
            sb.append("Module\tGroup\tPorts\tMax Thruput\tInputRate\t OutputRate\n");
            // Walks the replies one group at a time. For example, with 4 ports per group each step
            // covers 8 bindings, so i = 0, 8, 16 give groups 1, 2, 3. The group number keeps
            // counting across modules and does not restart for each module.
            for (int i = 0; i < vbl.size(); i+= numOfObject ) {
                int[] oid = vbl.get(i).getOid().getValue();
                int card = Discover.getRoot().ifIndex2Card(oid[oid.length - 1]) + 1;
                group = i/numOfObject + 1;
                // The port range starts at the first binding's port and assumes each group has
                // exactly numPortPerGroup ports.
                startPort = Discover.getRoot().ifIndex2Port(oid[oid.length - 1]) + 1;
                stopPort = startPort + numPortPerGroup - 1;

                // Even offsets hold input rates and odd offsets hold output rates, following the
                // pair order used when the list was built.
                for (int j=0; j<numOfObject; j+=2) {
                    totalRxSpeed += vbl.longValue( i+j);
                    totalTxSpeed += vbl.longValue( i+j+1);
                }
                boolean space;
                String rxSpeed = DefaultSnmpNumberRenderer.formatLong(totalRxSpeed, true);
                // If the formatted number ends in a digit, a space is put before "B/s"; otherwise
                // the unit follows the text directly. A zero total is shown as just "0".
                space = Character.isDigit(rxSpeed.charAt(rxSpeed.length()-1));
                rxSpeed = totalRxSpeed == 0 ? "0" :
                        rxSpeed + (space ? " B/s" : "B/s");
                String txSpeed = DefaultSnmpNumberRenderer.formatLong(totalTxSpeed, true);
                space = Character.isDigit(txSpeed.charAt(txSpeed.length()-1));
                txSpeed = totalTxSpeed == 0 ? "0" :
                    txSpeed + (space ? " B/s" : "B/s");
                sb.append(card + 
                        "\t" + group + 
                        "\t" + startPort + "-" + stopPort + 
                        "\t" + maxSpeedString +
                        "\t" + rxSpeed + 
                        "\t" + txSpeed);
                // The group is flagged if either direction reaches or exceeds the card's maximum.
                if (totalRxSpeed >= maxSpeed || totalTxSpeed >= maxSpeed) {
                    sb.append(" *** Oversubscribed?");
                }
                sb.append("\n");
                // Totals are reset so that each row shows only its own group.
                totalRxSpeed = totalTxSpeed = 0;
            }
            sb.append("\n(Max Thruput and rates in bytes/sec after 10->8 bit conversion)\n");
        } catch (SnmpException ex) {
            Util.errorMessage(DeviceManager.getInstance(), "Failed to check oversubscription: " + ex.getMessage());
            return "";
        }
        return sb.toString();
    }
    
    /**
     * Compares each element's runtime class with the one before it; with zero or one element it
     * returns true.
     */
    private boolean checkModuleType(PhysicalElement[] selected) {
        for (int i=1; i<selected.length; i++) {
            if (selected[i].getClass() !=  selected[i-1].getClass()) return false; 
        }
        return true;
    }
    
    /**
     * Dispatches on the first letter of the button text; "Close" only hides the dialog, so the
     * cached instance stays valid.
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = ((JButton)e.getSource()).getText();
        switch(cmd.charAt(0)) {
            case 'C': {
                setVisible(false);
                break;
            }
        } 
    }
    
    class MonitorMenuButton extends MenuButton {
        SnmpPeer _peer;
        String[] _groupMenu = new String[0];
        int _start;
        int _max;
        int _numPortPerGroup;
        
        public MonitorMenuButton(JMenu menu, String s, SnmpPeer peer) {
            super(menu, s);
            _peer = peer;
        }
        
        void setGroups(PhysicalElement[] selected, Integer offset, Integer max, Integer numPortPerGroup) {
            // Clearing _menu makes the next click rebuild the menu from the new labels.
            _menu = null;
            _start = offset.intValue();
            _max = max.intValue();
            _numPortPerGroup = numPortPerGroup.intValue();
            // Integer division, so for example max 16 with 4 ports per group gives 4 groups for
            // each module.
            int numGroup = _max/_numPortPerGroup;
            _groupMenu = new String[selected.length * numGroup];
            for (int i=0; i<selected.length; i++) {
                for (int j=0; j<numGroup; j++) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("Module ");
                    sb.append(selected[i].getIndex()[0] - 21);
                    sb.append("  Group ");
                    sb.append(j+1);
                    // Labels are stored module-major, so module i, group j goes at i*numGroup + j.
                    _groupMenu[i*numGroup + j] = sb.toString();
                }
            }
        }
        
        public void actionPerformed(ActionEvent e) {
            // The menu is built lazily, and only when at least one group label exists.
            if (_menu == null && _groupMenu != null && _groupMenu.length > 0) {
                _menu = new JMenu();
                buildMenu(_groupMenu);
            }
            if (e.getSource() instanceof JMenuItem) {
                int port;
                int[][] index = new int[_numPortPerGroup][];
                String text = ((JMenuItem)e.getSource()).getText();
                int grpOffset = text.indexOf("Group");
                // the card number sits between "Module " and the two spaces before "Group"
                int card = Integer.parseInt(text.substring(7, grpOffset - 2));
                // For example, "Module 3  Group 2" has "Group" at offset 10, which gives card "3"
                // from characters 7 to 8 and group "2" from offset 16.
                int group = Integer.parseInt(text.substring(grpOffset + 6));
                for (int i=0; i<index.length; i++) { // port
                    // Ports are numbered from 1 within each group; with 4 ports per group, group 2
                    // covers ports 5 to 8.
                    port = _numPortPerGroup*(group-1) + i + 1;
                    index[i] = new int[] {IfIndexUtil.nameToIfIndex(card, port, 1)};
                }
                DMDialog dlg = DialogListener.getInstance().dialogAction("OverSubscription_Monitor", index);
                if (dlg != null) {
                    dlg.setTitle(Discover.getDeviceName() + " - CheckOverSubscription  Module " + card + "  Group " + group);
                    DMPanel panel = dlg.getPanel(0);
                    // The first panel is cast to GraphOverSubscriptionTable, and its threshold is
                    // set to the fixed default maximum whatever the card type.
                    if (panel != null) ((GraphOverSubscriptionTable)panel).setThreshold(new Long(1200000000L));
                }
            }
            else {
                // Clicks that do not come from a menu item go to MenuButton's own handling.
                super.actionPerformed(e);
            }
        }
    }

}
