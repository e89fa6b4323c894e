/*
 * Runs one cluster operation on a background thread: either adding a cluster, which first puts the
 * chosen site on the chosen switch, or removing a given cluster. The constructor picks the mode.
 * With a cluster argument the worker removes that cluster; without one it adds a cluster, taking
 * the switch, site name and cluster name from the cache's swing-worker fields. The cache's server
 * context is pointed at the target cluster before each server call. Except when the server is
 * unreachable or the worker is cancelled, the outcome is stored in the cache as an OperationStatus
 * with the custom-description flag set, for the caller to read after the worker ends.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.jidesoft.utils.SwingWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * IOA cluster operation worker
 */
public class IOAWorkerCluster extends SwingWorker<IOACache, String> implements ActionListener {

    /**
     * Shared with the dialog; holds the server interface, the context and the inputs for adding,
     * and receives the operation status on return.
     */
    private IOACache cache;
    private int currentProgress;
    /**
     * The cluster to remove; set only by the three-argument constructor.
     */
    private Cluster cluster;
    private IOADialog parent;
    /**
     * True only when the worker was built with a cluster, and it selects the remove branch of
     * doInBackground.
     */
    private boolean isRemove = false;
    public static Logger _Logger = Logger.getLogger("IOA");

    public IOAWorkerCluster() {

    }


    public IOAWorkerCluster(IOADialog parent, IOACache cache) {
        super();
        this.parent = parent;
        this.cache = cache;
        this.currentProgress = 0;
    }

    public IOAWorkerCluster(IOADialog parent, IOACache cache, Cluster cluster) {
        super();
        this.parent = parent;
        this.cache = cache;
        this.currentProgress = 0;
        this.cluster = cluster;
        this.isRemove = true;
    }


    /**
     * Worker processing method
     */
    protected IOACache doInBackground() throws Exception {

        try {
            IOARif ioa = cache.getIoa();

            // check if we were able to access the Cisco SAN server
            if (ioa == null) {
                // Progress jumps to 90 so the status update that follows caps at 100; no operation
                // status is stored on this path.
                currentProgress = 90;
                this.updateStatus("Unable to reach DCNM-SAN Server");
                return cache;
            }

            if (this.isCancelled()) {
                return cache;
            }

            if (!isRemove) {

                // Both a master switch and a site name must be chosen before anything is sent to
                // the server; otherwise a failure status is stored and nothing changes.
                if (cache.getSwingWorkerSwitch() != null && cache.getSwingWorkerSiteName() != null) {

                    // add site to switch
                    this.updateStatus("Adding site " + cache.getSwingWorkerSiteName() + " to switch " + cache.getSwingWorkerSwitch().getName() + "...");
                    // The site must be on the switch before the cluster is created. On failure
                    // the cache's status carries it, for the dialog action to show.
                    OperationStatus status = cache.addSiteToSwitch(cache.getSwingWorkerSiteName(), cache.getSwingWorkerSwitch());

                    if (status.getStatus().equals(OperationStatusEnum.Failure)) {
                        cache.setSwingWorkerStatus(status);
                        cache.setCustomDescription(true);
                        return cache;
                    }
                    else {

                        // this is required for creating the cluster
                        cache.getSwingWorkerSwitch().setSiteName(cache.getSwingWorkerSiteName());
                        // The context now names the new cluster and its master switch, which
                        // addClusterSite and createCluster both read; the site is registered for
                        // the cluster before the cluster is created.
                        cache.getContext().masterSwitch = cache.getSwingWorkerSwitch();
                        cache.getContext().clusterName = cache.getSwingWorkerClusterName();

                        // create cluster
                        try {

                            this.updateStatus("Creating cluster " + cache.getSwingWorkerClusterName() + "...");
                            ioa.addClusterSite(cache.getContext(), cache.getSwingWorkerSiteName(), cache.getSwingWorkerSwitch());
                            ioa.createCluster(cache.getContext());
                            OperationStatus successStatus = new OperationStatus();
                            successStatus.setStatus(OperationStatusEnum.Success);
                            successStatus.setDescription("Successfully created cluster " + cache.getSwingWorkerClusterName());
                            this.showComplete();
                            cache.setSwingWorkerStatus(successStatus);
                            cache.setCustomDescription(true);
                        }
                        catch(RemoteException e) {
                            _Logger.error("IOAWorkerApply: RemoteException", e);
                            OperationStatus failureStatus = new OperationStatus();
                            failureStatus.setStatus(OperationStatusEnum.Failure);
                            failureStatus.setDescription(e.getMessage());
                            // A server failure still completes the progress bar, and the
                            // exception's own message becomes the status description.
                            this.showComplete();
                            cache.setSwingWorkerStatus(failureStatus);
                            cache.setCustomDescription(true);
                        }
                        return cache;
                    }
                }
                else {
                    OperationStatus errorStatus = new OperationStatus();
                    errorStatus.set(OperationStatusEnum.Failure, "Error selecting master switch, operation cancelled.");
                    cache.setSwingWorkerStatus(errorStatus);
                    cache.setCustomDescription(true);
                    return cache;
                }
            }
            else {

                // The shared context is pointed at the cluster being removed, because
                // deleteCluster identifies the cluster only through the context.
                cache.getContext().clusterName = cluster.getName();
                cache.getContext().masterSwitch = cluster.getMasterSwitch();

                this.updateStatus("Removing cluster " + cluster.getName() + "...");

                try {
                    ioa.deleteCluster(cache.getContext());
                    // After a successful delete, the cluster leaves the cached list and the
                    // context is cleared. The active cluster is reset only if it was the one
                    // removed, so a later cache refresh skips the cluster-specific steps.
                    cache.getClusterList().remove(cluster);
                    cache.getContext().clusterName = null;
                    cache.getContext().masterSwitch = null;
                    if (cache.getActiveCluster() != null && cache.getActiveCluster().equals(cluster)) {
                        cache.setActiveCluster(null);
                    }
                    OperationStatus successStatus = new OperationStatus();
                    successStatus.setStatus(OperationStatusEnum.Success);
                    successStatus.setDescription("Successfully removed cluster " + cluster.getName());
                    this.showComplete();
                    cache.setSwingWorkerStatus(successStatus);
                    cache.setCustomDescription(true);
                    return cache;
                }
                catch(RemoteException e) {
                    _Logger.error("Exception removing cluster " + cluster.getName(), e);
                    OperationStatus errorStatus = new OperationStatus();
                    errorStatus.setStatus(OperationStatusEnum.Failure);
                    // The nested cause's message is used when present, otherwise the exception's
                    // own message.
                    String detailMessage = e.detail != null ? e.detail.getMessage() : e.getMessage();
                    errorStatus.setDescription("Exception removing cluster: " + detailMessage);
                    this.showComplete();
                    cache.setSwingWorkerStatus(errorStatus);
                    cache.setCustomDescription(true);
                    return cache;
                }
            }
        }
        catch(Exception e) {
            // Any other failure still ends with a full progress bar and a generic failure status
            // in the cache.
            _Logger.error("IOAWorkerCluster: unexpected exception", e);
            OperationStatus failureStatus = new OperationStatus();
            failureStatus.setStatus(OperationStatusEnum.Failure);
            failureStatus.setDescription("An unexpected error occurred, see log for details.");
            this.showComplete();
            cache.setSwingWorkerStatus(failureStatus);
            cache.setCustomDescription(true);
            return cache;
        }
    }

    /**
     * Updates the progress and publishes new status strings.
     * @param message to publish
     */
    private void updateStatus(String message) {

        // Each step adds 33. The add path reaches 33 and then 66 before showComplete sets 100, and
        // the unreachable path goes 90 + 33 = 123, which is capped to 100.
        this.currentProgress += 33;

        if (this.currentProgress > 100) {
            this.currentProgress = 100;
        }

        setProgress(currentProgress);
        publish(message);
    }


    @Override
    protected void process(List<String> chunks) {
        // Only the newest message of a published batch is shown on the progress label.
        int sz = chunks.size();
        String last = chunks.get(sz-1);

        parent.progressDialog._label.setText(last);
    }

    public void actionPerformed(ActionEvent e) {
        this.cancel(true);
    }

    public void showComplete() {

        // Forces the bar to 100 however many steps ran; a remove, for example, jumps straight from
        // 33.
        this.currentProgress = 100;
        setProgress(currentProgress);
    }

    /**
     * Shows a modal text prompt over the progress dialog, pre-filled with defVal; it returns null
     * when no value was entered and committed, otherwise the entered text.
     */
    String showInputDialog(String label, String defVal) {
        JOptionPane pane = new JOptionPane(label,
                        JOptionPane.QUESTION_MESSAGE,
                        JOptionPane.OK_CANCEL_OPTION,
                        null,
                        null,
                        null);

        pane.setWantsInput(true);
        pane.setInitialSelectionValue(defVal);

        JDialog dialog = pane.createDialog(parent.progressDialog, label);

        pane.selectInitialValue();
        dialog.setVisible(true);
        Object value = pane.getInputValue();

        if (value == JOptionPane.UNINITIALIZED_VALUE) {
            return null;
        }
        else {
            return value.toString();
        }
    }

    /**
     * The first entry is preselected, so the list must hold at least one item; the result is null
     * if the user cancels.
     */
    private String showListSingleSelectDialog(String label, String[] list) {

        String name = (String)JOptionPane.showInputDialog(parent.progressDialog,
                                                          label,
                                                         "Select One",
                                                         JOptionPane.INFORMATION_MESSAGE,
                                                         null,
                                                         list,
                                                         list[0]);

        return name;
    }

    /**
     * Returns true only for Yes; No or closing the dialog gives false.
     */
    private boolean showQueryDialog(String label) {
        int ret = JOptionPane.showConfirmDialog(parent.progressDialog, label, "", JOptionPane.YES_NO_OPTION);

        if (ret == JOptionPane.YES_OPTION) {
            return true;
        }
        else {
            return false;
        }
    }
}
