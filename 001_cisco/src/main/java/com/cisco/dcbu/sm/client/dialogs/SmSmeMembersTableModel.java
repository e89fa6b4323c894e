/*
 * Builds the rows of a read-only table that lists the SME clusters (cluster type 1) of a
 * management domain, with each cluster's name, state, master address and member switches. getVars
 * picks the domain, gathers clusters from the domain's fabrics through getClusters, and for a
 * switch-level domain narrows them with getClustersBySwitches. Each call rebuilds _responseData
 * from the client model, so the SnmpPeer arguments it receives are not used to fetch anything.
 * build only sets the headers and an empty data array, and the rows come from getVars.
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
import com.cisco.dcbu.sm.common.model.ClusterMemberBase;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;

public class SmSmeMembersTableModel extends SmTableModel
{
  /**
   * The column order matches the NAME, STATE, MASTER and MEMBERS constants, and _headers.length
   * also sizes each row built in getVars.
   */
  static final String[] _headers        = {"Cluster", "State", "Master", "Members"};
  static final boolean[] _colEditable  = {false, false, false, false};

  static final int NAME    = 0,
                   STATE   = 1,
                   MASTER  = 2,
                   MEMBERS = 3;

  /**
   * When this is null, getVars uses the domain selected in ClientController at the time of each
   * call.
   */
  MgmtDomainIf _mgmtDomain = null;

  /**
   * Collects the SNMP peer of each filter, in order, and delegates to getVars. An empty invoker
   * array gives an empty peer array.
   */
  public Array getTableVars(SmFilter[] invoker) throws SnmpException {
	  ArrayList peers = new ArrayList();

	  for( int i = 0; i < invoker.length; i++ )
	      peers.add( invoker[i].getSnmpPeer() );
	
	  return( getVars( (SnmpPeer[]) peers.toArray( new SnmpPeer[peers.size()] ) ) );
  }

  public SmSmeMembersTableModel()
  {
    init();
  }

  public SmSmeMembersTableModel(MgmtDomainIf md)
  {
    _mgmtDomain = md;
    init();
  }

  private void init()
  {
    BrowserFrame.getDataView();
  }

  public void setAttr(String[] vars, String[] prefix, int index, boolean scalar) 
  {
    _isScalar = scalar;
    // The offset is 0 whatever scalar is. _index and _vars are assigned only after build has reset
    // the headers and data.
    build(vars, prefix, 0);
    _index = index;
    _vars = vars;
  }

  public void build(String[] mibVars, String[] prefix, int offset)
  {
    _offset = offset;
    _mibVars = mibVars;
    _prefixes = prefix;

    setHeaders(_headers);
    setEditable(_colEditable);
    _isEditable = true;

    Array emptyArray = new Array();

    // The table starts empty, and rows are filled in later by getVars.
    setData(emptyArray);

  }

  public Array getTableVars(SnmpPeer[] nodes)
  throws SnmpException
{
  return getVars(nodes);
}
  
  //get all SME clusters info from fabrics
  private Cluster[] getClusters(Fabric[] fabrics) {
      // Concatenates the type-1 clusters of every fabric in fabric order. A fabric with no
      // clusters, or with no type-1 ones, adds nothing. For example, fabric A with types {1,2,1}
      // and fabric B with none give an array of length 2. The result is never null, but it may be
      // empty.
      Cluster[] clusters = null;
      Array clusterList = new Array();
      int numCluster = 0;
      for (int i =0; i < fabrics.length; i++) {
          Cluster[] clustersPerFabric = fabrics[i].getClusters();
          if (clustersPerFabric != null && clustersPerFabric.length > 0) {
              ArrayList smeClustersPerFabric = new ArrayList();
              for (Cluster c: clustersPerFabric) {
                  // type 1 is an SME cluster
                  if (c.getType() == 1) {
                      smeClustersPerFabric.add(c);
                  }
              }
              if (smeClustersPerFabric.size() > 0) {
                  smeClustersPerFabric.trimToSize();
                  clustersPerFabric = new Cluster[smeClustersPerFabric.size()];
                  clustersPerFabric = (Cluster[])smeClustersPerFabric.toArray(clustersPerFabric);
              } else {
                  clustersPerFabric = null;
              }
          }
          if (clustersPerFabric != null) {
              clusterList.addElement(clustersPerFabric);
              numCluster += clustersPerFabric.length;
          }
      }
      //consolidate arrays into "clusters"
      clusters = new Cluster[numCluster];
      // start is where the next fabric's clusters are written. It grows by each copied count, so
      // the blocks sit back to back.
      int start = 0;
      for (int j = 0; j < clusterList.size(); j++) {
          int ct = ((Cluster[])clusterList.elementAt(j)).length;
          System.arraycopy((Cluster[])clusterList.elementAt(j), 0, clusters, start, ct);
          start += ct;
      }
      return clusters;
  }

  //check if any clusters has member belongs to any of the switch
  private Cluster[] getClustersBySwitches(Cluster[] allClusters, Switch[] sw) {
      // Keeps a cluster when any of its interfaces has a switch address equal to one of the given
      // switches' addresses, and keeps the input order. The break leaves only the innermost loop,
      // but found stays true. A cluster with null interfaces is dropped.
      Array  list = new Array();
      for (int i = 0; i < allClusters.length; i++) {
          Cluster c = allClusters[i];
          ClusterInterfBase[] members = c.getClusterInterfs();
          boolean found = false;
          for (int j = 0; members != null && j < members.length; j++) {
              InetAddress swIp = members[j].getSwInetAddr();
              for (int k = 0; k < sw.length; k++) {
                  if (sw[k].getInetAddress().equals(swIp)) {
                      found = true;
                      break;
                  }
              }
          }
          if (found) {
              list.addElement(allClusters[i]);
          }
      }
      Cluster[] clusterList = new Cluster[ list.size() ];
      for (int i = 0; i < list.size(); i ++) 
          clusterList[i] = (Cluster) list.elementAt(i);
      return clusterList;
  }

  /**
   * Builds the table rows for the SME clusters of the selected domain.
   */
  public Array getVars(SnmpPeer[] nodes) throws SnmpException {
    // A fresh Array on each call means the rows from an earlier refresh are replaced, not appended
    // to.
    _responseData = new Array();

    MgmtDomainIf mgmtDomain = ((_mgmtDomain != null) ? _mgmtDomain : ClientController.getInstance().getSelectedDomain() );
    Fabric[] fabrics = null;
	Cluster[] clusters = null;
	
    if (mgmtDomain instanceof San) {
        fabrics = ((San)mgmtDomain).getFabrics();
         clusters = getClusters(fabrics);
    }
    else if (mgmtDomain instanceof Fabric) {
        fabrics = new Fabric[] {mgmtDomain.getFabric()};
        clusters = getClusters(fabrics);
    }
    else { //switch, check if switch has member in any clusters
        // A domain that returns a null switch list produces an empty table.
        Switch[] sw = mgmtDomain.getSwitches();
        if (sw == null)
            return _responseData;
        // The clusters of the switch's whole fabric are gathered first and then filtered down to
        // those that reference these switches.
        fabrics = new Fabric[] {mgmtDomain.getFabric()};
        clusters = getClusters(fabrics);
        // because the whole fabric is imported, need to check if cluster includes switches from this fabrics
        clusters = getClustersBySwitches(clusters, sw);
    }

    // The status text for each fabric shows clusters.length, which is the total over all gathered
    // fabrics, not a count per fabric. Errors from the status update are shown in a dialog and do
    // not stop the row building.
    if ((fabrics != null) && (clusters != null)) {
       try {
          for (int i =0; i < fabrics.length; i++) {
              BrowserFrame.getInstance().
                  setStatus(fabrics[i].toString() + " " + clusters.length + " Imported");
          }
      }
      catch (Exception ex) {
              Util.errorMessage(BrowserFrame.getInstance(), ex);
      }
    }

    //clusters may be null or empty fabrics is not null
    if (clusters == null)
        return _responseData; 

    // Orders the rows by Cluster's natural ordering.
    Arrays.sort(clusters); 
    for (int j = 0; j < clusters.length; j++) {
        // Each row has two slots beyond the four columns, and those slots are left null.
        Object[] row = new Object[_headers.length+2];
        Cluster c = clusters[j];
        String name = c.getName();
        // Only the name column is wrapped in an SnmpString. Master and members are plain Strings,
        // and a null name or master becomes an empty string.
        row[0] = new SnmpString((name != null)? name : "");
        String ipAddr = c.getMasterInetAddr();
        row[MASTER] = (ipAddr != null)? ipAddr : "";
        // The numeric cluster state is turned into the enum label defined for the cSmeClusterState
        // MIB node.
        row[STATE] =  MibEnum.getLabel(MibNode.get("cSmeClusterState").getEnums(), c.getState());
        //get members
        ClusterMemberBase[] members = c.getClusterMembers();
        // With no members, the MEMBERS cell stays null. Two members A and B give "A, B", with the
        // separator added before every entry except the first.
        if (members != null && members.length > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < members.length; i++) {
                String swIp = members[i].getSwInetAddrStr();
                if ( i > 0)
                     sb.append(", ");
                sb.append(swIp);
            }
            row[MEMBERS] = sb.toString(); 
        }
        //add to respond
        _responseData.addElement(row);
    }
    return _responseData;
  }

}
