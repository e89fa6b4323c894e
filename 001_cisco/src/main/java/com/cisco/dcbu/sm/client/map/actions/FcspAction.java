/*
 * Turns on a link-security mode for chosen inter-switch links, running on its own thread: a
 * traffic warning, an ISL chooser, a feature-enable request polled per switch, a password prompt,
 * remote-password table writes, the mode writes, and then a fabric rediscover. Both dialogs are
 * non-modal, so run() blocks in wait() on a lock object (_requestIslInProgress or
 * _requestPswdInProgress) until the dialog's button or close handler calls notifyAll, and only
 * then reads the dialog's result. Two maps carry the state through run(): peer2VblIfindices holds
 * one SET PDU of mode bindings per switch peer, and peer2PairList maps a peer to the peers it is
 * linked to. removePeerFromList keeps those maps in step as switches fail the feature step or get
 * no password. Remote passwords are written before the mode bindings, and a failed password write
 * stops the flow before any mode is changed.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.PasswordCellEditor;
import com.cisco.dcbu.lib.ui.table.PasswordCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.linksecurity.IslChooserTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.wizardTask.IslRenderer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * run() blocks in wait() while its dialogs are open, and the dialogs' handlers run on the Swing
 * event thread to release it, so run() must not itself execute on that thread.
 */
public class FcspAction extends Thread {
    /**
     * Column OIDs are resolved once from the MIB tables at class load; each binding below appends
     * either an ifIndex or a WWN-derived index to one of these bases.
     */
    static final int[] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();
    static final int[] _cfcspModeOid = MibNode.get("cfcspMode").getOid();
    /**
     * MibEnum.getValue(_features, "fcsp") turns this enum list into the row index used for the
     * feature action, operational status and last failure reason objects.
     */
    static final MibEnum[] _features = MibNode.get("cfcFeatureCtrlIndex").getEnums();
    static final int[] _cfcspRemotePassRowStatusOid = MibNode.get("cfcspRemotePassRowStatus").getOid();
    static final int[] _cfcspRemotePasswdOid = MibNode.get("cfcspRemotePasswd").getOid();

    /**
     * run() waits on these objects, and the matching dialog calls notifyAll on Apply, Cancel or
     * window close; each lock pairs with exactly one dialog.
     */
    Object _requestPswdInProgress = new Object();
    Object _requestIslInProgress = new Object();

    public static Logger _Logger = Logger.getLogger(FcspAction.class);
    public static String TITLE = "Enable FC-SP";
    public static final String BOGOTA_VERSION = "5.0(0)";

    /**
     * Null makes the chooser list every ISL of the selected domain; a non-empty array limits the
     * list to these ISLs and pre-ticks them.
     */
    Isl[] _preSelectedIsls;

    public FcspAction(Isl[] isls) {
        _preSelectedIsls = isls;
    }

    public void run() {

        // Only an explicit Yes goes on; No, or closing the box, ends the flow before anything is
        // sent to a switch.
        int resp = JOptionPane.showOptionDialog(BrowserFrame.getInstance(),
                "This process will disrupt traffic, do you want to continue?", TITLE, JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, null, new String[]{"Yes", "No"}, "No");

        if (resp != JOptionPane.YES_OPTION) {
            return;
        }

        Isl[] isls;
        QueryIslLinkSelectionDialog seldlg = new QueryIslLinkSelectionDialog(BrowserFrame.getInstance(), _preSelectedIsls);
        if (seldlg._allIsls.length == 0) {
            // dialog already displayed error message.
            return;
        }
        // setVisible returns at once because the dialog is non-modal, so the wait below is what
        // holds run() until the user answers.
        seldlg.toFront();
        seldlg.setVisible(true);

        // Blocks until the chooser's Apply (with at least one ISL ticked), Cancel or window close
        // calls notifyAll; an interrupt is only logged, and the flow goes on with whatever the
        // dialog holds.
        try {
            synchronized (_requestIslInProgress) {
                _requestIslInProgress.wait();
            }
        } catch (InterruptedException ex) {
            _Logger.trace("logEmptyCatch", ex);
        }

        isls = seldlg.getSelectedIsls();
        // After Cancel or close, _selectedIsls is still null, so getSelectedIsls returns an empty
        // array and this test also covers that path.
        if (isls.length == 0 || seldlg.wasCanceled()) {
            return;
        }

        // peer2PairList maps a peer to a HashMap used as a set (each key is stored as its own
        // value) of the peers it links to; peer2VblIfindices maps a peer to its mode-setting PDU.
        HashMap peer2PairList = new HashMap();
        HashMap peer2VblIfindices = new HashMap();
        SnmpPDU modePdu = null;
        HashMap pairList = null;
        SnmpPeer peer1Cur = null, peer2Cur = null;
        Iterator it = null;

        for (int i = 0; i < isls.length; i++) {
            Switch sw1 = isls[i].getSwitch1();
            Switch sw2 = isls[i].getSwitch2();
            // Repeats the chooser's version filter for each selected ISL; an ISL that fails it
            // adds nothing to either map.
            if (!sw1.isVersionGreaterThanEqual("1.3(0)") || !sw2.isVersionGreaterThanEqual("1.3(0)")) {
                continue;
            }
            SnmpPeer p1 = sw1.getPeer();
            SnmpPeer p2 = sw2.getPeer();
            int ifIndex1 = isls[i].getIfIndex1();
            int ifIndex2 = isls[i].getIfIndex2();
            if ((p1 != null) && (p2 != null)) {
                modePdu = (SnmpPDU) peer2VblIfindices.get(p1);
                if (modePdu == null) {
                    // Each peer gets one PDU that collects the bindings of all its selected ISLs.
                    modePdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblIfindices.put(p1, modePdu);
                }
                // For a port channel on a switch below 5.0(0), the three bindings go on every
                // member link's ifIndex on this switch rather than on the channel's own ifIndex; a
                // channel with two members adds six bindings to this peer's PDU.
                if (isls[i].isPortChannel() && !sw1.isVersionGreaterThanEqual("5.0(0)")) {
                    int[] ifIndexes = getPCMemberIfIndexesForSwitch(sw1, isls[i]);
                    for (int nextIfIndex : ifIndexes) {
                        modePdu.addVar(new SnmpOID(_ifAdminStatusOid, nextIfIndex), new SnmpInt(2));
                        modePdu.addVar(new SnmpOID(_cfcspModeOid, nextIfIndex), new SnmpInt(4));
                        modePdu.addVar(new SnmpOID(_ifAdminStatusOid, nextIfIndex), new SnmpInt(1));
                    }

                } else {
                    // In IF-MIB, ifAdminStatus 2 is down and 1 is up, so each port is taken down,
                    // its mode is set, and it is brought back up within the same PDU. This is the
                    // traffic disruption the first prompt warns about, and the order of the three
                    // bindings must stay as it is.
                    modePdu.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex1), new SnmpInt(2));
                    modePdu.addVar(new SnmpOID(_cfcspModeOid, ifIndex1), new SnmpInt(4));
                    modePdu.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex1), new SnmpInt(1));
                }

                modePdu = (SnmpPDU) peer2VblIfindices.get(p2);
                if (modePdu == null) {
                    modePdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblIfindices.put(p2, modePdu);
                }
                // Same per-side choice for switch2, using its own version and its own member
                // ifIndexes.
                if (isls[i].isPortChannel() && !sw2.isVersionGreaterThanEqual("5.0(0)")) {

                    int[] ifIndexes = getPCMemberIfIndexesForSwitch(sw2, isls[i]);
                    for (int nextIfIndex : ifIndexes) {
                        modePdu.addVar(new SnmpOID(_ifAdminStatusOid, nextIfIndex), new SnmpInt(2));
                        modePdu.addVar(new SnmpOID(_cfcspModeOid, nextIfIndex), new SnmpInt(4));
                        modePdu.addVar(new SnmpOID(_ifAdminStatusOid, nextIfIndex), new SnmpInt(1));
                    }
                } else {
                    modePdu.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex2), new SnmpInt(2));
                    modePdu.addVar(new SnmpOID(_cfcspModeOid, ifIndex2), new SnmpInt(4));
                    modePdu.addVar(new SnmpOID(_ifAdminStatusOid, ifIndex2), new SnmpInt(1));
                }

                // peer1Cur and peer2Cur only skip a repeat of the pair just recorded; other
                // repeats are absorbed by the nested map's keys. Each pair is stored one way only,
                // p1 to p2, so an ISL listed in the other direction is filed under its own
                // switch1.
                if (!(p1 == peer1Cur && p2 == peer2Cur)) {
                    pairList = (HashMap) peer2PairList.get(p1);
                    if (pairList == null) {
                        pairList = new HashMap();
                        peer2PairList.put(p1, pairList);
                    }
                    pairList.put(p2, p2);
                    peer1Cur = p1;
                    peer2Cur = p2;
                }
            }
        }
        // The two maps are filled together, so either one is empty only when no selected ISL
        // passed the version and peer checks.
        if (peer2PairList.size() == 0 || peer2VblIfindices.size() == 0) {
            return;
        }
        // Sends the feature-enable action to every peer that has mode bindings; a failure here is
        // only logged, because the polling below reports any peer whose feature did not come up.
        it = peer2VblIfindices.keySet().iterator();
        while (it.hasNext()) {
            SnmpPeer peer = (SnmpPeer) it.next();
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("cfcFeatureCtrlAction").getOid(),
                    MibEnum.getValue(_features, "fcsp")),
                    new SnmpInt(2));
            try {
                peer.set(pdu);
            } catch (Exception ex) {
                _Logger.trace("logEmptyCatch - cfcFeatureCtrlAction", ex);
            }
        }

        SnmpPDU resp2 = null;
        ArrayList errPeerList = new HashedArrayList();

        // Polls each peer at most 8 times, one second apart, and state 2 ends polling as success.
        // A missing object (SnmpNull) or an exception ends polling at once with the peer counted
        // as failed. Example: a peer that keeps answering with some other integer costs about 8
        // seconds and then lands in errPeerList.
        it = peer2VblIfindices.keySet().iterator();
        while (it.hasNext()) {
            SnmpPeer peer = (SnmpPeer) it.next();
            int state = -1;
            int numTrys = 0;
            SnmpPDU monitor = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            monitor.addVar(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),
                    MibEnum.getValue(_features, "fcsp")));
            while (state != 2 && numTrys < 8) {
                try {
                    resp2 = peer.send(monitor);
                    SnmpVar v = resp2.getVar(0);

                    if (v instanceof SnmpNull) {
                        break;
                    } else if (v.getType() == SnmpVar.INTEGER) {
                        state = resp2.getVariables().intValue(0);
                        if (state == 2) {
                            // success.  Continue with next peer
                            break;
                        }
                    }
                    numTrys++;
                    Thread.sleep(1000);
                } catch (Exception ex) {
                    // peer did not answer; it is reported as failed below
                    break;
                }
            }
            if (state != 2) {
                errPeerList.add(peer);
            }
        }
        if (errPeerList.size() != 0) {
            // Each failed peer is removed from both maps before its failure reason is fetched; the
            // message box appears only if at least one reason fetch returned an answer.
            StringBuffer buf = new StringBuffer();
            buf.append("Fail to enable FC-SP feature for the following switches:\n");
            boolean getFailReason = false;
            for (int i = 0; i < errPeerList.size(); i++) {
                // A failed peer leaves both maps. Any other peer left in no pair is also
                // dropped from the mode map.
                removePeerFromList(peer2VblIfindices, peer2PairList, (SnmpPeer) errPeerList.get(i));
                SnmpPDU monitor = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
                monitor.addVar(new SnmpOID(MibNode.get("cfcFeatureCtrlLastFailureReason").getOid(),
                        MibEnum.getValue(_features, "fcsp")));
                try {
                    resp2 = ((SnmpPeer) errPeerList.get(i)).send(monitor);
                    SnmpVar v = resp2.getVar(0);
                    // SnmpNull means the switch has no such object, which is reported as the
                    // feature being unsupported; any other value is cast to SnmpString as the
                    // reason text.
                    if (v instanceof SnmpNull) {
                        buf.append(((SnmpPeer) errPeerList.get(i)) + ": Feature not supported.\n");
                    } else {
                        SnmpString failReason = (SnmpString) v;
                        buf.append(((SnmpPeer) errPeerList.get(i)) + ":" + failReason + "\n");
                    }
                    getFailReason = true;
                } catch (Exception ex) {
                    _Logger.info("logCommentedEmptyCatch - cfcFeatureCtrlLastFailureReason", ex);
                }
            }
            if (getFailReason) {
                Util.errorMessage(BrowserFrame.getInstance(), (buf.toString()), TITLE);
            }
        }
        // Passwords are exchanged between the two ends of a pair, so with fewer than two peers
        // left nothing can be paired and the flow stops here without a rediscover.
        if (peer2VblIfindices.size() < 2) {
            return;
        }
        // query for passwords
        HashMap peer2Pswd = new HashMap();
        HashMap peerList;
        // Every remaining peer is added, so the password dialog asks for a password on every
        // switch still in the flow.
        ArrayList peersEmptyPswd = new HashedArrayList();
        it = peer2VblIfindices.keySet().iterator();
        while (it.hasNext()) {
            SnmpPeer peer = (SnmpPeer) it.next();
            peersEmptyPswd.add(peer);
        }
        if (peersEmptyPswd.size() != 0) {
            QueryFcspPswdDialog dlg = new QueryFcspPswdDialog(BrowserFrame.getInstance(),
                    (SnmpPeer[]) peersEmptyPswd.toArray(new SnmpPeer[peersEmptyPswd.size()]));

            dlg.toFront();
            dlg.setVisible(true);

            // Same blocking pattern as the ISL chooser: it waits until the password dialog's
            // Apply, Cancel or window close calls notifyAll.
            try {
                synchronized (_requestPswdInProgress) {
                    _requestPswdInProgress.wait();
                }
            } catch (InterruptedException ex) {
                _Logger.trace("logEmptyCatch", ex);
            }
            if (dlg.wasCanceled()) {
                return;
            }
            // A peer with no entry in this map is removed from both maps. This covers peers whose
            // generic-password set failed inside the dialog and, when any password was left empty,
            // all peers, because the dialog clears its map in that case.
            HashMap setPeer2Pswd = dlg.getSetPeer2Pswd();
            for (int i = 0; i < peersEmptyPswd.size(); i++) {
                SnmpPeer peer = (SnmpPeer) peersEmptyPswd.get(i);
                String pswd = null;
                if (setPeer2Pswd == null) {
                    removePeerFromList(peer2VblIfindices, peer2PairList, peer);
                } else {
                    pswd = (String) setPeer2Pswd.get(peer);
                    if (pswd == null) {
                        removePeerFromList(peer2VblIfindices, peer2PairList, peer);
                    } else {
                        peer2Pswd.put(peer, pswd);
                    }
                }
            }
        }

        // Reads each peer's existing remote-password rows with one getBulk on the password column
        // and keeps each row's index, which is the OID suffix after the column base. For a
        // returned OID of base length n plus k more ints, the stored suffix is those k ints. A
        // failure is only logged and leaves an empty list, so every row is then created.
        HashMap peer2RmPsdwdDb = new HashMap();
        it = peer2VblIfindices.keySet().iterator();
        while (it.hasNext()) {
            SnmpPeer peer = (SnmpPeer) it.next();
            ArrayList pswdList = new HashedArrayList();
            peer2RmPsdwdDb.put(peer, pswdList);

            new SnmpFetch();
            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(_cfcspRemotePasswdOid)));
            try {
                SnmpPDU respPswd = SnmpFetch.getBulk(peer, vbl);
                VarBindList vblPswd = respPswd.getVariables();
                for (int i = 0; i < vblPswd.size(); i++) {
                    SnmpVarBind vb = vblPswd.getVb(i);
                    int[] oid = vb.getOid().getValue();
                    SnmpOID indexOid = new SnmpOID(oid,
                            _cfcspRemotePasswdOid.length,
                            oid.length - _cfcspRemotePasswdOid.length);
                    pswdList.add(indexOid);
                }
            } catch (Exception ex) {
                _Logger.trace("logEmptyCatch - RemotePasswdOid", ex);
            }

        }

        // Builds one SET PDU per peer. For each pair, peer1's PDU gets a row indexed by peer2's
        // WWN holding peer2's generic password, and peer2's PDU gets the mirror row indexed by
        // peer1's WWN holding peer1's password.
        HashMap peer2VblPswd = new HashMap();
        it = peer2PairList.keySet().iterator();
        while (it.hasNext()) {
            SnmpPeer peer1 = (SnmpPeer) it.next();

            String peer1Pswdn = (String) peer2Pswd.get(peer1);
            // The peer is mapped back to its fabric switch by IP address to get the WWN that
            // indexes the other side's row.
            Switch sw1 = ClientController.findFabricSwitchByIpAddress(peer1.getAddress());
            Wwn wwn1 = sw1.getWwn();
            byte[] wwn1Val = wwn1.getValue();
            int[] index1 = new int[wwn1Val.length];
            for (int i = 0; i < index1.length; i++) {
                // Each WWN byte is masked to an unsigned OID component, so a byte of -64 (0xC0)
                // becomes 192.
                index1[i] = (wwn1Val[i]) & 0xff;
            }
            SnmpPDU pdu1 = null;
            pdu1 = (SnmpPDU) peer2VblPswd.get(peer1);
            if (pdu1 == null) {
                pdu1 = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                peer2VblPswd.put(peer1, pdu1);
            }
            peerList = (HashMap) peer2PairList.get(peer1);
            Iterator ity = peerList.keySet().iterator();
            while (ity.hasNext()) {
                SnmpPeer peer2 = (SnmpPeer) ity.next();
                String peer2Pswdn = (String) peer2Pswd.get(peer2);

                Switch sw2 = ClientController.findFabricSwitchByIpAddress(peer2.getAddress());
                Wwn wwn2 = sw2.getWwn();
                byte[] wwn2Val = wwn2.getValue();
                int[] index2 = new int[wwn2Val.length];
                for (int i = 0; i < index2.length; i++) {
                    index2[i] = (wwn2Val[i]) & 0xff;
                }
                // The row-creation binding is added only when the row at that index was absent in
                // the bulk read, and it must stay ahead of the password binding for the same row
                // in the PDU.
                if (!pswdExist(peer1, peer2RmPsdwdDb, index2)) {
                    pdu1.addVar(new SnmpOID(_cfcspRemotePassRowStatusOid, index2), new SnmpInt(4)); //createAndGo
                }
                pdu1.addVar(new SnmpOID(_cfcspRemotePasswdOid, index2), new SnmpString(peer2Pswdn));

                SnmpPDU pdu2 = (SnmpPDU) peer2VblPswd.get(peer2);
                if (pdu2 == null) {
                    pdu2 = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    peer2VblPswd.put(peer2, pdu2);
                }
                if (!pswdExist(peer2, peer2RmPsdwdDb, index1)) {
                    pdu2.addVar(new SnmpOID(_cfcspRemotePassRowStatusOid, index1), new SnmpInt(4));
                }
                pdu2.addVar(new SnmpOID(_cfcspRemotePasswdOid, index1), new SnmpString(peer1Pswdn));
            }
        }
        // The key and value iterators of the same unmodified HashMap visit entries in matching
        // order, which pairs each peer with its own PDU. The call returns how many peers
        // succeeded; any shortfall shows the collected errors and returns before the mode PDUs are
        // sent.
        if (peer2VblPswd.size() != 0) {
            SnmpAggregrate aggregratePswd = new SnmpAggregrate();
            try {
                int successfulPswdSets = aggregratePswd.set(peer2VblPswd.keySet().iterator(), peer2VblPswd.values().iterator(),
                        peer2VblPswd.keySet().iterator(), null);
                if (successfulPswdSets < peer2VblPswd.size()) {
                    Util.errorMessage(BrowserFrame.getInstance(), aggregratePswd.getErrors(), TITLE);
                    return;
                }
            } catch (Exception ex) {
                _Logger.trace("logEmptyCatch - aggregratePswd", ex);
                Util.errorMessage(BrowserFrame.getInstance(),
                        "Fail to set remote passwords. FC-SP mode was not changed.", TITLE);
                return;
            }
        }
        // Mode PDUs are sent last, after all passwords are in place; a partial failure is shown,
        // but the rediscover below still runs.
        if (peer2VblIfindices.size() != 0) {
            SnmpAggregrate aggregrateMode = new SnmpAggregrate();
            try {
                int successfulSets = aggregrateMode.set(peer2VblIfindices.keySet().iterator(), peer2VblIfindices.values().iterator(),
                        peer2VblIfindices.keySet().iterator(), null);
                if (successfulSets < peer2VblIfindices.size()) {
                    Util.errorMessage(BrowserFrame.getInstance(), aggregrateMode.getErrors(), TITLE);

                }
            } catch (Exception ex) {
                _Logger.trace("logEmptyCatch - aggregrateMode", ex);
            }
        }
        // Rediscovers only the fabric of the first selected ISL's switch1, so the map shows the
        // links in their new state.
        if (isls.length > 0) {
            Fabric fab = isls[0].getSwitch1().getFabric();
            try {
                ClientController.getInstance().rediscover(fab, false);
            } catch (Exception ex) {
                _Logger.error(ex.getMessage());
            }
        }
    }

    /**
     * Removes the peer from both maps and from every other peer's pair list, matching by identity.
     * A peer left in no pair, as either switch, loses its mode PDU as well.
     */
    void removePeerFromList(HashMap peer2VblIfindices, HashMap peer2PairList, SnmpPeer peer) {
        peer2VblIfindices.remove(peer);
        // The removed peer's own partner set is kept so that each of its partners can be checked
        // for remaining pairs after the sweep below.
        HashMap peerEndList = (HashMap) peer2PairList.remove(peer);
        Iterator itj = peer2PairList.keySet().iterator();
        while (itj.hasNext()) {
            SnmpPeer p = (SnmpPeer) itj.next();
            HashMap pEndPeerList = (HashMap) peer2PairList.get(p);
            boolean peerInList = false;
            SnmpPeer pEndPeer = null;
            // Partner sets are searched by identity (==), the same way the peers were stored.
            Iterator itk = pEndPeerList.keySet().iterator();
            while (itk.hasNext()) {
                pEndPeer = (SnmpPeer) itk.next();
                if (pEndPeer == peer) {
                    peerInList = true;
                    break;
                }
            }
            if (peerInList) {
                pEndPeerList.remove(pEndPeer);
                // A peer left without partners has no rows to write, so it leaves the map.
                if (pEndPeerList.isEmpty()) {
                    // Removing through the iterator keeps the sweep over peer2PairList valid while
                    // it drops a now-empty entry.
                    itj.remove();
                }
                // A peer that is no longer in any pair, as either key or partner, loses its mode
                // PDU too, since it would have no password row to match.
                if (!hasPair(peer2PairList, p)) {
                    peer2VblIfindices.remove(p);
                }
            }
        }
        // Partners that were only listed under the removed peer are no longer reached by the sweep
        // above, so each is checked here. Example: with pairs A to B and A to C only, removing A
        // leaves B and C in no pair, and both lose their mode PDUs.
        if (peerEndList != null) {
            Iterator itm = peerEndList.keySet().iterator();
            while (itm.hasNext()) {
                SnmpPeer partner = (SnmpPeer) itm.next();
                if (!hasPair(peer2PairList, partner)) {
                    peer2VblIfindices.remove(partner);
                }
            }
        }
    }

    /**
     * True when the peer still has a non-empty partner set of its own, or appears in any other
     * peer's partner set; an empty own set with no other mention gives false.
     */
    private boolean hasPair(HashMap peer2PairList, SnmpPeer peer) {
        HashMap own = (HashMap) peer2PairList.get(peer);
        if (own != null && !own.isEmpty()) {
            return true;
        }
        Iterator it = peer2PairList.values().iterator();
        while (it.hasNext()) {
            if (((HashMap) it.next()).containsKey(peer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search of the stored row-index suffixes, compared element by element with
     * SnmpOID.equals; a peer with no recorded list counts as having no row.
     */
    boolean pswdExist(SnmpPeer peer, HashMap peer2PswdList, int[] index) {
        ArrayList pswdList = (ArrayList) peer2PswdList.get(peer);
        if (pswdList == null) {
            return false;
        }
        for (int i = 0; i < pswdList.size(); i++) {
            SnmpOID indexOid = (SnmpOID) pswdList.get(i);
            if (SnmpOID.equals(indexOid.getValue(), index)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each member link, the ifIndex on the side whose switch1 equals sw is taken, and every
     * other member takes ifIndex2. The result has one entry per member, in member order.
     */
    int[] getPCMemberIfIndexesForSwitch(Switch sw, Isl isl) {
        List<Isl> pcMembers = isl.getPCMemberLinksAsIsls();
        int[] ifIndexes = new int[pcMembers.size()];
        int index = 0;
        for (Isl nextMember : pcMembers) {
            if (nextMember.getSwitch1().equals(sw)) {
                ifIndexes[index++] = nextMember.getIfIndex1();
            } else {
                ifIndexes[index++] = nextMember.getIfIndex2();
            }
        }
        return ifIndexes;
    }

    /**
     * Lists each peer with an editable password cell; on Apply it collects non-empty passwords,
     * pushes each as that switch's generic password, and keeps the peers whose set succeeded in
     * _peers2Pswd for run() to read.
     */
    class QueryFcspPswdDialog extends JDialog implements ActionListener {
        String[] _Labels = {

            null
        };

        String[] _ColLabels = {

            "Switch",
            "Generic Password"
        };
        String[] _BtnLabels = {
            "Apply",
            "Cancel"
        };
        JComponent[] _values;
        SnmpKTable _table;
        SmTableModel _model;

        JLabel _status;
        JButton[] _buttons;
        JScrollPane _sp;

        HashMap _peers2Pswd;
        /**
         * Starts true so that Cancel and window close both read as canceled; only a completed
         * Apply clears it.
         */
        public boolean _wasCanceled = true;

        public QueryFcspPswdDialog(JFrame parent, SnmpPeer[] peerList) {
            super(parent, TITLE + ClientController.getInstance().getDialogTitlePostfix(), false);
            // The default close is disabled so the listener below decides what closing does; it
            // must notify the lock, or run() would keep waiting after the window is gone.
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

            // Windows-like close:
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    _wasCanceled = true;
                    synchronized (_requestPswdInProgress) {
                        _requestPswdInProgress.notifyAll();
                    }
                    dispose();
                }
            });
            _values = new JComponent[1];
            _values[0] = new DialogSeparator("Please fill in Password for the following switches");
            Container fields = DialogUtil.buildPanel(DialogUtil.buildLabels(_Labels), _values);
            JPanel p = new JPanel(new BorderLayout());
            p.add("North", fields);

            _model = new SmTableModel();
            Array data = new Array();
            for (int i = 0; i < peerList.length; i++) {
                // Each row has one slot more than the columns; slot 0 holds the peer and slot 1
                // its password, which starts empty.
                Object[] row = new Object[_ColLabels.length + 1];
                row[0] = peerList[i];
                row[1] = "";
                data.addElement(row);
            }
            _model.setData(data);

            boolean[] editable = {
                false,
                true
            };
            _model.setEditable(editable);

            _model.setHeaders(_ColLabels);

            _table = new SnmpKTable(_model);
            // The password column uses the masking editor and renderer, so typed passwords are not
            // shown in clear text.
            _table.getColumnModel().getColumn(1).setCellEditor(PasswordCellEditor.getEditor());
            _table.getColumnModel().getColumn(1).setCellRenderer(new PasswordCellRenderer());

            _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            _table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            _table.getTableHeader().addMouseListener(new HeaderListener());

            _table.setSortable(true);
            _table.addPopupMenu();
            _sp = new JScrollPane(_table);
            ((JLabel) _table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
            _sp.setPreferredSize(new Dimension(450, 125));

            p.add("Center", _sp);
            _status = new JLabel(" ");
            _buttons = DialogUtil.buildButtons(_BtnLabels, this);
            getRootPane().setDefaultButton(_buttons[0]);
            DialogUtil.buildDialog(this, parent, p, DialogUtil.buildStatusPanel(_buttons, _status));
            setResizable(true);
        }

        public boolean wasCanceled() {
            return _wasCanceled;
        }

        public void actionPerformed(ActionEvent e) {

            Object src = e.getSource();
            // Dispatches on the first character of the button's command: 'A' is Apply, and
            // anything else, such as Cancel, skips straight to the notify and dispose with
            // _wasCanceled still true.
            switch (((JButton) src).getActionCommand().charAt(0)) {
                case 'A':// Apply
                    // Stops an open cell edit so the password being typed is committed to the
                    // model before the rows are read.
                    if (_table.isEditing()) {
                        _table.editingStopped(null);
                    }

                    Array data = _model.getData();
                    _peers2Pswd = new HashMap();
                    ArrayList peerEmtpyPswd = new HashedArrayList();
                    for (int i = 0; i < data.size(); i++) {
                        Object[] row = (Object[]) data.elementAt(i);
                        String pswd = (String) row[1];
                        // If any password is empty, the whole map is cleared after the error is
                        // shown, so no generic password is set and run() then drops every peer
                        // from the flow.
                        if (pswd.length() == 0) {
                            peerEmtpyPswd.add(row[0]);
                        } else {
                            _peers2Pswd.put(row[0], row[1]);
                        }
                    }
                    if (peerEmtpyPswd.size() != 0) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("Missing Generic Password for the following switches:\n");
                        for (int i = 0; i < peerEmtpyPswd.size(); i++) {
                            sb.append(peerEmtpyPswd.get(i));
                            sb.append('\n');
                        }
                        _peers2Pswd.clear();
                        Util.errorMessage(this, sb.toString(), TITLE);

                    }
                    SnmpPDU pdu;
                    Iterator it = _peers2Pswd.keySet().iterator();
                    while (it.hasNext()) {
                        SnmpPeer peer = (SnmpPeer) it.next();
                        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                        // Sets the generic password scalar (instance 0) on each switch; a peer
                        // whose set throws is removed through the iterator, so run() treats it as
                        // having no password.
                        pdu.addVar(new SnmpOID(MibNode.get("cfcspDhChapGenericPasswd").getOid(), 0), new SnmpString((String) _peers2Pswd.get(peer)));
                        try {
                            peer.set(pdu);
                        } catch (Exception ex) {
                            it.remove();
                        }
                    }
                    // Set even when passwords were missing; the emptied map, not this flag, is
                    // what stops the writes in that case.
                    _wasCanceled = false;
                    break;
                default:
                    break;
            }
            // Reached by Apply and by every other button, so run() is released whichever one is
            // pressed.
            synchronized (_requestPswdInProgress) {
                _requestPswdInProgress.notifyAll();
            }
            dispose();
        }

        public HashMap getSetPeer2Pswd() {
            return _peers2Pswd;
        }
    }

    /**
     * Shows the FC-SP-capable ISLs with a checkbox each; Apply collects the ticked ISLs into
     * _selectedIsls for run() to read and releases run() through _requestIslInProgress.
     */
    class QueryIslLinkSelectionDialog extends JDialog implements ActionListener {
        /**
         * Table font from the look-and-feel defaults, used to turn character counts into pixel
         * widths in calcColumnWidth.
         */
        private final Font TableFont = (Font) UIManager.getDefaults().get("Table.font");

        String[] _Labels = {

            null
        };

        String[] _ColLabels = {

            "Select",
            "ISLs"
        };
        String[] _BtnLabels = {
            "Apply",
            "Cancel"
        };
        JComponent[] _values;
        SnmpKTable _table;
        SmTableModel _model;

        JLabel _status;
        JButton[] _buttons;
        JScrollPane _sp;
        List<Isl> _userSelectedIsls = null;

        /**
         * ISLs left after filterNonValidISLs; run() checks its length right after construction to
         * tell whether the dialog had anything to show.
         */
        Isl[] _allIsls;
        List<Isl> _selectedIsls;
        public boolean _wasCanceled = true;

        public QueryIslLinkSelectionDialog(JFrame parent, Isl[] selIsls) {
            super(parent, TITLE + ClientController.getInstance().getDialogTitlePostfix(), false);
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

            // Windows-like close:
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    _wasCanceled = true;
                    synchronized (_requestIslInProgress) {
                        _requestIslInProgress.notifyAll();
                    }
                    dispose();
                }
            });
            // _userSelectedIsls is set only for a non-empty array, while a null array switches the
            // source to the selected domain.
            if ((selIsls != null) && (selIsls.length > 0)) {
                _userSelectedIsls = Arrays.asList(selIsls);
            }
            if (selIsls == null) {
                MgmtDomainIf selDomain = ClientController.getInstance().getSelectedDomain();
                List<Isl> isls = selDomain.getIsls(null);
                // filter the isls before displaying them
                _allIsls = filterNonValidISLs(isls.toArray(new Isl[isls.size()]));
            } else {
                _allIsls = filterNonValidISLs(selIsls);
            }
            // On an empty list the error is shown and the dialog disposed, but the constructor
            // still builds the rest; run() sees the empty _allIsls and returns without showing it.
            if (_allIsls.length == 0) {
                Util.errorMessage(BrowserFrame.getInstance(),
                        "None of the ISLs are found to be FC-SP capable.\n"
                        + "To be FC-SP capable the following must be true for the ISL:\n"
                        + "- link must be between two MDS switches\n"
                        + "- link is up.",
                        TITLE);
                dispose();
            }

            _values = new JComponent[1];
            _values[0] = new DialogSeparator("Please select one or more ISLs on which to enable FC-SP.");
            Container fields = DialogUtil.buildPanel(DialogUtil.buildLabels(_Labels), _values);
            JPanel p = new JPanel(new BorderLayout());
            p.add("North", fields);

            _model = new SmTableModel();
            Array data = new Array();
            Isl nextIsl;
            for (int i = 0; i < _allIsls.length; i++) {
                nextIsl = _allIsls[i];
                Object[] row = new Object[_ColLabels.length + 1];

                // The checkbox starts ticked for ISLs that were passed in; with no ISLs passed in,
                // every box starts clear.
                row[0] = (_preSelectedIsls != null)
                        ? _userSelectedIsls.contains(nextIsl)
                        : false;
                row[1] = nextIsl;

                data.addElement(row);
            }
            _model.setData(data);

            boolean[] editable = {
                true,
                false
            };
            _model.setEditable(editable);

            _model.setHeaders(_ColLabels);

            _table = new SnmpKTable(_model);

            IslRenderer islRenderer = new IslRenderer();
            islRenderer.setHorizontalAlignment(SwingConstants.LEFT);
            _table.setDefaultRenderer(Isl.class, islRenderer);
            _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            _table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            _table.getTableHeader().addMouseListener(new HeaderListener());

            // Sizes the checkbox column for 6 and the ISL column for 25 'M' widths; the
            // two-argument setColumnWidth throws if the table has more columns than widths given.
            setColumnWidth(_table, new int[]{6, 25});
            _table.setSortable(true);
            _table.addPopupMenu();
            _sp = new JScrollPane(_table);
            ((JLabel) _table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
            _sp.setPreferredSize(new Dimension(500, 400));

            p.add("Center", _sp);
            _status = new JLabel(" ");
            _buttons = DialogUtil.buildButtons(_BtnLabels, this);
            getRootPane().setDefaultButton(_buttons[0]);
            DialogUtil.buildDialog(this, parent, p, DialogUtil.buildStatusPanel(_buttons, _status));
            setResizable(true);
        }

        public void setColumnWidth(KTable table, int[] columnNumChars) {
            int cols = table.getColumnCount();
            if (cols > columnNumChars.length) {
                throw new IllegalArgumentException("");
            }
            int width = 0;
            for (int i = 0; i < cols; i++) {
                width = calcColumnWidth(table, i, TableFont, columnNumChars[i]);
                setColumnWidth(table, i, width);
            }
        }

        /**
         * Returns the larger of the header width and the width of the first charLen - 1 'M'
         * glyphs, plus 4 pixels of gutter; for charLen 6, five 'M' widths are measured.
         */
        public int calcColumnWidth(KTable table, int col, Font font, int charLen) {
            FontMetrics fm = getFontMetrics(font);
            int widest = table.getHeaderColumnWidth(fm, col);

            char[] chars = new char[charLen];
            for (int i = 0; i < charLen; i++) {
                chars[i] = 'M';
            }
            int cwidth = fm.charsWidth(chars, 0, charLen - 1);
            if (widest < cwidth) {
                widest = cwidth;
            }
            // add gutter space
            return widest + 4;
        }

        public void setColumnWidth(KTable table, int col, int width) {
            table.getColumnModel().getColumn(col).setPreferredWidth(width);
        }

        /**
         * Keeps an ISL only when both switches are at least version 1.3(0), neither isQuail, and
         * both have an SNMP peer; null input yields an empty array.
         */
        public Isl[] filterNonValidISLs(Isl[] isls) {
            List<Isl> resultIsls = new HashedArrayList();
            if (isls == null) {
                return resultIsls.toArray(new Isl[resultIsls.size()]);
            }

            Isl nextIsl;
            for (int i = 0; i < isls.length; i++) {
                nextIsl = isls[i];
                Switch sw1 = nextIsl.getSwitch1();
                Switch sw2 = nextIsl.getSwitch2();

                if (!sw1.isVersionGreaterThanEqual("1.3(0)")) {
                    continue;
                }
                if (!sw2.isVersionGreaterThanEqual("1.3(0)")) {
                    continue;
                }

                if (sw1.isQuail() || sw2.isQuail()) {
                    continue;
                }
                SnmpPeer p1 = sw1.getPeer();
                SnmpPeer p2 = sw2.getPeer();

                if ((p1 == null) || (p2 == null)) {
                    continue;
                }

                resultIsls.add(nextIsl);
            }
            return resultIsls.toArray(new Isl[resultIsls.size()]);
        }

        /**
         * Before Apply, or after Cancel or close, _selectedIsls is null and an empty array is
         * returned.
         */
        public Isl[] getSelectedIsls() {
            Isl[] result;
            if (_selectedIsls == null) {
                result = new Isl[0];
            } else {
                result = _selectedIsls.toArray(new Isl[_selectedIsls.size()]);
            }
            return result;
        }

        public boolean wasCanceled() {
            return _wasCanceled;
        }

        /**
         * Apply with nothing ticked shows an error and returns without notifying, so the dialog
         * stays open and run() keeps waiting.
         */
        public void actionPerformed(ActionEvent e) {

            Object src = e.getSource();
            switch (((JButton) src).getActionCommand().charAt(0)) {
                case 'A': // Apply

                    Array data = _model.getData();
                    _selectedIsls = new HashedArrayList();
                    for (int i = 0; i < data.size(); i++) {
                        Object[] row = (Object[]) data.elementAt(i);
                        // The row slots are read through the IslChooserTableModel column ordinals,
                        // which must line up with the rows built here: checkbox first, ISL second.
                        if ((Boolean) row[IslChooserTableModel.Column.Select.ordinal()]) {
                            _selectedIsls.add((Isl) row[IslChooserTableModel.Column.ISL.ordinal()]);
                        }
                    }
                    if (_selectedIsls.isEmpty()) {
                        Util.errorMessage(BrowserFrame.getInstance(), "Please select at least one Isl.", TITLE);

                        return;
                    }
                    _wasCanceled = false;
                    break;
                default:
                    break;
            }
            synchronized (_requestIslInProgress) {
                _requestIslInProgress.notifyAll();
            }
            dispose();
        }
    }
}
