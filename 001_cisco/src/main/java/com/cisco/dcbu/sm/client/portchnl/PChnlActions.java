/*
 * Gracefully takes one member ISL of a selected port channel out of service. disablePchnlMember
 * needs exactly one present port-channel ISL among the links selected on the map, then asks which
 * present member to stop. It opens a Vsh session to each end switch and runs quiesce only on
 * switches from version 1.3(0) up to, but not including, 2.0(0). If neither switch reported an
 * error and both sessions opened, it shuts the member's interface down on both ends. getInstance
 * creates the single instance on its first call.
 */
package com.cisco.dcbu.sm.client.portchnl;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class PChnlActions {
    private static PChnlActions _instance;

    public static void disablePchnlMember(JFrame parent) {
        ArrayList arLst = new ArrayList();
        ArrayList coll = SmMap.getSelectedMap().getSelectedLinks();
        Iterator itr = coll.iterator();
        while (itr.hasNext()) {
            TopologyLink lnk = (TopologyLink) itr.next();
            Object obLnk = lnk.getModel();
            if (obLnk instanceof Isl) {
                Isl islLnk = (Isl) obLnk;
                if (islLnk.isPortChannel() && islLnk.isPresent()) {
                    arLst.add(obLnk);
                }
            }
        }
        // Zero qualifying links, or more than one, gives the same error, and nothing is sent to
        // any switch.
        if (arLst.size() != 1) {
            Util.errorMessage(parent, "Please select a Port Channel between two Cisco Storage Switches.\n");
            return;
        }
        Isl isl = (Isl) arLst.get(0);
        Switch swA = isl.getSwitch1();
        Switch swB = isl.getSwitch2();
        java.util.List<Isl> lnksPc = isl.getPCMemberLinksAsIsls();
        List<WizIslLink> upMembers = new ArrayList<WizIslLink>();
        // Only members that are present are offered; if none are present, the user gets an error
        // instead of an empty choice.
        for (int k = 0; k < lnksPc.size(); k++) {
            if (lnksPc.get(k).isPresent()) {
                upMembers.add(new WizIslLink(lnksPc.get(k)));
            }
        }
        WizIslLink[] data = upMembers.toArray(new WizIslLink[upMembers.size()]);
        if (data.length == 0) {
            Util.errorMessage(parent, "The ISLs in selected port channels are not up.\n");
            return;
        }
        // Launch popup for asking selection of member isl to be quiesced
        WizIslLink selIsl = (WizIslLink) JOptionPane.showInputDialog(parent,
                "Gracefully stop traffic for selected ISL member\n(This operation may take few seconds):", swA + " "
                        + swA.ifIndexToName(isl.getIfIndex1()) + " - " + swB + " " + swB.ifIndexToName(isl.getIfIndex2()),
                JOptionPane.QUESTION_MESSAGE, null, data, data[0]);
        // The dialog returns null when the user cancels, and then no command is sent.
        if (selIsl != null) {

            StringBuffer buf = new StringBuffer();
            // The member's first interface index is used with swA and its second with swB.
            int ifIndex = selIsl.getIfIndex1();
            Vsh vshCon1 = null;
            Vsh vshCon2 = null;
            try {
                vshCon1 = Vsh.get(parent, swA.getPeer(), false);
                // Switches outside the version range skip quiesce, but their port is still shut
                // down below.
                if (vshCon1 != null && swA.isVersionGreaterThanEqual("1.3(0)") && swA.isVersionLessThan("2.0(0)")) {
                    doQuiese(ifIndex, vshCon1, swA);
                }
            } catch (Exception ex) {
                // Errors are gathered per switch, so a failure on swA does not stop the attempt on
                // swB.
                buf.append(swA + " " + ex.getMessage());
            }

            try {
                ifIndex = selIsl.getIfIndex2();
                vshCon2 = Vsh.get(parent, swB.getPeer(), false);
                if (vshCon2 != null && swB.isVersionGreaterThanEqual("1.3(0)") && swB.isVersionLessThan("2.0(0)")) {
                    doQuiese(ifIndex, vshCon2, swB);
                }
            } catch (Exception ex) {
                buf.append(swB + " " + ex.getMessage());
            }
            // Any error from either switch stops the shutdown step, so neither port is disabled.
            if (buf.length() > 0) {
                Util.errorMessage(parent, buf.toString());
            } else if (vshCon1 != null && vshCon2 != null) {
                try {
                    disablePort(selIsl.getIfIndex1(), vshCon1, swA);
                    disablePort(selIsl.getIfIndex2(), vshCon2, swB);
                } catch (IOException ex) {
                    Util.errorMessage(parent, ex.getMessage());
                }
            }
            Vsh.put(vshCon1);
            Vsh.put(vshCon2);
        }
    }

    /**
     * Sends a forced quiesce for the interface and reads output up to the prompt. It treats the
     * presence of "error", "command detected at" or "cannot" as failure. On failure it hands the
     * session back with Vsh.put and throws. For example, output "error: busy\nsw# " gives the
     * message "error: busy\n".
     */
    private static boolean doQuiese(int ifIndex, Vsh vshCon, Switch sw) throws Exception {

        vshCon.send("quiesce interface " + sw.ifIndexToName(ifIndex) + " force\n");
        String out = vshCon.readPrompt();
        int i = out.indexOf(vshCon.getPrompt());
        int j = -1;

        // j ends up at the position of the first phrase found, checked in the order written. Only
        // if all three are absent does the quiesce count as a success.
        if ((j = out.indexOf("error")) == -1 && // Catch syntax errors and unknowns
                (j = out.indexOf("command detected at")) == -1 && (j = out.indexOf("cannot")) == -1) {
            return true;
        } else {
            Vsh.put(vshCon);
            // The text is cut out only when both markers are found and the error comes before the
            // prompt; otherwise the whole output is used.
            if (i != -1 && j != -1 && j < i) {
                throw new Exception(out.substring(j, i)); // Pass the error message to top level
            } else {
                throw new Exception(out);
            }
        }
    }

    /**
     * Enters configuration mode, selects the interface, issues shutdown and leaves with end. It
     * waits for a "#" prompt after each command, so the steps run in strict order. An IOException
     * from any step goes to the caller.
     */
    private static boolean disablePort(int ifIndex, Vsh vshCon, Switch sw) throws IOException {
        try {
            vshCon.send("conf t\n");
            vshCon.expect("#");
            vshCon.send("interface " + sw.ifIndexToName(ifIndex) + "\n");
            vshCon.expect("#");
            vshCon.send("shutdown\n");
            vshCon.expect("#");
            vshCon.send("end\n");
            vshCon.expect("#");
        } catch (IOException ex) {
            throw ex;
        }

        return true;
    }

    /**
     * Created on the first call and reused on every later call.
     */
    public static PChnlActions getInstance() {
        if (_instance == null)
            _instance = new PChnlActions();
        return _instance;
    }

    private PChnlActions() {
    }
}
