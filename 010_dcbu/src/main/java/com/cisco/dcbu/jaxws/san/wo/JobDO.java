/*
 * Describes one zoneset job as a value for JAXB and Java serialization. It holds the job's key,
 * current status, type, target VSAN and switch keys, zoneset names and timing. The full
 * constructor wraps the id in a JobKeyDO and starts the status at STARTED. Creation and finish
 * times, the removal settings and the previous zoneset details are left null or zero for setters
 * to fill.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind each instance field directly; serialVersionUID is static and so is
 * not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="Job" )
public class JobDO implements Serializable {
    private static final long serialVersionUID = 940633290259692430L;

    protected JobKeyDO jobKey;
    protected JobStatusDO jobStatus;
    protected JobTypeDO jobtype;
    protected VsanKeyDO   vsankey;
    protected WwnKeyDO    switchKey;
    protected String zoneSetName;
    protected Date createTime;
    protected Date finishTime;
    /**
     * This is a boxed Boolean, so it stays null when never set, which is different from false;
     * getDelOnCompletion returns that null as it is.
     */
    protected Boolean delOnCompletion;
    protected long timeBeforeRemoval;;
    
    protected String oldZonesetName;
    protected Date oldZonesetActTime;

    /**
     * The status description comes from the enum constant, so a new job reports status STARTED
     * with description "STARTED". The other arguments are stored as given, nulls included.
     */
    public JobDO(long jobId, JobTypeDO jobtype, VsanKeyDO VsanKey, WwnKeyDO switchkey, String ZoneSetName) {
	this.jobKey=new JobKeyDO(jobId);
	jobStatus=new JobStatusDO(JobStatusTypeDO.STARTED);
	this.jobtype=jobtype;
	this.vsankey=VsanKey;
	this.switchKey=switchkey;
	this.zoneSetName=ZoneSetName;
    }
    
    /**
     * Leaves every field null or zero, including jobKey and jobStatus. JAXB needs a no-argument
     * constructor to create the object before it fills the fields.
     */
    public JobDO(){
	
    }
    
    public JobKeyDO getJobKey() {
        return jobKey;
    }

    public void setJobKey(JobKeyDO jobKey) {
        this.jobKey = jobKey;
    }

    public JobStatusDO getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(JobStatusDO jobStatus) {
        this.jobStatus = jobStatus;
    }

    public JobTypeDO getJobtype() {
        return jobtype;
    }

    public void setJobtype(JobTypeDO jobtype) {
        this.jobtype = jobtype;
    }

    public VsanKeyDO getVsankey() {
        return vsankey;
    }

    public void setVsankey(VsanKeyDO vsankey) {
        this.vsankey = vsankey;
    }

    public WwnKeyDO getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(WwnKeyDO switchKey) {
        this.switchKey = switchKey;
    }

    
    
    public String getOldZonesetName() {
        return oldZonesetName;
    }

    public void setOldZonesetName(String oldZonesetName) {
        this.oldZonesetName = oldZonesetName;
    }

    public Date getOldZonesetActTime() {
        return oldZonesetActTime;
    }

    public void setOldZonesetActTime(Date oldZonesetActTime) {
        this.oldZonesetActTime = oldZonesetActTime;
    }

    public String getZoneSetName() {
        return zoneSetName;
    }

    public void setZoneSetName(String zoneSetName) {
        this.zoneSetName = zoneSetName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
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

   
    

}
