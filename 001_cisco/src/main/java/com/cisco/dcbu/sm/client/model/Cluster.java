/*
 * Wraps a ClusterBase record and pairs it with the Fabric it belongs to. Every getter and setter
 * except getFabric reads or writes the wrapped base, so changes made here land on the shared
 * ClusterBase object. Ordering is delegated to ClusterBase.compare, and equality needs both
 * cluster id and name to match.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;
import com.cisco.dcbu.sm.common.model.ClusterMemberBase;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.util.Comparator;

public class Cluster extends AbstractModelObject implements Comparator, Comparable {
	private ClusterBase _clusterBase;

	private Fabric _fabric;
	
	public static final short CLUSTER_TYPE_SME = 1;
	public static final short CLUSTER_TYPE_IOA = 2;

	public Cluster(ClusterBase clusterBase, Fabric fabric) {
		super(clusterBase);
		_clusterBase = clusterBase;
		_fabric = fabric;
	}

	public Fabric getFabric() {
		return _fabric;
	}

	/**
	 * Any object that is not a Cluster, including null, gives false; otherwise the other cluster's
	 * id and name are each compared with equals against this one's.
	 */
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (o != null && (o instanceof Cluster)) {
			Cluster other = (Cluster) o;
			return other.getClusterId().equals(this.getClusterId())
					&& other.getName().equals(this.getName());
		}
		return false;
	}

	public String toString() {
		return _clusterBase.toString();
	}

	// comparator method
	public int compare(Object arg0, Object arg1) {
		if (arg0 == arg1)
			return 0;
		Cluster c0 = (Cluster) arg0;
		Cluster c1 = (Cluster) arg1;
		return c0._clusterBase.compare(c0._clusterBase, c1._clusterBase);
	}

	// comparable method
	public int compareTo(Object arg1) {
		return this.compare(this, arg1);
	}

	/**
	 * This overload is not reached from equals(Object): a String passed through an Object-typed
	 * reference picks the other overload and returns false.
	 */
	public boolean equals(String cName) {
		return _clusterBase.getName().equals(cName);
	}

	public String getClusterId() {
		return _clusterBase.getClusterId();
	}

	public String getMasterInetAddr() {
		return _clusterBase.getMasterInetAddr();
	}

	public String getMasterIPAddr() {
		return _clusterBase.getMasterIPAddr();
	}

	public short getMasterInetAddrType() {
		return _clusterBase.getMasterInetAddrType();
	}

	public String getName() {
		return _clusterBase.getName();
	}

	public short getState() {
		return _clusterBase.getState();
	}

	public short getType() {
		return _clusterBase.getType();
	}

	public ClusterInterfBase[] getClusterInterfs() {
		return _clusterBase.getClusterInterfs();
	}
	
	/**
	 * Package-private, so only code in this package can replace the interface and member arrays on
	 * the wrapped base.
	 */
	void setClusterInterfs(ClusterInterfBase[] cInts){
		_clusterBase.setClusterInterfs(cInts);
	}

	public ClusterMemberBase[] getClusterMembers() {
		return _clusterBase.getClusterMembers();
	}
	
	void setClusterMembers(ClusterMemberBase[] cMems){
		_clusterBase.setClusterMembers(cMems);
	}
	
	public void setFabricPK (FabricPK _fabricpk){
		_clusterBase.setFabricPK(_fabricpk);
	}
	
	public void setState (short status){
		_clusterBase.setState(status);
	}
	
	public void setMasterInetAddrType (short masterInetAddrType){
		_clusterBase.setMasterInetAddrType(masterInetAddrType);
	}
	
	public void setMasterIPAddr (String addr){
		_clusterBase.setMasterIPAddr(addr);
	}

}
