/*
 * Closes a data migration wizard step and deletes a job whose creation request has already been
 * sent. When the wizard is closed unfinished, dispose asks for confirmation, runs
 * ConfigCancelJobThread to cut the job off, and then releases the two fabric zone CLI handles kept
 * in the wizard model. The cancel thread reports progress through the inherited setupConfigStatus.
 * If the deletion fails, it offers a retry on the event thread, which either starts a fresh cancel
 * thread or destroys the creation interface. Moving forward is deferred through invokeLater, and
 * moving back first discards every panel after the current one.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;

import java.awt.Cursor;
import java.rmi.RemoteException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DataMigConfigPanel extends WizardPanel
{
  /**
   * Holds the configuration thread currently in charge; it is volatile so that the cancel thread's
   * reset to null is seen by other threads.
   */
  volatile DataMigConfigThread _cfgThread = null;

  /**
   * While this is false and a create-job request has been sent, dispose asks for confirmation
   * before closing and deletes the job.
   */
  boolean _finish = false;

  public DataMigConfigPanel(String id, String title, JWizard wizard, ImageIcon image)
  {
    super(id, title, wizard, image);
  }

  public void doCancel()
  {
    dispose();
  }

  /**
   * If the user picks Cancel in the dialog, neither cleanupSml nor super.dispose runs, so the
   * wizard stays open with its CLI handles intact.
   */
  public void dispose() {
       if (((com.cisco.dcbu.sm.client.datamig.DataMigWizard)getWizard()).isCreateJobPduSend() && _finish == false)
       {
             int opt =
             JOptionPane.showConfirmDialog(DataMigConfigPanel.this, 
                         "Job will be deleted. Do you wish to continue?",
                         getTitle(), JOptionPane.OK_CANCEL_OPTION);
             // The dialog offers OK and Cancel; OK_OPTION and YES_OPTION share the value 0, so
             // pressing OK passes this test.
             if (opt == JOptionPane.YES_OPTION)
             {
                     ConfigCancelJobThread thread = new ConfigCancelJobThread(getWizard());
                     thread.start();
                     // Waiting here keeps the CLI handles open until the deletion attempt has
                     // ended.
                     try { thread.join(); } catch(InterruptedException ex)
                     {
                       DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                     }
                     cleanupSml();
                     super.dispose();
             }
       }
       else
       {
             cleanupSml();
             super.dispose();
       }
  }

  /**
   * Each fabric handle that is present has its vsh session closed and is cleaned up, and its model
   * key is then set to null. A second call therefore finds nothing and does nothing.
   */
  void cleanupSml(){
        // free zoneSml for fab1
        CliCommandHandler smlCmd = (CliCommandHandler)this.getModelValue("fabrics1ZoneSml");
        if (smlCmd != null){
                smlCmd.closeVsh();
                smlCmd.cleanup();
                this.setModelValue("fabrics1ZoneSml",null);
        }
     // free zoneSml for fab2
        smlCmd = (CliCommandHandler)this.getModelValue("fabrics2ZoneSml");
        if (smlCmd != null){
                smlCmd.closeVsh();
                smlCmd.cleanup();
                this.setModelValue("fabrics2ZoneSml",null);
        }
  }

  protected void goNext()
  {
    // The base doNext runs later on the event queue rather than inside the current call.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        continueToNext();
      }
    });
  }

  // Override
  public void doPrevious()
  {
    // Remove panels after this panel before going back.
    getWizard().removeAllPanelAfterCurrent();
    getWizard().getCurrent().setDataValid(false);
    super.doPrevious();
  }

  private void continueToNext()
  {
    super.doNext();
  }
  
  /**
   * Reads the creation interface from the wizard model under the key CreateRif and uses it to cut
   * off a job that was already requested.
   */
  class ConfigCancelJobThread extends DataMigConfigThread
    {
      public ConfigCancelJobThread(JWizard wizard)
      {
        super(wizard);
      }

      public void run()
      {
        // Clear current thread object
        if (_cfgThread != null)
        {
          _cfgThread = null;
        }

        DDMCreationRif dmCreateRif = (DDMCreationRif)getModelValue("CreateRif");
        _wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// The send flag is read from the wizard again here, so a thread started when no request
		// was sent does no deletion work.
		if (((com.cisco.dcbu.sm.client.datamig.DataMigWizard)getWizard()).isCreateJobPduSend()) 
		{
        try
        {
          // Begin the configuration
          setupConfigStatus(true, false, null);

          // Set status to 'Deleting the Job...'
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
                  getWizard().setStatus("Deleting the Job...");
            }
          });

          if (dmCreateRif != null)
          {
                 // This is the remote call made while the status reads Deleting the Job; any
                 // exception it throws leads to the retry prompt below.
                 dmCreateRif.cutOff();
          }

          setupConfigStatus(false, false, null);
          // Disable cancel once the job is deleted
          if (_wizard != null && _wizard.getNavigator() != null)
          {
            _wizard.getNavigator().getCancel().setEnabled(false);
          }
        }
        catch (Exception ex)
        {
          // Queues the error display and re-enables Next on the event thread before the retry
          // prompt is queued.
          setupConfigStatus(false, false, ex);

          _wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

          if (_wizard != null)
          {
            // Answering No destroys the creation interface and restores the cursor. Answering Yes
            // starts a new cancel thread and waits for it, so each further failure queues another
            // prompt.
            Runnable retryThread = new Runnable()
            {
              public void run()
              {
                int opt =
                  JOptionPane.showConfirmDialog(_wizard, "Job could not be deleted. Do you wish to retry?",
                      DataMigConfigPanel.this.getTitle(), JOptionPane.YES_NO_OPTION);
                if (opt != JOptionPane.YES_OPTION)
                {
                  // no retry: release the creation rif
                  DDMCreationRif dmCreateRif = (DDMCreationRif) getModelValue("CreateRif");
                  if (dmCreateRif != null)
                  {
                    try
                    {
                      dmCreateRif.destroy();
                    }
                    catch (RemoteException e)
                    {
                      DefaultLogger._ExLogger.warn(e.getMessage(), e);
                    }
                  }
                  _wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  return;
                }

                ConfigCancelJobThread thread = new ConfigCancelJobThread(getWizard());
                thread.start();
                try
                {
                  thread.join();
                }
                catch (InterruptedException ex)
                {
                  DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                }
              }
            };
            SwingUtilities.invokeLater(retryThread);
          }
        }
        // Runs after both success and failure; on failure the retry prompt is already queued at
        // this point.
        _wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	   }
      }
    }

}
