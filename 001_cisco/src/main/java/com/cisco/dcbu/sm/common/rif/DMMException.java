/*
 * Remote exception for DMM failures that can carry three kinds of detail: a numeric reason code
 * with text from the switch, a protocol error flag with an optional cause, and an SSM error code
 * and reason. getMessage and toString choose their text in a fixed order: a nonzero reason code
 * wins, then a stored protocol exception, then the superclass message. getReasonString turns the
 * reason code into a label. The SSM fields and the protocol flag are plain storage for callers and
 * never appear in either text.
 */
package com.cisco.dcbu.sm.common.rif;

import java.rmi.RemoteException;

/**
 * Remote exception for DMM operations, carrying an optional reason code
 * and reason text reported by the switch, or an underlying protocol error.
 */
public class DMMException extends RemoteException {
    /**
     * RemoteException is Serializable, so this fixed version keeps serialized instances of this
     * class compatible across builds.
     */
    static final long serialVersionUID = 1L;
    /**
     * Read only by isProtocolError and written only by setProtocolError; it is independent of
     * whether m_protocolException is set.
     */
    boolean m_protocolError;
    /**
     * Reported by getMessage and toString only while m_reason is 0.
     */
    Exception m_protocolException;
    /**
     * Stored and returned through its getter; neither getMessage nor toString includes it.
     */
    int m_ssmErrorCode;
    String m_ssmErrorReason;
     /**
     * Reason code reported by the DMM switch; 0 when none was given.
     */     
    short m_reason =0; 
    // Reason text reported by the switch.
    String m_reasonStringFromSw ="";
    
    /**
     * Leaves the superclass message null, so getMessage falls back to "DMMException" unless a
     * protocol exception is set later.
     */
    public DMMException()
    {
        super();
    }
    
    public DMMException(String msg)
    {
        super(msg);
    }
    
    /**
     * Convenience constructor allows setting of the reason passed back
     * from the DMM switch.
     * @param reasonStringFromSw
     * @param reason
     */
    public DMMException(String reasonStringFromSw, short reason)
    {
    	// The text also becomes the superclass message, so with reason 0 it is still reported: new
    	// DMMException("busy", (short)0).getMessage() returns "busy".
    	super(reasonStringFromSw);
    	m_reasonStringFromSw = reasonStringFromSw;
    	m_reason = reason;
    }

    /**
     * Indicates whether or not a protocol error was the
     * cause of this exception.
     */
    public boolean isProtocolError()
    {
        return m_protocolError;
    }
    
    /**
     * Set to true if thrown because of a protocol error.
     * @param protocolError
     */
    public void setProtocolError(boolean protocolError)
    {
        this.m_protocolError = protocolError;
    }
    
    public Exception getProtocolException()
    {
        return m_protocolException;
    }
    
    public void setProtocolException(Exception e)
    {
        this.m_protocolException = e;
    }

    /**
     * The reason branch is tested first, so a stored protocol exception is hidden whenever a
     * nonzero reason is present. Example: reason 3 gives "DMMException: reason code:3:
     * DMM_JOB_ID_DUPLICATE".
     */
    public String getMessage()
    {
        if (m_reason != 0)
            return "DMMException: reason code:" + getReasonString();
        else if (m_protocolException != null)
            return "DMMException: protocol error: " + m_protocolException.getMessage();
        else if (super.getMessage() == null)
            return "DMMException";
        return super.getMessage();

    }
    
    public int getSsmErrorCode() {
        return m_ssmErrorCode;
    }

    public void setSsmErrorCode(int errorCode) {
        m_ssmErrorCode = errorCode;
    }

    public String getSsmErrorReason() {
        return m_ssmErrorReason;
    }

    public void setSsmErrorReason(String errorReason) {
        m_ssmErrorReason = errorReason;
    }


    public short getReason()
    {
        return m_reason;
    }
 
    /**
     * Differs from getMessage in the protocol branch, which uses the cause's toString and so
     * includes its class name. The last branch uses Throwable.toString, which prefixes this
     * class's name to the overridden getMessage.
     */
    public String toString()
    {
        if (m_reason !=0 )
            return "DMMException: reason code:" + getReasonString();
        else if (m_protocolException != null)
            return "DMMException: protocolException :" + m_protocolException.toString();
        else
            return super.toString();
    }
    
    /**
     * Only reached with a nonzero m_reason. Codes 1 through 53 map to fixed labels that start with
     * the number, and the switch text is ignored for them.
     */
    private String getReasonString()
    {
        switch (m_reason) {
            case (1): 
                return "1: DMM_JOB_NULL";
            case (2): 
                return "2: DMM_JOB_NOT_PRESENT";
            case (3): 
                return "3: DMM_JOB_ID_DUPLICATE";
            case (4): 
                return "4: DMM_JOB_ID_ZERO";
            case (5): 
                return "5: DMM_JOB_VSAN_MISMATCH";
            case (6): 
                return "6:  DMM_JOB_TYPE_MISMATCH";
            case (7): 
                return "7:  DMM_JOB_CREATION_ERROR";
            case (8): 
                return "8:  DMM_JOB_INTERNAL_ERROR";
            case (9): 
                return"9:  DMM_JOB_PRECONFIG";
            case (10): 
                return "10:  DMM_JOB_SESSION_EXEC";
            case (11): 
                return  "11:  DMM_JOB_VALIDATE_PENDING";
            case (12): 
                return "12:  DMM_JOB_VALIDATING";
            case (13): 
                return "13:  DMM_JOB_SESSION_DECON";
            case (14): 
                return "14:  DMM_JOB_DECONFIGURING";
            case (15): 
                return "15: DMM_JOB_DPP_ALLOC_FAILURE";
            case (16): 
                return "16: DMM_JOB_INFRA_SETUP_ERROR";
            case (17): 
                return "17: DMM_JOB_INFRA_REMOTE_LMAP_ERR_TCP_DN";
            case (18): 
                return "18: DMM_JOB_INFRA_FC_REDIRECT_SETUP_ERR";
            case (19): 
                return "19: DMM_JOB_INFRA_LOCAL_LMAP_ERR";
            case (20): 
                return "20: DMM_JOB_INFRA_DPP_DIED";
            case (21): 
                return "21: DMM_JOB_INFRA_NOT_ALLOWED";
            case (22): 
                return "22: DMM_JOB_SRC_LUN_INFO_NOT_PRESENT";
            case (23): 
                return "23: DMM_JOB_DST_LUN_INFO_NOT_PRESENT";
            case (24): 
                return "24: DMM_VT_VSAN_DOWN";
            case (25): 
                return "25: DMM_VT_ISAPI_CREATION_FAILED";
            case (26): 
                return "26: DMM_VT_DPP_DIED";
            case (27): 
                return "27: DMM_VT_DELETE_ERROR";
            case (28): 
                return "28: DMM_VT_ACTIVATION_FAIL";
            case (29): 
                return "29: DMM_VT_FC_REDIRECT_ERROR";
            case (30): 
                return "30: DMM_FC_RDRT_NO_DNS_ENTRY";
            case (31): 
                return "31: DMM_FC_RDRT_NO_ZS_ENTRY";
            case (32): 
                return "32: DMM_FC_RDRT_INSTALL_ERROR";
            case (33): 
                return "33: DMM_FC_RDRT_LUXOR_ACL_ERROR";
            case (34): 
                return "34: DMM_SRVR_VT_LOGIN_SRVR_LOGIN_ERROR";
            case (35): 
                return "35: DMM_SRVR_VT_LOGIN_VI_LOGIN_ERROR";
            case (36): 
                return "36: DMM_SRVR_VT_NO_PRLI_SRVR";
            case (37): 
                return "37: DMM_PREVIOUS_REQ_INPROGRESS";
            case (38): 
                return "38: DMM_ITL_NOT_FOUND";
            case (39): 
                return "39: DMM_ITL_NOT_FOUND_IN_NON_ASL_LIST";
            case (40):
                return "40: DMM_ITL_NOT_FOUND_IN_ASL_LIST";
            case (41):
                return "41: DMM_ILLEGAL_REQ";
            case (42):
                return "42: DMM_INIT_NOT_FOUND";
            case (43):
                return "43: DMM_SRC_TGT_NOT_FOUND";
            case (44):
                return "44: DMM_DST_TGT_NOT_FOUND";
            case (45):
                return "45: DMM_ITL_NOT_FOUND_IN_GUI_ASL_LIST";
            case (46):
                return "46: DMM_ITL_FOUND_IN_AUTO_ASL_LIST";
            case (47):
                return "47: DMM_SRC_LUN_GREATER_THAN_DST";
            case (48):
                return "48: DMM_TGT_NOT_REACHABLE";
            case (49):
                return "49: DMM_SRC_TGT_NOT_ASL_CLASSIFIED";
            case (50):
                return "50: DMM_DST_TGT_NOT_ASL_CLASSIFIED";
            case (51):
                return "51: DMM_SRC_LUN_ALREADY_EXISTS";
            case (52):
                return "52: DMM_DST_LUN_ALREADY_EXISTS";
            case (53):
                return "53: DMM_MAX_REASON";
        }
        // Any code outside 1–53, including a negative short, lands here and is combined with the
        // switch text. Example: reason 60 with text "x" gives "Reason code:60:x".
        return ("Reason code:"+ m_reason+ ":" + m_reasonStringFromSw);
    }
}
