package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * CallResultDO is a data object that represents the result of an operation.
 *
 *
 */
@XmlType(name = "CallResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class CallResultDO implements Serializable {

    /**
     * Kept fixed so serialized results stay compatible across field additions.
     */
    private static final long serialVersionUID = 1L;

    /**
    * Result message.
    */
    private String resultMessage;
    
    /**
     * Result status code.
     */
    private int resultStatus;
    
    /**
     * Identifier for the operation for which this result was returned.
     */
    private String resultId;

    /**
     * Call-specific information.
     */
    private StatDO[] resultStats = null;

    /**
     * Default constructor used by JaxWs
     */
    public CallResultDO() {
        // Operation was successful.
        this.resultStatus = 0;
        this.resultMessage = "Success";
    }
    
    /**
     * Sets only status and message. The message is not defaulted, so a null argument leaves it
     * null, and resultId stays null.
     */
    public CallResultDO(int status, String message) {
        this.resultStatus = status;
        this.resultMessage = message;
    }
    
    /**
     * The only constructor that sets resultId; the others leave it null.
     */
    public CallResultDO(int status, String message, String rid) {
        this(status, message);
        this.resultId= rid;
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

    /**
     * Null unless setResultStats was called. The stored array itself is returned, so changes to it
     * are visible through this object.
     */
    public StatDO[] getResultStats() {
        return resultStats;
    }

    public void setResultStats(StatDO[] resultStats) {
        this.resultStats = resultStats;
    }
}
