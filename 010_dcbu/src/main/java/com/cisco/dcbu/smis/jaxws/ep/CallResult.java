/*
 * Reports a call's outcome as a message, an integer status, an id string and an array of Stat
 * entries. Axis maps it through its properties and the static TypeDesc.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "CallResult" of the FM web services (the server side is
 * CallResultDO); Axis reads and writes it through its properties.
 */
public class CallResult implements java.io.Serializable {
    private String resultMessage;
    /**
     * This class does not define what the status values mean; an unset status reads as zero.
     */
    private int resultStatus;
    /**
     * A string, null until set; this class does not check its format.
     */
    private String resultId;
    /**
     * May be null; the array is stored and returned without copying.
     */
    private Stat[] resultStats;

    public CallResult() {
    }

    /**
     * Stores each argument directly. The status is the only primitive, so it is the only field
     * that can never be null.
     */
    public CallResult(String resultMessage, int resultStatus, String resultId, Stat[] resultStats) {
        this.resultMessage = resultMessage;
        this.resultStatus = resultStatus;
        this.resultId = resultId;
        this.resultStats = resultStats;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public Stat[] getResultStats() {
        return resultStats;
    }

    public void setResultStats(Stat[] resultStats) {
        this.resultStats = resultStats;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(CallResult.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "CallResult"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
