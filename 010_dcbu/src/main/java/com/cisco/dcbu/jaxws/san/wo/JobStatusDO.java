/*
 * Pairs a job status constant with a text description. The description is either supplied by the
 * caller or copied from the constant itself.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="JobStatus" )
public class JobStatusDO implements Serializable {
    private static final long serialVersionUID = 6579338375360474651L;
    protected JobStatusTypeDO status;
    protected String description;
    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }
    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @return the status
     */
    public JobStatusTypeDO getStatus() {
        return status;
    }
    /**
     * @param status the status to set
     */
    public void setStatus(JobStatusTypeDO status) {
        this.status = status;
    }
    public JobStatusDO(){
	
    }
    public JobStatusDO(JobStatusTypeDO status, String description){
	this.status=status;
	this.description=description;
    }

    /**
     * Example: RUNNING gives the description "RUNNING". A null status throws a
     * NullPointerException when its description is read. The text is copied once, so a later
     * setStatus call leaves the description unchanged.
     */
    public JobStatusDO(JobStatusTypeDO status){
	this.status=status;
	this.description=status.getDescription();
    }
}
