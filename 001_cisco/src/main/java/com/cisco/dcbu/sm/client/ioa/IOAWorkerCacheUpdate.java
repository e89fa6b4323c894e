/*
 * Refreshes an IOACache on a background thread. It reads fabric keys from the client controller,
 * then sites, unassigned switches and clusters from the server interface, and, when an active
 * cluster is set, that cluster's interface stats, candidate interfaces, flows and candidate flows.
 * Each step publishes a status string, which process writes to the parent's progress label, and
 * adds ten to the progress. isCancelled is checked between steps, so a cancel from actionPerformed
 * stops the work at the next step and returns the partly refreshed cache. Server failures are
 * reported in a message dialog over the progress dialog, and the cache is still returned.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.cisco.dcbu.sm.common.model.ioa.IOAInterface;
import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.ioa.common.IOAContext;
import com.jidesoft.utils.SwingWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Worker thread for updating the IOA data cache.
 */
public class IOAWorkerCacheUpdate extends SwingWorker<IOACache, String> implements ActionListener {

    /**
     * The cache this worker fills in place; each return in doInBackground hands back this same
     * object, whether the refresh finished or not.
     */
    private IOACache cache;
    /**
     * Running progress value, raised by updateStatus in steps of ten and capped at 100.
     */
    private int currentProgress;
 
    /**
     * Supplies progressDialog, whose label shows the latest status and which owns the error
     * dialogs.
     */
    private IOADialog parent;
    public static Logger _Logger = Logger.getLogger("IOA");    

    public IOAWorkerCacheUpdate() {

    }


    /**
     * Progress starts at zero; a full run with an active cluster makes nine updateStatus calls, so
     * it reaches 90 at "Done".
     */
    public IOAWorkerCacheUpdate(IOADialog parent, IOACache cache) {
        super();
        this.cache = cache;
        this.currentProgress = 0;
        this.parent = parent;
    }

    /**
     * Worker processing method
     */
    protected IOACache doInBackground() throws Exception {
        _Logger.info("IOAWorkerCacheUpdate::doInBackground() - entering...");

        try {

            // A null interface means there is no server connection; progress jumps to 90 so that
            // the single status update that follows lands on 100.
            IOARif ioa = cache.getIoa();

            // check if we were able to access the Cisco SAN server
            if (ioa == null) {
                currentProgress = 90;
                this.updateStatus("Unable to reach DCNM-SAN Server");
                return cache;
            }

            if (this.isCancelled()) {
                return cache;
            }

            try {

                // update fabric list
                this.updateStatus("Updating fabric list...");
                _Logger.info("Updating fabric list...");
                // Filled with the primary key of each fabric the client controller knows; a null
                // or empty fabric array leaves the list empty, and that empty list still replaces
                // the cached one.
                ArrayList<FabricPK> fabricPKList = new ArrayList<FabricPK>();

                ClientController ctrl = ClientController.getInstance();
                Fabric[] fabrics = ctrl.getFabrics();

                if (fabrics != null && fabrics.length > 0) {

                    for (int i = 0; i < fabrics.length; i++) {
                        fabricPKList.add((FabricPK) fabrics[i].getPK());
                    }
                }

                cache.setFabricList(fabricPKList);

                if (this.isCancelled()) {
                    return cache;
                }

                // update site list
                this.updateStatus("Updating site list...");
                _Logger.info("Updating site list...");

                // Sites and unassigned switches are fetched for the cache's active fabric only,
                // not for every fabric in the list just built.
                cache.setSitesList(ioa.getSiteList(cache.getActiveFabric()));

                if (this.isCancelled()) {
                    return cache;
                }

                // update unassigned switch list
                this.updateStatus("Updating unassigned switch list...");
                _Logger.info("Updating unassigned switch list...");
                cache.setUnassignedSwitchList(ioa.getUnassignedSwitchList(cache.getActiveFabric()));

                if (this.isCancelled()) {
                    return cache;
                }

                // update cluster list
                this.updateStatus("Updating cluster list...");
                _Logger.info("Updating cluster list...");

                // Kept in a local as well as in the cache because the candidate-flow step below
                // scans it for other clusters on the same sites.
                ArrayList<Cluster> clusterList = ioa.getClusterList(cache.getContext());
                cache.setClusterList(clusterList);

                if (this.isCancelled()) {
                    return cache;
                }

                // active cluster
                if (cache.getActiveCluster() != null) {

                    Cluster activeCluster = cache.getActiveCluster();
                    IOAContext context = cache.getContext();
                    // Points the shared context at the active cluster; the stats,
                    // candidate-interface and flow calls that follow all read this context.
                    context.clusterName = activeCluster.getName();
                    context.masterSwitch = activeCluster.getMasterSwitch();

                    // update interface list for active cluster
                    ArrayList<InterfaceStats> statsList = new ArrayList<InterfaceStats>();

                    if (this.isCancelled()) {
                        return cache;
                    }

                    // for each interface, get interface stats
                    for (IOAInterface ioaInterface : activeCluster.getInterfaceList()) {

                        if (this.isCancelled()) {
                            return cache;
                        }
                        
                        // One unreachable interface does not abort the refresh: on RemoteException
                        // a placeholder holding only host name, address, interface name and index
                        // is added so the interface still appears, while a null result from the
                        // server is dropped.
                        try {
                            InterfaceStats stats = ioa.getStatsForInterface(context, ioaInterface.getSwitchInfo().getIpAddress(), ioaInterface.getIfIndex());
                            if (stats != null) {
                                statsList.add(stats);
                            }
                        }
                        catch(RemoteException e) {
                            _Logger.warn("RemoteException caught: " + e.getMessage());
                            if (ioaInterface != null && ioaInterface.getSwitchInfo() != null) {
                                InterfaceStats stats = new InterfaceStats();
                                stats.setHostname(ioaInterface.getSwitchInfo().getName());
                                stats.setIpAddress(ioaInterface.getSwitchInfo().getIpAddress());
                                stats.setIfName(ioaInterface.getInterfaceId());
                                stats.setIfIndex(ioaInterface.getIfIndex());
                                statsList.add(stats);
                            }
                        }
                    }

                    this.updateStatus("Updating interfaces for cluster " + activeCluster.getName() + "...");
                    _Logger.info("Updating interfaces for cluster " + activeCluster.getName() + "...");
                    activeCluster.setInterfaceStatsList(statsList);

                    if (this.isCancelled()) {
                        return cache;
                    }

                    // update candidate interface list for active cluster
                    this.updateStatus("Updating candidate interfaces for cluster " + activeCluster.getName() + "...");
                    _Logger.info("Updating candidate interfaces for cluster " + activeCluster.getName() + "...");
                    cache.setCandidateInterfaceList(ioa.getCandidateInterfacesForCluster(context));

                    if (this.isCancelled()) {
                        return cache;
                    }

                    // update flows for active cluster
                    this.updateStatus("Updating flows for cluster " + activeCluster.getName() + "...");
                    _Logger.info("Updating flows for cluster " + activeCluster.getName() + "...");
                    // Kept locally so these configured flows can be removed from the candidate
                    // list fetched below.
                    ArrayList<Flow> flowList = ioa.getFlowsForCluster(context);
                    cache.setFlowList(flowList);

                    if (this.isCancelled()) {
                        return cache;
                    }

                    // update candidate flows for active cluster
                    this.updateStatus("Updating candidate flows for cluster " + activeCluster.getName() + "...");
                    _Logger.info("Updating candidate flows for cluster " + activeCluster.getName() + "...");
                    String firstSiteName = activeCluster.getFirstSiteName();
                    String secondSiteName = activeCluster.getSecondSiteName();

                    // get site 1 -> site 2 candidate flows
                    if (firstSiteName != null && secondSiteName != null) {
                        ArrayList<Flow> candidateFlowList = ioa.getCandidateFlows(context, firstSiteName, secondSiteName, cache.isShowAllFlows());
                        trimConfiguredFlows(candidateFlowList, flowList);

                        // also remove flows already configured in other clusters on the same sites
                        if (clusterList.size() > 1) {
                            
                            for (Cluster othercluster : clusterList) {

                                // don't get flowList for active cluster
                                if (!othercluster.equals(activeCluster)) {

                                    String x = othercluster.getFirstSiteName();
                                    String y = othercluster.getSecondSiteName();

                                    // if site1 - site2 matches with other site1 - site2 OR site2 - site1
                                    if ((firstSiteName.equals(x) || firstSiteName.equals(y)) && (secondSiteName.equals(x) || secondSiteName.equals(y))) {
                                        IOAContext refCtx = cache.getContext();
                                        // A separate context carries the fabric and credentials
                                        // plus the other cluster's name and master switch, so the
                                        // shared context keeps pointing at the active cluster.
                                        IOAContext ctx = new IOAContext();
                                        ctx.fabric = refCtx.fabric;
                                        ctx.password = refCtx.password;
                                        ctx.username = refCtx.username;
                                        ctx.clusterName = othercluster.getName();
                                        ctx.masterSwitch = othercluster.getMasterSwitch();
                                        ArrayList<Flow> moreFlows = ioa.getFlowsForCluster(ctx);
                                        trimConfiguredFlows(candidateFlowList, moreFlows);
                                    }
                                }
                            }
                        }


                        cache.setCandidateFlowList(candidateFlowList);
                    }
                    else {
                        cache.setCandidateFlowList(new ArrayList<Flow>());
                    }

                    if (this.isCancelled()) {
                        return cache;
                    }
                }

                else {
                    // Without an active cluster only four steps ran, leaving progress at 40;
                    // jumping to 90 makes the final "Done" update reach 100.
                    currentProgress = 90;
                }
            }
            catch(RemoteException e) {
                // The nested cause's message is used when present, and it is rethrown in a new
                // RemoteException so that the outer handler shows it to the user.
                String err = e.getMessage();

                if (e.detail != null) {
                    err = e.detail.getMessage();
                }

                _Logger.error("Failed to update cache", e);
                throw new RemoteException("Failed to update cache " + err);
            }

            this.updateStatus("Done");
            _Logger.info("IOAWorkerCacheUpdate::doInBackground() - exiting...");
            return cache;
        }
        catch(RemoteException e) {
            // Shown on the event thread; the worker waits until it is dismissed, so the progress
            // dialog, which owns it, stays up meanwhile.
            SwingUtilities.invokeAndWait(() -> JOptionPane.showMessageDialog(parent.progressDialog, e.getMessage()));
            return cache;
        }
        catch(Exception e) {
            // Any other failure is logged with its stack trace, the user sees a generic message,
            // and the cache is returned as it stands.
            _Logger.error("IOAWorkerCacheUpdate: unexpected exception", e);
            SwingUtilities.invokeAndWait(() -> JOptionPane.showMessageDialog(parent.progressDialog, "An unexpected error occurred, see log for details."));
            return cache;
        }
    }


    /**
     * Remove any existing configured flows from the candidate flow list.
     * After calling this, candidateFlowList only contains candidate flows.
     * 
     * @param candidateFlowList
     * @param flowList
     */
    private void trimConfiguredFlows(ArrayList<Flow> candidateFlowList, ArrayList<Flow> flowList) {

        // A null or empty candidate list has nothing to trim, so the method returns at once.
        if (candidateFlowList == null || candidateFlowList.isEmpty()) {
            return;
        }

        // for each configured flow
        for (Flow f: flowList) {

            // search candidate list and remove if exists
            Iterator iter = candidateFlowList.iterator();
            while(iter.hasNext()) {
                Flow cf = (Flow) iter.next();
                if (f.getInitiator().getWwnBrief().equals(cf.getInitiator().getWwnBrief()) &&
                    f.getTarget().getWwnBrief().equals(cf.getTarget().getWwnBrief())) {
                        iter.remove();
                }
            }
        }
    }

    /**
     * Updates the progress and publishes new status strings.
     * @param message to publish
     */
    private void updateStatus(String message) {


        // Each call adds ten and the cap keeps the value within 0 to 100 for setProgress; for
        // example 90 + 10 = 100, and any further call stays at 100.
        this.currentProgress += 10;

        if (this.currentProgress >= 100) {
            this.currentProgress = 100;
            _Logger.debug("IOAWorkerCacheUpdate: 100% " + message);
        }

        this.setProgress(currentProgress);
        publish(message);
    }


    @Override
    protected void process(List<String> chunks) {
        // Published messages may arrive in batches; only the newest is shown, because the earlier
        // ones are already out of date.
        int sz = chunks.size();
        String last = chunks.get(sz-1);

        parent.progressDialog._label.setText(last);
    }

    /**
     * Any action event delivered here cancels the worker; cancel(true) also interrupts the worker
     * thread, and doInBackground returns at its next isCancelled check.
     */
    public void actionPerformed(ActionEvent e) {
        _Logger.info("IOAWorkerCacheUpdate::actionPerformed() - command=" + e.getActionCommand());
        this.cancel(true);
        _Logger.info("IOAWorkerCacheUpdate::actionPerformed() - exiting...");
    }

    protected void done() {
        _Logger.info("IOAWorkerCacheUpdate::done()");
        super.done();
    }
}
