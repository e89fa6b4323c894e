/*
 * Holds one tape device's name, serial, description, online status and its list of access paths,
 * and renders them as HTML fragments for a device table. The getZoom* methods share a naming
 * contract: getZoomTapeDevice emits two clickable icons whose script toggles elements with ids
 * ib_, ie_, tb_, te_, lb_, le_, sb_, se_, db_ and de_ followed by the device name, and the other
 * getZoom* methods create exactly those elements. Each column shows a brief first entry followed
 * by " ..." and hides the full list until the zoom icon is clicked. All rendering reads the paths
 * list, so it must be set and hold at least one entry before any getZoom* or getPathsAsString
 * call.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

public class TapeInfo implements Serializable, Comparable<TapeInfo> {
	
	private static final long serialVersionUID = 1L;
	
	private String tapeDeviceName;
	private String serialNumber;
	private String description;
	private TapeStatusEnum status;
	/**
	 * One entry per host/target/LUN route to the device. The getZoom* methods read each entry by
	 * index or iteration but never change the list.
	 */
	private ArrayList<PathInfo> paths;

	public TapeInfo() {
		
	}

	public String getTapeDeviceName() {
		return tapeDeviceName;
	}

	public void setTapeDeviceName(String tapeDeviceName) {
		this.tapeDeviceName = tapeDeviceName;
	}

	public ArrayList<PathInfo> getPaths() {
		return paths;
	}

	public void setPaths(ArrayList<PathInfo> paths) {
		this.paths = paths;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public TapeStatusEnum getStatus() {
		return status;
	}

	public void setStatus(TapeStatusEnum status) {
		this.status = status;
	}
	
	/**
	 * Lists every path as host/target/LUN, each escaped and followed by a line break. An empty
	 * list gives "".
	 */
	public String getPathsAsString() {
		String allPathsString = "";
		ArrayList<PathInfo> allPaths = getPaths();
		
		for (PathInfo eachPath:allPaths) {
			allPathsString += escapeHtml(eachPath.getHostName()) + "/" + escapeHtml(eachPath.getTargetName()) + "/" + escapeHtml(eachPath.getLunId()) + "<br />";
		}
		
		return allPathsString;
		
	}
	
	/**
	 * For two or more paths, returns a visible zoom-in icon and a hidden zoom-out icon. Clicking
	 * either one toggles both icons and all ten brief/expanded elements, then calls the page's
	 * zoomCallback function. For zero or one path, only a spacer image is returned, so there is
	 * nothing to click.
	 */
	public String getZoomTapeDevice() {

		// do no zoom if only one path
		if (getPaths().size() <= 1)
			return "<img src=\"/sme/icons/spacer.gif\" border=\"0\" />";

		String id = escapeHtml(tapeDeviceName);
		String js = escapeJs(tapeDeviceName);

		String zoom_in = "<div id=\"zoom_in_" + id + "\" style=\"cursor:pointer;\" onclick=\"" + 
			"new Effect.toggle(this,'appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('zoom_out_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('ib_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('ie_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('tb_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('te_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('lb_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('le_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('sb_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('se_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('db_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('de_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"zoomCallback();" +
			"\"><img style=\"margin-right: 3px; margin-left: 0px; vertical-align: -25%;\" src=\"/sme/icons/zoom_in.gif\" border=\"0\" /></div>";

		String zoom_out = "<div id=\"zoom_out_" + id + "\" style=\"display:none;cursor:pointer;\" onclick=\"" +
			"new Effect.toggle(this,'appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('zoom_in_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('ib_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('ie_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('tb_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('te_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('lb_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('le_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('sb_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('se_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('db_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"new Effect.toggle('de_" + js + "','appear', {duration: 0, queue: 'end'});" +
			"zoomCallback();" +
			"\"><img style=\"margin-right: 3px; margin-left: 0px; vertical-align: -25%;\" src=\"/sme/icons/zoom_out.gif\" border=\"0\" /></div>";

		return zoom_in + zoom_out;
	}

	/**
	 * Two or more paths give a visible div with the first host plus " ..." and a hidden div with
	 * every host. With one path, the host is printed as plain text next to empty ib_/ie_ spans, so
	 * those ids still exist. With zero paths, indexOf returns -1 and substring throws.
	 */
	public String getZoomInitiator() {
		
		if (getPaths().size() == 1) {
			return escapeHtml(getPaths().get(0).getHostName()) + "<span id=\"ib_" + escapeHtml(tapeDeviceName) + "\"></span><span id=\"ie_" + escapeHtml(tapeDeviceName) + "\"></span>";
		}
		
		String ib="", ie="";
		
		for (PathInfo eachInitiator:getPaths()) {
			ie += escapeHtml(eachInitiator.getHostName()) + "<br />";
		}
		
		// build brief version with " ..."
		ib = ie.substring(0, ie.indexOf("<br")) + " ...";
		
		// build brief div
		ib = "<div id=\"ib_" + escapeHtml(tapeDeviceName) + "\">" + ib + "</div>";

		// build hidden div
		ie = "<div id=\"ie_" + escapeHtml(tapeDeviceName) + "\" style=\"display:none;\">" + ie + "</div>";
		
		return ib + ie;
	}
	
	/**
	 * Same brief/expanded layout as getZoomInitiator, using each path's target name and the
	 * tb_/te_ ids.
	 */
	public String getZoomTarget() {
		
		if (getPaths().size() == 1) {
			return escapeHtml(getPaths().get(0).getTargetName()) + "<span id=\"tb_" + escapeHtml(tapeDeviceName) + "\"></span><span id=\"te_" + escapeHtml(tapeDeviceName) + "\"></span>";
		}
		
		String tb="", te="";
		
		for (PathInfo eachTarget:getPaths()) {
			te += escapeHtml(eachTarget.getTargetName()) + "<br />";
		}
		
		// build brief version with " ..."
		tb = te.substring(0, te.indexOf("<br")) + " ...";
		
		// build brief div
		tb = "<div id=\"tb_" + escapeHtml(tapeDeviceName) + "\">" + tb + "</div>";

		// build hidden div
		te = "<div id=\"te_" + escapeHtml(tapeDeviceName) + "\" style=\"display:none;\">" + te + "</div>";
		
		return tb + te;
	}
	
	/**
	 * Same brief/expanded layout as getZoomInitiator, using each path's LUN id and the lb_/le_
	 * ids.
	 */
	public String getZoomLun() {
		
		if (getPaths().size() == 1) {
			return escapeHtml(getPaths().get(0).getLunId()) + "<span id=\"lb_" + escapeHtml(tapeDeviceName) + "\"></span><span id=\"le_" + escapeHtml(tapeDeviceName) + "\"></span>";
		}
		
		String lb="", le="";
		
		for (PathInfo eachLun:getPaths()) {
			le += escapeHtml(eachLun.getLunId()) + "<br />";
		}
		
		// build brief version with " ..."
		lb = le.substring(0, le.indexOf("<br")) + " ...";
		
		// build brief div
		lb = "<div id=\"lb_" + escapeHtml(tapeDeviceName) + "\">" + lb + "</div>";

		// build hidden div
		le = "<div id=\"le_" + escapeHtml(tapeDeviceName) + "\" style=\"display:none;\">" + le + "</div>";
		
		return lb + le;
	}
	
	/**
	 * Same brief/expanded layout as getZoomInitiator, using each path's serial number and the
	 * sb_/se_ ids. This reads the per-path serial, not the device's own serialNumber field.
	 */
	public String getZoomSerial() {
		
		if (getPaths().size() == 1) {
			return escapeHtml(getPaths().get(0).getSerialNumber()) + "<span id=\"sb_" + escapeHtml(tapeDeviceName) + "\"></span><span id=\"se_" + escapeHtml(tapeDeviceName) + "\"></span>";
		}
		
		String sb="", se="";
		
		for (PathInfo eachSerial:getPaths()) {
			se += escapeHtml(eachSerial.getSerialNumber()) + "<br />";
		}
		
		// build brief version with " ..."
		sb = se.substring(0, se.indexOf("<br")) + " ...";
		
		// build brief div
		sb = "<div id=\"sb_" + escapeHtml(tapeDeviceName) + "\">" + sb + "</div>";

		// build hidden div
		se = "<div id=\"se_" + escapeHtml(tapeDeviceName) + "\" style=\"display:none;\">" + se + "</div>";
		
		return sb + se;
	}
	
	/**
	 * Same brief/expanded layout as getZoomInitiator, using each path's description and the
	 * db_/de_ ids. This reads the per-path description, not the device's own description field.
	 */
	public String getZoomDescription() {
		
		if (getPaths().size() == 1) {
			return escapeHtml(getPaths().get(0).getDescription()) + "<span id=\"db_" + escapeHtml(tapeDeviceName) + "\"></span><span id=\"de_" + escapeHtml(tapeDeviceName) + "\"></span>";
		}
		
		String db="", de="";
		
		for (PathInfo eachDescription:getPaths()) {
			de += escapeHtml(eachDescription.getDescription()) + "<br />";
		}
		
		// build brief version with " ..."
		db = de.substring(0, de.indexOf("<br")) + " ...";
		
		// build brief div
		db = "<div id=\"db_" + escapeHtml(tapeDeviceName) + "\">" + db + "</div>";

		// build hidden div
		de = "<div id=\"de_" + escapeHtml(tapeDeviceName) + "\" style=\"display:none;\">" + de + "</div>";
		
		return db + de;
	}
	
	public String getStatusIcon()	{
		
		String icon = "";
		
		// Only Online gives the green icon. Offline and a null status both give red.
		if (status == TapeStatusEnum.Online)
			icon = "status_green.gif";
		else
			icon = "status_red.gif";
		
		return "<img src=\"/sme/icons/" + icon + "\" border=\"0\" class=\"smeIcon\" />";

	}
	
	public String getHtmlStatus() {
		String style = "";
		if (status==TapeStatusEnum.Online)
			style = "color: #336666";
		else
			style = "color: #990000";
		
		// The status is printed through its toString, so a null status shows the text "null".
		return "<span style=\"" + style + "\">"+status+"</span>";
	}

	/**
	 * Replaces the five HTML-significant characters with entities. String.valueOf turns null into
	 * the text "null".
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	private static String escapeJs(Object value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_')
				out.append(c);
			else
				out.append(String.format("\\u%04x", (int) c));
		}
		return out.toString();
	}

	/**
	 * Sorts devices by name in String order. Both names must be non-null.
	 */
	public int compareTo(TapeInfo otherTape) {
		return this.tapeDeviceName.compareTo(otherTape.getTapeDeviceName());
	}
	
}
