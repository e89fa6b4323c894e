/*
 * Carries one time-stamped storage capacity reading with raw and managed figures, each given as a
 * used percentage, a remaining amount and a total, plus identifying and display fields. The
 * constructor fills only the numeric figures and the time. id, name, linkName, the string forms
 * and index are set separately through setters or by JAXB, which binds the fields directly.
 * toString reports only the numeric figures.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CapacitySmisDO")
@XmlAccessorType(XmlAccessType.FIELD)
public class CapacitySmisDO implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected long time = 0; //collect time
	protected float usedPct_raw = 0;//Percentage used of raw
	/**
	 * The remaining and total amounts default to -1, so a figure that was never set reads as -1
	 * instead of a real zero; the percentages default to 0.
	 */
	protected long raw_rem = -1;//raw remaining
	protected long raw_total = -1;//raw total space
	protected float usedPct_managed = 0;//Percentage used of managed
	protected long managed_rem = -1;//managed remaining
	protected long managed_total = -1;//managed total space
	/**
	 * id, name, linkName and index are never set by the constructor and are never shown by
	 * toString.
	 */
	protected long id = 0;
	protected String name = null;
	protected String linkName = null;
	/**
	 * The _str fields are separate text values; nothing here derives them from the long figures or
	 * keeps them in step with those figures.
	 */
	protected String raw_total_str = null;
	protected String raw_rem_str = null;
	protected String managed_total_str = null;
	protected String managed_rem_str = null;
	protected int index = 0;

    public CapacitySmisDO()
    {
    }

    /**
     * The arguments run raw first and then managed, each as percentage, remaining and total, with
     * time last. Nothing checks that the percentage agrees with the remaining and total figures.
     */
    public CapacitySmisDO(float usedPct_raw, long raw_rem, long raw_total, 
    			float usedPct_managed, long managed_rem, long managed_total, long time)
    {
    	this.usedPct_raw = usedPct_raw;
    	this.raw_rem = raw_rem;
    	this.raw_total = raw_total;
    	this.usedPct_managed = usedPct_managed;
    	this.managed_rem = managed_rem;
    	this.managed_total = managed_total;
        this.time = time;
    }

    public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public float getUsedPct_raw() {
		return usedPct_raw;
	}

	public void setUsedPct_raw(float usedPctRaw) {
		usedPct_raw = usedPctRaw;
	}

	public long getRaw_rem() {
		return raw_rem;
	}

	public void setRaw_rem(long rawRem) {
		raw_rem = rawRem;
	}

	public long getRaw_total() {
		return raw_total;
	}

	public void setRaw_total(long rawTotal) {
		raw_total = rawTotal;
	}

	public float getUsedPct_managed() {
		return usedPct_managed;
	}

	public void setUsedPct_managed(float usedPctManaged) {
		usedPct_managed = usedPctManaged;
	}

	public long getManaged_rem() {
		return managed_rem;
	}

	public void setManaged_rem(long managedRem) {
		managed_rem = managedRem;
	}

	public long getManaged_total() {
		return managed_total;
	}

	public void setManaged_total(long managedTotal) {
		managed_total = managedTotal;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getRaw_total_str() {
		return raw_total_str;
	}

	public void setRaw_total_str(String rawTotalStr) {
		raw_total_str = rawTotalStr;
	}

	public String getRaw_rem_str() {
		return raw_rem_str;
	}

	public void setRaw_rem_str(String rawRemStr) {
		raw_rem_str = rawRemStr;
	}

	public String getManaged_total_str() {
		return managed_total_str;
	}

	public void setManaged_total_str(String managedTotalStr) {
		managed_total_str = managedTotalStr;
	}

	public String getManaged_rem_str() {
		return managed_rem_str;
	}

	public void setManaged_rem_str(String managedRemStr) {
		managed_rem_str = managedRemStr;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Example: a reading of 25.0 percent raw used, with 300 remaining of 400, prints
	 * "usedPct_raw=25.0; raw_rem=300; raw_total=400" after the time, and the line ends with a
	 * newline.
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("CapacitySmisDO: time=" + time);
		sb.append("; usedPct_raw=" + usedPct_raw + "; raw_rem=" + raw_rem + "; raw_total=" + raw_total);
		sb.append("; usedPct_managed=" + usedPct_managed + "; managed_rem=" + managed_rem + "; managed_total=" + managed_total + "\n");
		return sb.toString();
	}
}
