/*
 * Describes one job as twelve bean properties that Apache Axis fills through the setters or reads
 * through the getters. The job's key, status and type are themselves beans, and three of the
 * fields are Calendar times. No field is updated from another; for example, finishTime stays null
 * until it is set, whatever jobStatus holds.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Job" of the FM web services (the server side is
 * JobDO); Axis reads and writes it through its properties.
 */
public class Job implements java.io.Serializable {
    private JobKey jobKey;
    private JobStatus jobStatus;
    /**
     * The accessors getJobtype and setJobtype give this property the name "jobtype" with a
     * lowercase t, and getVsankey does the same for "vsankey". Renaming them to getJobType or
     * getVsanKey would change the property names that introspection reports.
     */
    private JobType jobtype;
    private VsanKey vsankey;
    private WwnKey switchKey;
    private String zoneSetName;
    /**
     * Calendar objects are mutable and are stored by reference. Changing a Calendar after passing
     * it in also changes this job's time.
     */
    private java.util.Calendar createTime;
    private java.util.Calendar finishTime;
    /**
     * Boolean rather than boolean, so it has three states: null when never set, TRUE or FALSE.
     */
    private Boolean delOnCompletion;
    /**
     * A long that defaults to 0 when never set; no unit is applied to it in this class.
     */
    private long timeBeforeRemoval;
    private String oldZonesetName;
    private java.util.Calendar oldZonesetActTime;

    public Job() {
    }

    /**
     * Assigns all twelve arguments with no checks. A null is kept for every object-typed argument,
     * including the three Calendar times.
     */
    public Job(JobKey jobKey, JobStatus jobStatus, JobType jobtype, VsanKey vsankey, WwnKey switchKey, String zoneSetName, java.util.Calendar createTime, java.util.Calendar finishTime, Boolean delOnCompletion, long timeBeforeRemoval, String oldZonesetName, java.util.Calendar oldZonesetActTime) {
        this.jobKey = jobKey;
        this.jobStatus = jobStatus;
        this.jobtype = jobtype;
        this.vsankey = vsankey;
        this.switchKey = switchKey;
        this.zoneSetName = zoneSetName;
        this.createTime = createTime;
        this.finishTime = finishTime;
        this.delOnCompletion = delOnCompletion;
        this.timeBeforeRemoval = timeBeforeRemoval;
        this.oldZonesetName = oldZonesetName;
        this.oldZonesetActTime = oldZonesetActTime;
    }

    public JobKey getJobKey() {
        return jobKey;
    }

    public void setJobKey(JobKey jobKey) {
        this.jobKey = jobKey;
    }

    public JobStatus getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(JobStatus jobStatus) {
        this.jobStatus = jobStatus;
    }

    public JobType getJobtype() {
        return jobtype;
    }

    public void setJobtype(JobType jobtype) {
        this.jobtype = jobtype;
    }

    public VsanKey getVsankey() {
        return vsankey;
    }

    public void setVsankey(VsanKey vsankey) {
        this.vsankey = vsankey;
    }

    public WwnKey getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(WwnKey switchKey) {
        this.switchKey = switchKey;
    }

    public String getZoneSetName() {
        return zoneSetName;
    }

    public void setZoneSetName(String zoneSetName) {
        this.zoneSetName = zoneSetName;
    }

    public java.util.Calendar getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Calendar createTime) {
        this.createTime = createTime;
    }

    public java.util.Calendar getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(java.util.Calendar finishTime) {
        this.finishTime = finishTime;
    }

    public Boolean getDelOnCompletion() {
        return delOnCompletion;
    }

    public void setDelOnCompletion(Boolean delOnCompletion) {
        this.delOnCompletion = delOnCompletion;
    }

    public long getTimeBeforeRemoval() {
        return timeBeforeRemoval;
    }

    public void setTimeBeforeRemoval(long timeBeforeRemoval) {
        this.timeBeforeRemoval = timeBeforeRemoval;
    }

    public String getOldZonesetName() {
        return oldZonesetName;
    }

    public void setOldZonesetName(String oldZonesetName) {
        this.oldZonesetName = oldZonesetName;
    }

    public java.util.Calendar getOldZonesetActTime() {
        return oldZonesetActTime;
    }

    public void setOldZonesetActTime(java.util.Calendar oldZonesetActTime) {
        this.oldZonesetActTime = oldZonesetActTime;
    }

    /**
     * Built once at class load. Only the XML type name Job is set on it.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Job.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Job"));
    }

    /**
     * Axis looks up this static method on the bean class. It returns the same shared object on
     * every call.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
