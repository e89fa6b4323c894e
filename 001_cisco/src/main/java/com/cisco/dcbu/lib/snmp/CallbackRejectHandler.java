/*
 * Logs each task the pool refuses at error level with its PDU, so the callback is dropped without
 * an exception reaching add.
 */
package com.cisco.dcbu.lib.snmp;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Level;

class CallbackRejectHandler implements RejectedExecutionHandler {
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        ((CallbackRunnable)r)._pdu.getLogger().log(Level.ERROR, "Callback execution rejected: " + ((CallbackRunnable)r)._pdu);
    }
}
