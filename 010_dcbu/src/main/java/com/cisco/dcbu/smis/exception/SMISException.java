/*
 * Defines a WBEM exception that keeps its own copy of the message and reports it from getMessage;
 * constructors taking no error code use CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.exception;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.wbem.WBEMException;

public class SMISException extends WBEMException
{

  private static final long serialVersionUID = 1L;
  static Logger _logger = Logger.getLogger( "com.ws.wbem.jserver");
  /**
   * Stays null after the error-code-only constructor unless setMessage is called later.
   */
  protected String message = null;

  public SMISException(int errorCode)
  {
    super(errorCode);
  }

  public SMISException(String message) {
      super(CIM_ERR_FAILED,message);
      this.setMessage(message);
  }

  public SMISException(int errorCode, String message)
  {
    super(errorCode, message);
    this.setMessage(message);
  }

  public SMISException(int errorCode, String message, Throwable cause)
  {
    // The third argument, extra error data, is passed as null.
    super(errorCode, message,null,cause);
    this.setMessage(message);
  }

  public SMISException(String message, Throwable cause)
  {
    super(CIM_ERR_FAILED, message, null, cause);
    // The cause's stack is logged at INFO when the exception is built, so cause must not
    // be null here.
    _logger.log( Level.INFO,Arrays.toString(cause.getStackTrace()));
    this.setMessage(message);
  }

  public void setMessage(String message) {
      this.message = message;
  }

  @Override
  public String getMessage() {
     return this.message;
  }


}
