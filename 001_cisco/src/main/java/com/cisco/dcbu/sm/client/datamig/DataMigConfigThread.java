/*
 * Base thread for wizard configuration work. It holds the wizard and sends every UI change through
 * UpdateConfigStatus on the Swing event thread. That update clears the status text, switches the
 * wait cursor, enables or disables Next (and Back when asked), and shows any error. keepRunning
 * lets a subclass check whether it is still the thread meant to run.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardNavigator;
import com.cisco.dcbu.sm.common.rif.DMMException;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

public class DataMigConfigThread extends Thread
{
  JWizard _wizard;

  public DataMigConfigThread(JWizard wizard)
  {
    _wizard = wizard;
  }

  /**
   * Returns true only when the calling thread is targetThread; for example, once a caller passes a
   * field that has been set to null, it gets false.
   */
  protected boolean keepRunning(Thread targetThread)
  {
    // Verify if we are still set to execute
    if (currentThread() != targetThread)
    {
      return false;
    }

    return true;
  }

  /**
   * The update is queued with invokeLater, so this can be called from a worker thread. A start
   * value of true marks work beginning (wait cursor, Next disabled), and false marks it ending.
   */
  protected void setupConfigStatus(boolean start, boolean handleBack, Exception ex)
  {
    SwingUtilities.invokeLater(new UpdateConfigStatus(start, handleBack, ex));
  }

  class UpdateConfigStatus extends Object implements Runnable
  {
    boolean _start;

    boolean _handleBack;

    Exception _ex;

    public UpdateConfigStatus(boolean start, boolean handleBack, Exception ex)
    {
      _start = start;
      _handleBack = handleBack;
      _ex = ex;
    }

    /**
     * A DMMException shows only its message, while other exceptions are passed whole to
     * Util.errorMessage. The stack trace is logged only when SNMP tracing is on.
     */
    public void run()
    {
      _wizard.setStatus("");
      _wizard.setCursor(_start ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());

      WizardNavigator nav = (_wizard).getNavigator();
      if (nav != null)
      {
        nav.getNextBtn().setEnabled(!_start);

        if (_handleBack)
        {
          nav.getBackBtn().setEnabled(!_start);
        }
      }
      if (_ex != null)
      {
        if(_ex instanceof DMMException)
          Util.errorMessage(_wizard,((DMMException)_ex).getMessage());
        else
          Util.errorMessage(_wizard,_ex);

        if (SnmpSession.isTrace())
        {
          DefaultLogger._ExLogger.warn(_ex.getMessage(), _ex);
        }
      }
    }
  }
}
