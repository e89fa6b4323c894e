/*
 * Extends the shared tape group data with a volume group name, a serial-number qualifier, a status
 * and two key GUIDs, and renders status and filter text for display. The qualifier starts as a
 * none-type instance, so getFilterMethodText and print can read its type before any setter is
 * called. Equality builds on the base class and also requires matching volume group names.
 */
package com.cisco.dcbu.sme.common;

import org.apache.log4j.Logger;

public class TapeVolumeGroupInfo extends TapeGroupBase implements
		Comparable<TapeGroupBase> {

	private static final long serialVersionUID = 1L;
	private String volumeGroupName;
	private SerialQualiferInfo qualifier = new SerialQualifierNoneInfo();
	private TapeVolumeGroupStatusEnum status;
	private String sharedKeyGUID;
	private String wrapKeyGUID;
	/**
	 * Static logger shared by all instances. It is excluded from serialization because it is
	 * static.
	 */
	static Logger _Logger = Logger.getLogger("SME");

	public TapeVolumeGroupStatusEnum getStatus() {
		return status;
	}

	public void setStatus(TapeVolumeGroupStatusEnum status) {
		this.status = status;
	}

	public String getVolumeGroupName() {
		return volumeGroupName;
	}

	public void setVolumeGroupName(String volumeGroupName) {
		this.volumeGroupName = volumeGroupName;
	}

	public SerialQualiferInfo getQualifier() {
		return qualifier;
	}

	public void setQualifier(SerialQualiferInfo qualifier) {
		this.qualifier = qualifier;
	}

	public void print() {
		super.print();
		_Logger.debug("Volume Group Name: " + this.volumeGroupName);
		_Logger.debug("Volume Group Type: " + this.qualifier.getType().value());

	}

	/**
	 * Requires the same runtime family, base-class equality and an equal volumeGroupName. This
	 * instance's name must be non-null, or the name comparison throws.
	 */
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof TapeVolumeGroupInfo))
			return false;
		if (!super.equals(obj))
			return false;
		if (!this.volumeGroupName
				.equals(((TapeVolumeGroupInfo) obj).getVolumeGroupName()))
			return false;
		return true;
	}

	public String getStatusIcon() {

		String icon = "";

		if (status == TapeVolumeGroupStatusEnum.Active)
			icon = "status_green.gif";
		else
			icon = "status_red.gif";

		return "<img src=\"/sme/icons/" + icon
				+ "\" border=\"0\" class=\"smeIcon\" />";

	}

	public String getHtmlStatus() {
		String style = "";
		if (status == TapeVolumeGroupStatusEnum.Active)
			style = "color: #336666";
		else
			style = "color: #990000";

		// Only Active is drawn in green. Archived is shown with the label "Deactivated", and other
		// states show their enum name.
		return "<span style=\""
				+ style
				+ "\">"
				+ (status == TapeVolumeGroupStatusEnum.Archived ? "Deactivated"
						: status) + "</span>";
	}

	/**
	 * Starts with the qualifier type's text. Regex adds the pattern in parentheses, and Range adds
	 * each start-end pair, so ranges 1-5 and 10-20 give "<type> (1-5, 10-20)". Each cast assumes
	 * the qualifier object matches its reported type.
	 */
	public String getFilterMethodText() {
		String rt = "";
		SerialQualifierTypeEnum type = this.getQualifier().getType();
		rt += type.toString();
		switch (type) {
		case Regex:
			SerialQualifierRegexInfo sqrei = (SerialQualifierRegexInfo) this
					.getQualifier();
			rt += " (" + sqrei.getRegex() + ")";
			break;
		case Range:
			SerialQualifierRangeInfo sqrai = (SerialQualifierRangeInfo) this
					.getQualifier();
			rt += " (";
			for (SerialRangeInfo sri : sqrai.getRangeList()) {
				rt += sri.getStart() + "-" + sri.getEnd() + ", ";
			}
			// Trims the trailing ", " after the last range. With no ranges there is no comma, so
			// the result ends in "()".
			if (rt.indexOf(",") != -1) {
				rt = rt.substring(0, rt.length() - 2);
			}
			rt += ")";
			break;
		}

		return rt;

	}

	/**
	 * Orders groups by name in String order. The name must be non-null.
	 */
	public int compareTo(TapeVolumeGroupInfo otherTVGI) {
		return this.volumeGroupName.compareTo(otherTVGI.getVolumeGroupName());
	}

	public String getSharedKeyGUID() {
		return sharedKeyGUID;
	}

	public void setSharedKeyGUID(String sharedKeyGUID) {
		this.sharedKeyGUID = sharedKeyGUID;
	}

	public String getWrapKeyGUID() {
		return wrapKeyGUID;
	}

	public void setWrapKeyGUID(String wrapKeyGUID) {
		this.wrapKeyGUID = wrapKeyGUID;
	}
}
