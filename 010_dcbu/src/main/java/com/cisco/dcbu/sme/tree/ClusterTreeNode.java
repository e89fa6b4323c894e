/*
 * Represents one cluster in a tree. It adds to the base cluster data four child lists (interfaces,
 * hosts, disk groups, tape groups), a disk-support flag and a primary key management server name.
 * Callers set each list, then walk it by count and index. The lists are kept by reference, not
 * copied.
 */
package com.cisco.dcbu.sme.tree;

import com.cisco.dcbu.sme.common.ClusterBase;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ClusterTreeNode extends ClusterBase
{
	static Logger _Logger = Logger.getLogger("SME");

	/**
	 * Each child list stays null until its setter runs, and the count and indexed getters below
	 * treat null as an empty list.
	 */
	ArrayList<InterfaceTreeNode> interfaceNodes;
	ArrayList<HostTreeNode> hostNodes;
	ArrayList<DiskGroupTreeNode> diskGroupNodes;
	ArrayList<TapeGroupTreeNode> tapeGroupNodes;
	
	boolean diskSupport;
	private String primaryKeyMgmtServer;

	
	public ArrayList<DiskGroupTreeNode> getDiskGroupNodes() {
		return diskGroupNodes;
	}

	public void setDiskGroupNodes(ArrayList<DiskGroupTreeNode> diskGroupNodes) {
		this.diskGroupNodes = diskGroupNodes;
	}

	public ArrayList<HostTreeNode> getHostNodes() {
		return this.hostNodes;
	}

	public void setHosts(ArrayList<HostTreeNode> hosts) {
		this.hostNodes = hosts;
	}

	public ArrayList<InterfaceTreeNode> getInterfaceNodes() {
		return interfaceNodes;
	}

	public void setInterfaces(ArrayList<InterfaceTreeNode> itfs) {
		this.interfaceNodes = itfs;
	}
	
	public ArrayList<TapeGroupTreeNode> getTapeGroupNodes() {
		return tapeGroupNodes;
	}

	public void setTapeGroupNodes(ArrayList<TapeGroupTreeNode> tapeGroupNodes) {
		this.tapeGroupNodes = tapeGroupNodes;
	}

	/**
	 * Returning 0 for an unset list lets a caller loop from 0 to the count without a null check;
	 * with interfaceNodes never set, the count is 0 and the loop body never runs.
	 */
	public int getInterfaceNodeCount() {
		if (interfaceNodes != null) {
			return interfaceNodes.size();
		} else {
			return 0;
		}
	}

	public int getHostNodeCount() {
		if (hostNodes != null) {
			return hostNodes.size();
		} else {
			return 0;
		}
	}
	
	public int getDiskGroupNodeCount() {
		if (diskGroupNodes != null) {
			return diskGroupNodes.size();
		} else {
			return 0;
		}
	}
	
	public int getTapeGroupNodeCount() {
		if (tapeGroupNodes != null) {
			return tapeGroupNodes.size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns null only when the list is unset; on a set list, an index outside 0 to size minus
	 * one throws from ArrayList.get.
	 */
	public InterfaceTreeNode getInterfaceNode(int i) {
		if (interfaceNodes != null) {
			return interfaceNodes.get(i);
		} else {
			return null;
		}
	}

	public HostTreeNode getHostNode(int i) {
		if (hostNodes != null) {
			return hostNodes.get(i);
		} else {
			return null;
		}
	}

	public DiskGroupTreeNode getDiskGroupNode(int i) {
		if (diskGroupNodes != null) {
			return diskGroupNodes.get(i);
		} else {
			return null;
		}
	}

	public TapeGroupTreeNode getTapeGroupNode(int i) {
		if (tapeGroupNodes != null) {
			return tapeGroupNodes.get(i);
		} else {
			return null;
		}
	}

	/**
	 * Builds a fresh ClusterBase carrying only the id, name and master IP address, leaving out the
	 * child lists and this subclass's fields.
	 */
	public ClusterBase getClusterBaseInfo() {
		ClusterBase ret = new ClusterBase();
		
		ret.setClusterId(getClusterId());		
		ret.setClusterName(getClusterName());		
		ret.setMasterIPAddr(getMasterIPAddr());

		return ret;		
	}

	public boolean isDiskSupport() {
		return diskSupport;
	}

	public void setDiskSupport(boolean diskSupport) {
		this.diskSupport = diskSupport;
	}

	public String getPrimaryKeyMgmtServer() {
		return primaryKeyMgmtServer;
	}

	public void setPrimaryKeyMgmtServer(String primaryKeyMgmtServer) {
		this.primaryKeyMgmtServer = primaryKeyMgmtServer;
	}
}
