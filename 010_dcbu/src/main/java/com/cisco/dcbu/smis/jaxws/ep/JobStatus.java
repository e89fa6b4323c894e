package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "JobStatus" of the FM web services (the server side is
 * JobStatusDO); Axis reads and writes it through its properties.
 */
public class JobStatus implements java.io.Serializable {
    private JobStatusType status;
    private String description;

    public JobStatus() {
    }

    public JobStatus(JobStatusType status, String description) {
        this.status = status;
        this.description = description;
    }

    public JobStatusType getStatus() {
        return status;
    }

    public void setStatus(JobStatusType status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(JobStatus.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "JobStatus"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
