/*
 * Groups replication relationships around one disk, which is keyed by cluster, vendor, product and
 * WWN: a single relationship held as its destination, a list of relationships held as its sources,
 * and a free-text warning. The two isActive methods report whether those relationships include any
 * whose status is not Disabled.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

public class RKCRelationshipMapInfo implements Serializable{
	private static final long serialVersionUID = 1L;

	private String clusterName;
	private String vendor;
	private String product;
	private String wwn;
	private String warning;
	private RKCRelationshipInfo destination;
	private ArrayList<RKCRelationshipInfo> sourceList;

	public RKCRelationshipMapInfo(){

	}

	public RKCRelationshipMapInfo(String cluster, String vendor, String product, String wwn){
		this.clusterName = cluster;
		this.vendor = vendor;
		this.product = product;
		this.wwn = wwn;
	}


	public String getClusterName() {
		return clusterName;
	}
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	public String getVendor() {
		return vendor;
	}
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public String getWwn() {
		return wwn;
	}
	public void setWwn(String wwn) {
		this.wwn = wwn;
	}
	public String getWarning() {
		return warning;
	}
	public void setWarning(String warning) {
		this.warning = warning;
	}
	public RKCRelationshipInfo getDestination() {
		return destination;
	}
	public void setDestination(RKCRelationshipInfo destination) {
		this.destination = destination;
	}
	/**
	 * Creates the list on first access and returns the stored instance, so callers can add to it
	 * directly and the additions are kept.
	 */
	public ArrayList<RKCRelationshipInfo> getSourceList() {
		if (sourceList == null)
			sourceList = new ArrayList<RKCRelationshipInfo>();
		return sourceList;
	}
	public void setSourceList(ArrayList<RKCRelationshipInfo> sourceList) {
		this.sourceList = sourceList;
	}

	/**
	 * False with no destination. A destination whose status is null still counts as active,
	 * because only Disabled is excluded.
	 */
	public boolean isActiveDestination(){
		if(this.destination != null && !RKCRelationshipStatusEnum.Disabled.equals(this.destination.getStatus())){
			return true;
		}
		return false;
	}

	/**
	 * Reads the field directly, so it returns false without creating the list. A list holding one
	 * Disabled and one null-status relationship returns true, on the null-status entry.
	 */
	public boolean isActiveSource(){
		if(this.sourceList != null){
			for(RKCRelationshipInfo rel : this.sourceList){
				if(!RKCRelationshipStatusEnum.Disabled.equals(rel.getStatus())){
					return true;
				}
			}
		}
		return false;
	}
}
