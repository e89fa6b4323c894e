/*
 * Builds a read-only table of SME clusters, one row per cluster with its name and interfaces, from
 * the client's in-memory domain objects rather than from SNMP replies. getVars chooses the scope
 * from the given or the selected domain. A SAN covers all its fabrics and a Fabric covers itself.
 * Any other domain covers those clusters of its fabric that have an interface on one of that
 * domain's switches. getClusters keeps only clusters of type 1 and flattens them across fabrics,
 * getClustersBySwitches narrows them by switch, and the clusters are sorted before their rows are
 * stored in _responseData.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Cluster;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;

public class SmSmeInterfacesTableModel extends SmTableModel {
    static final String[] _headers = {"Cluster",  "Interfaces"};
    static final boolean[] _colEditable = {
            false, false, false, false
    };

    static final int NAME             = 0;
    static final int INTERFACES       = 1;

    /**
     * When set through the constructor, this domain takes the place of the selected domain in
     * getVars.
     */
    MgmtDomainIf _mgmtDomain = null;
    
    public Array getTableVars(SmFilter[] invoker) throws SnmpException  {
        ArrayList peers = new ArrayList();
        // Each filter contributes its peer, and the peers are passed on to getVars.
        for(int i = 0; i < invoker.length; i++) {
            peers.add(invoker[i].getSnmpPeer());
        }        
        
        return getVars((SnmpPeer[])peers.toArray(new SnmpPeer[peers.size()]));
        
    }
    

    public SmSmeInterfacesTableModel() {
        super();
        init();
    }
    public SmSmeInterfacesTableModel(MgmtDomainIf mgmtDomain) {
        super();
        _mgmtDomain = mgmtDomain;
        init();
    }

    private void init()  {
        BrowserFrame.getDataView();
    }

    /**
     * Implementation of setAttr method.
     */
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) {
        _isScalar = isScalar;
        // build is run with offset 0 whatever the index argument is; the index is stored only
        // afterwards.
        build(vars, prefixes, 0);
        _index = index;
        _vars = vars;
    }

    /**
     * Implementation of build method.
     */
    public void build(String[] mibVars, String[] prefixes, int offset) {
        _offset = offset;
        _mibVars = mibVars;
        _prefixes = prefixes;
        setHeaders(_headers);
        setEditable(_colEditable);
        //To disable row selection
        _isEditable = true;
        //to prevent problem with table column creation.
        setData(new Array());
    }

    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        return getVars(nodes);
    }
    
    /**
     * Example: fabrics holding 2, 0 and 1 clusters of type 1 give an array of 3, the first
     * fabric's two followed by the third's one; an empty input gives a zero-length array, not
     * null.
     */
    private Cluster[] getClusters(Fabric[] fabrics) {
        
        Cluster[] clusters = null;
        
        Array clusterList = new Array();
        int numCluster = 0;
        for (int i=0; i<fabrics.length; i++) {
            Cluster clustersPerFabric[] = fabrics[i].getClusters();
            
            if ( (clustersPerFabric != null) && (clustersPerFabric.length > 0) ) {
                ArrayList<Cluster> smeClustersPerFabric = new ArrayList();
                for (Cluster c : clustersPerFabric) {
                    // keep SME clusters only
                    if (c.getType() == 1) {
                        smeClustersPerFabric.add(c);
                    }
                }
                if (smeClustersPerFabric.size() > 0) {
                    smeClustersPerFabric.trimToSize();
                    // Only type-1 clusters remain in this fabric's array; a fabric with none is
                    // set to null and skipped below.
                    clustersPerFabric = 
                        new Cluster[smeClustersPerFabric.size()];
                    clustersPerFabric = 
                        smeClustersPerFabric.toArray(clustersPerFabric);
                }
                else {
                    clustersPerFabric = null;
                }
            }
            if (clustersPerFabric != null) {
                clusterList.addElement(clustersPerFabric);
                numCluster+=clustersPerFabric.length;
            }
        }
        
        // The second pass copies each fabric's array into one array sized by the running total.
        clusters = new Cluster[numCluster];
        int start = 0;
        for (int j=0; j<clusterList.size(); j++) { 
            int ct = ((Cluster[])clusterList.elementAt(j)).length;
            System.arraycopy((Cluster[])clusterList.elementAt(j), 0, 
                             clusters, start, ct);
            start+=ct;
        }
        
        return clusters;
    }
    
    /**
     * Keeps a cluster when any of its interfaces is on a switch whose address equals one of the
     * given switches; clusters with no interfaces are dropped, and the input order is kept.
     */
    private Cluster[] getClustersBySwitches(Cluster[] allClusters, 
                                            Switch[] sw) {

        Array list = new Array();
        for (int i=0; i<allClusters.length; i++) {
            Cluster c = allClusters[i];
            ClusterInterfBase[] interfaces = c.getClusterInterfs();
            boolean found = false;            
            for (int j=0; interfaces != null && j<interfaces.length; j++) {
                InetAddress swIp = interfaces[j].getSwInetAddr();
                for (int k=0; k<sw.length; k++) {
                    if (sw[k].getInetAddress().equals(swIp)) {
                        // The break leaves only the switch loop; the remaining interfaces are
                        // still checked but cannot change the result.
                        found = true;
                        break;
                    }
                }                
            }
            if (found) {
                list.addElement(allClusters[i]);
            }            
        }
        
        Cluster[] clusterList = new Cluster[list.size()];
        for (int i=0; i<list.size(); i++) {
            clusterList[i] = (Cluster)list.elementAt(i);
        }
        
        return clusterList;
    }

    /**
     * Implementation of getVars method.
     */
    public Array getVars(SnmpPeer[] nodes) throws SnmpException {

        // Each call starts a fresh result list, so rows from an earlier call are not kept.
        _responseData = new Array();

        MgmtDomainIf mgmtDomain = (_mgmtDomain != null) ? 
                _mgmtDomain : ClientController.getInstance().getSelectedDomain();

        Fabric[] fabrics = null;
        Cluster[] clusters = null;
        if (mgmtDomain instanceof San) {
            fabrics = ((San)mgmtDomain).getFabrics();            
            clusters = getClusters(fabrics);
        }
        else if (mgmtDomain instanceof Fabric) { 
            fabrics = new Fabric[1];
            fabrics[0] = mgmtDomain.getFabric();
            clusters = getClusters(fabrics);
        }
        else {
            // A domain with no switch list yields an empty table.
            Switch[] sw = mgmtDomain.getSwitches();
            if (sw == null) {
                return _responseData;
            }
            fabrics = new Fabric[1];
            fabrics[0] = mgmtDomain.getFabric();
            clusters = getClusters(fabrics);
            clusters = getClustersBySwitches(clusters, sw);
        }
        
        if ( (fabrics != null) && (clusters != null) ) {
            try {
                for (int i=0; i<fabrics.length; i++) {
                    // Every fabric's status message reports the same overall cluster count.
                    BrowserFrame.getInstance().setStatus(
                            fabrics[i].toString() + " " + clusters.length + 
                            " Imported");
                }
            }catch (Exception ex) {
                Util.errorMessage(BrowserFrame.getInstance(), ex);
            }
        }
        
        if (clusters == null) return _responseData;
        
        // Sorting uses Cluster's natural ordering, so row order does not depend on fabric order.
        Arrays.sort(clusters);

        for (int j=0; j<clusters.length; j++) {
        
            // Each row has two slots beyond the two displayed columns.
            Object[] row = new Object[_headers.length+2];

            Cluster c = clusters[j];

            String name = c.getName();            

            row[NAME] = new SnmpString((name == null) ? "" : name);
            
            ClusterInterfBase[] interfaces = c.getClusterInterfs();
            
            // A cluster without interfaces keeps a null INTERFACES cell.
            if(interfaces != null && interfaces.length > 0)  {
                
                StringBuffer sb = new StringBuffer();
                
                // Example: interfaces ifA on switch swA and ifB on swB give "ifA@swA (L1), ifB@swB
                // (L2)", where L1 and L2 are the enum labels of their status values.
                for(int i = 0; i < interfaces.length; i++)  {
                    String swIp = interfaces[i].getSwInetAddrStr();
                    String ifName = interfaces[i].getIfName();
                    short status = interfaces[i].getStatus();
                    
                    if(i > 0)  {
                        sb.append(", ");
                    }
                    sb.append(ifName);
                    sb.append("@");
                    sb.append(swIp);
                    sb.append(" (");
                    sb.append(MibEnum.getLabel(_cSmeClusterInterfaceStateEnums,
                            status));
                    sb.append(')');
                }
                row[INTERFACES] = sb.toString();
            }
            _responseData.addElement(row);
        }
        return _responseData;
    }
    
    /**
     * Enum table that turns each interface's status number into its label.
     */
    static final MibEnum[] _cSmeClusterInterfaceStateEnums =
            MibNode.get("cSmeClusterInterfaceState").getEnums();

}
