/*
 * Applies the edits a user made in one IOA table to the switches on a background thread, and
 * reports progress and failures. doInBackground picks one of three paths by table model type: site
 * labels on switches, cluster interfaces with their admin states, or flows. Each path diffs the
 * table rows against the current members and calls the matching cache operation for each add or
 * remove, keeping every non-success status for the cache. updateStatus drives the progress bar and
 * message, process shows the newest message, actionPerformed cancels, and done() waits on the
 * shared reallyDone flag, which doInBackground sets last.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.cisco.dcbu.sm.common.model.ioa.IOAInterface;
import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.jidesoft.utils.SwingWorker;

import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.apache.log4j.Logger;

/**
 * Being an ActionListener as well lets an action event cancel the running work through the same
 * instance.
 */
public class IOAWorkerApply extends SwingWorker<IOACache, String> implements ActionListener
{
    private IOACache                  cache;
    private IOADialog                 parent;
    /**
     * Percentage last passed to setProgress; updateStatus raises it by increment and caps it at
     * 100.
     */
    private int                       currentProgress;
    /**
     * Progress step for each status update. It starts at 10 and is recomputed as 100 divided by
     * the number of planned changes, so 3 changes give 33 by integer division.
     */
    private int                       increment = 10;
    private IOATableModel             tableModel;
    /**
     * Set true at the end of both the normal and the exception path of doInBackground, and by
     * done() when its wait times out; done() polls it after a cancel.
     */
    private boolean                   reallyDone = false;
    public static Logger              _Logger = Logger.getLogger("IOA"); //$NON-NLS-1$

    /**
     * Leaves cache, parent and table model null and progress at zero.
     */
    public IOAWorkerApply()
    {
    }

    public IOAWorkerApply(IOADialog parent, IOACache cache, IOATableModel table)
    {
        this.parent = parent;
        this.cache = cache;
        // Progress starts at 10, so the first status update, made before the change count is
        // known, moves the bar to 20.
        currentProgress = 10;
        this.tableModel = table;
        reallyDone = false;
    }

    @Override
    protected void done()
    {
        _Logger.info("IOAWorkerApply::done() - entering..."); //$NON-NLS-1$
        try
        {
            // On normal completion this takes the cache returned by doInBackground. Interrupt and
            // execution failures leave the field unchanged.
            cache = get();
        }
        catch (final InterruptedException e)
        {
        }
        catch (final ExecutionException e)
        {
        }
        catch (CancellationException e)
        {
            _Logger.warn("IOAWorkerApply::done() - CancellationException caught"); //$NON-NLS-1$
            // Note the threads in doInBackground() still running with cancel(true)
            // So waiting in a while loop with a timer until reallyDone set to true
            int count=0;
            // After cancel(true), get() throws CancellationException at once while doInBackground
            // may still be running. done() runs on the event thread and the DONE state follows it,
            // so this holds done(), polling every 2 s, until that work finishes; each pause runs a
            // secondary event loop, so the screen keeps painting and answering meanwhile.
            while (!reallyDone)
            {
                _Logger.warn("while: reallyDone=" + reallyDone);
                final SecondaryLoop pause = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
                // The non-repeating timer fires on the event thread after 2 s and exits the nested
                // loop, which is what lets pause.enter() return.
                Timer timer = new Timer(2000, ev -> pause.exit());
                timer.setRepeats(false);
                timer.start();
                pause.enter();
                // count is raised before the test, so the wait gives up after 31 pauses and forces
                // reallyDone so that done() can return.
                if (++count>30)
                {
                    // 60 seconds timeout
                    reallyDone = true;
                    _Logger.warn("timeout...");
                }
            }
        }
        _Logger.info("IOAWorkerApply::done() - exiting..."); //$NON-NLS-1$
    }

    @Override
    protected IOACache doInBackground() throws Exception
    {
        try
        {

        _Logger.info("IOAWorkerApply::doInBackground() - Entering..."); //$NON-NLS-1$

        // The tree selection recorded in the cache decides the target: a Site for switches, and an
        // IOATreeNode for interfaces and flows.
        Object lastNode = cache.getLastSelectedNode();

        ArrayList<OperationStatus> opStatusList = new ArrayList<OperationStatus>();
        boolean didOps = false;

        // This update uses the default increment of 10 before the change count is known, taking
        // progress from 10 to 20.
        updateStatus("Processing updates"); //$NON-NLS-1$

        // Determine which model we are and capture the changes
        // Make an op status failure if there is an issue
        // Report the op status fails at the end

        // Call methods to make the adds and removes.
        // Check for isCancelled()
        if (tableModel instanceof SwitchTableModel) // Adding switches to sites
        {
            _Logger.info("IOAWorkerApply::doInBackground() - SwitchTableModel..."); //$NON-NLS-1$
            didOps = true;
            // Without a selected Site there is nothing to diff against, so one failure is recorded
            // and no switch is touched.
            if (!(lastNode instanceof Site))
            {
                OperationStatus opE = new OperationStatus();
                opE.set(OperationStatusEnum.Failure, "Invalid state - sites"); //$NON-NLS-1$
                opStatusList.add(opE);
            }
            else
            {
                ArrayList<Switch> adds         = new ArrayList<Switch>();
                ArrayList<Switch> removes      = new ArrayList<Switch>();
                Site              site         = (Site) lastNode;
                ArrayList<Switch> memberList   = site.getMemberList();
                SwitchTableModel  stm          = (SwitchTableModel) tableModel;
                ArrayList<Object> compList     = stm.getObjectData();
                // Membership is tested with contains, so adds are table rows not yet in the site
                // and removes are members no longer in the table; this depends on the model
                // classes' equals.
                for (Object o : compList)
                {
                    if (!memberList.contains(o))
                    {
                        adds.add((Switch) o);
                    }
                }
                for (Switch s : memberList)
                {
                    if (!compList.contains(s))
                    {
                        removes.add(s);
                    }
                }
                String siteName = site.getName();
                if ((adds.isEmpty()) && (removes.isEmpty()))
                {
                    // With no changes, the one update below adds the default 10, ending at 100.
                    currentProgress = 90;
                    updateStatus("No adds or removes detected."); //$NON-NLS-1$
                }
                else
                {
                    // Example: 3 adds and 2 removes give an increment of 20, so after the first
                    // update at 20 the five operations reach 40, 60, 80, 100 and a capped 100. The
                    // divisor is never zero here, because this branch runs only when at least one
                    // list has items.
                    increment = 100/(adds.size()+removes.size());
                }
                for (Switch s : adds)
                {
                    OperationStatus status;
                    // Once cancelled, each remaining switch gets a "Skipped" failure instead of a
                    // cache call, so the error report lists what was not done.
                    if (this.isCancelled())
                    {
                        status = new OperationStatus();
                        status.set(OperationStatusEnum.Failure, "Skipped adding site label " + siteName + " to switch " + s.getName()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    else
                    {
                        updateStatus("Adding site label " + siteName + " to switch " + s.getName()); //$NON-NLS-1$ //$NON-NLS-2$
                        status = cache.addSiteToSwitch(siteName, s);
                    }
                    // Only non-success results are kept; an empty list at the end means every
                    // operation succeeded.
                    if (!status.getStatus().equals(OperationStatusEnum.Success))
                    {
                        opStatusList.add(status);
                    }
                }
                for (Switch s : removes)
                {
                    OperationStatus status;
                    if (this.isCancelled())
                    {
                        status = new OperationStatus();
                        status.set(OperationStatusEnum.Failure, "Skipped removing site label " + siteName + " from switch " + s.getName()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    else
                    {
                        updateStatus("Removing site label " + siteName + " from switch " + s.getName()); //$NON-NLS-1$ //$NON-NLS-2$
                        // The remove call takes only the switch, not the site name.
                        status = cache.removeSiteFromSwitch(s);
                    }
                    if (!status.getStatus().equals(OperationStatusEnum.Success))
                    {
                        opStatusList.add(status);
                    }
                }
            }
        }
        else if (tableModel instanceof InterfaceTableModel) // Adding interfaces to clusters
        {
            _Logger.info("IOAWorkerApply::doInBackground() - InterfaceTableModel..."); //$NON-NLS-1$
            didOps = true;
            if (!(lastNode instanceof IOATreeNode))
            {
                OperationStatus opE = new OperationStatus();
                opE.set(OperationStatusEnum.Failure, "Invalid state - interface"); //$NON-NLS-1$
                opStatusList.add(opE);
            }
            else
            {
                IOATreeNode       tn           = (IOATreeNode) lastNode;
                // The cluster comes from the selected tree node, and its interface list is the
                // current membership.
                Cluster           c            = tn.getCluster();
                ArrayList<IOAInterface> adds         = new ArrayList<IOAInterface>();
                ArrayList<IOAInterface> removes      = new ArrayList<IOAInterface>();
                ArrayList<IOAInterface> memberList   = c.getInterfaceList();
                InterfaceTableModel itm          = (InterfaceTableModel) tableModel;
                ArrayList<Object> compList     = itm.getObjectData();
                // Each raw table row holds the requested admin state in column 6 ("up", "down" or
                // null) and the IOAInterface in column 7.
                ArrayList<Object[]> rowData      = itm.getData();
                for (Object o : compList)
                {
                    if (!memberList.contains(o))
                    {
                        adds.add((IOAInterface) o);
                    }
                }
                for (IOAInterface s : memberList)
                {
                    if (!compList.contains(s))
                    {
                        removes.add(s);
                    }
                }

                // Counts admin-state changes ahead of time so the progress increment covers them.
                // The same tests are repeated in the admin loop below, and the two must stay in
                // step.
                int adminCount=0;
                for (Object[] oL : rowData)
                {
                    if (memberList.contains(oL[7]))
                    {
                        IOAInterface oIntf = (IOAInterface)oL[7];
                        // The member-list entry equal to the row's interface is used for the
                        // "down" test, while the "up" test reads the row's own object.
                        IOAInterface intf = memberList.get(memberList.indexOf(oIntf));
                        if (oL[6]==null)
                        {
                            continue;
                        }
                        if (oL[6].equals("down"))
                        {
                            if (intf.getStatus()==4) adminCount++;
                        }
                        else if (oL[6].equals("up"))
                        {
                            if (oIntf.getStatus() != 4) adminCount++;
                        }
                    }
                }

                // Admin-state changes alone are enough to skip the no-change path.
                if ((adds.isEmpty()) && (removes.isEmpty()) && (adminCount==0))
                {
                    currentProgress = 90;
                    updateStatus("No changes detected."); //$NON-NLS-1$
                }
                else
                {
                    increment = 100/(adds.size()+removes.size()+adminCount);
                }

                for (IOAInterface s : adds)
                {
                    // In this loop a skipped item is recorded directly, not through the shared
                    // success check used by the other loops.
                    if (this.isCancelled())
                    {
                        OperationStatus status = new OperationStatus();
                        status.set(OperationStatusEnum.Failure, "Skipped adding " + s.getSwitchInfo().getName() + " interface " + s.getInterfaceId()); //$NON-NLS-1$ //$NON-NLS-2$
                        opStatusList.add(status);
                    }
                    else
                    {
                        String intfName = "ioa " + s.getSlot() + " / " + s.getPort(); //$NON-NLS-1$ //$NON-NLS-2$ 

                        // Status 0 or 1 only changes the label shown in the progress text.
                        if ((s.getStatus() == 0) || (s.getStatus()==1))
                        {
                            intfName = "unconfigured " + s.getSlot() + " / " + s.getPort(); //$NON-NLS-1$ //$NON-NLS-2$ 
                        }

                        updateStatus("Adding interface: " + intfName); //$NON-NLS-1$

                        // enough licensing?
                        LicenseInfo license = s.getSwitchInfo().getBestAvailableLicense();

                        // License warnings appear in a modal dialog over the progress dialog; they
                        // never stop the add.
                        if (license == null)
                        {
                            String errorDlg = "Warning!  No IOA license for switch " + s.getSwitchInfo().getName() + ", interface ioa " + s.getSlot() + "/" + s.getPort() + " will be inoperable"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                            JOptionPane.showMessageDialog(parent.progressDialog, errorDlg);
                        }
                        else if (!license.isPermanent())
                        {
                            String errorDlg = "Warning!  Best IOA license available for switch " + s.getSwitchInfo().getName() + " is " + s.getSwitchInfo().getLicenseString(license); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            JOptionPane.showMessageDialog(parent.progressDialog, errorDlg);
                        }

                        // Site not yet defined on switch - add
                        String siteName = s.getSwitchInfo().getSiteName();
                        // The site label is added to the switch only when the cache has no Site of
                        // that name. A failure here is recorded, but the add goes on.
                        Site site = cache.getSite(siteName);
                        // Add the site if it doesn't have it already
                        if (site == null)
                        {
                            OperationStatus status = cache.addSiteToSwitch(siteName, s.getSwitchInfo());
                            if (!status.getStatus().equals(OperationStatusEnum.Success))
                            {
                                status.description = "Failed to add site label " + siteName + " for switch " + s.getSwitchInfo().getName() + ".  Try adding site via Sites view."; //$NON-NLS-1$
                                opStatusList.add(status);
                            }
                        }
                        // Setting the switch site-local must succeed before the interface is
                        // added; on failure, continue skips this interface.
                        OperationStatus status = cache.addClusterSite(s.getSwitchInfo());
                        if (!status.getStatus().equals(OperationStatusEnum.Success))
                        {
                            status.description = "Failed to set ioa site-local for switch " + s.getSwitchInfo().getName() + "."; //$NON-NLS-1$
                            opStatusList.add(status);
                            continue;
                        }
                        // pause before adding the interface
                        try
                        {
                            // An interrupt from cancel(true) ends this pause early; the interrupt
                            // is swallowed and the add still proceeds.
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException e)
                        {
                            // don't care
                        }

                        status = cache.addClusterInterface(s);
                        if (!status.getStatus().equals(OperationStatusEnum.Success))
                        {
                            opStatusList.add(status);
                        }
                    }
                }
                for (IOAInterface s : removes)
                {
                    OperationStatus status;
                    if (this.isCancelled())
                    {
                        status = new OperationStatus();
                        status.set(OperationStatusEnum.Failure, "Skipped removing " + s.getSwitchInfo().getName() + " interface " + s.getInterfaceId()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    else
                    {
                        updateStatus("Removing interface " + s.getInterfaceId()); //$NON-NLS-1$
                        status = cache.removeClusterInterface(s);
                    }
                    if (!status.getStatus().equals(OperationStatusEnum.Success))
                    {
                        opStatusList.add(status);
                    }
                }

                // Handle admin states next
                for (Object[] oL : rowData)
                {
                    // The admin pass runs after all adds and removes, and only for rows whose
                    // interface is found in memberList; rows with other interfaces get no admin
                    // change.
                    if (memberList.contains(oL[7]))
                    {
                        IOAInterface oIntf = (IOAInterface)oL[7];
                        IOAInterface intf = memberList.get(memberList.indexOf(oIntf));
                        if (oL[6]==null)
                        {
                            // No admin state selected for this row
                            continue;
                        }
                        if (oL[6].equals("down"))
                        {
                            // A "down" request acts only when the member's status is 4; an "up"
                            // request acts only when the row interface's status is not 4.
                            if (intf.getStatus()==4)
                            {
                                OperationStatus status;
                                if (this.isCancelled())
                                {
                                    status = new OperationStatus();
                                    status.set(OperationStatusEnum.Failure, "Skipped bringing down " + intf.getSwitchInfo().getName() + " interface " + intf.getInterfaceId()); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                                else
                                {
                                    updateStatus("Bringing down interface " + intf.getInterfaceId()); //$NON-NLS-1$
                                    status = cache.ioaInterfaceAdminShut(intf);
                                }
                                if (!status.getStatus().equals(OperationStatusEnum.Success))
                                {
                                    opStatusList.add(status);
                                }
                            }
                        }
                        else if (oL[6].equals("up"))
                        {
                            if (oIntf.getStatus() != 4)
                            {
                                OperationStatus status;
                                if (this.isCancelled())
                                {
                                    status = new OperationStatus();
                                    status.set(OperationStatusEnum.Failure, "Skipped bring up " + intf.getSwitchInfo().getName() + " interface " + intf.getInterfaceId()); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                                else
                                {
                                    updateStatus("Bringing up interface " + intf.getInterfaceId()); //$NON-NLS-1$
                                    status = cache.ioaInterfaceAdminNoShut(intf);
                                }
                                if (!status.getStatus().equals(OperationStatusEnum.Success))
                                {
                                    opStatusList.add(status);
                                }
                            }
                        }
                    }
                }

            }
        }
        else if (tableModel instanceof FlowTableModel) // Add/remove flows
        {
            _Logger.info("IOAWorkerApply::doInBackground() - FlowTableModel..."); //$NON-NLS-1$
            didOps = true;
            if (!(lastNode instanceof IOATreeNode))
            {
                OperationStatus opE = new OperationStatus();
                opE.set(OperationStatusEnum.Failure, "Invalid state - flow"); //$NON-NLS-1$
                opStatusList.add(opE);
            }
            else
            {
                ArrayList<Flow> adds         = new ArrayList<Flow>();
                ArrayList<Flow> removes      = new ArrayList<Flow>();
                // Flows are diffed against the cache's whole flow list, not against anything from
                // the selected node; the node only has to be an IOATreeNode.
                ArrayList<Flow> memberList   = cache.getFlowList();
                FlowTableModel itm       = (FlowTableModel) tableModel;
                ArrayList<Object> compList     = itm.getObjectData();
                for (Object o : compList)
                {
                    if (!memberList.contains(o))
                    {
                        adds.add((Flow) o);
                    }
                }
                for (Flow s : memberList)
                {
                    if (!compList.contains(s))
                    {
                        removes.add(s);
                    }
                }
                if ((adds.isEmpty()) && (removes.isEmpty()))
                {
                    currentProgress = 90;
                    updateStatus("No adds or removes detected."); //$NON-NLS-1$
                }
                else
                {
                    increment = 100/(adds.size()+removes.size());
                }
                for (Flow s : adds)
                {
                    OperationStatus status;
                    if (this.isCancelled())
                    {
                        status = new OperationStatus();
                        status.set(OperationStatusEnum.Failure, "Skipped adding flow " + s.getInitiator().getWwnBrief() + " : " + s.getTarget().getWwnBrief()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                    else
                    {
                        updateStatus("Adding flow " + s.getInitiator().getWwnBrief() + " : " + s.getTarget().getWwnBrief()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        status = cache.addFlow(s);
                    }
                    if (!status.getStatus().equals(OperationStatusEnum.Success))
                    {
                        opStatusList.add(status);
                    }
                }
                for (Flow s : removes)
                {
                    OperationStatus status;
                    if (this.isCancelled())
                    {
                        status = new OperationStatus();
                        status.set(OperationStatusEnum.Failure, "Skipped removing flow " + s.getInitiator().getWwnBrief() + " : " + s.getTarget().getWwnBrief()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        _Logger.warn("Skipped removing flow " + s.getInitiator().getWwnBrief() + " : " + s.getTarget().getWwnBrief()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                    else
                    {
                        updateStatus("Removing flow " + s.getInitiator().getWwnBrief() + " : " + s.getTarget().getWwnBrief()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        _Logger.warn("Removing flow " + s.getInitiator().getWwnBrief() + " : " + s.getTarget().getWwnBrief()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        status = cache.removeFlow(s);
                    }
                    if (!status.getStatus().equals(OperationStatusEnum.Success))
                    {
                        opStatusList.add(status);
                    }
                }
            }
        }

        // didOps stays false only when the table model matches none of the three types, and then
        // no status message is set.
        if (didOps)
        {
            if (opStatusList.isEmpty())
            {
                parent.setStatus("Changes applied successfully."); //$NON-NLS-1$
            }
            else
            {
                for (OperationStatus op : opStatusList)
                {
                    _Logger.warn(op.getStatus().toString() + " " + op.getDescription()); //$NON-NLS-1$
                }
                // Failures are handed to the cache for the caller to report; the dialog status
                // only says that errors occurred.
                cache.setSwingWorkerOps(opStatusList);
                parent.setStatus("Changes generated errors."); //$NON-NLS-1$
            }
        }

        // This must be the last step of normal work, since a cancelled worker's done() waits for
        // it.
        reallyDone = true;

        _Logger.info("IOAWorkerApply::doInBackground() - Exiting... reallyDone=" + reallyDone); //$NON-NLS-1$

        return cache;
        }
        catch (Exception e)
        {
            // Report any failure as a generic error status
            _Logger.error("IOAWorkerApply: unexpected exception", e); //$NON-NLS-1$
            // Any exception raised mid-run, such as from a cast or a cache call, ends here. The
            // statuses gathered so far are not stored, only this generic failure together with the
            // custom-description flag.
            OperationStatus exceptionStatus = new OperationStatus();
            exceptionStatus.setStatus(OperationStatusEnum.Failure);
            exceptionStatus.setDescription("An unexpected error occurred, see log for details."); //$NON-NLS-1$
            cache.setSwingWorkerStatus(exceptionStatus);
            cache.setCustomDescription(true);
            reallyDone = true;
            _Logger.warn("IOAWorkerApply::doInBackground() - Exiting... reallyDone=" + reallyDone); //$NON-NLS-1$
            return cache;
        }
    }

    /**
     * Called from the background thread; setProgress and publish hand the percentage and message
     * over to the event thread.
     */
    private void updateStatus(String message)
    {
        currentProgress += increment;
        if (currentProgress>100)
        {
            currentProgress = 100;
        }
        setProgress(currentProgress);
        publish(message);

    }

    @Override
    protected void process(List<String> chunks)
    {
        // publish can coalesce several messages into one call, so only the newest is shown.
        int sz = chunks.size();
        if (sz >= 1)
        {
            String last = chunks.get(sz - 1);
            parent.progressDialog._label.setText(last);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        _Logger.info("IOAWorkerApply::actionPerformed() - command="+e.getActionCommand()); //$NON-NLS-1$
        // cancel(true) interrupts the worker thread and makes isCancelled true, so the remaining
        // items are recorded as skipped. get() in done() then throws CancellationException, which
        // starts the wait for reallyDone.
        cancel(true);
        _Logger.info("IOAWorkerApply::actionPerformed() - exiting..."); //$NON-NLS-1$
    }

}
