/*
 * Runs periodic storage discovery for one provider: a scheduler task, registered on construction
 * with a period taken from the poll interval in milliseconds, which start() hands to the discovery
 * manager's executor. run() guards each pass with a non-blocking lock, so only one pass per
 * instance runs at a time. A pass validates the client through the discovery handler, has it fill
 * the storage system list, then persists the provider, enclosures and this provider's systems over
 * one database connection. The atomic _status carries the lifecycle; stop() sets INTERRUPTED,
 * which discover() checks between steps so it can return early. Cleanup of stale rows takes the
 * same lock, or is deferred until the running pass ends.
 */
package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.ScheduledTask;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.model.StorageEnclosureImpl;
import com.cisco.dcbu.storage.db.ProviderHelper;
import com.cisco.dcbu.storage.db.SMISHandler;
import com.cisco.dcbu.storage.db.StorageSystemHelper;
import com.cisco.dcbu.storage.model.Provider;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class StorageWorker<E extends StorageDiscoveryHandler> extends
        ScheduledTask implements StorageWorkerIf {
    static Logger _Logger = LogManager.getLogger("fms.smis");

    final static int DISC_ALL = 0xffff;

    /**
     * Lifecycle state read and written by run(), discover(), stop() and the status getters; atomic
     * because stop() and the getters can be called while a pass runs on an executor thread.
     */
    AtomicInteger _status = new AtomicInteger(IDLE);

    private StorageImpl _storageImpl;
    private Provider _provider;

    /**
     * Sticky flag: setTimeout only ORs it on and only resetTimeout clears it; run() raises it when
     * a pass throws.
     */
    boolean _timeout = false;
    int _pollNumber = 0;

    /**
     * Taken only with tryLock, by run() and scheduleCleanup(), so a cleanup never overlaps a
     * discovery pass of this instance.
     */
    private Lock runlocker = new ReentrantLock();
    boolean _needRediscover = false;
    private int _pollInterval = 0;
    /**
     * Set when scheduleCleanup finds the lock held; run() then performs the cleanup after its
     * pass, while still holding the lock, and clears the flag.
     */
    private boolean _cleanupScheduled = false;

    /**
     * Built by reflection from the class given to the constructor; instantiation errors are only
     * logged, leaving this null.
     */
    protected E _discHandler;

    /**
     * pollInterval is in seconds and is scaled to milliseconds for the schedule, e.g. 300 gives
     * 300000; the task is added to the scheduler before the fields below are assigned.
     */
    public StorageWorker(StorageImpl storageImpl, Class<E> discHandler, int pollInterval) {
        super(storageImpl.getName(), new Schedule(pollInterval * 1000, pollInterval * 1000, false));
        SchedulerSingleton.getInstance().addTask(this);
        _storageImpl = storageImpl;
        _pollInterval = pollInterval;
        try {
            _discHandler = discHandler.newInstance();
        } catch (InstantiationException e) {
            _Logger.error("Storage worker Exception ", e);
        } catch (IllegalAccessException e) {
            _Logger.error("Storage worker Exception ", e);
        }
    }

    /**
     * validateClient returns null when the client is usable and a message otherwise; a message
     * sets BADAUTH, while an exception leaves the status unchanged and returns a fixed text.
     */
    public String checkCredentials() {
        try {
            String check = _discHandler.validateClient();
            if (check != null) {
                _status.set(BADAUTH);
            }
            return check;
        } catch (Exception e) {
            _Logger.error("Storage Worker Exception checking credentials ", e);
        }
        return "Unknown Exception Occurred";
    }

    /**
     * Same check as checkCredentials but records BADCONNECTION; run() calls this one before every
     * pass and discovers only on a null result.
     */
    public String checkConnection() {
        try {
            String check = _discHandler.validateClient();
            if (check != null) {
                _status.set(BADCONNECTION);
            }
            return check;
        } catch (Exception e) {
            _Logger.error("Storage Worker Exception checking connection ", e);
        }
        return "Unknown Exception Occurred";
    }

    public void discover(ArrayList<StorageSystem> strgSystems) {
        _discHandler.discover(strgSystems);
    }

    public void perfCollection(StorageSystem strgSystem) {
        _discHandler.perfCollection(strgSystem);
    }

    /**
     * Kept here as well because discover() uses it for log text, file names and the ownership test
     * on each system.
     */
    public void setProvider(Provider provider) {
        _discHandler.setProvider(provider);
        _provider = provider;
    }

    /**
     * True only for INTERRUPTED, the state stop() sets; FINISHED or BADCONNECTION do not end a
     * pass early.
     */
    private boolean isFinished() {
        if (_status.get() == INTERRUPTED) {
            return true;
        }
        return false;
    }

    /**
     * Active only when the system property storage.writetofile equals "true", ignoring case;
     * serializes the system to the logs directory's storageSys folder, creating that one folder if
     * absent. I/O errors are logged, not rethrown, and finally closes the stream when construction
     * or writing fails.
     */
    private void writeStrorageSystemToFile(StorageSystem sys) {
        String writetofile = System.getProperty("storage.writetofile", "false");
        if (writetofile.equalsIgnoreCase("true")) {
            File dir = new File(ClientCache.getLogsDir() + "/storageSys");
            if (!dir.exists()) {
                dir.mkdir();
            }
            ObjectOutput output = null;
            try {
                output = new ObjectOutputStream(new FileOutputStream(
                        ClientCache.getLogsDir() + "/storageSys/" + _provider.getUrl() + "_"
                                + sys.get_pKey()._name + "_StorageSystem.ser"));
                if (output != null) {
                    output.writeObject(sys);
                    output.close();
                }
            } catch (IOException ex) {
                _Logger.error("Cannot save storage system " + sys.get_pKey()._name, ex);
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    _Logger.error("Storage Worker Exception writing to file ", e);
                }
            }
        }
    }

    /**
     * Same switch and folder as the storage system dump; the file name comes from the _provider
     * field's URL, not from the parameter.
     */
    private void writeProviderToFile(Provider provider) {
        String writetofile = System.getProperty("storage.writetofile", "false");
        if (writetofile.equalsIgnoreCase("true")) {
            File dir = new File(ClientCache.getLogsDir() + "/storageSys");
            if (!dir.exists()) {
                dir.mkdir();
            }
            ObjectOutput output = null;
            try {
                output = new ObjectOutputStream(new FileOutputStream(
                        ClientCache.getLogsDir() + "/storageSys/" + _provider.getUrl()
                                + "_Provider.ser"));
                if (output != null) {
                    output.writeObject(provider);
                    output.close();
                }
            } catch (IOException ex) {
                _Logger.error("Cannot save provider " + provider.getUrl(), ex);
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    _Logger.error("Storage Worker Exception writing to file ", e);
                }
            }
        }
    }

    /**
     * One discovery pass, with an INTERRUPTED check before each major step so stop() takes effect
     * between them.
     */
    public void discover() {
        if (isFinished())
            return;
        ArrayList<StorageSystem> storageSystemList = _storageImpl
                .getStorageSystemList();
        Connection con = null;
        SMISHandler h = SMISHandler.getInstance();
        // The provider is fetched from the storage instance on the first pass only and reused
        // afterwards.
        if (_provider == null) {
            setProvider(_storageImpl.getProvider());
        }
        try {
            // A single connection serves all persistence below and is closed in finally, including
            // on each early return.
            con = ConnectionManager.getConnection();
            Date startdate = new java.util.Date();
            if (isFinished()) {
                return;
            }
            _Logger.info("Start discovery for provider " + _provider.getUrl() + " at "
                    + startdate.toString());
            discover(storageSystemList);
            Date enddate = new java.util.Date();
            _Logger.info("End discovery for provider " + _provider.getUrl() + " at "
                    + enddate.toString());
            _Logger.info("Time Taken " + (enddate.getTime() - startdate.getTime()));
            // An empty result marks FINISHED and skips persistence, so the provider's last-updated
            // time is not changed.
            if (storageSystemList.isEmpty()) {
                _Logger.info(this + " discovery is finished empty for provider"
                        + _provider.getUrl());
                _status.set(FINISHED);
                return;
            }

            if (isFinished()) {
                return;
            }
            // The timestamp is set before persisting so the stored provider row carries this
            // pass's time.
            _provider.setLastUpdated(new Timestamp(System.currentTimeMillis()));
            ProviderHelper.persist(con, _provider);
            StorageEnclosureImpl.persistStorageEnclosures(con);
            _Logger.info("discovery done, processing results we have "
                    + storageSystemList.size() + " systems.");
            for (StorageSystem sys : storageSystemList) {
                if (isFinished()) {
                    return;
                }
                // Only systems whose provider equals this worker's provider are persisted, printed
                // and dumped.
                if (sys.get_provider().equals(_provider)) {
                    _Logger.info("processing... " + sys.get_model() + " "
                            + sys.get_serialNumber());
                    h.persistStorageSystem(con, _provider, sys);
                    System.out.println(sys.dump(false, 1));
                    writeStrorageSystemToFile(sys);
                }
            }
            writeProviderToFile(_provider);
        } catch (Exception e) {
            _Logger.error("Storage Worker Exception during discovery ", e);
        } finally {
            DbUtil.close(con);
        }
    }

    /**
     * Refuses to queue a pass while one is marked DISCOVERING; the check is not atomic with run(),
     * which checks again under its lock.
     */
    public void start() {
        if (_status.get() == DISCOVERING) {
            _Logger.info(this + ": Attempted to start discovery at " + new Date()
                    + " while previous still running");
            return;
        } else {
            if (_Logger.isTraceEnabled()) {
                _Logger.trace(this + " starts a storage discovery -- ");
            }

            DiscoveryManager.getInstance().getStorageWorkerExecutor().execute(this);
        }
    }

    /**
     * tryLock does not wait: a second concurrent call returns at once without discovering.
     */
    @Override
    public void run() {

        // use runlocker so that only one run of this instance executes at a time
        if (runlocker.tryLock()) {
            try {
                _Logger.info("Running storageWorker - status: " + _status);
                if (_status.get() == DISCOVERING) {
                    _Logger.info(this + ": Attempted to start discovery at " + new Date()
                            + " while previous still running");
                    return;
                }
                // The loop body always ends in a break, so it runs at most one pass; it serves as
                // a block that can exit early on INTERRUPTED.
                while (true) {
                    try {
                        if (isFinished()) {
                            _Logger.info("Breaking loop storageWorker - status: " + _status);
                            break;
                        }
                        if (_Logger.isInfoEnabled()) {
                            _Logger.info(this + " starts a discovery");
                        }
                        // BADAUTH stops every later pass; run() never leaves this state itself,
                        // only stop() or an outside checkConnection call changes it.
                        if (_status.get() == BADAUTH) {
                            // Do not discover again if status is Bad Auth.
                        } else {
                            _needRediscover = false;
                            _status.set(DISCOVERING);
                            // A failed check leaves BADCONNECTION, which the compareAndSet below
                            // keeps, but the next run tries again because that state is not
                            // checked.
                            if (checkConnection() == null) {
                                discover();
                            }
                            if (_Logger.isInfoEnabled()) {
                                _Logger.info(this + " ends a discovery");
                            }
                        }
                        break;
                    } catch (Throwable ex) {
                        // Any Throwable, not only a timeout, raises the sticky timeout flag.
                        setTimeout(true);
                        _Logger.error(this + " error: " + ex.getMessage(), ex);
                        break;
                    }
                }
                // Moves only DISCOVERING to FINISHED, so INTERRUPTED from stop(), BADCONNECTION,
                // or FINISHED from an empty result are kept.
                _status.compareAndSet(DISCOVERING, FINISHED);
                if (_cleanupScheduled) {
                    cleanup();
                    _cleanupScheduled = false;
                }
            } finally {
                runlocker.unlock();
            }
        } else {

            // skip discovery because previous discovery is running
            return;
        }
    }

    /**
     * Returns a default result when cleanup ran now, and status -1 with a message when it is
     * deferred to the running pass.
     */
    public CallResultDO scheduleCleanup() {
        CallResultDO res = new CallResultDO();
        if (runlocker.tryLock()) {
            try {
                cleanup();
            } catch (Exception e) {
                return res;
            } finally {
                runlocker.unlock();
            }
        } else {
            _cleanupScheduled = true;
            res.setResultStatus(-1);
            res.setResultMessage("Cleanup is now scheduled to run after next discovery completes.");
        }
        return res;
    }

    /**
     * Removes objects of this storage instance's systems that have not been
     * updated within the last two poll periods.
     */
    private void cleanup() {
        ArrayList<StorageSystem> storageSystemList = _storageImpl
                .getStorageSystemList();
        Connection con = null;
        long now = System.currentTimeMillis();
        // The cutoff is two poll periods back, e.g. a 300-second interval gives now minus 600000
        // ms; the product is computed as an int before widening.
        Timestamp expired = new Timestamp(now - (_pollInterval * 2 * 1000)); // 2
                                                                             // periods
                                                                             // ago
        try {
            con = ConnectionManager.getConnection();
            for (StorageSystem sys : storageSystemList) {
                // Each system is cleaned against the same cutoff over one shared connection; the
                // first exception ends the loop.
                StorageSystemHelper.cleanup(con, sys, expired);
            }
        } catch (Exception e) {
            _Logger.error("Storage Worker Exception during cleanup", e);
        } finally {
            DbUtil.close(con);
        }
    }

    /**
     * Unregistering from the scheduler stops future timed runs; a pass already running ends at its
     * next INTERRUPTED check.
     */
    @Override
    public void stop() {
        if (_Logger.isTraceEnabled()) {
            _Logger.trace(this + " stops the Storage worker");
        }
        SchedulerSingleton.getInstance().removeTask(this);
        synchronized (_status) {
            // wake threads waiting on the status while a discovery is running
            if (_status.get() == DISCOVERING) {
                _status.notifyAll();
            }
            // INTERRUPTED is set whatever the prior state, including BADAUTH, and run() afterwards
            // exits without discovering.
            _status.set(INTERRUPTED);
        }
    }

    @Override
    public int getStatus() {
        return _status.get();
    }

    @Override
    public String getStatusDescr() {
        // FINISHED and IDLE share one branch, split by whether the storage system list is empty.
        switch (_status.get()) {
        case DISCOVERING:
            return "Active Discovery";
        case FINISHED:
        case IDLE:
            if (_storageImpl.getStorageSystemList().isEmpty()) {
                return "Completed Empty";
            }
            return "Online";
        case INTERRUPTED:
            return "Interrupted";
        case ABORTED:
            return "Aborted";
        case TIMEDOUT:
            return "Timed out";
        case BADAUTH:
            return "Failed Authentication";
        case BADCONNECTION:
            return "Connection Failed";
        default:
            return "Unknown";
        }
    }

    public boolean isTimedOut() {
        return _timeout;
    }

    void resetTimeout() {
        _timeout = false;
    }

    void setTimeout(boolean timeout) {
        // OR-ing means passing false never clears the flag; only resetTimeout does.
        this._timeout |= timeout;
    }

    public int getPollInterval() {
        return _pollInterval;
    }

    /**
     * Changes only the cleanup cutoff; the schedule built in the constructor keeps its original
     * period.
     */
    public void setPollInterval(int pollInterval) {
        this._pollInterval = pollInterval;
    }

	@Override
	public String toString() {
		return "StorageWorker [_provider=" + _provider + "]";
	}
}
