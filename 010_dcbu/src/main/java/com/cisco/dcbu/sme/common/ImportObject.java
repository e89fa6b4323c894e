/*
 * Holds what an import needs: an export date, the source and destination tape volume groups, and
 * three lists of SMEKey objects (share, wrap and volume keys). Callers fill these through the
 * setters. getSummary then turns them into an HTML confirmation message, passing every text value
 * through escapeHtml. getSummary reads both volume groups and all three lists without null checks,
 * so each must be set first. The lists may be empty.
 */
package com.cisco.dcbu.sme.common;

import com.cisco.dcbu.sme.xml.SMEKey;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field type it holds must also be serializable to cross a serialization
 * boundary.
 */
public class ImportObject implements Serializable {
	
	/**
	 * Kept as text and shown verbatim (escaped) in the summary. It is never parsed here.
	 */
	private String exportDate;
	private TapeVolumeGroupInfo fromTVGI;
	private TapeVolumeGroupInfo toTVGI;
	/**
	 * The size of each key list is shown only when it is above zero. An empty list drops its row
	 * from the summary.
	 */
	private List<SMEKey> shareKeyObjectList;
	private List<SMEKey> wrapKeyObjectList;
	private List<SMEKey> volumeKeyObjectList;
	
	
	public String getExportDate() {
		return exportDate;
	}
	public void setExportDate(String exportDate) {
		this.exportDate = exportDate;
	}
	public TapeVolumeGroupInfo getFromTVGI() {
		return fromTVGI;
	}
	public void setFromTVGI(TapeVolumeGroupInfo fromTVGI) {
		this.fromTVGI = fromTVGI;
	}
	public List<SMEKey> getShareKeyObjectList() {
		return shareKeyObjectList;
	}
	public void setShareKeyObjectList(List<SMEKey> shareKeyObjectList) {
		this.shareKeyObjectList = shareKeyObjectList;
	}
	public TapeVolumeGroupInfo getToTVGI() {
		return toTVGI;
	}
	public void setToTVGI(TapeVolumeGroupInfo toTVGI) {
		this.toTVGI = toTVGI;
	}
	public List<SMEKey> getVolumeKeyObjectList() {
		return volumeKeyObjectList;
	}
	public void setVolumeKeyObjectList(List<SMEKey> volumeKeyObjectList) {
		this.volumeKeyObjectList = volumeKeyObjectList;
	}
	public List<SMEKey> getWrapKeyObjectList() {
		return wrapKeyObjectList;
	}
	public void setWrapKeyObjectList(List<SMEKey> wrapKeyObjectList) {
		this.wrapKeyObjectList = wrapKeyObjectList;
	}
	/**
	 * Builds the page in a fixed order: a heading naming the destination volume group, then source
	 * cluster, group and volume group, then the key counts, the export date, a blank spacer row,
	 * and the destination rows.
	 */
	public String getSummary() {
		StringBuffer summary = new StringBuffer();
		
		summary.append("The following volume group information will be imported into <b>" + escapeHtml(toTVGI.getVolumeGroupName()) + "</b>." + "<br />" +
			            "Please review before confirmation. When you <b>Confirm</b>, the import process will begin.<br /><hr />");
		summary.append("<table width=\"100%\"><tr>");

		
		summary.append("<tr><td class=\"smeFirstColumn\">From Cluster:</td><td>" + escapeHtml(fromTVGI.getClusterName()) + "</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">From Tape Backup Group:</td><td>" + escapeHtml(fromTVGI.getTapeGroupName()) + "</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">From Volume Group:</td><td>" + escapeHtml(fromTVGI.getVolumeGroupName()) + "</td></tr>");
		
		// For example, a wrap list of 3 keys adds the row "# of Volume Group Wrap keys: 3", while
		// an empty wrap list adds nothing. The other two lists follow the same rule.
		if(wrapKeyObjectList.size()> 0 ) {
			summary.append("<tr><td class=\"smeFirstColumn\"># of Volume Group Wrap keys:</td><td>" + wrapKeyObjectList.size() + "</td></tr>");
		}
		
		if(shareKeyObjectList.size() > 0 ) {
			summary.append("<tr><td class=\"smeFirstColumn\"># of Volumes Group Shared keys:</td><td>" + shareKeyObjectList.size() + "</td></tr>");
		}
		
		if(volumeKeyObjectList.size() > 0) {
			summary.append("<tr><td class=\"smeFirstColumn\"># of Volumes:</td><td>" + volumeKeyObjectList.size() + "</td></tr>");
		}
		
		// A null export date renders as the text "null", because escapeHtml goes through
		// String.valueOf.
		summary.append("<tr><td class=\"smeFirstColumn\">Exported:</td><td>" + escapeHtml(exportDate) + "</td></tr>");
		summary.append("<tr><td colspan=\"2\">&nbsp;</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">To Cluster:</td><td>" + escapeHtml(toTVGI.getClusterName()) + "</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">To Tape Backup Group:</td><td>" + escapeHtml(toTVGI.getTapeGroupName()) + "</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">To Volume Group:</td><td>" + escapeHtml(toTVGI.getVolumeGroupName()) + "</td></tr>");

		summary.append("</table>");
		
		return summary.toString();
	}

	/**
	 * Escapes the five characters that matter in both element text and quoted attributes. For
	 * example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null becomes "null".
	 */
	static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		// Sized to the input length. It grows as needed when entities make the output longer.
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			// The apostrophe uses a numeric reference, so a value such as O'Brien becomes
			// O&#39;Brien.
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

}
