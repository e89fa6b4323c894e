/*
 * Copies a performance-monitoring entity's traffic figures into a serializable JAXB value object
 * for a client. When built from a PmEntityBase, it also fills two parallel arrays of eight column
 * headers and eight matching values for tabular display. Those arrays are filled only by that
 * constructor or by their setters. The per-field setters do not refresh them, and an object made
 * with the no-arg constructor keeps them null.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.pm.PmEntityBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PmEntityBase")
@XmlAccessorType(XmlAccessType.FIELD)

public class PmEntityBaseDO implements Serializable {
	private static final long	serialVersionUID 	= 1L;

	/**
	 * Type codes. Nothing in this class compares type or pmType against them; both are stored
	 * exactly as received.
	 */
	public static final int PM_END_DEVICE =1;
	public static final int PM_FLOW= 2;
	public static final int PM_ISL= 3;

	
	/**
	 * id and dstId are copied as plain ints from the source entity. This class gives them no
	 * meaning beyond that.
	 */
	int id;
	int dstId;
	int type;
	String name=null;
	String rrdFile=null;
	/**
	 * Traffic figures are kept as strings as the source produces them, so no numeric formatting or
	 * parsing happens here.
	 */
	String avgRx=null;
	String avgTx=null;
	String rxTx=null;
	String maxRx=null;
	String maxTx=null;
	String err=null;
	String discard=null;
	/**
	 * The copy constructor never sets url, so it stays null unless setUrl is called.
	 */
	String url=null;
	int pmType;
	
	/**
	 * Parallel arrays: the header at index i labels the value at index i, so both must keep the
	 * same length and order.
	 */
	protected String[] displayHdrs=null;
	protected String[] displayValues=null;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDstId() {
		return dstId;
	}

	public void setDstId(int dstId) {
		this.dstId = dstId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvgRx() {
		return avgRx;
	}

	public void setAvgRx(String avgRx) {
		this.avgRx = avgRx;
	}

	public String getAvgTx() {
		return avgTx;
	}

	public void setAvgTx(String avgTx) {
		this.avgTx = avgTx;
	}

	public String getRxTx() {
		return rxTx;
	}

	public void setRxTx(String rxTx) {
		this.rxTx = rxTx;
	}

	public String getMaxRx() {
		return maxRx;
	}

	public void setMaxRx(String maxRx) {
		this.maxRx = maxRx;
	}

	public String getMaxTx() {
		return maxTx;
	}

	public void setMaxTx(String maxTx) {
		this.maxTx = maxTx;
	}
	
	public int getPmType(){
		return pmType;
	}

	public void setPmType(int pmType) {
		this.pmType = pmType;
	}

	public PmEntityBaseDO(){
		
	}
	
	/**
	 * Dereferences o on every line, so a null source throws NullPointerException. Every field
	 * except url is copied.
	 */
	public PmEntityBaseDO(PmEntityBase o){
		this.id=o.getId();
		this.dstId=o.getDstId();
		this.type=o.getType();
		this.name=o.getName();
		this.avgRx=o.getAvgRx();
		this.avgTx=o.getAvgTx();
		this.rxTx=o.getRxTx();
		this.maxRx=o.getMaxRx();
		this.maxTx=o.getMaxTx();
		this.err= o.getErr();
		this.discard =o.getDiscard();
		this.rrdFile = o.getRrdFile();
		this.pmType = o.getPmType();
		String display[] ={"Name"," Avg. Rx/sec", "Avg. Tx/sec",  "(Rx+Tx)/sec", "Peak Rx/sec", "Peak Tx/sec","Errors","Discards" };
		this.displayHdrs =display;
		// Reads the fields assigned just above, so it must stay after them; moving it earlier
		// would capture nulls. For example, if o.getErr() returns "5", then displayValues[6] is
		// "5" under the header "Errors". The indices run name 0, avgRx 1, avgTx 2, rxTx 3, maxRx
		// 4, maxTx 5, err 6, discard 7.
		String values[] ={name,avgRx,avgTx,rxTx,maxRx,maxTx,err, discard};
		this.displayValues = values;

	}

	public String getRrdFile() {
		return rrdFile;
	}

	public void setRrdFile(String rrdFile) {
		this.rrdFile = rrdFile;
	}

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public String getDiscard() {
		return discard;
	}

	public void setDiscard(String discard) {
		this.discard = discard;
	}

	public String[] getDisplayHdrs() {
		return displayHdrs;
	}

	/**
	 * Replaces the header array without checking it against displayValues, so the caller must keep
	 * the lengths and order aligned.
	 */
	public void setDisplayHdrs(String[] displayHdrs) {
		this.displayHdrs = displayHdrs;
	}

	public String[] getDisplayValues() {
		return displayValues;
	}

	public void setDisplayValues(String[] displayValues) {
		this.displayValues = displayValues;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
