package com.cisco.dcbu.sm.server.dmm;

/**
 * This interface defines the methods of a Mediator response PDU.
 */
public interface SshMediatorRespPdu extends SshMediatorPdu {
    
    /**
     * Return the reason code for error, but only if there is an error.
     * @return Reason code
     */
    public short getReason();
    
    /**
     * Return the reason code as a string
     * @return Reason 
     */
    public String getReasonStr();
    /**
     * Return the status code for the completion of the request.
     * @return Status return code.
     */
    public short getStatus();

}
