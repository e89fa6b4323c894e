/*
 * Defines remote host lookups that each take an SMEContext first: a host list, one host by name,
 * tree nodes, and detail info looked up by a host id string.
 */
package com.cisco.dcbu.sme.ejb.api;

import com.cisco.dcbu.sme.common.HostDetailInfo;
import com.cisco.dcbu.sme.common.HostInfo;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.tree.HostTreeNode;

import java.util.ArrayList;

import javax.ejb.Remote;

@Remote
public interface HostMgr {
	public ArrayList<HostInfo> getHostInfoList(SMEContext c);
	
	public HostInfo getHostInfo(SMEContext c, String hostName);

	public ArrayList<HostTreeNode> getHostTreeNodes(SMEContext c);

	public HostDetailInfo getHostDetailInfo(SMEContext c, String hostId);

}
