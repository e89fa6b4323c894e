/*
 * Base for poller actions. It gives empty defaults for the PollerCallbackIf hooks so a subclass
 * overrides only what it needs: the varbind getters return null, pollStatus returns -1 and
 * isPollableAction returns true. failed and success are passed on to the callback given at
 * construction, but only when that callback is not null. writeOut sends text to a given stream, or
 * to standard output when the stream is null and SNMP tracing is on.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractMdsAction implements PollerCallbackIf {

    protected int _nonMdsState;
    protected Exception _nonMdsError;
    /**
     * Nothing here sets this, so isStopped reports only what a subclass writes.
     */
    protected boolean _stop;
    protected PollerCallbackIf _pollerCallBack;
    protected OutputStream _out;
    /**
     * Stays -1 until setPollPDUTimeOut is called; getPollPDUTimeOut returns it as is.
     */
    private int _pollPDUTimeOut = -1;

    protected AbstractMdsAction(PollerCallbackIf pollerCallBack) {
        _pollerCallBack = pollerCallBack;
    }

    public VarBindList getPollVarBind() { return null; }
    public VarBindList getActionVarBind() throws SnmpException { return null; }
    public VarBindList getCleanUpVarBind() { return null; }

    public void failed(PollerManager manager, SnmpException ex) {
        if (_pollerCallBack != null) {
            _pollerCallBack.failed(manager, ex);
        }
    }

    public void success(PollerManager manager, StringBuffer status) {
        if (_pollerCallBack != null) {
            _pollerCallBack.success(manager, status);
        }
    }

    public void startAction() throws SnmpException { }

    public void stopAction() {
    }

    public boolean isStopped() {
        return _stop;
    }

    public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status) {
        // Do nothing.
        return -1;
    }

    public boolean isPollableAction() {
        return true;
    }

    /**
     * Returns an empty string.
     */
    public String toString() {
        return "";
    }

    public static void writeOut(OutputStream out, String str) {
        try {
            if (out != null) {
                // getBytes uses the platform default charset; an IOException from the write is
                // swallowed, so the caller never sees it.
                out.write(str.getBytes());
            } else if (SnmpSession.isTrace()) {
                System.out.println(str);
            }
        } catch (IOException ex) {
        }
    }

    public void setOutputStream(OutputStream out) {
        _out = out;
    }

    public void setPollPDUTimeOut(int timeout) {
        _pollPDUTimeOut = timeout;
    }

    public int getPollPDUTimeOut() {
        return _pollPDUTimeOut;
    }
}
