/*
 * Drives the I/O acceleration cache and its workers without a real server. The remote interface is
 * a dynamic proxy that either accepts every call or throws, and each worker's process method is
 * emptied so no progress dialog is updated. Most tests call doInBackground straight on the test
 * thread. The last test runs a real SwingWorker to check that Stop leaves the event thread free
 * while the blocked work continues.
 */
package com.cisco.dcbu.sm.client.ioa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.server.ioa.common.IOAContext;
import com.jidesoft.utils.SwingWorker;

import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The I/O acceleration dialog's cache, as it follows the server's answers. */
public class IOACacheTest
{
    @Test
    public void aSwitchGivenAListedSiteJoinsIt()
    {
        IOACache cache = new IOACache(new IOAContext());
        // the server takes every change
        cache.setIoa((IOARif) Proxy.newProxyInstance(IOARif.class.getClassLoader(), new Class<?>[] {IOARif.class}, (proxy, method, args) -> null));
        Switch first = new Switch(1, "sw1", "20:00:00:0d:ec:00:00:01");
        Switch second = new Switch(1, "sw2", "20:00:00:0d:ec:00:00:02");
        // sw1 starts in site A and sw2 in the unassigned list. A successful add must tag sw2 with
        // the site name, append it after sw1 and empty that list.
        cache.setSitesList(new ArrayList<Site>(Arrays.asList(new Site("A", new ArrayList<Switch>(Arrays.asList(first))))));
        cache.setUnassignedSwitchList(new ArrayList<Switch>(Arrays.asList(second)));
        assertEquals(OperationStatusEnum.Success, cache.addSiteToSwitch("A", second).getStatus());
        assertEquals("A", second.getSiteName());
        assertEquals(Arrays.asList(first, second), cache.getSite("A").getMemberList());
        assertEquals("[]", cache.getUnassignedSwitchList().toString());
    }

    @Test
    public void aSiteAddWithoutTheServerFails() throws Exception
    {
        IOACache cache = new IOACache(new IOAContext());
        // the site added before went through
        OperationStatus earlier = new OperationStatus();
        earlier.setStatus(OperationStatusEnum.Success);
        // Success is set beforehand, so the Failure checked at the end can only have come from the
        // worker.
        cache.setSwingWorkerStatus(earlier);
        // no client is logged in, so the worker finds no server; no dialog shows its progress
        new IOAWorkerSite(null, cache) {
            @Override
            protected void process(List<String> chunks) {
            }
        }.doInBackground();
        assertEquals(OperationStatusEnum.Failure, cache.getSwingWorkerStatus().getStatus());
    }

    @Test
    public void aClusterWhoseSiteTheSwitchRefusesReportsTheSwitchsAnswer() throws Exception
    {
        IOACache cache = new IOACache(new IOAContext());
        // the switch refuses the site label
        cache.setIoa((IOARif) Proxy.newProxyInstance(IOARif.class.getClassLoader(), new Class<?>[] {IOARif.class}, (proxy, method, args) -> {
            // Every call on the proxy throws, so the first remote call the cluster worker makes
            // gets this message. The message then becomes the status description, flagged as
            // custom.
            throw new RemoteException("site label refused");
        }));
        cache.setSwingWorkerSwitch(new Switch(1, "sw1", "20:00:00:0d:ec:00:00:01"));
        cache.setSwingWorkerSiteName("A");
        cache.setSwingWorkerClusterName("C");
        // no dialog shows its progress
        new IOAWorkerCluster(null, cache) {
            @Override
            protected void process(List<String> chunks) {
            }
        }.doInBackground();
        assertEquals("site label refused", cache.getSwingWorkerStatus().getDescription());
        assertTrue(cache.isCustomDescription());
    }

    @Test(timeout = 30000)
    public void aStoppedApplyKeepsTheScreenAnsweringUntilItsWorkEnds() throws Exception
    {
        CountDownLatch running = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // the server is slow to answer and does not heed an interrupt
        IOACache cache = new IOACache(new IOAContext()) {
            // Stands in for the slow server call. It counts down running when reached, then waits
            // for answer and swallows interrupts so Stop cannot cut it short.
            @Override
            public Object getLastSelectedNode() {
                running.countDown();
                while (answer.getCount() > 0) {
                    try {
                        answer.await();
                    }
                    catch (InterruptedException e) {
                    }
                }
                return null;
            }
        };
        IOAWorkerApply worker = new IOAWorkerApply(null, cache, null) {
            @Override
            protected void process(List<String> chunks) {
            }
        };
        CountDownLatch finished = new CountDownLatch(1);
        worker.addPropertyChangeListener(evt -> {
            if (SwingWorker.StateValue.DONE.equals(evt.getNewValue())) {
                finished.countDown();
            }
        });
        worker.execute();
        // Waiting on running makes Stop arrive while the worker is inside its blocked call.
        running.await();
        // the user presses Stop
        SwingUtilities.invokeLater(() -> worker.actionPerformed(new ActionEvent(this, 0, "Stop")));
        CountDownLatch painted = new CountDownLatch(1);
        // A task queued behind Stop runs only after the event thread has handled Stop. So painted
        // reaching zero within five seconds shows that Stop returned without waiting for the work.
        SwingUtilities.invokeLater(painted::countDown);
        boolean answering = painted.await(5, TimeUnit.SECONDS);
        // The DONE count is read before answer is released, so a value of 1 means the worker was
        // not reported finished while its work was still blocked.
        long finishedWhileRunning = finished.getCount();
        answer.countDown();
        assertTrue(answering);
        // the end is still told only once the work has ended
        assertEquals(1, finishedWhileRunning);
        // Waiting for DONE after answer is released keeps the worker from outliving the test, and
        // the timeout bounds that wait.
        finished.await();
    }
}
