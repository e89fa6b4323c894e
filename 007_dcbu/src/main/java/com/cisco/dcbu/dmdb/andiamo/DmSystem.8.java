package com.cisco.dcbu.dmdb.andiamo;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.CfsStatusCache;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.SaveConfiguration;
import com.cisco.dcbu.dmdb.andiamo.dialogs.zm.DmZoneWizard;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SwitchComparatorPort;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public abstract class DmSystem
    implements SystemAttrIf, IfIndexIf
{
    /**
     * Feature names such as "iscsi" or "sme" are turned into the cfcFeatureCtrl row index through
     * these enums, so a name missing from the MIB enum list cannot be checked or enabled.
     */
    static private final MibEnum[] _features =
        MibNode.get("cfcFeatureCtrlIndex").getEnums();

    /* Global data */
    public static final int[] CFS_NTP_INDEX           =
    { 3,  110, 116, 112 };

    /**
     * Each CFS index array is appended as-is to cfsFeature* and cfsPendingConf* column OIDs to
     * address one feature's row. isCFSEnabled copies them before changing the last entry, so these
     * shared arrays are never modified.
     */
    public static final int[] CFS_RADIUS_INDEX        =
    { 6, 114, 97, 100, 105, 117, 115 };

    public static final int[] CFS_TACACS_INDEX        =
    { 6, 116, 97, 99, 97, 99, 115 };

    public static final int[] CFS_ROLE_INDEX          =
    { 4, 114, 111, 108, 101 };

    public static final int[] CFS_PORT_SECURITY_INDEX =
    { 13, 112, 111, 114, 116, 45, 115, 101, 99, 117, 114, 105, 116, 121 };

    public static final int[] CFS_SYSLOG_INDEX =
    { 7, 115, 121, 115, 108, 111, 103, 100};

    public static final int[] CFS_VSAN_TIMER_INDEX =
    { 7, 102, 99, 116, 105, 109, 101, 114 };

    public static final int[] CFS_CALLHOME_INDEX =
    { 8, 99, 97, 108, 108, 104, 111, 109, 101 };

    public static final int[] CFS_RSCN_INDEX =
    { 4, 114, 115, 99, 110 };

    public static final int[] CFS_ISLB_INDEX =
    { 4, 105, 115, 108, 98 };

    /**
     * Holds the most recent dialog from saveConfiguration; each call replaces it.
     */
    static SaveConfiguration _SaveConfiguration;

    public static void iSCSI_iSLB(JFrame parent, SnmpPeer peer)
    {

        // The feature must be enabled before the CFS check runs, so declining the enable prompt
        // never reaches the CFS query.
        if (!isFeatureEnabled(parent, peer, new String[] {"iscsi"}, new String[] {"iSCSI"})) {
            return;
        }

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_ISLB_INDEX },
                                       new String[] { "iSLB" });

        // -1 means the user cancelled in a CFS prompt or the CFS query failed; no dialog is
        // opened.
        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("iSCSI_iSLB");

        // Any non-zero status, either 1 or 2, marks the title.
        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void iSCSI_Global(JFrame parent, SnmpPeer peer) {
        if (!isFeatureEnabled(parent, peer, new String[] {"iscsi"},
                new String[] {"iSCSI"})) {
            return;
        }
        
        // This shares the iSLB CFS index with iSCSI_iSLB.
        int cfsStatus[] = isCFSEnabled(parent, peer,
                new int[][] { CFS_ISLB_INDEX }, new String[] { "iSLB" });

        if (cfsStatus[0] == -1) {
            return;
        }
        
        DMDialog ed = DialogListener.getInstance().dialogAction("iSCSI_Global");
        
        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }        
    }
    
    public static void SME_Interfaces(JFrame parent, SnmpPeer peer) {
        // Both the cluster and the sme features have to be enabled.
        if (!isFeatureEnabled(parent, peer, new String[] {"cluster", "sme"},
                new String[] {"SME", "Cluster"}, 2)) {
            return;
        }
        DialogListener.getInstance().dialogAction("SME_Interfaces");
    }

    public static void SME_Clusters(JFrame parent, SnmpPeer peer) {
        // Both the cluster and the sme features have to be enabled.
        if (!isFeatureEnabled(parent, peer, new String[] {"cluster", "sme"},
                new String[] {"SME", "Cluster"}, 6)) {
            return;
        }
        DialogListener.getInstance().dialogAction("SME_Clusters");
    }

    public static void RSCN(JFrame parent, SnmpPeer peer) {
        int cfsStatus[] = isCFSEnabled(parent, peer,
            new int[][] { CFS_RSCN_INDEX },
            new String[] { "rscn" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("RSCN");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void Port_Tracking(JFrame parent, SnmpPeer peer) {
        if (!isFeatureEnabled(parent, peer, new String[] {"portTracker"}, new String[] {"Port Tracking"})) {
            return;
        }

        DialogListener.getInstance().dialogAction("Port_Tracking");
    }

    private static boolean isFeatureEnabled(JFrame parent, SnmpPeer peer, String [] feature, String [] featureName)
    {
        return isFeatureEnabled(parent, peer, feature, featureName, 0);
    }

    /**
     * Returns true only when every listed feature reports status 2. This is either immediately or
     * after the user agrees to enable them and polling sees 2 for all of them. featureName is used
     * only to build messages, and its order need not match feature.
     */
    private static boolean isFeatureEnabled(JFrame parent,
                                           SnmpPeer peer,
                                           String [] feature,
                                           String [] featureName,
                                           int sleep)
    {

        // Switches older than 1.3(2a) skip the check entirely and are treated as enabled.
        if (Discover.isSysVersionlessThan("1.3(2a)"))
        {
            return true;
        }

        // check if feature is enabled
        SnmpPDU getPdu = new SnmpPDU((byte) -96, new VarBindList());
        // -96 (0xA0) is the SNMP GetRequest tag. There is one binding per feature in feature
        // order, so response binding i belongs to feature[i]. getPdu is reused unchanged for
        // polling below.
        for (int i = 0; i < feature.length; i++) {
            getPdu.addNull(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").
                                           getOid(),
                                           MibEnum.getValue(_features, feature[i])));
        }

        try {
            SnmpPDU resp = peer.send(getPdu);
            boolean isEnabled = true;

            for (int i = 0; i < feature.length; i++) {
                if (resp.getVariables().intValue(i) !=
                    2) {
                    isEnabled = false;
                }
            }

            StringBuffer sb = null;
            // sb is built only on the not-enabled path; the enabled path returns first.
            if (!isEnabled) {
                for (int i =0; i < featureName.length; i++) {
                    if (sb == null) {
                        sb = new StringBuffer();
                        sb.append(featureName[i]);
                    } else {
                        sb.append("/");
                        sb.append(featureName[i]);
                    }
                }
            } else {
                return true; // feature enabled
            }

            // Anything other than YES_OPTION (0), including closing the dialog, leaves the
            // features unchanged.
            if (JOptionPane.showConfirmDialog(
                parent,
                sb.toString() + " feature(s) is not enabled.\n" +
                "Do you want to enable it?",
                parent.getTitle(),
                JOptionPane.YES_NO_OPTION) != 0)  {
                return false;
            }

            {

                Array pdus = new Array();

                // -93 (0xA3) is the SNMP SetRequest tag. Each feature's action is set to 2, the
                // same value the status check waits for.
                SnmpPDU pdu = new SnmpPDU((byte) -93, new VarBindList());
                pdus.addElement(pdu);

                for (int i = 0; i < feature.length; i++) {

                    pdu.addVar(new SnmpOID(MibNode.get("cfcFeatureCtrlAction").
                                           getOid(),
                                           MibEnum.getValue(_features, feature[i])),
                               new SnmpInt(2));

                    // With sleep > 0 each feature gets its own PDU. For two features this gives
                    // pdus = [pdu(f0), pdu(f1)], sent sleep seconds apart. With sleep 0 all
                    // features go in the single first PDU.
                    if (sleep > 0) {
                        if (i > 0) {
                            pdus.addElement(pdu);
                        }
                        pdu = new SnmpPDU((byte) -93, new VarBindList());
                    }
                }

                try {
                    for (int i = 0; i < pdus.size(); i++) {
                        if (i > 0) {
                            // The pause is only between PDUs, never before the first one.
                            try {Thread.sleep(1000 * sleep);} catch (InterruptedException ex) {}
                        }
                        peer.set((SnmpPDU) pdus.elementAt(i));
                    }
                }
                catch (SnmpException ex)
                {
                    Util.errorMessage(parent, sb.toString() + " " + ex.getMessage());
                    return false;
                }

                // The switch applies the action asynchronously. Polling starts after 5 s and then
                // retries up to 5 times 1 s apart, giving roughly 10 s at most.
                try {Thread.sleep(5000); } catch (InterruptedException ex) {}

                isEnabled = false;
                for (int n = 5; n > 0; --n) {
                    isEnabled = true;
                    for (int i = 0; i < feature.length; i++) {
                        // Every round re-reads all statuses, so a feature that was enabled earlier
                        // must still read 2 in the final round.
                        resp = peer.send(getPdu);
                        if (resp.getVariables().intValue(i) != 2) {
                            isEnabled = false;
                        }
                    }
                    if (isEnabled) { break; }
                    try {Thread.sleep(1000); } catch (InterruptedException ex) {}
                }
                // A timeout does not undo the set; the enable may still complete on the switch.
                if (!isEnabled) {
                    Util.errorMessage(
                        parent,
                        "Enable " +
                        sb.toString() +
                        " still in progress.\nPlease check results in Admin->Feature Control.");
                    return false;
                }

            }

            return true;

        } catch (SnmpException ex) {
            // A failure of the status query or of polling returns false without showing a message.
            return false;
        }
    }



    public static void Domain_Manager(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = { 0 };

        DMDialog ed = DialogListener.getInstance().
            dialogAction("Domain_Manager");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void NTP(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_NTP_INDEX },
                                       new String[] { "NTP" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("NTP");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void Users(JFrame parent, SnmpPeer peer)
    {
        // The result is ignored. With prompting off this call only refreshes CfsStatusCache and
        // the show-config option, and the Users dialog opens even on failure.
        isCFSEnabled(parent,
                     peer,
                     new int[][] { CFS_ROLE_INDEX },
                     new String[] { "role" }, false);

        DialogListener.getInstance().
            dialogAction("Users");

    }

    public static void Roles(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_ROLE_INDEX },
                                       new String[] { "role" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("Roles");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void AAA(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] {
                                           CFS_RADIUS_INDEX,
                                           CFS_TACACS_INDEX },
                                       new String[] { "AAA" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().dialogAction("AAA");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void Syslog(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_SYSLOG_INDEX },
                                       new String[] {"Syslog"});

        if (cfsStatus[0] == -1)
        {
            return;
        }

        DMDialog ed = DialogListener.getInstance().dialogAction("Syslog");

        if (cfsStatus[0] != 0)
        {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }
    }

    public static void Call_Home(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_CALLHOME_INDEX },
                                       new String[] { "Call_Home" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().dialogAction("Call_Home");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void VSAN_Timers(JFrame parent, SnmpPeer peer) {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_VSAN_TIMER_INDEX },
                                       new String[] { "VSAN Timer" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("VSAN_Timers");

        if (cfsStatus[0] != 0)
        {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    // Queries the CFS status of each given feature index; a first entry of -1
    // tells the caller to cancel.
    public static int[] isCFSEnabled(JFrame parent,
                                     SnmpPeer peer,
                                     int [][] featureIndex,
                                     String [] featureName)
    {
        return isCFSEnabled(parent, peer, featureIndex, featureName, true);
    }

    /**
     * Returns one entry per feature index. 0 means CFS is off or has no row, 1 means CFS is on,
     * and 2 means CFS is on with a pending-config owner whose address equals the peer's. A single
     * {-1} means cancel, and {0} means port-security CFS was just disabled. Callers look only at
     * entry 0.
     */
    public static int[] isCFSEnabled(JFrame parent,
        SnmpPeer peer,
        int [][] featureIndex,
        String [] featureName,
        boolean isPrompt)
    {
        boolean isFeatureCFSEnabled = false;
        // Entries start at 0, which is also the result for features whose row is missing.
        int [] cfsStatus = new int[featureIndex.length];
        boolean [] isPending = new boolean[featureIndex.length];
        SnmpPDU cfsPDU;
        // -95 (0xA1) is the SNMP GetNext tag.
        SnmpPDU getPdu = new SnmpPDU((byte) -95, new VarBindList());
        SnmpOID [] featureOid = new SnmpOID[featureIndex.length];
        SnmpOID [] ownerOid = new SnmpOID[featureIndex.length];
        SnmpOID [] cfsViweOid = new SnmpOID[featureIndex.length];

        cfsPDU = new SnmpPDU((byte) -93, new VarBindList());
        VarBindList vbl = new VarBindList();

        for (int i = 0; i < featureIndex.length; i++) {
            int [] cfsIndex = new int[featureIndex[i].length];
            int [] index = featureIndex[i];
            System.arraycopy(index, 0, cfsIndex, 0, cfsIndex.length);
            // The last sub-identifier is decremented so that GetNext lands on the feature's own
            // row when it exists. Line 496 then accepts the result only if the returned OID lies
            // under that row.
            cfsIndex[cfsIndex.length-1]--;
            featureOid[i] = new SnmpOID(MibNode.get("cfsFeatureOpStatus").getOid(), index);
            ownerOid[i] = new SnmpOID(MibNode.get("cfsPendingConfOwnerAddr").getOid(), index);
            cfsViweOid[i] = new SnmpOID(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), index);
            getPdu.addNull(new SnmpOID(MibNode.get("cfsFeatureOpStatus").getOid(), cfsIndex));
        }

        try {
            SnmpPDU resp = peer.send(getPdu);
            String user = "";
            String ipAddress = "";
            // This loop body runs once; every path ends in break or return.
            for (StringBuffer msg = new StringBuffer(); ; ) {
                // Response bindings are matched to features by position j, so the response must
                // keep request order.
                for (int j = 0; j < featureIndex.length; j++) {
                    int [] oid = resp.getVariables().get(j).getOid().getValue();
                    if (SnmpOID.startsWith(oid, featureOid[j].getValue()) &&
                        resp.getVariables().intValue(j) == 2) {

                        SnmpPDU lockPDU;
                        int type;
                        vbl = new VarBindList();
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfsPendingConfOwnerAddrType").getOid(), featureIndex[j])));
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfsPendingConfOwnerAddr").getOid(), featureIndex[j])));
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfsPendingConfOwnerID").getOid(), featureIndex[j])));
                        // GetBulk over the three owner columns with 5*3 = 15 repetitions. The
                        // bindings come back interleaved by row, so m, m+1 and m+2 are the type,
                        // address and ID of the same owner.
                        lockPDU = SnmpFetch.getBulk(peer, 5*vbl.size(), vbl);
                        VarBindList lockVl = lockPDU.getVariables();

                        for (int m = 0; m < lockPDU.getVariables().size(); m += 3) {
                            type =  lockVl.intValue(m);
                            // Any type other than 1 is read as a host name and resolved, which may
                            // trigger a DNS lookup.
                            if (type == 1) { // ipV4
                                ipAddress = SnmpIpAddress.toString(lockVl.byteValue(m+1));
                                user = ((SnmpString) lockPDU.getVariables().get(m+2).getVar()).toString();
                                InetAddress addr;
                                try {
                                    addr = InetAddress.getByAddress(lockVl.byteValue(m+1));
                                    if (peer.getAddress().equals(addr)) {
                                        isPending[j] = true;
                                        // The search stops at the first owner equal to the peer
                                        // address, so user and ipAddress keep that owner. Without
                                        // a match they keep the last row read.
                                        break;
                                    }
                                } catch (UnknownHostException ex) {;}
                            } else {
                                SnmpString lockDns = new SnmpString(lockVl.byteValue(m+1));
                                ipAddress = lockDns.toString();
                                user = ((SnmpString) lockPDU.getVariables().get(m+2).getVar()).toString();
                                InetAddress addr;
                                try {
                                    addr = InetAddress.getByName(ipAddress);
                                    if (addr.equals(peer.getAddress())) {
                                        isPending[j] = true;
                                        break;
                                    }
                                } catch (UnknownHostException ex) {;}
                            }
                        }

                        isFeatureCFSEnabled = true;

                        if (isPending[j]) {
                            cfsStatus[j] = 2;
                            // Only the first pending feature's owner goes into the message.
                            if (msg.toString().equals("")) {
                                msg.append(user);
                                msg.append("@");
                                msg.append(ipAddress);
                                msg.append(" has pending changes.\n");
                            }
                        }
                        else {
                            cfsStatus[j] = 1;
                        }
                        // The show-config option is queued as 2 for pending and 1 otherwise. It is
                        // sent only after the prompts, and only if none of them returns early.
                        cfsPDU.addVar(cfsViweOid[j], new SnmpInt(isPending[j]? 2 : 1));
                    } else {
                        cfsStatus[j] = 0;
                    }

                    // The cache is updated for every feature on each pass, including features with
                    // status 0.
                    CfsStatusCache.getInstance().setCFSStatus(featureIndex[j], cfsStatus[j]);
                }

                // Without any CFS-enabled feature there is nothing to prompt about.
                if (!isFeatureCFSEnabled) {
                    break;
                }

                if (!isPrompt) {
                    break;
                }

                // Only the first feature index is compared, so port security must be passed first
                // or alone.
                if (SnmpOID.equals(featureIndex[0], CFS_PORT_SECURITY_INDEX)) {
                    String options[] = new String[] { "Yes", "No" };
                    if (JOptionPane.showOptionDialog(
                        parent,
                        "You can't configure PortSecurity if CFS is enabled.\n" +
                        "Do you want to disable CFS?",
                        parent.getTitle(),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, options, "Yes") == 0) {
                        vbl = new VarBindList();
                        vbl.add(new SnmpVarBind(
                            new SnmpOID(MibNode.get(
                                "cfsFeatureOpAction").getOid(),
                                CFS_PORT_SECURITY_INDEX),
                            new SnmpInt(3)));
                        // Action 3 is set on the port-security CFS row, and the last action result
                        // is then read back. Only result 2 counts as success.
                        peer.set(new SnmpPDU((byte) -93, vbl));

                        vbl = new VarBindList();
                        vbl.add(new SnmpVarBind(
                            new SnmpOID(MibNode.get(
                                "cfsFeatureOpLastActionResult").getOid(),
                                CFS_PORT_SECURITY_INDEX)));
                        resp = peer.set(new SnmpPDU((byte) -96, vbl));
                        int status = resp.getVariables().intValue(0) ;
                        if (status == 2) {
                            CfsStatusCache.getInstance().setCFSStatus(featureIndex[0], 0);
                            return new int[] { 0 };
                        } else {
                            MibEnum [] mibE = MibNode.get("cfsFeatureOpLastActionResult").getEnums();
                            Util.errorMessage(parent,
                                "Port Security CFS disabling " + MibEnum.getLabel(mibE, status));
                        }
                    }
                    // Declining, or a failed disable, both cancel the caller.
                    return new int[] { -1 }; // cancel
                } else if (!msg.toString().equals("")) {
                    String options[] = new String[] { "CFS...", "Continue" };

                    if (JOptionPane.showOptionDialog(
                        parent,
                        "CFS is enabled. " + msg.toString(),
                        parent.getTitle(),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, options, "Continue") == 0) {
                        // Choosing "CFS..." opens the CFS dialog instead, so the caller's own
                        // dialog is cancelled.
                        DialogListener.getInstance().dialogAction("CFS");

                        return new int[] { -1 };
                    }
                }
                break;
            }

        } catch (SnmpException ex) {
            Util.errorMessage(parent, ex.getMessage());
            return new int[] { -1 };
        }

        if (cfsPDU.getVariables().size() > 0)
        {
            try
            {
                // Failure here is only logged; the statuses already computed are still returned.
                cfsPDU.setIgnoreSetCount(true);
                peer.set(cfsPDU);
            }
            catch(SnmpException ex)
            {
                DefaultLogger._DefLogger.debug("failed to set cfs view " + ex.getMessage());
            }
        }

        return cfsStatus;
    }

    static DmZoneWizard _zoneWizard;

    /**
     * Builds the port list for a new zone wizard. Any earlier wizard is disposed first, so at most
     * one exists. Every element is deselected as a side effect.
     */
    public static void zoneConfiguration(JFrame parent, SnmpPeer peer)
    {
        try
        {
            ArrayList portList = new ArrayList();
            PhysicalView view = DeviceManager.getInstance().getView();
            Array elements = view.getElements();
            boolean isParadise = DmId.isParadise(Discover.getSysObjectID());
            ArrayList internalPortList = new ArrayList();
            for (int i = 0; i < elements.size(); i++)
            {
                PhysicalElement e = (PhysicalElement) elements.elementAt(i);
                e.setSelected(false);
                if (e instanceof Port)
                {
                    // On Paradise all ports are kept as plain indices. Elsewhere external ports
                    // are sorted first and internal ports are sorted and appended after them,
                    // before conversion to ifIndex values.
                    if (isParadise)
                    {
                        portList.add(new Integer(((Port) e).getIndex()[0]));
                    }
                    else
                    {
                        if (((Port) e).isExternalPort())
                        {
                            portList.add(new SwitchComparatorPort(((Port) e).getIndex()[0], Discover.getRoot()));
                        }
                        else
                        {
                            internalPortList.add(new SwitchComparatorPort(((Port) e).getIndex()[0], Discover.getRoot()));
                        }
                    }
                }
            }
            Collections.sort(internalPortList);
            Collections.sort(portList);
            portList.addAll(internalPortList);
            if (!isParadise)
            {
                portList = SwitchComparatorPort.convert2IfIndexList(portList);
            }
            if (_zoneWizard != null)
            {
                _zoneWizard.dispose();
                _zoneWizard = null;
            }
            _zoneWizard = new DmZoneWizard(parent, peer, portList, new SwitchVersion(Discover.getSysVersionWithMinor()));
            // The wizard is shown only when validateEportsPresent returns true.
            if (_zoneWizard.validateEportsPresent())
            {
                _zoneWizard.setVisible(true);
            }
        }
        catch (SnmpException ex)
        {
            Util.errorMessage(parent, ex.getMessage());
        }
    }

    public static boolean saveConfiguration(JFrame parent, SnmpPeer peer)
    {
        _SaveConfiguration = new SaveConfiguration(parent, peer, 1,
                                                       false);
        _SaveConfiguration.setVisible(true);
        // The cancel flag is read right after setVisible returns.
        return _SaveConfiguration.isCancel();
    }

    public static boolean SaveConfig(JFrame parent, SnmpPeer peer)
    {
        return SaveConfig(parent, peer, true);
    }

}
