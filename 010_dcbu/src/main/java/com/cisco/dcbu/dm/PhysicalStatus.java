/*
 * Runs one background thread that periodically polls the status of the physical view's elements in
 * a single SNMP GET. The request list starts with sysUpTime and appends each element's status
 * varbinds, recording each element's offset so processResponse can hand every element its own
 * slice of the reply. A drop in sysUpTime triggers rediscovery. Timeouts lasting longer than the
 * gray-out time, or any other failure, disable the polled elements. clear() makes the next poll
 * rebuild the list.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.SysUpTimeIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.Date;

import javax.swing.SwingUtilities;

public final class PhysicalStatus extends Thread implements SysUpTimeIf {

    private static int _MaxVbl = 50;
    public static int _StatusPollInterval = 40;
    /**
     * Gray-out delay in milliseconds, read from the system property mds.dm.grayout and defaulting
     * to 120000 (two minutes).
     */
    static int _GrayOutTime = Integer.getInteger("mds.dm.grayout", 120000).intValue();
    static boolean _StatusPollTimerEnable = true;

    private static PhysicalStatus _Instance;

    /**
     * The first getInstance call creates and starts the polling thread.
     */
    private PhysicalStatus() {
        start();
    }

    public static PhysicalStatus getInstance() {
        if (_Instance == null)
            _Instance = new PhysicalStatus();
        return _Instance;
    }

    private boolean _isRunning = false;
    private boolean _isSleeping = true;

    @Override
    public void run() {
        // Polls only while setStatusTimer(true) is in effect, then sleeps _StatusPollInterval
        // seconds. An interrupt from resetStatusTimerInterval ends the sleep early, so a changed
        // interval takes effect. _isSleeping lets getStatus poll on the caller's thread only while
        // this loop is not polling.
        while (true) {
            try {
                if (_isRunning) {
                    _isSleeping = false;
                    try {
                        doPoll();
                    } catch (Exception ex) {
                        if (SnmpSession.isTrace()) ex.printStackTrace();
                    }
                }
                _isSleeping = true;
                sleep(_StatusPollInterval * 1000);
            } catch (InterruptedException ex) {
            }
        }
    }

    public void clear() {
        _statusVbl = null;
    }

    @Override
    public long getSysUpTime() {
        // Extrapolates the last sysUpTime in hundredths of a second; dividing elapsed milliseconds
        // by 10 converts them. Example: 5000 received 2500 ms ago gives 5250.
        return _SysUpTime + (System.currentTimeMillis() - _SysUpTimeStamp) / 10;
    }

    public void resetStatusTimerInterval() {
        interrupt();
    }

    public final boolean isStatusTimerRunning() {
        return _isRunning;
    }

    public void setStatusTimer(boolean enable) {
        _isRunning = enable;
    }

    public void setMaxVbl(int maxvbl) {
        _MaxVbl = maxvbl;
    }

    public void getStatus() {
        if (_isSleeping) {
            doPoll();
        }
    }

    /**
     * The list is built lazily, so after clear() the next poll picks up the view's current
     * elements.
     */
    private void doPoll() {
        if (_statusVbl == null) {
            createPollVbl();
        }
        try {
            SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), _statusVbl, _MaxVbl);
            processResponse(resp);
            Discover._root.postPoll();
        } catch (RediscoverException ex) {
            rediscover(ex.getMessage());
        } catch (Exception ex) {
            processFailure(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }

    private VarBindList _statusVbl;

    /**
     * Offsets start at 1 because slot 0 is sysUpTime. Example: an element with 2 varbinds gets
     * offset 1 and the next, with 3, gets offset 3, making 6 varbinds in total. Zeroing _SysUpTime
     * skips the reboot check on the first response.
     */
    private void createPollVbl() {
        _statusVbl = new VarBindList();
        _statusVbl.add(MibNode.get("sysUpTime").getOid(), 0);
        _SysUpTime = 0;
        int vbOffset = 1;

        PhysicalView view = DeviceManager.getInstance().getView();
        int max = view._elements.size();
        for (int i = 0; i < max; i++) {
            PhysicalElement e =
                    (PhysicalElement) view._elements.elementAt(i);
            SnmpVarBind[] vb = e.getStatusVar();
            if (vb != null) {
                e._statusVarBindListOffset = vbOffset;
                for (int j = 0; j < vb.length; j++)
                    _statusVbl.add(vb[j]);
                vbOffset += vb.length;
            }
        }
    }

    private long _timeoutStamp;

    static long _SysUpTime;

    private long _SysUpTimeStamp;

    private void processResponse(SnmpPDU response) throws RediscoverException {
        _timeoutStamp = 0;
        DeviceManager dm = DeviceManager.getInstance();
        PhysicalView view = dm.getView();

        VarBindList vbl = response.getVariables();
        long upTime = vbl.longValue(0);
        // A smaller uptime than last time is treated as a reboot: it starts rediscovery, resets
        // the peer's set count and skips updating the elements.
        if (_SysUpTime != 0 &&
                upTime < _SysUpTime) {
            try {
                // reboot ??
                _SysUpTime = upTime;
                rediscover(": reboot (sysuptime).");
                Discover.getPeer().resetNumSets();
            } catch (Exception ex) {
                DefaultLogger._DefLogger.debug(ex);
            }
            return;
        }
        _SysUpTime = upTime;
        _SysUpTimeStamp = response.getTimeReceived();

        int max = view._elements.size();
        for (int i = 0; i < max; i++) {
            PhysicalElement e =
                    (PhysicalElement) view._elements.elementAt(i);
            try {
                // Elements that added no status varbinds keep an offset of 0 and are skipped.
                if (e._statusVarBindListOffset > 0)
                    e.setStatus(
                            vbl, e._statusVarBindListOffset, view);
            } catch (RediscoverException ex) {
                DefaultLogger._DefLogger.warn("PhysicalStatus processResponse RediscoverException " + ex);
                // Rethrown so doPoll stops processing and starts rediscovery; any other
                // per-element error is only logged.
                throw new RediscoverException(ex.getMessage());
            } catch (Exception ex) {
                DefaultLogger._DefLogger.warn("PhysicalStatus processResponse ex, Status " + ex);
            }
        }
        SwingUtilities.invokeLater(
                new Runnable() {
                    @Override
                    public void run() {
                        DeviceManager.getInstance().getView().repaint();
                    }
                });
        // A successful reply clears a pending timeout message.
        if (dm.getStatus().startsWith("Timeout since"))
            dm.setStatus(" ");
    }

    /**
     * Only a non-timeout failure grays the view out at once. For timeouts, the first records the
     * time, and a later one grays out once more than _GrayOutTime has passed since then. Example:
     * with 120000, timeouts at t, t+80000 and t+160000 gray out on the third. The marker appended
     * to the status keeps this from repeating, and a successful response resets the stamp.
     */
    private void processFailure(String exception) {
        DeviceManager dm = DeviceManager.getInstance();
        if (exception.startsWith("timeout")) {
            if (!dm.getStatus().startsWith("Timeout since"))
                dm.setStatus("Timeout since " +
                        SnmpTimeticks.getDateFormat().format(new Date()));
            long currentTimeout = System.currentTimeMillis();
            if (SnmpSession.isTrace())
                DefaultLogger._DefLogger.debug
                        ("timeout currentTimeout/timeoutStamp = " + currentTimeout + "/" + _timeoutStamp);
            if (_timeoutStamp == 0) {
                _timeoutStamp = currentTimeout;
            } else if (currentTimeout - _timeoutStamp > _GrayOutTime
                    && dm.getStatus().indexOf("gray out view") == -1) {
                if (SnmpSession.isTrace())
                    DefaultLogger._DefLogger.debug
                            ("timeout more than " + _GrayOutTime + ". gray out view");
                dm.setStatus(dm.getStatus() + ".  gray out view");
                grayOutView();
            }
        } else {
            _timeoutStamp = 0;
            dm.setStatus(exception);
            DefaultLogger._DefLogger.debug(exception);
            grayOutView();
        }
    }

    // disables every element that takes part in the status poll
    private void grayOutView() {
        PhysicalView view = DeviceManager.getInstance().getView();
        for (int i = 0; i < view._elements.size(); i++) {
            PhysicalElement e =
                    (PhysicalElement) view._elements.elementAt(i);
            if (e._statusVarBindListOffset > 0)
                e.disable();
        }
        SwingUtilities.invokeLater(
                new Runnable() {
                    @Override
                    public void run() {
                        DeviceManager.getInstance().getView().repaint();
                    }
                });
    }

    /**
     * Runs Discover.rediscover on a separate thread so the polling thread is not blocked; the
     * status message is prefixed with the current date.
     */
    public void rediscover(String msg) {
        new Rediscover().start();
        if (msg != null) {
            DeviceManager.getInstance().setStatus(
                    SnmpTimeticks.getDateFormat().format(new Date()) + msg);
        }
    }

    class Rediscover extends Thread {
        @Override
        public void run() {
            Discover.getInstance().rediscover();
        }
    }
}
