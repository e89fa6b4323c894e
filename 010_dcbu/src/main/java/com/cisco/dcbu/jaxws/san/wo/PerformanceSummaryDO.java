/*
 * Carries one snapshot of SAN performance figures between the service layer and its web-service
 * clients, bound to XML as the PerformanceSummary type and also Serializable. Totals and display
 * values are held as strings, so whoever fills them decides any formatting or units. Device, link,
 * flow and zone counts are plain ints that start at 0. Throughput and utilization detail come as
 * six arrays of PerformanceSummaryItemDO, split into ISL, host and storage. The getters and
 * setters only read and write the matching public fields, with no checks or derived values.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB binds the public fields by their own names and ignores the accessor
 * pairs below. Renaming a field therefore changes the XML element, while renaming a getter or
 * setter does not.
 */
@XmlType(name = "PerformanceSummary")
@XmlAccessorType(XmlAccessType.FIELD)
public class PerformanceSummaryDO implements Serializable
{
    /**
     * Data storage
     */
    public String dataSource;

    /**
     * If the performance monitoring feature is enabled
     */
    public boolean pmIsRunning;

    /**
     * Total number of ports with errors
     */
    public String totalErrors;

    /**
     * Total number of ports with discards
     */
    public String totalDiscards;

    /**
     * Aggregated total throughput
     */
    public String totalThroughput;

    /**
     * Aggregated total utilization
     */
    public String totalUtilization;

    /**
     * Network throughput for display
     */
    public String displayNetworkThroughput;

    /**
     * Link utilization for display
     */
    public String displayLinkUtilization;

    /**
     * No meaning is assigned to this field here. Like the other strings, it is stored and returned
     * unchanged, and it stays null until set.
     */
    public String data;

    /**
     * Throughput and utilization each get one array per link class. An unset array stays null,
     * which a caller must tell apart from an empty array.
     */
    public PerformanceSummaryItemDO[] throughputISL;

    public PerformanceSummaryItemDO[] throughputHost;

    public PerformanceSummaryItemDO[] throughputStorage;

    public PerformanceSummaryItemDO[] utilISL;

    public PerformanceSummaryItemDO[] utilHost;

    public PerformanceSummaryItemDO[] utilStorage;

    /**
     * Counts start at 0, so a summary built without them reports zero instead of nothing. No check
     * ties a monitored count to its total.
     */
    public int monitoredEndDevices = 0;

    public int totalEndDevices = 0;

    public int monitoredISLs = 0;

    public int totalISLs = 0;

    public int flows = 0;

    public int zones = 0;

    public String getDataSource() {
    	return dataSource;
    }
    
    public void setDataSource(String val) {
    	dataSource = val;
    }
    
    public String getTotalErrors() {
    	return totalErrors;
    }
    
    public void setTotalErrors(String val) {
    	totalErrors = val;
    }
    
    public String getTotalDiscards() {
    	return totalDiscards;
    }
    
    public void setTotalDiscards(String val) {
    	totalDiscards = val;
    }
    
    public String getTotalThroughput() {
    	return totalThroughput;
    }
    
    public void setTotalThroughput(String val) {
    	totalThroughput = val;
    }

    public String getTotalUtilization() {
    	return totalUtilization;
    }
    
    public void setTotalUtilization(String val) {
    	totalUtilization = val;
    }
    
    public String getDisplayNetworkThroughput() {
    	return displayNetworkThroughput;
    }
    
    public void setDisplayNetworkThroughput(String val) {
    	displayNetworkThroughput = val;
    }
    
    public String getDisplayLinkUtilization() {
    	return displayLinkUtilization;
    }
    
    public void setDisplayLinkUtilization(String val) {
    	displayLinkUtilization = val;
    }
    
    public String getData() {
    	return data;
    }
    
    public void setData(String val) {
    	data = val;
    }

    public int getMonitoredEndDevices() {
    	return monitoredEndDevices;
    }
    
    public void setMonitoredEndDevices(int val) {
    	monitoredEndDevices = val;
    }
    
    public int getTotalEndDevices() {
    	return totalEndDevices;
    }
    
    public void setTotalEndDevices(int val) {
    	totalEndDevices = val;
    }
    
    public int getMonitoredISLs() {
    	return monitoredISLs;
    }
    
    public void setMonitoredISLs(int val) {
    	monitoredISLs = val;
    }
    
    public int getTotalISLs() {
    	return totalISLs;
    }
    
    public void setTotalISLs(int val) {
    	totalISLs = val;
    }
 
    public int getFlows() {
    	return flows;
    }
    
    public void setFlows(int val) {
    	flows = val;
    }
    
    public int getZones() {
    	return zones;
    }
    
    public void setZones(int val) {
    	zones = val;
    }
    
    /**
     * This boolean accessor uses the is-prefix form, so bean tools read the property as
     * pmIsRunning.
     */
    public boolean isPmIsRunning() {
    	return pmIsRunning;
    }
    
    public void setPmIsRunning(boolean val) {
    	pmIsRunning = val;
    }
    
    public PerformanceSummaryItemDO[] getThroughputISL() {
    	return throughputISL;
    }
    
    /**
     * Stores the caller's array itself, not a copy, so later changes to its elements show through
     * this object and through getThroughputISL. The other five array setters work the same way.
     */
    public void setThroughputISL(PerformanceSummaryItemDO[] val) {
    	throughputISL = val;
    }
    
    public PerformanceSummaryItemDO[] getThroughputHost() {
    	return throughputHost;
    }
    
    public void setThroughputHost(PerformanceSummaryItemDO[] val) {
    	throughputHost = val;
    }
    
    public PerformanceSummaryItemDO[] getThroughputStorage() {
    	return throughputStorage;
    }
    
    public void setThroughputStorage(PerformanceSummaryItemDO[] val) {
    	throughputStorage = val;
    }
    
    public PerformanceSummaryItemDO[] getUtilISL() {
    	return utilISL;
    }
    
    public void setUtilISL(PerformanceSummaryItemDO[] val) {
    	utilISL = val;
    }
    
    public PerformanceSummaryItemDO[] getUtilHost() {
    	return utilHost;
    }
    
    public void setUtilHost(PerformanceSummaryItemDO[] val) {
    	utilHost = val;
    }
    
    public PerformanceSummaryItemDO[] getUtilStorage() {
    	return utilStorage;
    }
    
    public void setUtilStorage(PerformanceSummaryItemDO[] val) {
    	utilStorage = val;
    }
}
