package com.cisco.dcbu.sm.server.web.cfgdelivery;

import java.util.concurrent.Callable;

/**
 * A named configuration job that ConfigDeliveryJobController submits to its executor. A cancel
 * request only raises a flag; the job reads it through isCancelled() and stops itself.
 */
public abstract class ConfigJob<T> implements Callable<T> {

    private String name;
    private volatile boolean cancel;

    public abstract T call() throws Exception;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
