package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "JobKey" of the FM web services (the server side is
 * JobKeyDO); Axis reads and writes it through its properties.
 */
public class JobKey implements java.io.Serializable {
    private long jobId;

    public JobKey() {
    }

    public JobKey(long jobId) {
        this.jobId = jobId;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(JobKey.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "JobKey"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
