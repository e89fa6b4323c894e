/*
 * Carries one disk group import: the source and destination groups, the export date, the keys and
 * the source-to-destination disk mappings. getSummary renders these as an HTML confirmation panel,
 * passing every text value through ImportObject.escapeHtml before it is embedded. getSummary
 * dereferences both groups and both lists, so all four must be set before it is called; an empty
 * list is allowed.
 */
package com.cisco.dcbu.sme.common;

import com.cisco.dcbu.sme.xml.SMEKey;

import java.io.Serializable;
import java.util.List;

public class DiskGroupImport implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text and only shown as is in the summary's Exported row.
	 */
	private String exportDate;
	private DiskGroupInfo sourceDiskGroup;
	private DiskGroupInfo destDiskGroup;
	/**
	 * Only its size is used here, as the "# of Keys" row.
	 */
	private List<SMEKey> diskKeyObjectList;
	/**
	 * Each pair maps a source disk to a destination disk, and each pair becomes one line in the
	 * Mapping cell.
	 */
	private List<SourceDestPair> diskMapList;
	
	public DiskGroupInfo getSourceDiskGroup() {
		return sourceDiskGroup;
	}
	public void setSourceDiskGroup(DiskGroupInfo sourceDiskGroup) {
		this.sourceDiskGroup = sourceDiskGroup;
	}
	public DiskGroupInfo getDestDiskGroup() {
		return destDiskGroup;
	}
	public void setDestDiskGroup(DiskGroupInfo destDiskGroup) {
		this.destDiskGroup = destDiskGroup;
	}
	public List<SourceDestPair> getDiskMapList() {
		return diskMapList;
	}
	public void setDiskMapList(List<SourceDestPair> diskMapList) {
		this.diskMapList = diskMapList;
	}
	public String getExportDate() {
		return exportDate;
	}
	public void setExportDate(String exportDate) {
		this.exportDate = exportDate;
	}
	public List<SMEKey> getDiskKeyObjectList() {
		return diskKeyObjectList;
	}
	public void setDiskKeyObjectList(List<SMEKey> diskKeyObjectList) {
		this.diskKeyObjectList = diskKeyObjectList;
	}

	public String getSummary() {
		StringBuffer summary = new StringBuffer();
		// The destination group name appears here in the heading and again in the To Disk Group
		// row.
		summary.append("The following disk group information will be imported into <b>" + ImportObject.escapeHtml(destDiskGroup.getDiskGroupName()) + "</b>.<br />Please review before confirmation. When you <b>Confirm</b>, the import process will begin.<br /><hr />");
		summary.append("<table width=\"100%\"><tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">From Cluster:</td><td>" + ImportObject.escapeHtml(sourceDiskGroup.getClusterName()) + "</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">From Disk Group:</td><td>" + ImportObject.escapeHtml(sourceDiskGroup.getDiskGroupName()) + "</td></tr>");
		// The count rows are left out when a list is empty, so zero keys gives no "# of Keys" row
		// rather than a row showing 0.
		if (diskKeyObjectList.size() > 0)
			summary.append("<tr><td class=\"smeFirstColumn\"># of Keys:</td><td>" + diskKeyObjectList.size() + "</td></tr>");
		if (diskMapList.size() > 0)
			summary.append("<tr><td class=\"smeFirstColumn\"># of Disks:</td><td>" + diskMapList.size() + "</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">Exported:</td><td>" + ImportObject.escapeHtml(exportDate) + "</td></tr>");
		summary.append("<tr><td colspan=\"2\">&nbsp;</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">To Cluster:</td><td>" + ImportObject.escapeHtml(destDiskGroup.getClusterName()) + "</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">To Disk Group:</td><td>" + ImportObject.escapeHtml(destDiskGroup.getDiskGroupName()) + "</td></tr>");
		summary.append("<tr><td class=\"smeFirstColumn\">Mapping:</td><td>");
		// An empty map list leaves the Mapping cell empty but still closes the row and the table.
		for (SourceDestPair map : diskMapList)
			summary.append("Source: <b>" + ImportObject.escapeHtml(map.getSource()) + "</b> -> Dest: <b>" + ImportObject.escapeHtml(map.getDestination()) + "</b><br />");
		summary.append("</td></tr>");
		summary.append("</table>");
		return summary.toString();
	}
	
}
