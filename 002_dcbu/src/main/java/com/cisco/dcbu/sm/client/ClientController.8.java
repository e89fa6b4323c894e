package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.IntProperties;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.apache.log4j.Logger;

/**
 * Client-side entry point for server-backed user properties, layouts, time checks and lookups
 * across every fabric held by San.getInstance(). Lookups scan fabrics in array order and return
 * the first match.
 */
public class ClientController {

    public static Logger _Logger = Logger.getLogger(ClientController.class);

    private String _fabricName;
    private MgmtDomainIf _workingDomain;

    /**
     * A null or empty array returns before any server check, so nothing is asserted for a no-op
     * call.
     */
    public void removeEnclosures(Enclosure[] enclosures) throws Exception {
        if (enclosures == null || enclosures.length == 0)
            return;
        assertServerAlive();

        NameKey[] oldEncs = null;
        if (enclosures != null && enclosures.length > 0) {
            oldEncs = new NameKey[enclosures.length];
            for (int i = 0; i < enclosures.length; i++) {
                oldEncs[i] = (NameKey) enclosures[i].getPK();
            }
        }

        // The facade is obtained before the local model changes, so a failure here throws while
        // every enclosure is still in its San.
        ModelFacadeRif modelFacadeRif = assertModelFacade();
        // Enclosures leave the local model before the server call. If the server call throws, they
        // stay removed locally and the exception reaches the caller.
        for (int i = 0; i < enclosures.length; i++) {
            enclosures[i].getSan().removeEnclosure(enclosures[i].getPK());
        }

        // Uses the keys captured above, taken before each enclosure was detached from its San.
        modelFacadeRif.removeEnclosures(oldEncs);
    }

    public String[] getLayouts() {
        Fabric f = getFabric();
        FabricPK pk = (f == null ? null : (FabricPK) f.getPK());
        return getLayouts(pk);
    }

    /**
     * The working domain's type picks the layout file prefix. The fabric name is the prefix only
     * when the domain is none of DataCenter, SAN, LAN or VLAN. With no working domain, this
     * returns null even when pk is set.
     */
    public String[] getLayouts(FabricPK pk) {
        if (_workingDomain == null) {
            return null;
        } else if (_workingDomain.isDataCenter()) {
            return listProperties("DataCenter-*.map", true);
        } else if (_workingDomain.isSan()) {
            return listProperties("SAN-*.map", true);
        } else if (_workingDomain.isLAN() || _workingDomain.isVlan()) {
            return listProperties("LAN-*.map", true);
        }
        // A null pk gives the filter "-*.map", which matches any layout named with a leading dash.
        return listProperties((pk == null ? "" : pk.getName()) + "-*.map", true);
    }

    public void renameFabric(FabricPK fabricPK, String newName) throws Exception {
        String oldName = fabricPK.getName();
        FMServerRif server = assertFMSConnection();
        // The server rename comes first. If it throws, neither the stored properties nor
        // _fabricName change.
        server.setFabricName(fabricPK, newName, assertSession().getSSOToken());

        //  Resave layout and properties
        renameProperties(oldName, newName);
        // The current name follows the rename only when it was unset or was the renamed fabric.
        if (_fabricName == null || _fabricName.equals(oldName))
            _fabricName = newName;
    }

    public void renameProperties(String oldPrefix, String newPrefix) {
        if (!isServerActive())
            return;

        try {
            assertSession().renameProperties(oldPrefix, newPrefix);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
        }
    }

    public String[] listProperties(String filter) {
        return listProperties(filter, false);
    }

    /**
     * Returns null when the server is inactive, when it holds no entries, or on any error, but an
     * empty array when nothing matches. A null or empty filter returns every name unfiltered.
     */
    public String[] listProperties(String filter, boolean skipFilter) {
        if (!isServerActive())
            return null;

        try {
            String[] str = assertSession().listProperties();

            if (str == null || str.length == 0)
                return null;

            if (filter == null || filter.length() == 0)
                return str;

            String prefix, postfix;

            prefix = postfix = null;

            int ind;

            // The text before the first '*' is the prefix and the text after it is the postfix.
            // "SAN-*.map" gives prefix "SAN-" and postfix ".map". Without a '*', ind goes from -1
            // to 0, so the whole filter becomes the postfix and there is no prefix.
            if ((ind = filter.indexOf('*')) != -1) {
                prefix = filter.substring(0, ind);
            }
            ind++;
            postfix = filter.substring(ind);

            ArrayList list = new ArrayList(str.length);

            for (int i = 0; i < str.length; i++) {
                if (prefix != null && !str[i].startsWith(prefix))
                    continue;

                if (postfix != null && !str[i].endsWith(postfix))
                    continue;

                // skipFilter keeps only the part between prefix and postfix. "SAN-Core.map" gives
                // "Core". "SAN-.map" leaves an empty string, which is reported as "Layout_1".
                if (skipFilter) {
                    int ind1 = (prefix == null ? 0 : prefix.length());

                    // Searches from the end of the prefix, so a postfix that overlaps the prefix
                    // is not found inside it.
                    int ind2 = (postfix == null ? -1 : str[i].indexOf(postfix, ind1));
                    String s = str[i].substring(ind1, ind2);
                    if (s == null || s.length() == 0) {
                        s = "Layout_1";
                    }
                    list.add(s);
                } else {
                    list.add(str[i]);
                }
            }
            return (String[]) list.toArray(new String[list.size()]);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    public IntProperties loadIntPropertiesFromServer(String name) {

        if (!isServerActive())
            return null;

        try {
            return new IntProperties(assertSession().loadUserProperties(name, false, false));
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    public boolean isServerTimeSynced() {
        try {
            // With fewer than two active nodes there is nothing to compare, so this counts as
            // synced.
            List<String> nodes = assertFMSConnection().getActiveServerNodes();
            if (nodes.size() < 2)
                return true;
            // The reference time is read once. Each node is then compared against it, so the delay
            // of the later calls adds to each difference.
            long srcTime = assertFMSConnection().getServerTime();
            for (String node : nodes) {
                long nodeTime = assertFMSConnection().getServerTimeFor(node);
                // Allows up to 60000 ms (one minute) of drift. For example, 60001 ms of difference
                // counts as out of sync.
                if (Math.abs(srcTime - nodeTime) > 60000L)
                    return false;
            }
            return true;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            // A failed check is reported as synced, so errors never raise a time-sync warning.
            return true;
        }
    }

    public long findServerTimeOffset() {
        if (!isServerActive())
            return 0;

        try {
            // Positive when the client clock is ahead. The client time is read before the remote
            // call, so call latency makes the result smaller. Returns 0 when the server is
            // inactive or on error, which looks the same as clocks in step.
            long clientTime = System.currentTimeMillis();
            long serverTime = assertFMSConnection().getServerTime();

            return (clientTime - serverTime);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return 0;
        }
    }

    public Properties loadPropertiesFromServerConf(String name) {

        if (!isServerActive())
            return null;

        long fStart = System.currentTimeMillis();
        try {
            return assertSession().loadPropertiesFromConf(name);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        } finally {
            // Runs on success and failure alike, so failed loads are timed too.
            if (_Logger.isInfoEnabled()) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in loadPropertiesFromServerConf(String) - ").append((fStop - fStart)).append(" ms");
                _Logger.info(result.toString());
            }
        }
    }

    public Properties loadPropertiesFromServer(String fileName, boolean useDB) {

        // For StandAlone Mode disable Database
        if (SM._FmStandalone) {
            useDB = false;
        }

        // This overload checks only for a session, not isServerActive(), and always reads the
        // per-user copy (tryGlobalCopy false).
        if (getServerSession() == null) {
            _Logger.error("loadPropertiesFromServer() fileName=" + fileName + " skipped, getServerSession() returned null");
            return null;
        }

        long fStart = System.currentTimeMillis();
        try {
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("loadPropertiesFromServer() fileName=" + fileName + " useDB=" + useDB);
            }
            Properties properties = assertSession().loadUserProperties(fileName, false, useDB);
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("loadPropertiesFromServer() fileName=" + fileName + " completed");
            }
            return properties;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        } finally {
            if (_Logger.isInfoEnabled()) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in loadPropertiesFromServer(String, boolean) - ").append((fStop - fStart)).append(" ms");
                _Logger.info(result.toString());
            }
        }
    }

    /*
     * It uses the tryGlobalCopy to decide where to get the property from.
     */
    public Properties loadPropertiesFromServer(String fileName, boolean tryGlobalCopy, boolean useDB) {

        // For StandAlone Mode disable Database
        if (SM._FmStandalone) {
            useDB = false;
        }

        if (!isServerActive())
            return null;

        long fStart = System.currentTimeMillis();
        try {
            _Logger.debug("loadPropertiesFromServer fileName=" + fileName + " useDB=" + useDB + " tryGlobalCopy=" + tryGlobalCopy);
            return assertSession().loadUserProperties(fileName, tryGlobalCopy, useDB);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            return null;
        } finally {
            if (_Logger.isInfoEnabled()) {
                Long fStop = System.currentTimeMillis();
                StringBuffer result = new StringBuffer();
                result.append("time in loadPropertiesFromServer(String, boolean, boolean) - ").append((fStop - fStart)).append(" ms");
                _Logger.info(result.toString());
            }
        }
    }

    public void removePropetriesFromServer(String name) {
        if (!isServerActive())
            return;

        try {
            assertSession().removeProperties(name);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
        }
    }

    public void storePropertiesToServer(String name, Properties properties, String header, boolean useDB) {
        // For StandAlone Mode disable Database
        if (SM._FmStandalone) {
            useDB = false;
        }

        if (!isServerActive()) {
            _Logger.error("storePropertiesToServer() name=" + name + " failed, server is not active");
            return;
        }

        try {
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("storePropertiesToServer name=" + name + " useDB=" + useDB);
            }
            // Always stores the per-user copy only (makeGlobalCopy false).
            assertSession().storeUserProperties(name, properties, header, false, useDB);
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("storePropertiesToServer() name=" + name + " completed");
            }
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
        }
    }

    public void storePropertiesToServer(String name, Properties properties, String header, boolean makeGlobalCopy, boolean useDB) {
        // For StandAlone Mode disable Database
        if (SM._FmStandalone) {
            useDB = false;
        }

        if (!isServerActive())
            return;

        try {
            if (_Logger.isDebugEnabled()) {
                _Logger.debug("storePropertiesToServer() name=" + name + " useDB=" + useDB + " makeGlobalCopy=" + makeGlobalCopy);
            }
            assertSession().storeUserProperties(name, properties, header, makeGlobalCopy, useDB);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Never returns null. A missing or unreadable file yields empty or partly loaded Properties.
     */
    public static Properties loadProperties(String fileName) {
        Properties properties = new Properties();

        FileInputStream fsm = null;
        try {
            fsm = new FileInputStream(fileName);
            properties.load(fsm);
        } catch (IOException ex) {
            _Logger.info("Failed loading " + fileName);
            // it is permitable if property file doesn't exist / or unavailable
        } finally {
            try {
                if (fsm != null)
                    fsm.close();
            } catch (IOException ex) {
                _Logger.info("Failed closing " + fileName);
            }
        }
        return properties;
    }

    /**
     * Null arguments are ignored. Failing to open or close the file throws, but a failed store is
     * only logged.
     */
    public static void saveProperties(String fileName, Properties prop) throws IOException {
        if (fileName == null || prop == null)
            return;

        FileOutputStream fsm = new FileOutputStream(fileName);

        try {
            prop.store(fsm, "(c) Cisco Systems\n#DCNM-SAN 6.3(2)\n");
        } catch (IOException ex1) {
            _Logger.error("Failed storing client property " + fileName, ex1);
        } finally {
            if (fsm != null)
                fsm.close();
        }
        return;
    }

    /**
     * Falls back to 15 when the property is absent, empty, zero, negative or not an integer. A
     * parse failure is caught below and logged.
     */
    public int getMaxAuthThreadPoolSize() {
        int defaultPoolSize = 15;
        try {
            String poolSizeStr = assertSession().getServerProperty("client.maxAuthenticationPoolSize");
            if (poolSizeStr != null && poolSizeStr.length() > 0) {
                int poolSize = Integer.parseInt(poolSizeStr);
                return (poolSize > 0) ? poolSize : defaultPoolSize;
            }
        } catch (Exception e) {
            _Logger.error("Failed to get the max client authetication pool size from the server, defaulting to 15");
        }
        return defaultPoolSize;
    }

    /**
     * Returns an empty array rather than null. Fabrics with no peers are skipped.
     */
    public static SnmpPeer[] getAllPeers() {
        ArrayList snmpPeers = new ArrayList();
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return new SnmpPeer[0];

        for (int i = 0; i < fabrics.length; i++) {
            SnmpPeer[] thePrs = fabrics[i].getSnmpPeers();
            if (thePrs == null)
                continue;
            for (int j = 0; j < thePrs.length; j++) {
                snmpPeers.add(thePrs[j]);
            }
        }

        return (SnmpPeer[]) snmpPeers.toArray(new SnmpPeer[snmpPeers.size()]);
    }

    public static Switch findFabricSwitchByIpAddress(InetAddress ipAddr) {
        // A null address is only logged. The search still runs with null.
        if (ipAddr == null)
            _Logger.info("ClientController.findFabricSwitchByIpAddress() ipAddr == null");

        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0)) {
            _Logger.info("ClientController.findFabricSwitchByIpAddress() fabrics == null || fabrics.length == 0");
            return null;
        }

        for (int i = 0; i < fabrics.length; i++) {
            Switch sw = fabrics[i].findSwitchByIpAddress(ipAddr);
            if (sw != null) {
                _Logger.info("ClientController.findFabricSwitchByIpAddress() ipAddr=" + ipAddr + " sw=" + sw.getName());
                return sw;
            }
        }
        _Logger.info("ClientController.findFabricSwitchByIpAddress() return null for ipAddr=" + ipAddr);
        return null;
    }

    public static Switch findFabricSwitchByWwn(Wwn wwn) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;

        for (int i = 0; i < fabrics.length; i++) {
            Switch sw = fabrics[i].findSwitchByWwn(wwn);
            if (sw != null)
                return sw;
        }

        return null;
    }

    /**
     * With includeVsan, the WWN is matched against each switch's per-VSAN WWNs instead of the
     * switch WWN. wwn must be non-null on this path.
     */
    public static Switch findFabricSwitchByWwn(Wwn wwn, boolean includeVsan) {
        if (!includeVsan)
            return findFabricSwitchByWwn(wwn);

        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;

        for (int i = 0; i < fabrics.length; i++) {
            Switch[] sws = fabrics[i].getSwitches();
            if (sws == null)
                continue;

            for (int j = 0; j < sws.length; j++) {
                Switch sw = sws[j];
                short[] vids = sw.getVsanIds();
                if (vids == null || vids.length == 0) {
                    continue;
                }
                for (int k = 0; k < vids.length; k++) {
                    if (wwn.equals(sw.getVsanWwn(vids[k]))) {
                        return sw;
                    }
                }
            }
        }
        return null;
    }

    public static Switch findFabricSwitchByVsanDomainId(int vsanId, int domainId) {

        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;

        for (int i = 0; i < fabrics.length; i++) {
            Switch sw = fabrics[i].findSwitchByVsanDomainId(vsanId, domainId);
            if (sw != null)
                return sw;
        }

        return null;
    }

    public static EndPort findFabricEndPortByWwn(Wwn wwn, Vsan vsan) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByWwn(wwn, vsan);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByWwn(Wwn wwn, int vsanId) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByWwn(wwn, vsanId);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByWwn(Wwn wwn) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByWwn(wwn);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByWwn(Wwn wwn, boolean useCacheOnly) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByWwn(wwn, useCacheOnly);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public EndPort findFabricEndPortByVsanFcId(int vsanId, byte[] fcid) {

        // pack the three FC ID bytes into one int
        int f = ((fcid[0] & 0xff) << 16) + ((fcid[1] & 0xff) << 8) + (fcid[2] & 0xff);
        // The first three bytes are combined big-endian, and masking keeps negative bytes
        // positive. For example, {0x01, 0x02, 0x03} packs to 0x010203 (66051). fcid must have at
        // least three bytes.
        return findFabricEndPortByVsanFcId(vsanId, f);
    }

    public EndPort findFabricEndPortByVsanFcId(VsanFcIdKey pkey) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByVsanFcId(pkey);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByVsanFcId(int vsanId, int srcId) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;

        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByVsanFcId(vsanId, srcId);
            if (ep != null)
                return ep;
        }
        return null;
    }

    public static EndPort findFabricEndPortByIscsiName(String name) {
        Fabric[] fabrics = San.getInstance().getFabrics();
        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            EndPort ep = fabrics[i].findEndPortByIscsiName(name);
            if (ep != null)
                return ep;
        }
        return null;
    }

    /**
     * Returns null when there are no fabrics, but an empty list when fabrics exist and none match,
     * so callers must handle both. Matches from every fabric are collected, not just the first.
     */
    public static ArrayList<EndPort> findFabricEndPortsBySwitchIfIndex(Switch sw, int ifIndex) {
        ArrayList<EndPort> eps = new ArrayList<EndPort>();

        Fabric[] fabrics = San.getInstance().getFabrics();

        if (fabrics == null || (fabrics.length == 0))
            return null;
        for (int i = 0; i < fabrics.length; i++) {
            ArrayList<EndPort> ep = fabrics[i].findEndPortsBySwitchIfIndex(sw, ifIndex);
            if (ep != null)
                eps.addAll(ep);
        }
        return eps;
    }

    /**
     * A null fabric is ignored. An inactive server or a failed request is reported to the user in
     * the browser frame instead of being thrown.
     */
    public void purgeAll(Fabric fabric) {
        if (fabric == null)
            return;
        if (!isServerActive()) {
            showServerDown();
            return;
        }

        try {
            assertModelFacade().purgeAll((FabricPK) fabric.getPK());
            BrowserFrame.getInstance().setStatus("Purge requested");
        } catch (Exception e) {
            Util.errorMessage(BrowserFrame.getInstance(), e);
        }
    }
}
