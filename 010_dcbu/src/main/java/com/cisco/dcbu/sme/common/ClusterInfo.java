/*
 * Extends ClusterBase with a cluster's full configuration and builds the HTML fragments shown for
 * it. Alongside plain accessors for type, mode, key-management servers, recovery-scheme counts,
 * option flags, nodes, interfaces and fabrics, it reads the Config singleton. That lets
 * getPrimaryKeyMgmtServer swap a server matching a VPN prefix for conf.getVpnKMC().
 * getZoomFabrics, getStatusIcon and getHtmlStatus turn status and fabrics into table cells, images
 * and spans. Names pass through the private escapeHtml and escapeJs helpers before they reach
 * markup or inline script.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ClusterInfo extends ClusterBase implements Serializable, Comparable<ClusterBase>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Hides ClusterBase's private status field. getStatus and setStatus are overridden to use this
	 * copy, so the inherited field stays null for ClusterInfo objects, and ClusterBase code reads
	 * the override.
	 */
	private ClusterStatusEnum status;
	private ClusterTypeEnum type;
	private int nodes;
	private int interfaces;
	/**
	 * Must be non-null whenever status is Online, because getZoomFabrics calls size() on it with
	 * no null check.
	 */
	private ArrayList<FabricInfo> fabrics;
	private String primaryKeyMgmtServer;
	private String secondaryKeyMgmtServer;
	private String primaryKeyMgmtServerRSACert;
	private String secondaryKeyMgmtServerRSACert;
	/**
	 * print never logs this value; it shows **** when set and null when unset.
	 */
	private String psk;
	private ClusterModeEnum mode;
	private int recoverySchemeThreshold;
	private int recoverySchemeTotal;
	
	private ClusterConfigEnum uniqueKeyPerMedia;
	private ClusterConfigEnum keyOnTape;
	private ClusterConfigEnum autoVolumeGrouping;
	private ClusterConfigEnum tapeRecycle;
	private ClusterConfigEnum compression;
	private CKMCClusterStateEnum ckmcState;
	private String masterKeyGuid;
	private String trustPoint;
	
	private ClusterLockEnum lockState;
	
	private ArrayList<ClusterNodeInfo> clusterNodes;
	private ArrayList<InterfaceInfo> ClusterInterfaces;


	static Logger _Logger = Logger.getLogger ("SME");

	public ClusterInfo ()
	{
	}

	
	public CKMCClusterStateEnum getCkmcState() {
		return ckmcState;
	}


	public void setCkmcState(CKMCClusterStateEnum ckmcState) {
		this.ckmcState = ckmcState;
	}


	public ClusterTypeEnum getType ()
	{
		return this.type;
	}

	public void setType (ClusterTypeEnum type)
	{
		this.type = type;
	}

	
	/**
	 * Returns true only for Disk or DiskSignature. Calling equals on the constant makes a null
	 * type return false instead of throwing.
	 */
	public boolean isDiskSupport(){
		if(ClusterTypeEnum.Disk.equals(this.type))
			return true;
		else if(ClusterTypeEnum.DiskSignature.equals(this.type))
			return true;
		else
		return false;
	}
	
	public ArrayList<InterfaceInfo> getClusterInterfaces() {
		return ClusterInterfaces;
	}


	public void setClusterInterfaces(ArrayList<InterfaceInfo> clusterInterfaces) {
		ClusterInterfaces = clusterInterfaces;
	}


	public ArrayList<ClusterNodeInfo> getClusterNodes() {
		return clusterNodes;
	}


	public void setClusterNodes(ArrayList<ClusterNodeInfo> clusterNodes) {
		this.clusterNodes = clusterNodes;
	}

	public ClusterConfigEnum getAutoVolumeGrouping () {
		return autoVolumeGrouping;
	}

	public void setAutoVolumeGrouping (ClusterConfigEnum autoVolumeGrouping) {
		this.autoVolumeGrouping = autoVolumeGrouping;
	}

	public ClusterConfigEnum getTapeRecycle () {
		return tapeRecycle;
	}

	public void setTapeRecycle (ClusterConfigEnum tapeRecycle) {
		this.tapeRecycle = tapeRecycle;
	}

	public ClusterConfigEnum getCompression () {
		return compression;
	}

	public void setCompression (ClusterConfigEnum compression) {
		this.compression = compression;
	}

	public ClusterConfigEnum getKeyOnTape () {
		return keyOnTape;
	}

	public void setKeyOnTape (ClusterConfigEnum keyOnTape) {
		this.keyOnTape = keyOnTape;
	}

	public ClusterConfigEnum getUniqueKeyPerMedia () {
		return uniqueKeyPerMedia;
	}

	public void setUniqueKeyPerMedia (ClusterConfigEnum uniqueKeyPerMedia) {
		this.uniqueKeyPerMedia = uniqueKeyPerMedia;
	}

	public String getPrimaryKeyMgmtServerRSACert () {
		return primaryKeyMgmtServerRSACert;
	}

	public void setPrimaryKeyMgmtServerRSACert (String primaryKeyMgmtServerRSACert) {
		this.primaryKeyMgmtServerRSACert = primaryKeyMgmtServerRSACert;
	}

	public String getSecondaryKeyMgmtServerRSACert () {
		return secondaryKeyMgmtServerRSACert;
	}

	public void setSecondaryKeyMgmtServerRSACert (String secondaryKeyMgmtServerRSACert) {
		this.secondaryKeyMgmtServerRSACert = secondaryKeyMgmtServerRSACert;
	}

	public String getPsk () {
		return psk;
	}

	public void setPsk (String psk) {
		this.psk = psk;
	}

	public int getRecoverySchemeThreshold () {
		return recoverySchemeThreshold;
	}

	public void setRecoverySchemeThreshold (int recoverySchemeThreshold) {
		this.recoverySchemeThreshold = recoverySchemeThreshold;
	}

	public int getRecoverySchemeTotal () {
		return recoverySchemeTotal;
	}

	public void setRecoverySchemeTotal (int recoverySchemeTotal) {
		this.recoverySchemeTotal = recoverySchemeTotal;
	}

	public int getInterfaces ()
	{
		return this.interfaces;
	}

	public void setInterfaces (int interfaces)
	{
		this.interfaces = interfaces;
	}

	public int getNodes ()
	{
		return this.nodes;
	}

	public void setNodes (int nodes)
	{
		this.nodes = nodes;
	}

	@Override
	public ClusterStatusEnum getStatus ()
	{
		return this.status;
	}

	@Override
	public void setStatus (ClusterStatusEnum status)
	{
		this.status = status;
	}
	
	/**
	 * Returns the stored value with no VPN substitution, unlike getPrimaryKeyMgmtServer.
	 */
	public String getPKMS(){
		return this.primaryKeyMgmtServer;
	}

	// A server address starting with a configured VPN prefix is replaced by the VPN KMC address
	public String getPrimaryKeyMgmtServer ()
	{
		// A null stored value skips Config entirely. Otherwise prefixes are tried in list order
		// and the first match wins. For example, with prefix "vpn", the stored "vpnhost1" returns
		// conf.getVpnKMC(), while "host2" comes back unchanged.
		if (primaryKeyMgmtServer != null) {
			Config conf = Config.getInstance ();
			// A null or empty prefix list means no substitution, so the raw value is returned.
			if (conf.getVpnPrefixList () != null && conf.getVpnPrefixList ().size () > 0) {
				for (String s : conf.getVpnPrefixList ()) {
					if (primaryKeyMgmtServer.startsWith (s)) {
						return conf.getVpnKMC ();
					}
				}
			}
		}
		return primaryKeyMgmtServer;
	}

	public void setPrimaryKeyMgmtServer (String primaryKeyMgmtServer)
	{
		this.primaryKeyMgmtServer = primaryKeyMgmtServer;
	}

	public String getSecondaryKeyMgmtServer ()
	{
		return this.secondaryKeyMgmtServer;
	}

	public void setSecondaryKeyMgmtServer (String secondaryKeyMgmtServer)
	{
		this.secondaryKeyMgmtServer = secondaryKeyMgmtServer;
	}

	public ClusterModeEnum getMode ()
	{
		return this.mode;
	}

	public void setMode (ClusterModeEnum mode)
	{
		this.mode = mode;
	}

	/**
	 * Logs the raw primaryKeyMgmtServer field, not the VPN-substituted value from
	 * getPrimaryKeyMgmtServer.
	 */
	@Override
	public void print ()
	{
		super.print ();
		ClusterInfo._Logger.warn ("Status: " + this.status);
		ClusterInfo._Logger.warn ("Nodes: " + this.nodes);
		ClusterInfo._Logger.warn ("Primary Key Mgmt Server: " + this.primaryKeyMgmtServer);
		ClusterInfo._Logger.warn ("Secondary Key Mgmt Server: " + this.secondaryKeyMgmtServer);
		ClusterInfo._Logger.warn ("Mode: " + this.mode);
		ClusterInfo._Logger.warn ("psk: " + ((this.psk != null) ? "****" : null));
	}

	/**
	 * Returns two table cells, an icon cell and a text cell. Any status other than Online,
	 * including null, gives a spacer image and a blank cell. Online with up to two fabrics lists
	 * them inline. More than two gives zoom icons that toggle between a short and a full list.
	 */
	public String getZoomFabrics ()
	{
		if (status == ClusterStatusEnum.Online)
		{
			if (fabrics.size () <= 2)
			{
				String flatfabrics = "";
				for (FabricInfo fi : fabrics)
				{
					// Each name gets a leading ", " and substring(2) strips the first one. For
					// example, fabrics A and B build ", A, B", which becomes "A, B".
					flatfabrics += ", " + escapeHtml (fi.getFabricName ());
				}

				// An empty fabric list leaves the string empty, so the blank cell is used. A
				// single fabric whose name is empty also gives exactly ", " (length 2) and falls
				// to the same branch.
				if (flatfabrics.length () > 2)
				{
					flatfabrics = "<td nowrap width=\"1%\" class=\"smeIconTd\"><img src=\"/sme/icons/spacer.gif\" border=\"0\" /></td>" + 
							"<td>" + flatfabrics.substring (2) + "</td>";
				}
				else
				{
					flatfabrics = "<td nowrap width=\"1%\" class=\"smeIconTd\"><img src=\"/sme/icons/spacer.gif\" border=\"0\" /></td>" + 
							"<td>&nbsp;</td>";
				}
				return flatfabrics;
			}
			else
			{
				String htmlName = escapeHtml (getClusterName ());
				String jsName = escapeHtml (escapeJs (getClusterName ()));
				// zoom_in opens the icon cell and zoom_out closes it. Clicking either hides
				// itself, shows the other and toggles the fb and fe divs. Only one of fb and fe is
				// visible at a time, because fe starts hidden.
				String zoom_in = "<td nowrap width=\"1%\" class=\"smeIconTd\"><div id=\"zoom_in_" + htmlName + "\"" + " style=\"cursor:pointer;\" onclick=\"" + "new Effect.toggle(this,'appear', {duration: 0, queue: 'end'});" +
						"new Effect.toggle('zoom_out_" + jsName + "','appear', {duration: 0, queue: 'end'});" +
						"new Effect.toggle('fb_" + jsName + "','appear', {duration: 0, queue: 'end'});" +
						"new Effect.toggle('fe_" + jsName + "','appear', {duration: 0, queue: 'end'});" +
						"\"><img src=\"/sme/icons/zoom_in.gif\" border=\"0\" /></div>";
				String zoom_out = "<div id=\"zoom_out_" + htmlName + "\"" + " style=\"display:none;cursor:pointer;\" onclick=\"" + "new Effect.toggle(this,'appear', {duration: 0, queue: 'end'});" +
						"new Effect.toggle('zoom_in_" + jsName + "','appear', {duration: 0, queue: 'end'});" +
						"new Effect.toggle('fb_" + jsName + "','appear', {duration: 0, queue: 'end'});" +
						"new Effect.toggle('fe_" + jsName + "','appear', {duration: 0, queue: 'end'});" +
						"\"><img src=\"/sme/icons/zoom_out.gif\" border=\"0\" /></div></td>";
				String fb = "";
				String fe = "";
				for (FabricInfo fi : fabrics)
				{
					fe += escapeHtml (fi.getFabricName ()) + "<br />";
				}
				// This branch runs only with three or more fabrics, so indexes 0 and 1 exist. For
				// example, A, B and C show "A, B ..." collapsed and all three, one per line,
				// expanded.
				fb = escapeHtml (fabrics.get (0).getFabricName ()) + ", " + escapeHtml (fabrics.get (1).getFabricName ()) + " ...";
				fb = "<td><div id=\"fb_" + htmlName + "\">" + fb + "</div>";
				fe = "<div id=\"fe_" + htmlName + "\"" + " style=\"display:none;\">" + fe + "</div></td>";
				// The text cell opens in fb and closes in fe, so the four pieces must be joined in
				// this order.
				return (zoom_in + zoom_out + fb + fe);
			}
		}
		else
			return "<td nowrap width=\"1%\" class=\"smeIconTd\"><img src=\"/sme/icons/spacer.gif\" border=\"0\" /></td>" + 
					"<td>&nbsp;</td>";
	}


	/**
	 * String.valueOf turns null into the text "null". Only & < > " and ' are replaced, so a'<b>
	 * becomes a&#39;&lt;b&gt;.
	 */
	private static String escapeHtml (String value) {
		String s = String.valueOf (value);
		StringBuilder sb = new StringBuilder (s.length ());
		for (char c : s.toCharArray ()) {
			switch (c) {
			case '&': sb.append ("&amp;"); break;
			case '<': sb.append ("&lt;"); break;
			case '>': sb.append ("&gt;"); break;
			case '"': sb.append ("&quot;"); break;
			case '\'': sb.append ("&#39;"); break;
			default: sb.append (c);
			}
		}
		return sb.toString ();
	}

	private static String escapeJs (String value) {
		String s = String.valueOf (value);
		StringBuilder sb = new StringBuilder (s.length ());
		for (char c : s.toCharArray ()) {
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c == '\u2028' || c == '\u2029')
				sb.append (String.format ("\\u%04x", (int) c));
			else
				sb.append (c);
		}
		return sb.toString ();
	}

	public ArrayList<FabricInfo> getFabrics () {
		return fabrics;
	}


	public void setFabrics (ArrayList<FabricInfo> fabrics) {
		this.fabrics = fabrics;
	}

	public String getStatusIcon () {
		String icon = "";
		// A switch on a null enum throws NullPointerException, so null is mapped to None, which
		// reaches the default spacer image.
		ClusterStatusEnum status = (this.status != null) ? this.status : ClusterStatusEnum.None;
		switch (status) {
		case Pending:
			icon = "status_blue.gif";
			break;
		case Online:
			icon = "status_green.gif";
			break;
		case Offline:
			icon = "status_red.gif";
			break;
		case Suspended:
			icon = "status_red.gif";
			break;
		case Deprecated:
			icon = "status_red.gif";
			break;
		case Archived:
			icon = "status_red.gif";
			break;
		case Sychronizing:
			icon = "status_blue.gif";
			break;
		case Sychronized:
			icon = "status_blue.gif";
			break;
		default:
			icon = "spacer.gif";
		}
		return "<img src=\"/sme/icons/" + icon + "\" border=\"0\" class=\"smeIcon\" />";
	}

	/**
	 * Pending and both Sychronizing states get an empty style, Online gets a teal colour, and the
	 * inactive states get dark red. A null status is shown as None.
	 */
	public String getHtmlStatus () {
		String style = "";
		ClusterStatusEnum status = (this.status != null) ? this.status : ClusterStatusEnum.None;
		switch (status) {
		case Pending:
		case Sychronizing:
		case Sychronized:
			break;
		case Online:
			style = "color: #336666;";
			break;
		case Offline:
			style = "color: #990000;";
			break;
		case Suspended:
			style = "color: #990000;";
			break;
		case Deprecated:
			style = "color: #990000;";
			break;
		case Archived:
			style = "color: #990000;";
			break;
		default:
			style = "";
			
		}
		// Archived is displayed as Deactivated; every other status prints its enum name. For
		// example, Archived renders as <span style="color: #990000;">Deactivated</span>.
		return "<span style=\"" + style + "\">" + ((status == ClusterStatusEnum.Archived)?"Deactivated":status) + "</span>";
	}

	public String getMasterKeyGuid () {
		return masterKeyGuid;
	}

	public void setMasterKeyGuid (String masterKeyGuid) {
		this.masterKeyGuid = masterKeyGuid;
	}

	/**
	 * This is an overload, not the Comparable<ClusterBase> method, so sorting through Comparable
	 * uses ClusterBase.compareTo. Both compare by name.
	 */
	public int compareTo (ClusterInfo otherCluster) {
		return this.getClusterName ().compareTo (otherCluster.getClusterName ());
	}

	public String getTrustPoint () {
		return trustPoint;
	}

	public void setTrustPoint (String trustPoint) {
		this.trustPoint = trustPoint;
	}

	public ClusterLockEnum getLockState() {
		return lockState;
	}


	public void setLockState(ClusterLockEnum lockState) {
		this.lockState = lockState;
	}
}
