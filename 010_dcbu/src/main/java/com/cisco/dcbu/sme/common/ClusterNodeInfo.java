/*
 * Describes one node of a cluster: the cluster name, online or offline status, its SwitchInfo, and
 * whether it was added as a remote node. The two HTML helpers render the status the same way
 * ClusterInfo does for clusters.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class ClusterNodeInfo implements Serializable {
	
	private String ClusterName;
	private ClusterNodeStatusEnum status;
	private SwitchInfo switchInfo;
	private boolean remoteNodeAdded;
	
	
	public String getClusterName() {
		return ClusterName;
	}
	public void setClusterName(String clusterName) {
		ClusterName = clusterName;
	}
	public ClusterNodeStatusEnum getStatus() {
		return status;
	}
	public void setStatus(ClusterNodeStatusEnum status) {
		this.status = status;
	}
	public SwitchInfo getSwitchInfo() {
		return switchInfo;
	}
	public void setSwitchInfo(SwitchInfo switchInfo) {
		this.switchInfo = switchInfo;
	}
	
	
	public boolean isRemoteNodeAdded() {
		return remoteNodeAdded;
	}
	public void setRemoteNodeAdded(boolean remoteNodeAdded) {
		this.remoteNodeAdded = remoteNodeAdded;
	}
	/**
	 * Online gives the green icon and Offline the red one. A null status leaves icon empty, so src
	 * ends at the icons directory.
	 */
	public String getStatusIcon () {
		String icon = "";
		if (status == ClusterNodeStatusEnum.Online)
			icon = "status_green.gif";
		else if (status == ClusterNodeStatusEnum.Offline)
			icon = "status_red.gif";
		return "<img src=\"/sme/icons/" + icon + "\" border=\"0\" class=\"smeIcon\" />";
	}

	/**
	 * A null status prints the text "null" with an empty style. The colours match ClusterInfo's
	 * Online and Offline.
	 */
	public String getHtmlStatus () {
		String style = "";
		if (status == ClusterNodeStatusEnum.Online)
			style = "color: #336666";
		else if (status == ClusterNodeStatusEnum.Offline)
			style = "color: #990000";
		return "<span style=\"" + style + "\">" + status + "</span>";
	}

}
