package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.lic.LICClient;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.apache.log4j.Logger;

public class ClientController {

    public static Logger _Logger = Logger.getLogger(ClientController.class);

    private static String _server = "localhost";
    private static int _port = 4447;
    private boolean _isLocal = false;
    private Boolean _dcnmLaunchable = null;
    private int _dcnmWebPort = -1;
    /**
     * Asks the server to rediscover the given fabric.
     **/
    public void refresh(final Fabric fabric) {
        // A null fabric means the server no longer manages the current fabric, so the user is
        // warned instead of a request being sent.
        if (null == fabric) {
            Util.errorMessage(com.cisco.dcbu.sm.client.gui.BrowserFrame.getInstance(),
            "WARNING: Current Fabric is no longer managed by the server!");
            return;
        }
        // The rediscovery runs later on the event thread. Failures are only logged, and the caller
        // is not told.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    assertModelFacade().rediscoverFabric((FabricPK) fabric.getPK());
                } catch (Exception ex) {
                    _Logger.error("rediscover " + fabric.getPK(), ex);
                }
            }
        });
    }

    /**
     * Refresh the DataCenter tab.
     **/
    public void refreshDataCenterTab(boolean updateIblade) {
        com.cisco.dcbu.sm.client.gui.BrowserFrame.getInstance().refreshDataCenterTab(updateIblade);
    }

    private void getSnmpCommunities() throws Exception {
        SnmpCommunity[] communities = assertSession().getSnmpCommunities();
        if (communities != null) {
            for (int i = 0; i < communities.length; i++) {
                SnmpCommunity.add(communities[i]);
            }
        }
    }

    public static boolean isServerAlive() {
        return getInstance()._serverConnection.isServerAlive();
    }

    public static boolean isSessionAlive() {
        return getInstance()._serverConnection.isSessionAlive();
    }

    public boolean isLocal() {
        return _isLocal;
    }

    /**
     * Only a federation server compares the given address. Otherwise serverIp is ignored and the
     * client-wide flag is returned.
     */
    public boolean isLocal(String serverIp) throws Exception {
        if (isFederationServer()) {
            return NetUtil.isLocalHost(serverIp);
        } else {
            return isLocal();
        }
    }

    public boolean isLocal(FabricPK fabricPK) throws Exception {
        String serverIpAddress = null;
        try {
            serverIpAddress = assertFMSConnection().getServerForFabric(fabricPK);
        } catch (RemoteException ex) {
            _Logger.error("cannot find fabric for :" + fabricPK, ex);
            return false;
        }
        // Both the fabric's server and the server this client connects to must be local. A
        // RemoteException while looking up the fabric's server gives false instead of an
        // exception.
        return isLocal(serverIpAddress) && isLocal(_server);
    }


    /**
     * Null or blank input is returned unchanged, not encrypted.
     */
    public static String encrypt(String str) throws Exception {
        if (str == null || str.trim().length() == 0) {
            return str;
        }
        return StringEncrypter.DESedeEncrypt(str);
    }

    public static String decrypt(String str) throws Exception {
        Long fStart = System.currentTimeMillis();
        // Blank input returns before the timing is logged. The timing is logged only when info is
        // enabled.
        if (str == null || str.trim().length() == 0) {
            return str;
        }
        String decrypted = StringEncrypter.DESedeDecrypt(str);
        if (_Logger.isInfoEnabled()) {
            Long fStop = System.currentTimeMillis();
            StringBuffer result = new StringBuffer();
            result.append("time in CryptoHelper decrypt() - ").append(fStop.longValue() - fStart.longValue()).
            append(" ms");;
            _Logger.info(result.toString());
        }
        return decrypted;
    }


    /**
     * Returns an empty vector if the file is missing or unreadable. On a read error it returns the
     * items read so far. Only a '#' in the first column marks a comment.
     */
    public static Vector load(String fileName) {
        BufferedReader br = null;
        String line = null;
        Vector items = new Vector();
        try {
            br = new BufferedReader(new FileReader(fileName));
            while ((line = br.readLine()) != null) {
                if (line.length() == 0 || line.charAt(0) == '#') {
                    continue;
                }
                String[] list = StringUtil.tokenize(line, ",");
                if (list[0] == null || list[0].length() == 0) {
                    continue;
                }
                // Only the first comma-separated field is kept, trimmed. Later fields are dropped,
                // so a load then save round trip loses them.
                String item = list[0].trim();
                // Duplicates are dropped, keeping the first occurrence and file order.
                if (item.length() == 0 || items.contains(item)==true) {
                    continue;
                }
                items.add(item);
            }
        } catch (IOException ex) {
            _Logger.error("Error loading "+fileName, ex);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                    _Logger.error("Error closing "+fileName, ex);
                }
            }
        }
        return items;
    }

    /**
     * Overwrites the file with one toString() per line. items and its elements must be non-null; a
     * NullPointerException is not caught here.
     */
    public static void save(String fileName, Vector items) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(fileName));
            for (int i = 0, j = items.size(); i < j; i++) {
                bw.write(items.elementAt(i).toString());
                bw.newLine();
            }
        } catch (IOException ex) {
            _Logger.error("Failed saving " + fileName, ex);
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException ex) {
                    _Logger.error("Error closing " + fileName, ex);
                }
            }
        }
    }

    public static void setTrace(boolean trace) {
        _Trace = trace;
    }

    public static boolean isTrace() {
        return _Trace;
    }

    /**
     * All trace methods log at error level whatever _Trace holds.
     */
    public static void trace(Exception ex) {
        trace(null, ex);
    }

    public static void trace(String msg, Exception ex) {
        _Logger.error(msg, ex);
    }

    public static void trace(String msg) {
        _Logger.error(msg);
    }

    static boolean _Trace = false;

    public boolean isSanDMMCapable() throws Exception{
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return false;
        }
        boolean dmmCapable = false;
        // The loop does not stop at the first capable fabric, so a VSAN-scoped fabric anywhere in
        // the list throws, even when another fabric is capable.
        for (int i = 0; i < fabrics.length; i++) {
            // DMM is not supported in VSAN-scoped fabrics
            if(fabrics[i].getFabricBase().isVsanScoped()){
                throw new Exception("Unable to start wizard: DMM not supported in VSAN-scoped Fabrics");
            }
            if (isFabricDMMCapable(fabrics[i])) {
                dmmCapable = true;
            }
        }
        return dmmCapable;
    }

    /**
     * A fabric is DMM capable if a manageable MDS switch running 6.2(1) or later
     * has at least one DMM-ready card.
     * @param fb
     * @return true if such a card is found
     */
    public boolean isFabricDMMCapable(Fabric fb) {
        Switch[] sws = fb.getSwitches();
        if ((sws == null) || (sws.length <= 0)) {
            return false;
        }
        for (int j = 0; j < sws.length; j++) {
            if ((sws[j] != null) && (sws[j].isMDS())) {
                if (sws[j].isManageableByServer() && sws[j].isVersionGreaterThanEqual("6.2(1)")) {
                    Card[] cards = sws[j].getCards();
                    if (cards != null) {
                        for (int k = 0; k < cards.length; k++) {
                            if (cards[k].isDmmReady4Set()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * DMM job status requires SNMPv3. Shows a message listing the DMM capable
     * fabrics that have no SNMPv3 credentials, if there are any.
     */
    public void dmmCheckSanV2Fabric() {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || fabrics.length == 0) {
            return;
        }
        // collect DMM capable fabrics without SNMPv3 credentials
        ArrayList v2Fabs = new ArrayList();
        for (int i = 0; i < fabrics.length; i++) {
            // isFabricV2 returns false when the credentials cannot be read, so such fabrics are
            // left out of the warning rather than listed.
            if (isFabricDMMCapable(fabrics[i])
                    && isFabricV2(fabrics[i])) {
                v2Fabs.add(fabrics[i]);
            }
        }
        if (v2Fabs.size() != 0) {
            StringBuffer buf = new StringBuffer();
            buf.append("DMM Job Status must use SNMPv3.  Please reopen the following fabrics if you need DMM Status:\n");
            for (int i = 0; i < v2Fabs.size(); i++)
                buf.append(v2Fabs.get(i)+"\n");
            // Each fabric is listed by its toString(), one per line. A null parent centres the
            // dialog on the screen.
            JOptionPane.showMessageDialog(null, buf);
 
        }
    }

    /*
     * Return true if the fabric has no SNMPv3 credentials.
     * Return false if it has them or if an exception occurs.
     */
    public boolean isFabricV2(Fabric fb) {
        try {
            ModelFacadeRif modelFacadeRif = assertModelFacade();
            FabricPK fPk = (FabricPK) fb.getPK();
            return modelFacadeRif.getFabricCredentials(fPk) == null;
        } catch (Exception ex) {
            _Logger.error("assertModelFacade:" + ex);
            return false;
        }
    }
    
    /*
     * Get the list of VSANs that can be used for discovering LUNs.
     * Any VSAN that doesn't contain a DMM enabled switch and valid Hosts and Storages is excluded from the list.
     * 
     * @return The sorted list of VSANs
     * @throws Exception if no fabric, no VSANs or no suitable VSAN is found
     */
    public ArrayList<Vsan> getLunDiscoverCapableVsanList() throws Exception {
        // Throws rather than returning an empty list, so callers get a message for the user.
        Fabric fb = getInstance().getFabric();
        if (fb == null) 
            throw new Exception("Unable to find a valid Fabric!");
        Collection vsanCollection = fb.getVsansCollection();
        if (vsanCollection == null)
            throw new Exception("Unable to find any valid VSANs in the selected fabric!");
        // Get list of VSANs in the current fabric
        Vsan[] checkVsans = (Vsan[]) vsanCollection.toArray(new Vsan[vsanCollection.size()]);
        // Keep the VSANs that are usable for LUN discovery
        ArrayList<Vsan> vsanList = new ArrayList<Vsan>();
        for (int i=0;i<checkVsans.length;i++) {
            Switch sw = getLunDiscoveryMasterSwitchFromVsan(checkVsans[i]);
            EndPort[] hosts = checkVsans[i].getEndPorts(false);
            EndPort[] storages = checkVsans[i].getEndPorts(true);
            // A VSAN qualifies only with a master switch and at least one end port from each of
            // getEndPorts(false) and getEndPorts(true).
            if ( (sw != null) && (hosts != null) && (hosts.length > 0) && (storages != null) && (storages.length > 0) ) {
                vsanList.add(checkVsans[i]);
            }           
        }
        if (vsanList.size() == 0) {
            throw new Exception("Cannot find any VSANs that contain valid SSM cards, Hosts and Storages!");
        } else
            Collections.sort(vsanList);
        
        return vsanList;
    }
    
    /*
     * Get the first manageable MDS switch in the VSAN that has a DMM enabled card.
     * 
     * @return switch if one found otherwise null
     */
    public Switch getLunDiscoveryMasterSwitchFromVsan(Vsan vsan) {
        Switch[] sws = vsan.getSwitches();      
        for (int i=0;i<sws.length;i++) {
            if ((sws[i] != null) && (sws[i].isMDS()) && (((SwitchBase) sws[i].getBaseModelObject()).isManageable())) {
                Card card = getDMMenabledCardSlotId(sws[i]);
                if (card != null)
                    return sws[i];
            }
        }
        return null;
    }
    
    /*
     * Get the slot id of the first SSM card, or -1 if there is none.
     * 
     * Card types checked: 5 (from 3.2(0)), 20, 39 (from 4.1(0)) and 41.
     */
    public int getSSMCardSlotId(Switch sw) {
        Card[] cards = sw.getCards();
        if (cards != null) {
            for (int j=0;j<cards.length;j++) {
                int cardType = cards[j].getType();
                if ( (sw.isVersionGreaterThanEqual("3.2(0)") && (cardType == 5)) ||
                      (cardType == 20) ) {
                    return cards[j].getSlotId();
                } else if ( ((sw.isVersionGreaterThanEqual("4.1(0)") && (cardType ==39)) ||
                       (cardType == 41)) ){
                    return cards[j].getSlotId();
                }
            }
        }
        return -1;
    }
    
    public Card getDMMenabledCardSlotId(Switch sw) {
        Card[] cards = sw.getCards();
        if (cards != null) {
            for (int j=0;j<cards.length;j++) {
                int cardType = cards[j].getType();
                    // Returns the card itself, not a slot id. The version test is per switch, so a
                    // switch below 6.2(1) never yields a card, whatever its cards are.
                    if ( sw.isVersionGreaterThanEqual("6.2(1)") && ( (cardType ==39) || (cardType == 41) || (cardType == 68)) && cards[j].isDmmReady4Set()) {
                        return cards[j];
                  }
            }
        }
        return null;
    }    

    public static int getPort() {
        return _port;
    }
    
    private static void setPort(int port) {
        _port = port;
        // Mirrored into the "server.port" system property so readers of that property see the same
        // port.
        System.setProperty("server.port", new Integer(_port).toString());
    }
    
    public boolean isDcnmLaunchable() {
        // Lazily set to true the first time it is found unset.
        if ( _dcnmLaunchable == null )
            _dcnmLaunchable = new Boolean( true );

        return _dcnmLaunchable;
    }

    public int setDCNMWebPort() throws Exception {
        if (!isDcnmLaunchable())
            throw new Exception("DCNM is not installed");
        
        // The port is fetched only while the cached value is negative. If the server call throws,
        // it stays -1 and the next call retries. A failure in the LIC client is only logged, the
        // port stays cached, and that call is not retried.
        if ( _dcnmWebPort < 0 ) {
            LanPK lanPk = getCurrentLanPK();
            FMServerRif fmserver = getLanServer(lanPk);
            _dcnmWebPort = fmserver.getDCNMWebPort();
            // The LIC client gets its server before its port, so the port applies to the current
            // LAN's server.
            LICClient.getInstance().setServer( getLanServerIp(lanPk));
            try {
                LICClient.getInstance().setDCNMWebPort(_dcnmWebPort);
            } catch (Exception ex) {
                _Logger.error("Unable to get DCNM web port: " + ex.getMessage());
            }
        }
        return _dcnmWebPort;
    }
    /**
     * _restrictTopologyByHost selects which of the two end port lists is the active restriction.
     */
    boolean _restrictTopology = false;
    boolean _restrictTopologyByHost = true;
    ArrayList<EndPort> _restrictedTopologyHostEndPorts = new ArrayList<EndPort>();
    ArrayList<EndPort> _restrictedTopologyTargetEndPorts = new ArrayList<EndPort>();

    public void resyncRestrictedTopology() {
        // The host/target choice is kept; only the flag and both lists are reset.
        _restrictTopology = false;
        if (_restrictedTopologyHostEndPorts != null) {
            _restrictedTopologyHostEndPorts.clear();
        }
        if (_restrictedTopologyTargetEndPorts != null) {
            _restrictedTopologyTargetEndPorts.clear();
        }
        BrowserFrame.getInstance().removePathTab();
    }

    public void restrictTopology(boolean doRestrict) {
        if(_restrictTopologyByHost) {
            // The restriction is forced off when the active list is empty. The fabric maps are
            // reset either way.
            if (_restrictedTopologyHostEndPorts == null || _restrictedTopologyHostEndPorts.size() == 0) {
                doRestrict = false;
            }
        } else {
            if (_restrictedTopologyTargetEndPorts == null || _restrictedTopologyTargetEndPorts.size() == 0) {
                doRestrict = false;
            }
        }

        _restrictTopology = doRestrict;
        if (doRestrict) {
            if (_restrictTopologyByHost) {
                San.getInstance().refreshRestrictdTopology(_restrictedTopologyHostEndPorts, _restrictTopologyByHost);
            } else {
                San.getInstance().refreshRestrictdTopology(_restrictedTopologyTargetEndPorts, _restrictTopologyByHost);
            }
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    public void restrictTopologyByHostEnclosures(boolean doRestrict, ArrayList<Enclosure> selectedHostEnclosures) {
        // The flag is set before filtering, so it stays on even when no initiator end ports are
        // found, unlike restrictTopology.
        _restrictTopology = doRestrict;
        if (selectedHostEnclosures == null) {
            selectedHostEnclosures = new ArrayList<Enclosure>();
        }
        ArrayList<EndPort> selectedHostEndPorts = new ArrayList<EndPort>();
        Enclosure enclosure = null;
        EndPort endPort = null;
        ArrayList<EndPort> members = null;
        for (int i = 0; i < selectedHostEnclosures.size(); i++) {
            enclosure = selectedHostEnclosures.get(i);
            if (enclosure != null) {
                members = enclosure.getMembers();
                if (members != null) {
                    for (int j = 0; j < members.size(); j++) {
                        endPort = members.get(j);
                        if (endPort != null && endPort.isInitiator()) { //keep only host end ports
                            selectedHostEndPorts.add(endPort);
                        }
                    }
                }
            }
        }
        if (doRestrict) {
            _restrictTopologyByHost = true;
            // The lists are not touched when doRestrict is false, so a later
            // restrictTopology(true) can reuse them.
            _restrictedTopologyHostEndPorts = selectedHostEndPorts;
            BrowserFrame.getInstance().addPathTab();
            try {
                // An empty list or a null first enclosure ends up here and falls back to the name
                // "SAN".
                San.getInstance().setRestrictedTopologyName(selectedHostEnclosures.get(0).getEnclosureName());
            } catch (Exception ex) {
                San.getInstance().setRestrictedTopologyName("SAN");
            }
            // The path tab is added and the name set before the refresh, and the title is read
            // after it.
            San.getInstance().refreshRestrictdTopology(_restrictedTopologyHostEndPorts, _restrictTopologyByHost);
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        } else {
            BrowserFrame.getInstance().removePathTab();
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    public void restrictTopologyByHostEndPorts(boolean doRestrict, ArrayList<EndPort> selectedHostEndPorts) {
        _restrictTopology = doRestrict;
        if (selectedHostEndPorts == null) {
            selectedHostEndPorts = new ArrayList<EndPort>();
        }
        if (doRestrict) {
            _restrictTopologyByHost = true;
            // The caller's list is stored as is, not copied, so later changes to it change the
            // restriction.
            _restrictedTopologyHostEndPorts = selectedHostEndPorts;
            BrowserFrame.getInstance().addPathTab();
            try {
                // An empty list, or an end port without an enclosure, falls back to the name
                // "SAN".
                San.getInstance().setRestrictedTopologyName(selectedHostEndPorts.get(0).getEnclosure().getEnclosureName());
            } catch (Exception ex) {
                San.getInstance().setRestrictedTopologyName("SAN");  
            }
            San.getInstance().refreshRestrictdTopology(_restrictedTopologyHostEndPorts, _restrictTopologyByHost);
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        } else {
            BrowserFrame.getInstance().removePathTab();
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    public void restrictTopologyByTargetEnclosures(boolean doRestrict, ArrayList<Enclosure> selectedTargetEnclosures) {
        // Same as the host variant, but keeps only target end ports and switches the active list
        // to targets.
        _restrictTopology = doRestrict;
        if (selectedTargetEnclosures == null) {
            selectedTargetEnclosures = new ArrayList<Enclosure>();
        }
        ArrayList<EndPort> selectedTargetEndPorts = new ArrayList<EndPort>();
        Enclosure enclosure = null;
        EndPort endPort = null;
        ArrayList<EndPort> members = null;
        for (int i = 0; i < selectedTargetEnclosures.size(); i++) {
            enclosure = selectedTargetEnclosures.get(i);
            if (enclosure != null) {
                members = enclosure.getMembers();
                if (members != null) {
                    for (int j = 0; j < members.size(); j++) {
                        endPort = members.get(j);
                        if (endPort != null && endPort.isTarget()) { //keep only target end ports
                            selectedTargetEndPorts.add(endPort);
                        }
                    }
                }
            }
        }
        if (doRestrict) {
            _restrictTopologyByHost = false;
            _restrictedTopologyTargetEndPorts = selectedTargetEndPorts;
            BrowserFrame.getInstance().addPathTab();
            try {
                San.getInstance().setRestrictedTopologyName(selectedTargetEnclosures.get(0).getEnclosureName());
            } catch (Exception ex) {
                San.getInstance().setRestrictedTopologyName("SAN");
            }
            San.getInstance().refreshRestrictdTopology(_restrictedTopologyTargetEndPorts, _restrictTopologyByHost);
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        } else {
            BrowserFrame.getInstance().removePathTab();
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    public void restrictTopologyByTargetEndPorts(boolean doRestrict, ArrayList<EndPort> selectedTargetEndPorts) {
        _restrictTopology = doRestrict;
        if (selectedTargetEndPorts == null) {
            selectedTargetEndPorts = new ArrayList<EndPort>();
        }
        if (doRestrict) {
            _restrictTopologyByHost = false;
            // The caller's list is stored as is, not copied.
            _restrictedTopologyTargetEndPorts = selectedTargetEndPorts;
            BrowserFrame.getInstance().addPathTab();
            try {
                San.getInstance().setRestrictedTopologyName(selectedTargetEndPorts.get(0).getEnclosure().getEnclosureName());
            } catch (Exception ex) {
                San.getInstance().setRestrictedTopologyName("SAN");  
            }
            San.getInstance().refreshRestrictdTopology(_restrictedTopologyTargetEndPorts, _restrictTopologyByHost);
            BrowserFrame.getInstance().setDockableFrameTitle("Paths", San.getInstance().getRestrictedTopologyPathTypeAsString() );
        } else {
            BrowserFrame.getInstance().removePathTab();
        }
        BrowserFrame.getInstance().resetAllFabricMap();
    }

    public boolean isRestrictedTopology() {
        return _restrictTopology;
    }

}
