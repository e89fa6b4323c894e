/*
 * Extends DiskInfo with the paths to one disk, a GUID and a processed flag, and renders this data
 * as HTML fragments for a disk table. getZoomDisk emits two icons whose onclick toggles elements
 * with the ids ib_, ie_, tb_, te_, lb_, le_, sb_, se_, db_ and de_ followed by the disk name. The
 * other zoom methods emit elements with exactly those ids: a visible summary (the b ids) and a
 * hidden detail (the e ids). Because every id is built from getDiskName, disk names should be
 * distinct on one page. Paths must be set before any of these methods is called.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Comparable<DiskGroupBase> is declared here, but no compareTo is defined in this non-abstract
 * class, so it must be inherited from DiskInfo or above.
 */
public class DiskDetailInfo extends DiskInfo implements Serializable, Comparable<DiskGroupBase> {
	
	private static final long serialVersionUID = 1L;
	/**
	 * This is the collection of all the Paths for this disk
	 */
	private ArrayList<PathInfo> paths;
	private String GUID;
	/**
	 * Package-private with no initializer, so it starts false.
	 */
	boolean processed;
	
	
	public ArrayList<PathInfo> getPaths() {
		return paths;
	}
	public void setPaths(ArrayList<PathInfo> paths) {
		this.paths = paths;
	}
	/**
	 * Appends each path's getPath followed by <br />, so paths p1 and p2 give "p1<br />p2<br />".
	 * An empty list gives "", and a null list throws NullPointerException in the for-each.
	 */
	public String getPathsAsString(){
		String allPathsString = "";
		ArrayList<PathInfo> allPaths = this.getPaths();
		for (PathInfo eachPath: allPaths){
			allPathsString += eachPath.getPath() + "<br />";
		}
		return allPathsString;
	}	
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	
	/**
	 * With one path or none, only a spacer image is returned, since there is nothing to expand.
	 * Otherwise zoom_in_<disk> starts visible and zoom_out_<disk> starts hidden. Clicking either
	 * icon toggles itself, the other icon and all ten summary/detail elements, then calls the
	 * page's zoomCallback, so one click switches the whole row between views.
	 */
	public String getZoomDisk(){
		if (this.getPaths().size() <= 1){
			return "<img src=\"/sme/icons/spacer.gif\" border=\"0\" />";
		}
		String zoom_in = "<div id=\"zoom_in_" + this.getDiskName() + "\" style=\"cursor:pointer;\" onclick=\"" + "new Effect.toggle(this,'appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('zoom_out_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('ib_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('ie_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('tb_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('te_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('lb_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('le_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('sb_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('se_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('db_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('de_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "zoomCallback();" + "\"><img style=\"margin-right: 3px; margin-left: 0px; vertical-align: -25%;\" src=\"/sme/icons/zoom_in.gif\" border=\"0\" /></div>";
		String zoom_out = "<div id=\"zoom_out_" + this.getDiskName() + "\" style=\"display:none;cursor:pointer;\" onclick=\"" + "new Effect.toggle(this,'appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('zoom_in_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('ib_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('ie_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('tb_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('te_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('lb_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('le_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('sb_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('se_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('db_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "new Effect.toggle('de_" + this.getDiskName() + "','appear', {duration: 0, queue: 'end'});" + "zoomCallback();" + "\"><img style=\"margin-right: 3px; margin-left: 0px; vertical-align: -25%;\" src=\"/sme/icons/zoom_out.gif\" border=\"0\" /></div>";		
		return zoom_in + zoom_out;
	}
	/**
	 * A single path shows its host name inline, followed by empty ib_/ie_ spans, so the same ids
	 * exist in both cases. With more paths, the visible ib_ div shows the VPD vendor id and the
	 * hidden ie_ div lists each path's host name; hosts h1 and h2 give "h1<br />h2<br />".
	 */
	public String getZoomInitiator(){
		if (this.getPaths().size() == 1){
			return this.getPaths().get(0).getHostName() + "<span id=\"ib_" + this.getDiskName() + "\"></span>" + "<span id=\"ie_" + this.getDiskName() + "\"></span>";
		}
		String ib = "";
		String ie = "";
		for (PathInfo eachInitiator : this.getPaths()){
			ie += eachInitiator.getHostName() + "<br />";
		}
		ib = ie.substring(0, ie.indexOf("<br")) + " ...";
		ib = "<div id=\"ib_" + this.getDiskName() + "\">" + this.getVpd().getVendorId() + "</div>";
		ie = "<div id=\"ie_" + this.getDiskName() + "\" style=\"display:none;\">" + ie + "</div>";
		return ib + ie;
	}
	/**
	 * Same layout as getZoomInitiator, using tb_/te_ ids: the summary shows the VPD product id and
	 * the hidden list holds each path's target name.
	 */
	public String getZoomTarget(){
		if (this.getPaths().size() == 1){
			return this.getPaths().get(0).getTargetName() + "<span id=\"tb_" + this.getDiskName() + "\"></span>" + "<span id=\"te_" + this.getDiskName() + "\"></span>";
		}
		String tb = "";
		String te = "";
		for (PathInfo eachTarget : this.getPaths()){
			te += eachTarget.getTargetName() + "<br />";
		}
		tb = te.substring(0, te.indexOf("<br")) + " ...";
		tb = "<div id=\"tb_" + this.getDiskName() + "\">" + this.getVpd().getProductId() + "</div>";
		te = "<div id=\"te_" + this.getDiskName() + "\" style=\"display:none;\">" + te + "</div>";
		return tb + te;
	}
	/**
	 * Same layout again, using lb_/le_ ids: the summary shows the disk WWN and the hidden list
	 * holds each path's LUN id.
	 */
	public String getZoomLun(){
		if (this.getPaths().size() == 1){
			return this.getPaths().get(0).getLunId() + "<span id=\"lb_" + this.getDiskName() + "\"></span>" + "<span id=\"le_" + this.getDiskName() + "\"></span>";
		}
		String lb = "";
		String le = "";
		for (PathInfo eachLun : this.getPaths()){
			le += eachLun.getLunId() + "<br />";
		}
		lb = le.substring(0, le.indexOf("<br")) + " ...";
		lb = "<div id=\"lb_" + this.getDiskName() + "\">" + this.getWwn() + "</div>";
		le = "<div id=\"le_" + this.getDiskName() + "\" style=\"display:none;\">" + le + "</div>";
		return lb + le;
	}
	/**
	 * Both branches return the path count. With three paths, 3 appears in the visible sb_ div and
	 * again in the hidden se_ div.
	 */
	public String getZoomPaths(){
		if (this.getPaths().size() == 1){
			return this.getPaths().size() + "<span id=\"sb_" + this.getDiskName() + "\"></span>" + "<span id=\"se_" + this.getDiskName() + "\"></span>";
		}
		String sb = "";
		String se = "";
		for (PathInfo eachSerial : this.getPaths()){
			se += eachSerial.getSerialNumber() + "<br />";
		}
		sb = se.substring(0, se.indexOf("<br")) + " ...";
		sb = "<div id=\"sb_" + this.getDiskName() + "\">" + this.getPaths().size() + "</div>";
		se = "<div id=\"se_" + this.getDiskName() + "\" style=\"display:none;\">" + this.getPaths().size() + "</div>";
		return sb + se;
	}	
	/**
	 * A single path shows its description inline. With more paths, both the db_ and de_ divs show
	 * the disk capacity.
	 */
	public String getZoomLBA(){
		if (this.getPaths().size() == 1){
			return this.getPaths().get(0).getDescription() + "<span id=\"db_" + this.getDiskName() + "\"></span>" + "<span id=\"de_" + this.getDiskName() + "\"></span>";
		}
		String db = "";
		String de = "";
		for (PathInfo eachDescription : this.getPaths()){
			de += eachDescription.getDescription() + "<br />";
		}
		db = de.substring(0, de.indexOf("<br")) + " ...";
		db = "<div id=\"db_" + this.getDiskName() + "\">" + this.getCapacity() + "</div>";
		de = "<div id=\"de_" + this.getDiskName() + "\" style=\"display:none;\">" + this.getCapacity() + "</div>";
		return db + de;
	}
	/**
	 * Builds the same markup as getZoomLBA, including the db_/de_ ids.
	 */
	public String getZoomBlkSize(){
		if (this.getPaths().size() == 1){
			return this.getPaths().get(0).getDescription() + "<span id=\"db_" + this.getDiskName() + "\"></span>" + "<span id=\"de_" + this.getDiskName() + "\"></span>";
		}
		String db = "";
		String de = "";
		for (PathInfo eachDescription : this.getPaths()){
			de += eachDescription.getDescription() + "<br />";
		}
		db = de.substring(0, de.indexOf("<br")) + " ...";
		db = "<div id=\"db_" + this.getDiskName() + "\">" + this.getCapacity() + "</div>";
		de = "<div id=\"de_" + this.getDiskName() + "\" style=\"display:none;\">" + this.getCapacity() + "</div>";
		return db + de;
	}
	public boolean isProcessed() {
		return processed;
	}
	public void setProcessed(boolean processed) {
		this.processed = processed;
	}

}
