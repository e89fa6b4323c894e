/*
 * Logs, at error level through the PDU's own logger, a callback the pool refused; the callback is
 * dropped. The cast holds because CallbackHandler submits only CallbackRunnable tasks.
 */
package com.cisco.dcbu.lib.snmp;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Level;

/**
 * Rejected handler for callback executor.
 */
class CallbackRejectHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        ((CallbackRunnable)r)._pdu.getLogger().log(Level.ERROR, "Callback execution rejected: " + ((CallbackRunnable)r)._pdu);
    }

}
