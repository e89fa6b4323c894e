/*
 * Wraps the single long id that identifies a job, so that JAXB and Java serialization can carry
 * it.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="JobKey" )
public class JobKeyDO implements Serializable {
    private static final long serialVersionUID = -6995522055376878859L;

    protected long jobId;

    /**
     * @return the jobId
     */
    public long getJobId() {
	return jobId;
    }

    /**
     * @param jobId the jobId to set
     */
    public void setJobId(long jobId) {
	this.jobId = jobId;
    }
    public JobKeyDO(long jobId){
	this.jobId=jobId;
	
    }
    
   /**
    * Leaves jobId at 0. JAXB needs this no-argument form to create the object before it sets
    * jobId.
    */
   public JobKeyDO(){
	
    }

   
}
