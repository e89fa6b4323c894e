package com.cisco.dcbu.smis.exception;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.wbem.WBEMException;

public class SMISException extends WBEMException
{

  private static final long serialVersionUID = 1L;
  /**
   * Logs under the server's logger name rather than this package's.
   */
  static Logger _logger = Logger.getLogger( "com.ws.wbem.jserver");
  protected String message = null;

  public SMISException(int paramInt)
  {
    super(paramInt);
  }

  public SMISException(String paramString) {
      super(CIM_ERR_FAILED,paramString);
      this.setMessage(paramString);
  }

  public SMISException(int paramInt, String paramString)
  {
    super(paramInt, paramString);
    this.setMessage(paramString);
  }

  public SMISException(int paramInt, String paramString, Throwable paramThrowable)
  {
    // No CIM error instances are attached; only the cause is kept.
    super(paramInt, paramString,null,paramThrowable);
    this.setMessage(paramString);
  }

  public SMISException(String paramString, Throwable paramThrowable)
  {
    super(CIM_ERR_FAILED, paramString, null, paramThrowable);
    // The cause's stack is logged at INFO when the exception is built, so paramThrowable must not
    // be null here.
    _logger.log( Level.INFO,Arrays.toString(paramThrowable.getStackTrace()));
    this.setMessage(paramString);
  }

  public void setMessage(String message) {
      this.message = message;
  }

  /**
   * Returns this class's own field, so an exception built from the code alone has a null message.
   */
  @Override
  public String getMessage() {
     return this.message;
  }


}
