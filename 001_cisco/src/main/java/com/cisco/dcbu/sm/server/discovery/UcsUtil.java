/*
 * Turns UCS XML response text into model objects, using CliUtil to split records and read
 * attributes by the UcsConstants key names. getNetworkElements builds one element per
 * networkElement record, and getUcsCluster builds one cluster from a cluster element. Both return
 * null for null or empty input.
 */
package com.cisco.dcbu.sm.server.discovery;

import static com.cisco.dcbu.sm.server.discovery.UcsConstants.ADDRESS;
import static com.cisco.dcbu.sm.server.discovery.UcsConstants.DN;
import static com.cisco.dcbu.sm.server.discovery.UcsConstants.ID;
import static com.cisco.dcbu.sm.server.discovery.UcsConstants.MODE;
import static com.cisco.dcbu.sm.server.discovery.UcsConstants.MODEL;
import static com.cisco.dcbu.sm.server.discovery.UcsConstants.NAME;
import static com.cisco.dcbu.sm.server.discovery.UcsConstants.NETWORK_ELEMENT;
import static com.cisco.dcbu.sm.server.discovery.UcsConstants.OOBIF_IP;

import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.sm.common.model.UcsClusterBase;
import com.cisco.dcbu.sm.common.model.UcsNetworkElementBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class UcsUtil {

    static Logger logger = LogManager.getLogger("fms.disc");

    //Parses the networkElement records of the input; only elements with a non-empty dn are returned.
    public static List<UcsNetworkElementBase> getNetworkElements(String in) {
        if (in == null || in.length() == 0) return null;
        // Stays null when no networkElement records are found. An empty list means records existed
        // but none had a dn.
        List<UcsNetworkElementBase> results = null;

        List<String> nes = CliUtil.getRecords(in, NETWORK_ELEMENT);
        if (nes == null || nes.isEmpty()) return results;

        results = new ArrayList<UcsNetworkElementBase> ();
        for (String s : nes) {
            String dn = null;
            String id = null;
            String ip = null;
            String model = null;
            // Each attribute is read only when its key text appears in the record; absent ones
            // stay null and are passed to the constructor as null.
            if (s.indexOf(DN) >= 0) {
                dn = CliUtil.getXmlParamValue(s, DN);
            }
            if (s.indexOf(ID) >= 0) {
                id = CliUtil.getXmlParamValue(s, ID);
            }
            if (s.indexOf(OOBIF_IP) >= 0) {
                ip = CliUtil.getXmlParamValue(s, OOBIF_IP);
            }
            if (s.indexOf(MODEL) >= 0) {
                model = CliUtil.getXmlParamValue(s, MODEL);
            }
            if (dn != null && !dn.trim().equals("")) {
                UcsNetworkElementBase ne = new UcsNetworkElementBase(dn, id, ip, model);
                results.add(ne);
            }
        }
        return results;
    }
    
    
    //Sample input: 
    //<cluster address="203.0.113.2" dn="sys/cluster" mode="Cluster" name="ucs-example">
    //</cluster>
    public static UcsClusterBase getUcsCluster(String in) throws Exception {
        // Null or empty input gives null, the same as getNetworkElements.
        if (in == null || in.length() == 0) return null;
        String dn = null;
        // Defaults to standalone unless mode says cluster.
        String address = null; //virtual IP
        String name = null;
        boolean clusterMode = false;
        if (in.indexOf(ADDRESS) >= 0) {
            address = CliUtil.getXmlParamValue(in, ADDRESS);
        }
        if (in.indexOf(DN) >= 0) {
            dn = CliUtil.getXmlParamValue(in, DN);
        }
        if (in.indexOf(NAME) >= 0) {
            name = CliUtil.getXmlParamValue(in, NAME);
        }
        if (in.indexOf(MODE) >= 0) {
            String temp = CliUtil.getXmlParamValue(in, MODE);
            // Surrounding spaces and case are ignored. In the sample above, mode "Cluster" gives
            // true, and any other value or a missing mode leaves standalone.
            if (temp.trim().equalsIgnoreCase("cluster")) {
                clusterMode = true;
            }
        }
        UcsClusterBase cluster = null;
        // Without a non-empty dn no cluster is built, even if address, name or mode were found.
        if (dn != null && !dn.trim().equals("")) {
            cluster = new UcsClusterBase(dn, address, name, clusterMode);
        }
        return cluster;
    }
    
}
