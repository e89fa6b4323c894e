/*
 * Holds, for one record identified by dbid, a series of CapacityItemDO samples for each port-speed
 * bucket, plus an NA bucket and a health series, each paired with a slope and an intercept value.
 * JAXB binds the fields directly, so the XML element names follow the field names. The class only
 * stores what callers set and computes nothing. toString walks the series in a fixed order to
 * build a multi-line dump.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CapacityDO")
@XmlAccessorType(XmlAccessType.FIELD)
public class CapacityDO implements Serializable
{
	/**
	 * Kept fixed at 1; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
    /**
     * Stays 0 unless it is set through the long constructor or setDbid; toString prints it in the
     * header line.
     */
    protected long dbid = 0;
    
    /**
     * Each series array is null until it is set. toString skips a null series entirely, while an
     * empty one still gets its header line showing size 0.
     */
    CapacityItemDO[] avail_1g = null;
    CapacityItemDO[] avail_2g = null;
    CapacityItemDO[] avail_4g = null;
    CapacityItemDO[] avail_8g = null;
    CapacityItemDO[] avail_10g = null;
    CapacityItemDO[] avail_16g = null;
    CapacityItemDO[] avail_40g = null;
    CapacityItemDO[] avail_100g = null;
    CapacityItemDO[] avail_na = null; //Available NA
    CapacityItemDO[] health = null; //health status
    
    /**
     * One slope per series, named after its array. These default to 0 and are written only by the
     * setters, so a 0 cannot be told apart from a slope that was never set.
     */
    double slope_avail_1g = 0, slope_avail_2g = 0, slope_avail_4g = 0, 
		slope_avail_8g = 0, slope_avail_10g = 0, slope_avail_16g = 0, 
		slope_avail_40g = 0, slope_avail_100g = 0, slope_avail_na = 0, slope_health = 0;
    /**
     * Intercepts pair with the slopes above by suffix. toString prints each pair on its series
     * header line, but only when that series array is non-null, so a slope that was set alongside
     * a null array never appears.
     */
    double intercept_avail_1g = 0, intercept_avail_2g = 0, intercept_avail_4g = 0, 
		intercept_avail_8g = 0, intercept_avail_10g = 0, intercept_avail_16g = 0, 
		intercept_avail_40g = 0, intercept_avail_100g = 0, intercept_avail_na = 0, intercept_health = 0;

    /**
     * No-arg constructor, which JAXB needs to create instances on unmarshal; every field keeps its
     * default.
     */
    public CapacityDO()
    {
    }

    /**
     * Sets only dbid; all arrays stay null and every slope and intercept stays 0.
     */
    public CapacityDO(long id)
    {
        dbid = id;
    }

    public long getDbid() {
		return dbid;
	}

	public void setDbid(long dbid) {
		this.dbid = dbid;
	}

	public CapacityItemDO[] getAvail_1g() {
		return avail_1g;
	}

	/**
	 * The setters store the caller's array reference as given, so later changes to that array show
	 * up here and in toString.
	 */
	public void setAvail_1g(CapacityItemDO[] avail_1g) {
		this.avail_1g = avail_1g;
	}

	public CapacityItemDO[] getAvail_2g() {
		return avail_2g;
	}

	public void setAvail_2g(CapacityItemDO[] avail_2g) {
		this.avail_2g = avail_2g;
	}

	public CapacityItemDO[] getAvail_4g() {
		return avail_4g;
	}

	public void setAvail_4g(CapacityItemDO[] avail_4g) {
		this.avail_4g = avail_4g;
	}

	public CapacityItemDO[] getAvail_8g() {
		return avail_8g;
	}

	public void setAvail_8g(CapacityItemDO[] avail_8g) {
		this.avail_8g = avail_8g;
	}

	public CapacityItemDO[] getAvail_10g() {
		return avail_10g;
	}

	public void setAvail_10g(CapacityItemDO[] avail_10g) {
		this.avail_10g = avail_10g;
	}

	public CapacityItemDO[] getAvail_16g() {
		return avail_16g;
	}

	public void setAvail_16g(CapacityItemDO[] avail_16g) {
		this.avail_16g = avail_16g;
	}

	public CapacityItemDO[] getAvail_40g() {
		return avail_40g;
	}

	public void setAvail_40g(CapacityItemDO[] avail_40g) {
		this.avail_40g = avail_40g;
	}

	public CapacityItemDO[] getAvail_100g() {
		return avail_100g;
	}

	public void setAvail_100g(CapacityItemDO[] avail_100g) {
		this.avail_100g = avail_100g;
	}

	public CapacityItemDO[] getAvail_na() {
		return avail_na;
	}

	public void setAvail_na(CapacityItemDO[] availNa) {
		avail_na = availNa;
	}

	public CapacityItemDO[] getHealth() {
		return health;
	}

	public void setHealth(CapacityItemDO[] health) {
		this.health = health;
	}

	public double getSlope_avail_1g() {
		return slope_avail_1g;
	}

	/**
	 * The slope and intercept setters accept any double, including NaN or infinities, with no
	 * check.
	 */
	public void setSlope_avail_1g(double slopeAvail_1g) {
		slope_avail_1g = slopeAvail_1g;
	}

	public double getSlope_avail_2g() {
		return slope_avail_2g;
	}

	public void setSlope_avail_2g(double slopeAvail_2g) {
		slope_avail_2g = slopeAvail_2g;
	}

	public double getSlope_avail_4g() {
		return slope_avail_4g;
	}

	public void setSlope_avail_4g(double slopeAvail_4g) {
		slope_avail_4g = slopeAvail_4g;
	}

	public double getSlope_avail_8g() {
		return slope_avail_8g;
	}

	public void setSlope_avail_8g(double slopeAvail_8g) {
		slope_avail_8g = slopeAvail_8g;
	}

	public double getSlope_avail_10g() {
		return slope_avail_10g;
	}

	public void setSlope_avail_10g(double slopeAvail_10g) {
		slope_avail_10g = slopeAvail_10g;
	}

	public double getSlope_avail_16g() {
		return slope_avail_16g;
	}

	public void setSlope_avail_16g(double slopeAvail_16g) {
		slope_avail_16g = slopeAvail_16g;
	}

	public double getSlope_avail_40g() {
		return slope_avail_40g;
	}

	public void setSlope_avail_40g(double slopeAvail_40g) {
		slope_avail_40g = slopeAvail_40g;
	}

	public double getSlope_avail_100g() {
		return slope_avail_100g;
	}

	public void setSlope_avail_100g(double slopeAvail_100g) {
		slope_avail_100g = slopeAvail_100g;
	}

	public double getSlope_avail_na() {
		return slope_avail_na;
	}

	public void setSlope_avail_na(double slopeAvailNa) {
		slope_avail_na = slopeAvailNa;
	}

	public double getSlope_health() {
		return slope_health;
	}

	public void setSlope_health(double slopeHealth) {
		slope_health = slopeHealth;
	}

	public double getIntercept_avail_1g() {
		return intercept_avail_1g;
	}

	public void setIntercept_avail_1g(double interceptAvail_1g) {
		intercept_avail_1g = interceptAvail_1g;
	}

	public double getIntercept_avail_2g() {
		return intercept_avail_2g;
	}

	public void setIntercept_avail_2g(double interceptAvail_2g) {
		intercept_avail_2g = interceptAvail_2g;
	}

	public double getIntercept_avail_4g() {
		return intercept_avail_4g;
	}

	public void setIntercept_avail_4g(double interceptAvail_4g) {
		intercept_avail_4g = interceptAvail_4g;
	}

	public double getIntercept_avail_8g() {
		return intercept_avail_8g;
	}

	public void setIntercept_avail_8g(double interceptAvail_8g) {
		intercept_avail_8g = interceptAvail_8g;
	}

	public double getIntercept_avail_10g() {
		return intercept_avail_10g;
	}

	public void setIntercept_avail_10g(double interceptAvail_10g) {
		intercept_avail_10g = interceptAvail_10g;
	}

	public double getIntercept_avail_16g() {
		return intercept_avail_16g;
	}

	public void setIntercept_avail_16g(double interceptAvail_16g) {
		intercept_avail_16g = interceptAvail_16g;
	}

	public double getIntercept_avail_40g() {
		return intercept_avail_40g;
	}

	public void setIntercept_avail_40g(double interceptAvail_40g) {
		intercept_avail_40g = interceptAvail_40g;
	}

	public double getIntercept_avail_100g() {
		return intercept_avail_100g;
	}

	public void setIntercept_avail_100g(double interceptAvail_100g) {
		intercept_avail_100g = interceptAvail_100g;
	}

	public double getIntercept_avail_na() {
		return intercept_avail_na;
	}

	public void setIntercept_avail_na(double interceptAvailNa) {
		intercept_avail_na = interceptAvailNa;
	}

	public double getIntercept_health() {
		return intercept_health;
	}

	public void setIntercept_health(double interceptHealth) {
		intercept_health = interceptHealth;
	}

	/**
	 * Builds one header line, then one block per non-null series in the order 1G, 2G, 4G, 8G, 10G,
	 * 16G, 40G, 100G, NA, health.
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("CapacityDO, dbid=" + dbid + "---------\n");
		// Example: if avail_1g holds 2 items with slope 0.5 and intercept 3.0, this appends
		// "Available 1G array size is:2;------ Slope is:0.5;intercept is:3.0" and a newline, then
		// the two item lines.
		if (this.avail_1g != null){
			sb.append("Available 1G array size is:" + this.avail_1g.length + ";------ Slope is:" + slope_avail_1g 
					+ ";intercept is:" + intercept_avail_1g + "\n");
			for(int i=0; i<this.avail_1g.length; i++){
				// Each item is appended through its own toString, which ends in a newline, so
				// items land one per line. A null element appends the text null with no newline.
				sb.append(this.avail_1g[i]);
			}
		}
		if (this.avail_2g != null){
			sb.append("Available 2G array size is:" + this.avail_2g.length + ";------- Slope is:" + slope_avail_2g 
					+ ";intercept is:" + intercept_avail_2g + "\n");
			for(int i=0; i<this.avail_2g.length; i++){
				sb.append(this.avail_2g[i]);
			}
		}
		if (this.avail_4g != null){
			sb.append("Available 4G array size is:" + this.avail_4g.length + ";------- Slope is:" + slope_avail_4g 
					+ ";intercept is:" + intercept_avail_4g + "\n");
			for(int i=0; i<this.avail_4g.length; i++){
				sb.append(this.avail_4g[i]);
			}
		}
		if (this.avail_8g != null){
			sb.append("Available 8G array size is:" + this.avail_8g.length + ";------- Slope is:" + slope_avail_8g 
					+ ";intercept is:" + intercept_avail_8g + "\n");
			for(int i=0; i<this.avail_8g.length; i++){
				sb.append(this.avail_8g[i]);
			}
		}
		if (this.avail_10g != null){
			sb.append("Available 10G array size is:" + this.avail_10g.length + ";------- Slope is:" + slope_avail_10g 
					+ ";intercept is:" + intercept_avail_10g + "\n");
			for(int i=0; i<this.avail_10g.length; i++){
				sb.append(this.avail_10g[i]);
			}
		}
		if (this.avail_16g != null){
			sb.append("Available 16G array size is:" + this.avail_16g.length + ";------- Slope is:" + slope_avail_16g 
					+ ";intercept is:" + intercept_avail_16g + "\n");
			for(int i=0; i<this.avail_16g.length; i++){
				sb.append(this.avail_16g[i]);
			}
		}
		if (this.avail_40g != null){
			sb.append("Available 40G array size is:" + this.avail_40g.length + ";------- Slope is:" + slope_avail_40g 
					+ ";intercept is:" + intercept_avail_40g + "\n");
			for(int i=0; i<this.avail_40g.length; i++){
				sb.append(this.avail_40g[i]);
			}
		}
		if (this.avail_100g != null){
			sb.append("Available 100G array size is:" + this.avail_100g.length + ";------- Slope is:" + slope_avail_100g 
					+ ";intercept is:" + intercept_avail_100g + "\n");
			for(int i=0; i<this.avail_100g.length; i++){
				sb.append(this.avail_100g[i]);
			}
		}
		// The NA bucket is printed after the speed buckets and before health, using its own
		// slope_avail_na and intercept_avail_na.
		if (this.avail_na != null){
			sb.append("Available NA array size is:" + this.avail_na.length + ";------- Slope is:" + slope_avail_na 
					+ ";intercept is:" + intercept_avail_na + "\n");
			for(int i=0; i<this.avail_na.length; i++){
				sb.append(this.avail_na[i]);
			}
		}
		// The health block comes last and uses the same layout as the bucket blocks.
		if (this.health != null){
			sb.append("Health array size is:" + this.health.length + ";------- Slope is:" + slope_health 
					+ ";intercept is:" + intercept_health + "\n");
			for(int i=0; i<this.health.length; i++){
				sb.append(this.health[i]);
			}
		}
		
		// When every array is null, the result is just the dbid header line.
		return sb.toString();
	}
}
