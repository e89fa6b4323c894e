package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.server.dmm.Mediator;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Cursor;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Model for the Datamigration Status Table
 */
class DMMStatusTableModel extends DefaultTableModel implements HierarchicalTableModel
{
  // The basic attribute list for the Job in the table
  private static final String[] JOB_COLUMN_NAMES = new String[] { "Name", "Id", "Mode",
      "Existing Storage", "New Storage", "Status", "Est. TOC", "SSM1", "SSM2", "SSM3", 
      "Type", "Rate", "Method"};

  // The basic attribute list for the Session in the table
  private static final String[] SESSION_COLUMN_NAMES = new String[] { "Id", "Status", "Est. TOC", "SSM1", "SSM2", "SSM3"};

  /**
   * Entry i gives the column class for JOB_COLUMN_NAMES[i], so both arrays must stay the same
   * length (13). Only the first column is a TreeTableModel.
   */
  private static final Class[] CLASSTYPES = new Class[] { TreeTableModel.class, String.class, String.class, String.class,
      String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class};

  /**
  * Initialize a StatusTableModel object
  */
  public DMMStatusTableModel(List<DDMJob> jobs)
  {
    // Starts with zero rows; the loop below adds one row per job.
    super(JOB_COLUMN_NAMES, 0);

    //for each job add a row to the table
    for (DDMJob job : jobs) 
    {
      Object peer = job.getSsm2();
      // SSM2 is missing for a job with peers that is not of method -35
      if (job.getPeerIps() != null && job.getPeerIps().length != 0 && job.getSsm2() == null
          && job.getMethod() != -35)
      {
        peer = "Missing";
      }
      // Column 0 must hold the DDMJob itself, because getChildValueAt finds the job with
      // instanceof. The job status is an index into DMM_JOB_STATUS_DISPLAY, so a status outside
      // that array throws.

      //add it to the hierarchical grid
      this.addRow(new Object[] { 
          job, new Long(job.getId()), job.getModeAsString(), job.getExsitingStorages(), job.getNewStorages(),
          Mediator.DMM_JOB_STATUS_DISPLAY[job.getStatus()], job.getEstimatedCompletionTime(),
          job.getSsm1(), peer, job.getMethod3DataMoverSSM(),
          job.getTypeAsString(), job.getRateAsString(), job.getMethodAsString()});
    }
  }

  /**
   * Override to prevent cell editing
   * @param row Row to check
   * @param column Column to check
   * @return false;
   */
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }
  
  /**
  * load virtual children, required for JIDE grid
  * @param row Row to check
  * @return true
  */
  public boolean hasChild(int row)
  {
    // Every row reports a child so each job gets an expander. Its sessions are fetched only when
    // the row is expanded.
    return true;
  }

  /** 
   * load virtual children, required for JIDE grid
   * @return true
   */
  public boolean isExpandable(int row)
  {
    return true;
  }

  /**
   * 
   * @return true
   */
  public boolean isHierarchical(int row)
  {
    return true;
  }

  /**
   * Get the child values for a given value
   */
  public Object getChildValueAt(int row)
  {
    // Stays null when column 0 is not a DDMJob or the remote call fails, and null is then
    // returned.
    DefaultTableModel model = null;

    Object nodeObj = this.getValueAt(row, 0);
    if (nodeObj instanceof DDMJob)
    {
      try
      {
        // The finally block restores the default cursor even when the remote call throws.
        BrowserFrame.getDataView().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        DDMServerRif ddmServerRif = ClientController.getInstance().getDDMServerRif();
        // A remote call is made on every expansion; nothing is cached.
        DDMSession[] sessionArray = ddmServerRif.findAllSessionByJobId((DDMJob) nodeObj);
        List<DDMSession> sessions = Arrays.asList(sessionArray);
        //checking with the list of session to get the the estimate time
        DDMJob jobObj = (DDMJob) nodeObj;
        // A zero job estimate is left untouched. Otherwise the largest session estimate replaces
        // it when it is larger or -1. For example, job 500 with sessions 120 and 300 gives 300,
        // and job -1 with the same sessions also gives 300. Job -1 with all sessions at 0 stays
        // -1.
        if (jobObj.getEstimatedCompletionTimeInSeconds() != 0)
        {
          // Starting at 0 means zero or negative session estimates never become the maximum.
          long maxSesEstTime = 0;
          for (DDMSession nextSes : sessions)
          {
            long nextSesEstTime = nextSes.getEstimatedTimeInSeconds();
            if (nextSesEstTime > maxSesEstTime)
            {
              maxSesEstTime = nextSesEstTime;
            }
          }

          if (jobObj.getEstimatedCompletionTimeInSeconds() > maxSesEstTime ||
              (jobObj.getEstimatedCompletionTimeInSeconds() == -1 && maxSesEstTime != 0))
          {
            //means we have to set the job estimate time as the highest time of session
            jobObj.setEstimatedCompletionTimeInSeconds(maxSesEstTime);
          }
        }

        model = new DefaultTableModel(SESSION_COLUMN_NAMES, 0)
        {
          @Override
          public boolean isCellEditable(int row, int col)
          {
            return false;
          }
        };
        for (DDMSession session : sessions)
        {
          // A getOnSSM value of 1, 2 or 3 fills exactly one SSM column. Any other value leaves all
          // three blank.
          model.addRow(new Object[] { new Long(session.getId()), session.getStatusAsString(),
              session.getEstimatedCompletionTime(), (session.getOnSSM() == 1) ? "On SSM 1" : "",
              (session.getOnSSM() == 2) ? "On SSM 2" : "", (session.getOnSSM() == 3) ? "On SSM 3" : ""});
        }
      }
      catch (RemoteException e)
      {
       BrowserFrame.getInstance();
       Util.errorMessage(BrowserFrame.getDataView().getFrmParent(), e);
      }
      finally
      {
        BrowserFrame.getDataView().setCursor(Cursor.getDefaultCursor());
      }
    }

    return model;
  }
}
