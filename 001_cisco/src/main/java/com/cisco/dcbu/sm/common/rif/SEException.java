package com.cisco.dcbu.sm.common.rif;

import java.rmi.RemoteException;

/**
 * Exception to indicate an error specific to Secure Erase functionality.
 */
public class SEException extends RemoteException
{
    /**
     * Fixed so that the serialized form stays compatible between builds. As a RemoteException,
     * this exception is serialized whenever it crosses RMI.
     */
    static final long serialVersionUID = 1L;
    /**
     * getMessage and toString ignore this flag and check m_protocolException instead.
     */
    boolean m_protocolError;
    Exception m_protocolException;
    int m_ssmErrorCode;
    String m_ssmErrorReason;

    /**
     * 0 means no reason code. getMessage and toString then skip the reason text.
     */
    short m_reason = 0;
    /**
     * getReasonString reads this only in its default branch, for codes without a fixed name.
     */
    String m_reasonStringFromSw = "";


    /**
     * Constructor.
     */
    public SEException()
    {
        super();
    }

    /**
     * Constructor.
     *
     * @param message Exception message.
     */
    public SEException(String message)
    {
        super(message);
    }

  /**
   * The message also serves as the reason text from the switch. Passing reason 0 makes getMessage
   * and toString behave as for SEException(s).
   */
  public SEException (String s, short reason)
  {
       super (s);
       m_reasonStringFromSw = s;
       m_reason = reason;
  }

  /**
   * Returns whether protocol error occurred.
   *
   * @return true If protocol error occurred.
   */
  public boolean isProtocolError() {
     return m_protocolError;
  }

  /**
   * Sets whether protocol error occurred.
   *
   * @param b Indicates if protocol error occurred.
   */
  public void setProtocolError(boolean b) {
     m_protocolError = b;
  }

  /**
   * Return exception caused by protocol error.
   *
   * @return Exception caused by protocol error.
   */
  public Exception getProtocolException() {
     return m_protocolException;
  }

  /**
   * Sets protocol exception.
   *
   * @param e Protocol exception.
   */
  public void setProtocolException(Exception e) {
     m_protocolException = e;
  }

  /**
   * @see java.lang.Throwable#getMessage()
   */
  public String getMessage() {
        // A nonzero reason takes precedence over a protocol exception, which takes precedence over
        // the plain message. With none of them set, the fixed text "DDMException" is returned.
        if (m_reason != 0) {
          return "SEException: reason code:" + getReasonString();
        } else if (m_protocolException != null) {
           return "SEException: protocol error: " + m_protocolException.getMessage();
        } else {
           if (super.getMessage() == null)
              return "DDMException";
           else
              return super.getMessage();
        }
  }

  /**
   * Returns error code raised at Erase Stack.
   *
   * @return Error code raised at Erase Stack.
   */
  public int getSsmErrorCode() {
     return m_ssmErrorCode;
  }

  /**
   * Sets error code raised at Erase Stack.
   *
   * @param i Error code raised at Erase Stack.
   */
  public void setSsmErrorCode(int i) {
     m_ssmErrorCode = i;
  }

  /**
   * Returns Reason string raised at Erase Stack.
   *
   * @return Reason string raised at Erase Stack.
   */
  public String getSsmErrorReason() {
     return m_ssmErrorReason;
  }

  /**
   * Sets Reason string raised at Erase Stack.
   *
   * @param s Reason string raised at Erase Stack.
   */
  public void setSsmErrorReason(String s) {
     m_ssmErrorReason = s;
  }

  /**
   * Returns reason code raised during Erase.
   *
   * @return Reason code raised during Erase.
   */
  public short getReason()
  {
      return m_reason;
  }

  /**
   * @see java.lang.Throwable#toString()
   */
  public String toString(){
        // Uses the same precedence as getMessage, but shows the protocol exception's toString and
        // falls back to super.toString().
        if (m_reason != 0) {
          return "SEException: reason code:" + getReasonString();
        } else if (m_protocolException != null) {
           return "SEException: protocolException :" + m_protocolException.toString();
        }
        return super.toString();
  }

  /**
   * Returns reason string for SEException.
   *
   * @return Reason string.
   */
  private String getReasonString()
  {
      // Codes 1 to 53 (0x01 to 0x35) map to fixed names. Any other value, including negatives,
      // falls to the default branch. For example, reason 60 with text "busy" gives "Reason
      // code:60:busy".
      switch (m_reason)
      {
        case 0x0001 :  return "1: SE_JOB_NULL";
        case 0x0002 :  return "2: SE_JOB_NOT_PRESENT";
        case 0x0003 :  return "3: SE_JOB_ID_DUPLICATE";
        case 0x0004 :  return "4: SE_JOB_ID_ZERO";
        case 0x0005 :  return "5: SE_JOB_VSAN_MISMATCH";
        case 0x0006 :  return "6:  SE_JOB_TYPE_MISMATCH";
        case 0x0007 :  return "7:  SE_JOB_CREATION_ERROR";
        case 0x0008 :  return "8:  SE_JOB_INTERNAL_ERROR";
        case 0x0009 :  return "9:  SE_JOB_PRECONFIG";
        case 0x000a :  return "10:  SE_JOB_SESSION_EXEC";
        case 0x000b :  return "11:  SE_JOB_VALIDATE_PENDING";
        case 0x000c :  return "12:  SE_JOB_VALIDATING";
        case 0x000d :  return "13:  SE_JOB_SESSION_DECON";
        case 0x000e :  return "14:  SE_JOB_DECONFIGURING";

        case 0x000F : return "15: SE_JOB_DPP_ALLOC_FAILURE";
        case 0x0010 : return "16: SE_JOB_INFRA_SETUP_ERROR";
        case 0x0011 : return "17: SE_JOB_INFRA_REMOTE_LMAP_ERR_TCP_DN";
        case 0x0012 : return "18: SE_JOB_INFRA_FC_REDIRECT_SETUP_ERR";
        case 0x0013 : return "19: SE_JOB_INFRA_LOCAL_LMAP_ERR";
        case 0x0014 : return "20: SE_JOB_INFRA_DPP_DIED";
        case 0x0015 : return "21: SE_JOB_INFRA_NOT_ALLOWED";
        case 0x0016 : return "22: SE_JOB_SRC_LUN_INFO_NOT_PRESENT";
        case 0x0017 : return "23: SE_JOB_DST_LUN_INFO_NOT_PRESENT";


        case 0x0018 : return "24: SE_VT_VSAN_DOWN";
        case 0x0019 : return "25: SE_VT_ISAPI_CREATION_FAILED";
        case 0x001A : return "26: SE_VT_DPP_DIED";
        case 0x001B : return "27: SE_VT_DELETE_ERROR";
        case 0x001C : return "28: SE_VT_ACTIVATION_FAIL";
        case 0x001D : return "29: SE_VT_FC_REDIRECT_ERROR";



        case 0x001E : return "30: SE_FC_RDRT_NO_DNS_ENTRY";
        case 0x001F : return "31: SE_FC_RDRT_NO_ZS_ENTRY";
        case 0x0020 : return "32: SE_FC_RDRT_INSTALL_ERROR";
        case 0x0021 : return "33: SE_FC_RDRT_LUXOR_ACL_ERROR";


        case 0x0022 : return "34: SE_SRVR_VT_LOGIN_SRVR_LOGIN_ERROR";
        case 0x0023 : return "35: SE_SRVR_VT_LOGIN_VI_LOGIN_ERROR";
        case 0x0024 : return "36: SE_SRVR_VT_NO_PRLI_SRVR";


        case 0x0025 : return "37: SE_PREVIOUS_REQ_INPROGRESS";


        case 0x0026 : return "38: SE_ITL_NOT_FOUND";
        case 0x0027 : return "39: SE_ITL_NOT_FOUND_IN_NON_ASL_LIST";
        case 0x0028 : return "40: SE_ITL_NOT_FOUND_IN_ASL_LIST";
        case 0x0029 : return "41: SE_ILLEGAL_REQ";
        case 0x002a : return "42: SE_INIT_NOT_FOUND";
        case 0x002b : return "43: SE_SRC_TGT_NOT_FOUND";
        case 0x002c : return "44: SE_DST_TGT_NOT_FOUND";
        case 0x002d : return "45: SE_ITL_NOT_FOUND_IN_GUI_ASL_LIST";
        case 0x002e : return "46: SE_ITL_FOUND_IN_AUTO_ASL_LIST";
        case 0x002f : return "47: SE_SRC_LUN_GREATER_THAN_DST";



        case 0x0030 : return "48: SE_TGT_NOT_REACHABLE";
        case 0x0031 : return "49: SE_SRC_TGT_NOT_ASL_CLASSIFIED";
        case 0x0032 : return "50: SE_DST_TGT_NOT_ASL_CLASSIFIED";
        case 0x0033 : return "51: SE_SRC_LUN_ALREADY_EXISTS";
        case 0x0034 : return "52: SE_DST_LUN_ALREADY_EXISTS";


        case 0x0035 : return "53: SE_MAX_REASON";

        default :   return "Reason code:" + m_reason + ":" + m_reasonStringFromSw ;


      }
  }

}
