/*
 * Adds a site to a switch, or removes a site, on a background thread, with the mode fixed by the
 * constructor: a site argument means removal. Removal looks the site up by name in the cache and
 * passes the cached copy to the cache's removeSite. Adding passes the cache's chosen site name and
 * switch to addSiteToSwitch. The resulting OperationStatus is stored in the cache for the caller,
 * and progress steps of 33 end at 100 through showComplete.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.jidesoft.utils.SwingWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * IOA site operation worker
 */
public class IOAWorkerSite extends SwingWorker<IOACache, String> implements ActionListener {

    private IOACache cache;
    private int currentProgress;
    private Site site;
    private IOADialog parent;
    private boolean isRemove = false;
    public static Logger _Logger = Logger.getLogger("IOA");    

    public IOAWorkerSite() {

    }


    public IOAWorkerSite(IOADialog parent, IOACache cache) {
        super();
        this.parent = parent;
        this.cache = cache;
        this.currentProgress = 0;
    }

    public IOAWorkerSite(IOADialog parent, IOACache cache, Site site) {
        super();
        this.parent = parent;
        this.cache = cache;
        this.currentProgress = 0;
        this.site = site;
        this.isRemove = true;
    }

    protected IOACache doInBackground() throws Exception {

        try {

            // Unlike the other workers, an unreachable server here also stores a failure status in
            // the cache.
            IOARif ioa = cache.getIoa();

            // check if we were able to access the Cisco SAN server
            if (ioa == null) {
                currentProgress = 90;
                this.updateStatus("Unable to reach DCNM-SAN Server");
                OperationStatus errorStatus = new OperationStatus();
                errorStatus.setStatus(OperationStatusEnum.Failure);
                errorStatus.setDescription("Unable to reach DCNM-SAN Server");
                cache.setSwingWorkerStatus(errorStatus);
                cache.setCustomDescription(true);
                return cache;
            }

            if (this.isCancelled()) {
                return cache;
            }


            // On both the add and the remove path the status comes straight from the cache call,
            // and the custom-description flag is left untouched there, unlike on the failure
            // paths.
            OperationStatus status = null;
            if (isRemove) {

                // use the cached copy of the site
                this.updateStatus("Looking up site...");
                // Only the caller's site name is used; an unknown name ends with a failure status
                // before anything is removed.
                Site sitecache = cache.getSite(site.getName());

                if (sitecache == null ) {

                    OperationStatus errorStatus = new OperationStatus();
                    errorStatus.setStatus(OperationStatusEnum.Failure);
                    errorStatus.setDescription("An error occurred: Unknown site " + site.getName());
                    cache.setSwingWorkerStatus(errorStatus);
                    cache.setCustomDescription(true);
                    return cache;
                }

                this.updateStatus("Removing site..");
                status = cache.removeSite(sitecache);
                // The remove path goes 33, 66, 99 over three updates before showComplete sets 100;
                // the add path stops at 66 before the same jump.
                this.updateStatus("Operation completed.");
                this.showComplete();
                cache.setSwingWorkerStatus(status);
            }
            else {

                this.updateStatus("Adding site...");
                status = cache.addSiteToSwitch(cache.getSwingWorkerSiteName(), cache.getSwingWorkerSwitch());
                this.updateStatus("Operation completed.");
                this.showComplete();
                cache.setSwingWorkerStatus(status);
            }

            return cache;
        }
        catch(Exception e) {
            // Any other failure leaves a generic failure status, and the progress bar is not
            // completed on this path.
            _Logger.error("IOAWorkerSite: unexpected exception", e);
            OperationStatus errorStatus = new OperationStatus();
            errorStatus.setStatus(OperationStatusEnum.Failure);
            errorStatus.setDescription("An unexpected error occurred, see log for details.");
            cache.setSwingWorkerStatus(errorStatus);
            cache.setCustomDescription(true);
            return cache;
        }
    }

    private void updateStatus(String message) {

        this.currentProgress += 33;

        if (this.currentProgress > 100) {
            this.currentProgress = 100;
        }

        setProgress(currentProgress);
        publish(message);
    }


    @Override
    protected void process(List<String> chunks) {
        int sz = chunks.size();
        String last = chunks.get(sz-1);

        parent.progressDialog._label.setText(last);
    }

    public void actionPerformed(ActionEvent e) {
        this.cancel(true);
    }

    public void disappear() {
        parent.progressDialog.setVisible(false);
    }

    public void showComplete() {
        this.currentProgress = 100;
        setProgress(currentProgress);
    }

    String showInputDialog(String label, String defVal) {
        JOptionPane pane = new JOptionPane(label,
                        JOptionPane.QUESTION_MESSAGE,
                        JOptionPane.OK_CANCEL_OPTION,
                        null,
                        null,
                        null);

        pane.setWantsInput(true);
        pane.setInitialSelectionValue(defVal);

        // The title is Util's parent-title text for the progress dialog's frame ancestor, followed
        // by the label.
        JDialog dialog = pane.createDialog(parent.progressDialog, Util.getModParentTitle(Util.getFrameAncestor(parent.progressDialog)) + " " + label);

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

    private String showListSingleSelectDialog(String label, String[] list) {

        // The first entry is preselected, so the list must be non-empty; cancelling returns null.
        String name = (String)JOptionPane.showInputDialog(parent.progressDialog, label, "Select One", JOptionPane.INFORMATION_MESSAGE,
                null, list, list[0]);
        return name;
    }

    private boolean showQueryDialog(String label) {
        int ret = JOptionPane.showConfirmDialog(parent.progressDialog, label, "", JOptionPane.YES_NO_OPTION);

        if (ret == JOptionPane.YES_OPTION) {
            return true;
        }
        else {
            return false;
        }
    }

    private void showErrorDialog(String message) {
        JOptionPane.showMessageDialog(parent.progressDialog, message);
    }

    /**
     * Keeps only switches whose version is at least the fixed minimum, with a switch at exactly
     * that version kept; a switch with no version string is dropped rather than compared.
     */
    private ArrayList<Switch> removeUnsupportedSwitches(ArrayList<Switch> switchList) {

        ArrayList<Switch> swCandidates = new ArrayList<Switch>();
        SwitchVersion requiredVersion = new SwitchVersion("3.3(1.3)");

        for (Switch sw : switchList) {
            if (sw.getVersion() == null) {
                continue;
            }

            SwitchVersion swVersion = new SwitchVersion(sw.getVersion());
            if (requiredVersion.lessThanEqual(swVersion)) {
                swCandidates.add(sw);
            }
        }

        return swCandidates;
    }


}
