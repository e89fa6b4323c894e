/*
 * Decouples callers from switch-status updates. handleLANMemberChangeMsg puts each LanObjectDO on
 * a bounded queue, and one background thread, started by the private constructor, takes messages
 * off in arrival order and applies each one. For each message the worker finds the Ethernet switch
 * by management address in the DCManager LAN model. It then moves the switch's discovery state
 * between the CDP, deep, full and unmanaged values, depending on whether deep data is present,
 * copies the description and class id, and persists the switch with its FEXes and the deep status.
 * The singleton and its worker share the queue and the _stop flag.
 */
package com.cisco.dcbu.jaxws.discv.ep;

import com.cisco.dcbu.jaxws.discv.wo.LanObjectDO;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.EthDBObjectIf;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FexImpl;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.apache.log4j.Logger;

public class LanNotifyMessageHandler {
    private static LanNotifyMessageHandler _instance = null;

    private static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.ws"), false,
            false, false, false);

    /**
     * Queue capacity. Once 1000 messages are waiting, handleLANMemberChangeMsg blocks in put until
     * the worker takes one.
     */
    private static final int _MaxQueueSize = 1000;

    private ArrayBlockingQueue<LanObjectDO> _lanMsgQueue;

    /**
     * The worker checks this only at the top of each loop pass. Setting it does not wake a worker
     * blocked in take, so the worker exits only after the next message has been processed.
     */
    private boolean _stop = false;

    /**
     * Synchronized on the class, so concurrent first calls still build one instance and therefore
     * start one worker thread.
     */
    public static synchronized LanNotifyMessageHandler getInstance() {
        if (_instance == null)
            _instance = new LanNotifyMessageHandler();

        return _instance;
    }

    private LanNotifyMessageHandler() {
        _lanMsgQueue = new ArrayBlockingQueue<LanObjectDO>(_MaxQueueSize);
        // The worker gets the same queue that put feeds. As an inner class it also reads this
        // instance's _stop flag.
        Thread createLanHost = new Thread(null, new WorkerThread(_lanMsgQueue),
                "LanNotifyMessageHandler");

        createLanHost.start();

    }

    public void stop() {
        _stop = true;
    }

    public void handleLANMemberChangeMsg(LanObjectDO lanObjectDO) {
        try {
            // Blocks while the queue is full. If the caller is interrupted while waiting, the
            // message is dropped and only a stack trace is printed.
            _lanMsgQueue.put(lanObjectDO);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * This class will get one message from bounded arrayqueue and process it
     * one-by-one
     *
     */
    class WorkerThread implements Runnable {

        private ArrayBlockingQueue<LanObjectDO> _lanMsgQueue;

        public WorkerThread(ArrayBlockingQueue<LanObjectDO> _lanMsgQueue) {
            this._lanMsgQueue = _lanMsgQueue;
        }

        @Override
        public void run() {
            while (!_stop) {
                try {
                    LanObjectDO lanObject = null;

                    _Tracer.debug("LAN message Queue size before ==> " + _lanMsgQueue.size());

                    // take blocks until a message arrives, so an idle worker waits here instead of
                    // spinning.
                    lanObject = _lanMsgQueue.take();
                    _Tracer.debug("LAN message Queue size after ==> " + _lanMsgQueue.size());

                    _Tracer.debug("lanObject.getMgmtAddr() ==> " + lanObject.getMgmtAddr());

                    if (lanObject != null) {
                        updateSwitchStatus(lanObject);

                    } else {
                        _Tracer.warn("notifyDeepLANMemberChanged()-> LanObjectDO is null from LAN server!!!!");
                    }
                } catch (InterruptedException e) {
                    // An interrupt during take is logged and the loop goes back to take, so an
                    // interrupt alone does not end the worker.
                    _Tracer.warn("Not able to update LAN switch status!!!!" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        /**
         * Handles one message: it logs the message fields when tracing is on, maps the message to
         * a switch, updates state, description and class id, then persists. Exceptions are logged
         * and not rethrown, so one bad message does not stop the worker. Elapsed time is logged at
         * the end unless the method returns early.
         */
        public void updateSwitchStatus(LanObjectDO lanObject) {
            long startTime = System.currentTimeMillis();
            if (_Tracer.isTraceable()) {
                _Tracer.info("lanObject.getMgmtAddr() ==> " + lanObject.getMgmtAddr());
                _Tracer.info("lanObject.getSerialNum() ==> " + lanObject.getSerialNum());
                _Tracer.info("lanObject.getStatusDetails() ==> " + lanObject.getStatusDetails());
                _Tracer.info("lanObject.isDeepManaged() ==> " + lanObject.isDeepManaged());
                _Tracer.info("lanObject.getLanClassId() ==> " + lanObject.getLanClassId());
            }
            try {
                // Update the LAN Switch status and description on the fly when
                // notification received for the deep discovery.
                DCManager dcm = DCManager.getInstance();
                // With no LAN model there is nothing to update, so the message is dropped without
                // persisting and without the timing log.
                if (dcm.getLan() == null) {
                    _Tracer.warn("DCManager.getLan() returning null.  "
                            + "All the LAN tasks might be deleted, ignoring notifyDeepLANMemberChanged() event from LAN server");
                    return;
                }
                // getByName resolves the address string. If resolution fails it throws
                // UnknownHostException, which the outer catch logs.
                EthSwitchImpl ethSwitchImpl = dcm.getLan().findEthSwitchByIp(
                        InetAddress.getByName(lanObject.getMgmtAddr()));
                if (ethSwitchImpl != null) {
                    // When deep data is present, CDPMANAGE becomes FULLMANAGE and UNMANAGE becomes
                    // DEEPMANAGE. FULLMANAGE, DEEPMANAGE and any other value are left unchanged.
                    if (lanObject.isDeepManaged()) {
                        if (DiscStateType.CDPMANAGE.value() == ethSwitchImpl.getSwitchDiscStatus()) {
                            ethSwitchImpl.setSwitchDiscStatus(DiscStateType.FULLMANAGE.value());
                        } else if (DiscStateType.UNMANAGE.value() == ethSwitchImpl
                                .getSwitchDiscStatus()) {
                            ethSwitchImpl.setSwitchDiscStatus(DiscStateType.DEEPMANAGE.value());
                        } else if (DiscStateType.FULLMANAGE.value() == ethSwitchImpl
                                .getSwitchDiscStatus()) {
                            // do nothing, state not modified
                        } else if (DiscStateType.DEEPMANAGE.value() != ethSwitchImpl
                                .getSwitchDiscStatus()) {
                        } 
                    } else { // Deep Information not available!
                        // When deep data is absent, the deep part is removed: FULLMANAGE drops to
                        // CDPMANAGE and DEEPMANAGE to UNMANAGE. CDPMANAGE, UNMANAGE and any other
                        // value stay as they are.
                        if (DiscStateType.FULLMANAGE.value() == ethSwitchImpl.getSwitchDiscStatus()) {
                            ethSwitchImpl.setSwitchDiscStatus(DiscStateType.CDPMANAGE.value());
                        } else if (DiscStateType.DEEPMANAGE.value() == ethSwitchImpl
                                .getSwitchDiscStatus()) {
                            ethSwitchImpl.setSwitchDiscStatus(DiscStateType.UNMANAGE.value());
                        } else if (DiscStateType.CDPMANAGE.value() == ethSwitchImpl
                                .getSwitchDiscStatus()) {
                            // do nothing, state not modified
                        } else if (DiscStateType.UNMANAGE.value() == ethSwitchImpl
                                .getSwitchDiscStatus()) {
                        } 
                    }

                    // Description and class id are copied even when the state did not change.
                    ethSwitchImpl.setSwitchDiscDescr(lanObject.getStatusDetails());

                    ethSwitchImpl.setLanSwitchClassId(lanObject.getLanClassId());

                    // Persist the LAN EthSwitch and its FEXes with the updated
                    // discovery status.
                    CdpSeedImpl seed = DCManager.getInstance().findTaskBySwPK(
                            ethSwitchImpl.getSwitchPK());
                    // Builds the switch's FEX list with duplicates removed by equals, keeping
                    // first-seen order. A null FEX list gives an empty list.
                    List<EthDBObjectIf> fexsws = new ArrayList<EthDBObjectIf>();
                    List<FexImpl> fexes = ethSwitchImpl.getFexes();
                    if (fexes != null) {
                        for (FexImpl f : fexes) {
                            if (!fexsws.contains(f)) {
                                fexsws.add(f);
                            }
                        }
                    }
                    // The switch is saved together with the task seed found by its primary key,
                    // and only then is its deep discovery status written.
                    LanPersistentManager.getInstance().persistLanEthswitchesOnly(seed, fexsws);

                    // Persist the updated deep discovery status of the LAN switch.
                    LanPersistentManager.getInstance().updateEthSwitchDiscoveryStatus(lanObject);

                } else { // Ethswitch not found!
                    // An unknown address is logged and the message is dropped, and nothing is
                    // persisted.
                    _Tracer.warn("Unable to get ethSwitchImpl for the MgmtAddress:"
                            + lanObject.getMgmtAddr());
                }

            } catch (Exception ex) {
                _Tracer.warn("DiscoveryWS failed update switch discoverystatus:" + ex.getMessage(),
                        ex);
            }
            long endTime = System.currentTimeMillis();
            _Tracer.info("lanObject.getMgmtAddr()/getStatusDetails() ==> "
                    + lanObject.getMgmtAddr() + "/" + lanObject.getStatusDetails() + " Done in:"
                    + (endTime - startTime) + "ms");
        }
    }
}
