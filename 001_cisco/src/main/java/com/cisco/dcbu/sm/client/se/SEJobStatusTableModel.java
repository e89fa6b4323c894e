/*
 * Table model for the job-status view, with one top-level row per secure-erase job that expands
 * into a child table of that job's sessions. The constructor fills the job rows from the given
 * list. getChildValueAt fetches the sessions from SecureEraseManager each time it is called and
 * builds a new read-only session model from them.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.common.model.se.SEJob;
import com.cisco.dcbu.sm.common.model.se.SESession;
import com.jidesoft.grid.HierarchicalTableModel;

import java.awt.Cursor;
import java.rmi.RemoteException;
import java.util.List;

import javax.swing.table.DefaultTableModel;

// a simple model with one level of hierarchy needed for SE
class SEJobStatusTableModel extends DefaultTableModel implements HierarchicalTableModel
{

    /**
     * Column 0 holds the SEJob object itself, which getChildValueAt reads back to find which job
     * to expand.
     */
    private static String JOB_COLUMN_NAMES[] = {"Name", "ID", "Status", "Start Time"};

    /**
     * The order must match the values added for each session in getChildValueAt.
     */
    private static String SESSION_COLUMN_NAMES[] = {"ID", "Status", "Percent complete",
                                                     "Speed (MB/sec)", "Algorithm", "VSAN Id", "VI", "Target port", "LUN Id", "LUN size"};

    public SEJobStatusTableModel(List<SEJob>jobs) {
        super(JOB_COLUMN_NAMES,0);
        for(SEJob job: jobs){
            addRow(new Object[]{job, job.getId(), job.getStatusString(), job.getStartTime()});
        }

    }
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * Every job row claims children before its sessions are known; a job with no sessions expands
     * to an empty table.
     */
    public boolean hasChild(int row) {
        return true;
    }

    public boolean isExpandable(int row) {
        return true;
    }

    public boolean isHierarchical(int row) {
        return true;
    }
    /**
     * Shows the wait cursor during the remote call and restores it in finally. On a
     * RemoteException the error is shown and null is returned, because the model is assigned only
     * after the sessions arrive; a non-SEJob in column 0 also yields null.
     */
    public Object getChildValueAt(int row) {
        DefaultTableModel model=null;
        Object nodeObj = getValueAt(row,0);
        if(nodeObj instanceof SEJob){
            try{
                BrowserFrame.getDataView().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                List<SESession> sessions = SecureEraseManager.getInstance().getSessionList((SEJob)nodeObj);
                model = new DefaultTableModel(SESSION_COLUMN_NAMES, 0){
                    public boolean isCellEditable(int row, int column)
                    {
                        return false;
                    }
                };
                for(SESession session: sessions){
                    model.addRow(new Object[]{session.getId(), session.getStatusString(), session.getPercentComplete(),
                            session.getSpeed(), session.getAlgorithm(), session.getVsanId(), session.getViPort(),
                            session.getTargetPort(), session.getLunId(), session.getLunSize()});
                }
            }catch(RemoteException e){
                Util.errorMessage(BrowserFrame.getDataView().getFrmParent(), e);
            }finally{
                BrowserFrame.getDataView().setCursor(Cursor.getDefaultCursor());
            }
        }
        return model;
    }
}
